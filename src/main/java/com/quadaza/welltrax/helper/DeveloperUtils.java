/*
 * Static helpers for manual testing, none of which depend on each other. One clears every stored
 * printer setting and another throws on purpose. One sends a saved test image to a Zebra printer
 * over Bluetooth, using the stored address and printer-width setting. The others dump a schedule's
 * entries and locations to standard output and build a map of fixed sample print values. Only the
 * printer helpers share state, through the PRINTER group of shared preferences.
 */
package com.quadaza.welltrax.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.preferences.SharedPref;
import com.zebra.android.comm.BluetoothPrinterConnection;
import com.zebra.android.comm.ZebraPrinterConnection;
import com.zebra.android.printer.GraphicsUtil;
import com.zebra.android.printer.ZebraPrinter;
import com.zebra.android.printer.ZebraPrinterFactory;

import java.io.File;
import java.util.HashMap;

import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public class DeveloperUtils {

    /*
    *   Clear all Print Shared Preferences variables
    */
    public static void clearPrintSharedPrefs() {
        // Iterates over every PrintType constant, so a constant added to that enum is cleared here
        // without changing this method.
        for (SharedPref.SharedPrefType.PrintType pValue: SharedPref.SharedPrefType.PrintType.values()) {
            SharedPref.remove(SharedPref.SharedPrefType.PRINTER, pValue);
        }
    }

    /*
    *   Force a crash for testing purposes
     */
    public static void intentionalCrash(){
        // Unchecked and not caught here, so it unwinds through the caller unless the caller
        // catches it.
        throw new RuntimeException("Welltrax test crash.");
    }

    /**
     * Loads test.png from the image directory, connects over Bluetooth, and prints the image
     * inside a ZPL label that the ^XZ at the end closes. Exceptions are logged or printed rather
     * than thrown. A missing address, a failed connection or a missing image each stop the print
     * after a log line.
     */
    public static void zebraInputCapturePrint() {
        Bitmap pPrintBitmap;
        String path = Welltrax.IMG_PATH+"test.png";
        File file=new File(path);
        path=file.getAbsolutePath();
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, and
        // that null is checked only after the printer is connected.
        pPrintBitmap = BitmapFactory.decodeFile(path);

        Log.i("Welltrax", "Dev Utils zebraInputCapturePrint");


        try {
            ZebraPrinterConnection printerConnection = null;
            ZebraPrinter printer = null;
            GraphicsUtil graphicsUtil = null;

            // The stored printer address is what gets passed to BluetoothPrinterConnection. An
            // empty string means no printer is configured.
            String ipAddress = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);

            if ("".equals(ipAddress))
            {
                System.out.println("No printer setup");
            }
            else{
                try
                {
                    printerConnection = new BluetoothPrinterConnection(ipAddress);

                    printerConnection.open();
                    // Get an instance of the printer
                    printer = ZebraPrinterFactory.getInstance(printerConnection);

                    graphicsUtil = printer.getGraphicsUtil();

                    Log.i("Welltrax", "Printer successfully connected");


                } catch (Exception e)
                {
                    // After a failure the connection is closed but the variable stays non-null.
                    // printer or graphicsUtil is still null, so the guard below skips printing.
                    e.printStackTrace();
                    if (printerConnection != null) {
                        try {
                            printerConnection.close();
                        } catch (Exception closeException) {
                            closeException.printStackTrace();
                        }
                    }
                }
            }

            // Printing needs all three objects and a live connection. A connection closed by the
            // catch above reports isConnected false.
            if (printerConnection == null || printer == null || graphicsUtil == null || !printerConnection.isConnected())
            {
                System.out.println("Printer not connected");
            }
            else{

                try {
                    Log.i("Welltrax", "Print.java: Printer Connected Successfully");
                    if (pPrintBitmap != null) {
                        Log.i("Welltrax", "Printing");

                        // Three setvar commands are sent in this order: delete *.DMP files, set
                        // input.capture to run, then set it to off.
                        printerConnection.write("Send ! U1 setvar \"file.delete\" \"*.DMP\"\r\n".getBytes());
                        printerConnection.write("Send ! U1 setvar \"input.capture\" \"run\"\r\n".getBytes());
                        printerConnection.write("Send ! U1 setvar \"input.capture\" \"off\"\r\n".getBytes());
                        // Starts the ZPL format with no media tracking (^MNN) and a label length
                        // (^LL) 10 dots taller than the bitmap. For example, a 400-pixel-tall
                        // image gives "^XA^MNN^LL410^FS".
                        printerConnection.write((("^XA^MNN^LL" + (pPrintBitmap.getHeight() + 10)) + "^FS").getBytes());

                        Boolean threeInchPrinter = SharedPref.getBoolean(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER);
                        // A three-inch printer starts at x 15 and any other at x 25. Both trim 25
                        // from the width. For example, a 576x400 bitmap on a three-inch printer
                        // prints at x 15 with width 551 and height 390.
                        int xPos = threeInchPrinter ? 15 : 25;
                        int xExtra = threeInchPrinter ? 25 : 25;
                        // The final true tells the Zebra library the image goes inside the format
                        // already opened with ^XA, which is why ^XZ is written next.
                        graphicsUtil.printImage(pPrintBitmap, xPos, 0, pPrintBitmap.getWidth() - xExtra, pPrintBitmap.getHeight() - 10, true);
                        printerConnection.write("^XZ".getBytes());

                        Log.i("Welltrax", "Print completed");
                    }
                    else{
                        Log.i("Welltrax", "pPrintBitmap is null");
                    }
                } catch (Exception e)
                {
                    Log.e("Welltrax", e.getMessage(), e);
                }
                finally {
                    // Runs after success or failure. An exception from close is caught by the
                    // outer handler.
                    printerConnection.close();
                }

            }
        }catch (Exception e)
        {
            Log.e("Welltrax", e.getMessage(), e);
        }
    }


    /**
     * Prints each entry's load id and bill of lading number to standard output, followed by lines
     * for each of its locations. Any exception, such as one from an entry without a load, is
     * printed and not thrown.
     */
    public static void displayEntryListInformation(Schedule schedule) {

        try {

            // A null schedule, a null list or an empty list all lead to the single "no schedule
            // values" line.
            if (schedule != null && schedule.getEntryList() != null && schedule.getEntryList().size() > 0)
            {
                for (ScheduleEntry entry : schedule.getEntryList())
                {
                    System.out.println(entry.getLoad().getId() + " " + entry.getLoad().getBillOfLadingNumber());
                    // The counter restarts for each entry and is incremented twice per location.
                    // The first location prints as Loc 1 and Loc 2, the second as Loc 3 and Loc 4.
                    int counter = 1;

                    for (ScheduleLocation location : entry.getLocationList())
                    {
                        System.out.println("displayEntryListInformation Loc " + counter++ + "  is location: " + location.getIsLocation());
                        System.out.println("displayEntryListInformation Loc " + counter++ + " " + location.getLocationType() + " " + location.getLocationId());
                    }
                }
            }
            else {
                System.out.println("displayEntryListInformation no schedule values" );
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Returns a new map on each call, so callers can change it freely. Every value is a fixed
     * string, and two of them are empty.
     */
    public static HashMap<String, String> createDummyPrintFields() {
        HashMap<String, String> values = new HashMap<>();
        values.put("account_name", "Sample Co");

        values.put("confirmation_no", "5");
        values.put("bill_of_lading_no","3");
        values.put("ticket_no", "51");

        values.put("truck_no", "19");
        values.put("trailer_no", "15");

        values.put("lease_site_name", "Lease 1");
        values.put("lease_site_no", "95");
        values.put("pickup_geocode", "geo");
        values.put("operator_name","Bobbert");
        values.put("lease_county_state", "North Haven, CT");
        values.put("pickup_arrival_datetime_actual", "9/16/15 13:23");
        values.put("pickup_departure_datetime_actual", "9/16/15 13:54");
        values.put("load_time", "31");
        values.put("pickup_wait_time","0");
        values.put("pickup_notes_wait", "");
        values.put("pickup_notes_reject", "Because reasons");

        values.put("oil_depot_name", "Oilville");
        values.put("oil_depot_number", "3");
        values.put("oil_depot_county_state", "Hamden CT");
        values.put("dropoff_arrival_datetime_actual", "15:51");
        values.put("dropoff_departure_datetime_actual", "16:01");
        values.put("dropoff_other_notes", "notes");
        values.put("drop_wait_time", "1");
        values.put("oil_depot_wait_time_notes", "Wait time weight thyme");
        values.put("other_notes", "");
        values.put("load_status", "Accept");

        values.put("tank_number", "4");
        values.put("net_barrels", "9");
        values.put("gauge_top", "12");
        values.put("gauge_bottom", "8");
        values.put("barrels", "4");
        values.put("temperature_top", "14");
        values.put("temperature_observed", "13");
        values.put("temperature_bottom", "12");
        values.put("unload_time", "01:44");
        values.put("gauge_type", "LACT");
        values.put("tank_bpi", "6");
        values.put("observed_gravity","7");
        values.put("bsnw", "18");// BS & W

        values.put("seal_off_number", "4");
        values.put("seal_off_time", "18:11");

        values.put("seal_on_number", "10");
        values.put("seal_on_time", "18:54");


        values.put("driver_name", "McGruff");
        values.put("driver_id", "28");



        return values;
    }


}
