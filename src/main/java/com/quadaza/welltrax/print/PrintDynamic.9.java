package com.quadaza.welltrax.print;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.print.HtmlPrinter;
import android.util.Log;

import com.android.volley.Response;
import com.citizen.port.android.BluetoothPort;
import com.citizen.request.android.RequestHandler;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.brother.printprocess.ImagePrint;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.zebra.android.comm.BluetoothPrinterConnection;
import com.zebra.android.printer.GraphicsUtil;
import com.zebra.android.printer.ZebraPrinter;
import com.zebra.android.printer.ZebraPrinterFactory;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Activity that renders a ticket layout to an image and prints it on a
 * Zebra, Brother or Citizen Bluetooth printer.
 */
public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

    public Thread hThread;
    public BluetoothPort bluetoothPort;
    ProgressDialog dialog;
    private String sourceType;
    private boolean isAlive;
    private String layoutHtml;
    /**
     * ZEBRA is also the fallback branch in renderAndPrint for any brand not listed there.
     */
    private PrinterType.Brand printerType = PrinterType.Brand.ZEBRA;
    private int printTimeDelay = 10;
    private int currentPickUpSplit = 0;
    private int connectionAttempts = 0;
    private int mPrintCopies = 1;
    private boolean isThreeInch = false;

    private Handler mHandler;

    /**
     * Used by brother print. brotherPrint is null with other printers
     */
    private ImagePrint brotherPrint = null;

    /**
     * Written by the HtmlPrinter callback and read by the print task on its background thread.
     */
    private Bitmap ticketImage = null;

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private byte[] mmBuffer;

        public ConnectedThread(BluetoothSocket socket) {
            // new Handler() binds to the current thread's Looper and throws if it has none, which
            // is why doInBackground calls Looper.prepare() before this thread can be built there.
            if (mHandler == null) {
                mHandler = new Handler();
            }

            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams; using temp objects because
            // member streams are final.
            try {
                tmpIn = socket.getInputStream();
            } catch (IOException e) {
                Log.e("Welltrax", "Error occurred when creating input stream", e);
            }
            try {
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e("Welltrax", "Error occurred when creating output stream", e);
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        public void run() {
            // The same 1024-byte array is passed in every read message, so a receiver must use or
            // copy the arg1 bytes before the next read overwrites them.
            mmBuffer = new byte[1024];
            int numBytes; // bytes returned from read()
            // Keep listening to the InputStream until an exception occurs.
            while (true) {
                try {
                    // Read from the InputStream.
                    numBytes = mmInStream.read(mmBuffer);
                    // Send the obtained bytes to the UI activity.
                    Message readMsg = mHandler.obtainMessage(
                            0, numBytes, -1,
                            mmBuffer);
                    readMsg.sendToTarget();
                } catch (IOException e) {
                    Log.d("Welltrax", "Input stream was disconnected", e);
                    break;
                }
            }
        }

        // Call this from the main activity to send data to the remote device.
        public void write(byte[] bytes) {
            try {
                mmOutStream.write(bytes);

                // Share the sent message with the UI activity.
                Message writtenMsg = mHandler.obtainMessage(
                        1, -1, -1, mmBuffer);
                writtenMsg.sendToTarget();
            } catch (IOException e) {
                Log.e("Welltrax", "Error occurred when sending data", e);

                // Send a failure message back to the activity.
                Message writeErrorMsg =
                        mHandler.obtainMessage(2);
                Bundle bundle = new Bundle();
                bundle.putString("toast",
                        "Couldn't send data to the other device");
                writeErrorMsg.setData(bundle);
                mHandler.sendMessage(writeErrorMsg);
            }
        }

        // Call this method from the main activity to shut down the connection.
        public void cancel() {
            try {
                mmSocket.close();
            } catch (IOException e) {
                Log.e("Welltrax", "Could not close the connect socket", e);
            }
        }
    }

    /**
     * Defines several constants used when transmitting messages between the
     * connection thread and the UI.
     */
    private interface MessageConstants {
        /**
         * These values match the literal what codes 0, 1 and 2 that ConnectedThread passes to
         * obtainMessage.
         */
        public static final int MESSAGE_READ = 0;
        public static final int MESSAGE_WRITE = 1;
        public static final int MESSAGE_TOAST = 2;
    }

    class PrintAsycTask extends AsyncTask<Void, String, Boolean> {
        private final WeakReference<PrintDynamic> printDynamicWeakReference;


        PrintAsycTask(PrintDynamic printDynamic) {
            printDynamicWeakReference = new WeakReference<>(printDynamic);
        }

        @Override
        protected void onPreExecute() {
            Log.d("Welltrax", "Print-onPreExecute()");
            super.onPreExecute();
            //Generate image by calling PDF library method.
            HtmlPrinter htmlPrinter = new HtmlPrinter(PrintDynamic.this, new HtmlPrinter.OnPdfIsReady() {
                @Override
                public void onPdfIsReady(Bitmap bitmap) {
                    // Runs when rendering completes; doInBackground reads ticketImage only after
                    // its fixed two-second wait.
                    ticketImage = bitmap;
                }
            }, isThreeInch);
            htmlPrinter.printHtml(layoutHtml);

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            boolean printSuccess = false;
            try {
                /**Added below because we're running this code inside an asynchronous method.
                 *  If this is not here, then we will receive a "Can't create handler inside thread that has not called Looper.prepare()" Exception
                 */
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }

                //wait 2 seconds to allow ticketImage to be set to the Bitmap generated above.
                Thread.sleep(2000);
                // If the HtmlPrinter callback has not fired within the wait above, ticketImage is
                // still null; printZebra then leaves its loop before sending any copy, and
                // printBrother only logs.
                printSuccess = renderAndPrint();

            } catch (Exception e) {
                Log.e("Welltrax", e.getMessage(), e);
                // Shown as a toast on the UI thread through onProgressUpdate.
                publishProgress("Unable to Print. Please try again.\n" + e.getMessage());
            } finally {
                try {
                    // This quits the Looper of the worker thread, whether it was prepared above or
                    // existed before; any failure is only logged so the result from the try block
                    // is kept.
                    Looper.myLooper().quit();
                } catch (Exception e) {
                    Log.e("Welltrax", e.getMessage(), e);
                }
            }
            return printSuccess;
        }

        /**
         * Dispatches on printerType; any exception from a brand path is logged and turned into
         * false.
         */
        private boolean renderAndPrint() {
            Log.i("Welltrax", "Print.java:renderAndPrint()");
            boolean printSuccess;
            try {
                switch (printerType) {
                    case BROTHER:
                        printSuccess = printBrother();
                        break;

                    case CITIZEN:
                        printSuccess = connectCitizen();
                        break;

                    case ZEBRA:
                    default:
                        printSuccess = printZebra();
                        break;
                }

            } catch (Exception e) {
                Log.e("Welltrax", e.getMessage(), e);
                printSuccess = false;
            }
            return printSuccess;
        }

        private boolean connectCitizen() {
            try {
                // The Citizen path only opens the port and starts the request thread; the ticket
                // itself is sent from onPostExecute through printCitizen, and only when this
                // returns true.
                if (!bluetoothPort.isConnected()) {
                    bluetoothPort.connect(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.toastHandler("Failed to connect to printer port. Please Check printer", PrintDynamic.this);

                return false;
            }

            // A new RequestHandler thread is started only when none is running, so repeated prints
            // share one handler thread.
            if (hThread == null || !hThread.isAlive()) {
                RequestHandler hRequest = new RequestHandler();
                hThread = new Thread(hRequest);
                hThread.start();
            }
            return true;
        }

        private boolean printZebra() {
            Log.i("Welltrax", "Print.java:print()");
            boolean printSuccess = false;
            String bluetoothMACAddress = "";
            ZebraPrinter printer = null;
            BluetoothPrinterConnection connection = null;
            GraphicsUtil g = null;
            try {
                int copyPrinted = 0;

                //Lookup MAC address in shared preferences. If not found then show error message.
                bluetoothMACAddress = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
                // An empty address leaves connection null, so control falls through to the
                // reconnect branch below.
                if ("".equals(bluetoothMACAddress)) {
                    publishProgress("Printer not found. Please check settings");
                } else {
                    //Attempt to connect to printer. If fails show error message.
                    try {
                        //Connect to printer via Bluetooth MAC address. Do not close until finished printing.
                        connection = new BluetoothPrinterConnection(bluetoothMACAddress);
                        connection.open();

                        //Initialize printer.
                        printer = ZebraPrinterFactory.getInstance(connection);
                        g = printer.getGraphicsUtil();
                        Log.i("Welltrax", "Printer successfully connected");
                    } catch (Exception e) {
                        Log.e("Welltrax", "error:" + e.getMessage(), e);
                        publishProgress("Printer Connection failed");
                    }
                }

                //Printer connection established. Continue with print.
                if (connection != null && printer != null && g != null && connection.isConnected()) {
                    try {
                        Log.i("Welltrax", "Print.java: Printer Connected Successfully");

                        //After image is ready, print each copy, in a loop.
                        while (mPrintCopies > copyPrinted) {
                            if (ticketImage != null) {
                                Log.i("Welltrax", "Printing");
                                System.out.println("PRINTER " + SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL));
                                if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL) != null && SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL).equals(PrinterType.ZebraModel.RW420.toString())) {
                                    // The RW420 is driven with "! U1" utility commands instead of
                                    // a ZPL label, and the image is printed at the origin as a
                                    // standalone graphic (last argument false).
                                    String resetMode = "! U1 JOURNAL\r\n";
                                    String setFeed = "! U1 SETFF 50 2\r\n";
                                    connection.write((resetMode + setFeed).getBytes());

                                    //Send bitmap to zebraGraphicsUtil object.
                                    g.printImage(ticketImage, 0, 0, ticketImage.getWidth(), ticketImage.getHeight(), false);


                                } else {
                                    //Start ZPL label.
                                    int printTicketHeight = ticketImage.getHeight() + 30;
                                    // ^MNN selects continuous media and ^LL sets the label length
                                    // to the image height plus 30 dots, which matches the 30-dot y
                                    // offset passed to printImage below; a 600-row bitmap gives
                                    // ^LL630.
                                    connection.write(("^XA^MNN^LL" + printTicketHeight + "^FS" + "^FD" + "^FD").getBytes());
                                    //Send bitmap to zebraGraphicsUtil object.
                                    g.printImage(ticketImage, 0, 30, ticketImage.getWidth(), ticketImage.getHeight(), true);
                                    //send end label to zebra.
                                    connection.write("^XZ".getBytes());

                                }
                                copyPrinted++;
                                // currentPickUpSplit is zero-based, so split 0 shows "Split: 1".
                                // sourceType must be non-null here because equals is called on it.
                                publishProgress("Printing copy:" + copyPrinted + (sourceType.equals("inspection") ? "" : " Split: " + (currentPickUpSplit + 1)));

                                Log.i("Welltrax", "Print completed");
                            } else {
                                Log.i("Welltrax", "ticketImage is null");
                                break;
                            }
                        }
                        printSuccess = true;

                    } catch (Exception e) {
                        Log.e("Welltrax", e.getMessage(), e);
                    } finally {
                        // The connection is closed here even when a copy fails partway through the
                        // loop.
                        connection.close();
                    }
                } else {
                    // connectionAttempts is a field, so the single retry is counted across calls
                    // for this activity, not once per print; when the limit is reached the
                    // activity finishes if isAlive is set.
                    if (connectionAttempts < 1) { //Only attempt reconnection once
                        connectionAttempts++;
                        Utils.toastHandler("Second connection attempt", PrintDynamic.this);
                        Thread.sleep(2000);
                        printZebra();
                    } else {
                        if (isAlive)
                            PrintDynamic.this.finish();
                    }
                    return printSuccess;
                }
            } catch (Exception e) {
                Log.e("Welltrax", e.getMessage(), e);
                publishProgress(e.getMessage());
            }
            return printSuccess;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            if (values.length > 0) {
                Utils.toastHandler(values[0], PrintDynamic.this);
            }
        }

        @Override
        protected void onCancelled() {
            Log.i("Welltrax", "Print.java:Print-onCancelled()");
            super.onCancelled();
            Log.d("Welltrax", "Print-onCancelled()");

        }

        /**
         * Always prints exactly one copy, ignoring mPrintCopies, and returns true even when
         * ticketImage is null.
         */
        private boolean printBrother() {
            boolean printSuccess = true;

            if (ticketImage != null) {
                Log.i("Welltrax", "Printing");

                publishProgress("Printing copy:" + 1 + (sourceType.equals("inspection") ? "" : " Split: " + (currentPickUpSplit + 1)));
                brotherPrint.setBitmap(ticketImage);
                brotherPrint.print();
                Log.i("Welltrax", "Print completed");

            } else {
                Log.i("Welltrax", "ticketImage is null");
            }

            return printSuccess;
        }

        /**
         * Opens an RFCOMM socket to the stored printer address, writes a fixed CPCL text command,
         * and closes the socket right away.
         */
        private boolean printCPL() {
            BluetoothSocket mms;
            BluetoothDevice mmDevice;
            ConnectedThread mConnectedThread;
            boolean printSuccess = false;
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            mmDevice = mBluetoothAdapter.getRemoteDevice(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
            try {
                mms = mmDevice.createRfcommSocketToServiceRecord(BluetoothPairing.MY_UUID);
                mms.connect();
                mConnectedThread = new ConnectedThread(mms);
                mConnectedThread.start();
                System.out.println("DYNPRNT THREAD WORKS false " + " " + mConnectedThread.isAlive());


                String start = " JUSTIFY CENTER  TEXT 3 410 0 TEXT FONT  TEXT 3(0,0,1,1) 410 40 TEXT FONT  TEXT 3(10,0,1,1) 410 80 TEXT FONT  TEXT 3(20,0,1,1) 410 120 TEXT FONT  TEXT 3(0,0,2,1) 410 160 TEXT FONT  TEXT 3(0,0,1,2) 410 200 TEXT FONT";
                mConnectedThread.write(start.getBytes());


                // Closing the socket makes the blocking read in ConnectedThread.run throw, which
                // ends that thread through its IOException branch.
                mms.close();
                printSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return printSuccess;
        }

        @Override
        protected void onPostExecute(Boolean printSuccess) {
            super.onPostExecute(printSuccess);
            // The task holds the activity only weakly, so no UI work runs once the activity has
            // been collected or is finishing.
            if (printDynamicWeakReference.get() != null && !printDynamicWeakReference.get().isFinishing()) {

                // Citizen printing is followed by SleepDialog, which waits printTimeDelay seconds
                // before the next split; other brands move on at once.
                if (Utils.getCurrentPrinterBrand() == PrinterType.Brand.CITIZEN) {
                    if (!printSuccess) {
                        PrintDynamic.this.finish();
                    } else {
                        printCitizen();
                        new SleepDialog().execute();
                    }
                } else {
                    printSplitOrFinish();
                }

                Log.d("Welltrax", "Print-onPostExecute(): " + printSuccess);
            }
        }

        class SleepDialog extends AsyncTask<Void, String, Boolean> {

            @Override
            protected void onPreExecute() {
                //when the activity is destroyed, exception will be generated and therefore we have to check.
                if ((Build.VERSION.SDK_INT >= 17 && PrintConstants.isActivityRunning))
                    dialog = ProgressDialog.show(PrintDynamic.this, "Please wait...", "Printing");

            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // printTimeDelay is in seconds; the default of 10 gives a 10000 ms pause.
                    Thread.sleep(printTimeDelay * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean bool) {
                // dialog can be null when onPreExecute did not show it because the activity was
                // not running.
                if ((Build.VERSION.SDK_INT >= 17 && !isDestroyed()) || printDynamicWeakReference.get() != null && !printDynamicWeakReference.get().isFinishing()) {
                    if (dialog != null)  //Make sure dialog is showing before it can be dismissed
                        dialog.dismiss();
                    //Decide if printing next split ticket or end activity
                    printSplitOrFinish();
                }
            }

        }
    }
}
