package com.quadaza.welltrax.print;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.Response;
import com.citizen.port.android.BluetoothPort;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.cognitive.connection.DevType;
import com.quadaza.welltrax.cognitive.printer.LabelPrinter;
import com.quadaza.welltrax.cognitive.printer.PrinterFactory;
import com.quadaza.welltrax.cognitive.printer.PrinterModel;
import com.quadaza.welltrax.cognitive.printer.io.LabelPrinterIO;
import com.quadaza.welltrax.cognitive.util.BitmapConvertor;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.preferences.SharedPref.SharedPrefType;
import com.quadaza.welltrax.print.brother.common.MsgDialog;
import com.quadaza.welltrax.print.brother.common.MsgHandle;
import com.quadaza.welltrax.print.brother.printprocess.ImagePrint;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.storage.StorageType;
import com.quadaza.welltrax.storage.WelltraxStorage;
import com.quadaza.welltrax.utility.ImageUtils;
import com.quadaza.welltrax.utility.Utils;

import honeywell.connection.ConnectionBase;
import honeywell.connection.Connection_Bluetooth;
import honeywell.printer.DocumentEZ;
import honeywell.printer.DocumentLP;
import honeywell.printer.ParametersEZ;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.rtu.model.RTU;
import quadaza.com.globalutilities.rtu.model.RtuDTO;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;
import quadaza.com.globalutilities.utils.CommonUtils;

public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

    public static final String TAG = "PrintDynamic";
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
    private int scheduleEntryIndex = -1;
    private int currentPickUpSplit = 0;
    private int currentDropOffSplit = 0;
    private int connectionAttempts = 0;
    private HashMap<String, String> variableMap;
    private String logoPath;
    private boolean isLeft;
    private int mPrintCopies = 1;
    private Bundle extras;
    private Bitmap ticketImage = null;
    private String logoHeaderPath;
    private WebView webView;
    /**
     * Static, so it keeps its value across instances; onCreate resets it from the three-inch
     * setting before any Citizen adjustment, so the minus 5 never stacks (200 becomes 195, 150
     * becomes 145).
     */
    private static int fourthWidth = 200;

    private boolean isThreeInch = false;
    private boolean isAlive;

    private String layoutHtml;
    protected String textLine;

    private Handler mHandler;
    ProgressDialog dialog;

    public BluetoothPort bluetoothPort;

    private LabelPrinter cognitivePrinter;
    private LabelPrinterIO cognitiveLabelPrinter;
    private int maxCognitiveY = 2200;
    private int yValue = 0;
    private int rightYValue = 0;
    private int leftYValue = 0;
    int yValueIncrease = 31;
    private boolean isConnectionOpen = false;

    public Thread hThread;

    private DocumentEZ datamaxPrinterText;

    private DocumentLP datamaxPrinterImage;

    private ParametersEZ datamaxBold;
    private ParametersEZ datamaxSubtitle;
    private boolean useDatamaxTextFlow = false; //there are two apis for datamax -- one is text based the other is image based
    private byte[] datamaxPrintData = {0};

    private ConnectionBase datamaxConn = null;

    private MsgHandle brotherHandle;
    private MsgDialog brotherDialog;
    private ImagePrint brotherPrint;

    private ArrayList<String> exclusionKeys = null;
    private ArrayList<String> boldedVariableList = null;

    private PrinterType.Brand printerType = PrinterType.Brand.ZEBRA;

    String prefix = "";

    protected int odometer;

    private boolean printCalled = false;

    protected Tank tank;

    int printCounter = 0;

    private int printTimeDelay = 10;
    private String accountLogo = ""; //logo of specific account

    private boolean showPickupTime;
    private boolean showDropOffTime;

    private PickUp pickUp = null;
    private DropOff dropOff = null;

    private int currentPickUpSiteId = -1;


    private String dynamicPickupHtml = "";
    private String dynamicDropoffHtml = "";
    private String dynamicDropOffTicketNumberHtml = "";
    private String dynamicPickUpAddressHtml = "";
    private String dynamicDropOffAddressHtml = "";
    private String dynamicPilotPickupHtml = "";
    private String driverSignatureImagesHtml = "";
    private String driverSignatureImagePath = "";


    private String pickupDriverSignature = "";
    private String dropoffDriverSignature = "";
    private String pickupWitnessSignature = "";
    private String dropoffWitnessSignature = "";

    private String dynamicLeftHtmlTickect = "";
    private String dynamicRightHtmlTicket = "";

    private String dynamicLeftHtmlOpenClose = "";
    private String dynamicRightHtmlOpenClose = "";

    private String dynamicHtmlTicket = "";
    private String dynamicHtmlOpenClose = "";

    StationLogLocation stationLogLocation = new StationLogLocation();
    private RTU rtu = new RTU();
    private RtuDTO rtuDTO = new RtuDTO();
    private PrintActivityReceiver printActivityReceiver = new PrintActivityReceiver();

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
        // The intent must carry extras with a "sourceType" string; every branch below compares
        // against it.
        sourceType = extras.getString("sourceType");
        signature = extras.getString("signature");
        setContentView(R.layout.printdynamic);
        layoutHtml = "";

        driver = (Driver) SharedPref.getObject(SharedPrefType.DRIVER, SharedPrefType.DriverType.OBJECT, Driver.class);
        company = (Company) SharedPref.getObject(SharedPrefType.COMPANY, SharedPrefType.CompanyType.COMPANY, Company.class);
        printerType = Utils.getCurrentPrinterBrand();
        // Read before the Brother ImagePrint is built, since that constructor takes the copy
        // count.
        mPrintCopies = extras.getInt("copies");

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
                    // Waits one second after a Brother job completes before moving on to the next
                    // split or finishing.
                    new Handler().postDelayed(
                            () -> PrintDynamic.this.printSplitOrFinish(), 1000);
                }

                @Override
                public void onError(String str) {

                }
            });
            brotherHandle = new MsgHandle(this, brotherDialog);
            brotherPrint = new ImagePrint(this, brotherHandle, brotherDialog, mPrintCopies);
            BluetoothAdapter mAdapter = getBrotherBluetoothAdapter();
            brotherPrint.setBluetoothAdapter(mAdapter);
        }

        if(sourceType.equals("inspection")) {
            initializeInspectionValues();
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
            // Without stored RTU data the activity shows a toast and finishes instead of printing.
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
            // Only the load ticket path adds this extra delay.
            printTimeDelay = printTimeDelay + 9;
            populateLoadValues();
            initializeLoadVariables();
        }

        // Scales the delay by copy count: a load ticket starts at 10, gains 9 to reach 19, and 3
        // copies give 57. A missing "copies" extra reads as 0 and zeroes the delay.
        printTimeDelay = printTimeDelay * mPrintCopies; //multiply the delay by copies

        registerPrintActivityReceiver();
        if(printerType == PrinterType.Brand.DATAMAX){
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
                // Looper.prepare throws if the thread already has a looper, so it is only called
                // when none exists.
                if(Looper.myLooper() == null) {
                    Looper.prepare();
                }
                datamaxConn = Connection_Bluetooth.createClient(SharedPref.getString(SharedPrefType.PRINTER, SharedPrefType.PrintType.PRINTER_ADDRESS));
                datamaxConn.open();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // For Cognitive printers the HTML is not populated here; openCognitiveConnection reports
        // back through this activity as the ConnectionListener. Other brands populate right away.
        if(printerType == PrinterType.Brand.COGNITIVE) {
            connectionAttempts++;
            openCognitiveConnection();
        }
        else {
            // The station log setting wins over sourceType, so an "rtu" source still uses the
            // station log layout when that setting is on.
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
     * Asks the user to turn Bluetooth on but returns the adapter at once without waiting. The
     * result is null on a device with no Bluetooth adapter.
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
    private void openCognitiveConnection() {
        // Skips opening when a connection is already marked open. Open failures are only logged.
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
        // Returns the first field whose internal tag name equals tagName; fields with a null tag
        // are skipped.
        for (DynamicField df : dynamicFields) {
            if (df.getInternalTagName() != null) {
                if (df.getInternalTagName().equals(tagName))
                    return df;
            }
        }
        return null;
    }


    /**
     * Fakes checkbox rows on the Datamax text API using underscore and bracket strings.
     * yValueIncrease (31) is the step between boxes. With numberOfBoxes 3 and xStart 100, boxes go
     * at 95, 126 and 157, the leading line at 69 and the trailing line at 164. Each box sits 10
     * below verticalLineY.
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
     * Throws when the company has no documents or none of type COMPANY_LOGO_300_100; the first
     * matching document is used. The returned file is not checked for existence.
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

    private void printHeader() {
        if(printerType == PrinterType.Brand.COGNITIVE) {
            if(cognitiveLabelPrinter == null) {
                cognitiveLabelPrinter = new LabelPrinterIO();
            }

            // Starts each header from an empty buffer so earlier label commands are not reprinted.
            cognitiveLabelPrinter.clearBuffer();
            cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.ASCII, 0, 100, maxCognitiveY, 1);
        }

        //prints the header logo
        try {
            // This local File shadows the String field logoPath.
            File logoPath = getCompanyLogoFile();
            if (!Utils.isStringEmpty(logoPath.getPath())) {
                Bitmap barcodePNG = ImageUtils.getInstance().getBitmapFromStoragePath(logoPath.getPath());
                // Scale the imported image
                Bitmap bm = Bitmap.createScaledBitmap(barcodePNG, 300, 150, false);
                BitmapConvertor convertor = new BitmapConvertor();
                byte[] data = convertor.getMonochromeBitmap(bm);
                // If monochrome conversion yields nothing, the raw file bytes are sent instead.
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

                if(printerType == PrinterType.Brand.COGNITIVE) {
                    cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 5, 5, data);
                    // After the graphic, the header is reissued in REUSE mode so the following
                    // text joins the same label.
                    cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
                }
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reserves 150 for the header band even when no logo was printed. This adds to yValue
        // rather than setting it.
        yValue += 150;

        if(printerType == PrinterType.Brand.COGNITIVE) {

            cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 20, company.getName());
            cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 50, company.getStreetLine1() + ",");
            cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 80, company.getCity() + ", " + company.getState() + " " + company.getZip5());


            // Numbers up to 14 characters fit on the contact line. Longer ones go on their own
            // line at y 135, and yValue grows by a further 25 to make room.
            if (company.getPhone2() != null) {
                cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 110, "EMERGENCY CONTACT: " + (company.getPhone2().length() <= 14 ? company.getPhone2() : ""));
                if (company.getPhone2().length() > 14) {
                    cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 135, company.getPhone2());
                    yValue = yValue + 25;
                }
            }
        }
        else if(printerType == PrinterType.Brand.DATAMAX) {
            // In Datamax image mode nothing is written here; the header text only exists in the
            // text-flow API.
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
            String htmlFileName = "";
            // Asset priority is the "rtu" source, then the station log setting, then the pickup
            // account's own layout, falling back to dynamicHtmlPrint.html when the account names
            // none.
            if(sourceType.equals("rtu")) {
                htmlFileName = "rtuHtml.txt";
            } else if(SharedPref.getBoolean(SharedPrefType.SETTING, SharedPrefType.SettingType.STATION_LOG)) {
                htmlFileName = "stationLogDynamicTicketHtml.txt";

            } else if(!CommonUtils.isStringEmpty(company)) {
                //use the account's specific html print layout
                htmlFileName = scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename() != null ? scheduleEntry.getLoad().getPickUpAccount().getRunTicketReportJasperFilename() : "dynamicHtmlPrint.html";
            }
            InputStream is = getAssets().open(htmlFileName);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String mLine;
            while ((mLine = reader.readLine()) != null) {
                // Lines are joined with no separator, so the layout must not depend on line
                // breaks. It appends to layoutHtml, which onCreate sets to empty first.
                layoutHtml = layoutHtml + mLine;
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public class PrintActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive( final Context context, Intent intent ) {
            String action = intent.getAction();
            // The print-finished broadcast moves on to the next split or finishes, the same step
            // the Brother completion callback takes.
            if( action.equals("com.quadaza.welltrax.main.PRINT_IS_FINISHED_ACTION")) {
                printSplitOrFinish();
            }
        }
    }

}
