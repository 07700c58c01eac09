/*
 * Renders a switch field: a labelled drop-down whose choice swaps in a whole sub-form below it.
 * The list starts with a placeholder carrying layout id 0, followed by one entry per option with
 * its layout id. Picking a nonzero id looks up that layout in allLayouts and replaces every view
 * under the first row with the sub-form held by dynamicLayoutAdapter; picking the placeholder
 * removes them. Reading, validation and custom fields delegate to that adapter when present, and
 * ValueComponent encodes the selection in the key/layoutFormId JSON that setSelection reads back.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.internal.LinkedTreeMap;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.utility.dynamic.DynamicLayoutAdapter;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;
import com.quadaza.welltrax.utility.dynamic.SwitchValueString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import quadaza.com.globalutilities.dynamic.model.entity.DynamicField;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.SwitchFormDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.utils.CommonUtils;

public class SwitchFormDynamicFieldUI extends DynamicFieldUI {
    private LinearLayout container;
    private SpinnerAdvanced switcher, spinnerAdvanced;
    Drawable originalBackground = null;
    ArrayAdapter adapter;
    LinearLayout linearLayout;
    /**
     * Adapter data for the switcher: the placeholder at position 0, then the options in order, so
     * positions here are spinner positions.
     */
    List<SwitchValueString> switchValueStrings = new ArrayList<>();
    /**
     * Sub-form currently shown, or null when the placeholder is selected or no layout matched.
     */
    private DynamicLayoutAdapter dynamicLayoutAdapter;
    /**
     * Layouts a selection can switch to, searched by id and also handed on to each sub-form
     * adapter.
     */
    private ArrayList<DynamicFormLayout> allLayouts;

    public SwitchFormDynamicFieldUI(Activity activity, Context context, DynamicFormField dynamicField, EffectExecutor externalEffectExecutor, ArrayList<DynamicFormLayout> allLayouts) {
        super(activity, context, dynamicField, externalEffectExecutor);
        this.allLayouts = allLayouts;
    }

    @Override
    public void setExternalData(Object data) {

    }

    /**
     * Only the switcher is toggled; fields inside the current sub-form keep their own state.
     */
    @Override
    public void setEnable(boolean enable) {
        switcher.setEnabled(enable);
        switcher.setSelected(enable);
    }

    @Override
    public Object getValue() {
        if(switcher.getSelectedItem() == null) {
            return null;
        }
        // A value exists only when a real option (layout id above 0) is selected and its sub-form
        // is built; the placeholder gives null.
        if(((SwitchValueString) switcher.getSelectedItem()).getLayoutFormId()>0 && dynamicLayoutAdapter != null) {
            return new ValueComponent(switcher.getSelectedItem(), dynamicLayoutAdapter.getValues());
        }
        return null;
    }

    @Override
    public void setValue(Object value) {
        if(value == null){
            return;
        }
        // The selection is applied first, and then allValues are pushed into the sub-form if one
        // is present.
        setSelection(value);

        if(dynamicLayoutAdapter != null) {
            dynamicLayoutAdapter.setValues(allValues);
        }

    }

    @Override
    protected View build(DynamicFormField dynamicField) {
        // container stacks vertically: child 0 is the label-and-spinner row, and any later
        // children are sub-form views that removeDynamicFields strips.
        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);

        linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView labelInfo = new TextView(context);
        labelInfo.setText(dynamicField.getLabel() + ":");
        labelInfo.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 0);
        labelInfo.setLayoutParams(layoutParams);
        labelInfo.setVisibility(dynamicField.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

        spinnerAdvanced = (SpinnerAdvanced) ((Activity) activity).getLayoutInflater().inflate(R.layout.dynamic_spinner_advanced, null);
        LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                45);
        spinnerLayoutParams.setMargins(10, 8, 2, 8);
        spinnerAdvanced.setLayoutParams(spinnerLayoutParams);
        // Enabled when isEnabled is true or getIsEnabledForLayoutTablet is false.
        spinnerAdvanced.setEnabled(dynamicField.isEnabled() || !dynamicField.getIsEnabledForLayoutTablet() ? true : false);
        switcher = (SpinnerAdvanced) spinnerAdvanced.findViewById(R.id.spinnerAdvanced);

        switcher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection change rebuilds or clears the sub-form; the cast relies on
                // setSwitcherAC only ever loading SwitchValueString items.
                if (((SwitchValueString)switcher.getSelectedItem()).getLayoutFormId() != 0) {
                    changeForm((SwitchValueString)switcher.getSelectedItem());
                }
                else {
                    removeDynamicFields();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        switcher.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Focus hides the soft keyboard using the window of the currently focused
                    // view, then opens the drop-down.
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    spinnerAdvanced.performClick();
                }
            }
        });

        originalBackground = switcher.getBackground();

        // The adapter is filled before the row is added, so the placeholder is selected from the
        // start.
        buildCollection((SwitchFormDynamicFormField) dynamicField);
        linearLayout.addView(labelInfo);
        linearLayout.addView(spinnerAdvanced);
        container.addView(linearLayout);
        return container;
    }

    @Override
    public boolean validate() {


        // Required fields fail while the placeholder (id 0) is chosen; otherwise the result is the
        // sub-form's own validity, or true with no sub-form.
        if(isRequired() && ((SwitchValueString)switcher.getSelectedItem()).getLayoutFormId() == 0){
            Toast.makeText(context,dynamicField.getLabel()+" are required",Toast.LENGTH_SHORT).show();
            showError();
            return false;
        }

        if(dynamicLayoutAdapter != null) {
            return dynamicLayoutAdapter.isValid();
        }

        return true;
    }

    @Override
    public void showError() {
        // With both label and spinner in the row, the spinner gets the error background and the
        // label turns red; otherwise only child 0 is marked.
        if(linearLayout.getChildCount() == 2){
            linearLayout.getChildAt(1).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
            ((TextView)linearLayout.getChildAt(0)).setTextColor(Color.RED);
        }
        else{
            linearLayout.getChildAt(0).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }
    }

    private void buildCollection(SwitchFormDynamicFormField dynamicField){
        switchValueStrings = new ArrayList<>();
        SwitchValueString switchValueString;
        // The placeholder keeps position 0 and stands for no choice in validate, getValue and the
        // selection listener.
        switchValueStrings.add(new SwitchValueString("Select any options",0L));
        for (SwitchFormDynamicFormField.SwitchValue option : dynamicField.getOptions()) {
            switchValueString = new SwitchValueString(option.getKey(),option.getLayoutFormId());
            switchValueStrings.add(switchValueString);
        }
        setSwitcherAC();
    }

    private void setSwitcherAC(){
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, switchValueStrings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        switcher.setAdapter(adapter);
    }

    /**
     * Linear search returning the first layout whose id equals needleId, or null.
     */
    public DynamicFormLayout findObjectInList(Long needleId) {
        for (DynamicFormLayout item : allLayouts) {
            if (item.getId() == needleId) {
                return item;
            }
        }
        return null;
    }



    private void changeForm(SwitchValueString selectedItem){
        // With no layouts, or no layout matching the id, the sub-form already shown stays as it
        // is.
        if(selectedItem == null || allLayouts.size() == 0){
            return;
        }
        else{
            DynamicFormLayout selectedLayout = findObjectInList(selectedItem.getLayoutFormId());
            if(selectedLayout != null) {
                repaintDynamicFields(selectedLayout);
            }
        }
    }
    private void repaintDynamicFields(DynamicFormLayout selectedLayout){

        // Old views go first, so the new sub-form is never stacked after a previous one.
        removeDynamicFields();

        addDynamicFields(selectedLayout);
    }

    private void removeDynamicFields(){
        int initViewsCount = container.getChildCount();
        // Removes from the last child down to index 1, keeping the row at index 0; with 4 children
        // it removes indices 3, 2 and 1.
        for (int i = initViewsCount; i > 1; i--) {

            container.removeViewAt(i - 1);
        }
        // Dropping the adapter makes getValue, validate and getCustomFields treat the field as
        // having no sub-form.
        dynamicLayoutAdapter = null;
    }

    private void addDynamicFields(DynamicFormLayout selectedLayout){
        dynamicLayoutAdapter = DynamicLayoutAdapter.fromLayout(activity, context, selectedLayout, this.allLayouts);
        List<View> formItems = dynamicLayoutAdapter.getFormItems();

        for (View view : formItems) {
            // Sub-form views are appended below the row in the order the adapter returns them.
            container.addView(view);
        }
    }

    private void setSelection(Object value) {
        // Values containing the placeholder text are skipped, so the placeholder is never restored
        // from stored data.
        if (!CommonUtils.isStringEmpty(value)  && !value.toString().contains("Select any options")) {
            // Rebuilding the list resets the adapter before searching, so positions are counted
            // from the placeholder at 0.
            buildCollection((SwitchFormDynamicFormField)dynamicField);
            int position = 0;
            JSONObject jsonObject = null;
            boolean isJson = false;
            LinkedTreeMap linkedTreeMap = null;
            // A value already parsed into a LinkedTreeMap is read directly; anything else is
            // parsed from its string as JSON, and if that fails no option is selected.
            boolean  isMap = value instanceof LinkedTreeMap;
            if(isMap){
                isMap = true;
                linkedTreeMap = (LinkedTreeMap) value;

            }
            else{
                try {
                    jsonObject = new JSONObject(value.toString());
                    isJson = true;
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            for (SwitchValueString option : switchValueStrings) {
                if(isMap){
                    // Matching uses the "key" entry only; for {"key":"Pump","layoutFormId":7} the
                    // first entry keyed Pump is selected, at position 1 or later since 0 is the
                    // placeholder.
                    if(linkedTreeMap.get("key").toString().equals(option.getKey().toString())){
                        switcher.setSelection(position);
                        break;
                    }

                }
                else {
                    try {
                        if (isJson && jsonObject.get("key").toString().equals(option.getKey().toString())) {
                            switcher.setSelection(position);
                            break;
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                position++;
            }
        }

    }

    /**
     * Custom fields of the shown sub-form, or a new empty map when none is shown.
     */
    public Map getCustomFields() {
        if(dynamicLayoutAdapter!=null){
            return dynamicLayoutAdapter.getCustomFields();
        }
        return new HashMap<>();
    }

    /**
     * Value of a switch field: the selected SwitchValueString plus the sub-form's field values.
     */
    public static class ValueComponent {
        Object fieldValue;
        List<DynamicField> values;

        public ValueComponent() {
        }

        public ValueComponent(Object fieldValue, List<DynamicField> values) {
            this.fieldValue = fieldValue;
            this.values = values;
        }

        public String encodeFieldValue() {
            SwitchValueString sw = (SwitchValueString) this.fieldValue;
            // Produces the key/layoutFormId JSON that setSelection matches on; key Pump with id 7
            // gives {"key":"Pump","layoutFormId":7}. fieldValue must be a SwitchValueString.
            return String.format("{\"key\":\"%s\",\"layoutFormId\":%d}",sw.getKey(),sw.getLayoutFormId());
        }

        public void setFieldValue(Object fieldValue) {
            this.fieldValue = fieldValue;

        }

        public List<DynamicField> getValues() {
            return values;
        }

        public void setValues(List<DynamicField> values) {
            this.values = values;
        }
    }
}
