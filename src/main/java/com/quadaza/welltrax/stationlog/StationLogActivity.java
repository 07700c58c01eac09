/*
 * Hosts the station log home menu inside a shared content layout and sends taps on its six tiles
 * to the search, manual ticket, open/close and last-seven-days screens, or to logout. In onCreate
 * it checks the stored open/close flag in SharedPref against the selected station and clears or
 * keeps it. On the first resume it starts the persistent transaction service and asks the
 * presenter to load station data. The presenter reports back through the contract methods, which
 * update SharedPref and the form layout list. Tile taps only show a wait toast until isCompleted
 * is set, either by hideLoading or by any later resume. An idle logout timer is restarted on start
 * and on each user interaction, and stopped on destroy.
 */
package com.quadaza.welltrax.stationlog;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.stationlog.model.OpenCloseFlag;
import com.quadaza.welltrax.stationlog.presenters.StationLogContract;
import com.quadaza.welltrax.stationlog.presenters.StationLogPresenter;
import com.quadaza.welltrax.ui_components.header.AppBarSetting;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.logout.LogOutTimerUtil;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.joda.time.LocalDate;

import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.station_log.model.OpenCloseFrequency;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;
import quadaza.com.globalutilities.station_log.model.result.StationLogUserLoginDTO;
import quadaza.com.globalutilities.utils.DateTime;

@AndroidEntryPoint
public class StationLogActivity extends Hilt_StationLogActivity implements LogOutTimerUtil.LogOutListener, StationLogContract {


    /**
     * Read from the launching intent; when true, the next onResume runs the one-time load and then
     * clears it.
     */
    boolean isFirst = false;
    /**
     * The default instance is replaced in onCreate by the station stored under the
     * STATION_LOG_NAME setting.
     */
    StationItem stationItem = new StationItem();
    /**
     * Gate for onClick; set by hideLoading or by any resume after the first one.
     */
    boolean isCompleted = false;
    /**
     * Logged-in driver read from SharedPref in onCreate; it decides whether the search tile is
     * shown and how its label reads.
     */
    StationLogUserLoginDTO driver = new StationLogUserLoginDTO();

    /**
     * Used for the stored open/close timestamps, the current time and the next due time, so all of
     * them compare at minute resolution.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm");
    private ProgressDialog pDialog;
    private DatabaseModifyDAO databaseModifyDAO;
    private StationLogPresenter presenter;
    /**
     * Empty map written to OPTION_SERVICES_DATA in onCreate, so the stored print option services
     * start as an empty JSON object.
     */
    private Map<String, Object> printOptionServices;

    @Inject
    public Gson gson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The station log layout is inflated and inserted at the index of the replace placeholder
        // inside the shared content container, with -1 (match parent) for both width and height.
        TextView replace = (TextView) findViewById(R.id.replace);
        LinearLayout lay_content = (LinearLayout) findViewById(R.id.lay_common_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.station_log, null);
        lay_content.addView(view, lay_content.indexOfChild(replace), params);
        setTitle("WellTrax");
        isFirst = getIntent().getExtras().getBoolean("isFirst");

        gson = new Gson();


        databaseModifyDAO = new DatabaseModifyDAO();
        presenter = new StationLogPresenter(this, getContext());
        printOptionServices = new HashMap<>();

        // Overwrites any print option services left in storage by an earlier screen.
        SharedPref.putString(SharedPref.SharedPrefType.DYNAMIC, SharedPref.SharedPrefType.DynamicType.OPTION_SERVICES_DATA, gson.toJson(printOptionServices));

        appHeaderView.setupAppItems(AppBarSetting.BASIC);

        // All six tiles share this activity's onClick, which dispatches on the view id.
        findViewById(R.id.img_main_search_bol).setOnClickListener(this);
        findViewById(R.id.img_main_manually_ticket).setOnClickListener(this);
        findViewById(R.id.img_main_open_close).setOnClickListener(this);
        findViewById(R.id.img_main_seven_last_ticket).setOnClickListener(this);
        findViewById(R.id.img_main_seven_last_open_close).setOnClickListener(this);
        findViewById(R.id.img_main_logout).setOnClickListener(this);

        // Both objects are dereferenced below without null checks, so the driver and the selected
        // station must already be stored before this screen opens.
        driver = (StationLogUserLoginDTO) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, StationLogUserLoginDTO.class);
        stationItem = (StationItem) SharedPref.getObject(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, StationItem.class);

        // The flag is reconciled with the station below: a set flag survives only if the station
        // has a last open/close time, the flag names this station, and that time is not later than
        // the flag's own time; or if the station has no last time and the flag's station id is
        // null or matches.
        OpenCloseFlag openCloseFlag = (OpenCloseFlag) SharedPref.getObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.OPENCLOSE_FLAG, OpenCloseFlag.class);


        // Example: the flag is for this station at 07:30 and the station's last open/close is at
        // 08:00, so compareTo returns a positive value and the flag is cleared. An empty or
        // different station id also clears it.
        if (openCloseFlag != null && openCloseFlag.getIsOpenclose() && stationItem.getLastOpenCloseDatetime() != null) {
            try {
                if (!Utils.isStringEmpty(openCloseFlag.getStationId()) && openCloseFlag.getStationId().equals(stationItem.getId())) {
                    // Both values go through toString and this formatter, so they must be in
                    // MM/dd/yyyy HH:mm form; on a ParseException the flag is left as stored.
                    Date login = formatter.parse(stationItem.getLastOpenCloseDatetime().toString());
                    Date openClose = formatter.parse(openCloseFlag.getStationLogDatetime().toString());
                    if (login.compareTo(openClose) > 0) {
                        openCloseFlag.setOpenclose(false);
                        SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.OPENCLOSE_FLAG, openCloseFlag);
                    }
                } else {

                    openCloseFlag.setOpenclose(false);
                    SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.OPENCLOSE_FLAG, openCloseFlag);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (openCloseFlag != null && openCloseFlag.getIsOpenclose() && stationItem.getLastOpenCloseDatetime() == null) {
            openCloseFlag.setOpenclose(true);
            SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.OPENCLOSE_FLAG, openCloseFlag);
        }

        // This check runs after the branches above, so a set flag for another station is cleared
        // even when the station has no last open/close time.
        if (openCloseFlag != null && openCloseFlag.getIsOpenclose() && stationItem.getLastOpenCloseDatetime() == null && openCloseFlag.getStationId() != null && !stationItem.getId().equals(openCloseFlag.getStationId())) {
            openCloseFlag.setOpenclose(false);
            SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.OPENCLOSE_FLAG, openCloseFlag);
        }
        // For non-members the search tile is removed and its label made transparent, so the label
        // keeps its place in the layout.
        if (!driver.isMember()) {
            findViewById(R.id.img_main_search_bol).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.textSearch)).setTextColor(Color.TRANSPARENT);
        }
        // Third-party drivers search by confirmation number instead.
        if (driver.getIs3rdParty()) {
            ((TextView) view.findViewById(R.id.textSearch)).setText("Search By Confirmation #");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // doLogout is the listener this timer calls back.
        LogOutTimerUtil.getInstance().startLogoutTimer(this, this);
        Log.e("SErvice", "OnStart () &&& Starting timer");
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Each touch or key event starts the countdown over.
        LogOutTimerUtil.getInstance().startLogoutTimer(this, this);
        Log.e("SErvice", "User interacting with screen");
    }

    /**
     * Checks up to 50 running services for the persistent transaction service by class name and
     * returns if it is found. Otherwise it starts the service by explicit component name, as a
     * foreground service on API 26 and above, where background service starts are restricted.
     */
    public void startRemoteService() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
            if (service.service.getClassName().equals("com.quadaza.welltrax.service.PersistentTransactionService")) {
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(new Intent().setClassName("com.quadaza.welltrax", "com.quadaza.welltrax.service.PersistentTransactionService"));
        } else {
            startService(new Intent().setClassName("com.quadaza.welltrax", "com.quadaza.welltrax.service.PersistentTransactionService"));
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        super.onDestroy();
        LogOutTimerUtil.getInstance().stopLogoutTimer();

        Log.e("SErvice", "STOP");
    }

    @Override
    public void onClick(View v) {
        if (isCompleted) {
            // Highlights the pressed tile; onResume turns every tile white again.
            v.setBackgroundColor(0xFF167DC8);
            switch (v.getId()) {
                case R.id.img_main_search_bol:
                    Intent intent1 = new Intent(StationLogActivity.this, SearchBOLActivity.class);
                    startActivity(intent1);
                    // Each navigation finishes this menu, so it is not left on the back stack.
                    finish();
                    break;
                case R.id.img_main_manually_ticket:
                    Intent intent2 = new Intent(StationLogActivity.this, ContainerActivity.class);
                    // The type extra picks which flow ContainerActivity shows.
                    intent2.putExtra("type", "ManualEntry");
                    intent2.putExtra("isDirect", false);
                    startActivity(intent2);
                    finish();
                    break;
                case R.id.img_main_open_close:
                    Intent intent3 = new Intent(StationLogActivity.this, ContainerActivity.class);
                    intent3.putExtra("type", "OpenClose");
                    intent3.putExtra("isDirect", true);
                    // Open/close gate: a missing frequency or an unknown one blocks with a toast,
                    // EVERY_TICKET always opens, and ONCE_PER_DAY is checked below.
                    if (stationItem.getStationLogSettings().getOpenCloseFrequency() != null) {
                        if (stationItem.getStationLogSettings().getOpenCloseFrequency().equals(OpenCloseFrequency.ONCE_PER_DAY)) {
                            OpenCloseFlag openCloseFlag = (OpenCloseFlag) SharedPref.getObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.OPENCLOSE_FLAG, OpenCloseFlag.class);

                            // A station never opened or closed, with a stored flag that is clear,
                            // opens directly; otherwise the current time is compared with the next
                            // due time from getNextOpenClose.
                            if (stationItem.getLastOpenCloseDatetime() == null && openCloseFlag != null && !openCloseFlag.getIsOpenclose()) {
                                startActivity(intent3);
                                finish();
                            } else {

                                DateTime today = new DateTime(LocalDate.now().toDate());

                                today.setTime(stationItem.getStationLogSettings().getOpenCloseDatetime().getTime());
                                try {
                                    Calendar cal = Calendar.getInstance();
                                    // The current time is parsed with the same formatter as the
                                    // due time, so seconds are dropped on both sides.
                                    Date now = formatter.parse(new DateTime(cal, true).toString());
                                    String startDate = getNextOpenClose(stationItem).toString();
                                    // A 10-character value is date only (MM/dd/yyyy), so it is
                                    // padded with " 00:00" to parse as midnight of that day.
                                    if (startDate.length() == 10) {
                                        startDate = startDate + " 00:00";
                                    }
                                    Date theDate = formatter.parse(startDate);

                                    // Before the due minute the tile is reset and a toast shown;
                                    // at or after it the flow opens. A ParseException only prints
                                    // the trace and leaves the tile highlighted.
                                    if (now.compareTo(theDate) < 0) {
                                        findViewById(R.id.img_main_open_close).setBackgroundColor(Color.parseColor("#FFFFFF"));

                                        Toast.makeText(this, "Open/Close has been completed for day or is disable.", Toast.LENGTH_LONG).show();
                                    } else {
                                        startActivity(intent3);
                                        finish();
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (stationItem.getStationLogSettings().getOpenCloseFrequency().equals(OpenCloseFrequency.EVERY_TICKET)) {
                            startActivity(intent3);
                            finish();
                        } else {
                            findViewById(R.id.img_main_open_close).setBackgroundColor(Color.parseColor("#FFFFFF"));

                            Toast.makeText(this, "Open/Close has been completed for day or is disable.", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        findViewById(R.id.img_main_open_close).setBackgroundColor(Color.parseColor("#FFFFFF"));
                        Toast.makeText(this, "Open/Close has been completed for day or is disable.", Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.img_main_seven_last_ticket:
                    Intent intent4 = new Intent(StationLogActivity.this, Last7DaysTicketActivity.class);
                    startActivity(intent4);
                    finish();
                    break;
                case R.id.img_main_seven_last_open_close:
                    Intent intent5 = new Intent(StationLogActivity.this, Last7DaysOpenCloseActivity.class);
                    startActivity(intent5);
                    finish();
                    break;
                case R.id.img_main_logout:
                    Utils.logoutStationLog(StationLogActivity.this);
                    break;

            }

        } else {
            // Shown for any tile, logout included, while the first load is still running.
            Toast.makeText(this, "Retrieving information, please wait a second...", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child that returns RESULT_FIRST_USER also closes this screen.
        if (resultCode == RESULT_FIRST_USER)
            finish();
    }

    @Override
    public void onBackPressed() {
        // regardless of whether super duper has handled it or not, pass it on to super()
        super.onBackPressed();
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // First resume: starts the service, loads data for the stored station id and draws the
        // footer. isCompleted stays false until the presenter calls hideLoading.
        if (isFirst) {
            startRemoteService();
            presenter.initPresenter(stationItem.getId());
            populateFooter(false);
            isFirst = false;
        } else {
            // Later resumes unlock the tiles at once. If the pending-transaction logout dialog set
            // its static flag, the flag is reset and the login screen opens instead of the footer
            // being redrawn.
            isCompleted = true;
            if (PendingTransLogoutDialog.dialogClosed) {
                PendingTransLogoutDialog.dialogClosed = false;
                Intent intent1 = new Intent(StationLogActivity.this, Login.class);
                startActivity(intent1);
            } else {
                populateFooter(false);
            }
        }


        // Clears the highlight that onClick left on a tile before navigating away.
        findViewById(R.id.img_main_search_bol).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.img_main_manually_ticket).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.img_main_open_close).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.img_main_seven_last_ticket).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.img_main_seven_last_open_close).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(R.id.img_main_logout).setBackgroundColor(Color.parseColor("#FFFFFF"));

    }

    @Override
    public void showLoading() {
        // Each call creates a new dialog in pDialog; hideLoading and onDestroy dismiss only the
        // latest one.
        pDialog = ProgressDialog.show(this, "Please wait", "Retrieving Information...");
    }

    @Override
    public void hideLoading() {
        // Unlocks the tiles even if no dialog is showing.
        isCompleted = true;
        if (pDialog != null) {
            if (pDialog.isShowing()) {
                pDialog.dismiss();
            }
        }
    }

    @Override
    public void showMessageError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

    }

    @Override
    public void retrieveAllPickupDroppoff(StationLogLocation stationLogLocation) {
        // A null result is ignored. Otherwise the whole location set is stored, then the current
        // station is looked up by id in pickups (STATION_LOG_TYPE "Pickup", any case) or dropoffs
        // (any other value), and the first match replaces the stored station. The stationItem
        // field keeps the copy read in onCreate.
        if (stationLogLocation != null) {
            SharedPref.putObject(SharedPref.SharedPrefType.STATION_LOG, SharedPref.SharedPrefType.StationLogType.STATION_LOG_PICK_UP_DROP_OFF, stationLogLocation);
            StationItem currentStation = (StationItem) SharedPref.getObject(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, StationItem.class);

            List<StationItem> currentList;

            if(SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE).equalsIgnoreCase("Pickup")){
                currentList = stationLogLocation.getPickups();
            }else{
                currentList = stationLogLocation.getDropoffs();
            }

            if (currentList != null) {
                for (int i = 0; i < currentList.size(); i++) {
                    if (currentStation.getId().equals(currentList.get(i).getId())) {
                        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, gson.toJson(currentList.get(i)));

                        break;
                    }
                }
            }

        }
    }

    @Override
    public void retrieveFormTypeTicketData(ArrayList<DynamicFormLayout> dynamicFormLayouts) {
        // Ticket layouts start a fresh list.
        formLayoutList = new ArrayList<>();
        formLayoutList.addAll(dynamicFormLayouts);
    }

    @Override
    public void retrieveFormTypeOpenClose(ArrayList<DynamicFormLayout> dynamicFormLayouts) {

        // Open/close layouts are appended, so when ticket data arrives first the list holds ticket
        // layouts followed by open/close layouts.
        formLayoutList.addAll(dynamicFormLayouts);

    }

    @Override
    public void doLogout() {
        // Called by the idle timer: it stops the timer, then logs out of the station log.
        LogOutTimerUtil.getInstance().stopLogoutTimer();
        Utils.logoutStationLog(StationLogActivity.this);
        Log.e("SErvice", "STOP FINISH");
    }
}
