/*
 * Builds one form row with a label and a CustomTimeTicker, and exposes the ticker's time in
 * minutes as the field's value. build creates the horizontal container, the label and the ticker,
 * seeds the ticker with a nonzero default and starts it. getValue and setValue read and restart
 * the ticker, validate checks the required rule and then stops the ticker, and showError recolours
 * the row. The methods that touch customTimeTicker or container need build to have run first,
 * since that is where both are created.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.TimeTickerDynamicFormField;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Description: This class generate UI for Time ticker dynamic control
 */
public class TimeTickerDynamicFieldUI extends DynamicFieldUI {

    CustomTimeTicker customTimeTicker;
    protected InputMethodManager inputMethodManager;
    private LinearLayout container;
    private TimeTickerDynamicFormField timeTickerDynamicFormField;

    public TimeTickerDynamicFieldUI(Activity activity, Context c, DynamicFormField dynamicField, EffectExecutor effectExecutor) {
        super(activity, c, dynamicField, effectExecutor);
    }

    @Override
    public void setExternalData(Object data) {

    }

    @Override
    public void setEnable(boolean enableState) {
        customTimeTicker.setEnabled(enableState);
    }

    @Override
    public Object getValue() {
        // An empty minute reading is returned as null rather than as an empty value, so validate
        // and other callers see one form of "no value".
        if (CommonUtils.isStringEmpty(customTimeTicker.getTimeInMinutes()))
            return null;
        else
            return customTimeTicker.getTimeInMinutes();
    }

    @Override
    public void setValue(Object object) {
        // Empty input is ignored. Otherwise the value is parsed as a double and truncated to whole
        // minutes, so "90.7" sets 90. The ticker is stopped, set and restarted so that it counts
        // on from the new time. Text that is not a number throws NumberFormatException.
        if (!CommonUtils.isStringEmpty(object)) {
            customTimeTicker.stop();
            customTimeTicker.setTimeWithMinutes((int) Double.parseDouble(object.toString()));
            customTimeTicker.start();
        }
    }

    @Override
    protected View build(DynamicFormField dynamicField) {
        // The field passed in must be a TimeTickerDynamicFormField; any other type throws
        // ClassCastException here.
        timeTickerDynamicFormField = (TimeTickerDynamicFormField) dynamicField;
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);

        TextView label = new TextView(context);
        label.setText(dynamicField.getLabel() + ":");
        label.setGravity(0x05);
        // The label has a fixed width of 200 pixels, so labels in stacked rows line up.
        LinearLayout.LayoutParams labelParam = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParam.setMargins(0, 10, 0, 0);
        label.setLayoutParams(labelParam);
        // INVISIBLE keeps the label's space, so the ticker stays at the same horizontal position
        // as rows whose labels are shown.
        label.setVisibility(dynamicField.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

        customTimeTicker = new CustomTimeTicker(context);
        LinearLayout.LayoutParams timeTickerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 45);
        timeTickerParam.setMargins(10, 8, 2, 8);
        customTimeTicker.setLayoutParams(timeTickerParam);
        // The ticker is enabled when the field is enabled or when getIsEnabledForLayoutTablet is
        // false. Only a disabled field whose flag is true leaves the ticker disabled.
        customTimeTicker.setEnabled(dynamicField.isEnabled() || !dynamicField.getIsEnabledForLayoutTablet());
        customTimeTicker.setPadding(5, 7, 5, 7);
        customTimeTicker.setFocusable(true);
        // A null or zero default leaves the ticker at its own starting time. In both cases the
        // ticker is started below.
        if (timeTickerDynamicFormField.getDefaultValue() != null && timeTickerDynamicFormField.getDefaultValue() != 0) {
            customTimeTicker.setTimeWithMinutes(timeTickerDynamicFormField.getDefaultValue());
        }
        customTimeTicker.start();

        container.addView(label);
        container.addView(customTimeTicker);
        return container;
    }

    @Override
    public boolean validate() {
        boolean isValid = true;
        // The required check goes through getValue, so an empty reading, which getValue returns as
        // null, fails it.
        if (isRequired() && CommonUtils.isStringEmpty(getValue())) {
            isValid = false;
            Toast.makeText(context, dynamicField.getLabel() + " are required", Toast.LENGTH_SHORT).show();
            showError();
        }

        // The ticker is stopped on every validation, whether it passes or not, which freezes the
        // counted time.
        customTimeTicker.stop();

        return isValid;
    }

    @Override
    public void showError() {
        // With both children present, the ticker at index 1 gets the error background and the
        // label at index 0 turns red. With a single child, that child gets the error background.
        if (container.getChildCount() == 2) {
            container.getChildAt(1).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
            ((TextView) container.getChildAt(0)).setTextColor(Color.RED);
        } else {
            container.getChildAt(0).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }
    }
}
