package com.quadaza.welltrax.dynamicfields;

import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.quadaza.welltrax.database.TransactionConnectFixedDataDB;
import com.quadaza.welltrax.dynamicfields.components.EditTextAdvancedComponent;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.dynamicfields.components.GrossBarrelsBblView;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TankStrap;
import quadaza.com.globalutilities.mobile.model.GaugeType;
import quadaza.com.globalutilities.utils.DateTime;

public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener{
    protected SearchableSpinner<Tank> tankSpinner;
    protected SearchableSpinner productTypeSpinner;
    protected SearchableSpinner acceptRejectSpinner;
    protected Commodity commodityLoad = null;

    protected PickUp pickUp;
    protected boolean isPickUp;
    protected boolean isReject = false;
    private boolean isComputeNetBarrels = false;
    private boolean numericChanged = false;
    private boolean needGrossBarrelsCalculation = false;
    private boolean isSpinnerTouched = false;
    private boolean isRepaintingByValidation = false;

    protected InputMethodManager inputMethodManager;
    protected DynamicTicket dynamicTicketObj;
    private View view;

    EditTextAdvanced gravityObsTextInput;
    EditTextAdvanced endMeterTxtInput;
    EditTextAdvanced startMeterTxtInput;
    EditTextAdvanced meterCorrectionFactorTxtInput;
    EditTextAdvanced grossBarrelsTxtInput;
    EditTextAdvanced avgLineTemp;

    FeetInchQuarterComponent topGauge;
    FeetInchQuarterComponent bottomGauge;
    FeetInchQuarterComponent bottomHeight;
    EditTextAdvanced topTemp;
    EditTextAdvanced bottomTemp;
    EditTextAdvanced observedTemp;
    EditTextAdvanced bsnw;

    CalendarAdvanced sealOffNoDateTime;
    CalendarAdvanced sealOnNoDateTime;
    EditTextAdvanced sealOffNo;
    EditTextAdvanced sealOnNo;


    private void hideSingleComponents() {
        List<String> hideTags = Arrays.asList("netBarrels", "correctedGravity", "topGauge", "bottomGauge", "startMeter",
                "endMeter", "customBottomGaugeGrossBarrel", "customTopGaugeGrossBarrel");
        // false is passed here, while showHideGaugeTypeComponent uses true for the temperature,
        // unlock and CF tags.
        hideAllGaugeComponents(hideTags, false);

    }

    /**
     * Show Hide Gauge Type Components
     */
    private void showHideGaugeTypeComponent(){
        GaugeType gaugeType = getSelectedGaugeType();
        if (gaugeType != null) {
            showHideViewByTag("netBarrels", View.GONE, false);
            showHideViewByTag("correctedGravity", View.GONE, false);
            showHideViewByTag("topGauge", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, false);
            showHideViewByTag("bottomGauge", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, false);
            showHideViewByTag("startMeter", gaugeType== GaugeType.LACT? View.VISIBLE: View.GONE, false);
            showHideViewByTag("endMeter", gaugeType== GaugeType.LACT? View.VISIBLE: View.GONE, false);
            showHideViewByTag("avgLineTemp", gaugeType== GaugeType.LACT? View.VISIBLE: View.GONE, true);
            showHideViewByTag("topTemp", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, true);
            showHideViewByTag("bottomTemp", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, true);
            showHideViewByTag("unlockFields", gaugeType== GaugeType.TRAILER? View.VISIBLE: View.GONE, true);
            // HAND uses INVISIBLE rather than GONE, so the CF field keeps its space in the layout
            // while hidden.
            showHideViewByTag("CF", gaugeType== GaugeType.LACT? View.VISIBLE: gaugeType== GaugeType.HAND? View.INVISIBLE: View.GONE, true);
            showHideViewByTag("customTopGaugeGrossBarrel", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, false);
            showHideViewByTag("customBottomGaugeGrossBarrel", gaugeType== GaugeType.LACT? View.GONE: View.VISIBLE, false);

            // Gross barrels are typed by hand only on trailers; every other gauge type computes
            // them.
            grossBarrelsTxtInput.setEnabled(gaugeType== GaugeType.TRAILER);

            // Only a user change of the gauge type resets validation and clears the trailer gross
            // values. The initial display keeps the saved values.
            if(isSpinnerTouched){
                topGauge.setIsValidateEnabled(gaugeType != GaugeType.LACT);
                bottomGauge.setIsValidateEnabled(gaugeType != GaugeType.LACT && !isReject);

                if(grossBarrelsTxtInput == null) return;
                grossBarrelsTxtInput.disableAndClear(gaugeType== GaugeType.TRAILER);
                if(gaugeType== GaugeType.TRAILER){
                    grossBarrelsTxtInput.setText("");
                    GrossBarrelsBblView topGrossBarrel = (GrossBarrelsBblView) getViewByTag("customTopGaugeGrossBarrel");
                    if(topGrossBarrel != null)
                        topGrossBarrel.updateValue(0.0);
                    GrossBarrelsBblView bottomGrossBarrel = (GrossBarrelsBblView) getViewByTag("customBottomGaugeGrossBarrel");
                    if(bottomGrossBarrel != null)
                        bottomGrossBarrel.updateValue(0.0);
                }
            }
            // On trailers, fields stay locked and cleared while the unlockFields option is not selected
            if(!isComputeNetBarrels) {
                unlockFieldsOnTrailer(true, false);
            } else{
                // The first option of unlockFields acts as the switch: while it is unselected, the
                // trailer fields are locked and cleared.
                if(gaugeType== GaugeType.TRAILER && getFieldByTag("unlockFields") != null && !Utils.isListEmpty(getFieldByTag("unlockFields").getActiveOptions()) && !((DynamicOption) getFieldByTag("unlockFields").getActiveOptions().get(0)).isSelected()){
                    unlockFieldsOnTrailer(false, true);
                }else{
                    unlockFieldsOnTrailer(true, false);
                }

            }

            if(gaugeType== GaugeType.LACT) {
                if (bottomHeight != null) {
                    // LACT has no tank gauging, so bottom height is disabled without clearing its
                    // value.
                    bottomHeight.enable(false, false);
                }
                setCorrectionFactorPickUpLevel();
            } else if(gaugeType== GaugeType.HAND){
                topGauge.requestFocus();
            }else{
                requestFocus(grossBarrelsTxtInput);
            }
        }else{
            hideSharedComponents();
            hideSingleComponents();
        }
        rearrangeCursorFocus(gaugeType);
    }

    /**
     * Correction Factor is taken from Pick Up Default in all Lact Tanks
     * And when the Tank Spinner change, the Correction Factor is taken from Tank
     */
    private void populateCorrectionFactor(){
        // The 300 ms delay lets the spinner selection and CF field settle first. The tank spinner
        // must have a selected item by then.
        new Handler().postDelayed(() -> {
            if (getSelectedGaugeType() == GaugeType.LACT) {
                if (tankSpinner != null) {
                    double tankCF = tankSpinner.getSelectedItem().getDefaultCF();
                    double ticketCF = getFieldByTag("CF").getNumValue() != null ?  getFieldByTag("CF").getNumValue().doubleValue(): 0.0;
                    double pickupCF = pickUp.getDefaultCF();

                    // The tank's CF replaces the ticket value only when the ticket still holds the
                    // pick-up default or 0, or when the spinner was just touched. This keeps a CF
                    // the user typed by hand. Clearing isSpinnerTouched stops later posts from
                    // overwriting it again.
                    if(tankCF > 0 && (ticketCF == pickupCF || ticketCF == 0 || isSpinnerTouched) && !isRepaintingByValidation){
                        meterCorrectionFactorTxtInput.setText(Double.toString(tankCF));
                        isSpinnerTouched = false;
                    } else if ((ticketCF == 0 || isSpinnerTouched) && !isRepaintingByValidation) {
                        meterCorrectionFactorTxtInput.setText(String.valueOf(pickUp.getDefaultCF()));
                        isSpinnerTouched = false;
                    }
                }
            }
        }, 300);

    }

    private void setCorrectionFactorPickUpLevel(){
        if(meterCorrectionFactorTxtInput != null){
            if(!numericChanged)
                meterCorrectionFactorTxtInput.setText(String.valueOf(pickUp.getDefaultCF()));

            meterCorrectionFactorTxtInput.setEnabled(!pickUp.getIsLockCF());
            requestFocus(meterCorrectionFactorTxtInput);
        }
    }

    private void rearrangeCursorFocus(GaugeType type){
        EditTextAdvancedComponent componentCF = (EditTextAdvancedComponent) getViewByTag("CF");
        if(type == GaugeType.LACT && componentCF != null && startMeterTxtInput != null){
            // Each handler returns true, which consumes the editor action, so the keyboard's
            // next/done does nothing itself and focus jumps as set here. The handlers are only
            // installed for the current gauge type, and none are removed here.
            componentCF.getEditTextAdvanced().setOnEditorActionListener((v, actionId, event) -> {
                if(startMeterTxtInput != null && startMeterTxtInput.isEnabled()){
                    startMeterTxtInput.requestFocus();
                }
                return true;
            });
        }

        if(type == GaugeType.LACT && endMeterTxtInput != null){
            endMeterTxtInput.setOnEditorActionListener((v, actionId, event) -> {
                if(avgLineTemp != null && avgLineTemp.isEnabled()){
                    avgLineTemp.requestFocus();
                }
                return true;
            });
        }

        if(type == GaugeType.TRAILER && grossBarrelsTxtInput != null && grossBarrelsTxtInput.isEnabled()){
            grossBarrelsTxtInput.setOnEditorActionListener((v, actionId, event) -> {
                if(observedTemp != null && observedTemp.isEnabled()){
                    observedTemp.requestFocus();
                }
                return true;
            });
        }
    }

    private void populateTestValues() {

        // Tank index 3 is selected only when the spinner holds more than three entries.
        if(tankSpinner.getCount() > 3)
            tankSpinner.setSelection(3);
        productTypeSpinner.setSelection(2);

        topGauge.setValue(85);
        bottomGauge.setValue(20);
        // Gross barrels are computed right after the gauges are set so that the field reflects
        // them.
        computeGrossBarrels();

        bottomHeight.setValue(14);
        topTemp.setValue(45);
        bottomTemp.setValue(60);
        observedTemp.setValue(55);

        gravityObsTextInput.setValue(18);
        bsnw.setValue(.6);

        sealOffNo.setValue("Seal Off 1");
        sealOffNoDateTime.setDateTime(new DateTime(new Date()));
        sealOnNo.setValue("Seal On 2");
        sealOnNoDateTime.setDateTime(new DateTime(new Date()));

    }

    private void requestFocus(View view){
        if(view != null){
            view.requestFocus();
            // Shows the soft keyboard even if the user did not tap the field.
            inputMethodManager.toggleSoftInputFromWindow(view.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private void unlockFieldsOnTrailer(boolean isUnlockEnable, boolean isClearField) {
        if(topGauge != null)
            topGauge.enable(isUnlockEnable, isClearField);
        // Rejected loads keep the bottom gauge disabled whatever the unlock state, because it
        // mirrors the top gauge.
        bottomGauge.enable(isUnlockEnable && !isReject, isClearField);

        if(bottomHeight != null) {
            bottomHeight.enable(isUnlockEnable, isClearField);
            bottomHeight.setEnabled(isUnlockEnable);
        }

        // Temperatures are only toggled when net barrels are computed from them.
        if(!isComputeNetBarrels) return;

        topTemp.disableAndClear(isUnlockEnable);
        bottomTemp.disableAndClear(isUnlockEnable);
    }

    private void tankInProductionChecked(boolean chkTankInProduction){
        if(chkTankInProduction) {
            if(dynamicTicketObj == null) dynamicTicketObj = new DynamicTicket();
            if (dynamicTicketObj.getOtherNotes() != null) {
                // The check keeps the marker from being added twice when the box is toggled
                // repeatedly.
                if (!dynamicTicketObj.getOtherNotes().contains("Tank In Production;"))
                    dynamicTicketObj.setOtherNotes("Tank In Production; " + dynamicTicketObj.getOtherNotes());
            } else
                dynamicTicketObj.setOtherNotes("Tank In Production;");

        } else {
            if(dynamicTicketObj == null) dynamicTicketObj = new DynamicTicket();
            if(dynamicTicketObj.getOtherNotes() != null){
                if(dynamicTicketObj.getOtherNotes().contains("Tank In Production;"))
                    dynamicTicketObj.setOtherNotes(dynamicTicketObj.getOtherNotes().replace("Tank In Production;", ""));
            }
        }

    }

    /**
     * Compute Gross Barrels value
     */
    private void computeGrossBarrels() {
        if(bottomGauge == null || topGauge == null) return;
        // On a reject the bottom gauge mirrors the top gauge, both on screen and in the field
        // model. This runs before the pick-up check, so it applies to every ticket type.
        if(isReject) {
            bottomGauge.setValueWhenDisabled(topGauge.getCurrentValue());
            getFieldByTag("bottomGauge").setNumValue(topGauge.getCurrentValue());
        }
        if(!isPickUp) return;

        // commodityLoad must be set before this runs on a pick-up.
        if(!(commodityLoad.getIsCrude() || needGrossBarrelsCalculation)) return;

        if(grossBarrelsTxtInput == null) return;

        GaugeType gaugeType = getSelectedGaugeType();
        if(gaugeType == GaugeType.TRAILER || isReject) return;

        if (gaugeType == GaugeType.LACT) {
            if (startMeterTxtInput.getString().equals("") || endMeterTxtInput.getString().equals("")) return;
            // The raw meter difference is stored first because the next line reads it back with
            // getDouble before applying the factor. Example: start 1000, end 1150 and CF 1.002
            // give 150 * 1.002 = 150.3.
            grossBarrelsTxtInput.setValueWhenDisabled(endMeterTxtInput.getBigDecimal().subtract(startMeterTxtInput.getBigDecimal()));
            grossBarrelsTxtInput.setValueWhenDisabled(Utils.round(grossBarrelsTxtInput.getDouble() * meterCorrectionFactorTxtInput.getDouble(), 2));
        } else {
            if (tankSpinner == null) return;
            Tank tankLoad = tankSpinner.getSelectedItem();
            if (topGauge == null) return;
            double topGaugeVal = topGauge.getCurrentValue();
            double bottomGaugeVal = bottomGauge.getCurrentValue();

            // A zero reading on either gauge leaves the previous gross value unchanged rather than
            // writing 0.
            if (topGaugeVal == 0 || bottomGaugeVal == 0) return;

            // A top reading below the bottom reading would give a negative volume, so gross is
            // shown as 0 instead.
            if (topGaugeVal < bottomGaugeVal) {
                grossBarrelsTxtInput.setValueWhenDisabled(0);
                return;
            }
            // A tank with no positive id that is not marked for review gets 0 barrels.
            if (!(tankLoad.getId() > 0 || tankLoad.getIsToBeReviewed())) {
                grossBarrelsTxtInput.setValueWhenDisabled(0);
            } else if (tankLoad.getTankStrapList() == null) {
                double barrelsPerInch = tankLoad.getBarrelsPerInch();
                double grossBarrels = (topGaugeVal - bottomGaugeVal) * barrelsPerInch;
                grossBarrelsTxtInput.setValueWhenDisabled(Utils.round(grossBarrels, 2));
            } else {
                grossBarrelsTxtInput.setValueWhenDisabled(Utils.round(computeTankStrapBarrels(bottomGaugeVal, topGaugeVal, 1), 2));
            }
        }
        // The numeric range toast appears only when the accept/reject spinner is at position 0.
        if (acceptRejectSpinner.getSelectedPosition() == 0) {
            grossBarrelsTxtInput.validateNumericShowToast();
        }

        getFieldByTag("grossBarrels").setNumValue(grossBarrelsTxtInput.getDouble());

        // Net barrels depend on the gross value stored just above, so they are recomputed only
        // after it is written.
        if(isComputeNetBarrels){
            computeNetBarrels();
        }

    }

    /**
     * Compute Corrected Gravity value
     */
    private void computeCorrectedGravity() {
        if(getFieldByTag("correctedGravity") == null || observedTemp == null || gravityObsTextInput == null) return;

        double val = getASTM5A_Value(observedTemp.getInt(), gravityObsTextInput.getDouble());

        getFieldByTag("correctedGravity").setNumValue(val);
    }

    /**
     * Find ASTM5A value
     * @param temperature
     * @param obsdCorrGravityApi
     * @return ASTM5A value
     */
    private double getASTM5A_Value(int temperature, double obsdCorrGravityApi){
        TransactionConnectFixedDataDB loadFixedDB = new TransactionConnectFixedDataDB();
        double value = 0;
        try {
            // Any lookup failure yields 0, so corrected gravity becomes 0 rather than the error
            // reaching the caller.
            value = loadFixedDB.getValueFromASTM_5A(temperature, obsdCorrGravityApi);
        } catch (Exception e) {
            System.out.println(e);
        }
        return value;
    }

    /**
     * Find ASTM6A value
     * @param temperature
     * @param obsdCorrGravityApi
     * @return ASTM6A value
     */
    private double getASTM6A_Value(int temperature, double obsdCorrGravityApi){
        TransactionConnectFixedDataDB loadFixedDB = new TransactionConnectFixedDataDB();
        double value = 0;
        try {
            // Any lookup failure yields 0, which makes the net barrels computed from it 0 as well.
            value = loadFixedDB.getValueFromASTM_6A(temperature, obsdCorrGravityApi);
        } catch (Exception e) {
            System.out.println(e);
        }
        return value;
    }

    /**
     * Compute Net Barrels value
     */
    private void computeNetBarrels() {
        computeCorrectedGravity();

        if(getFieldByTag("correctedGravity") == null || getFieldByTag("correctedGravity").getNumValue() == null){
            showToast("Corrected Gravity field not found");
            return;
        }

        if(getFieldByTag("netBarrels") == null){
            showToast("Net Barrels field not found");
            return;
        }

        double obsdCorrGravityApi = getFieldByTag("correctedGravity").getNumValue().doubleValue();

        double val;
        double topGaugeVal = topGauge.getCurrentValue();
        double bottomGaugeVal = bottomGauge.getCurrentValue();
        double bottomHeightVal = bottomHeight.getCurrentValue();

        GaugeType type = getSelectedGaugeType();

        if(type == GaugeType.HAND){
            double cfTop = getASTM6A_Value(topTemp.getInt(), obsdCorrGravityApi);
            double cfBot = getASTM6A_Value(bottomTemp.getInt(), obsdCorrGravityApi);

            double topBbls, botBbls;

            Tank tank = tankSpinner.getSelectedItem();

            if(tank.getTankStrapList() == null) {
                topBbls = cfTop * tank.getBarrelsPerInch() * (topGaugeVal - bottomHeightVal);
                botBbls = cfBot * tank.getBarrelsPerInch() * (bottomGaugeVal - bottomHeightVal);
            } else {
                topBbls = computeTankStrapBarrels(bottomHeightVal, topGaugeVal, cfTop);
                botBbls = computeTankStrapBarrels(bottomHeightVal, bottomGaugeVal, cfBot);
            }

            // Both readings are measured above bottomHeight, so their difference is the volume
            // moved. Each side is rounded to 4 places before subtracting, and bsnw is a
            // percentage, e.g. 0.6 keeps a factor of 0.994.
            val = (Utils.round(topBbls, 4) - Utils.round(botBbls, 4)) * (1 - bsnw.getDouble() / 100);

        } else {
            if(getFieldByTag("grossBarrels") == null || getFieldByTag("grossBarrels").getNumValue() == null){
                showToast("Gross Barrels field not found");
                return;
            }
            double cfVal = getASTM6A_Value(observedTemp.getInt(), obsdCorrGravityApi);
            val = cfVal * getFieldByTag("grossBarrels").getNumValue().doubleValue() * (1 - bsnw.getDouble() / 100);
        }

        getFieldByTag("netBarrels").setNumValue(Utils.round(val, 2));
        if(getFieldByTag("gsv") != null){
            double val2;
            // A bsnw of 100 would make the divisor zero, so gsv is forced to 0 in that case.
            if(bsnw.getDouble() == 100)
                val2 = 0;
            else
                val2 = val / (1 - bsnw.getDouble() / 100);
            getFieldByTag("gsv").setNumValue(Utils.round(val2, 2));
        }
    }

    /**
     * Sub-compute Top and Bot Barrels value from tank strap list, then Gross Barrels will be Top - Bot value
     * @param bottomGaugeVal
     * @param topGaugeVal
     * @param cf correction factor, 1 when computing Gross Barrels
     * @return total barrel of tank strap
     */
    private double computeTankStrapBarrels(double bottomGaugeVal, double topGaugeVal, double cf) {
        // Walks the strap intervals in list order, starting at the interval that contains the
        // bottom reading and taking each later interval from its own start height up to the top
        // reading. Example with cf 1, straps 0-10 at 1.0 bbl/in and 10-20 at 2.0 bbl/in, bottom 5
        // and top 15: (10-5)*1.0 + (15-10)*2.0 = 15. A bottom reading in no interval gives 0, and
        // a top reading above the last interval stops at that interval's end.
        Tank tankLoad = tankSpinner.getSelectedItem();
        double roundBarrelNeeded = 0;
        boolean isBottomPassed = false;
        for(TankStrap tankStrap: tankLoad.getTankStrapList()){
            // A bottom reading that sits exactly on a shared boundary matches the lower interval
            // first, which then adds zero height before moving up.
            if((bottomGaugeVal >= tankStrap.getStartHeightInch() && bottomGaugeVal <= tankStrap.getEndHeightInch()) || isBottomPassed){
                if(isBottomPassed) bottomGaugeVal = tankStrap.getStartHeightInch();
                isBottomPassed = true;
                // If this interval is as the one needed from bottom to top of tank, we cap at top of tank and make our calculation
                // we then stop iterating
                if(topGaugeVal <= tankStrap.getEndHeightInch()){
                    roundBarrelNeeded += cf * (topGaugeVal - bottomGaugeVal) * tankStrap.getBarrelsPerInch();
                    break;
                }
                else{
                    // if it passed the interval pass the interval height as the final, it will round up at max
                    double barrelsNeeded = tankStrap.getEndHeightInch() - bottomGaugeVal;
                    roundBarrelNeeded += barrelsNeeded * cf * tankStrap.getBarrelsPerInch();
                }
            }
        }
        return roundBarrelNeeded;
    }


}
