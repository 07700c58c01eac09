/*
 * Shows the file just captured, either playing a video in a VideoView or loading an image with
 * Glide, and lets the user accept or discard it. newInstance stores the path and mode as
 * arguments, onCreate reads them back, and onCreateView wires the buttons and picks the preview.
 * OK hands the path to OnCaptureFragmentListener.onResult, and cancel pops the back stack,
 * returning to the fragment this preview replaced.
 */
package com.quadaza.welltrax.media.camera;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.quadaza.welltrax.databinding.FragmentCaptureBinding;

import java.util.Objects;

public class CaptureFragment extends Fragment {

    /**
     * Same string as CameraFragment.EXTRA_FILE_NAME, so either constant reads the path.
     */
    public static final String EXTRA_FILE_NAME = "com.quadaza.welltrax.camera.extra_filename";

    private OnCaptureFragmentListener onCaptureFragmentListener;
    /**
     * Stays null if no arguments were supplied; OK then passes null and the host finishes as
     * cancelled.
     */
    private String capturePath;

    private boolean isVideo;

    FragmentCaptureBinding binding;

    public static CaptureFragment newInstance(String filename, boolean isVideo) {
        CaptureFragment fragment = new CaptureFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_FILE_NAME, filename);
        args.putBoolean(CameraFragment.EXTRA_IS_VIDEO, isVideo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            capturePath = getArguments().getString(EXTRA_FILE_NAME);
            isVideo = getArguments().getBoolean(CameraFragment.EXTRA_IS_VIDEO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentCaptureBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        setupUi();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    public void setOnCaptureFragmentListener(OnCaptureFragmentListener onCaptureFragmentListener) {
        this.onCaptureFragmentListener = onCaptureFragmentListener;
    }

    private void setupUi() {
        // The host returns this path to the caller and finishes the activity.
        this.binding.btnOk.setOnClickListener(v -> onCaptureFragmentListener.onResult(capturePath));
        this.binding.btnCancel.setOnClickListener(v -> {
            // Pops the transaction that showed this preview, which CameraActivity added to the
            // back stack, and brings the camera view back.
            getFragmentManager().popBackStack();
        });
        if (isVideo) {
            showVideo();
        } else {
            showImage();
        }
    }

    private void showVideo() {
        // Playback starts as soon as the view is built, and the image view is hidden so that only
        // the video shows.
        this.binding.videoPreview.setVideoPath(capturePath);
        this.binding.videoPreview.start();
        this.binding.videoPreview.setVisibility(View.VISIBLE);
        this.binding.ivCapture.setVisibility(View.INVISIBLE);
    }

    private void showImage() {
        DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder()
                        .setCrossFadeEnabled(true)
                        .build();
        // centerInside scales the image down to fit without cropping, and with cross-fade enabled
        // the placeholder fades out while the loaded image fades in.
        Glide.with(Objects.requireNonNull(getContext()))
                .load(this.capturePath)
                .centerInside()
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(this.binding.ivCapture);
        this.binding.videoPreview.setVisibility(View.INVISIBLE);
        this.binding.ivCapture.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // As in CameraFragment, a missing listener is only reported as a printed stack trace.
        if (onCaptureFragmentListener == null) {
            try {
                throw new Exception("Listener can't be null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Implemented by CameraActivity; onResult receives the accepted path.
     */
    public interface OnCaptureFragmentListener {
        void onResult(String capturePath);
    }
}
