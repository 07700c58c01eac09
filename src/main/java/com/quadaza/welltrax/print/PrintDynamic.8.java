package com.quadaza.welltrax.print;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.print.HtmlPrinter;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.citizen.jpos.printer.ESCPOSPrinter;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.brother.printprocess.ImagePrint;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;
import com.quadaza.welltrax.utility.Utils;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.CommonUtils;

public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

    private Bundle extras;
    /**
     * Stays -1 until read from the extras.
     */
    private int scheduleEntryIndex = -1;
    private Schedule schedule;
    private ScheduleEntry scheduleEntry;
    private DynamicLoad dynamicLoad;
    /**
     * Zero-based index of the pick-up split being printed.
     */
    private int currentPickUpSplit = 0;
    /**
     * Zero-based index of the drop-off split being printed.
     */
    private int currentDropOffSplit = 0;
    private HashMap<String, String> variableMap;
    /**
     * Built once for the class; it matches only the print-finished action.
     */
    public static final IntentFilter INTENT_FILTER = createIntentFilter();
    private String sourceType;
    private int connectionAttempts = 0;
    protected DynamicTicket ticketPickUp, ticketDropOff;
    private int mPrintCopies = 1;
    private Bitmap ticketImage = null;
    private String layoutHtml;
    private Company company;
    private Driver driver;
    private Gson gson;
    private boolean isThreeInch = false;
    private boolean isConnectionOpen = false;
    private ArrayList<String> exclusionKeys = null;
    private boolean showPickupTime;
    private boolean showDropOffTime;
    private PrinterType.Brand printerType = PrinterType.Brand.ZEBRA;
    private boolean printCalled = false;
    private ImagePrint brotherPrint = null;

    //Logo Asset
    private String logoHeaderPath;
    private String accountLogo = "";

    //variables for multisplit and unit positions
    private int currentPickUpSiteId = -1;// id of the last pickup site
    private String dynamicPickupHtml = "", dynamicDropoffHtml = "", dynamicDropOffTicketNumberHtml = "", dynamicPickUpAddressHtml = "", dynamicDropOffAddressHtml = "", dynamicPilotPickupHtml = "";

    /**
     * Builds the variables for a stored inspection read from the intent extras. isTruck picks
     * truck or trailer fields, and the other vehicle plus the odometer go into exclusionKeys.
     */
    private void initializeInspectionHistory(boolean isTruck) {
        variableMap = new HashMap<>();
        exclusionKeys = new ArrayList<>();
        VehicleInspection vehicleInspection = null;

        if(extras.getString("vehicleInspection") != null) {
            vehicleInspection = gson.fromJson(extras.getString("vehicleInspection"), VehicleInspection.class);
        } else {
            Utils.toastHandler("Error loading Vehicle Inspection - please try again", this);
            finish();
        }

        if (company != null) {
            variableMap.put("carrier", company.getName());
            variableMap.put("address", company.getStreetLine1() + "\n" +
                                       company.getCity() + ", " +
                                       company.getState() + " " +
                                       company.getZip5());
        }
        variableMap.put("date", vehicleInspection.getDatetime().getDate());
        variableMap.put("time", vehicleInspection.getDatetime().getTime());
        // This local Driver from SharedPref shadows the field, so the shift's truck and trailer
        // come from the stored driver.
        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        if(isTruck) {
            variableMap.put("truck_number", driver.getShift().getTruck().getTruckNumber());
            variableMap.put("defective_items_truck", gson.toJson(vehicleInspection.getTruckInspectionItems()));
            // The condition id indexes vehicleConditions directly and must lie within that array's
            // bounds.
            variableMap.put("truck_condition", VehicleInspectionDetails.vehicleConditions[vehicleInspection.getTruckConditionId()].trim());
            exclusionKeys.add("trailer");
        } else {
            variableMap.put("trailer_number", driver.getShift().getTrailer().getTruckNumber());
            variableMap.put("defective_items_trailer", gson.toJson(vehicleInspection.getTrailerInspectionItems()));
            variableMap.put("trailer_condition", VehicleInspectionDetails.vehicleConditions[vehicleInspection.getTrailerConditionId()].trim());
            exclusionKeys.add("truck");
        }
        variableMap.put("driver_id", String.valueOf(vehicleInspection.getDriver().getId()));
        variableMap.put("certification_text", getString(R.string.listed_driver_made_an_inspection));
        variableMap.put("remarks", vehicleInspection.getRemarks());
        exclusionKeys.add("odometer");
    }

    /**
     * Builds the variables for the current inspection kept in SharedPref. It uses the driver
     * field, which must already be set, and includes both truck and trailer.
     */
    private void initializeInspectionValues() {
        variableMap = new HashMap<>();
        exclusionKeys = new ArrayList<>();
        company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
        VehicleInspection vehicleInspection = null;

        if(SharedPref.getString(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA) != null) {
            vehicleInspection = gson.fromJson(SharedPref.getString(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA), VehicleInspection.class);
        } else {
            Utils.toastHandler(getString(R.string.error_loading_vehicle_inspection), this);
            finish();
        }

        if (company != null) {
            variableMap.put("carrier", company.getName());
            variableMap.put("address", company.getStreetLine1() + "\n" +
                                       company.getCity() + ", " +
                                       company.getState() + " " +
                                       company.getZip5());
        }

        //general info
        variableMap.put("date", vehicleInspection.getDatetime().getDate());
        variableMap.put("time", vehicleInspection.getDatetime().getTime());
        variableMap.put("truck_number", driver.getShift().getTruck().getTruckNumber());
        variableMap.put("trailer_number", driver.getShift().getTrailer().getTruckNumber());

        // Prefers the end odometer once it is positive; with end 0 and start 1520 the value is
        // "1520".
        variableMap.put("odometer", driver.getShift().getOdometerEnd() > 0 ? String.valueOf(driver.getShift().getOdometerEnd()) : String.valueOf(driver.getShift().getOdometerStart()));

        //inspection items
        variableMap.put("defective_items_truck", gson.toJson(vehicleInspection.getTruckInspectionItems()));
        variableMap.put("defective_items_trailer", gson.toJson(vehicleInspection.getTrailerInspectionItems()));

        //comments
        variableMap.put("remarks", vehicleInspection.getRemarks());
        variableMap.put("truck_condition", VehicleInspectionDetails.vehicleConditions[vehicleInspection.getTruckConditionId()].trim());
        variableMap.put("trailer_condition", VehicleInspectionDetails.vehicleConditions[vehicleInspection.getTrailerConditionId()].trim());

        variableMap.put("certification_text", getString(R.string.i_certify_i_made_an_inspection));
        // Only the driver id is excluded from this layout.
        exclusionKeys.add(getString(R.string.driver_id));
    }

    /**
     * Loads the schedule entry chosen by the intent and prepares the first pick-up and drop-off
     * tickets.
     */
    private void populateLoadValues() {
        //recover intent values
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is absent.
            scheduleEntryIndex = extras.getInt("scheduleEntryIndex");
        } else {
            Log.i("Welltrax", "Extras are null");
        }

        //set objects
        schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        scheduleEntry = schedule.getEntryList().get(scheduleEntryIndex);
        dynamicLoad = scheduleEntry.getDynamicLoad();


        if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
            // Remembers the site id of the last pick-up in the list.
            currentPickUpSiteId = dynamicLoad.getPickUpList().get(dynamicLoad.getPickUpList().size() - 1).getSiteId();
        }

        System.out.println("DYNPRNT GETTINGTICKET PU: " + currentPickUpSplit + " DO: " + currentDropOffSplit);

        try{System.out.println("DYNPRNT GETTINGTICKETSIZE PU: " + dynamicLoad.getPickUpList().size() + " DO: " + dynamicLoad.getDropOffList().size());}catch (Exception ex){ex.printStackTrace();}

        if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
            initTicketPickup();
        }

        if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
           initTicketDropOff();
        }

        // A pick-up ticket is required; without one the activity closes.
        if (ticketPickUp == null) {
            Utils.toastHandler(getString(R.string.error_ticket_pickup_was_empty), this);
            finish();
        }

    }

    /**
     * Returns the mapped value for a layout variable code, or "&nbsp" when it is missing or empty.
     */
    private String variableInput(String varCode) {
        // Strips two characters from the front and three from the back of the layout token to get
        // the map key; a 10-character token yields the 5 characters at indices 2 to 6. A token
        // shorter than 5 characters throws.
        varCode = varCode.substring(2, varCode.length() - 3);
        if(!variableMap.containsKey(varCode)) {
            return "&nbsp";
        } else {
            String retValue = variableMap.get(varCode);
            // Empty values print the same as missing ones, so the HTML cell keeps its space.
            if(CommonUtils.isStringEmpty(retValue)) {
                return "&nbsp";
            } else {
                return retValue;
            }
        }
    }

    /**
     * Prints the ticket on the configured printer brand.
     */
    protected void printConfirm() {
        // Brother printers get the HTML rendered to a bitmap. Every other brand goes through the
        // async task.
        if(printerType == PrinterType.Brand.BROTHER) {
            printBrother();
        }
        else {
            new PrintAsycTask(PrintDynamic.this).execute();//Printng the data
        }
    }
    /**
     * Prints on Brother Printer using HTML layout
     * by first converting to image.
     */
    private void printBrother() {
        HtmlPrinter htmlPrinter = new HtmlPrinter(this, new HtmlPrinter.OnPdfIsReady() {
            public void onPdfIsReady(Bitmap bitmap) {
                // Recycles the previous ticket bitmap before replacing it, so each split releases
                // the image of the last one.
                if(ticketImage != null){ticketImage.recycle();ticketImage=null;}
                ticketImage = bitmap;
                if (ticketImage != null) {
                    Log.i("Welltrax", "Printing");
                    // Split numbers are zero-based internally and shown one-based, so split 0
                    // prints as "Split: 1".
                    Utils.toastHandler("Printing " + ((sourceType.equals("inspection")) ? "" : " Split: " + (currentPickUpSplit + 1)), PrintDynamic.this);
                    brotherPrint.setBitmap(ticketImage);
                    brotherPrint.setImageSize(ticketImage.getWidth(), ticketImage.getHeight());
                    brotherPrint.print();
                    Log.i("Welltrax", "Print completed");
                } else {
                    Log.i("Welltrax", "ticketImage is null");
                }
            }
        }, isThreeInch);

        htmlPrinter.printHtml(layoutHtml);

    }

    public void printCitizen() {
        Log.i("Welltrax", "Print.java:print() - Citizen");
        try {
            ESCPOSPrinter posPrinter = new ESCPOSPrinter();
            try {
                Log.i("Welltrax", "Print.java: Printer Connected Successfully");
                // One bitmap print per copy. A missing image stops the loop at once instead of
                // printing blank copies.
                for (int i = 0; i < mPrintCopies; i++) {
                    if (ticketImage != null) {
                        Log.i("Welltrax", "Printing");
                        posPrinter.printBitmap(ticketImage, 0, 0);

                        try {
                            Utils.toastHandler("Printing copy:" + (i + 1) + ((sourceType.equals("inspection")) ? "" : " Split: " + (currentPickUpSplit + 1)), this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Log.i("Welltrax", "Print completed");
                    } else {
                        Log.i("Welltrax", "ticketImage is null");
                        break;
                    }
                }
                // The feed runs once after all copies, not between them.
                posPrinter.lineFeed(4);
            } catch (Exception e) {
                Log.e("Welltrax", e.getMessage(), e);
            }
        } catch (Exception e) {
            Log.e("Welltrax", e.getMessage(), e);
            Utils.toastHandler(e.getMessage(), this);
        }
    }

    protected void printSplitOrFinish() {
        // Reset on every pass so the next split can be printed again.
        printCalled = false;
        try {
            if (sourceType.equals("pickUp") ||
                    sourceType.equals("dropOff") ||
                    sourceType.equals("load") ||
                    sourceType.equals("shiftSubmit")) {
                if ((currentPickUpSplit < scheduleEntry.getDynamicLoad().getPickUpList().size() || (!Utils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList()) && currentDropOffSplit < scheduleEntry.getDynamicLoad().getDropOffList().size()))) {

                    // && binds tighter than ||, so a "pickUp" source stops on the last pick-up
                    // split whatever the drop-offs are, while "dropOff" and "load" stop only when
                    // the drop-off split is also the last one. "shiftSubmit" never stops here.
                    if (scheduleEntry.getDynamicLoad().getPickUpList().size() - 1 == currentPickUpSplit &&
                            (sourceType.equals("pickUp") || (sourceType.equals("dropOff") || (sourceType.equals("load") && dynamicLoad.getDropOffList() != null)) && scheduleEntry.getDynamicLoad().getDropOffList().size() - 1 == currentDropOffSplit)) {
                        System.out.println("EXIT 1");
                    } else {
                        System.out.println("DYNPRNT SOURCETYPE IS " + sourceType);
                        boolean foundNextSplit = false;
                        if ((sourceType.equals("dropOff") || (sourceType.equals("load") && dynamicLoad.getDropOffList() != null)) &&
                                scheduleEntry.getDynamicLoad().getPickUpList().size() - 1 == currentPickUpSplit) {
                            foundNextSplit = false;
                            System.out.println("DYNPRNT PRINTDROPCHECK1 " + currentDropOffSplit);
                            // Each pass pre-increments currentDropOffSplit and skips drop-offs
                            // that are not accepted. The loop runs size-1-start times, so the
                            // index never passes the last drop-off. When none is accepted it is
                            // left on the last index with foundNextSplit false.
                            for (int count = currentDropOffSplit; count < scheduleEntry.getDynamicLoad().getDropOffList().size() - 1; count++) {
                                if (scheduleEntry.getDynamicLoad().getDropOffList().get(++currentDropOffSplit).getIsAccepted()) {
                                    foundNextSplit = true;

                                    break;
                                }
                            }
                            if (foundNextSplit) { //Moving current dropoff to PICKUP SPLIT

                                foundNextSplit = false;
                                // Going to -1 and then incrementing restarts the pick-up splits at
                                // 0 for the newly found drop-off, provided the pick-up list is not
                                // empty. The alpha toast therefore shows -1.
                                currentPickUpSplit = -1;
                                if (currentPickUpSplit < scheduleEntry.getDynamicLoad().getPickUpList().size() - 1) {
                                    if (Login.isAlpha)
                                        Utils.toastHandler(getString(R.string.current_pickup_split, currentPickUpSplit), this);
                                    currentPickUpSplit++;
                                    foundNextSplit = true;
                                }
                            }
                        } else {
                            // Pick-up-only advance, used when not on the last pick-up split or
                            // when the source is "pickUp" or "shiftSubmit".
                            if (currentPickUpSplit < scheduleEntry.getDynamicLoad().getPickUpList().size() - 1) {
                                if (Login.isAlpha)
                                    Utils.toastHandler(getString(R.string.alpha2_current_pickup_split, currentPickUpSplit), this);
                                currentPickUpSplit++;
                                foundNextSplit = true;
                            }
                        }

                        System.out.println("DYNPRNT PRINTDYN FOUND: " + foundNextSplit);
                        if (foundNextSplit) {

                            System.out.println("DYNPRNT GETTINGTICKETSPLIT PU: " + currentPickUpSplit + " DO: " + currentDropOffSplit);
                            // The tickets are switched to the new split indices before the
                            // variables are rebuilt, so the rebuild reads the next split's
                            // tickets.
                            initTicketPickup();

                            if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
                                initTicketDropOff();
                            }
                            // All per-split map entries, HTML fragments, layout and logo are
                            // cleared so nothing from the previous split carries into the next
                            // build.
                            variableMap.clear();
                            dynamicPickupHtml = "";
                            dynamicDropoffHtml = "";
                            dynamicDropOffTicketNumberHtml = "";
                            dynamicPickUpAddressHtml = "";
                            dynamicDropOffAddressHtml = "";
                            dynamicPilotPickupHtml = "";
                            layoutHtml = "";
                            accountLogo = "";
                            initializeLoadVariables();
                            populateFromHtml();

                            // Returning keeps the activity open for the next split. Every other
                            // path, including an "inspection" source, reaches finish().
                            return;
                        }
                    }
                }
            }
            finish();
        }catch (Exception ex){Log.e("Welltrax HERETEST ",ex.getMessage(),ex);}

    }

    public class PrintActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each finished-print broadcast moves on by exactly one split, or finishes the
            // activity.
            if (intent.getAction().equals("com.quadaza.welltrax.main.PRINT_IS_FINISHED_ACTION")) {
              printSplitOrFinish();
            }
        }
    }

    @Override
    public void onResponse(byte[] response) {
        try {
            InputStream is = new ByteArrayInputStream(response);
            File downloadedImage = new File(logoHeaderPath);
            HashMap<String, String> fileMap = new HashMap<>();
            fileMap.put("resume_path", downloadedImage.toString());
            // The downloaded bytes overwrite the file at logoHeaderPath before the activity is
            // recreated to pick it up.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(downloadedImage));
            byte[] buffer = new byte[1024];
            int bytesRead;
            while ((bytesRead = is.read(buffer)) != -1) {
                bos.write(buffer, 0, bytesRead);
            }
            bos.flush();
            bos.close();
            is.close();
            printLogoHeader(logoHeaderPath);
            Utils.toastHandler("Successfully Downloaded", this);
            recreate();
        } catch (Exception e) {
            Utils.toastHandler("An error occurred - " + e.getMessage(), this);
            e.printStackTrace();
        }
        // The progress dialog is dismissed whether the download succeeded or failed.
        CommonActivity.dismissProgressDialog(this, false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonActivity.dismissProgressDialog(this, false);
        Utils.toastHandler("An error occurred - " + VolleyUtils.getErrorStringWithDefault(error, null), this);
        VolleyUtils.logError(error);
    }

    private static IntentFilter createIntentFilter() {

        final IntentFilter filter = new IntentFilter();

        filter.addAction("com.quadaza.welltrax.main.PRINT_IS_FINISHED_ACTION");

        return filter;

    }

    /**
     * Register and unregister must be paired; unregistering a receiver that was never registered
     * throws IllegalArgumentException.
     */
    protected void registerPrintActivityReceiver() {
        registerReceiver(printActivityReceiver, INTENT_FILTER);
    }

    protected void unRegisterPrintActivityReceiver() {
        unregisterReceiver(printActivityReceiver);
    }

    /**
     * The receiver is an inner class, so it calls printSplitOrFinish on this activity instance.
     */
    private PrintActivityReceiver printActivityReceiver = new PrintActivityReceiver();

    protected void initTicketDropOff() {
        // Uses currentDropOffSplit as-is, so it must be a valid index into the drop-off list.
        ticketDropOff = dynamicLoad.getDropOffList().get(currentDropOffSplit);
        Account account = ticketDropOff.getAccount();
        if (account != null) {
            showDropOffTime = account.getIsShowTimesRunTicket();
        }
    }


    protected void initTicketPickup() {
        // Uses currentPickUpSplit as-is, so it must be a valid index into the pick-up list.
        ticketPickUp = dynamicLoad.getPickUpList().get(currentPickUpSplit);
        Account account = ticketPickUp.getAccount();
        if (account != null) {
            showPickupTime = account.getIsShowTimesRunTicket();
        }
    }

    @Override
    public void onConnected() {
        isConnectionOpen = true;
        System.out.println("Printer Connected");
        try {
            // Short pause on the callback thread after connecting before the layout is built and
            // sent. It blocks that thread for the duration.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initializeAndPrint();
    }

    @Override
    public void onError(String errorMsg) {
        // Pre-increment allows four reconnects after the first failure; the fifth error gives up
        // and closes the activity.
        if (++connectionAttempts < 5) {
            System.out.println("COGNITIVE ATTEMPTS " + connectionAttempts);
            try {
                Utils.toastHandler("Connection Attempt #: ", this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            openCognitiveConnection();
        } else {
            System.out.println("COGNITIVE Can't connect");
            Utils.toastHandler("Unable to connect to printer - please try again", this);
            finish();
        }
    }

    @Override
    public void onDisconnected() {
        isConnectionOpen = false;

        System.out.println("Printer Disconnected");
    }

}
