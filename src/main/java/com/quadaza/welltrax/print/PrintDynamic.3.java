package com.quadaza.welltrax.print;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.Response;
import com.google.gson.internal.LinkedTreeMap;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.rtu.RTUCEActivity;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.DynamicFormFieldPrintUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.fields.CustomComponentType;
import quadaza.com.globalutilities.dynamic.model.fields.CustomDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.LabelDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.SwitchFormDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.layout.DynamicFormLayout;
import quadaza.com.globalutilities.rtu.model.RTU;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;
import quadaza.com.globalutilities.station_log.model.result.StationLogTank;
import quadaza.com.globalutilities.utils.CommonUtils;

public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

    private StationLog stationLog;
    /**
     * These buffers only grow. Calling populateDynamicStationLog a second time appends duplicate
     * sections.
     */
    private String dynamicLeftHtmlTickect = "";
    private String dynamicRightHtmlTicket = "";
    private String dynamicLeftHtmlOpenClose = "";
    private String dynamicRightHtmlOpenClose = "";
    private String dynamicHtmlTicket = "";
    private String dynamicHtmlOpenClose = "";
    StationLogLocation stationLogLocation = new StationLogLocation();
    private RTU rtu = new RTU();


    private void populateDynamicStationLog() {

        // TICKET

        if (stationLog.getTicket() != null && !Utils.isListEmpty(stationLog.getTicket().getDynamicFields())) {

            dynamicHtmlTicket += "<section> <div class=\"sectionHeader\"><h3>TICKET DATA</h3></div>";

            dynamicLeftHtmlTickect += "<div class=\"divLeftColumn\">";

            dynamicRightHtmlTicket += "<div class=\"divRightColumn\">";

            // Left and right rows go into separate buffers, so every left-column row comes before
            // every right-column row in the final HTML, whatever the layout order.
            populateDynamicFieldTicketOpenClose(stationLog.getTicket().getDynamicFields(), getDynamicFormLayout(stationLog.getTicket().getLayoutId()), true);

            dynamicLeftHtmlTickect += "</div>";

            dynamicRightHtmlTicket += "</div>";

            // Both column divs must be closed before they are appended. Otherwise the section's
            // closing tag would end up inside a column.
            dynamicHtmlTicket += dynamicLeftHtmlTickect;

            dynamicHtmlTicket += dynamicRightHtmlTicket;

            dynamicHtmlTicket += " </section>";
        }

        // OPEN/CLOSE

        if (stationLog.getOpenClose() != null && !Utils.isListEmpty(stationLog.getOpenClose().getDynamicFields())) {

            // The spacer div puts a gap between the ticket section and this section.
            dynamicHtmlOpenClose += "<div class=\"divSpace\"></div><section> <div class=\"sectionHeader\"><h3>OPEN/CLOSE</h3></div>";

            dynamicLeftHtmlOpenClose += "<div class=\"divLeftColumn\">";

            dynamicRightHtmlOpenClose += "<div class=\"divRightColumn\">";

            populateDynamicFieldTicketOpenClose(stationLog.getOpenClose().getDynamicFields(), getDynamicFormLayout(stationLog.getOpenClose().getLayoutId()), false);

            dynamicLeftHtmlOpenClose += "</div>";

            dynamicRightHtmlOpenClose += "</div>";

            dynamicHtmlOpenClose += dynamicLeftHtmlOpenClose;

            dynamicHtmlOpenClose += dynamicRightHtmlOpenClose;

            dynamicHtmlOpenClose += " </section>";
        }
    }

    private void populateDyanamicFieldRTUData() {
        for (int j = 0; j < RTUCEActivity.dynamicFormLayout.getFields().size(); j++) {
            DynamicFormField formField = RTUCEActivity.dynamicFormLayout.getFields().get(j);
            for (int k = 0; k < rtu.getDynamicFields().size(); k++) {
                if (formField.getFieldId() == rtu.getDynamicFields().get(k).getFieldId()) {
                    String value = "";
                    // A map value is treated as a date/time pair and printed as date, a single
                    // space, then time.
                    if (rtu.getDynamicFields().get(k).getValue() instanceof LinkedTreeMap) {
                        LinkedTreeMap<String, Object> dateValue = (LinkedTreeMap) rtu.getDynamicFields().get(k).getValue();
                        value = dateValue.get("date").toString() + " " + dateValue.get("time").toString();
                    } else {
                        value = rtu.getDynamicFields().get(k).getValue().toString();
                    }

                    // RTU rows always go into the left ticket buffer.
                    dynamicLeftHtmlTickect += "<div class=\"divRow\">";

                    String dynamicHtml = "<div class=\"divLabel\">" + htmlText(formField.getLabel()) + "</div>" +
                            "  <div class=\"divField divFieldWrap\">" + htmlText(value) + "</div>" +
                            "  </div> ";

                    dynamicLeftHtmlTickect += dynamicHtml;
                    // Only the first stored field with this id is printed for each layout field.
                    break;
                }
            }
        }
    }

    private void populateDynamicFieldTicketOpenClose(List<quadaza.com.globalutilities.dynamic.model.entity.DynamicField> dynamicFields, DynamicFormLayout dynamicFormLayout, boolean isTicket) {
        if (dynamicFormLayout == null) {
            return;
        }

        for (int j = 0; j < dynamicFormLayout.getFields().size(); j++) {
            DynamicFormField formField = dynamicFormLayout.getFields().get(j);
            for (int k = 0; k < dynamicFields.size(); k++) {
                // Rows follow the layout's field order. A stored field with no layout entry is
                // never printed. Every stored field with a matching id is rendered, so duplicate
                // ids give duplicate rows.
                if (formField.getFieldId() == dynamicFields.get(k).getFieldId()) {
                    // Column 1 goes to the left column, any other to the right one
                    if (isTicket) {
                        // A column value of 1 passes true, which routes the row to the left
                        // buffer. Any other value goes to the right buffer.
                        populateEachDynamicFieldTicket(dynamicFields.get(k), formField, formField.getColumn() == 1);
                    } else {
                        populateEachDynamicFieldOpenClose(dynamicFields.get(k), formField, formField.getColumn() == 1);
                    }

                    if (formField instanceof SwitchFormDynamicFormField && !CommonUtils.isStringEmpty(dynamicFields.get(k).getValue())) {
                        SwitchFormDynamicFormField.SwitchValue switchValue = SwitchFormDynamicFormField.jsonToOption(
                                dynamicFields.get(k).getValue().toString()
                        );

                        if (switchValue != null) {
                            // This recurses into the layout chosen by the switch, using the same
                            // field list. Its rows are appended right after the switch's own row,
                            // in the same column buffers. If no layout matches, the call returns
                            // at once.
                            populateDynamicFieldTicketOpenClose(
                                    dynamicFields,
                                    getDynamicFormLayout(switchValue.getLayoutFormId()),
                                    isTicket
                            );
                        }
                    }
                }
            }
        }
    }

    private void populateEachDynamicFieldTicket(quadaza.com.globalutilities.dynamic.model.entity.DynamicField dynamicField, DynamicFormField
            formField, boolean isRigth) {
        String value = "";

        if (formField instanceof CustomDynamicFormField) {
            if (((CustomDynamicFormField) formField)
                    .getTag().toString().equalsIgnoreCase(CustomComponentType.TANK.toString())) {

                JSONObject jobject = convertValue(dynamicField.getValue());

                try {
                    // A manual tank value is printed as entered. Otherwise the value is a tank id,
                    // which is turned into a tank number by getTank.
                    if (jobject.getBoolean("manual")) {
                        if (!CommonUtils.isStringEmpty(jobject.get("value"))) {
                            value = jobject.get("value").toString();
                        }
                    } else {
                        if (!CommonUtils.isStringEmpty(jobject.get("value"))) {
                            // A string such as "12" becomes 12.0 and is then compared numerically
                            // against tank ids.
                            value = getTank(Double.parseDouble(jobject.get("value").toString()));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Label fields keep an empty value but still emit a row showing their label.
            if (!(formField instanceof LabelDynamicFormField)) {
                value = DynamicFormFieldPrintUtil.getFieldValueRepresentation(
                        formField,
                        dynamicField
                );
            }
        }

        if (isRigth) {

            dynamicLeftHtmlTickect += "<div class=\"divRow\">";
        } else {
            dynamicRightHtmlTicket += "<div class=\"divRow\">";
        }


        String dynamicHtml = "<div class=\"divLabel\">" + htmlText(formField.getLabel()) + "</div>" +
                "  <div class=\"divField divFieldWrap\">" + htmlText(value) + "</div>" +
                "  </div> ";

        if (isRigth) {
            dynamicLeftHtmlTickect += dynamicHtml;
        } else {
            dynamicRightHtmlTicket += dynamicHtml;
        }
    }

    private void populateEachDynamicFieldOpenClose(quadaza.com.globalutilities.dynamic.model.entity.DynamicField dynamicField, DynamicFormField
            formField, boolean isRigth) {

        String value = "";

        if (formField instanceof CustomDynamicFormField) {
            if (((CustomDynamicFormField) formField)
                    .getTag().toString().equalsIgnoreCase(CustomComponentType.TANK.toString())) {
                JSONObject jobject = convertValue(dynamicField.getValue());

                try {

                    if (jobject.getBoolean("manual")) {
                        value = jobject.get("value").toString();
                    } else {
                        value = getTank((double) jobject.get("value"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            value = DynamicFormFieldPrintUtil.getFieldValueRepresentation(formField, dynamicField);
        }

        if (isRigth) {
            dynamicLeftHtmlOpenClose += "<div class=\"divRow\">";
        } else {
            dynamicRightHtmlOpenClose += "<div class=\"divRow\">";
        }

        String dynamicHtml = "";
        // Unlike ticket rows, open/close rows honour isLabelVisible and leave the label cell empty
        // when it is hidden.
        dynamicHtml += "<div class=\"divLabel\">" + (formField.isLabelVisible() ? htmlText(formField.getLabel()) : "") + "</div>" +
                "  <div class=\"divField divFieldWrap\">" + htmlText(value) + "</div>" +
                "  </div> ";

        if (isRigth) {
            dynamicLeftHtmlOpenClose += dynamicHtml;
        } else {
            dynamicRightHtmlOpenClose += dynamicHtml;
        }
    }

    /**
     * String.valueOf turns a null into the text "null", which is then encoded and printed.
     */
    private static String htmlText(Object text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    /**
     * Returns the object under "nameValuePairs". If parsing fails it returns null. If only that
     * key is missing, it returns the outer object unchanged.
     */
    public JSONObject convertValue(Object value) {
        JSONObject jobj = null;
        try {
            jobj = new JSONObject(value.toString());

            jobj = jobj.getJSONObject("nameValuePairs");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jobj;
    }

    /**
     * Returns null when no layout has this id. populateDynamicFieldTicketOpenClose then adds no
     * rows, but the enclosing section and column divs are still written.
     */
    private DynamicFormLayout getDynamicFormLayout(Long formId) {
        DynamicFormLayout dynamicFormLayout = null;

        for (int i = 0; i < CommonActivity.formLayoutList.size(); i++) {
            if (formId == CommonActivity.formLayoutList.get(i).getId()) {
                dynamicFormLayout = CommonActivity.formLayoutList.get(i);
                break;
            }
        }
        return dynamicFormLayout;
    }

    /**
     * Returns null when no tank matches. The outer loop does not stop, so a later matching
     * location overwrites an earlier result.
     */
    public String getTank(double value) {


        List<StationItem> listLoc = new ArrayList<StationItem>();
        // The pickup flag on the ticket decides whether pickup or drop-off locations are searched.
        // A null ticket fails here.
        if(stationLog.getTicket().getPickup()){
            listLoc.addAll(stationLogLocation.getPickups());
        } else{
            listLoc.addAll(stationLogLocation.getDropoffs());
        }

        String tank = null;

        for (int i = 0; i < listLoc.size(); i++) {

            if (listLoc.get(i).getId().equals(stationLog.getTicket().getLocationId())) {

                for (int j = 0; j < listLoc.get(i).getTanks().size(); j++) {
                    if (value ==listLoc.get(i).getTanks().get(j).getId()) {
                        tank = listLoc.get(i).getTanks().get(j).getTankNumber();
                        break;
                    }
                }
            }

        }

        return tank;

    }
}
