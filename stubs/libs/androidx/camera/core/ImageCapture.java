// Stand-in for CameraX's androidx.camera.core.ImageCapture (the served camera-core 1.5.3 and 1.6.1
// do not go with the CameraView API this app uses): only the types a CameraView.takePicture call
// uses. There is no camera; the stand-in CameraView writes the picture.
package androidx.camera.core;

import java.io.File;

public final class ImageCapture {

    public static final int ERROR_UNKNOWN = 0;
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private ImageCapture() {
    }

    /** Where a picture is to be saved. */
    public static final class OutputFileOptions {

        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {

            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** The outcome of a saved picture. */
    public static final class OutputFileResults {

        private final File savedFile;

        public OutputFileResults(File savedFile) {
            this.savedFile = savedFile;
        }

        public File getSavedFile() {
            return savedFile;
        }
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }
}
