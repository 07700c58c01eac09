// Stand-in for CameraX's old androidx.camera.view.CameraView (not in the served camera-view/-core
// 1.5.3 and 1.6.1). There is no camera: while bound to a live lifecycle the view shows a plain
// colour for the selected lens, a picture is that colour saved as a JPEG to the requested file, and a
// recording is saved on stop as one such JPEG frame (Motion JPEG) to its file. Results and errors go
// to the callers' callbacks through their executors.
package androidx.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.VideoCapture;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Keeps the bound owner, lens and capture mode in fields that each picture and recording call
 * checks before writing a frame. A recording is only the file, executor and callback held until
 * stopRecording, which clears all three before it writes, and the owner's ON_DESTROY ends it.
 * Unlike the real view, this one opens no camera and extends View rather than FrameLayout.
 */
public class CameraView extends View {

    public enum CaptureMode { IMAGE, VIDEO }

    private static final int FRAME_WIDTH = 640;
    private static final int FRAME_HEIGHT = 480;
    private static final int BACK_LENS_COLOUR = Color.rgb(70, 110, 160);
    private static final int FRONT_LENS_COLOUR = Color.rgb(90, 150, 90);

    private LifecycleOwner lifecycleOwner;
    private boolean frontLens;
    private CaptureMode captureMode = CaptureMode.IMAGE;
    private File recordingFile;
    private Executor recordingExecutor;
    private VideoCapture.OnVideoSavedCallback recordingCallback;

    private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopRecording();
            source.getLifecycle().removeObserver(this.lifecycleObserver);
            lifecycleOwner = null;
            invalidate();
        }
    };

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera while the owner lives; it closes when the owner is destroyed. */
    public void bindToLifecycle(LifecycleOwner owner) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleOwner = owner;
        owner.getLifecycle().addObserver(lifecycleObserver);
        invalidate();
    }

    /** Switches between the back and the front lens. */
    public void toggleCamera() {
        frontLens = !frontLens;
        invalidate();
    }

    public void setCaptureMode(CaptureMode captureMode) {
        this.captureMode = captureMode;
    }

    public void takePicture(ImageCapture.OutputFileOptions outputFileOptions, Executor executor,
            ImageCapture.OnImageSavedCallback callback) {
        File file = outputFileOptions.getFile();
        if (captureMode != CaptureMode.IMAGE) {
            run(executor, () -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_UNKNOWN,
                    "Cannot take a picture in " + captureMode + " capture mode", null)));
            return;
        }
        if (lifecycleOwner == null) {
            run(executor, () -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_CAMERA_CLOSED,
                    "Camera is not bound to a lifecycle", null)));
            return;
        }
        try {
            writeFrame(file);
            run(executor, () -> callback.onImageSaved(new ImageCapture.OutputFileResults(file)));
        } catch (IOException e) {
            run(executor, () -> callback.onError(new ImageCaptureException(ImageCapture.ERROR_FILE_IO,
                    "Failed to write " + file + ": " + e.getMessage(), e)));
        }
    }

    public void startRecording(File file, Executor executor, VideoCapture.OnVideoSavedCallback callback) {
        if (captureMode != CaptureMode.VIDEO) {
            run(executor, () -> callback.onError(VideoCapture.ERROR_UNKNOWN, "Cannot record in " + captureMode + " capture mode", null));
            return;
        }
        if (lifecycleOwner == null) {
            run(executor, () -> callback.onError(VideoCapture.ERROR_CAMERA_CLOSED, "Camera is not bound to a lifecycle", null));
            return;
        }
        if (isRecording()) {
            run(executor, () -> callback.onError(VideoCapture.ERROR_RECORDING_IN_PROGRESS, "A recording is in progress", null));
            return;
        }
        recordingFile = file;
        recordingExecutor = executor;
        recordingCallback = callback;
    }

    public boolean isRecording() {
        return recordingFile != null;
    }

    /** Ends the recording, saves it and reports it; does nothing when not recording. */
    public void stopRecording() {
        if (!isRecording()) {
            return;
        }
        File file = recordingFile;
        Executor executor = recordingExecutor;
        VideoCapture.OnVideoSavedCallback callback = recordingCallback;
        recordingFile = null;
        recordingExecutor = null;
        recordingCallback = null;
        try {
            writeFrame(file);
            run(executor, () -> callback.onVideoSaved(new VideoCapture.OutputFileResults(file)));
        } catch (IOException e) {
            run(executor, () -> callback.onError(VideoCapture.ERROR_FILE_IO, "Failed to write " + file + ": " + e.getMessage(), e));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(lifecycleOwner == null ? Color.BLACK : lensColour());
    }

    private int lensColour() {
        return frontLens ? FRONT_LENS_COLOUR : BACK_LENS_COLOUR;
    }

    /** Writes one frame of the selected lens's colour to the file as a JPEG. */
    private void writeFrame(File file) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(lensColour());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!frame.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("JPEG encoding failed");
            }
        } finally {
            frame.recycle();
        }
    }

    private static void run(Executor executor, Runnable task) {
        if (executor != null) {
            executor.execute(task);
        } else {
            task.run();
        }
    }
}
