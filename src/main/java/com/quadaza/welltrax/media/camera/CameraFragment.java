/*
 * Runs a CameraX CameraView to take a photo or record a short video and reports the outcome
 * through OnCameraFragmentListener. onCreateView inflates the binding and wires the buttons, then
 * binds the camera at once or first asks for camera, audio and storage permissions. In photo mode
 * the capture button takes a picture; in video mode it toggles recording, and a Handler counter
 * updates the button label each second and ends the recording at a limit. Saved files go to the
 * app's external DCIM directory and their path goes to openCaptureView, while errors and
 * permission refusals go to onBack. binding is cleared in onDestroyView so that late callbacks can
 * tell the view is gone.
 */
package com.quadaza.welltrax.media.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.VideoCapture;
import androidx.camera.view.CameraView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.FragmentCameraBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;

public class CameraFragment extends Fragment {

    private static final String TAG = "CameraFragment";
    /**
     * Key shared with CameraActivity's result intent for the saved file's path; CaptureFragment
     * defines the same string.
     */
    public static final String EXTRA_FILE_NAME = "com.quadaza.welltrax.camera.extra_filename";
    public static final String EXTRA_ERROR = "com.quadaza.welltrax.camera.extra_error";
    public static final String EXTRA_IS_VIDEO = "com.quadaza.welltrax.camera.extra_is_video";

    private final int REQUEST_CODE_PERMISSIONS = 1001;
    /**
     * All three must be granted before the camera is bound, and one refusal sends the fragment
     * back with an error.
     */
    private final String[] REQUIRED_PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Set by the host through setOnCameraFragmentListener before the fragment attaches; calls to
     * it make no null check.
     */
    private OnCameraFragmentListener onCameraFragmentListener;

    private boolean isVideo = false;
    /**
     * Counter value shown on the capture button in video mode; it is reset to zero on each record
     * press.
     */
    private int seconds = 0;
    private Handler handler;
    private Runnable task;

    FragmentCameraBinding binding;
    /**
     * Main-thread executor for the capture callbacks, so they can touch views directly; it is only
     * set if a context is available in onCreate.
     */
    private Executor mainExecutor;

    public static CameraFragment newInstance(boolean isVideo) {
        CameraFragment fragment = new CameraFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_IS_VIDEO, isVideo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            isVideo = bundle.getBoolean(EXTRA_IS_VIDEO);
        }
        if (getContext() != null) {
            mainExecutor = ContextCompat.getMainExecutor(getContext());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentCameraBinding.inflate(inflater, container, false);
        ConstraintLayout root = binding.getRoot();
        setupUi();
        requestCameraPermission();
        return root;
    }

    private void setupUi() {
        if (isVideo) {
            seconds = 0;
            this.binding.btnCapture.setText(seconds + " s");
        }
        this.binding.btnCapture.setOnClickListener(v -> {
            if (isVideo) {
                recordVideo();
            } else {
                takePicture();
            }
        });
        this.binding.btnFlipCamera.setOnClickListener(v -> {
            flipCamera();
        });
        // A null message makes the host finish as cancelled rather than with an error.
        this.binding.btnBack.setOnClickListener(v -> onCameraFragmentListener.onBack(null));
    }

    private void flipCamera() {
        this.binding.cameraView.toggleCamera();
    }

    private void requestCameraPermission() {
        if (allPermissionsGranted()) {
            initCameraSettings();
        } else {
            requestPermissions(REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS);
        }
    }

    private void initCameraSettings() {
        // Returns without binding if the camera permission is absent; callers check the other two
        // through allPermissionsGranted.
        if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()),
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            return;
        // Binding to the view lifecycle starts the preview with the view and releases the camera
        // when the view is destroyed.
        this.binding.cameraView.bindToLifecycle(getViewLifecycleOwner());
    }

    private void onCaptureResult(File captureFilename) {
        onCameraFragmentListener.openCaptureView(captureFilename.getPath());
    }


    private void stopCounter() {
        // The pending tick is cancelled first, so no further label update or second stop is
        // scheduled; the saved or error callback from startRecording follows.
        handler.removeCallbacks(task);
        this.binding.cameraView.stopRecording();
    }

    private void startCountSeconds() {
        handler = new Handler();
        // The first tick runs one second after the start with seconds at 0, shows "0 s" and raises
        // the count to 1. The tick that finds 10 comes about eleven seconds after the start and
        // stops recording without updating the label, so "9 s" is the last value shown.
        task = new Runnable() {
            @Override
            public void run() {
                // Recording stops automatically after 10 seconds
                if (seconds == 10) {
                    stopCounter();
                    return;
                } else if (binding != null) {
                    binding.btnCapture.setText(seconds + " s");
                }
                seconds++;
                handler.postDelayed(this, 1000);
            }
        };
        handler.postDelayed(task, 1000);
    }

    private void recordVideo() {
        // Reset on every press, including the press that stops a recording.
        seconds = 0;
        String dateFormat = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);
        String path = Objects.requireNonNull(getContext()).getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        // Names are precise to the second, so two captures in the same second get the same path.
        String filename = dateFormatter.format(new Date()) + ".avi";
        File file = new File(path, filename);
        Log.d(TAG, "Filename: " + file.getPath());
        this.binding.cameraView.setCaptureMode(CameraView.CaptureMode.VIDEO);
        // A press while idle starts a recording; a press while recording stops it early through
        // stopCounter.
        if (!this.binding.cameraView.isRecording()) {
            startCountSeconds();
            this.binding.btnFlipCamera.setVisibility(View.INVISIBLE);
            this.binding.cameraView.startRecording(file, mainExecutor,
                    new VideoCapture.OnVideoSavedCallback() {
                        @Override
                        public void onVideoSaved(@NonNull VideoCapture.OutputFileResults outputFileResults) {
                            // If the view is already destroyed when the save finishes, the result
                            // is dropped and the host is not told.
                            if (binding == null) {
                                return;
                            }
                            onCaptureResult(file);
                            binding.btnFlipCamera.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(int useCaseError, @NonNull String message, @Nullable Throwable cause) {
                            if (binding == null) {
                                return;
                            }
                            // The recorder's message is passed on, and the host turns it into an
                            // error result unless it is empty.
                            onCameraFragmentListener.onBack(message);
                            binding.btnFlipCamera.setVisibility(View.VISIBLE);
                        }
                    });
        } else {
            stopCounter();
        }
    }

    private void takePicture() {
        this.binding.cameraView.setCaptureMode(CameraView.CaptureMode.IMAGE);
        String dateFormat = "yyyyMMddHHmmss";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(dateFormat, Locale.US);
        String path = Objects.requireNonNull(getContext()).getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath();
        String filename = dateFormatter.format(new Date()) + ".jpg";
        File file = new File(path, filename);
        ImageCapture.OutputFileOptions options = new ImageCapture.OutputFileOptions.Builder(file).build();
        // The callbacks run on mainExecutor; on success the path built above is reported, and on
        // failure the exception message goes to onBack.
        this.binding.cameraView.takePicture(options, mainExecutor, new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults outputFileResults) {
                onCaptureResult(file);
            }

            @Override
            public void onError(@NonNull ImageCaptureException exception) {
                onCameraFragmentListener.onBack(exception.getMessage());
            }
        });
    }

    private boolean allPermissionsGranted() {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(Objects.requireNonNull(getContext()), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // grantResults is not read; the current state of all three permissions is checked
            // again instead.
            if (allPermissionsGranted()) {
                initCameraSettings();
            } else {
                Toast.makeText(getActivity(), R.string.permission_error, Toast.LENGTH_SHORT).show();
                // The message is non-empty, so the host finishes with RESULT_OK and EXTRA_ERROR
                // set.
                onCameraFragmentListener.onBack(getString(R.string.permission_error));
            }
        }
    }

    public void setOnCameraFragmentListener(OnCameraFragmentListener onCameraFragmentListener) {
        this.onCameraFragmentListener = onCameraFragmentListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A missing listener is only reported as a printed stack trace, and attaching goes on.
        if (onCameraFragmentListener == null) {
            try {
                throw new Exception("Listener can't be null");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy and stops the counter task so it can't tick after
        // this point.
        if (handler != null) {
            handler.removeCallbacks(task);
        }
        this.binding = null;
    }

    /**
     * Implemented by the hosting activity. onBack takes null or an empty string for a plain exit
     * and a message for a failure, and openCaptureView takes the saved file path.
     */
    public interface OnCameraFragmentListener {
        void onBack(String error);

        void openCaptureView(String capturePath);
    }
}
