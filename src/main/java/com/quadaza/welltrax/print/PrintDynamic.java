/*
 * Turns a load run ticket, station log, RTU record or vehicle inspection into a printed ticket on
 * the Bluetooth printer brand set in preferences. onCreate uses the "sourceType" extra to pick an
 * initializer that fills variableMap. It then reads an HTML template from the app assets, replaces
 * its ${name}## variables and # placeholders with those values and with generated field sections,
 * and loads the result into a WebView. When the page finishes loading, printConfirm renders it to
 * a bitmap and prints it for the configured brand; the COGNITIVE brand instead draws its label
 * directly once onConnected fires. After each print, printSplitOrFinish either rebuilds the page
 * for the next pick-up or drop-off split ticket of a load or finishes the activity.
 */
package com.quadaza.welltrax.print;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.print.HtmlPrinter;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.citizen.jpos.printer.ESCPOSPrinter;
import com.citizen.port.android.BluetoothPort;
import com.citizen.request.android.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.cognitive.connection.DevType;
import com.quadaza.welltrax.cognitive.printer.LabelPrinter;
import com.quadaza.welltrax.cognitive.printer.PrinterFactory;
import com.quadaza.welltrax.cognitive.printer.PrinterModel;
import com.quadaza.welltrax.cognitive.printer.io.LabelPrinterIO;
import com.quadaza.welltrax.cognitive.util.BitmapConvertor;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType;
import com.quadaza.welltrax.print.brother.common.MsgDialog;
import com.quadaza.welltrax.print.brother.common.MsgHandle;
import com.quadaza.welltrax.print.brother.printprocess.ImagePrint;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.rtu.RTUCEActivity;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;
import com.quadaza.welltrax.stationlog.ContainerActivity;
import com.quadaza.welltrax.storage.StorageType;
import com.quadaza.welltrax.storage.WelltraxStorage;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.ImageUtils;
import com.quadaza.welltrax.utility.Utils;

import com.quadaza.welltrax.utility.dynamic.DynamicFormFieldPrintUtil;
import com.zebra.android.comm.BluetoothPrinterConnection;
import com.zebra.android.printer.GraphicsUtil;
import com.zebra.android.printer.ZebraPrinter;
import com.zebra.android.printer.ZebraPrinterFactory;
import honeywell.connection.ConnectionBase;
import honeywell.connection.Connection_Bluetooth;
import honeywell.printer.DocumentEZ;
import honeywell.printer.DocumentLP;
import honeywell.printer.ParametersEZ;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import org.json.JSONException;
import org.json.JSONObject;
import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicFormatType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.dynamic.model.fields.CustomComponentType;
import quadaza.com.globalutilities.dynamic.model.fields.CustomDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.LabelDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.SwitchFormDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.rtu.model.RTU;
import quadaza.com.globalutilities.rtu.model.RtuDTO;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;
import quadaza.com.globalutilities.ticket.model.ThirdPartyTicketFields;
import quadaza.com.globalutilities.utils.CommonUtils;

public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

    public static final String TAG = "PrintDynamic";
    /**
     * Built once by createIntentFilter and holding only the print-finished action, so
     * PrintActivityReceiver sees no other broadcasts when registerPrintActivityReceiver registers
     * it with this filter.
     */
    public static final IntentFilter INTENT_FILTER = createIntentFilter();
    private Gson gson;

    private String sourceType;
    private String signature;

    protected DynamicTicket ticketPickUp;
    protected DynamicTicket ticketDropOff;

    private Driver driver;
    private Company company;
    private Schedule schedule;
    private DynamicLoad dynamicLoad;
    private StationLog stationLog;
    private DatabaseModifyDAO databaseModifyDAO;
    private ScheduleEntry scheduleEntry;
    /**
     * Index into the schedule's entry list, read from the "scheduleEntryIndex" extra by
     * populateLoadValues. It stays -1 for the inspection, station log and RTU flows, which never
     * look up a schedule entry.
     */
    private int scheduleEntryIndex = -1;
    /**
     * Indexes of the pick-up and drop-off tickets being printed. initTicketPickup and
     * initTicketDropOff read ticketPickUp and ticketDropOff at these indexes, and
     * printSplitOrFinish moves them forward between prints. The -1 that printSplitOrFinish sets is
     * raised back to 0 before initTicketPickup runs.
     */
    private int currentPickUpSplit = 0;
    private int currentDropOffSplit = 0;
    /**
     * Shared retry counter. onCreate counts the first COGNITIVE open, onError gives up when the
     * count reaches 5, and printZebra retries only while it is below 1. It is only ever
     * incremented, so the count carries over from one split ticket to the next.
     */
    private int connectionAttempts = 0;
    /**
     * Template variables. Keys match the names between "${" and "}##" in the asset layout, and
     * values hold the raw text that variableInput HTML-encodes when it substitutes them. Each
     * initializer creates a new map, and printSplitOrFinish clears it before rebuilding a split.
     */
    private HashMap<String, String> variableMap;
    private String logoPath;
    private boolean isLeft;
    // Number of copies to print
    private int mPrintCopies = 1;
    private Bundle extras;
    /**
     * Bitmap of the rendered layoutHtml. The PrintAsycTask render callback and printBrother's
     * callback set it; printZebra, printCitizen and the Brother print path read it and skip
     * printing when it is null.
     */
    private Bitmap ticketImage = null;
    //Logo Asset
    private String logoHeaderPath;
    private WebView webView;
    /**
     * Static, so the value from the last onCreate stays until the next one. onCreate sets it to
     * 150 for a three-inch printer or 200 otherwise, then subtracts 5 for the CITIZEN brand,
     * giving 145 or 195.
     */
    private static int fourthWidth = 200;

    /**
     * Read from the printer preferences in onCreate and passed to every HtmlPrinter created here,
     * so it affects the bitmap produced for all image-based brands.
     */
    private boolean isThreeInch = false;
    /**
     * Set to true in onCreate; printZebra checks it before calling finish once its single
     * reconnect attempt is used up.
     */
    private boolean isAlive;

    /**
     * Whole template as one string. populateFromTxtFile appends the asset to it, and every later
     * step rewrites it with String.replace. It must be reset to "" before a new template is read,
     * as onCreate and printSplitOrFinish do.
     */
    private String layoutHtml;
    protected String textLine;

    private Handler mHandler;
    ProgressDialog dialog;

    public BluetoothPort bluetoothPort;

    private LabelPrinter cognitivePrinter;
    private LabelPrinterIO cognitiveLabelPrinter;
    /**
     * Label geometry for the COGNITIVE brand. maxCognitiveY is the height passed to each addHeader
     * call, yValue is the running vertical position for the next text line, and leftYValue is
     * folded into yValue before the legal statement is drawn.
     */
    private int maxCognitiveY = 2200;
    private int yValue = 0;
    private int rightYValue = 0;
    private int leftYValue = 0;
    /**
     * Spacing step reused by addGhettoRiggedDatamaxBox as the horizontal distance between boxes.
     */
    int yValueIncrease = 31;
    /**
     * Set by onConnected and cleared by onDisconnected. While it is true, openCognitiveConnection
     * does nothing, so a retry never opens a second printer over a live connection.
     */
    private boolean isConnectionOpen = false;

    /**
     * Citizen request thread that connectCitizen starts when none is alive; onDestroy interrupts
     * it and drops the reference.
     */
    public Thread hThread;

    private DocumentEZ datamaxPrinterText;

    private DocumentLP datamaxPrinterImage;

    private ParametersEZ datamaxBold;
    private ParametersEZ datamaxSubtitle;
    private boolean useDatamaxTextFlow = false; //there are two apis for datamax -- one is text based the other is image based
    /**
     * Placeholder until initializeAndPrint copies the text document's bytes into it for each
     * Datamax copy.
     */
    private byte[] datamaxPrintData = {0};

    /**
     * Opened in onCreate for the DATAMAX brand using the stored printer address, and closed in
     * onDestroy. It stays null when createClient throws.
     */
    private ConnectionBase datamaxConn = null;

    private MsgHandle brotherHandle;
    private MsgDialog brotherDialog;
    /**
     * Used by brother print. brotherPrint is null with other printers
     */
    private ImagePrint brotherPrint = null;

    /**
     * Created by the inspection, inspection history, station log and RTU initializers.
     * initializeInspectionHistory adds the vehicle that is not printed plus "odometer";
     * initializeInspectionValues adds the driver id label.
     */
    private ArrayList<String> exclusionKeys = null;
    private ArrayList<String> boldedVariableList = null;

    /**
     * Default brand until onCreate reads the configured one. The brand decides the connection set
     * up in onCreate and the print path taken in printConfirm and renderAndPrint.
     */
    private PrinterType.Brand printerType = PrinterType.Brand.ZEBRA;

    String prefix = "";

    protected int odometer;

    /**
     * Guard for the WebChromeClient callbacks. Progress can report 100 more than once per load,
     * and this flag lets only the first report schedule printConfirm. printSplitOrFinish sets it
     * back to false so the next split's page load can print.
     */
    private boolean printCalled = false;

    protected Tank tank;

    /**
     * Copies already sent by initializeAndPrint. The loop test printCounter++ < mPrintCopies
     * starts from the current value: from 0 with 2 copies it sends at 0 and 1, then stops when 2 <
     * 2 fails.
     */
    int printCounter = 0;

    /**
     * Seconds that SleepDialog waits after a Citizen print before moving on. It starts at 10, load
     * flows add 9, and onCreate multiplies by the copy count, so two copies of a load ticket wait
     * (10 + 9) × 2 = 38 seconds.
     */
    private int printTimeDelay = 10;
    /**
     * Suffix of an "acct_" drawable name checked in populateHeaderOther; printSplitOrFinish clears
     * it before rebuilding.
     */
    private String accountLogo = ""; //logo of specific account

    /**
     * Copied from the ticket account's show-times flag in initTicketPickup and initTicketDropOff.
     * When true, date-time variables get the full formatted date and time; otherwise they get only
     * the date. A ticket without an account leaves the previous value in place.
     */
    private boolean showPickupTime;
    private boolean showDropOffTime;

    /**
     * Schedule-entry stops whose ids match the current tickets' site ids, chosen in
     * initializeLoadVariables. Each defaults to the first stop of its list when no ticket site id
     * matches.
     */
    private PickUp pickUp = null;
    private DropOff dropOff = null;

	/**
	 * -1 until a pick-up site is chosen. The pick-up search compares stop site ids against it.
	 */
    //variables for multisplit and unit positions
    private int currentPickUpSiteId = -1;


    /**
     * HTML fragments for the load template's # placeholders. populateDynamic appends to them and
     * populateFromHtml substitutes them. printSplitOrFinish empties them before each rebuild;
     * otherwise one split's rows would appear again on the next.
     */
    private String dynamicPickupHtml = "";
    private String dynamicDropoffHtml = "";
    private String dynamicDropOffTicketNumberHtml = "";
    private String dynamicPickUpAddressHtml = "";
    private String dynamicDropOffAddressHtml = "";
    private String dynamicPilotPickupHtml = "";
    /**
     * Replaces #DRIVERIMG in the template. It is set only in the layout-filename and
     * company/account marker cases of initializeLoadVariables.
     */
    private String driverSignatureImagesHtml = "";
    private String driverSignatureImagePath = "";


    /**
     * Absolute paths of signature images found on disk, left empty when the file is missing.
     * populateSignatures inserts them into the template and shows each signature label only when
     * the matching path is set.
     */
    private String pickupDriverSignature = "";
    private String dropoffDriverSignature = "";
    private String pickupWitnessSignature = "";
    private String dropoffWitnessSignature = "";

    /**
     * Left and right column HTML for the station log ticket section and the RTU section. The
     * ticket pair and the open/close pair are joined into dynamicHtmlTicket and
     * dynamicHtmlOpenClose.
     */
    private String dynamicLeftHtmlTickect = "";
    private String dynamicRightHtmlTicket = "";

    private String dynamicLeftHtmlOpenClose = "";
    private String dynamicRightHtmlOpenClose = "";

    private String dynamicHtmlTicket = "";
    private String dynamicHtmlOpenClose = "";

    /**
     * Station log pick-up and drop-off locations, replaced from preferences in onCreate for the
     * stationLog flow; getTank searches their tanks.
     */
    StationLogLocation stationLogLocation = new StationLogLocation();
    /**
     * Replaced from the RTU preference JSON in onCreate; these defaults apply only when that
     * branch is not taken.
     */
    private RTU rtu = new RTU();
    private RtuDTO rtuDTO = new RtuDTO();
    /**
     * Registered in onCreate and unregistered in onDestroy; the print-finished broadcast it
     * receives advances to the next split.
     */
    private PrintActivityReceiver printActivityReceiver = new PrintActivityReceiver();

    /**
     * Sets up one print run. It reads the source type and copy count from the intent extras,
     * prepares the brand-specific connection and fills variableMap through the initializer for the
     * source type. It then either opens the COGNITIVE connection or builds the HTML page whose
     * load triggers printing. The extras bundle and its "sourceType" string must be present, since
     * both are dereferenced without checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        isThreeInch = SharedPref.getBoolean(SharedPrefType.PRINTER, SharedPrefType.PrintType.THREE_INCH_PRINTER);
        isAlive = true;
        if(isThreeInch) {
            fourthWidth = 150;
        }
        else {
            fourthWidth = 200;
        }
        gson = new Gson();
        databaseModifyDAO = new DatabaseModifyDAO();

        extras = getIntent().getExtras();
        sourceType = extras.getString("sourceType");
        signature = extras.getString("signature");
        setContentView(R.layout.printdynamic);
        layoutHtml = "";

        driver = (Driver) SharedPref.getObject(SharedPrefType.DRIVER, SharedPrefType.DriverType.OBJECT, Driver.class);
        company = (Company) SharedPref.getObject(SharedPrefType.COMPANY, SharedPrefType.CompanyType.COMPANY, Company.class);
        printerType = Utils.getCurrentPrinterBrand();
        // Bundle.getInt returns 0 for a missing "copies" key. With 0 copies the print loops send
        // nothing and printTimeDelay becomes 0.
        mPrintCopies = extras.getInt("copies");

        // CITIZEN narrows fourthWidth and takes the shared BluetoothPort. BROTHER builds its
        // dialog, message handler and ImagePrint, passing the copy count to ImagePrint.
        if(printerType == PrinterType.Brand.CITIZEN){
            fourthWidth -= 5;
            bluetoothPort = BluetoothPort.getInstance();
        }else if(printerType == PrinterType.Brand.BROTHER){
            brotherDialog = new MsgDialog(this, new MsgDialog.OnMsgDialogListener() {
                @Override
                public void onProgress(String str) {

                }

                @Override
                public void onCompleted() {
                    // For Brother prints, completion comes back through this dialog listener
                    // rather than through PrintAsycTask. This listener advances to the next split,
                    // one second after the printer reports done.
                    new Handler().postDelayed(
                            () -> PrintDynamic.this.printSplitOrFinish(), 1000);
                }

                @Override
                public void onError(String str) {

                }
            });
            brotherHandle = new MsgHandle(this, brotherDialog);
            brotherPrint = new ImagePrint(this, brotherHandle, brotherDialog, mPrintCopies);
            // The adapter may be null on a device without Bluetooth; getBrotherBluetoothAdapter
            // only asks the user to enable it and does not wait.
            BluetoothAdapter mAdapter = getBrotherBluetoothAdapter();
            brotherPrint.setBluetoothAdapter(mAdapter);
        }

        // Each branch creates variableMap and loads the data for one source type. Any value other
        // than the five named here is treated as a load ticket.
        if(sourceType.equals("inspection")) {
            initializeInspectionValues();
            // The inspection page shows only the driver signature, so the company header, second
            // signature block and witness signature are hidden and the first label is renamed.
            findViewById(R.id.companyHeader).setVisibility(View.GONE);
            findViewById(R.id.secondSignatures).setVisibility(View.GONE);
            findViewById(R.id.witnessSignature1).setVisibility(View.GONE);
            TextView primarySignatureText = (TextView) findViewById(R.id.signatureOneText);
            primarySignatureText.setText("Driver Signature:");
        }
        else if(sourceType.equals("trailerHistory")) {
            initializeInspectionHistory(false);
        }
        else if(sourceType.equals("truckHistory")) {
            initializeInspectionHistory(true);
        }
        else if(sourceType.equals("stationLog")) {
            stationLogLocation = (StationLogLocation) SharedPref.getObject(SharedPrefType.STATION_LOG, SharedPrefType.StationLogType.STATION_LOG_PICK_UP_DROP_OFF, StationLogLocation.class);
            initializeStationLog();
        }
        else if(sourceType.equals("rtu")) {
            // The RTU flow needs the RTU JSON saved in preferences. Without it the activity toasts
            // and calls finish, but onCreate still runs to its end.
            if(SharedPref.getString(SharedPrefType.RTU, SharedPrefType.RTUType.RTU_DATA) != null){
                rtuDTO = gson.fromJson(SharedPref.getString(SharedPrefType.RTU, SharedPrefType.RTUType.RTU_DATA), RtuDTO.class);
                rtu = rtuDTO.getRtu();
                initializeRTU();
            }else {
                Utils.toastHandler("Error loading RTU DATA - please try again", this);
                finish();
            }
        }
        else {
            // Load flows wait longer in SleepDialog: 10 + 9 = 19 seconds per copy.
            printTimeDelay = printTimeDelay + 9;
            populateLoadValues();
            initializeLoadVariables();
        }

        // For example, 3 copies of an inspection give 10 × 3 = 30 seconds.
        printTimeDelay = printTimeDelay * mPrintCopies; //multiply the delay by copies

        // Registered before any printing starts, so a print-finished broadcast sent during this
        // run reaches printSplitOrFinish.
        registerPrintActivityReceiver();
        if(printerType == PrinterType.Brand.DATAMAX){
            // With useDatamaxTextFlow at its initial false, the DocumentLP branch runs and the
            // text-flow document and its parameters stay null.
            if(useDatamaxTextFlow) {
                //use the datamax textflow api
                datamaxPrinterText = new DocumentEZ("MF204");
                datamaxBold = new ParametersEZ();
                datamaxBold.setIsBold(true);
                datamaxSubtitle = new ParametersEZ();
                datamaxSubtitle.setIsBold(true);
                datamaxSubtitle.setAlignment(ParametersEZ.Alignment.Center);
            }else {
                //use the dmx image api
                datamaxPrinterImage = new DocumentLP("!");
            }
            try {
                // Looper.prepare throws if the thread already has a looper, so it is called only
                // when none is present.
                if(Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // Connection failures are only logged; printing then continues along the normal
                // path with datamaxConn possibly unopened.
                datamaxConn = Connection_Bluetooth.createClient(SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_ADDRESS));
                datamaxConn.open();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The COGNITIVE brand draws its label directly instead of rendering HTML, so printing
        // starts from onConnected once the connection opens. Every other brand builds the HTML
        // page now, and the page load starts printing.
        if(printerType == PrinterType.Brand.COGNITIVE) {
            connectionAttempts++;
            openCognitiveConnection();
        }
        else {
            // The station log setting is checked before the source type, so when it is on it
            // selects the station log page even for the "rtu" source.
            if(SharedPref.getBoolean(SharedPrefType.SETTING, SharedPrefType.SettingType.STATION_LOG)) {
                populateFromHtmlStationLog();
            }
            else if(sourceType.equals("rtu")) {
                populateFromHtmlRTU();
            }
            else {
                populateFromHtml();
            }
        }
    }

    /**
     * Returns the default adapter, or null on a device without Bluetooth. A disabled adapter
     * triggers the system enable request as a new task, but the adapter is returned at once
     * without waiting for the user's answer.
     */
    BluetoothAdapter getBrotherBluetoothAdapter() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter != null) {
            if (!mAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(enableBtIntent);

            }
        }
        return mAdapter;
    }
    /**
     * Creates a fresh printer object of the model chosen here for each attempt and registers this
     * activity as its listener, so onConnected, onError and onDisconnected report the outcome.
     * Exceptions from openPrinter are only logged; retries come from onError.
     */
    private void openCognitiveConnection() {
        if(!isConnectionOpen) {
            cognitivePrinter = (LabelPrinter) PrinterFactory.getPrinter(PrinterModel.DLXi);
            cognitivePrinter.setConnectionListener(this);

            try {
                cognitivePrinter.openPrinter(DevType.BLUETOOTH, SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_ADDRESS));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the dynamic field whose internal tag name matches the given tag
     *
     * @param tagName        Tag name to look for
     * @param dynamicFields Dynamic field list
     * @return Matching dynamic field, or null if none matches
     */
    protected DynamicField getFieldByTag(String tagName, List<DynamicField> dynamicFields) {
        // Fields without a tag are skipped. With duplicate tags, the first field in list order is
        // returned.
        for (DynamicField df : dynamicFields) {
            if (df.getInternalTagName() != null) {
                if (df.getInternalTagName().equals(tagName))
                    return df;
            }
        }
        return null;
    }


    /**
     * Draws a row of boxes with the Datamax text API: a line, then numberOfBoxes bracket strings
     * stepped by yValueIncrease, then a closing line. For xStart 100 and 3 boxes the lines start
     * at 69 and 164 and the boxes at 95, 126 and 157, drawn 10 above verticalLineY. Errors are
     * only logged.
     */
    private void addGhettoRiggedDatamaxBox(int numberOfBoxes, int verticalLineY, int xStart, boolean isShortLine) {
        String lines = (isShortLine) ? "________________" : "_______________________________________________________";
        String box = (isShortLine) ? "[                ]" : "[                                                       ]";

        try {
            datamaxPrinterText.writeText(lines, xStart - yValueIncrease, verticalLineY, datamaxBold);
            for(int j = 0; j < numberOfBoxes; j++) {
                datamaxPrinterText.writeText(box,  (j * yValueIncrease) + xStart - 5, verticalLineY - 10, datamaxBold);
                System.out.println("DATAMAXRIG " + (j));
            }

            datamaxPrinterText.writeText(lines, xStart + 2 + (1 * yValueIncrease * (numberOfBoxes - 1)), verticalLineY, datamaxBold);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Finds the first company document whose type is "COMPANY_LOGO_300_100" and returns its file
     * in the image storage directory. It throws when the company has no documents or none has that
     * type. It does not check that the file exists.
     */
    private File getCompanyLogoFile() throws Exception {
        List<Document> documentList = company.getDocumentList();
        if (Utils.isListEmpty(documentList)) {
            throw new Exception("Company document list can't be null or empty");
        }
        //find the company logo among the company documents
        Document logoDocument = null;
        for (Document document : documentList) {
            if (document.getDocumentType().equals("COMPANY_LOGO_300_100")) {
                logoDocument = document;
                break;
            }
        }
        if (logoDocument == null) {
            throw new Exception("Document can't be null");
        }
        File imageDirectory = WelltraxStorage.getInstance().getDirectoryByType(StorageType.IMAGE);
        File logoFile = new File(imageDirectory, logoDocument.getSavedImageFileNameForMobile());
        Log.d("PrintDynamic", "Company logo: " + logoFile.getPath());
        return logoFile;
    }

    /**
     * Starts a COGNITIVE label with the company logo and address block, or writes the address with
     * the Datamax text API. It always adds 150 to yValue, even when the logo cannot be loaded, so
     * the lines below leave room for it.
     */
    private void printHeader() {
        if(printerType == PrinterType.Brand.COGNITIVE) {
            if(cognitiveLabelPrinter == null) {
                cognitiveLabelPrinter = new LabelPrinterIO();
            }

            // Cleared because cognitiveLabelPrinter may still hold a previous label's commands.
            cognitiveLabelPrinter.clearBuffer();
            cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.ASCII, 0, 100, maxCognitiveY, 1);
        }

        //prints the header logo
        try {
            File logoPath = getCompanyLogoFile();
            if (!Utils.isStringEmpty(logoPath.getPath())) {
                // The logo is scaled to 300 × 150 pixels regardless of its aspect ratio, then
                // converted to monochrome.
                Bitmap barcodePNG = ImageUtils.getInstance().getBitmapFromStoragePath(logoPath.getPath());
                // Scale the imported image
                Bitmap bm = Bitmap.createScaledBitmap(barcodePNG, 300, 150, false);
                BitmapConvertor convertor = new BitmapConvertor();
                byte[] data = convertor.getMonochromeBitmap(bm);
                // When the monochrome conversion returns null, the raw file bytes are sent
                // instead. A failed read leaves the unread part of that array at zero.
                if(data == null) {
                    data = new byte[(int)logoPath.length()];
                    try {
                        BufferedInputStream buf = new BufferedInputStream(new FileInputStream(logoPath));
                        buf.read(data, 0, data.length);
                        buf.close();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // Each graphic is followed by a REUSE header with the same height.
                if(printerType == PrinterType.Brand.COGNITIVE) {
                    cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 5, 5, data);
                    cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        yValue += 150;

        if(printerType == PrinterType.Brand.COGNITIVE) {

            // Address lines sit at x 305, right of the 300-pixel logo, on rows 20, 50 and 80.
            cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 20, company.getName());
            cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 50, company.getStreetLine1() + ",");
            cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 80, company.getCity() + ", " + company.getState() + " " + company.getZip5());


            // A phone value of at most 14 characters fits after the label on row 110. A longer
            // value moves to its own row at 135 and pushes yValue down 25 more.
            if (company.getPhone2() != null) {
                cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 110, "EMERGENCY CONTACT: " + (company.getPhone2().length() <= 14 ? company.getPhone2() : ""));
                if (company.getPhone2().length() > 14) {
                    cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 135, company.getPhone2());
                    yValue = yValue + 25;
                }
            }
        }
        else if(printerType == PrinterType.Brand.DATAMAX) {
            // Only the text-flow Datamax document gets these lines; the image document gets
            // nothing here.
            if(useDatamaxTextFlow) {
                try {

                    datamaxPrinterText.writeText(company.getName(), 20, 305);
                    datamaxPrinterText.writeText(company.getStreetLine1() + ",", 50, 305);
                    datamaxPrinterText.writeText(company.getCity() + ", " + company.getState() + " " + company.getZip5(), 80, 305);

                    datamaxPrinterText.writeText("EMERGENCY CONTACT: " + company.getPhone2(), 110, 305);
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }



    private void populateFromTxtFile() {
        System.out.println("STEP 2");
        try {
            // Chooses the template asset: rtuHtml.txt for RTU, the station log template when that
            // setting is on, and otherwise the pick-up account's report filename, or
            // dynamicHtmlPrint.html when the account has none. With no company the name stays
            // empty. A name that is not bundled falls back to the default through the IOException
            // handler.
            String htmlFileName = "";
            if(sourceType.equals("rtu")) {
                htmlFileName = "rtuHtml.txt";
            } else if(SharedPref.getBoolean(SharedPrefType.SETTING, SharedPrefType.SettingType.STATION_LOG)) {
                htmlFileName = "stationLogDynamicTicketHtml.txt";

            } else if(!CommonUtils.isStringEmpty(company)) {
                //use the account's specific html print layout
                htmlFileName = scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename() != null ? scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename() : "dynamicHtmlPrint.html";
            }
            InputStream is;
            try {
                is = getAssets().open(htmlFileName);
            } catch (IOException e) {
                // a layout that is not bundled falls back to the default dynamic layout
                Log.e(TAG, "Layout asset not found: " + htmlFileName, e);
                is = getAssets().open("dynamicHtmlPrint.html");
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String mLine;
            // readLine drops line terminators and the lines are joined directly, so the template
            // becomes one line and a word ending one line runs into the first word of the next.
            // The text is appended to layoutHtml, whose earlier content must already be cleared.
            while ((mLine = reader.readLine()) != null) {
                layoutHtml = layoutHtml + mLine;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts only to the print-finished action it was registered for; each such broadcast advances
     * to the next split or finishes the activity.
     */
    public class PrintActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive( final Context context, Intent intent ) {
            String action = intent.getAction();
            if( action.equals("com.quadaza.welltrax.main.PRINT_IS_FINISHED_ACTION")) {
                printSplitOrFinish();
            }
        }
    }

    /**
     * Builds the RTU page: read the template, set the company header values, substitute ${...}##
     * variables, then add the RTU field section and signatures. populateSignatures gets false, so
     * the legal statement placeholder is emptied.
     */
    private void populateFromHtmlRTU() {
        populateFromTxtFile();

        populateHeaderOther();

        // Each pass takes the text from the first "${" to the first "}##" and replaces every copy
        // of it with its value; for "${company_name}##" the key is "company_name". The first "}##"
        // in the string must close the first "${", or substring throws.
        while (layoutHtml.indexOf("${") >= 0) {
            String temp = layoutHtml.substring(layoutHtml.indexOf("${"), layoutHtml.indexOf("}##") + 3);
            layoutHtml = layoutHtml.replace(temp, variableInput(temp));
        }
        populateDynamicRTU();


        layoutHtml = layoutHtml.replace("#DYNAMICTICKETREPLACE", this.dynamicHtmlTicket);

        populateSignatures(false);

        System.out.println("STEP 9 -- Show Report");


        webView = (WebView) findViewById(R.id.webViewDynamic);

        // Printing starts from the page load. Once progress reaches 100 and printCalled is still
        // false, printConfirm runs one second later through a Handler.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                System.out.println("DYNPRNT PROGRESS " + progress);
                if (progress >= 100) {
                    if (!printCalled) {
                        printCalled = true;

                        new Handler().postDelayed(() -> printConfirm(), 1000);
                    }
                }
            }
        });

        // The client is set before loading so that this load's progress callbacks reach it.
        setupWebView();

        System.out.println("THISONEHERE  " + layoutHtml);

    }

    /**
     * Builds the station log page with the same steps as the RTU page. It places a ticket section
     * and an open/close section into their two placeholders and leaves out the legal statement.
     */
    private void populateFromHtmlStationLog() {
        populateFromTxtFile();

        populateHeaderOther();

        while (layoutHtml.indexOf("${") >= 0) {
            String temp = layoutHtml.substring(layoutHtml.indexOf("${"), layoutHtml.indexOf("}##") + 3);
            layoutHtml = layoutHtml.replace(temp, variableInput(temp));
        }
        populateDynamicStationLog();

        layoutHtml = layoutHtml.replace("#DYNAMICTICKETREPLACE", this.dynamicHtmlTicket);
        layoutHtml = layoutHtml.replace("#DYNAMICOPENCLOSEREPLACE", this.dynamicHtmlOpenClose);

        populateSignatures(false);

        System.out.println("STEP 9 -- Show Report");


        webView = (WebView) findViewById(R.id.webViewDynamic);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                System.out.println("DYNPRNT PROGRESS " + progress);
                if (progress >= 100) {
                    if (!printCalled) {
                        printCalled = true;

                        new Handler().postDelayed(() -> printConfirm(), 1000);
                    }
                }
            }
        });

        setupWebView();

        System.out.println("THISONEHERE  " + layoutHtml);

    }

    /**
     * Builds the load ticket page, and the order matters. populateHeader fills the company
     * variables before the ${...}## loop reads them. populateDynamic runs after the template is in
     * layoutHtml, because some of its steps replace placeholders in layoutHtml directly.
     */
    private void populateFromHtml() {
        populateFromTxtFile();

        populateHeader();

        while (layoutHtml.indexOf("${") >= 0) {
            String temp = layoutHtml.substring(layoutHtml.indexOf("${"), layoutHtml.indexOf("}##") + 3);
            layoutHtml = layoutHtml.replace(temp, variableInput(temp));
        }
        populateDynamic();

        // Each stop's hide flag turns its #DISPLAY_ placeholder into an inline hidden style. With
        // no matched stop, the placeholder is left in the page.
        if (pickUp != null){
            if (pickUp.getIsSkipLocationOnTablet()) {
                layoutHtml = layoutHtml.replace("#DISPLAY_PICKUP", "style=\"display: none\"");
            } else {
                layoutHtml = layoutHtml.replace("#DISPLAY_PICKUP", "");
            }
        }

        if  (dropOff != null){
            if (dropOff.getIsSkipLocationOnTablet()) {
                layoutHtml = layoutHtml.replace("#DISPLAY_DROP_OFF", "style=\"display: none\"");
            } else {
                layoutHtml = layoutHtml.replace("#DISPLAY_DROP_OFF", "");
            }
        }


        // Each fragment is empty unless populateDynamic built it, so an unused section disappears
        // from the page.
        layoutHtml = layoutHtml.replace("#DYNAMICPICKUPREPLACE", this.dynamicPickupHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICDROPOFFREPLACE", this.dynamicDropoffHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICDROPOFFTICKETNUMBERREPLACE", this.dynamicDropOffTicketNumberHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICPICKUPADDRESSREPLACE", this.dynamicPickUpAddressHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICDROPOFFADDRESSREPLACE", this.dynamicDropOffAddressHtml);
        layoutHtml = layoutHtml.replace("#DYNAMICPILOTPICKUPREPLACE", this.dynamicPilotPickupHtml);
        if (layoutHtml.contains("#DRIVERIMG")) {
            layoutHtml = layoutHtml.replace("#DRIVERIMG", this.driverSignatureImagesHtml);
        }

        // true keeps the company legal statement on load tickets.
        populateSignatures(true);

        System.out.println("STEP 9 " + this.dynamicPickupHtml);

        webView = (WebView) findViewById(R.id.webViewDynamic);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                System.out.println("DYNPRNT PROGRESS " + progress);
                if (progress >= 100) {
                    if (!printCalled) {
                        printCalled = true;

                        new Handler().postDelayed(() -> printConfirm(), 1000);
                    }
                }
            }
        });

        setupWebView();

        System.out.println("THISONEHERE  " + layoutHtml);

    }

    /**
     * Fills the signature image placeholders with the stored absolute paths, then sets each
     * signature label only when its path is non-empty. The legal statement appears only when
     * staticTicket is true and the company has one. The placeholder spelling "#LEGALSTATAMENT"
     * must match the template.
     */
    private void populateSignatures(boolean staticTicket) {
        layoutHtml = layoutHtml.replace("#PUDRIVERSSIGNATURE", this.pickupDriverSignature);
        layoutHtml = layoutHtml.replace("#PUWITNESSSIGNATURE", this.pickupWitnessSignature);
        layoutHtml = layoutHtml.replace("#DODRIVERSSIGNATURE", this.dropoffDriverSignature);
        layoutHtml = layoutHtml.replace("#DOWITNESSSIGNATURE", this.dropoffWitnessSignature);

        if (!Utils.isStringEmpty(pickupDriverSignature)) {
            layoutHtml = layoutHtml.replace("#PUDSLABEL", this.getString(R.string.signature));
        } else {
            layoutHtml = layoutHtml.replace("#PUDSLABEL", "");
        }

        if (!Utils.isStringEmpty(dropoffDriverSignature)) {
            layoutHtml = layoutHtml.replace("#DODSLABEL", this.getString(R.string.signature));
        } else {
            layoutHtml = layoutHtml.replace("#DODSLABEL", "");
        }

        if (!Utils.isStringEmpty(pickupWitnessSignature)) {
            layoutHtml = layoutHtml.replace("#PUWSLABEL", this.getString(R.string.Witness_Signature));
        } else {
            layoutHtml = layoutHtml.replace("#PUWSLABEL", "");
        }

        if (!Utils.isStringEmpty(dropoffWitnessSignature)) {
            layoutHtml = layoutHtml.replace("#DOWSLABEL", this.getString(R.string.Witness_Signature));
        } else {
            layoutHtml = layoutHtml.replace("#DOWSLABEL", "");
        }

        if (company != null && company.getRunTicketLegalStatement() != null && staticTicket) {
            layoutHtml = layoutHtml.replace("#LEGALSTATAMENT", company.getRunTicketLegalStatement());
        } else {
            layoutHtml = layoutHtml.replace("#LEGALSTATAMENT", "");
        }
    }

    private void setupWebView() {

        // 0 asks the WebView for its default scale.
        webView.setInitialScale(0);

        // JavaScript and DOM storage are enabled for template scripts, and automatic image loading
        // displays the logo and signature images.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);

        webView.getSettings().setDisplayZoomControls(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setTextZoom(100);

        // File access, including from file URLs, lets the page load logos and signature images by
        // absolute file path, since the base URL points into the asset folder.
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        // The asset base URL makes relative references in the template, such as the footer logo,
        // resolve to bundled assets.
        webView.loadDataWithBaseURL("file:///android_asset/", layoutHtml, "text/html", "UTF-8", null);
    }

    private void populateDynamic() {
        // The pick-up section needs dynamic values on the current split and a stop that is not
        // hidden on the tablet. pickUp must be set here, since its flag is read without a null
        // check.
        if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
            boolean printRun = false;
            if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                printRun = true;
            }
            printRun = printRun && !pickUp.getIsSkipLocationOnTablet();
            if (printRun) {
                dynamicPickupHtml += "<section> <div class=\"sectionHeader\"><h3>PICK UP</h3></div>";
                if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                    dynamicPickupHtml += populateDynamicFields(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues());
                }
                dynamicPickupHtml += " </section>";
            }
        }

        // The drop-off section depends only on the current drop-off split having values; the
        // stop's hide flag is not checked here.
        if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
            boolean printRun = false;
            if (!Utils.isListEmpty(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues())) {
                printRun = true;
            }
            if (printRun) {
                dynamicDropoffHtml += "<section> <div class=\"sectionHeader\"><h3>DROP OFF</h3></div>";
                if (!Utils.isListEmpty(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues())) {
                    dynamicDropoffHtml += populateDynamicFields(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues());
                }
                dynamicDropoffHtml += " </section>";
            }
        }

        // A "Drop Ticket #s" row appears only when there is more than one drop-off ticket and the
        // stop is shown. Empty ticket numbers are left out, so tickets "A1", "" and "A2" list only
        // A1 and A2.
        if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
            if (dynamicLoad.getDropOffList().size() > 1 && !dropOff.getIsSkipLocationOnTablet()) {
                ArrayList<String> dts = new ArrayList<String>();
                for (DynamicTicket dt : dynamicLoad.getDropOffList()) {
                    if (!Utils.isStringEmpty(dt.getTicketNumber())) {
                        dts.add(dt.getTicketNumber());
                    }
                }
                dynamicDropOffTicketNumberHtml += "<div class=\"divRow\">";
                dynamicDropOffTicketNumberHtml += "<div class=\"divLabel\">Drop Ticket #s:</div>";
                dynamicDropOffTicketNumberHtml += "<div class=\"divField\">";
                dynamicDropOffTicketNumberHtml += TextUtils.htmlEncode(Utils.arrayToString(dts.toArray(), ",", false));
                dynamicDropOffTicketNumberHtml += "</div></div>";
            }
        }

        // The ticket's site contact takes precedence over the stop contact. With neither, the row
        // shows an empty address.
        if (this.company.getIsShowPickUpAddressOnRunTicket()) {
            String pickup = pickUp != null && pickUp.getContact() != null ? formatAddress(pickUp.getContact(), ", ") : "";
            pickup = ticketPickUp != null && ticketPickUp.getSiteContact() != null ? formatAddress(ticketPickUp.getSiteContact(), ", ") : pickup;
            dynamicPickUpAddressHtml += "<div class=\"divRow\">";
            dynamicPickUpAddressHtml += "<div class=\"divLabel\"><strong>PickUp Address:</strong></div>";
            dynamicPickUpAddressHtml += "<div class=\"divField divFieldWrap\">" + TextUtils.htmlEncode(pickup) + "</div>";
            dynamicPickUpAddressHtml += "</div>";
        }


        // The stop's drop-off address is used only when the company shows drop-off info at
        // pick-up; a drop-off ticket's site contact still overrides it.
        if (this.company.getIsShowDropOffAddressOnRunTicket()) {
            String dropoff = "";
            if (this.company.getIsShowDropOffInfoOnRunTicketAtPickUp()) {
                dropoff = dropOff != null && dropOff.getContact() != null ? formatAddress(dropOff.getContact(), ", ") : "";
            }
            dropoff = ticketDropOff != null && ticketDropOff.getSiteContact() != null ? formatAddress(ticketDropOff.getSiteContact(), ", ") : dropoff;
            dynamicDropOffAddressHtml += "<div class=\"divRow\">";
            dynamicDropOffAddressHtml += "<div class=\"divLabel\"><strong>Drop Off Address:</strong></div>";
            dynamicDropOffAddressHtml += "<div class=\"divField divFieldWrap\">" + TextUtils.htmlEncode(dropoff) + "</div>";
            dynamicDropOffAddressHtml += "</div>";
        }

        // When the pick-up account's layout filename, uppercased with whitespace removed, contains
        // the first marker tested here, the current pick-up fields are also rendered into
        // dynamicPilotPickupHtml.
        if (scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename() != null && Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename().toUpperCase()).indexOf("PILOT") >= 0) {
            if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
                boolean printRun = false;
                if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                    printRun = true;
                }
                if (printRun) {
                    if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                        dynamicPilotPickupHtml += populateDynamicFields(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues());
                    }
                }
            }
        }

        // With the second marker, the template places each field by id.
        // populateDynamicFieldsPlains fills "#_ID_<id>_#" placeholders for the pick-up and
        // drop-off fields, and any left over are then blanked, for example "#_ID_42_#" when there
        // is no field 42.
        if (scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename() != null && Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename().toUpperCase()).indexOf("PLAINS") >= 0) {
            if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
                boolean printRun = false;
                if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                    printRun = true;
                }
                if (printRun) {
                    if (!Utils.isListEmpty(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues())) {
                        populateDynamicFieldsPlains(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues());
                    }
                }
            }
            if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
                boolean printRun = false;
                if (!Utils.isListEmpty(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues())) {
                    printRun = true;
                }
                if (printRun) {
                    if (!Utils.isListEmpty(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues())) {
                        populateDynamicFieldsPlains(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues());
                    }
                }
            }

            // Blank out any field placeholders left unfilled
            layoutHtml = layoutHtml.replaceAll("(#_ID_[0-9]*_#)", "&nbsp");
        }


    }

    /**
     * Replaces every "#_ID_<id>_#" in layoutHtml with that field's cell, so field 17 fills
     * "#_ID_17_#". The cell is built as a right-column cell.
     */
    private void populateDynamicFieldsPlains(ArrayList<DynamicField> list) {
        for (DynamicField dF : list) {

            String toPut = populateEachDynamicField(dF, false, true);
            String stringID = "#_ID_" + dF.getId() + "_#";
            layoutHtml = layoutHtml.replace(stringID, toPut);
        }
    }

    /**
     * Only the left column receives rows, since populateDyanamicFieldRTUData writes only to the
     * left string; the right column div stays empty.
     */
    private void populateDynamicRTU() {
        if (!Utils.isListEmpty(rtu.getDynamicFields())) {
            dynamicHtmlTicket += "<section> <div class=\"sectionHeader\"><h3>RTU DATA</h3></div>";
            dynamicLeftHtmlTickect += "<div class=\"divLeftColumn\">";
            dynamicRightHtmlTicket += "<div class=\"divRightColumn\">";
            populateDyanamicFieldRTUData();
            dynamicLeftHtmlTickect += "</div>";
            dynamicRightHtmlTicket += "</div> ";
            dynamicHtmlTicket += dynamicLeftHtmlTickect;
            dynamicHtmlTicket += dynamicRightHtmlTicket;
            dynamicHtmlTicket += " </section>";
        }
    }

    /**
     * Builds the ticket section and the open/close section, each only when its data has dynamic
     * fields. Field rows go into the left or right column strings, which are then appended inside
     * the section.
     */
    private void populateDynamicStationLog() {

        // TICKET

        if (stationLog.getTicket() != null && !Utils.isListEmpty(stationLog.getTicket().getDynamicFields())) {

            dynamicHtmlTicket += "<section> <div class=\"sectionHeader\"><h3>TICKET DATA</h3></div>";

            dynamicLeftHtmlTickect += "<div class=\"divLeftColumn\">";

            dynamicRightHtmlTicket += "<div class=\"divRightColumn\">";

            // The layout is looked up by the ticket's layout id; with no matching layout, nothing
            // is added between the column divs.
            populateDynamicFieldTicketOpenClose(stationLog.getTicket().getDynamicFields(), getDynamicFormLayout(stationLog.getTicket().getLayoutId()), true);

            dynamicLeftHtmlTickect += "</div>";

            dynamicRightHtmlTicket += "</div>";

            dynamicHtmlTicket += dynamicLeftHtmlTickect;

            dynamicHtmlTicket += dynamicRightHtmlTicket;

            dynamicHtmlTicket += " </section>";
        }

        // OPEN/CLOSE

        if (stationLog.getOpenClose() != null && !Utils.isListEmpty(stationLog.getOpenClose().getDynamicFields())) {

            dynamicHtmlOpenClose += "<div class=\"divSpace\"></div><section> <div class=\"sectionHeader\"><h3>OPEN/CLOSE</h3></div>";

            dynamicLeftHtmlOpenClose += "<div class=\"divLeftColumn\">";

            dynamicRightHtmlOpenClose += "<div class=\"divRightColumn\">";

            populateDynamicFieldTicketOpenClose(stationLog.getOpenClose().getDynamicFields(), getDynamicFormLayout(stationLog.getOpenClose().getLayoutId()), false);

            dynamicLeftHtmlOpenClose += "</div>";

            dynamicRightHtmlOpenClose += "</div>";

            dynamicHtmlOpenClose += dynamicLeftHtmlOpenClose;

            dynamicHtmlOpenClose += dynamicRightHtmlOpenClose;

            dynamicHtmlOpenClose += " </section>";
        }
    }

    /**
     * Rows follow the order of the static RTU form layout, which must already be loaded. Each
     * layout field prints the first RTU value with the same field id. Values that Gson parsed as
     * maps print their "date" and "time" entries joined by a space.
     */
    private void populateDyanamicFieldRTUData() {
        for (int j = 0; j < RTUCEActivity.dynamicFormLayout.getFields().size(); j++) {
            DynamicFormField formField = RTUCEActivity.dynamicFormLayout.getFields().get(j);
            for (int k = 0; k < rtu.getDynamicFields().size(); k++) {
                if (formField.getFieldId() == rtu.getDynamicFields().get(k).getFieldId()) {
                    String value = "";
                    if (rtu.getDynamicFields().get(k).getValue() instanceof LinkedTreeMap) {
                        LinkedTreeMap<String, Object> dateValue = (LinkedTreeMap) rtu.getDynamicFields().get(k).getValue();
                        value = dateValue.get("date").toString() + " " + dateValue.get("time").toString();
                    } else {
                        value = rtu.getDynamicFields().get(k).getValue().toString();
                    }

                    dynamicLeftHtmlTickect += "<div class=\"divRow\">";

                    String dynamicHtml = "<div class=\"divLabel\">" + htmlText(formField.getLabel()) + "</div>" +
                            "  <div class=\"divField divFieldWrap\">" + htmlText(value) + "</div>" +
                            "  </div> ";

                    dynamicLeftHtmlTickect += dynamicHtml;
                    break;
                }
            }
        }
    }

    /**
     * Walks the layout fields in order and prints each one that has a value with the same field
     * id, so the layout decides both which values print and in what order. Column 1 fields go to
     * the left strings. A switch field with a value also prints the layout its value selects,
     * searching the same value list.
     */
    private void populateDynamicFieldTicketOpenClose(List<quadaza.com.globalutilities.dynamic.model.entity.DynamicField> dynamicFields, DynamicFormLayout dynamicFormLayout, boolean isTicket) {
        if (dynamicFormLayout == null) {
            return;
        }

        for (int j = 0; j < dynamicFormLayout.getFields().size(); j++) {
            DynamicFormField formField = dynamicFormLayout.getFields().get(j);
            for (int k = 0; k < dynamicFields.size(); k++) {
                if (formField.getFieldId() == dynamicFields.get(k).getFieldId()) {
                    // Column 1 goes to the left column, any other to the right one
                    if (isTicket) {
                        populateEachDynamicFieldTicket(dynamicFields.get(k), formField, formField.getColumn() == 1);
                    } else {
                        populateEachDynamicFieldOpenClose(dynamicFields.get(k), formField, formField.getColumn() == 1);
                    }

                    if (formField instanceof SwitchFormDynamicFormField && !CommonUtils.isStringEmpty(dynamicFields.get(k).getValue())) {
                        SwitchFormDynamicFormField.SwitchValue switchValue = SwitchFormDynamicFormField.jsonToOption(
                                dynamicFields.get(k).getValue().toString()
                        );

                        if (switchValue != null) {
                            populateDynamicFieldTicketOpenClose(
                                    dynamicFields,
                                    getDynamicFormLayout(switchValue.getLayoutFormId()),
                                    isTicket
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * When isRigth is true the row goes to the left column strings. Tank components store JSON
     * under "nameValuePairs": a manual entry prints its "value" as typed; otherwise the value is a
     * tank id that getTank turns into a tank number. Label fields print with an empty value.
     */
    private void populateEachDynamicFieldTicket(quadaza.com.globalutilities.dynamic.model.entity.DynamicField dynamicField, DynamicFormField
            formField, boolean isRigth) {
        String value = "";

        if (formField instanceof CustomDynamicFormField) {
            if (((CustomDynamicFormField) formField)
                    .getTag().toString().equalsIgnoreCase(CustomComponentType.TANK.toString())) {

                JSONObject jobject = convertValue(dynamicField.getValue());

                if (jobject != null) try {
                    // Requires a boolean "manual" key. getBoolean throws JSONException otherwise,
                    // which is logged and leaves the value empty.
                    if (jobject.getBoolean("manual")) {
                        if (!CommonUtils.isStringEmpty(jobject.get("value"))) {
                            value = jobject.get("value").toString();
                        }
                    } else {
                        if (!CommonUtils.isStringEmpty(jobject.get("value"))) {
                            value = getTank(Double.parseDouble(jobject.get("value").toString()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            if (!(formField instanceof LabelDynamicFormField)) {
                value = DynamicFormFieldPrintUtil.getFieldValueRepresentation(
                        formField,
                        dynamicField
                );
            }
        }

        if (isRigth) {

            dynamicLeftHtmlTickect += "<div class=\"divRow\">";
        } else {
            dynamicRightHtmlTicket += "<div class=\"divRow\">";
        }


        String dynamicHtml = "<div class=\"divLabel\">" + htmlText(formField.getLabel()) + "</div>" +
                "  <div class=\"divField divFieldWrap\">" + htmlText(value) + "</div>" +
                "  </div> ";

        if (isRigth) {
            dynamicLeftHtmlTickect += dynamicHtml;
        } else {
            dynamicRightHtmlTicket += dynamicHtml;
        }
    }

    private void populateEachDynamicFieldOpenClose(quadaza.com.globalutilities.dynamic.model.entity.DynamicField dynamicField, DynamicFormField
            formField, boolean isRigth) {

        String value = "";

        // Works like the ticket variant with three differences: label fields go through the
        // general formatter, "value" is read without an emptiness check, and the label text is
        // hidden when the form field's label is not visible.
        if (formField instanceof CustomDynamicFormField) {
            if (((CustomDynamicFormField) formField)
                    .getTag().toString().equalsIgnoreCase(CustomComponentType.TANK.toString())) {
                JSONObject jobject = convertValue(dynamicField.getValue());

                if (jobject != null) try {

                    if (jobject.getBoolean("manual")) {
                        value = jobject.get("value").toString();
                    } else {
                        value = getTank(Double.parseDouble(jobject.get("value").toString()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            value = DynamicFormFieldPrintUtil.getFieldValueRepresentation(formField, dynamicField);
        }

        if (isRigth) {
            dynamicLeftHtmlOpenClose += "<div class=\"divRow\">";
        } else {
            dynamicRightHtmlOpenClose += "<div class=\"divRow\">";
        }

        String dynamicHtml = "";
        dynamicHtml += "<div class=\"divLabel\">" + (formField.isLabelVisible() ? htmlText(formField.getLabel()) : "") + "</div>" +
                "  <div class=\"divField divFieldWrap\">" + htmlText(value) + "</div>" +
                "  </div> ";

        if (isRigth) {
            dynamicLeftHtmlOpenClose += dynamicHtml;
        } else {
            dynamicRightHtmlOpenClose += dynamicHtml;
        }
    }

    private static String htmlText(Object text) {
        // String.valueOf turns null into the text "null", so a null value prints that word,
        // HTML-encoded.
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * Returns the object under "nameValuePairs". With no value, or if parsing fails, it returns
     * null. If only that key is missing, it returns the outer object unchanged.
     */
    public JSONObject convertValue(Object value) {
        if (value == null) return null;
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(value.toString());

            jobj = jobj.getJSONObject("nameValuePairs");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    /**
     * Linear search of the static CommonActivity layout list. It returns null when no id matches,
     * which the callers treat as nothing to print.
     */
    private DynamicFormLayout getDynamicFormLayout(Long formId) {
        DynamicFormLayout dynamicFormLayout = null;

        for (int i = 0; i < CommonActivity.formLayoutList.size(); i++) {
            if (formId == CommonActivity.formLayoutList.get(i).getId()) {
                dynamicFormLayout = CommonActivity.formLayoutList.get(i);
                break;
            }
        }
        return dynamicFormLayout;
    }

    /**
     * Looks in the station log's pick-up or drop-off locations, depending on the ticket's pick-up
     * flag, for the ticket's location, then for a tank whose id equals value; for example, 12.0
     * matches id 12. It returns null when nothing matches. A later location with the same id can
     * overwrite an earlier match.
     */
    public String getTank(double value) {


        List<StationItem> listLoc = new ArrayList<StationItem>();
        if(stationLog.getTicket().getPickup()){
            listLoc.addAll(stationLogLocation.getPickups());
        } else{
            listLoc.addAll(stationLogLocation.getDropoffs());
        }

        String tank = null;

        for (int i = 0; i < listLoc.size(); i++) {

            if (listLoc.get(i).getId().equals(stationLog.getTicket().getLocationId())) {

                for (int j = 0; j < listLoc.get(i).getTanks().size(); j++) {
                    if (value ==listLoc.get(i).getTanks().get(j).getId()) {
                        tank = listLoc.get(i).getTanks().get(j).getTankNumber();
                        break;
                    }
                }
            }

        }

        return tank;

    }

    /**
     * Builds the pick-up or drop-off field rows for a load ticket. A first pass sets flags and
     * fills the product and receipt placeholders. Then either the fixed tank layout (when tank and
     * netBarrels tags are both present) or the list order assigns fields to the left and right
     * columns, and the columns are emitted row by row. A company/account marker pair replaces the
     * result with a table.
     */
    private String populateDynamicFields(ArrayList<DynamicField> dynamicList) {
        ArrayList<DynamicField> dynamicLeftSide = new ArrayList<>();
        ArrayList<DynamicField> dynamicRightSide = new ArrayList<>();
        ArrayList<DynamicField> dynamicPilotList = new ArrayList<>();

        String ticketResult = "";
        boolean isLeft = true;

        boolean tankFound = false;
        boolean netBarrelsFound = false;
        // Stays an empty field unless the first pass finds a CUSTOM_ODOMETER field.
        DynamicField odometerField = new DynamicField();
        boolean isLact = false;

        // Names are uppercased with whitespace removed so the marker checks below match regardless
        // of spacing and case.
        String companyNameStr = Utils.removeWhiteSpace(company.getName().toUpperCase());
        String vendorNameStr = Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase());

        // String.replace replaces every copy, so only the first CUSTOM_PRODUCT or CUSTOM_RECEIPT
        // field has any effect; later ones find the placeholders already gone.
        for (DynamicField theDynamicField : dynamicList) {
            if (theDynamicField.getInternalTagName() != null &&
                    theDynamicField.getInternalTagName().equals("tank")) {
                tankFound = true;
            }
            else if (theDynamicField.getInternalTagName() != null &&
                    theDynamicField.getInternalTagName().equals("gaugeType") &&
                    theDynamicField.getStringValue().equals("LACT")) {
                isLact = true;
            }
            else if (theDynamicField.getInternalTagName() != null &&
                    theDynamicField.getInternalTagName().equals("netBarrels")) {
                netBarrelsFound = true;
            }
            if (theDynamicField.getType() == DynamicFieldType.CUSTOM_PRODUCT) {
                if (ticketPickUp != null &&
                        ticketPickUp.getProductType() != null &&
                        !theDynamicField.getIsDoNotPrintOnRunTicket()) {
                    String customProductResult = "<div class=\"divLabel\">Product Type:</div><div class=\"divField divFieldForceWrap\">" +
                            ticketPickUp.getProductType() + "</div>";
                    layoutHtml = layoutHtml.replace("#PRODUCT_TYPE", customProductResult);
                } else {
                    layoutHtml = layoutHtml.replace("#PRODUCT_TYPE", "");
                }
            }
            if (theDynamicField.getType() == DynamicFieldType.CUSTOM_RECEIPT) {
                if (ticketPickUp != null &&
                        ticketPickUp.getReceiptNumber() != null &&
                        !theDynamicField.getIsDoNotPrintOnRunTicket()) {
                    String customReceiptResult = "<div class=\"divLabel\">PU Receipt #:</div><div class=\"divField divFieldWrap\">" +
                            ticketPickUp.getReceiptNumber() + "</div>";
                    layoutHtml = layoutHtml.replace("#PU_RECEIPT", customReceiptResult);
                } else {
                    layoutHtml = layoutHtml.replace("#PU_RECEIPT", "");
                }
                if (ticketDropOff != null &&
                        ticketDropOff.getReceiptNumber() != null &&
                        !theDynamicField.getIsDoNotPrintOnRunTicket()) {
                    String customPUReceiptResult = "<div class=\"divLabel\">DO Receipt #:</div><div class=\"divField divFieldWrap\">" +
                            ticketDropOff.getReceiptNumber() + "</div>";
                    layoutHtml = layoutHtml.replace("#DO_RECEIPT", customPUReceiptResult);
                } else {
                    layoutHtml = layoutHtml.replace("#DO_RECEIPT", "");
                }
            }
            if (theDynamicField.getType() != null &&
                    theDynamicField.getType() == DynamicFieldType.CUSTOM_ODOMETER) {
                odometerField = theDynamicField;
            }
        }

        // Fixed layout: rows come from the tag lists below instead of list order. Every tag not
        // skipped for the gauge type must exist in dynamicList, since the field is used without a
        // null check.
        if (tankFound && netBarrelsFound) {
            String[] leftSideDynamicFields = new String[]{"gaugeType", "tank", "CF", "startMeter", "endMeter", "topGauge", "customTopGaugeGrossBarrel", "bottomGauge", "customBottomGaugeGrossBarrel", "grossBarrels", "netBarrels", "gsv", "bottomHeight", "odometer"};
            String[] rightSideDynamicFields = new String[]{"bsnw", "topTemp", "bottomTemp", "observedTemp", "avgLineTemp", "observedGravity", "correctedGravity", "sealOffNo", "sealOffTime", "sealOnNo", "sealOnTime"};
            String[] pilotDynamicFields = new String[]{"customerBOL", "runTicket", "replaceJobID", "tankSize", "h2s", "bottomHeight",
                    "gaugeType", "topGauge", "topTemp", "observedBarrelsT", "standardBarrelsT", "observedGravity", "observedTemp",
                    "bottomGauge", "bottomTemp", "observedBarrelsB", "standardBarrelsB", "bsnw", "correctedGravity",
                    "sealOffNo", "sealOffTime", "grossBarrels", "gsv", "netBarrels", "sealOnNo", "sealOnTime",
                    "reject", "rejectReason", "rejectNotes", "startMeter", "endMeter", "CF",
                    "demurrage", "demurrageReason", "demurrageNotes", "diverted", "divertedReason", "grindout", "splitLoad", "splitDriver",
                    "deliveryBol", "meterFactor", "unloadDemurrage", "unloadDemurrageItem", "unloadDemurrageReason", "grossBarrels2", "netBarrels2"};

            Tank tankUsed;
            // The ticket tank is matched in the stop's tank list by number, or by id when it has
            // no number; the index returned by the helper is used directly.
            if (ticketPickUp.getTank().getTankNumber() != null) {
                tankUsed = pickUp.getTanksList().get(Utils.findTankInTankListByTankNumber(pickUp.getTanksList(), ticketPickUp.getTank().getTankNumber()));
            } else {
                tankUsed = pickUp.getTanksList().get(Utils.findTankInTankListByTankidAndTankNumber(pickUp.getTanksList(), new Tank(ticketPickUp.getTank().getId())));
            }

            // Both columns open with the load status and, for rejected loads, the reject reason.
            dynamicLeftSide.add(new DynamicField(getString(R.string.load_status), DynamicFieldType.TEXT, ticketPickUp.getIsAccepted() ? "ACCEPT" : "REJECT"));
            dynamicRightSide.add(new DynamicField(getString(R.string.reject_reason), DynamicFieldType.TEXT, !ticketPickUp.getIsAccepted() && ticketPickUp.getRejectReason() != null ? ticketPickUp.getRejectReason().toString() : ""));

            // LACT readings skip the gauge rows, and other gauge types skip the meter and
            // correction-factor rows.
            for (int i = 0; i < leftSideDynamicFields.length; i++) {
                if (isLact && (leftSideDynamicFields[i].equals("topGauge") || leftSideDynamicFields[i].equals("bottomGauge") || leftSideDynamicFields[i].equals("customBottomGaugeGrossBarrel") || leftSideDynamicFields[i].equals("customTopGaugeGrossBarrel"))) {
                    continue;
                }
                if (!isLact && (leftSideDynamicFields[i].equals("startMeter") || leftSideDynamicFields[i].equals("endMeter") || leftSideDynamicFields[i].equals("CF"))) {
                    continue;
                }
                DynamicField theDynamicField = getFieldByTag(leftSideDynamicFields[i], dynamicList);
                if (leftSideDynamicFields[i].equals("CF")) {
                    theDynamicField.setFieldName(getString(R.string.corr_factor));
                } else if (leftSideDynamicFields[i].equals("grossBarrels")) {
                    theDynamicField.setFieldName(getString(R.string.est_gross_barrels));
                } else if (leftSideDynamicFields[i].equals("netBarrels")) {
                    theDynamicField.setFieldName(getString(R.string.est_net_barrels));
                } else if (leftSideDynamicFields[i].equals("gsv")) {
                    theDynamicField.setFieldName(getString(R.string.est_gsv));
                } else if (leftSideDynamicFields[i].equals("tank")) {
                    theDynamicField.setStringValue(tankUsed.getTankNumber());
                }
                dynamicLeftSide.add(theDynamicField);
                // After the tank row come its capacity and, except for LACT, its barrels per inch,
                // or "STRAPPED" when a strap table exists.
                if (leftSideDynamicFields[i].equals("tank")) {
                    dynamicLeftSide.add(new DynamicField(getString(R.string.tank_capacity), DynamicFieldType.TEXT, String.valueOf(tankUsed.getCapacity())));
                    if (!isLact) {
                        dynamicLeftSide.add(new DynamicField(getString(R.string.tank_bpi), DynamicFieldType.TEXT, tankUsed.getTankStrapList() != null ? "STRAPPED" : String.valueOf(tankUsed.getBarrelsPerInch())));
                    }
                }
                // The odometer row is followed by the CUSTOM_ODOMETER field kept from the first
                // pass.
                if (leftSideDynamicFields[i].equals("odometer")) {
                    dynamicLeftSide.add(odometerField);
                }
            }
            for (int i = 0; i < rightSideDynamicFields.length; i++) {
                if (isLact && (rightSideDynamicFields[i].equals("topTemp") || rightSideDynamicFields[i].equals("bottomTemp"))) {
                    continue;
                }
                if (!isLact && (rightSideDynamicFields[i].equals("avgLineTemp"))) {
                    continue;
                }
                DynamicField theDynamicField = getFieldByTag(rightSideDynamicFields[i], dynamicList);
                if (rightSideDynamicFields[i].equals("topTemp")) {
                    theDynamicField.setFieldName(getString(R.string.top_temp));
                } else if (rightSideDynamicFields[i].equals("bottomTemp")) {
                    theDynamicField.setFieldName(getString(R.string.bottom_temp));
                } else if (rightSideDynamicFields[i].equals("observedTemp")) {
                    theDynamicField.setFieldName(getString(R.string.observer_temp));
                }
                dynamicRightSide.add(theDynamicField);
            }

            // For the company/account marker pair, every tag in the third list produces a row.
            // Existing fields are renamed by pilotDynamicField; missing ones are built by
            // pilotNonDynamicField from the ticket and tank.
            if ((companyNameStr.indexOf("PINNACLE") >= 0) && (vendorNameStr.indexOf("PILOT") >= 0)) {
                for (int i = 0; i < pilotDynamicFields.length; i++) {
                    DynamicField theDynamicField = getFieldByTag(pilotDynamicFields[i], dynamicList);
                    DynamicField pilotDynamicField = new DynamicField();
                    if (theDynamicField != null) {
                        pilotDynamicField = pilotDynamicField(theDynamicField, pilotDynamicFields[i]);
                    } else {
                        pilotDynamicField = pilotNonDynamicField(pilotDynamicField, pilotDynamicFields[i], dynamicList, tankUsed);
                    }
                    dynamicPilotList.add(pilotDynamicField);
                }
            }
        } else {
            // List order: fields go to the left column until one with DIV_VERTICAL format appears.
            // That field stays on its side and all later ones go right. Do-not-print fields still
            // set the split point, since the format check sits outside the print check.
            for (DynamicField theDynamicField : dynamicList) {
                if (!theDynamicField.getIsDoNotPrintOnRunTicket()) {
                    if (theDynamicField.getType() == DynamicFieldType.CUSTOM_PRODUCT) {
                        continue;
                    }
                    if (theDynamicField.getType() == DynamicFieldType.CUSTOM_RECEIPT) {
                        continue;
                    }
                    // A dependency form becomes a table appended to ticketResult at once, so every
                    // table comes before all column rows, which are added after this loop.
                    if (theDynamicField.getType() == DynamicFieldType.DEPENDENCY_FORM) {
                        StringBuilder depHtmlString = new StringBuilder();
                        depHtmlString.append("<div id=\"ticketTableDiv\" >");
                        depHtmlString.append("<table id=\"ticketTable\">");
                        depHtmlString.append("<thead>");
                        depHtmlString.append("<tr>");
                        // The header row is built from the visible fields of the first inner row
                        // only.
                        if (!Utils.isListEmpty(theDynamicField.getInnerDynamicFieldList())) {
                            // header cells come from the first row only
                            for (ArrayList<DynamicField> dynamicRows : theDynamicField.getInnerDynamicFieldList()) {
                                for (DynamicField dynamicFieldHeader : dynamicRows) {
                                    if (!dynamicFieldHeader.getIsDoNotPrintOnRunTicket()) {
                                        depHtmlString.append("<th>");
                                        depHtmlString.append(dynamicFieldHeader.getFieldName());
                                        depHtmlString.append("</th>");
                                    }
                                }
                                depHtmlString.append("</tr></thead>");
                                break;
                            }
                        }
                        if (!Utils.isListEmpty(theDynamicField.getInnerDynamicFieldList())) {
                            for (ArrayList<DynamicField> dynamicRows : theDynamicField.getInnerDynamicFieldList()) {
                                depHtmlString.append("<tr>");
                                for (DynamicField dynamicInnerFields : dynamicRows) {
                                    if (!dynamicInnerFields.getIsDoNotPrintOnRunTicket()) {
                                        depHtmlString.append("<td>");
                                        depHtmlString.append(getDynamicValue(dynamicInnerFields));
                                        depHtmlString.append("</td>");
                                    }
                                }
                                depHtmlString.append("</tr>");
                            }
                            depHtmlString.append("</table>");
                            depHtmlString.append("</div>");
                        }
                        // With no inner rows, the table markup built above is dropped and nothing
                        // is emitted.
                        if (Utils.isListEmpty(theDynamicField.getInnerDynamicFieldList())) {
                            depHtmlString = new StringBuilder("");
                        }
                        ticketResult += depHtmlString.toString();
                    } else if (isLeft) {
                        dynamicLeftSide.add(theDynamicField);
                        // endMeterReading is followed by a computed meter volume, end minus start
                        // rounded to two places by Utils.round: 1250.5 and 1000.25 give 250.25.
                        // Either reading without a number gives an empty value, and
                        // startMeterReading must exist as a field.
                        if (theDynamicField.getInternalTagName() != null &&
                                theDynamicField.getInternalTagName().equals("endMeterReading")) {
                            String meterVolumeValues = getFieldByTag("endMeterReading", dynamicList).getNumValue() != null && getFieldByTag("startMeterReading", dynamicList).getNumValue() != null ?
                                    String.valueOf(Utils.round(getFieldByTag("endMeterReading", dynamicList).getNumValue().doubleValue() - getFieldByTag("startMeterReading", dynamicList).getNumValue().doubleValue(), 2)) : "";
                            dynamicLeftSide.add(new DynamicField(getString(R.string.metter_volume), DynamicFieldType.TEXT, meterVolumeValues));
                        }
                    } else {
                        dynamicRightSide.add(theDynamicField);
                    }
                }

                if (theDynamicField.getFormatChange() == DynamicFormatType.DIV_VERTICAL) {
                    isLeft = false;
                }
            }
        }

        // Each row pairs index i of both columns, and the shorter side gets empty cells. With 3
        // left fields and 1 right field, rows 2 and 3 have an empty right cell.
        int iMax = Math.max(dynamicLeftSide.size(), dynamicRightSide.size());
        for (int i = 0; i < iMax; i++) {

            if (i < dynamicLeftSide.size()) {
                ticketResult += populateEachDynamicField(dynamicLeftSide.get(i), true, false);
            } else {
                ticketResult += populateEachDynamicField(null, true, false);
            }

            if (i < dynamicRightSide.size()) {
                ticketResult += populateEachDynamicField(dynamicRightSide.get(i), false, false);
            } else {
                ticketResult += populateEachDynamicField(null, false, false);
            }
        }
        // For the marker pair, the column rows built above are discarded. Only the tank header and
        // the table are returned, or "" without a pick-up ticket.
        if ((companyNameStr.indexOf("PINNACLE") >= 0) && (vendorNameStr.indexOf("PILOT") >= 0)) {
            if (ticketPickUp != null) {
                boolean isProduct = findPrintingAvailableForField("product_type");
                String pilotTicketResult = "<div>Tank #: " + ticketPickUp.getTank().getTankNumber() + "</div>";
                pilotTicketResult += "<div>Tank Size: " + ticketPickUp.getTank().getCapacity() + "</div>";

                if (isProduct) {
                    pilotTicketResult += "<div>" + Utils.safeString(ticketPickUp.getProductType() != null ? ticketPickUp.getProductType().toString() : "") + "</div>";
                }
                pilotTicketResult += "<table width=\"75%\"> ";
                for (int i = 0; i < dynamicPilotList.size(); i++) {
                    pilotTicketResult += "<tr>";
                    DynamicField dynamicField = dynamicPilotList.get(i);
                    // Each row holds the field name, a dotted leader and the cell HTML from
                    // populateEachDynamicField.
                    pilotTicketResult += "<td>" + dynamicField.getFieldName() + "</td>" + " <td>...........</td> <td>" + populateEachDynamicField(dynamicPilotList.get(i), false, true) + "</td>";
                    pilotTicketResult += "</tr> ";
                }
                pilotTicketResult += " </table>";
                ticketResult = pilotTicketResult;
            } else {
                ticketResult = "";
            }
        }
        return ticketResult;
    }

    /**
     * A field prints unless the pick-up ticket has a field with this tag marked do-not-print.
     * ticketPickUp must be set.
     */
    private boolean findPrintingAvailableForField(String tagName) {
        boolean canPrintField = true;
        DynamicField theDynamicField = getFieldByTag(tagName, ticketPickUp.getDynamicValues());
        if (theDynamicField != null) {
            canPrintField = !theDynamicField.getIsDoNotPrintOnRunTicket();
        }

        return canPrintField;
    }

    /**
     * Called from onConnected. For the COGNITIVE brand it draws the header, the wrapped legal
     * statement, the signature labels and image, sends every copy and then advances. For other
     * brands it hands over to printConfirm.
     */
    private void initializeAndPrint() {
        if (printerType == PrinterType.Brand.COGNITIVE ||
                printerType == PrinterType.Brand.DATAMAX && useDatamaxTextFlow) {
            printHeader();
        }

        if (printerType == PrinterType.Brand.COGNITIVE ||
                printerType == PrinterType.Brand.DATAMAX && useDatamaxTextFlow) {

            try {
                // Any height collected in leftYValue moves into yValue before the legal text is
                // placed.
                yValue += leftYValue;
                leftYValue = 0;

                if (!CommonUtils.isStringEmpty(company.getRunTicketLegalStatement())) {
                    // Html.fromHtml strips the markup, so only plain text is printed.
                    String strLegal = String.valueOf(Html.fromHtml(company.getRunTicketLegalStatement()));
                    while (!CommonUtils.isStringEmpty(strLegal)) {
                        // Lines hold at most 80 characters and break at the last space at or
                        // before index 80; the remainder keeps that space. A 100-character text
                        // whose last such space is at 78 prints 78 characters, then 22. The scan
                        // needs a space within the first 81 characters.
                        int legalStrCharLimit = 80;
                        if (strLegal.length() > legalStrCharLimit) {
                            // wrap at the last space within the character limit
                            int counterInt = legalStrCharLimit;
                            while (strLegal.charAt(counterInt) != ' ') {
                                counterInt--;
                            }
                            if (printerType == PrinterType.Brand.COGNITIVE) {
                                cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_6, 1, LabelPrinterIO.Rotation.R0, 1, 1, 10, yValue + 30, strLegal.length() > counterInt ? strLegal.substring(0, counterInt) : strLegal);
                            } else if (printerType == PrinterType.Brand.DATAMAX) {
                                datamaxPrinterText.writeText(strLegal.length() > counterInt ? strLegal.substring(0, counterInt) : strLegal, yValue + 30, 10);
                            }
                            strLegal = strLegal.substring(counterInt);
                            yValue += 25;
                        } else {
                            // the remainder fits on one line
                            if (printerType == PrinterType.Brand.COGNITIVE) {
                                cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_6, 1, LabelPrinterIO.Rotation.R0, 1, 1, 10, yValue + 30, strLegal);
                            } else if (printerType == PrinterType.Brand.DATAMAX) {
                                datamaxPrinterText.writeText(strLegal, yValue + 30, 10);
                            }
                            yValue += 25;
                            strLegal = null;
                        }
                    }
                }
                // The two signature labels at x 10 and 405 put pick-up and drop-off signatures
                // side by side; the Datamax path moves them down a further 25.
                yValue += 25;

                if (printerType == PrinterType.Brand.COGNITIVE) {
                    cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 10, yValue, "Signature:");
                    cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 405, yValue, "Signature:");
                } else if (printerType == PrinterType.Brand.DATAMAX) {
                    yValue += 25;
                    datamaxPrinterText.writeText("Signature:", yValue, 10);
                    datamaxPrinterText.writeText("Signature:", yValue, 405);
                }
                yValue += 30;
                // The driver signature file name comes from Utils with no driver argument. When
                // the file exists it is scaled to 300 × 50 and drawn at x 5, and again at x 400
                // when there is a drop-off ticket.
                File signatureFile = new File(Utils.generateDriverSignatureFileName());

                if (printerType == PrinterType.Brand.COGNITIVE) {
                    if (signatureFile.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(signatureFile.getAbsolutePath());
                        Bitmap alBitmap = Bitmap.createScaledBitmap(bitmap, 300, 50, false);
                        byte[] outputData = new BitmapConvertor().getMonochromeBitmap(alBitmap);

                        cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 5, yValue, outputData);
                        cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
                        if (ticketDropOff != null) {
                            cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 400, yValue, outputData);
                            cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
                        }
                    }
                    // addEnd closes the label before sending. Each copy after the first waits 5
                    // seconds.
                    cognitiveLabelPrinter.addEnd();
                    System.out.println("COGCHECK1");
                    while (printCounter++ < mPrintCopies) {
                        // wait before printing another copy
                        if (printCounter > 1) {
                            Thread.sleep(5000);
                        }
                        System.out.println("COGCHECK2");
                        cognitivePrinter.sendCommand(cognitiveLabelPrinter);
                        System.out.println("COGCHECK3");
                    }

                    // The buffer is cleared and released so the next print starts from a new
                    // LabelPrinterIO created in printHeader.
                    cognitiveLabelPrinter.clearBuffer();
                    cognitiveLabelPrinter = null;
                } else if (printerType == PrinterType.Brand.DATAMAX) {
                    // The Datamax document is sent in 1024-byte chunks with 100 ms pauses, so 2500
                    // bytes go out as 1024, 1024 and 452. Each copy rereads the document data.
                    yValue += 320;
                    datamaxPrinterText.writeText(" ", yValue, 10);
                    int remainingBytes, totalBytes, bytesToWrite, offset, iteration = 1;
                    try {
                        while (printCounter++ < mPrintCopies) {
                            datamaxPrintData = datamaxPrinterText.getDocumentData();
                            totalBytes = datamaxPrintData.length;
                            bytesToWrite = 1024;
                            offset = 0;
                            remainingBytes = totalBytes;
                            System.out.println("DATAMAXTEST TOTALBYTES" + totalBytes);
                            do {
                                if (remainingBytes < bytesToWrite) {
                                    bytesToWrite = remainingBytes;
                                }
                                System.out.println("DATAMAXTEST remainingBytes" + remainingBytes);
                                System.out.println("DATAMAXTEST bytesToWrite" + bytesToWrite);
                                datamaxConn.write(datamaxPrintData, offset, bytesToWrite);
                                offset += bytesToWrite;
                                remainingBytes -= bytesToWrite;
                                Thread.sleep(100);
                                System.out.println("DATAMAXTEST ACTUALLYTRYINGTOWRITE" + iteration);
                                iteration++;
                            }
                            while (offset < totalBytes);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                System.out.println("COMMAND ERROR " + e.getMessage());
            }


            // Runs whether or not sending failed, since errors above are only logged.
            printSplitOrFinish();

        } else {
            printConfirm();
        }
    }

    private static int convertInchToQuaterInch(double value) {
        // Takes the hundredths of the fractional inch and integer-divides by 25: 10.75 gives 75,
        // which is 3 quarters; 10.24 gives 0.
        return ((int) ((value * 100) % 100)) / 25;
    }

    /**
     * For 150.5: 150.5 / 12 truncates to 12 feet, 150.5 % 12 is 6.5 and truncates to 6 inches, the
     * .5 gives 2 quarters for the fraction helper, and "(150.5in)" is appended.
     */
    private static String formatInchToString(double value) {
        String formattedString = "";

        int feet = (int) (value / 12);
        formattedString += String.valueOf(feet) + "ft ";

        int inches = (int) (value % 12);
        formattedString += String.valueOf(inches) + "in ";

        formattedString += Utils.formatQuaterInchtoFraction(convertInchToQuaterInch(value)) + " in";

        formattedString += " (" + value + "in)";

        return formattedString;
    }

    /**
     * Returns "" for a null contact. The ZIP part is "zip5 - zip4" when both exist and zip5 alone
     * when zip4 is empty. Street lines, city, state and ZIP are joined with the separator by the
     * Utils helper.
     */
    public static String formatAddress(Contact contact, String separator) {
        String zip4 = "";

        if (contact == null) {
            return "";
        } else {
            if (!Utils.isStringEmpty(contact.getZip5())) {
                if (!Utils.isStringEmpty(contact.getZip4()))
                    zip4 = contact.getZip5() + " - " + contact.getZip4();
                else
                    zip4 = contact.getZip5();
            }

            ArrayList<String> list = new ArrayList<>();
            list.addAll(Arrays.asList(contact.getStreetLine1(), contact.getStreetLine2(), contact.getStreetLine3(), contact.getCity(), contact.getState(), zip4));


            return Utils.arrayListToString(list, separator, false);
        }
    }

    /**
     * Feet are truncated and inches keep their decimals, so 150.5 gives "12'" then "6.5\"".
     */
    private static String formatInchToFeetString(double value) {
        String formattedString = "";

        int feet = ((int) value) / 12;
        formattedString += String.valueOf(feet) + "'";

        double inches = value % 12;
        formattedString += String.valueOf(inches) + "\"";

        return formattedString;
    }

    /**
     * Returns one label-and-value cell. A left cell opens a row and its left column. A right cell
     * opens only its column and closes one extra div, which ends the row the left cell opened, so
     * callers must emit left, then right. A null or do-not-print field gets no value.
     */
    private String populateEachDynamicField(DynamicField eachDyanmicFeild, boolean isLeftColumn, boolean isDynamicTableExist) {
        StringBuilder html = new StringBuilder();

        String dynamicValueStr = "";

		if (eachDyanmicFeild != null && !eachDyanmicFeild.getIsDoNotPrintOnRunTicket()) {
			try {

				// cases are the ordinals of the field type
				switch (eachDyanmicFeild.getType().ordinal()) {

					case 0:
						dynamicValueStr = eachDyanmicFeild.getDateTime().getDateTimeFormatted();
						break;
					case 6:
						// The numeric value is converted to a long for the Utils HH:MM:SS
						// formatter.
						if (eachDyanmicFeild.getNumValue() != null)
							dynamicValueStr = Utils.formatLongToHHMMSS(eachDyanmicFeild.getNumValue().longValue());
						break;
					case 1:
					case 14:
					case 20:
					case 21:
					case 22:
						if (eachDyanmicFeild.getNumValue() != null) {
							dynamicValueStr = String.valueOf(eachDyanmicFeild.getNumValue());
						}

						break;
					case 13:
						if (eachDyanmicFeild.getNumValue() != null) {
							dynamicValueStr = formatInchToString(eachDyanmicFeild.getNumValue().doubleValue());
						}
						break;
					case 2:
						dynamicValueStr = eachDyanmicFeild.getStringValue();
						break;
					case 3:
					case 4:
					case 5:
						if (!CommonUtils.isStringEmpty(eachDyanmicFeild.getStringValue())) {
							dynamicValueStr = eachDyanmicFeild.getStringValue();
						} else {
							// With no stored string, the selected option names are joined with ",
							// ", for example "A, C" when A and C are selected.
							for (DynamicOption opt : eachDyanmicFeild.getActiveOptions()) {
								if (opt.isSelected()) {
									if (dynamicValueStr.length() > 0)
										dynamicValueStr += ", ";
									dynamicValueStr += opt.getOptionName();
								}
							}
						}

						break;
					case 7:
					case 8:
						dynamicValueStr = eachDyanmicFeild.getStringValue();
						break;
					case 9:
					case 10:
						// These types carry no value; "&nbsp" makes the cell print only its label.
						dynamicValueStr = "&nbsp";
						break;
					case 12:
						// This type returns at once with getNumberOfRowsToDisplay empty rows, with
						// the label in the first row when it is visible. On the right side, an
						// empty right column div comes first.
						if (!isLeftColumn) {

							html.append("<div class=\"divRightColumn\"></div>");
						}
						for (int i = 0; i < eachDyanmicFeild.getNumberOfRowsToDisplay(); i++) {
							html.append("<div class=\"divRow\">");
							html.append(i == 0 && eachDyanmicFeild.isLabelVisible()
									? "<div class=\"divLabel\">" + eachDyanmicFeild.getFieldName() + "</div>" : "");
							html.append("&nbsp</div > ");
						}
						return html.toString();
					default:
						break;
				}

				// Also covers values left empty by the null checks above.
				if (CommonUtils.isStringEmpty(dynamicValueStr)) {
					dynamicValueStr = " &nbsp ";
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

        if (eachDyanmicFeild != null) {
            System.out.println(eachDyanmicFeild.getFieldName() + " " + dynamicValueStr);
        }
        if (isLeftColumn) {
			html.append("<div class=\"divRow\">  <div class=\"divLeftColumn\">");
		} else {
			html.append("<div class=\"divRightColumn\">");
		}
        // Any value containing "&nbsp" gets no value div, so only the label is printed. This
        // covers empty values and types 9 and 10.
        String temp = (!Utils.isStringEmpty(dynamicValueStr) && !dynamicValueStr.contains("&nbsp")) ?
        		" <div class=\"divField divFieldWrap\"> " + dynamicValueStr + " </div> " :  "";

		html.append( "<div class=\"divLabel\">");
		html.append((eachDyanmicFeild != null) ? eachDyanmicFeild.getFieldName() : "");
		html.append( "</div> ");
        html.append(temp);
        html.append(" </div> ");
        if (!isLeftColumn)
            html.append(" </div>");


        return html.toString();
    }

    /**
     * Plain-text counterpart of populateEachDynamicField with the same ordinal mapping, except
     * that types 20 and 12 fall to default and yield "&nbsp". Empty values become "&nbsp". A null
     * item throws inside the try and returns an empty string.
     */
    private String getDynamicValue(DynamicField item) {
        String value = "";
        try {
            // cases are the ordinals of the field type
            switch (item.getType().ordinal()) {
                case 0:
                    value = item.getDateTime().getDateTimeFormatted();
                    break;
                case 6:
                    if (item.getNumValue() != null)
                        value = Utils.formatLongToHHMMSS(item.getNumValue().longValue());
                    break;
                case 1:
                case 14:
                case 21:
                case 22:
                    if (item.getNumValue() != null) {
                        value = String.valueOf(item.getNumValue());
                    }
                    break;
                case 13:
                    if (item.getNumValue() != null) {
                        value = formatInchToString(item.getNumValue().doubleValue());
                    }
                    break;
                case 2:
                    value = item.getStringValue();
                    break;
                case 3:
                case 4:
                case 5:
                    if (!Utils.isStringEmpty(item.getStringValue())) {
                        value = item.getStringValue();
                    } else {
                        for (DynamicOption option : item.getActiveOptions()) {
                            if (option.isSelected()) {
                                if (value.length() > 0)
                                    value += ", ";

                                value += option.getOptionName();
                            }
                        }
                    }

                    break;
                case 7:
                case 8:
                    value = item.getStringValue();
                    break;
                case 9:
                case 10:
                    value = "&nbsp";
                    break;
                default:
                    break;
            }

            if (Utils.isStringEmpty(value )) {
                value = "&nbsp";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return value;
    }

    @Override
	protected void onStart()
	{
		super.onStart();
        // PrintConstants.isActivityRunning is read by SleepDialog before it shows its dialog;
        // onDestroy clears it.
        PrintConstants.isActivityRunning = true;
    }

    @Override
    protected void onDestroy() {
        // Releases everything opened for this run: the progress dialog, the running flag
        // SleepDialog reads, the broadcast receiver, the Citizen port, the Datamax connection, the
        // Citizen request thread and the label printer. Close failures are only logged.
        super.onDestroy();

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        PrintConstants.isActivityRunning  = false;
        unRegisterPrintActivityReceiver();
        try {
            if (bluetoothPort != null) {
                bluetoothPort.disconnect();
            }

            if (datamaxConn != null) {
                datamaxConn.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != hThread && hThread.isAlive()) {
            hThread.interrupt();
            hThread = null;
        }

        if (cognitivePrinter != null ) {
            try {
                cognitivePrinter.closePrinter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the ticket header text and logo. The first source with a non-blank header wins: the
     * pick-up account, the schedule driver's contractor, the driver's terminal, then driver
     * commodities matching the load commodity id. When the template has #HEADERIMGREPLACE, the
     * chosen source's logo is used, or the company logo when no source applies. The header's lines
     * then become the company_* variables.
     */
    private void populateHeader() {
        System.out.println("STEP 8");
		String customTicketHeader = "";
		Account account;
        // Input Header
		try {
            boolean isSetHeader = false;
		    // Header sources are looked up only when a schedule and schedule entry are loaded;
		    // otherwise the company logo is used directly.
		    if (schedule != null && scheduleEntry != null) {
		    	account =scheduleEntry.getLoad().getPickUpAccount();
                Driver driver = schedule.getDriver();

                  if (account != null && account.getCustomTicketHeader()  != null && !account.getCustomTicketHeader().trim().isEmpty()
                          && checkIsHasContent(account.getCustomTicketHeader()))   {
                      customTicketHeader = account.getCustomTicketHeader();
                      if (layoutHtml.contains("#HEADERIMGREPLACE")){
                          Document customLogoImage  = account.getCustomLogoImage();
                          if (customLogoImage != null)
                             downloadCustomLogo(Welltrax.ACCOUNT_HEADER_IMG_PATH + customLogoImage.getFileName(), getString(R.string.getting_account_logo_for_ticket), customLogoImage.getFileName(),  SourceType.ACCOUNT.name());
                      }
                      isSetHeader = true;
                  } else if (driver != null && driver.getContractor() != null && driver.getContractor().getCustomTicketHeader() != null && !driver.getContractor().getCustomTicketHeader().trim().isEmpty()
                          && checkIsHasContent(driver.getContractor().getCustomTicketHeader())) {
                      customTicketHeader = driver.getContractor().getCustomTicketHeader();
                      if (layoutHtml.contains("#HEADERIMGREPLACE")){
                          Document customLogoImage  = driver.getContractor().getCustomLogoImage();
                          if (customLogoImage != null)
                            downloadCustomLogo(Welltrax.CONTRACTOR_HEADER_IMG_PATH + customLogoImage.getFileName(),  getString(R.string.getting_contractor_logo_for_ticket), customLogoImage.getFileName(),  SourceType.CONTRACTOR.name());
                      }
                      isSetHeader = true;
                  } else if (driver != null && driver.getTerminal() != null && driver.getTerminal().getCustomTicketHeader() != null && !driver.getTerminal().getCustomTicketHeader().trim().isEmpty()
                          && checkIsHasContent(driver.getTerminal().getCustomTicketHeader()))   {
                      customTicketHeader = driver.getTerminal().getCustomTicketHeader();
                      if (layoutHtml.contains("#HEADERIMGREPLACE")) {
                          Document customLogoImage  = driver.getTerminal().getCustomLogoImage();
                          if (customLogoImage != null)
                            downloadCustomLogo(Welltrax.TERMINAL_HEADER_IMG_PATH + customLogoImage.getFileName(), getString(R.string.getting_terminal_logo_for_ticket), customLogoImage.getFileName(), SourceType.TERMINAL.name());
                      }
                      isSetHeader = true;
                  }  else if (driver != null && !CommonUtils.isListEmpty(driver.getCommodities())) {
                      List<Commodity> commodityList = driver.getCommodities();
                      int scheduledCommodityId = scheduleEntry.getLoad().getCommodityId();
                      // The loop does not stop at the first match, so when several commodities
                      // share the id, the last one with a header wins.
                      for (Commodity commodity : commodityList) {
                          if (commodity.getId() == scheduledCommodityId) {
                              if (commodity.getCustomTicketHeader() != null && !commodity.getCustomTicketHeader().trim().isEmpty() && checkIsHasContent(commodity.getCustomTicketHeader())) {
                                  customTicketHeader = commodity.getCustomTicketHeader();
                                  if (layoutHtml.contains("#HEADERIMGREPLACE")) {
                                      Document customLogoImage  = commodity.getCustomLogoImage();
                                      if (customLogoImage != null)
                                        downloadCustomLogo(Welltrax.COMMODITY_HEADER_IMG_PATH + customLogoImage.getFileName(), getString(R.string.getting_commodity_logo_for_ticket), customLogoImage.getFileName(), SourceType.COMMODITY.name());
                                  }
                                  isSetHeader = true;
                              }
                          }
                      }
                  }
                  // Falls back to the company logo when no source supplied a header.
                  if (!isSetHeader) {
                      if (customTicketHeader.isEmpty()) {
                          if (layoutHtml.contains("#HEADERIMGREPLACE")) {
                              printLogoByDefault();
                          }
                      }
                  }

            } else {
                if (layoutHtml.contains("#HEADERIMGREPLACE"))
                   printLogoByDefault();
            }
		}
		catch (Exception ex) {
            ex.printStackTrace();
			System.out.println("DYNPRNT Cannot find corresponding drawable image");
		}

		// The header is split on carriage returns into up to five lines: name, address, location,
		// emergency phone and other info. A three-line header "A\rB\rC" sets only the first three
		// keys, so the phone variable prints as "&nbsp".
		if (customTicketHeader != null && customTicketHeader.length() > 0) {
            String[] customTicketHeaderArray = customTicketHeader.split("\r");
            if (customTicketHeaderArray.length > 0) {
                variableMap.put("company_name", customTicketHeaderArray[0]);
                if (customTicketHeaderArray.length > 1) {
                    variableMap.put("company_address", customTicketHeaderArray[1]);
                    if (customTicketHeaderArray.length > 2) {
                        variableMap.put("company_location", customTicketHeaderArray[2]);
                        if (customTicketHeaderArray.length > 3) {
                            variableMap.put("emergency_phone", customTicketHeaderArray[3]);
                        }
                         if (customTicketHeaderArray.length > 4) {
                            variableMap.put("other_info", customTicketHeaderArray[4]);
                         }
                     }
                }
            }

        } else {
          // Without a custom header, the company's own fields are used, with the phone prefixed by
          // an emergency contact label.
          variableMap.put("company_name", company.getName());
          variableMap.put("company_address", company.getStreetLine1());
          variableMap.put("company_location", company.getCity() +", " +  company.getState() + " " +  company.getZip5());
          variableMap.put("emergency_phone", "EMERGENCY CONTACT: " + company.getPhone2());
        }
        try {

            // The footer is always the bundled footer logo asset.
            if (layoutHtml.contains("#FOOTERIMGREPLACE")) {
                layoutHtml = layoutHtml.replace("#FOOTERIMGREPLACE", "file:///android_asset/welltrax_logo.jpg");
            } else {
                System.out.println("DYNPRNT CANT FIND THE REPLACE FOOTER");
            }
        }
        catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("DYNPRNT Cannot find corresponding drawable image");
		}

	}

    private boolean checkIsHasContent(String ticketHeader) {
        ticketHeader = ticketHeader.trim() ;
        String[] customTicketHeaderArray = ticketHeader.split("\r");
        return customTicketHeaderArray.length > 0;
    }

    /**
     * Uses a logo already saved at logoPath. Otherwise it shows a progress dialog and requests the
     * document, with this activity as listener. The page keeps building with the placeholder
     * unreplaced; onResponse saves the file and recreates the activity, so the next build finds
     * the file.
     */
    private void downloadCustomLogo(String logoPath, String message, String compressedDocFileName, String source) {
        this.logoHeaderPath = logoPath;
        File file = new File(logoHeaderPath);
        if(file.exists()) {
            printLogoHeader(logoHeaderPath);
        } else {
            CommonActivity.showProgressDialog(this, message);
            VolleyComnAPI.getInstance().getDocument(compressedDocFileName, source, this, this);
        }
    }

    private void printLogoHeader(String logoPath) {
        String logoFinalPath = "file:///" + logoPath;
        layoutHtml = layoutHtml.replace("#HEADERIMGREPLACE", logoFinalPath);
    }

    private void printLogoByDefault() {
        try {
            // When no logo document exists, the exception is only logged and the placeholder stays
            // in the page.
            File logoFile = getCompanyLogoFile();
            String logoFinalPath = logoFile.getPath();
            layoutHtml = layoutHtml.replace("#HEADERIMGREPLACE", logoFinalPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Sets the header for the station log and RTU pages. Company fields go into the same variables
	 * that populateHeader uses. The logo comes from a bundled asset named after the organisation
	 * setting: an organisation "Sample" gives "org_sample.jpg".
	 */
	private void populateHeaderOther() {
        System.out.println("STEP 8");
		if (company != null) {
			variableMap.put("company_name", company.getName());
			variableMap.put("company_address", company.getStreetLine1());
			variableMap.put("company_location", company.getCity() +", " +  company.getState() + " " +  company.getZip5());
			variableMap.put("emergency_phone", "EMERGENCY CONTACT: " + company.getPhone2());
		}

		try {
	        String orgName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME);
	        if (!Utils.isStringEmpty(accountLogo)) {
		        // throws when the account drawable is missing, which skips the replacements below
		        int imgId = getResources().getIdentifier("acct_" + accountLogo, "drawable", getPackageName());
		        getResources().getDrawable(imgId);
	        }

	        if (layoutHtml.indexOf("#HEADERIMGREPLACE")>= 0) {
	        	// Lowercasing uses the default locale.
	        	String logoPath = "file:///android_asset/org_" + orgName.toLowerCase(Locale.getDefault()) + ".jpg";
	        	layoutHtml = layoutHtml.replace("#HEADERIMGREPLACE", logoPath);
		        System.out.println("DYNPRNT DOES HAPPEN org_" + orgName.toLowerCase(Locale.getDefault()));
	        }
	        else {
	        	System.out.println("DYNPRNT CANT FIND THE REPLACE ");
	        }

	        if (layoutHtml.indexOf("#FOOTERIMGREPLACE")>= 0) {
	        	layoutHtml = layoutHtml.replace("#FOOTERIMGREPLACE", "file:///android_asset/welltrax_logo.jpg");
	        }
	        else {
	        	System.out.println("DYNPRNT CANT FIND THE REPLACE FOOTER");
	        }
		}
		catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("DYNPRNT Cannot find corresponding drawable image");
		}
	}

	/**
	 * Fills variableMap for a load ticket from the current tickets, schedule entry, stops and
	 * company. It also shows signatures in the native views and sets signature paths for the HTML
	 * page. Later writes to a key replace earlier ones, so the order of the sections below
	 * matters.
	 */
	private void initializeLoadVariables(){
		variableMap = new HashMap<String, String>();
		if(company !=null &&company.getRunTicketLegalStatement()!=null)
			((TextView)findViewById(R.id.legalText)).setText(company.getRunTicketLegalStatement());
		if (dynamicLoad != null){
			try {
				// Tickets are read at the current split indexes before the pick-up index may move
				// below.
				if (!Utils.isListEmpty(dynamicLoad.getPickUpList()))
					initTicketPickup();
				if (!Utils.isListEmpty(dynamicLoad.getDropOffList()))
					initTicketDropOff();

				// For the pickUp source, the index advances to the first ticket whose site is
				// currentPickUpSiteId, the last ticket's site: site ids 5, 5 and 8 move it from 0
				// to 2.
				while(sourceType.equals("pickUp") && dynamicLoad.getPickUpList().get(currentPickUpSplit).getSiteId() != currentPickUpSiteId){
					System.out.println("Next site " + currentPickUpSplit + " " + dynamicLoad.getPickUpList().get(currentPickUpSplit).getSiteId() + " " + currentPickUpSiteId);
					currentPickUpSplit++;
				}
				// Re-reads the pick-up ticket at the index chosen above.
				initTicketPickup();
			} catch (Exception e) {
				e.printStackTrace();
			}

			DynamicTicket ticket;
			// split_ticket_number lists the other pick-up tickets' numbers. It skips empty ones
			// and the number equal to the current ticket's, ignoring case.
			if( company!=null && !Utils.isListEmpty(dynamicLoad.getPickUpList()) ){
				ArrayList<String> ticketNumbers = new ArrayList<>();
				for(DynamicTicket dccTicket : dynamicLoad.getPickUpList()) {
					ticket = dccTicket;
					if (CommonUtils.isStringEmpty(ticket.getTicketNumber())||ticket.getTicketNumber().equalsIgnoreCase(ticketPickUp.getTicketNumber()))
						continue;
					ticketNumbers.add(ticket.getTicketNumber());
				}

				if(!Utils.isListEmpty(ticketNumbers)) {
					// For these company/account marker pairs, each split is written as the last
					// six characters of the bill of lading plus the ticket's character at the bill
					// of lading's length. BOL "00123456" and ticket "00123456B" give "123456B", so
					// ticket numbers must be longer than the bill of lading.
					if((Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("BASIN")
							&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("DELEK"))
							||
							(Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("PINNACLE")
									&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("DELEKUS"))) {

						// Split number: last six characters of the bill of lading plus the split character of each ticket
						ArrayList<String> ticketSplitList = new ArrayList<String>();
						String originalTicketNumber = scheduleEntry.getLoad().getBillOfLadingNumber();
						String sameSubString = Utils.getLastnCharacters(scheduleEntry.getLoad().getBillOfLadingNumber(), 6);
						String tempString ;

						for(String ticketNumber:ticketNumbers ){
							tempString = sameSubString + Character.toString(ticketNumber.charAt(originalTicketNumber.length()));
							ticketSplitList.add(tempString);
						}
						variableMap.put("split_ticket_number", Utils.arrayToString(ticketSplitList.toArray(), ",", false));
					}
					else{
						variableMap.put("split_ticket_number",  Utils.arrayToString(ticketNumbers.toArray(), ",", false));

					}
				}
			}
		}

		String companyName = "";
		if(company != null) {
			companyName = company.getName();
		}

		// A primary-hauler contractor with a contact replaces the company as trucked_by. driver
		// must be set.
		if (driver.getContractor() != null
				&& driver.getContractor().getIsPrimaryHauler()
				&& driver.getContractor().getContact() != null)
			companyName = driver.getContractor().getContact().getFullName();

		variableMap.put("trucked_by", companyName);


		try{
			// Load Information

			pickUp = (PickUp)scheduleEntry.getLoad().getPickUpList().get(0);
			// The first stops are the defaults. A missing ticket makes its site-id lookup throw;
			// the exception is caught, so the defaults, or the pick-up match already made, stay in
			// place.
			dropOff = (DropOff)scheduleEntry.getLoad().getDropOffList().get(0);

			for (PickUp pickupStop : scheduleEntry.getLoad().getPickUpList()){
				if (pickupStop.getId() == ticketPickUp.getSiteId()){
					pickUp = pickupStop;
					break;
				}
			}
			for (DropOff dropoffStop : scheduleEntry.getLoad().getDropOffList()){
				if (dropoffStop.getId() == ticketDropOff.getSiteId()){
					dropOff = dropoffStop;
					break;
				}
			}

		}catch (Exception ex){
			ex.printStackTrace();
		}

		variableMap.put("account_name", scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName());

		// The accepted date-time is full when the pick-up account shows times and date-only
		// otherwise. It is empty when the driver has not accepted.
		if (showPickupTime)
			variableMap.put("accepted_datetime", scheduleEntry.getDriverAcceptedDateTime() == null ? "" : scheduleEntry.getDriverAcceptedDateTime().getDateTimeFormatted());
		else
			variableMap.put("accepted_datetime", scheduleEntry.getDriverAcceptedDateTime() == null ? "" : scheduleEntry.getDriverAcceptedDateTime().getDate());
		variableMap.put("bill_of_lading_no", scheduleEntry.getLoad().getBillOfLadingNumber());

		// Pick Up Information
		if (pickUp != null) {
			// A completed load takes the pick-up name from the ticket's site contact; otherwise it
			// comes from the stop contact.
			if(ticketPickUp != null && ticketPickUp.getSiteContact() != null && scheduleEntry.getLoad().getStatus() == StatusTypeLoad.COMPLETE){
				String location = ticketPickUp.getSiteContact().getFullName();
				variableMap.put("pickup_name", Utils.safeString(location));
			}
			else{
				variableMap.put("pickup_name", Utils.safeString(pickUp.getContact().getFullName()));
			}
			variableMap.put("pickup_no", pickUp.getLeaseNumberAlphaNumeric());
			variableMap.put("state_number", Utils.safeString(pickUp.getRrcNo()));

			if (pickUp.getOperator() != null){
				variableMap.put("pickup_operator", pickUp.getOperator().getContact().getFullName());
				variableMap.put("pickup_operator_name", pickUp.getOperator().getContact().getFullName());
			}

			// Canadian stops use the province, kilometers and city labels and pair city with
			// state; all others use state, miles and county.
			if (pickUp.getContact().getCountry() != null && pickUp.getContact().getCountry().equals("CAN")){
				variableMap.put("pickup_state_province", getString(R.string.province));
				variableMap.put("miles_kilometers", getString(R.string.kilometers));
				variableMap.put("pickup_city_county", getString(R.string.city));
				variableMap.put("pickup_county_state", (pickUp.getContact().getCity() != null ? pickUp.getContact().getCity() + ", " : "" )+ pickUp.getContact().getState());
			}
			else{
				variableMap.put("pickup_state_province", getString(R.string.state));
				variableMap.put("miles_kilometers", getString(R.string.miles));
				variableMap.put("pickup_city_county", getString(R.string.county));
				variableMap.put("pickup_county_state", (pickUp.getContact().getCounty() != null ? pickUp.getContact().getCounty() + ", " : "" )+ pickUp.getContact().getState());
			}

		}//end:if

		// Pick Up Ticket
		if (ticketPickUp != null) {
			// Coordinates come from the ticket geocode, or else from the stop contact geocode.
			// Only the ticket geocode also sets pickup_geocode.
			if (ticketPickUp.getGeocode() != null) {
				variableMap.put("pickup_geocode", ticketPickUp.getGeocode().toString());
				variableMap.put("pickup_latitude", String.valueOf(ticketPickUp.getGeocode().getLatitude()));
				variableMap.put("pickup_longitude", String.valueOf(ticketPickUp.getGeocode().getLongitude()));
			}
			else if(pickUp != null && pickUp.getContact() != null && pickUp.getContact().getGeocode() != null){
				variableMap.put("pickup_latitude", String.valueOf(pickUp.getContact().getGeocode().getLatitude()));
				variableMap.put("pickup_longitude", String.valueOf(pickUp.getContact().getGeocode().getLongitude()));
			}
			variableMap.put("pickup_other_notes", Utils.safeString(ticketPickUp.getOtherNotes()));
			variableMap.put("pickup_reject_notes", Utils.safeString(ticketPickUp.getRejectReasonNotes()));
			if (showPickupTime && ticketPickUp.getArrivalDateTime()!= null)
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime()== null ? "" : ticketPickUp.getArrivalDateTime().getDateTimeFormatted());
			else
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime()== null ? "" : ticketPickUp.getArrivalDateTime().getDate());
			variableMap.put("product_type", Utils.safeString((ticketPickUp.getProductType() != null)?ticketPickUp.getProductType().toString() : ""));
			// The ticket's account name takes precedence, with the load's pick-up account as the
			// fallback.
			variableMap.put("pickup_account", Utils.safeString((ticketPickUp.getAccount() != null && ticketPickUp.getAccount().getContact()!= null) ? ticketPickUp.getAccount().getContact().getFullName() : Utils.safeString(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName())));

			// The tank shown is looked up in the stop's tank list, by number when the ticket tank
			// has one and by id otherwise.
			Tank ticketTank = ticketPickUp.getTank();
			if(ticketTank != null){
				ArrayList<Tank> tanks = pickUp.getTanksList();
				Tank tank=null;
				if (ticketTank.getTankNumber() != null){
					tank = tanks.get(Utils.findTankInTankListByTankNumber(tanks, ticketTank.getTankNumber()));
				}
				else
					tank = tanks.get(Utils.findTankInTankListByTankidAndTankNumber(tanks, new Tank(ticketTank.getId())));

				variableMap.put("pickup_tank", Utils.safeString((tank != null)?tank.getTankNumber() : ""));
				variableMap.put("pickup_tank_size", Utils.safeString((tank != null)?String.valueOf(tank.getCapacity()) : ""));
			}

			// ticket_number has company/account-specific forms. The plain branch uses the ticket
			// number; for one company marker it uses the confirmation number instead, and
			// confirmation_number then holds the ticket number.
			if (company!=null && !Utils.isStringEmpty(company.getName()) &&
					(
							(Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("GUARDIAN")
							&&Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("ENERGYTRANSFER"))

				))


			{
				String ticketSequenceNumber = "";
				// Sequence 1 prints the bill of lading passed through removeTrailingZeros.
				// Sequences 2 to 5 append B to E, so sequence 3 adds "C". Any other sequence
				// leaves the value empty.
				if((ticketPickUp.getSequenceNumber() == 1)){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber());
				}else if(ticketPickUp.getSequenceNumber() == 2){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber()) + "B";
				}else if(ticketPickUp.getSequenceNumber() == 3){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber()) + "C";
				}else if(ticketPickUp.getSequenceNumber() == 4){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber()) + "D";
				}else if(ticketPickUp.getSequenceNumber() == 5){
					ticketSequenceNumber = Utils.removeTrailingZeros(scheduleEntry.getLoad().getBillOfLadingNumber()) + "E";
				}
				variableMap.put("ticket_number", ticketSequenceNumber);
			}
			else
					if(
					(company != null && !Utils.isStringEmpty(company.getName()) 	&& Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("BASIN")
							&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("DELEK"))

								||

							(company != null && !Utils.isStringEmpty(company.getName()) && Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("PINNACLE")
							&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("DELEKUS"))


			)

			{
				// Uses the same six-characters-plus-split-character form as split_ticket_number,
				// applied to the current ticket.
				String ticketSplitNumberSring = "";
				String originalTicketNumber = scheduleEntry.getLoad().getBillOfLadingNumber();
				String sameSubString = Utils.getLastnCharacters(scheduleEntry.getLoad().getBillOfLadingNumber(), 6);
				ticketSplitNumberSring = sameSubString + Character.toString(ticketPickUp.getTicketNumber().charAt(originalTicketNumber.length()));
				variableMap.put("ticket_number", ticketSplitNumberSring);
			}

			else if(company != null && !Utils.isStringEmpty(company.getName()) &&
					Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("ACCELERATEDTRANSPORT")
					&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("SUNOCOLOGISTICSPARTNERSL.P")){
				String ticketNumber = Utils.removeTrailingZeros(ticketPickUp.getTicketNumber());
				variableMap.put("ticket_number", ticketNumber);
			}
			else if(company != null) {
				if (Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("HARVESTCRUDE"))
					variableMap.put("ticket_number", Utils.safeString(ticketPickUp.getConfirmationNo()));
				else
					variableMap.put("ticket_number", Utils.safeString(ticketPickUp.getTicketNumber()));
			}
			if(company!=null) {
				if (Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("HARVESTCRUDE"))
					variableMap.put("confirmation_number", Utils.safeString(ticketPickUp.getTicketNumber()));
				else
					variableMap.put("confirmation_number", Utils.safeString(ticketPickUp.getConfirmationNo()));
			}
			variableMap.put("pickup_number", Utils.safeString(ticketPickUp.getSiteNumber() != null ? ticketPickUp.getSiteNumber() : "" ));
			// The ticket's site operator overrides the stop operator set above.
			if (ticketPickUp.getSiteOperator() != null && ticketPickUp.getSiteOperator().getContact() != null){
				variableMap.put("pickup_operator", Utils.safeString(ticketPickUp.getSiteOperator().getContact().getFullName() != null ? ticketPickUp.getSiteOperator().getContact().getFullName(): ""));
				variableMap.put("operator_name_pickup_dropoff", Utils.safeString(ticketPickUp.getSiteOperator().getContact().getFullName() != null ? ticketPickUp.getSiteOperator().getContact().getFullName(): ""));
			}
			if (ticketPickUp.getSiteContact() != null){
				variableMap.put("pickup_county_state", ticketPickUp.getSiteContact().getCounty() + ", " + ticketPickUp.getSiteContact().getState());
				variableMap.put("pickup_county", ticketPickUp.getSiteContact().getCounty());
				variableMap.put("pickup_state", ticketPickUp.getSiteContact().getState());
			}
			variableMap.put("pickup_fed_pickup_number", ticketPickUp.getSiteFederalPickUpId());
			variableMap.put("legal_description", ticketPickUp.getSiteLegalDescription());

			if (showPickupTime && ticketPickUp.getArrivalDateTime() != null )
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime()== null ? "" : ticketPickUp.getArrivalDateTime().getDateTimeFormatted());
			else
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime() == null ? "" : ticketPickUp.getArrivalDateTime().getDate());



			// This is the last write of pickup_arrival_date_time, so it is the value the template
			// gets. Like the two writes above, it is empty when the ticket has no arrival time.
			if (showPickupTime){
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime() == null ? "" : ticketPickUp.getArrivalDateTime().getDateTimeFormatted());
				if (ticketPickUp.getDepartureDateTime() != null)
					variableMap.put("pickup_date_time",  ticketPickUp.getDepartureDateTime().getDateTimeFormatted());
			}
			else{
				variableMap.put("pickup_arrival_date_time", ticketPickUp.getArrivalDateTime() == null ? "" : Utils.safeString(ticketPickUp.getArrivalDateTime().getDate()));
				if (ticketPickUp.getDepartureDateTime() != null)
					variableMap.put("pickup_date_time",  Utils.safeString(ticketPickUp.getDepartureDateTime().getDate()));
			}

			//Separate date and time from the departure datetime
			if(ticketPickUp.getDepartureDateTime()!=null){
				variableMap.put("pickup_date", Utils.safeString(ticketPickUp.getDepartureDateTime().getDate()));
				variableMap.put("pickup_time", ticketPickUp.getDepartureDateTime().getTime(null));
 			}

			variableMap.put("pickup_load_time", Utils.formatMinutesToHHMM(ticketPickUp.getLoadTimeMinutes()));
			variableMap.put("pickup_wait_time", Utils.formatMinutesToHHMM(ticketPickUp.getWaitTimeMinutes()));
			variableMap.put("pickup_wait_time_notes", Utils.safeString(ticketPickUp.getWaitTimeNotes()));


			// The ticket's truck and trailer must be set here; null checks for them appear only
			// inside the driver block below.
			variableMap.put("truck_number_pickup", Utils.safeString(ticketPickUp.getTruck().getTruckNumber()));


			variableMap.put("trailer_number_pickup", Utils.safeString(ticketPickUp.getTrailer().getTruckNumber()));


			Driver tDriver = ticketPickUp.getDriver();
			if(tDriver!=null){
				variableMap.put("driver_name_pickup",Utils.safeString(tDriver.getContact().getLastName())+", "+Utils.safeString(tDriver.getContact().getFirstName()));

				variableMap.put("truck_number_pickup_dropoff", Utils.safeString(ticketPickUp.getTruck()!=null ? ticketPickUp.getTruck().getTruckNumber() : "" ));
				variableMap.put("trailer_number_pickup_dropoff", Utils.safeString(ticketPickUp.getTrailer()!=null ?ticketPickUp.getTrailer().getTruckNumber() : "" ) );
				variableMap.put("driver_name_pickup_dropoff", Utils.safeString(tDriver.getContact()!=null ? tDriver.getContact().getLastName() : "" ) + ", " + Utils.safeString(tDriver.getContact() != null ? tDriver.getContact().getFirstName() : "" ));
				// The driver number takes precedence; without one, the numeric id is used.
				String driverIDPickDropOff = !Utils.isStringEmpty(tDriver.getDriverNumber()) ? tDriver.getDriverNumber() : Utils.safeString(tDriver.getId());
				variableMap.put("driver_id_pickup", driverIDPickDropOff);
				variableMap.put("driver_number_pickup_dropoff", Utils.safeString(tDriver.getDriverNumber()));
				// Either "YES" or "NO", taken from string resources and uppercased, depending on
				// whether the ticket lists split ticket numbers.
				variableMap.put("split_load", (ticketPickUp.getSplitWithTicketNumbers() != null && ticketPickUp.getSplitWithTicketNumbers().size() > 0) ? getString(R.string.yes).toUpperCase() : getString(R.string.no).toUpperCase());

				try {
					// The signature file is found per driver. When it exists, it is shown in the
					// native view and its path goes to the HTML page.
					File driverSignatureFile = new File(
							Utils.generateDriverSignatureFileName(tDriver));
					if (driverSignatureFile.exists()) {
						Bitmap myBitmap = BitmapFactory.decodeFile(driverSignatureFile
								.getAbsolutePath());
						((ImageView) findViewById(R.id.driverSignatureOne)).setImageBitmap(myBitmap);
						pickupDriverSignature = driverSignatureFile.getAbsolutePath();
						driverSignatureImagePath = driverSignatureFile.getAbsolutePath();
					}
					// Witness signatures are looked up by name: site 7 and bill of lading "B1"
					// give "Witness7SignaturePickUpB1.png" in the signature folder. Without the
					// file, the witness views are hidden.
					File witnessSignatureFile = new File(Welltrax.SIG_IMG_PATH + "Witness" + ticketPickUp.getSiteId() + "SignaturePickUp"+scheduleEntry.getLoad().getBillOfLadingNumber()+".png");
					if(witnessSignatureFile.exists()){
						Bitmap myBitmap = BitmapFactory.decodeFile(witnessSignatureFile.getAbsolutePath());
						((ImageView) findViewById(R.id.witnessSignatureOne)).setImageBitmap(myBitmap);
						pickupWitnessSignature = witnessSignatureFile.getAbsolutePath();
					}
					else{
						findViewById(R.id.witnessSignatureOne).setVisibility(View.GONE);
						findViewById(R.id.witnessSignatureTextOne).setVisibility(View.GONE);
					}

					// Any account layout filename hides the native legal text and signature
					// section. A filename containing the first marker also embeds the driver
					// signature image in the page.
					if(scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename()!=null){
						if (Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename().toUpperCase()).contains("PILOT")) {
							driverSignatureImagesHtml  = "<div>"
									+ "<img src=\""
									+ driverSignatureImagePath
									+ "\" alt=\"logo\"  style=\"width:70%; height:50%;\"  />"
									+ "</div>";
						}


						findViewById(R.id.legalText).setVisibility(View.GONE);

						findViewById(R.id.signatureSection).setVisibility(View.GONE);

					}


				}catch (Exception e) {
					Log.d("PrintDynamic", e.getMessage());
				}
			}

		}


		// Drop Off Ticket
		if (ticketDropOff != null){

			if (ticketDropOff.getGeocode() != null)
				variableMap.put("dropoff_geocode", ticketDropOff.getGeocode().toString());

			if(ticketDropOff.getArrivalDateTime() != null)
				variableMap.put("dropoff_arrival_datetime_actual", ticketDropOff.getArrivalDateTime().getDateTimeFormatted());

			// od_number holds the drop-off site id.
			variableMap.put("od_receipt_number", Utils.safeString(ticketDropOff.getReceiptNumber()));
			variableMap.put("od_number", Utils.safeString(ticketDropOff.getSiteId()));

			// Both branches write an empty value when the drop-off ticket has no arrival time yet.
			if (showDropOffTime){
				variableMap.put("od_arrival_date_time", ticketDropOff.getArrivalDateTime() == null ? "" : ticketDropOff.getArrivalDateTime().getDateTimeFormatted());
				if(ticketDropOff.getDepartureDateTime() != null)
					variableMap.put("dropoff_date_time", ticketDropOff.getDepartureDateTime().getDateTimeFormatted());
			}
			else{
				variableMap.put("od_arrival_date_time", ticketDropOff.getArrivalDateTime() == null ? "" : Utils.safeString(ticketDropOff.getArrivalDateTime().getDate()));
				if (ticketDropOff.getDepartureDateTime() != null)
					variableMap.put("dropoff_date_time",  Utils.safeString(ticketDropOff.getDepartureDateTime().getDate()));
			}

			// The drop-off truck and trailer replace the combined pick-up/drop-off values set from
			// the pick-up ticket.
			if (ticketDropOff.getTruck() != null){
				variableMap.put("truck_number_dropoff", Utils.safeString(ticketDropOff.getTruck().getTruckNumber()));
				variableMap.put("truck_number_pickup_dropoff", Utils.safeString(ticketDropOff.getTruck().getTruckNumber()));
			}

			if (ticketDropOff.getTrailer() != null){
				variableMap.put("trailer_number_dropoff", Utils.safeString(ticketDropOff.getTrailer().getTruckNumber()));
				variableMap.put("trailer_number_pickup_dropoff", Utils.safeString(ticketDropOff.getTrailer().getTruckNumber()));
			}
			Driver tDriver = ticketDropOff.getDriver();
			if( tDriver != null ){
				variableMap.put("driver_name_dropoff", Utils.safeString(tDriver.getContact().getLastName()) + ", " +  Utils.safeString(tDriver.getContact().getFirstName()));
				variableMap.put("driver_name_pickup_dropoff", Utils.safeString(tDriver.getContact().getLastName()) + ", " +  Utils.safeString(tDriver.getContact().getFirstName()));
				String driverIDPickDropOff = !Utils.isStringEmpty(tDriver.getDriverNumber()) ? tDriver.getDriverNumber() : Utils.safeString(tDriver.getId());
				variableMap.put("driver_id_dropoff",driverIDPickDropOff);
				variableMap.put("driver_number_pickup_dropoff", Utils.safeString(tDriver.getDriverNumber()));
			}
			variableMap.put("dropoff_other_notes", Utils.safeString(ticketDropOff.getOtherNotes()));
			variableMap.put("dropoff_reject_notes", Utils.safeString(ticketDropOff.getRejectReasonNotes()));

			try {
				File driverSignatureFile = new File(Utils.generateDriverSignatureFileName(tDriver));
				if(driverSignatureFile.exists()){
					Bitmap myBitmap = BitmapFactory.decodeFile(driverSignatureFile.getAbsolutePath());
					((ImageView)findViewById(R.id.driverSignatureTwo)).setImageBitmap(myBitmap);
					dropoffDriverSignature = driverSignatureFile.getAbsolutePath();
					driverSignatureImagePath = driverSignatureFile.getAbsolutePath();
				}
				// Named like the pick-up witness file, with "SignatureDropOff" in place of
				// "SignaturePickUp".
				File witnessSignatureFile = new File(Welltrax.SIG_IMG_PATH + "Witness" + ticketDropOff.getSiteId() + "SignatureDropOff"+scheduleEntry.getLoad().getBillOfLadingNumber()+".png");
				if(witnessSignatureFile.exists()){
					Bitmap myBitmap = BitmapFactory.decodeFile(witnessSignatureFile.getAbsolutePath());
					((ImageView) findViewById(R.id.witnessSignatureTwo)).setImageBitmap(myBitmap);
					dropoffWitnessSignature = witnessSignatureFile.getAbsolutePath();
				}
				else{
					findViewById(R.id.witnessSignatureTwo).setVisibility(View.GONE);
					findViewById(R.id.witnessSignatureTextTwo).setVisibility(View.GONE);
				}

				// For this company/account marker pair, the embedded signature uses the latest
				// driver path, which is the drop-off one when that file exists.
				if (Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("PINNACLE")
						&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).contains("PILOT")){
					driverSignatureImagesHtml  = "<div>"
							+ "<img src=\""
							+ driverSignatureImagePath
							+ "\" alt=\"logo\"  style=\"width:70%; height:50%;\"  />"
							+ "</div>";


					findViewById(R.id.legalText).setVisibility(View.GONE);
					findViewById(R.id.signatureSection).setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		else{
			// With no drop-off ticket, the second witness views are hidden.
			findViewById(R.id.witnessSignatureTwo).setVisibility(View.GONE);
			findViewById(R.id.witnessSignatureTextTwo).setVisibility(View.GONE);
		}

		variableMap.put("pickup_loaded_miles",String.valueOf(scheduleEntry.getLoad().getLoadedMiles()));

		if (dropOff != null) {

			// dropoff_account can be written up to four times in this method and the last write
			// wins, so the drop-off ticket's own account, set further down, replaces the load's.
			if(Utils.removeWhiteSpace(company.getName().toUpperCase()).contains("PINNACLE") && Utils.removeWhiteSpace(scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName().toUpperCase()).contains("PILOT"))
				variableMap.put("dropoff_account",scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName());

			boolean isDropOffNameSetFromDropOffTicket = false;	//if set don't set again!!

			// A completed load takes the drop-off name from the ticket's site contact, and the
			// flag keeps the stop name from replacing it.
			if(ticketDropOff != null && ticketDropOff.getSiteContact() != null && scheduleEntry.getLoad().getStatus() == StatusTypeLoad.COMPLETE){
				String location = ticketDropOff.getSiteContact().getFullName();
				variableMap.put("dropoff_name", Utils.safeString(location));
				isDropOffNameSetFromDropOffTicket = true;
			}

			if(dropOff.getContact().getCounty()!=null)
			variableMap.put("dropoff_county_state", ((DropOff)scheduleEntry.getLoad().getDropOffList().get(0)).getContact().getCounty() + ", " + ((DropOff)scheduleEntry.getLoad().getDropOffList().get(0)).getContact().getState());

			// Stop details are printed when the company shows drop-off info at pick-up, or once a
			// drop-off ticket exists.
			if (company.getIsShowDropOffInfoOnRunTicketAtPickUp() || ticketDropOff != null){

				/* Drop-off account name taken from the load */
				variableMap.put("dropoff_account", Utils.safeString( (scheduleEntry.getLoad().getDropOffAccount() != null && scheduleEntry.getLoad().getDropOffAccount().getContact() != null) ? scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName():""));

				if(!isDropOffNameSetFromDropOffTicket){
					variableMap.put("dropoff_name", Utils.safeString(dropOff.getContact().getFullName()));
				}
				variableMap.put("dropoff_number", Utils.safeString(dropOff.getDropOffNumberAlphaNumeric()));

				variableMap.put("dropoff_operator", Utils.safeString((dropOff.getOperator() != null) ? dropOff.getOperator().getContact().getFullName() : ""));
				variableMap.put("operator_name_pickup_dropoff", Utils.safeString((dropOff.getOperator() != null) ? dropOff.getOperator().getContact().getFullName() : ""));
				// A stop coordinate counts only when its latitude is above 0. The stored geocode
				// is tried before the computed one.
				if(dropOff!=null && dropOff.getContact()!=null && dropOff.getContact().getGeocode()!=null && dropOff.getContact().getGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getGeocode().getLongitude()));
				}
				else if(dropOff!=null && dropOff.getContact()!=null && dropOff.getContact().getComputedGeocode()!=null && dropOff.getContact().getComputedGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLongitude()));

				}
			}

			if (dropOff.getContact().getCountry() != null && dropOff.getContact().getCountry().equals("CAN")){
				variableMap.put("dropoff_state_province", getString(R.string.province));
				variableMap.put("dropoff_city_county", getString(R.string.city));
			}
			else{
				variableMap.put("dropoff_state_province", getString(R.string.state));
				variableMap.put("dropoff_city_county", getString(R.string.county));
			}
		}

		// With a drop-off ticket, its own account, number, operator and site county replace the
		// stop values.
		if(ticketDropOff != null){

			if(ticketDropOff.getAccount() != null && ticketDropOff.getAccount().getContact()!= null){
				variableMap.put("dropoff_account", Utils.safeString(ticketDropOff.getAccount().getContact().getFullName()));
			}
			else if(scheduleEntry.getLoad() != null && scheduleEntry.getLoad().getDropOffAccount() != null && scheduleEntry.getLoad().getDropOffAccount().getContact() != null){
				variableMap.put("dropoff_account", Utils.safeString((scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName())));
			}

			variableMap.put("dropoff_number", Utils.safeString((ticketDropOff.getSiteNumber() != null) ? ticketDropOff.getSiteNumber() : "" ));
			if (ticketDropOff.getSiteOperator() != null && ticketDropOff.getSiteOperator().getContact() != null){
				variableMap.put("dropoff_operator", Utils.safeString(ticketDropOff.getSiteOperator().getContact().getFullName() != null ? ticketDropOff.getSiteOperator().getContact().getFullName(): ""));
				variableMap.put("operator_name_pickup_dropoff", Utils.safeString(ticketDropOff.getSiteOperator().getContact().getFullName() != null ? ticketDropOff.getSiteOperator().getContact().getFullName(): ""));
			}
			if (ticketDropOff.getSiteContact() != null){
				variableMap.put("dropoff_county_state", ticketDropOff.getSiteContact().getCounty() + ", " + ticketDropOff.getSiteContact().getState());
			}

			try {
				// Same order as above, with the ticket's own geocode tried first.
				if (ticketDropOff.getGeocode() != null && ticketDropOff.getGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(ticketDropOff.getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(ticketDropOff.getGeocode().getLongitude()));
				}
				else if(dropOff!=null && dropOff.getContact()!=null && dropOff.getContact().getGeocode()!=null && dropOff.getContact().getGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getGeocode().getLongitude()));

				}
				else if(dropOff!=null && dropOff.getContact()!=null && dropOff.getContact().getComputedGeocode()!=null && dropOff.getContact().getComputedGeocode().getLatitude()>0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLongitude()));

				}

			}catch (Exception e){
				e.printStackTrace();
			}

			variableMap.put("dropoff_wait_time_notes", Utils.safeString(ticketDropOff.getWaitTimeNotes()));

			// When times are hidden and the ticket has no arrival, neither the arrival nor the
			// departure key is written.
			if (showDropOffTime){
				variableMap.put("dropoff_arrival_date_time", ticketDropOff.getArrivalDateTime()== null ? "" : ticketDropOff.getArrivalDateTime().getDateTimeFormatted());
				if(ticketDropOff.getDepartureDateTime() != null)
					variableMap.put("dropoff_date_time", ticketDropOff.getDepartureDateTime()== null ? "" : ticketDropOff.getDepartureDateTime().getDateTimeFormatted());
			}
			else if (ticketDropOff.getArrivalDateTime() != null){
				variableMap.put("dropoff_arrival_date_time", Utils.safeString(ticketDropOff.getArrivalDateTime()== null ? "" : ticketDropOff.getArrivalDateTime().getDate()));
				if (ticketDropOff.getDepartureDateTime() != null)
					variableMap.put("dropoff_date_time",  Utils.safeString( ticketDropOff.getDepartureDateTime()== null ? "" : ticketDropOff.getDepartureDateTime().getDate()));
			}
			try{
				variableMap.put("dropoff_load_time", Utils.formatMinutesToHHMM(ticketDropOff.getLoadTimeMinutes()));
				variableMap.put("dropoff_wait_time", Utils.formatMinutesToHHMM(ticketDropOff.getWaitTimeMinutes()));

			}catch (Exception e){
				e.printStackTrace();
			}

		}
		// Always written; it is empty when the company has no statement.
		variableMap.put("run_ticket_legal_statement",Utils.safeString(company.getRunTicketLegalStatement()));
	}

    private void initializeStationLog() {
        variableMap = new HashMap<>();
        exclusionKeys = new ArrayList<>();

        // Needs the station log held by ContainerActivity. Without it the activity toasts and
        // finishes.
        if (ContainerActivity.stationLog != null) {
            stationLog = ContainerActivity.stationLog;
        } else {
            Utils.toastHandler("Error loading Station Log - please try again", PrintDynamic.this);
            finish();
            return;
        }

        if (company != null) {
            variableMap.put("carrier", company.getName());
            variableMap.put("address", company.getStreetLine1() + "\n"
                    + company.getCity() + ", " + company.getState() + " "
                    + company.getZip5());
        }
        // LOCATION_TYPE and LOCATION_TYPE_INITIALS get the same setting value.
        variableMap.put("LOCATION_TYPE",
                SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE));

        variableMap.put("LOCATION_NAME", Utils.safeString(stationLog.getStationName()));

        variableMap.put("LOCATION_NUMBER", Utils.safeString(stationLog.getStationNumber()));

        variableMap.put("BOL_NUMBER", Utils.safeString(stationLog.getBolNumber()));

        variableMap.put("TICKET_NUMBER", Utils.safeString(stationLog.getTicketNumber()));

        variableMap.put("SPLIT_TICKET_NUMBER", stationLog.getSplitTicketNumber());

        variableMap.put("LOCATION_TYPE_INITIALS",
                SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE));

        variableMap.put("RECEIPT_NUMBER", Utils.safeString(stationLog.getReceiptNumber()));

        variableMap.put("STATION_LOG_DATE", Utils.safeString(stationLog.getStationLogDate().getDate()));

        variableMap.put("LOCATION_DATE_TIME",
                Utils.safeString(stationLog.getStationDatetime().getDate() + " "
                        + stationLog.getStationDatetime().getTime()));

        variableMap.put("TRUCKED_BY", Utils.safeString(stationLog.getTruckedBy()));

        variableMap.put("ACCEPTED_DATE_TIME",
                stationLog.getAcceptedDatetime() != null ? stationLog.getAcceptedDatetime().getDate() : "");

        variableMap.put("CONFIRMATION_NUMBER", Utils.safeString(stationLog.getConfirmationNumber()));

        variableMap.put("DRIVER_NAME", stationLog.getDriver().getFirstName()
                + " " + stationLog.getDriver().getLastName());

        // Third-party fields are read only when the station log has a ticket.
        if (!CommonUtils.isStringEmpty(stationLog.getTicket())) {
            ThirdPartyTicketFields ticketFields = stationLog.getTicket().getThirdPartyFields();
            variableMap.put("EXTERNAL_3RD_PARTY_BOL_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getBillOfLadingNumber()) : "");
            variableMap.put("EXTERNAL_3RD_PARTY_TICKET_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getTicketNumber()) : "");
            variableMap.put("EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getSplitTicketNumber()) : "");
            variableMap.put("EXTERNAL_3RD_CONFIRMATION_NUMBER",
                    Utils.safeString(stationLog.getTicket().getExternalConfirmationNumber()));
            variableMap.put("EXTERNAL_3RD_PARTY_DRIVER_NAME",
                    ticketFields != null ? Utils.safeString(ticketFields.getDriverName()) : "");
            variableMap.put("EXTERNAL_3RD_PARTY_TRUCK_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getTruckName()) : "");
            variableMap.put("EXTERNAL_3RD_PARTY_TRAILER_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getTrailerName()) : "");
        }

        // STATION_TYPE is the opposite of the setting: "Pickup", in any case, gives "Dropoff", and
        // any other value gives "Pickup".
        String stationType = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE)
                .equalsIgnoreCase("Pickup") ? "Dropoff" : "Pickup";
        variableMap.put("STATION_TYPE", stationType);

        if (stationLog.getTicket() != null) {
            variableMap.put("STATION_ACCOUNT", Utils.safeString(stationLog.getTicket().getStationAccountName()));
            variableMap.put("STATION_NAME", Utils.safeString(stationLog.getTicket().getStationName()));
            variableMap.put("OPERATOR", Utils.safeString(stationLog.getTicket().getOperatorName()));
            variableMap.put("STATION_NUMBER", Utils.safeString(stationLog.getTicket().getStationNumber()));
            variableMap.put("FED_INDIAN_NUMBER", Utils.safeString(stationLog.getTicket().getFedOrIndianPickupNumber()));
            variableMap.put("LEGAL_DESCRIPTION", Utils.safeString(stationLog.getTicket().getLegalDescription()));
            variableMap.put("LATITUDE", stationLog.getTicket().getGeoCode() != null
                    ? Utils.safeString(String.valueOf(stationLog.getTicket().getGeoCode().getLatitude())) : "");
            variableMap.put("LONGITUDE", stationLog.getTicket().getGeoCode() != null
                    ? Utils.safeString(String.valueOf(stationLog.getTicket().getGeoCode().getLongitude())) : "");
            // The arrival and station date-times join date and time with a space, and both
            // date-time objects must be present.
            variableMap.put("ARRIVAL_DATE_TIME",
                    stationLog.getTicket().getArrivalDatetime().getDate()
                            + " " + stationLog.getTicket().getArrivalDatetime().getTime());
            variableMap.put("LOAD_TIME", stationLog.getTicket().getLoadTime() != null
                    ? Utils.formatMinutesToHHMM(stationLog.getTicket().getLoadTime().intValue()) : "");
            variableMap.put("WAIT_TIME", stationLog.getTicket().getWaitTime() != null
                    ? Utils.formatMinutesToHHMM(stationLog.getTicket().getWaitTime().intValue()) : "");
            variableMap.put("STATION_DATE_TIME",
                    stationLog.getStationDatetime().getDate()
                            + " " + stationLog.getStationDatetime().getTime());
            variableMap.put("LOADED_MILES",
                    Utils.safeString(String.valueOf(stationLog.getTicket().getLoadedMiles())));
            variableMap.put("WAIT_TIME_NOTES", stationLog.getTicket().getWaitTimeNotes());
        }

        // The driver signature path comes from the "signature" extra; the witness image comes from
        // a fixed file in the signature folder.
        File imgFile = new File(signature);
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ImageView myImage = (ImageView) findViewById(R.id.driverSignatureOne);

            myImage.setImageBitmap(myBitmap);

        }

        imgFile = new File(Welltrax.SIG_IMG_PATH + "Witness.png");
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ImageView myImage = (ImageView) findViewById(R.id.witnessSignatureOne);

            myImage.setImageBitmap(myBitmap);
        }
    }

    private void initializeRTU() {
        // Fills the RTU variables from rtu and rtuDTO. The driver, status, terminal and dates must
        // be present, since they are read without null checks.
        variableMap = new HashMap<>();
        exclusionKeys = new ArrayList<>();

        if (company != null) {
            variableMap.put("carrier", company.getName());
            variableMap.put("address", company.getStreetLine1() + "\n"
                    + company.getCity() + ", " + company.getState() + " "
                    + company.getZip5());
        }

        variableMap.put("DRIVER_NAME",
                Utils.safeString(rtu.getDriver().getContact().getFirstName() + " "
                        + rtu.getDriver().getContact().getLastName()));

        variableMap.put("RTU_DATE_TIME", Utils.safeString(rtu.getRtuDatetime().toString()));

        variableMap.put("RTU_TICKET", Utils.safeString(rtu.getTicketType()));

        variableMap.put("RTU_FORM", Utils.safeString(rtu.getFormType()));

        variableMap.put("REVIEWED_BY", Utils.safeString(rtuDTO.getReviewedByName()));

        variableMap.put("RTU_NUMBER", Utils.safeString(rtu.getRtuNumberAsString()));

        variableMap.put("RTU_STATUS", Utils.safeString(rtu.getStatus().toString()));

        variableMap.put("SUBMISSION_DATE", Utils.safeString(rtu.getSubmissionDatetime().toString()));

        variableMap.put("TERMINAL", Utils.safeString(rtu.getTerminal().getContact().getFullName()));

        // SUPERVISOR is empty when the supervisor id is 0.
        variableMap.put("SUPERVISOR", rtu.getSupervisorId() == 0 ?
                "" :
                Utils.safeString(rtu.getSupervisor().getName()));

        variableMap.put("RTU_NOTES", Utils.safeString(rtu.getRtuNotes()));

        variableMap.put("DRIVER_RTU_NOTES", Utils.safeString(rtu.getDriverNotes()));

        variableMap.put("REVIEWED_NOTES", Utils.safeString(rtu.getReviewedByNotes()));

        File imgFile = new File(signature);
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ImageView myImage = (ImageView) findViewById(R.id.driverSignatureOne);

            myImage.setImageBitmap(myBitmap);

        }
    }

    /**
     * Renames an existing field for the table, changing the list's own field object, or replaces
     * it with a new TEXT field for bottomHeight and the two gauges. Gauges are shown in feet and
     * inches, so 150.5 becomes "12'6.5\"" and a missing value becomes "0'0.0\"".
     */
    private DynamicField pilotDynamicField(DynamicField field, String keyToChange) {

        if (keyToChange.equals("bottomHeight")) {
            field = new DynamicField(getString(R.string.button_sediment_depth),
                    DynamicFieldType.TEXT, field.getNumValue() != null ?
                    field.getNumValue().toString() : "0.0");
        } else if (keyToChange.equals("gaugeType")) {
            field.setFieldName(getString(R.string.reading));
        } else if (keyToChange.equals("topGauge")) {
            double topGauge = Double.parseDouble(field.getNumValue() != null ?
                    field.getNumValue().toString() : "0.0");
            field = new DynamicField(getString(R.string.t_gauge),
                    DynamicFieldType.TEXT, formatInchToFeetString(topGauge));
        } else if (keyToChange.equals("topTemp")) {
            field.setFieldName(getString(R.string.t_temp));
        } else if (keyToChange.equals("observedGravity")) {
            field.setFieldName(getString(R.string.obs_grav));
        } else if (keyToChange.equals("observedTemp")) {
            field.setFieldName(getString(R.string.obs_temp));
        } else if (keyToChange.equals("bottomGauge")) {
            double bottomGauge = Double.parseDouble(field.getNumValue() != null ?
                    field.getNumValue().toString() : "0.0");
            field = new DynamicField(getString(R.string.b_gauge),
                    DynamicFieldType.TEXT, formatInchToFeetString(bottomGauge));
        } else if (keyToChange.equals("bottomTemp")) {
            field.setFieldName(getString(R.string.b_temp));
        } else if (keyToChange.equals("bsnw")) {
            field.setFieldName(getString(R.string.bsw));
        } else if (keyToChange.equals("correctedGravity")) {
            field.setFieldName(getString(R.string.corr_grav));
        } else if (keyToChange.equals("sealOffNo")) {
            field.setFieldName(getString(R.string.seal_off));
        } else if (keyToChange.equals("sealOffTime")) {
            field.setFieldName(getString(R.string.time_off));
        } else if (keyToChange.equals("grossBarrels")) {
            field.setFieldName(getString(R.string.gross_obs_volume));
        } else if (keyToChange.equals("gsv")) {
            field.setFieldName(getString(R.string.gross_standar_volum));
        } else if (keyToChange.equals("netBarrels")) {
            field.setFieldName(getString(R.string.net_standar_volume));
        } else if (keyToChange.equals("sealOnNo")) {
            field.setFieldName(getString(R.string.seal_on));
        } else if (keyToChange.equals("sealOnTime")) {
            field.setFieldName(getString(R.string.time_on));
        } else if (keyToChange.equals("startMeter")) {
            field.setFieldName(getString(R.string.start_metter));
        } else if (keyToChange.equals("endMeter")) {
            field.setFieldName(getString(R.string.metter_end));
        } else if (keyToChange.equals("CF")) {
            field.setFieldName(getString(R.string.metter_factor));
        }

        return field;

    }

    private DynamicField pilotNonDynamicField(DynamicField field, String keyToChange, ArrayList<DynamicField> allFieldList, Tank tank) {
        // Builds a TEXT field for a tag the ticket lacks, using the pick-up and drop-off tickets,
        // the tank and the load. Some tags always print fixed placeholders such as "" or "0.00",
        // and an unknown tag returns the empty field passed in.
        if (keyToChange.equals("customerBOL")) {
            field = new DynamicField(getString(R.string.customer_bol),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getConfirmationNo() != null ? Utils.safeString(ticketPickUp.getConfirmationNo()) : "");
        } else if (keyToChange.equals("runTicket")) {
            field = new DynamicField(getString(R.string.run_ticket),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getTicketNumber() != null ? Utils.safeString(ticketPickUp.getTicketNumber()) : "");
        } else if (keyToChange.equals("replaceJobID")) {
            field = new DynamicField(getString(R.string.replaces_jobs_id),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("tankSize")) {
            field = new DynamicField(getString(R.string.tank_size),
                    DynamicFieldType.TEXT, tank.getCapacity() + " BBLs ("
                    + (tank.getTankStrapList() != null ? "STRAPPED" : (String.valueOf(tank.getBarrelsPerInch())) + " BBLs/Inch")
                    + ")");
        } else if (keyToChange.equals("h2s")) {
            field = new DynamicField(
                    getString(R.string.h2s),
                    DynamicFieldType.TEXT,
                    "");
        } else if (keyToChange.equals("observedBarrelsT")) {
            field = new DynamicField(getString(R.string.obs_barrels),
                    DynamicFieldType.TEXT, "0.00");
        } else if (keyToChange.equals("standardBarrelsT")) {
            field = new DynamicField(getString(R.string.t_standard_barrels),
                    DynamicFieldType.TEXT, "0.00");
        } else if (keyToChange.equals("observedBarrelsB")) {
            field = new DynamicField(getString(R.string.b_observed_barrels),
                    DynamicFieldType.TEXT, "0.00");
        } else if (keyToChange.equals("standardBarrelsB")) {
            field = new DynamicField(getString(R.string.b_standard_barrels),
                    DynamicFieldType.TEXT, "0.00");
        } else if (keyToChange.equals("reject")) {
            // "Y" marks a rejected load.
            field = new DynamicField(getString(R.string.reject),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getIsAccepted() ? "N" : "Y");
        } else if (keyToChange.equals("rejectReason")) {
            field = new DynamicField(getString(R.string.reject_reason),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getRejectReason() != null
                            ? Utils.safeString(ticketPickUp.getRejectReason().getDescription()) : "");
        } else if (keyToChange.equals("rejectNotes")) {
            field = new DynamicField(getString(R.string.reject_notes),
                    DynamicFieldType.TEXT,
                    Utils.safeString(ticketPickUp.getRejectReasonNotes()));
        } else if (keyToChange.equals("demurrage")) {
            // Demurrage, diversion and unload demurrage print "YES" when their wait minutes or
            // rerouted miles are above 0.
            field = new DynamicField(getString(R.string.remurrage),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getWaitTimeMinutes() > 0 ? "YES" : "NO");
        } else if (keyToChange.equals("demurrageReason")) {
            field = new DynamicField(getString(R.string.demurrage_reason),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("demurrageNotes")) {
            field = new DynamicField(getString(R.string.demurrage_notes),
                    DynamicFieldType.TEXT,
                    Utils.safeString(ticketPickUp.getWaitTimeNotes()));
        } else if (keyToChange.equals("diverted")) {
            field = new DynamicField(getString(R.string.diverted),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getReRoutedMiles() > 0 ? "YES" : "NO");
        } else if (keyToChange.equals("divertedReason")) {
            field = new DynamicField(getString(R.string.diverted_reason),
                    DynamicFieldType.TEXT,
                    Utils.safeString(ticketPickUp.getReRoutedNotes()));
        } else if (keyToChange.equals("grindout")) {
            field = new DynamicField(getString(R.string.grindout),
                    DynamicFieldType.TEXT, "NO");
        } else if (keyToChange.equals("splitLoad")) {
            // "YES" when the load has more than one pick-up ticket.
            field = new DynamicField(getString(R.string.split_load),
                    DynamicFieldType.TEXT, (Utils.isListEmpty(dynamicLoad.getPickUpList())
                    || dynamicLoad.getPickUpList().size() <= 1) ? "NO" : "YES");
        } else if (keyToChange.equals("splitDriver")) {
            String message = "";

            // "YES" when the two tickets have different driver ids, "NO" when they match, and
            // empty when either ticket is missing.
            if (ticketDropOff != null && ticketPickUp != null) {
                if (ticketDropOff.getDriver().getId() != ticketPickUp.getDriver().getId()) {
                    message = "YES";
                } else {
                    message = "NO";
                }
            }

            field = new DynamicField(getString(R.string.split_driver),
                    DynamicFieldType.TEXT, message);
        } else if (keyToChange.equals("deliveryBol")) {
            field = new DynamicField(getString(R.string.delivery_bol),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("meterFactor")) {
            field = new DynamicField(getString(R.string.metter_factor),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("unloadDemurrage")) {
            field = new DynamicField(getString(R.string.unload_demurrage),
                    DynamicFieldType.TEXT, ticketDropOff != null && ticketDropOff.getWaitTimeMinutes() > 0 ? "YES" : "NO");
        } else if (keyToChange.equals("unloadDemurrageItem")) {
            field = new DynamicField(getString(R.string.unload_demurrage_item),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("unloadDemurrageReason")) {
            field = new DynamicField(getString(R.string.unload_demurrage_reason),
                    DynamicFieldType.TEXT,
                    ticketDropOff != null ? Utils.safeString(ticketDropOff.getWaitTimeNotes()) : "");
        } else if (keyToChange.equals("grossBarrels2")) {
            // grossBarrels2 and netBarrels2 repeat the numeric values of the grossBarrels and
            // netBarrels fields.
            field = new DynamicField(getString(R.string.barrels),
                    DynamicFieldType.TEXT, getFieldByTag("grossBarrels", allFieldList) != null
                    && getFieldByTag("grossBarrels", allFieldList).getNumValue() != null
                    ? getFieldByTag("grossBarrels", allFieldList).getNumValue().toString()
                    : "");
        } else if (keyToChange.equals("netBarrels2")) {
            field = new DynamicField(getString(R.string.net_volume),
                    DynamicFieldType.TEXT, getFieldByTag("netBarrels", allFieldList) != null
                    && getFieldByTag("netBarrels", allFieldList).getNumValue() != null
                    ? getFieldByTag("netBarrels", allFieldList).getNumValue().toString()
                    : "");
        }
        return field;
    }

    private void initializeInspectionHistory(boolean isTruck) {
        // Fills variables for a saved truck or trailer inspection passed as JSON in the
        // "vehicleInspection" extra, using the current shift's truck or trailer number. The other
        // vehicle and "odometer" go into exclusionKeys.
        variableMap = new HashMap<>();
        exclusionKeys = new ArrayList<>();
        VehicleInspection vehicleInspection = null;

        if(extras.getString("vehicleInspection") != null) {
            vehicleInspection = gson.fromJson(extras.getString("vehicleInspection"), VehicleInspection.class);
        } else {
            Utils.toastHandler("Error loading Vehicle Inspection - please try again", this);
            finish();
            return;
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
        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        if(isTruck) {
            variableMap.put("truck_number", driver.getShift().getTruck().getTruckNumber());
            // The defect items are stored as Gson JSON text.
            variableMap.put("defective_items_truck", gson.toJson(vehicleInspection.getTruckInspectionItems()));
            // The condition id indexes VehicleInspectionDetails.vehicleConditions directly, so it
            // must lie within that array.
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

    private void initializeInspectionValues() {
        // Fills variables for the current shift's inspection saved in the login preferences. It
        // reloads the company and relies on the driver loaded in onCreate for the shift's truck,
        // trailer and odometer.
        variableMap = new HashMap<>();
        exclusionKeys = new ArrayList<>();
        company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
        VehicleInspection vehicleInspection = null;

        if(SharedPref.getString(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA) != null) {
            vehicleInspection = gson.fromJson(SharedPref.getString(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA), VehicleInspection.class);
        } else {
            Utils.toastHandler(getString(R.string.error_loading_vehicle_inspection), this);
            finish();
            return;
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

        // The ending odometer is used when it is above 0, otherwise the starting one, so end 0 and
        // start 1200 give "1200".
        variableMap.put("odometer", driver.getShift().getOdometerEnd() > 0 ? String.valueOf(driver.getShift().getOdometerEnd()) : String.valueOf(driver.getShift().getOdometerStart()));

        //inspection items
        variableMap.put("defective_items_truck", gson.toJson(vehicleInspection.getTruckInspectionItems()));
        variableMap.put("defective_items_trailer", gson.toJson(vehicleInspection.getTrailerInspectionItems()));

        //comments
        variableMap.put("remarks", vehicleInspection.getRemarks());
        variableMap.put("truck_condition", VehicleInspectionDetails.vehicleConditions[vehicleInspection.getTruckConditionId()].trim());
        variableMap.put("trailer_condition", VehicleInspectionDetails.vehicleConditions[vehicleInspection.getTrailerConditionId()].trim());

        variableMap.put("certification_text", getString(R.string.i_certify_i_made_an_inspection));
        exclusionKeys.add(getString(R.string.driver_id));
    }

    private void populateLoadValues() {
        //recover intent values
        if (extras != null) {
            // Bundle.getInt gives 0 for a missing key, which selects the first schedule entry.
            scheduleEntryIndex = extras.getInt("scheduleEntryIndex");
        } else {
            Log.i("Welltrax", "Extras are null");
        }

        //set objects
        schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // Loads the chosen schedule entry and its dynamic load. The last pick-up ticket's site
        // becomes currentPickUpSiteId, the tickets are read at the current split indexes, and
        // without a pick-up ticket the activity toasts and finishes.
        scheduleEntry = schedule.getEntryList().get(scheduleEntryIndex);
        dynamicLoad = scheduleEntry.getDynamicLoad();


        if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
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

        if (ticketPickUp == null) {
            Utils.toastHandler(getString(R.string.error_ticket_pickup_was_empty), this);
            finish();
        }

    }

    /**
     * Returns the mapped value for a layout variable code, or "&nbsp" when it is missing or empty.
     */
    private String variableInput(String varCode) {
        // Strips the two-character "${" and the three-character "}##", so "${bill_of_lading_no}##"
        // becomes "bill_of_lading_no".
        varCode = varCode.substring(2, varCode.length() - 3);
        if(!variableMap.containsKey(varCode)) {
            return "&nbsp";
        } else {
            String retValue = variableMap.get(varCode);
            if(CommonUtils.isStringEmpty(retValue)) {
                return "&nbsp";
            } else {
                // Values are HTML-encoded, so characters such as < and & print as text.
                return TextUtils.htmlEncode(retValue);
            }
        }
    }

    /**
     * Prints the ticket on the configured printer brand.
     */
    protected void printConfirm() {
        // Brother prints from its own render callback. Every other brand uses PrintAsycTask, which
        // starts rendering on the UI thread and prints in the background.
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
                // The previous bitmap is recycled before it is replaced, to free its memory.
                if(ticketImage != null){ticketImage.recycle();ticketImage=null;}
                ticketImage = bitmap;
                if (ticketImage != null) {
                    Log.i("Welltrax", "Printing");
                    // The toast shows the split one-based, so currentPickUpSplit 0 prints "Split:
                    // 1".
                    Utils.toastHandler("Printing " + ((sourceType.equals("inspection")) ? "" : " Split: " + (currentPickUpSplit + 1)), PrintDynamic.this);
                    brotherPrint.setBitmap(ticketImage);
                    brotherPrint.setImageSize(ticketImage.getWidth(), ticketImage.getHeight());
                    // Completion is reported to the MsgDialog listener set in onCreate, which
                    // advances to the next split.
                    brotherPrint.print();
                    Log.i("Welltrax", "Print completed");
                } else {
                    Log.i("Welltrax", "ticketImage is null");
                }
            }
        }, isThreeInch);

        htmlPrinter.printHtml(layoutHtml);

    }

    /**
     * Prints ticketImage once per copy on the Citizen port that connectCitizen opened, stops at
     * the first null image, then feeds four lines. Errors are logged; only the outer failure is
     * also toasted.
     */
    public void printCitizen() {
        Log.i("Welltrax", "Print.java:print() - Citizen");
        try {
            ESCPOSPrinter posPrinter = new ESCPOSPrinter();
            try {
                Log.i("Welltrax", "Print.java: Printer Connected Successfully");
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
                posPrinter.lineFeed(4);
            } catch (Exception e) {
                Log.e("Welltrax", e.getMessage(), e);
            }
        } catch (Exception e) {
            Log.e("Welltrax", e.getMessage(), e);
            Utils.toastHandler(e.getMessage(), this);
        }
    }

    /**
     * Decides what prints next for the pickUp, dropOff, load and shiftSubmit flows. It finishes
     * when the last pick-up is done and, for drop-off flows, the last drop-off too. Otherwise it
     * moves to the next pick-up or, after the last pick-up, to the next accepted drop-off paired
     * again with pick-up 0, then rebuilds the page, whose load prints it. Other source types
     * finish at once.
     */
    protected void printSplitOrFinish() {
        // Reset so the rebuilt page's load can schedule printConfirm again.
        printCalled = false;
        try {
            if (sourceType.equals("pickUp") ||
                    sourceType.equals("dropOff") ||
                    sourceType.equals("load") ||
                    sourceType.equals("shiftSubmit")) {
                if ((currentPickUpSplit < scheduleEntry.getDynamicLoad().getPickUpList().size() || (!Utils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList()) && currentDropOffSplit < scheduleEntry.getDynamicLoad().getDropOffList().size()))) {

                    // Finish test: the last pick-up is done, and either the source is pickUp or a
                    // drop-off flow is at its last drop-off. For a load with 2 pick-ups and 2
                    // accepted drop-offs, the order is (0,0), (1,0), (0,1), (1,1), then finish.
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
                            // The scan moves currentDropOffSplit as it goes, so rejected drop-offs
                            // are skipped. When no later drop-off is accepted, it stops at the
                            // last one and nothing more prints.
                            for (int count = currentDropOffSplit; count < scheduleEntry.getDynamicLoad().getDropOffList().size() - 1; count++) {
                                if (scheduleEntry.getDynamicLoad().getDropOffList().get(++currentDropOffSplit).getIsAccepted()) {
                                    foundNextSplit = true;

                                    break;
                                }
                            }
                            if (foundNextSplit) { //Moving current dropoff to PICKUP SPLIT

                                foundNextSplit = false;
                                // Restarts the pick-ups at 0: -1 is below size - 1 for any
                                // non-empty list and is then raised by one. The toast shown in
                                // this branch reports -1.
                                currentPickUpSplit = -1;
                                if (currentPickUpSplit < scheduleEntry.getDynamicLoad().getPickUpList().size() - 1) {
                                    if (Login.isAlpha)
                                        Utils.toastHandler(getString(R.string.current_pickup_split, currentPickUpSplit), this);
                                    currentPickUpSplit++;
                                    foundNextSplit = true;
                                }
                            }
                        } else {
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
                            initTicketPickup();

                            if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) {
                                initTicketDropOff();
                            }
                            // The map and every accumulated string are emptied because the
                            // builders append, and then the variables and page are rebuilt for the
                            // new split.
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

                            // Returns so the activity stays open while the new page loads and
                            // prints.
                            return;
                        }
                    }
                }
            }
            // Reached after the last split and for source types that do not split.
            finish();
        }catch (Exception ex){Log.e("Welltrax HERETEST ",ex.getMessage(),ex);}

    }

    /**
     * Saves the downloaded logo bytes to logoHeaderPath in 1 KB chunks, inserts the path into the
     * page and recreates the activity. The whole ticket is then rebuilt, and downloadCustomLogo
     * finds the saved file. The progress dialog is dismissed whether or not saving succeeded.
     */
    @Override
    public void onResponse(byte[] response) {
        try {
            InputStream is = new ByteArrayInputStream(response);
            File downloadedImage = new File(logoHeaderPath);
            HashMap<String, String> fileMap = new HashMap<>();
            fileMap.put("resume_path", downloadedImage.toString());
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(downloadedImage));
            try {
                byte[] buffer = new byte[1024];
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, bytesRead);
                }
                bos.flush();
            } finally {
                bos.close();
            }
            is.close();
            printLogoHeader(logoHeaderPath);
            Utils.toastHandler("Successfully Downloaded", this);
            recreate();
        } catch (Exception e) {
            Utils.toastHandler("An error occurred - " + e.getMessage(), this);
            e.printStackTrace();
        }
        CommonActivity.dismissProgressDialog(this, false);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // After a failed download, the header placeholder stays in the page and the ticket prints
        // without that logo.
        CommonActivity.dismissProgressDialog(this, false);
        Utils.toastHandler("An error occurred - " + VolleyUtils.getErrorStringWithDefault(error, null), this);
        VolleyUtils.logError(error);
    }

    private static IntentFilter createIntentFilter() {

        final IntentFilter filter = new IntentFilter();

        filter.addAction("com.quadaza.welltrax.main.PRINT_IS_FINISHED_ACTION");

        return filter;

    }

    protected void registerPrintActivityReceiver() {
        // Paired with unRegisterPrintActivityReceiver, which onDestroy calls.
        registerReceiver(printActivityReceiver, INTENT_FILTER);
    }

    protected void unRegisterPrintActivityReceiver() {
        unregisterReceiver(printActivityReceiver);
    }

    protected void initTicketDropOff() {
        // Reads the drop-off ticket at currentDropOffSplit. Its account's show-times flag replaces
        // showDropOffTime, which keeps its previous value when the ticket has no account.
        ticketDropOff = dynamicLoad.getDropOffList().get(currentDropOffSplit);
        Account account = ticketDropOff.getAccount();
        if (account != null) {
            showDropOffTime = account.getIsShowTimesRunTicket();
        }
    }

    protected void initTicketPickup() {
        // Reads the pick-up ticket at currentPickUpSplit, updating showPickupTime the same way.
        ticketPickUp = dynamicLoad.getPickUpList().get(currentPickUpSplit);
        Account account = ticketPickUp.getAccount();
        if (account != null) {
            showPickupTime = account.getIsShowTimesRunTicket();
        }
    }

    @Override
    public void onConnected() {
        // Marks the connection open so retries stop reopening it, waits 100 ms, then draws and
        // sends the label.
        isConnectionOpen = true;
        System.out.println("Printer Connected");
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initializeAndPrint();
    }

    @Override
    public void onError(String errorMsg) {
        // Allows 4 opens in all. onCreate counts the first as 1; errors that raise the count to 2,
        // 3 and 4 retry, and the one that raises it to 5 gives up with a toast and finish.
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
        // Lets openCognitiveConnection open the printer again.
        isConnectionOpen = false;

        System.out.println("Printer Disconnected");
    }

    /**
     * Wraps a connected Bluetooth socket. run reads incoming bytes and posts them to mHandler,
     * write sends bytes and posts a written or error message, and cancel closes the socket. The
     * message codes 0, 1 and 2 match MessageConstants.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket mmSocket;
        private final InputStream mmInStream;
        private final OutputStream mmOutStream;
        private byte[] mmBuffer;

        public ConnectedThread(BluetoothSocket socket) {
            // The handler is created on the constructing thread, which must have a Looper;
            // doInBackground prepares one.
            if (mHandler == null) {
                mHandler = new Handler();
            }

            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the input and output streams; using temp objects because
            // member streams are final.
            try {
                // Each stream is fetched separately, so one failure leaves only that stream null.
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
                    // The message carries the byte count in arg1 and the shared buffer as obj.
                    readMsg.sendToTarget();
                } catch (IOException e) {
                    // An IOException, for example after cancel closes the socket, ends the read
                    // loop.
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
                // The error message's bundle carries a "toast" text for the handler.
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
        public static final int MESSAGE_READ = 0;
        public static final int MESSAGE_WRITE = 1;
        public static final int MESSAGE_TOAST = 2;
    }

    /**
     * Renders layoutHtml to ticketImage in onPreExecute on the UI thread, waits for the bitmap in
     * doInBackground and prints it for the configured brand. onPostExecute then moves to the next
     * split or, for CITIZEN, prints and waits first. The activity is held weakly and checked
     * before the follow-up.
     */
    class PrintAsycTask extends AsyncTask<Void, String, Boolean> {
        /**
         * Checked only in onPostExecute, to skip the follow-up when the activity is gone or
         * finishing.
         */
        private final WeakReference<PrintDynamic> printDynamicWeakReference;
        // Opened by the HtmlPrinter callback once ticketImage holds this print's image.
        private final CountDownLatch ticketImageReady = new CountDownLatch(1);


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
                    // Runs when rendering completes; doInBackground waits for it before it reads
                    // ticketImage.
                    ticketImage = bitmap;
                    ticketImageReady.countDown();
                }
            }, isThreeInch);
            // Rendering starts here on the UI thread. doInBackground waits on the latch without a
            // timeout, so it continues only after this callback runs.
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

                //wait for ticketImage to be set to the Bitmap generated above.
                ticketImageReady.await();
                // If the rendering failed, ticketImage is null; printZebra then leaves its loop
                // before sending any copy, and printBrother only logs.
                printSuccess = renderAndPrint();

            } catch (Exception e) {
                // Errors reach the user through onProgressUpdate, and the task returns false.
                Log.e("Welltrax", e.getMessage(), e);
                publishProgress("Unable to Print. Please try again.\n" + e.getMessage());
            } finally {
                try {
                    Looper.myLooper().quit();
                } catch (Exception e) {
                    Log.e("Welltrax", e.getMessage(), e);
                }
            }
            return printSuccess;
        }

        private boolean renderAndPrint() {
            Log.i("Welltrax", "Print.java:renderAndPrint()");
            boolean printSuccess;
            try {
                // BROTHER and CITIZEN have their own paths; every other brand, including DATAMAX
                // and COGNITIVE, goes through printZebra.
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

        /**
         * Connects the Citizen port only when it is not yet connected, and starts a request thread
         * when none is alive. Printing happens later in onPostExecute through printCitizen. A
         * failed connection toasts and returns false.
         */
        private boolean connectCitizen() {
            try {
                if (!bluetoothPort.isConnected()) {
                    bluetoothPort.connect(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.toastHandler("Failed to connect to printer port. Please Check printer", PrintDynamic.this);

                return false;
            }

            if (hThread == null || !hThread.isAlive()) {
                RequestHandler hRequest = new RequestHandler();
                hThread = new Thread(hRequest);
                hThread.start();
            }
            return true;
        }

        /**
         * Opens a Bluetooth connection to the stored printer address, sends ticketImage once per
         * copy and closes the connection. When the connection cannot be made, it waits 2 seconds
         * and tries once more, then finishes the activity.
         */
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
                // Only an empty address is rejected here.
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
                        // A half-opened connection is closed so the retry can open a new one.
                        if (connection != null) {
                            try {
                                connection.close();
                            } catch (Exception closeException) {
                                closeException.printStackTrace();
                            }
                        }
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
                                // The stored model matched here gets two setup commands and the
                                // image at the top. Other models get a ZPL label: ^XA starts it,
                                // ^LL sets its length to the image height plus 30, the image is
                                // drawn 30 dots down, and ^XZ ends it. An 800-pixel image gives
                                // ^LL830.
                                if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL) != null && SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL).equals(PrinterType.ZebraModel.RW420.toString())) {
                                    String resetMode = "! U1 JOURNAL\r\n";
                                    String setFeed = "! U1 SETFF 50 2\r\n";
                                    connection.write((resetMode + setFeed).getBytes());

                                    //Send bitmap to zebraGraphicsUtil object.
                                    g.printImage(ticketImage, 0, 0, ticketImage.getWidth(), ticketImage.getHeight(), false);


                                } else {
                                    //Start ZPL label.
                                    int printTicketHeight = ticketImage.getHeight() + 30;
                                    connection.write(("^XA^MNN^LL" + printTicketHeight + "^FS" + "^FD" + "^FD").getBytes());
                                    //Send bitmap to zebraGraphicsUtil object.
                                    g.printImage(ticketImage, 0, 30, ticketImage.getWidth(), ticketImage.getHeight(), true);
                                    //send end label to zebra.
                                    connection.write("^XZ".getBytes());

                                }
                                copyPrinted++;
                                // The progress message shows the copy count and the one-based
                                // split.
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
                        // The connection is closed after all copies, even after an error.
                        connection.close();
                    }
                } else {
                    // connectionAttempts is only ever incremented, so this single retry happens at
                    // most once per activity, and later splits go straight to finishing.
                    if (connectionAttempts < 1) { //Only attempt reconnection once
                        connectionAttempts++;
                        Utils.toastHandler("Second connection attempt", PrintDynamic.this);
                        Thread.sleep(2000);
                        printSuccess = printZebra();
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
            // Runs on the UI thread, where the toasts requested by the background steps are shown.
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
         * Sends ticketImage to the Brother ImagePrint once, and only logs when there is no image.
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
         * Opens an RFCOMM socket to the stored printer address with BluetoothPairing.MY_UUID,
         * writes a fixed text command through a ConnectedThread and closes the socket. Failures
         * are logged and return false.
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


                // Closing the socket right after write also ends the thread's read loop.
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
            if (printDynamicWeakReference.get() != null && !printDynamicWeakReference.get().isFinishing()) {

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

        /**
         * Shows a "Printing" dialog while sleeping printTimeDelay seconds on a background thread,
         * then dismisses the dialog and advances to the next split or finishes.
         */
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
                    // printTimeDelay is in seconds, so 19 gives 19,000 ms.
                    Thread.sleep(printTimeDelay * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean bool) {
                // Advances when the activity is not destroyed, or when the weak reference still
                // holds an activity that is not finishing.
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
