package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.entity.DynamicField;
import quadaza.com.globalutilities.dynamic.model.fields.CustomComponentType;
import quadaza.com.globalutilities.dynamic.model.fields.CustomDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.DateTimeDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.FeetInchDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.LabelDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.NumericDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.OptionsDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.RequiredTypes;
import quadaza.com.globalutilities.dynamic.model.fields.SwitchFormDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.TextDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.TimeTickerDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.dynamic.model.sideeffect.DynamicSideEffect;
import quadaza.com.globalutilities.dynamic.model.sideeffect.effects.FieldRepresentation;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Abstract class to be Overridden to generate new types of fields
 */
public abstract class DynamicFieldUI implements FieldRepresentation {
    /**
     * These belong to each field and hold the activity and context passed to its constructor.
     */
    protected Activity activity;
    protected Context context;
    protected EffectExecutor effectExecutor;
    protected View ui;
    protected DynamicFormField dynamicField;

    /**
     * This is null until setAllValues is called.
     */
    protected List<DynamicField> allValues;


    /**
     * Constructs a DynamicFieldUI to be overridden in child classes
     *
     * @param activity       The activity
     * @param context        The context
     * @param dynamicField   The UI dynamic field
     * @param effectExecutor The executor applying the field's side effects
     */
    public DynamicFieldUI(Activity activity, Context context, DynamicFormField dynamicField, EffectExecutor effectExecutor) {
        // These are assigned before build() so that build() can use them. build() runs before the
        // subclass constructor body and before its field initializers.
        this.dynamicField = dynamicField;
        this.context = context;
        this.activity = activity;
        this.effectExecutor = effectExecutor;
        // A subclass's build() result is stored here and returned unchanged by getFieldUI.
        ui = build(dynamicField);
    }

    /**
     * Callback for what to do when constructing the UI
     *
     * @param dynamicFormField The UI dynamic field
     * @return The visual sugar
     */
    protected abstract View build(DynamicFormField dynamicFormField);

    /**
     * Returns a built new UI
     *
     * @return A generic view
     */
    public View getFieldUI() {
        return ui;
    }

    /**
     * Returns all values on the form
     *
     * @return A list of all the fields to dispatch potential triggers to check
     */
    public List<DynamicField> getAllValues() {
        return allValues;
    }

    /**
     * Sets all values on the form
     *
     * @param allValues A list of all the fields to dispatch potential triggers to check
     */
    public void setAllValues(List<DynamicField> allValues) {
        this.allValues = allValues;
    }

    /**
     * Method to enable or disable front end fields
     *
     * @param enable to enable or not the field.
     */
    public abstract void setEnable(boolean enable);

    /**
     * Set a null value from external source, to reset the state in unmatching dependence effects.
     * in fields like DateTime or Options
     *
     * @param data The external data
     */
    public abstract void setExternalData(Object data);

    /**
     * Reads the value from the Field
     *
     * @return The UI Value Representation
     */
    @Override
    public abstract Object getValue();

    /**
     * Sets the value in the Field
     */
    public abstract void setValue(Object value);

    /**
     * Returns the unique field id
     *
     * @return An unique identifier
     */
    @Override
    public long getFieldId() {
        return dynamicField.getFieldId();
    }

    /**
     * Gets the dynamic field
     *
     * @return A DynamicField object
     */
    public DynamicFormField getDynamicField() {
        return dynamicField;
    }

    /**
     * Dispatch an event trigger
     *
     * @param causeType What's the origin cause
     */
    public void dispatchEvent(DynamicCauseType causeType) {
        // For each side effect, its cause decides from the cause type and the current value.
        // getValue is called once per side effect, and every match is applied in list order.
        for (DynamicSideEffect dynamicSideEffect : dynamicField.getSideEffects()) {
            if (dynamicSideEffect.getCause().triggerEffects(causeType, getValue())) {
                effectExecutor.applyEffect(dynamicSideEffect);
            }
        }
    }

    protected void dispatchOnChangeEvents() {
        // Each cause type is dispatched in its own pass, in this order. A side effect that matches
        // more than one type is applied once per matching pass.
        dispatchEvent(DynamicCauseType.CHANGE);
        dispatchEvent(DynamicCauseType.RANGE);
        dispatchEvent(DynamicCauseType.MATCH);
    }

    /**
     * To be implemented by each field to display an error visually
     */
    public abstract void showError();

    /**
     * To be implemented by each field to validate its value on the form
     */
    public abstract boolean validate();

    /**
     * Returns if the component is required on tablet or not
     *
     * @return True if is required, otherwise not
     */
    public boolean isRequired() {
        // Only REQUIRED_ON_TABLET makes a field required; an empty list means the field is
        // optional.
        if (CommonUtils.isListEmpty(dynamicField.getRequired())) {
            return false;
        } else {
            return dynamicField.getRequired().contains(RequiredTypes.REQUIRED_ON_TABLET);
        }
    }

    /**
     * These are separate ifs, not else-ifs, so a field that matches several types gets the last
     * matching UI. An unmatched type returns null, and this overload has no SwitchForm case.
     */
    public static DynamicFieldUI of(DynamicFormField dynamicFormField, EffectExecutor effectExecutor, Activity activity, Context context) {
        DynamicFieldUI dynamicFieldUI = null;

        if (dynamicFormField instanceof NumericDynamicFormField) {
            dynamicFieldUI = new AdvanceTextDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof LabelDynamicFormField) {
            dynamicFieldUI = new LabelDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof TextDynamicFormField) {
            dynamicFieldUI = new AdvanceTextDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof DateTimeDynamicFormField) {
            dynamicFieldUI = new DateTimeDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof TimeTickerDynamicFormField) {
            dynamicFieldUI = new TimeTickerDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof OptionsDynamicFormField) {
            dynamicFieldUI = new OptionsDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof FeetInchDynamicFormField) {
            dynamicFieldUI = new FeetInchQuarterDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof CustomDynamicFormField) {
            // valueOf throws IllegalArgumentException when the tag names no CustomComponentType
            // constant.
            CustomComponentType componentType = CustomComponentType.valueOf(((CustomDynamicFormField) dynamicFormField).getTag().toString());
            switch (componentType) {
                case ODOMETER:
                    dynamicFieldUI = new OdometerDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
                    break;
                case TANK:
                    dynamicFieldUI = new CustomTankDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
                    break;
                case CUSTOM_GAUGE:
                    // A custom gauge reuses the plain text field UI.
                    dynamicFieldUI = new AdvanceTextDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
                    break;
                // Other custom types leave the result null.
                default:
                    break;
            }
        }


        return dynamicFieldUI;
    }

    /**
     * This is the same mapping as the overload above, plus SwitchForm fields, which need the form
     * layouts passed through.
     */
    public static DynamicFieldUI of(DynamicFormField dynamicFormField, EffectExecutor effectExecutor, Activity activity, Context context, ArrayList<DynamicFormLayout> dynamicFormLayouts) {
        DynamicFieldUI dynamicFieldUI = null;

        if (dynamicFormField instanceof NumericDynamicFormField) {
            dynamicFieldUI = new AdvanceTextDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof LabelDynamicFormField) {
            dynamicFieldUI = new LabelDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof TextDynamicFormField) {
            dynamicFieldUI = new AdvanceTextDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof DateTimeDynamicFormField) {
            dynamicFieldUI = new DateTimeDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof TimeTickerDynamicFormField) {
            dynamicFieldUI = new TimeTickerDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof OptionsDynamicFormField) {
            dynamicFieldUI = new OptionsDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof FeetInchDynamicFormField) {
            dynamicFieldUI = new FeetInchQuarterDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
        }
        if (dynamicFormField instanceof SwitchFormDynamicFormField) {
            dynamicFieldUI = new SwitchFormDynamicFieldUI(activity, context, dynamicFormField, effectExecutor, dynamicFormLayouts);
        }
        if (dynamicFormField instanceof CustomDynamicFormField) {
            CustomComponentType componentType = CustomComponentType.valueOf(((CustomDynamicFormField) dynamicFormField).getTag().toString());
            switch (componentType) {
                case ODOMETER:
                    dynamicFieldUI = new OdometerDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
                    break;
                case TANK:
                    dynamicFieldUI = new CustomTankDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
                    break;
                case CUSTOM_GAUGE:
                    dynamicFieldUI = new AdvanceTextDynamicFieldUI(activity, context, dynamicFormField, effectExecutor);
                    break;
                default:
                    break;

            }
        }


        return dynamicFieldUI;
    }

}
