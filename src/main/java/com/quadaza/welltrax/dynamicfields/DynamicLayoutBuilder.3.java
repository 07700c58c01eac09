package com.quadaza.welltrax.dynamicfields;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import java.util.ArrayList;
import java.util.HashMap;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.LoadModificationType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Base activity that builds a dynamic ticket form for one site of a schedule entry and keeps one
 * DynamicTicket per split in tickets. currentSplitIndex selects which of them is on screen.
 */
public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {

    /**
     * Static, so it is shared by every instance and outlives this screen. It is only ever set to
     * true here, never reset.
     */
    public static boolean isWaitTimeCleared = false;
    /**
     * Stays -1 until a subclass sets it. updateScheduleEntry inserts a cloned location at this
     * index + 1, so -1 inserts at the head of the list.
     */
    protected int ongoingScheduleLocationIndex = -1, siteId;
    protected Schedule schedule;
    protected boolean isPickUp;
    protected ScheduleEntry scheduleEntry;
    protected ScheduleLocation scheduleLocation;

    protected DynamicTicket dynamicTicketObj;
    protected ArrayList<DynamicTicket> tickets;

    /**
     * currentSplitIndex is 0-based and totalNumberOfSplits is a count. For example, index 1 of 2
     * splits is shown as "2/2".
     */
    protected int currentSplitIndex = 0, totalNumberOfSplits = 1;
    protected boolean isCompleted = false;
    protected CustomTimeTicker waitTimeTicker;
    protected LoadTimeViewModel loadTimeViewModel;

    protected LinearLayout dynamicLayout;
    protected Button proceedBtn;
    protected ArrayList<Tank> tankList = new ArrayList<>();
    protected boolean isReject = false;
    protected AlertDialog alertDialog = null;
    protected SearchableSpinner<Tank> tankSpinner;
    protected SearchableSpinner acceptRejectSpinner;
    private EditTextAdvanced meterReadingStartTxtInput;
    protected SearchableSpinner productTypeSpinner;
    private EditTextAdvanced railcar1NumberTxtInput;
    private EditTextAdvanced railcar1StartWeightTxtInput;
    private EditTextAdvanced railcar1EndWeightTxtInput;
    private EditTextAdvanced railcar2NumberTxtInput;
    private EditTextAdvanced railcar2StartWeightTxtInput;
    private EditTextAdvanced railcar2EndWeightTxtInput;
    private EditTextAdvanced grossBarrelsDropTxtInput;
    private EditTextAdvanced loadedMilesTxtInput;
    protected EditTextAdvanced odometerInput;
    private ImageView arrowShowLeftSplit;
    private ImageView arrowShowRightSplit;
    protected ArrayList<DynamicField> dynamicFields;
    HashMap<Integer, ArrayList<HashMap<Integer, View>>> dependencyFieldMap;
    SearchableSpinner gaugeTypeSpinner;
    protected SearchableSpinner rejectReasonSpinner;
    EditTextAdvanced gravityObsTextInput, topTemp, bottomTemp, observedTemp, avgLineTemp, startMeterTxtInput, bsnw, meterCorrectionFactorTxtInput, grossBarrelsTxtInput, sealOnNo, sealOffNo, endMeterTxtInput;
    FeetInchQuarterComponent bottomGauge, topGauge, bottomHeight;
    CalendarAdvanced sealOnNoDateTime, sealOffNoDateTime;
    protected static CauseEffectMethods methods;
    private TextViewAdvanced notesWaitTimeMinutesTxtView;
    private TextViewAdvanced notesRoughRoadMilesTxt;
    private EditTextAdvanced notesWaitTimeNotesTxtInput;
    private EditTextAdvanced notesReroutedMilesTxtInput;
    private EditTextAdvanced notesReRoutedMilesNotesTxtInput;
    private EditTextAdvanced notesRejectReasonNotesTxtInput;
    private EditTextAdvanced notesOtherNotesTxtInput;
    private EditTextAdvanced meterReadingEndTxtInput;
    private CheckBox notesChainUpCheckBox;
    private View notesAndAdditionalChargesView = null, view;
    private boolean haveNotesAndAdditionalChargeChanged = false;
    private boolean splitArrowClicked = false;
    private ImageView removeSplit;
    private HashMap<Integer, DynamicEffect> effectedDynamicfields = new HashMap<>();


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
}
