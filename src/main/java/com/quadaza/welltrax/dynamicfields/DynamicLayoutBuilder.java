package com.quadaza.welltrax.dynamicfields;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.dynamicfields.validators.DynamicLayoutValidator;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.helper.TimeSelector;
import com.quadaza.welltrax.instructions.LoadInstructionFragmentDialog;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import com.williamww.silkysignature.views.SignaturePad;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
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
     * Static, so the cleared state is shared by every instance of these screens and is read by the
     * ticker observers.
     */
    public static boolean                   isWaitTimeCleared   = false;
    public static int                       pingTimeLeeway      = 300000;
    public static ArrayList<String>         imageListNew;
    public static ArrayList<String>         imageListReceiptOnly;
    protected boolean                       isPickUp;
    /**
     * Static, so acknowledgements last across activity instances for the life of the process.
     */
    public static HashSet<Integer>          splitsWarningAckByDriver = new HashSet<>();
    HashMap<Integer,ArrayList<HashMap<Integer,View>>>   dependencyFieldMap ;
    protected Driver                        driver;
    protected Company                       company;
    protected Load                          load;
    protected Schedule                      schedule;
    protected ScheduleEntry                 scheduleEntry;
    protected ScheduleLocation              scheduleLocation;
    protected Commodity                     commodityLoad       = null;
    protected ArrayList<DynamicField>       dynamicFields;
    protected HashMap<Integer,View>         fieldViews;
    protected LinearLayout                  dynamicLayout;
    protected Gson                          gson;
    protected Type                          type;
    //index position of ongoing scheduleEntry and ongoing scheduleLocation
    protected int                           ongoingScheduleEntryIndex = -1;
    protected int                           ongoingScheduleLocationIndex = -1;
    protected InputMethodManager            inputMethodManager;
    protected PickUp                        pickUp;
    protected DropOff                       dropOff;
    protected DynamicTicket                 dynamicTicketObj;
    protected int                           currentSplitIndex          = 0;
    protected int                           existingTicketCount = 0, splitCount = 0;
    /**
     * Starts at 1, meaning one unsplit ticket.
     */
    protected int                           totalNumberOfSplits         = 1;
    protected ArrayList<String>             splitWithTicketNumbers      = null;
    protected SignaturePad                  driverSignatureArea;
    protected SignaturePad                  witnessSignatureArea;
    protected String                        siteSignature;
    protected boolean signatureCleared    = false;
    protected boolean driverBitmapUsed    = false;
    protected int                           layoutId;
    protected boolean                       isCompleted         = false;
    protected ArrayList<CodeTypes>          rejectReasonList       = null;
    protected Button                        splitLoadBtn;
    protected SearchableSpinner             rejectReasonSpinner, acceptRejectSpinner;
    protected LinearLayout                  rejectReasonLinearLayout;
    protected ArrayList<Tank>               tankList               = new ArrayList<>();
    protected SearchableSpinner<Tank>       tankSpinner;
    protected TextViewAdvanced tankBPI;
    protected EditTextAdvanced tankHeightFtTxtInput;
    protected EditTextAdvanced tankHeightInTxtInput;
    protected SpinnerAdvanced tankHeightQuarterInSpinner;
    protected EditTextAdvanced tankCapacityTxtInput;
    protected SearchableSpinner             productTypeSpinner;
    protected boolean                       isAllSplitsRejected = false;
    protected boolean isReject = false;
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
    protected ArrayList<Tank>               tanksToDisplayOnSplit;
    protected Button                        notesAndAdditionalChargesBtn;
    protected boolean                       currentCauseStatus;
    protected DynamicCause                  validate;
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
    private View view;
    private boolean isRemoveSplit = false;
    private LinearLayout horizontalLine,verticalLine;
    private int currentOdometer = 0;
    private boolean isComputeNetBarrels = false;
    private String notesRejectReasonNotesTxtInputErrorMessage = "";
    private boolean isSpinnerTouched = false;
    private boolean isRepaintingByValidation = false;
    private float pixelToDP;
    private boolean haveNotesAndAdditionalChargeChanged = false;
    private EditTextAdvanced meterReadingStartTxtInput, meterReadingEndTxtInput;
    private EditTextAdvanced grossBarrelsDropTxtInput;
    private boolean numericChanged = false, dateTimeChanged = false, timeTickerChanged = false, textChanged = false, radioButtonChanged = false, dropDownChanged = false, checkBoxChanged = false;
    private boolean needGrossBarrelsCalculation = false;
    protected LoadTimeViewModel loadTimeViewModel;
    private CheckBox notesChainUpCheckBox;
    private String errorString;
    private ImageView arrowShowLeftSplit, arrowShowRightSplit, removeSplit;
    private boolean splitArrowClicked = false;
    private boolean isDriverSignatureTouched = false;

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
                || schedule.getEntryList().size() < ongoingScheduleEntryIndex
                || schedule.getEntryList().get(ongoingScheduleEntryIndex)==null){

            showToast("An issue occurred - Returning to load screen.");
            Intent loadIntent = new Intent(getApplicationContext(), LoadActivity.class);
            startActivity(loadIntent);
            finish();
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
}
