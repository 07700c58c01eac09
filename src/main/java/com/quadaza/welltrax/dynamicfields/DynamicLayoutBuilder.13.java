package com.quadaza.welltrax.dynamicfields;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quadaza.welltrax.dynamicfields.components.EditTextAdvancedComponent;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.dynamicfields.components.GrossBarrelsBblView;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.mobile.model.GaugeType;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;

/**
 * Abstract activity base that looks up dynamic-form field views by field id or internal tag and
 * wires the crude and drop inputs. The "grossBarrels", gauge and seal fields are found by their
 * internal tag names, so these strings must match the form definition.
 */
public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {
    protected ArrayList<DynamicTicket> tickets;
    protected ArrayList<DynamicField> dynamicFields;
    protected boolean isReject = false;
    HashMap<Integer, ArrayList<HashMap<Integer, View>>> dependencyFieldMap;
    private View view;
    private boolean isComputeNetBarrels = false;
    private boolean splitArrowClicked = false;
    private boolean isSpinnerTouched = false;
    protected SearchableSpinner<Tank> tankSpinner;
    protected SearchableSpinner productTypeSpinner;
    FeetInchQuarterComponent topGauge;
    FeetInchQuarterComponent bottomGauge;
    FeetInchQuarterComponent bottomHeight;
    SearchableSpinner gaugeTypeSpinner;
    EditTextAdvanced grossBarrelsTxtInput;
    EditTextAdvanced startMeterTxtInput;
    EditTextAdvanced endMeterTxtInput;
    EditTextAdvanced meterCorrectionFactorTxtInput;
    EditTextAdvanced gravityObsTextInput;
    EditTextAdvanced sealOffNo;
    EditTextAdvanced sealOnNo;
    EditTextAdvanced bottomTemp;
    EditTextAdvanced observedTemp;
    EditTextAdvanced avgLineTemp;
    EditTextAdvanced topTemp;
    EditTextAdvanced bsnw;
    CalendarAdvanced sealOffNoDateTime;
    CalendarAdvanced sealOnNoDateTime;
    private TextView bbls;
    protected EditTextAdvanced odometerInput;
    private EditTextAdvanced loadedMilesTxtInput;
    private EditTextAdvanced grossBarrelsDropTxtInput;
    private EditTextAdvanced meterReadingStartTxtInput;
    private EditTextAdvanced meterReadingEndTxtInput;
    private EditTextAdvanced railcar1NumberTxtInput;
    private EditTextAdvanced railcar1StartWeightTxtInput;
    private EditTextAdvanced railcar1EndWeightTxtInput;
    private EditTextAdvanced railcar2NumberTxtInput;
    private EditTextAdvanced railcar2StartWeightTxtInput;
    private EditTextAdvanced railcar2EndWeightTxtInput;
    protected HashMap<Integer, View> fieldViews;
    protected ScheduleEntry scheduleEntry;
    protected PickUp pickUp;
    protected Load load;

    /**
     * Top-level fields in fieldViews win. Otherwise the view is looked up in dependency forms, by
     * form id, then form index, then field id. fieldViews must be set before this is called. A
     * null effect or an unbuilt dependency form gives null.
     */
    protected View getFieldViewByEffect(DynamicEffect effect) {
        if (effect == null) {
            return null;
        }
        if(fieldViews.get(effect.getAffectedFieldId()) != null) {
            return fieldViews.get(effect.getAffectedFieldId());
        } else {
            // Each level is checked because a dependency form, or one of its instances, may not
            // have views yet.
            if(dependencyFieldMap != null && dependencyFieldMap.get(effect.getDependencyFormId()) != null && dependencyFieldMap.get(effect.getDependencyFormId()).get(effect.getDependencyFormIndex()) != null) {
                return dependencyFieldMap.get(effect.getDependencyFormId()).get(effect.getDependencyFormIndex()).get(effect.getAffectedFieldId());
            }
        }
        return null;
    }

    /**
     * A dependency form id above zero means the field sits inside that dependency form. Zero or
     * below means a top-level field. The effect must not be null.
     */
    protected DynamicField getDynamicFieldByEffect(DynamicEffect effect) {
        if(effect.getDependencyFormId() > 0) {
            return getFieldsOfDependencyField(effect.getAffectedFieldId(), effect.getDependencyFormId());
        } else {
            return getFieldByIdLocal(effect.getAffectedFieldId());
        }
    }

    /**
     * Returns the first match in list order, so a top-level field with the same id is found before
     * one nested in a form. Only the dependency form whose id equals dependencyFormId is searched.
     * Gives null when nothing matches.
     */
    protected DynamicField getFieldsOfDependencyField(int fieldId, int dependencyFormId) {
        for(DynamicField d : dynamicFields) {
            if(d.getId() == fieldId) {
                return d;
            } else if(d.getType() == DynamicFieldType.DEPENDENCY_FORM && dependencyFormId == d.getId() && d.getDependencyLayout() != null && !Utils.isListEmpty(d.getDependencyLayout().getLayoutFields())) {
                for(DynamicField f : d.getDependencyLayout().getLayoutFields()) {
                    if(f.getId() == fieldId) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /**
     * First field whose tag equals the argument. A null or unmatched tag, or no field list, gives
     * null.
     */
    protected DynamicField getFieldByTag(String internalTagName) {
        if (dynamicFields != null) {
            for (DynamicField dynamicField : dynamicFields) {
                if (dynamicField.getInternalTagName() != null && dynamicField.getInternalTagName().equals(internalTagName)) {
                    return dynamicField;
                }
            }
        }
        return null;
    }

    /**
     * Only finds top-level views, because it reads fieldViews. Fields nested in dependency forms
     * are not found here.
     */
    protected View getViewByTag(String internalTagName) {
        DynamicField field = getFieldByTag(internalTagName);
        if (field != null) {
            return fieldViews.get(field.getId());
        }
        return null;
    }

    /**
     * isDirectParent hides the view's parent, otherwise its grandparent. That container must be a
     * LinearLayout or the cast throws.
     */
    protected void showHideViewByTag(String internalTagName, int visibility, boolean isDirectParent) {
        View view = getViewByTag(internalTagName);
        if (view != null) {
            LinearLayout viewGroup;
            if(isDirectParent) {
                viewGroup = (LinearLayout) view.getParent();
            } else {
                viewGroup = (LinearLayout) view.getParent().getParent();
            }
            viewGroup.setVisibility(visibility);

            // Values are cleared only when hiding and isSpinnerTouched is set. Hiding without that
            // flag keeps whatever the field already holds.
            if (visibility == View.GONE && isSpinnerTouched) {
                if (view instanceof GrossBarrelsBblView) {
                    ((GrossBarrelsBblView) view).setVisibleForTicket(false);
                } else if (view instanceof EditTextAdvancedComponent) {
                    ((EditTextAdvancedComponent) view).getEditTextAdvanced().setText("");
                } else if (view instanceof FeetInchQuarterComponent) {
                    // On reject the bottom gauge holds the top gauge value, so it is cleared only
                    // on accept.
                    if (!internalTagName.equals("bottomGauge")) {
                        ((FeetInchQuarterComponent) view).clearValues();
                    } else if (!isReject) {
                        ((FeetInchQuarterComponent) view).clearValues();
                    }
                }
            }
        }
    }

//<editor-fold desc="Compute Net Barrels Crude">

    private void enableDisableOnAcceptReject() {

        // Runs only in compute-net-barrels mode, after initializeCrudeComponents has found the
        // gauge type and bsnw inputs.
        if (gaugeTypeSpinner == null || !isComputeNetBarrels || bsnw == null) return;

        // Reject forces gauge type position 1 and zeroes gross barrels unless the split arrow was
        // clicked. Focus jumps from bsnw straight to the odometer, skipping the seal fields. The
        // bottom gauge copies the top gauge and is locked.
        if (isReject) {
            gaugeTypeSpinner.setSelection(1);

            if(!splitArrowClicked) {
                grossBarrelsTxtInput.setEnabledAndBlankField(false);
                grossBarrelsTxtInput.setValueWhenDisabled(0);
            }

            bsnw.setNextFocusForwardId(odometerInput.getId());

            bottomGauge.setValueWhenDisabled(topGauge.getCurrentValue());
            bottomGauge.setEnabled(false);
            gaugeTypeSpinner.setSelection(1);
            gaugeTypeSpinner.setEnabled(false);
        } else {
            bsnw.setNextFocusForwardId(sealOffNo.getId());
        }
        // Without a split, both paths reset gauge type to position 1. It stays editable only on
        // accept, where the bottom gauge is also blanked for new entry.
        if(!splitArrowClicked) {
            gaugeTypeSpinner.setSelection(1);
            gaugeTypeSpinner.setEnabled(!isReject);

            if (isReject) {
                bottomGauge.setEnabled(false);
            } else {
                bottomGauge.setEnabledAndBlank(true);
            }
        }
    }

    /**
     * A tank with a strap list shows "STRAPPED". Otherwise it shows its rate, for example "@ 1.67
     * BPI". A LACT gauge type blanks the label. A tank must be selected.
     */
    private void displayBPI() {
        if (bbls == null) return;

        String bpi;
        if (tankSpinner.getSelectedItem().getTankStrapList() == null) {
            bpi = "@ " + tankSpinner.getSelectedItem().getBarrelsPerInch() + " BPI";
        } else {
            bpi = "STRAPPED";
        }
        bbls.setText(bpi);
        if (gaugeTypeSpinner != null && getSelectedGaugeType() == GaugeType.LACT) {
            bbls.setText("");
        }
    }

    /**
     * Adds gross barrels from other sites' tickets in this load, skipping the current pickup site,
     * to those in the local tickets list. For example, another site's 120.5 plus local tickets of
     * 80 and 40 gives 240.5.
     */
    private double getTotalGrossBarrels() {
        double totalGrossBarrels = 0;
        if (scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getPickUpList() != null) {
            for (DynamicTicket ticket : scheduleEntry.getDynamicLoad().getPickUpList()) {
                if (ticket.getSiteId() != pickUp.getId()) {
                    ArrayList<DynamicField> fields = ticket.getDynamicValues();
                    if (!Utils.isListEmpty(fields)) {
                        for (DynamicField field : fields) {
                            if (field.getInternalTagName() != null && field.getInternalTagName().equals("grossBarrels")
                                    && field.getNumValue() != null) {
                                totalGrossBarrels += field.getNumValue().doubleValue();
                            }
                        }
                    }
                }
            }
        }

        // tickets must not be null, and each local ticket must have a value list, since neither is
        // checked here.
        if (tickets.size() > 0) {
            for (DynamicTicket ticket : tickets) {
                ArrayList<DynamicField> fields = ticket.getDynamicValues();
                for (DynamicField field : fields) {
                    if (field.getInternalTagName() != null && field.getInternalTagName().equals("grossBarrels")
                            && field.getNumValue() != null) {
                        totalGrossBarrels += field.getNumValue().doubleValue();
                    }
                }
            }
        }

        return totalGrossBarrels;
    }

    /**
     * Optional fields are looked up by tag and stay null when absent. Past the compute-net-barrels
     * check, every tag read must exist with the expected component type.
     */
    public void initializeCrudeComponents() {
        topGauge = (FeetInchQuarterComponent) getViewByTag("topGauge");
        
        bottomGauge = (FeetInchQuarterComponent) getViewByTag("bottomGauge");
        if (bottomGauge != null) {
            bottomGauge.setEnabled(!isReject);
            // On reject the disabled bottom gauge starts with the top gauge reading.
            if (topGauge != null && isReject) {
                bottomGauge.setValueWhenDisabled(topGauge.getCurrentValue());
            }
        }
       
        if (getViewByTag("grossBarrels") != null) {
            grossBarrelsTxtInput = ((EditTextAdvancedComponent) getViewByTag("grossBarrels")).getEditTextAdvanced().setComponentName("Gross Barrels");
        }
        
        if (getViewByTag("startMeter") != null) {
            startMeterTxtInput = ((EditTextAdvancedComponent) getViewByTag("startMeter")).getEditTextAdvanced();
        }
        
        if (getViewByTag("endMeter") != null) {
            endMeterTxtInput = ((EditTextAdvancedComponent) getViewByTag("endMeter")).getEditTextAdvanced();
        }

        if (getViewByTag("CF") != null) {
            meterCorrectionFactorTxtInput = ((EditTextAdvancedComponent) getViewByTag("CF")).getEditTextAdvanced();
        }
        
        if (getViewByTag("bottomHeight") != null) {
            bottomHeight = (FeetInchQuarterComponent) getViewByTag("bottomHeight");
        }
        
        if (getViewByTag("gaugeType") != null) {
            gaugeTypeSpinner = (SearchableSpinner) getViewByTag("gaugeType");
            // A negative selection index means nothing is stored, so the spinner starts on the
            // empty entry.
            if (getFieldByTag("gaugeType").getSelectionIndex() < 0) {
                gaugeTypeSpinner.setSelection(0);
            }

            final GaugeType selectedGaugeType = getSelectedGaugeType();
            // The pickup default applies only when no gauge type is chosen. Its name must exist in
            // GaugeType or valueOf throws. For example, ordinal 2 maps to spinner position 3.
            if (pickUp.getDefaultGaugeType() != null && selectedGaugeType == null) {
                // spinner position 0 is the empty entry, so gauge types start at 1
                gaugeTypeSpinner.setSelection(GaugeType.valueOf(pickUp.getDefaultGaugeType().name()).ordinal() + 1);
            }

            // A locked default cannot be changed by the user.
            if (pickUp.getIsLockDefaultGaugeType()) {
                gaugeTypeSpinner.setEnabled(false);
                gaugeTypeSpinner.setSelected(false);
            }
        }

        if (!isComputeNetBarrels)
            return;

        gravityObsTextInput = ((EditTextAdvancedComponent) getViewByTag("observedGravity")).getEditTextAdvanced();

        topTemp = ((EditTextAdvancedComponent) getViewByTag("topTemp")).getEditTextAdvanced();

        bottomTemp = ((EditTextAdvancedComponent) getViewByTag("bottomTemp")).getEditTextAdvanced();

        observedTemp = ((EditTextAdvancedComponent) getViewByTag("observedTemp")).getEditTextAdvanced();

        avgLineTemp = ((EditTextAdvancedComponent) getViewByTag("avgLineTemp")).getEditTextAdvanced();

        bsnw = ((EditTextAdvancedComponent) getViewByTag("bsnw")).getEditTextAdvanced();

        sealOffNo = ((EditTextAdvancedComponent) getViewByTag("sealOffNo")).getEditTextAdvanced();
        sealOffNoDateTime = (CalendarAdvanced) getViewByTag("sealOffTime");

        sealOnNo = ((EditTextAdvancedComponent) getViewByTag("sealOnNo")).getEditTextAdvanced();
        sealOnNoDateTime = (CalendarAdvanced) getViewByTag("sealOnTime");

        // View.generateViewId needs API 17. On older devices no ids or focus chain are set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Focus forwarding resolves by id, so each input gets its own generated id before any
            // chain reads it.
            observedTemp.setId(View.generateViewId());

            gravityObsTextInput.setId(View.generateViewId());

            avgLineTemp.setId(View.generateViewId());

            if (sealOffNo != null) {
                sealOffNo.setId(View.generateViewId());
            }
            if (meterCorrectionFactorTxtInput != null) {
                meterCorrectionFactorTxtInput.setId(View.generateViewId());
                meterCorrectionFactorTxtInput.setNextFocusForwardId(startMeterTxtInput.getId());
            }

            startMeterTxtInput.setId(View.generateViewId());
            endMeterTxtInput.setId(View.generateViewId());
            bsnw.setId(View.generateViewId());

            if (odometerInput != null) {
                odometerInput.setId(View.generateViewId());
            }

            if (sealOffNo != null) {
                bsnw.setNextFocusForwardId(sealOffNo.getId());
                // Returning true consumes the editor action, so the seal-off date picker opens
                // instead of the default focus move.
                sealOffNo.setOnEditorActionListener((v, actionId, event) -> {
                    if (sealOffNoDateTime != null)
                        sealOffNoDateTime.performClick();
                    return true;
                });
            }

            // Tank path: bottomTemp, observedTemp, product type or gravity, bsnw, sealOffNo, then
            // the seal-off date picker.
            bottomTemp.setNextFocusForwardId(observedTemp.getId());
            // Skips to gravity when the form has no product type spinner.
            observedTemp.setNextFocusForwardId(productTypeSpinner != null ? productTypeSpinner.getId() : gravityObsTextInput.getId());
            gravityObsTextInput.setNextFocusForwardId(bsnw.getId());

            grossBarrelsTxtInput.setNextFocusForwardId(observedTemp.getId());

            // Meter path: startMeter, endMeter, avgLineTemp, then observedTemp.
            endMeterTxtInput.setNextFocusForwardId(avgLineTemp.getId());
            avgLineTemp.setNextFocusForwardId(observedTemp.getId());
            startMeterTxtInput.setNextFocusForwardId(endMeterTxtInput.getId());
        }
    }
//</editor-fold>

//<editor-fold desc="Compute Crude Drop Components">
    public void initializeCrudeDropComponents() {
        if (getViewByTag("startMeterReading") != null) {
            EditTextAdvancedComponent component = ((EditTextAdvancedComponent)getViewByTag("startMeterReading"));
            if(component != null) {
                meterReadingStartTxtInput = component.getEditTextAdvanced();
            }
        }

        if (getViewByTag("endMeterReading") != null) {
            EditTextAdvancedComponent textAdvancedComponent = ((EditTextAdvancedComponent)getViewByTag("endMeterReading"));
            if(textAdvancedComponent != null) {
                meterReadingEndTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("railCar1No") != null) {
            railcar1NumberTxtInput = ((EditTextAdvancedComponent) getViewByTag("railCar1No")).getEditTextAdvanced();
        }

        if (getViewByTag("railCar1StartWeight") != null) {
            EditTextAdvancedComponent textAdvancedComponent = (((EditTextAdvancedComponent)getViewByTag("railCar1StartWeight")));
            if(textAdvancedComponent != null) {
                railcar1StartWeightTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("railCar1EndWeight") != null) {
            EditTextAdvancedComponent textAdvancedComponent = (((EditTextAdvancedComponent)getViewByTag("railCar1EndWeight")));
            if(textAdvancedComponent != null) {
                railcar1EndWeightTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("railCar2No") != null) {
            railcar2NumberTxtInput = (EditTextAdvanced) getViewByTag("railCar2No");
        }

        if (getViewByTag("railCar2StartWeight") != null) {
            EditTextAdvancedComponent textAdvancedComponent = (((EditTextAdvancedComponent)getViewByTag("railCar2StartWeight")));
            if(textAdvancedComponent != null) {
                railcar2StartWeightTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("railCar2EndWeight") != null) {
            EditTextAdvancedComponent textAdvancedComponent = (((EditTextAdvancedComponent)getViewByTag("railCar2EndWeight")));
            if(textAdvancedComponent != null) {
                railcar2EndWeightTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }

        if (getViewByTag("grossBarrelsDrop") != null) {
            EditTextAdvancedComponent textAdvancedComponent = ((EditTextAdvancedComponent)getViewByTag("grossBarrelsDrop"));
            if(textAdvancedComponent != null){
                grossBarrelsDropTxtInput = textAdvancedComponent.getEditTextAdvanced();
            }
        }
        // Positive loaded miles from the load are shown locked. Zero or less lets the driver enter
        // them.
        if (loadedMilesTxtInput != null) {
            if (load.getLoadedMiles() > 0) {
                loadedMilesTxtInput.setValueWhenDisabled(load.getLoadedMiles());
                loadedMilesTxtInput.setEnabled(false);
            } else {
                loadedMilesTxtInput.setEnabled(true);
            }
        }

        // The drop total sums gross barrels from every pickup ticket in the load, with no site
        // excluded. For example, 150 plus 90.25 gives 240.25, accumulated as float.
        float totalGrossBarrels = 0f;
        if (scheduleEntry != null && scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getPickUpList() != null) {
            for (DynamicTicket ticket : scheduleEntry.getDynamicLoad().getPickUpList()) {
                ArrayList<DynamicField> fields = ticket.getDynamicValues();
                if (!Utils.isListEmpty(fields)) {
                    for (DynamicField field : fields) {
                        if (field.getInternalTagName() != null && field.getInternalTagName().equals("grossBarrels")
                                && field.getNumValue() != null) {
                            totalGrossBarrels += field.getNumValue().doubleValue();
                        }
                    }
                }
            }
        }

        // Shown as a locked value, so the drop amount follows the pickups.
        if (grossBarrelsDropTxtInput != null) {
            grossBarrelsDropTxtInput.setValueWhenDisabled(totalGrossBarrels);
        }

        // If any of these inputs is null, the remaining ids and links are not set and the
        // exception is ignored, so the activity still opens.
        try {
            meterReadingStartTxtInput.setId(View.generateViewId());
            meterReadingEndTxtInput.setId(View.generateViewId());
            railcar1NumberTxtInput.setId(View.generateViewId());
            railcar1StartWeightTxtInput.setId(View.generateViewId());
            railcar1EndWeightTxtInput.setId(View.generateViewId());
            railcar2NumberTxtInput.setId(View.generateViewId());
            railcar2StartWeightTxtInput.setId(View.generateViewId());
            railcar2EndWeightTxtInput.setId(View.generateViewId());
            odometerInput.setId(View.generateViewId());

            meterReadingStartTxtInput.setNextFocusForwardId(meterReadingEndTxtInput.getId());
            meterReadingEndTxtInput.setNextFocusForwardId(railcar1NumberTxtInput.getId());
            railcar1NumberTxtInput.setNextFocusForwardId(railcar1StartWeightTxtInput.getId());
            railcar1StartWeightTxtInput.setNextFocusForwardId(railcar1EndWeightTxtInput.getId());
            railcar1EndWeightTxtInput.setNextFocusForwardId(railcar2NumberTxtInput.getId());
            railcar2NumberTxtInput.setNextFocusForwardId(railcar2StartWeightTxtInput.getId());
            railcar2StartWeightTxtInput.setNextFocusForwardId(railcar2EndWeightTxtInput.getId());
            railcar2EndWeightTxtInput.setNextFocusForwardId(odometerInput.getId());
            // Odometer links back to the start meter reading, so forward focus cycles through the
            // drop fields. Focus starts at the odometer.
            odometerInput.setNextFocusForwardId(meterReadingStartTxtInput.getId());

            requestFocus(odometerInput);

        } catch (Exception ex) {

        }
    }
//</editor-fold>

//<editor-fold desc="Common Crude & Drop">

    private void hideAllGaugeComponents(List<String> tags, boolean isDirectParent) {
        // Each tag goes through showHideViewByTag, so its clearing rules apply to every hidden
        // field.
        for (String tag : tags) {
            showHideViewByTag(tag, View.GONE, isDirectParent);
        }
    }

    private void hideSharedComponents() {
        // Every one of these is hidden via its direct parent container.
        List<String> tags = Arrays.asList("avgLineTemp", "topTemp", "bottomTemp", "unlockFields", "CF");
        hideAllGaugeComponents(tags, true);
    }

//</editor-fold>

}
