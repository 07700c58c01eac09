/*
 * Sends a bitmap label to a Bluetooth printer over an RFCOMM socket using text commands. The
 * constructor finds the printer by the address saved in preferences, connects, starts a background
 * reader and feeds a short label, which closes the connection again. sendData then opens a fresh
 * socket, writes a header, the raw bytes of the saved bitmap file and closing commands, and closes
 * that socket. The methods share the socket, stream and reader fields, block their caller, and
 * catch their own exceptions, so failures show only as printed stack traces.
 */
package com.quadaza.welltrax.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.preferences.SharedPref;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class CognitivePrintUtils {

    BluetoothAdapter mBluetoothAdapter;
    BluetoothSocket mmSocket;
    BluetoothDevice mmDevice;
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    Thread workerThread;
    byte[] readBuffer;
    int readBufferPosition;
    int counter;
    volatile boolean stopWorker;
    /**
     * The print-header height and the image bytes both come from this one file, so it must exist
     * before sendData runs.
     */
    public static final String COGNITIVE_BMP_PATH = Welltrax.IMG_PATH + "cognitiveBmp.bmp";

    public CognitivePrintUtils(){

        String printerAddress = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
        findBT(printerAddress);
        try {
            openBT();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    void findBT(String printerAddress) {

        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                System.out.println("No bluetooth adapter available");
            }

            // getRemoteDevice throws IllegalArgumentException for a malformed address; the generic
            // catch below prints it and leaves mmDevice null, which openBT then meets as a
            // NullPointerException.
            mmDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(printerAddress);

            if (mmDevice != null) {
                System.out.println("Bluetooth Device Found");
            } else{
                System.out.println("Bluetooth Device NOT Found");
            }
        } catch(NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    void openBT() throws IOException {
        try {
            UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
            mmSocket.connect();

            //open a standard SerialPortService communication with the device
	        while(!mmSocket.isConnected()){
                System.out.println("NOT CONNECTED YET");
            }
            // The streams are taken only after connect returns, and the reader thread started next
            // reads mmInputStream, so this order matters.
            mmOutputStream  = mmSocket.getOutputStream();
            mmInputStream   = mmSocket.getInputStream();

            beginListenForData();
            // feedPaper ends by calling closeBT, so when openBT returns the socket is closed and
            // the reader has been told to stop.
            feedPaper();
            System.out.println("Bluetooth Opened");

        }
        catch(NullPointerException e) {
            e.printStackTrace();
        }

        catch (Exception e) {
            e.printStackTrace();
            if (mmSocket != null) {
                try {
                    mmSocket.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }
        }

    }

    void beginListenForData() {

        try {

            // new Handler() with no argument needs a Looper on the current thread, so one is
            // prepared when it is missing; the posted printouts run only while that thread's
            // Looper is looping.
            if(Looper.myLooper() == null)
            {
                Looper.prepare();
            }

            final Handler handler = new Handler();
            final byte delimiter = 10; //This is the ASCII code for a newline character

            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            // The reader polls available() instead of blocking on read and checks stopWorker on
            // every pass, so closeBT ends it either through the flag or by closing the stream,
            // which raises IOException here.
            workerThread = new Thread(new Runnable() {


                public void run() {

                    while(!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {

                            int bytesAvailable = mmInputStream.available();

                            if(bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for(int i = 0; i<bytesAvailable;i++) {
                                    byte b = packetBytes[i];
                                    // Bytes collect in readBuffer until a newline arrives. For
                                    // example, the bytes O, K and newline leave readBufferPosition
                                    // at 2, then OK is posted and printed as Printerdata OK, and
                                    // the position resets to 0.
                                    if(b == delimiter) {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        final String data = new String(encodedBytes, StandardCharsets.US_ASCII);
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {

                                            public void run() {
                                                System.out.println("Printerdata " + data);
                                            }
                                        });

                                    }
                                    else {
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }

                        }

                        catch (IOException ex) {
                            // Any read failure, such as the stream closed by closeBT, ends the
                            // loop.
                            stopWorker = true;
                        }

                    }

                }
            });

            workerThread.start();

        }
        catch(NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    void sendData() throws IOException {
        try {
            String imgPath = COGNITIVE_BMP_PATH;
            Bitmap bmp = BitmapFactory.decodeFile(imgPath);
            // The constructor's feedPaper closed the connection, so the label goes over a new one,
            // which closeBT below closes again.
            mmSocket = mmDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805f9b34fb"));
            mmSocket.connect();
            mmOutputStream = mmSocket.getOutputStream();
            mmInputStream = mmSocket.getInputStream();

            // [! U1 PAGE-WIDTH HEIGHT BOTTOM-OFFSET COPY-AMOUNT]
            String s = "! 0 100 " + (bmp.getHeight() + 30) + " 0\n";
            mmOutputStream.write(s.getBytes());
            mmOutputStream.write("JUSTIFY LEFT\n".getBytes());

            //[CMD x-coord y-coord]
            s ="GRAPHIC BMP 20 20\n";
            mmOutputStream.write(s.getBytes());

            int size;
            File file = new File(imgPath);
            // The file length is cast to int, and the whole file is written as is after the
            // GRAPHIC command.
            size = (int) file.length();
            byte[] bytes = new byte[size];
            try {
                BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                buf.read(bytes, 0, bytes.length);
                buf.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mmOutputStream.write(bytes);
            System.out.println("Data Sent");
            // Blocks the calling thread for 15 seconds before the closing commands, plus 1 more
            // second below, so sendData must run off the UI thread.
            Thread.sleep(15000);

            // With the same 400-pixel bitmap this sends !+ 0 100 420 1, which is the height plus
            // 20.
            s = "!+ 0 100 " + (bmp.getHeight() + 20) + " 1\n";
            mmOutputStream.write(s.getBytes());
            s ="END\n";
            mmOutputStream.write(s.getBytes());
            Thread.sleep(1000);
            closeBT();
        }
        catch(NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }


    void feedPaper() throws IOException {
        try {

            // Prints a fixed label 195 high with one short text command, then closes the
            // connection after a one-second pause.
            String s = "! 0 100 195 1\n";
            mmOutputStream.write(s.getBytes());
            s ="TEXT 3 5 15  \n";
            mmOutputStream.write(s.getBytes());
            s ="END\n";
            mmOutputStream.write(s.getBytes());
            Thread.sleep(1000);
            closeBT();

        }
        catch(NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }



    void closeBT() throws IOException {
        try {
            // Setting stopWorker first lets the reader thread exit on its next pass. The closes
            // run in turn, so a null stream throws NullPointerException and skips the closes after
            // it.
            stopWorker = true;
            mmOutputStream.close();
            mmInputStream.close();
            mmSocket.close();
            System.out.println("Bluetooth Closed");
        }
        catch(NullPointerException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

}
