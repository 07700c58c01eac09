/*
 * Renders one option field as a labelled row holding check boxes (multiple choices), a radio group
 * (check mode) or a drop-down spinner, then reads, writes, enables and validates whichever was
 * built. build records the chosen widget in cmpType, and setEnable, getValue and setValue branch
 * on it, so build has to run before any of them. Drop-down options come either from the field's
 * static list or, for a service field, from a GET request whose CodeTypes land in objects. A value
 * set before that answer arrives waits in pendingValue, and populate's callback reapplies it.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.OptionsDynamicFormField;
import quadaza.com.globalutilities.utils.CommonUtils;

public class OptionsDynamicFieldUI extends DynamicFieldUI {
    private View currentCmp;
    Drawable originalBackground = null;
    /**
     * Tags for the three widget kinds; cmpType holds one of them, and the mode-dependent methods
     * compare against it with equals.
     */
    private static String CMP_TYPE_COMBO = "CMP_TYPE_COMBO";
    private RadioButton rb;
    private static String CMP_TYPE_RADIO = "CMP_TYPE_RADIO";
    private static String CMP_TYPE_CHECK = "CMP_TYPE_CHECK";
    private String cmpType;
    OptionsDynamicFormField optionsDynamicFormField;
    ArrayAdapter adapter;
    LinearLayout containerChecbox;
    private LinearLayout container;
    CheckBox checkBox;
    private SpinnerAdvanced spinnerAdvanced, spinnerAdvanced1;
    /**
     * CodeTypes returned by the options service, in response order; since the adapter is built
     * over this list, positions here are spinner positions.
     */
    ArrayList<CodeTypes> objects = new ArrayList<>();
    /**
     * Static option strings used as the drop-down's adapter data when the field is not
     * service-backed.
     */
    List<String> options = new ArrayList<>();
    RadioGroup radioGroup;
    public Gson gson;

    /**
     * Each instance has its own. It holds a service-backed value that was set before the options
     * arrived. populate reapplies it, and setSelectionDynamic clears it only when an option
     * matches.
     */
    private Object pendingValue;

    public OptionsDynamicFieldUI(Activity activity, Context context, DynamicFormField dynamicField, EffectExecutor externalEffectExecutor) {
        super(activity, context, dynamicField, externalEffectExecutor);
    }

    @Override
    public void setExternalData(Object data) {

    }

    /**
     * Radio and check modes toggle each child button; the drop-down toggles both the selected and
     * the enabled state of the inner spinner.
     */
    @Override
    public void setEnable(boolean enable) {
        if(cmpType.equals(CMP_TYPE_RADIO)){
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(enable);
            }
        }
        else if(cmpType.equals(CMP_TYPE_CHECK)){
            for (int i = 0; i < containerChecbox.getChildCount(); i++) {
                containerChecbox.getChildAt(i).setEnabled(enable);
            }
        }
        else{
            spinnerAdvanced1.setSelected(enable);
            spinnerAdvanced1.setEnabled(enable);
        }



    }

    @Override
    public Object getValue() {
        if(cmpType.equals(CMP_TYPE_RADIO)){
            return getRadioValue();
        }
        else if(cmpType.equals(CMP_TYPE_CHECK)){
            return getCheckBoxValue();
        }
        else{
            return getComboValue();
        }
    }

    /**
     * For a service field this has a side effect: it loads the stored map of option-service data,
     * puts the selected item's text under this field's id, writes the map back as JSON, and
     * returns the CodeTypes id rather than the item. A static field returns the selected string
     * itself, and no selection gives null.
     */
    private Object getComboValue(){
        Map<String, Object> listServiceData;
        gson = new Gson();
        if(spinnerAdvanced.getSelectedItem() != null) {
            if (optionsDynamicFormField.getServiceDetails().getIsService()) {
                listServiceData = (Map<String, Object>) SharedPref.getObject(SharedPref.SharedPrefType.DYNAMIC,
                        SharedPref.SharedPrefType.DynamicType.OPTION_SERVICES_DATA, Map.class);
                listServiceData.put(String.valueOf(dynamicField.getFieldId()), spinnerAdvanced.getSelectedItem().toString());
                SharedPref.putString(SharedPref.SharedPrefType.DYNAMIC,
                        SharedPref.SharedPrefType.DynamicType.OPTION_SERVICES_DATA, gson.toJson(listServiceData));
                return ((CodeTypes) spinnerAdvanced.getSelectedItem()).getId();
            }
            else {
                return spinnerAdvanced.getSelectedItem();
            }
        }

        return null;
    }

    private Object getRadioValue(){
        int checkedId = radioGroup.getCheckedRadioButtonId();
        // -1 means no radio button is checked; the ids found here are the 0-based positions
        // assigned in buildRadioGroup.
        if ( checkedId != -1) {
            RadioButton checkedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            return checkedRadioButton.getText().toString();
        }

        return null;
    }

    /**
     * Collects the texts of checked boxes in the order they were added; with none checked the
     * result is an empty list, not null.
     */
    private Object getCheckBoxValue(){
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < containerChecbox.getChildCount(); i++) {
            if(((CheckBox)containerChecbox.getChildAt(i)).isChecked()){
                strings.add(((CheckBox)containerChecbox.getChildAt(i)).getText().toString());
            }
        }


        return strings; //Response is array
    }

    /**
     * Each setter ignores empty values, so an existing selection stays as it is.
     */
    @Override
    public void setValue(Object value) {
        if(cmpType.equals(CMP_TYPE_RADIO)){
            setRadioButtonValue(value);
        }
        else if(cmpType.equals(CMP_TYPE_CHECK)){
            setCheckBoxValue(value);
        }
        else{
            setComboValue(value);
        }

    }
    public void setComboValue(Object value) {
        // For a service field, the value is kept in pendingValue. If the options have not loaded yet,
        // the selection waits for the callback in populate.
        if (!CommonUtils.isStringEmpty(value)) {
                if (optionsDynamicFormField.getServiceDetails().getIsService() == true) {
                    pendingValue = value;
                    if(objects != null && objects.size() > 0) {
                        setSelectionDynamic(value);
                    }
                } else {
                    setSelectionStatic(value);
                }
            }
        }

    public void setRadioButtonValue(Object value) {
        if (!CommonUtils.isStringEmpty(value)) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                // Exact, case-sensitive text match; the first matching button is checked and the
                // RadioGroup unchecks any other.
                if(((RadioButton)radioGroup.getChildAt(i)).getText().toString().equals(value.toString())){
                    ((RadioButton)radioGroup.getChildAt(i)).setChecked(true);
                    return;
                }
            }

        }

    }
    public void setCheckBoxValue(Object value){
        if (!CommonUtils.isStringEmpty(value)) {
            // Tokens are not trimmed, so "A,B" checks both options while "A, B" checks only A
            // because " B" is not in the list. Boxes already checked are never cleared here.
            String[] strings = value.toString().split(",");

            for (int i = 0; i < strings.length; i++) {
                // The option's index doubles as the child index, which holds because buildCheckBox
                // adds one box per option in list order.
                if(optionsDynamicFormField.getOptions().contains(strings[i])){
                    ((CheckBox)containerChecbox.getChildAt(optionsDynamicFormField.getOptions().indexOf(strings[i]))).setChecked(true);
                }
            }

        }

    }

    @Override
    protected View build(DynamicFormField dynamicField) {
        // build expects an OptionsDynamicFormField; any other field type fails this cast.
        optionsDynamicFormField = (OptionsDynamicFormField) dynamicField;

        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);

        TextView labelInfo = new TextView(context);
        labelInfo.setText(dynamicField.getLabel() + ":");
        labelInfo.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 10, 0, 0);
        labelInfo.setLayoutParams(layoutParams);
        labelInfo.setVisibility(dynamicField.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);
        container.addView(labelInfo);

        // Multiple choices takes precedence over check mode when both are set; with neither, the
        // drop-down is built.
        if(optionsDynamicFormField.isMultipleChoices()){
            cmpType = CMP_TYPE_CHECK;
            currentCmp = buildCheckBox(optionsDynamicFormField);
        }
        else if(optionsDynamicFormField.isCheckMode()){
            cmpType = CMP_TYPE_RADIO;
            currentCmp = buildRadioGroup(optionsDynamicFormField);
        }
        else {
            cmpType = CMP_TYPE_COMBO;
            currentCmp = buildComboBox(optionsDynamicFormField);
        }

        // For a service field, the default is only parked in pendingValue until the request returns.
        if(!CommonUtils.isStringEmpty(optionsDynamicFormField.getDefaultSelection())){
            // cmpType is already set here, which setValue needs to route the default; for a static
            // drop-down the adapter was also attached inside buildComboBox, so the selection
            // applies at once.
            setValue(optionsDynamicFormField.getDefaultSelection());
        }

        // The widget becomes child 1 after the label, the layout showError relies on.
        container.addView(currentCmp);

        return container;
    }

    private View buildComboBox(OptionsDynamicFormField dynamicField){

        spinnerAdvanced = (SpinnerAdvanced) ((Activity) activity).getLayoutInflater().inflate(R.layout.dynamic_spinner_advanced, null);
        LinearLayout.LayoutParams spinnerLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                45);
        spinnerLayoutParams.setMargins(10, 8, 2, 8);
        spinnerAdvanced.setLayoutParams(spinnerLayoutParams);
        // Enabled when isEnabled is true or getIsEnabledForLayoutTablet is false; the ternary only
        // restates that boolean.
        spinnerAdvanced.setEnabled(dynamicField.isEnabled() || !dynamicField.getIsEnabledForLayoutTablet() ? true : false);
        spinnerAdvanced.setPadding(5, 7, 5, 7);
        // The adapter, selection and enable state go on this inner spinner, found by id inside the
        // inflated layout.
        spinnerAdvanced1 = (SpinnerAdvanced) spinnerAdvanced.findViewById(R.id.spinnerAdvanced);
        // Gaining focus hides the soft keyboard and opens the drop-down at once.
        spinnerAdvanced.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Utils.hideSoftKeyBoard(activity);
                    spinnerAdvanced.performClick();
                }
            }
        });

        // Populating here, before build applies the default, lets a static default select
        // immediately; a service field only starts its request.
        populate();

        return spinnerAdvanced;
    }

    private View buildRadioGroup(OptionsDynamicFormField dynamicField){

        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        int counter = 0;
        for (String option : dynamicField.getOptions()) {
            rb = new RadioButton(context);
            rb.setText(option);
            // Ids are 0-based positions, which getRadioValue later resolves with findViewById.
            rb.setId(counter);
            rb.setTextColor(Color.BLACK);
            radioGroup.addView(rb);
            counter++;
        }
        return radioGroup;
    }

    private View buildCheckBox(OptionsDynamicFormField dynamicField){

        containerChecbox = new LinearLayout(context);
        containerChecbox.setOrientation(LinearLayout.HORIZONTAL);
        int counter = 0;
        for (String option : dynamicField.getOptions()) {

            checkBox = new CheckBox(context);
            checkBox.setText(option);
            checkBox.setTextColor(Color.BLACK);
            checkBox.setId(counter);
            checkBox.setGravity(Gravity.CENTER_VERTICAL);
            // Every change in checked state notifies dependent fields, including changes made by
            // setCheckBoxValue.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // call the fields which depents on this field
                    OptionsDynamicFieldUI.this.dispatchOnChangeEvents();
                }
            });
            containerChecbox.addView(checkBox); counter++;
        }
        return containerChecbox;
    }


    @Override
    public boolean validate(){
        boolean accum = true;
        boolean required = isRequired();

            // An empty value shows a toast naming the field and the error background; only that
            // case returns false.
            if (required && CommonUtils.isStringEmpty(getValue())) {
                accum = false;
                Toast.makeText(context,dynamicField.getLabel()+" are required",Toast.LENGTH_SHORT).show();
                showError();
            }



        return accum;
    }

    @Override
    public void showError(){
        // With the label present the widget is child 1 and gets the error background; otherwise
        // child 0 does.
        if(container.getChildCount() == 2){
            container.getChildAt(1).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }
        else{
            container.getChildAt(0).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }

    }

    public void populate() {
        if(!optionsDynamicFormField.getServiceDetails().getIsService()) {
            options = optionsDynamicFormField.getOptions();
            adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, options);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAdvanced1.setAdapter(adapter);

        }
        else {
            // Only the part after the first "/rs/" of the configured URL is kept and joined to the
            // app's base URL; for example "x/rs/codes/type" becomes base + "/rs/codes/type".
            String[] serviceUrl =  optionsDynamicFormField.getServiceDetails().getUrl().split("/rs/");
            VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.BASEURL_WELLTRAX+"/rs/"+serviceUrl[1],
                    VolleyComnAPI.TYPE_CODE_TYPES_LIST, (Response.Listener<ArrayList>) codeTypes -> {
                        if(codeTypes!=null) {
                            // Results are appended to objects, and the adapter is rebuilt over
                            // that list so spinner positions match it.
                            objects.addAll(codeTypes);
                            adapter = new ArrayAdapter<CodeTypes>(context, android.R.layout.simple_spinner_item, objects);
                            spinnerAdvanced1.setAdapter(adapter);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // Reapplies a value that arrived before the options, through setValue
                            // to setSelectionDynamic; a null response leaves the spinner empty,
                            // and failures are only logged.
                            if(!CommonUtils.isStringEmpty(pendingValue)) {
                                setValue(pendingValue);
                            }
                        }
                    }, error -> VolleyUtils.logError(error)
            );
        }
    }

    /**
     * Case-insensitive scan of the static options; the first match is selected, and no match keeps
     * the current selection.
     */
    public void setSelectionStatic(Object value){
        List<String> options = ((OptionsDynamicFormField)dynamicField).getOptions();
        for (int i = 0; i < options.size(); i++) {
            if(options.get(i).equalsIgnoreCase(value.toString())) {
                spinnerAdvanced1.setSelection(i);
                break;
            }
        }
    }

    public void setSelectionDynamic(Object value) {
        for (int i = 0; i < objects.size(); i++) {
            // The value is parsed as a double and truncated, so "12", "12.0" and 12.0 all match id
            // 12; a non-numeric value throws NumberFormatException.
            if(objects.get(i).getId() == (int)(Double.parseDouble(value.toString()))){
                spinnerAdvanced1.setSelection(i);
               // pendingValue is cleared only on a match, so an unmatched value is tried again the
               // next time populate's callback runs.
               pendingValue = null;
                break;
            }

        }
    }

}
