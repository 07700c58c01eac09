/*
 * Rebuilds the load list from the schedule stored in SharedPref on resume, on refresh, after a
 * successful rearrangement and when CommonActivity reports a schedule change through
 * updateSchedule. A row click compares its position with the ongoing entry index to choose between
 * the trip summary and the summary dialog; a long click hands the position to DriverLoadModify as
 * the entry index. LoadRearrangeDialog reports back through the listener methods, and each result
 * closes it before the toast, alert or list refresh. The driver and company are read once in
 * onCreate and decide which buttons and actions are offered.
 */
package com.quadaza.welltrax.load;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.LoadsBinding;
import com.quadaza.welltrax.databinding.LoadvaluesBinding;
import com.quadaza.welltrax.load.dialog.LoadRearrangeDialog;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.main.trip_summary.SummaryActivity;
import com.quadaza.welltrax.main.trip_summary.SummaryDialog;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.shift.ShiftSubmit;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

/**
 * The driver's scheduled loads, read from the stored schedule. The ongoing load opens the trip
 * summary, any other load shows its summary as a dialog. The buttons add a load (a long press on
 * a row modifies it), rearrange the loads, submit the shift or go back home.
 */
@AndroidEntryPoint
public class LoadActivity extends Hilt_LoadActivity implements LoadRearrangeDialog.OnLoadRearrangeListener,
        CommonActivity.OnScheduleChangedListener {

    /**
     * A row position here equals the index in the schedule's entry list, because the adapter is
     * built straight from that list in order.
     */
    public static final String SELECTED_LOAD_POSITION = "selectedLoadPosition";
    private LoadsBinding binding;
    /**
     * Replaced on every populateLoadListing, so openLoad compares positions against the list
     * currently shown.
     */
    private Schedule schedule;
    /**
     * Read once in onCreate; showLoadRearrangeDialog needs it non-null, which holds while the
     * rearrange button is visible, since canRearrange requires a driver.
     */
    private Driver driver;
    private Company company;
    /**
     * Kept so the listener callbacks can dismiss the dialog; null when none is open.
     */
    private LoadRearrangeDialog loadRearrangeDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoadsBinding.inflate(getLayoutInflater());
        LinearLayout content = commonBinding.layCommonContent;
        // The loads layout is inserted at the index of the common replace placeholder, so it sits
        // just before it and fills the content area.
        content.addView(binding.getRoot(), content.indexOfChild(commonBinding.replace),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        driver = SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        company = SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);

        binding.loadTitle.setText("LOADS");
        // The same layout serves ShiftSubmit, which shows the shift summary part instead.
        binding.shiftSummaryLayout.setVisibility(View.GONE);
        binding.loadsLayout.setVisibility(View.VISIBLE);
        binding.btnLoadMapOverview.setVisibility(View.GONE);
        binding.btnLoadStartShift.setVisibility(View.GONE);

        // Boolean.TRUE.equals treats a null permission as false. The long-click listener captures
        // this value, so a permission change only takes effect when onCreate runs again.
        boolean canAddLoad = driver != null && Boolean.TRUE.equals(driver.getDriverAllowedToAddLoad());
        binding.btnDriverAddedLoad.setVisibility(canAddLoad ? View.VISIBLE : View.GONE);
        binding.btnDriverAddedLoad.setOnClickListener(v -> startActivity(new Intent(this, DriverLoadModify.class)));
        binding.btnLoadRearrange.setOnClickListener(v -> showLoadRearrangeDialog());
        // Refresh only re-reads the stored schedule and rebuilds the adapter.
        binding.btnLoadRefresh.setOnClickListener(v -> populateLoadListing());
        binding.btnShiftSubmit.setOnClickListener(v -> startActivity(new Intent(this, ShiftSubmit.class)));
        binding.btnCancel.setOnClickListener(v -> {
            // Home starts MainActivity and closes this screen, whereas shift submit leaves the
            // list on the back stack.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });

        binding.listLoadLoadList.setOnItemClickListener((parent, view, position, id) -> openLoad(position));
        binding.listLoadLoadList.setOnItemLongClickListener((parent, view, position, id) -> {
            // Returning false leaves the long press unhandled when the driver may not add loads.
            if (!canAddLoad)
                return false;
            Intent modify = new Intent(this, DriverLoadModify.class);
            // The row position doubles as the schedule entry index for DriverLoadModify.
            modify.putExtra("scheduleEntryIndex", position);
            startActivity(modify);
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read by PersistentTransactionService when it compares the server's loads with these.
        isLoadActivity = true;
        runningLoadActivity = false;
        // Registered on each resume, so a schedule change reported by CommonActivity rebuilds this
        // list through updateSchedule.
        setOnScheduleChangedListener(this);
        populateLoadListing();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so the flag holds only while this screen is in front.
        isLoadActivity = false;
    }

    @Override
    public void updateSchedule() {
        populateLoadListing();
    }

    private void populateLoadListing() {
        schedule = SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        // A missing schedule or entry list shows as an empty list instead of failing: 0 rows, a
        // hidden rearrange button and the toast.
        ArrayList<ScheduleEntry> entries = schedule != null && schedule.getEntryList() != null ? schedule.getEntryList() : new ArrayList<>();
        binding.listLoadLoadList.setAdapter(new LoadListingAdapter(this, entries));

        // Either the rearrange or the reroute right shows the button; the dialog still receives
        // each right separately.
        boolean canRearrange = driver != null && (Boolean.TRUE.equals(driver.getDriverAllowedToRearrangeLoad())
                || Boolean.TRUE.equals(driver.getDriverAllowedToRerouteDropOff()));
        // For example, a driver allowed only to reroute sees the button with 2 loads; with 0 loads
        // it stays hidden whatever the rights.
        binding.frameLayoutRearrangeButton.setVisibility(canRearrange && entries.size() > 0 ? View.VISIBLE : View.GONE);
        if (entries.isEmpty())
            showToast("No loads scheduled.");
    }

    /**
     * The ongoing load goes on to its trip summary. Any other load is only shown, in the summary's
     * dialog mode, which picks the entry by selectedLoadPosition.
     */
    private void openLoad(int position) {
        // A row position is never negative, so a negative result (no ongoing load, as
        // ArrivedDialog reads it) sends every row to the summary dialog.
        if (position == Utils.findOngoingScheduleEntryIndex(schedule)) {
            startActivity(new Intent(this, SummaryActivity.class));
            // Finishing here means back from the trip summary does not return to this list.
            finish();
        } else {
            showLoadSummary(position);
        }
    }

    private void showLoadSummary(int position) {
        Intent summary = new Intent(this, SummaryDialog.class);
        summary.putExtra("isDialog", true);
        summary.putExtra(SELECTED_LOAD_POSITION, position);
        startActivity(summary);
    }

    private void showLoadRearrangeDialog() {
        // Rearrange and reroute rights come from the driver and note requirements from the
        // company; with no stored company, no note is required.
        loadRearrangeDialog = LoadRearrangeDialog.newInstance(
                Boolean.TRUE.equals(driver.getDriverAllowedToRerouteDropOff()),
                Boolean.TRUE.equals(driver.getDriverAllowedToRearrangeLoad()),
                company != null && Boolean.TRUE.equals(company.getIsDriverRearrangeLoadNoteRequired()),
                company != null && Boolean.TRUE.equals(company.getIsDriverRerouteDropOffNoteRequired()));
        loadRearrangeDialog.setListener(this);
        loadRearrangeDialog.show(getSupportFragmentManager(), "LoadRearrangeDialog");
    }

    private void closeLoadRearrangeDialog() {
        // Dismisses only while the fragment still holds a dialog; the reference is dropped either
        // way.
        if (loadRearrangeDialog != null && loadRearrangeDialog.getDialog() != null)
            loadRearrangeDialog.dismiss();
        loadRearrangeDialog = null;
    }

    @Override
    public void onChangedApplySuccess() {
        // The list is rebuilt after the change, so it shows the schedule as now stored.
        closeLoadRearrangeDialog();
        showToast(getString(R.string.changed_saved_successfully));
        populateLoadListing();
    }

    @Override
    public void onError(String title, String message) {
        // The rearrange dialog is closed before the alert with the reported title and message
        // appears.
        closeLoadRearrangeDialog();
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.Ok, (dialog, which) -> dialog.dismiss()).show();
    }

    @Override
    public void onShowToast(String message) {
        closeLoadRearrangeDialog();
        showToast(message);
    }

    @Override
    public void onShowLoading(String message) {
        // Unlike the result callbacks, the loading callbacks leave the rearrange dialog open.
        showProgressDialog(this, message);
    }

    @Override
    public void onDismissLoading() {
        dismissProgressDialog(this, false);
    }

    /**
     * One row per schedule entry: bill of lading, accounts, first pick-up (number, tank) and
     * drop-off, miles, requested pick-up time and status, red until COMPLETE.
     */
    class LoadListingAdapter extends ArrayAdapter<ScheduleEntry> {

        LoadListingAdapter(Context context, ArrayList<ScheduleEntry> entries) {
            super(context, R.layout.loadvalues, entries);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            if (observer != null) {
                super.unregisterDataSetObserver(observer);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound; otherwise a new row is inflated without attaching it,
            // since the ListView adds rows itself.
            LoadvaluesBinding row = convertView == null
                    ? LoadvaluesBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                    : LoadvaluesBinding.bind(convertView);
            ScheduleEntry scheduleEntry = getItem(position);
            // Each entry must carry a load with a status, as neither is checked for null here.
            Load load = scheduleEntry.getLoad();

            row.txtLoadValLoadId.setText(load.getBillOfLadingNumber());
            // The pick-up account is optional and shows blank when absent.
            row.txtLoadValAcctName.setText(load.getPickUpAccount() != null ? load.getPickUpAccount().getContact().getFullName() : "");
            row.txtLoadValUrgentSplit.setText(Boolean.TRUE.equals(load.getIsUrgent()) ? "URGENT" : "");
            row.txtLoadValLoadedMiles.setText(String.valueOf(load.getLoadedMiles()));
            row.txtLoadValReqPickupDateTime.setText(formatReqPickupDateTime(scheduleEntry));
            row.txtLoadValInstructions.setText(Utils.safeString(load.getLoadInstructions()));
            row.linearLayoutLoadInstructions.setVisibility(Utils.isStringEmpty(load.getLoadInstructions()) ? View.GONE : View.VISIBLE);

            // Only the first pick-up and the first drop-off are shown, even when the load has
            // several; a list Utils.isListEmpty reports as empty leaves those fields blank.
            PickUp pickUp = Utils.isListEmpty(load.getPickUpList()) ? null : load.getPickUpList().get(0);
            row.txtLoadValPickUp1.setText(pickUp != null ? pickUp.getContact().getFullName() : "");
            row.txtLoadValPickUpNumber1.setText(pickUp != null ? Utils.safeString(pickUp.getLeaseNumberAlphaNumeric()) : "");
            row.txtLoadValOperatorName.setText(pickUp != null && pickUp.getOperator() != null ? pickUp.getOperator().getContact().getFullName() : "");
            // Cleared first because a recycled row may still show the previous load's tank.
            row.txtLoadValTankNumber1.setText("");
            if (pickUp != null && pickUp.getTanksList() != null) {
                for (Tank tank : pickUp.getTanksList()) {
                    // The first tank marked as selected in the load is shown; for example, if
                    // tanks 1 and 2 are both selected, tank 1's number appears.
                    if (tank.getIsSelectedInLoad()) {
                        row.txtLoadValTankNumber1.setText(tank.getTankNumber());
                        break;
                    }
                }
            }
            DropOff dropOff = Utils.isListEmpty(load.getDropOffList()) ? null : load.getDropOffList().get(0);
            row.txtLoadValOildepot1.setText(dropOff != null ? dropOff.getContact().getFullName() : "");
            row.txtLoadValOildepotNumber1.setText(dropOff != null ? Utils.safeString(dropOff.getDropOffNumberAlphaNumeric()) : "");

            row.txtLoadValStatus.setText(load.getStatus().toString());
            // Green only for COMPLETE; every other status shows in red.
            row.txtLoadValStatus.setTextColor(getResources().getColor(load.getStatus() == StatusTypeLoad.COMPLETE ? R.color.green : R.color.RedText));
            row.printTicketImage.setVisibility(View.GONE);
            // Not focusable, so that the row itself still takes clicks.
            row.btnSeeMore.setFocusable(false);
            // See more always opens the summary dialog, even for the ongoing load, unlike a row
            // click.
            row.btnSeeMore.setOnClickListener(v -> showLoadSummary(position));
            return row.getRoot();
        }
    }
}
