/*
 * Shows a driver's truck and trailer inspections for the seven days before today and lets the
 * driver print one of them. onViewCreated builds the list of dates. It then either restores a
 * history cached earlier today through restoreFromTablet, or fetches one from the server for the
 * shift's truck and trailer and caches the response as JSON. updateListViewDisplay fills in
 * missing vehicle numbers and binds the dates and inspections to the list. A tap runs
 * listItemSelect, which fills the detail panes, and records currentPosition, which the print
 * dialog later reads. displayNotAvailable switches each pane between its details and a
 * not-available label, using two flags that mirror what is on screen.
 */
package com.quadaza.welltrax.shift;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintPortrait;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.shift.adapters.InspectionHistoryAdapter;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.zebra.android.comm.BluetoothPrinterConnection;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.TruckAndTrailerInspection;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.utils.CommonUtils;

public class InspectionHistoryFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    private TextView truckDateTime, truckRemarks, truckCondition, truckNumber, truckDriverName, truckDefectiveItems, trailerDateTime, trailerRemarks, trailerCondition, trailerNumber,
            trailerDriverName, trailerDefectiveItems, truckNotAvailable, trailerNotAvailable;
    private Gson gson;
    /**
     * Seven slots in step with devicesList: slot i holds the inspections from i + 1 days before
     * today.
     */
    private TruckAndTrailerInspection[] inspectionHistoryList;
    private ListView newDevicesListView;
    private ImageView truckPrint, trailerPrint;
    /**
     * view is the fragment's root; preview is the list row tapped last, kept so its highlight can
     * be undone on the next tap.
     */
    View view, preview;
    ProgressDialog progressDialog;
    /**
     * Index of the selected slot; the print dialog serializes the inspection at this index, so it
     * must stay in 0..6.
     */
    int currentPosition = 0;
    /**
     * Read from SharedPref in onViewCreated; its current shift supplies the truck and trailer ids
     * for the request and the fallback vehicle numbers used in updateListViewDisplay.
     */
    private static Driver driver;
    private List<String> devicesList;
    /**
     * Mirror of what each pane now shows; displayNotAvailable does no view work when asked for the
     * state already recorded here.
     */
    private boolean truckDataVisible, trailerDataVisible;
    private InspectionHistoryAdapter inspectionHistoryAdapter;
    Company company;

    /**
     * 86,400,000 ms; the largest product taken is seven times this, 604,800,000, which stays
     * within int range.
     */
    private static final int oneDayMillis = 24 * 60 * 60 * 1000;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.inspectionhistory, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.view = view;
        // Kept as a field because the shift-submit click reads its post-inspection requirement
        // later.
        company = new Gson().fromJson(SharedPref.getString(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY), Company.class);
        gson = new Gson();
        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        // Dismissed in the request callbacks, or at the end of this method when no request is
        // sent.
        progressDialog = ProgressDialog.show(getContext(), "Please wait", "Getting Inspection History...");
        Schedule schedule = (Schedule) SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);
        boolean isScheduledAvailable = false;

        if (schedule != null && schedule.getEntryList() != null && schedule.getEntryList().size() > 0) {
            isScheduledAvailable = true;
        }
        // The shift-submit button is wired only when the schedule has entries and the hosting
        // activity was opened with a sourceType other than the inspection one; in every other case
        // it is hidden.
        if (isScheduledAvailable && ShiftDvirActivity.activity.getIntent().getExtras() != null && ShiftDvirActivity.activity.getIntent().getExtras().getString("sourceType") != null &&
                !ShiftDvirActivity.activity.getIntent().getExtras().getString("sourceType").equals(VehicleInspectionDetails.inspectionString)) {
            view.findViewById(R.id.dvirAndSubmitShiftButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Goes to the vehicle inspection first while the post-trip inspection is still
                    // pending and the company requires one; otherwise goes straight to shift
                    // submit.
                    if (!SharedPref.getBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_POSTINSPECTION_DONE) && company.getIsPostInspectionRequired()) {
                        intent = new Intent(InspectionHistoryFragment.this.getActivity(), VehicleInspectionDetails.class);
                        intent.putExtra("fromMain", true);
                    } else intent = new Intent(InspectionHistoryFragment.this.getActivity(), ShiftSubmit.class);
                    // MainActivity is started before the target, so it sits beneath the target
                    // screen once this activity finishes.
                    Intent intent1 = new Intent(InspectionHistoryFragment.this.getActivity(), MainActivity.class);
                    startActivity(intent1);
                    startActivity(intent);
                    InspectionHistoryFragment.this.getActivity().finish();
                }
            });
        } else {
            view.findViewById(R.id.dvirAndSubmitShiftButton).setVisibility(View.GONE);
        }

        inspectionHistoryList = new TruckAndTrailerInspection[7];
        truckDateTime = view.findViewById(R.id.truckDateTime);
        truckRemarks = view.findViewById(R.id.truckRemarks);
        truckCondition = view.findViewById(R.id.truckCondition);
        truckNumber = view.findViewById(R.id.truckNumber);
        truckDriverName = view.findViewById(R.id.truckDriverName);
        truckDefectiveItems = view.findViewById(R.id.truckDefectiveItems);
        truckNotAvailable = view.findViewById(R.id.truckNotAvailable);
        trailerNotAvailable = view.findViewById(R.id.trailerNotAvailable);
        trailerDateTime = view.findViewById(R.id.trailerDateTime);
        trailerRemarks = view.findViewById(R.id.trailerRemarks);
        trailerCondition = view.findViewById(R.id.trailerCondition);
        trailerNumber = view.findViewById(R.id.trailerNumber);
        trailerDriverName = view.findViewById(R.id.trailerDriverName);
        trailerDefectiveItems = view.findViewById(R.id.trailerDefectiveItems);
        truckPrint = view.findViewById(R.id.truckPrint);
        trailerPrint = view.findViewById(R.id.trailerPrint);

        truckPrint.setOnClickListener(this);
        trailerPrint.setOnClickListener(this);

        // Both flags start true so that the call below sees a change and hides every detail view,
        // leaving the not-available labels showing until a day is chosen.
        truckDataVisible = true;
        trailerDataVisible = true;

        displayNotAvailable(false, false);
        newDevicesListView = view.findViewById(R.id.inspectionDates);
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        Date currentDate = new Date();
        devicesList = new ArrayList<>();
        // Labels start at yesterday: day 1 subtracts one day and day 7 subtracts seven, so index i
        // of this list names the day that slot i of the history covers.
        for (int day = 1; day <= 7; day++) {
            devicesList.add(dateFormat.format(new Date(currentDate.getTime() - (day * oneDayMillis))));
        }
        newDevicesListView.setOnItemClickListener(this);
        view.findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // Once the post-inspection is done, the same button leads to the summary and its label
        // says so.
        if (isScheduledAvailable && SharedPref.getBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_POSTINSPECTION_DONE))
            ((Button) view.findViewById(R.id.dvirAndSubmitShiftButton)).setText("Shift Summary/Submit");
        boolean historyRequested = false;
        // A cache saved today takes priority over the network. When it is restored, no day is
        // selected, so the panes stay on not available until the driver taps a row.
        if (!restoreFromTablet()) {
            if (driver.getShift() != null && driver.getShift().getTruck() != null) {
                // The request path is INSPECTION_HISTORY followed by the truck id, a slash, the
                // trailer id and a trailing slash; the reply is parsed as an array of
                // TruckAndTrailerInspection.
                VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.INSPECTION_HISTORY + driver.getShift().getTruck().getId() + "/" + driver.getShift().getTrailer().getId() + "/",
                        TruckAndTrailerInspection[].class, response -> {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (response != null) {
                                // The first seven null slots are replaced with empty placeholders,
                                // so the adapter and listItemSelect find an object in each.
                                for (int day = 0; day < 7; day++)
                                    if (response[day] == null)
                                        response[day] = new TruckAndTrailerInspection();
                                inspectionHistoryList = response;
                                // Saved so restoreFromTablet can reuse it on a later visit the
                                // same day.
                                SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_HISTORY_LIST, gson.toJson(response));
                                updateListViewDisplay();
                                // Shows the most recent day, yesterday, at once; currentPosition
                                // is still 0, so printing matches what is shown.
                                listItemSelect(0);
                            }
                        }, e -> {
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                            new WelltraxCustomAlert.Builder(getActivity())
                                    .setTitle("Error")
                                    .setMessage((!VolleyUtils.getErrorString(e).equals("An unknown server error occurred") ? VolleyUtils.getErrorString(e) : "Couldn't fetch inspection history"))
                                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                                    .setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {
                                        @Override
                                        public void onClick(AlertDialog dialog) {
                                            dialog.cancel();
                                        }
                                    }, "Ok")
                                    .build()
                                    .show();
                        });
                historyRequested = true;
            }

        }
        // Covers the restored-cache path and the path with no shift truck, where no callback will
        // dismiss the dialog.
        if (!historyRequested && progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Toggles each pane through displayNotAvailable and then fills it from one slot. A pane whose
     * inspection is null is hidden, and its text views keep whatever they showed before.
     */
    private void listItemSelect(int position) {
        boolean isTruckDataAvailable = inspectionHistoryList[position] != null && inspectionHistoryList[position].getTruckInspection() != null;
        boolean isTrailerDataAvailable = inspectionHistoryList[position] != null && inspectionHistoryList[position].getTrailerInspection() != null;
        displayNotAvailable(isTruckDataAvailable, isTrailerDataAvailable);

        String defectedItems;
        if (inspectionHistoryList[position] != null) {
            if (inspectionHistoryList[position].getTruckInspection() != null) {
                truckDateTime.setText(inspectionHistoryList[position].getTruckInspection().getDatetime().toString());
                truckRemarks.setText(inspectionHistoryList[position].getTruckInspection().getRemarks());
                // The condition id indexes VehicleInspectionDetails.vehicleConditions directly, so
                // it has to lie within that array's bounds.
                truckCondition.setText(VehicleInspectionDetails.vehicleConditions[inspectionHistoryList[position].getTruckInspection().getTruckConditionId()]);
                truckNumber.setText(inspectionHistoryList[position].getTruckInspection().getTruck().getTruckNumber());
                truckDriverName.setText(inspectionHistoryList[position].getTruckInspection().getDriver().getContact().getFirstName() +
                        " " + inspectionHistoryList[position].getTruckInspection().getDriver().getContact().getLastName());
                // Each defect description is followed by a newline, so items A and B give A,
                // newline, B, newline; a null item list leaves the field empty.
                defectedItems = "";
                if (inspectionHistoryList[position].getTruckInspection().getTruckInspectionItems() != null)
                    for (CodeTypes codeType : inspectionHistoryList[position].getTruckInspection().getTruckInspectionItems())
                        defectedItems += codeType.getDescription() + "\n";
                truckDefectiveItems.setText(defectedItems);
            }

            if (inspectionHistoryList[position].getTrailerInspection() != null) {
                trailerDateTime.setText(inspectionHistoryList[position].getTrailerInspection().getDatetime().toString());
                trailerRemarks.setText(inspectionHistoryList[position].getTrailerInspection().getRemarks());
                trailerCondition.setText(VehicleInspectionDetails.vehicleConditions[inspectionHistoryList[position].getTrailerInspection().getTrailerConditionId()]);
                // The trailer number is read through getTruckNumber on the trailer object, which
                // updateListViewDisplay may have filled from the current shift.
                trailerNumber.setText(inspectionHistoryList[position].getTrailerInspection().getTrailer().getTruckNumber());
                trailerDriverName.setText(inspectionHistoryList[position].getTrailerInspection().getDriver().getContact().getFirstName() +
                        " " + inspectionHistoryList[position].getTrailerInspection().getDriver().getContact().getLastName());
                defectedItems = "";
                if (inspectionHistoryList[position].getTrailerInspection().getTrailerInspectionItems() != null)
                    for (CodeTypes codeType : inspectionHistoryList[position].getTrailerInspection().getTrailerInspectionItems())
                        defectedItems += codeType.getDescription() + "\n";
                trailerDefectiveItems.setText(defectedItems);
            }
        }
    }

    /**
     * Restores the history cached as JSON when it was saved today and returns whether it did.
     * Otherwise it overwrites the cache with null and returns false, so the caller fetches from
     * the server.
     */
    private boolean restoreFromTablet() {
        boolean allDataFromToday = false;

        // This local array shadows the field; the field is replaced only when the date check
        // passes.
        TruckAndTrailerInspection[] inspectionHistoryList = null;
        try {
            String localInspectionHistory = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_HISTORY_LIST);
            // With nothing cached, there is nothing to clear or restore.
            if (Utils.isStringEmpty(localInspectionHistory)) return false;
            inspectionHistoryList = gson.fromJson(localInspectionHistory, TruckAndTrailerInspection[].class);
            // The flag ends as the result for the last slot holding an inspection. A slot is
            // checked by its truck date while the flag is still false or when it has no trailer
            // inspection, and by its trailer date otherwise; slots with neither are skipped. Null
            // slots become empty placeholders.
            for (int day = 0; day < 7; day++) {
                if (inspectionHistoryList[day] != null) {
                    if (inspectionHistoryList[day].getTruckInspection() != null && (!allDataFromToday || inspectionHistoryList[day].getTrailerInspection() == null))
                        allDataFromToday = DateUtils.isToday(new Date(Utils.formatStringToDate(inspectionHistoryList[day].getTruckInspection().getDatetime().getDate()).getTime() + ((day + 1) * oneDayMillis)).getTime());
                    else if (inspectionHistoryList[day].getTrailerInspection() != null)
                        allDataFromToday = DateUtils.isToday(new Date(Utils.formatStringToDate(inspectionHistoryList[day].getTrailerInspection().getDatetime().getDate()).getTime() + ((day + 1) * oneDayMillis)).getTime());
                } else inspectionHistoryList[day] = new TruckAndTrailerInspection();
            }
        } catch (Exception e) {
            // A parse or date error leaves the flag at whatever value it held when the error
            // occurred.
            e.printStackTrace();
        }

        // If no slot held an inspection, the flag stays false, so an empty cache is dropped as
        // well.
        if (allDataFromToday) {
            this.inspectionHistoryList = inspectionHistoryList;
            updateListViewDisplay();
        } else
            SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_HISTORY_LIST, null);
        return allDataFromToday;
    }

    /**
     * Before binding, any inspection whose vehicle number is empty takes the number of the truck
     * or trailer on the driver's current shift. A new adapter is then built on devicesList and the
     * array on each call.
     */
    private void updateListViewDisplay() {
        for (int day = 0; day < 7; day++) {
            if (inspectionHistoryList[day] != null) {
                if (inspectionHistoryList[day].getTruckInspection() != null && CommonUtils.isStringEmpty(inspectionHistoryList[day].getTruckInspection().getTruck().getTruckNumber()))
                    inspectionHistoryList[day].getTruckInspection().getTruck().setTruckNumber(driver.getShift().getTruck().getTruckNumber());
                if (inspectionHistoryList[day].getTrailerInspection() != null && CommonUtils.isStringEmpty(inspectionHistoryList[day].getTrailerInspection().getTrailer().getTruckNumber()))
                    inspectionHistoryList[day].getTrailerInspection().getTrailer().setTruckNumber(driver.getShift().getTrailer().getTruckNumber());
            }
        }
        // The adapter receives the same array the fragment keeps, so slot indexes in taps line up
        // with inspectionHistoryList.
        inspectionHistoryAdapter = new InspectionHistoryAdapter(getActivity(), R.layout.listviewtext, devicesList, inspectionHistoryList);
        newDevicesListView.setAdapter(inspectionHistoryAdapter);
    }

    /**
     * The parameters shadow the fields of the same name. Each pane is touched only when its
     * requested state differs from the recorded one, and the field is then updated to match.
     */
    private void displayNotAvailable(boolean truckDataVisible, boolean trailerDataVisible) {
        if (this.truckDataVisible != truckDataVisible) {
            truckDateTime.setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            truckRemarks.setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            truckCondition.setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            truckNumber.setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            truckDriverName.setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            truckDefectiveItems.setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);

            // Labels are looked up on the root view on each change, because they are not held in
            // fields.
            view.findViewById(R.id.truckDateTimeLabel).setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.truckRemarksLabel).setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.truckConditionLabel).setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.truckNumberLabel).setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.truckDriverNameLabel).setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.truckDefectiveItemsLabel).setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);

            // The print icon follows the details, so a day without an inspection cannot be
            // printed; the not-available label is the inverse.
            truckPrint.setVisibility(truckDataVisible ? View.VISIBLE : View.GONE);
            truckNotAvailable.setVisibility(truckDataVisible ? View.GONE : View.VISIBLE);
            this.truckDataVisible = truckDataVisible;
        }
        if (this.trailerDataVisible != trailerDataVisible) {
            trailerDateTime.setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            trailerRemarks.setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            trailerCondition.setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            trailerNumber.setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            trailerDriverName.setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            trailerDefectiveItems.setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);

            view.findViewById(R.id.trailerDateTimeLabel).setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.trailerRemarksLabel).setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.trailerConditionLabel).setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.trailerNumberLabel).setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.trailerDriverNameLabel).setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.trailerDefectiveItemsLabel).setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);

            trailerPrint.setVisibility(trailerDataVisible ? View.VISIBLE : View.GONE);
            trailerNotAvailable.setVisibility(trailerDataVisible ? View.GONE : View.VISIBLE);
            this.trailerDataVisible = trailerDataVisible;
        }
    }

    @Override
    public void onClick(View v) {
        // Each print icon opens the dialog only after validatePrinter finds a stored printer
        // address; the boolean selects truck or trailer.
        switch (v.getId()) {
            case R.id.truckPrint:
                if (validatePrinter())
                    showPrintDialog(true);
                break;
            case R.id.trailerPrint:
                if (validatePrinter())
                    showPrintDialog(false);
        }
    }

    /**
     * Builds a print-options dialog with the witness and signature sections hidden and a copy
     * count. On print it starts PrintPortrait with the inspection of the selected slot.
     */
    private void showPrintDialog(boolean truckFlow) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setTitle("Print " + (truckFlow ? "Truck" : "Trailer") + " Inspection");
        dialog.setContentView(R.layout.printoptiondialog);
        Button trucCancel = dialog.findViewById(R.id.btn_pickUp_cancel);
        Button clearSignatureButton = dialog.findViewById(R.id.clearWitnessSignature);
        final View clearSignatureSectionParent = dialog.findViewById(R.id.witnessSignatureLayout);
        clearSignatureSectionParent.setVisibility(View.GONE);
        clearSignatureButton.setText("Accept Signature Without Printing");

        Button truckPrint = dialog.findViewById(R.id.btn_pickUp_print);
        final NumberPicker printCopies = dialog.findViewById(R.id.numberPicker_pickUp_printCopies);
        // Copies range from 1 to 10 without wrapping; blocking descendant focus keeps the picker's
        // text field from taking keyboard input.
        printCopies.setMaxValue(10);
        printCopies.setMinValue(1);
        printCopies.setWrapSelectorWheel(false);
        printCopies.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dialog.show();
        // These sections are looked up and hidden after show(), on the dialog's already-set
        // content view.
        dialog.findViewById(R.id.signatureSection).setVisibility(View.GONE);
        dialog.findViewById(R.id.clearSignatureSection).setVisibility(View.GONE);
        printCopies.setOnClickListener(v -> Toast.makeText(getContext(), "Number Of Copies to Print" + printCopies.getValue(), Toast.LENGTH_SHORT).show());
        trucCancel.setOnClickListener(v -> dialog.dismiss());

        truckPrint.setOnClickListener(v -> {
            dialog.dismiss();
            Toast.makeText(getContext(), "Printing Copies", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getActivity(), PrintPortrait.class);
            intent.putExtra("copies", printCopies.getValue());
            // The inspection is read from the slot at currentPosition when print is pressed and
            // serialized as a VehicleInspection. sourceType tells PrintPortrait whether it came
            // from truck or trailer history.
            if(truckFlow) {
                intent.putExtra("sourceType", "truckHistory");
                intent.putExtra("vehicleInspection", gson.toJson(inspectionHistoryList[currentPosition].getTruckInspection(), VehicleInspection.class));
            } else {
                intent.putExtra("sourceType", "trailerHistory");
                intent.putExtra("vehicleInspection", gson.toJson(inspectionHistoryList[currentPosition].getTrailerInspection(), VehicleInspection.class));
            }
            startActivity(intent);
        });
    }

    /**
     * Returns true when a printer address is stored, after constructing a Bluetooth printer
     * connection for it. With no address, it offers the pairing screen and returns false, so no
     * print dialog opens.
     */
    private boolean validatePrinter() {
        String printerAddress = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
        // A null and an empty address are treated alike, as no printer configured.
        if (printerAddress != null && !printerAddress.equals("")) {
            new BluetoothPrinterConnection(printerAddress);
            return true;
        } else {
            Intent intent = new Intent(getContext(), BluetoothPairing.class);
            new WelltraxCustomAlert.Builder(getActivity())
                    .setTitle("No Printer Connection")
                    .setMessage("Configure printer settings?")
                    .setIconType(WelltraxCustomAlert.IconType.NONE)
                    .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                    .setPositiveButtonListener(dialog -> {
                        startActivity(intent);
                        dialog.dismiss();
                    }, "Yes")
                    .setNegativeButtonListener(dialog -> dialog.dismiss(), "No")
                    .build()
                    .show();
            return false;
        }
    }

    /**
     * Order matters here: the previous row's colour is reset using the old currentPosition before
     * that index is overwritten with the tapped one.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listItemSelect(position);
        // The previous row turns white if its day had any inspection and light gray if it had
        // none. On the first tap preview is null, so nothing is reset, and the row shown at start
        // was never highlighted.
        if (preview != null)
            preview.setBackgroundColor((inspectionHistoryList[currentPosition] != null && (inspectionHistoryList[currentPosition].getTruckInspection() != null || inspectionHistoryList[currentPosition].getTrailerInspection() != null)) ? Color.WHITE : getResources().getColor(R.color.lightgray));
        currentPosition = position;
        preview = view;
        // The tapped row is highlighted orange and remembered, so the next tap can restore its
        // colour.
        preview.setBackgroundColor(getResources().getColor(R.color.orange));
    }
}
