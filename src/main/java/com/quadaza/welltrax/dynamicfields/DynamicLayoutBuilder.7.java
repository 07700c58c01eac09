package com.quadaza.welltrax.dynamicfields;

import android.view.View;
import android.widget.Button;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.components.EditTextAdvancedComponent;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.RateSheet;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TankStrap;
import quadaza.com.globalutilities.mobile.model.GaugeType;

public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {

    protected Type type;
    protected Load load;
    protected PickUp pickUp;
    protected Company company;

    protected ArrayList<Tank> tankList = new ArrayList<>();
    protected Commodity commodityLoad = null;
    protected int siteId;

    private EditTextAdvanced meterReadingEndTxtInput, meterReadingStartTxtInput;

    private Button odometerResetBtn;

    private EditTextAdvanced railcar1StartWeightTxtInput, railcar1EndWeightTxtInput, railcar2StartWeightTxtInput,
            railcar2EndWeightTxtInput;

    protected SearchableSpinner<Tank> tankSpinner;

    //CONFIG PRODUCT SPINNER
    protected SearchableSpinner productTypeSpinner;

    //CONFIG ODOMETER
    protected EditTextAdvanced odometerInput;

    EditTextAdvanced startMeterTxtInput, endMeterTxtInput;
    EditTextAdvanced meterCorrectionFactorTxtInput, bsnw;
    FeetInchQuarterComponent topGauge, bottomGauge, bottomHeight;
    EditTextAdvanced topTemp, bottomTemp, observedTemp;
    SearchableSpinner gaugeTypeSpinner;

    HashMap<Integer, ArrayList<HashMap<Integer, View>>> dependencyFieldMap;
    private String errorString;

    protected int currentSplitIndex = 0;

    protected boolean isAllSplitsRejected = false;
    private boolean isComputeNetBarrels = false;

    public static HashSet<Integer> splitsWarningAckByDriver = new HashSet<>();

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

}
