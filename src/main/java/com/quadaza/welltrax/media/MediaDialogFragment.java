/*
 * Shows a frameless full-screen dialog whose button starts the system image-capture activity
 * through an ACTION_IMAGE_CAPTURE intent, asking for a result. newInstance attaches an empty
 * argument bundle, onCreate sets the style, and onCreateView inflates the layout and wires the
 * button through setupUi.
 */
package com.quadaza.welltrax.media;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.quadaza.welltrax.R;

public class MediaDialogFragment extends DialogFragment {

    private Button btnCaptureImage;

    public static MediaDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        MediaDialogFragment fragment = new MediaDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so that it is already in place when the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_media_list, container, false);
        setupUi(view);
        return view;
    }

    private void setupUi(View view) {
        btnCaptureImage = view.findViewById(R.id.btn_take_picture);
        btnCaptureImage.setOnClickListener(v -> openCamera());
    }

    private void openCamera() {
        // Because the fragment starts the activity, the result comes back to this fragment's
        // onActivityResult with request code 2000.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2000);
    }
}
