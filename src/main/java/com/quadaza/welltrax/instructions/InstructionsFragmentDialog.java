/*
 * Shows a full-screen dialog of illustrated step-by-step instructions that the user cannot cancel,
 * laid out in one of two variants chosen by an InstructionType passed in the fragment arguments.
 * newInstance stores the type's name and an optional header in a Bundle, onCreate reads them back,
 * and onCreateView inflates the binding and fills the images, step texts and buttons for the
 * chosen variant. Each button tap reports to a listener the caller may set, then closes the
 * dialog. With back presses and outside taps disabled, the buttons are the only way to close it.
 */
package com.quadaza.welltrax.instructions;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.FragmentInstructionsDialogBinding;

public class InstructionsFragmentDialog extends DialogFragment {
    /**
     * Bundle keys. The type is stored under its enum name because newInstance saves it as a
     * string.
     */
    public static final String EXTRA_INSTRUCTION_TYPE = "com.quadaza.welltrax.instructions.extra_instruction_type";
    public static final String EXTRA_INSTRUCTION_HEADER_TEXT = "com.quadaza.welltrax.instructions.extra_instruction_header_text";

    private InstructionType type;
    private String headerTitle;
    FragmentInstructionsDialogBinding binding;
    /**
     * Optional. Each button handler checks it for null, so the dialog still closes when no
     * listener is set.
     */
    protected OnInstructionDialogListener onInstructionDialogListener;

    public void setOnInstructionDialogListener(OnInstructionDialogListener onInstructionDialogListener) {
        this.onInstructionDialogListener = onInstructionDialogListener;
    }

    /**
     * Passes values through arguments rather than constructor parameters, so they survive the
     * framework recreating the fragment with the empty constructor. instructionType must be
     * non-null because its name() is read here.
     */
    public static InstructionsFragmentDialog newInstance(InstructionType instructionType, String headerTitle) {
        InstructionsFragmentDialog fragment = new InstructionsFragmentDialog();
        Bundle args = new Bundle();
        args.putString(EXTRA_INSTRUCTION_TYPE, instructionType.name());
        args.putString(EXTRA_INSTRUCTION_HEADER_TEXT, headerTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public InstructionsFragmentDialog() {
        /*Empty constructor*/
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);

        if (getArguments() != null) {
            Bundle args = getArguments();
            // valueOf turns the stored name back into the enum and throws if the string is null or
            // matches no constant. Without arguments both fields stay null, so setupUi takes its
            // non-UNKNOWN_SOURCE branch and keeps the layout's default header.
            type = InstructionType.valueOf(args.getString(EXTRA_INSTRUCTION_TYPE));
            headerTitle = args.getString(EXTRA_INSTRUCTION_HEADER_TEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentInstructionsDialogBinding.inflate(inflater, container, false);
        // Runs here, after onCreate has set type and headerTitle, because setupUi writes into the
        // binding inflated on the line above.
        setupUi();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Disables closing by back press and by touching outside the dialog, which leaves the
        // buttons as the only exit.
        if(getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private void setupUi() {
        // Used by both variants as the trailing icon of the right button.
        Drawable forwardArrowDrawable = getResources().getDrawable(R.drawable.doubleright);
        if (type == InstructionType.UNKNOWN_SOURCE) {
            binding.textHeader.setText(R.string.unknow_sources);
            binding.image1.setImageDrawable(getResources().getDrawable(R.drawable.unknownsourcesstep1));
            binding.image2.setImageDrawable(getResources().getDrawable(R.drawable.unknownsourcesstep2));
            binding.image3.setImageDrawable(getResources().getDrawable(R.drawable.unknownsourcesstep3));

            binding.step1.setText(R.string.unknow_sources_settings_needs_to_be_checked);
            binding.step2.setText(R.string.click_the_checkbox);
            binding.step3.setText(R.string.click_ok);
            binding.step4.setText(R.string.click_back_arrow);
            binding.bottomButtonRight.setBackground(getResources().getDrawable(R.drawable.buttonorangebackground));
            binding.bottomButtonRight.setCompoundDrawablesWithIntrinsicBounds(null, null, forwardArrowDrawable, null);
            // setPadding takes pixels, so this spacing is not scaled for screen density.
            binding.bottomButtonRight.setPadding(20, 5, 20, 5);

            binding.bottomButtonLeft.setText(R.string.dismiss);
            binding.bottomButtonLeft.setBackground(getResources().getDrawable(R.drawable.buttonbackground_selector));
            binding.bottomButtonLeft.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            binding.bottomButtonLeft.setPadding(20, 5, 20, 5);
            binding.textInstrBottomLeft.setVisibility(View.VISIBLE);
            binding.orTxt.setVisibility(View.VISIBLE);

        } else {
            // When no header text was passed, the header keeps whatever text the layout defines.
            if (headerTitle != null) {
                binding.textHeader.setText(headerTitle);
            }
            binding.image1.setImageDrawable(getResources().getDrawable(R.drawable.replaceappstep1));
            binding.image2.setImageDrawable(getResources().getDrawable(R.drawable.replaceappstep2));
            binding.image3.setImageDrawable(getResources().getDrawable(R.drawable.replaceappstep3));

            binding.step1.setText(R.string.update_header);
            binding.step2.setText(R.string.update_step1_text);
            binding.step3.setText(R.string.update_step2_text);
            binding.step4.setText(R.string.update_step3_text);

            binding.bottomButtonLeft.setText(R.string.install_via_google_play);
            // INVISIBLE rather than GONE keeps the button's space in the layout. An invisible view
            // receives no taps, so the onCancel handler attached below does not fire in this
            // variant.
            binding.bottomButtonLeft.setVisibility(View.INVISIBLE);
            binding.orTxt.setVisibility(View.VISIBLE);
            binding.secondaryButtonLeft.setVisibility(View.VISIBLE);
            binding.bottomButtonRight.setText(R.string.proceed_to_installation);
            binding.bottomButtonRight.setCompoundDrawablesWithIntrinsicBounds(null, null, forwardArrowDrawable, null);

            // Only this variant wires the secondary button, which reports onSecondaryClick before
            // closing.
            binding.secondaryButtonLeft.setOnClickListener(view -> {
                if (onInstructionDialogListener != null)
                    onInstructionDialogListener.onSecondaryClick();
                dismiss();
            });
        }

        // Each handler notifies the listener first and only then requests dismissal.
        binding.bottomButtonRight.setOnClickListener(view -> {
            if (onInstructionDialogListener != null)
                onInstructionDialogListener.onAccept();
            dismiss();
        });

        binding.bottomButtonLeft.setOnClickListener(view -> {
            if (onInstructionDialogListener != null)
                onInstructionDialogListener.onCancel();
            dismiss();
        });
    }

    /**
     * Callbacks for the right, left and secondary buttons respectively. Each fires once per tap,
     * just before the dialog is dismissed.
     */
    public interface OnInstructionDialogListener {
        void onAccept();
        void onCancel();
        void onSecondaryClick();
    }
}
