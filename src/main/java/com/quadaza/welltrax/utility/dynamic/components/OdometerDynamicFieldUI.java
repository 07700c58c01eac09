/*
 * Shows an integer odometer entry with a label in a two-column row. Its lower bound is the last
 * odometer reading stored in the schedule preferences. build reads that stored reading twice: once
 * as the input's minimum, and again on the Go action to decide whether focus may leave. It also
 * turns on validate-on-focus-out. A text watcher calls dispatchOnChangeEvents after every edit.
 * validate checks only that a required value is present.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.utils.CommonUtils;

public class OdometerDynamicFieldUI extends DynamicFieldUI {

    /**
     * Static, so one value is shared by every instance of this class.
     */
    protected static int telematicsOdometer = 0;
    private EditTextAdvanced editTextAdvanced;
    protected InputMethodManager inputMethodManager;
    private LinearLayout container;

    public OdometerDynamicFieldUI(Activity activity, Context context, DynamicFormField dynamicField, EffectExecutor effectExecutor) {
        super(activity, context, dynamicField, effectExecutor);
        // Obtained in the constructor so that build can use it.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    public void setEnable(boolean isEnable) {
        editTextAdvanced.setEnabled(isEnable);
    }

    @Override
    public Object getValue() {
        // Returns the number from the text box as an int, boxed into an Object.
        return editTextAdvanced.getInt();
    }

    @Override
    public void setValue(Object value) {

        // Empty or null values are ignored, so the current text stays.
        if(CommonUtils.isStringEmpty(value) == false) {
            editTextAdvanced.setText(value.toString());
        }
    }

    @Override
    public void setExternalData(Object object) {

    }

    @Override
    protected View build(DynamicFormField field) {

        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);

        TextView label = new TextView(context);
        label.setText(field.getLabel() + ":");
        label.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.setMargins(0, 10, 0, 0);
        label.setLayoutParams(labelLp);
        label.setVisibility(field.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

        editTextAdvanced = (EditTextAdvanced) activity.getLayoutInflater().inflate(R.layout.advanceeditext_layout, null);
        LinearLayout.LayoutParams editTextLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 45);
        editTextLp.setMargins(10, 8, 2, 8);
        editTextAdvanced.setLayoutParams(editTextLp);
        editTextAdvanced.setEnabled(field.isEnabled() || !field.getIsEnabledForLayoutTablet());
        editTextAdvanced.setPadding(5, 7, 5, 7);

        // Number class input, so the box accepts digits only.
        editTextAdvanced.setInputType(InputType.TYPE_CLASS_NUMBER);
        editTextAdvanced.setComponentName("Odometer");

        // The minimum comes from the stored last odometer reading, so a new reading below it is
        // out of range.
        editTextAdvanced.setMinValue(SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING));

        editTextAdvanced.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // On Go, focus is cleared only when the entry is at least the stored reading. For
                // example, with 5000 stored, 4990 keeps focus and 5010 releases it. Returning
                // false lets the default Go handling run too.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    int val = SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING);
                    if (val  <= editTextAdvanced.getInt())
                        editTextAdvanced.clearFocus();
                }
                return false;
            }
        });

        inputMethodManager.hideSoftInputFromWindow(editTextAdvanced.getWindowToken(), 0);
        // Makes the input validate itself when it loses focus, in addition to the form calling
        // validate.
        editTextAdvanced.setValidateOnFocusOut(true);
        // Every edit notifies the form through dispatchOnChangeEvents, so dependent effects update
        // as the user types.
        editTextAdvanced.addTextChangedListener(new OnChangeListener());
        container.addView(label);
        container.addView(editTextAdvanced);

        return container;
    }

    @Override
    public boolean validate() {

        boolean isValid = true;
        // Only presence is checked. The minimum reading is set on the input itself at build.
        if(isRequired() && CommonUtils.isStringEmpty(getValue()))
        {
            isValid = false;
            Toast.makeText(context, dynamicField.getLabel()+" are required", Toast.LENGTH_SHORT).show();
            showError();
        }

        return isValid;
    }

    @Override
    public void showError() {
        // build adds the label and then the input, so index 1 is the input.
        if (container.getChildCount() == 2){//textField have label
            container.getChildAt(1).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
            ((TextView) container.getChildAt(0)).setTextColor(Color.RED);
        } else {
            container.getChildAt(0).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }
    }

    /**
     * Only afterTextChanged does any work, forwarding each completed edit to
     * dispatchOnChangeEvents.
     */
    class OnChangeListener implements TextWatcher
    {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            dispatchOnChangeEvents();
        }
    }

    /**
     * Returns a new watcher each time, separate from the one build attaches.
     */
    protected OnChangeListener getOnChangeListener() {
        return new OnChangeListener();
    }
}
