// Stand-in for CameraX's androidx.camera.core.ImageCaptureException (the served camera-core 1.5.3
// and 1.6.1 do not go with the CameraView API this app uses): why a picture could not be saved.
package androidx.camera.core;

public class ImageCaptureException extends Exception {

    private final int imageCaptureError;

    public ImageCaptureException(int imageCaptureError, String message, Throwable cause) {
        super(message, cause);
        this.imageCaptureError = imageCaptureError;
    }

    public int getImageCaptureError() {
        return imageCaptureError;
    }
}
