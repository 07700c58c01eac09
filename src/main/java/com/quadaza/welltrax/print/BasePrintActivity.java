/*
 * Serves as the shared base for print screens. On creation it reads the printer-size preference,
 * the launch extras and the saved driver and company, and it picks a layout. It also holds the
 * ticket, position and printer state that subclasses fill in and read while printing. Subclasses
 * must set dynamicLoad and the split indexes before calling the two ticket loaders, which also
 * decide whether times are shown.
 */
package com.quadaza.welltrax.print;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.citizen.port.android.BluetoothPort;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.brother.common.MsgDialog;
import com.quadaza.welltrax.print.brother.common.MsgHandle;
import com.quadaza.welltrax.print.brother.printprocess.ImagePrint;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.utility.Utils;

import java.util.Map;

import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

public abstract class BasePrintActivity extends Activity {

    protected Gson gson;
    protected Company company;
    protected Driver driver;
    protected Bundle extras;
    protected DynamicLoad dynamicLoad;
    private static final String TAG = "BasePrintActivity";
    protected Schedule schedule;
    protected Map<String, String> variableMap;
    /**
     * Starts at 1, but initData always overwrites it with the copies extra, and Bundle.getInt
     * returns 0 when that key is absent, so a launch without it asks for zero copies.
     */
    protected int mPrintCopies = 1;
    protected int currentPickUpSiteId = -1;
    protected PickUp pickUp = null;
    protected DropOff dropOff = null;
    protected DynamicTicket ticketPickUp = null;
    protected DynamicTicket ticketDropOff = null;
    protected int odometer;
    protected Tank tank;
    protected int currentPickUpSplit = 0;
    protected int currentDropOffSplit = 0;
    protected int scheduleEntryIndex = -1;
    protected int connectionAttempts = 0;
    protected ScheduleEntry scheduleEntry;
    protected String sourceType;
    protected boolean isThreeInch = false;
    protected int yValue = 0;
    protected int rightYValue = 0;
    protected int leftYValue = 0;
    protected boolean isConnectionOpen = false;
    protected int printTimeDelay = 10;
    protected String prefix = "";
    protected ImagePrint brotherPrint = null;
    /**
     * initData keeps this in step with isThreeInch: 150 for the three-inch printer and 200
     * otherwise.
     */
    protected int fourthWidth = 200;
    public BluetoothPort bluetoothPort;
    public Thread hThread;
    protected MsgDialog brotherDialog;
    protected MsgHandle brotherHandle;
    /**
     * This is only a default, since initData replaces it with the brand from
     * Utils.getCurrentPrinterBrand.
     */
    protected PrinterType.Brand printerType = PrinterType.Brand.ZEBRA;

    protected boolean showPickupTime, showDropOffTime, isLeft;
    protected String textLine;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any subclass code that follows super.onCreate, so the fields set here
        // are ready for that code.
        initData();
    }


    protected void initData(){

        isThreeInch = SharedPref.getBoolean(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER);
        if(isThreeInch){
            fourthWidth = 150;
        } else {
            fourthWidth = 200;
        }

        gson = new Gson();
        // getExtras returns null when the launching intent carried no extras, and the next line
        // would then throw, so callers must pass sourceType and copies.
        extras = getIntent().getExtras();
        sourceType = extras.getString("sourceType");
        mPrintCopies = extras.getInt("copies");
        //Loads the setContentView layout to use
        if(isThreeInch){
            setContentView(R.layout.printdynamic3inch);
        } else {
            setContentView(R.layout.printdynamic);
        }
        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);

        printerType = Utils.getCurrentPrinterBrand();
    }


    protected void initTicketDropOff(){
        // dynamicLoad must be set first, and currentDropOffSplit must be a valid index into its
        // drop-off list, or this throws; with the default split of 0 the first ticket is used.
        ticketDropOff = (DynamicTicket) dynamicLoad.getDropOffList().get(currentDropOffSplit);
        showDropOffTime = ticketDropOff.getAccount().getIsShowTimesRunTicket();
        Log.d(TAG, "Show Drop Off: "+showDropOffTime);
    }

    protected void initTicketPickup(){
        // Mirrors initTicketDropOff for the pick-up list but reads currentPickUpSplit, so the two
        // splits can point at different entries.
        ticketPickUp = (DynamicTicket) dynamicLoad.getPickUpList().get(currentPickUpSplit);
        showPickupTime = ticketPickUp.getAccount().getIsShowTimesRunTicket();
        Log.d(TAG, "Show Pick Up: "+showPickupTime);
    }
}
