// Stand-in for CameraX's old androidx.camera.core.VideoCapture (not in the served camera-core 1.5.3
// and 1.6.1): only the types a CameraView.startRecording call uses. There is no camera; the
// stand-in CameraView writes the recording.
package androidx.camera.core;

import java.io.File;

public final class VideoCapture {

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_RECORDING_IN_PROGRESS = 3;
    public static final int ERROR_CAMERA_CLOSED = 4;

    private VideoCapture() {
    }

    /** The outcome of a saved recording. */
    public static final class OutputFileResults {

        private final File savedFile;

        public OutputFileResults(File savedFile) {
            this.savedFile = savedFile;
        }

        public File getSavedFile() {
            return savedFile;
        }
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }
}
