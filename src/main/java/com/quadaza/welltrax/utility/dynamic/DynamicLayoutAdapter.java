/*
 * Builds and manages the widgets of one dynamic form layout. A factory method calls a constructor
 * that creates a widget for each field definition and indexes it by field id. The constructor also
 * records tank custom components and switch sub-forms, then builds the effect executor and fires
 * the initialization event. Callers can then read views in field order, collect and validate
 * values, load saved values and push external data to custom components. All maps are keyed by
 * field id, so a duplicate id keeps only the last widget.
 */
package com.quadaza.welltrax.utility.dynamic;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.components.DynamicFieldUI;
import com.quadaza.welltrax.utility.dynamic.components.SwitchFormDynamicFieldUI;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.entity.DynamicField;
import quadaza.com.globalutilities.dynamic.model.fields.CustomComponentType;
import quadaza.com.globalutilities.dynamic.model.fields.CustomDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.SwitchFormDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;

@SuppressWarnings("ALL")
public class DynamicLayoutAdapter {

    /**
     * Each widget gets this executor when it is created, but its context is built only after all
     * widgets exist, so effects can refer to any field.
     */
    private DefaultEffectExecutor effectExecutor = new DefaultEffectExecutor();
    /**
     * Keeps the caller's list itself. The second constructor sorts it, and that order is the view
     * order in getFormItems.
     */
    private List<DynamicFormField> dynamicFields;
    private Map<Long, DynamicFieldUI> dynamicUIMap = new HashMap<>();
    /**
     * Keyed by CustomComponentType name and pre-filled with an empty list per type, so the
     * constructor's get never returns null for a known type.
     */
    private Map<String, ArrayList<Long>> dynamicCustomFieldMap = new HashMap<>();
    /**
     * Only the presence of a key matters here; a present key marks a switch sub-form field.
     */
    private Map<Long, Boolean> subFormsMap = new HashMap<>();
    private Context context;
    private Activity activity;


    private DynamicLayoutAdapter(Activity activity, Context context, List<DynamicFormField> dynamicFields) {
        this.dynamicFields = dynamicFields;
        this.context = context;
        this.activity = activity;

        // Must run before the loop, because the TANK branch appends to the list created here.
        initCustomFieldUIMap();

        for (DynamicFormField dynamicFormField : dynamicFields) {
            dynamicUIMap.put(dynamicFormField.getFieldId(), DynamicFieldUI.of(dynamicFormField, effectExecutor, activity, context));
            if(dynamicFormField instanceof CustomDynamicFormField){
                CustomDynamicFormField customDynamicFormField = (CustomDynamicFormField)dynamicFormField;
                // valueOf throws IllegalArgumentException if the tag text is not a constant name;
                // only TANK ids are recorded, and other types fall through the switch.
                CustomComponentType type = CustomComponentType.valueOf(customDynamicFormField.getTag().toString());
                switch (type){
                    case TANK:
                        ArrayList<Long> ids = dynamicCustomFieldMap.get(CustomComponentType.TANK.toString());
                        ids.add(dynamicFormField.getFieldId());
                        break;
                }
            }

            if(dynamicFormField instanceof SwitchFormDynamicFormField){
                // Marks the id so that getValues and getCustomFields treat this widget as a nested
                // sub-form.
                subFormsMap.put(dynamicFormField.getFieldId(), true);
            }
        }

        // Building after the loop gives the context the complete map; the INITIALIZATION event
        // then reaches every widget.
        effectExecutor.buildContext(dynamicUIMap);
        effectExecutor.dispatchEvent(DynamicCauseType.INITIALIZATION);

    }


    /**
     * Same as the other constructor, but it first sorts the fields by order and passes the layout
     * list to each widget.
     */
    private DynamicLayoutAdapter(Activity activity, Context context, List<DynamicFormField> dynamicFields, ArrayList<DynamicFormLayout> dynamicFormLayouts){
        this.dynamicFields = dynamicFields;
        this.context = context;
        this.activity = activity;

        initCustomFieldUIMap();

        // Sorts the caller's list in place. Orders are compared as numbers, so 5 sorts before 12
        // and 20 before 100.
        Collections.sort(dynamicFields, new Comparator<DynamicFormField>() {
            @Override
            public int compare(DynamicFormField lhs, DynamicFormField rhs) {
                // Integer.compare keeps the correct sign even at extreme values, and
                // Collections.sort is stable, so fields with equal orders keep their list order.
                return Integer.compare(lhs.getOrder(), rhs.getOrder());
            }
        });

        for (DynamicFormField dynamicFormField : dynamicFields) {
            dynamicUIMap.put(dynamicFormField.getFieldId(), DynamicFieldUI.of(dynamicFormField, effectExecutor, activity, context, dynamicFormLayouts));
            if(dynamicFormField instanceof CustomDynamicFormField){
                CustomDynamicFormField customDynamicFormField = (CustomDynamicFormField)dynamicFormField;
                CustomComponentType type = CustomComponentType.valueOf(customDynamicFormField.getTag().toString());
                switch (type){
                    case TANK:
                        ArrayList<Long> ids = dynamicCustomFieldMap.get(CustomComponentType.TANK.toString());
                        ids.add(dynamicFormField.getFieldId());
                        break;
                }
            }

            if(dynamicFormField instanceof SwitchFormDynamicFormField){
                subFormsMap.put(dynamicFormField.getFieldId(), true);
            }
        }

        effectExecutor.buildContext(dynamicUIMap);
        effectExecutor.dispatchEvent(DynamicCauseType.INITIALIZATION);
    }

    public static DynamicLayoutAdapter fromLayout(Activity activity, Context context, DynamicFormLayout layout) {
        return new DynamicLayoutAdapter(activity, context, layout.getFields());
    }

    public static DynamicLayoutAdapter fromLayout(Activity activity, Context context, DynamicFormLayout layout, ArrayList<DynamicFormLayout> dynamicFormLayouts) {
        return new DynamicLayoutAdapter(activity, context, layout.getFields(), dynamicFormLayouts);
    }

    private void initCustomFieldUIMap(){
        for(CustomComponentType type : CustomComponentType.values()){
            dynamicCustomFieldMap.put(type.toString(), new ArrayList<Long>());
        }
    }

    /**
     * Follows dynamicFields order and skips ids that have no widget.
     */
    public List<View> getFormItems() {
        List<View> retval = new ArrayList<>();
        for (DynamicFormField dynamicFormField : dynamicFields) {
            if(dynamicUIMap.get(dynamicFormField.getFieldId()) != null) {
                retval.add(dynamicUIMap.get(dynamicFormField.getFieldId()).getFieldUI());
            }
        }
        return retval;
    }

    public View getFieldUI(int fieldId){
        // The int id is widened to long to match the map keys; for an unknown id, get returns null
        // and the call throws NullPointerException.
        return dynamicUIMap.get((long) fieldId).getFieldUI();
    }

    public List<DynamicField> getValues() {
        List<DynamicField> dynamicFieldsList = new ArrayList<>();

        // Iterates in HashMap order, not form order.
        for (Long fieldId : dynamicUIMap.keySet()) {
            if(dynamicUIMap.get(fieldId) != null) {
                Object value = dynamicUIMap.get(fieldId).getValue();

                // A sub-form's value must be a ValueComponent. It adds the switch's encoded value,
                // then its nested values, so a switch with two inner fields adds three entries. A
                // null value adds a single entry with a null value.
                if(subFormsMap.get(fieldId) != null){
                    SwitchFormDynamicFieldUI.ValueComponent compValue = (SwitchFormDynamicFieldUI.ValueComponent)value;
                    if(compValue != null){
                        dynamicFieldsList.add(new DynamicField(fieldId, compValue.encodeFieldValue()));
                        dynamicFieldsList.addAll(compValue.getValues());
                    }else{
                        dynamicFieldsList.add(new DynamicField(fieldId, null));
                    }
                }else{
                    dynamicFieldsList.add(new DynamicField(fieldId, value));
                }
            }
        }
        return dynamicFieldsList;
    }


    public boolean isValid(){
        //validate all
        boolean isValueValid = true;
        for(Long fieldId : dynamicUIMap.keySet()){
            if(!Utils.isStringEmpty(dynamicUIMap.get(fieldId))){
                // The loop does not stop at the first failure, so validate runs on every widget.
                if(!dynamicUIMap.get(fieldId).validate())
                    isValueValid = false;
            }
        }
        return isValueValid;
    }


    /**
     * Establece los valores de los campos dinamicos
     * @param values
     */
    public void setValues(List<DynamicField> values){
        // Every widget first receives the whole list. Each value is then set on its own widget,
        // and null values are skipped, leaving the widget unchanged.
        setAllValues(values);
        for(DynamicField value : values){
            DynamicFieldUI dynamicFieldUI = dynamicUIMap.get(value.getFieldId());
            if(dynamicFieldUI != null && value.getValue() != null)
                dynamicFieldUI.setValue(value.getValue());
        }
    }

    private void setAllValues(List<DynamicField> values){
        for(Object fieldId : dynamicUIMap.keySet().toArray()){
            if(!Utils.isStringEmpty(dynamicUIMap.get(fieldId))){
                dynamicUIMap.get(fieldId).setAllValues(values);
            }
        }
    }

    /**
     * Returns a map from type name to widgets. A recorded plain field is added under its own type.
     * A recorded sub-form instead merges its own custom fields under every type name. Types with
     * no recorded ids get no key.
     */
    public Map getCustomFields(){
        //getting all custom fields and arrange it to a list
        Map result = new HashMap<String, ArrayList<DynamicFieldUI>>();
        Object[] customComponentKeys = dynamicCustomFieldMap.keySet().toArray();
        for(Object key : customComponentKeys){
            for(Long fieldId : dynamicCustomFieldMap.get(key.toString())){
                if(subFormsMap.get(fieldId)  != null){ // in case is a subform
                    Map fromSubForm = ((SwitchFormDynamicFieldUI)dynamicUIMap.get(fieldId)).getCustomFields();
                    for(Object keyIn : customComponentKeys){
                        if(result.get(keyIn.toString()) == null){
                            result.put(keyIn.toString(), new ArrayList<DynamicFieldUI>());
                        }
                        ((List)result.get(keyIn.toString())).addAll((Collection)fromSubForm.get(keyIn));
                    }
                }else{ // normal case
                    if(result.get(key.toString()) == null){
                        result.put(key.toString(), new ArrayList<DynamicFieldUI>());
                    }
                    ((List)result.get(key.toString())).add(dynamicUIMap.get(fieldId));
                }
            }
        }

        return result;
    }


    public void setExternalData(Map externalData){
        //set external data for all custom fields
        Map mappedCustomFields = getCustomFields();
        Object[] customComponentKeys = dynamicCustomFieldMap.keySet().toArray();
        if(mappedCustomFields.size() > 0){
            for(Object key : customComponentKeys){
                // A type is skipped unless both external data and widgets exist for it; each
                // widget of that type receives the same data object.
                if(externalData.get(key.toString()) != null && mappedCustomFields.get(key) != null){
                    for (DynamicFieldUI dynamicFieldUI : (List<DynamicFieldUI>) mappedCustomFields.get(key)){
                        dynamicFieldUI.setExternalData(externalData.get(key));
                    }
                }
            }
        }
    }
}
