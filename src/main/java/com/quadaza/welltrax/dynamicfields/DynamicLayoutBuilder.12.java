package com.quadaza.welltrax.dynamicfields;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Base activity holding the tank list, split tickets and add-tank dialog state shared by pickup
 * and dropoff screens.
 */
public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {

    protected int siteId;
    protected Driver driver;
    protected ArrayList<Tank> tankList = new ArrayList<>();
    protected SearchableSpinner<Tank> tankSpinner;
    protected PickUp pickUp;
    protected DropOff dropOff;
    protected DynamicTicket dynamicTicketObj;
    protected boolean isPickUp;
    protected ArrayList<DynamicTicket> tickets;
    protected int currentSplitIndex = 0;
    protected ArrayList<Tank> tanksToDisplayOnSplit;
    protected Schedule schedule;
    protected ArrayList<DynamicField> dynamicFields;

    protected ScheduleLocation scheduleLocation;

    protected TextView addTankTitleTextView;
    protected EditTextAdvanced tankNumberTxtInput, tankCapacityTxtInput, tankHeightFtTxtInput, tankHeightInTxtInput, addTankreasonNotesTxtInput, etTankCf;
    protected TextViewAdvanced tankBPI;
    protected SpinnerAdvanced tankHeightQuarterInSpinner;
    protected InputMethodManager inputMethodManager;
    protected boolean isDriverAllowedToAddTank = false;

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
                inputMethodManager.toggleSoftInputFromWindow(addTankreasonNotesTxtInput.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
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
                    tankSpinner.setSelection(tankSpinner.getCount() - 2);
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
}
