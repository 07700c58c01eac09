/*
 * Builds a load run ticket, vehicle inspection or inspection history and sends it to the
 * configured Bluetooth printer brand. onCreate fills variableMap for the given sourceType and then
 * calls initializeAndPrint; for COGNITIVE that call waits until onConnected reports an open link.
 * populateFromTxtFile, addToView and singleColumnFormat walk a template asset through the shared
 * reader br and current line, filling ${name} placeholders and adding rows to populatedLayout.
 * COGNITIVE, and DATAMAX in text flow, also write each row as printer text at the yValue cursor;
 * other brands get a bitmap of the views from printConfirm. printSplitOrFinish then moves to the
 * next accepted split and rebuilds it, or finishes.
 */
package com.quadaza.welltrax.print;

import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.citizen.jpos.printer.ESCPOSPrinter;
import com.citizen.port.android.BluetoothPort;
import com.citizen.request.android.RequestHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.cognitive.connection.DevType;
import com.quadaza.welltrax.cognitive.printer.LabelPrinter;
import com.quadaza.welltrax.cognitive.printer.PrinterFactory;
import com.quadaza.welltrax.cognitive.printer.PrinterModel;
import com.quadaza.welltrax.cognitive.printer.io.LabelPrinterIO;
import com.quadaza.welltrax.cognitive.util.BitmapConvertor;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.brother.common.MsgDialog;
import com.quadaza.welltrax.print.brother.common.MsgHandle;
import com.quadaza.welltrax.print.brother.printprocess.ImagePrint;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.shift.VehicleInspectionDetails;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;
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
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicFormatType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TankStrapType;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

/**
 * Activity for one print job that is also the Cognitive connection listener, so onConnected,
 * onError and onDisconnected drive that brand's start and its retries.
 */
public class PrintPortrait extends Activity implements ConnectionListener {
/**
* This class turns the text files and html strings into pictures of what they'd look like as physical tickets, that will eventually be printed out
*
*/

	protected int mPrintCopies = 1;
	protected int odometer;
	protected Tank tank;
	/**
	 * Taken from the current pick up ticket's account; chooses full date-times over dates alone
	 * for the pick up values, and in initializeLoadVariables also for some drop off values.
	 */
	private boolean showPickupTime;
	/**
	 * Taken from the current drop off ticket's account; picks full date-times for the drop off
	 * arrival and departure values that initializeLoadVariables writes last.
	 */
	private boolean showDropOffTime;
	
	/**
	 * Label styles for the DATAMAX text flow, created only when useDatamaxTextFlow is set: bold
	 * for labels and drawn boxes, bold and centred for section titles.
	 */
	private ParametersEZ datamaxBold;
	private ParametersEZ datamaxSubtitle;
	/**
	 * Loaded from SharedPref in onCreate; its name is dereferenced straight away, so a stored
	 * company is a precondition of the activity.
	 */
	private Company company;
	/**
	 * Null for standard tickets; onCreate sets it from company and account name markers. Any
	 * non-null value skips populateHeader, and two of the three values make createBitMapWithHeader
	 * capture the lpc_fullPrintScreen view instead.
	 */
	private String customTicketGroup = null;
	/**
	 * Runs the Citizen RequestHandler; connectCitizen starts it only when absent or dead, and
	 * onDestroy interrupts it.
	 */
	public Thread hThread;
	/**
	 * Layout resource inflated for every label, value, colon and title TextView; onCreate sets it
	 * to the 3-inch or the standard layout.
	 */
	private int genericTextView;
	/**
	 * Template reader and, below, its current line. This is shared state: addToView,
	 * singleColumnFormat and continueLooping each read or advance it, and the line that ends one
	 * section is the one the next dispatch inspects.
	 */
	private BufferedReader br;
	private String line;
	/**
	 * Container for template rows; setContentView replaces it on each split, so printSplitOrFinish
	 * looks it up again.
	 */
	private LinearLayout populatedLayout;
	
	/**
	 * Full-width row parameters. linearParams has zero width so columns share space by weight;
	 * initializeFormat sets that weight to 50 for both.
	 */
	private LinearLayout.LayoutParams linearParamsFull;
	private LinearLayout.LayoutParams linearParams;
	private Gson gson;

	/**
	 * Index into the schedule's entry list, read from the "scheduleEntryIndex" extra.
	 */
	private int scheduleEntryIndex = -1;
	private int ongoingScheduleLocationIndex = -1;
	
	/**
	 * Tells whether the current FORMAT2 column pair, or a populateArray block, has already been
	 * attached, so the end-of-section code does not attach it twice.
	 */
	private boolean viewsAdded;
	
	private int currentPickUpSplit = 0;  // THIS KEEPS TRACK OF WHAT PICK UP YOU ARE ON FOR THAT RUNTICKET
	/**
	 * Index of the drop off ticket in dynamicLoad's drop off list that the current split prints.
	 */
	private int currentDropOffSplit = 0;
			
	/**
	 * Counts connection tries: the Cognitive opens in onCreate and onError stop once it reaches 5,
	 * and printZebra retries once while it is below 1.
	 */
	private int connectionAttempts = 0;

	private DynamicLoad dynamicLoad;
	
	/**
	 * Case-insensitive substrings; continueLooping skips a template line that contains any of
	 * them. Only the inspection initializers set it, so load tickets skip nothing.
	 */
	private ArrayList<String> exclusionKeys = null;
	/**
	 * When non-null, variableInput wraps matching placeholder names in bold big tags; matching
	 * ignores case and surrounding spaces.
	 */
	private ArrayList<String> boldedVariableList = null;
	/**
	 * Bitmap snapshot of the laid-out ticket; printConfirm recycles the previous one before
	 * replacing it, and the bitmap brand printers read it.
	 */
	private Bitmap pPrintBitmap = null;

	/**
	 * Placeholder name to value for the template, e.g. bill_of_lading_no for ${bill_of_lading_no};
	 * rebuilt by the initialize methods and cleared before each later split.
	 */
	private Map<String, String> variableMap;
	
	/**
	 * Set from the 3-inch printer preference; selects the layouts, the label width, row padding
	 * and the Zebra image offset.
	 */
	private boolean isThreeInch = false;
	/**
	 * The view last captured by createBitMapWithHeader.
	 */
	private View fullView;

	/**
	 * Broadcast action whose receipt makes PrintActivityReceiver run printSplitOrFinish.
	 */
	public static final String PRINT_IS_FINISHED = "com.quadaza.welltrax.main.PRINT_IS_FINISHED_ACTION";
	private PrintActivityReceiver printActivityReceiver = new PrintActivityReceiver();
	
	/**
	 * Values for sourceType. The three inspection-like types read InspectionPrintFormat.txt and
	 * finish after one ticket; the others are load tickets read from WellSitePrintInfo.txt.
	 */
	public static final String PRINT_TYPE_INSPECTION = "inspection";
	public static final String PRINT_TYPE_TRAILER_HISTORY = "trailerHistory";
	public static final String PRINT_TYPE_TRUCK_HISTORY = "truckHistory";
	public static final String PRINT_TYPE_SUBMITSHIFT = "shiftSubmit";
	public static final String PRINT_TYPE_PICKUP = "pickUp";
	/**
	 * Several checks compare sourceType with the literal "dropOff" instead of this constant, so
	 * the two must stay equal.
	 */
	public static final String PRINT_TYPE_DROPOFF = "dropOff";
	public static final String PRINT_TYPE_LOAD = "load";
	public static final String COGNITIVE_BMP_PATH = Welltrax.IMG_PATH + "cognitiveBmp.bmp";

	/**
	 * Filter that matches only PRINT_IS_FINISHED, used when registering printActivityReceiver.
	 */
	public static final IntentFilter INTENT_FILTER = createIntentFilter();
	
	/**
	 * Label column width in pixels. It is static and so shared between instances, but onCreate
	 * resets it to 150 or 200 before the Citizen subtraction of 5, so repeated launches do not
	 * shrink it further.
	 */
	private static int fourthWidth=200;
	
	private Bundle extras;
	
	/**
	 * When true, variableInput wraps every value in bold tags; the inspection initializers set it
	 * false.
	 */
	private boolean boldVariables;
		
	/**
	 * Column containers rebuilt by initializeFormat: layoutOuter is a horizontal row that holds
	 * the vertical layoutLeft and layoutRight.
	 */
	private LinearLayout layoutLeft;
	private LinearLayout layoutRight;
	private LinearLayout layoutOuter;

	/**
	 * Current column, true for left. addTV callers, populateArray and addToView use it to pick a
	 * container, and printNativeText uses it to pick x positions and which y offset to advance.
	 */
	private boolean isLeft;
		
	private String sourceType;
	/**
	 * Company name upper-cased with whitespace removed, e.g. " West  Line " becomes "WESTLINE", so
	 * name markers match regardless of case and spacing.
	 */
	private String companyCompare;
	
	private Schedule schedule;
	private ScheduleEntry scheduleEntry;
	
	private Driver driver;

	/**
	 * Citizen port singleton, set in onCreate for that brand only; connected in connectCitizen and
	 * disconnected in onDestroy.
	 */
	public BluetoothPort bluetoothPort;
	
	/**
	 * Dynamic tickets of the current split, taken from dynamicLoad at currentPickUpSplit and
	 * currentDropOffSplit; they stay null when the load has no such list.
	 */
	private DynamicTicket ticketPickUp = null;
	private DynamicTicket ticketDropOff = null;
	
	private int yValueIncrease = 25;		// these are the universal y values for text 
	private int yValue, rightYValue, leftYValue;	// these hold the true y values for the printer text
	/**
	 * Shown only in the Zebra progress message.
	 */
	private int currentSplitNumber = 1;
	private int fieldTypeFace = 1; // typeface style of the labels, can be changed by the fieldTypeFace setting line of the text file
	private String prefix = "";
	/**
	 * Monochrome conversion of pPrintBitmap that printCognitive sends.
	 */
	private byte[] cognitiveImageBytes;
	/**
	 * Bytes of the DATAMAX document last built; sent in chunks of at most 1024 bytes.
	 */
	private byte[] datamaxPrintData = new byte[]{ 0x00 };
	
	private int firstTicketIndexForLeaseSite = 0;
	/**
	 * Replaced in onCreate with the stored brand; any brand without its own branch in
	 * renderAndPrint goes to printZebra.
	 */
	private PrinterType.Brand printerType = PrinterType.Brand.ZEBRA;
	
	/**
	 * Cognitive printer link, opened by openCognitiveConnection and closed in onDestroy.
	 */
	private LabelPrinter cognitivePrinter;
	/**
	 * Command buffer for one native Cognitive ticket: printHeader creates or clears it, the native
	 * text methods append to it, and initializeAndPrint sends it and then drops it.
	 */
	private LabelPrinterIO cognitiveLabelPrinter;
	private DocumentEZ datamaxPrinterText; 	// datamax printer has 2 formats: text based and image based
	private DocumentLP datamaxPrinterImage;
	/**
	 * DATAMAX Bluetooth link opened in onCreate; a failure there is only logged and leaves it null
	 * or unopened.
	 */
	private ConnectionBase datamaxConn = null;

	/**
	 * Logo key for the account. Empty selects the org_ asset logo in populateHeader; non-empty
	 * selects an acct_ drawable and enables the account-specific headers. Reset to empty before
	 * each later split.
	 */
	private String accountLogo = "";
	/**
	 * Site records of the load matched to the current tickets by site id in
	 * initializeLoadVariables; they default to the first entry of each list.
	 */
	private PickUp pickUp = null;
	private DropOff dropOff = null;
	private String[] makersTypeList = new String[]{"TANKBOTTOMS", "SALTWATER", "MOTOROIL", "TRANSMIX", "DYEDDIESEL", "SOLIDS", "HIGHWAYDIESEL"};
	
	/**
	 * Copies already sent for the current split; the copy loops increment it and
	 * printSplitOrFinish resets it to 0.
	 */
	private int printCounter = 0;
	/**
	 * Label length given with every Cognitive header command of a native ticket.
	 */
	private int maxCognitiveY = 2200;
	protected String textLine;
	
	/**
	 * Cognitive link state, set by onConnected and cleared by onDisconnected;
	 * openCognitiveConnection does nothing while it is true.
	 */
	private boolean isConnectionOpen = false;
	
	private ImagePrint brotherPrint = null; 	// brother printer implementation
	private MsgDialog brotherDialog;
	private MsgHandle brotherHandle; 
	
	/**
	 * False here, so DATAMAX prints the rendered bitmap through datamaxPrinterImage; when true it
	 * writes native text like the COGNITIVE flow.
	 */
	private boolean useDatamaxTextFlow = false;
	
	/**
	 * Outcome callbacks handed to PrintAsyncCallable and called from its doInBackground path; the
	 * split step is posted with runOnUiThread because it rebuilds views.
	 */
	private OnCognitivePrinterListener onCognitivePrinterListener = new OnCognitivePrinterListener() {
		@Override
		public void onPrintSuccess() {
			// For CITIZEN, renderAndPrint only connects, so success triggers the bitmap print and
			// an error closes the activity. Other brands move to the next split either way, on the
			// main thread, since the next split is laid out in views.
			if (Utils.getCurrentPrinterBrand() == PrinterType.Brand.CITIZEN) printCitizen();
			else runOnUiThread(() -> printSplitOrFinish());
		}

		@Override
		public void onPrintError(String errorMessage) {
			// Other brands advance to the next split even after an error, so one failed split does
			// not stop the remaining ones.
			if (Utils.getCurrentPrinterBrand() == PrinterType.Brand.CITIZEN) finish();
			else runOnUiThread(() -> printSplitOrFinish());
		}
		
		@Override
		public void onPrintProgress(String message) {}
	};

	/**
	 * Static so that INTENT_FILTER can be built once when the class loads.
	 */
	private static IntentFilter createIntentFilter() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(PRINT_IS_FINISHED);
		return intentFilter;
	}

	/**
	 * Order matters here: the content view must be set before any findViewById, and the load data
	 * must be loaded before the custom group checks and populateHeader dereference scheduleEntry.
	 * Printing starts at the end, directly or, for COGNITIVE, from onConnected.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The 3-inch flag picks the inflated TextView layout and the label width used by addTV;
		// the root layout is chosen a few steps later.
		isThreeInch = SharedPref.getBoolean(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER);
		progressDialog = new ProgressDialog(this);
		if (isThreeInch) {
			genericTextView = R.layout.generictextview3inch;
			fourthWidth = 150;
		} else {
			genericTextView = R.layout.consistentgenerictextview;
			fourthWidth = 200;
		}
		
		// The weight 3 given here is replaced by 50 in initializeFormat; since linearParams is one
		// shared object, both columns always carry the same weight.
		linearParamsFull = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
		linearParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3f);
		
		gson = new Gson();
		extras = getIntent().getExtras();
		// getExtras is dereferenced without a check, so the intent must carry extras holding
		// "sourceType".
		sourceType = extras.getString("sourceType");
		// Bundle.getInt gives 0 when "copies" is missing, and the copy loops test mPrintCopies >
		// printCounter, so 0 sends no copies.
		mPrintCopies = extras.getInt("copies");

		if (isThreeInch)
			setContentView(R.layout.printportrait3inch);
		else
			setContentView(R.layout.printportrait);

		populatedLayout = (LinearLayout) findViewById(R.id.populateFromFile);
		
		driver = (Driver)SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
		company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
		companyCompare = Utils.removeWhiteSpace(company.getName().trim().toUpperCase());
		printerType = Utils.getCurrentPrinterBrand();
		// For CITIZEN the scrollable content is fixed at 770 pixels wide, or 550 for 3-inch, and
		// labels are made 5 pixels narrower.
		if (printerType == PrinterType.Brand.CITIZEN) {
			fourthWidth -= 5;
			bluetoothPort = BluetoothPort.getInstance();
			LinearLayout fullScrollableLayout = (LinearLayout) findViewById(R.id.fullScrollableLayout);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(isThreeInch ? 550 : 770, FrameLayout.LayoutParams.WRAP_CONTENT);
			fullScrollableLayout.setLayoutParams(params);
		} else if (printerType == PrinterType.Brand.BROTHER) {
			brotherDialog = new MsgDialog(this);
			brotherHandle = new MsgHandle(this, brotherDialog);
			brotherPrint = new ImagePrint(this, brotherHandle, brotherDialog, mPrintCopies); 
			BluetoothAdapter defaultAdapter = getBrotherBluetoothAdapter();
			brotherPrint.setBluetoothAdapter(defaultAdapter);
		}
		
		// Inspection prints hide the company header, the second signature block and the first
		// witness signature, and relabel the first signature line.
		if (sourceType.equals(PRINT_TYPE_INSPECTION)) {
			initializeInspectionValues();
			
			findViewById(R.id.companyHeader).setVisibility(View.GONE);

			findViewById(R.id.secondSignatures).setVisibility(View.GONE);
			findViewById(R.id.witnessSignature1).setVisibility(View.GONE);
			((TextView)findViewById(R.id.signatureOneText)).setText("Driver Signature:");
		} else if (sourceType.equals(PRINT_TYPE_TRAILER_HISTORY))
			initializeInspectionHistory(false);
		else if (sourceType.equals(PRINT_TYPE_TRUCK_HISTORY))
			initializeInspectionHistory(true);
		else {
			// Load tickets raise the delay from 10 to 19 before it is multiplied by the copy
			// count; e.g. 2 copies give 38.
			printTimeDelay += 9;
			// populateLoadValues picks scheduleEntry and the first tickets and may ask to finish
			// when there is no pick up ticket; initializeLoadVariables then fills variableMap from
			// them.
			populateLoadValues(); 		// run ticket generation in this case
			initializeLoadVariables();

			// Three group checks run in turn, each matching a marker in the pick up account name
			// first and otherwise in the drop off account name, the latter only once the drop off
			// ticket has an arrival time. A later match replaces an earlier one.
			if (companyCompare.indexOf("PINNACLE") >= 0 && (scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().trim().toUpperCase().indexOf("LPC") >= 0)) {
				customTicketGroup = "LPC";
			} else if (companyCompare.indexOf("PINNACLE") >= 0 && (ticketDropOff != null && ticketDropOff.getArrivalDateTime() != null && (Utils.removeWhiteSpace(scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName().toUpperCase()).indexOf("LPC") >= 0))) {
				customTicketGroup = "LPC";
			}

			if (companyCompare.indexOf("PINNACLE") >= 0 && (scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().trim().toUpperCase().indexOf("BRIDGER") >= 0)) {
				customTicketGroup = "BRIDGER";
			} else if (companyCompare.indexOf("PINNACLE") >= 0 && (ticketDropOff != null && ticketDropOff.getArrivalDateTime() != null && (Utils.removeWhiteSpace(scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName().toUpperCase()).indexOf("BRIDGER") >= 0))) {
				customTicketGroup = "BRIDGER";
			}
			
			if (companyCompare.indexOf("PINNACLE") >= 0 && (scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().trim().toUpperCase().indexOf("PERMIAN") >= 0)) {
				customTicketGroup = "PERMIAN";
			} else if (companyCompare.indexOf("PINNACLE") >= 0 && (ticketDropOff != null && ticketDropOff.getArrivalDateTime() != null && (Utils.removeWhiteSpace(scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName().toUpperCase()).indexOf("PERMIAN") >= 0))) {
				customTicketGroup = "PERMIAN";
			}

			// The standard header is built only when no custom group applies.
			if (customTicketGroup == null)
				populateHeader();
		}
		
		// Registered here and unregistered in onDestroy.
		registerPrintActivityReceiver();
		// Scales the delay per copy; e.g. an inspection printed 3 times gets 30.
		printTimeDelay = printTimeDelay * mPrintCopies;
		
		// The DATAMAX document type follows useDatamaxTextFlow. The Bluetooth link is opened here,
		// after a Looper is prepared for this thread if it has none.
		if (printerType == PrinterType.Brand.DATAMAX) {
			if (useDatamaxTextFlow) {
				datamaxPrinterText = new DocumentEZ("MF204");
				datamaxBold = new ParametersEZ(); datamaxBold.setIsBold(true);
				datamaxSubtitle = new ParametersEZ(); datamaxSubtitle.setIsBold(true); datamaxSubtitle.setAlignment(ParametersEZ.Alignment.Center);
			} else datamaxPrinterImage = new DocumentLP("!");

			try {
				if (Looper.myLooper() == null){
					Looper.prepare();
				}
				datamaxConn = Connection_Bluetooth.createClient(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
				datamaxConn.open();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// initializeAndPrint is called in onConnected() for Cognitive printer
		if (printerType == PrinterType.Brand.COGNITIVE) {
			// This first attempt counts toward the limit that onError checks.
			connectionAttempts++;
			openCognitiveConnection();
		} else {
			initializeAndPrint();
		}
	}

	protected ProgressDialog progressDialog;

	/**
	 * Shows the dialog unless it is already showing or the activity is finishing, and on API 17
	 * and later also unless it is destroyed, since isDestroyed exists only from that level. Errors
	 * from show are logged.
	 */
	protected void openProgressDialog(String title, String message) {
		// Android SDK 17 or above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
				try {
					progressDialog.setMessage(message);
					progressDialog.setTitle(title);
					progressDialog.show();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			if (!progressDialog.isShowing() && !isFinishing()) {
				try {
					progressDialog.setMessage(message);
					progressDialog.setTitle(title);
					progressDialog.show();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Mirrors openProgressDialog: dismisses only a showing dialog of a live activity and logs
	 * failures.
	 */
	protected void dismissProgressDialog() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (progressDialog.isShowing() && !isFinishing() && !isDestroyed()) {
				try {
					progressDialog.dismiss();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		} else {
			if (progressDialog.isShowing() && !isFinishing()) {
				try {
					progressDialog.dismiss();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * Resolves a string resource and shows it through the String overload.
	 */
	protected void toastHandler(int messageID){
		String message = getString(messageID);
		toastHandler(message);

	}

	/**
	 * Shows a long toast unless the activity is destroyed on API 17 and later, or finishing on
	 * older versions.
	 */
	protected void toastHandler(String s){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (!isDestroyed()) {
				Toast.makeText(PrintPortrait.this, s, Toast.LENGTH_LONG).show();
			}
		} else {
			if (!isFinishing()) {
				Toast.makeText(PrintPortrait.this, s, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Prints one split. For COGNITIVE, and DATAMAX in text flow, the template is written as native
	 * commands, followed by the legal statement and the signature area; the result is sent and
	 * printSplitOrFinish is called here even after an error. Other brands go through printConfirm
	 * instead.
	 */
	private void initializeAndPrint() {
		// printHeader must run first: it clears or creates the Cognitive buffer, writes the header
		// and moves yValue down past the logo.
		if (printerType == PrinterType.Brand.COGNITIVE || (printerType == PrinterType.Brand.DATAMAX && useDatamaxTextFlow)) printHeader();
		populateFromTxtFile();

		if (printerType == PrinterType.Brand.COGNITIVE || (printerType == PrinterType.Brand.DATAMAX && useDatamaxTextFlow)) {
			try {
				// Closes the last row by folding the left column's offset into yValue, so the
				// legal text starts below it.
				yValue += leftYValue;
				leftYValue = 0;
				
				if (!Utils.isStringEmpty(company.getRunTicketLegalStatement())) {
					// The statement is stored as HTML; fromHtml reduces it to plain text before
					// wrapping.
					String legalTemp = String.valueOf(Html.fromHtml(company.getRunTicketLegalStatement()));
					do{
						// Wraps at 80 characters: i walks back from index 80 to the last space,
						// that chunk is written, and the rest, starting at the space, continues 25
						// lower. E.g. 200 characters with a space at index 77 give a 77-character
						// line and a 123-character remainder. The loop stops once 80 or fewer
						// characters remain.
						int i = 80;
						if (legalTemp.length() > 80) {
							while (legalTemp.charAt(i) != ' ')
								i--;
							if (printerType == PrinterType.Brand.COGNITIVE)
								cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_6, 1, LabelPrinterIO.Rotation.R0, 1, 1,	10, yValue + 30, (legalTemp.length() > i) ? legalTemp.substring(0, i) : legalTemp);
							else if (printerType == PrinterType.Brand.DATAMAX)
								datamaxPrinterText.writeText((legalTemp.length() > i) ? legalTemp.substring(0, i) : legalTemp, 10, yValue + 30);
							
							legalTemp = legalTemp.substring(i);
							yValue += 25;
						} else{
							legalTemp = null;
							break;
						}
					} while (legalTemp != null);
				}
				
				// The signature area starts 25 below the last legal line; DATAMAX writes its two
				// signature labels here, COGNITIVE writes a logo and then its labels.
				yValue += 25;
				String topTag = "Signature:";
				String rightTag = "Signature:";
					
				if(printerType == PrinterType.Brand.DATAMAX){
					datamaxPrinterText.writeText(topTag, yValue += 25, 10);
					datamaxPrinterText.writeText(rightTag, yValue, 405);	
				}
				
				if (printerType == PrinterType.Brand.COGNITIVE) {
					// The bundled logo is scaled to 150 by 70, converted to monochrome and placed
					// at x 300; in this file every Cognitive graphic is followed by a REUSE header
					// with the same label length.
					Bitmap newBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.logo_welltrax), 150, 70, false); 
					byte[] bits = new BitmapConvertor().getMonochromeBitmap(newBmp);
					cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 300, yValue, bits);
					cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
					yValue += 70;
					cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	10, yValue, "Driver Signature:");
					cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	405, yValue, "Driver Signature:");
				}
				
				yValue += 30;

				// The driver signature is read as the .jpg variant of the generated file name;
				// replace changes every "png" in the path, not only the extension.
				File file = new File(Utils.generateDriverSignatureFileName().replace("png", "jpg"));

				if (printerType == PrinterType.Brand.COGNITIVE){
					if (file.exists()) {
						Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()), 300, 50, false);
						byte[] bits = new BitmapConvertor().getMonochromeBitmap(bmp);
						cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 5, yValue, bits);
						cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);

						// A drop off ticket gets the same driver signature again in the right
						// column at x 400.
						if (ticketDropOff != null) {
							cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 400, yValue, bits);
							cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
						}
					}
					
					yValue += 60;
				
					// An inspection has no ticket, so it has no witness signatures either.
					if (ticketPickUp != null) {
					// Witness signature files are named from the site id, the pick up or drop off
					// kind and the bill of lading number; initializeLoadVariables reads the same
					// names for the on-screen ticket.
					file = new File(Welltrax.SIG_IMG_PATH + "Witness" + ticketPickUp.getSiteId() + "SignaturePickUp" + scheduleEntry.getLoad().getBillOfLadingNumber() + ".jpg");

					if (file.exists()) {
						topTag = "Witness Signature:";
						cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	10, yValue, topTag);
						cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	405, yValue, topTag);
						yValue += 30;

						Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()), 300, 50, false);
						byte[] bits = new BitmapConvertor().getMonochromeBitmap(bmp);
						cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 5, yValue, bits);
						cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
					}
					
					// Here file still points at the pick up witness image, so the heading is
					// written only if it was not written above.
					if (ticketDropOff != null) {
						if(!file.exists()) {
							topTag = "Witness Signature:";
							cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	10, yValue, topTag);
							cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	405, yValue, topTag);
							yValue += 30;
						}

						// The drop off witness image goes in the right column at x 400, on the
						// same line as the pick up one.
						file = new File(Welltrax.SIG_IMG_PATH + "Witness" + ticketDropOff.getSiteId() + "SignatureDropOff" + scheduleEntry.getLoad().getBillOfLadingNumber() + ".jpg");

						if (file.exists()) {
							Bitmap bmp = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()), 300, 50, false);
							byte[] bits = new BitmapConvertor().getMonochromeBitmap(bmp);
							cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 400, yValue, bits);
							cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
						}
					}
					}
					
					// print image and params
					cognitiveLabelPrinter.addEnd();
					System.out.println("COGCHECK1");
					
					// printCounter is post-incremented in the test: with 2 copies the first pass
					// sends at once, the second waits 5 seconds first, and the loop ends with
					// printCounter at 3.
					while (mPrintCopies > printCounter++) {
						if(printCounter > 1) Thread.sleep(5000);
						System.out.println("COGCHECK2");
						cognitivePrinter.sendCommand(cognitiveLabelPrinter);
						System.out.println("COGCHECK3");
					}

					// Dropping the buffer makes printHeader create a new one for the next split.
					cognitiveLabelPrinter.clearBuffer();
					cognitiveLabelPrinter = null;
				} else if (printerType == PrinterType.Brand.DATAMAX) {
					// A blank written 320 below the last line extends the document past the
					// signature labels.
					datamaxPrinterText.writeText(" ", yValue += 320, 10);
					// Each copy is sent in chunks of at most 1024 bytes with a 100 ms pause after
					// each; e.g. 2500 bytes go as 1024, 1024 and 452. The chunk size starts at
					// 1024 again for every copy because it is declared inside the loop.
					int i = 1;
					try{
						while(mPrintCopies > printCounter++){
							datamaxPrintData = datamaxPrinterText.getDocumentData();
							int maxBytesToWrite = 1024;
							int totalSent = datamaxPrintData.length;
							System.out.println("DATAMAXTEST TOTALBYTES" + totalSent);
							int bytesToWrite = totalSent;
							int offSet = 0;
							do{
								if(bytesToWrite < maxBytesToWrite) maxBytesToWrite = bytesToWrite;
								System.out.println("DATAMAXTEST remainingBytes" + bytesToWrite);
								System.out.println("DATAMAXTEST bytesToWrite" + maxBytesToWrite);
								datamaxConn.write(datamaxPrintData, offSet, maxBytesToWrite);	
								offSet += maxBytesToWrite;
								bytesToWrite -= maxBytesToWrite;
								Thread.sleep(100);
								System.out.println("DATAMAXTEST ACTUALLYTRYINGTOWRITE" + (i++));
							} while(offSet < totalSent);
						}
					} catch(Exception e){
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				System.out.println("COMMAND ERROR " + e.getMessage());
			}
			// Reached after any exception above as well, so the next split still runs.
			printSplitOrFinish();
		} else {
			// Bitmap brands: the laid-out views are rendered and sent by printConfirm.
			printConfirm();
		}
	}

	/**
	 * Loads the drop off ticket at currentDropOffSplit and its show-times flag; the index must lie
	 * inside the list and the ticket must have an account.
	 */
	protected void initTicketDropOff() {
		ticketDropOff = dynamicLoad.getDropOffList().get(currentDropOffSplit);
		showDropOffTime = ticketDropOff.getAccount().getIsShowTimesRunTicket();
	}

	/**
	 * Loads the pick up ticket at currentPickUpSplit and its show-times flag; the index must lie
	 * inside the list and the ticket must have an account.
	 */
	protected void initTicketPickup() {
		ticketPickUp = dynamicLoad.getPickUpList().get(currentPickUpSplit);
		showPickupTime = ticketPickUp.getAccount().getIsShowTimesRunTicket();
	}

	// COGNITIVE (opens connection before print)
	private void openCognitiveConnection() {
		// Opens only when no link is open; the result arrives later through onConnected or
		// onError. Exceptions thrown by openPrinter itself are only logged.
		if (!isConnectionOpen) {
			cognitivePrinter = (LabelPrinter) PrinterFactory.getPrinter(PrinterModel.DLXi);
			cognitivePrinter.setConnectionListener(this);
			try {
				cognitivePrinter.openPrinter(DevType.BLUETOOTH, SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Turns one template row into native text. length is the label's length within text;
	 * numberOfChecks 1 forces the left column as a single-column row, 3 marks a centred row with
	 * no value, and 2 keeps the caller's column. The same special labels and relabelling as addTV
	 * apply here.
	 */
	private void addNativeText(String text, int length, boolean bold, int numberOfChecks) {
		boolean isCheckbox = false;

		// the label and value style markers have no effect on native text, they are only stripped
		if(!text.equals("") && text.charAt(0) == '%') {
			// Each marker is two characters, so the label length shrinks with it; e.g. "%BBOL # x"
			// with length 8 becomes "BOL # x" with length 6.
			text = text.substring(2);
			length -= 2;
		}
		
		if(!text.equals("") && text.charAt(0) == '#') {
			text = text.substring(2);
			length -= 2;
		}
		
		if (numberOfChecks == 1)
			isLeft = true;
		else if (numberOfChecks == 3)
			isCheckbox = true;

		String labelTempValue; 	// label to be printed
		// The label is the first length characters. Header keywords become fixed titles with no
		// value, "Driver Signature " keeps only its label with no value, and any other label's
		// value starts where the label ends.
		if(length > 0) {
			labelTempValue = text.substring(0, length);
			int valueStart = 0;
			
			if (labelTempValue.equals("PickUpHeader ")) { 	// If they want to add PickUpHeader instead of DynamicTicket#
				labelTempValue = "Pickup";
				text = "";
			} 
			else if (labelTempValue.equals("DropOffHeader ")) { 	// If they want to add DropOffHeader instead of DynamicTicket#
				labelTempValue = "Drop Off";
				text = "";
			}
			else if (!labelTempValue.equals("Driver Signature ")) {
				valueStart = length;
			}
			
			// While the drop off has no arrival time, one pick up account and operator pairing
			// blanks the ticket, split ticket and confirmation labels and renames the BOL label.
			if ((ticketDropOff == null || ticketDropOff.getArrivalDateTime() == null) && pickUp != null && (Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).indexOf("MARTINRESOURCEMANAGEMENT") >= 0 && Utils.removeWhiteSpace(pickUp.getOperator().getContact().getFullName()).toUpperCase().indexOf("BALLARDNATURALGAS") >= 0)) {
				if (labelTempValue.toLowerCase().trim().equals("ticket#") || labelTempValue.toLowerCase().trim().equals("split ticket# w/") || labelTempValue.toLowerCase().trim().equals("confirmation #")) {
					labelTempValue = "";
				} else if (labelTempValue.toLowerCase().trim().equals("bol #")) {
					labelTempValue = "BOL #/Ticket #";
				}
			}
			
			// For one company and account logo, when the product specification is one of two
			// diesel values, the gross barrel label is renamed and the net and GSV rows lose label
			// and value, since a valueStart at text.length() leaves an empty value.
			if (Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("ACEGATHERING") >= 0) 	{
				if (accountLogo.indexOf("makersoil") >= 0) {
					if (variableMap.get("product_specification") != null && (Utils.removeWhiteSpace(variableMap.get("product_specification")).toUpperCase().equals("DYEDDIESEL") || Utils.removeWhiteSpace(variableMap.get("product_specification")).toUpperCase().equals("HIGHWAYDIESEL"))) {
						if (labelTempValue.trim().equals("Est. Gross Bbls")) {
							labelTempValue = "Est Gross Gallons";
						} else if (labelTempValue.trim().equals("Est. Net Bbls")) {
							labelTempValue = "";
							valueStart = text.length();
						} else if (labelTempValue.trim().equals("Est. GSV")) {
							labelTempValue = "";
							valueStart = text.length();
						}
					}
				}
			}
			length = valueStart;
		} else labelTempValue = text;

		// The value is the text after the label, or empty when there is no label length or the row
		// is centred; an empty label and value still move the cursor in printNativeText.
		printNativeText(numberOfChecks, labelTempValue, (length != 0 && !isCheckbox) ? text.substring(length) : "", null, null);
	}
	
	/**
	 * Moves the native y cursor, splits long labels and values into two lines, and writes them for
	 * COGNITIVE or DATAMAX. A left cell after a used right column starts a new row by adding the
	 * taller offset to yValue; a right cell adds 25 to rightYValue. E.g. left, right, left: both
	 * offsets reach 25, then yValue grows by 25 and the left offset restarts at 25.
	 */
	private void printNativeText(int numberOfChecks, String labelTempValue, String valueTempValue, String labelTempValue2, String valueTempValue2) {
		System.out.println("TGTESTING  printNativeText "+labelTempValue+"    "+valueTempValue+"  "+labelTempValue2+"    "+valueTempValue2+"  ");
		if(isLeft && rightYValue > 0) {
			this.yValue += ((this.leftYValue > this.rightYValue) ? this.leftYValue : this.rightYValue);
			this.rightYValue = leftYValue = 0;
			this.leftYValue += yValueIncrease;
		}else if (isLeft){
			// A single-column row closes any open row at once: yValue takes the left offset plus
			// 25 and both offsets restart at 0.
			if (numberOfChecks == 1) {
				rightYValue = 0;
				yValue += leftYValue + yValueIncrease;
				leftYValue = 0;
			} else {
				leftYValue += yValueIncrease;
			}
		}else
			rightYValue += yValueIncrease;
		
		try{
			// Values may carry bold or big tags from variableInput; fromHtml strips them to plain
			// text.
			if (!Utils.isStringEmpty(labelTempValue)) labelTempValue = Html.fromHtml(labelTempValue).toString();
			if (!Utils.isStringEmpty(valueTempValue)) valueTempValue = Html.fromHtml(valueTempValue).toString();
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		
		try{
			// Labels longer than 15 characters break at the last space at or before index 15; e.g.
			// "Corrected Observed Gravity" becomes "Corrected" and " Observed Gravity". With no
			// such space the label stays on one line.
			if(labelTempValue != null && labelTempValue.length() > (15)) {
				int textCounter = 15;
				while (textCounter > 0 && labelTempValue.charAt(textCounter) != ' ') textCounter--;
				if(textCounter > 0) {
					labelTempValue2 = labelTempValue.substring(textCounter);
					labelTempValue = labelTempValue.substring(0, textCounter);
				}
			}
			
			// Values wrap at 44 characters in single-column rows and 12 otherwise, at the last
			// space, slash, hyphen, ampersand, comma or semicolon; e.g. "ABC-12345678901" at 12
			// becomes "ABC" and "-12345678901". The second line is not wrapped again.
			int longestTextLabelLength = (numberOfChecks == 1) ? 44 : 12;
				
			if(valueTempValue != null && valueTempValue.length() > longestTextLabelLength) {
				int textCounter = longestTextLabelLength;
				
				while (textCounter > 0 && valueTempValue.charAt(textCounter) != ' ' && valueTempValue.charAt(textCounter) != '/' && valueTempValue.charAt(textCounter) != '-' && valueTempValue.charAt(textCounter) != '&' && valueTempValue.charAt(textCounter) != ',' && valueTempValue.charAt(textCounter) != ';')
					textCounter--;
				
				// In the case that there is a run on without any spaces, we need to handle this differently by just splitting it at the max character length
				if (textCounter > 0) {
					valueTempValue2 = valueTempValue.substring(textCounter);
					valueTempValue = valueTempValue.substring(0, textCounter);
				} else {
					if (valueTempValue.length() > longestTextLabelLength) {
						valueTempValue2 = valueTempValue.substring(longestTextLabelLength);
						valueTempValue = valueTempValue.substring(0, longestTextLabelLength);
					}
				}
			}
		} catch (Exception  e) {
			e.printStackTrace();
		}
		
		System.out.println("ADDING FIELD TEXT " + labelTempValue + "  " + valueTempValue);
		
		try{
			if (printerType == PrinterType.Brand.COGNITIVE) {
				// On COGNITIVE the right offset is set to 25 whenever yValue is exactly 175.
				rightYValue = (yValue == 175) ? 25 : rightYValue;
				
				if(!Utils.isStringEmpty(labelTempValue)) {
					cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	(isLeft) ? 10 : 415, yValue + ((isLeft) ? leftYValue : rightYValue), labelTempValue);
					if(!Utils.isStringEmpty(labelTempValue2))
						cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	(isLeft) ? 10 : 415, yValue + ((isLeft) ? leftYValue : rightYValue) + yValueIncrease, labelTempValue2);
				}
				
				if(!Utils.isStringEmpty(valueTempValue)) {
					cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	(isLeft) ? 220 : 615, yValue + ((isLeft) ? leftYValue : rightYValue), valueTempValue);
					
					if(!Utils.isStringEmpty(valueTempValue2)){
						cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1,	(isLeft) ? 220 : 615, yValue + ((isLeft) ? leftYValue : rightYValue) + yValueIncrease, valueTempValue2);
						cognitiveLabelPrinter.addDrawBox((isLeft) ? 220 : 615, yValue + ((isLeft) ? leftYValue : rightYValue) + 47, (numberOfChecks == 1) ? 590 : 190, 1, 1);
					}
					else cognitiveLabelPrinter.addDrawBox((isLeft) ? 220 : 615, yValue + ((isLeft) ? leftYValue : rightYValue) + 22, (numberOfChecks == 1) ? 590 : 190, 1, 1);
				}
			} else if (printerType == PrinterType.Brand.DATAMAX) {
				// writeText takes the text, then y, then x here. Labels are bold at x 10 or 405,
				// values at 210 or 605, framed by addGhettoRiggedDatamaxBox, which draws the short
				// box unless the row is single-column.
				if(!Utils.isStringEmpty(labelTempValue)) {
					datamaxPrinterText.writeText(labelTempValue, yValue + ((isLeft) ?  leftYValue : rightYValue), (isLeft) ? 10 : 405, datamaxBold);
					if(!Utils.isStringEmpty(labelTempValue2))
						datamaxPrinterText.writeText(labelTempValue2, yValue + ((isLeft) ? leftYValue : rightYValue) + yValueIncrease, (isLeft) ? 10 : 405, datamaxBold);
				}
				
				if(!Utils.isStringEmpty(valueTempValue)) {
					datamaxPrinterText.writeText(valueTempValue, yValue + ((isLeft) ?  leftYValue : rightYValue), (isLeft) ? 210 : 605);
					System.out.println("DATAMAX dynamically adding text 3");
					addGhettoRiggedDatamaxBox(Utils.isStringEmpty(valueTempValue2)? 1 : 2, (isLeft) ? 210 : 605, yValue + ((isLeft) ? leftYValue : rightYValue), numberOfChecks != 1);
					if(!Utils.isStringEmpty(valueTempValue2)){
						datamaxPrinterText.writeText(valueTempValue2, yValue + ((isLeft) ? leftYValue : rightYValue) + yValueIncrease, (isLeft) ? 210 : 605);
						System.out.println("DATAMAX dynamically adding text 4");
					}
				}
			}
			// A wrapped label or value takes a second line, so that column's offset grows by a
			// further line: 35 on DATAMAX, 25 otherwise.
			if(!Utils.isStringEmpty(valueTempValue2) || !Utils.isStringEmpty(labelTempValue2)){
				if (isLeft) leftYValue += (printerType == PrinterType.Brand.DATAMAX) ? 35 : yValueIncrease;
				else rightYValue += (printerType == PrinterType.Brand.DATAMAX) ? 35 : yValueIncrease;
			}
		}catch (Exception e) {
			e.printStackTrace();
			System.out.println("ERROR " + labelTempValue + "  " + valueTempValue);
		}
	}
	
	/**
	 * Frames a value with text: an underscore line above, one bracket string per value line, and
	 * an underscore line below. E.g. two lines at yBegin 300 are drawn at y 275, 295, 320 and 327.
	 */
	private void addGhettoRiggedDatamaxBox(int numberOfChecks, int xBegin, int yBegin, boolean shortBox){
		String tagHolder = shortBox ? "________________" : "_______________________________________________________";
		String trailHolder = shortBox ? "[                ]" : "[                                                       ]";
		try{
			datamaxPrinterText.writeText(tagHolder, yBegin - yValueIncrease, xBegin, datamaxBold);
			for(int i = 0; i < numberOfChecks; i++){
				datamaxPrinterText.writeText(trailHolder, yBegin + yValueIncrease*i - 5, xBegin - 10, datamaxBold);
				System.out.println("DATAMAXRIG " + i);
			}
			datamaxPrinterText.writeText(tagHolder, yBegin + 2 + yValueIncrease*(numberOfChecks-1), xBegin,datamaxBold);
		} catch (Exception e){
			e.printStackTrace();
		}		
	}
	
	/**
	 * Starts a native ticket: resets the Cognitive buffer with an ASCII header, adds the
	 * organisation logo, writes the company address block at x 305 and moves yValue 150 down, or
	 * 175 when the emergency phone needs its own line.
	 */
	private void printHeader() {
		if (printerType == PrinterType.Brand.COGNITIVE) {
			if(cognitiveLabelPrinter == null) cognitiveLabelPrinter = new LabelPrinterIO();
			cognitiveLabelPrinter.clearBuffer();
			cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.ASCII, 0, 100, maxCognitiveY, 1);
		}

		// Headers
		// This is for the org logo in the upper left hand corner
		try {
			String orgName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME);
			orgName = Utils.removeWhiteSpace(orgName);
			byte[] imgBits = null;

			// The logo is cached as a monochrome BMP under IMG_PATH. The first run decodes the
			// org_ asset, scales it to 300 by 150, converts it and writes the cache; later runs
			// read the cache file. The cache name is lower-cased, the asset name is not.
			if (!(new File(Welltrax.IMG_PATH + "org_" + orgName.toLowerCase(Locale.getDefault()) +"_monochrome.bmp").exists())) {
				String filepath = "org_" + orgName + ".jpg";
				Bitmap newBmp = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(getResources().getAssets().open(filepath)), 300, 150, false);
				imgBits = new BitmapConvertor().getMonochromeBitmap(newBmp);

				FileOutputStream fo = null;
				try {
					fo = new FileOutputStream(Welltrax.IMG_PATH + "org_" + orgName.toLowerCase(Locale.getDefault()) +"_monochrome.bmp");
					fo.write(imgBits);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					try { if (fo != null) fo.close(); } catch(IOException e) { e.printStackTrace(); }
				}
			}

			// imgBits is still null only when the cache already existed, so the whole file is read
			// from disk.
			if (imgBits == null) {
				File file = new File(Welltrax.IMG_PATH + "org_" + orgName.toLowerCase(Locale.getDefault()) + "_monochrome.bmp");
				imgBits = new byte[(int) file.length()];
				try {
					BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
					buf.read(imgBits, 0, imgBits.length);
					buf.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Only COGNITIVE places the logo; the DATAMAX branch below writes text only.
			if (imgBits != null && printerType == PrinterType.Brand.COGNITIVE) {
				cognitiveLabelPrinter.addGraphic(LabelPrinterIO.GraphicType.BMP, 5, 5, imgBits);
				cognitiveLabelPrinter.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, maxCognitiveY, 1);
			}
		} catch (Exception e) { e.printStackTrace(); }

		yValue += 150;

		if (printerType == PrinterType.Brand.COGNITIVE) {
			cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 20, company.getName());
			cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 50, company.getStreetLine1() + ",");
			cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 80, company.getCity() + ", " + company.getState() + " " + company.getZip5());
			// A phone number of up to 14 characters shares the emergency line; a longer one gets
			// its own line at y 135 and pushes yValue 25 further.
			if (company.getPhone2() != null) {
				cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 110, "EMERGENCY CONTACT: " + ((company.getPhone2().length() <= 14) ? company.getPhone2() : ""));
				if(company.getPhone2().length() > 14) {
					cognitiveLabelPrinter.addText(LabelPrinterIO.FontID.Size_8, 1, LabelPrinterIO.Rotation.R0, 1, 1, 305, 135, company.getPhone2());
					yValue += 25;
				}
			}
		
		} else if (printerType == PrinterType.Brand.DATAMAX) {
			// Text flow only; the DATAMAX image flow gets its header from the rendered views.
			if (useDatamaxTextFlow) {
				try {
					datamaxPrinterText.writeText(company.getName(), 20, 305);
					datamaxPrinterText.writeText(company.getStreetLine1() + ",", 50, 305);
					datamaxPrinterText.writeText(company.getCity() + ", " + company.getState() + " " + company.getZip5(), 80, 305);
					datamaxPrinterText.writeText("EMERGENCY CONTACT: " + company.getPhone2(), 110, 305);
				} catch (Exception e) { e.printStackTrace(); }
			}
		}
	}
	
	/**
	 * Closes the open row by adding only the left offset to yValue, leaves 35 of space, writes the
	 * title in a large font at x 10, then returns to the left column 10 lower.
	 */
	private void addCognitiveSubheader(String labelTempValue) {
		yValue += leftYValue;
		leftYValue = 0;
		rightYValue = 0;
		yValue += 35;
		
		if(cognitiveLabelPrinter != null && labelTempValue != null)
			cognitiveLabelPrinter.addUltraFont(LabelPrinterIO.FontType.C, 5, 30, 1, LabelPrinterIO.Rotation.R0, 10,	yValue, labelTempValue);
		
		yValue += 10;
		isLeft = true;
	}

	/**
	 * Releases what onCreate and printing set up: the receiver, the Citizen port, the DATAMAX
	 * link, the Citizen request thread and the Cognitive printer. Errors closing the ports are
	 * logged and the later steps still run.
	 */
	@Override
	protected void onDestroy(){
	    super.onDestroy();
		 
	    unRegisterPrintActivityReceiver();

		try {
			if (bluetoothPort != null) bluetoothPort.disconnect();
			if (datamaxConn != null) datamaxConn.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The thread reference is cleared only when the thread was still alive.
		if (hThread != null)
			if (hThread.isAlive()){
				hThread.interrupt();
				hThread = null;
			}

		if (cognitivePrinter != null) {
			try {
				cognitivePrinter.closePrinter();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Lays out a ticket's dynamic fields in two columns. Without both a tank and a netBarrels
	 * field, fields keep their order and go to the current column, apart from fixed rail car and
	 * meter tags. With both, a fixed gauge layout is built from named tags, where a LACT gauge
	 * type swaps gauge rows for meter rows. The columns are then written row by row.
	 */
	private void printDynamicFields(ArrayList<DynamicField> dynamicFields){
		System.out.println("TGTESTING  dynamicFields  "+dynamicFields.size());
		ArrayList<DynamicField> leftDF = new ArrayList<DynamicField>();
		ArrayList<DynamicField> rightDF = new ArrayList<DynamicField>();
		boolean hasT = false;
		boolean hasTN = false;
		boolean isLact = false;
		
		// Scans for the tags that choose the layout; isLact needs the gaugeType value to be
		// exactly "LACT".
		for(DynamicField field : dynamicFields){
			if(field.getInternalTagName() != null)
			{
				if(field.getInternalTagName().equals("tank"))
					hasT = true;
				else if(field.getInternalTagName().equals("gaugeType") && field.getStringValue().equals("LACT"))
					isLact = true;
				else if(field.getInternalTagName().equals("netBarrels"))
					hasTN = true;
			}
		}
		
		// Generic layout: custom product and receipt fields are dropped, rail car 1 fields go
		// right, meter and rail car 2 fields go left, and anything else follows isLeft. A
		// DIV_VERTICAL field sends all later unpinned fields to the right column.
		if(!(hasT && hasTN)){
			for(DynamicField field : dynamicFields){
				if(field.getType() == DynamicFieldType.CUSTOM_PRODUCT || field.getType() == DynamicFieldType.CUSTOM_RECEIPT){
					// custom product and receipt fields are not printed
				}else{
					if (field.getInternalTagName() != null && (field.getInternalTagName().equals("railCar1No") || field.getInternalTagName().equals("railCar1StartWeight") || field.getInternalTagName().equals("railCar1EndWeight"))){
						if(field.getInternalTagName().equals("railCar1StartWeight"))
							field.setFieldName("RC1 Start Wt.");
						if(field.getInternalTagName().equals("railCar1EndWeight"))
							field.setFieldName("RC1 End Wt.");
						rightDF.add(field);
						if(field.getFormatChange() == DynamicFormatType.DIV_VERTICAL) isLeft = false;
					} else if (field.getInternalTagName() != null && (field.getInternalTagName().equals("startMeterReading") || field.getInternalTagName().equals("endMeterReading") || field.getInternalTagName().equals("railCar2No") || field.getInternalTagName().equals("railCar2StartWeight") || field.getInternalTagName().equals("railCar2EndWeight"))){
						if(field.getInternalTagName().equals("startMeterReading"))
							field.setFieldName("Start Meter");
						if(field.getInternalTagName().equals("endMeterReading"))
							field.setFieldName("End Meter");
						
						if(field.getInternalTagName().equals("railCar2StartWeight"))
							field.setFieldName("RC2 Start Wt.");
						if(field.getInternalTagName().equals("railCar2EndWeight"))
							field.setFieldName("RC2 End Wt.");
						leftDF.add(field);
						
						if(field.getInternalTagName().equals("endMeterReading")){
							// Metered Volume is the end reading minus the start reading rounded to
							// 2 places, e.g. 1520.5 and 1400.25 give 120.25; it is empty when
							// either reading is missing.
							String meteredVolumeValue = (getFieldByTag("endMeterReading", dynamicFields).getNumValue() != null && getFieldByTag("startMeterReading", dynamicFields).getNumValue() != null) ? String.valueOf(Utils.round((getFieldByTag("endMeterReading", dynamicFields).getNumValue().doubleValue() - getFieldByTag("startMeterReading", dynamicFields).getNumValue().doubleValue()), 2)) : "";
							DynamicField meteredVolume = new DynamicField("Metered Volume", DynamicFieldType.TEXT, meteredVolumeValue);
							leftDF.add(meteredVolume);
						}
						if(field.getFormatChange() == DynamicFormatType.DIV_VERTICAL) isLeft = false;
					} else{
						if(isLeft) leftDF.add(field);
						else rightDF.add(field);
						
						if(field.getFormatChange() == DynamicFormatType.DIV_VERTICAL) isLeft = false;
					}
				}
			}
		}
		else{
			// Gauge layout: left-column tags in print order and right-column temperature, gravity
			// and seal tags. LACT tickets skip top and bottom gauges and temperatures; others skip
			// the meter rows, CF and average line temperature.
			String[] newtags = new String[]{"gaugeType", "tank", "CF", "startMeter", "endMeter", "topGauge", "bottomGauge", "grossBarrels", "netBarrels", "gsv", "bottomHeight"};
			String[] temptags = new String[]{"bsnw", "topTemp", "bottomTemp", "observedTemp", "avgLineTemp",	"observedGravity", "correctedGravity", "sealOffNo", "sealOffTime", "sealOnNo", "sealOnTime",};
			// The tank always comes from the pick up ticket, also when drop off fields are
			// printed.
			Tank tank = ticketPickUp.getTank();
			{
				// The first row pairs the accept or reject status with the reject reason, which
				// stays empty for accepted tickets.
				DynamicField lStatus = new DynamicField("Load Status", DynamicFieldType.TEXT, (ticketPickUp.getIsAccepted()) ? "ACCEPT" : "REJECT");
				leftDF.add(lStatus);
				String status = "";
				if(!ticketPickUp.getIsAccepted() && ticketPickUp.getRejectReason() != null) status = ticketPickUp.getRejectReason().toString();
				DynamicField reject = new DynamicField("Reject Reason", DynamicFieldType.TEXT, status);
				rightDF.add(reject);
			}
										
			for(int i = 0; i < newtags.length; i++){	// left column
				if(isLact && (newtags[i].equals("topGauge") || newtags[i].equals("bottomGauge"))) continue;
				if(!isLact && (newtags[i].equals("startMeter") || newtags[i].equals("endMeter") || newtags[i].equals("CF"))) continue;
				DynamicField df = getFieldByTag(newtags[i], dynamicFields);
				if(newtags[i].equals("CF"))
					df.setFieldName("Corr. Factor");
				else if(newtags[i].equals("grossBarrels"))
					df.setFieldName("Est. Gross Bbls");
				else if(newtags[i].equals("netBarrels"))
					df.setFieldName("Est. Net Bbls");
				else if(newtags[i].equals("gsv"))
					df.setFieldName("Est. GSV");
				else if(newtags[i].equals("tank") && tank != null)
					df.setStringValue(tank.getTankNumber());
				
				leftDF.add(df);
				
				// The tank row is followed by its capacity and, for non-LACT tickets, barrels per
				// inch, or STRAPPED for an incremental strap.
				if(newtags[i].equals("tank") && tank != null) {
					DynamicField tCapacity = new DynamicField("Tank Capacity", DynamicFieldType.TEXT,String.valueOf(tank.getCapacity()));
					leftDF.add(tCapacity);
					
					if(!isLact){
						DynamicField tankBPI = new DynamicField("Tank BPI", DynamicFieldType.TEXT,(tank.getTankStrapType() == TankStrapType.INCREMENTAL) ? "STRAPPED" : String.valueOf(tank.getBarrelsPerInch()));
						leftDF.add(tankBPI);
					}
				}
			}
			
			for(int i = 0; i < temptags.length; i ++){	// right column
				if(isLact && (temptags[i].equals("topTemp") || temptags[i].equals("bottomTemp"))) continue;
				if(!isLact && (temptags[i].equals("avgLineTemp"))) continue;
				DynamicField df = getFieldByTag(temptags[i], dynamicFields);
				if(temptags[i].equals("topTemp"))
					df.setFieldName("Top Temp");
				else if(temptags[i].equals("bottomTemp"))
					df.setFieldName("Bottom Temp");
				else if(temptags[i].equals("observedTemp"))
					df.setFieldName("Observed Temp");
				else if(temptags[i].equals("correctedGravity"))
					df.setFieldName("Corr. Gravity");
				else if(temptags[i].equals("observedGravity"))
					df.setFieldName("Obs. Gravity");
				
				rightDF.add(df);
			}
		}
		
		// The row count is the longer column's size; e.g. 7 left and 5 right fields give 7 rows,
		// the last two with a left cell only. isLeft is set per cell so printNativeText places
		// each in its column.
		int currValue = (leftDF.size() > rightDF.size()) ? leftDF.size() : rightDF.size();
		for(int counter = 0; counter < currValue; counter++) {
			System.out.println("TGTESTING  printDynamicFields "+((counter >= leftDF.size()) ? "" : leftDF.get(counter).getFieldName())+"  "+((counter >= leftDF.size()) ? "" : getDynamicFieldValue(leftDF.get(counter)))+"  "+((counter >= rightDF.size()) ? "" : rightDF.get(counter).getFieldName())+"  "+((counter >= rightDF.size()) ? "" : getDynamicFieldValue(rightDF.get(counter))));
			isLeft = true;
			// Only DATAMAX also builds view rows here, with fresh columns per row: a left cell
			// without a right partner goes straight into populatedLayout, otherwise the pair is
			// attached after the right cell.
			if(printerType == PrinterType.Brand.DATAMAX)
				initializeFormat(2);
			
			if(counter < leftDF.size()){
				printNativeText(2, leftDF.get(counter).getFieldName(), getDynamicFieldValue(leftDF.get(counter)), null, null);				
				if(printerType == PrinterType.Brand.DATAMAX){
					if(counter < rightDF.size())
						layoutLeft.addView(addTV(leftDF.get(counter).getFieldName() + " " + getDynamicFieldValue(leftDF.get(counter)), leftDF.get(counter).getFieldName().length(), false, 2));
					else populatedLayout.addView(addTV(leftDF.get(counter).getFieldName() + " " + getDynamicFieldValue(leftDF.get(counter)), leftDF.get(counter).getFieldName().length(), false, 2));
				}
			}
			isLeft = false;
			if(counter < rightDF.size()){
				printNativeText(2, rightDF.get(counter).getFieldName(), getDynamicFieldValue(rightDF.get(counter)), null, null);
				if(printerType == PrinterType.Brand.DATAMAX){
					layoutRight.addView(addTV(rightDF.get(counter).getFieldName() + " " + getDynamicFieldValue(rightDF.get(counter)), rightDF.get(counter).getFieldName().length(), false, 2));
					layoutOuter.addView(layoutLeft);
					layoutOuter.addView(layoutRight);
					populatedLayout.addView(layoutOuter);
				} 
			}
		}
	}
		
	/**
	 * Formats a field value as text by type: numbers as given, feet-inch and time values through
	 * Utils, choice fields from the stored string or else the selected option names, SPACE and
	 * unlisted types as empty. Failures are logged and the text built so far is returned.
	 */
	private String getDynamicFieldValue(DynamicField df){
		String toReturn = "";
		
		if(df == null) return "";
		try{
			switch(df.getType()){
				case TEXT:
					toReturn = df.getStringValue();
					break;
					
				case CUSTOM_TANK:
				case CUSTOM_ODOMETER:
					toReturn = df.getStringValue();
					break;
					
				case NUMERIC:
					toReturn = (df.getNumValue() != null) ? String.valueOf(df.getNumValue()) : "";
					break;
					
				case FEET_INCH_1$$4INCH:
					toReturn = (df.getNumValue() != null) ? Utils.formatInchToString(df.getNumValue()) : "";
					break;
					
				case TIME_TICKER:
					toReturn = (df.getNumValue() != null) ? Utils.formatLongToHHMMSS((long) ((double) df.getNumValue())) : "";
					break;
					
				case CHECK_BOX:
				case RADIO_BUTTON:
				case DROP_DOWN:
					if (!Utils.isStringEmpty(df.getStringValue())) {
						toReturn = df.getStringValue();
						break;
					}
					
					// With no stored string, selected option names are joined by a comma and
					// space; e.g. A and C selected out of A, B and C give "A, C".
					for(DynamicOption dOptions : df.getActiveOptions()){
						if(dOptions.isSelected()) {
							if(toReturn.length() > 0) toReturn += ", ";
							toReturn += dOptions.getOptionName();
						}
					}
					break;
					
				case SPACE:
					return "";
					
				case DATE_TIME:
					toReturn = Utils.safeString(df.getDateTime());
					break;
			}
			
			if(Utils.isStringEmpty(toReturn)) toReturn = "";
		}catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(df.getFieldName() + " " + toReturn);

		return toReturn;
	}
	
	/**
	 * Returns the first field whose internal tag equals sTag exactly, or null when none does.
	 */
	private DynamicField getFieldByTag(String sTag, ArrayList<DynamicField> dynamicFields){
		for(DynamicField field : dynamicFields){
			if(field.getInternalTagName() != null && field.getInternalTagName().equals(sTag)){
				return field;
			}
		}
		return null;
	}
	
	/**
	 * Returns the default adapter even while still disabled, since the enable request only starts
	 * a system prompt; the result is null on a device without Bluetooth.
	 */
	BluetoothAdapter getBrotherBluetoothAdapter() { //This routine acquires the application's BluetoothAdapter. If the BluetoothAdapter is disabled, request to enable it.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter != null) {
            if (!defaultAdapter.isEnabled()) {
                Intent btEnableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                btEnableIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(btEnableIntent);
            }
        }
        return defaultAdapter;
    }
	
	/**
	 * Fills the on-screen header: company name and address, an emergency contact line, then
	 * replacements of the whole header for particular company and account pairings, and finally
	 * the logo. Each replacement overwrites the text outright, so the last matching block wins. It
	 * reads scheduleEntry, so it runs only for load tickets.
	 */
	private void populateHeader()
	{
		StringBuilder htmlContent = new StringBuilder();
		htmlContent.append("<b>").append(company.getName()).append("</b><br/>");
		htmlContent.append(company.getStreetLine1()).append(",<br/>");
		htmlContent.append(company.getCity()).append(", ").append(company.getState()).append(" ").append(company.getZip5()).append("<br/><br/>");

		// account specific emergency number header
		if (Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("GUARDIAN") >= 0
				&& Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).indexOf("RIOENERGYINTERNATIONAL,INC") >= 0) {
			// Chosen by name markers in the company and pick up account names; the fallback below
			// shows the company's second phone.
			htmlContent.append("<b>EMERGENCY CONTACT: CHEMTREC 800.424.9300 (toll free); CHEMTREC CCN 000001 </b>\n");
		} else if (Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).indexOf("RIOENERGY") >= 0) {
			htmlContent.append("<b>EMERGENCY CONTACT: (800) 424-9300; Chemtrec CCN 000001 </b>\n");
		} else {
			htmlContent.append("<b>EMERGENCY CONTACT: ").append(company.getPhone2()).append("</b>\n");
		}

		TextView headerText = (TextView) findViewById(R.id.headerText); 		// THIS IS THE TEXT WRITTEN IN THE HEADER
		headerText.setText(Html.fromHtml(htmlContent.toString()));

		try {
			if ((Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("PINNACLE") >= 0) &&
					(Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).indexOf("WESTERNREFINING") >= 0)) {
				htmlContent = new StringBuilder();
				htmlContent.append("<b>CANYON PROCESSING</b><br/>");
				htmlContent.append(company.getStreetLine1()).append(",<br/>");
				htmlContent.append(company.getCity()).append(", ").append(company.getState()).append(" ").append(company.getZip5()).append("<br/><br/>");
				htmlContent.append("<b>EMERGENCY CONTACT: ").append(company.getPhone2()).append("</b>\n");

				headerText.setText(Html.fromHtml(htmlContent.toString()));
			}
			
			String orgName = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME);
			// Maps one stored organisation name to another before the asset lookup.
			if(orgName.equals("csmoore")) orgName = "paisan";
			Drawable imageDrawable = null;
			// A non-empty accountLogo loads the acct_ drawable of that name; getIdentifier gives 0
			// for an unknown name and the lookup then throws, which the outer catch logs, leaving
			// the logo view as it was.
			if (!Utils.isStringEmpty(accountLogo)) {
				int imageAccountID = getResources().getIdentifier("acct_"+accountLogo, "drawable", getPackageName());
				imageDrawable = getResources().getDrawable(imageAccountID);

				if (companyCompare.indexOf("GUARDIAN") >= 0 || companyCompare.indexOf("WTLOIL") >= 0 || companyCompare.indexOf("CSMOORE") >= 0 || companyCompare.indexOf("PAISAN") >= 0) {
					if (accountLogo.indexOf("roserock") >= 0) {
						htmlContent = new StringBuilder();
						htmlContent.append("<b>Bluefield Pipeline Group:</b><br/>");
						htmlContent.append("100 Sample Rd, Suite 100<br/>");
						htmlContent.append("Springfield, ST 00000<br/>");
						htmlContent.append("EMERGENCY CONTACT: (555) 010-0001<br/>");

						headerText.setText(Html.fromHtml(htmlContent.toString()));
					}
				} else if (Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("ACEGATHERING") >= 0) {
					if (accountLogo.indexOf("makersoil") >= 0) {
						htmlContent = new StringBuilder();
						htmlContent.append("<b>NORTHWIND PETROLEUM INC</b><br/>");
						htmlContent.append("500 SAMPLE HWY<br/>");
						htmlContent.append("SPRINGFIELD, ST   00000<br/>");
						htmlContent.append("EMERGENCY CONTACT: 5550100008<br/>");

						// This pairing also replaces the company_name placeholder value.
						variableMap.put("company_name", "NORTHWIND PETROLEUM");
						headerText.setText(Html.fromHtml(htmlContent.toString()));
					}
				}

				if ((Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("PINNACLE") >= 0)) {
					if (accountLogo.indexOf("lakewoodenergysolutions") >= 0) {
						htmlContent = new StringBuilder();
						htmlContent.append("<b>Plant A: 555.010.0002</b><br/>");
						htmlContent.append("<b>Plant B 555.010.0002</b><br/>");
						htmlContent.append("<b>Plant C: 555.010.0003</b>");

						findViewById(R.id.additionalHeaderText).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.additionalHeaderText)).setText("Emergency Response Telephone 1-800-535-5053 InfoTrac");

						headerText.setText(Html.fromHtml(htmlContent.toString()));
					}
				}

				if ((Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("SANDFORD") >= 0)) {
					if (accountLogo.indexOf("texasoil") >= 0) {
						htmlContent = new StringBuilder();
						htmlContent.append("<b>(555) 010-0004</b><br/>");
						htmlContent.append("<b>P.O. BOX 00</b><br/>");
						htmlContent.append("<b>SPRINGFIELD, ST 00000</b>");
						headerText.setText(Html.fromHtml(htmlContent.toString()));
					}
				}

				if (accountLogo.indexOf("enterprisecrudeoil") >= 0) {
					htmlContent = new StringBuilder();
					htmlContent.append("<b>REDSTONE MARKETING CO:</b><br/>");
					htmlContent.append("200 SAMPLE ST<br/>");
					htmlContent.append("SPRINGFIELD, ST 00000<br/>");
					htmlContent.append("555-010-0005<br/>");
					htmlContent.append("CHEMTREC CUSTOMER #: CCN 000002");

					headerText.setText(Html.fromHtml(htmlContent.toString()));
					findViewById(R.id.additionalHeaderText).setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.additionalHeaderText)).setTypeface(null, Typeface.NORMAL);
					((TextView) findViewById(R.id.additionalHeaderText)).setText("EMERGENCY PHONE #: 1-800-424-9300 (CHEMTREC)");
				}

				if ((Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("SANDFORD") >= 0)) {
					if (accountLogo.indexOf("concordenergy") >= 0) {
						htmlContent = new StringBuilder();
						htmlContent.append("<b>Summit Fuels:</b><br/>");
						htmlContent.append("300 Sample Street, Suite 100<br/>");
						htmlContent.append("Springfield, ST 00000<br/>");
						headerText.setText(Html.fromHtml(htmlContent.toString()));

						findViewById(R.id.additionalHeaderText).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.additionalHeaderText)).setTypeface(null, Typeface.NORMAL);
						((TextView) findViewById(R.id.additionalHeaderText)).setText("EMERGENCY PHONE #: (555) 010-0006");
					}
				}

				if ((Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("SANDFORD") >= 0)) {
					if (accountLogo.indexOf("rioenergy") >= 0) {
						htmlContent = new StringBuilder();
						htmlContent.append("<b>Harbor Trading Co.:</b><br/>");
						htmlContent.append("400 Sample Blvd, Suite 100<br/>");
						htmlContent.append("Springfield, ST 00000<br/>");
						htmlContent.append("555-010-0007<br/>");
						headerText.setText(Html.fromHtml(htmlContent.toString()));

						findViewById(R.id.additionalHeaderText).setVisibility(View.VISIBLE);
						((TextView) findViewById(R.id.additionalHeaderText)).setTypeface(null, Typeface.NORMAL);
						((TextView) findViewById(R.id.additionalHeaderText)).setText("EMERGENCY PHONE #: HARBOR TRADING - CHEMTREC : 1-800-424-9300; CCN 000001");
					}
				}
			} else {
				// Without an account logo, the organisation's org_ asset image is used.
				String filepath = "org_" + orgName +".jpg";
				imageDrawable = Drawable.createFromStream(getResources().getAssets().open(filepath), null);
			}
				
			((ImageView)findViewById(R.id.companyLogo)).setImageDrawable(imageDrawable);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Cannot find corresponding drawable image");
		}
	}
	
	/**
	 * Prepares a truck or trailer inspection history from the "vehicleInspection" JSON extra. Only
	 * the chosen vehicle's number, defects and condition are filled, the other vehicle's and
	 * odometer lines are excluded, and the header and signature blocks are hidden. Without the
	 * extra it calls finish and returns with the map empty.
	 */
	private void initializeInspectionHistory(boolean isTruck){
		boldVariables = false;
		variableMap = new HashMap<String, String>();
		exclusionKeys = new ArrayList<String>();
		
		VehicleInspection vi;
		if (extras.getString("vehicleInspection") != null) 
			vi = gson.fromJson(extras.getString("vehicleInspection"), VehicleInspection.class);
		else {
			finish();
			return;
		}
		
		if (company != null) {
			variableMap.put("carrier", company.getName());
			variableMap.put("address", company.getStreetLine1() +"\n" + company.getCity() +", " + company.getState() + " " + company.getZip5());
		}
		
		variableMap.put("date", vi.getDatetime().getDate());
		variableMap.put("time", vi.getDatetime().getTime());
		
		Driver driver = (Driver)SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
		if(isTruck) {
			variableMap.put("truck_number", driver.getShift().getTruck().getTruckNumber());
			variableMap.put("defective_items_truck", gson.toJson(vi.getTruckInspectionItems()));
			// The condition id indexes VehicleInspectionDetails.vehicleConditions directly.
			variableMap.put("truck_condition", VehicleInspectionDetails.vehicleConditions[vi.getTruckConditionId()].trim());
			
			// Template lines that mention the other vehicle, in any case, are skipped by
			// continueLooping.
			exclusionKeys.add("trailer");
		}
		else {
			variableMap.put("trailer_number", driver.getShift().getTrailer().getTruckNumber());
			variableMap.put("defective_items_trailer", gson.toJson(vi.getTrailerInspectionItems()));
			variableMap.put("trailer_condition", VehicleInspectionDetails.vehicleConditions[vi.getTrailerConditionId()].trim());

			exclusionKeys.add("truck");
		}

		variableMap.put("driver_id", String.valueOf(vi.getDriver().getId()));
		variableMap.put("certification_text", "The listed driver made an inspection of the items listed above and found");
		variableMap.put("remarks", vi.getRemarks());
		
		findViewById(R.id.companyHeader).setVisibility(View.GONE);
		findViewById(R.id.secondSignatures).setVisibility(View.GONE);
		findViewById(R.id.firstSignatures).setVisibility(View.GONE);
		
		exclusionKeys.add("odometer");
	}
	
	/**
	 * Prepares the current vehicle inspection from JSON kept in SharedPref, using the driver's
	 * shift for truck, trailer and odometer. Without stored data it calls finish and returns.
	 */
	private void initializeInspectionValues() {
		boldVariables = false;
		variableMap = new HashMap<String, String>();
		exclusionKeys = new ArrayList<String>();
		
		company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);

		VehicleInspection vi;
		if (SharedPref.getString(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA) != null)
			vi = gson.fromJson(SharedPref.getString(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA), VehicleInspection.class);
		else {
			finish();
			return;
		}
		
		if (company != null) {
			variableMap.put("carrier", company.getName());
			variableMap.put("address", company.getStreetLine1() +"\n" + company.getCity() +", " + company.getState() + " " + company.getZip5());
		}
		
		variableMap.put("date", vi.getDatetime().getDate());
		variableMap.put("time", vi.getDatetime().getTime());
		
		variableMap.put("truck_number", driver.getShift().getTruck().getTruckNumber());
		variableMap.put("trailer_number", driver.getShift().getTrailer().getTruckNumber());
		
		// The ending odometer is used when positive, otherwise the starting one; e.g. 0 and 123456
		// give "123456".
		variableMap.put("odometer", (driver.getShift().getOdometerEnd() > 0) ? String.valueOf(driver.getShift().getOdometerEnd()) :  String.valueOf(driver.getShift().getOdometerStart()));
		
		variableMap.put("defective_items_truck", gson.toJson(vi.getTruckInspectionItems()));
		variableMap.put("defective_items_trailer", gson.toJson(vi.getTrailerInspectionItems()));
		variableMap.put("remarks", vi.getRemarks());
		variableMap.put("truck_condition", VehicleInspectionDetails.vehicleConditions[vi.getTruckConditionId()].trim());
		variableMap.put("trailer_condition", VehicleInspectionDetails.vehicleConditions[vi.getTrailerConditionId()].trim());
		variableMap.put("certification_text", "I certify I have made an inspection of the items listed above and found");
		
		exclusionKeys.add("Driver Id");
		
		File file = new File(Utils.generateDriverSignatureFileName());

		if (file.exists()) {
			Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
			((ImageView)findViewById(R.id.driverSignature1)).setImageBitmap(imageBitmap);
		}
	}
	
	/**
	 * Selects the schedule entry and its dynamic load, remembers the last pick up ticket's site
	 * id, and loads the tickets at the current split indexes, 0 on first use. With no pick up
	 * ticket the activity is asked to finish.
	 */
	private void populateLoadValues() {
		if (extras != null) scheduleEntryIndex = extras.getInt("scheduleEntryIndex");
		else Log.i("Welltrax", "Extras are null");

		schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
		
		scheduleEntry = schedule.getEntryList().get(scheduleEntryIndex);

		dynamicLoad = scheduleEntry.getDynamicLoad();

		// currentPickUpSiteId stays -1 when the load has no pick up tickets.
		if (!Utils.isListEmpty(dynamicLoad.getPickUpList()))
			currentPickUpSiteId = dynamicLoad.getPickUpList().get(dynamicLoad.getPickUpList().size()-1).getSiteId();
		
		System.out.println("DYNPRNT GETTINGTICKET PU: " + currentPickUpSplit + " DO: " + currentDropOffSplit);
		try {
			System.out.println("DYNPRNT GETTINGTICKETSIZE PU: " + dynamicLoad.getPickUpList().size() + " DO: " + dynamicLoad.getDropOffList().size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (!Utils.isListEmpty(dynamicLoad.getPickUpList()))
			initTicketPickup();
		if (!Utils.isListEmpty(dynamicLoad.getDropOffList()))
			initTicketDropOff();

		if (ticketPickUp == null) finish();
	}

	/**
	 * Site id of the load's last pick up ticket; a pick up print starts at the first ticket with
	 * this site.
	 */
	private int currentPickUpSiteId = -1;

	/**
	 * Builds variableMap for the current split from the load, its site records and the current
	 * tickets, and sets signature images on the layout. Runs from onCreate for the first split and
	 * again for each later one. Later writes to a key replace earlier ones, so the order of the
	 * drop off blocks decides their values.
	 */
	private void initializeLoadVariables() {
		variableMap = new HashMap<String, String>();

		if (company.getRunTicketLegalStatement() != null) {
			((TextView)findViewById(R.id.legalText)).setText(company.getRunTicketLegalStatement());
		}

		if (dynamicLoad != null) {
			try {
				if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) initTicketPickup();
				if (!Utils.isListEmpty(dynamicLoad.getDropOffList())) initTicketDropOff();
				// A pick up print moves to the first ticket whose site matches the last one's;
				// e.g. site ids 7, 9, 9 move the index to 1. On later splits the index already
				// sits on a matching site and stays.
				if (sourceType.equals(PRINT_TYPE_PICKUP)) {
					while (dynamicLoad.getPickUpList().get(currentPickUpSplit).getSiteId() != currentPickUpSiteId) {
						System.out.println("Next site " + currentPickUpSplit + " " + dynamicLoad.getPickUpList().get(currentPickUpSplit).getSiteId() + " " + currentPickUpSiteId);
						currentPickUpSplit++;
					}
				}

				initTicketPickup();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (!Utils.isListEmpty(dynamicLoad.getPickUpList())) {
				// split_ticket_number lists the other non-empty pick up ticket numbers, skipping
				// any equal to the current one ignoring case, joined by commas.
				ArrayList<String> split = new ArrayList<String>();
				for (DynamicTicket tempTicket : dynamicLoad.getPickUpList()) {
					if (Utils.isStringEmpty(tempTicket.getTicketNumber()) || tempTicket.getTicketNumber().equalsIgnoreCase(ticketPickUp.getTicketNumber())) continue;
					split.add(tempTicket.getTicketNumber());
				}

				if (!Utils.isListEmpty(split)) {
					// For two company and account pairings each entry becomes the last six
					// characters of the bill of lading plus the split ticket's character at the
					// bill of lading's length; e.g. bill of lading AB1234567 and ticket AB1234567B
					// give 234567B.
					if ((Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("BASIN") >= 0) && (Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).indexOf("DELEK") >= 0) ||
						(Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("PINNACLE") >= 0) && (Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase()).indexOf("DELEKUS") >= 0)) {
						ArrayList<String> temp = new ArrayList<String>();
						String pickupTicketNumber = scheduleEntry.getLoad().getBillOfLadingNumber();
						String bolLast6Characters = Utils.getLastnCharacters(scheduleEntry.getLoad().getBillOfLadingNumber(),  6);
						for (String item : split) temp.add(bolLast6Characters + Character.toString(item.charAt(pickupTicketNumber.length())));

						variableMap.put("split_ticket_number", Utils.arrayToString(temp.toArray(), ",", false));
					}
					else
						variableMap.put("split_ticket_number", Utils.arrayToString(split.toArray(), ",", false));
				}
			}
		}
		String tempName = company.getName();
		// A primary hauler contractor with a contact replaces the company as trucked_by.
		if (driver.getContractor() != null && driver.getContractor().getIsPrimaryHauler() && driver.getContractor().getContact() != null) {
			tempName = driver.getContractor().getContact().getFullName();
		}
		variableMap.put("trucked_by", tempName);

		try {
			// Site records default to the first entry and are replaced by the one whose id equals
			// the ticket's site id.
			pickUp = scheduleEntry.getLoad().getPickUpList().get(0);
			dropOff = scheduleEntry.getLoad().getDropOffList().get(0);

			for (PickUp pu : scheduleEntry.getLoad().getPickUpList())
				if (pu.getId() == ticketPickUp.getSiteId()) {
					pickUp = pu;
					break;
				}

			for (DropOff dp : scheduleEntry.getLoad().getDropOffList())
				if (dp.getId() == ticketDropOff.getSiteId()) {
					dropOff = dp;
					break;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}

		variableMap.put("account_name", scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName());
		// With show-times off only the date part is kept; a missing accepted time gives an empty
		// value.
		if (showPickupTime)
			variableMap.put("accepted_datetime", (scheduleEntry.getDriverAcceptedDateTime() == null) ? "" : scheduleEntry.getDriverAcceptedDateTime().toString());
		else
			variableMap.put("accepted_datetime", (scheduleEntry.getDriverAcceptedDateTime() == null) ? "" : scheduleEntry.getDriverAcceptedDateTime().getDate());

		variableMap.put("bill_of_lading_no", scheduleEntry.getLoad().getBillOfLadingNumber());
		if (pickUp != null) {
			// The ticket's own site contact name is used only once the load is complete; otherwise
			// the site record's name.
			if (ticketPickUp != null && ticketPickUp.getSiteContact() != null && scheduleEntry.getLoad().getStatus() == StatusTypeLoad.COMPLETE) {
				String pickUpName = ticketPickUp.getSiteContact().getFullName();
				variableMap.put("pickup_name", Utils.safeString(pickUpName));
			} else {
				variableMap.put("pickup_name", Utils.safeString(pickUp.getContact().getFullName()));
			}

			variableMap.put("pickup_no", pickUp.getLeaseNumberAlphaNumeric());

			if (pickUp.getOperator() != null) {
				variableMap.put("pickup_operator", pickUp.getOperator().getContact().getFullName());
				variableMap.put("pickup_operator_name", pickUp.getOperator().getContact().getFullName());
			}

			// A CAN country switches the labels to Province, City and Kilometers; any other
			// country gets State, County and Miles.
			if (pickUp.getContact().getCountry() != null && pickUp.getContact().getCountry().equals("CAN")) {
				variableMap.put("pickup_state_province", "Province");
				variableMap.put("miles_kilometers","Kilometers");
				variableMap.put("pickup_city_county", "City");
				variableMap.put("pickup_county_state", ((pickUp.getContact().getCity() != null) ? pickUp.getContact().getCity() + ", " : "") + pickUp.getContact().getState());
			} else {
				variableMap.put("pickup_state_province", "State");
				variableMap.put("miles_kilometers","Miles");
				variableMap.put("pickup_city_county", "County");
				variableMap.put("pickup_county_state", ((pickUp.getContact().getCounty() != null) ? pickUp.getContact().getCounty() + ", " : "") + pickUp.getContact().getState());
			}
		}

		try {
			File file = new File(Utils.generateDriverSignatureFileName());

			if (file.exists()) {
				Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
				((ImageView) findViewById(R.id.driverSignature1)).setImageBitmap(imageBitmap);

				if (ticketDropOff != null)
					((ImageView) findViewById(R.id.driverSignature2)).setImageBitmap(imageBitmap);
			}
		} catch (Exception e) {
			Log.i("Welltrax", "PrintPortrait - Error loading driver signature image " + e.getMessage());
		}

		if (ticketPickUp != null) {
			if (ticketPickUp.getGeocode() != null) {
				variableMap.put("pickup_geocode", ticketPickUp.getGeocode().toString());
				variableMap.put("pickup_latitude", String.valueOf(ticketPickUp.getGeocode().getLatitude()));
				variableMap.put("pickup_longitude", String.valueOf(ticketPickUp.getGeocode().getLongitude()));
			} else if (pickUp != null && pickUp.getContact() != null && pickUp.getContact().getGeocode() != null) {
				variableMap.put("pickup_latitude", String.valueOf(pickUp.getContact().getGeocode().getLatitude()));
				variableMap.put("pickup_longitude", String.valueOf(pickUp.getContact().getGeocode().getLongitude()));
			}

			variableMap.put("pickup_other_notes", Utils.safeString(ticketPickUp.getOtherNotes()));
			variableMap.put("pickup_reject_notes", Utils.safeString(ticketPickUp.getRejectReasonNotes()));

			// Written again below together with the departure time, and that later value is the
			// one kept.
			if (showPickupTime && ticketPickUp.getArrivalDateTime() != null)
				variableMap.put("pickup_arrival_date_time", Utils.safeString(ticketPickUp.getArrivalDateTime()));
			else
				variableMap.put("pickup_arrival_date_time",(ticketPickUp.getArrivalDateTime() == null) ? "" : Utils.safeString(ticketPickUp.getArrivalDateTime().getDate()));

			variableMap.put("product_type", Utils.safeString(ticketPickUp.getProductType() != null ? ticketPickUp.getProductType().toString() : ""));
			variableMap.put("pickup_account", Utils.safeString(ticketPickUp.getAccount() != null && ticketPickUp.getAccount().getContact() != null ? ticketPickUp.getAccount().getContact().getFullName() :	Utils.safeString(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName())));
			variableMap.put("ticket_number", Utils.safeString(ticketPickUp.getTicketNumber()));
			variableMap.put("confirmation_number", Utils.safeString(ticketPickUp.getConfirmationNo()));
			variableMap.put("pickup_receipt_number", Utils.safeString(ticketPickUp.getReceiptNumber()));
			variableMap.put("pickup_number", Utils.safeString(ticketPickUp.getSiteNumber() != null ? ticketPickUp.getSiteNumber() : ""));

			if (ticketPickUp.getSiteOperator() != null && ticketPickUp.getSiteOperator().getContact() != null)
				variableMap.put("pickup_operator", Utils.safeString(ticketPickUp.getSiteOperator().getContact().getFullName() != null ? ticketPickUp.getSiteOperator().getContact().getFullName() : ""));

			// A site contact on the ticket replaces the county and state taken from the site
			// record.
			if (ticketPickUp.getSiteContact() != null) {
				variableMap.put("pickup_county_state", ticketPickUp.getSiteContact().getCounty() + ", " + ticketPickUp.getSiteContact().getState());
				variableMap.put("pickup_county", ticketPickUp.getSiteContact().getCounty());
				variableMap.put("pickup_state", ticketPickUp.getSiteContact().getState());
			}

			variableMap.put("pickup_fed_pickup_number", ticketPickUp.getSiteFederalPickUpId());
			variableMap.put("legal_description", ticketPickUp.getSiteLegalDescription());

			if (showPickupTime) {
				variableMap.put("pickup_arrival_date_time", Utils.safeString(ticketPickUp.getArrivalDateTime()));
				variableMap.put("pickup_date_time", Utils.safeString(ticketPickUp.getDepartureDateTime()));
			} else {
				variableMap.put("pickup_arrival_date_time",	ticketPickUp.getArrivalDateTime() == null ? "" : Utils.safeString(ticketPickUp.getArrivalDateTime().getDate()));
				variableMap.put("pickup_date_time", ticketPickUp.getDepartureDateTime() == null ? "" : Utils.safeString(ticketPickUp.getDepartureDateTime().getDate()));
			}

			variableMap.put("pickup_load_time", Utils.formatMinutesToHHMM(ticketPickUp.getLoadTimeMinutes()));
			variableMap.put("pickup_wait_time", Utils.formatMinutesToHHMM(ticketPickUp.getWaitTimeMinutes()));
			variableMap.put("pickup_wait_time_notes", Utils.safeString(ticketPickUp.getWaitTimeNotes()));

			variableMap.put("truck_number_pickup", Utils.safeString(ticketPickUp.getTruck().getTruckNumber()));
			variableMap.put("trailer_number_pickup", Utils.safeString(ticketPickUp.getTrailer().getTruckNumber()));

			Driver objDriver = ticketPickUp.getDriver();

			// The driver id is the driver number, or the record id when the number is empty.
			if (objDriver != null) {
				variableMap.put("driver_name_pickup", Utils.safeString(objDriver.getContact().getLastName())+ ", "	+ Utils.safeString(objDriver.getContact().getFirstName()));
				String driverID = !Utils.isStringEmpty(objDriver.getDriverNumber()) ? objDriver.getDriverNumber() : Utils.safeString(objDriver.getId());
				variableMap.put("driver_id_pickup", driverID);
			}

			try {
				File file = new File(Utils.generateDriverSignatureFileName(objDriver));
				if (file.exists()) {
					Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					((ImageView) findViewById(R.id.driverSignatureOne)).setImageBitmap(imageBitmap);
				}

				// The witness image is shown when its file exists; otherwise its view is removed
				// from the layout.
				file = new File(Welltrax.SIG_IMG_PATH + "Witness" + ticketPickUp.getSiteId() + "SignaturePickUp" + scheduleEntry.getLoad().getBillOfLadingNumber() + ".jpg");

				if (file.exists()) {
					Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					((ImageView) findViewById(R.id.witnessSignature1)).setImageBitmap(imageBitmap);
				} else {
					findViewById(R.id.witnessSignature1).setVisibility(View.GONE);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		if (ticketDropOff != null) {
			if (ticketDropOff.getGeocode() != null) {
				variableMap.put("dropoff_geocode", ticketDropOff.getGeocode().toString());
			}

			if (ticketDropOff.getArrivalDateTime() != null) {
				variableMap.put("dropoff_arrival_datetime_actual", Utils.safeString(ticketDropOff.getArrivalDateTime()));
			}

			variableMap.put("od_receipt_number", Utils.safeString(ticketDropOff.getReceiptNumber()));
			variableMap.put("od_number", Utils.safeString(ticketDropOff.getSiteId()));
			// These follow showPickupTime; dropoff_date_time is written again further down by
			// showDropOffTime, while od_arrival_date_time keeps this setting.
			if (showPickupTime) {
				variableMap.put("od_arrival_date_time", Utils.safeString(ticketDropOff.getArrivalDateTime()));
				variableMap.put("dropoff_date_time", Utils.safeString(ticketDropOff.getDepartureDateTime()));
			} else {
				variableMap.put("od_arrival_date_time", ticketDropOff.getArrivalDateTime() == null ? "" : Utils.safeString(ticketDropOff.getArrivalDateTime().getDate()));
				variableMap.put("dropoff_date_time", ticketDropOff.getDepartureDateTime() == null ? "" : Utils.safeString(ticketDropOff.getDepartureDateTime().getDate()));
			}

			if (ticketDropOff.getTruck() != null) {
				variableMap.put("truck_number_dropoff", Utils.safeString(ticketDropOff.getTruck().getTruckNumber()));
			}

			if (ticketDropOff.getTrailer() != null) {
				variableMap.put("trailer_number_dropoff", Utils.safeString(ticketDropOff.getTrailer().getTruckNumber()));
			}

			Driver objDriver = ticketDropOff.getDriver();

			if (objDriver != null) {
				variableMap.put("driver_name_dropoff", Utils.safeString(objDriver.getContact().getLastName())	+ ", " + Utils.safeString(objDriver.getContact().getFirstName()));
				String driverID = !Utils.isStringEmpty(objDriver.getDriverNumber()) ? objDriver.getDriverNumber() : Utils.safeString(objDriver.getId());
				variableMap.put("driver_id_dropoff", driverID);
			}

			variableMap.put("dropoff_other_notes", Utils.safeString(ticketDropOff.getOtherNotes()));
			variableMap.put("dropoff_reject_notes", Utils.safeString(ticketDropOff.getRejectReasonNotes()));
			try {
				File file = new File(Utils.generateDriverSignatureFileName(objDriver));
				if (file.exists()) {
					Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					((ImageView) findViewById(R.id.driverSignatureTwo)).setImageBitmap(imageBitmap);
				}

				file = new File(Welltrax.SIG_IMG_PATH + "Witness" + ticketDropOff.getSiteId() + "SignatureDropOff" + scheduleEntry.getLoad().getBillOfLadingNumber() + ".jpg");

				if (file.exists()) {
					Bitmap imageBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
					((ImageView) findViewById(R.id.witnessSignature2)).setImageBitmap(imageBitmap);
				} else {
					findViewById(R.id.witnessSignature2).setVisibility(View.GONE);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			findViewById(R.id.witnessSignature2).setVisibility(View.GONE);
		}

		variableMap.put("pickup_loaded_miles", String.valueOf(scheduleEntry.getLoad().getLoadedMiles()));

		if (dropOff != null) {
			// County and state come from the load's first drop off entry, not from the matched
			// dropOff.
			if (dropOff.getContact().getCounty() != null)
				variableMap.put("dropoff_county_state", scheduleEntry.getLoad().getDropOffList().get(0).getContact().getCounty() + ", " + scheduleEntry.getLoad().getDropOffList().get(0).getContact().getState());

			// Drop off account, name, number, operator and coordinates are filled here only when
			// the company shows drop off details on the pick up run ticket; the ticket block below
			// can still set several of them.
			if (company.getIsShowDropOffInfoOnRunTicketAtPickUp()) {
				variableMap.put("dropoff_account", Utils.safeString(scheduleEntry.getLoad().getDropOffAccount() != null && scheduleEntry.getLoad().getDropOffAccount().getContact() != null ? scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName() : ""));

				if (ticketDropOff != null && ticketDropOff.getSiteContact() != null && scheduleEntry.getLoad().getStatus() == StatusTypeLoad.COMPLETE) {
					String dropOffName = ticketDropOff.getSiteContact().getFullName();
					variableMap.put("dropoff_name", Utils.safeString(dropOffName));
				} else {
					variableMap.put("dropoff_name", Utils.safeString(dropOff.getContact().getFullName()));
				}

				variableMap.put("dropoff_number", Utils.safeString(dropOff.getDropOffNumberAlphaNumeric()));
				variableMap.put("dropoff_operator", Utils.safeString(dropOff.getOperator() != null ? dropOff.getOperator().getContact().getFullName() : ""));

				// Coordinates come from the site geocode when its latitude is positive, otherwise
				// from the computed geocode when that latitude is positive; a latitude of 0 or
				// below is skipped.
				if (dropOff != null && dropOff.getContact() != null && dropOff.getContact().getGeocode() != null && dropOff.getContact().getGeocode().getLatitude() > 0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getGeocode().getLongitude()));
				} else if (dropOff != null && dropOff.getContact() != null && dropOff.getContact().getComputedGeocode() != null && dropOff.getContact().getComputedGeocode().getLatitude() > 0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLongitude()));
				}
			}

			if (dropOff.getContact().getCountry() != null && dropOff.getContact().getCountry().equals("CAN")) {
				variableMap.put("dropoff_state_province", "Province");
				variableMap.put("dropoff_city_county", "City");
			} else {
				variableMap.put("dropoff_state_province", "State");
				variableMap.put("dropoff_city_county", "County");
			}
		}

		// overwriting the account, name and number as necessary from the previous statements
		if (ticketDropOff != null) {
			variableMap.put("dropoff_account", Utils.safeString(ticketDropOff.getAccount() != null && ticketDropOff.getAccount().getContact() != null ? ticketDropOff.getAccount().getContact().getFullName() :	Utils.safeString(scheduleEntry.getLoad().getDropOffAccount().getContact().getFullName())));
			variableMap.put("dropoff_number", Utils.safeString(ticketDropOff.getSiteNumber() != null ? ticketDropOff.getSiteNumber() : ""));

			if (ticketDropOff.getSiteOperator() != null && ticketDropOff.getSiteOperator().getContact() != null)
				variableMap.put("dropoff_operator", Utils.safeString(ticketDropOff.getSiteOperator().getContact().getFullName() != null ? ticketDropOff.getSiteOperator().getContact().getFullName() : ""));

			if (ticketDropOff.getSiteContact() != null)
				variableMap.put("dropoff_county_state", ticketDropOff.getSiteContact().getCounty() + ", " + ticketDropOff.getSiteContact().getState());
			try {
				// Coordinate priority: the ticket's geocode, then the site geocode, then the
				// computed one, each only with a positive latitude.
				if (ticketDropOff.getGeocode() != null && ticketDropOff.getGeocode().getLatitude() > 0) {
					variableMap.put("dropoff_latitude", String.valueOf(ticketDropOff.getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(ticketDropOff.getGeocode().getLongitude()));
				} else if (dropOff != null && dropOff.getContact() != null && dropOff.getContact().getGeocode() != null && dropOff.getContact().getGeocode().getLatitude() > 0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getGeocode().getLongitude()));
				} else	if (dropOff != null && dropOff.getContact() != null && dropOff.getContact().getComputedGeocode() != null && dropOff.getContact().getComputedGeocode().getLatitude() > 0) {
					variableMap.put("dropoff_latitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLatitude()));
					variableMap.put("dropoff_longitude", String.valueOf(dropOff.getContact().getComputedGeocode().getLongitude()));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			variableMap.put("dropoff_wait_time_notes", Utils.safeString(ticketDropOff.getWaitTimeNotes()));

			// These final writes decide the drop off times, by the drop off account's show-times
			// flag.
			if (showDropOffTime) {
				variableMap.put("dropoff_arrival_date_time", Utils.safeString(ticketDropOff.getArrivalDateTime()));
				variableMap.put("dropoff_date_time", Utils.safeString(ticketDropOff.getDepartureDateTime()));
			} else {
				variableMap.put("dropoff_arrival_date_time", ticketDropOff.getArrivalDateTime() == null ? "" : Utils.safeString(ticketDropOff.getArrivalDateTime().getDate()));
				variableMap.put("dropoff_date_time", ticketDropOff.getDepartureDateTime() == null ? "" : Utils.safeString(ticketDropOff.getDepartureDateTime().getDate()));
			}

			try {
				variableMap.put("dropoff_load_time",Utils.formatMinutesToHHMM(ticketDropOff.getLoadTimeMinutes()));
				variableMap.put("dropoff_wait_time",Utils.formatMinutesToHHMM(ticketDropOff.getWaitTimeMinutes()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Starts at 10; onCreate adds 9 for load tickets and then multiplies by the copy count.
	 */
	private int printTimeDelay = 10;
	
	/**
	 * Opens the template asset for the source type and reads the leading %%SETTING lines. The
	 * first other line stays in line, addToView reads it to pick the first section's format, and
	 * the whole template is consumed through nested calls before the reader is closed.
	 */
	private void populateFromTxtFile()
	{
		try{
			System.out.println("populateFromTxtFile happens");
			InputStream assetFiles = ((!sourceType.equals(PRINT_TYPE_PICKUP) && !sourceType.equals("dropOff") && !sourceType.equals(PRINT_TYPE_LOAD) && !sourceType.equals(PRINT_TYPE_SUBMITSHIFT)) ? 
					getAssets().open("InspectionPrintFormat.txt") :
					getAssets().open("WellSitePrintInfo.txt"));
			
			br = new BufferedReader(new InputStreamReader(assetFiles));
			
			while ((line = br.readLine()) != null) {
				if(line.contains("%%SETTING"))
				{
					// Drops the first 10 characters, the "%%SETTING " prefix; e.g. "%%SETTING
					// fieldTypeFace=1" sets fieldTypeFace to 1, the bold Typeface style.
					String newLine = line.substring(10);
					if(newLine.contains("fieldTypeFace"))
					{
						fieldTypeFace = Integer.parseInt((String) newLine.subSequence(newLine.indexOf("=") + 1, newLine.length()));
					}
				}else break;
			}
			
			addToView();		// This begins the main functionality of the class
			br.close();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds one row view of label, colon and underlined value; text holds label then value and
	 * length is the label's length. A leading %N, %B or %W makes the label normal, bold or 15
	 * pixels narrower; #N or #B sets the value style. numberOfChecks 3 gives a full-width centred
	 * label with no value.
	 */
	private LinearLayout addTV(String text, int length, boolean bold, int numberOfChecks)
	{
		// Native brands get the row through addNativeText first, with the raw text; that method
		// strips the markers itself.
		if(printerType == PrinterType.Brand.COGNITIVE || (printerType == PrinterType.Brand.DATAMAX && useDatamaxTextFlow))
			addNativeText(text, length, bold, numberOfChecks);

		
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		int dim = 0;
		TextView labels = (TextView) getLayoutInflater().inflate(genericTextView, null);
		TextView values = (TextView) getLayoutInflater().inflate(genericTextView, null);
		

		// fieldTypeFace comes from the template's setting lines and is the default label style.
		labels.setTypeface(null, fieldTypeFace);
		
		
		if(!text.equals("") && text.charAt(0) == '%')
		{
			switch(text.charAt(1))
			{
				case 'N' : labels.setTypeface(null, 0);
					break;
					
				case 'B' : labels.setTypeface(null, 1);
					break;
					
				case 'W' : dim = 15;
					break;
			}
			text = text.substring(2);
			length -= 2;
		}
		
		if(!text.equals("") && text.charAt(0) == '#')
		{
			switch(text.charAt(1))
			{
				case 'N' : values.setTypeface(null, 0);
							break;
							
				case 'B' : values.setTypeface(null, 1);
					break;
					
			}
			text = text.substring(2);
			length -= 2;
		}

		LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		boolean newLine = false;
		boolean checkbox = false;
		if(numberOfChecks == 3)
		{
			labels.setLayoutParams(fullWidthParams);
			labels.setGravity(Gravity.CENTER);
			checkbox = true;
		}
		
		String temp;
		if(length > 0)
		{
			temp = text.substring(0, length);
			// Driver signature rows keep only their label; header keywords become centred light
			// yellow titles two label widths wide, with no value.
			if(temp.equals("Driver Signature "))
			{
				length = 0;
			} 
			else if(temp.equals("PickUpHeader "))
			{ 	// If they want to add PickUpHeader instead of DynamicTicket#
				temp = "Pickup";
				labels.setGravity(Gravity.CENTER);
				labels.setBackgroundColor(Color.parseColor("#FFFFE0"));		// This turns the background light yellow
				newLine = true;
				text = "";
				length = 0;
			} 
			else if(temp.equals("DropOffHeader "))
			{ 	// If they want to add DropOffHeader instead of DynamicTicket#
				temp = "Drop Off";
				labels.setGravity(Gravity.CENTER);
				labels.setBackgroundColor(Color.parseColor("#FFFFE0"));		// This turns the background light yellow
				newLine = true;
				text = "";
				length = 0;
			}
			
			// THESE ARE THE QUICK FIXES

			if(temp.toLowerCase().trim().equals("ticket#") && !Utils.isStringEmpty(prefix))
			{
				// narrow the label when a ticket prefix is set
				dim = 55;
			}

			// Same account-specific relabelling as in addNativeText.
			if ((ticketDropOff == null || ticketDropOff.getArrivalDateTime() == null) && pickUp != null
					&& (Utils.removeWhiteSpace(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName().toUpperCase())
					.indexOf("MARTINRESOURCEMANAGEMENT") >= 0 && Utils.removeWhiteSpace(pickUp.getOperator().getContact().getFullName())
					.toUpperCase().indexOf("BALLARDNATURALGAS") >= 0)) {
				if (temp.toLowerCase().trim().equals("ticket#") || temp.toLowerCase().trim().equals("split ticket# w/")
					|| temp.toLowerCase().trim().equals("confirmation #")) {
					temp = "";
				} else if (temp.toLowerCase().trim().equals("bol #")) {
					temp = "BOL #/Ticket #";
				}
			}

    		// Same product-specific relabelling as in addNativeText; setting length to the text
    		// length leaves the value text empty.
    		if (Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("ACEGATHERING") >= 0) 	{
				if (accountLogo.indexOf("makersoil") >= 0) {
					if (variableMap.get("product_specification") != null && (Utils.removeWhiteSpace(variableMap.get("product_specification")).toUpperCase().equals("DYEDDIESEL") || Utils.removeWhiteSpace(variableMap.get("product_specification")).toUpperCase().equals("HIGHWAYDIESEL"))) {
						if (temp.trim().equals("Est. Gross Bbls")) {
							temp = "Est Gross Gallons";
						} else if (temp.trim().equals("Est. Net Bbls")) {
							temp = "";
							length = text.length();
						} else if (temp.trim().equals("Est. GSV")) {
							temp = "";
							length = text.length();
						}
					}
				}
			}

			labels.setText(Html.fromHtml(temp));
		} else{
			labels.setText(Html.fromHtml(text));
		}
		
		// Label width: two widths for header titles, otherwise fourthWidth, reduced by an eighth
		// and by dim for rows passed bold such as placeholder rows. E.g. 200 gives 175, or 160
		// with %W; 195 on a 4-inch CITIZEN gives 171.
		int currDisplayDimension = (newLine) ? fourthWidth * 2 : (bold) ? fourthWidth - (fourthWidth/8) - dim : fourthWidth;
		LinearLayout.LayoutParams currFirstDisplay = new LinearLayout.LayoutParams(currDisplayDimension, (newLine) ? LinearLayout.LayoutParams.MATCH_PARENT : LinearLayout.LayoutParams.WRAP_CONTENT);
				
		// Only rows with a label length that are not centred get a value view with the bottom line
		// drawable; a header title keeps its double width.
		if(length != 0 && !checkbox) {		// makes the fill in the blank bottom line for value
			values.setText(Html.fromHtml(text.substring(length)));
			values.setBackgroundResource(R.drawable.bottom_line_view);
			labels.setLayoutParams(currFirstDisplay);
			values.setLayoutParams(fullWidthParams);
		} else if(newLine) labels.setLayoutParams(currFirstDisplay);
		
		TextView colon =  (TextView) getLayoutInflater().inflate(genericTextView, null);
		colon.setText(":");
		LinearLayout.LayoutParams fullColonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		colon.setLayoutParams(fullColonParams);
		labels.setTextColor(Color.BLACK);
		layout.addView(labels);
		
		if(length > 0 && !checkbox) {
			layout.addView(colon);
			colon.setTextColor(Color.BLACK);
			// Values show at most three lines.
			values.setMaxLines(3);
			layout.addView(values);
			values.setTextColor(Color.BLACK);
		}
		// 3-inch rows get minimal padding; other rows, except header titles, get a 10 pixel left
		// inset.
		if(isThreeInch) layout.setPadding(1, 1, 3, 1);
		else if (!newLine) layout.setPadding(10, 1, 0, 1);
		return layout;
	}
	
	/**
	 * Builds a bold centred section title for &&HEADER lines and, for native brands, first writes
	 * the same title as a native subheader. Titles without a <br/> get a yellow background.
	 */
	private TextView addTVHeader(String txt) {
		if (printerType == PrinterType.Brand.COGNITIVE)
			addCognitiveSubheader(txt);
		else if (printerType == PrinterType.Brand.DATAMAX && useDatamaxTextFlow)
			addDatamaxSubheader(txt);
		
		TextView view = (TextView) getLayoutInflater().inflate(genericTextView, null);
		view.setText(Html.fromHtml(txt));
		
		if (!txt.contains("<br/>")) {
			view.setBackgroundColor(Color.YELLOW);
		}
		
		view.setTextColor(Color.BLACK);
		view.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 0, 0);
		view.setLayoutParams(params);
		view.setPadding(0, 0, 0, 0);
		view.setIncludeFontPadding(false);
		view.setTypeface(null, Typeface.BOLD);
		
		return view;
	}
	
	/**
	 * DATAMAX counterpart of addCognitiveSubheader, with the title between two underscore rules;
	 * e.g. from yValue 100 with no open row the rules land at 150 and 175, the title at 170, and
	 * the next row starts from 190.
	 */
	private void addDatamaxSubheader(String labelTempValue) {
		yValue += leftYValue;
		leftYValue = 0;
		rightYValue = 0;
		yValue += 50;
		
		try {
			datamaxPrinterText.writeText("____________________________________________________________________________", yValue, 0, datamaxBold);
			datamaxPrinterText.writeText(labelTempValue, yValue += yValueIncrease - 5, 0, datamaxSubtitle);
			datamaxPrinterText.writeText("____________________________________________________________________________", yValue += 5, 0, datamaxBold);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		yValue += 15;
		isLeft = true;
	}
	
	/**
	 * Format codes passed on as numberOfChecks: single column, two columns, and centred rows.
	 */
	private static final int FORMAT_ONE = 1;
	private static final int FORMAT_TWO = 2;
	private static final int FORMAT_CENTER = 3;

	/**
	 * Reads lines for a single-column section until one ends it. &&DYNAMIC prints dynamic fields
	 * and then continues single-column through addToView; &&& and &&POPULATE2 end the section and
	 * hand the current line to addToView, nesting one call per section. Placeholder lines become
	 * label and value rows, &&HEADER lines titles, and other lines plain rows.
	 */
	private void singleColumnFormat(int numberofChecks) {
		isLeft = true;
		while(continueLooping()){
			System.out.println("TGTESTING  singleColumnFormat line       "+line);
			try{
				if(line.indexOf("&&DYNAMIC") >= 0){
					System.out.println("TGTESTING  ***DYNAMIC happens");
					// A line naming PICKUP prints the current pick up ticket's fields; any other
					// uses the current drop off ticket when a drop off list exists.
					if(line.indexOf("PICKUP") > 0){
						printDynamicFields(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues());
						
					}else if(!Utils.isListEmpty(dynamicLoad.getDropOffList())){
						printDynamicFields(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues());
					}
					addToView();
					break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			// &&& closes the section; the same line, e.g. "&&&FORMAT2", then chooses the next
			// format in addToView.
			if(line.contains("&&&")) {
				addToView();
				break;
			}
			if(line.contains("&&POPULATE2")){
				// The choice digit is read at index 10, the character after "&&POPULATE"; e.g.
				// "&&POPULATE2${types}" gives 2. The placeholder's value is parsed as a JSON list
				// of code types.
				populateArray(variableInput(line.substring(line.indexOf("${"), line.indexOf("}") + 1)), Character.getNumericValue(line.charAt(10)));
				addToView();
				break;
			}

			// Only the first placeholder of a line is replaced, and its start index becomes the
			// label length. E.g. "BOL # ${bill_of_lading_no}" gives the label "BOL # " and the
			// value from variableMap.
			if(line.contains("${") && line.contains("}")){
				int beginIndex = line.indexOf("${");
				int endIndex = line.indexOf("}") + 1;
				populatedLayout.addView(addTV(line.substring(0, beginIndex) + variableInput(line.substring(beginIndex, endIndex)) + line.substring(endIndex), beginIndex, true, numberofChecks));
			}
			else if(line.contains("&&HEADER")){
				// The drop off title line is dropped when the load has no drop off list.
				if(dynamicLoad.getDropOffList() == null){
					if(line.equals("&&HEADERDROP OFF")){
						continue;
					}
				}
				populatedLayout.addView(addTVHeader(line.substring(8)));
			}else populatedLayout.addView(addTV(line, 0, false, numberofChecks));
		}
	}
	
	/**
	 * Prepares column containers for formats 1 and 2: a new horizontal outer row and two vertical
	 * columns that share linearParams at weight 50. Any other code returns without touching the
	 * layouts.
	 */
	private void initializeFormat(int numberofChecks){
		switch(numberofChecks){
			case(FORMAT_ONE):
				layoutLeft = new LinearLayout(this);
				layoutLeft.setOrientation(LinearLayout.VERTICAL);
				layoutLeft.setLayoutParams(linearParamsFull);
				if (layoutLeft.getParent() != null) {
					((ViewGroup) layoutLeft.getParent()).removeView(layoutLeft);
			    }
				break;
				
			case(FORMAT_TWO):
				break;
			default:
				return;
		}
		
		layoutOuter = new LinearLayout(this);
		layoutRight = new LinearLayout(this);
		layoutLeft = new LinearLayout(this);
		linearParams.weight = 50.0f;
		
		layoutOuter.setOrientation(LinearLayout.HORIZONTAL);
		layoutLeft.setOrientation(LinearLayout.VERTICAL);
		layoutRight.setOrientation(LinearLayout.VERTICAL);
		
		layoutOuter.setLayoutParams(linearParamsFull);
		layoutLeft.setLayoutParams(linearParams);
		layoutRight.setLayoutParams(linearParams);
	}
	
	/**
	 * Adds a block of code type descriptions from a JSON list. FORMAT_TWO alternates them between
	 * columns, e.g. 5 items put items 1, 3 and 5 left and 2 and 4 right; FORMAT_ONE puts all of
	 * them in the left column. Empty or blank JSON adds nothing, but viewsAdded is still set.
	 */
	private void populateArray(String json, int choiceNum) {
		List<CodeTypes> cTypes;
		initializeFormat(choiceNum);
		cTypes = new ArrayList<CodeTypes>();
		
		if (json != null && json.trim().length() > 0)
		{
			cTypes = gson.fromJson(json, new TypeToken<List<CodeTypes>>(){}.getType());
			isLeft = true;
			for(int i = 0; i < cTypes.size(); i++)
			{
				if(isLeft || choiceNum == FORMAT_ONE)
					layoutLeft.addView(addTV(cTypes.get(i).getDescription(), 0, choiceNum == FORMAT_TWO, choiceNum));
				else layoutRight.addView(addTV(cTypes.get(i).getDescription(), 0, choiceNum == FORMAT_TWO, choiceNum));
				isLeft = !isLeft;			
			}
			if(choiceNum == FORMAT_TWO){
				layoutOuter.addView(layoutLeft);
				layoutOuter.addView(layoutRight);
				populatedLayout.addView(layoutOuter);
			}
			else populatedLayout.addView(layoutLeft);
		}
		viewsAdded = true;
	}

	/**
	 * Adds views depending on the format line read from the text file. FORMAT2 lays the items out in two columns, FORMATCENTER centers them, otherwise they are added as a single column
	 */
	private void addToView() {
		// A null line, meaning the template has ended, or any line without FORMAT runs a
		// single-column section; singleColumnFormat returns at once when no lines remain.
		if(line == null || line.contains("FORMAT1") || !line.contains("FORMAT")) singleColumnFormat(1);
		else if(line.contains("FORMATCENTER")) singleColumnFormat(FORMAT_CENTER);
		else if(line.contains("FORMAT2")){
			isLeft = true;
			viewsAdded = false;
			
			initializeFormat(2);
			while(continueLooping()) {
				System.out.println("TGTESTING  line TGTEST "+line);
				if(line.contains("&&&") && !viewsAdded) {
					layoutOuter.addView(layoutLeft);
					layoutOuter.addView(layoutRight);
					populatedLayout.addView(layoutOuter);
					viewsAdded = true;
					addToView();
					break;
				} else if(line.contains("&&COLUMN2"))
				{
					isLeft = false;
					continue;
				}else if(line.indexOf("&&DYNAMIC") >= 0){
					System.out.println("TGTESTING  ***DYNAMIC happens");
					// Dynamic fields here are written immediately, outside the columns being built
					// for this section.
					if(line.indexOf("PICKUP") > 0){
						printDynamicFields(dynamicLoad.getPickUpList().get(currentPickUpSplit).getDynamicValues());
					}else if(dynamicLoad.getDropOffList() != null)
					{
						printDynamicFields(dynamicLoad.getDropOffList().get(currentDropOffSplit).getDynamicValues());
					}continue;
				
				} else if(line.contains("${") && line.contains("}")) {
					int beginIndex = line.indexOf("${");
					int endIndex = line.indexOf("}") + 1;
					if(isLeft) layoutLeft.addView(addTV(line.substring(0, beginIndex) + variableInput(line.substring(beginIndex, endIndex)) + line.substring(endIndex), beginIndex, true, 2));
					else layoutRight.addView(addTV(line.substring(0, beginIndex) + variableInput(line.substring(beginIndex, endIndex)) + line.substring(endIndex), beginIndex, true, 2));												
				} else if(line.contains("&&HEADER")){
					
					if(dynamicLoad.getDropOffList() == null){
						if(line.equals("&&HEADERDROP OFF")){
							continue;
						}
					}
					populatedLayout.addView(addTVHeader(line.substring(8)));
					isLeft = true;
				} else {
					layoutLeft.addView(addTV("", 0, false, 2));
					layoutRight.addView(addTV("", 0, false, 2));
				}
			}
			// The template ended without &&&, so the open columns are attached here.
			if(!viewsAdded) {
				layoutOuter.addView(layoutLeft);
				layoutOuter.addView(layoutRight);
				populatedLayout.addView(layoutOuter);
				viewsAdded = true;
			}
			textLine = null;
		}
	}
	
	/**
	 * Strips "${" and "}" and looks the name up; e.g. "${ticket_number}" reads ticket_number.
	 * Missing values and the text "null" give an empty string, names in boldedVariableList get
	 * bold big tags, and boldVariables adds bold tags to the rest.
	 */
	private String variableInput(String tempString) {
		tempString = tempString.substring(2, (tempString.length()-1));
		String str = "";
		try {
			str = variableMap.get(tempString);
		} catch (Exception e) {
			System.out.println("variableInput error on "+tempString);
			e.printStackTrace();
			return "";
		}
		if(str == null || str.equals("null")) return "";
		else if (boldedVariableList != null){
			for (String string : boldedVariableList) {
				if(tempString.trim().toLowerCase().equals(string.trim().toLowerCase()))
					return "<b><big>" + str + "</big></b>";	
			}
		}
		return (boldVariables) ? "<b>" + str + "</b>" : str;
	}
	
	/**
	 * Outcome callbacks used by PrintAsyncCallable for each brand it drives, not only the
	 * Cognitive one.
	 */
	public interface OnCognitivePrinterListener {
		void onPrintSuccess();
		void onPrintError(String message);
		void onPrintProgress(String message);
	}
	
	/**
	 * Renders the laid-out ticket to a new bitmap, recycling the previous one, and sends it:
	 * BROTHER and DATAMAX by direct calls, every other brand through PrintAsyncCallable.
	 */
	protected void printConfirm()
	{				
		if (pPrintBitmap != null) {
			pPrintBitmap.recycle();
			pPrintBitmap = null;
		}
				
		pPrintBitmap = createBitMapWithHeader();
		
		if (printerType == PrinterType.Brand.BROTHER) {
			printBrother();
		} else if (printerType == PrinterType.Brand.DATAMAX) {
			printDatamax();
		} else new PrintAsyncCallable(onCognitivePrinterListener).execute();
	}
	
	/**
	 * Advances line and reports whether a line was read. A line that contains an exclusion key,
	 * ignoring case, is replaced by the next one without checking that one again; e.g. with key
	 * "truck", "Truck #" followed by "Trailer #" yields "Trailer #". Read errors return false.
	 */
	private boolean continueLooping() {
		try{
			line = br.readLine();
			boolean result = line != null;
			
			if (result && exclusionKeys != null)
			for (String exclusionKey : exclusionKeys) {
				if (line.toLowerCase().contains(exclusionKey.toLowerCase())) {
					System.out.println("EXCLUSION KEY FOUND - " + exclusionKey);
					try { line = br.readLine(); } catch (IOException e1) { e1.printStackTrace(); }

					break;
				}
			}
			result = line != null;
			return result;
		}catch(Exception e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Hands the bitmap and its size to ImagePrint, which got the copy count in onCreate. Nothing
	 * here calls printSplitOrFinish; in this class the other way to reach it is the
	 * PRINT_IS_FINISHED receiver.
	 */
	private void printBrother() {
		if (pPrintBitmap != null) {
			Log.i("Welltrax","Printing");

			brotherPrint.setBitmap(pPrintBitmap);
			brotherPrint.setImageSize(pPrintBitmap.getWidth(), pPrintBitmap.getHeight());
			brotherPrint.print();
			Log.i("Welltrax","Print completed");
		} else Log.i("Welltrax","ticketImage is null");
	}
	
	/**
	 * Adds the bitmap to the DATAMAX image document, sends the whole document once per remaining
	 * copy in chunks of at most 1024 bytes, then continues with printSplitOrFinish on this thread.
	 */
	private void printDatamax() {
		if (pPrintBitmap != null) {
			Log.i("Welltrax","Printing");
			datamaxPrinterImage.writeImage(pPrintBitmap, 832, 150);
			datamaxPrintData = datamaxPrinterImage.getDocumentData();
			try{
				while (mPrintCopies > printCounter++) {
					int maxBytesToWrite = 1024;
					int totalSent = datamaxPrintData.length;
					int bytesToWrite = totalSent;
					int offSet = 0;
					do{
						if(bytesToWrite < maxBytesToWrite) maxBytesToWrite = bytesToWrite;
						datamaxConn.write(datamaxPrintData, offSet, maxBytesToWrite);	
						offSet = offSet + maxBytesToWrite;
						bytesToWrite = bytesToWrite - maxBytesToWrite;
						Thread.sleep(100);
					} while(offSet < totalSent);
				}

			} catch (Exception e){
				e.printStackTrace();
			}
		} else Log.i("Welltrax","ticketImage is null"); 
		printSplitOrFinish();
	}

	/**
	 * Prints the ticket bitmap on a Citizen printer.
	 */
	public void printCitizen() {
		// Runs after connectCitizen reports success: prints the bitmap once per remaining copy,
		// stopping early if there is none, then feeds 4 lines. It does not call
		// printSplitOrFinish.
		Log.i("Welltrax", "Print.java:print() - Citizen");
		try {
			ESCPOSPrinter prntComm = new ESCPOSPrinter();
			
			try {
				Log.i("Welltrax", "Print.java: Printer Connected Successfully");
				while (mPrintCopies > printCounter) {
					if (pPrintBitmap != null) {
						Log.i("Welltrax", "Printing");
						prntComm.printBitmap(pPrintBitmap, 0, 0);
						printCounter++;
						Log.i("Welltrax", "Print completed");
					} else {
						Log.i("Welltrax", "pPrintBitmap is null");
						break;
					}
				}
				
				prntComm.lineFeed(4);
			} catch (Exception e) {
				Log.e("Welltrax", e.getMessage(), e);
			}

		} catch (Exception e) {
			Log.e("Welltrax", e.getMessage(), e);
		}
	}
	
	/**
	 * Printing job for brands other than BROTHER and DATAMAX; outcomes go to the listener given at
	 * construction.
	 */
	private final class PrintAsyncCallable extends AsyncTaskRunner<Void, Void, Void> {
		private final OnCognitivePrinterListener onCognitivePrinterListener;

		private PrintAsyncCallable(OnCognitivePrinterListener onCognitivePrinterListener) {
			this.onCognitivePrinterListener = onCognitivePrinterListener;
		}

		@Override
		public void onPreExecute() {}

		@Override
		public Void doInBackground(Void... voids) {
			// Exceptions escaping renderAndPrint are reported as print errors.
			try {
				renderAndPrint();
			} catch (Exception e) {
				Log.e("Welltrax", e.getMessage(), e);
				onCognitivePrinterListener.onPrintError(e.getMessage());
			}
			return null;
		}

		@Override
		public void onCompleted(Void aVoid) {}

		private void renderAndPrint() {
			Log.i("Welltrax", "Print.java:renderAndPrint()");
			try {
				// CITIZEN only connects here and printing follows in onPrintSuccess; COGNITIVE
				// prints the bitmap; every other brand takes the Zebra path.
				switch (printerType) {
					case CITIZEN:
						connectCitizen();
						break;
					case COGNITIVE:
						printCognitive();
						break;
					default:
						printZebra();
						break;
				}
			} catch (Exception e) {
				Log.e("Welltrax", e.getMessage(), e);
				onCognitivePrinterListener.onPrintError(e.getMessage());
			}
		}

		/**
		 * Converts the bitmap to monochrome once and sends one complete label command per
		 * remaining copy, sized to the bitmap height plus 30 and plus 20. Any failure reports one
		 * error and stops; success is reported once after all copies.
		 */
		private void printCognitive() {
			onCognitivePrinterListener.onPrintProgress("Converting image");
			cognitiveImageBytes = new BitmapConvertor().getMonochromeBitmap(pPrintBitmap);
			try {
				// The progress message names only the first copy.
				onCognitivePrinterListener.onPrintProgress("Printing copy " + (printCounter + 1) + "/" + mPrintCopies);
				while (mPrintCopies > printCounter++) {
					LabelPrinterIO labelPrinterIO = new LabelPrinterIO();
					labelPrinterIO.addHeader(LabelPrinterIO.Mode.ASCII, 0, 100, pPrintBitmap.getHeight() + 30, 0);
					labelPrinterIO.addWidth(400);
					labelPrinterIO.addGraphic(LabelPrinterIO.GraphicType.BMP, 20, 20, cognitiveImageBytes);
					labelPrinterIO.addHeader(LabelPrinterIO.Mode.REUSE, 0, 100, pPrintBitmap.getHeight() + 20, 1);
					// print image and parameter
					labelPrinterIO.addEnd();
					cognitivePrinter.sendCommand(labelPrinterIO);
				}
			} catch (Exception e) {
				e.printStackTrace();
				onCognitivePrinterListener.onPrintError("Failed to print");
				return;
			}
			onCognitivePrinterListener.onPrintSuccess();
		}

		/**
		 * Connects the port if needed and starts the request thread when none is running; a
		 * connection failure reports an error instead of success.
		 */
		private void connectCitizen() {
			try {
				if (!bluetoothPort.isConnected()) {
					bluetoothPort.connect(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS));
				}
			} catch (Exception e) {
				e.printStackTrace();
				onCognitivePrinterListener.onPrintError("Failed to connect to printer port. Please Check printer");
				return;
			}
			if (hThread == null || !hThread.isAlive()) {
				RequestHandler rh = new RequestHandler();
				hThread = new Thread(rh);
				hThread.start();
			}
			onCognitivePrinterListener.onPrintSuccess();
		}

		/**
		 * Opens a Zebra link to the stored address, prints each remaining copy and closes the
		 * link. When no printer could be used it retries once through connectionAttempts and then
		 * finishes the activity; an empty address only reports progress before reaching that
		 * check.
		 */
		private void printZebra() {
			Log.i("Welltrax", "Print.java:print()");
			try {
				ZebraPrinter printer = null;
				BluetoothPrinterConnection connection = null;
				GraphicsUtil graphicsUtil = null;
				String address = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);

				if ("".equals(address)) {
					onCognitivePrinterListener.onPrintProgress("Printer not found. Please check settings");
				} else {
					try {
						connection = new BluetoothPrinterConnection(address);
						connection.open();
						printer = ZebraPrinterFactory.getInstance(connection);
						graphicsUtil = printer.getGraphicsUtil();
						Log.i("Welltrax", "Printer successfully connected");
					} catch (Exception e) {
						Log.e("Welltrax", "error:" + e.getMessage(), e);
						onCognitivePrinterListener.onPrintProgress("Printer Connection failed");
						if (connection != null) {
							try {
								connection.close();
							} catch (Exception closeException) {
								closeException.printStackTrace();
							}
						}
					}
				}

				if (connection != null && printer != null && graphicsUtil != null && connection.isConnected()) {
					try {
						Log.i("Welltrax", "Print.java: Printer Connected Successfully");
						onCognitivePrinterListener.onPrintProgress("Printer Connected Successfully");
						while (mPrintCopies > printCounter) {
							if (pPrintBitmap != null) {
								Log.i("Welltrax", "Printing");
								onCognitivePrinterListener.onPrintProgress("Printing");

								// When the stored model matches ZebraModel.RW420, journal mode
								// commands precede the image; other models get the image wrapped
								// in ZPL start and end commands with a label length of the bitmap
								// height plus 10, e.g. ^LL1810 for an 1800 pixel bitmap.
								if (SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL) != null &&
										SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL).equals(PrinterType.ZebraModel.RW420.toString())) {
									String setJnlCmd = "! U1 JOURNAL\r\n"
											+ "! U1 SETFF 50 2\r\n";
									connection.write(setJnlCmd.getBytes());
									graphicsUtil.printImage(pPrintBitmap, 0, 0, pPrintBitmap.getWidth(), pPrintBitmap.getHeight(), false);
								} else {
									String cpclData = "^XA^MNN^LL" + (pPrintBitmap.getHeight() + 10) + "^FS";
									connection.write(cpclData.getBytes());
									// The image is shifted right by 15 on 3-inch or 25 otherwise,
									// and drawn 25 narrower and 10 shorter than the bitmap.
									graphicsUtil.printImage(pPrintBitmap, (isThreeInch) ? 15 : 25, 0, pPrintBitmap.getWidth() - 25, pPrintBitmap.getHeight() - 10, true);
									connection.write("^XZ".getBytes());
								}

								onCognitivePrinterListener.onPrintProgress("Printing copy:" + (printCounter + 1) + (sourceType.equals(PRINT_TYPE_INSPECTION) ? "" : (" Split: " + currentSplitNumber)));
								printCounter++;
								Log.i("Welltrax", "Print completed");
							} else {
								Log.i("Welltrax", "pPrintBitmap is null");
								break;
							}
						}
					} catch (Exception ex) {
						Log.e("Welltrax", ex.getMessage(), ex);
						onCognitivePrinterListener.onPrintError(ex.getMessage());
						return;
					} finally {
						// Closes the link after the copies, also after an error.
						connection.close();
					}
					onCognitivePrinterListener.onPrintSuccess();
				} else if (connectionAttempts < 1) {
					connectionAttempts++;
					onCognitivePrinterListener.onPrintProgress("Second connection attempt");
					// Second and last try; another failure reaches finish.
					printZebra();
				} else finish();	// if printer can't be connected to, just exit
			} catch (Exception e) {
				Log.e("Welltrax", e.getMessage(), e);
				onCognitivePrinterListener.onPrintError(e.getMessage());
			}
		}
	}
	
	/**
	 * Renders the full print screen view into a bitmap, scaled down to a height of at most 2240 pixels.
	 */
	private Bitmap createBitMapWithHeader() {
		// The two custom groups named here capture their own root view instead of the standard
		// one.
		if (customTicketGroup != null && (customTicketGroup.equals("LPC") || customTicketGroup.equals("BRIDGER"))) {
			fullView = (View) findViewById(R.id.lpc_fullPrintScreen);
		} else {
			fullView = (View) findViewById(R.id.full_print_screen);
		}

		// Measuring with UNSPECIFIED gives the view its natural size, and the explicit layout
		// assigns the bounds that the bitmap size and draw call use.
		fullView.setDrawingCacheEnabled(true);
		fullView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED));
		fullView.layout(0, 0, fullView.getMeasuredWidth(), fullView.getMeasuredHeight());
		fullView.buildDrawingCache(true);
		Bitmap bm = Bitmap.createBitmap(fullView.getWidth(), fullView.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas bigcanvas = new Canvas(bm);
		fullView.draw(bigcanvas);

		// limit the height of the image
		if (bm.getHeight() > 2240) {
			// Only the height is scaled; e.g. a 3000 pixel ticket is squeezed to 2240, about 75
			// percent, while the width stays the same.
			Bitmap resized = Bitmap.createScaledBitmap(bm, bm.getWidth(), 2240, false);
			bm.recycle();
			return resized;
		}

		return bm;
	}
	
	// Checks if there are more splits to print out for a single ticket, and if so prints the next one
	protected void printSplitOrFinish()
	{
		try
		{
			// Non-load types print one ticket and finish.
			if(!sourceType.equals(PRINT_TYPE_PICKUP) && !sourceType.equals("dropOff") && !sourceType.equals(PRINT_TYPE_LOAD) && !sourceType.equals(PRINT_TYPE_SUBMITSHIFT))
			{
				finish();
			}
			else
			{
				// Finishes once the pick up index is past the end and the drop off list is empty
				// or its index is also past the end.
				if(currentPickUpSplit >= scheduleEntry.getDynamicLoad().getPickUpList().size()
				&& (Utils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList())
				|| currentDropOffSplit >= scheduleEntry.getDynamicLoad().getDropOffList().size()))
				{
					finish();
				}
				else
				{
					// For PICKUP, standing on the last pick up is enough to finish; for dropOff,
					// or load with a drop off list, the drop off index must also be on its last
					// entry.
					if((scheduleEntry.getDynamicLoad().getPickUpList().size() - 1) == currentPickUpSplit 
					&& (sourceType.equals(PRINT_TYPE_PICKUP) || (sourceType.equals("dropOff") || sourceType.equals(PRINT_TYPE_LOAD) 
					&& dynamicLoad.getDropOffList() != null) 
					&& (scheduleEntry.getDynamicLoad().getDropOffList().size() - 1) == currentDropOffSplit)) 
					{ 
						System.out.println("EXIT 1");
						finish();
					}
					else
					{
						boolean found = false;
						System.out.println("DYNPRNT SOURCETYPE IS " + sourceType);
						// On a drop off or load print that has reached the last pick up, the drop
						// off index moves to the next accepted drop off and the pick up index
						// restarts from the first accepted pick up.
						if((sourceType.equals("dropOff") || sourceType.equals(PRINT_TYPE_LOAD) && dynamicLoad.getDropOffList() != null) && (scheduleEntry.getDynamicLoad().getPickUpList().size() - 1) == currentPickUpSplit)
						{
							System.out.println("DYNPRNT PRINTDROPCHECK1 " + currentDropOffSplit);
							while(currentDropOffSplit < (scheduleEntry.getDynamicLoad().getDropOffList().size() - 1))
							{
								currentDropOffSplit++;

								if(scheduleEntry.getDynamicLoad().getDropOffList().get(currentDropOffSplit).getIsAccepted())
								{
									found = true;
									break;
								}
							}
							
							if(found)
							{
								// the next drop off also needs an accepted pick up
								found = false;
								currentPickUpSplit = -1;
								while(currentPickUpSplit < (scheduleEntry.getDynamicLoad().getPickUpList().size() - 1))
								{
									currentPickUpSplit++;
									if(scheduleEntry.getDynamicLoad().getPickUpList().get(currentPickUpSplit).getIsAccepted())
									{
										found = true;
										break;
									}
								}
							}
						}
						else
						{
							// Otherwise the pick up index moves to the next accepted pick up; e.g.
							// acceptances true, false, true starting from index 0 move it to 2.
							while(currentPickUpSplit < (scheduleEntry.getDynamicLoad().getPickUpList().size() - 1))
							{
								currentPickUpSplit++;

								if(scheduleEntry.getDynamicLoad().getPickUpList().get(currentPickUpSplit).getIsAccepted())
								{
									found = true;
									break;
								}
							}
						}
						
						System.out.println("DYNPRNT PRINTDYN FOUND: " + found);
												
						// No accepted ticket left means the job is done.
						if(!found){
							finish();
						}else
						{
							System.out.println("DYNPRNT GETTINGTICKETSPLIT PU: " + currentPickUpSplit + " DO: " + currentDropOffSplit);
							// Rebuilds the ticket from scratch: new tickets, a cleared map, a
							// fresh content view so earlier rows are discarded, variables and
							// header again, and a reset cursor and copy counter before printing.
							initTicketPickup();
							if(!Utils.isListEmpty(dynamicLoad.getDropOffList()))
								initTicketDropOff();
															
							variableMap.clear(); 
							if (isThreeInch) {
								setContentView(R.layout.printportrait3inch);
							} else {
								setContentView(R.layout.printportrait);
							}
							findViewById(R.id.additionalHeaderText).setVisibility(View.GONE);

							line = null;

							// Reset so populateHeader falls back to the organisation logo unless
							// it is set again.
							accountLogo = "";

							initializeLoadVariables();
							
							if (customTicketGroup == null) {
								populateHeader();
							}

							populatedLayout = (LinearLayout) findViewById(R.id.populateFromFile);
							printCounter = 0;
							yValue = 0;
							leftYValue = 0;
							rightYValue = 0;
							initializeAndPrint();
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			Log.e("Welltrax", ex.getMessage(), ex);
		}
	}
	
	/**
	 * The Cognitive link is open: after a 100 ms pause the first split is printed, on the thread
	 * this callback runs on.
	 */
	@Override
	public void onConnected() {
		isConnectionOpen = true;
		System.out.println("Printer Connected");

		try { Thread.sleep(100); } catch(InterruptedException e) { e.printStackTrace();}
		initializeAndPrint();
	}
	
	/**
	 * Each failure retries until 5 attempts have been counted; with the first attempt from
	 * onCreate that makes 4 opens in all before finish.
	 */
	@Override
	public void onError(String message) {
		connectionAttempts++;
		if (connectionAttempts < 5) {
			System.out.println("COGNITIVE ATTEMPTS " + connectionAttempts);
			openCognitiveConnection();			
		} else {
			System.out.println("COGNITIVE Can't connect");
			finish();
		}
	}

	/**
	 * Clears the flag so openCognitiveConnection will create and open a new printer.
	 */
	@Override
	public void onDisconnected() {
		isConnectionOpen = false;
		System.out.println("Printer Disconnected");
	}

	/**
	 * Receives PRINT_IS_FINISHED broadcasts while registered and moves on to the next split.
	 */
	public class PrintActivityReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(PRINT_IS_FINISHED))
				printSplitOrFinish();
		}
	}
	
	/**
	 * Called once in onCreate; onDestroy undoes it.
	 */
	protected void registerPrintActivityReceiver() {
		registerReceiver(printActivityReceiver, INTENT_FILTER);
	}
	
	protected void unRegisterPrintActivityReceiver() {
		unregisterReceiver(printActivityReceiver);
	}
}
