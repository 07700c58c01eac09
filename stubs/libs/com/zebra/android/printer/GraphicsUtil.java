// Stand-in for the Zebra SDK's com.zebra.android.printer.GraphicsUtil (not served by any registry
// here). An image is sent as a ZPL field at x,y holding the bitmap, scaled to width x height, as a
// PNG; outside a caller's own ^XA...^XZ format it is wrapped in a format of its own.
package com.zebra.android.printer;

import android.graphics.Bitmap;

import com.zebra.android.comm.ZebraPrinterConnection;
import com.zebra.android.comm.ZebraPrinterConnectionException;

import standin.PrinterStandIn;

public class GraphicsUtil {

    private final ZebraPrinterConnection connection;

    GraphicsUtil(ZebraPrinterConnection connection) {
        this.connection = connection;
    }

    public void printImage(Bitmap image, int x, int y, int width, int height, boolean insideFormat)
            throws ZebraPrinterConnectionException {
        Bitmap scaled = width > 0 && height > 0 && (width != image.getWidth() || height != image.getHeight())
                ? Bitmap.createScaledBitmap(image, width, height, true) : image;
        if (!insideFormat) {
            connection.write("^XA".getBytes());
        }
        connection.write(("^FO" + x + "," + y).getBytes());
        connection.write(PrinterStandIn.png(scaled));
        connection.write("^FS".getBytes());
        if (!insideFormat) {
            connection.write("^XZ".getBytes());
        }
    }
}
