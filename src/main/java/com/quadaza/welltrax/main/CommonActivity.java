/*
 * Serves as the abstract base of the driver screens. onCreate inflates the shared frame, builds
 * the header from the stored driver and ELD settings, opens the local Room database and fills the
 * footer; subclasses then insert their own layout with setLayout. Process-wide static fields hold
 * the screen in front, which is set in onCreate and onResume and cleared in onDestroy, along with
 * ELD, message and send state. Static helpers use that screen to show dialogs and footer counts
 * from any thread through runOnMain. The receiver is registered only between onResume and onPause,
 * and on each SEND_TRANS_IMMEDIATE broadcast it starts another send until no unsent rows remain.
 */
package com.quadaza.welltrax.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.room.Room;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.android.volley.Response;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.database.migrations.LocalDataMigrations;
import com.quadaza.telematics.model.StatusTypeHOSDuty;
import com.quadaza.welltrax.BuildConfig;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.TransactionComm;
import com.quadaza.welltrax.databinding.CommonBinding;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.model.LocalDataKey;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.service.ForegroundLocationService;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.ShiftFragment;
import com.quadaza.welltrax.shift.ShiftSubmit;
import com.quadaza.welltrax.ui_components.header.AppBarSetting;
import com.quadaza.welltrax.ui_components.header.AppHeaderView;
import com.quadaza.welltrax.utility.HttpConnectionUtils;
import com.quadaza.welltrax.utility.MessagePopup;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.logout.AutoLogout;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.crm.model.TelematicsELDType;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.maintenance.model.Driver;
import com.quadaza.telematics.model.DriverHOSAvailability;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.rtu.model.DocumentDTO;
import quadaza.com.globalutilities.rtu.model.RtuDTO;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.utils.DateTime;

import com.quadaza.welltrax.main.model.MessageAcknowledge;
import com.quadaza.welltrax.main.model.MessageThread;

/**
 * Frame shared by the driver screens: the header, a content area that each screen fills and the
 * footer with the driver, shift, truck, trailer and unsent transaction count. It also holds the
 * state the screens share, queues transactions for PersistentTransactionService and listens to
 * the broadcasts that service sends.
 */
public abstract class CommonActivity extends BaseActivity implements View.OnClickListener,
        ShiftFragment.ShiftFragmentCallback, AppHeaderView.OnAppHeaderButtonClickListener {

    /**
     * Name of the Room database that initLocalDataEnv opens.
     */
    public static final String LOCAL_DATA = "localData";
    public static final String HOS_UPDATE = "com.quadaza.welltrax.main.HOS_UPDATE";
    /**
     * Extra key under which a HOS_UPDATE broadcast carries a serialized DriverHOSAvailability.
     */
    public static final String HOS_UPDATE_VALUE = "com.quadaza.welltrax.main.HOS_UPDATE_VALUE";
    public static final String ACTION_UPDATE_SCHEDULE = "com.quadaza.welltrax.action_update_schedule";
    public static final String SEND_TRANS_IMMEDIATE = "com.quadaza.welltrax.main.SEND_TRANS_IMMEDIATE";
    /**
     * Packages that launchApp starts by their launch intent. When a package is not installed, the
     * calling method shows a toast instead.
     */
    private static final String RESCUE_PACKAGE = "com.logmein.rescuemobile";
    private static final String GEOTAB_DRIVE_PACKAGE = "com.geotab.androidCheckmate";
    private static final String SAMSARA_DRIVER_PACKAGE = "com.samsara.driver";

    // Shared by every screen of the process
    public static Context ctx;
    /**
     * activity and activityCtx both point at the screen created or resumed last. The static dialog
     * helpers use activity as their window, and onDestroy clears each one only while it still
     * points at the closing screen.
     */
    public static Activity activityCtx;
    public static Activity activity;
    public static AutoLogout autoLogout;
    public static ArrayList<DynamicFormLayout> formLayoutList = new ArrayList<>();
    public static String signature = "";
    public static String witnessSignature = "";
    public static boolean isLoadActivity = false;
    public static Boolean runningLoadActivity = false;
    public static boolean isDirectionActivity = false;
    /**
     * A boxed Boolean, so readers such as the receiver treat null as false.
     */
    public static Boolean sendAllTransactions = false;
    public static boolean sendTransImmediate = false;
    public static boolean isCompanyLockTabletOnTruckMotion = false;
    /**
     * Set to the moment the driver taps Dismiss on the truck-in-motion dialog.
     */
    public static Date lastDismissedTruckInMotionDate;
    /**
     * Refreshed from the stored transactions by showUnsentSentTransactionCount and
     * verifyTransactionAndLogOut.
     */
    public static int unsentTransCount = 0;
    public static int idRtu = 0;
    /**
     * Run when a message arrives through the receiver and after markNewMessageAsRead, so an open
     * message screen can reload.
     */
    public static Runnable onMessageListener;
    public static ArrayList<MessageThread> messageThreadList;
    public static int selectedMessageIndex = 0;
    public static int selectedDetailMessageIndex = 0;
    public static boolean isSubmitShiftDone = false;
    /**
     * A single static slot: the last screen that sets it receives the schedule callbacks, and the
     * listener stays until it is replaced.
     */
    private static OnScheduleChangedListener onScheduleChangedListener;
    private static AlertDialog truckInMotionDialog;
    /**
     * Holds the progress dialog for an activity that is not a BaseActivity. A BaseActivity keeps
     * its own dialog in its progressDialog field.
     */
    private static ProgressDialog commonProgressDialog;

    // ELD / telematics values of the current truck
    public static String eldTruck;
    public static String eldTrailer;
    public static String eldOdometer;
    public static String currentELD;
    /**
     * ELD odometer in miles, taken from updateTelematicsOdometerAndHOS. A value of 0 means no
     * reading, and getCurrentOdometer then falls back to the stored reading.
     */
    public static int telematicsOdometer = 0;
    /**
     * When true, updateTelematicsOdometerAndHOS leaves the odometer field alone.
     */
    public static boolean isTelematicsOdometerOverriden = false;

    /**
     * The repositories may be null; each use in this class checks first, and the HOS steps skip
     * storing when the repository is missing.
     */
    @javax.inject.Inject
    public LocationRepository locationRepository;
    @javax.inject.Inject
    public DriverRepository driverRepository;

    protected CommonBinding commonBinding;
    protected AppHeaderView appHeaderView;
    /**
     * Each screen opens its own instance in initLocalDataEnv and closes it in onDestroy.
     */
    protected LocalDataDatabase dataDatabase;
    /**
     * When a screen sets these views, updateTelematicsOdometerAndHOS fills the field with the ELD
     * odometer and shows or hides the button.
     */
    protected EditTextAdvanced currentOdometerEditText;
    protected Button currentOdometerRestBtn;
    /**
     * True from onCreate until onDestroy. logout uses it to decide whether a progress dialog can
     * still be shown.
     */
    protected boolean isAlive = false;
    /**
     * Built lazily and kept, so onResume registers the same filter again after each pause.
     */
    private IntentFilter intentFilter;

    private final BroadcastReceiver commonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null)
                return;
            switch (action) {
                case HOS_UPDATE:
                    // Stores the new availability before drawing it, so a later onResume reads the
                    // same values back from the repository.
                    DriverHOSAvailability availability = (DriverHOSAvailability) intent.getSerializableExtra(HOS_UPDATE_VALUE);
                    if (driverRepository != null)
                        driverRepository.saveDriverHOS(availability);
                    showHosInHeader(availability);
                    break;
                case PersistentTransactionService.INCOMMING_MESSAGE:
                    onIncomingMessage(intent);
                    break;
                case ACTION_UPDATE_SCHEDULE:
                    if (onScheduleChangedListener != null)
                        onScheduleChangedListener.updateSchedule();
                    break;
                case SEND_TRANS_IMMEDIATE:
                    // The previous batch was acked: keep sending while rows are left.
                    if (Utils.getSentORUnsentTransactionsCount(false) > 0) {
                        // Each acknowledged batch triggers the next send, with the same
                        // all-or-some choice as before, for as long as unsent rows remain.
                        sendTransactionsImmediate(CommonActivity.this, sendAllTransactions != null && sendAllTransactions);
                    } else {
                        // With nothing left, both flags are reset so that the next request starts
                        // from a clean state, and the footer shows the new count.
                        sendTransImmediate = false;
                        sendAllTransactions = false;
                        showUnsentSentTransactionCount(CommonActivity.this);
                    }
                    break;
                case ForegroundLocationService.LATEST_LOCATION:
                    // The base filter does not list this action, so only a screen that adds it to
                    // its filter reaches onLocationUpdate.
                    onLocationUpdate((GeoCode) intent.getSerializableExtra(ForegroundLocationService.EXTRA_LATEST_GEOCODE));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Told when the stored schedule was changed by the server or by a sent transaction.
     */
    public interface OnScheduleChangedListener {
        void updateSchedule();
    }

    public interface OnPickupWithDefaultDropOffListener {
        void onSuccess(HashMap<Integer, HashMap<Integer, List<Integer>>> map);

        void onError(Throwable throwable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application context outlives every screen, so static code can keep using it after an
        // activity has been destroyed.
        ctx = getApplicationContext();
        activity = this;
        activityCtx = this;
        isAlive = true;

        // The binding must exist before setupHeader and populateFooter, because both reach their
        // views through it.
        commonBinding = CommonBinding.inflate(LayoutInflater.from(this));
        setContentView(commonBinding.getRoot());
        appHeaderView = commonBinding.appHeader;
        appHeaderView.setOnAppHeaderButtonClickListener(this);
        setupHeader();

        Company company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
        if (company != null) {
            // A missing flag counts as false.
            isCompanyLockTabletOnTruckMotion = company.getIsLockTabletOnTruckMotion() != null && company.getIsLockTabletOnTruckMotion();
            // autoLogout is static, so it is created once per process and only while a driver is
            // stored. With no company stored, both the motion lock and auto logout stay as they
            // were.
            if (autoLogout == null && getStoredDriver() != null)
                initializeAutoLogout(company.getIsAutoLogoutActivated());
        }
        currentELD = SharedPref.getString(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.COMPANY_ELD_TYPE);

        initLocalDataEnv();
        populateFooter(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activity = this;
        activityCtx = this;
        isAlive = true;
        // Registration happens in onResume and removal in onPause, so broadcasts sent while the
        // screen is in the background are not received here.
        registerReceiver(commonReceiver, createIntentFilter());
        updateMessageCount();
        // Broadcasts missed while paused are covered by redrawing the HOS values, message count
        // and unsent count from storage.
        showHosInHeader(driverRepository != null ? driverRepository.getDriverHosAvailability() : null);
        showUnsentSentTransactionCount(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered. The exception is only logged.
            unregisterReceiver(commonReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        isAlive = false;
        // A newer screen may already have taken these fields in its own onCreate or onResume, so
        // only references to this screen are cleared.
        if (activity == this)
            activity = null;
        if (activityCtx == this)
            activityCtx = null;
        if (dataDatabase != null && dataDatabase.isOpen())
            dataDatabase.close();
        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch restarts the auto-logout countdown, but only once autoLogout has been
        // created.
        if (autoLogout != null)
            AutoLogout.resetLogoutTime();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The actions this screen listens to. The same filter is returned on every call, so a
     * subclass may add its own actions to it.
     */
    protected IntentFilter createIntentFilter() {
        // To get onLocationUpdate, a subclass adds ForegroundLocationService.LATEST_LOCATION to
        // the filter returned here.
        if (intentFilter == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(HOS_UPDATE);
            intentFilter.addAction(PersistentTransactionService.INCOMMING_MESSAGE);
            intentFilter.addAction(ACTION_UPDATE_SCHEDULE);
            intentFilter.addAction(SEND_TRANS_IMMEDIATE);
        }
        return intentFilter;
    }

    /**
     * A screen that listens to latest_known_location gets the newest geocode here.
     */
    protected void onLocationUpdate(GeoCode geoCode) {
    }

    /**
     * Opens the local data database that holds the accounts, tanks and pick-ups.
     */
    protected void initLocalDataEnv() {
        // The two migrations take an older database file from version 1 to 2 and from 2 to 3.
        // allowMainThreadQueries lets the screens query on the UI thread.
        dataDatabase = Room.databaseBuilder(this, LocalDataDatabase.class, LOCAL_DATA)
                .addMigrations(LocalDataMigrations.MIGRATION_SKIP_LOCATION_1_2, LocalDataMigrations.MIGRATION_ADD_MANUAL_CONF_NUMBER_2_3)
                .allowMainThreadQueries().build();
    }

    // ---------------------------------------------------------------- layout, header and footer

    /**
     * Puts the given layout into the content area, where the placeholder view stands.
     */
    public void setLayout(int layoutId) {
        LinearLayout content = commonBinding.layCommonContent;
        View child = LayoutInflater.from(this).inflate(layoutId, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inserts the view at the placeholder's current index, which pushes the placeholder down.
        // A second call therefore lands after the first view, still above the placeholder.
        content.addView(child, content.indexOfChild(commonBinding.replace), params);
    }

    private void setupHeader() {
        // Three cases: no stored driver gives the basic bar, a driver who uses an ELD gets the
        // full bar with the company's ELD type, and any other driver gets the default bar.
        if (getStoredDriver() == null) {
            appHeaderView.setupAppItems(AppBarSetting.BASIC);
        } else if (SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER)) {
            appHeaderView.setupAppItems(AppBarSetting.FULL);
            try {
                // An ELD type name that is not a TelematicsELDType constant makes valueOf throw,
                // and the header then shows NONE.
                appHeaderView.updateEldType(TelematicsELDType.valueOf(SharedPref.getString(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.COMPANY_ELD_TYPE)));
            } catch (IllegalArgumentException e) {
                appHeaderView.updateEldType(TelematicsELDType.NONE);
            }
        } else {
            appHeaderView.setupAppItems(AppBarSetting.DEFAULT);
        }
    }

    private void showHosInHeader(DriverHOSAvailability availability) {
        // Leaves the header unchanged when there is no availability or no duty status.
        if (appHeaderView == null || availability == null || availability.getDutyStatus() == null)
            return;
        try {
            StatusTypeHOSDuty status = StatusTypeHOSDuty.valueOf(availability.getDutyStatus());
            // The availabilities are stored in seconds and the header takes milliseconds; for
            // example, 3600 seconds becomes 3,600,000. The last two arguments are two hours and
            // thirty minutes in milliseconds.
            appHeaderView.initData(status, -1, availability.getRestAvailabilitySeconds() * 1000L,
                    availability.getDutyAvailabilitySeconds() * 1000L, availability.getDrivingAvailabilitySeconds() * 1000L,
                    availability.getCycleAvailabilitySeconds() * 1000L, 2 * 60 * 60 * 1000, 30 * 60 * 1000);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private void updateMessageCount() {
        if (appHeaderView != null)
            appHeaderView.updateMessageCount(getNewMessages().size());
    }

    /**
     * Fills the footer from the stored driver and the truck and trailer of the shift. After a
     * logout only the driver's name stays.
     */
    public void populateFooter(boolean isLogOut) {
        // Before onCreate has inflated the frame there are no views to fill.
        if (commonBinding == null)
            return;
        Driver driver = getStoredDriver();
        String name = "";
        String shiftDate = "";
        String truck = "";
        String trailer = "";
        if (driver != null) {
            if (driver.getContact() != null)
                name = Utils.safeString(driver.getContact().getFullName());
            // On logout the shift fields stay empty, so only the name is shown.
            if (!isLogOut && driver.getShift() != null) {
                if (driver.getShift().getShiftDate() != null)
                    shiftDate = driver.getShift().getShiftDate().toString();
                if (driver.getShift().getTruck() != null)
                    truck = Utils.safeString(driver.getShift().getTruck().getTruckNumber());
                if (driver.getShift().getTrailer() != null)
                    trailer = Utils.safeString(driver.getShift().getTrailer().getTruckNumber());
            }
        }
        commonBinding.incCommonFooter.txtCommonFooterDriverName.setText(name);
        commonBinding.incCommonFooter.txtFooterShiftDate.setText(shiftDate);
        commonBinding.incCommonFooter.txtFooterTruckNumber.setText(truck);
        commonBinding.incCommonFooter.txtFooterTrailerNumber.setText(trailer);
        showUnsentSentTransactionCount(this);
    }

    /**
     * Shows the number of transactions not yet acked in the footer of the given screen, or of the
     * screen in front when none is given.
     */
    public static void showUnsentSentTransactionCount(Activity screen) {
        // A null screen falls back to the screen in front. A screen that is not a CommonActivity
        // has no such footer, and nothing happens.
        final Activity target = screen != null ? screen : activity;
        if (!(target instanceof CommonActivity))
            return;
        runOnMain(() -> {
            CommonActivity commonActivity = (CommonActivity) target;
            if (commonActivity.commonBinding == null)
                return;
            // The count is read inside the main-thread runnable, so it matches the moment the text
            // is set, and the shared static count is updated with it.
            unsentTransCount = Utils.getSentORUnsentTransactionsCount(false);
            commonActivity.commonBinding.incCommonFooter.txtFooterUnsentTransactionCount.setText(String.valueOf(unsentTransCount));
        });
    }

    @Override
    public void populateFooterInfo(boolean isLogOut) {
        populateFooter(isLogOut);
    }

    @Override
    public void updateEldOdometer(String eldOdometer) {
        CommonActivity.eldOdometer = eldOdometer;
    }

    @Override
    public void updateEldTrailer(String eldTrailer) {
        CommonActivity.eldTrailer = eldTrailer;
    }

    @Override
    public void updateEldTruck(String eldTruck) {
        CommonActivity.eldTruck = eldTruck;
    }

    @Override
    public void onLogoClick() {
        showToast("Version " + BuildConfig.VERSION_NAME);
    }

    @Override
    public void onHelpClick() {
        launchRescueApp();
    }

    @Override
    public void onSettingsClick() {
        startActivity(new Intent(this, Settings.class));
    }

    @Override
    public void onHomeClick() {
        genericStartActivity(MainActivity.class, true);
    }

    @Override
    public void onMessageClick() {
        startActivity(new Intent(this, MessagingActivity.class));
    }

    @Override
    public void onLoadClick() {
        genericStartActivity(LoadActivity.class, true);
    }

    @Override
    public void onEldClick(TelematicsELDType type) {
        launchEldDriveApp(type);
    }

    /**
     * The duty status picked in the header is kept with the stored HOS availability.
     */
    @Override
    public void onHosSpinnerItemClick(StatusTypeHOSDuty type) {
        if (driverRepository == null || type == null)
            return;
        // When no availability is stored, a new one is created so that the picked status is still
        // saved and shown.
        DriverHOSAvailability availability = driverRepository.getDriverHosAvailability();
        if (availability == null)
            availability = new DriverHOSAvailability();
        availability.setDutyStatus(type.name());
        driverRepository.saveDriverHOS(availability);
        showHosInHeader(availability);
    }

    // ---------------------------------------------------------------- dialogs and toasts

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public Context getContext() {
        return this;
    }

    public static void showProgressDialog(Activity screen, String message) {
        showProgressDialog(screen, null, message);
    }

    /**
     * A screen of this app keeps the dialog in its own field, any other activity in a shared one.
     */
    public static void showProgressDialog(Activity screen, String title, String message) {
        // Does nothing for a missing or finishing screen, because a dialog cannot be attached to a
        // window that is going away.
        if (screen == null || screen.isFinishing())
            return;
        ProgressDialog dialog = getProgressDialog(screen);
        // A dialog that is already showing gets the new text instead of a second dialog being
        // stacked. A null title keeps the old title.
        if (dialog != null && dialog.isShowing()) {
            if (title != null)
                dialog.setTitle(title);
            dialog.setMessage(message);
            return;
        }
        dialog = new ProgressDialog(screen);
        if (title != null)
            dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        // Neither the back button nor a tap outside closes it; dismissProgressDialog must be
        // called.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        if (screen instanceof BaseActivity)
            ((BaseActivity) screen).progressDialog = dialog;
        else
            commonProgressDialog = dialog;
        dialog.show();
    }

    /**
     * With force the dialog is closed even while the screen is finishing.
     */
    public static void dismissProgressDialog(Activity screen, boolean force) {
        if (screen == null)
            return;
        ProgressDialog dialog = getProgressDialog(screen);
        // Without force, a finishing screen keeps its dialog.
        if (dialog == null || (!force && screen.isFinishing()))
            return;
        try {
            // dismiss can throw IllegalArgumentException once the dialog's window is detached, so
            // it is caught and logged.
            if (dialog.isShowing())
                dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private static ProgressDialog getProgressDialog(Activity screen) {
        return screen instanceof BaseActivity ? ((BaseActivity) screen).progressDialog : commonProgressDialog;
    }

    public void updateProgressDialog(String message) {
        showProgressDialog(this, message);
    }

    /**
     * While the truck moves, a dialog that cannot be cancelled covers the screen in front; it goes
     * away once the truck stops, or for five minutes when the driver dismisses it.
     */
    public static void showTruckInMotionDialog(final boolean show) {
        runOnMain(() -> {
            // A hide request also clears the field, so the next show request builds a fresh
            // dialog.
            if (!show) {
                if (truckInMotionDialog != null && truckInMotionDialog.isShowing())
                    truckInMotionDialog.dismiss();
                truckInMotionDialog = null;
                return;
            }
            // Skips showing when there is no usable screen in front, and when a dialog already
            // shows, so repeated calls never stack dialogs.
            if (activity == null || activity.isFinishing() || (truckInMotionDialog != null && truckInMotionDialog.isShowing()))
                return;
            truckInMotionDialog = new AlertDialog.Builder(activity)
                    .setTitle("Truck in motion")
                    .setMessage("The tablet is locked while the truck is moving.")
                    .setCancelable(false)
                    .setPositiveButton("Dismiss", (dialog, which) -> {
                        lastDismissedTruckInMotionDate = new Date();
                        dialog.dismiss();
                    })
                    .show();
        });
    }

    /**
     * The server changed this driver's loads: the driver is told and the loads screen reloads.
     */
    public static void loadsHaveChanged() {
        runOnMain(() -> {
            // The listener is told first, even when no screen can show the dialog.
            if (onScheduleChangedListener != null)
                onScheduleChangedListener.updateSchedule();
            if (activity == null || activity.isFinishing())
                return;
            new AlertDialog.Builder(activity)
                    .setTitle("Loads Changed")
                    .setMessage("Dispatch has changed your loads.")
                    .setPositiveButton("Ok", (dialog, which) -> {
                        dialog.dismiss();
                        // Opens the loads screen only when it is not already in front, judged both
                        // by the class of the front screen and by the isLoadActivity flag.
                        if (!(activity instanceof LoadActivity) && !isLoadActivity)
                            activity.startActivity(new Intent(activity, LoadActivity.class));
                    })
                    .show();
        });
    }

    private void onIncomingMessage(Intent intent) {
        updateMessageCount();
        if (onMessageListener != null)
            onMessageListener.run();
        // Copies the sender, recipients, subject and body from the service's broadcast into the
        // popup's extras.
        Intent popup = new Intent(this, MessagePopup.class);
        popup.putExtra("subject", intent.getStringExtra(PersistentTransactionService.SUBJECT));
        popup.putExtra("message", intent.getStringExtra(PersistentTransactionService.MESSAGE));
        popup.putExtra("from", intent.getStringExtra(PersistentTransactionService.MESSAGE_SENDER));
        popup.putExtra("to", intent.getStringExtra(PersistentTransactionService.RECIPIENTS));
        startActivity(popup);
    }

    // ---------------------------------------------------------------- transactions

    /**
     * Queues the transaction; PersistentTransactionService sends it later.
     */
    public static void saveTransaction(Transaction transaction) {
        new TransactionComm().saveTransaction(transaction);
    }

    /**
     * A Transaction is queued under the given type; any other object becomes the data of a new
     * transaction of that type.
     */
    public static void saveTransaction(Object data, TransactionType transactionType) {
        Transaction transaction;
        // An existing Transaction keeps its own fields and only takes the new type.
        if (data instanceof Transaction) {
            transaction = (Transaction) data;
            transaction.setTransactionType(transactionType);
        } else {
            transaction = new Transaction(data, transactionType);
        }
        saveTransaction(transaction);
    }

    /**
     * The images of a task update are stored as file paths; they are sent as base64 content.
     */
    public static void addMediaToRTUTransaction(Context context, Transaction transaction, Gson gson) {
        try {
            RtuDTO rtuDTO = gson.fromJson(transaction.getData(), RtuDTO.class);
            if (rtuDTO == null || rtuDTO.getAttachments() == null)
                return;
            for (DocumentDTO documentDTO : rtuDTO.getAttachments()) {
                String content = documentDTO.getContent();
                // Only a content that names an existing file is replaced; other content is left as
                // it is.
                if (content != null && new File(content).exists())
                    documentDTO.setContent(Utils.convertToBase64(context, content));
            }
            // If any step throws, setData is never reached and the transaction keeps its original
            // data.
            transaction.setData(gson.toJson(rtuDTO));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A media row whose file is gone is closed, and the server is told which file was missing.
     */
    public static void saveMissingMedia(Transaction transaction, MediaFile mediaFile, String fileUrl) {
        TransactionComm transactionComm = new TransactionComm();
        // The media row is acknowledged first, so it leaves the unsent queue instead of failing
        // again.
        transaction.setAck(true);
        transactionComm.acknowledgeTransactionResponse(transaction, true);
        Transaction missing = new Transaction(mediaFile, TransactionType.MEDIA_MISSING);
        missing.setDriverId(transaction.getDriverId());
        missing.setLoadId(transaction.getLoadId());
        // The missing file's URL travels in the query value of the notice.
        missing.setQueryValue(fileUrl);
        // A notice for the batch, not a media upload: saveTransaction would file it under media.
        new DatabaseModifyDAO().databaseInsertion(missing, -1, TransactionTableType.TRANSACTION, TransactionTableType.TRANSACTION, TransactionType.MEDIA_MISSING, 0);
    }

    /**
     * Asks the service to send the queued transactions now, all of them with sendAll.
     */
    public static void sendTransactionsImmediate(Activity screen, boolean sendAll) {
        sendTransImmediate = true;
        sendAllTransactions = sendAll;
        // When the service runs and is idle, it sends right away. When it is busy, only the flags
        // change, and the SEND_TRANS_IMMEDIATE broadcast that follows the ack continues the loop.
        // When no service exists, a non-null screen starts one.
        if (PersistentTransactionService.thisService != null && !PersistentTransactionService.isTransSending) {
            PersistentTransactionService.thisService.sendOutstandingRequest();
        } else if (PersistentTransactionService.thisService == null && screen != null) {
            screen.startService(new Intent(screen, PersistentTransactionService.class));
        }
    }

    /**
     * Starts PersistentTransactionService unless it is already running.
     */
    public void verifyPersistentService() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (manager != null) {
            // Returns early as soon as a running service has this service's class name; otherwise
            // the service is started below.
            for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (PersistentTransactionService.class.getName().equals(info.service.getClassName()))
                    return;
            }
        }
        startService(new Intent(this, PersistentTransactionService.class));
    }

    // ---------------------------------------------------------------- logout

    /**
     * Unsent transactions are pushed out first, in PendingTransLogoutDialog, and the logout then
     * runs when that dialog closes; otherwise the driver confirms and is logged out.
     */
    public void verifyTransactionAndLogOut(boolean isActionWithoutModify) {
        unsentTransCount = Utils.getSentORUnsentTransactionsCount(false);
        if (unsentTransCount > 0) {
            // Everything is sent, not just one batch, before the pending-logout screen opens.
            sendTransactionsImmediate(this, true);
            startActivity(new Intent(this, PendingTransLogoutDialog.class));
            return;
        }
        // When isActionWithoutModify is false, logout runs with no confirmation. When it is true,
        // the driver must confirm first.
        if (!isActionWithoutModify) {
            logout();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Alert!")
                .setMessage("Are you sure you want to Logout of the Application?")
                .setPositiveButton("Logout", (dialog, which) -> logout())
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void logout() {
        // The dialog is skipped when the screen is already going away.
        if (isAlive && !isFinishing())
            showProgressDialog(this, "Logging out...");
        Utils.logout(this, ShiftSubmit.isSoftLogout);
    }

    /**
     * Sends the requests over https or plain http from now on.
     */
    public void setupConnectionProtocol(boolean isSsl) {
        HttpConnectionUtils.setHttpProtocol(isSsl ? HttpConnectionUtils.HTTPS_PROTOCOL : HttpConnectionUtils.HTTP_PROTOCOL);
    }

    public void initializeAutoLogout(Boolean isAutoLogoutOn) {
        // A null flag turns auto logout off.
        autoLogout = new AutoLogout(getApplicationContext(), isAutoLogoutOn != null && isAutoLogoutOn);
    }

    public void setOnScheduleChangedListener(OnScheduleChangedListener listener) {
        onScheduleChangedListener = listener;
    }

    // ---------------------------------------------------------------- messages

    /**
     * Takes the thread off the stored list of new messages.
     */
    public void markNewMessageAsRead(long threadId) {
        JsonArray newMessages = getNewMessages();
        JsonArray remaining = new JsonArray();
        for (JsonElement element : newMessages) {
            // Entries that are not objects, or that have no id, are kept. Example: stored entries
            // with ids 5 and 7, marking 5, leaves only the entry with id 7.
            if (!element.isJsonObject() || !element.getAsJsonObject().has("id")
                    || element.getAsJsonObject().get("id").getAsLong() != threadId)
                remaining.add(element);
        }
        // The filtered array replaces the stored one, and the header count and any message
        // listener refresh from it.
        SharedPref.putString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE, remaining.toString());
        updateMessageCount();
        if (onMessageListener != null)
            onMessageListener.run();
    }

    private static JsonArray getNewMessages() {
        String stored = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE);
        try {
            // An empty, malformed or non-array value reads as an empty array, so callers never get
            // null.
            if (!Utils.isStringEmpty(stored)) {
                JsonElement element = JsonParser.parseString(stored);
                if (element.isJsonArray())
                    return element.getAsJsonArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new JsonArray();
    }

    /**
     * Acknowledges the newest message of the thread as read now.
     */
    public MessageAcknowledge createMessageAcknowledge(MessageThread thread) {
        MessageAcknowledge messageAcknowledge = new MessageAcknowledge();
        // Uses the last element of the thread's message list, so the thread must hold at least one
        // message.
        messageAcknowledge.setMessageId((int) thread.getMessages().get(thread.getMessages().size() - 1).getId());
        messageAcknowledge.setAckDate(new DateTime(new Date()));
        return messageAcknowledge;
    }

    // ---------------------------------------------------------------- rules the screens share

    /**
     * True, after telling the driver, while a task update the server requires is still open.
     */
    public boolean getRTURequired() {
        String required = new DatabaseModifyDAO().retrieveFromLocalData(LocalDataKey.RTU_REQUIRED.toString());
        // An empty value or an empty JSON array means nothing is required, so no dialog is shown.
        if (Utils.isStringEmpty(required) || "[]".equals(required.trim()))
            return false;
        new AlertDialog.Builder(this)
                .setTitle("RTU Required")
                .setMessage("A required RTU must be completed before loads can be started.")
                .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                .show();
        return true;
    }

    /**
     * True, after telling the driver, when any of the driver's compliances has expired.
     */
    public boolean getIsCompliancesExpired() {
        Driver driver = getStoredDriver();
        // The check only asks whether the stored list is non-empty; any entry there is shown to
        // the driver and makes the result true.
        if (driver == null || Utils.isListEmpty(driver.getComplianceList()))
            return false;
        new AlertDialog.Builder(this)
                .setTitle("Compliance Expired")
                .setMessage("Following Compliance(s) Expired:\n" + Utils.compliancesToString(driver.getComplianceList()))
                .setPositiveButton("Ok", (dialog, which) -> dialog.dismiss())
                .show();
        return true;
    }

    /**
     * The ELD odometer when the telematics gave one, else the last odometer reading.
     */
    public int getCurrentOdometer() {
        // A positive ELD reading wins. Otherwise the stored last reading is used, and a negative
        // stored value is raised to 0.
        if (telematicsOdometer > 0)
            return telematicsOdometer;
        return Math.max(SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING), 0);
    }

    public String formatReqPickupDateTime(ScheduleEntry scheduleEntry) {
        // Example results: "Req. Pickup: N/A" when the load or its date is missing, or the date
        // followed by the time when a time is stored.
        String text = "Req. Pickup: ";
        if (scheduleEntry == null || scheduleEntry.getLoad() == null || scheduleEntry.getLoad().getRequestedPickUpDate() == null)
            return text + "N/A";
        text += scheduleEntry.getLoad().getRequestedPickUpDate().getDate();
        if (!Utils.isStringEmpty(scheduleEntry.getLoad().getRequestedPickUpTime()))
            text += " " + scheduleEntry.getLoad().getRequestedPickUpTime();
        return text;
    }

    /**
     * The next open/close is due today at the station's open/close time, or tomorrow once it was
     * done at or after that time today.
     */
    public static DateTime getNextOpenClose(StationItem stationItem) {
        DateTime next = new DateTime(new Date());
        // Without station settings, the time stays at now, so any open/close recorded at or after
        // now moves the result to the next day.
        if (stationItem.getStationLogSettings() != null && stationItem.getStationLogSettings().getOpenCloseDatetime() != null)
            next.setTime(stationItem.getStationLogSettings().getOpenCloseDatetime().getTime());
        DateTime last = stationItem.getLastOpenCloseDatetime();
        try {
            // Example: an open/close time of 06:00 and a last open/close today at 06:10 gives
            // tomorrow at 06:00. A last one yesterday keeps today at 06:00. A ParseException
            // leaves the date unshifted.
            if (last != null && last.getTimeInMilliseconds() >= next.getTimeInMilliseconds())
                next.addDays(1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return next;
    }

    /**
     * Reads the truck, trailer and odometer from the ELD and puts the odometer in the field the
     * screen is editing.
     */
    public void updateTelematicsOdometerAndHOS() {
        // The header is redrawn from the stored HOS before the network call, so it updates even
        // when the call is skipped below.
        showHosInHeader(driverRepository != null ? driverRepository.getDriverHosAvailability() : null);
        Driver driver = getStoredDriver();
        // The request needs a stored driver with an alias and an ELD id, and the driver must be
        // marked as an ELD user.
        if (driver == null || driver.getAlias() == null || Utils.isStringEmpty(driver.getEldId())
                || !SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER))
            return;
        VolleyComnAPI.getInstance().sendGenericGet(
                VolleyComnAPI.getInstance().buildRetrieveEldTruckTrailerURL(driver.getAlias().getOrgId(), driver.getEldId()),
                VolleyComnAPI.TYPE_ELD_TRUCK_TRAILER,
                (Response.Listener<Map>) vehicleDetail -> {
                    if (vehicleDetail == null)
                        return;
                    // Values missing from the response leave the earlier static values in place,
                    // including telematicsOdometer.
                    if (vehicleDetail.get("truckName") != null)
                        eldTruck = (String) vehicleDetail.get("truckName");
                    if (vehicleDetail.get("trailerName") != null)
                        eldTrailer = (String) vehicleDetail.get("trailerName");
                    if (vehicleDetail.get("odometer") != null && !((String) vehicleDetail.get("odometer")).isEmpty()) {
                        eldOdometer = (String) vehicleDetail.get("odometer");
                        // meters to miles
                        telematicsOdometer = (int) Math.round(Double.parseDouble(eldOdometer) * 0.000621371192);
                    }
                    // Once an ELD reading exists, the field shows it and is locked, unless the
                    // driver has overridden it.
                    if (telematicsOdometer > 0 && currentOdometerEditText != null && !isTelematicsOdometerOverriden) {
                        currentOdometerEditText.setText(String.valueOf(telematicsOdometer));
                        currentOdometerEditText.setEnabled(false);
                    }
                    // The button is visible only while an ELD reading exists.
                    if (currentOdometerRestBtn != null)
                        currentOdometerRestBtn.setVisibility(telematicsOdometer > 0 ? View.VISIBLE : View.GONE);
                }, error -> Utils.toastHandler("Couldn't retrieve ELD data", this));
    }

    // ---------------------------------------------------------------- other apps

    public void launchEldDriveApp(TelematicsELDType type) {
        // SAMSARA selects one driver app, and every other type selects the other.
        String packageName = type == TelematicsELDType.SAMSARA ? SAMSARA_DRIVER_PACKAGE : GEOTAB_DRIVE_PACKAGE;
        if (!launchApp(this, packageName))
            showToast("The ELD app is not installed.");
    }

    public void launchRescueApp() {
        if (!launchApp(this, RESCUE_PACKAGE))
            showToast("The remote support app is not installed.");
    }

    /**
     * Asked for by the server: opens the remote support app once.
     */
    public static void launchRescueRemote() {
        Context context = activity != null ? activity : ctx;
        if (context != null && launchApp(context, RESCUE_PACKAGE))
            Welltrax.launchRescueFlag = true;
    }

    private static boolean launchApp(Context context, String packageName) {
        // Null when the package is not installed or has no launchable activity, so the caller can
        // show a toast.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null)
            return false;
        // NEW_TASK is required because the context can be the application context, as in
        // launchRescueRemote.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        return true;
    }

    // ---------------------------------------------------------------- helpers

    private static Driver getStoredDriver() {
        return (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
    }

    private static void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once; from any other thread it is posted to the
        // main looper. The dialog and footer helpers therefore work from service callbacks.
        if (Looper.myLooper() == Looper.getMainLooper())
            runnable.run();
        else
            new Handler(Looper.getMainLooper()).post(runnable);
    }
}
