/*
 * Non-cancellable progress dialog with a determinate bar, a title, a message and a count text. The
 * factories store the range, the texts and an auto-dismiss flag in the arguments, and onCreate
 * reads them with fallbacks. onViewCreated blocks cancelling and calls setupUi, which applies the
 * range and texts and resets progress to 0. updateProgress then moves the bar and, on reaching the
 * maximum, shows the completed text, hides the message and may dismiss. Both setupUi and
 * updateProgress use the binding, so they work only after onCreateView.
 */
package com.quadaza.welltrax.ui_components.dialogs;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.FragmentLinearProgressDialogBinding;

public class LinearProgressFragmentDialog extends DialogFragment {
    public static final String TAG = "LinearProgressFragmentDialog";
    private static final String ARG_MIN_VALUE = "com.quadaza.welltrax.ui_components.dialogs.min_value";
    private static final String ARG_MAX_VALUE = "com.quadaza.welltrax.ui_components.dialogs.max_value";
    private static final String ARG_TITLE = "com.quadaza.welltrax.ui_components.dialogs.title";
    private static final String ARG_MESSAGE = "com.quadaza.welltrax.ui_components.dialogs.message";
    private static final String ARG_DISMISS_ON_COMPLETED = "com.quadaza.welltrax.ui_components.dialogs.dismiss_on_completed";

    private int minValue;
    private int maxValue;
    private boolean dismissOnCompleted;
    private String title;
    private String message;
    FragmentLinearProgressDialogBinding binding;

    public static LinearProgressFragmentDialog newInstance(int minValue, int maxValue, String title, String message, boolean dismissOnCompleted) {
        LinearProgressFragmentDialog fragment = new LinearProgressFragmentDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_MIN_VALUE, minValue);
        args.putInt(ARG_MAX_VALUE, maxValue);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putBoolean(ARG_DISMISS_ON_COMPLETED, dismissOnCompleted);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores no range or flag, so onCreate falls back to a range of 0 to 100 and dismisses on
     * completion.
     */
    public static LinearProgressFragmentDialog newInstance(String title, String message) {
        LinearProgressFragmentDialog fragment = new LinearProgressFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomActivityDialog);
        Bundle args = getArguments();
        // With no arguments the fields keep their Java defaults: 0, 0, false and null.
        if (args != null) {
            minValue = args.getInt(ARG_MIN_VALUE, 0);
            maxValue = args.getInt(ARG_MAX_VALUE, 100);
            title = args.getString(ARG_TITLE, getString(R.string.loading));
            message = args.getString(ARG_MESSAGE, getString(R.string.please_wait));
            dismissOnCompleted = args.getBoolean(ARG_DISMISS_ON_COMPLETED, true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentLinearProgressDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Make sure not dismissed on touch
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        setupUi();
    }

    private void setupUi() {
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
        // ProgressBar.setMin exists only from API 26; earlier versions keep the bar's own minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.progressBar.setMin(minValue);
        }
        binding.progressBar.setMax(maxValue);
        // Runs the completion check at 0 too, so a maxValue of 0 completes at once.
        updateProgress(0);
    }

    public void updateProgress(int value) {
        binding.progressBar.setProgress(value);
        // For a value of 40 with a maximum of 100, this shows "40 / 100".
        binding.tvProgress.setText(value + " / " + maxValue);
        // Completion needs exact equality with maxValue; the completed text then replaces the
        // count.
        if (value == maxValue) {
            binding.tvProgress.setText(R.string.completed);
            binding.tvMessage.setVisibility(View.INVISIBLE);
            if (dismissOnCompleted) {
                // Dismissing here removes the dialog as soon as the last step is reported.
                dismiss();
            }
        }
    }
}
