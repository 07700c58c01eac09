/*
 * Shows a date/time form field as a row holding a label and a CalendarAdvanced picker, and
 * converts between the picker's text and DateTime values. The base constructor calls build, which
 * creates the views and stores the picker and container that every other method relies on. The
 * constructor then keeps the current time as a base date. Values come in through setValue as
 * date/time maps or strings, and go out through getValue. When the field excludes the date,
 * getValue joins the stored date with the picker's time. Each text change dispatches the field's
 * side effects and moves focus onward, and validate flags an empty required field with a toast and
 * red styling.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import java.util.LinkedHashMap;

import quadaza.com.globalutilities.dynamic.model.fields.DateTimeDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Dynamic date/time field
 */
public class DateTimeDynamicFieldUI extends DynamicFieldUI {


    /**
     * These are assigned in build, which the base constructor calls before this constructor's body
     * runs. They have no initializers, so nothing resets them after build has set them.
     */
    private DateTimeDynamicFormField dateTimeDynamicFormField;
    private DateTime dateTime;
    private CalendarAdvanced calendarAdvanced;
    protected InputMethodManager inputMethodManager;
    private LinearLayout container;


    public DateTimeDynamicFieldUI(Activity activity, Context context, DynamicFormField dynamicField, EffectExecutor effectExecutor) {
        super(activity, context, dynamicField, effectExecutor);
        // This runs after build, so the base date is the construction time unless setValue later
        // replaces it.
        this.dateTime = new DateTime().setNow();
    }

    @Override
    public void setEnable(boolean enable) {
        calendarAdvanced.setEnabled(enable);
    }


    @Override
    public void setExternalData(Object data) {

    }

    @Override
    public Object getValue() {
        // Empty picker text means no value, so a cleared field reads as null even if the picker
        // still holds a date.
        if (CommonUtils.isStringEmpty(calendarAdvanced.getText().toString())) {
            return null;
        }
        if (dateTimeDynamicFormField.isIncludeDate()) {
            return calendarAdvanced.getDateTime();
        } else {
            // A time-only field takes its date from the last setValue or from construction time.
            // For example, if setValue gave date D with time T1 and the user then picks T2, the
            // result is D at T2.
            DateTime realDateTime = (dateTime == null) ? new DateTime().setNow() : dateTime;
            DateTime newDateTime;
            newDateTime = new DateTime(realDateTime.getDate(), calendarAdvanced.getDateTime().getTime());
            return newDateTime;
        }
    }

    @Override
    public void setValue(Object value) {
        // Empty input is ignored, so the field keeps its previous text and value instead of
        // clearing.
        if (!CommonUtils.isStringEmpty(value)) {
            // Gson deserializes objects as LinkedTreeMap, and both map forms must carry "date" and
            // "time" keys. The shown text joins the two with one space. Setting the text fires the
            // change listener, which dispatches side effects and moves focus on.
            if (value instanceof LinkedTreeMap) {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) value;
                dateTime = new DateTime(linkedTreeMap.get("date").toString(), linkedTreeMap.get("time").toString());
                calendarAdvanced.setDateTime(dateTime);
                calendarAdvanced.setText(linkedTreeMap.get("date").toString() + " " + linkedTreeMap.get("time").toString());
            } else if (value instanceof LinkedHashMap) {
                LinkedHashMap linkedHashMap = (LinkedHashMap) value;
                dateTime = new DateTime(linkedHashMap.get("date").toString(), linkedHashMap.get("time").toString());
                calendarAdvanced.setDateTime(dateTime);
                calendarAdvanced.setText(linkedHashMap.get("date").toString() + " " + linkedHashMap.get("time").toString());
            } else {
                // Any other value is parsed from its string form and shown unchanged.
                dateTime = new DateTime(value.toString());
                calendarAdvanced.setDateTime(dateTime);
                calendarAdvanced.setText(value.toString());
            }
        }
    }

    @Override
    protected View build(DynamicFormField dynamicFormField) {
        dateTimeDynamicFormField = (DateTimeDynamicFormField) dynamicFormField;
        inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);

        TextView label = new TextView(context);
        label.setText(dynamicFormField.getLabel() + ":");

        label.setGravity(Gravity.RIGHT);
        // The label is 200 px wide with wrap-content height (-2).
        LinearLayout.LayoutParams layoutEditText =
                new LinearLayout.LayoutParams(200, -2);
        layoutEditText.setMargins(0, 10, 0, 0);
        label.setLayoutParams(layoutEditText);
        // INVISIBLE rather than GONE keeps the 200 px slot, so rows with hidden labels still line
        // up with the others.
        label.setVisibility(dynamicFormField.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

        calendarAdvanced = (CalendarAdvanced) activity.getLayoutInflater().inflate(R.layout.calendaradvance_layout, null);

        LinearLayout.LayoutParams layoutEditTextEditText =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 45);
        layoutEditTextEditText.setMargins(10, 8, 2, 8);

        calendarAdvanced.setLayoutParams(layoutEditTextEditText);
        // The picker is enabled when the field is enabled, or when getIsEnabledForLayoutTablet
        // returns false.
        calendarAdvanced.setEnabled(dynamicFormField.isEnabled() ||
                !dynamicFormField.getIsEnabledForLayoutTablet());
        calendarAdvanced.setPadding(5, 7, 5, 7);
        calendarAdvanced.addTextChangedListener(new OnChangeListener());
        calendarAdvanced.setFocusable(true);
        calendarAdvanced.setFormat(dateTimeDynamicFormField.getFormat());
        calendarAdvanced.setIncludeDate(dateTimeDynamicFormField.isIncludeDate());
        calendarAdvanced.setIncludeTime(dateTimeDynamicFormField.isIncludeTime());

        calendarAdvanced.updateLabel();
        // The dialog opens only when focus is gained. Because the text listener moves focus away
        // after each change, returning to the field opens the dialog again.
        calendarAdvanced.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    calendarAdvanced.displayDateDialog();
                }

            }
        });

        container.addView(label);
        container.addView(calendarAdvanced);

        return container;
    }


    @Override
    public boolean validate() {
        // isRequired checks for REQUIRED_ON_TABLET. Empty text makes getValue return null, which
        // fails the check.
        if (isRequired() && CommonUtils.isStringEmpty(getValue())) {
            Toast.makeText(context, dynamicField.getLabel() + " are required", Toast.LENGTH_SHORT).show();
            showError();
            return false;
        }
        return true;
    }

    @Override
    public void showError() {
        // Two children means the label sits at index 0 and the picker at index 1. The picker gets
        // the error background and the label turns red.
        if (container.getChildCount() == 2) {
            container.getChildAt(1)
                    .setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
            ((TextView) container.getChildAt(0)).setTextColor(Color.RED);
        } else {
            container.getChildAt(0)
                    .setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }
    }

    /**
     * Allow to be regenerated in child class
     *
     * @return An OnChangeListener
     */
    protected OnChangeListener getOnChangeListener() {
        return new OnChangeListener();
    }

    /**
     * Inner class for generic TextWatcher listeners
     */
    class OnChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Side effects for CHANGE, RANGE and MATCH are checked against getValue. A time-only
            // field therefore reports the stored date combined with the new time.
            dispatchOnChangeEvents();

            // Focus is cleared and passed to the next view below, so the focus listener fires
            // again the next time this field is focused.
            if (calendarAdvanced.focusSearch(View.FOCUS_DOWN) != null) {
                calendarAdvanced.clearFocus();
                calendarAdvanced.focusSearch(View.FOCUS_DOWN).requestFocus();

            }
        }
    }
}
