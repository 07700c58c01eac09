/*
 * Renders a tank field whose value is either picked from a spinner of StationLogTank entries or
 * typed by hand when the "Set Manually" box is checked. build places the checkbox above a row
 * holding the label, the spinner wrapper and a hidden text input, and the checkbox switches which
 * of the two is visible. setExternalData fills the spinner's list, and setValue later searches
 * that list for a stored tank id, so the list must arrive before the value. Values go in and out
 * as a CustomComponentType.ManuallyValue that holds the manual flag and either the tank id or the
 * typed text.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import quadaza.com.globalutilities.dynamic.model.fields.CustomComponentType;
import quadaza.com.globalutilities.dynamic.model.fields.CustomDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.station_log.model.result.StationLogTank;
import quadaza.com.globalutilities.utils.CommonUtils;

public class CustomTankDynamicFieldUI extends DynamicFieldUI {

    CustomDynamicFormField customDynamicFormField;
    private LinearLayout container;
    /**
     * Row holding the label, the spinner wrapper and the text input; showError indexes into it.
     */
    LinearLayout linearLayout;
    private CheckBox checkBox;
    /**
     * Inflated wrapper that is shown or hidden; spinnerAdvanced1 is the spinner found inside it,
     * which holds the adapter and the selection.
     */
    private SpinnerAdvanced spinnerAdvanced;
    private SpinnerAdvanced spinnerAdvanced1;
    private EditTextAdvanced editTextAdvanced;
    ArrayAdapter adapter;
    Drawable originalBackground = null;
    /**
     * Tanks currently in the spinner, searched by setSelectionDynamic; the list stays empty until
     * setExternalData supplies items.
     */
    ArrayList<StationLogTank> tank = new ArrayList<>();

    public CustomTankDynamicFieldUI(final Activity activity, final Context context, final DynamicFormField dynamicFormField, final EffectExecutor effectExecutor) {
        super(activity, context, dynamicFormField, effectExecutor);
    }

    @Override
    public void setEnable(boolean enable) {
        // Only the inner spinner is affected; the checkbox and the text input keep their state.
        spinnerAdvanced1.setEnabled(enable);
        spinnerAdvanced1.setSelected(enable);
    }

    @Override
    public Object getValue() {
        Object value = null;

        // In list mode the value is the selected tank's id, or null when nothing is selected; in
        // manual mode it is the typed text.
        if (!checkBox.isChecked()) {
            if (spinnerAdvanced1.getSelectedItem() != null) {
                value = ((StationLogTank) spinnerAdvanced1.getSelectedItem()).getId();
            }
        } else {
            value = editTextAdvanced.getText().toString();
        }

        CustomComponentType.ManuallyValue manuallyValue = new CustomComponentType.ManuallyValue();
        manuallyValue.setManual(checkBox.isChecked());
        manuallyValue.setValue(value);
        // Returned as a string; validate parses it as a JSON object and reads its value key.
        return manuallyValue.toString();
    }

    private Object migrationValue(Object value) {

        // Converts a stored value into a ManuallyValue through the TANK component type; setValue
        // casts the result to that type.
        return CustomComponentType.TANK.convertValue(value);
    }

    @Override
    public void setValue(final Object newValue) {
        Object objValue = migrationValue(newValue);
        // When the converted value counts as empty, the component keeps its current state.
        if (CommonUtils.isStringEmpty(objValue)) {
            return;
        }
        CustomComponentType.ManuallyValue manuallyValue = (CustomComponentType.ManuallyValue) objValue;
        checkBox.setChecked(manuallyValue.isManual());
        if (!manuallyValue.isManual()) {
            setSelectionDynamic(manuallyValue.getValue());
        } else {
            editTextAdvanced.setText(manuallyValue.getValue().toString());
        }
        // Called explicitly because the checkbox listener fires only when the checked state
        // changes, so an unchanged state would not refresh visibility.
        changeVisibility();
    }

    private void changeVisibility() {
        if (checkBox.isChecked()) {
            spinnerAdvanced.setVisibility(View.GONE);
            editTextAdvanced.setVisibility(View.VISIBLE);
        } else {
            spinnerAdvanced.setVisibility(View.VISIBLE);
            editTextAdvanced.setVisibility(View.GONE);
        }
    }

    @Override
    public void setExternalData(final Object data) {
        // Only an ArrayList is accepted; other non-null data is ignored and leaves the spinner as
        // it was, while null resets it to an empty list.
        if (data != null) {
            if (data instanceof ArrayList) {
                // The items are copied into a new list, so later changes to the caller's list do
                // not reach the spinner.
                tank = new ArrayList<>();
                tank.addAll((List<? extends StationLogTank>) data);
                // ArrayAdapter shows each tank through its toString text.
                adapter = new ArrayAdapter<>(
                        context,
                        android.R.layout.simple_spinner_item, tank);
                spinnerAdvanced1.setAdapter(adapter);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            }
        } else {
            tank = new ArrayList<>();
            adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, tank);
            spinnerAdvanced1.setAdapter(adapter);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        }
    }

    @Override
    protected View build(final DynamicFormField dynamicFormField) {

        customDynamicFormField = (CustomDynamicFormField) dynamicFormField;
        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);

        // The checkbox is indented 200 pixels, the same as the label width, so it sits above the
        // input column.
        final LinearLayout.LayoutParams layoutParamschecked = new LinearLayout.LayoutParams(200,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamschecked.setMargins(200, 10, 0, 0);
        checkBox = new CheckBox(context);
        checkBox.setText("Set Manually");
        checkBox.setLayoutParams(layoutParamschecked);
        checkBox.setTextColor(Color.parseColor("#3b5999"));
        // Switches between the spinner and the text input as the user ticks the box;
        // changeVisibility repeats this rule for setValue.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    spinnerAdvanced.setVisibility(View.GONE);
                    editTextAdvanced.setVisibility(View.VISIBLE);
                } else {
                    spinnerAdvanced.setVisibility(View.VISIBLE);
                    editTextAdvanced.setVisibility(View.GONE);
                }
            }
        });

        linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The row is focusable so that form navigation can land on it; the focus listener below
        // then passes focus to whichever input is active.
        linearLayout.setFocusable(true);

        final TextView textView = new TextView(context);
        textView.setText(dynamicFormField.getLabel() + ":");
        textView.setGravity(Gravity.RIGHT);
        final LinearLayout.LayoutParams layoutParamstext = new LinearLayout.LayoutParams(200,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamstext.setMargins(0, 10, 0, 0);

        textView.setLayoutParams(layoutParamstext);
        textView.setVisibility(dynamicFormField.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

        // The spinner and the text input share one LayoutParams object: a full-width slot 45
        // pixels high with the same margins.
        spinnerAdvanced = (SpinnerAdvanced) activity.getLayoutInflater().inflate(R.layout.dynamic_spinner_advanced, null);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 45);
        layoutParams.setMargins(10, 8, 2, 8);

        spinnerAdvanced.setLayoutParams(layoutParams);
        spinnerAdvanced.setEnabled(dynamicFormField.isEnabled() || !dynamicFormField.getIsEnabledForLayoutTablet());
        spinnerAdvanced.setPadding(5, 7, 5, 7);
        spinnerAdvanced1 = (SpinnerAdvanced) spinnerAdvanced.findViewById(R.id.spinnerAdvanced);

        editTextAdvanced = (EditTextAdvanced) activity.getLayoutInflater().inflate(R.layout.advanceeditext_layout, null);
        editTextAdvanced.setLayoutParams(layoutParams);
        editTextAdvanced.setEnabled(dynamicFormField.isEnabled() || !dynamicFormField.getIsEnabledForLayoutTablet());
        editTextAdvanced.setPadding(5, 7, 5, 7);
        // The component starts in list mode, with the text input hidden until the checkbox is
        // checked.
        editTextAdvanced.setVisibility(View.GONE);
        editTextAdvanced.setInputType(InputType.TYPE_CLASS_TEXT);

        linearLayout.addView(textView);
        linearLayout.addView(spinnerAdvanced);
        linearLayout.addView(editTextAdvanced);

        container.addView(checkBox);
        container.addView(linearLayout);

        linearLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // In manual mode focus moves to the text input; in list mode the keyboard is
                    // hidden and the spinner's dropdown opens at once.
                    if (checkBox.isChecked()) {
                        editTextAdvanced.requestFocus();
                    } else {
                        Utils.hideSoftKeyBoard(activity);
                        spinnerAdvanced1.requestFocus();
                        spinnerAdvanced1.performClick();
                    }
                }
            }
        });

        return container;
    }

    @Override
    public boolean validate() {
        // Only required fields are checked: the value key of the serialized ManuallyValue must not
        // be empty, so a required field with the box unchecked and no tank selected fails. A JSON
        // parse error is logged and the field counts as valid.
        if (isRequired()) {
            try {
                if (CommonUtils.isStringEmpty(new JSONObject(getValue().toString()).get("value"))) {
                    Toast.makeText(context, dynamicField.getLabel() + " are required", Toast.LENGTH_SHORT).show();
                    showError();
                    return false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }

    @Override
    public void showError() {
        // The expected layout is checkbox plus row with three children; the error marks child 1,
        // the spinner, in list mode or child 2, the text input, in manual mode, and the label
        // turns red.
        if (container.getChildCount() == 2) {
            if (linearLayout.getChildCount() == 3) {
                linearLayout.getChildAt(!checkBox.isChecked() ? 1 : 2).
                        setBackgroundDrawable(
                                activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));

                ((TextView) linearLayout.getChildAt(0)).setTextColor(Color.RED);
            } else {
                linearLayout.getChildAt(checkBox.isChecked() ? 1 : 0).
                        setBackgroundDrawable(
                                activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
            }
        } else {
            container.getChildAt(0).setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }
    }

    public void setSelectionDynamic(Object id) {
        // An empty id marks the field as in error instead of changing the selection.
        if (CommonUtils.isStringEmpty(id)) {
            showError();
            return;
        }

        // Linear search by id that selects the first match. Example: with tanks whose ids are 7
        // and 12, the id "12" selects position 1; an id that is not in the list leaves the
        // selection unchanged.
        for (int i = 0; i < tank.size(); i++) {
            if (tank.get(i).getId() == Integer.valueOf(id.toString()).intValue()) {
                spinnerAdvanced1.setSelection(i);
                break;
            }
        }
    }
}
