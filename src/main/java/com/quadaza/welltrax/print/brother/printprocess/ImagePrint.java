package com.quadaza.welltrax.print.brother.printprocess;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;

import com.quadaza.welltrax.cognitive.util.BitmapConvertor;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.brother.common.MsgDialog;
import com.quadaza.welltrax.print.brother.common.MsgHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Prints a bitmap on the saved Brother RJ printer in its raster command mode, over a Bluetooth
 * serial port socket. print() turns the image into the job at once and sends it on its own
 * thread; the MsgHandle reports progress, completion or the error to the MsgDialog.
 */
public class ImagePrint {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** Print head widths in dots: 4-inch RJ models and the 3-inch RJ3050 models. */
    static final int FOUR_INCH_DOTS = 832;
    static final int THREE_INCH_DOTS = 576;
    private static final int FOUR_INCH_MEDIA_MM = 102;
    private static final int THREE_INCH_MEDIA_MM = 76;
    /** Zero bytes that clear whatever the printer was receiving before the job. */
    private static final int INVALIDATE_LENGTH = 350;

    private final MsgHandle handle;
    private final int copies;
    private BluetoothAdapter bluetoothAdapter;
    private Bitmap bitmap;
    private int imageWidth;
    private int imageHeight;

    public ImagePrint(Context context, MsgHandle handle, MsgDialog dialog, int copies) {
        this.handle = handle;
        this.copies = copies;
    }

    public void setBluetoothAdapter(BluetoothAdapter bluetoothAdapter) {
        this.bluetoothAdapter = bluetoothAdapter;
    }

    /** Sets the image to print, at its own size until setImageSize says otherwise. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }
    }

    /** The size in dots to print the image at. */
    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    /**
     * Prints the image the constructor's number of copies, each copy one page. The image is
     * read here, so the caller may recycle the bitmap once this returns.
     */
    public void print() {
        if (bitmap == null || imageWidth <= 0 || imageHeight <= 0) {
            handle.sendError("No image to print");
            return;
        }
        boolean threeInch = SharedPref.getBoolean(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER);
        final byte[] job = buildJob(bitmap, imageWidth, imageHeight,
                threeInch ? THREE_INCH_DOTS : FOUR_INCH_DOTS, threeInch ? THREE_INCH_MEDIA_MM : FOUR_INCH_MEDIA_MM, copies);
        final String address = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
        handle.sendProgress("Connecting to printer");
        new Thread(new Runnable() {
            @Override
            public void run() {
                send(address, job);
            }
        }, "ImagePrint").start();
    }

    private void send(String address, byte[] job) {
        BluetoothSocket socket = null;
        try {
            if (bluetoothAdapter == null)
                throw new IOException("Bluetooth is not available");
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            bluetoothAdapter.cancelDiscovery();
            socket.connect();
            handle.sendProgress("Printing");
            OutputStream out = socket.getOutputStream();
            out.write(job);
            out.flush();
            handle.sendCompleted();
        } catch (Exception e) {
            e.printStackTrace();
            handle.sendError(e.getMessage() != null ? e.getMessage() : e.toString());
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds the raster job: invalidate, initialize (ESC @), then per page raster mode
     * (ESC i a 1), print information (ESC i z: continuous tape, media width in mm, the number of
     * raster lines, first page or not), no compression (M 0), one line per dot row ('Z' for an
     * empty row, else 'g' 0 n and the row's n bytes, leftmost dot in the high bit, 1 = black),
     * and FF after each page but the last, which ends with Control-Z (print and feed).
     * The image is scaled to width x height, and down again to the head width if wider; a
     * narrower image prints from the left edge.
     */
    static byte[] buildJob(Bitmap source, int width, int height, int headDots, int mediaWidthMm, int copies) {
        if (width > headDots) {
            height = (int) ((long) height * headDots / width);
            width = headDots;
        }
        height = Math.max(height, 1);
        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        int[] pixels = new int[srcWidth * srcHeight];
        source.getPixels(pixels, 0, srcWidth, 0, 0, srcWidth, srcHeight);

        int bytesPerLine = headDots / 8;
        byte[][] rows = new byte[height][];
        for (int y = 0; y < height; y++) {
            int srcY = (int) ((long) y * srcHeight / height);
            byte[] row = new byte[bytesPerLine];
            boolean empty = true;
            for (int x = 0; x < width; x++) {
                int srcX = (int) ((long) x * srcWidth / width);
                if (BitmapConvertor.isBlack(pixels[srcY * srcWidth + srcX])) {
                    row[x >> 3] |= (byte) (0x80 >> (x & 7));
                    empty = false;
                }
            }
            rows[y] = empty ? null : row;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[INVALIDATE_LENGTH], 0, INVALIDATE_LENGTH);
        write(out, 0x1B, 0x40);
        for (int page = 0; page < copies; page++) {
            write(out, 0x1B, 0x69, 0x61, 0x01);
            write(out, 0x1B, 0x69, 0x7A, 0x86, 0x0A, mediaWidthMm, 0x00,
                    height, height >> 8, height >> 16, height >> 24, page == 0 ? 0 : 1, 0x00);
            write(out, 0x4D, 0x00);
            for (byte[] row : rows) {
                if (row == null) {
                    write(out, 0x5A);
                } else {
                    write(out, 0x67, 0x00, bytesPerLine);
                    out.write(row, 0, row.length);
                }
            }
            write(out, page == copies - 1 ? 0x1A : 0x0C);
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, int... values) {
        for (int value : values)
            out.write(value);
    }
}
