/*
 * Shows the driver's end-of-shift summary and handles the final odometer entry, ticket reprints
 * and logout. onCreate reads the saved driver and schedule from shared preferences, counts
 * completed loads and writes a greeting with the miles driven. It fills a list with one row per
 * schedule entry and then sends pending transactions right away. The in-memory driver is shared by
 * the odometer text watcher, the reset button callback, verifyTransAndLogout and the logout
 * dialog, so all of them read and write the same shift end odometer. The submit button runs
 * verifyTransAndLogout, which validates the odometer and saves the driver before handing over to
 * verifyTransactionAndLogOut. The print icon on a row opens a copies dialog and then starts a
 * print activity for that entry.
 */
package com.quadaza.welltrax.shift;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.main.trip_summary.SummaryActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintDynamic;
import com.quadaza.welltrax.print.PrintPortrait;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.stationlog.StationLogActivity;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;
import com.zebra.android.comm.BluetoothPrinterConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

/**
 * Acts as the click listener for the submit, cancel and odometer reset buttons, and as the cancel
 * listener that dismisses the progress dialog.
 */
public class ShiftSubmit extends Hilt_ShiftSubmit implements View.OnClickListener,DialogInterface.OnCancelListener {
    
    /**
     * Working copy of the saved driver; its shift end odometer is changed in place, and the
     * summary text and the logout write-back both read it.
     */
    Driver driver;
    Timer timer;
    PopulateLoadListingAdapter adapter;
    /**
     * The builder and dialog are kept in fields so displayLogoutDialog can tell whether an
     * unsent-transactions dialog is already showing and skip creating a second one.
     */
    AlertDialog.Builder alertDialogBuilder;
    AlertDialog alertDialog;
    public Gson gson = new Gson();
    private Button odometerResetBtn;
    /**
     * Static flag passed unchanged to Utils.logout when the Logout button is confirmed.
     */
    public static boolean isSoftLogout;
    TextView endShiftTextView;
    /**
     * Greeting and load count prefix; each time the end odometer changes, the odometer summary is
     * appended to it again.
     */
    private String endShiftText;
    EditTextAdvanced endOdometerEdit;

    /**
     * Schedule read once in onCreate; the adapter binds straight to its entry list.
     */
    Schedule scheduleTablet;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        Log.i("Welltrax","ShiftSubmit.java onCreate() ");
        super.onCreate(savedInstanceState);

        // The loads layout is inserted at the placeholder's index, so it takes the placeholder's
        // position in the common content container.
        TextView replaceLayout=(TextView)findViewById(R.id.replace);
        LinearLayout topLL=(LinearLayout)findViewById(R.id.lay_common_content);
        LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater=LayoutInflater.from(this);

        View view=layoutInflater.inflate(R.layout.loads,null);
        topLL.addView(view, topLL.indexOfChild(replaceLayout),lparams);

        findViewById(R.id.btn_shift_submit).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        TextView textView = findViewById(R.id.loadTitle);
        textView.setText("SHIFT SUMMARY");

        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);

        // A zero or negative end odometer falls back to the last reading stored with the schedule.
        // For example, start 1000 and a stored reading of 1180 give a summary of 180 miles.
        if(driver.getShift().getOdometerEnd() <= 0)
            driver.getShift().setOdometerEnd(SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING));

        scheduleTablet = (Schedule)SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);

        // With no schedule or an empty entry list there is nothing to summarise, so the screen
        // opens the load screen and finishes without setting up any views.
        if(scheduleTablet == null || Utils.isListEmpty(scheduleTablet.getEntryList())) {
            showToast("An issue occurred - Returning to load screen.");
            startActivity(new Intent(getApplicationContext(), LoadActivity.class));
            finish();
        } else {

            // Only entries whose load status equals COMPLETE are counted. For example, five
            // entries with three complete produce "You completed 3 loads."
            int loadCount = 0;
            for (ScheduleEntry scheduleEntry : scheduleTablet.getEntryList()) {
                if (scheduleEntry.getLoad().getStatus().equals(StatusTypeLoad.COMPLETE)) {
                    loadCount++;
                }
            }

            // The shared loads layout holds both sections, so the summary section is shown and the
            // load list section is hidden.
            findViewById(R.id.shiftSummaryLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.loadsLayout).setVisibility(View.GONE);

            endShiftText = "Hello, " + driver.getContact().getFirstName() + " " + driver.getContact().getLastName() + "\n\n" + "You completed " + loadCount +
                    " loads.\n" + "You drove ";

            endShiftTextView = findViewById(R.id.endShiftText);
            endShiftTextView.setText(endShiftText + getOdometerSummary());


            populateLoadListing();


            endOdometerEdit = findViewById(R.id.edittxt_submitShift_odometerEnd);
            // The field's minimum is the end odometer known when the screen opens, which is either
            // the saved value or the fallback set above.
            endOdometerEdit.setMinValue(driver.getShift().getOdometerEnd());
            endOdometerEdit.setComponentName(getString(R.string.odometer));
            endOdometerEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Text is committed only when it is numeric and validateOdometer returns no
                    // message. An invalid entry leaves the previous end value, so the summary
                    // keeps showing the last valid reading.
                    if (s.length() != 0) {
                        if (Utils.isNumeric(s.toString(), false) && Utils.isStringEmpty(validateOdometer())) {

                            driver.getShift().setOdometerEnd(Integer.parseInt(s.toString()));
                            endShiftTextView.setText(endShiftText + getOdometerSummary());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The field and reset button are also stored in the inherited currentOdometerEditText
            // and currentOdometerRestBtn fields, which makes them reachable from code outside this
            // class.
            currentOdometerEditText =  endOdometerEdit;

            odometerResetBtn= findViewById(R.id.btn_submitShift_odometerReset);
            odometerResetBtn.setOnClickListener(this);
            currentOdometerRestBtn = odometerResetBtn;

            // logout(Context) reads this flag to decide whether to add the Geotab note for ELD
            // users.
            isSubmitShiftDone = true;

            // These calls run only after the summary UI is set up, and only on the path where a
            // schedule exists.
            updateTelematicsOdometerAndHOS();
            sendTransactionsImmediate(this, false);
        }
    }

    /**
     * Miles are end minus start, with no lower bound on the difference. For example, start 1000
     * and end 1180 give "180 miles (Odometer Start: 1000, Odometer End: 1180)".
     */
    private String getOdometerSummary() {
        return (driver.getShift().getOdometerEnd()-driver.getShift().getOdometerStart()) + " miles (Odometer Start: " + driver.getShift().getOdometerStart() + ", Odometer End: " + driver.getShift().getOdometerEnd() + ")";
    }
    /**
     * Asks for confirmation before a station log logout. The unsent transaction count is refreshed
     * only when all loads are complete, because the incomplete-loads message does not show it.
     */
    public void logoutStationLog(Context ctx) {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        final Context context = ctx;
        String alertMsg = "";
        String title = "";
        if (Utils.checkIfAllLoadsAreComplete()) {
            unsentTransCount = Utils.getSentORUnsentTransactionsCount(false);
            alertMsg = "Are you sure you want to Logout of the Application?";
            title="Alert!";

            if(unsentTransCount > 0)
                alertMsg = alertMsg + "\nYou have "+unsentTransCount+" unsent transactions";
        } else {
            alertMsg = "Not all loads are completed! Are you sure you want to Logout?";
            title = "Incomplete Load(s)!";
        }
        alertDialogBuilder.setTitle(title)
                .setMessage(alertMsg)
                .setPositiveButton("Logout", (dialog, which) -> {
                    // Logout first deletes apk files in the Welltrax directory, then shows the
                    // progress dialog on this activity and calls Utils.logoutStationLog with this
                    // activity rather than with ctx.
                    Utils.deleteFileType(new File(Welltrax.WELLTRAX_DIR_PATH), "apk");

                    showProgressDialog(ShiftSubmit.this,getString(R.string.logging_out));
                    Utils.logoutStationLog(ShiftSubmit.this);
                });

        alertDialogBuilder.setNegativeButton("Cancel", (dialog, which) -> {
            // The logout icon background is reset to white only when the dialog belongs to
            // StationLogActivity.
            if(context instanceof StationLogActivity) {
                ((Activity) context).getWindow().getDecorView()
                        .findViewById(android.R.id.content)
                        .findViewById(R.id.img_main_logout)
                        .setBackgroundColor(Color.parseColor("#FFFFFF"));
            }
        });

        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show();
    }
    /**
     * The list is hidden when there is no entry list; otherwise the adapter is built on the
     * schedule's own list object.
     */
    private void populateLoadListing() {

        ListView loadList = (ListView)findViewById(R.id.list_load_loadList);
        if (scheduleTablet == null || scheduleTablet.getEntryList() == null) {
            loadList.setVisibility(View.GONE);
            return;
        }

        adapter = new PopulateLoadListingAdapter(getApplicationContext(), R.layout.loadvalues, scheduleTablet.getEntryList());
        loadList.setVisibility(View.VISIBLE);
        loadList.setAdapter(adapter);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // dialogClosed is a static one-shot flag. It is cleared before logout() runs, so a later
        // resume does not trigger another logout.
        if(PendingTransLogoutDialog.dialogClosed) {
            PendingTransLogoutDialog.dialogClosed = false;
            logout();
        }
    }
    /**
     * Binds each schedule entry to a loadvalues row showing the bill of lading, account, first
     * pickup and tank, first drop-off, miles, requested pickup time and status.
     */
    class PopulateLoadListingAdapter extends ArrayAdapter<ScheduleEntry> {
        private ArrayList<ScheduleEntry> items;

        public PopulateLoadListingAdapter(Context context, int textViewResourceId, ArrayList<ScheduleEntry> objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
        }
        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // A null observer is ignored here instead of being passed on to the superclass.
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View v = convertView;
            // A recycled row is reused, and a new one is inflated only when none is supplied.
            if (v == null) {

                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.loadvalues, null);
            }

            ScheduleEntry scheduleEntry = items.get(position);

            if (scheduleEntry != null)
            {
                TextView billOfLading = (TextView) v.findViewById(R.id.txt_loadVal_loadId);
                billOfLading.setText(scheduleEntry.getLoad().getBillOfLadingNumber());

                TextView accountName = (TextView) v.findViewById(R.id.txt_loadVal_acctName);
                accountName.setText(scheduleEntry.getLoad().getPickUpAccount().getContact().getFullName());

                int pickUpCount = 0;
                int oilDepotDetailsCount = 0;

                ((TextView) v.findViewById(R.id.txt_loadVal_pickUp1)).setText("");
                ((TextView) v.findViewById(R.id.txt_loadVal_tankNumber1)).setText("");
                ((TextView) v.findViewById(R.id.txt_loadVal_oildepot1)).setText("");
                // Only the first PICK_UP location flagged as a location is shown. Its tank is the
                // first tank marked selected in the load's pickup list at the same index, which is
                // 0.
                for (ScheduleLocation locationInfo:scheduleEntry.getLocationList()) {

                    if (locationInfo.getLocationType().equals(SourceType.PICK_UP) && locationInfo.getIsLocation()) {

                        if (pickUpCount == 0) {
                            TextView pickup1 = (TextView) v.findViewById(R.id.txt_loadVal_pickUp1);
                            pickup1.setText(locationInfo.getContact().getFullName());

                            for (Tank tank:scheduleEntry.getLoad().getPickUpList().get(pickUpCount).getTanksList()) {
                                if (tank.getIsSelectedInLoad()) {
                                    TextView tankNumber1 = (TextView) v.findViewById(R.id.txt_loadVal_tankNumber1);
                                    tankNumber1.setText(tank.getTankNumber());
                                    break;
                                }
                            }
                            pickUpCount++;
                        }

                    } else if (locationInfo.getLocationType().equals(SourceType.DROP_OFF) && locationInfo.getIsLocation()) {

                        // The depot name comes from the load's first drop-off entry, not from the
                        // location's own contact, and is set only when that drop-off list has
                        // items.
                        if (oilDepotDetailsCount == 0 && !Utils.isListEmpty(scheduleEntry.getLoad().getDropOffList())) {
                            TextView oilDepot1 = (TextView) v.findViewById(R.id.txt_loadVal_oildepot1);
                            oilDepot1.setText((scheduleEntry.getLoad().getDropOffList().get(oilDepotDetailsCount).getContact().getFullName()));
                            oilDepotDetailsCount++;
                        }
                    }
                }

                TextView loadedMiles = (TextView) v.findViewById(R.id.txt_loadVal_loadedMiles);
                loadedMiles.setText(String.valueOf(scheduleEntry.getLoad().getLoadedMiles()));

                quadaza.com.globalutilities.utils.DateTime date = scheduleEntry.getLoad().getRequestedPickUpDate();
                TextView requestedPickUpDateTime = (TextView) v.findViewById(R.id.txt_loadVal_reqPickupDateTime);
                requestedPickUpDateTime.setText(date.getDate() +" "+scheduleEntry.getLoad().getRequestedPickUpTime());

                TextView status = (TextView) v.findViewById(R.id.txt_loadVal_status);
                status.setText(scheduleEntry.getLoad().getStatus().toString());
                // Red is set on every bind and switched to green only for COMPLETE, so a recycled
                // row never keeps a stale colour.
                status.setTextColor(getResources().getColor(R.color.RedText));
                if (scheduleEntry.getLoad().getStatus().toString().equals("COMPLETE")) {
                    status.setTextColor(getResources().getColor(R.color.green));
                }

                // The print icon is shown only when the dynamic load has pickups and the location
                // at index 1 is COMPLETE or REJECT. Index 1 matches the
                // ongoingScheduleLocationIndex that printTickets sends.
                if (scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getPickUpList() != null &&
                        scheduleEntry.getDynamicLoad().getPickUpList().size() > 0 &&
                        (scheduleEntry.getLocationList().get(1).getStatus().equals(StatusTypeLocation.COMPLETE) || scheduleEntry.getLocationList().get(1).getStatus().equals(StatusTypeLocation.REJECT))) {


                    ImageView printTicketImage = (ImageView) v.findViewById(R.id.printTicket_Image);
                    printTicketImage.setVisibility(View.VISIBLE);
                    printTicketImage.setOnClickListener(printButtonClickListener);
                } else {
                    // The icon is hidden and its listener removed so a recycled row cannot print
                    // the wrong entry.
                    View printIcon = v.findViewById(R.id.printTicket_Image);
                    printIcon.setVisibility(View.GONE);
                    printIcon.setOnClickListener(null);
                }
            }
            return v;
        }
    }

    /**
     * One listener serves every row. It finds the row by asking the list for the position of the
     * tapped view and does nothing when the list returns -1.
     */
    private View.OnClickListener printButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int position = ((ListView)findViewById(R.id.list_load_loadList)).getPositionForView(v);

            if (position != -1) {
                printTickets(position);
            }
        }
    };
    @Override
    protected void onPause() {
        Log.i("Welltrax","ShiftSubmit.java onPause() ");
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        Log.i("Welltrax","ShiftSubmit.java onDestroy() ");
        super.onDestroy();
    }


    /**
     * Sets result code 1 before finishing so the caller receives that code.
     */
    void finishActivity() {
        Log.i("Welltrax","ShiftSubmit.java finishActivity() ");
        setResult(1);
        finish();
    }

    /**
     * Any returning activity result closes this screen with result 1, whatever its request or
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        finishActivity();
    }


    @Override
    public void onClick(View v)
    {
        final int id = v.getId();
        if (id == R.id.btn_shift_submit) {
            verifyTransAndLogout(true);

        } else if (id == R.id.btn_cancel) {
            finish();
            startActivity(new Intent(this, MainActivity.class));

        } else if (id == R.id.btn_submitShift_odometerReset) {
            // The flag passed in is true only when telematicsOdometer is positive. On completion
            // the reset button is hidden, the returned reading becomes the shift end odometer and
            // the summary is rebuilt.
            Utils.overrideOdometerCounter(this, telematicsOdometer <= 0 ? false : true, endOdometerEdit, (result, isResetSuccessful) -> {
                odometerResetBtn.setVisibility(View.GONE);
                driver.getShift().setOdometerEnd(result);
                endShiftTextView.setText(endShiftText + getOdometerSummary());
            }, currentELD);
        }

    }
    /**
     * Returns the field's numeric validation message; callers treat a non-empty message as an
     * error.
     */
    private String validateOdometer() {

        return endOdometerEdit.validateNumeric(false);
    }

    /**
     * Stops at an error dialog when validation fails. Otherwise it stores any non-empty odometer
     * text, saves the driver and only then starts the transaction check and logout.
     */
    public void verifyTransAndLogout(boolean isActionWithoutModify) {
        String msg = validateOdometer();
        if(!Utils.isStringEmpty(msg)){
            new WelltraxCustomAlert.Builder(this)
                    .setTitle("Error(s) found")
                    .setMessage(msg)
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> dialog.dismiss(),getString(R.string.Ok))
                    .build().show();

            return;
        }

        String endOdometer = endOdometerEdit.getText().toString();
        if(!Utils.isStringEmpty(endOdometer)) {
            driver.getShift().setOdometerEnd(Integer.parseInt(endOdometer));
        }
        Utils.saveDriver(driver);

        verifyTransactionAndLogOut(isActionWithoutModify);
    }

    /**
     * When a dialog from this builder is already showing, only the builder's title and message are
     * set again and no new dialog is created. Otherwise a new builder and dialog are created and
     * kept in the fields.
     */
    private void displayLogoutDialog(Context ctx) {
        if (alertDialogBuilder != null && alertDialog != null && alertDialog.isShowing()) {
            alertDialogBuilder.setTitle("Unsent Transactions")
                    .setMessage("Please wait - " + unsentTransCount + " transactions unsent to dispatch. Please logout when data connectivity is stronger.");
        } else {
            alertDialogBuilder = new AlertDialog.Builder(ctx);
            final Context context = ctx;

            alertDialogBuilder.setTitle("Unsent Transactions")
                    .setMessage("Please wait - " + unsentTransCount + " transactions unsent to dispatch. Please logout when data connectivity is stronger.")
                    .setCancelable(false)
                    .setNegativeButton("Ok", ((dialog, which) -> {
                        // The OK button resets the logout icon background only when the context is
                        // MainActivity.
                        if (context instanceof MainActivity) {
                            ((Activity) context).getWindow().getDecorView()
                                    .findViewById(android.R.id.content)
                                    .findViewById(R.id.img_main_logout)
                                    .setBackgroundColor(Color.parseColor("#FFFFFF"));
                        }
                    }));

            alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * Builds the logout confirmation dialog. It can include a third button that goes to the
     * drive-to-final-destination flow before logout.
     */
    public void logout(Context ctx) {

        String alertMsg = "";
        String title = "";
        if (Utils.checkIfAllLoadsAreComplete()) {
            unsentTransCount = Utils.getSentORUnsentTransactionsCount(false);
            alertMsg = "Are you sure you want to Logout of the Application?";
            title = "Alert!";

            if(unsentTransCount > 0)
                alertMsg = alertMsg + "\nYou have "+unsentTransCount+" unsent transactions";

            // The Geotab line is added only after onCreate has marked the shift submitted and the
            // saved ELD preference says the driver uses ELD.
            if(isSubmitShiftDone)
                if(SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER))
                    alertMsg = alertMsg + "\nGeotab will be launched automatically.";

        } else {
            alertMsg = "Not all loads are completed! Are you sure you want to Logout?";
            title = "Incomplete Load(s)!";
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setTitle(title)
                .setMessage(alertMsg)
                .setPositiveButton("Logout", (dialog, which) -> {
                    Utils.deleteFileType(new File(Welltrax.WELLTRAX_DIR_PATH), "apk");

                    // Both vehicle inspection flags are reset to false before logout.
                    SharedPref.putBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_POSTINSPECTION_DONE, false);
                    SharedPref.putBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_PREINSPECTION_DONE, false);
                    showProgressDialog((Activity) ctx, ctx.getString(R.string.logging_out));

                    // The saved driver is read again, and only the end odometer from this.driver
                    // is copied onto it, so every other saved field is written back as stored. The
                    // endOdometerEdit check means this happens only if onCreate reached the
                    // odometer setup.
                    Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);

                    if (endOdometerEdit != null && driver.getShift() != null && this.driver != null) {
                        //store the updated end odometer on the saved driver before logout
                        driver.getShift().setOdometerEnd(this.driver.getShift().getOdometerEnd());

                        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, gson.toJson(driver));
                    }

                    Utils.logout(ctx, isSoftLogout);
                });
        final Schedule tabletSchedule = (Schedule)SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // The Submit Shift button is added only when called from MainActivity and a saved schedule
        // with an entry list exists.
        if(ctx instanceof MainActivity && tabletSchedule != null && tabletSchedule.getEntryList() != null) {
            alertDialogBuilder.setNeutralButton("Submit Shift and Logout", new DialogInterface.OnClickListener() {
                // By default the flow reopens this summary screen; it switches to SummaryActivity
                // only when a final destination is stored.
                Class<?> intentClass = ShiftSubmit.class;
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Driver savedDriver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
                    String finalDestination = savedDriver.getStartLocationType();
                    if (finalDestination != null)
                        System.out.println("DESTINATION " + finalDestination);
                    // drivers without a sleeper drive back to their start location (terminal or home) first
                    boolean hasSleeper = ((savedDriver.getIsSleeper() != null && savedDriver.getIsSleeper()) || (finalDestination != null && finalDestination.equals("SLEEPER")));
                    if (!hasSleeper) {
                        Contact finalDestinationContactLoc = null;
                        if (finalDestination != null) {
                            // TERMINAL needs the terminal contact and its geocode. HOME needs the
                            // driver contact and home geocode, and that geocode is copied onto the
                            // driver's contact. For example, a non-sleeper with start type HOME
                            // and a geocode is sent to SummaryActivity with a destination named
                            // "Home"; a sleeper or an unmatched type stays on ShiftSubmit.
                            if (finalDestination.equals("TERMINAL")
                                    && (savedDriver.getTerminal() != null && savedDriver.getTerminal().getContact() != null && savedDriver.getTerminal().getContact().getGeocode() != null)) {
                                finalDestination = "Terminal";
                                finalDestinationContactLoc = savedDriver.getTerminal().getContact();
                            } else if (finalDestination.equals("HOME") && (savedDriver.getContact() != null && savedDriver.getStartLocationHomeGeoCode() != null)) {
                                finalDestination = "Home";
                                finalDestinationContactLoc = savedDriver.getContact();
                                finalDestinationContactLoc.setGeocode(savedDriver.getStartLocationHomeGeoCode());
                            }
                        }
                        if (finalDestinationContactLoc != null) {
                            finalDestinationContactLoc.setFullName(finalDestination);
                            // The chosen contact is saved as the schedule's final destination,
                            // with its full name replaced by "Terminal" or "Home".
                            SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION, finalDestinationContactLoc);
                            intentClass = SummaryActivity.class;
                        }
                    }
                    if (ctx instanceof MainActivity) {
                        ((Activity) ctx).getWindow().getDecorView()
                                .findViewById(android.R.id.content)
                                .findViewById(R.id.img_main_logout)
                                .setBackgroundColor(Color.parseColor("#FFFFFF"));
                    }
                    Intent intent = new Intent(ctx, intentClass);
                    intent.putExtra("isDriveToFinalDestination", true);
                    ctx.startActivity(intent);
                    // finish() closes this ShiftSubmit instance, not the context that opened the
                    // dialog.
                    finish();
                }
            });
        }
        
        // Cancel only resets the logout icon background, and only when the context is
        // MainActivity.
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                if(ctx instanceof MainActivity) {
                    ((Activity) ctx).getWindow().getDecorView()
                            .findViewById(android.R.id.content)
                            .findViewById(R.id.img_main_logout)
                            .setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
            }
        });
        
        alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert)
                .setCancelable(false)
                .show();
    }

    /**
     * Cancelling a dialog that uses this listener dismisses the progress dialog.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        dismissProgressDialog(this, false);
    }

    /**
     * With a saved printer address, opens a dialog to pick the copy count for the entry at this
     * index. Without one, it offers to open printer pairing instead.
     */
    private void printTickets(int scheduleEntryIndex) {

        String printerAddress = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);

        if (printerAddress != null && !printerAddress.equals("")) {

            new BluetoothPrinterConnection(printerAddress);
            final Dialog dialog = new Dialog(this);
            dialog.setTitle("Print LoadActivity...");
            dialog.setContentView(R.layout.printoptiondialog);

            final Button cancel = (Button) dialog.findViewById(R.id.btn_pickUp_cancel);
            final Button print = (Button) dialog.findViewById(R.id.btn_pickUp_print);

            final NumberPicker copies = (NumberPicker) dialog.findViewById(R.id.numberPicker_pickUp_printCopies);
            // Copies range from 1 to 10 without wrapping. Blocking descendant focus stops the
            // keyboard from editing the value.
            copies.setMaxValue(10);
            copies.setMinValue(1);
            copies.setWrapSelectorWheel(false);
            copies.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            dialog.show();

            final View signatureLayout = dialog.findViewById(R.id.signatureSection);
            final View clearSignature = dialog.findViewById(R.id.clearSignatureSection);
            // The signature sections of the shared print dialog layout are hidden because they are
            // not used for this print.
            signatureLayout.setVisibility(View.GONE);
            clearSignature.setVisibility(View.GONE);

            copies.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.toastHandler(getString(R.string.number_of_copies, copies.getValue()), ShiftSubmit.this);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            print.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                    Utils.toastHandler(R.string.printing_copies, ShiftSubmit.this);
                    Intent intent;
                    // Cognitive and Datamax printers use the portrait layout. All other brands use
                    // the dynamic one.
                    if (Utils.getCurrentPrinterBrand() == PrinterType.Brand.COGNITIVE || Utils.getCurrentPrinterBrand() == PrinterType.Brand.DATAMAX) {
                        intent = new Intent(ShiftSubmit.this, PrintPortrait.class);
                    } else {
                        intent = new Intent(ShiftSubmit.this, PrintDynamic.class);
                    }
                    // The extras name this screen as the source, the entry index, location index 1
                    // (the same index that enables the print icon) and the chosen copy count.
                    intent.putExtra("sourceType", "shiftSubmit");
                    intent.putExtra("scheduleEntryIndex", scheduleEntryIndex);
                    intent.putExtra("ongoingScheduleLocationIndex", 1);
                    intent.putExtra("copies", copies.getValue());
                    startActivity(intent);
                }
            });
        }
        else {

            // Yes opens the Bluetooth pairing screen; No just closes the dialog.
            Intent bluetoothIntent = new Intent(this, BluetoothPairing.class);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("No Printer Connection")
                    .setMessage("Configure printer settings?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int id) {
                            startActivity(bluetoothIntent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int id) {

                        }
                    });


            AlertDialog alert = alertDialogBuilder.create();
            alert.show();
        }
    }
}
