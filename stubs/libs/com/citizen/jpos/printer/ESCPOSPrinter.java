// Stand-in for the Citizen Android SDK's com.citizen.jpos.printer.ESCPOSPrinter (not served by any
// registry here): ESC/POS commands sent through the connected BluetoothPort. A bitmap goes out as
// "ESC a alignment" followed by the bitmap as a PNG; a feed as "ESC d lines". Each call returns 0
// when sent and -1 when the port is not connected or the write failed.
package com.citizen.jpos.printer;

import android.graphics.Bitmap;

import com.citizen.port.android.BluetoothPort;

import java.io.IOException;

import standin.PrinterStandIn;

public class ESCPOSPrinter {

    private static final byte ESC = 0x1B;

    private final BluetoothPort port = BluetoothPort.getInstance();

    /** Prints the bitmap aligned 0 left, 1 centre, 2 right; a width above 0 scales it to that many dots. */
    public int printBitmap(Bitmap bitmap, int alignment, int width) {
        Bitmap scaled = width > 0 && width != bitmap.getWidth()
                ? Bitmap.createScaledBitmap(bitmap, width, Math.max(1, Math.round(bitmap.getHeight() * (float) width / bitmap.getWidth())), true)
                : bitmap;
        if (send(new byte[]{ESC, 'a', (byte) alignment}) != 0) {
            return -1;
        }
        return send(PrinterStandIn.png(scaled));
    }

    /** Feeds the paper by this many lines. */
    public int lineFeed(int lines) {
        return send(new byte[]{ESC, 'd', (byte) lines});
    }

    private int send(byte[] data) {
        try {
            port.write(data);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
