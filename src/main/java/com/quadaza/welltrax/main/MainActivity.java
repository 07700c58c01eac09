/*
 * Serves as the driver app's home screen: a grid of icon buttons, each leading to another screen,
 * plus badges counting unread message threads and new RTUs read from shared preferences. On
 * creation it requests reference data through Volley (product types, reject reasons, company,
 * commodities, RTU count and RTU-required list, and pickup and drop-off accounts) and caches each
 * result in shared preferences, the local data table or the account repository. Every response,
 * success or error, passes through dismissMainProgressDialog, which clears the global refresh flag
 * once all caches hold data. It also keeps a local fixed-data database archive matched to the
 * server by MD5 and downloads it when needed, listening for the download service's broadcasts
 * through a receiver that lives from onCreate to onDestroy. The Load button opens the load screen
 * only when that database exists and the shift's truck and trailer carry no hold or expired
 * compliance.
 */
package com.quadaza.welltrax.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.FileDownloader;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.mapper.dto_to_model.AccounDtoToModelMapper;
import com.quadaza.welltrax.database.repository.AccountRepository;
import com.quadaza.welltrax.database.repository.impl.AccountRepositoryImpl;
import com.quadaza.welltrax.helper.DeveloperActivity;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.main.view_model.MainViewModel;
import com.quadaza.welltrax.model.LocalDataKey;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.rtu.RTUActivity;
import com.quadaza.welltrax.service.PersistentDownloadService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.listenersinterface.ServerComnListener;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.shift.MaintenanceFuelActivity;
import com.quadaza.welltrax.shift.Policies;
import com.quadaza.welltrax.shift.ShiftDvirActivity;
import com.quadaza.welltrax.shift.ShiftSubmit;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.CompressionTool;
import com.quadaza.welltrax.utility.NetworkUtils;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import com.quadaza.welltrax.main.model.MessageThread;

/**
 * Each home icon registers this activity as its click listener, so a type above it in the
 * hierarchy implements View.OnClickListener; onClick below dispatches on the view id.
 */
@AndroidEntryPoint
public class MainActivity extends Hilt_MainActivity {

    /**
     * One instance, reused by every network callback to turn responses into the JSON strings
     * stored in shared preferences and the local data table.
     */
    private Gson gson;
    /**
     * Writes the RTU-required list into the local data table under LocalDataKey.RTU_REQUIRED.
     */
    private DatabaseModifyDAO databaseModifyDAO;

    private MainViewModel mainViewModel;
    /**
     * Built in initLocalDataEnv; the account callbacks write into it and dismissMainProgressDialog
     * reads it back to decide whether the data refresh is complete.
     */
    private AccountRepository accountRepository;

    /**
     * Kept in a field so onDestroy unregisters the same instance that onCreate registered.
     */
    private PersistentDownloadReceiver persistentDownloadReceiver;

    private TextView txt_main_count_messages, txt_main_count_rtu;
    /**
     * Each of these flags turns true once its request has answered, with success or error, or once
     * getDataElements finds a cached value that makes the request unnecessary.
     */
    private boolean rejectReasonsReceived = false;
    private boolean productTypeListReceived = false;
    private boolean isCompanyReceived = false;
    private boolean isCommodityListReceived = false;
    private boolean isPickUpAccountListReceived = false;
    private boolean isDropOffAccountListReceived = false;
    private boolean isRTUReceived = false;
    private boolean isRTURequireReceived = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        gson = new Gson();
        databaseModifyDAO = new DatabaseModifyDAO();

        // The header's home button is disabled while this screen is shown.
        appHeaderView.getBtnHome().setEnabled(false);

        TextView separater = (TextView) findViewById(R.id.replace);
        LinearLayout main = (LinearLayout) findViewById(R.id.lay_common_content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The inflated home grid goes in at the placeholder's index inside the common content
        // container, which pushes the placeholder one slot later, and fills the parent in both
        // directions.
        main.addView(LayoutInflater.from(this).inflate(R.layout.main, null), main.indexOfChild(separater), layoutParams);
        setTitle("WellTrax");
        idRtu = 0;
        txt_main_count_messages = findViewById(R.id.txt_main_count_messages);
        txt_main_count_rtu = findViewById(R.id.txt_main_count_rtu);
        // All nine icons share onClick, which highlights the tapped icon and calls the matching
        // handler.
        findViewById(R.id.img_main_load).setOnClickListener(this);
        findViewById(R.id.img_main_messaging).setOnClickListener(this);
        findViewById(R.id.img_main_mapview).setOnClickListener(this);
        findViewById(R.id.img_main_bluetooth).setOnClickListener(this);
        findViewById(R.id.img_main_maintenance).setOnClickListener(this);
        findViewById(R.id.img_main_rtu).setOnClickListener(this);
        findViewById(R.id.img_main_policies).setOnClickListener(this);
        findViewById(R.id.img_main_shift).setOnClickListener(this);
        findViewById(R.id.img_main_logout).setOnClickListener(this);

        // The badges start from cached preference values, before any network answer arrives; a
        // successful RTU count response redraws the RTU badge.
        changeMessageIconMain();
        changeRTUIconMain();
        // Queues the reference-data requests and shows the progress dialog that their callbacks
        // dismiss.
        getDataElements();

        // Registering here, not in onResume, keeps the receiver active while the activity is
        // paused; it handles the download service's started, completed and error actions.
        persistentDownloadReceiver = new PersistentDownloadReceiver();
        IntentFilter intentFilter =  new IntentFilter();
        intentFilter.addAction("com.quadaza.welltrax.service.action_download_started");
        intentFilter.addAction("com.quadaza.welltrax.service.action_download_completed");
        intentFilter.addAction("com.quadaza.welltrax.service.action_download_error");
        registerReceiver(persistentDownloadReceiver, intentFilter);

        // FileDownloader is set up with this context ahead of checkFixedDataDB, which may start a
        // download.
        FileDownloader.setup(this);

        checkFixedDataDB();

        // Requests the company without checking the cache; getDataElements asks for it only when
        // the cached value is empty or a refresh is pending.
        retrieveCompany();

        // When invoked, the listener re-reads the stored threads and redraws the message badge.
        onMessageListener = this::changeMessageIconMain;
    }

    /**
     * Every emission of the view model's FTP settings re-runs the archive hash check in
     * checkFixedDataDB.
     */
    private void initMainViewModelObservers() {
        mainViewModel.getFtpSettings().observe(this, ftpSettings -> checkFixedDataDB());
    }

    @Override
    protected void initLocalDataEnv() {
        super.initLocalDataEnv();
        // Must exist before any account response arrives or dismissMainProgressDialog runs, since
        // both use accountRepository.
        accountRepository = new AccountRepositoryImpl(dataDatabase);
    }

    /**
     * Counts the threads stored as a JSON array under MESSAGE/NEW_MESSAGE; for example a stored
     * array of three threads shows a badge of 3, while a null or empty string leaves the list
     * empty and hides the badge.
     */
    private void changeMessageIconMain() {
        String messageString = SharedPref.getString(SharedPref.SharedPrefType.MESSAGE, SharedPref.SharedPrefType.MessageType.NEW_MESSAGE);
        ArrayList<MessageThread> messageThreads = new ArrayList<MessageThread>();

        Gson gson = new Gson();
        if(messageString != null && !messageString.equals("")) {
            messageThreads = gson.fromJson(messageString, new TypeToken<List<MessageThread>>(){}.getType());
        }

        // Gson returns null when the stored JSON is the literal null, so the list is reset to
        // empty before its size is read.
        if (messageThreads == null) {
            messageThreads = new ArrayList<>();
        }

        if (messageThreads.size() != 0) {
            txt_main_count_messages.setVisibility(View.VISIBLE);
            txt_main_count_messages.setText(String.valueOf(messageThreads.size()));
        }else{
            // INVISIBLE rather than GONE keeps the badge's layout space, so the icons do not shift
            // when the count reaches zero.
            txt_main_count_messages.setVisibility(View.INVISIBLE);
        }
    }

    private void changeRTUIconMain(){
        int rtuCount = SharedPref.getInt(SharedPref.SharedPrefType.RTU, SharedPref.SharedPrefType.RTUType.COUNTER);

        // A negative stored counter counts as zero, so -1 hides the badge instead of showing a
        // negative number.
        rtuCount = rtuCount < 0 ? 0 : rtuCount;

        if (rtuCount != 0) {
            txt_main_count_rtu.setVisibility(View.VISIBLE);
            txt_main_count_rtu.setText(String.valueOf(rtuCount));
        }else{
            txt_main_count_rtu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on every onResume. It looks through at most 50 running services for the persistent
     * transaction service by class name and returns if it finds it; otherwise it starts that
     * service with an explicit component.
     */
    public void startRemoteService(){
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        final int maxReturn = 50;
        for (ActivityManager.RunningServiceInfo emRunningServiceInfo : manager.getRunningServices(maxReturn)) {
            if ("com.quadaza.welltrax.service.PersistentTransactionService".equals(emRunningServiceInfo.service.getClassName())) {
                return;
            }
        }
        Intent intent = new Intent();
        // The component is named by package and class strings, so the service class itself is not
        // referenced here.
        intent.setClassName("com.quadaza.welltrax", "com.quadaza.welltrax.service.PersistentTransactionService");
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would outlive this
        // activity.
        unregisterReceiver(persistentDownloadReceiver);
    }

    @Override
    public void onClick(View v) {
        // Marks the tapped icon with a blue background; onResume restores white for the map, shift
        // and bluetooth icons.
        v.setBackgroundColor(0xFF167DC8);
        switch (v.getId()) {
            case R.id.img_main_bluetooth:
                onBluetoothButtonClick();
                break;
            case R.id.img_main_load:
                onLoadButtonClick();
                break;
            case R.id.img_main_logout:
                onLogoutButtonClick();
                break;
            case R.id.img_main_maintenance:
                onMaintenanceButtonClick();
                break;
            case R.id.img_main_mapview:
                onMapPreviewButtonClick();
                break;
            case R.id.img_main_messaging:
                onMessageButtonClick();
                break;
            case R.id.img_main_policies:
                onMainPoliciesClick();
                break;
            case R.id.img_main_rtu:
                onRtuButtonClick();
                break;
            case R.id.img_main_shift:
                onShiftButtonClick();
                break;
        }
    }

    /**
     * Opens the shift DVIR screen, telling it through the sourceType extra that it came from here,
     * and closes home. The OK button of the asset-hold alert also leads here, so the driver can
     * pick another truck or trailer.
     */
    private void onShiftButtonClick() {
        Intent intent = new Intent(MainActivity.this, ShiftDvirActivity.class);
        intent.putExtra("sourceType","mainActivity");
        startActivity(intent);
        finish();
    }

    /**
     * The soft-logout flag is cleared before verification, so the logout that follows is treated
     * as a full one; the true argument is passed through to verifyTransactionAndLogOut.
     */
    private void onLogoutButtonClick() {
        ShiftSubmit.isSoftLogout=false;
        verifyTransactionAndLogOut(true);
    }

    /**
     * Like the RTU, maintenance and messaging handlers, this one finishes home after starting its
     * screen, so going back from there does not return to this instance.
     */
    private void onMainPoliciesClick() {
        Intent intent = new Intent(MainActivity.this, Policies.class);
        startActivity(intent);
        finish();
    }

    private void onRtuButtonClick() {
        startActivity(new Intent(MainActivity.this, RTUActivity.class));
        finish();
    }

    private void onMaintenanceButtonClick() {
        Intent intent = new Intent(MainActivity.this, MaintenanceFuelActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Neither branch finishes this activity, so going back from either screen returns to home,
     * where onResume clears the icon highlight.
     */
    private void onBluetoothButtonClick() {
        if (Login.isAlpha && !Login.isForLiveSystem) {
            // Alpha builds go directly to the developer menu
            Intent intent = new Intent(this, DeveloperActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, BluetoothPairing.class);
            startActivity(intent);
        }
    }

    private void onMapPreviewButtonClick() {
        // String.format with no arguments returns the text unchanged; the intent names the maps
        // app's activity explicitly.
        String uri = String.format(Locale.ENGLISH, "http://maps.google.com");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        // Any exception while starting the explicit maps activity, such as when the app is absent,
        // ends in a toast instead of a crash.
        try {
            genericStartActivity(intent, false);
        } catch (Exception e) {
            showToast("Please ensure that Google Maps is installed.");
        }
    }

    private void onMessageButtonClick() {
        Intent intent = new Intent(MainActivity.this, MessagingActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Decides whether the driver may open the load screen. It first needs the fixed-data archive
     * and its extracted database, then checks the shift's truck and trailer for holds and expired
     * compliances, and finally leaves the RTU and compliance check to validateRtuCompliance.
     */
    private void onLoadButtonClick() {

        File databaseFile = new File(Welltrax.DATABASE_PATH + "FixedDataDB.7z");
        File sqlFile = new File(Welltrax.DATABASE_PATH + "FixedDataDB.db");

        // Both the archive and the extracted database must exist. If either is missing, a running
        // download only earns a wait toast; otherwise a foreground download with a progress dialog
        // starts, and in both cases the load screen stays closed.
        if(!databaseFile.exists() || !sqlFile.exists()){
            if(Welltrax.IS_DOWNLOAD_IN_PROGRESS)
                Utils.toastHandler(getString(R.string.download_in_progress_please_wait), this);
            else
                downloadDatabaseFileDialog();
            return;
        }

        Driver driver = SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        // With no stored driver or no active shift there is no asset to check, so only the RTU and
        // compliance check runs.
        if(driver == null || driver.getShift() == null){
            validateRtuCompliance();
            return;
        }

        List<TruckTrailer> trucks = driver.getTruckList();
        List<TruckTrailer> trailers = driver.getTrailerList();
        TruckTrailer selectedTruck = driver.getShift().getTruck();
        // Until a listed trailer matches, the shift's truck is checked in the trailer's place
        TruckTrailer selectedTrailer = selectedTruck;

        // Swaps the shift's truck for the entry with the same id in the driver's truck list, so
        // the hold and compliance checks below read that entry's fields; with no match the shift's
        // own truck object is kept, and with several matches the last one wins.
        if(!Utils.isListEmpty(trucks) && selectedTruck != null)
        {
            TruckTrailer shiftTruck = selectedTruck;
            for(TruckTrailer truck: trucks)
            {
                if(truck.getId() == shiftTruck.getId())
                {
                    selectedTruck = truck;
                }
            }
        }

        // Searched the same way by id against the shift's trailer; when the shift has no trailer
        // or the list holds no match, selectedTrailer stays as assigned above.
        if(!Utils.isListEmpty(trailers))
        {
            for(TruckTrailer trailer: trailers)
            {
                TruckTrailer shiftTrailer = driver.getShift().getTrailer();
                if(shiftTrailer != null && trailer.getId() == shiftTrailer.getId())
                {
                    selectedTrailer = trailer;
                }
            }
        }

        // Only the first failing check produces a message, in this order: no truck, truck on hold,
        // truck with expired compliances, trailer on hold, trailer with expired compliances. For
        // example, a held truck pulling a trailer with expired compliances reports only the truck.
        String alertMessage = null;

        if(selectedTruck ==  null) {
            alertMessage = getString(R.string.not_truck_trailer_assigned_error);
        } else if(selectedTruck.getIsAssetHold()) {
            alertMessage = "Truck (" + selectedTruck.getTruckNumber() + ") is on Hold.\n\n" + selectedTruck.getAssetHoldNotes() + "\n\nPlease select another Truck without hold to continue.";
        } else if(!Utils.isListEmpty(selectedTruck.getComplianceList())) {
            alertMessage = "Truck (" + selectedTruck.getTruckNumber() + ") is on Hold.\n\n" + getString(R.string.following_comp_expired) + "\n"
                    + Utils.compliancesToString(selectedTruck.getComplianceList()) + "\n\nPlease select another Truck without hold to continue.";
        } else if(selectedTrailer != null) {
            if(selectedTrailer.getIsAssetHold()) {
                alertMessage = "Trailer (" + selectedTrailer.getTruckNumber() + ") is on Hold.\n\n" + selectedTrailer.getAssetHoldNotes() + "\n\nPlease select another Trailer without hold to continue.";
            } else if(!Utils.isListEmpty(selectedTrailer.getComplianceList())) {
                alertMessage = "Trailer (" + selectedTrailer.getTruckNumber() + ") is on Hold.\n\n" + getString(R.string.following_comp_expired) + "\n"
                        + Utils.compliancesToString(selectedTrailer.getComplianceList()) + "\n\nPlease select another Trailer without hold to continue.";
            }
        }

        // With a message, OK sends the driver to the shift screen and Cancel just closes the
        // alert, leaving home open; with no message the RTU and compliance check decides.
        if(!Utils.isStringEmpty(alertMessage))
        {
            new AlertDialog.Builder(this).setTitle(R.string.generic_error)
                    .setMessage(alertMessage)
                    .setPositiveButton(R.string.Ok, (dialog, which) -> {
                        dialog.dismiss();
                        onShiftButtonClick();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        } else {
            validateRtuCompliance();
        }
    }

    /**
     * Opens the load screen and closes home only when no RTU is required and no compliance has
     * expired; in any other case this method starts nothing.
     */
    private void validateRtuCompliance() {
        if(!getRTURequired() && !getIsCompliancesExpired())
        {
            startActivity(new Intent(this, LoadActivity.class));
            finish();
        }
    }

    /**
     * For each of the four values cached in shared preferences, requests it from the server when
     * the global refresh flag is set or the cached string is empty, and otherwise marks it
     * received. The RTU count and RTU-required list are always requested. The account lists are
     * fetched only for a driver allowed to add loads and only while a refresh is pending.
     */
    private void getDataElements() {
        try {
            String productTypes = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.PRODUCT_TYPE);
            String rejectReasons = SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.REJECT_REASON_LIST);
            String company = SharedPref.getString(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY);
            String commodities = SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.COMMODITIES);

            // These two flags are set before their requests go out, unlike the others, which are
            // set in the callbacks or the cache branches.
            isRTUReceived = true;
            isRTURequireReceived = true;
            retrieveCountNewRTU();
            retrieveRTURequired();

            // Any exception from these steps, for example calling equals on a missing value, jumps
            // to the catch below, which skips the remaining requests and the progress dialog.
            if (Welltrax.dataNeedsRefreshed || productTypes.equals("")) {
                retrieveProductTypesList();
            }else{
                productTypeListReceived = true;
            }

            if (Welltrax.dataNeedsRefreshed || rejectReasons.equals("")) {
                retrieveRejectReasons();
            }else{
                rejectReasonsReceived = true;
            }

            if (Welltrax.dataNeedsRefreshed || company.equals("")) {
                retrieveCompany();
            }else{
                isCompanyReceived = true;
            }

            if (Welltrax.dataNeedsRefreshed || commodities.equals("")) {
                retrieveCommodities();
            }else{
                isCommodityListReceived = true;
            }

            Driver driver = SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
            // A missing driver counts as not allowed to add loads, so both account lists are left
            // untouched.
            if (driver != null ? driver.getDriverAllowedToAddLoad() : false) {
                if(Welltrax.dataNeedsRefreshed){
                    retrieveAccountWithPickUpList();
                }else{
                    isPickUpAccountListReceived = true;
                }

                if(Welltrax.dataNeedsRefreshed){
                    retrieveAccountWithDropOffList();

                    if(Login.isAlpha){
                        showToast("(Alpha) Drop account string was empty");
                    }
                    if(Welltrax.dataNeedsRefreshed){
                        showToast("(Alpha) Data needs refreshed");
                    }
                }else{
                    isDropOffAccountListReceived = true;
                }
            }

            // Shown after the requests are queued; the first callback to call
            // dismissMainProgressDialog closes it.
            showProgressDialog(this, getString(R.string.getting_app_data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On success the reject-reason list is stored as JSON under SCHEDULE/REJECT_REASON_LIST. On
     * error the cache is left as it was, so an empty cache causes another request on the next
     * getDataElements. Both outcomes mark the list received and run dismissMainProgressDialog.
     */
    private void retrieveRejectReasons() {
        try {
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.REJECT_REASON_CODE_LIST, VolleyComnAPI.TYPE_EXPANDED_CODE_TYPES_LIST,
                    (Response.Listener<ArrayList>) codeTypes -> {
                        rejectReasonsReceived = true;
                        SharedPref.putString(SharedPref.SharedPrefType.SCHEDULE,
                                SharedPref.SharedPrefType.ScheduleType.REJECT_REASON_LIST, gson.toJson(codeTypes));
                        dismissMainProgressDialog();
                    }, error -> {
                        try {
                            rejectReasonsReceived = true;
                            dismissMainProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the reject reasons, storing the commodity list as JSON under
     * SCHEDULE/COMMODITIES.
     */
    private void retrieveCommodities() {
        try {
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.COMMODITY_LIST, VolleyComnAPI.TYPE_COMMODITY_LIST,
                    (Response.Listener<ArrayList>) commodityList -> {
                        isCommodityListReceived = true;
                        SharedPref.putString(SharedPref.SharedPrefType.SCHEDULE,
                                SharedPref.SharedPrefType.ScheduleType.COMMODITIES, gson.toJson(commodityList));
                        dismissMainProgressDialog();
                    }, error -> {
                        try {
                            isCommodityListReceived = true;
                            dismissMainProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored row is deleted before the new one is inserted, and an empty or null response
     * inserts nothing, so afterwards RTU_REQUIRED exists only when the server returned at least
     * one entry. On error a toast is shown and the previous row is kept.
     */
    public void retrieveRTURequired(){
        VolleyComnAPI.getInstance().getRTURequired((Response.Listener<List>) response -> {
            isRTURequireReceived = true;
            databaseModifyDAO.deleteFromLocalData(LocalDataKey.RTU_REQUIRED.toString());

            if(!Utils.isListEmpty(response))
                databaseModifyDAO.insertIntoLocalData(LocalDataKey.RTU_REQUIRED.toString(), gson.toJson(response));

            dismissMainProgressDialog();
        }, error -> {
            isRTURequireReceived = true;
            Utils.toastHandler("Unable to fetch RTU Require", this);
            dismissMainProgressDialog();
        });
    }

    /**
     * A null or non-positive count is stored as 0; for example 5 stores 5 and shows a badge of 5,
     * while -2 stores 0 and hides it. On error the stored counter and the badge stay unchanged.
     */
    private void retrieveCountNewRTU(){
        VolleyComnAPI.getInstance().getRTUCount((Response.Listener<Integer>) response -> {
            isRTUReceived = true;
            if (response != null && response > 0) {
                SharedPref.putInt(SharedPref.SharedPrefType.RTU,
                        SharedPref.SharedPrefType.RTUType.COUNTER, response);
            } else {
                SharedPref.putInt(SharedPref.SharedPrefType.RTU,
                        SharedPref.SharedPrefType.RTUType.COUNTER, 0);
            }
            changeRTUIconMain();
            dismissMainProgressDialog();
        }, error -> {
            isRTUReceived = true;
            Utils.toastHandler("Unable to fetch RTU", this);
            dismissMainProgressDialog();
        });
    }

    private void retrieveProductTypesList() {
        // The literal 0 is appended to the product-type path before the request is sent.
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.PRODUCT_TYPE_LIST + "0",
                VolleyComnAPI.TYPE_CODE_TYPES_LIST,
                (Response.Listener<ArrayList>) codeTypes -> {
                    productTypeListReceived = true;
                    SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.PRODUCT_TYPE,
                            gson.toJson(codeTypes));
                    dismissMainProgressDialog();
                }, error -> {
                    try {
                        productTypeListReceived = true;
                        dismissMainProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
    }

    /**
     * Stores the single Company object as JSON under COMPANY/COMPANY; an error leaves any cached
     * company in place.
     */
    private void retrieveCompany() {
        try {
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.GET_COMPANY, Company.class,
                    (Response.Listener<Company>) company -> {
                        isCompanyReceived = true;
                        SharedPref.putString(SharedPref.SharedPrefType.COMPANY,
                                SharedPref.SharedPrefType.CompanyType.COMPANY, gson.toJson(company));
                        dismissMainProgressDialog();
                    }, error -> {
                        try {
                            isCompanyReceived = true;
                            dismissMainProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The URL ends with the stored driver's terminal id and a slash; terminal 12, for example,
     * gives the drop-off path followed by 12/. A missing driver or terminal throws while the URL
     * is built, and the outer catch prints it without sending a request.
     */
    private void retrieveAccountWithDropOffList() {
        try {
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.ACCOUNT_WITH_DROP_OFF_LIST +
                            SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT,
                                    Driver.class).getTerminal().getId() + "/",
                    VolleyComnAPI.TYPE_ACCOUNTDTO_LIST,
                    (Response.Listener<ArrayList>) accounts -> {
                        try {
                            isDropOffAccountListReceived = true;
                            // The DTOs are mapped to Account models and inserted into the
                            // repository. If mapping or insertion throws, the received flag is
                            // already set, but the dialog dismissal and the refresh check are
                            // skipped for this response.
                            ArrayList<Account> accountListWithDropOffs = new AccounDtoToModelMapper().map(accounts);
                            accountRepository.insertAccounts(accountListWithDropOffs);
                            dismissMainProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        try {
                            isDropOffAccountListReceived = true;
                            dismissMainProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors the drop-off request with the pickup path, storing pickup accounts through the same
     * repository.
     */
    private void retrieveAccountWithPickUpList() {
        try {
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.ACCOUNT_WITH_PICK_UP_LIST +
                            SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT,
                                    Driver.class).getTerminal().getId() + "/",
                    VolleyComnAPI.TYPE_ACCOUNTDTO_LIST,
                    (Response.Listener<ArrayList>) accounts -> {
                        try {
                            isPickUpAccountListReceived = true;
                            ArrayList<Account> accountListWithPickups = new AccounDtoToModelMapper().map(accounts);
                            accountRepository.insertAccounts(accountListWithPickups);
                            dismissMainProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, error -> {
                        try {
                            isPickUpAccountListReceived = true;
                            dismissMainProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from every request callback. It dismisses the progress dialog each time, then clears
     * the global refresh flag only when all four preference strings are non-empty and the
     * repository holds both pickup and drop-off accounts. If commodities are still empty, for
     * example, the flag keeps its value and the next getDataElements fetches again. Any exception
     * during the check forces the flag back to true.
     */
    private void dismissMainProgressDialog() {
        dismissProgressDialog(this, false);
        try {
            if (!Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.DRIVER,
                            SharedPref.SharedPrefType.DriverType.PRODUCT_TYPE)) &&
                    !Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE,
                            SharedPref.SharedPrefType.ScheduleType.REJECT_REASON_LIST)) &&
                    (!Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.COMPANY,
                                    SharedPref.SharedPrefType.CompanyType.COMPANY)) &&
                            !Utils.isStringEmpty(SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE,
                                    SharedPref.SharedPrefType.ScheduleType.COMMODITIES)) &&
                            !accountRepository.getAccountsWithPickups().isEmpty() && !accountRepository.getAccountsWithDropOffs().isEmpty())) {
                Welltrax.dataNeedsRefreshed = false;
            }
        } catch (Exception e) {
            Welltrax.dataNeedsRefreshed = true;
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 1 from any started activity closes home; the request code is not
        // examined.
        if (resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // The explicit finish also closes home in case the default back handling does not.
        super.onBackPressed();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts the persistent transaction service if it is not among the running
        // services found.
        startRemoteService();
        // Clears the blue highlight that onClick left on the icons whose handlers keep home open.
        findViewById(R.id.img_main_mapview).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.img_main_shift).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.img_main_bluetooth).setBackgroundColor(Color.parseColor("#FFFFFF"));


        // The static flag is reset before logout runs, so a single closing of the
        // pending-transaction dialog triggers exactly one logout.
        if (PendingTransLogoutDialog.dialogClosed) {
            PendingTransLogoutDialog.dialogClosed = false;
            logout();
        }
    }

    /**
     * Only the archive's presence is tested here. With an archive and a network, its MD5 is
     * compared with the server's and a mismatch triggers a fresh download; with an archive but no
     * network it returns silently and keeps the local copy. With no archive, it shows the error
     * dialog when offline and otherwise starts the download service.
     */
    public void checkFixedDataDB(){

        File zipFile = new File(Welltrax.DATABASE_PATH + "FixedDataDB.7z");
        File dataDbFile = new File(Welltrax.DATABASE_PATH + "FixedDataDB.db");

        if(zipFile.exists()){
            if(!NetworkUtils.hasNetworkConnectivity(this))
                return;

            // The archive is hashed and the server hash is fetched on a worker thread, so
            // onCreate does not wait for them; the hashes are compared back on the main thread.
            new AsyncTaskRunner<Void, Void, String[]>() {
                @Override
                public String[] doInBackground(Void... params) {
                    // Index 0 holds the hash of the local archive and index 1 the hash reported by
                    // the server.
                    return new String[]{Utils.MD5(zipFile), Utils.getHashFromServer()};
                }

                @Override
                public void onCompleted(String[] md5) {
                    String localMd5 = md5[0];
                    String remoteMd5 = md5[1];

                    Log.d("quadaza", "md5 local " + localMd5 + " md5 remote " + remoteMd5);

                    // The server hash is compared case-insensitively, so upper- and lower-case hex
                    // strings still match. On a mismatch both the archive and the extracted
                    // database are deleted before the new download starts, so no outdated file
                    // remains; a failed delete is simply not logged.
                    if(!remoteMd5.equals(Welltrax.ERROR_DOWNLOADING_FLAG)) {
                        if (!remoteMd5.equalsIgnoreCase(localMd5)) {
                            Log.d("quadaza", "file has changed on server side, update local file");
                            if (zipFile.exists()) {
                                if (zipFile.delete()) {
                                    Log.d("quadaza", "old 7z deleted");
                                }
                            }
                            if (dataDbFile.exists()) {
                                if (dataDbFile.delete()) {
                                    Log.d("quadaza", "old db file deleted");
                                }
                            }
                            downloadDatabaseFile();
                        } else {
                            Log.d("quadaza", "file is the same, there's no need to download again");
                        }
                    }else if (!isDestroyed()) {
                        // A screen destroyed meanwhile (closed or rotated) gets no dialog.
                        displayDownloadErrorDialog();
                    }
                }
            }.execute();
        }else{
            // No archive means nothing to compare, so without a network the driver is told at once
            // and otherwise the download starts.
            Log.d("quadaza", "file doesn't exists, download");
            if(!NetworkUtils.hasNetworkConnectivity(this)){
                displayDownloadErrorDialog();
                return;
            }

            downloadDatabaseFile();
        }
    }

    /**
     * Hands the download to PersistentDownloadService, giving it the base URL plus the fixed-data
     * directory, the target directory and the archive name as separate extras;
     * PersistentDownloadReceiver reacts to the download broadcasts.
     */
    private void downloadDatabaseFile() {
        Intent intent = new Intent(this, PersistentDownloadService.class);
        intent.putExtra(PersistentDownloadService.FILE_URL,   VolleyComnAPI.BASEURL_WELLTRAX + VolleyComnAPI.FIXED_DATA_DB_DIR);
        intent.putExtra(PersistentDownloadService.FILE_PATH, Welltrax.DATABASE_PATH);
        intent.putExtra(PersistentDownloadService.FILE_NAME, "FixedDataDB.7z");
        startService(intent);
    }

    /**
     * The dialog cannot be cancelled by tapping outside it or pressing back, so the driver must
     * choose to retry the service download or hide it.
     */
    private void displayDownloadErrorDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Error")
                .setMessage("Error downloading required files, try again. If you still having issues please contact Acme support")
                .setNeutralButton("Try again", (dialog, which) -> downloadDatabaseFile())
                .setNegativeButton("Hide", (dialog, which) -> dialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * Foreground download used by the Load button. A progress dialog labelled with 0% is updated
     * by each progress callback, and on success the archive is extracted into the database
     * directory so the Load button's file check can pass.
     */
    private void downloadDatabaseFileDialog() {
        // The %d%% pattern prints the number followed by a percent sign, so a progress value of 42
        // gives the downloading text followed by 42%.
        String label = String.format("%s %d%%",  getString(R.string.downloading_required_files), 0);
        showProgressDialog(this, getString(R.string.please_wait), label);
        new Utils().downloadFileFromUrl(VolleyComnAPI.BASEURL_WELLTRAX + VolleyComnAPI.FIXED_DATA_DB_DIR + "FixedDataDB.7z", Welltrax.DATABASE_PATH + "FixedDataDB.7z", new ServerComnListener() {
            @Override
            public void update(String filePath) {
                // The dialog is closed before extraction; a null path means the download produced
                // no file, and only then is nothing extracted.
                dismissProgressDialog(MainActivity.this, true);
                if(filePath != null){
                    CompressionTool.extract7zipFile(Welltrax.DATABASE_PATH, "FixedDataDB.7z");
                    Utils.toastHandler(R.string.files_sucessfully_downloader , MainActivity.this);
                }else{
                    Utils.toastHandler(R.string.unable_to_download_files , MainActivity.this);
                }
            }

            @Override
            public void handleError(Exception e) {
                Utils.toastHandler( "Error: Unable to download required files", MainActivity.this);
                dismissProgressDialog(MainActivity.this, true);
            }

            @Override
            public void progressUpdate(int progress) {
                Log.d("quadaza", "progress " + progress);
                String label = String.format("%s %d%%",  getString(R.string.downloading_required_files), progress);
                updateProgressDialog(label);
            }
        });
    }

    /**
     * Registered in onCreate for the three download-service actions. A null action is ignored, a
     * started action does nothing, an error opens the retry dialog and a completed action shows a
     * success toast.
     */
    private class PersistentDownloadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction() != null)
            {
                switch (intent.getAction()) {
                    case "com.quadaza.welltrax.service.action_download_started":
                        break;
                    case "com.quadaza.welltrax.service.action_download_error":
                        displayDownloadErrorDialog();
                        break;
                    case "com.quadaza.welltrax.service.action_download_completed":
                        Utils.toastHandler("Files downloaded successfully", MainActivity.this);
                        break;
                }
            }
        }
    }
}
