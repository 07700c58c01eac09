/*
 * Non-cancellable progress dialog showing a title and a message. The factory stores both strings
 * in the fragment arguments, and onCreate reads them back with string-resource fallbacks.
 * onViewCreated then blocks cancelling and writes them into the bound views. updateMessage
 * replaces the message afterwards and relies on the binding made in onCreateView.
 */
package com.quadaza.welltrax.ui_components.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.CircularProgressDialogBinding;

public class CircularProgressFragmentDialog extends DialogFragment {
    public static final String TAG = "CircularProgressFragmentDialog";
    private static final String ARG_TITLE = "com.quadaza.welltrax.ui_components.dialogs.title";
    private static final String ARG_MESSAGE = "com.quadaza.welltrax.ui_components.dialogs.message";

    private String title;
    private String message;
    CircularProgressDialogBinding binding;

    public static CircularProgressFragmentDialog newInstance(String title, String message) {
        CircularProgressFragmentDialog fragment = new CircularProgressFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No arguments are set, so onCreate takes its fallback branch.
     */
    public static CircularProgressFragmentDialog newInstance() {
        return new CircularProgressFragmentDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomActivityDialog);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString returns the fallback when the key is absent or holds null, so
            // newInstance(null, text) shows the loading string as the title.
            title = args.getString(ARG_TITLE, getString(R.string.loading));
            message = args.getString(ARG_MESSAGE, getString(R.string.please_wait));
        } else {
            // Without arguments, the title is the please_wait string and the message is the
            // loading string.
            title = getString(R.string.please_wait);
            message = getString(R.string.loading);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CircularProgressDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when the fragment is hosted as a plain fragment rather than shown as a
        // dialog.
        if(getDialog() != null){
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        setupUi();
    }

    private void setupUi() {
        binding.tvTitle.setText(title);
        binding.tvMessage.setText(message);
    }

    public void updateMessage(String message){
        this.message = message;
        setupUi();
    }
}
