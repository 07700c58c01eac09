// Stand-in for the Honeywell (Datamax) SDK's honeywell.printer.DocumentLP (not served by any
// registry here): a line-printer document holding images. Each image is sent as a line
// "IMAGE printWidth offset byteCount" followed by the bitmap as a PNG, narrowed to printWidth dots
// (height in proportion) when it is wider than that.
package honeywell.printer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import standin.PrinterStandIn;

public class DocumentLP {

    private final String fontName;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public DocumentLP(String fontName) {
        this.fontName = fontName;
    }

    public void writeImage(Bitmap image, int printWidth, int offset) {
        Bitmap fitted = image;
        if (printWidth > 0 && image.getWidth() > printWidth) {
            int height = Math.max(1, Math.round(image.getHeight() * (float) printWidth / image.getWidth()));
            fitted = Bitmap.createScaledBitmap(image, printWidth, height, true);
        }
        byte[] png = PrinterStandIn.png(fitted);
        byte[] header = ("IMAGE " + printWidth + " " + offset + " " + png.length + " " + fontName + "\r\n")
                .getBytes(StandardCharsets.US_ASCII);
        data.write(header, 0, header.length);
        data.write(png, 0, png.length);
    }

    /** Everything written so far, as the bytes to send to the printer. */
    public byte[] getDocumentData() {
        return data.toByteArray();
    }
}
