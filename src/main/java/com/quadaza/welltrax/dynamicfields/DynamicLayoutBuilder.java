package com.quadaza.welltrax.dynamicfields;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.telematics.model.DriverShipmentLog;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.database.TransactionConnectFixedDataDB;
import com.quadaza.welltrax.dynamicfields.components.EditTextAdvancedComponent;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.dynamicfields.components.GrossBarrelsBblView;
import com.quadaza.welltrax.dynamicfields.ticket_logic.DynamicTicketController;
import com.quadaza.welltrax.dynamicfields.ticket_logic.SequenceNotFoundExeption;
import com.quadaza.welltrax.dynamicfields.validators.DynamicLayoutValidator;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.helper.TimeSelector;
import com.quadaza.welltrax.helper.TimeTicker;
import com.quadaza.welltrax.instructions.LoadInstructionFragmentDialog;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintDynamic;
import com.quadaza.welltrax.print.PrintPortrait;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.ui_components.searchable_view.StringSearchItem;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.ScheduleLocationUtils;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.williamww.silkysignature.views.SignaturePad;
import com.zebra.android.comm.BluetoothPrinterConnection;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import quadaza.com.globalutilities.SearchableItem;
import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.ExpandedCodeTypes;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.crm.model.RateSheet;
import quadaza.com.globalutilities.crm.model.TelematicsELDType;
import quadaza.com.globalutilities.dynamic.DynamicMethods;
import quadaza.com.globalutilities.dynamic.model.Calculation;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicFormatType;
import quadaza.com.globalutilities.dynamic.model.DynamicLayout;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.dynamic.model.EffectType;
import quadaza.com.globalutilities.dynamic.model.FieldType;
import quadaza.com.globalutilities.dynamic.model.SimpleField;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.Operator;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TankStrap;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.GaugeType;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.LoadModificationType;
import quadaza.com.globalutilities.schedule.model.RemoveSplit;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Activity to generate dynamic layout
 *
 */

public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {
    public static final String      DYNAMIC_TAG         = "DynamicLayoutBuilder";
    private static final String     BSNW                = "bsnw";
    public static final String      END_METER           = "endMeter";
    public static final String      START_METER         = "startMeter";
    public static final String      TOP_GAUGE           = "topGauge";
    public static final String      BOTTOM_GAUGE        = "bottomGauge";
    private static final String     SEAL_ON_NO           = "sealOnNo";
    private static final String     SEAL_OFF_NO          = "sealOffNo";
    private static final String     END_METER_READING    = "endMeterReading";
    private static final String     START_METER_READING  = "startMeterReading";
    private static final String     OBSERVED_TEMP      = "observedTemp";
    public static final String      AVG_LINE_TEMP        = "avgLineTemp";
    public static final String      TOP_TEMP             = "topTemp";
    public static final String      BOTTOM_TEMP        = "bottomTemp";
    private static final String     BOTTOM_HEIGHT         = "bottomHeight";
    private static final String     OBSERVED_GRAVITY     = "observedGravity";
    public static final String CORRECTED_GRAVITY    = "correctedGravity";
    private static final String     GROSS_BARRELS_DROP  = "grossBarrelsDrop";
    private static final String     GAUGE_TYPE            = "gaugeType";
    public static final String   GROSS_BARRELS       = "grossBarrels";
    public static final String   NET_BARRELS           = "netBarrels";
    public static final String   EXTERNAL_GROSS_BARRELS     = "externalGrossBarrels";
    public static final String   EXTERNAL_NET_BARRELS        = "externalNetBarrels";
    public static final String CF                   = "CF";
    public static final String GSV                  = "gsv";
    // gross barrels
    public static final String CUSTOM_TOP_GAUGE_GROSS_BARREL = "customTopGaugeGrossBarrel";
    public static final String CUSTOM_BOTTOM_GAUGE_GROSS_BARREL = "customBottomGaugeGrossBarrel";
    public static final String SEAL_ON_TIME = "sealOnTime";
    public static final String SEAL_OFF_TIME = "sealOffTime";
    public static final String UNLOCK_FIELDS = "unlockFields";

    private static final String     RAIL_CAR_1_NO         = "railCar1No";
    private static final String     RAIL_CAR_1_START_WEIGHT = "railCar1StartWeight";
    private static final String     RAIL_CAR_1_END_WEIGHT   = "railCar1EndWeight";
    private static final String     RAIL_CAR_2_NO         = "railCar2No";
    private static final String     RAIL_CAR_2_START_WEIGHT = "railCar2StartWeight";
    private static final String     RAIL_CAR_2_END_WEIGHT   = "railCar2EndWeight";

    private static final String COMPONENT_NAME_WAIT_TIME_NOTES = "Notes and Additional Charges > Wait Time Notes";
    private static final String COMPONENT_NAME_REJECT_REASON_NOTES = "Notes and Additional Charges > Reject Reason Notes";
    private static final String COMPONENT_NAME_REROUTED_MILE_NOTES = "Notes and Additional Charges > ReRouted Mile Notes";

    /**
     * Static, so it is shared by every instance and outlives this screen. It is only ever set to
     * true here, never reset.
     */
    /**
     * Static, so it is shared by every screen built from this class.
     */
    /**
     * Static, so the cleared state is shared by every instance of these screens and is read by the
     * ticker observers.
     */
    public static boolean                   isWaitTimeCleared   = false;
    /**
     * 5 * 60 * 1000 = 300000 ms. A stored fix must be at most this old relative to the transaction
     * time.
     */
    public static int                       pingTimeLeeway      = 300000;
    /** For storing all images that the are temporary captured by the {@code Camera}. */
    public static ArrayList<String>         imageListNew;
    /**
     * This field is static, so the receipt images are shared by every instance of the screen.
     */
    public static ArrayList<String>         imageListReceiptOnly;
    /**
     * This is a simple variable that defines whether this {@code DynamicLayoutBuilder} is for
     * a pickup or not.
     */
	protected boolean isPickUp = false;
    /**
     * This set is static, so acknowledged split indexes are shared by every instance.
     */
    /**
     * Static, so acknowledgements last across activity instances for the life of the process.
     */
    public static HashSet<Integer>          splitsWarningAckByDriver = new HashSet<>();
    /**
     * Maps a parent field id to its rows. Each row maps a child field id to its view.
     */
    /**
     * Views of the dependency fields, per dependency form id and form index.
     */
    HashMap<Integer,ArrayList<HashMap<Integer,View>>>   dependencyFieldMap ;
    protected Driver                        driver;
    protected Company                       company;
    /**
     * Stores a reference to the current open {@link Load}.
     */
    protected Load                          load;
    protected Schedule                      schedule;
    protected ScheduleEntry                 scheduleEntry;
    /**
     * Stores the current open {@code ScheduleLocation}
     */
    protected ScheduleLocation              scheduleLocation;
    protected Commodity                     commodityLoad       = null;
    /* Collection objects */
    protected ArrayList<DynamicField>       dynamicFields;
    /**
     * A list of all {@code DynamicFields} that are a part of this view.
     */
    protected HashMap<Integer,View>         fieldViews;
    protected LinearLayout                  dynamicLayout;
    protected Gson                          gson;
    protected Type                          type;
    /**
     * -1 until an entry and location are chosen.
     */
    /**
     * The current {@code position} count being viewed in the {@code Schdeule}.
     */
    //index position of ongoing scheduleEntry and ongoing scheduleLocation
    protected int                           ongoingScheduleEntryIndex = -1;
    /**
     * Stays -1 until a subclass sets it. updateScheduleEntry inserts a cloned location at this
     * index + 1, so -1 inserts at the head of the list.
     */
    protected int                           ongoingScheduleLocationIndex = -1;
    protected InputMethodManager            inputMethodManager;
    protected PickUp                        pickUp;
    protected DropOff                       dropOff;
    /* Common Objects */
    protected DynamicTicket                 dynamicTicketObj;
    /**
     * currentSplitIndex is 0-based and totalNumberOfSplits is a count. For example, index 1 of 2
     * splits is shown as "2/2".
     */
    /**
     * The current split indicator.
     */
    protected int                           currentSplitIndex          = 0;
    protected int                           existingTicketCount = 0, splitCount = 0;
    /**
     * sendCompletedSegmentTransactionWithMiles completes this many consecutive segments.
     */
    /**
     * The total number of splits that are to be setup.
     */
    /**
     * Starts at 1, meaning one unsplit ticket.
     */
    protected int                           totalNumberOfSplits         = 1;
    protected ArrayList<String>             splitWithTicketNumbers      = null;
    protected SignaturePad                  driverSignatureArea;
    /**
     * The <b>Signature Area</b> for the Witness.
     */
    protected SignaturePad                  witnessSignatureArea;
    /**
     * For storing the site's signature.
     */
    protected String                        siteSignature;
    protected boolean signatureCleared    = false;
    /**
     * Whether the driver signature has already been used, in which case
     * no new driver signature media transaction is created.
     */
    protected boolean driverBitmapUsed    = false;
    protected int                           layoutId;
    protected boolean                       isCompleted         = false;
    protected ArrayList<CodeTypes>          rejectReasonList       = null;
    protected Button                        splitLoadBtn;
    protected SearchableSpinner             rejectReasonSpinner, acceptRejectSpinner;
    protected LinearLayout                  rejectReasonLinearLayout;
    protected ArrayList<Tank>               tankList               = new ArrayList<>();
    /* View Objects */
    protected SearchableSpinner<Tank>       tankSpinner;
    protected TextViewAdvanced tankBPI;
    protected EditTextAdvanced tankHeightFtTxtInput;
    protected EditTextAdvanced tankHeightInTxtInput;
    protected SpinnerAdvanced tankHeightQuarterInSpinner;
    protected EditTextAdvanced tankCapacityTxtInput;
    //CONFIG PRODUCT SPINNER
    protected SearchableSpinner             productTypeSpinner;
    /**
     * This will become false, if any of the splits have not been rejected, otherwise,
     * if all splits have been rejected, then this will still be true.
     */
    protected boolean                       isAllSplitsRejected = false;
    protected boolean isReject = false;
    /**
     * Maps an affected field id to the effect last applied to it.
     */
    private HashMap <Integer,DynamicEffect> effectedDynamicfields = new HashMap<>();
    protected boolean hasTanks = false;
    protected boolean hasProducts = false;
    protected boolean hasOdometer = false;
    protected Button                        pictureVideoBtn;
    protected AlertDialog                   alertDialog      = null;
    protected TimeSelector                  arrivalTimeSelector, departureTimeSelector;
    protected CustomTimeTicker loadTimeTicker;
    protected CustomTimeTicker waitTimeTicker;
    protected Button                        instructionsBtn;
    protected Button                        proceedBtn;
    protected EditTextAdvanced etTankCf;
    /* Other Objects */
    //CONFIG ODOMETER
    protected EditTextAdvanced                  odometerInput;
    EditTextAdvanced                            bsnw;
    FeetInchQuarterComponent                    topGauge,
                                                bottomGauge,
                                                bottomHeight;
    EditTextAdvanced sealOnNo, startMeterTxtInput, topTemp, bottomTemp, gravityObsTextInput,
            grossBarrelsTxtInput, meterCorrectionFactorTxtInput, endMeterTxtInput, sealOffNo, observedTemp, avgLineTemp;
    CalendarAdvanced sealOffNoDateTime, sealOnNoDateTime;
    SearchableSpinner gaugeTypeSpinner;
    protected EditTextAdvanced                  tankNumberTxtInput;
    // for tank list
    protected ArrayList<Tank>               tanksToDisplayOnSplit;
    protected Button                        notesAndAdditionalChargesBtn;
    //local effect list
    /**
     * Stores the current status for a particular {@code DynamicCause}.
     */
    protected boolean                       currentCauseStatus;
    protected DynamicCause                  validate;
    /**
     * Used to perform all transactional modifications.
     */
    DatabaseModifyDAO databaseModify;
    private DatabaseRetrieveDAO databaseRetrieve;
    DynamicLayoutValidator dynamicLayoutValidator;
    private Button                          odometerResetBtn;
    protected EditTextAdvanced              addTankreasonNotesTxtInput;
    protected ArrayList<CodeTypes>          productTypesList;
    protected boolean isDriverAllowedToAddTank = false;
    protected boolean isReceiptImageRequired = false;
    private TextViewAdvanced                notesWaitTimeMinutesTxtView,
            notesRoughRoadMilesTxt;
    /**
     * Static, so all builder instances share one CauseEffectMethods.
     */
    /* Interface and Interface objects */
    //cause methods
	/**
	 * Static, so it is shared by every instance. It must be assigned before any listener built
	 * here fires, since every listener calls it.
	 */
    /**
     * A set of various effect methods that can be exicuted by {@code DynamicCauses}
     */
    protected static CauseEffectMethods     methods;
    protected TextView                      addTankTitleTextView;
    private int labelWidth;
    private ArrayList<LinearLayout> layoutHolder;
    private boolean layoutIsGenerated;
    private TextView bbls;
    boolean inCreation = true;
    private View notesAndAdditionalChargesView = null;
    private EditTextAdvanced                    notesWaitTimeNotesTxtInput,
            notesOtherNotesTxtInput;

    private EditTextAdvanced notesRejectReasonNotesTxtInput, notesReRoutedMilesNotesTxtInput, notesReroutedMilesTxtInput, loadedMilesTxtInput;
    /**
     * View used as the time ticker when copying values from the load.
     */
    private View view;
    private boolean isRemoveSplit = false;
    private LinearLayout horizontalLine,verticalLine;
    //odometer
    private int currentOdometer = 0;
    private boolean isComputeNetBarrels = false;
    private String notesRejectReasonNotesTxtInputErrorMessage = "";
    private boolean isSpinnerTouched = false;
    private boolean isRepaintingByValidation = false;
    private float pixelToDP;
    private boolean haveNotesAndAdditionalChargeChanged = false;
    private EditTextAdvanced meterReadingStartTxtInput, meterReadingEndTxtInput;
    private EditTextAdvanced grossBarrelsDropTxtInput;
    /**
     * These flags are per screen and per field type, not per field. Once any field of a type is
     * edited, copying from the load is skipped for every field of that type.
     */
    private boolean numericChanged = false, dateTimeChanged = false, timeTickerChanged = false, textChanged = false, radioButtonChanged = false, dropDownChanged = false, checkBoxChanged = false;
    private boolean needGrossBarrelsCalculation = false;
    protected LoadTimeViewModel loadTimeViewModel;
    private CheckBox notesChainUpCheckBox;
    private String errorString;
    private ImageView arrowShowLeftSplit, arrowShowRightSplit, removeSplit;
    private boolean splitArrowClicked = false;
    private boolean isDriverSignatureTouched = false;
    //Dynamic ticket list
    protected ArrayList<DynamicTicket> tickets;
    /**
     * For storing the site's ID.
     */
    protected int siteId;
    private EditTextAdvanced railcar1NumberTxtInput;
    private EditTextAdvanced railcar1StartWeightTxtInput;
    private EditTextAdvanced railcar1EndWeightTxtInput;
    private EditTextAdvanced railcar2NumberTxtInput;
    private EditTextAdvanced railcar2StartWeightTxtInput;
    private EditTextAdvanced railcar2EndWeightTxtInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity-scoped view model outlives configuration changes, so the timer values
        // survive a rotation.
        loadTimeViewModel = new ViewModelProvider(this).get(LoadTimeViewModel.class);
        // Holds the number of pixels in one dp, e.g. 2.0 at density 2. It must be set before
        // getLableWidth runs, or the label width comes out as 0.
        pixelToDP = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1,
                getResources().getDisplayMetrics()
        );
        labelWidth = getLableWidth();
        layoutIsGenerated = false;
        fieldViews = new HashMap<>();

        // The TypeToken keeps the generic element type, so Gson can rebuild an ArrayList of
        // DynamicField rather than untyped maps.
        type = new TypeToken<ArrayList<DynamicField>>() {}.getType();
        databaseRetrieve = new DatabaseRetrieveDAO();
        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The company is read before getSchedule because getSchedule treats a null company as a
        // reason to leave for the load screen.
        company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
        gson = new Gson();

        // The schedule, entry, location and load are resolved here, so everything after this in
        // onCreate can use them.
        getSchedule();
        initializeLoadTimeAllowed();
        numericChanged = false;
        runningLoadActivity = true;
        verifyPersistentService();
        dynamicLayoutValidator = new DynamicLayoutValidator(this);
        // Registered last, so schedule change callbacks only arrive once the fields above are set.
        setOnScheduleChangedListener(this);
    }

    /**
     * The observers are bound to this activity's lifecycle, so they fire only while it is started.
     * departureTimeSelector must be set whenever a ticker is, since it is read without a null
     * check.
     */
    protected void initializeTimeViewModelObservers() {
        loadTimeViewModel.getArrivalsTimeInMils().observe(this, timeInMills -> {
            if (arrivalTimeSelector != null) {
                arrivalTimeSelector.setDateTime(new Date(timeInMills.longValue()));
                Log.d(DYNAMIC_TAG, "Arrivals Time from view model " + new DateTime(timeInMills.longValue()).getTime());
            }
        });

        // Once the load is completed, departure is set or wait time is cleared, minutes saved on
        // the ticket take priority over the live count. Live seconds are shown only when completed
        // with no saved minutes. Otherwise, in that state, the update is ignored.
        loadTimeViewModel.getLoadTimeInSeconds().observe(this, seconds -> {
            if (loadTimeTicker != null) {
                if (isCompleted || departureTimeSelector.getDateTime() != null || isWaitTimeCleared) {
                    if (dynamicTicketObj != null&&dynamicTicketObj.getLoadTimeMinutes() > 0) {
                        loadTimeTicker.setTimeWithMinutes(dynamicTicketObj.getLoadTimeMinutes());
                    }
                    else if (isCompleted) {
                        loadTimeTicker.setTimeWithSeconds(seconds);
                    }
                } else {
                    loadTimeTicker.setTimeWithSeconds(seconds);
                    Log.d(DYNAMIC_TAG, "Load Time from view model " + seconds);
                }
            }
        });

        // Follows the same priority as load time: saved minutes first, then live seconds only if
        // completed.
        loadTimeViewModel.getWaitTimeInSeconds().observe(this, seconds -> {
            if (waitTimeTicker != null) {
                if (isCompleted || departureTimeSelector.getDateTime() != null || isWaitTimeCleared) {
                    if (dynamicTicketObj != null&&dynamicTicketObj.getWaitTimeMinutes() > 0) {
                        waitTimeTicker.setTimeWithMinutes(dynamicTicketObj.getWaitTimeMinutes());
                    }
                    else if (isCompleted) {
                        waitTimeTicker.setTimeWithSeconds(seconds);
                    }
                }
                else {
                    waitTimeTicker.setTimeWithSeconds(seconds);
                }
                Log.d(DYNAMIC_TAG, "Wait Time from view model " + new DateTime(seconds.intValue()));
            }
        });

        // A stop is always applied. A start is applied only while wait time is not cleared and no
        // departure time is set.
        loadTimeViewModel.getIsWaitTimeRunning().observe(this, isRunning -> {
            if (waitTimeTicker != null) {
                if (!isRunning) {
                    waitTimeTicker.stop();
                    Log.d(DYNAMIC_TAG, "Wait Time Ticket STOP");
                } else if (!isWaitTimeCleared && departureTimeSelector.getDateTime() == null) {
                    waitTimeTicker.start();
                    Log.d(DYNAMIC_TAG, "Wait Time Ticket START");
                }
            }
        });

        // The load ticker runs only while running, not completed, not departed and wait time not
        // cleared. Any other combination stops it.
        loadTimeViewModel.getIsLoadTimeRunning().observe(this, isRunning -> {
            if (loadTimeTicker != null) {
                if (isRunning && !isCompleted && departureTimeSelector.getDateTime() == null && !isWaitTimeCleared) {
                    loadTimeTicker.start();
                    Log.d(DYNAMIC_TAG, "Load Time Ticket START");
                } else {
                    loadTimeTicker.stop();
                    Log.d(DYNAMIC_TAG, "Load Time Ticket STOP");
                }
            }
        });
    }

    @Override
    public void updateSchedule() {
        schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        ongoingScheduleEntryIndex = Utils.findOngoingScheduleEntryIndex(schedule);
        if (ongoingScheduleEntryIndex >= 0)
            scheduleEntry = schedule.getEntryList().get(ongoingScheduleEntryIndex);
    }

    /**
     * The instruction dialog gets the same entry and location indexes that this screen resolved.
     */
    protected void setupUi() {
        instructionsBtn = findViewById(R.id.instructions);
        instructionsBtn.setOnClickListener(v -> {
            // Any subclass other than DynamicPickUp is treated as a drop-off.
            SourceType sourceType = (this instanceof DynamicPickUp) ? SourceType.PICK_UP : SourceType.DROP_OFF;
            DialogFragment newFragment = LoadInstructionFragmentDialog.newInstance(sourceType.tableName(), ongoingScheduleLocationIndex, ongoingScheduleEntryIndex);
            newFragment.show(this.getSupportFragmentManager(), "FragmentLoadInstructions");
        });
    }

    /**
     * Labels are 150 dp wide, plus 50 dp on xlarge screens. At density 2.0 that is 300 px, or 400
     * px on xlarge.
     */
    private int getLableWidth(){
        int width = Math.round(150 * pixelToDP);
        int xlargeScreenSize = Configuration.SCREENLAYOUT_SIZE_XLARGE;
        if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == xlargeScreenSize)
            width += Math.round(50 * pixelToDP);
        return width;
    }

    /**
     * Loads the stored schedule and resolves the ongoing entry, location, load and dynamic load.
     * It also adds to existingTicketCount, which is never reset here.
     */
    protected void getSchedule(){
        schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        ongoingScheduleEntryIndex = Utils.findOngoingScheduleEntryIndex(schedule);
        // On a missing company or schedule, an empty entry list or a null entry, it shows a toast,
        // opens LoadActivity and finishes this activity.
        if(company == null
                || schedule == null
                || Utils.isListEmpty(schedule.getEntryList())
                || ongoingScheduleEntryIndex < 0
                || schedule.getEntryList().size() <= ongoingScheduleEntryIndex
                || schedule.getEntryList().get(ongoingScheduleEntryIndex)==null){

            showToast("An issue occurred - Returning to load screen.");
            Intent loadIntent = new Intent(getApplicationContext(), LoadActivity.class);
            startActivity(loadIntent);
            finish();
            return;
        }

        scheduleEntry = schedule.getEntryList().get(ongoingScheduleEntryIndex);
        // Whether this is the pick-up or drop-off location depends on isPickUp as it stands when
        // onCreate runs.
        ongoingScheduleLocationIndex = Utils.findOngoingScheduleLocationIndex(scheduleEntry, isPickUp);
        scheduleLocation              = scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex);

        // A location without its own bill of lading takes the load's number.
        if (scheduleLocation.getBillOfLading() == null && scheduleEntry.getLoad() != null) {
            scheduleLocation.setBillOfLading(scheduleEntry.getLoad().getBillOfLadingNumber());
        }

        load = scheduleEntry.getLoad();

        // The dynamic load is created on first use, keyed by the load id and bill of lading
        // number, so the ticket lists below hang off a non-null object.
        if(scheduleEntry.getDynamicLoad() == null) {
            scheduleEntry.setDynamicLoad(new DynamicLoad(load.getId(), load.getBillOfLadingNumber()));
        }

        // count the tickets stored before the one of the current site
        if (isPickUp) {
            if(scheduleEntry.getDynamicLoad().getPickUpList() != null) {
                Iterator<DynamicTicket> iterator = scheduleEntry.getDynamicLoad().getPickUpList().iterator();
                while (iterator.hasNext()) {
                    DynamicTicket dynamicTicket = iterator.next();
                    if (dynamicTicket.getSiteId() == siteId)
                        break;
                    existingTicketCount++;
                }
            }

        } else if(scheduleEntry.getDynamicLoad().getDropOffList() != null) {
            Iterator<DynamicTicket> iterator = scheduleEntry.getDynamicLoad().getDropOffList().iterator();
            while (iterator.hasNext()) {
                DynamicTicket dynamicTicket = iterator.next();
                if (dynamicTicket.getSiteId() == siteId)
                    break;
                existingTicketCount++;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another screen, not just after onCreate.
        initConfirmationNumbersForTickets();
    }

    /**
     * Initialises the confirmation numbers of the tickets from the pick ups of
     * the load that share the id of the current location's pick up.
     */
    private void initConfirmationNumbersForTickets() {
        if (isPickUp) {
            List<PickUp> pickUpByLoadId = new ArrayList<>();

            PickUp mloadPickupLoc = Utils.findPickUpInLoadById(load,
                    scheduleLocation);

            if (mloadPickupLoc != null) {
                int pickUpLoc = mloadPickupLoc.getId();

                // Several pick ups of the load can share one id, one per split.
                for (PickUp pickUp : load.getPickUpList()) {
                    if (pickUp.getId() == pickUpLoc) {
                        pickUpByLoadId.add(pickUp);
                    }
                }

                if (!CommonUtils.isListEmpty(tickets)) {
                    int ctr = 0;
                    for (DynamicTicket ticket : tickets) {
                        if (ticket.getConfirmationNo() == null) {
                            // ctr counts only tickets that were filled in, so the nth ticket
                            // without a number takes the nth matching pick up. There must be at
                            // least as many matching pick ups as such tickets.
                            ticket.setConfirmationNo(pickUpByLoadId.get(ctr)
                                    .getConfirmationNumer());
                            ctr++;
                        }
                    }
                } else {
                    // With no tickets yet, one ticket is built per matching pick up.
                    for (PickUp pickUpHasSameId : pickUpByLoadId) {
                        DynamicTicket ticket = buildDynamicTicket();
                        ticket.setConfirmationNo(pickUpHasSameId
                                .getConfirmationNumer());
                        tickets.add(ticket);
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        Utils.tempDisableButton(view);
        if (view.getId() == R.id.arrow_left) {
            leftArrowClicked();
        } else if (view.getId() == R.id.arrow_right) {
            rightArrowClicked();
        } else if (view.getId() ==  R.id.removeSplit) {
            removeSplitArrowClicked();
        }
    }

    private void leftArrowClicked() {
        splitArrowClicked = true;
        // The current split is written back before moving to the previous one.
        updateScheduleEntry();
        // The index is decremented inside get so the ticket and the index move together. This
        // needs currentSplitIndex above 0.
        dynamicTicketObj = tickets.get(currentSplitIndex -= 1);
        // The location for a split is offset from the ongoing location by the split index.
        scheduleLocation = scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex + currentSplitIndex);

        populateAndShowTicket();

        populateCorrectionFactor();
        splitArrowClicked = false;
    }

    private void rightArrowClicked() {
        splitArrowClicked = true;
        // The form is stored into the current slot before moving on so edits on this split are
        // kept.
        setCurrentSplitTicket();

        // This needs a ticket slot at the next index. The slot may hold null or a ticket without
        // values, which is replaced below.
        dynamicTicketObj = tickets.get(currentSplitIndex += 1);

        if (dynamicTicketObj == null
                || Utils.isListEmpty(dynamicTicketObj.getDynamicValues())) {
            dynamicTicketObj = buildDynamicTicket();
            tickets.set(currentSplitIndex, dynamicTicketObj);
        }
        scheduleLocation = scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex + currentSplitIndex);

        populateAndShowTicket();

        populateCorrectionFactor();
        splitArrowClicked = false;
    }

    /**
     * This builds a ticket from the current form. It keeps the confirmation number of the ticket
     * it replaces when the built one has none.
     */
    private void setCurrentSplitTicket() {
        DynamicTicket currentSplitTicket = buildDynamicTicket();

        if (currentSplitTicket.getConfirmationNo() == null) {
            currentSplitTicket.setConfirmationNo(tickets.get(currentSplitIndex)
                    .getConfirmationNo());
        }

        tickets.set(currentSplitIndex, currentSplitTicket);
    }

    private void populateAndShowTicket() {
        dynamicFields = dynamicTicketObj.getDynamicValues();

        // The global ticket index is the location's first ticket index plus the split; for
        // example, 3 plus split 2 gives 5.
        methods.updateIndex(isPickUp, Utils.findStartingTicketIndexForLocation(schedule, isPickUp, siteId) + currentSplitIndex);
        // dynamicFields must be set before the form is reset.
        resetForm();
        showHideSplitArrows();
    }

    private int calculateLoadTimeOnPreviousSites() {
        int previousSiteLoadTime = 0;

        DynamicLoad loadOfSchedEntry = scheduleEntry.getDynamicLoad();

        if (loadOfSchedEntry != null) {
            Set<Integer> loadedSites = new HashSet<>();

            if (isPickUp) {
                if (scheduleEntry != null
                        && scheduleEntry.getDynamicLoad() != null
                        && !Utils.isListEmpty(scheduleEntry.getDynamicLoad()
                        .getPickUpList())) {
                    for (DynamicTicket pi : scheduleEntry.getDynamicLoad()
                            .getPickUpList()) {
                        if (pi.getSiteId() != siteId) {
                            int pickupId = pi.getSiteId();
                            if (!loadedSites.contains(pickupId)) {
                                // Minutes are turned into milliseconds, e.g. 45 minutes gives
                                // 2,700,000. The product fits in an int only up to 35,791 minutes.
                                // Each site id is read once, and the value is assigned rather than
                                // added.
                                previousSiteLoadTime = pi.getLoadTimeMinutes() * 60 * 1000;
                                loadedSites.add(pickupId);
                            }
                        }
                    }
                } else if (scheduleEntry != null
                        && scheduleEntry.getDynamicLoad() != null
                        && !Utils.isListEmpty(scheduleEntry.getDynamicLoad()
                        .getDropOffList())) {
                    for (DynamicTicket di : scheduleEntry.getDynamicLoad()
                            .getDropOffList()) {
                        if (di.getSiteId() != siteId) {
                            int dropOffId = di.getSiteId();
                            if (!loadedSites.contains(dropOffId)) {
                                previousSiteLoadTime = di.getLoadTimeMinutes() * 60 * 1000;
                                loadedSites.add(dropOffId);
                            }
                        }
                    }
                }
            }
        }
        return previousSiteLoadTime;
    }

    private void removeSplitArrowClicked() {
        new WelltraxCustomAlert.Builder(this)
                .setTitle("Confirm")
                .setMessage("Delete current split?")
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                .setPositiveButtonListener(dialog -> {
                    isRemoveSplit = true;
                    List<Integer> reroutedMiles = load.getReRoutedMiles();
                    if (!Utils.isListEmpty(reroutedMiles)) {
                        int sequenceIndex = 0;
                        for (int miles : reroutedMiles) {
                            if (miles == 0) {
                                // sequenceIndex is an int, so this removes by position rather than
                                // by value; the loop breaks right away so the for-each iterator is
                                // never advanced over the changed list, and only the first zero
                                // entry is dropped.
                                reroutedMiles.remove(sequenceIndex);
                                break;
                            }
                            sequenceIndex += 1;
                        }
                    }
                    splitArrowClicked = true;
                    dialog.dismiss();

                    try {
                        if (getTotalNoOfScheduleLocation() >= tickets.size()) {
                            Load load = scheduleEntry.getLoad();

                            int scheduleLocationIndex = -1;
                            int siteIndex = 0;
                            if (isPickUp) {
                                ArrayList<PickUp> pickUpList = load.getPickUpList();

                                // This finds the list position of the currentSplitIndex-th pick up
                                // whose id matches the current ticket's site. For example, ids [7,
                                // 9, 7, 7] with site 7 and split 2 give position 3. With no match,
                                // siteIndex stays 0.
                                for (int i = 0, count = 0; i < pickUpList.size(); i++) {
                                    int selectTicketSiteId = tickets.get(currentSplitIndex).getSiteId();
                                    int iteratedTicketSiteId = pickUpList.get(i).getId();

                                    if (selectTicketSiteId == iteratedTicketSiteId) {
                                        if (count == currentSplitIndex) {
                                            siteIndex = i;
                                            break;
                                        }
                                        count++;
                                    }
                                }


                                // For example, pick up position 2 maps to location 3.
                                scheduleLocationIndex = siteIndex + 1;

                                //remove the pick up at current split index
                                load.getPickUpList().remove(siteIndex);

                                ArrayList<PickUp> pickUps = load.getPickUpList();

                                // If the removed pick up was last, the one before it becomes
                                // current. This needs at least one pick up left.
                                if (siteIndex > pickUps.size() - 1) {
                                    pickUp = pickUps.get(siteIndex - 1);
                                } else {
                                    pickUp = pickUps.get(siteIndex);
                                }
                            } else {
                                ArrayList<DropOff> dropOffList = load.getDropOffList();

                                for (int i = 0, count = 0; i < dropOffList.size(); i++) {
                                    int selectTicketSiteId = tickets.get(currentSplitIndex).getSiteId();
                                    int iteratedTicketSiteId = dropOffList.get(i).getId();

                                    if (selectTicketSiteId == iteratedTicketSiteId) {
                                        if (count == currentSplitIndex) {
                                            siteIndex = i;
                                            break;
                                        }
                                        count++;
                                    }
                                }


                                //must be added to pickups and the start location because they are to be listed first on locations
                                scheduleLocationIndex = siteIndex + load.getPickUpList().size() + 1;

                                //remove the dropoff at current split index
                                load.getDropOffList().remove(siteIndex);
                            }

                            List<ScheduleLocation> locationList = scheduleEntry.getLocationList();
                            List<ScheduleSegment> segmentList = scheduleEntry.getSegmentList();

                            // Remove the site at the calculated index
                            locationList.remove(scheduleLocationIndex);
                            // The segment is removed at the same index as the location so the two
                            // lists stay aligned position for position.
                            segmentList.remove(scheduleLocationIndex);

                            for (int i = 1; i < locationList.size(); i++) {
                                //must be -1 because the loop starts at 1
                                locationList.get(i - 1).setSequenceNo(i);
                                // Location i - 1 gets sequence i, and its segment runs from
                                // sequence i to i + 1.
                                segmentList.get(i - 1).setSequenceNoStartLocation(i);
                                segmentList.get(i - 1).setSequenceNoEndLocation(i + 1);
                            }

                            scheduleEntry.setLoadModificationType(LoadModificationType.REMOVE_SPLIT);
                            scheduleEntry.setModified(true);
                            scheduleEntry.setLoad(load);
                            // The entry gets copies of the lists, while RemoveSplit below is built
                            // with the lists the copies came from.
                            scheduleEntry.setLocationList(new ArrayList<>(locationList));
                            scheduleEntry.setSegmentList(new ArrayList<>(segmentList));

                            int driverId = SharedPref.getInt(SharedPref.SharedPrefType.DRIVER,
                                    SharedPref.SharedPrefType.DriverType.DRIVER_ID);

                            RemoveSplit remSplitObj = new RemoveSplit(load.getId(), driverId, siteIndex, isPickUp, locationList, segmentList);
                            Transaction transaction = new Transaction(remSplitObj, TransactionType.DRIVER_REMOVED_SPLIT);
                            transaction.setLoadId(load.getId());
                            transaction.setDriverId(driverId);

                            saveTransaction(transaction);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Removal needs an index inside the list; an index equal to the size is
                    // skipped.
                    if (currentSplitIndex != tickets.size()) {
                        tickets.remove(currentSplitIndex);
                    }
                    // The index steps back to the previous split. At split 0 it stays at 0, which
                    // now holds the split that followed.
                    if (currentSplitIndex != 0) {
                        currentSplitIndex -= 1;
                    }

                    //update warnings split indexes
                    for (int splitIndex : new ArrayList<>(splitsWarningAckByDriver)) {
                        if (splitIndex > currentSplitIndex) {
                            if (splitsWarningAckByDriver.remove(splitIndex)) {
                                splitsWarningAckByDriver.add(splitIndex - 1);
                            }
                        }
                    }

                    totalNumberOfSplits -= 1;
                    // This needs at least one ticket left after the removal.
                    dynamicTicketObj = tickets.get(currentSplitIndex);
                    if (dynamicTicketObj == null
                            || Utils.isListEmpty(dynamicTicketObj.getDynamicValues()) ||
                            (commodityLoad.getIsCrude() && dynamicTicketObj.getTank() == null)) {
                        dynamicTicketObj = buildDynamicTicket();
                        tickets.set(currentSplitIndex, dynamicTicketObj);
                    }
                    dynamicFields = dynamicTicketObj.getDynamicValues();

                    saveSchedule();
                    resetForm();
                    resetForm();
                    showHideSplitArrows();

                    splitArrowClicked = false;
                    isRemoveSplit = false;
                }, "Yes")
                .setNegativeButtonListener(dialog -> {
                    dialog.cancel();
                }, "No")
                .build().show();
    }

    private void populateNotesFromTicket() {
        if (dynamicTicketObj != null) {
            notesChainUpCheckBox.setChecked(dynamicTicketObj.getIsChainUp());

            // Rough road miles are only written when positive, so the field keeps its value
            // otherwise.
            if (dynamicTicketObj.getRoughRoadMiles() > 0)
                notesRoughRoadMilesTxt.setValue(dynamicTicketObj.getRoughRoadMiles());
            notesWaitTimeNotesTxtInput.setValue(dynamicTicketObj.getWaitTimeNotes());
            notesReroutedMilesTxtInput.setValue(dynamicTicketObj.getReRoutedMiles());
            notesReRoutedMilesNotesTxtInput.setValue(dynamicTicketObj.getReRoutedNotes());
            notesRejectReasonNotesTxtInput.setValue(dynamicTicketObj.getRejectReasonNotes());
            notesOtherNotesTxtInput.setValue(dynamicTicketObj.getOtherNotes());
        }

        // A reroute value of 0 is replaced by the miles found for the ongoing location; a negative
        // result leaves the 0. The text must parse as an integer.
        String rerouteTxtInput = notesReroutedMilesTxtInput.getText().toString();
        if (!Utils.isStringEmpty(rerouteTxtInput) && Integer.parseInt(rerouteTxtInput) == 0) {
            int prevLocationMiles = ScheduleLocationUtils.findCurrentRerouteMiles(
                    load.getReRoutedMiles(), scheduleEntry.getLocationList(), ongoingScheduleLocationIndex);

            if (prevLocationMiles >= 0) {
                notesReroutedMilesTxtInput.setValue(prevLocationMiles);
                notesReRoutedMilesNotesTxtInput.setValueWhenDisabled(getString(R.string.additional_reroute_notes));
            }
        }
    }

    protected void addPickUpTicketsToScheduleEntry(boolean markAsArrived) {
        if (pickUp == null) return;
        // An index past the end appends a new ticket instead of replacing one.
        if (currentSplitIndex >= tickets.size()) {
            DynamicTicket ticketToUse = buildDynamicTicket();
            tickets.add(ticketToUse);
        } else {
            DynamicTicket currentSplitTicket = buildDynamicTicket();

            if (currentSplitTicket.getConfirmationNo() == null) {
                currentSplitTicket.setConfirmationNo(tickets.get(currentSplitIndex).getConfirmationNo());
            }

            tickets.set(currentSplitIndex, currentSplitTicket);
        }

        System.out.println("ADDING TICKETS TO SCHEDENTRY START: " + tickets.size());

        if (Login.isAlpha) {
            showToast("(Alpha) is accepted - " + dynamicTicketObj.getIsAccepted());
        }

        //set the departure time if not set yet
        if (markAsArrived && Utils.isDateEmpty(dynamicTicketObj.getDepartureDateTime())) {
            dynamicTicketObj.setDepartureDateTime(new DateTime(new Date()));
        }

        // All of the entry's pick up tickets for this site are removed before the local tickets
        // are added again, so the site is never listed twice.
        if (scheduleEntry.getDynamicLoad().getPickUpList() != null
                && scheduleEntry.getDynamicLoad().getPickUpList().size() > 0) {
            for (Iterator<DynamicTicket> iterator = scheduleEntry
                    .getDynamicLoad().getPickUpList().iterator(); iterator
                         .hasNext(); ) {
                DynamicTicket pickupTicket = iterator.next();

                if (pickupTicket.getSiteId() == pickUp.getId()) {
                    iterator.remove();
                }

            }
        }

        // LOGIC FOR PRODUCTS
        if (hasProducts) {
            // Only spinner positions above 1 set a product type.
            if (productTypeSpinner.getSelectedPosition() > 1) {
                dynamicTicketObj.setProductType((CodeTypes) productTypeSpinner.getSelectedItem());
            }
        }

        if (dynamicTicketObj.getConfirmationNo() == null) {
            dynamicTicketObj.setConfirmationNo(tickets.get(currentSplitIndex).getConfirmationNo());
        }

        tickets.set(currentSplitIndex, dynamicTicketObj);

        // The entry is finalized only when arriving and when it is not already completed, and
        // before the tickets are re-added.
        if (!isCompleted && markAsArrived) {
            finalizeEntry(pickUp.getId());
        }

        for (DynamicTicket ticket : tickets) {
            System.out.println("ticketnumb PU " + ticket.getSequenceNumber() + "   " + ticket.getTicketNumber());
            scheduleEntry.getDynamicLoad().addPickUp(ticket);
        }

        // Locations are renumbered 1 to n by list position.
        for (int locationIndex = 0; locationIndex < scheduleEntry.getLocationList().size(); locationIndex++) {
            ScheduleLocation scheduleLocation = scheduleEntry.getLocationList().get(locationIndex);
            scheduleLocation.setSequenceNo(locationIndex + 1);

            System.out.println("ERRORHUTN SEQ NUMBERSPU " + scheduleEntry.getLocationList().get(locationIndex).getSequenceNo());
        }

        if (scheduleEntry.getDynamicLoad() != null && !Utils.isListEmpty(scheduleEntry.getDynamicLoad().getPickUpList())) {
            ArrayList<DynamicTicket> pickUpTickets = scheduleEntry.getDynamicLoad().getPickUpList();

            for (int i = 0; i < pickUpTickets.size(); i++) {
                // Only tickets with sequence 0 are numbered, by their 1-based position; existing
                // numbers are kept.
                if (pickUpTickets.get(i).getSequenceNumber() == 0) {
                    final int seqNoPU = i + 1;
                    pickUpTickets.get(i).setSequenceNumber(seqNoPU);
                }
            }
        }

        saveSchedule();
    }

    /**
     * This follows the pick up flow, but the built ticket does not inherit a confirmation number,
     * and the product type is set before the old tickets are removed.
     */
    public void addDropOffTicketsToScheduleEntry(boolean markAsArrived) {
        if (currentSplitIndex >= tickets.size()) {
            DynamicTicket ticketToUse = buildDynamicTicket();
            tickets.add(ticketToUse);
        } else {
            DynamicTicket currentSplitTicket = buildDynamicTicket();
            tickets.set(currentSplitIndex, currentSplitTicket);
        }


        System.out.println("ADDING TICKETS TO SCHEDENTRY START: " + tickets.size());

        if (markAsArrived && Utils.isDateEmpty(dynamicTicketObj.getDepartureDateTime())) {
            dynamicTicketObj.setDepartureDateTime(new DateTime(new Date()));
        } else if (markAsArrived) {
            System.out.println("DEPARTURE DATE IS SET TO " + Utils.safeString(dynamicTicketObj.getDepartureDateTime()));
        }

        if (hasProducts) {
            if (productTypeSpinner.getSelectedPosition() > 1) {
                dynamicTicketObj.setProductType((CodeTypes) productTypeSpinner.getSelectedItem());
            }
        }

        if (scheduleEntry.getDynamicLoad().getDropOffList() != null
                && scheduleEntry.getDynamicLoad().getDropOffList().size() > 0) {
            for (Iterator<DynamicTicket> iterator = scheduleEntry
                    .getDynamicLoad().getDropOffList().iterator(); iterator
                         .hasNext(); ) {
                DynamicTicket dropOffTicket = iterator.next();

                // Tickets for this drop off site are removed before the local tickets are added
                // again.
                if (dropOffTicket.getSiteId() == siteId) {
                    iterator.remove();
                }

            }
        }

        if (!isCompleted && markAsArrived) {
            finalizeEntry(dropOff.getId());
        }

        for (DynamicTicket ticket : tickets) {
            scheduleEntry.getDynamicLoad().addDropOff(ticket);
        }

        for (int locationIndex = 0; locationIndex < scheduleEntry.getLocationList().size(); locationIndex++) {
            ScheduleLocation scheduleLocation = scheduleEntry.getLocationList().get(locationIndex);
            scheduleLocation.setSequenceNo(locationIndex + 1);
        }

        if (scheduleEntry.getDynamicLoad() != null && !Utils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList())) {
            ArrayList<DynamicTicket> dropOffTickets = scheduleEntry.getDynamicLoad().getDropOffList();

            for (int i = 0; i < dropOffTickets.size(); i++) {
                if (dropOffTickets.get(i).getSequenceNumber() == 0) {
                    final int seqNoPU = i + 1;
                    dropOffTickets.get(i).setSequenceNumber(seqNoPU)
                    ;
                }
            }
        }

        saveSchedule();
    }

    private void saveSchedule() {
        // The entry is written back at its index and the whole schedule is persisted. This needs
        // ongoingScheduleEntryIndex to be set rather than -1.
        schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
    }

    /**
     * Builds and shows the notes and additional charges dialog. It sets the changed flag first so
     * that pressing Done copies the dialog values into the ticket.
     */
    private void displayNotesAdditionalCharges() {

        haveNotesAndAdditionalChargeChanged = true;

        notesAndAdditionalChargesView = LayoutInflater.from(DynamicLayoutBuilder.this).inflate(R.layout.notesandadditionalcharges, null);
        notesChainUpCheckBox = notesAndAdditionalChargesView.findViewById(R.id.checkBox_additionalChargesAndNotes_chainUp);
        notesRoughRoadMilesTxt = notesAndAdditionalChargesView.findViewById(R.id.txt_additionalChargesAndNotes_roughMiles);
        notesWaitTimeMinutesTxtView = (TextViewAdvanced) notesAndAdditionalChargesView.findViewById(R.id.textView_additionalChargesAndNotes_waitTimeMinutes);
        notesWaitTimeMinutesTxtView.setValue(waitTimeTicker.getText());
        notesWaitTimeNotesTxtInput = ((EditTextAdvanced) notesAndAdditionalChargesView.findViewById(R.id.editTxt_additionalChargesAndNotes_waitTimeNotes)).setComponentName("Notes and Additional Charges > Wait Time Notes");

        if (!isPickUp) {
            notesAndAdditionalChargesView.findViewById(R.id.linearLayout_additionalChargesAndNotes_chainUpRoughRoad).setVisibility(View.GONE);
            notesAndAdditionalChargesView.findViewById(R.id.linearLayout_additionalChargesAndNotes_rejectReason).setVisibility(View.GONE);
        }

        boolean isClearWaitTimeAllowed;
        // If no company is stored, or its setting is null, clearing the wait time is allowed.
        Company company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
        if (company != null && company.getIsDriverClearWaitTime() != null) {
            isClearWaitTimeAllowed = company.getIsDriverClearWaitTime();
        } else {
            isClearWaitTimeAllowed = true;
        }

        Button clearWaitTimeBtn = notesAndAdditionalChargesView.findViewById(R.id.clearWaitTime);
        clearWaitTimeBtn.setVisibility(isClearWaitTimeAllowed ? View.VISIBLE : View.GONE);

        // The clear button gets a listener, and the wait time notes require at least 3 characters,
        // only when the ticker shows a non-zero time.
        if (!waitTimeTicker.getText().equals("00:00:00")) {
            notesWaitTimeNotesTxtInput.setMinChars(3);
            notesWaitTimeNotesTxtInput.validateString();
            notesWaitTimeNotesTxtInput.setEnabled(true);
            clearWaitTimeBtn.setOnClickListener(view -> {
                WelltraxCustomAlert clearWaitTimeAlertDialog = new WelltraxCustomAlert.Builder(DynamicLayoutBuilder.this)
                        .setTitle("Confirm")
                        .setMessage("Clear wait time?")
                        .setIconType(WelltraxCustomAlert.IconType.NONE)
                        .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                        .setPositiveButtonListener(dialog -> {
                            // Clears the view model first, then resets the dialog's own copy of
                            // the time and the notes.
                            loadTimeViewModel.clearWaitTime();
                            notesWaitTimeMinutesTxtView.setText("00:00:00");
                            notesWaitTimeNotesTxtInput.setEnabled(false);
                            notesWaitTimeNotesTxtInput.setText("");
                            DynamicLayoutBuilder.isWaitTimeCleared = true;
                            dialog.dismiss();
                        }, "Ok")
                        .setNegativeButtonListener(dialog -> dialog.cancel(), "Cancel").build();

                clearWaitTimeAlertDialog.show();
            });
        } else {
            notesWaitTimeNotesTxtInput.setEnabled(false);
        }
        notesReroutedMilesTxtInput = (EditTextAdvanced) notesAndAdditionalChargesView.findViewById(R.id.edittxt_additionalChargesAndNotes_reroutedMiles);
        notesReRoutedMilesNotesTxtInput = ((EditTextAdvanced) notesAndAdditionalChargesView.findViewById(R.id.editTxt_additionalChargesAndNotes_reRoutedMileNotes)).setComponentName("Notes and Additional Charges > ReRouted Mile Notes");
        notesReRoutedMilesNotesTxtInput.setEnabled(false);
        notesRejectReasonNotesTxtInput = ((EditTextAdvanced) notesAndAdditionalChargesView.findViewById(R.id.editTxt_additionalChargesAndNotes_rejectNotes)).setComponentName("Notes and Additional Charges > Reject Reason Notes");
        notesOtherNotesTxtInput = (EditTextAdvanced) notesAndAdditionalChargesView.findViewById(R.id.editTxt_additionalChargesAndNotes_otherNotes);

        notesReroutedMilesTxtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only "0" or blank text, after trimming, disables and empties the rerouted mile
                // notes. Any other text, for example "00", requires at least 3 characters of
                // notes.
                if (s.toString().trim().equals("0") || s.toString().trim().equals("")) {
                    notesReRoutedMilesNotesTxtInput.setValue("");
                    notesReRoutedMilesNotesTxtInput.setEnabled(false);
                } else {
                    notesReRoutedMilesNotesTxtInput.setMinChars(3);
                    notesReRoutedMilesNotesTxtInput.validateString();
                    notesReRoutedMilesNotesTxtInput.setEnabled(true);
                }
            }
        });

        // Must run before the rerouted miles check below, so that check sees the value loaded from
        // the ticket.
        populateNotesFromTicket();
        if (isPickUp) {
            // A reason is shown only if the reject reason position is above 1 and accept/reject is
            // not at position 0. Otherwise the text is blanked.
            if (rejectReasonSpinner.getSelectedPosition() > 1 && acceptRejectSpinner.getSelectedPosition() != 0) {
                TextViewAdvanced rejectReasonTxt = (TextViewAdvanced) notesAndAdditionalChargesView.findViewById(R.id.textView_additionalChargesAndNotes_rejectReason);
                rejectReasonTxt.setText(rejectReasonSpinner.getSelectedItem().toString());
            } else {
                TextViewAdvanced rejectReasonTxt = (TextViewAdvanced) notesAndAdditionalChargesView.findViewById(R.id.textView_additionalChargesAndNotes_rejectReason);
                rejectReasonTxt.setText("");
            }
        }

        if (notesReroutedMilesTxtInput.getInt() != 0) {
            notesReRoutedMilesNotesTxtInput.setMinChars(3);
            notesReRoutedMilesNotesTxtInput.validateString();
            notesReRoutedMilesNotesTxtInput.setEnabled(true);
        } else {
            notesReRoutedMilesNotesTxtInput.setValue("");
            notesReRoutedMilesNotesTxtInput.setEnabled(false);
        }

        if (isReject) {
            notesRejectReasonNotesTxtInput.setMinChars(3);
            notesRejectReasonNotesTxtInput.validateString();
            notesRejectReasonNotesTxtInput.setEnabled(true);
        } else {
            notesRejectReasonNotesTxtInput.setValue("");
            notesRejectReasonNotesTxtInput.setEnabled(false);
        }

        // This local builder shadows the alertDialog field. The Done handler dismisses the field.
        // Because the dialog cannot be cancelled, Done is the only way out, so the notes are
        // always written back.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(DynamicLayoutBuilder.this).setView(notesAndAdditionalChargesView);
        alertDialog.setCancelable(false).setPositiveButton("Done", (dialog, id) -> {
            buildDynamicTicketObjectNotesAndAdditionalCharges();
            this.alertDialog.dismiss();
        });
        this.alertDialog = alertDialog.create();
        this.alertDialog.show();
        // Set after show(), once the window has been created.
        this.alertDialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Ends up with empty reject notes whenever accept/reject is at position 0, even if the notes
     * dialog was never opened. The early return keeps the note views, which are null until the
     * dialog is first shown, from being read.
     */
    private void buildDynamicTicketObjectNotesAndAdditionalCharges() {
        if (dynamicTicketObj == null) {
            dynamicTicketObj = new DynamicTicket();
        }

        if (acceptRejectSpinner != null && acceptRejectSpinner.getSelectedPosition() == 0) {
            dynamicTicketObj.setRejectReasonNotes("");
        }

        if (!haveNotesAndAdditionalChargeChanged) return;

        dynamicTicketObj.setIsChainUp(notesChainUpCheckBox.isChecked());
        dynamicTicketObj.setWaitTimeNotes(notesWaitTimeNotesTxtInput.getString());
        dynamicTicketObj.setReRoutedMiles(notesReroutedMilesTxtInput.getInt());
        dynamicTicketObj.setReRoutedNotes(notesReRoutedMilesNotesTxtInput.getString());

        if (acceptRejectSpinner != null && acceptRejectSpinner.getSelectedPosition() > 0) {
            dynamicTicketObj.setRejectReasonNotes(notesRejectReasonNotesTxtInput.getString());
        }

        dynamicTicketObj.setOtherNotes(notesOtherNotesTxtInput.getString());
        // Rough road miles are only refreshed when the ticket already holds a positive value. A
        // ticket at 0 keeps 0.
        if (dynamicTicketObj.getRoughRoadMiles() > 0) {
            dynamicTicketObj.setRoughRoadMiles(notesRoughRoadMilesTxt.getInt());
        }
    }

    /**
     * Asks for confirmation, then saves the current split and starts a blank one.
     * splitArrowClicked stays true across both updateScheduleEntry calls, so neither of them
     * clones a schedule location.
     */
    private void splitLoad() {
        WelltraxCustomAlert alertDialog = new WelltraxCustomAlert.Builder(DynamicLayoutBuilder.this)
                .setTitle("Confirm")
                .setMessage("Are you sure to split " + (isPickUp ? "Pick Up" : "Drop Off") + "?")
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                .setPositiveButtonListener(dialog -> {
                    splitArrowClicked = true;
                    // Writes the on-screen split back before the ticket object is replaced below.
                    updateScheduleEntry();
                    dialog.dismiss();
                    isCompleted = false;
                    proceedBtn.setEnabled(false);
                    // Only these values carry over to the new split. Every other ticket value
                    // starts empty.
                    String notes = dynamicTicketObj.getWaitTimeNotes();
                    int reRoutedMiles = dynamicTicketObj.getReRoutedMiles();
                    String reRoutedNotes = dynamicTicketObj.getReRoutedNotes();
                    boolean isChainUp = dynamicTicketObj.getIsChainUp();
                    String confirmationNo = dynamicTicketObj.getConfirmationNo();
                    clearCustomComponents();
                    dynamicFields = null;
                    dynamicTicketObj = new DynamicTicket();
                    dynamicTicketObj.setWaitTimeNotes(notes);
                    dynamicTicketObj.setReRoutedMiles(reRoutedMiles);
                    dynamicTicketObj.setReRoutedNotes(reRoutedNotes);
                    dynamicTicketObj.setIsChainUp(isChainUp);
                    dynamicTicketObj.setConfirmationNo(confirmationNo);
                    dynamicTicketObj.setArrivalDateTime(new DateTime(loadTimeViewModel.getArrivalsTimeInMils().getValue()));
                    // Points at a slot that does not exist yet. For example, with one ticket the
                    // index becomes 1 and the total becomes 2, so the next updateScheduleEntry
                    // appends and the size becomes 2.
                    currentSplitIndex = tickets.size();
                    totalNumberOfSplits += 1;
                    scheduleEntry.setLoadModificationType(LoadModificationType.ADD_SPLIT);
                    updateScheduleEntry();
                    isCompleted = false;
                    dynamicLayout.removeAllViews();
                    ((LinearLayout) findViewById(R.id.topDynamicLayout)).removeAllViews();
                    // Cleared so that getDynamicLayoutBySite rebuilds the field dependencies for
                    // the new, empty layout.
                    dependencyFieldMap = null;
                    getDynamicLayoutBySite();
                    showHideSplitArrows();
                    splitArrowClicked = false;
                    // The global ticket index is the location's first ticket index plus the split
                    // index. For example, a first ticket index of 3 and split 1 gives index 4.
                    int firstTicketIndex = Utils.findStartingTicketIndexForLocation(schedule, isPickUp, siteId);
                    DynamicLayoutBuilder.methods.updateIndex(isPickUp, firstTicketIndex + currentSplitIndex);
                }, "Yes")
                .setNegativeButtonListener(dialog -> dialog.dismiss(), "No").build();

        alertDialog.show();
    }

    /**
     * Counts only tanks whose sequence number is positive. A null or empty list gives 0.
     */
    private int getAvailableTanksCount() {
        int count = 0;
        if (tankList != null)
            for (Tank t : tankList)
                if (t.getSequenceNo() > 0)
                    count++;

        return count;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores only FEET_INCH_1$$4INCH values, and only when the view found by the tag is a
        // FeetInchQuarterComponent. Other field types are not touched.
        if (dynamicTicketObj != null && dynamicTicketObj.getDynamicValues() != null) {
            for (DynamicField df : dynamicTicketObj.getDynamicValues()) {
                if (df.getInternalTagName() != null) {
                    switch (df.getType()) {
                        case FEET_INCH_1$$4INCH:
                            if (getViewByTag(df.getInternalTagName()) instanceof FeetInchQuarterComponent) {
                                FeetInchQuarterComponent feet = (FeetInchQuarterComponent) getViewByTag(df.getInternalTagName());
                                feet.setValue(df.getNumValue());
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Unlike splitLoad, this also discards the recorded field effects before the layout is
     * regenerated.
     */
    private void resetForm() {
        clearCustomComponents();
        dynamicLayout.removeAllViews();
        ((LinearLayout) findViewById(R.id.topDynamicLayout)).removeAllViews();
        dependencyFieldMap = null;
        effectedDynamicfields = new HashMap<>();
        generateLayout();
    }

    /**
     * Drops the references to the previous layout's components so the next layout build can bind
     * new ones. The views themselves are removed by the callers.
     */
    private void clearCustomComponents() {
        tankSpinner = null;
        productTypeSpinner = null;
        meterReadingStartTxtInput = null;
        meterReadingEndTxtInput = null;
        railcar1NumberTxtInput = null;
        railcar1StartWeightTxtInput = null;
        railcar1EndWeightTxtInput = null;
        railcar2NumberTxtInput = null;
        railcar2StartWeightTxtInput = null;
        railcar2EndWeightTxtInput = null;
        grossBarrelsDropTxtInput = null;
        loadedMilesTxtInput = null;
        odometerInput = null;
        topGauge = null;
        bottomGauge = null;
        grossBarrelsTxtInput = null;
        startMeterTxtInput = null;
        endMeterTxtInput = null;
        meterCorrectionFactorTxtInput = null;
        bottomHeight = null;
        gaugeTypeSpinner = null;
        gravityObsTextInput = null;
        topTemp = null;
        bottomTemp = null;
        observedTemp = null;
        avgLineTemp = null;
        bsnw = null;
        sealOffNo = null;
        sealOffNoDateTime = null;
        sealOnNo = null;
        sealOnNoDateTime = null;
    }

    /**
     * The right arrow is checked against tickets.size() rather than totalNumberOfSplits. For
     * example, index 0 of 3 splits hides the left arrow and shows "1/3".
     */
    protected void showHideSplitArrows() {
        if (totalNumberOfSplits == 1) {
            arrowShowLeftSplit.setVisibility(View.INVISIBLE);
            arrowShowRightSplit.setVisibility(View.INVISIBLE);
            removeSplit.setVisibility(View.INVISIBLE);
        } else {
            arrowShowLeftSplit.setVisibility(View.VISIBLE);
            arrowShowRightSplit.setVisibility(View.VISIBLE);
            removeSplit.setVisibility(View.VISIBLE);
            if (currentSplitIndex <= 0) {
                arrowShowLeftSplit.setVisibility(View.INVISIBLE);
            }
            if (currentSplitIndex >= tickets.size() - 1) {
                arrowShowRightSplit.setVisibility(View.INVISIBLE);
            }
        }
        ((TextView) findViewById(R.id.textView_splitNumber)).setText((currentSplitIndex + 1) + "/" + totalNumberOfSplits);
    }

    /**
     * Writes the current split into tickets, overwriting its slot if the index is in range and
     * appending otherwise. When there are more tickets than matching schedule locations, it
     * inserts a copy of scheduleLocation right after the ongoing one. Any exception from that copy
     * or insert is printed and ignored.
     */
    private void updateScheduleEntry() {
        if (dynamicTicketObj == null) {
            dynamicTicketObj = new DynamicTicket();
        }
        if (currentSplitIndex < tickets.size()) {
            setCurrentSplitTicket();
        } else {
            tickets.add(buildDynamicTicket());
        }
        try {
            if (!splitArrowClicked && totalNumberOfSplits > 1 && getTotalNoOfScheduleLocation() < tickets.size())
                scheduleEntry.getLocationList().add(ongoingScheduleLocationIndex + 1, (ScheduleLocation) scheduleLocation.clone());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the locations in this entry that have the same site id, are flagged as locations, and
     * match the pick up or drop off direction.
     */
    protected int getTotalNoOfScheduleLocation() {
        int totalNumberOfLocations = 0;
        for (ScheduleLocation location : scheduleEntry.getLocationList()) {
            if (location.getLocationId() == siteId && location.getIsLocation() && ((isPickUp && location.getLocationType() == SourceType.PICK_UP) || (!isPickUp && location.getLocationType() == SourceType.DROP_OFF))) {
                totalNumberOfLocations += 1;
            }
        }
        return totalNumberOfLocations;
    }

    /**
     * The error dialog cannot be cancelled. Only OK closes it.
     */
    private void showExceptionAlert(String alertMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(DynamicLayoutBuilder.this);

        builder.setTitle("Error")
                .setMessage(alertMessage)
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss());

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Stops both tickers, numbers and stamps every ticket of this site, then marks the entry
     * completed. Always returns true.
     */
    protected boolean finalizeEntry(int siteId) {
        loadTimeTicker.stop();
        waitTimeTicker.stop();

        int currentTicketIndex = 0;

        //Remapping sequence for each location
        for (int i = 0; i < scheduleEntry.getLocationList().size(); i++) {
            ScheduleLocation selectedScheduleLocation = scheduleEntry.getLocationList().get(i);
            selectedScheduleLocation.setSequenceNo(i + 1);
        }

        DateTime departureDateTime;
        departureDateTime = departureTimeSelector.getDateTime();
        // Without a chosen departure time, the current time is set on the selector and read back,
        // so tickets and selector agree.
        if (departureDateTime == null) {
            departureTimeSelector.setDateTime(new Date());
            departureDateTime = departureTimeSelector.getDateTime();
        }

        //Setting Sequence No for tickets of current site, counting the tickets before the first one of this site
        if ((isPickUp ? scheduleEntry.getDynamicLoad().getPickUpList() : scheduleEntry.getDynamicLoad().getDropOffList()) != null) {
            for (DynamicTicket ticket : (isPickUp ? scheduleEntry.getDynamicLoad().getPickUpList() : scheduleEntry.getDynamicLoad().getDropOffList())) {
                if (ticket.getSiteId() != siteId)
                    currentTicketIndex++;
                else
                    break;
            }
        }
        for (DynamicTicket ticket : tickets) {
            currentTicketIndex++;
            ticket.setSequenceNumber(currentTicketIndex);

            if (ticket.getTicketNumber() == null || ticket.getTicketNumber().isEmpty()) {
                    try {
                        ticket.setTicketNumber(DynamicTicketController.generateTicketNumber(load.getPickUpAccount(),
                                ticket, isPickUp, load.getBillOfLadingNumber(), hasTanks));
                    } catch (SequenceNotFoundExeption sequenceNotFoundExeption) {
                        // With no sequence found, an alert is shown and the ticket keeps its empty
                        // number. Finalization carries on and still returns true.
                        showExceptionAlert(sequenceNotFoundExeption.getMessage());
                        sequenceNotFoundExeption.printStackTrace();
                    }
            }
            ticket.setDepartureDateTime(departureDateTime);
            ticket.setLoadTimeMinutes(loadTimeViewModel.getLoadTimeInMinutes(departureDateTime));
            // A computed load time of 0 is stored as 1, so every finalized ticket records at least
            // one minute.
            if (ticket.getLoadTimeMinutes() == 0) {
                ticket.setLoadTimeMinutes(1);
            }
            ticket.setWaitTimeMinutes(loadTimeViewModel.getWaitTimeInMinutes());
            Log.d("DynamicPickup", "Wait Time in transaction: " + loadTimeViewModel.getWaitTimeInMinutes());
            ticket.setGeocode(findBestGeoCode());
            ticket.setArrivalDateTime(new DateTime(loadTimeViewModel.getArrivalsTimeInMils().getValue()));
        }
        buildDynamicTicketObjectNotesAndAdditionalCharges();
        isCompleted = true;
        return true;
    }

    protected void sendCompletedSegmentTransactionWithMiles() {
        ArrayList<ScheduleSegment> segmentList = scheduleEntry.getSegmentList();
        // Each split covers the next start-location sequence number. With
        // ongoingScheduleLocationIndex 2 and 3 splits, segments starting at 2, 3 and 4 are
        // completed. Every segment with a matching start is sent, not just the first.
        for (int index = 0; index < totalNumberOfSplits; index++) {
            int indexToSearch = ongoingScheduleLocationIndex + index;
            for (ScheduleSegment segment : segmentList) {
                if (segment.getSequenceNoStartLocation() == indexToSearch) { // The segment we are looking for
                    if (hasOdometer && odometerInput.getInt() > 0) {
                        // Actual miles are the current reading minus the last stored reading, e.g.
                        // 12500 - 12380 = 120. A reading of 0 or less leaves the segment's earlier
                        // actual miles in place.
                        long milesActual = odometerInput.getInt() -
                                SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE,
                                        SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING);
                        segment.setTravelMilesActual((int) milesActual);
                    }
                    ScheduleSegment segmentToSend = segment.updateSegment(StatusTypeSegment.COMPLETE,
                            segment.getTravelMilesActual(),
                            segment.getTravelTimeActual(),
                            segment.getTravelMilesEstimated(),
                            segment.getTravelTimeEstimated(),
                            load.getBillOfLadingNumber());
                    saveTransaction(segmentToSend, (TransactionType.SCHEDULE_SEGMENT_UPDATE));
                    //Send rejected transaction here as well
                    if (this instanceof DynamicPickUp) {
                        sendRejectedSegmentTransaction(segment);
                    }
                }
            }
        }
    }

    /**
     * Runs every effect of every cause of the given type across all fields. Null field or cause
     * lists and empty effect lists are skipped.
     */
    protected void runSimpleConditionEffects(DynamicCauseType type) {
        if(dynamicFields!=null) {
            for (DynamicField field : dynamicFields) {
                if (field.getCauses() != null) {
                    for (DynamicCause cause : field.getCauses()) {
                        if (cause.getType() == type) {
                            if (!Utils.isListEmpty(cause.getEffects())) {
                                for (DynamicEffect effect : cause.getEffects()) {
                                    methods.runLocalEffect(effect, -1, -1);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    protected DynamicTicket buildDynamicTicket() {
        // The existing ticket object is reused, so values from an earlier call stay unless
        // overwritten here. Account, operator, truck and trailer are not cleared when the new
        // value is null.
        if(dynamicTicketObj == null) {
            dynamicTicketObj = new DynamicTicket();
        }

        dynamicTicketObj.setSiteId(siteId);
        dynamicTicketObj.setLoadId(load.getId());
        dynamicTicketObj.setIsAccepted(!isReject);
        if (scheduleEntry != null && scheduleEntry.getLoad() != null) {
            dynamicTicketObj.setLoadedMiles(scheduleEntry.getLoad().getLoadedMiles());
        }
        DateTime arrivalTime = dynamicTicketObj.getArrivalDateTime();
        try {
            // Arrival time is replaced when unset or not newer than getFiveYearsAgo(). A
            // ParseException leaves it as it was.
            if (arrivalTime == null || arrivalTime.getTimeInMilliseconds() <= getFiveYearsAgo()) {
                /// Set the arrivalTime if not set
                dynamicTicketObj.setArrivalDateTime(new DateTime(loadTimeViewModel.getArrivalsTimeInMils().getValue()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Account account = null;
        Tank selectedTank = null;
        if (isPickUp) {
            Account pickupAccount = load.getPickUpAccount();
            if (pickupAccount != null) {
                // The ticket's account carries only the id and the show-times flag, with a pick-up
                // or drop-off reduced to its id and tank id. Tank id 0 is used when hasTanks is
                // set but no tank is selected.
                account = new Account(pickupAccount.getId());
                account.setIsShowTimesRunTicket(pickupAccount.getIsShowTimesRunTicket());
            }

            PickUp modifiedPickUpObj = new PickUp(pickUp.getId());
            if (hasTanks) {
                selectedTank = Utils.findTankSelectedInPickUp(pickUp);
                modifiedPickUpObj.setTank(new Tank(selectedTank != null ? selectedTank.getId() : 0));
            }
            if (account != null) {
                account.setPickUp(modifiedPickUpObj);
            }
        } else {
            Account dropOffAccount = load.getDropOffAccount();
            if (dropOffAccount != null) {
                account = new Account(dropOffAccount.getId());
                account.setIsShowTimesRunTicket(dropOffAccount.getIsShowTimesRunTicket());
            }
            if (dropOff != null) {
                DropOff modifiedDropOffObj = new DropOff(dropOff.getId());
                if (hasTanks) {
                    selectedTank = Utils.findTankSelectedInDropOff(dropOff);
                    modifiedDropOffObj.setTank(new Tank(selectedTank != null ? selectedTank.getId() : 0));
                }
                if (account != null) {
                    account.setDropOff(modifiedDropOffObj);
                }
            }
        }
        if (account != null) {
            dynamicTicketObj.setAccount(account);
        }

        if (isPickUp) {
            // This branch needs pickUp, its contact and its operator's contact to be non-null.
            // Only the drop-off side checks dropOff and its operator.
            dynamicTicketObj.setSiteName(pickUp.getContact().getFullName());
            dynamicTicketObj.setSiteNumber(pickUp.getLeaseNumberAlphaNumeric());
            dynamicTicketObj.setSiteContact(new Contact(pickUp.getContact().getSourceId(),
                    SourceType.PICK_UP, pickUp.getContact().getFullName()));
            dynamicTicketObj.setSiteFederalPickUpId(pickUp.getFederalPickUpId());
            dynamicTicketObj.setSiteLegalDescription(pickUp.getLegalDescription());
            dynamicTicketObj.setSiteOperator(new Operator(pickUp.getOperator().getContact().getSourceId(), pickUp.getOperator().getContact().getFullName()));

            dynamicTicketObj.getSiteContact().setStreetLine1(pickUp.getContact().getStreetLine1());
            dynamicTicketObj.getSiteContact().setStreetLine2(pickUp.getContact().getStreetLine2());
            dynamicTicketObj.getSiteContact().setStreetLine3(pickUp.getContact().getStreetLine3());
            dynamicTicketObj.getSiteContact().setCity(pickUp.getContact().getCity());
            dynamicTicketObj.getSiteContact().setCounty(pickUp.getContact().getCounty());
            dynamicTicketObj.getSiteContact().setState(pickUp.getContact().getState());
            dynamicTicketObj.getSiteContact().setZip5(pickUp.getContact().getZip5());
            dynamicTicketObj.getSiteContact().setZip4(pickUp.getContact().getZip4());
        } else {
            if (dropOff != null) {
                dynamicTicketObj.setSiteName(dropOff.getContact().getFullName());
                dynamicTicketObj.setSiteNumber(dropOff.getDropOffNumberAlphaNumeric());
                dynamicTicketObj.setSiteContact(new Contact(dropOff.getContact().getSourceId(),
                        SourceType.DROP_OFF, dropOff.getContact().getFullName()));

                Operator dropOffOperator = dropOff.getOperator();
                if (dropOffOperator != null)
                    dynamicTicketObj.setSiteOperator(new Operator(dropOffOperator.getContact().getSourceId(), dropOffOperator.getContact().getFullName()));

                dynamicTicketObj.getSiteContact().setStreetLine1(dropOff.getContact().getStreetLine1());
                dynamicTicketObj.getSiteContact().setStreetLine2(dropOff.getContact().getStreetLine2());
                dynamicTicketObj.getSiteContact().setStreetLine3(dropOff.getContact().getStreetLine3());
                dynamicTicketObj.getSiteContact().setCity(dropOff.getContact().getCity());
                dynamicTicketObj.getSiteContact().setCounty(dropOff.getContact().getCounty());
                dynamicTicketObj.getSiteContact().setState(dropOff.getContact().getState());
                dynamicTicketObj.getSiteContact().setZip5(dropOff.getContact().getZip5());
                dynamicTicketObj.getSiteContact().setZip4(dropOff.getContact().getZip4());
            }
        }

        // A Driver with a shift must already be stored in SharedPref, since it is dereferenced
        // without a check.
        Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER,
                    SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
            dynamicTicketObj.setDriver(driver);
            dynamicTicketObj.setTerminal(driver.getTerminal());
        
            TruckTrailer truck = driver.getShift().getTruck();
        if( truck != null)
            dynamicTicketObj.setTruck(new TruckTrailer(truck.getId(), truck.getTruckNumber(), SourceType.TRUCK));

        TruckTrailer trailer = driver.getShift().getTrailer();
        if( trailer != null)
            dynamicTicketObj.setTrailer(new TruckTrailer(trailer.getId(), trailer.getTruckNumber(), SourceType.TRAILER));

        // Setting the geocode of the user
        dynamicTicketObj.setGeocode(findBestGeoCode());

        // Set tank and net barrels only for pickups
        if ((commodityLoad.getIsCrude() || needGrossBarrelsCalculation) && isPickUp) {
            if (isRemoveSplit && selectedTank != null ){
                dynamicTicketObj.setTank(selectedTank);
            } else if(tankSpinner != null && tankSpinner.getSelectedItem() != null){
                dynamicTicketObj.setTank(tankSpinner.getSelectedItem());
            }

            // Net barrels are computed only for accepted crude tickets.
            if (dynamicTicketObj.getIsAccepted() && commodityLoad.getIsCrude()) {
                computeNetBarrels();
                // NOT necessary to do this for non crude
            }
        }
        dynamicTicketObj.setDynamicValues(dynamicFields);
        // The dynamic load is created on first use from the load id and bill of lading number. The
        // ticket is not added to it here.
        if(scheduleEntry.getDynamicLoad() == null){
            scheduleEntry.setDynamicLoad(new DynamicLoad(load.getId(), load.getBillOfLadingNumber()));
        }
        Utils.logScheduleEntryLocations("LOCALTST2", scheduleEntry);
        return dynamicTicketObj;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("DynamicLayoutBuilder", "Calling onDestroy");
    }

    private void addDependencyFormRow(DynamicField parentField, boolean isAnimated) { // This method is responsible for adding a row into the dependecy form
        int parentFieldId = parentField.getId();
        parentField.setShowDependencyFields(true);
        DynamicField fieldObjLocal = getFieldByIdLocal(parentFieldId); // Getting the updated parent field object
        if (dependencyFieldMap == null)// If not initialized yet
            dependencyFieldMap = new HashMap<>();

        LinearLayout currentRowLayout = new LinearLayout(this); // We need this LinearLayout for one row view
        currentRowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        currentRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        int indexObjOfInnerDynamicFieldList = -1;
        boolean hasOldRow = false;
        LinearLayout titleRowLayout = null; // Stays null unless this is the first row, so no title row is added otherwise
        if (!Utils.isListEmpty(dynamicFields)) {

            // A missing or empty row list for this parent marks the first row, and that is the
            // only case that creates a title row.
            if (Utils.isListEmpty(dependencyFieldMap.get(parentFieldId))) { // If the list not already initiated for this
                dependencyFieldMap.put(parentFieldId, new ArrayList<>());
                // We only add title row in very beginning.
                titleRowLayout = new LinearLayout(this);
                titleRowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                titleRowLayout.setOrientation(LinearLayout.HORIZONTAL);
            }

            // Every call appends a new row, so the row index is always the last position in this
            // parent's list.
            dependencyFieldMap.get(parentFieldId).add(new HashMap<>());
            indexObjOfInnerDynamicFieldList = dependencyFieldMap.get(parentFieldId).size() - 1;

            if (fieldObjLocal != null && fieldObjLocal.getDependencyLayout() != null && !Utils.isListEmpty(fieldObjLocal.getDependencyLayout().getLayoutFields())) {
                // An old row exists when the parent's inner field list already has an entry at
                // this index. Only when it does not is an empty list appended, and
                // cloneDependencyFields is told which case applies.
                hasOldRow = !Utils.isListEmpty(fieldObjLocal.getInnerDynamicFieldList()) && fieldObjLocal.getInnerDynamicFieldList().size() > indexObjOfInnerDynamicFieldList;

                if (!hasOldRow) {
                    // Doing this if previous row is not present already
                    if (fieldObjLocal.getInnerDynamicFieldList() == null) {
                        fieldObjLocal.setInnerDynamicFieldList(new ArrayList<>());
                    }
                    fieldObjLocal.getInnerDynamicFieldList().add(new ArrayList<>());
                }
                cloneDependencyFields(hasOldRow, fieldObjLocal, indexObjOfInnerDynamicFieldList);

                for (DynamicField field : fieldObjLocal.getInnerDynamicFieldList().get(indexObjOfInnerDynamicFieldList)) {
                    // A child with the parent's own id is skipped so a field never builds a row
                    // inside itself.
                    if (field.getId() == parentFieldId) {
                        showToast("INFINITE LOOP PREVENTED!!!");
                        continue;
                    }

                    View fieldView = createViewForField(field, dependencyFieldMap.get(fieldObjLocal.getId()).get(indexObjOfInnerDynamicFieldList).get(field.getId()), fieldObjLocal.getId(), indexObjOfInnerDynamicFieldList);

                    double dp = Utils.convertDpToPixel(150f, this);

                    float dpBorder = Utils.convertDpToPixel(4f, getContext());// Add margin to each field
                    if (fieldView != null) {


                        // Each field cell is 150dp wide and the form input height plus 2px tall,
                        // with a 4dp margin. Title cells use the same width so headings line up
                        // over their columns.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) dp, (int) (getResources().getDimension(R.dimen.form_input_height) + 2));
                        layoutParams.setMargins((int) dpBorder, (int) dpBorder, (int) dpBorder, (int) dpBorder);
                        layoutParams.gravity = Gravity.CENTER;
                        fieldView.setLayoutParams(layoutParams);
                        currentRowLayout.addView(fieldView);
                        dependencyFieldMap.get(parentFieldId).get(indexObjOfInnerDynamicFieldList).put(field.getId(), fieldView);
                    }

                    if (titleRowLayout != null) {
                        TextViewAdvanced textView = new TextViewAdvanced(this);
                        textView.setWidth((int) dp);
                        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        titleLayoutParams.setMargins((int) dpBorder, (int) dpBorder, (int) dpBorder, 0);
                        textView.setLayoutParams(titleLayoutParams);
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setText(field.getFieldName());

                        titleRowLayout.addView(textView);
                        // Below code only run for the first row, so we never
                        // Add more than one title row
                    }
                }

                android.widget.Button deleteButton = new android.widget.Button(new ContextThemeWrapper(this, R.style.DeleteButtonStyle),
                        null, R.style.DeleteButtonStyle);
                deleteButton.setText(" - ");
                // The tag maps the parent field id to this row's index, which the delete handler
                // uses on both dependencyFieldMap and the parent's inner field list.
                Map<Integer, Integer> panelPosition = new HashMap<>();
                panelPosition.put(fieldObjLocal.getId(), indexObjOfInnerDynamicFieldList);
                deleteButton.setTag(panelPosition);

                DynamicField finalFieldObjLocal = fieldObjLocal;

                deleteButton.setOnClickListener(v -> {
                    LinearLayout multiTxtFieldContainer = (LinearLayout) ((HorizontalScrollView) fieldViews.get(parentFieldId)).getChildAt(0);
                    // The row index is read from the button's tag at click time, not from the
                    // captured local, so whatever rewrites the tag decides which row this button
                    // removes.
                    Object positionReference = ((Map) v.getTag()).get(finalFieldObjLocal.getId()); // Object
                    int localParenFieldId = finalFieldObjLocal.getId();// Local Parent Field Id

                    // Removed by object, not by index
                    dependencyFieldMap.get(finalFieldObjLocal.getId()).remove(dependencyFieldMap.get(finalFieldObjLocal.getId()).get(Integer.valueOf(positionReference.toString())));
                    DynamicField localParentFieldObj = getFieldByIdLocal(localParenFieldId);

                    localParentFieldObj.getInnerDynamicFieldList().remove(localParentFieldObj.getInnerDynamicFieldList().get(Integer.valueOf(positionReference.toString())));
                    // currentRowLayout is captured, so the click removes exactly the row this
                    // button sits in.
                    multiTxtFieldContainer.removeView(currentRowLayout); // Also remove from the view
                    updateTag(localParentFieldObj.getId());
                    // The container holds the optional title row, the data rows and one trailing
                    // child that rows are inserted before. With a title, one row and the trailing
                    // child it has 3 children. Deleting that row leaves 2, so the title at index 0
                    // is dropped along with the last row.
                    if (multiTxtFieldContainer.getChildCount() < 3) {
                        multiTxtFieldContainer.removeViewAt(0); // This will remove the header rows
                    }
                });
                currentRowLayout.addView(deleteButton); // Added the delete button to last item in the current row
            }
        }

        LinearLayout multiTxtFieldContainer = (LinearLayout) ((HorizontalScrollView) fieldViews.get(parentFieldId)).getChildAt(0);

        // The title row goes to index 0 only for the first inner row or when the row is animated
        // in.
        if ((titleRowLayout != null && fieldObjLocal.getInnerDynamicFieldList().size() == 1) || (titleRowLayout != null && isAnimated)) {
            multiTxtFieldContainer.addView(titleRowLayout, 0);
        }
        // Rows go just before the last existing child, so the trailing child stays last. On an
        // empty container pos is -1, which LinearLayout treats as an append.
        int pos = multiTxtFieldContainer.getChildCount() - 1;
        multiTxtFieldContainer.addView(currentRowLayout, pos);

        //Now that possible content is added to this row, we should initialize calculation on all calculated fields.
        if (indexObjOfInnerDynamicFieldList >= 0 && !Utils.isListEmpty(dynamicFields) && fieldObjLocal != null && fieldObjLocal.getDependencyLayout() != null && !Utils.isListEmpty(fieldObjLocal.getDependencyLayout().getLayoutFields())) {
            ArrayList<DynamicField> fieldsToInitialize = null;
            // An existing row initializes listeners on its own field objects, while a new row uses
            // the layout's template fields. Only CALCULATION and INVENTORY fields get listeners,
            // keyed by parent id and row index.
            if (hasOldRow) {
                fieldsToInitialize = fieldObjLocal.getInnerDynamicFieldList().get(indexObjOfInnerDynamicFieldList);
            } else {
                fieldsToInitialize = fieldObjLocal.getDependencyLayout().getLayoutFields();
            }

            for (DynamicField inspectedField : fieldsToInitialize) {
                if (inspectedField.getType() == DynamicFieldType.CALCULATION || inspectedField.getType() == DynamicFieldType.INVENTORY) {
                    setupCalculationFieldListeners(inspectedField, fieldObjLocal.getId(), indexObjOfInnerDynamicFieldList);
                }
            }
        }
    }

	/**
	 * Create dependency fields based on the selected parent-child option and copy
	 * to the layout object.
	 */
	private void cloneDependencyFields(boolean hasCauses, DynamicField field, int optionIndex) {
		for (DynamicField dependencyField:field.getDependencyLayout().getLayoutFields()){
			if(!hasCauses){
				DynamicField mainField = dependencyField.clone();
				mainField.setStringValue(null);
				mainField.setNumValue(null);
				// copy the active options, all unselected
				List<DynamicOption> mainFieldOptions = dependencyField.getActiveOptions();
				ArrayList<DynamicOption> optionCopyList = new ArrayList<>();
				if(!Utils.isListEmpty(mainFieldOptions)){
					for(DynamicOption dynamicOption: mainFieldOptions){
						// The source option is marked unselected before it is cloned, so the copy
						// starts unselected too.
						dynamicOption.setSelected(false);
						optionCopyList.add(dynamicOption.clone());
					}
				}
				mainField.setOptions(optionCopyList);
				// Requires an inner field list to already exist at optionIndex.
				field.getInnerDynamicFieldList().get(optionIndex).add(mainField);
			}else{
				if(!Utils.isListEmpty(dependencyField.getCauses())){
					// copy the causes to every matching inner field
					for(ArrayList<DynamicField> fieldList: field.getInnerDynamicFieldList()){
						for(DynamicField innerField: fieldList){
							if(innerField.getId() == dependencyField.getId()){
								innerField.setCauses(dependencyField.getCauses());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Re-numbers the button tags of a horizontal field row so positions stay contiguous after rows
	 * are added or removed.
	 */
	private void updateTag(int key) {
		HorizontalScrollView scrollView = (HorizontalScrollView) fieldViews.get(key);
		LinearLayout parentLayout = (LinearLayout) scrollView.getChildAt(0);
		// Child 0 and the last child of the row are skipped, so with 5 children only children 1 to
		// 3 are tagged, with positions 0, 1 and 2.
		final int fieldSize = parentLayout.getChildCount() - 2;
		int position = 1;
		for (int i = 1; i <= fieldSize; i++) {
			LinearLayout childLayout = (LinearLayout) parentLayout.getChildAt(i);
			int childLayoutCount = childLayout.getChildCount();
			// Each child row is expected to end with its button, and the tag maps the field key to
			// the row's zero-based position.
			Button inflatedButton = (Button) childLayout.getChildAt(childLayoutCount - 1);
			Map<Integer, Integer> tagMap = new HashMap<>();
			tagMap.put(key, (position - 1));
			inflatedButton.setTag(tagMap);
			++position;
		}
	}

	/**
	 * Print logic
	 */
	protected void print() {
		// Gross barrels are computed before the print dialog opens, so the printout uses
		// up-to-date values.
		if((isPickUp && commodityLoad.getIsCrude()) || needGrossBarrelsCalculation){
			computeGrossBarrels();
		}
		String address = SharedPref.getString(
				SharedPref.SharedPrefType.PRINTER,
				SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
		// Both flags are reset for each dialog; driverBitmapUsed is then set from whether a saved
		// signature was loaded.
		signatureCleared = false;
		driverBitmapUsed = false;
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Print Load...");
		dialog.setContentView(R.layout.printoptiondialog);
		Button cancelBtn = (Button) dialog.findViewById(R.id.btn_pickUp_cancel);
		Button printBtn = (Button) dialog.findViewById(R.id.btn_pickUp_print);
		final NumberPicker picker = (NumberPicker)dialog.findViewById(R.id.numberPicker_pickUp_printCopies);
		// Copies range from 1 to 10, and the wheel does not wrap past either end.
		picker.setMaxValue(10);
		picker.setMinValue(1);
		picker.setWrapSelectorWheel(false);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		dialog.show();
		// The schedule is saved after the dialog is shown and before any signature is taken.
		saveSchedule();
		witnessSignatureArea = Utils.clearCurrentSignature(dialog,
				this, true);
		View btn_clearSignature = dialog
				.findViewById(R.id.clearSignature);
		btn_clearSignature.setOnClickListener(v -> {
			signatureCleared = true;
			driverBitmapUsed = false;
			driverSignatureArea.clear();
		});

		driverSignatureArea = Utils.clearCurrentSignature(
				dialog, this, false);
		driverSignatureArea.setOnSignedListener(new SignaturePad.OnSignedListener() {
			@Override
			public void onStartSigning() {
				isDriverSignatureTouched = true;
			}

			@Override
			public void onSigned() {}

			@Override
			public void onClear() {
				isDriverSignatureTouched = false;
			}
		});
		driverBitmapUsed = Utils.loadSavedSignImage(this, driverSignatureArea);

		View btn_clearWitnessSignature = dialog
				.findViewById(R.id.clearWitnessSignature);
		btn_clearWitnessSignature
				.setOnClickListener(v -> witnessSignatureArea.clear());

		picker.setOnClickListener(v -> {
			StringBuilder message = new StringBuilder();
			message.append(getString(R.string.copy_number_message,
					picker.getValue()));
			Utils.toastHandler(message.toString(), this);
		});

		cancelBtn.setOnClickListener(v -> {
			// Groups as (pad present and signed) or saved bitmap used, so a loaded signature
			// passes even if the pad looks empty.
			if (driverSignatureArea != null
					&& !driverSignatureArea.isEmpty() || driverBitmapUsed) {
				// Cancel still keeps the signatures but does not print.
				saveDriverSignatureImage();
				saveWitnessSignatureImage();
				dialog.dismiss();
			} else {
				new WelltraxCustomAlert.Builder(this)
						.setTitle("Driver Signature Required")
						.setMessage("Driver must sign to proceed.")
						.setIconType(WelltraxCustomAlert.IconType.WARNING)
						.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
						.setNeutralButtonListener(alertDialog -> {
							alertDialog.cancel();
						},"Ok")
						.build()
						.show();
			}
		});
		printBtn.setOnClickListener(v -> {
			if (driverSignatureArea != null
					&& !driverSignatureArea.isEmpty() || driverBitmapUsed) {
				// Printing needs a stored printer address; without one the user is offered the
				// pairing screen instead.
				if (address != null && !address.equals("")) {

					new BluetoothPrinterConnection(address);

					saveDriverSignatureImage();
					saveWitnessSignatureImage();
					dialog.dismiss();
					Utils.toastHandler(R.string.printing_copies, this);
					Intent intent;
					PrinterType.Brand type = Utils.getCurrentPrinterBrand();
					// Cognitive and Datamax printers use the portrait print screen, every other
					// brand uses the dynamic one.
					if (type == PrinterType.Brand.COGNITIVE || type == PrinterType.Brand.DATAMAX){
						intent = new Intent(this, PrintPortrait.class);
					} else {
						intent = new Intent(this, PrintDynamic.class);
					}
					// The print screen finds the load data from these extras rather than from this
					// activity.
					intent.putExtra("sourceType", isPickUp ? "pickUp" : "dropOff");
					intent.putExtra("scheduleEntryIndex", ongoingScheduleEntryIndex);
					intent.putExtra("ongoingScheduleLocationIndex", ongoingScheduleLocationIndex);
					intent.putExtra("copies", picker.getValue());
					startActivity(intent);
				} else {
					final Intent i = new Intent(this,
							BluetoothPairing.class);
					new WelltraxCustomAlert.Builder(this)
							.setTitle("No Printer Connection")
							.setMessage("Configure printer settings?")
							.setIconType(WelltraxCustomAlert.IconType.NONE)
							.setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
							.setPositiveButtonListener(alertDialog -> {
								alertDialog.cancel();
								dialog.dismiss();
								startActivity(i);
							},"Yes")
							.setNegativeButtonListener(alertDialog -> {
								alertDialog.cancel();
							},"No")
							.build()
							.show();
				}
			} else {
				new WelltraxCustomAlert.Builder(this)
						.setTitle("Driver Signature Required")
						.setMessage("Driver must sign to proceed.")
						.setIconType(WelltraxCustomAlert.IconType.WARNING)
						.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
						.setNeutralButtonListener(alertDialog -> {
							alertDialog.cancel();
						},"Ok")
						.build()
						.show();
			}
		});
	}

	private void saveDriverSignatureImage() {
		// An unchanged signature that was only loaded from the saved image is not written again.
		if (signatureCleared || isDriverSignatureTouched) {
			Utils.saveSignatureImage(driverSignatureArea, Utils.generateDriverSignatureFileName());
		}
	}

	private void saveWitnessSignatureImage() {
		if (witnessSignatureArea != null && !witnessSignatureArea.isEmpty())
			Utils.saveSignatureImage(witnessSignatureArea, Welltrax.SIG_IMG_PATH
					+ "Witness" + siteId + siteSignature + load.getBillOfLadingNumber() + ".png");
	}

	/**
	 * Hide/show split load button
	 */
	private void showHideSplitLoadButton() {
		// The split button stays visible when no commodity matches or the lookup throws.
		boolean enableSplit = true;
		try {
			for (Commodity item : driver.getCommodities()) {
				if (load.getCommodityId() == item.getId()) {
					// The matching commodity is kept in commodityLoad for later crude checks.
					commodityLoad = item;
					enableSplit = isPickUp  ? item.getIsSplitPickUp() : item.getIsSplitDropOff();
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		splitLoadBtn.setVisibility(enableSplit ? View.VISIBLE : View.GONE);
		findViewById(R.id.textView_splitNumber).setVisibility(!enableSplit ? View.GONE : View.VISIBLE);
	}

	protected void populateSharedComponents() {
		if (driver != null) {
			isDriverAllowedToAddTank = driver.getDriverAllowedToAddTank();
		}
		if(tickets == null){
			tickets = new ArrayList<>();
		}
		// The last ticket becomes the current split; with no tickets there is no current ticket,
		// but one split is still counted.
		totalNumberOfSplits = tickets.size();
		if(totalNumberOfSplits > 0){
			currentSplitIndex = tickets.size() - 1;
			dynamicTicketObj = tickets.get(tickets.size() - 1);
		} else {
			dynamicTicketObj = null;
			totalNumberOfSplits = 1;
		}
		rejectReasonSpinner = (SearchableSpinner) findViewById(R.id.rejectLoadReason);
		acceptRejectSpinner = (SearchableSpinner) findViewById(R.id.acceptRejectLoad);
		rejectReasonLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_rejectLoadReason);
		String[] acceptRejectChoices = getResources().getStringArray(R.array.acceptRejectList);

		List<StringSearchItem> acceptRejectList = new ArrayList<StringSearchItem>();
		int x = 0;
		for (String item : acceptRejectChoices) {
			acceptRejectList.add(new StringSearchItem(x++, item));
		}
		acceptRejectSpinner.setItems(acceptRejectList);
		acceptRejectSpinner.setOnItemSelectedListener((position, item) -> {
			// Position 0 of the accept/reject list means accept, any other position means reject.
			if (position == 0) {
				isReject = false;
				rejectReasonLinearLayout.setVisibility(View.GONE);
				isAllSplitsRejected = false;
				// Accepting sets the reject reason spinner back to position 1.
				rejectReasonSpinner.setSelection(1);
				proceedBtn.setText(getResources().getString(R.string.departPickUp));
				if(dynamicTicketObj != null){
					dynamicTicketObj.setIsAccepted(true);
					dynamicTicketObj.setRejectReason(null);
				}
				//compute the gross barrels value
				computeGrossBarrels();
			} else {
				isReject = true;
				rejectReasonLinearLayout.setVisibility(View.VISIBLE);
				// The button reads "reject load" only once every split is rejected; otherwise
				// departing is still possible.
				if(areAllSplitsRejected( false)){
					proceedBtn.setText(getResources().getString(R.string.rejectLoad));
				} else {
					proceedBtn.setText(getResources().getString(R.string.departPickUp));
				}
				dynamicTicketObj.setIsAccepted(false);
				load.setLastModifiedDate(new DateTime(new Date()));
				// A rejected load sets the computed barrel fields to zero.
				if(isComputeNetBarrels){
					getFieldByTag("grossBarrels").setNumValue(0);
					getFieldByTag("netBarrels").setNumValue(0);
					getFieldByTag("gsv").setNumValue(0);
				}
			}
			enableDisableOnAcceptReject();
		});
		notesAndAdditionalChargesBtn = (Button) findViewById(R.id.notes_additionalCharges);
		pictureVideoBtn = (Button) findViewById(R.id.pictureBtn);
		splitLoadBtn = (Button) findViewById(R.id.splitLoad);
		showHideSplitLoadButton();
		arrowShowLeftSplit = (ImageView) findViewById(R.id.arrow_left);
		arrowShowLeftSplit.setOnClickListener(this);
		arrowShowRightSplit = (ImageView) findViewById(R.id.arrow_right);
		arrowShowRightSplit.setOnClickListener(this);
		removeSplit = (ImageView) findViewById(R.id.removeSplit);
		removeSplit.setOnClickListener(this);
		arrivalTimeSelector = (TimeSelector) findViewById(R.id.arrivalTime);
		loadTimeTicker = (CustomTimeTicker) findViewById(R.id.loadTime);
		waitTimeTicker = (CustomTimeTicker) findViewById(R.id.waitTime);
		waitTimeTicker.setListener(new CustomTimeTicker.OnTimeTickerListener() {
			@Override
			public void onTimerIsUpdated(long totalSeconds) {
				loadTimeViewModel.updateWaitTime();
			}

			@Override
			public void onTimerIsStopped(long totalSeconds) {

			}
		});
		int locationCount = getTotalNoOfScheduleLocation();
		// Pads the ticket list so there is one ticket per schedule location, e.g. 3 locations and
		// 1 ticket adds 2 base tickets for a total of 3; with a single location and no tickets
		// nothing is added and the count stays 1.
		if((locationCount > 1 && Utils.isListEmpty(tickets)) ||
				(locationCount > tickets.size() && tickets.size() > 0)){
			// Padding moves the view back to the first split, overriding the last-ticket choice
			// made above.
			currentSplitIndex = 0;
			for(int i = tickets.size(); i < locationCount; i++){
				DynamicTicket splitTicket = createBaseTicketForSite();
				tickets.add(splitTicket);
			}
			totalNumberOfSplits = tickets.size();
		}
		showHideSplitArrows();
		setupImageButton();
		initializeMethods();
		initializeTimeViewModelObservers();
	}

	/**
	 * Cause-effect methods are held statically, so the most recently built screen sets them for
	 * all.
	 */
	private void initializeMethods() {
		try {
			methods = new CauseEffectMethods(schedule, ongoingScheduleEntryIndex);
		} catch (Exception e){
			e.printStackTrace();
			showToast("An issue occurred - Returning to load screen.");
			Intent intent = new Intent(getApplicationContext(), LoadActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Builds a new split ticket that refers to the account, site, tank, driver, truck and trailer
	 * by id only, timestamped with the current arrival time.
	 */
	private DynamicTicket createBaseTicketForSite() {
		DynamicTicket splitTicket = new DynamicTicket();
		splitTicket.setSiteId(siteId);
		Account account;
		if (isPickUp) {
			account = new Account(load.getPickUpAccount().getId());
			PickUp pickUp = new PickUp(this.pickUp.getId());
			// A tank is set only when the site uses tanks.
			if (hasTanks) {
				pickUp.setTank(new Tank(Utils.findTankSelectedInPickUp(this.pickUp).getId()));
			}
			account.setPickUp(pickUp);
		} else {
			account = new Account(load.getDropOffAccount().getId());
			DropOff dropOff = new DropOff(this.dropOff.getId());
			if (hasTanks) {
				dropOff.setTank(new Tank(Utils.findTankSelectedInDropOff(this.dropOff).getId()));
			}
			account.setDropOff(dropOff);
		}
		splitTicket.setAccount(account);
		Driver driver = new Driver(this.driver.getId());
		driver.setContact(new Contact(this.driver.getContact().getFirstName(), this.driver.getContact().getLastName()));
		splitTicket.setDriver(driver);
		splitTicket.setTerminal(this.driver.getTerminal());
		splitTicket.setTruck(new TruckTrailer(this.driver.getShift().getTruck().getId(), this.driver.getShift().getTruck().getTruckNumber(), SourceType.TRUCK));
		splitTicket.setTrailer(new TruckTrailer(this.driver.getShift().getTrailer().getId(), this.driver.getShift().getTrailer().getTruckNumber(), SourceType.TRAILER));
		splitTicket.setGeocode(findBestGeoCode());
		splitTicket.setArrivalDateTime(new DateTime(new Date()));
		return splitTicket;
	}

	protected void fetchLayout() {
		// The split index is an offset from the ongoing location, e.g. ongoing 2 and split 1
		// selects location 3; an out-of-range index keeps the previous scheduleLocation.
		int selectedScheduleLocationIndex = ongoingScheduleLocationIndex + currentSplitIndex;
		ArrayList<ScheduleLocation> locations = scheduleEntry.getLocationList();
		if(selectedScheduleLocationIndex < locations.size() && !Utils.isListEmpty(locations)){
			scheduleLocation = locations.get(selectedScheduleLocationIndex);
		}
		getDynamicLayoutBySite();
		if(dynamicTicketObj != null && hasOdometer){
			// A positive telematics reading means the odometer comes from the ticket but shows as
			// not editable; otherwise it is entered as a normal value.
			if(telematicsOdometer > 0){
				odometerInput.setValueWhenDisabled(dynamicTicketObj.getOdometer());
			}else {
				odometerInput.setValue(dynamicTicketObj.getOdometer());
			}
			// Rejected tickets validate the odometer when focus leaves the input.
			if(!dynamicTicketObj.getIsAccepted()){
				odometerInput.setValidateOnFocusOut(true);
			}
		}
		// The image lists are static, so they are created once and shared by every instance.
		if(imageListNew == null){
			imageListNew = new ArrayList<String>();
		}
		if(imageListReceiptOnly == null){
			imageListReceiptOnly = new ArrayList<String>();
		}
	}

	private void getDynamicLayoutBySite() {
		// The locally stored layout is used first; the server is asked only when none is stored by
		// this layoutId.
		DatabaseRetrieveDAO databaseRetrieveDAO = new DatabaseRetrieveDAO();
		DynamicLayout layout = databaseRetrieveDAO.getLayoutById(layoutId);
		if(layout != null){
			onLayoutSuccess(layout.getLayoutFields());
		} else {
			Type fieldObjectType = new TypeToken<ArrayList<DynamicField>>() {}.getType();
			// The request path joins the pick-up flag and site id; the layout is built
			// asynchronously when the response arrives, and no error listener is passed.
			VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.DYNAMIC + isPickUp + "/" + siteId + "/",
					fieldObjectType, (Response.Listener<ArrayList>) dynamicFieldList -> {
						onLayoutSuccess(dynamicFieldList);
					}, null);
		}
	}

    /* Method implementations */


    private void onLayoutSuccess(ArrayList<DynamicField> mInitLayout) {
        if (dynamicTicketObj != null && !Utils.isListEmpty(dynamicTicketObj.getDynamicValues())) {
            List<DynamicField> dynamicFieldList = new ArrayList<>();
            ArrayList<DynamicField> ticketDynamicFields = dynamicTicketObj.getDynamicValues();
            for (DynamicField df : mInitLayout) {
                int pos = getFieldPosById(df.getId(), ticketDynamicFields);
                if (pos != -1) {
                    DynamicField td = ticketDynamicFields.get(pos);
                    df.setNumValue(td.getNumValue());
                    df.setDefaultNumValue(td.getDefaultNumValue());
                    df.setStringValue(td.getStringValue());
                    df.setDefaultStringValue(td.getDefaultStringValue());
                    df.setSelectionIndex(td.getSelectionIndex());
                    df.setDateTime(td.getDateTime());
                }
                dynamicFieldList.add(df);
            }
            if (!Utils.isListEmpty(dynamicFieldList)) {
                // The ticket gets this same list instance, so later edits to dynamicFields are
                // also the ticket's values.
                dynamicFields = new ArrayList<>(dynamicFieldList);
                dynamicTicketObj.setDynamicValues(dynamicFields);
            }
        } else {
            dynamicFields = mInitLayout;
        }
        // Must run before generateLayout so every split already has its own field copies when the
        // views are built.
        updateAllTicketFields();
        generateLayout();
        populateCorrectionFactor();
    }

    /**
     * When we get the layout we update all the tickets fields with the new layout
     * we cant just assign them as they are unrelated objects or else all ticket fields would be the same one object
     * we itterate through each field and clone them then set them on the dynamic ticket.
     */
    private void updateAllTicketFields() {
        // Tickets that already hold values are left alone. Only empty ones get clones of the
        // current layout.
        if (!Utils.isListEmpty(tickets) && !Utils.isListEmpty(dynamicFields)) {
            for (DynamicTicket ticket : tickets) {
                // only tickets without fields get them
                if (Utils.isListEmpty(ticket.getDynamicValues())) {
                    ArrayList<DynamicField> ticketFields = new ArrayList<>();
                    for (DynamicField field : dynamicFields) {
                        // clone field add to list to add
                        DynamicField ticketField = field.clone();
                        // Only active options are cloned, so a split's copy never carries the
                        // inactive ones.
                        if (!Utils.isListEmpty(field.getActiveOptions())) {
                            ArrayList<DynamicOption> options = new ArrayList<>();
                            for (DynamicOption option : field.getActiveOptions()) {
                                options.add(option.clone());
                            }
                            ticketField.setOptions(options);
                        }
                        ticketFields.add(ticketField);
                    }
                    ticket.setDynamicValues(ticketFields);
                }
            }
        }
    }

    // building of the spinner for Product Types
    private void populateProductTypes() {
        String productTypesListJson = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.PRODUCT_TYPE);
        productTypesList = new ArrayList<>();
        // An empty stored value means no list is cached. Only the two placeholder entries are then
        // shown.
        if (!"".equals(productTypesListJson)) {
            Type type = new TypeToken<List<CodeTypes>>() {
            }.getType();
            ArrayList<CodeTypes> productTypesCodeList = gson.fromJson(productTypesListJson, type);
            if (productTypesCodeList != null) {
                for (CodeTypes prod : productTypesCodeList) {
                    if (prod.getCommodityList() != null) {
                        // Only product types whose commodity list contains the load's commodity
                        // are offered.
                        if (prod.getCommodityList().contains(load.getCommodityId())) {
                            productTypesList.add(prod);
                        }
                    }
                }
            }
        }

        // Two placeholder entries always lead the list, with ids -1 and -2. Real items start at
        // position 2.
        productTypesList.add(0, new CodeTypes(-1, "CLICK TO REFRESH PRODUCT TYPE LIST"));
        productTypesList.add(1, new CodeTypes(-2, "- Select Product Type -"));

        // The index is counted over the list including the placeholders, so it is already the
        // spinner position. It is used only when a match was found.
        int index = 0;
        boolean isProductTypePresentInList = false;
        if (scheduleLocation.getProductType() != null) {
            for (CodeTypes productType : productTypesList) {
                if (productType.getId() == scheduleLocation.getProductType().getId()) {
                    isProductTypePresentInList = true;
                    break;
                }
                index++;
            }
        }

        productTypeSpinner.setTitle(getString(R.string.select_an_item_param, getString(R.string.productType)));
        productTypeSpinner.setItems(productTypesList);
        // Size 3 means exactly one real product type (2 placeholders + 1), so it is selected
        // automatically.
        if (productTypesList.size() == 3) {
            productTypeSpinner.setSelection(2);
        } else {
            if (isProductTypePresentInList) {
                productTypeSpinner.setSelection(index);
            } else {
                // With no match, the "- Select Product Type -" placeholder is shown.
                productTypeSpinner.setSelection(1);
            }
        }
    }

    // Reject Reasons List
    private void populateRejectReasons() {
        String rejectReasonsListJson = SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.REJECT_REASON_LIST);
        Gson gson = new Gson();
        ArrayList<ExpandedCodeTypes> rejectReasonCodeList = gson.fromJson(rejectReasonsListJson, new TypeToken<List<ExpandedCodeTypes>>() {
        }.getType());
        rejectReasonList = new ArrayList<>();
        if (rejectReasonCodeList != null) {
            // Only the first group's code list from the cached response is used.
            rejectReasonList = rejectReasonCodeList.get(0).getCodeTypesList();
        }
        // Placeholder ids are -1 and 0 here. Position 1 is the default "- Select" entry chosen
        // after a refresh.
        rejectReasonList.add(0, new CodeTypes(-1, "CLICK TO REFRESH REJECT REASON LIST"));
        rejectReasonList.add(1, new CodeTypes(0, "- Select Reject Reason -"));
        rejectReasonSpinner.setTitle(getString(R.string.select_an_item_param, getString(R.string.reject_reason)));
        rejectReasonSpinner.setItems(rejectReasonList);
    }

    //retrieveRejectReasons
    private void retrieveRejectReasons() {
        showProgressDialog(this, getString(R.string.updating_reject_reason_list));
        //  rejectReasons Get Call
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.REJECT_REASON_CODE_LIST, VolleyComnAPI.TYPE_EXPANDED_CODE_TYPES_LIST,
                (Response.Listener<ArrayList>) response -> {
                    dismissProgressDialog(this, false);
                    // The response is cached first because populateRejectReasons reads the list
                    // back from shared preferences.
                    SharedPref.putString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.REJECT_REASON_LIST, gson.toJson(response));
                    populateRejectReasons();
                    Utils.toastHandler(R.string.reject_reasons_update, this);
                    rejectReasonSpinner.setSelection(1);//defaultItem
                }, e -> {
                    dismissProgressDialog(this, false);
                    Utils.toastHandler(R.string.unable_tofetch_reject_reasons_list_message, this);
                    rejectReasonSpinner.setSelection(1);//defaultItem
                });
    }

    //manually retrieve Product Type List
    private void retrieveProductTypesList() {
        showProgressDialog(this, getString(R.string.updating_product_types_list));
        //  product types Get Call
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.PRODUCT_TYPE_LIST + "0", VolleyComnAPI.TYPE_CODE_TYPES_LIST,
                (Response.Listener<ArrayList>) response -> {
                    dismissProgressDialog(this, false);
                    // Cached before populateProductTypes, which rebuilds the spinner from the
                    // stored JSON.
                    SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.PRODUCT_TYPE, gson.toJson(response));
                    populateProductTypes();
                    Utils.toastHandler(R.string.product_type_updated, this);
                }, e -> {
                    dismissProgressDialog(this, false);
                    Utils.toastHandler(R.string.unable_to_fetch_product_type_list, this);
                });
    }

    //departure is only allowed once the required receipt pictures are taken
    protected boolean departureValidate() {
        // A local string, so the errorString field used by validate() is not touched.
        String errorString = "";
        if (isReceiptImageRequired) {
            if (imageListReceiptOnly == null || imageListReceiptOnly.size() == 0) {
                errorString = Utils.addLineToString(errorString, "Site requires Receipt Picture(s). Please click Picture/Video and take Receipt Picture(s)");
            }
        }

        if (!Utils.isStringEmpty(errorString)) {
            new WelltraxCustomAlert.Builder(this)
                    .setTitle("Error(s) found")
                    .setMessage(errorString)
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> dialog.dismiss()
                            , "Ok").build().show();
        }
        // True only when no error lines were added.
        return errorString.length() == 0;
    }

    protected ArrayList<DriverShipmentLog> buildShipmentLogList() {
        ArrayList<DriverShipmentLog> logs = new ArrayList<>();
        // get the current ELD device that we are connected to.
        String eld = TelematicsELDType.NONE.name();
        // An unknown or null currentELD makes valueOf throw, and the log then records NONE.
        try {
            eld = TelematicsELDType.valueOf(currentELD).name();
        } catch (Exception ignored) {
        }
        // create initial log based on the schedule entry
        DriverShipmentLog log;

        // The first log is never the pick-up log. A pick-up log is added only when the drivers
        // differ.
        log = createShipmentLog(false, TelematicsELDType.valueOf(eld));
        logs.add(log);
        // a second log is needed when pick up and drop off drivers differ
        ArrayList<DynamicTicket> dropOffs = scheduleEntry.getDynamicLoad().getDropOffList();
        ArrayList<DynamicTicket> pickUps = scheduleEntry.getDynamicLoad().getPickUpList();
        // Only the first ticket of each list is compared, and both lists must be non-empty.
        if (!Utils.isListEmpty(dropOffs) && !Utils.isListEmpty(pickUps) && pickUps.get(0).getDriver().getId() != dropOffs.get(0).getDriver().getId()) {
            // create the pick up log
            log = createShipmentLog(true, TelematicsELDType.valueOf(eld));
            logs.add(log);
        }
        return logs;
    }

    private DriverShipmentLog createShipmentLog(boolean isPickUp, TelematicsELDType currentELD) {
        // create initial log based on the schedule entry
        DriverShipmentLog log = new DriverShipmentLog(scheduleEntry, isPickUp, company.getName());
        // add the truck and trailer
        if (driver != null && driver.getShift() != null && driver.getShift().getTruck() != null) {
            TruckTrailer truck = driver.getShift().getTruck();
            log.setTruckId(truck.getId());
            log.setTrailerId(driver.getShift().getTrailer().getId());
            // An empty ELD device id leaves the log's device number unset.
            if (!Utils.isStringEmpty(truck.getEldDeviceId())) {
                log.setDeviceNumber(truck.getEldDeviceId());
            }
        }
        // save device connected
        log.setEldType(currentELD);
        //returning the log
        return log;
    }

    /**
     * Loads each split into the screen in turn because validate() reads the views and
     * dynamicFields of the displayed split. Returns false at the first failing split, which stays
     * displayed with currentSplitIndex pointing at it.
     */
    protected boolean validateAllSplits(boolean isDeparture) {
        splitArrowClicked = true;
        isRepaintingByValidation = true;
        boolean isValid = true;
        // With no splits yet, the current screen becomes the only ticket. Otherwise
        // updateScheduleEntry runs first so the displayed split's edits are saved before the loop
        // switches splits.
        if (tickets.size() == 0) {
            tickets.add(buildDynamicTicket());
        } else {
            updateScheduleEntry();
        }
        for (int i = 0; i < tickets.size(); i++) {
            currentSplitIndex = i;
            dynamicTicketObj = tickets.get(i);
            populateAndShowTicket();
            showHideSplitArrows();
            if (isDeparture && checkSplitWarnings()) {
                // The split number is shown 1-based (index 0 is reported as split 1).
                showWarningToast(getString(R.string.split_warning_message, currentSplitIndex + 1));
                splitArrowClicked = false;
                isRepaintingByValidation = false;
                return false;
            }
            if (!validate()) {
                showWarningToast(getString(R.string.split_warning_message, currentSplitIndex + 1));
                isValid = false;
                break;
            }
        }
                                 /*Calculating Ifgrossbarrels less than minpickup*/
        if (isDeparture) {
            if (isValid) {
                if (commodityLoad.getIsCrude()) {
                    if (!checkIfGrossBarrelsLessThanMinPickUp()) {
                        isValid = false;
                    }
                }
            }
        }

        splitArrowClicked = false;
        isRepaintingByValidation = false;
        return isValid;
    }

    // shows the toast only while the activity is still alive
    private void showWarningToast(String errorMessage) {
        // isDestroyed() exists only from API 17 on. Older devices fall back to isFinishing().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                showTopCenterToast(errorMessage);
            }
        } else {
            if (!isFinishing()) {
                showTopCenterToast(errorMessage);
            }
        }
    }

    /**
     * Returns null when both seal fields are absent or the times pass the validator. Otherwise it
     * returns the validator's message.
     */
    private String validateSealTime() {
        DynamicField onTime = getFieldByTag("sealOnTime");
        DynamicField offTime = getFieldByTag("sealOffTime");

        if (onTime != null && offTime != null) {
            DateTime sealOn = onTime.getDateTime();
            DateTime sealOff = offTime.getDateTime();
            DateTime departure = departureTimeSelector.getDateTime();
            // Arrival comes from the view model in milliseconds, while departure comes from the
            // selector on screen.
            DateTime arrival = new DateTime(loadTimeViewModel.getArrivalsTimeInMils().getValue());
            if (!dynamicLayoutValidator.validateSealTime(sealOn, sealOff, arrival, departure)) {
                return dynamicLayoutValidator.getErrorMessages();
            }
        }
        return null;
    }

    protected boolean validate() {
        errorString = "";
        // The reject reason is checked only when the accept/reject spinner exists and the load is
        // rejected.
        if (acceptRejectSpinner != null) {
            if (isReject) {
                // validate reject spinner
                this.errorString = rejectReasonSpinner.validate(CodeTypes.class, false);
            }
        }
        if (isReject && isPickUp && company != null && company.getRequirePhotoOnReject()) {
            if (Utils.isListEmpty(imageListReceiptOnly)) {
                errorString = Utils.addLineToString(errorString, getString(R.string.image_is_required));
            }
        }
        // Runs before grossBarrelsTxtInput's added values are reset below, because
        // validateAcceptedPickup sets them for its numeric check.
        validateCrude();
        if (!Utils.isListEmpty(dynamicFields) && !isReject) { // not rejected.
            for (DynamicField field : dynamicFields) {
                // fields tagged CF are not validated
                if (field.getInternalTagName() != null && field.getInternalTagName().equals("CF")) {
                    continue;
                }
                View view = fieldViews.get(field.getId());
                String error = validateField(field, view);
                errorString = error;
            }
        }
        if (grossBarrelsTxtInput != null) {
            // Cleared so the added total from validateAcceptedPickup does not carry into later
            // checks of this input.
            grossBarrelsTxtInput.setAddedValues(0);
        }
        if (validate != null && validate.getEffects() != null) {
            for (DynamicEffect effect : validate.getEffects()) {
                // Local effects of the validate cause run with -1 for both index arguments.
                methods.runLocalEffect(effect, -1, -1);
            }
        }

        // "00:00:00" means no wait time was recorded. Any other value requires wait time notes
        // unless the wait time was cleared.
        if (!waitTimeTicker.getText().toString().equals("00:00:00")) {
            if (!isWaitTimeCleared) {
                if (dynamicTicketObj == null
                        || dynamicTicketObj.getWaitTimeNotes() == null
                        || dynamicTicketObj.getWaitTimeNotes().length() == 0) {
                    errorString = Utils.addLineToString(errorString, "Notes and Additional Charges > Wait Time Notes : Required field");
                }
            }
        }
        // Rerouted miles above 0 require rerouted mile notes.
        if (notesReroutedMilesTxtInput != null && notesReroutedMilesTxtInput.getInt() > 0) {
            if (Utils.isStringEmpty(notesReRoutedMilesNotesTxtInput.getString())) {
                errorString = Utils.addLineToString(errorString, "Notes and Additional Charges > ReRouted Mile Notes : Required field");
            }
        }
        if (!Utils.isStringEmpty(errorString)) {
            new WelltraxCustomAlert.Builder(DynamicLayoutBuilder.this)
                    .setTitle("Error(s) found")
                    .setMessage(errorString)
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> {
                        dialog.dismiss();
                    }
                            , "Ok").build().show();
        }
        return errorString.length() == 0;
    }

    /**
     * Non-crude loads add no errors here. Accepted pick-ups, drop-offs and rejected pick-ups each
     * get their own checks.
     */
    private void validateCrude() {
        if (commodityLoad.getIsCrude()) {
            if (isPickUp && !isReject) {
                validateAcceptedPickup();
            } else if (!isPickUp) {
                this.errorString = Utils.addLineToString(errorString, validateStartAndEndCrudeDropOff());
            } else if (isPickUp && isReject) {
                // tank with product type for rejected
                this.errorString = Utils.addLineToString(errorString, tankSpinner.validate(Tank.class, false));
                if (productTypeSpinner != null) {
                    this.errorString = Utils.addLineToString(errorString, productTypeSpinner.validate(CodeTypes.class, false));
                }
                if (odometerInput != null) {
                    this.errorString = Utils.addLineToString(errorString, validateOdometer());
                }
                // A rejected crude pick-up always needs reject reason notes, even when the
                // spinners pass.
                if (dynamicTicketObj.getRejectReasonNotes() == null || dynamicTicketObj.getRejectReasonNotes().length() == 0) {
                    this.errorString = Utils.addLineToString(errorString, "Notes and Additional Charges > Reject Reason Notes : Required field");
                }
            }
        }
    }

    private void validateAcceptedPickup() {
        // selected tank, if any
        Tank tank = null;
        if (tankSpinner != null) {
            tank = tankSpinner.getSelectedItem();
        }

        // A null company name always runs the checks. The name is compared uppercased with
        // whitespace removed, and the product type description is compared trimmed and
        // case-insensitive.
        if (company.getName() == null || Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("ACEGATHERING") < 0 || !((CodeTypes) productTypeSpinner.getSelectedItem()).getDescription().trim().equalsIgnoreCase("Tank Bottoms")) {
            // skipped only for Tank Bottoms loads of the matching company
            if (tank != null) {
                validateGaugeType(tank);
            }
            // required Gross Barrels
            if (grossBarrelsTxtInput.getDouble() == 0) {
                this.errorString = Utils.addLineToString(errorString, "Gross Barrels: Must be Greater than 0 For Accepted Load");
            } else if (isComputeNetBarrels) {
                computeNetBarrels();
                // The net value is read from the netBarrels field after computeNetBarrels, so that
                // field must be in the layout whenever isComputeNetBarrels is set.
                if (getFieldByTag("netBarrels").getNumValue() == null || getFieldByTag("netBarrels").getNumValue().doubleValue() <= 0.0) {
                    errorString = Utils.addLineToString(errorString, "Net Barrels: Must be Greater than 0 For Accepted Load");
                }
            }
            // max gross barrels is the trailer capacity, or 999 without one
            TruckTrailer trailer = driver.getShift().getTrailer();
            if (trailer != null && trailer.getBarrelCapacity() > 0) {
                grossBarrelsTxtInput.setMaxValue(trailer.getBarrelCapacity());
            } else {
                grossBarrelsTxtInput.setMaxValue(999);
            }

            // The numeric check is made with the total from getTotalGrossBarrels added to this
            // input, against the max set above.
            grossBarrelsTxtInput.setAddedValues(getTotalGrossBarrels());
            this.errorString = Utils.addLineToString(errorString, grossBarrelsTxtInput.validateNumeric());

            // bottom height must be less than 8 ft 4 in
            if (bottomHeight != null  && bottomHeight.getCurrentValue() >= 100.0) {
                // larger than or equal to 8 ft 4 in or 100 inches
                this.errorString = Utils.addLineToString(errorString, "Bottom Height: Cannot be 8 ft 4 in or higher");
            }

            // Seal times are only checked for loads that compute net barrels.
            if (isComputeNetBarrels) {
                String errorMessage = validateSealTime();
                if (errorMessage != null) {
                    this.errorString = Utils.addLineToString(errorString, errorMessage);
                }
            }
        }
    }

    /**
     * The spinner text is trimmed and upper-cased before lookup. Returns null when there is no
     * gauge type spinner on the layout.
     */
    private GaugeType getSelectedGaugeType() {
        if (gaugeTypeSpinner != null) {
            return GaugeType.valueOfString(gaugeTypeSpinner.getSelectedItem().getText().trim().toUpperCase());
        }
        return null;
    }

    private void validateGaugeType(Tank tank) {
        GaugeType gaugeTypeSelected = getSelectedGaugeType();
        // With no gauge type chosen, only that error is raised; the hand, LACT and observed
        // temperature checks are skipped.
        if (gaugeTypeSelected == null && gaugeTypeSpinner != null) {
            errorString = getString(R.string.select_gauge_type);
            return;
        } else if (gaugeTypeSelected == GaugeType.HAND && tank != null) {
            validataHand(tank);
        }
        if (gaugeTypeSelected == GaugeType.LACT) {
            validateLact();
        }
        if (observedTemp != null) {
            // An observed temperature of exactly 0 is treated as not entered.
            if (observedTemp.getInt() == 0) {
                errorString = Utils.addLineToString(errorString, getString(R.string.observed_temp_required));
            }
        }
    }

    private void validateLact() {
        boolean noError = true;
        // Empty and zero are reported separately. Any other value goes through the field's own
        // numeric validation.
        if (meterCorrectionFactorTxtInput.getText().toString().equals("")) {
            errorString = Utils.addLineToString(errorString, "Correction Factor: Required field (If No CF is Available, enter 1)");
        } else if (meterCorrectionFactorTxtInput.getDouble() == 0) {
            errorString = Utils.addLineToString(errorString, "Correction Factor: Must be greater than 0.97 (If No CF is Available, enter 1)");
        } else
            errorString = Utils.addLineToString(errorString, meterCorrectionFactorTxtInput.validateNumeric());

        if (startMeterTxtInput.getString().equals("")) {
            errorString = Utils.addLineToString(errorString, "Start Meter: Required field");
            startMeterTxtInput.showError();
            noError = false;
        }

        if (endMeterTxtInput.getString().equals("")) {
            errorString = Utils.addLineToString(errorString, "End Meter: Required field");
            endMeterTxtInput.showError();
            noError = false;
        }
        // The order is compared only when both meters are filled. Equal readings pass.
        if (noError) {
            if (startMeterTxtInput.getBigDecimal().subtract(endMeterTxtInput.getBigDecimal()).compareTo(BigDecimal.ZERO) > 0) {
                errorString = Utils.addLineToString(errorString, "Start Meter cannot be greater than End Meter");
                startMeterTxtInput.showError();
                endMeterTxtInput.showError();
            }
        }
    }

    private void validataHand(Tank tank) {
        // A gauge of 0 is treated as not entered.
        if (topGauge.getCurrentValue() == 0) {
            errorString = Utils.addLineToString(errorString, getString(R.string.top_gauge_required));
        }
        if (bottomGauge.getCurrentValue() == 0) {
            errorString = Utils.addLineToString(errorString, getString(R.string.bottom_gauge_required));
        }
        if (bottomHeight != null && bottomHeight.getCurrentValue() == 0) {
            errorString = Utils.addLineToString(errorString, getString(R.string.bottom_height_required));
        }
        // The height limit applies only when the tank has a height or at least one strap.
        if (tank.getHeight() > 0 || (tank.getTankStrapList() != null && tank.getTankStrapList().size() > 0)) {
            //Total tank height in inches; falls back to the end height of the last strap
            double tankHeight = tank.getHeight();
            // A height of 0 falls back to the end height of the last strap. The guard above makes
            // sure the strap list is not empty in that case.
            if (tankHeight == 0) {
                tankHeight = ((TankStrap) tank.getTankStrapList().get(tank.getTankStrapList().size() - 1)).getEndHeightInch();
            }
            if (topGauge.getCurrentValue() > tankHeight) {
                // Holds the whole inches of the height, not feet. For 245.5 in, 245 / 12 gives 20
                // ft, 245 % 12 gives 5 in, and the 0.5 in left over is shown in quarter inches.
                int feet = (int) tankHeight;
                double inches = tankHeight - feet;
                if (inches > 0) {
                    errorString = Utils.addLineToString(errorString, "Top Gauge : Cannot be greater than " + feet / 12 + " ft, " + (feet % 12) + " in and " + Utils.convertInchToQuaterInch(inches) + " in");
                }
                else {
                    errorString = Utils.addLineToString(errorString, "Top Gauge : Cannot be greater than " + feet / 12 + " ft and " + (feet % 12) + " in ");
                }
            }
        }
        // A zero bottom gauge is already reported as required, so the minimum is only checked
        // against a value that was entered.
        if (bottomGauge.getCurrentValue() > 0 && tank.getMinBottomGauge() > bottomGauge.getCurrentValue()) {
            // The minimum bottom gauge is in inches. A minimum of 30 reads as 2 ft and 6 in.
            errorString = Utils.addLineToString(errorString, "Bottom Gauge : Cannot be less than " + (int) tank.getMinBottomGauge() / 12 + " ft and " + tank.getMinBottomGauge() % 12 + " in for the selected tank.");
        }
        if (topTemp != null && topTemp.getInt() == 0) {
            errorString = Utils.addLineToString(errorString, getString(R.string.top_temp_required));
        }
        if (bottomTemp != null && bottomTemp.getInt() == 0) {
            errorString = Utils.addLineToString(errorString, getString(R.string.bottom_temp_required));
        }
    }

    /**
     * Appends any failures to the shared errorString and returns that same string, so callers must
     * reset errorString before a fresh pass. Most types return right after their first failure;
     * radio, check box and drop-down fall through to the later checks.
     */
    private String validateField(DynamicField field, View view) {
        EditTextAdvanced editTextAdvanced = null;
        if (field.getType() == DynamicFieldType.TEXT) {
            if (view instanceof EditTextAdvancedComponent) {
                editTextAdvanced = ((EditTextAdvancedComponent) view).getEditTextAdvanced();
            } else if (view instanceof EditTextAdvanced) {
                editTextAdvanced = ((EditTextAdvanced) view);
            }
        }
        if (field.isRequired()) {
            if (field.getType() == DynamicFieldType.NUMERIC && Utils.isStringEmpty(((EditTextAdvancedComponent) view).getEditTextAdvanced().getText().toString())) {
                errorString = Utils.addLineToString(errorString, field.getFieldName() + " is required.");
                return errorString;
            } else if ((field.getType() == DynamicFieldType.TEXT || field.getType() == DynamicFieldType.CUSTOM_RECEIPT) && editTextAdvanced != null && Utils.isStringEmpty(editTextAdvanced.getText().toString())) {
                errorString = Utils.addLineToString(errorString, field.getFieldName() + " is required.");
                return errorString;
            } else if (field.getType() == DynamicFieldType.DATE_TIME && Utils.isDateEmpty(field.getDateTime())) {
                errorString = Utils.addLineToString(errorString, field.getFieldName() + " is required.");
                return errorString;
            } else if (field.getType() == DynamicFieldType.RADIO_BUTTON || field.getType() == DynamicFieldType.CHECK_BOX) {
                boolean isChecked = false;
                if (field.getActiveOptions() != null) {
                    for (DynamicOption option : field.getActiveOptions()) {
                        if (option.isSelected()) {
                            isChecked = true;
                            break;
                        }
                    }
                }
                if (!isChecked) {
                    errorString = Utils.addLineToString(errorString, field.getFieldName() + " : Required field");
                }
            } else if (field.getType() == DynamicFieldType.DROP_DOWN) {
                String selectedOptionName = "";
                int selectedIndex = -1;
                if (view instanceof SearchableSpinner) {
                    selectedOptionName = ((SearchableSpinner) view).getSelectedItem().getText();
                    selectedIndex = ((SearchableSpinner) view).getSelectedPosition();
                    errorString = Utils.addLineToString(errorString, ((SearchableSpinner) view).validate());
                }

                boolean found = false;
                for (DynamicOption option : field.getActiveOptions()) {
                    String opName = option.getOptionName();
                    if (opName != null && opName.equals(selectedOptionName)) {
                        found = true;
                        break;
                    }
                }
                // A position below 1 (0, or -1 for no spinner) counts as missing, unless the shown
                // text still matches an active option name.
                if (selectedIndex < 1 && !found) {
                    errorString = Utils.addLineToString(errorString, field.getFieldName() + " : Required field");
                }
            }
            // The product and odometer checks run only for required fields.
            if (field.getType() == DynamicFieldType.CUSTOM_PRODUCT) {
                errorString = Utils.addLineToString(errorString, productTypeSpinner.validate(CodeTypes.class, false));
                return errorString;
            } else if (field.getType() == DynamicFieldType.CUSTOM_ODOMETER) {
                errorString = Utils.addLineToString(errorString, validateOdometer());
                return errorString;
            }
        }

        if (field.getType() == DynamicFieldType.NUMERIC) {
            EditTextAdvancedComponent temp = (EditTextAdvancedComponent) view;
            if (!Utils.isStringEmpty(temp.getEditTextAdvanced().validateNumeric())) {
                errorString = Utils.addLineToString(errorString, temp.getEditTextAdvanced().validateNumeric());
                return errorString;
            }
        }

        if (field.getType() == DynamicFieldType.FEET_INCH_1$$4INCH) {
            FeetInchQuarterComponent temp = (FeetInchQuarterComponent) view;
            errorString = Utils.addLineToString(errorString, temp.validate());
            return errorString;
        }
        // A minimum length is enforced only when it is above 0.
        if (editTextAdvanced != null && field.getType() == DynamicFieldType.TEXT && field.getMinChar() > 0 && field.getMinChar() > editTextAdvanced.getText().toString().length()) {
            errorString = Utils.addLineToString(errorString, field.getFieldName() + " cannot be less than " + Utils.safeString(field.getMinChar()) + " characters.");
            return errorString;
        }
        // A maximum length of 0 means no limit.
        if (editTextAdvanced != null && field.getType() == DynamicFieldType.TEXT && field.getMaxChar() != 0 && field.getMaxChar() < editTextAdvanced.getText().toString().length()) {
            errorString = Utils.addLineToString(errorString, field.getFieldName() + " cannot be more than " + Utils.safeString(field.getMaxChar()) + " characters.");
            return errorString;
        }
        //Validate tank
        if (field.getType() == DynamicFieldType.CUSTOM_TANK && tankList != null) {
            tankSpinner.requestFocus();
            if (field.isRequired()) {
                errorString = Utils.addLineToString(errorString, tankSpinner.validate(Tank.class, false));
                Tank tank = tankSpinner.getSelectedItem();
                //Check if the tank belongs to the scheduled site
                if (tank.getId() > 0 && tank.getSiteId() > 0 && tank.getSiteId() != siteId) {
                    errorString = Utils.addLineToString(errorString, "Tank: Tank doesn't belong to current site. Contact Support!");
                }
            }
        } else if (field.getType() == DynamicFieldType.DEPENDENCY_FORM) {
            // dependencyFieldMap maps a form field id to a list of instances, each mapping a child
            // field id to its view. A form with no entry, or with no layout fields, adds no
            // errors.
            if (dependencyFieldMap != null && dependencyFieldMap.get(field.getId()) == null) return errorString;
            if(Utils.isListEmpty(field.getDependencyLayout().getLayoutFields())) return errorString;
            if (dependencyFieldMap != null) {
                // Every child field of every instance is checked by recursion. Each call returns
                // the accumulated errorString, so the assignment keeps the earlier errors. A
                // failing child view is logged and skipped so the other children are still
                // checked.
                for (int x = 0; x < dependencyFieldMap.get(field.getId()).size(); x++) {
                    for (DynamicField dField : field.getDependencyLayout().getLayoutFields()) {
                        try {
                            errorString = validateField(dField, dependencyFieldMap.get(field.getId()).get(x).get(dField.getId()));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        return errorString;
    }

    private String validateOdometer() {
        odometerInput.setRequired(true);
        int lastOdometerReading = SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING);
        // The minimum is the last stored odometer reading, or 1 when none is stored, so a reading
        // of 0 is always rejected.
        odometerInput.setMinValue(lastOdometerReading > 0 ? lastOdometerReading : 1.0);
        String error = odometerInput.validateNumeric(false);
        if (!Utils.isStringEmpty(error)) {
            // An invalid reading reveals the reset button so the driver can recover from a stale
            // stored reading.
            odometerResetBtn.setVisibility(View.VISIBLE);
        }
        return error;
    }

    /**
     * Both meter readings empty is accepted and clears the errors. Only one filled is an error, as
     * is start above end; equal readings pass.
     */
    public String validateStartAndEndCrudeDropOff() {
        ArrayList<String> errorList = new ArrayList<>();
        if (meterReadingStartTxtInput != null && meterReadingEndTxtInput != null) {
            if (meterReadingStartTxtInput.getString().equals("") && !meterReadingEndTxtInput.getString().equals("")) {
                errorList.add("Meter Reading Start: Required field");
                meterReadingStartTxtInput.showError(false);
            } else if (meterReadingEndTxtInput.getString().equals("") && !meterReadingStartTxtInput.getString().equals("")) {
                errorList.add("Meter Reading End: Required field");
                meterReadingEndTxtInput.showError(false);
            } else if (!meterReadingEndTxtInput.getString().equals("") && !meterReadingStartTxtInput.getString().equals("")
                    && meterReadingStartTxtInput.getBigDecimal().subtract(meterReadingEndTxtInput.getBigDecimal()).compareTo(BigDecimal.ZERO) > 0) {
                errorList.add("Meter Reading End: Cannot be less than Meter Reading Start");
                meterReadingStartTxtInput.showError(false);
                meterReadingEndTxtInput.showError(false);
            } else {
                meterReadingStartTxtInput.clearError();
                meterReadingEndTxtInput.clearError();
            }
        }
        if (railcar1StartWeightTxtInput != null && railcar1EndWeightTxtInput != null) {
            errorList.add(compareStartAndEnd(railcar1StartWeightTxtInput, railcar1EndWeightTxtInput));
        }
        if (railcar2StartWeightTxtInput != null && railcar2EndWeightTxtInput != null) {
            errorList.add(compareStartAndEnd(railcar2StartWeightTxtInput, railcar2EndWeightTxtInput));
        }

        return Utils.arrayListToString(errorList, "\n", false);
    }

    /**
     * A value of 0 counts as not entered, and both at 0 passes. For railcar weights the start must
     * be at least the end; 12000 start with 11000 end passes, 11000 start with 12000 end fails.
     */
    private String compareStartAndEnd(EditTextAdvanced start, EditTextAdvanced end) {
        if (start.getDouble() == 0 && end.getDouble() > 0) {
            start.showError(false);
            return start.getComponentName() + ": Required Field";
        } else if (end.getDouble() == 0 && start.getDouble() > 0) {
            end.showError(false);
            return end.getComponentName() + ": Required Field";
        } else if (start.getDouble() > 0 && end.getDouble() > 0 && start.getDouble() < end.getDouble()) {
            start.showError(false);
            end.showError(false);
            return start.getComponentName() + ": Cannot be less than " + end.getComponentName();
        } else {
            start.clearError();
            end.clearError();
            return "";
        }
    }

    /**
     * Check if the bottom height is 1ft 7in or more
     * Or if the BS&W value is greater than or equal to the warning value set in company
     * Or if the entered top, bottom or observed temp has a difference of more than 15
     * If so, display a notice to the driver asking them to ensure that these values are correct.
     * If they enter Yes, the driver will not be prompted with this message again for the current split.
     *
     * @return true if a warning is shown
     */
    protected boolean checkSplitWarnings() {
        // splitsWarningAckByDriver is static, so acknowledgements are keyed by split index and
        // shared by every instance for the life of the process. Once a split is acknowledged, its
        // warnings are not shown again.
        if (commodityLoad.getIsCrude() && isComputeNetBarrels && !splitsWarningAckByDriver.contains(currentSplitIndex)) {
            String bsnw_Warning = "";
            // 19 in is 1 ft 7 in.
            if (bottomHeight.getCurrentValue() >= 19) {
                bsnw_Warning = "Bottom height is typically less than 1ft 7in. Current input is " + Utils.formatInchToString(bottomHeight.getCurrentValue()) + ".\n";
            }
            if (company.getBsnwWarningValue() > 0 && bsnw.getDouble() >= company.getBsnwWarningValue()) {
                bsnw_Warning += "Bs&w entered is " + bsnw.getDouble() + "%. Company has warning set when >= " + company.getBsnwWarningValue() + "%.\n";
            }
            if (getSelectedGaugeType() == GaugeType.HAND && (Math.abs(topTemp.getInt() - bottomTemp.getInt()) > 15 || Math.abs(bottomTemp.getInt() - observedTemp.getInt()) > 15
                    || Math.abs(observedTemp.getInt() - topTemp.getInt()) > 15)) {
                bsnw_Warning += "Temperature difference of 15 between any Temperatures is unusal. Current input is Top (" + topTemp.getInt() +
                        ") Bottom (" + bottomTemp.getInt() + ") Observed (" + observedTemp.getInt() + ").\n";
            }
            if (!bsnw_Warning.equals("")) {
                new WelltraxCustomAlert.Builder(this)
                        .setTitle("Warning(s)!")
                        .setMessage(bsnw_Warning + "\n Are you sure this is correct ?")
                        .setIconType(WelltraxCustomAlert.IconType.NONE)
                        .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                        .setPositiveButtonListener(dialog -> {
                            splitsWarningAckByDriver.add(currentSplitIndex);
                            dialog.dismiss();
                        }, "Yes")
                        .setNegativeButtonListener(dialog -> {
                            dialog.dismiss();
                        }, "Change")
                        .build()
                        .show();
            } else {
                // With no warning, the acknowledgement is dropped, so a later warning on this
                // split prompts again.
                splitsWarningAckByDriver.remove(currentSplitIndex);
            }
            // Reports that a dialog was raised, not what the driver answered. Only the Yes button
            // records the acknowledgement.
            return !bsnw_Warning.equals("");
        } else {
            return false;
        }
    }

    /**
     * Check to make sure that the user is not entering gross barrels that is less than the MinBarrelsToAcceptLoad specified in the rate sheet.
     * If so, give them the option to change their input or continue with the values they provided.
     *
     * @return false if the confirmation dialog is shown
     */
    private boolean checkIfGrossBarrelsLessThanMinPickUp() {
        // Without a pickup, the minimum barrel check is skipped.
        if (pickUp == null) {
            return true;
        }
        double totalGrossBarrels = getTotalGrossBarrels();
        // Only the first district and its first rate sheet are consulted.
        if (load.getPickUpAccount().getAccountDistrictList() != null && ((AccountDistrict) load.getPickUpAccount().getAccountDistrictList().get(0)).getRateSheetList() != null) {
            double minBarrelsToAccept = ((RateSheet) ((AccountDistrict) load.getPickUpAccount().getAccountDistrictList().get(0)).getRateSheetList().get(0)).getMinBarrelsToAcceptLoad();
            if (totalGrossBarrels < minBarrelsToAccept && !isAllSplitsRejected) {
                new WelltraxCustomAlert.Builder(this)
                        .setTitle("Gross Barrels Check!")
                        .setMessage("Total Gross Barrels (" + totalGrossBarrels + ") less than minimum barrels to accept (" + minBarrelsToAccept + "). Are you sure to continue?")
                        .setIconType(WelltraxCustomAlert.IconType.NONE)
                        .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                        .setPositiveButtonListener(dialog -> {
                            print();
                            dialog.dismiss();
                        }, "Ok")
                        .setNegativeButtonListener(dialog -> {
                            dialog.dismiss();
                        }, "Cancel")
                        .build()
                        .show();
                // The dialog is left open and the caller stops here. Printing goes on only from
                // the Ok button, through print().
                return false;
            }
        }
        return true;
    }

    /**
     * Picks the ticket geocode in this order: a recent stored fix, then the schedule location
     * contact, then the pickup or drop-off contact, then its entry point. Otherwise it returns
     * 0,0.
     */
    private GeoCode findBestGeoCode() {
        // first check if the last known geocode is no older than pingTimeLeeway
        GeoLocation lastLocationStored = locationRepository.getLastKnowGeoLocation();

        long tempPickUpTimeInmillisec;
        try {
            // Any failure reading the arrival time, including an absent value, falls back to 0,
            // which means "use now".
            tempPickUpTimeInmillisec = (long) loadTimeViewModel.getArrivalsTimeInMils().getValue();
        } catch (Exception e) {
            e.printStackTrace();
            tempPickUpTimeInmillisec = 0;
        }

        long trxDateTimeInMilliseconds = (tempPickUpTimeInmillisec == 0) ? new Date().getTime() : tempPickUpTimeInmillisec;

        try {
            // A fix with latitude or longitude exactly 0 is rejected. Otherwise it is accepted if
            // taken no more than pingTimeLeeway before the transaction time: for an arrival at
            // 10:00, a fix from 9:55 or later is used. Exceptions here fall through to the contact
            // geocodes.
            if (lastLocationStored != null
                    && lastLocationStored.getGeocode().getLatitude() != 0
                    && lastLocationStored.getGeocode().getLongitude() != 0
                    && lastLocationStored.getDateTime().getJavaDate().getTime() +
                    pingTimeLeeway >= trxDateTimeInMilliseconds) {
                return lastLocationStored.getGeocode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!Utils.isGeoCodeEmpty(scheduleLocation.getContact().getGeocode())) {
            return scheduleLocation.getContact().getGeocode();
        } else if (isPickUp) {
            if (!Utils.isGeoCodeEmpty(pickUp.getContact().getGeocode())) {
                return pickUp.getContact().getGeocode();
            } else if (!Utils.isGeoCodeEmpty(pickUp.getEntryPointGeocode())) {
                return pickUp.getEntryPointGeocode();
            }
        } else {
            if (!Utils.isGeoCodeEmpty(dropOff.getContact().getGeocode())) {
                return dropOff.getContact().getGeocode();
            } else if (!Utils.isGeoCodeEmpty(dropOff.getEntryPointGeocode())) {
                return dropOff.getEntryPointGeocode();
            }
        }

        // Same zero coordinates that the stored-fix check treats as empty.
        return new GeoCode(0.0, 0.0);
    }

    protected void generateLayout() {
        // An existing ticket object is kept. Otherwise the ticket at currentSplitIndex is used, or
        // a new one when the list is empty or the index is past its end.
        if (dynamicTicketObj == null) {
            if (Utils.isListEmpty(tickets) || currentSplitIndex >= tickets.size()) {
                dynamicTicketObj = new DynamicTicket();
            } else {
                dynamicTicketObj = tickets.get(currentSplitIndex);
            }
        }

        // Overwritten on every call, even when the ticket already had a geocode.
        dynamicTicketObj.setGeocode(findBestGeoCode());

        if (isPickUp) {
            rejectReasonSpinner.setOnItemSelectedListener((position, item) -> {
                // Position 0 reloads the list, and positions above 1 set the reason. Position 1
                // leaves the ticket's reject reason unchanged.
                if (position == 0) {
                    retrieveRejectReasons();
                } else if (position > 1) {
                    dynamicTicketObj.setRejectReason((CodeTypes) rejectReasonSpinner.getSelectedItem());
                }
            });
        }

        notesAndAdditionalChargesBtn.setOnClickListener(v -> {
            displayNotesAdditionalCharges();
        });

        pictureVideoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(DynamicLayoutBuilder.this);

                builder.setIcon(R.drawable.camera_btn_icon);
                builder.setTitle("Select Media Type");

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(DynamicLayoutBuilder.this, android.R.layout.select_dialog_singlechoice);

                arrayAdapter.add("Receipt Picture");
                arrayAdapter.add("Other Picture/Video ");

                builder.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());

                builder.setAdapter(arrayAdapter, (dialog, which) -> {
                    String strName = arrayAdapter.getItem(which);

                    dialog.dismiss();
                    Intent intent = new Intent(DynamicLayoutBuilder.this, MediaListForDialog.class);
                    intent.putExtra("deleteAllowed", true);
                    intent.putExtra("fromActivity", "LoadActivity");

                    // The choice is matched by its display text, so this must match the string
                    // added to the adapter.
                    if (strName.equals("Receipt Picture")) {
                        intent.putExtra("isImageReceiptOnly", true);
                    } else {
                        intent.putExtra("isImageReceiptOnly", false);
                    }

                    // The result comes back to onActivityResult with request code 1000, so the
                    // handler must use the same code.
                    startActivityForResult(intent, 1000);
                });

                builder.show();
            }
        });

        splitLoadBtn.setOnClickListener(view -> {
            if (validate() && validateSplitCount()) {
                if (!hasTanks) {
                    splitLoad();
                } else {
                    // With tanks, no further split is allowed once the split count equals the
                    // available tank count.
                    if (getAvailableTanksCount() == totalNumberOfSplits) {
                        showWarningToast(getString(R.string.no_more_tank_available));
                    } else {
                        splitLoad();
                    }
                }
            }
        });


        layoutHolder = new ArrayList<>();

        LinearLayout currentLayout = null;
        LinearLayout tempLayout = null;

        LinearLayout.LayoutParams params = null;
        LinearLayout.LayoutParams params2 = null;

        LinearLayout parentLayout = new LinearLayout(this);
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parentLayoutParams.weight = 1;

        parentLayout.setLayoutParams(parentLayoutParams);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setPadding(Math.round(7 * pixelToDP), Math.round(7 * pixelToDP), Math.round(7 * pixelToDP), Math.round(7 * pixelToDP));


        LinearLayout parentLayout2 = new LinearLayout(this);
        parentLayout2.setLayoutParams(parentLayoutParams);
        parentLayout2.setOrientation(LinearLayout.VERTICAL);
        parentLayout2.setPadding(Math.round(7 * pixelToDP), Math.round(7 * pixelToDP), Math.round(7 * pixelToDP), Math.round(7 * pixelToDP));


        // layoutHolder works as a stack: rows always go into the last entry, so fields fill the
        // right column first, and the left one only after the right is closed.
        layoutHolder.add(parentLayout);//on the left
        layoutHolder.add(parentLayout2);//on the right

        inCreation = true;
        Space space;

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(0, (int) Utils.convertDpToPixel(2, this), 0, (int) Utils.convertDpToPixel(2, this));

        space = new Space(this);
        int spaceWidth = 30;
        space.setLayoutParams(new LinearLayout.LayoutParams(30, 1));
        // Saved so the label width can be restored once only one column remains.
        int defaultLabelWidth = labelWidth;


        boolean shareLayoutWeightWithNextElement = false;
        if (dynamicFields != null) {
            for (DynamicField field : dynamicFields) {
                // A new row starts only when the previous field did not share its layout weight.
                // Sharing fields are placed side by side in one row.
                if (!shareLayoutWeightWithNextElement) {
                    currentLayout = new LinearLayout(this);
                    currentLayout.setGravity(Gravity.CENTER_VERTICAL);
                    currentLayout.setLayoutParams(params);

                }
                // Read after the check above, so this field's flag decides whether the next field
                // joins the same row.
                shareLayoutWeightWithNextElement = field.isShareLayoutWeight();

                view = null;
                tempLayout = new LinearLayout(this);
                TextViewAdvanced label = new TextViewAdvanced(this);

                //set the orientation of the temporary layout to hold the label and the value
                tempLayout.setOrientation(field.isVerticalLabel() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

                //if the label sits above the value, then style the text
                if (field.isVerticalLabel()) {
                    label.setGravity(Gravity.CENTER_HORIZONTAL); //align text and horizontal center
                    tempLayout.setPadding(Math.round(5 * pixelToDP), 0, Math.round(5 * pixelToDP), 0);
                }

                //center the fields vertically
                tempLayout.setGravity(Gravity.CENTER_VERTICAL);
                tempLayout.setLayoutParams(params);

                // Either tag turns on the crude setup below even when the commodity is not crude.
                if (field.getInternalTagName() != null &&
                        (field.getInternalTagName().equals("tank") || field.getInternalTagName().equals("startMeterReading"))) {
                    needGrossBarrelsCalculation = true;
                }

                if (commodityLoad.getIsCrude()
                        || (field.getInternalTagName() != null && field.getInternalTagName().equals("startMeterReading"))) {
                    // Label width drops to 70% of getLableWidth(), e.g. 200 px becomes 140 px, and
                    // the spacer goes to zero. Both stay that way for later fields in the loop.
                    labelWidth = (int) ((double) getLableWidth() * 0.7);
                    spaceWidth = 0;
                }

                if (field.getInternalTagName() != null && field.getInternalTagName().equals("netBarrels")) {
                    isComputeNetBarrels = true;
                }

                // With a single column left, the default label width always wins, even over the
                // 70% reduction just applied.
                if (layoutHolder.size() == 1) {
                    labelWidth = defaultLabelWidth;
                }

                //Some labels will not have values spaced at the same position
                if (field.getInternalTagName() != null && (field.getInternalTagName().equals("CF") || field.getInternalTagName().equals("temperatures"))) {
                    //they don't need the labelWidth
                } else {
                    label.setWidth(labelWidth);
                }

                label.setTypeface(null, Typeface.BOLD);
                label.setText(field.getFieldName());

                // INVISIBLE keeps the label's space so values stay aligned. unlockFields goes
                // further and removes it with GONE.
                label.setVisibility(field.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

                if (field.getInternalTagName() != null) {
                    if (field.getInternalTagName().equals("unlockFields")) {
                        label.setVisibility(View.GONE);
                    } else if (field.getInternalTagName().equals("CF")) {
                        label.setPadding(40, 0, 10, 0);
                    } else if (field.getInternalTagName().equals("bbls")) {
                        bbls = label;
                    }
                }

                // A fresh spacer per field, since a view can have only one parent.
                space = new Space(this);
                space.setLayoutParams(new LinearLayout.LayoutParams(spaceWidth, 1));

                if (scheduleLocation.getDynamicFields() != null) {
                    setDefaultDynamicValuesFromLoad(field);
                }
                // Passes the view already stored for this field id, so a regenerated layout can
                // reuse it.
                view = createViewForField(field, fieldViews.get(field.getId()), -1, -1);

                if (view != null && field.getType() != DynamicFieldType.DEPENDENCY_FORM) {
                    int viewHeight;
                    // A multi-line text field gets one input height per line, e.g. 48 px times 3
                    // lines is 144 px. The inner edit text is sized too. Single-line fields get
                    // one input height plus 2 px.
                    if (field.getType() == DynamicFieldType.TEXT && field.getNumberOfLines() > 1) {
                        float formInputHeight = getResources().getDimension(R.dimen.form_input_height);

                        viewHeight = (int) formInputHeight * field.getNumberOfLines();

                        // Assumes TEXT fields are built as EditTextAdvancedComponent.
                        EditTextAdvanced etr = ((EditTextAdvancedComponent) view).getEditTextAdvanced();
                        params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                        etr.setLayoutParams(params2);
                    } else {
                        viewHeight = (int) (getResources().getDimension(R.dimen.form_input_height)) + 2;
                    }

                    params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    view.setLayoutParams(params2);
                }

                // LABEL fields are placed even without a view. Dependency forms never go into a
                // row; they are added to topDynamicLayout further down.
                if ((view != null || field.getType() == DynamicFieldType.LABEL)
                        && field.getType() != DynamicFieldType.DEPENDENCY_FORM) {

                    //for crude drop-offs, add a loaded miles input before the field and
                    //stack the row vertically
                    if (commodityLoad.getIsCrude() && !isPickUp) {
                        if (field.getInternalTagName() != null && field.getInternalTagName().equals("grossBarrelsDrop")) {
                            currentLayout.setOrientation(LinearLayout.VERTICAL);

                            EditTextAdvancedComponent editText = new EditTextAdvancedComponent(this, field);
                            loadedMilesTxtInput = editText.getEditTextAdvanced();
                            editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                            LinearLayout tempLayout1 = new LinearLayout(this);
                            tempLayout1.setGravity(Gravity.CENTER_VERTICAL);
                            tempLayout1.setLayoutParams(params);

                            TextViewAdvanced ln2 = new TextViewAdvanced(this);
                            ln2.setTypeface(null, Typeface.BOLD);
                            ln2.setText("Loaded Miles");
                            ln2.setWidth(labelWidth);
                            ln2.setVisibility(field.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

                            tempLayout1.addView(ln2);
                            tempLayout1.addView(editText);

                            currentLayout.addView(tempLayout1);
                        }
                    }

                    if (field.getType() != DynamicFieldType.LABEL) {
                        if (view.getLayoutParams() == null) {
                            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            view.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        }
                    } else {
                        label.setGravity(Gravity.BOTTOM);
                    }

                    // Calculation and inventory views switch to wrap-content height with small
                    // margins, replacing the fixed height set above.
                    if (field.getType() == DynamicFieldType.CALCULATION || field.getType() == DynamicFieldType.INVENTORY) {
                        LinearLayout li = new LinearLayout(this);
                        li.setOrientation(LinearLayout.VERTICAL);
                        params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params2.setMargins(0, Math.round(2 * pixelToDP), 0, Math.round(2 * pixelToDP));
                        view.setLayoutParams(params2);
                    }

                    tempLayout.addView(label);
                    if (field.getType() != DynamicFieldType.LABEL) {
                        tempLayout.addView(space);
                        tempLayout.addView(view);
                    } else {
                        tempLayout.setGravity(Gravity.CENTER_HORIZONTAL); //centered
                    }

                    if (field.getInternalTagName() != null) {
                        // Lets the row be located by its internal tag name.
                        tempLayout.setTag(field.getInternalTagName());
                    }

                    // hide external sensor values
                    if (field.getInternalTagName() != null &&
                            (field.getInternalTagName().equals("externalGrossBarrels") ||
                                    field.getInternalTagName().equals("externalNetBarrels") ||
                                    field.getInternalTagName().equals("gsv"))) {
                        tempLayout.setVisibility(View.GONE);
                    }

                    currentLayout.addView(tempLayout);

                    // A shared row is attached to its column only by the last field in the chain,
                    // which does not share.
                    if (!shareLayoutWeightWithNextElement) {
                        if (layoutHolder.size() - 1 >= 0) {
                            layoutHolder.get(layoutHolder.size() - 1).addView(currentLayout);
                        }
                    }
                }

                //close the current column when the field's format change ends it

                if ((field.getFormatChange() != null) && (field.getFormatChange().doesEnd())) {
                    dynamicLayout.addView(layoutHolder.get(layoutHolder.size() - 1));
                    layoutHolder.remove(layoutHolder.size() - 1);
                    if (field.getFormatChange() == DynamicFormatType.DIV_HORIZONTAL) {
                        horizontalLine = new LinearLayout(this);
                        horizontalLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(pixelToDP)));
                        horizontalLine.setBackgroundColor(getResources().getColor(R.color.dividing_line));

                        dynamicLayout.addView(horizontalLine);
                    } else if (field.getFormatChange() == DynamicFormatType.DIV_VERTICAL) {
                        verticalLine = new LinearLayout(this);
                        verticalLine.setLayoutParams(new LinearLayout.LayoutParams(Math.round(pixelToDP), ViewGroup.LayoutParams.MATCH_PARENT));
                        verticalLine.setBackgroundColor(getResources().getColor(R.color.dividing_line));

                        dynamicLayout.addView(verticalLine);
                    }
                }


                // Stored so later lookups and the next generation find this field's view.
                if (view != null) {
                    fieldViews.put(field.getId(), view);

                    // The reset button starts hidden. Its action passes whether a telematics
                    // odometer reading is above zero.
                    if (field.getType() == DynamicFieldType.CUSTOM_ODOMETER) {
                        //add the odometer reset button, hidden for now
                        odometerResetBtn = new Button(this);
                        odometerResetBtn.setText(getString(R.string.reset));
                        odometerResetBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        currentLayout.addView(odometerResetBtn);

                        odometerResetBtn.setOnClickListener(v -> Utils.overrideOdometerCounter(DynamicLayoutBuilder.this, telematicsOdometer > 0, odometerInput, null, currentELD));

                        odometerResetBtn.setVisibility(View.GONE);
                    }

                    if (field.getType() == DynamicFieldType.DEPENDENCY_FORM) {
                        if (field.isShowDependencyFields() && !Utils.isListEmpty(field.getInnerDynamicFieldList())) {
                            // One dependency row per inner field, each starting with an empty
                            // effect map.
                            for (int i = 0; i < field.getInnerDynamicFieldList().size(); i++) {
                                effectedDynamicfields = new HashMap<>();
                                addDependencyFormRow(field, true);
                            }
                        }

                        LinearLayout topLayout = findViewById(R.id.topDynamicLayout);
                        topLayout.addView(fieldViews.get(field.getId()));
                    }
                }
            }

            if (isPickUp) {
                populateRejectReasons();
                if (acceptRejectSpinner != null) {
                    // Accepted is position 0, rejected is position 1.
                    if (dynamicTicketObj.getIsAccepted()) {
                        acceptRejectSpinner.setSelection(0);
                    } else {
                        acceptRejectSpinner.setSelection(1);
                    }

                    //select the current ticket's reject reason
                    if ((!dynamicTicketObj.getIsAccepted())
                            && (dynamicTicketObj.getRejectReason() != null) && (rejectReasonList != null)) {
                        // Finds the index of the ticket's reject reason in rejectReasonList, which
                        // assumes spinner positions line up with list indexes. A match at index 3
                        // selects position 3. With no match, the index ends at the last entry.
                        int selectedIndex = -1;
                        for (CodeTypes temp : rejectReasonList) {
                            selectedIndex++;
                            if (dynamicTicketObj.getRejectReason().getId() == temp.getId()) {
                                break;
                            }
                        }

                        // Position 0 is never chosen here, because selecting it reloads the reject
                        // reasons (see the listener above); it falls back to position 1.
                        if (selectedIndex <= 0) {
                            selectedIndex = 1;
                        }

                        rejectReasonSpinner.setSelection(selectedIndex);
                    } else if (dynamicTicketObj.getRejectReason() == null && !Utils.isListEmpty(rejectReasonList)) {
                        rejectReasonSpinner.setSelection(1);
                    }
                }
            }

            //initialize the crude specific components
            if (commodityLoad.getIsCrude() || needGrossBarrelsCalculation) {
                if (isPickUp) {
                    initializeCrudeComponents();

                    if (gaugeTypeSpinner != null) {
                        showHideGaugeTypeComponent();
                    }

                    displayBPI();

                    // A rejected pickup updates which fields are enabled instead of computing
                    // gross barrels.
                    if (isReject) {
                        enableDisableOnAcceptReject();
                    } else {
                        computeGrossBarrels();
                    }
                } else {
                    if (commodityLoad.getIsCrude()) {
                        initializeCrudeDropComponents();
                    }
                }
            }

            // Calculation listeners are wired only after every field's view is in fieldViews.
            for (DynamicField field : dynamicFields) {
                if (field.getType() == DynamicFieldType.CALCULATION || field.getType() == DynamicFieldType.INVENTORY) {
                    setupCalculationFieldListeners(field, -1, -1);
                }
            }

            //Add the remaining layouts to the main layout
            while (layoutHolder.size() > 0) {
                dynamicLayout.addView(layoutHolder.get(layoutHolder.size() - 1));
                layoutHolder.remove(layoutHolder.size() - 1);
            }

            // Cleared before tickets are added and effects run, so those steps see a finished
            // layout.
            inCreation = false;
            currentOdometerRestBtn = odometerResetBtn;
            layoutIsGenerated = true;

            if (isPickUp) {
                addPickUpTicketsToScheduleEntry(isCompleted);
            } else {
                addDropOffTicketsToScheduleEntry(isCompleted);
            }

            initializeMethods();
            // Initialization effects run last, once every field view exists.
            runSimpleConditionEffects(DynamicCauseType.INITIALIZATION);
        }
        // Load timers are configured even when there are no dynamic fields.
        configureLoadTimers();
    }

    private void configureLoadTimers() {
        long fiveYearsAgo = getFiveYearsAgo();
        try {
            if (!Utils.isListEmpty(tickets)) {
                for (DynamicTicket ticket : tickets) {
                    // A missing arrival time, or one at least five years old, is replaced by the
                    // current time and saved on the ticket.
                    if (ticket.getArrivalDateTime() == null || ticket.getArrivalDateTime().getTimeInMilliseconds() <= fiveYearsAgo) {
                        ticket.setArrivalDateTime(new DateTime(new Date()));
                    }
                    // Each ticket initializes the load time in list order, unless the split arrow
                    // was clicked.
                    if (!splitArrowClicked) {
                        loadTimeViewModel.initialize(ticket.getArrivalDateTime() != null && ticket.getArrivalDateTime().getTimeInMilliseconds() > fiveYearsAgo ? ticket.getArrivalDateTime().getTimeInMilliseconds() : Calendar.getInstance().getTimeInMillis());
                    }
                }
            }
        } catch (ParseException e) {
            // A parse failure skips the remaining tickets, but the ticker listener below is still
            // set.
            e.printStackTrace();
        }
        loadTimeTicker.setListener(new CustomTimeTicker.OnTimeTickerListener() {
            @Override
            public void onTimerIsUpdated(long elapsedTime) {
                loadTimeViewModel.updateTime();
            }

            @Override
            public void onTimerIsStopped(long elapsedTime) {
            }
        });
        // The load timer starts on its own only for an open ticket with no departure time, when
        // wait time was not cleared and the split arrow was not clicked.
        if (!isCompleted && departureTimeSelector.getDateTime() == null && !isWaitTimeCleared && !splitArrowClicked) {
            loadTimeViewModel.startLoadTimer();
        }
    }

    /**
     * Cutoff in epoch milliseconds, five calendar years before the device clock's current time.
     */
    private long getFiveYearsAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -5);
        java.util.Date date = calendar.getTime();
        return date.getTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK refreshes the image button; super still runs for
        // every result.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setupImageButton();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showTopCenterToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100); // Set gravity to top center
        toast.show();
    }

    /**
     * Returns null for types with no case here. A view that already has a parent is detached
     * first, since an Android view can have only one parent; that parent is assumed to be a
     * LinearLayout.
     */
    private View createViewForField(DynamicField field, View currentFieldView, int formId, int formIndex) {
        View view = null;
        switch (field.getType()) {
            case FEET_INCH_1$$4INCH:
                view = buildFeetInchView(field, formId, formIndex);
                break;
            case DATE_TIME:
                view = buildDateTimeView(field, currentFieldView, formId, formIndex);
                break;
            case TIME_TICKER:
                view = buildTimePickerView(field, formId, formIndex);
                break;
            case NUMERIC:
                view = buildNumericView(field, formId, formIndex);
                break;
            case INVENTORY:
            case CALCULATION:
                view = buildCalculationView(field, formId, formIndex);
                break;
            case CUSTOM_RECEIPT:
            case TEXT:
                view = buildTextView(field, formId, formIndex);
                break;
            case RADIO_BUTTON:
                view = buildRadioView(field, formId, formIndex);
                break;
            case CHECK_BOX:
                view = buildCheckBoxView(field, formId, formIndex, 0);
                break;
            case DROP_DOWN:
                view = buildDropDownView(field, formId, formIndex);
                break;
            case CUSTOM_TANK:
                view = buildCustomTank(field);
                break;
            case CUSTOM_PRODUCT:
                // The product spinner is built once per screen. Later calls return the null passed
                // here, so no second product view is added.
                view = buildCustomProductView(field, null);
                break;
            case CUSTOM_ODOMETER:
                view = buildCustomOdometerView(field);
                break;
            case DEPENDENCY_FORM:
                view = buildDependencyFormView(field);
                break;
            case CUSTOM_BOTTOM_GAUGE_GROSS_BARREL:
            case CUSTOM_TOP_GAUGE_GROSS_BARREL:
                view = buildGaugeGrossBarrels(field);
                break;
        }
        if (view != null && view.getParent() != null) {
            ((LinearLayout) view.getParent()).removeView(view);
        }
        return view;
    }

    private GrossBarrelsBblView buildGaugeGrossBarrels(DynamicField field) {
        GrossBarrelsBblView component = new GrossBarrelsBblView(this, field);
        return component;

    }

    protected View buildSpace(DynamicField field) {
        LinearLayout linearLayout = new LinearLayout(this);
        return linearLayout;
    }

    /**
     * A button in a horizontal row inside a vertical column, wrapped in a HorizontalScrollView.
     * Each click adds one dependency form row.
     */
    private View buildDependencyFormView(DynamicField field) {
        LinearLayout parent = new LinearLayout(this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(linearLayoutParams);
        parent.setOrientation(LinearLayout.VERTICAL);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.setHorizontalScrollBarEnabled(true);
        horizontalScrollView.addView(parent);

        LinearLayout child = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        child.setLayoutParams(layoutParams1);
        child.setOrientation(LinearLayout.HORIZONTAL);

        Button button = new Button(new ContextThemeWrapper(this, R.style.ButtonStyle), null, R.style.ButtonStyle);
        button.setText("Add " + field.getFieldName());
        button.setOnClickListener(v -> {
            addDependencyFormRow(field,false);
        });
        child.addView(button);
        parent.addView(child);
        return horizontalScrollView;
    }

    private View buildCustomOdometerView(DynamicField field) {
        EditTextAdvancedComponent editTextAdvancedComponent = new EditTextAdvancedComponent(this, field);
        EditTextAdvanced editTextAdvanced = editTextAdvancedComponent.getEditTextAdvanced();
        hasOdometer = true;
        editTextAdvanced.setComponentName("Odometer");
        editTextAdvanced.setSingleLine(true);
        editTextAdvanced.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The last saved odometer reading is the minimum accepted value.
        editTextAdvanced.setMinValue(SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING));
        editTextAdvanced.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editTextAdvanced.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done hides the keyboard only when the entry is at least the last saved reading;
                // a lower entry keeps focus. Returning false leaves the default Done handling in
                // place.
                if (SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING) <= editTextAdvanced.getInt()) {
                    editTextAdvanced.clearFocus();
                    Utils.hideSoftKeyBoard(DynamicLayoutBuilder.this);
                }
            }
            return false;
        });
        editTextAdvanced.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Empty text writes nothing, so clearing the box keeps the last odometer on
                    // the ticket and on the field.
                    if (charSequence != null && !Utils.isStringEmpty(String.valueOf(charSequence))) {
                        currentOdometer = odometerInput.getInt();
                        dynamicTicketObj.setOdometer(currentOdometer);
                        field.setNumValue(odometerInput.getInt());
                        field.setStringValue(String.valueOf(odometerInput.getInt()));
                    }
                } catch (Exception exception) {
                    if (charSequence != null) {
                        System.out.println("Error processing dynamic num value: " + charSequence);
                    }
                    exception.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        inputMethodManager.hideSoftInputFromWindow(editTextAdvanced.getWindowToken(), 0);
        editTextAdvanced.setValidateOnFocusOut(true);
        // Editing is off when getIsEnabledForLayoutTablet() returns true.
        editTextAdvanced.setEnabled(!field.getIsEnabledForLayoutTablet());
        // A positive telematics reading is used only when the ticket has no odometer yet. It
        // returns early, so a value typed earlier on this screen is not applied.
        if (telematicsOdometer > 0 && (dynamicTicketObj == null || dynamicTicketObj.getOdometer() <= 0)) {
            editTextAdvanced.setText(String.valueOf(telematicsOdometer));
            editTextAdvancedComponent.setEditTextAdvanced(editTextAdvanced);
            odometerInput = editTextAdvanced;
            return editTextAdvanced;
        }

        // A value typed earlier on this screen wins over the one saved on the ticket.
        if (currentOdometer > 0) {
            editTextAdvanced.setValue(currentOdometer);
            field.setNumValue(currentOdometer);
        } else if (dynamicTicketObj != null && dynamicTicketObj.getOdometer() > 0) {
            editTextAdvanced.setText(String.valueOf(dynamicTicketObj.getOdometer()));
        }
        editTextAdvancedComponent.setEditTextAdvanced(editTextAdvanced);
        odometerInput = editTextAdvanced;
        return editTextAdvanced;
    }

    private View buildCustomProductView(DynamicField field, View currentFieldView) {
        if (productTypeSpinner == null) {
            productTypeSpinner = new SearchableSpinner<DynamicOption>(this);
            productTypeSpinner.setItems(field.getActiveOptions());
            productTypeSpinner.setTitle(getString(R.string.select_an_item_param, field.getFieldName()));
            hasProducts = true;
            productTypeSpinner.setFocusable(true);
            productTypeSpinner.setRequired(field.isRequired());
            productTypeSpinner.setFocusableInTouchMode(true);
            currentFieldView = productTypeSpinner;

            populateProductTypes();
            productTypeSpinner.setOnFocusChangeListener((currentFieldView1, hasFocus) -> {
                if (hasFocus) {
                    productTypeSpinner.performClick();
                }
            });
            productTypeSpinner.setOnItemSelectedListener(new SearchableSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, SearchableItem option) {
                    // Position 0 reloads the product list and position 1 is ignored. From position
                    // 2 on, productTypesList is read at the same position, so it must line up row
                    // for row with the spinner. The field keeps position - 2: for example,
                    // position 4 stores product 4 and selection index 2.
                    if (position == 0) {
                        retrieveProductTypesList();
                    } else if (position > 1) {
                        dynamicTicketObj.setProductType(productTypesList.get(position));
                        // set product selection
                        field.setStringValue(productTypesList.get(position).getDescription());
                        field.setSelectionIndex(position - 2);
                        if (gravityObsTextInput != null) {
                            gravityObsTextInput.requestFocus();
                        }
                    }
                }
            });
            // The saved product is matched by id; when it is absent, position 1 is selected. The
            // flag is needed because index ends on the last product when nothing matches.
            if (dynamicTicketObj.getProductType() != null) {
                int index = -1;
                boolean hasProduct = false;
                for (CodeTypes product : productTypesList) {
                    index++;
                    if (dynamicTicketObj.getProductType().getId() == product.getId()) {
                        hasProduct = true;
                        break;
                    }
                }
                if (hasProduct) {
                    productTypeSpinner.setSelection(index);
                } else {
                    productTypeSpinner.setSelection(1);
                }
            } else if (pickUp != null && pickUp.getDefaultProductType() != null) {
                int index = -1;
                boolean hasProduct = false;
                for (CodeTypes product : productTypesList) {
                    index++;
                    if (pickUp.getDefaultProductType().getId() == product.getId()) {
                        productTypeSpinner.setSelection(index);
                        hasProduct = true;
                        break;
                    }
                }
                if (hasProduct) {
                    productTypeSpinner.setSelection(index);
                } else {
                    productTypeSpinner.setSelection(1);
                }
            }
            productTypeSpinner.setEnabled(!field.getIsEnabledForLayoutTablet());
        }
        return currentFieldView;
    }

    private View buildCustomTank(DynamicField field) {
        tankSpinner = new SearchableSpinner<Tank>(this);
        hasTanks = true;
        tankSpinner.setRequired(field.isRequired());
        setTankListInTankSpinner();
        if (isPickUp) {
            Tank tank = tankSpinner.getSelectedItem();
            if (tank != null) field.setStringValue(tank.getTankNumber());
        }
        // The listener is attached inside post(), so it is registered only after this method
        // returns and the view's queued work runs. Position 0 reloads tanks by site. Position 2
        // opens the add-tank dialog only when drivers may add tanks; otherwise it is read from
        // tanksToDisplayOnSplit like any other position.
        tankSpinner.post(() -> tankSpinner.setOnItemSelectedListener((item, option) -> {
            if (isDriverAllowedToAddTank && item == 2) {
                displayAddTankDialog(null);
            } else if (item == 0) {
                retrieveTankListBySiteId();
            } else {
                Tank tank = tanksToDisplayOnSplit.get(item);
                dynamicTicketObj.setTank(tank);
                // Unlike the dropdowns, the tank field stores the tank id as its selection index,
                // not a list position.
                field.setSelectionIndex(tank.getId());
                //  Setting tank number as stringvalue in Tank spinner
                field.setStringValue(tank.getTankNumber());
                // set gauge on tank changed
                updateGrossBarrelsGaugeOnTank(tank);
                populateCorrectionFactor();
                // Gross barrels and BPI are recomputed here only for the field tagged "tank".
                if(field.getInternalTagName()!=null && field.getInternalTagName().equals("tank")){
                    computeGrossBarrels();
                    displayBPI();
                }
            }
        }));
        if (isPickUp) {
            // At build time the pickup field holds the spinner position; the first user pick
            // replaces it with the tank id.
            field.setSelectionIndex(tankSpinner.getSelectedPosition());
        }
        tankSpinner.setEnabled(!field.getIsEnabledForLayoutTablet());

        tankSpinner.setOnTouchListener((view, motionEvent) -> {
            isSpinnerTouched = true;
            return false;
        });
        return tankSpinner;
    }

    private ArrayAdapter<String> buildAdapter(String[] arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private View buildDropDownView(DynamicField field, int formId, int formIndex) {
        SearchableSpinner<DynamicOption> spinner = new SearchableSpinner<DynamicOption>(this);

        spinner.setRequired(field.isRequired());


        boolean isReadOnly = field.getIsEnabledForLayoutTablet();
        spinner.setEnabled(!isReadOnly);
        spinner.setItems(field.getActiveOptions());
        spinner.setTitle(getString(R.string.select_an_item_param, field.getFieldName()));

        spinner.setId(field.getId());
        // Reset for every dropdown built, so a touch on an earlier spinner does not carry over.
        isSpinnerTouched = false;


        List<DynamicOption> options = new ArrayList<DynamicOption>();
        // The first effect aimed at this field whose parent has options decides the list. Entries
        // for other fields reset it to the field's own options.
        if (!Utils.isMapEmpty(effectedDynamicfields)) {
            for (Map.Entry<Integer, DynamicEffect> entry : effectedDynamicfields.entrySet()) {
                if (entry.getKey() == field.getId()) {
                    SimpleField parentField = (SimpleField) entry.getValue().getParams().get(0);
                    options.addAll(parentField.getActiveOptions());
                    if (!Utils.isListEmpty(options)) {
                        spinner.setItems(Utils.buildOptionsFromParentList(options, field.getActiveOptions()));
                        break;
                    }
                } else {
                    spinner.setItems(field.getActiveOptions());
                }
            }
        }
        spinner.setOnItemSelectedListener((selectedItem, option) -> {
            boolean assignLocalCauseEffect = false;
            int selectedId = 0;

            List<DynamicOption> parentOptions = new ArrayList<>();
            List<DynamicOption> currentOptions = field.getActiveOptions();
            try {
                if (!Utils.isMapEmpty(effectedDynamicfields)) {
                    for (Map.Entry<Integer, DynamicEffect> entry : effectedDynamicfields.entrySet()) {
                        if (entry.getKey() == field.getId()) {
                            SimpleField x = (SimpleField) entry.getValue().getParams().get(0);
                            parentOptions.addAll(x.getActiveOptions());
                        }
                    }
                }
                // When a recorded effect narrows this field, the chosen option is matched by id
                // against the field's own options. This way the stored index and text are the
                // field's, not the parent's.
                if (!Utils.isListEmpty(parentOptions) && (selectedItem >= 0 && selectedItem <= parentOptions.size())) {
                    selectedId = (option != null) ? option.getId() : 0;
                    for (int i = 0; i < currentOptions.size(); i++) {
                        DynamicOption dynamicOption = currentOptions.get(i);
                        if (dynamicOption.getOptionId() == selectedId) {
                            field.setSelectionIndex(dynamicOption.getIndex());
                            field.setStringValue(dynamicOption.getText());
                            break;
                        }
                    }
                } else {
                    if (selectedItem >= 0 && selectedItem <= currentOptions.size()) {
                        // A null option stores index 0 and an empty string.
                        field.setSelectionIndex(option != null ? option.getIndex() : 0);
                        field.setStringValue(option != null ? option.getText() : "");
                    }
                }
                // show hide gauge level type component
                if(field.getInternalTagName()!=null && field.getInternalTagName().equals("gaugeType")){
                    // For the gaugeType field, each change toggles the gauge component and then
                    // recomputes the correction factor, gross barrels and BPI, in that order.
                    showHideGaugeTypeComponent();
                    populateCorrectionFactor();
                    computeGrossBarrels();
                    displayBPI();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (field.getCauses() != null && (selectedItem >= 0 && selectedItem <= currentOptions.size())) {
                int optionId = option != null ? option.getId() : 0;
                for (DynamicCause cause : field.getCauses()) {
                    // Initialization and completion causes are not evaluated on selection.
                    if (cause.getType() != DynamicCauseType.INITIALIZATION && cause.getType() != DynamicCauseType.COMPLETION) {
                        currentCauseStatus = cause.isConditionMet();
                        if (cause.isEffectTriggered(optionId)) {
                            if (!Utils.isListEmpty(cause.getEffects())) {
                                for (DynamicEffect effect : cause.getEffects()) {
                                    // Keyed by the affected field's id, so a later effect on the
                                    // same field replaces the earlier one. buildDropDownView reads
                                    // this map to narrow that field's options.
                                    effectedDynamicfields.put(effect.getAffectedFieldId(), effect);
                                    methods.runLocalEffect(effect, formId, formIndex);
                                    assignLocalCauseEffect = true;
                                }
                            }
                        }
                        // If nothing was triggered and this field is not itself the target of a
                        // recorded effect, every recorded effect for all fields is dropped and
                        // this cause's target fields are refreshed.
                        if (!assignLocalCauseEffect && !effectedDynamicfields.containsKey(field.getId())) {
                            for (DynamicEffect effect : cause.getEffects()) {
                                effectedDynamicfields = new HashMap<>();
                                methods.refreshEffectedFields(effect, formId, formIndex);
                            }
                        }
                    }
                }
            }
            dropDownChanged = true;
        });
        // set selected Options
        List<DynamicOption> options1 = spinner.getItems();
        boolean hasSelection = false;
        int backEndSelectionIndex = 0;
        if (!Utils.isStringEmpty(field.getStringValue()) && options1 != null) {
            for (int i = 0; i < options1.size(); i++) {
                DynamicOption dynamicOption = options1.get(i);
                // The saved value is matched on trimmed text, ignoring case with Locale.ROOT so
                // the match does not depend on the device language. The first match wins.
                if (dynamicOption.getText().trim().toUpperCase(Locale.ROOT).equals(field.getStringValue().trim().toUpperCase(Locale.ROOT))) {
                    hasSelection = true;
                    backEndSelectionIndex = i;
                    break;
                }
            }
        }
        // if it is pickup and dropdown is gauge type and has no default gauge type
        boolean hasDefaultGaugeType = false;
        if (isPickUp && field.getInternalTagName() != null && field.getInternalTagName().equals("gaugeType") && pickUp.getDefaultGaugeType() == null) {
            hasDefaultGaugeType = true;
        }
        // dropdown has a tag other than gauge type
        boolean hasTag = false;
        if( field.getInternalTagName() != null && !field.getInternalTagName().equals("gaugeType")){
            hasTag = true;
        }
        // Order of choice: a saved value wins; then the field default, for tagged fields other
        // than gaugeType, or for gaugeType on a pickup whose pickUp has no default gauge type;
        // otherwise position 0.
        if (hasSelection) {
            spinner.setSelection(backEndSelectionIndex);
        } else if (field.getDefaultStringValue() != null && (hasTag || hasDefaultGaugeType)) {
            setSpinnerDefaultSelection(field, spinner, false, backEndSelectionIndex, options1);
        } else {
            spinner.setSelection(0);
        }
        if (field.getInternalTagName() != null && field.getInternalTagName().equals("gaugeType")) {
            // Kept in gaugeTypeSpinner; touches on it set isSpinnerTouched.
            gaugeTypeSpinner = spinner;
            //Dialog Clicks
            spinner.setOnTouchListener((view, motionEvent) -> {
                // Returning false lets the spinner still handle the touch itself.
                isSpinnerTouched = true;
                return false;
            });
        }
        return spinner;
    }

	/**
	 * A matching default overrides the incoming found/index. If nothing matches, the caller's
	 * index is used only when found was passed as true; otherwise position 0 is selected,
	 * including when the default is null.
	 */
	private void setSpinnerDefaultSelection(DynamicField field, SearchableSpinner spinner, boolean found, int index, List<DynamicOption> optionsList) {
        for (int i = 0; i < optionsList.size(); i++) {
            if (optionsList.get(i).getText().equals(field.getDefaultStringValue())) {
                found = true;
                index = i;
                break;
            }
        }
        if (found) {
            spinner.setSelection(index);
        } else {
            spinner.setSelection(0);
        }
    }

	/**
	 * A null active option list yields an empty vertical layout. Each option's id becomes its
	 * checkbox's view id, which the listener uses to find the option again.
	 */
	private View buildCheckBoxView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex, final int requestCode) {
		LinearLayout checkOptionBtnLayout = new LinearLayout(this);
		checkOptionBtnLayout.setOrientation(LinearLayout.VERTICAL);
		if (field.getActiveOptions() == null) {
			return checkOptionBtnLayout;
		}
		for (final DynamicOption option : field.getActiveOptions()) {
			final CheckBox optionBtn = new CheckBox(this);
			optionBtn.setText(option.getOptionName());
			optionBtn.setTextColor(getResources().getColor(R.color.Black));
			optionBtn.setId(option.getOptionId());
			optionBtn.setChecked(option.isSelected());

			// A true value from getIsEnabledForLayoutTablet disables the boxes.
			optionBtn.setEnabled(!field.getIsEnabledForLayoutTablet());

			// apply the default unless the user has already changed a box
			if ((!checkBoxChanged) && (field.getDefaultStringValue() != null) && (field.getDefaultStringValue().equals(option.getOptionName()))) {
				optionBtn.setChecked(true);
			}
			optionBtn.setGravity(Gravity.CENTER_VERTICAL);
			optionBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

					for (DynamicOption opt : field.getActiveOptions()) {
						if (opt.getOptionId() == compoundButton.getId()) {
							opt.setSelected(isChecked);
						}
					}
					checkBoxChanged = true;
					try {
						// The stored value is the selected names joined with ", " in option order,
						// e.g. "A, B". It is an empty string when nothing is selected.
						String newValue = "";
						for (DynamicOption opt : field.getActiveOptions()) {
							if (opt.isSelected()) {
								newValue += (newValue.length() > 0) ? ", " : "";
								newValue += opt.getOptionName();
							}
						}
						field.setStringValue(newValue);
					} catch (Exception e) {
						e.printStackTrace();
					}

					// causeEffectMethods
					if (!Utils.isListEmpty(field.getCauses())) {
						for (DynamicOption opt : field.getActiveOptions()) {
							if (opt.isSelected()) {
								for (DynamicCause cause : field.getCauses()) {
									if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
										// The flag holds the condition as it stood before this
										// change. When several causes are checked, the last one
										// wins.
										currentCauseStatus = cause.isConditionMet();
										if (cause.isEffectTriggered(opt.getOptionId())) {
											if (!Utils.isListEmpty(cause.getEffects())) {
												for (DynamicEffect effect : cause.getEffects()) {
													methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
												}
											}
										}
									}
								}
							}
						}
					}


					// These tag handlers run after the model and effects are updated, so they see
					// the new selection.
					if ((null != field.getInternalTagName()) && (field.getInternalTagName().equals("unlockFields"))) {
						unlockFieldsOnTrailer(isChecked, true);
					} else if ((null != field.getInternalTagName()) && (field.getInternalTagName().equals("tankInProduction"))) {
						tankInProductionChecked(isChecked);
					}

					checkBoxChanged = true;
				}
			});
			checkOptionBtnLayout.addView(optionBtn);
		}
		return checkOptionBtnLayout;
	}

	/**
	 * Button ids are the positions 0..n-1 in the active option list, so the checked id indexes
	 * that list. A preselected option also sets the field's string value at build time.
	 */
	private View buildRadioView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {
		RadioGroup radioGroup = new RadioGroup(this);
		int i = 0;
		for (DynamicOption option : field.getActiveOptions()) {
			RadioButton rdoButton = new RadioButton(this);
			rdoButton.setText(option.getOptionName());
			rdoButton.setId(i++);

			rdoButton.setEnabled(!field.getIsEnabledForLayoutTablet());

			rdoButton.setTextColor(getResources().getColor(R.color.Black));
			rdoButton.setChecked(option.isSelected());
			if (option.isSelected()) {
				field.setStringValue(option.getOptionName());
			}
			radioGroup.addView(rdoButton);
		}

		((RadioGroup) radioGroup).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// All options are cleared first so only one stays selected.
				for (DynamicOption option : field.getActiveOptions()) {
					option.setSelected(false);
				}
				// An id above the option count is reduced by the count, e.g. 7 with 3 options
				// gives 4, then 1.
				while (checkedId > (field.getActiveOptions().size())) {
					checkedId -= field.getActiveOptions().size();
				}
				DynamicOption option = field.getActiveOptions().get(checkedId);
				if (checkedId < field.getActiveOptions().size() && checkedId >= 0) {
					option.setSelected(true);
					field.setSelectionIndex(option.getOptionIndex());
				}
				field.getCauses();
				// The selection index comes from the option's own index, not from its position in
				// the list.
				if (checkedId >= 0 && checkedId < field.getActiveOptions().size()) {
					option.setSelected(true);
					field.setSelectionIndex(option.getOptionIndex());
					field.setStringValue(option.getOptionName());
				} else {
					System.out.println("MORGAN TEST CHECKED ID IS " + checkedId);
				}
				radioButtonChanged = true;
			}
		});

		return radioGroup;
	}

	/**
	 * An existing value is kept. Otherwise the default is shown and also copied into the model, so
	 * it is stored even if the user never types.
	 */
	private View buildTextView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {
		EditTextAdvancedComponent customEdit = new EditTextAdvancedComponent(this, field);
		EditTextAdvanced editText = customEdit.getEditTextAdvanced();
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		// keep a value that has already been set, otherwise use the default
		if (!Utils.isStringEmpty(field.getStringValue())) {
			editText.setText(field.getStringValue());
		} else if (!Utils.isStringEmpty(field.getDefaultStringValue())) {
			editText.setText(field.getDefaultStringValue());
			field.setStringValue(field.getDefaultStringValue());
		}
		// The view is single-line only when exactly one line is configured.
		editText.setSingleLine(field.getNumberOfLines() == 1);
		editText.setHint(field.getHint());
		editText.setTextColor(Color.parseColor("#000000"));
		if (field.getMaxChar() > 0) {
			editText.setMaxChars(field.getMaxChar());
		}
		if (field.getMinChar() > 0) {
			editText.setMinChars(field.getMinChar());
		}
		if (field.getMaxChar() > 0) {
			editText.setMaxChars(field.getMaxChar());
		}
		if (field.getNumberOfLines() > 1) {
			editText.setGravity(Gravity.TOP);
			editText.setMaxLines(field.getNumberOfLines());
			editText.setLines(field.getNumberOfLines());
		}
		// Receipt text is forced to upper case and copied into the ticket's receipt number on
		// every change.
		if (field.getType() == DynamicFieldType.CUSTOM_RECEIPT) {
			editText.setFilters(new InputFilter[] { new InputFilter.AllCaps() });
		}
		editText.setRequired(field.isRequired());
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The model is updated before causes are checked, so effects see the new text.
				field.setStringValue(String.valueOf(s));
				if (field.getType() == DynamicFieldType.CUSTOM_RECEIPT) {
					dynamicTicketObj.setReceiptNumber(String.valueOf(s));
				}
				// Typing exactly "lol" into the sealOffNo field fills in test values.
				if ((null != field.getInternalTagName()) && (field.getInternalTagName().equals("sealOffNo"))) {
					if (String.valueOf(s).equals("lol")) {
						populateTestValues();
					}
				}

				// causeEffectMethods
				if (field.getCauses() != null) {
					for (DynamicCause cause : field.getCauses()) {
						if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
							currentCauseStatus = cause.isConditionMet();
							if (cause.isEffectTriggered(String.valueOf(s))) {
								if (!Utils.isListEmpty(cause.getEffects())) {
									for (DynamicEffect effect : cause.getEffects()) {
										methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
									}
								}
							}
						}
					}
				}
				textChanged = true;
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		customEdit.setEnabled(!field.getIsEnabledForLayoutTablet());
		customEdit.setEditTextAdvanced(editText);
		return customEdit;
	}

	private View buildNumericView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {
		EditTextAdvancedComponent customEdit = new EditTextAdvancedComponent(this, field);
		EditTextAdvanced editText = customEdit.getEditTextAdvanced();
		// Losing focus on a meter, CF or bsnw field recomputes gross barrels. Temperature and
		// gravity fields recompute corrected gravity first, then gross barrels.
		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					if (null != field.getInternalTagName()) {
						if ((field.getInternalTagName().equals("CF")) || (field.getInternalTagName().equals("startMeter"))
								|| (field.getInternalTagName().equals("endMeter")) || (field.getInternalTagName().equals("bsnw"))) {
							computeGrossBarrels();
						} else if ((field.getInternalTagName().equals("observedTemp")) || (field.getInternalTagName().equals("observedGravity"))) {
							computeCorrectedGravity();
							computeGrossBarrels();
						}
					}
				}
			}
		});

		if (null != field.getInternalTagName()) {
			if (field.getInternalTagName().equals("startMeter")) {
				startMeterTxtInput = editText;
				// Returning true consumes every editor action, not only Next. Next moves focus to
				// the end meter only if it exists and is enabled.
				startMeterTxtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_NEXT) {
							// move focus to the end meter field
							if(null != endMeterTxtInput){
								if (endMeterTxtInput.isEnabled()) endMeterTxtInput.requestFocus();
							}
						}
						return true;
					}
				});
			} else if (field.getInternalTagName().equals("endMeter")) {
				endMeterTxtInput = editText;
			}
		}

		int decimals = field.getNumberOfDecimals();
		// CF fields and fields without a tag are never formatted. The English locale gives a '.'
		// separator, which Double.valueOf parses back, and grouping is off. With 2 decimals,
		// 1234.5 shows as "1234.50".
		if ((decimals > 0) && (null != field.getInternalTagName()) && (!field.getInternalTagName().equals("CF"))) {
			editText.setMaxDecimals(decimals);
			NumberFormat nf = NumberFormat.getInstance(new Locale("en", "EN"));
			nf.setMinimumFractionDigits(decimals);
			nf.setGroupingUsed(false);
			// show a value that is already set
			if (field.getNumValue() != null) {
				Number num = field.getNumValue();
				field.setStringValue(nf.format(num));
				editText.setText(nf.format(num));
			}
		}



		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					if ((s != null) && (!Utils.isStringEmpty(String.valueOf(s)))) {
						// With decimals, a lone "." stores 0.
						if (field.getNumberOfDecimals() > 0) {
							if (s.toString().equals("") || s.toString().equals(".")) {
								field.setNumValue(0);
							} else {
								field.setNumValue(Double.valueOf(String.valueOf(s)));
							}
							numericChanged = true;
						} else {
							// Integer parsing is used only below 10 characters without a '.', so
							// the value fits an int (at most 999999999). "1234567890" is stored as
							// a Double. A lone "-" throws and is caught below.
							if (String.valueOf(s).length() < 10 && String.valueOf(s).indexOf('.') < 0) {
								field.setNumValue(Integer.valueOf(String.valueOf(s)));
							} else {
								field.setNumValue(Double.valueOf(String.valueOf(s)));
							}
							numericChanged = true;
						}
					} else {
						// Empty text stores the field's default number.
						field.setNumValue(field.getDefaultNumValue());
					}
					// causeEffectMethods
					if (field.getCauses() != null) {
						System.out.println("CAUSEEFFECT causes is NOT null");
						for (DynamicCause cause : field.getCauses()) {
							if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
								currentCauseStatus = cause.isConditionMet();
								// The text is parsed again here. For empty text parseDouble
								// throws, so no cause is evaluated and no condition flag changes.
								// Unlike text and checkbox fields, each checked cause records
								// whether it met its condition.
								if (cause.isEffectTriggered(Double.valueOf(Double.parseDouble(String.valueOf(s))))
										&& !Utils.isListEmpty(cause.getEffects())) {
									cause.setConditionMet(true);
									for (DynamicEffect effect : cause.getEffects()) {
										methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
									}
								} else {
									cause.setConditionMet(false);
								}
							}
						}
					} else {
						System.out.println("CAUSEEFFECT causes IS null");
					}
				} catch (Exception e) {
					if (s != null) {
						System.out.println("Error processing dynamic num value: " + s);
					}
					e.printStackTrace();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// getMinValue must be non-null. Signed input is enabled only for a negative minimum, and
		// setInputType replaces the previous input type.
		if (field.getMinValue().intValue() < 0) {
			editText.setMinValue(field.getMinValue().doubleValue());
			editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
		}
		return customEdit;
	}

	/**
	 * Adds two causes, CHANGE and INITIALIZATION, each with a SET_VALUE effect on this calculation
	 * field. They go on every DYNAMIC input in the calculation list, or on the instructor field
	 * when the list is empty. Inputs that cannot be found are skipped. Each call adds new causes,
	 * so repeated calls stack them.
	 */
	private void setupCalculationFieldListeners(DynamicField calculationField, int dependencyFormIdNum, int dependencyIndex) {
		// loop twice to give the field a cause if value changes and the
		// other if to initialize
		for (int k = 0; k < 2; k++) {
			DynamicCause onChangeCause = k == 0 ? new DynamicCause(DynamicCauseType.CHANGE, null) : null;
			DynamicCause onInitCause = k == 1 ? new DynamicCause(DynamicCauseType.INITIALIZATION, null) : null;
			DynamicCause causeObj = onChangeCause != null ? onChangeCause : onInitCause;
			DynamicEffect effect = new DynamicEffect(calculationField.getId(), EffectType.SET_VALUE, dependencyFormIdNum,
					dependencyIndex);
			causeObj.addEffect(effect);

			if (!Utils.isListEmpty(calculationField.getCalculationList())) {
				for (SimpleField internal : calculationField.getCalculationList()) {
					if (internal.getFieldType() == FieldType.DYNAMIC) {
						DynamicField tempField = getFieldIncludingDependency(internal.getId(), dependencyFormIdNum, dependencyIndex);
						if (tempField != null) {
							tempField.addCause(causeObj);
						}
					}
				}
			} else if (calculationField.getInstructorField() != null) {
				DynamicField tempField = getFieldIncludingDependency(calculationField.getInstructorField().getId(), dependencyFormIdNum, dependencyIndex);
				if (tempField != null) {
					tempField.addCause(causeObj);
				}
			}
		}
	}

	private View buildCalculationView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {

		EditTextAdvancedComponent customEdit = new EditTextAdvancedComponent(this, field);
		EditTextAdvanced editText = customEdit.getEditTextAdvanced();

		// The field is read-only; its value is only ever set through effects.
		editText.setEnabled(false);
		editText.setTextColor(getResources().getColor(R.color.Black));

		int decimals = 0;
		if (field.getType() == DynamicFieldType.INVENTORY) {
			// INVENTORY fields take their decimals from the instructor field, which must be
			// non-null.
			decimals = field.getInstructorField().getNumberOfDecimals();
		} else {
			decimals = field.getNumberOfDecimals();
		}

		if (decimals > 0) {
			editText.setMaxDecimals(decimals);
			// This uses the device's default locale with grouping on, unlike the numeric view.
			NumberFormat nf = NumberFormat.getInstance();
			nf.setMinimumFractionDigits(decimals);
			// show a value that is already set
			if (field.getNumValue() != null) {
				Number num = field.getNumValue();
				field.setStringValue(nf.format(num));
				editText.setText(nf.format(num));
			}
		}

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				try {
					// causeEffectMethods
					if ((s != null) && (!Utils.isStringEmpty(String.valueOf(s))) && (field.getCauses() != null)) {
						System.out.println("CAUSEEFFECT causes is NOT null");
						for (DynamicCause cause : field.getCauses()) {
							if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
								currentCauseStatus = cause.isConditionMet();
								if (cause.isEffectTriggered(Double.valueOf(Double.parseDouble(String.valueOf(s))))) {
									if (!Utils.isListEmpty(cause.getEffects())) {
										for (DynamicEffect effect : cause.getEffects()) {
											System.out.println("NEWEFFECTTEST3 " + field.getFieldName() + " IS CALLING AN EFFECT");
											methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
										}
									}
								}
							}
						}
					} else {
						System.out.println("CAUSEEFFECT causes IS null");
					}
				} catch (Exception e) {
					if (s != null) {
						System.out.println("Error processing dynamic num value: " + s);
					}
					e.printStackTrace();
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// This returns the inner edit text, not the wrapping component.
		return editText;
	}

	private View buildFeetInchView(final DynamicField field, final int dependencyFormIdNum, final int dependencyIndex) {
		FeetInchQuarterComponent feetInchQuarterComponent = new FeetInchQuarterComponent(this, field);

		// The component is disabled when the layout flag is set or the ticket is a reject.
		feetInchQuarterComponent.setEnabled((field.getIsEnabledForLayoutTablet() == false) && (isReject == false));

		feetInchQuarterComponent.setCustomEventListener((forward, value) -> {
			if (null != field.getInternalTagName()) {
				// When the field has a tag, commodityLoad must be non-null. Gross barrels and
				// focus moves apply only to pickups of crude, or when needGrossBarrelsCalculation
				// is set.
				if (((commodityLoad.getIsCrude() == true) || (needGrossBarrelsCalculation == true)) && isPickUp) {
					computeGrossBarrels();
					if (forward == true) {
						if (field.getInternalTagName().equals("topGauge")) {
							// When the bottom gauge is disabled, focus skips to the bottom height.
							if (bottomGauge.isEnabled()) bottomGauge.requestFocus();
							else bottomHeight.requestFocus();
						} else if (field.getInternalTagName().equals("bottomGauge")) {
							if (bottomHeight != null)
							{
								if (bottomHeight.isEnabled()) bottomHeight.requestFocus();
							}
						} else if (field.getInternalTagName().equals("bottomHeight")) {
							requestFocus(topTemp);
						}

					}
				}
			}

			// this happens in watchers in every TextBox and checkbox...
			if (field.getCauses() != null) {
				for (DynamicCause cause : field.getCauses()) {
					if ((cause.getType() != DynamicCauseType.INITIALIZATION) && (cause.getType() != DynamicCauseType.COMPLETION)) {
						currentCauseStatus = cause.isConditionMet();
						if (cause.isEffectTriggered(Double.valueOf(feetInchQuarterComponent.getCurrentValue()))
								&& !Utils.isListEmpty(cause.getEffects())) {
							cause.setConditionMet(true);
							for (DynamicEffect effect : cause.getEffects()) {
								methods.runLocalEffect(effect, dependencyFormIdNum, dependencyIndex);
							}
						} else {
							cause.setConditionMet(false);
						}
					}
				}
			}
			// This runs on every change, after causes, whatever the tag or commodity.
			updateGrossBarrels(field, value);
		});
		return feetInchQuarterComponent;
	}

    /**
     * Updates the Gross Barrels field based on the edit text of any of the
     * gauge views.
     */
    private void updateGrossBarrels(DynamicField dynamicField, double currentInchesOfReading) {
        // Only fields tagged "topGauge" or "bottomGauge" update a barrel view, and only when a
        // tank spinner exists.
        String internalTagName = dynamicField.getInternalTagName();
        if(tankSpinner != null && internalTagName != null) {
            Tank tankObj = tankSpinner.getSelectedItem();
            if(internalTagName.equals("topGauge")) {
                updateGrossBarrelsByFeetInchChange(currentInchesOfReading, tankObj, "customTopGaugeGrossBarrel");
            }
            else if(internalTagName.equals("bottomGauge")) {
                updateGrossBarrelsByFeetInchChange(currentInchesOfReading, tankObj, "customBottomGaugeGrossBarrel");
            }
        }
    }

    /**
     * Updates the gross barrels if
     * the gauge reading is changed
     */
    private void updateGrossBarrelsByFeetInchChange(double currentInchesOfReading, Tank tankObj,String tagName){
        GrossBarrelsBblView grossBarrelsBblView= (GrossBarrelsBblView)getViewByTag(tagName);
        // A screen without the tagged barrel view is skipped.
        if (grossBarrelsBblView != null)
            grossBarrelsBblView.computeValue(currentInchesOfReading, tankObj);
    }

    /**
     * Used for setting the right sequence numbers
     */
    protected void updateOptionsSequenceNumber(DynamicTicket dynamicTicket){
        // Only active options of check box fields receive the ticket's sequence number. A ticket
        // with no values is left unchanged.
        ArrayList<DynamicField> dynamicValues = dynamicTicket.getDynamicValues();
        if (Utils.isListEmpty(dynamicValues)) {
            return;
        }
        for(DynamicField fieldObj : dynamicValues){
            if (fieldObj.getType() == DynamicFieldType.CHECK_BOX && !Utils.isListEmpty(fieldObj.getActiveOptions()))
            {
                for (DynamicOption option : fieldObj.getActiveOptions())
                {
                    option.setSequenceNumber(dynamicTicket.getSequenceNumber());
                }
            }
        }
    }

    /**
     * Update Gross barrels based the gauge in the current Tank
     */
    private void updateGrossBarrelsGaugeOnTank(Tank tankObj){
        // A missing gauge counts as 0 inches. Both barrel views are recomputed for the newly
        // chosen tank.
        double currentInchesOnTopGauge = 0;double currentInchesOnBottomGauge = 0;
        //Handle for Initial input of Top/Bottom Gauge
        if (topGauge != null) {
            currentInchesOnTopGauge = (topGauge.getCurrentValue());
        }

        if(bottomGauge != null)
        {
            currentInchesOnBottomGauge = bottomGauge.getCurrentValue();
        }
        updateGrossBarrelsByFeetInchChange(currentInchesOnTopGauge, tankObj, "customTopGaugeGrossBarrel");
        updateGrossBarrelsByFeetInchChange(currentInchesOnBottomGauge, tankObj, "customBottomGaugeGrossBarrel");
    }

    private View buildTimePickerView(final DynamicField dField, final int formId, final int index){
        TimeTicker timeTickerView = new TimeTicker(this);
        // The view is enabled exactly when getIsEnabledForLayoutTablet returns false.
        timeTickerView.setEnabled(!dField.getIsEnabledForLayoutTablet());

        // The default is applied only when a default exists and the current numeric value is
        // null or zero.
        if (dField.getDefaultNumValue() != null && (dField.getNumValue() == null || dField.getNumValue().intValue() == 0))
        {
            dField.setNumValue(dField.getDefaultNumValue());
            timeTickerView.setTimeWithMinutes(dField.getDefaultNumValue().intValue());
        }
        else if (dField.getNumValue() != null)
        {
            timeTickerView.setTimeWithMinutes(dField.getNumValue().intValue());
        }

        timeTickerView.addTextChangedListener(
                new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        dField.setStringValue(String.valueOf(s));
                        //Run the effects of the causes triggered by the new value
                        if(dField.getCauses() != null) {
                            for(DynamicCause cause: dField.getCauses()) {
                                // Initialization and completion causes never run on edits.
                                if (cause.getType() != DynamicCauseType.INITIALIZATION && cause.getType() != DynamicCauseType.COMPLETION)
                                {
                                    // The shared status is stored from isConditionMet before
                                    // isEffectTriggered sees the new text.
                                    currentCauseStatus = cause.isConditionMet();
                                    if(cause.isEffectTriggered(String.valueOf(s)))
                                    {
                                        //Effect has triggered
                                        if(!Utils.isListEmpty(cause.getEffects())) {
                                            for(DynamicEffect effect: cause.getEffects()) {
                                                methods.runLocalEffect(effect, formId, index);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Any edit marks time tickers as changed, so later load copies no longer
                        // overwrite them.
                        timeTickerChanged = true;
                    }
                    @Override
                    public void afterTextChanged(Editable s) {}
                }
        );

        return timeTickerView;
    }

    private View buildDateTimeView(final DynamicField dField, final View view, final int formId, final int index){
        CalendarAdvanced dateEditText =  new CalendarAdvanced(this,dField.getIncludeDate(),dField.getIncludeTime());
        dateEditText.setEnabled(!dField.getIsEnabledForLayoutTablet());
        dateEditText.setFormat(dField.getFormat());

        // If the flag is set and no date is stored, required fields start at the current time.
        // Seal times also write the picker's value back at once, so they hold a value even without
        // an edit.
        if (dField.getIsEnabledForLayoutTablet() && dField.getDateTime() == null) {
            if (dField.isRequired())
                dateEditText.setDateTime(new DateTime().setNow());

            if (dField.getInternalTagName() != null && (dField.getInternalTagName().equals("sealOffTime") || dField.getInternalTagName().equals("sealOnTime"))) {
                dField.setDateTime(dateEditText.getDateTimeCrude());
            }
        } else if (dField.getDateTime() != null) {
            dateEditText.setDateTime(dField.getDateTime());
        }

        dateEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (dField.getInternalTagName() != null && (dField.getInternalTagName().equals("sealOffTime") || dField.getInternalTagName().equals("sealOnTime"))) {
                    // Seal times are read through fieldViews and then move focus. Seal-off goes to
                    // the seal-on number and clicks it, and seal-on goes to the odometer, so both
                    // of those views must be set.
                    dField.setDateTime(((CalendarAdvanced) fieldViews.get(dField.getId())).getDateTimeCrude());
                    if (dField.getInternalTagName().equals("sealOffTime")) {
                        requestFocus(sealOnNo);
                        sealOnNo.performClick();
                    } else {
                        requestFocus(odometerInput);
                    }

                } else {
                    // Without an explicit view, the picker is looked up first in fieldViews and
                    // then in the dependency map by form id and form index.
                    if(view == null){
                        View currentFieldView = fieldViews.get(dField.getId()); if(currentFieldView != null) {
                            dField.setDateTime(((CalendarAdvanced) currentFieldView).getDateTime());
                        } else {
                            if (!Utils.isMapEmpty(dependencyFieldMap)) {
                                ArrayList<HashMap<Integer, View>> dependencyFields = dependencyFieldMap.get(formId);
                                if (!Utils.isListEmpty(dependencyFields)) {
                                    // The index must be within the form's list of dependency
                                    // views.
                                    HashMap<Integer, View> dependencyViews = dependencyFields.get(index);
                                    currentFieldView = dependencyViews.get(dField.getId());
                                    if (currentFieldView != null) {
                                        dField.setDateTime(((CalendarAdvanced) currentFieldView).getDateTime());
                                    }
                                }
                            }
                        }
                    }else{
                        dField.setDateTime(((CalendarAdvanced) view).getDateTime());
                    }
                }
                // The new value is shown in a toast only in alpha builds.
                if (Login.isAlpha) showToast("(alpha) - new datetime is " + dField.getDateTime());
                dateTimeChanged = true;
            }
        });
        return dateEditText;
    }

    /**
     * Copies the values of the matching field of the current {@code ScheduleLocation} into the
     * given field, unless that kind of value has already been changed on this screen.
     * The cases are the ordinals of the field's {@code DynamicFieldType}.
     */
    private void setDefaultDynamicValuesFromLoad(DynamicField field) {
        //value from load
        for (DynamicField loadDField : scheduleLocation.getDynamicFields()) {
            if (field.getId() == loadDField.getId()) {
                int itemPosition = 0;
                // This keeps the load's selection index. Zero and unset both give position 0.
                if (loadDField.getSelectionIndex() != 0)
                    itemPosition = loadDField.getSelectionIndex();

                // The cases are the declaration positions of DynamicFieldType constants, so
                // adding, removing or reordering constants in that enum changes which branch a
                // field type takes.
                switch (field.getType().ordinal()) {
                    case 13:
                        // This branch has no change flag, so the load's number always overwrites
                        // the field.
                        field.setNumValue(loadDField.getNumValue());
                        break;
                    case 5:
                        // The load's selection is copied only when the field has no string yet.
                        if (Utils.isStringEmpty(field.getStringValue())) {
                            field.setSelectionIndex(itemPosition);
                            field.setStringValue(loadDField.getStringValue());
                        }
                        break;
                    case 0:
                        // This takes the value shown in the on-screen picker, looked up by the
                        // shared field id, not the load's stored date.
                        if (!this.dateTimeChanged) {
                            View dateTimeView = fieldViews.get(loadDField.getId());
                            if (dateTimeView instanceof CalendarAdvanced) {
                                field.setDateTime(((CalendarAdvanced) dateTimeView).getDateTime());
                            }
                        }
                        break;
                    case 6:
                        if(!timeTickerChanged)
                        {
                            if (loadDField.getNumValue()!= null && loadDField.getNumValue().intValue() != 0){
                                field.setNumValue(loadDField.getNumValue());
                                // This casts the class field view, not a parameter of this method,
                                // and only when that field holds a time ticker.
                                if (view instanceof TimeTicker) {
                                    TimeTicker timeTickerView = (TimeTicker) view;
                                    timeTickerView.setTimeWithMinutes(loadDField.getNumValue().intValue());
                                }
                            }
                            // The string is written even when no minutes were set. A null load
                            // value becomes the text "null".
                            field.setStringValue(String.valueOf(loadDField.getNumValue()));
                        }
                        break;
                    case 1:
                        if (!numericChanged) field.setNumValue(loadDField.getNumValue());
                        break;
                    case 2:
                    case 10:
                        if(!textChanged) field.setStringValue(loadDField.getStringValue());
                        break;
                    case 3:
                        if(!radioButtonChanged) {
                            int radioIndex = itemPosition;
                            field.setSelectionIndex(radioIndex);
                            field.setStringValue(loadDField.getStringValue());
                            List<DynamicOption> fieldOptions = field.getActiveOptions();
                            boolean radioFound = false;
                            for (DynamicOption option : fieldOptions) {
                                if (option.getOptionIndex() == radioIndex) {
                                    option.setSelected(true);
                                    radioFound = true;
                                    break;
                                }
                            }
                            //set the default item zero selected;
                            if (!radioFound) fieldOptions.get(0).setSelected(true);
                        }
                        break;
                    case 4:
                        if(!checkBoxChanged) {
                            String value = "";
                            // Selected option names are joined with ", ". For example, "Oil" and
                            // "Water" selected gives "Oil, Water". Selection states are copied to
                            // the current options by option id.
                            for (DynamicOption op : loadDField.getActiveOptions()) {
                                if (op.isSelected()) {
                                    if (value.length() > 0) value += ", ";
                                    value += op.getOptionName();
                                }
                                //option value transfer
                                for (DynamicOption currentOp : field.getActiveOptions()) {
                                    if (currentOp.getOptionId() == op.getOptionId()) {
                                        currentOp.setSelected(op.isSelected());
                                    }
                                }
                            }
                            field.setStringValue(value);
                        }
                        break;
                    case 18:
                        ArrayList<ArrayList<DynamicField>> originalDependencyFieldList = loadDField.getInnerDynamicFieldList();
                        if(!Utils.isListEmpty(originalDependencyFieldList))
                        {
                            ArrayList<ArrayList<DynamicField>> currentInnerDependencyFieldList = field.getInnerDynamicFieldList();
                            if(Utils.isListEmpty(currentInnerDependencyFieldList))
                            {
                                // When the field has no inner groups, it takes the load's groups
                                // as they are.
                                field.setInnerDynamicFieldList(originalDependencyFieldList);
                                field.setShowDependencyFields(true);
                            }else
                            {
                                for(ArrayList<DynamicField> oriInnerDependencyFields : originalDependencyFieldList)
                                {
                                    //do the merge if field is found in existing list, otherwise adding a new field to the current list
                                    boolean needToMergeToCurrentField = false;
                                    for(DynamicField oriDependencyField : oriInnerDependencyFields)
                                    {
                                        // The flag is overwritten on every pass, so only the last
                                        // field of a group decides whether the whole group gets
                                        // appended. Fields before it that matched are still
                                        // merged.
                                        needToMergeToCurrentField = mergeDynamicField(oriDependencyField,currentInnerDependencyFieldList);
                                    }
                                    if(!needToMergeToCurrentField)
                                    {
                                        currentInnerDependencyFieldList.add(oriInnerDependencyFields);
                                    }
                                }
                                field.setInnerDynamicFieldList(currentInnerDependencyFieldList);
                                field.setShowDependencyFields(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Only the first load field with the same id is used.
                break;
            }
        }
    }

    private boolean mergeDynamicField(DynamicField oriDependencyField, ArrayList<ArrayList<DynamicField>> currentInnerDependencyFieldList)
    {
        for(ArrayList<DynamicField> currentInnerDependencyFields : currentInnerDependencyFieldList)
        {
            for(DynamicField currentDependencyField : currentInnerDependencyFields)
            {
                if(oriDependencyField.getId() == currentDependencyField.getId())
                {
                    // The load's values are copied only while the current field still holds its
                    // default string and the load's string differs. Both string values must be
                    // non-null here, since equals is called on them.
                    if(currentDependencyField.getStringValue().equals(currentDependencyField.getDefaultStringValue())  && !oriDependencyField.getStringValue().equals(currentDependencyField.getStringValue()))
                    {
                        currentDependencyField.setStringValue(oriDependencyField.getStringValue());
                        currentDependencyField.setNumValue(oriDependencyField.getNumValue());
                        currentDependencyField.setSelectionIndex(oriDependencyField.getSelectionIndex());
                    }
                    // A matching id counts as merged even when no value is copied. The group is
                    // then not appended.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pickups allow up to 5 splits and drop-offs up to 2. For example, a drop-off with 3 splits
     * returns false.
     */
    private boolean validateSplitCount(){
        if (isPickUp && totalNumberOfSplits >= 6)
            return false;
        else return isPickUp || totalNumberOfSplits < 3;
    }

    /**
     * When saving an image, we just need to create a {@code Transaction} that will store
     * the name of the image url in the SQLite database.
     */
    protected void saveNewImages() {
        //If driverBitmapUsed = true, driver already submit the form in this session (when split screen or survey submission occur)
        //If driverBitmapUsed = false, driver have not submit the form for this session
        if(imageListNew == null){
            // The static lists are created on first save, so a save with no captured images still
            // works.
            imageListNew = new ArrayList<>();
        }
        if(imageListReceiptOnly == null){
            imageListReceiptOnly = new ArrayList<>();
        }
        //save other images
        int i=0;
        while ( i < imageListNew.size()){
            String url = imageListNew.get(i);
            // The pre-increment makes label indexes start at 1. If the type prints as
            // PICKUP_MEDIA, the second image is labelled "PICKUP MEDIA OTHER 2".
            createMediaTransaction(url, DocumentType.OTHER, ++i);
        }
        //save receipt only image
        int j=0;
        while ( j < imageListReceiptOnly.size()){
            String urlReceipt = imageListReceiptOnly.get(j);
            createMediaTransaction(urlReceipt, DocumentType.RECEIPT, ++j);
        }
        //Driver Bitmap saved has not been used
        if(!driverBitmapUsed) {
            // This uses the generated driver signature name with ".png" replaced by ".jpg".
            String driverBitmapStorageUri = Utils.generateDriverSignatureFileName().replace(".png", ".jpg");
            //media database part
            createMediaTransaction(driverBitmapStorageUri, DocumentType.driverSignature);
        }

        //if a witness signature exists
        if(witnessSignatureArea != null&&!witnessSignatureArea.isEmpty()){
            // The parts are joined with no separators: site id, site signature, then bill of
            // lading number. The load must be set.
            String witnessBitmapStorageUri = Welltrax.SIG_IMG_PATH + "Witness" + siteId + siteSignature +
                    load.getBillOfLadingNumber() + ".jpg";
            //media database part
            createMediaTransaction(witnessBitmapStorageUri, DocumentType.witnessSignature);
        }

        // The lists are static, so they are cleared after saving to keep the next save on any
        // screen from storing the same images again.
        imageListNew.clear();

        imageListReceiptOnly.clear();
    }

    private void createMediaTransaction(String url, DocumentType documentType, int index) {
        Transaction transactionObj = buildMediaTransaction(url, documentType, index);
        saveMediaTransaction(documentType, transactionObj);
    }

    private void createMediaTransaction(String url, DocumentType documentType) {
        Transaction transactionObj = buildMediaTransaction(url, documentType, 1);
        saveMediaTransaction(documentType, transactionObj);
    }

    private Transaction buildMediaTransaction(String url, DocumentType documentType, int index) {
        // The DAO is created on first use and reused for every later media transaction.
        if(databaseModify == null)
        {
            databaseModify = new DatabaseModifyDAO();
        }
        Transaction transaction = new Transaction();
        MediaFile mediaFile = new MediaFile();
        // The media file takes the schedule entry index, which is -1 until an entry is set.
        mediaFile.setIndex(ongoingScheduleEntryIndex);
        mediaFile.setDocumentType(documentType);
        mediaFile.setUrlList(new ArrayList<>());
        mediaFile.getUrlList().add(url);

        TransactionType transactionType = isPickUp ? TransactionType.PICKUP_MEDIA : TransactionType.DROPOFF_MEDIA;
        // Image labels use the transaction type with underscores turned into spaces, then the
        // document type and its 1-based index.
        if (documentType == DocumentType.RECEIPT || documentType == DocumentType.OTHER){
            mediaFile.setMediaFileLabelName(transactionType.toString().replace("_"," ")+" "+documentType.toString()+" "+index);
        }
        else if (documentType == DocumentType.driverSignature){
            mediaFile.setMediaFileLabelName("DRIVER SIGNATURE");
        }
        else if (documentType == DocumentType.witnessSignature){
            mediaFile.setMediaFileLabelName(transactionType.toString().replace("_"," ") + " WITNESS SIGNATURE");
        }

        Gson gson = new Gson();
        transaction.setData(gson.toJson(mediaFile));

        return transaction;
    }

    private void saveMediaTransaction(DocumentType documentType, Transaction transaction) {
        // The ticket's arrival time is used only when it exists. Otherwise the transaction keeps
        // whatever time it already has.
        if (dynamicTicketObj != null && dynamicTicketObj.getArrivalDateTime() != null)
        {
            transaction.setTransactionDateTime(dynamicTicketObj.getArrivalDateTime());
        }

        // Driver signatures always use DRIVER_SIGNATURE, whether the screen is a pickup or not.
        TransactionType transactionType = TransactionType.DRIVER_SIGNATURE;
        if(documentType != DocumentType.driverSignature)
        {
            transactionType = isPickUp ? TransactionType.PICKUP_MEDIA : TransactionType.DROPOFF_MEDIA;
        }

        transaction.setTransactionType(transactionType);
        transaction.setServerUrl(VolleyComnAPI.MEDIA_TRANSACTION_ENDPOINT);
        transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
        // The load must be set, because its id keys the stored media transaction.
        databaseModify.databaseInsertion(transaction, load.getId(),
                TransactionTableType.MEDIA, TransactionTableType.TRANSACTION,
                transactionType, 0);
    }

    /**
     * <p>
     *     This method is used to determine if any of the splits that were entered were rejected.
     * </p>
     * <p>
     *     The {@code isAllSplitsRejected} is a global value that this method will set.
     * </p>
     */
    protected boolean areAllSplitsRejected (boolean checkAllSplits) {
        // An empty ticket list leaves this true. With checkAllSplits false, the split at
        // currentSplitIndex is ignored. For example, tickets [accepted, rejected] with current
        // split 0 gives true.
        isAllSplitsRejected = true;
        int iterator = 0;
        for(DynamicTicket dynamicTicket : tickets){
            if(tickets.size() > 0){
                if(dynamicTicket.getIsAccepted()){
                    if(checkAllSplits || !(iterator == currentSplitIndex)){ //Check for all split or just current view
                        isAllSplitsRejected = false;
                    }
                }
            }
            iterator++;
        }
        return isAllSplitsRejected;
    }

    protected void displayAddTankDialog(Tank tankToEdit) {
        final View addTankDialog = LayoutInflater.from(this).inflate(R.layout.tankadddialog, null);
        addTankTitleTextView = addTankDialog.findViewById(R.id.textView_addTank_Title);
        tankNumberTxtInput = ((EditTextAdvanced) addTankDialog.findViewById(R.id.edittxt_addTank_tankNumber)).setComponentName("Tank Number");
        tankCapacityTxtInput = ((EditTextAdvanced) addTankDialog.findViewById(R.id.edittxt_addTank_tankCapacity)).setComponentName("Tank Capacity");
        tankHeightFtTxtInput = ((EditTextAdvanced) addTankDialog.findViewById(R.id.edittxt_addTank_heightFeet)).setComponentName("Tank height feet");
        tankHeightInTxtInput = ((EditTextAdvanced) addTankDialog.findViewById(R.id.edittxt_addTank_heightInch)).setComponentName("Tank height inch");
        etTankCf = addTankDialog.findViewById(R.id.et_cf);
        etTankCf.setComponentName(getString(R.string.correction_factor_label));
        etTankCf.setMaxDecimals(2);
        tankCapacityTxtInput.setMinValue(1.0);
        tankCapacityTxtInput.setMaxDecimals(4);
        tankCapacityTxtInput.setMaxValue(9999.9999);
        tankCapacityTxtInput.setOnFocusChangeListener(new AddTankFocusChange());
        tankHeightFtTxtInput.setOnFocusChangeListener(new AddTankFocusChange());
        tankHeightInTxtInput.setOnFocusChangeListener(new AddTankFocusChange());
        // Returns true for every action, so the editor never applies its default action handling.
        tankHeightInTxtInput.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_NEXT) {
                tankHeightInTxtInput.clearFocus();
                tankHeightQuarterInSpinner.showContextMenu();
                tankHeightQuarterInSpinner.requestFocus();
                tankHeightQuarterInSpinner.performClick();
            }
            return true;
        });

        tankHeightQuarterInSpinner = addTankDialog.findViewById(R.id.spinner_addTank_heightQuaterInch);
        tankHeightQuarterInSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // After a quarter-inch pick, focus and the keyboard move to the notes field and
                // BPI is refreshed.
                addTankreasonNotesTxtInput.requestFocus();
                inputMethodManager.showSoftInput(addTankreasonNotesTxtInput, InputMethodManager.SHOW_FORCED);
                computeTankBPI();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        tankBPI = addTankDialog.findViewById(R.id.textView_addTank_bpi);
        addTankreasonNotesTxtInput = ((EditTextAdvanced) addTankDialog.findViewById(R.id.editTxt_additionalChargesAndNotes_rejectNotes)).setComponentName("Reason Notes");
        // Whether notes are mandatory comes from the driver's setting.
        addTankreasonNotesTxtInput.setRequired(driver.getDriverAddedTankNoteRequired());
        if (tankToEdit != null) {
            addTankTitleTextView.setText(getResources().getString(R.string.addTankTitleEdit));
            tankNumberTxtInput.setText(tankToEdit.getTankNumber());
            tankCapacityTxtInput.setText("" + tankToEdit.getCapacity());
            // The cast applies to getHeight() before / and %. Example: 125.75 in gives 10 ft and 5
            // in; the fraction is not carried over.
            tankHeightFtTxtInput.setValue((int) tankToEdit.getHeight() / 12);
            tankHeightInTxtInput.setValue((int) tankToEdit.getHeight() % 12);
            tankBPI.setText("" + tankToEdit.getBarrelsPerInch());
            addTankreasonNotesTxtInput.setText(tankToEdit.getTankNotes());
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this).setView(addTankDialog);
        // Empty handlers only make the buttons appear; the real listeners are attached after
        // show().
        alertDialogBuilder.setCancelable(false).setPositiveButton("Done", (dialog, id) -> {
        });
        if (tankToEdit != null)
            alertDialogBuilder.setNeutralButton("Delete", (dialog, id) -> {
            });
        alertDialogBuilder.setNegativeButton("Cancel", (dialog, id) -> {
        });
        AlertDialog addTankAlertDialog = alertDialogBuilder.create();
        addTankAlertDialog.show();
        // Set after show() because getButton() has no button before then. Overriding the click
        // keeps the dialog open when validation fails; the default handler would always dismiss.
        addTankAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {

            if (validateAddTankDialog(tankToEdit == null)) {

                Tank t1 = new Tank();
                t1.setTankNumber(tankNumberTxtInput.getString().trim());
                t1.setCapacity(tankCapacityTxtInput.getFloat());
                t1.setHeight(((float) getAddedTankHeightInch()));
                // Stored BPI keeps 6 decimals while the dialog shows 2. Example: capacity 400 over
                // 120 in stores 3.333333 and shows 3.33.
                t1.setBarrelsPerInch(((float) Utils.round(tankCapacityTxtInput.getFloat() / getAddedTankHeightInch(), 6)));
                t1.setTankNotes(addTankreasonNotesTxtInput.getString());
                if(!Utils.isStringEmpty(etTankCf.getString())){
                    t1.setDefaultCF(Double.parseDouble(etTankCf.getString()));
                }

                // Driver-added tanks take the highest free sequence number, counting down from 99
                int nextSeq = 99;
                for (int i = 0; i < tankList.size(); i++) {
                    if (checkIfTankSequenceNoExists(nextSeq))
                        nextSeq--;
                    else
                        break;
                }

                t1.setSequenceNo(nextSeq);
                t1.setTankIsActive(true);
                t1.setSiteId(siteId);
                t1.setLastModifiedDate(new DateTime(new DateTime(new Date()).getDate(), ""));
                // Driver-added tanks are flagged for review and attributed to this driver.
                t1.setIsToBeReviewed(true);
                t1.setAddedBySourceId(driver.getId());
                t1.setAddedBySourceType(SourceType.DRIVER);

                if (tankToEdit == null) {
                    if (Login.isAlpha)
                        showToast("(Alpha) Modifying added tank");
                    tankList.add(t1);
                    setTankListInTankSpinner();
                    tankSpinner.setSelection(tankSpinner.getCount() - 1);
                } else {
                    if (Login.isAlpha)
                        showToast("(Alpha) Adding new tank");
                    // set() replaces in place without a structural change, so the for-each
                    // iterator stays valid. Tanks are matched by tank number.
                    for (Tank t0 : tankList) {
                        if (tankToEdit.getTankNumber().equals(t0.getTankNumber())) {
                            tankList.set(tankList.indexOf(t0), t1);
                            int position = Utils.findTankInTankListByTankidAndTankNumber(setTankListInTankSpinner(), t1);
                            // Falls back to the "Select Tank" entry when the tank is not found or
                            // only the refresh entry matches.
                            tankSpinner.setSelection(position > 0 ? position : 1);
                        }
                    }
                }
                if (isPickUp)
                    pickUp.setTanksList(tankList);
                else
                    dropOff.setTanksList(tankList);
                addTankAlertDialog.dismiss();

            }
        });

        addTankAlertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> addTankAlertDialog.dismiss());
        addTankAlertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Delete this Tank?")
                .setPositiveButton("Yes", (dialog, whichButton) -> {
                    tankList.remove(tankToEdit);
                    if (isPickUp)
                        pickUp.setTanksList(tankList);
                    else
                        dropOff.setTanksList(tankList);
                    if (tankList.size() > 0) {
                        tankSpinner.setItems(tankList);
                        setTankSelected();
                    } else {
                        tankSpinner.setItems(new ArrayList<>());
                    }
                    addTankAlertDialog.dismiss();
                    Toast.makeText(DynamicLayoutBuilder.this, "Tank Deleted", Toast.LENGTH_SHORT).show();

                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).setIcon(android.R.drawable.ic_dialog_alert).show());

        Window window = addTankAlertDialog.getWindow();
        Objects.requireNonNull(window).setGravity(Gravity.CENTER);
    }

    /**
     * Selects the first tank flagged selected-in-load; when none is flagged the current selection
     * is left unchanged.
     */
    private void setTankSelected() {
        List<Tank> tankList = tankSpinner.getItems();
        if (tankList != null) {
            int pos = 0;
            for (Tank t : tankList) {
                if (t.getIsSelectedInLoad()) {
                    tankSpinner.setSelection(pos);
                    break;
                }
                pos++;
            }
        }
    }

    /**
     * BPI is recomputed on blur only when capacity, feet and inches are all filled; the quarter
     * spinner triggers its own recompute.
     */
    protected class AddTankFocusChange implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                if (!tankCapacityTxtInput.getText().toString().isEmpty() && !tankHeightFtTxtInput.getText().toString().isEmpty() && !tankHeightInTxtInput.getText().toString().isEmpty())
                    computeTankBPI();
            }
        }
    }

    /**
     * Builds the spinner items for the current split. Tanks used by other splits are removed, then
     * placeholders are inserted: 0 is refresh, 1 is "Select Tank" and 2 is "add" only when the
     * driver may add tanks. Real tanks therefore start at index 2 or 3. Any exception is swallowed
     * and the list built so far is returned.
     */
    protected ArrayList<Tank> setTankListInTankSpinner() {
        if (tankList == null)
            tanksToDisplayOnSplit = new ArrayList<>();
        else {
            tanksToDisplayOnSplit = new ArrayList<>();
            tanksToDisplayOnSplit.addAll(tankList);
        }
        try {
            // Hide tanks already used by the other splits
            Iterator<Tank> tankIterator = tanksToDisplayOnSplit.iterator();
            while (tankIterator.hasNext()) {
                Tank tank = tankIterator.next();
                int index = -1;
                for (DynamicTicket ticketFromCorrectionList : tickets) {
                    index++;
                    // index tracks the ticket's position so the current split's own tank stays
                    // listed.
                    if ((index != currentSplitIndex && ticketFromCorrectionList.getTank() != null && (ticketFromCorrectionList.getTank().getSequenceNo() == tank.getSequenceNo()))) {
                        tankIterator.remove();
                    }
                }
            }
            tanksToDisplayOnSplit.add(0, new Tank(-2, "CLICK TO REFRESH TANK LIST"));
            tanksToDisplayOnSplit.add(1, new Tank(-3, "- Select Tank -"));
            if (isDriverAllowedToAddTank) {
                tanksToDisplayOnSplit.add(2, new Tank(-4, "+ ADD A NEW TANK"));
            }

            tankSpinner.setTitle(getString(R.string.select_an_item_param, getString(R.string.tank)));
            tankSpinner.setItems(tanksToDisplayOnSplit);
            // Order matters: default to "Select Tank", then the tank flagged selected-in-load
            // (pickup only), then the ticket's own tank overrides both.
            tankSpinner.setSelection(1);
            if(isPickUp) setTankSelected();
            if (dynamicTicketObj.getTank() != null) {
                // Starts at 1 to skip the refresh entry and skips index 2 when it is the add
                // entry. When several entries match, the last one wins.
                for (int i = 1; i < tanksToDisplayOnSplit.size(); i++) {
                    if (dynamicTicketObj.getTank().getSequenceNo() == tanksToDisplayOnSplit.get(i).getSequenceNo() && (!isDriverAllowedToAddTank || i != 2)) {
                        tankSpinner.setSelection(i);
                    }
                }
            } else if (scheduleLocation.getTanksList() != null) {
                boolean isTankMatched = false;
                int tankPos = 0;
                for (Tank t : tanksToDisplayOnSplit) {

                    if (t.getId() == ((Tank) scheduleLocation.getTanksList().get(0)).getId()) {
                        isTankMatched = true;
                        break;
                    }
                    tankPos++;
                }
                if (isTankMatched) {
                    tankSpinner.setSelection(tankPos);
                    dynamicTicketObj.setTank(tankSpinner.getSelectedItem());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tanksToDisplayOnSplit;
    }

    protected boolean checkIfTankSequenceNoExists(int nextSeq) {

        for (Tank t : tankList) {
            if (nextSeq == t.getSequenceNo())
                return true;
        }
        return false;
    }

    /**
     * Collects one message per check, strips empty ones, and shows them all in one alert. Returns
     * true only when nothing remains.
     */
    protected boolean validateAddTankDialog(boolean isNewTank) {
        ArrayList<Object> formValidity = new ArrayList<>();
        formValidity.add(tankNumberTxtInput.validateString());
        formValidity.add(tankCapacityTxtInput.validateNumeric());
        formValidity.add(tankHeightFtTxtInput.validateNumeric());
        formValidity.add(tankHeightInTxtInput.validateNumeric());
        formValidity.add(addTankreasonNotesTxtInput.validateString());

        if (!Utils.isStringEmpty(etTankCf.getString())) {
            double correctionFactor = Double.parseDouble(etTankCf.getString());
            // Correction factor is optional, but when given it must lie in 0.95 to 1.05 inclusive.
            if (correctionFactor < 0.95 || correctionFactor > 1.05) {
                formValidity.add(getString(R.string.cf_range_validation_message));
            }
        }

        // Duplicate check ignores case and surrounding spaces and applies only to new tanks, so an
        // edit may keep its own number.
        if (isNewTank) {
            for (Tank t0 : tankList) {
                if (tankNumberTxtInput.getString().trim().equalsIgnoreCase(t0.getTankNumber().trim())) {
                    formValidity.add("Tank Already Exists");
                }
            }
        }
        // Checked on the summed height, so 0 ft 0 in with a quarter selected still passes.
        if (getAddedTankHeightInch() <= 0)
            formValidity.add("Tank Height: Cannot be 0");
        Object[] validityWarnings = Utils.removeEmptyValueFromArray(formValidity.toArray());
        if (validityWarnings.length > 0) {
            WelltraxCustomAlert.Builder builder = new WelltraxCustomAlert.Builder(this)
                    .setTitle("Error(s) found")
                    .setMessage(Utils.arrayToString(validityWarnings, "\n", false))
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(neutralButton -> neutralButton.dismiss(), "Ok");
            WelltraxCustomAlert customAlert = builder.build();
            customAlert.show();
        }

        return validityWarnings != null && validityWarnings.length == 0;
    }

    /**
     * Skipped when height is 0 or less to avoid dividing by zero.
     */
    protected void computeTankBPI() {
        if (getAddedTankHeightInch() > 0) {

            tankBPI.setValue(Utils.round(tankCapacityTxtInput.getFloat() / getAddedTankHeightInch(), 2));

        }
    }

    /**
     * Total height in inches: feet times 12 plus inches plus the quarter-inch spinner value as a
     * decimal. Example: 10 ft 3 in gives 123 before the quarter part.
     */
    protected double getAddedTankHeightInch() {
        return tankHeightFtTxtInput.getFloat() * 12 + tankHeightInTxtInput.getFloat() +
                Utils.convertQuarterInchToDecimal(tankHeightQuarterInSpinner.getSelectedItem().toString());
    }

    /**
     * Fetches tanks for the site and merges in device-only tanks: id 0 with a non-zero site. The
     * selected-in-load flag is restored by id, then the spinner is rebuilt and opened.
     */
    protected void retrieveTankListBySiteId() {
        showProgressDialog(this, getString(R.string.please_wait), getString(R.string.updating_tank_list));
        SharedPref.putInt(SharedPref.SharedPrefType.TEMP_VAR, SharedPref.SharedPrefType.TempVarType.PICK_UP_ID, siteId);
        Response.Listener<ArrayList> listener = response -> {
            dismissProgressDialog(this, false);
            if (response != null) {
                ArrayList<Tank> tankListNew = new ArrayList<>();
                List<Tank> localTankList = new ArrayList<>();
                // Only the Tank references are copied, so sequence numbers restored below on
                // response items also show in the pickup or dropoff list.
                tankListNew.addAll(response);
                List<Tank> selectedTankList = new ArrayList<>();
                if (isPickUp && pickUp != null && !Utils.isListEmpty(pickUp.getTanksList()))
                    selectedTankList.addAll(pickUp.getTanksList());
                else if (dropOff != null && !Utils.isListEmpty(dropOff.getTanksList()))
                    selectedTankList.addAll(dropOff.getTanksList());

                // Keep tanks added on the device that are not on the server yet
                if (!Utils.isListEmpty(selectedTankList)) {
                    // Tanks with id 0 have no server id yet, so they would be lost if the list
                    // were replaced with the response alone.
                    for (Tank t : selectedTankList) {
                        if (t.getId() == 0 && t.getSiteId() != 0)
                            localTankList.add(t);
                    }
                }

                tankListNew.addAll(localTankList);
                // Stays 0 when no tank in the previous list was flagged selected.
                int tankID = 0;
                for (Tank t : selectedTankList) {
                    if (t.getIsSelectedInLoad()) {
                        tankID = t.getId();
                        break;
                    }
                }
                if (isPickUp && pickUp != null)
                    pickUp.setTanksList(tankListNew);
                else if (dropOff != null)
                    dropOff.setTanksList(tankListNew);

                if (isPickUp) {
                    if (!Utils.isListEmpty(pickUp.getTanksList()))
                        for (Tank t : pickUp.getTanksList()) {
                            if (tankID == t.getId()) {
                                t.setIsSelectedInLoad(true);
                                break;
                            }
                        }
                } else {
                    if (!Utils.isListEmpty(dropOff.getTanksList()))
                        for (Tank t : dropOff.getTanksList()) {
                            if (tankID == t.getId()) {
                                t.setIsSelectedInLoad(true);
                                break;
                            }
                        }
                }

                SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
                // Server tanks keep the sequence number they had locally. Splits match tanks by
                // sequence number, not by id, so a renumbered tank would reappear on or vanish
                // from other splits.
                for (Tank tOld : tankList) {
                    if (tOld.getSequenceNo() > 0)
                        for (Object tNewObj : response) {
                            Tank tNew = (Tank) tNewObj;
                            if (tNew.getId() == tOld.getId()) {
                                tNew.setSequenceNo(tOld.getSequenceNo());
                            }
                        }
                }
                // The response list itself becomes tankList, so device-only tanks are appended to
                // it a second time, separately from tankListNew.
                tankList = response;
                tankList.addAll(localTankList);
                Utils.toastHandler(getString(R.string.tank_retrieved_number, tankList.size()), this);
                setTankListInTankSpinner();
                tankSpinner.performClick();
            } else {
                showToast("No tanks found");
            }
        };
        Response.ErrorListener dropDownError = error -> {
            dismissProgressDialog(this, false);
            Utils.toastHandler("ERROR: Unable to fetch Tank list", this);
            VolleyUtils.logError(error);
        };

        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.getInstance().buildRetrieveTankListURL(isPickUp, siteId), VolleyComnAPI.TYPE_TANK_LIST, listener, dropDownError);

    }

    /**
     * Returns null when no top-level field has this id.
     */
    protected DynamicField getFieldByIdLocal(int fieldId) {
        for (DynamicField field : dynamicFields) {
            if (field.getId() == fieldId)
                return field;
        }
        return null;
    }

    /**
     * Returns -1 when the id is not in fieldList.
     */
    protected int getFieldPosById(int fieldId, List<DynamicField> fieldList) {
        for (int i = 0; i < fieldList.size(); i++) {
            if (fieldList.get(i).getId()==fieldId)
                return i;
        }
        return -1;
    }

    /**
     * A positive fromOpFieldId routes the lookup through the dependency field.
     */
    protected DynamicField getFieldById(int fieldId, int fromOpFieldId) {
        if (fromOpFieldId > 0) {
            return getFieldsOfDependencyField(fieldId, fromOpFieldId);
        }else
        return getFieldByIdLocal(fieldId);
    }

    /**
     * Searches entry fromOpType of the container's inner field list first. When nothing matches
     * there, it falls back to the top-level lookup.
     */
    protected DynamicField getFieldIncludingDependency(int fieldId, int fromOpFieldId, int fromOpType) {
        if (fromOpFieldId > 0) {
            DynamicField containerField = getFieldByIdLocal(fromOpFieldId);
            ArrayList<DynamicField> innerField = (ArrayList<DynamicField>) (ArrayList) containerField.getInnerDynamicFieldList().get(fromOpType);
            for (DynamicField field : innerField) {
                if (fieldId == field.getId())
                    return field;
            }
        } return getFieldByIdLocal(fieldId);
    }

    /**
     * Top-level fields in fieldViews win. Otherwise the view is looked up in dependency forms, by
     * form id, then form index, then field id. fieldViews must be set before this is called. A
     * null effect or an unbuilt dependency form gives null.
     */
    protected View getFieldViewByEffect(DynamicEffect effect) {
        if (effect == null) {
            return null;
        }
        if(fieldViews.get(effect.getAffectedFieldId()) != null) {
            return fieldViews.get(effect.getAffectedFieldId());
        } else {
            // Each level is checked because a dependency form, or one of its instances, may not
            // have views yet.
            if(dependencyFieldMap != null && dependencyFieldMap.get(effect.getDependencyFormId()) != null && dependencyFieldMap.get(effect.getDependencyFormId()).get(effect.getDependencyFormIndex()) != null) {
                return dependencyFieldMap.get(effect.getDependencyFormId()).get(effect.getDependencyFormIndex()).get(effect.getAffectedFieldId());
            }
        }
        return null;
    }

    /**
     * A dependency form id above zero means the field sits inside that dependency form. Zero or
     * below means a top-level field. The effect must not be null.
     */
    protected DynamicField getDynamicFieldByEffect(DynamicEffect effect) {
        if(effect.getDependencyFormId() > 0) {
            return getFieldsOfDependencyField(effect.getAffectedFieldId(), effect.getDependencyFormId());
        } else {
            return getFieldByIdLocal(effect.getAffectedFieldId());
        }
    }

    /**
     * Returns the first match in list order, so a top-level field with the same id is found before
     * one nested in a form. Only the dependency form whose id equals dependencyFormId is searched.
     * Gives null when nothing matches.
     */
    protected DynamicField getFieldsOfDependencyField(int fieldId, int dependencyFormId) {
        for(DynamicField d : dynamicFields) {
            if(d.getId() == fieldId) {
                return d;
            } else if(d.getType() == DynamicFieldType.DEPENDENCY_FORM && dependencyFormId == d.getId() && d.getDependencyLayout() != null && !Utils.isListEmpty(d.getDependencyLayout().getLayoutFields())) {
                for(DynamicField f : d.getDependencyLayout().getLayoutFields()) {
                    if(f.getId() == fieldId) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /**
     * First field whose tag equals the argument. A null or unmatched tag, or no field list, gives
     * null.
     */
    protected DynamicField getFieldByTag(String internalTagName) {
        if (dynamicFields != null) {
            for (DynamicField dynamicField : dynamicFields) {
                if (dynamicField.getInternalTagName() != null && dynamicField.getInternalTagName().equals(internalTagName)) {
                    return dynamicField;
                }
            }
        }
        return null;
    }

    /**
     * Only finds top-level views, because it reads fieldViews. Fields nested in dependency forms
     * are not found here.
     */
    protected View getViewByTag(String internalTagName) {
        DynamicField field = getFieldByTag(internalTagName);
        if (field != null) {
            return fieldViews.get(field.getId());
        }
        return null;
    }

    /**
     * isDirectParent hides the view's parent, otherwise its grandparent. That container must be a
     * LinearLayout or the cast throws.
     */
    protected void showHideViewByTag(String internalTagName, int visibility, boolean isDirectParent) {
        View view = getViewByTag(internalTagName);
        if (view != null) {
            LinearLayout viewGroup;
            if(isDirectParent) {
                viewGroup = (LinearLayout) view.getParent();
            } else {
                viewGroup = (LinearLayout) view.getParent().getParent();
            }
            viewGroup.setVisibility(visibility);

            // Values are cleared only when hiding and isSpinnerTouched is set. Hiding without that
            // flag keeps whatever the field already holds.
            if (visibility == View.GONE && isSpinnerTouched) {
                if (view instanceof GrossBarrelsBblView) {
                    ((GrossBarrelsBblView) view).setVisibleForTicket(false);
                } else if (view instanceof EditTextAdvancedComponent) {
                    ((EditTextAdvancedComponent) view).getEditTextAdvanced().setText("");
                } else if (view instanceof FeetInchQuarterComponent) {
                    // On reject the bottom gauge holds the top gauge value, so it is cleared only
                    // on accept.
                    if (!internalTagName.equals("bottomGauge")) {
                        ((FeetInchQuarterComponent) view).clearValues();
                    } else if (!isReject) {
                        ((FeetInchQuarterComponent) view).clearValues();
                    }
                }
            }
        }
    }

//<editor-fold desc="Compute Net Barrels Crude">

    private void enableDisableOnAcceptReject() {

        // Runs only in compute-net-barrels mode, after initializeCrudeComponents has found the
        // gauge type and bsnw inputs.
        if (gaugeTypeSpinner == null || !isComputeNetBarrels || bsnw == null) return;

        // Reject forces gauge type position 1 and zeroes gross barrels unless the split arrow was
        // clicked. Focus jumps from bsnw straight to the odometer, skipping the seal fields. The
        // bottom gauge copies the top gauge and is locked.
        if (isReject) {
            gaugeTypeSpinner.setSelection(1);

            if(!splitArrowClicked) {
                grossBarrelsTxtInput.setEnabledAndBlankField(false);
                grossBarrelsTxtInput.setValueWhenDisabled(0);
            }

            bsnw.setNextFocusForwardId(odometerInput.getId());

            bottomGauge.setValueWhenDisabled(topGauge.getCurrentValue());
            bottomGauge.setEnabled(false);
            gaugeTypeSpinner.setSelection(1);
            gaugeTypeSpinner.setEnabled(false);
        } else {
            bsnw.setNextFocusForwardId(sealOffNo.getId());
        }
        // Without a split, both paths reset gauge type to position 1. It stays editable only on
        // accept, where the bottom gauge is also blanked for new entry.
        if(!splitArrowClicked) {
            gaugeTypeSpinner.setSelection(1);
            gaugeTypeSpinner.setEnabled(!isReject);

            if (isReject) {
                bottomGauge.setEnabled(false);
            } else {
                bottomGauge.setEnabledAndBlank(true);
            }
        }
    }

    /**
     * A tank with a strap list shows "STRAPPED". Otherwise it shows its rate, for example "@ 1.67
     * BPI". A LACT gauge type blanks the label. A tank must be selected.
     */
    private void displayBPI() {
        if (bbls == null) return;

        String bpi;
        if (tankSpinner.getSelectedItem().getTankStrapList() == null) {
            bpi = "@ " + tankSpinner.getSelectedItem().getBarrelsPerInch() + " BPI";
        } else {
            bpi = "STRAPPED";
        }
        bbls.setText(bpi);
        if (gaugeTypeSpinner != null && getSelectedGaugeType() == GaugeType.LACT) {
            bbls.setText("");
        }
    }

    /**
     * Adds gross barrels from other sites' tickets in this load, skipping the current pickup site,
     * to those in the local tickets list. For example, another site's 120.5 plus local tickets of
     * 80 and 40 gives 240.5.
     */
    private double getTotalGrossBarrels() {
        double totalGrossBarrels = 0;
        if (scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getPickUpList() != null) {
            for (DynamicTicket ticket : scheduleEntry.getDynamicLoad().getPickUpList()) {
                if (ticket.getSiteId() != pickUp.getId()) {
                    ArrayList<DynamicField> fields = ticket.getDynamicValues();
                    if (!Utils.isListEmpty(fields)) {
                        for (DynamicField field : fields) {
                            if (field.getInternalTagName() != null && field.getInternalTagName().equals("grossBarrels")
                                    && field.getNumValue() != null) {
                                totalGrossBarrels += field.getNumValue().doubleValue();
                            }
                        }
                    }
                }
            }
        }

        // tickets must not be null, and each local ticket must have a value list, since neither is
        // checked here.
        if (tickets.size() > 0) {
            for (DynamicTicket ticket : tickets) {
                ArrayList<DynamicField> fields = ticket.getDynamicValues();
                for (DynamicField field : fields) {
                    if (field.getInternalTagName() != null && field.getInternalTagName().equals("grossBarrels")
                            && field.getNumValue() != null) {
                        totalGrossBarrels += field.getNumValue().doubleValue();
                    }
                }
            }
        }

        return totalGrossBarrels;
    }

    /**
     * Optional fields are looked up by tag and stay null when absent. Past the compute-net-barrels
     * check, every tag read must exist with the expected component type.
     */
    public void initializeCrudeComponents() {
        topGauge = (FeetInchQuarterComponent) getViewByTag("topGauge");
        
        bottomGauge = (FeetInchQuarterComponent) getViewByTag("bottomGauge");
        if (bottomGauge != null) {
            bottomGauge.setEnabled(!isReject);
            // On reject the disabled bottom gauge starts with the top gauge reading.
            if (topGauge != null && isReject) {
                bottomGauge.setValueWhenDisabled(topGauge.getCurrentValue());
            }
        }
       
        if (getViewByTag("grossBarrels") != null) {
            grossBarrelsTxtInput = ((EditTextAdvancedComponent) getViewByTag("grossBarrels")).getEditTextAdvanced().setComponentName("Gross Barrels");
        }
        
        if (getViewByTag("startMeter") != null) {
            startMeterTxtInput = ((EditTextAdvancedComponent) getViewByTag("startMeter")).getEditTextAdvanced();
        }
        
        if (getViewByTag("endMeter") != null) {
            endMeterTxtInput = ((EditTextAdvancedComponent) getViewByTag("endMeter")).getEditTextAdvanced();
        }

        if (getViewByTag("CF") != null) {
            meterCorrectionFactorTxtInput = ((EditTextAdvancedComponent) getViewByTag("CF")).getEditTextAdvanced();
        }
        
        if (getViewByTag("bottomHeight") != null) {
            bottomHeight = (FeetInchQuarterComponent) getViewByTag("bottomHeight");
        }
        
        if (getViewByTag("gaugeType") != null) {
            gaugeTypeSpinner = (SearchableSpinner) getViewByTag("gaugeType");
            // A negative selection index means nothing is stored, so the spinner starts on the
            // empty entry.
            if (getFieldByTag("gaugeType").getSelectionIndex() < 0) {
                gaugeTypeSpinner.setSelection(0);
            }

            final GaugeType selectedGaugeType = getSelectedGaugeType();
            // The pickup default applies only when no gauge type is chosen. Its name must exist in
            // GaugeType or valueOf throws. For example, ordinal 2 maps to spinner position 3.
            if (pickUp.getDefaultGaugeType() != null && selectedGaugeType == null) {
                // spinner position 0 is the empty entry, so gauge types start at 1
                gaugeTypeSpinner.setSelection(GaugeType.valueOf(pickUp.getDefaultGaugeType().name()).ordinal() + 1);
            }

            // A locked default cannot be changed by the user.
            if (pickUp.getIsLockDefaultGaugeType()) {
                gaugeTypeSpinner.setEnabled(false);
                gaugeTypeSpinner.setSelected(false);
            }
        }

        if (!isComputeNetBarrels)
            return;

        gravityObsTextInput = ((EditTextAdvancedComponent) getViewByTag("observedGravity")).getEditTextAdvanced();

        topTemp = ((EditTextAdvancedComponent) getViewByTag("topTemp")).getEditTextAdvanced();

        bottomTemp = ((EditTextAdvancedComponent) getViewByTag("bottomTemp")).getEditTextAdvanced();

        observedTemp = ((EditTextAdvancedComponent) getViewByTag("observedTemp")).getEditTextAdvanced();

        avgLineTemp = ((EditTextAdvancedComponent) getViewByTag("avgLineTemp")).getEditTextAdvanced();

        bsnw = ((EditTextAdvancedComponent) getViewByTag("bsnw")).getEditTextAdvanced();

        sealOffNo = ((EditTextAdvancedComponent) getViewByTag("sealOffNo")).getEditTextAdvanced();
        sealOffNoDateTime = (CalendarAdvanced) getViewByTag("sealOffTime");

        sealOnNo = ((EditTextAdvancedComponent) getViewByTag("sealOnNo")).getEditTextAdvanced();
        sealOnNoDateTime = (CalendarAdvanced) getViewByTag("sealOnTime");

        // View.generateViewId needs API 17. On older devices no ids or focus chain are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Focus forwarding resolves by id, so each input gets its own generated id before any
            // chain reads it.
            observedTemp.setId(View.generateViewId());

            gravityObsTextInput.setId(View.generateViewId());

            avgLineTemp.setId(View.generateViewId());

            if (sealOffNo != null) {
                sealOffNo.setId(View.generateViewId());
            }
            if (meterCorrectionFactorTxtInput != null) {
                meterCorrectionFactorTxtInput.setId(View.generateViewId());
                meterCorrectionFactorTxtInput.setNextFocusForwardId(startMeterTxtInput.getId());
            }

            startMeterTxtInput.setId(View.generateViewId());
            endMeterTxtInput.setId(View.generateViewId());
            bsnw.setId(View.generateViewId());

            if (odometerInput != null) {
                odometerInput.setId(View.generateViewId());
            }

            if (sealOffNo != null) {
                bsnw.setNextFocusForwardId(sealOffNo.getId());
                // Returning true consumes the editor action, so the seal-off date picker opens
                // instead of the default focus move.
                sealOffNo.setOnEditorActionListener((v, actionId, event) -> {
                    if (sealOffNoDateTime != null)
                        sealOffNoDateTime.performClick();
                    return true;
                });
            }

            // Tank path: bottomTemp, observedTemp, product type or gravity, bsnw, sealOffNo, then
            // the seal-off date picker.
            bottomTemp.setNextFocusForwardId(observedTemp.getId());
            // Skips to gravity when the form has no product type spinner.
            observedTemp.setNextFocusForwardId(productTypeSpinner != null ? productTypeSpinner.getId() : gravityObsTextInput.getId());
            gravityObsTextInput.setNextFocusForwardId(bsnw.getId());

            grossBarrelsTxtInput.setNextFocusForwardId(observedTemp.getId());

            // Meter path: startMeter, endMeter, avgLineTemp, then observedTemp.
            endMeterTxtInput.setNextFocusForwardId(avgLineTemp.getId());
            avgLineTemp.setNextFocusForwardId(observedTemp.getId());
            startMeterTxtInput.setNextFocusForwardId(endMeterTxtInput.getId());
        }
    }

//</editor-fold>

//<editor-fold desc="Compute Crude Drop Components">
    public void initializeCrudeDropComponents() {
        if (getViewByTag("startMeterReading") != null) {
            EditTextAdvancedComponent component = ((EditTextAdvancedComponent)getViewByTag("startMeterReading"));
            if(component != null) {
                meterReadingStartTxtInput = component.getEditTextAdvanced();
            }
        }

        if (getViewByTag("endMeterReading") != null) {
            EditTextAdvancedComponent textAdvancedComponent = ((EditTextAdvancedComponent)getViewByTag("endMeterReading"));
            if(textAdvancedComponent != null) {
                meterReadingEndTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("railCar1No") != null) {
            railcar1NumberTxtInput = ((EditTextAdvancedComponent) getViewByTag("railCar1No")).getEditTextAdvanced();
        }

        if (getViewByTag("railCar1StartWeight") != null) {
            EditTextAdvancedComponent textAdvancedComponent = (((EditTextAdvancedComponent)getViewByTag("railCar1StartWeight")));
            if(textAdvancedComponent != null) {
                railcar1StartWeightTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("railCar1EndWeight") != null) {
            EditTextAdvancedComponent textAdvancedComponent = (((EditTextAdvancedComponent)getViewByTag("railCar1EndWeight")));
            if(textAdvancedComponent != null) {
                railcar1EndWeightTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("railCar2No") != null) {
            railcar2NumberTxtInput = (EditTextAdvanced) getViewByTag("railCar2No");
        }

        if (getViewByTag("railCar2StartWeight") != null) {
            EditTextAdvancedComponent textAdvancedComponent = (((EditTextAdvancedComponent)getViewByTag("railCar2StartWeight")));
            if(textAdvancedComponent != null) {
                railcar2StartWeightTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("railCar2EndWeight") != null) {
            EditTextAdvancedComponent textAdvancedComponent = (((EditTextAdvancedComponent)getViewByTag("railCar2EndWeight")));
            if(textAdvancedComponent != null) {
                railcar2EndWeightTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("grossBarrelsDrop") != null) {
            EditTextAdvancedComponent textAdvancedComponent = ((EditTextAdvancedComponent)getViewByTag("grossBarrelsDrop"));
            if(textAdvancedComponent != null){
                grossBarrelsDropTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }
        // Positive loaded miles from the load are shown locked. Zero or less lets the driver enter
        // them.
        if (loadedMilesTxtInput != null) {
            if (load.getLoadedMiles() > 0) {
                loadedMilesTxtInput.setValueWhenDisabled(load.getLoadedMiles());
                loadedMilesTxtInput.setEnabled(false);
            } else {
                loadedMilesTxtInput.setEnabled(true);
            }
        }

        // The drop total sums gross barrels from every pickup ticket in the load, with no site
        // excluded. For example, 150 plus 90.25 gives 240.25, accumulated as float.
        float totalGrossBarrels = 0f;
        if (scheduleEntry != null && scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getPickUpList() != null) {
            for (DynamicTicket ticket : scheduleEntry.getDynamicLoad().getPickUpList()) {
                ArrayList<DynamicField> fields = ticket.getDynamicValues();
                if (!Utils.isListEmpty(fields)) {
                    for (DynamicField field : fields) {
                        if (field.getInternalTagName() != null && field.getInternalTagName().equals("grossBarrels")
                                && field.getNumValue() != null) {
                            totalGrossBarrels += field.getNumValue().doubleValue();
                        }
                    }
                }
            }
        }

        // Shown as a locked value, so the drop amount follows the pickups.
        if (grossBarrelsDropTxtInput != null) {
            grossBarrelsDropTxtInput.setValueWhenDisabled(totalGrossBarrels);
        }

        // If any of these inputs is null, the remaining ids and links are not set and the
        // exception is ignored, so the activity still opens.
        try {
            meterReadingStartTxtInput.setId(View.generateViewId());
            meterReadingEndTxtInput.setId(View.generateViewId());
            railcar1NumberTxtInput.setId(View.generateViewId());
            railcar1StartWeightTxtInput.setId(View.generateViewId());
            railcar1EndWeightTxtInput.setId(View.generateViewId());
            railcar2NumberTxtInput.setId(View.generateViewId());
            railcar2StartWeightTxtInput.setId(View.generateViewId());
            railcar2EndWeightTxtInput.setId(View.generateViewId());
            odometerInput.setId(View.generateViewId());

            meterReadingStartTxtInput.setNextFocusForwardId(meterReadingEndTxtInput.getId());
            meterReadingEndTxtInput.setNextFocusForwardId(railcar1NumberTxtInput.getId());
            railcar1NumberTxtInput.setNextFocusForwardId(railcar1StartWeightTxtInput.getId());
            railcar1StartWeightTxtInput.setNextFocusForwardId(railcar1EndWeightTxtInput.getId());
            railcar1EndWeightTxtInput.setNextFocusForwardId(railcar2NumberTxtInput.getId());
            railcar2NumberTxtInput.setNextFocusForwardId(railcar2StartWeightTxtInput.getId());
            railcar2StartWeightTxtInput.setNextFocusForwardId(railcar2EndWeightTxtInput.getId());
            railcar2EndWeightTxtInput.setNextFocusForwardId(odometerInput.getId());
            // Odometer links back to the start meter reading, so forward focus cycles through the
            // drop fields. Focus starts at the odometer.
            odometerInput.setNextFocusForwardId(meterReadingStartTxtInput.getId());

            requestFocus(odometerInput);

        } catch (Exception ex) {

        }
    }

//</editor-fold>

//<editor-fold desc="Common Crude & Drop">

    private void hideAllGaugeComponents(List<String> tags, boolean isDirectParent) {
        // Each tag goes through showHideViewByTag, so its clearing rules apply to every hidden
        // field.
        for (String tag : tags) {
            showHideViewByTag(tag, View.GONE, isDirectParent);
        }
    }

    private void hideSharedComponents() {
        // Every one of these is hidden via its direct parent container.
        List<String> tags = Arrays.asList("avgLineTemp", "topTemp", "bottomTemp", "unlockFields", "CF");
        hideAllGaugeComponents(tags, true);
    }

//</editor-fold>

    private void hideSingleComponents() {
        List<String> hideTags = Arrays.asList("netBarrels", "correctedGravity", "topGauge", "bottomGauge", "startMeter",
                "endMeter", "customBottomGaugeGrossBarrel", "customTopGaugeGrossBarrel");
        // false is passed here, while showHideGaugeTypeComponent uses true for the temperature,
        // unlock and CF tags.
        hideAllGaugeComponents(hideTags, false);

    }

    /**
     * Show Hide Gauge Type Components
     */
    private void showHideGaugeTypeComponent(){
        GaugeType gaugeType = getSelectedGaugeType();
        if (gaugeType != null) {
            showHideViewByTag("netBarrels", View.GONE, false);
            showHideViewByTag("correctedGravity", View.GONE, false);
            showHideViewByTag("topGauge", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, false);
            showHideViewByTag("bottomGauge", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, false);
            showHideViewByTag("startMeter", gaugeType== GaugeType.LACT? View.VISIBLE: View.GONE, false);
            showHideViewByTag("endMeter", gaugeType== GaugeType.LACT? View.VISIBLE: View.GONE, false);
            showHideViewByTag("avgLineTemp", gaugeType== GaugeType.LACT? View.VISIBLE: View.GONE, true);
            showHideViewByTag("topTemp", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, true);
            showHideViewByTag("bottomTemp", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, true);
            showHideViewByTag("unlockFields", gaugeType== GaugeType.TRAILER? View.VISIBLE: View.GONE, true);
            // HAND uses INVISIBLE rather than GONE, so the CF field keeps its space in the layout
            // while hidden.
            showHideViewByTag("CF", gaugeType== GaugeType.LACT? View.VISIBLE: gaugeType== GaugeType.HAND? View.INVISIBLE: View.GONE, true);
            showHideViewByTag("customTopGaugeGrossBarrel", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, false);
            showHideViewByTag("customBottomGaugeGrossBarrel", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, false);

            // Gross barrels are typed by hand only on trailers; every other gauge type computes
            // them.
            grossBarrelsTxtInput.setEnabled(gaugeType== GaugeType.TRAILER);

            // Only a user change of the gauge type resets validation and clears the trailer gross
            // values. The initial display keeps the saved values.
            if(isSpinnerTouched){
                topGauge.setIsValidateEnabled(gaugeType != GaugeType.LACT);
                bottomGauge.setIsValidateEnabled(gaugeType != GaugeType.LACT && !isReject);

                if(grossBarrelsTxtInput == null) return;
                grossBarrelsTxtInput.disableAndClear(gaugeType== GaugeType.TRAILER);
                if(gaugeType== GaugeType.TRAILER){
                    grossBarrelsTxtInput.setText("");
                    GrossBarrelsBblView topGrossBarrel = (GrossBarrelsBblView) getViewByTag("customTopGaugeGrossBarrel");
                    if(topGrossBarrel != null)
                        topGrossBarrel.updateValue(0.0);
                    GrossBarrelsBblView bottomGrossBarrel = (GrossBarrelsBblView) getViewByTag("customBottomGaugeGrossBarrel");
                    if(bottomGrossBarrel != null)
                        bottomGrossBarrel.updateValue(0.0);
                }
            }
            // On trailers, fields stay locked and cleared while the unlockFields option is not selected
            if(!isComputeNetBarrels) {
                unlockFieldsOnTrailer(true, false);
            } else{
                // The first option of unlockFields acts as the switch: while it is unselected, the
                // trailer fields are locked and cleared.
                if(gaugeType== GaugeType.TRAILER && getFieldByTag("unlockFields") != null && !Utils.isListEmpty(getFieldByTag("unlockFields").getActiveOptions()) && !((DynamicOption) getFieldByTag("unlockFields").getActiveOptions().get(0)).isSelected()){
                    unlockFieldsOnTrailer(false, true);
                }else{
                    unlockFieldsOnTrailer(true, false);
                }

            }

            if(gaugeType== GaugeType.LACT) {
                if (bottomHeight != null) {
                    // LACT has no tank gauging, so bottom height is disabled without clearing its
                    // value.
                    bottomHeight.enable(false, false);
                }
                setCorrectionFactorPickUpLevel();
            } else if(gaugeType== GaugeType.HAND){
                topGauge.requestFocus();
            }else{
                requestFocus(grossBarrelsTxtInput);
            }
        }else{
            hideSharedComponents();
            hideSingleComponents();
        }
        rearrangeCursorFocus(gaugeType);
    }

    /**
     * Correction Factor is taken from Pick Up Default in all Lact Tanks
     * And when the Tank Spinner change, the Correction Factor is taken from Tank
     */
    private void populateCorrectionFactor(){
        // The 300 ms delay lets the spinner selection and CF field settle first. The tank spinner
        // must have a selected item by then.
        new Handler().postDelayed(() -> {
            if (getSelectedGaugeType() == GaugeType.LACT) {
                if (tankSpinner != null) {
                    double tankCF = tankSpinner.getSelectedItem().getDefaultCF();
                    double ticketCF = getFieldByTag("CF").getNumValue() != null ?  getFieldByTag("CF").getNumValue().doubleValue(): 0.0;
                    double pickupCF = pickUp.getDefaultCF();

                    // The tank's CF replaces the ticket value only when the ticket still holds the
                    // pick-up default or 0, or when the spinner was just touched. This keeps a CF
                    // the user typed by hand. Clearing isSpinnerTouched stops later posts from
                    // overwriting it again.
                    if(tankCF > 0 && (ticketCF == pickupCF || ticketCF == 0 || isSpinnerTouched) && !isRepaintingByValidation){
                        meterCorrectionFactorTxtInput.setText(Double.toString(tankCF));
                        isSpinnerTouched = false;
                    } else if ((ticketCF == 0 || isSpinnerTouched) && !isRepaintingByValidation) {
                        meterCorrectionFactorTxtInput.setText(String.valueOf(pickUp.getDefaultCF()));
                        isSpinnerTouched = false;
                    }
                }
            }
        }, 300);

    }

    private void setCorrectionFactorPickUpLevel(){
        if(meterCorrectionFactorTxtInput != null){
            if(!numericChanged)
                meterCorrectionFactorTxtInput.setText(String.valueOf(pickUp.getDefaultCF()));

            meterCorrectionFactorTxtInput.setEnabled(!pickUp.getIsLockCF());
            requestFocus(meterCorrectionFactorTxtInput);
        }
    }

    private void rearrangeCursorFocus(GaugeType type){
        EditTextAdvancedComponent componentCF = (EditTextAdvancedComponent) getViewByTag("CF");
        if(type == GaugeType.LACT && componentCF != null && startMeterTxtInput != null){
            // Each handler returns true, which consumes the editor action, so the keyboard's
            // next/done does nothing itself and focus jumps as set here. The handlers are only
            // installed for the current gauge type, and none are removed here.
            componentCF.getEditTextAdvanced().setOnEditorActionListener((v, actionId, event) -> {
                if(startMeterTxtInput != null && startMeterTxtInput.isEnabled()){
                    startMeterTxtInput.requestFocus();
                }
                return true;
            });
        }

        if(type == GaugeType.LACT && endMeterTxtInput != null){
            endMeterTxtInput.setOnEditorActionListener((v, actionId, event) -> {
                if(avgLineTemp != null && avgLineTemp.isEnabled()){
                    avgLineTemp.requestFocus();
                }
                return true;
            });
        }

        if(type == GaugeType.TRAILER && grossBarrelsTxtInput != null && grossBarrelsTxtInput.isEnabled()){
            grossBarrelsTxtInput.setOnEditorActionListener((v, actionId, event) -> {
                if(observedTemp != null && observedTemp.isEnabled()){
                    observedTemp.requestFocus();
                }
                return true;
            });
        }
    }

    private void populateTestValues() {

        // Tank index 3 is selected only when the spinner holds more than three entries.
        if(tankSpinner.getCount() > 3)
            tankSpinner.setSelection(3);
        productTypeSpinner.setSelection(2);

        topGauge.setValue(85);
        bottomGauge.setValue(20);
        // Gross barrels are computed right after the gauges are set so that the field reflects
        // them.
        computeGrossBarrels();

        bottomHeight.setValue(14);
        topTemp.setValue(45);
        bottomTemp.setValue(60);
        observedTemp.setValue(55);

        gravityObsTextInput.setValue(18);
        bsnw.setValue(.6);

        sealOffNo.setValue("Seal Off 1");
        sealOffNoDateTime.setDateTime(new DateTime(new Date()));
        sealOnNo.setValue("Seal On 2");
        sealOnNoDateTime.setDateTime(new DateTime(new Date()));

    }

    private void requestFocus(View view){
        if(view != null){
            view.requestFocus();
            // Shows the soft keyboard even if the user did not tap the field.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    private void unlockFieldsOnTrailer(boolean isUnlockEnable, boolean isClearField) {
        if(topGauge != null)
            topGauge.enable(isUnlockEnable, isClearField);
        // Rejected loads keep the bottom gauge disabled whatever the unlock state, because it
        // mirrors the top gauge.
        bottomGauge.enable(isUnlockEnable && !isReject, isClearField);

        if(bottomHeight != null) {
            bottomHeight.enable(isUnlockEnable, isClearField);
            bottomHeight.setEnabled(isUnlockEnable);
        }

        // Temperatures are only toggled when net barrels are computed from them.
        if(!isComputeNetBarrels) return;

        topTemp.disableAndClear(isUnlockEnable);
        bottomTemp.disableAndClear(isUnlockEnable);
    }

    private void tankInProductionChecked(boolean chkTankInProduction){
        if(chkTankInProduction) {
            if(dynamicTicketObj == null) dynamicTicketObj = new DynamicTicket();
            if (dynamicTicketObj.getOtherNotes() != null) {
                // The check keeps the marker from being added twice when the box is toggled
                // repeatedly.
                if (!dynamicTicketObj.getOtherNotes().contains("Tank In Production;"))
                    dynamicTicketObj.setOtherNotes("Tank In Production; " + dynamicTicketObj.getOtherNotes());
            } else
                dynamicTicketObj.setOtherNotes("Tank In Production;");

        } else {
            if(dynamicTicketObj == null) dynamicTicketObj = new DynamicTicket();
            if(dynamicTicketObj.getOtherNotes() != null){
                if(dynamicTicketObj.getOtherNotes().contains("Tank In Production;"))
                    dynamicTicketObj.setOtherNotes(dynamicTicketObj.getOtherNotes().replace("Tank In Production;", ""));
            }
        }

    }

    /**
     * Compute Gross Barrels value
     */
    private void computeGrossBarrels() {
        if(bottomGauge == null || topGauge == null) return;
        // On a reject the bottom gauge mirrors the top gauge, both on screen and in the field
        // model. This runs before the pick-up check, so it applies to every ticket type.
        if(isReject) {
            bottomGauge.setValueWhenDisabled(topGauge.getCurrentValue());
            getFieldByTag("bottomGauge").setNumValue(topGauge.getCurrentValue());
        }
        if(!isPickUp) return;

        // commodityLoad must be set before this runs on a pick-up.
        if(!(commodityLoad.getIsCrude() || needGrossBarrelsCalculation)) return;

        if(grossBarrelsTxtInput == null) return;

        GaugeType gaugeType = getSelectedGaugeType();
        if(gaugeType == GaugeType.TRAILER || isReject) return;

        if (gaugeType == GaugeType.LACT) {
            if (startMeterTxtInput.getString().equals("") || endMeterTxtInput.getString().equals("")) return;
            // The raw meter difference is stored first because the next line reads it back with
            // getDouble before applying the factor. Example: start 1000, end 1150 and CF 1.002
            // give 150 * 1.002 = 150.3.
            grossBarrelsTxtInput.setValueWhenDisabled(endMeterTxtInput.getBigDecimal().subtract(startMeterTxtInput.getBigDecimal()));
            grossBarrelsTxtInput.setValueWhenDisabled(Utils.round(grossBarrelsTxtInput.getDouble() * meterCorrectionFactorTxtInput.getDouble(), 2));
        } else {
            if (tankSpinner == null) return;
            Tank tankLoad = tankSpinner.getSelectedItem();
            if (topGauge == null) return;
            double topGaugeVal = topGauge.getCurrentValue();
            double bottomGaugeVal = bottomGauge.getCurrentValue();

            // A zero reading on either gauge leaves the previous gross value unchanged rather than
            // writing 0.
            if (topGaugeVal == 0 || bottomGaugeVal == 0) return;

            // A top reading below the bottom reading would give a negative volume, so gross is
            // shown as 0 instead.
            if (topGaugeVal < bottomGaugeVal) {
                grossBarrelsTxtInput.setValueWhenDisabled(0);
                return;
            }
            // A tank with no positive id that is not marked for review gets 0 barrels.
            if (!(tankLoad.getId() > 0 || tankLoad.getIsToBeReviewed())) {
                grossBarrelsTxtInput.setValueWhenDisabled(0);
            } else if (tankLoad.getTankStrapList() == null) {
                double barrelsPerInch = tankLoad.getBarrelsPerInch();
                double grossBarrels = (topGaugeVal - bottomGaugeVal) * barrelsPerInch;
                grossBarrelsTxtInput.setValueWhenDisabled(Utils.round(grossBarrels, 2));
            } else {
                grossBarrelsTxtInput.setValueWhenDisabled(Utils.round(computeTankStrapBarrels(bottomGaugeVal, topGaugeVal, 1), 2));
            }
        }
        // The numeric range toast appears only when the accept/reject spinner is at position 0.
        if (acceptRejectSpinner.getSelectedPosition() == 0) {
            grossBarrelsTxtInput.validateNumericShowToast();
        }

        getFieldByTag("grossBarrels").setNumValue(grossBarrelsTxtInput.getDouble());

        // Net barrels depend on the gross value stored just above, so they are recomputed only
        // after it is written.
        if(isComputeNetBarrels){
            computeNetBarrels();
        }

    }

    /**
     * Compute Corrected Gravity value
     */
    private void computeCorrectedGravity() {
        if(getFieldByTag("correctedGravity") == null || observedTemp == null || gravityObsTextInput == null) return;

        double val = getASTM5A_Value(observedTemp.getInt(), gravityObsTextInput.getDouble());

        getFieldByTag("correctedGravity").setNumValue(val);
    }

    /**
     * Find ASTM5A value
     * @param temperature
     * @param obsdCorrGravityApi
     * @return ASTM5A value
     */
    private double getASTM5A_Value(int temperature, double obsdCorrGravityApi){
        TransactionConnectFixedDataDB loadFixedDB = new TransactionConnectFixedDataDB();
        double value = 0;
        try {
            // Any lookup failure yields 0, so corrected gravity becomes 0 rather than the error
            // reaching the caller.
            value = loadFixedDB.getValueFromASTM_5A(temperature, obsdCorrGravityApi);
        } catch (Exception e) {
            System.out.println(e);
        }
        return value;
    }

    /**
     * Find ASTM6A value
     * @param temperature
     * @param obsdCorrGravityApi
     * @return ASTM6A value
     */
    private double getASTM6A_Value(int temperature, double obsdCorrGravityApi){
        TransactionConnectFixedDataDB loadFixedDB = new TransactionConnectFixedDataDB();
        double value = 0;
        try {
            // Any lookup failure yields 0, which makes the net barrels computed from it 0 as well.
            value = loadFixedDB.getValueFromASTM_6A(temperature, obsdCorrGravityApi);
        } catch (Exception e) {
            System.out.println(e);
        }
        return value;
    }

    /**
     * Compute Net Barrels value
     */
    private void computeNetBarrels() {
        computeCorrectedGravity();

        if(getFieldByTag("correctedGravity") == null || getFieldByTag("correctedGravity").getNumValue() == null){
            showToast("Corrected Gravity field not found");
            return;
        }

        if(getFieldByTag("netBarrels") == null){
            showToast("Net Barrels field not found");
            return;
        }

        double obsdCorrGravityApi = getFieldByTag("correctedGravity").getNumValue().doubleValue();

        double val;
        double topGaugeVal = topGauge.getCurrentValue();
        double bottomGaugeVal = bottomGauge.getCurrentValue();
        double bottomHeightVal = bottomHeight.getCurrentValue();

        GaugeType type = getSelectedGaugeType();

        if(type == GaugeType.HAND){
            double cfTop = getASTM6A_Value(topTemp.getInt(), obsdCorrGravityApi);
            double cfBot = getASTM6A_Value(bottomTemp.getInt(), obsdCorrGravityApi);

            double topBbls, botBbls;

            Tank tank = tankSpinner.getSelectedItem();

            if(tank.getTankStrapList() == null) {
                topBbls = cfTop * tank.getBarrelsPerInch() * (topGaugeVal - bottomHeightVal);
                botBbls = cfBot * tank.getBarrelsPerInch() * (bottomGaugeVal - bottomHeightVal);
            } else {
                topBbls = computeTankStrapBarrels(bottomHeightVal, topGaugeVal, cfTop);
                botBbls = computeTankStrapBarrels(bottomHeightVal, bottomGaugeVal, cfBot);
            }

            // Both readings are measured above bottomHeight, so their difference is the volume
            // moved. Each side is rounded to 4 places before subtracting, and bsnw is a
            // percentage, e.g. 0.6 keeps a factor of 0.994.
            val = (Utils.round(topBbls, 4) - Utils.round(botBbls, 4)) * (1 - bsnw.getDouble() / 100);

        } else {
            if(getFieldByTag("grossBarrels") == null || getFieldByTag("grossBarrels").getNumValue() == null){
                showToast("Gross Barrels field not found");
                return;
            }
            double cfVal = getASTM6A_Value(observedTemp.getInt(), obsdCorrGravityApi);
            val = cfVal * getFieldByTag("grossBarrels").getNumValue().doubleValue() * (1 - bsnw.getDouble() / 100);
        }

        getFieldByTag("netBarrels").setNumValue(Utils.round(val, 2));
        if(getFieldByTag("gsv") != null){
            double val2;
            // A bsnw of 100 would make the divisor zero, so gsv is forced to 0 in that case.
            if(bsnw.getDouble() == 100)
                val2 = 0;
            else
                val2 = val / (1 - bsnw.getDouble() / 100);
            getFieldByTag("gsv").setNumValue(Utils.round(val2, 2));
        }
    }

    /**
     * Sub-compute Top and Bot Barrels value from tank strap list, then Gross Barrels will be Top - Bot value
     * @param bottomGaugeVal
     * @param topGaugeVal
     * @param cf correction factor, 1 when computing Gross Barrels
     * @return total barrel of tank strap
     */
    private double computeTankStrapBarrels(double bottomGaugeVal, double topGaugeVal, double cf) {
        // Walks the strap intervals in list order, starting at the interval that contains the
        // bottom reading and taking each later interval from its own start height up to the top
        // reading. Example with cf 1, straps 0-10 at 1.0 bbl/in and 10-20 at 2.0 bbl/in, bottom 5
        // and top 15: (10-5)*1.0 + (15-10)*2.0 = 15. A bottom reading in no interval gives 0, and
        // a top reading above the last interval stops at that interval's end.
        Tank tankLoad = tankSpinner.getSelectedItem();
        double roundBarrelNeeded = 0;
        boolean isBottomPassed = false;
        for(TankStrap tankStrap: tankLoad.getTankStrapList()){
            // A bottom reading that sits exactly on a shared boundary matches the lower interval
            // first, which then adds zero height before moving up.
            if((bottomGaugeVal >= tankStrap.getStartHeightInch() && bottomGaugeVal <= tankStrap.getEndHeightInch()) || isBottomPassed){
                if(isBottomPassed) bottomGaugeVal = tankStrap.getStartHeightInch();
                isBottomPassed = true;
                // If this interval is as the one needed from bottom to top of tank, we cap at top of tank and make our calculation
                // we then stop iterating
                if(topGaugeVal <= tankStrap.getEndHeightInch()){
                    roundBarrelNeeded += cf * (topGaugeVal - bottomGaugeVal) * tankStrap.getBarrelsPerInch();
                    break;
                }
                else{
                    // if it passed the interval pass the interval height as the final, it will round up at max
                    double barrelsNeeded = tankStrap.getEndHeightInch() - bottomGaugeVal;
                    roundBarrelNeeded += barrelsNeeded * cf * tankStrap.getBarrelsPerInch();
                }
            }
        }
        return roundBarrelNeeded;
    }

    /**
     * Reads a declared field by reflection. It defaults to the last ticket, and a "Key" prefix
     * picks another source. For example, "KeyPickFirstArrival" becomes "PickFirstArrival", then
     * "Arrival" on the first pick-up ticket. Only DateTime fields are returned. Any other type, a
     * missing field, an absent source or a name shorter than three characters yields the
     * empty-string default.
     */
    protected <T> T getValueByFieldName(String fieldName) {
        T value = (T) "";
        Object obj = null;
        try {
            if (!Utils.isListEmpty(tickets)) {
                obj = tickets.get(tickets.size() - 1);
            }

            String keyword = fieldName.substring(0, 3);
            if (keyword.equals("Key")) {
                fieldName = fieldName.substring(3);
                if (fieldName.indexOf("First") == 0) {
                    obj = tickets.get(0);
                    fieldName = fieldName.substring(5);
                } else if (fieldName.indexOf("Last") == 0) {
                    obj = tickets.get(tickets.size() - 1);
                    fieldName = fieldName.substring(4);
                } else if (fieldName.indexOf("PickFirst") == 0) {
                    // On a pick-up screen the pick-up tickets are the editable tickets list.
                    // Otherwise they come from the schedule entry's load. The Drop branches mirror
                    // this.
                    if (isPickUp) {
                        obj = tickets.get(0);
                    } else {
                        obj = scheduleEntry.getDynamicLoad().getPickUpList().get(0);
                    }
                    fieldName = fieldName.substring(9);
                } else if (fieldName.indexOf("PickLast") == 0) {
                    if (isPickUp) {
                        obj = tickets.get(tickets.size() - 1);
                    } else {
                        obj = scheduleEntry.getDynamicLoad().getPickUpList().get(scheduleEntry.getDynamicLoad().getPickUpList().size() - 1);
                    }
                    fieldName = fieldName.substring(8);
                } else if (fieldName.indexOf("DropFirst") == 0) {
                    if (!isPickUp) {
                        obj = tickets.get(0);
                    } else {
                        obj = scheduleEntry.getDynamicLoad().getDropOffList().get(0);
                    }
                    fieldName = fieldName.substring(9);
                } else if (fieldName.indexOf("DropLast") == 0) {
                    if (!isPickUp) {
                        obj = tickets.get(tickets.size() - 1);
                    } else {
                        obj = scheduleEntry.getDynamicLoad().getDropOffList().get(scheduleEntry.getDynamicLoad().getDropOffList().size() - 1);
                    }
                    fieldName = fieldName.substring(8);
                } else if (fieldName.indexOf("ScheduleEntry") == 0) {
                    obj = scheduleEntry;
                    fieldName = fieldName.substring(13);
                }
            }
            Class objectClass = obj.getClass();
            Field field = objectClass.getDeclaredField(fieldName.trim());
            field.setAccessible(true);
            if (field.getType() == DateTime.class) {
                return (T) field.get(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    protected void setupImageButton() {
        // Orange marks media as still required: it shows only while media is required and no
        // receipt images exist yet.
        int imageBtnBackground = getIsMediaRequired() && (DynamicLayoutBuilder.imageListReceiptOnly == null || DynamicLayoutBuilder.imageListReceiptOnly.isEmpty()) ? R.drawable.buttonorangebackground_selector : R.drawable.buttonbackground_selector;
        pictureVideoBtn.setBackgroundResource(imageBtnBackground);
        pictureVideoBtn.setPadding((int) Utils.convertDpToPixel(20.0F, this), 0, (int) Utils.convertDpToPixel(20.0F, this), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tickets are copied into the schedule entry before saveSchedule, so the saved schedule
        // contains this screen's edits.
        if (isPickUp) {
            addPickUpTicketsToScheduleEntry(isCompleted);
        } else {
            addDropOffTicketsToScheduleEntry(isCompleted);
        }
        saveSchedule();
    }

    abstract boolean getIsMediaRequired();

    abstract protected void initializeLoadTimeAllowed();

    abstract protected void sendRejectedSegmentTransaction(ScheduleSegment dropOffSegment);

    class CauseEffectMethods extends DynamicMethods {

        protected CauseEffectMethods() {
        }

        protected CauseEffectMethods(Schedule schedule, int scheduleEntryId) throws Exception {
            // The ticket index is the location's first ticket plus the split being edited. For
            // example, a start of 2 with split 1 gives ticket 3.
            super(schedule, scheduleEntryId, DynamicLayoutBuilder.this.isPickUp ? SourceType.PICK_UP : SourceType.DROP_OFF, Utils.findStartingTicketIndexForLocation(schedule, DynamicLayoutBuilder.this.isPickUp, DynamicLayoutBuilder.this.siteId) + DynamicLayoutBuilder.this.currentSplitIndex);
        }

        protected void runLocalEffect(DynamicEffect effectToRun, int depFormId, int depFormIndex) {
            Method effectMethod;
            try {
                // Effects arriving before the layout is generated are dropped, since every effect
                // method works on field views.
                if (!layoutIsGenerated) {
                    return;
                }
                // Dispatch by reflection to the method named by the effect type
                effectMethod = CauseEffectMethods.class.getDeclaredMethod(effectToRun.getEffectType().getMethodName(), DynamicEffect.class);
                // The dependency form id and index are stored on the effect before the call
                // because setValue reads them back from the effect.
                effectToRun.setDependencyFormId(depFormId);
                effectToRun.setDependencyFormIndex(depFormIndex);
                effectMethod.invoke(methods, effectToRun);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void showHideFields(DynamicEffect effect) {
            try {
                boolean showField = ((SimpleField) effect.getParams().get(0)).isFlag();
                View fieldLayout = fieldViews.get(effect.getAffectedFieldId());
                // GONE also removes the field's space from the layout. A field id with no view
                // throws, and the exception is only printed.
                fieldLayout.setVisibility(showField ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void setValue(DynamicEffect effect) {
            try {
                View childView = getFieldViewByEffect(effect);
                DynamicField affectedField;
                if (childView != null) {
                    affectedField = getDynamicFieldByEffect(effect);
                    switch (affectedField.getType()) {
                        case NUMERIC:
                            EditTextAdvanced txtInput;
                            if (childView instanceof EditTextAdvanced) {
                                txtInput = (EditTextAdvanced) childView;
                            } else {
                                // Numeric fields may be a bare EditTextAdvanced or wrapped in an
                                // EditTextAdvancedComponent.
                                EditTextAdvancedComponent editTextAdvancedComponent = (EditTextAdvancedComponent) childView;
                                txtInput = editTextAdvancedComponent.getEditTextAdvanced();
                            }
                            txtInput.setText(String.valueOf(((SimpleField) effect.getParams().get(0)).getNumValue().doubleValue()));
                            break;
                        case INVENTORY:
                            affectedField = getFieldIncludingDependency(effect.getAffectedFieldId(), effect.getDependencyFormId(), effect.getDependencyFormIndex());
                            // The starting inventory is the instructor field's value on the
                            // dependency form plus that field's value on every other split ticket
                            // that has values. For example, 100 here with 20 and 30 on two other
                            // splits gives 150.
                            double initialInv = getFieldIncludingDependency(affectedField.getInstructorField().getId(), effect.getDependencyFormId(), effect.getDependencyFormIndex()).getNumValue().doubleValue();
                            //Include the instructor values from the other split tickets
                            for (int i = 0; i < tickets.size(); i++) {
                                if (i == currentSplitIndex || Utils.isListEmpty(tickets.get(i).getDynamicValues())) {
                                    continue;
                                }
                                for (DynamicField tempField : tickets.get(i).getDynamicValues()) {
                                    if (tempField.getId() == affectedField.getInstructorField().getId() && tempField.getNumValue() != null) {
                                        initialInv += tempField.getNumValue().doubleValue();
                                    }
                                }
                            }
                            // The ticket position counts already existing tickets ahead of the
                            // split index. The result is rounded to the instructor field's decimal
                            // count.
                            Double projectedInv = Utils.round(methods.processInventoryField(affectedField.getInstructorField(), currentSplitIndex + existingTicketCount, isPickUp, initialInv, siteId), affectedField.getInstructorField().getNumberOfDecimals());
                            affectedField.setNumValue(projectedInv);
                            affectedField.setStringValue(String.valueOf(projectedInv));
                            ((EditTextAdvanced) childView).setText(String.valueOf(projectedInv));
                            //Update the value stored on other split tickets as well..
                            for (int i = 0; i < tickets.size(); i++) {
                                if (i == currentSplitIndex || Utils.isListEmpty(tickets.get(i).getDynamicValues())) {
                                    continue;
                                }
                                for (DynamicField tempField : tickets.get(i).getDynamicValues()) {
                                    if (tempField.getId() == affectedField.getId()) {
                                        tempField.setNumValue(projectedInv);
                                    }
                                }
                            }
                            break;
                        case CALCULATION:
                            int counter = -1;
                            //Update the dependency field references in the calculation
                            for (SimpleField simpleField : affectedField.getCalculationList()) {
                                counter++;
                                if (simpleField.getFieldType() == FieldType.DYNAMIC) {
                                    DynamicField dependencyField = getFieldIncludingDependency(simpleField.getId(), effect.getDependencyFormId(), effect.getDependencyFormIndex());
                                    if (dependencyField == null) {    //fall back to a lookup, resolving a following parenthesised instructor expression if present
                                        // When the next operand opens a parenthesis, the slice
                                        // from this operand to the matching close is resolved as
                                        // an instructor expression and used for the lookup.
                                        dependencyField = findDynamicField(simpleField, (affectedField.getCalculationList().size() > counter + 1 && affectedField.getCalculationList().get(counter + 1).getCalculation().getLogic() == Calculation.Logic.OPEN_PAREN) ? processInstructorField(affectedField.getCalculationList().subList(counter, getClosedParenIndex(affectedField.getCalculationList().subList(counter, affectedField.getCalculationList().size())))) : null);
                                    }
                                    simpleField.setNumValue(dependencyField.getNumValue());
                                    simpleField.setStringValue(dependencyField.getStringValue());
                                    simpleField.setDateTime(dependencyField.getDateTime());
                                }
                            }
                            Double calcVal = methods.runCalculationAndResetLoopCheck(getDynamicFieldByEffect(effect).getCalculationList(), true);
                            // The affected field is fetched again so the result is written to the
                            // copy for the dependency form and index.
                            affectedField = getFieldIncludingDependency(effect.getAffectedFieldId(), effect.getDependencyFormId(), effect.getDependencyFormIndex());
                            calcVal = Utils.round(calcVal, affectedField.getNumberOfDecimals());
                            affectedField.setNumValue(calcVal);
                            affectedField.setStringValue(String.valueOf(calcVal));
                            ((EditTextAdvanced) childView).setText(String.valueOf(calcVal));
                            break;
                        case DROP_DOWN:
                            List<DynamicOption> options = affectedField.getActiveOptions();
                            SearchableSpinner<DynamicOption> dropdown = (SearchableSpinner<DynamicOption>) childView;
                            dropdown.setItems(options);
                            // If no option id matches the effect's number, the selection stays
                            // where setItems left it.
                            for (int i = 0; i < options.size(); i++) {
                                if (options.get(i).getOptionId() == ((SimpleField) effect.getParams().get(0)).getNumValue().intValue()) {
                                    dropdown.setSelection(i);
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void setRequired(DynamicEffect effect) {
            try {
                boolean required = ((SimpleField) effect.getParams().get(0)).isFlag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void showPopup(DynamicEffect effect) {
            //Intentionally empty
        }

        public void setOptions(DynamicEffect effect) {
            View optionsView = getFieldViewByEffect(effect);
            if (optionsView != null && ((SimpleField) effect.getParams().get(0)).getOptionList() != null) {
                ArrayList<DynamicOption> newOptions = Utils.buildOptionsFromParentList(new ArrayList<>(((SimpleField) effect.getParams().get(0)).getActiveOptions()), new ArrayList<>(getDynamicFieldByEffect(effect).getActiveOptions()));
                // A null result leaves the spinner's items unchanged. Otherwise the selection
                // resets to the first item.
                if (newOptions != null) {
                    ((SearchableSpinner) optionsView).setItems(newOptions, 0);
                    optionsView.invalidate();
                }
                System.out.println("UPDATING ADAPTER VIEW with length " + ((SimpleField) effect.getParams().get(0)).getOptionList().size());
            }
        }

        public void refreshEffectedFields(DynamicEffect effect, int depFormId, int depFormIndex) {
            effect.setDependencyFormId(depFormId);
            effect.setDependencyFormIndex(depFormIndex);
            DynamicField dependencyField;
            View optionsView = getFieldViewByEffect(effect);
            if (optionsView != null) {
                // The options come from the dependency form's copy of the field. Only spinner
                // views are updated.
                dependencyField = getFieldsOfDependencyField(effect.getAffectedFieldId(), effect.getDependencyFormId());
                List<DynamicOption> options = dependencyField.getActiveOptions();
                if (optionsView instanceof SearchableSpinner) {
                    ((SearchableSpinner<DynamicOption>) optionsView).setItems(options, 0);
                    optionsView.invalidate();
                }
            }
        }
    }

    class TankSpinnerAdapter extends ArrayAdapter<Tank> {
        ArrayList<Tank> itemsListTank;
        int selectedItemPosition;

        public TankSpinnerAdapter(Context context, int textViewResourceId, ArrayList<Tank> objects) {
            super(context, textViewResourceId, objects);
            this.itemsListTank = objects;
        }

        @Override
        public TextView getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View rowView = inflater.inflate(R.layout.spinner, parent, false);
            TextView view = rowView.findViewById(android.R.id.text1);
            if (itemsListTank != null) {
                if (position < itemsListTank.size()) {
                    view.setText(itemsListTank.get(position).getTankNumber());
                }
            }
            // The position last rendered in the closed spinner becomes the one whose radio button
            // is checked in the dropdown.
            selectedItemPosition = position;
            return view;
        }

        @Override
        public View getDropDownView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tank_spinner_dropdown, parent, false);
            }
            TextView txtView_tankNumber = convertView.findViewById(R.id.textView_tankNumber);
            // Tapping either the number or the radio button selects the tank and closes the
            // dropdown.
            txtView_tankNumber.setOnClickListener(view -> {
                selectedItemPosition = position;
                tankSpinner.setSelection(position);
                tankSpinner.onDetachedFromWindow();
            });
            RadioButton checkedTextView_selectedTank = convertView.findViewById(R.id.checkedTextView_selectedTank);
            checkedTextView_selectedTank.setOnClickListener(view -> {
                selectedItemPosition = position;
                tankSpinner.setSelection(position);
                tankSpinner.onDetachedFromWindow();
            });

            Button editBtn = convertView.findViewById(R.id.btn_editTank);
            // The position is kept in the tag so the listener reads the tank at click time.
            editBtn.setTag(position);
            Tank tank = itemsListTank.get(position);
            txtView_tankNumber.setText(tank.getTankNumber());
            if (position == this.selectedItemPosition) {
                checkedTextView_selectedTank.setChecked(true);
            } else {
                checkedTextView_selectedTank.setChecked(false);
            }

            editBtn.setOnClickListener(view -> {
                displayAddTankDialog(itemsListTank.get((Integer) view.getTag()));
                tankSpinner.onDetachedFromWindow();
            });

            // Edit shows only for tanks with id 0, a positive sequence number, and a number that
            // does not contain DRIVERSELECT once spaces and case are ignored. For example, "Driver
            // Select" stays hidden.
            if (tank.getId() == 0 && tank.getSequenceNo() > 0 && !Utils.removeWhiteSpace(tank.getTankNumber()).toUpperCase().contains("DRIVERSELECT")) {
                editBtn.setVisibility(View.VISIBLE);
            } else {
                editBtn.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}
