/*
 * Turns a stored field value into display text, with the field definition's type choosing the
 * conversion. getFieldValueRepresentation starts from the value's string form and rewrites it
 * through a series of type checks. Date-times become date and time, or time alone. Feet-inch
 * numbers go through formatInchToString, switch values become their key, and option fields become
 * a joined list or a label read from shared preferences. An empty value gives "", and the output
 * can contain HTML line-break tags.
 */
package com.quadaza.welltrax.utility.dynamic;

import com.google.gson.internal.LinkedTreeMap;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.entity.DynamicField;
import quadaza.com.globalutilities.dynamic.model.fields.DateTimeDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.FeetInchDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.OptionsDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.SwitchFormDynamicFormField;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Clase estatica para imprimir los valores de campos dinamicos
 * @see DynamicLayoutAdapter
 */
public class DynamicFormFieldPrintUtil {


    // convert the inch fraction to a count of quater inches
    public static int convertInchToQuaterInch(double value) {
        // Keeps the first two decimal digits and floors them to quarters, e.g. 10.75 gives 1075 %
        // 100 = 75, and 75 / 25 = 3.
        int mod = (int) ((value * 100) % 100);
        return mod / 25;
    }


    public static String formatInchToString(double inchValue) {
        // Example for 30.5: feet = 2 and inch = 6 (30.5 % 12 = 6.5, truncated), quarters = 2,
        // giving "2 ft 6 in <fraction> in <br/>(30.5 in)".
        int feet = (int) (inchValue / 12);
        int inch = (int) (inchValue % 12);
        int quaterInChs = convertInchToQuaterInch(inchValue);
        String value = feet + " ft ";
        value += inch + " in ";
        value += Utils.formatQuaterInchtoFraction(quaterInChs) + " in ";
        value += "<br/>(" + inchValue + " in)";

        return value;
    }


    public static String getFieldValueRepresentation(DynamicFormField dynamicFormField, DynamicField field){

        // Every conversion below needs a non-empty value; anything else returns "".
        if(!Utils.isStringEmpty(field.getValue())){

            String inputValue = field.getValue().toString();
            if(dynamicFormField instanceof  DateTimeDynamicFormField){
                if(field.getValue() instanceof DateTime){
                    DateTime value = (DateTime)field.getValue();
                    // When the date part equals this fixed placeholder date, only the time is
                    // shown; otherwise the result is "date time".
                    if(value.getDate().equals("01/01/1970")){
                        inputValue = value.getTime();
                    }else{
                        inputValue = value.getDate()+" "+value.getTime();
                    }
                }else{
                    // Gson yields a LinkedTreeMap when a value typed as Object is read from JSON,
                    // so the "date" and "time" keys are read from the map instead of from
                    // DateTime.
                    if(field.getValue() instanceof LinkedTreeMap){
                        LinkedTreeMap value = (LinkedTreeMap)field.getValue();
                        if(value.get("date").toString().equals("01/01/1970")){
                            inputValue = value.get("time").toString();
                        }else{
                            inputValue = value.get("date").toString()+" "+value.get("time");
                        }
                    }else{
                        inputValue = field.getValue().toString();
                    }
                }
            }

            if(dynamicFormField instanceof FeetInchDynamicFormField){
                // The text must parse as a double, or parseDouble throws NumberFormatException.
                inputValue = formatInchToString(Double.parseDouble(inputValue));
            }

            // These checks are separate ifs, not else-ifs, so each one works on the inputValue
            // left by the earlier steps.
            if(dynamicFormField instanceof  SwitchFormDynamicFormField){
                SwitchFormDynamicFormField.SwitchValue val = SwitchFormDynamicFormField.jsonToOption(inputValue);
                // If the text does not decode to a switch value, the raw string is kept.
                if(val != null)
                inputValue = val.getKey().toString();
            }

            if(dynamicFormField instanceof  OptionsDynamicFormField){
                OptionsDynamicFormField tmpDynamicFormField = (OptionsDynamicFormField)dynamicFormField;
                if(tmpDynamicFormField != null){
                    if(tmpDynamicFormField.isMultipleChoices()){
                        // Reads the raw field value, not inputValue, which must be an ArrayList
                        // for parseArraysString's cast to succeed.
                        inputValue = parseArraysString(field.getValue()).toString();
                    }else{
                        if (!tmpDynamicFormField.isCheckMode()) {
                            if (tmpDynamicFormField.getServiceDetails() != null && tmpDynamicFormField.getServiceDetails().isService()) {
                                // For a service-backed single choice, the stored map is searched
                                // for this field's id, and the matching entry's value replaces the
                                // text. With no match, the text stays unchanged.
                                Map<?, ?> lists = (Map) SharedPref.getObject(SharedPref.SharedPrefType.DYNAMIC, SharedPref.SharedPrefType.DynamicType.OPTION_SERVICES_DATA, Map.class);
                                for (Map.Entry<?, ?> entry : lists.entrySet()) {
                                    // Keys are compared as strings, so the numeric type of the
                                    // stored keys does not matter.
                                    if (entry.getKey().toString().equals(String.valueOf(tmpDynamicFormField.getFieldId()))) {
                                        inputValue = entry.getValue().toString();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return inputValue;
        }
        return "";
    }

    /**
     * Every element, the last included, is followed by "</br>", e.g. ["A","B"] gives
     * "A</br>B</br>"; an empty list gives "".
     */
    public static Object parseArraysString(Object array){
        String result = "";

        for(Object o : (ArrayList)array){
            result = result.concat(o.toString()).concat("</br>");
        }

        return result;
    }
}
