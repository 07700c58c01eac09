package com.quadaza.welltrax.print;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.Response;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.cognitive.connection.ConnectionListener;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.stationlog.ContainerActivity;
import com.quadaza.welltrax.utility.Utils;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.rtu.model.RTU;
import quadaza.com.globalutilities.rtu.model.RtuDTO;
import quadaza.com.globalutilities.station_log.model.StationLog;
import quadaza.com.globalutilities.ticket.model.ThirdPartyTicketFields;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Activity that gathers printable values for a station log or an RTU into variableMap and renames
 * or builds DynamicFields for printing. It also acts as the connection listener and the Volley
 * byte-array response and error listener.
 */
public class PrintDynamic extends Activity implements ConnectionListener, Response.Listener<byte[]>, Response.ErrorListener {

    private HashMap<String, String> variableMap;
    private Company company;

    private RTU rtu = new RTU();
    private RtuDTO rtuDTO = new RtuDTO();

    private StationLog stationLog;

    private String signature;

    /**
     * Stays null until initializeStationLog or initializeRTU runs; both replace it with a new
     * empty list.
     */
    private ArrayList<String> exclusionKeys = null;

    private DynamicLoad dynamicLoad;

    protected DynamicTicket ticketPickUp;

    protected DynamicTicket ticketDropOff;

    /**
     * Rebuilds variableMap from scratch, so any entries from an earlier initializeRTU call are
     * dropped. The signature ImageViews must already be in the content view before this runs.
     */
    private void initializeStationLog() {
        variableMap = new HashMap<>();
        exclusionKeys = new ArrayList<>();

        // The station log comes from the static ContainerActivity.stationLog. When it is null, the
        // user sees a toast and the activity finishes with an empty map. The return is needed
        // because finish() does not stop this method.
        if (ContainerActivity.stationLog != null) {
            stationLog = ContainerActivity.stationLog;
        } else {
            Utils.toastHandler("Error loading Station Log - please try again", PrintDynamic.this);
            finish();
            return;
        }

        // carrier and address are added only when a company is set. The address takes the form
        // "street\ncity, state zip5".
        if (company != null) {
            variableMap.put("carrier", company.getName());
            variableMap.put("address", company.getStreetLine1() + "\n"
                    + company.getCity() + ", " + company.getState() + " "
                    + company.getZip5());
        }
        variableMap.put("LOCATION_TYPE",
                SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE));

        variableMap.put("LOCATION_NAME", Utils.safeString(stationLog.getStationName()));

        variableMap.put("LOCATION_NUMBER", Utils.safeString(stationLog.getStationNumber()));

        variableMap.put("BOL_NUMBER", Utils.safeString(stationLog.getBolNumber()));

        variableMap.put("TICKET_NUMBER", Utils.safeString(stationLog.getTicketNumber()));

        // Stored as returned, without Utils.safeString, unlike the keys around it.
        variableMap.put("SPLIT_TICKET_NUMBER", stationLog.getSplitTicketNumber());

        // Gets the same full setting value as LOCATION_TYPE.
        variableMap.put("LOCATION_TYPE_INITIALS",
                SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE));

        variableMap.put("RECEIPT_NUMBER", Utils.safeString(stationLog.getReceiptNumber()));

        variableMap.put("STATION_LOG_DATE", Utils.safeString(stationLog.getStationLogDate().getDate()));

        variableMap.put("LOCATION_DATE_TIME",
                Utils.safeString(stationLog.getStationDatetime().getDate() + " "
                        + stationLog.getStationDatetime().getTime()));

        variableMap.put("TRUCKED_BY", Utils.safeString(stationLog.getTruckedBy()));

        // Only the date part is used, and the value is empty when there is no accepted datetime.
        variableMap.put("ACCEPTED_DATE_TIME",
                stationLog.getAcceptedDatetime() != null ? stationLog.getAcceptedDatetime().getDate() : "");

        variableMap.put("CONFIRMATION_NUMBER", Utils.safeString(stationLog.getConfirmationNumber()));

        variableMap.put("DRIVER_NAME", stationLog.getDriver().getFirstName()
                + " " + stationLog.getDriver().getLastName());

        // The external third-party keys are added only when this check passes. Each defaults to ""
        // when the third-party fields are null, except the confirmation number, which is read from
        // the ticket itself.
        if (!CommonUtils.isStringEmpty(stationLog.getTicket())) {
            ThirdPartyTicketFields ticketFields = stationLog.getTicket().getThirdPartyFields();
            variableMap.put("EXTERNAL_3RD_PARTY_BOL_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getBillOfLadingNumber()) : "");
            variableMap.put("EXTERNAL_3RD_PARTY_TICKET_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getTicketNumber()) : "");
            variableMap.put("EXTERNAL_3RD_PARTY_SPLIT_TICKET_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getSplitTicketNumber()) : "");
            variableMap.put("EXTERNAL_3RD_CONFIRMATION_NUMBER",
                    Utils.safeString(stationLog.getTicket().getExternalConfirmationNumber()));
            variableMap.put("EXTERNAL_3RD_PARTY_DRIVER_NAME",
                    ticketFields != null ? Utils.safeString(ticketFields.getDriverName()) : "");
            variableMap.put("EXTERNAL_3RD_PARTY_TRUCK_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getTruckName()) : "");
            variableMap.put("EXTERNAL_3RD_PARTY_TRAILER_NUMBER",
                    ticketFields != null ? Utils.safeString(ticketFields.getTrailerName()) : "");
        }

        // The stored type is inverted. "Pickup", in any letter case, becomes "Dropoff", and every
        // other value becomes "Pickup".
        String stationType = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE)
                .equalsIgnoreCase("Pickup") ? "Dropoff" : "Pickup";
        variableMap.put("STATION_TYPE", stationType);

        // These keys are absent from the map when the station log has no ticket.
        if (stationLog.getTicket() != null) {
            variableMap.put("STATION_ACCOUNT", Utils.safeString(stationLog.getTicket().getStationAccountName()));
            variableMap.put("STATION_NAME", Utils.safeString(stationLog.getTicket().getStationName()));
            variableMap.put("OPERATOR", Utils.safeString(stationLog.getTicket().getOperatorName()));
            variableMap.put("STATION_NUMBER", Utils.safeString(stationLog.getTicket().getStationNumber()));
            variableMap.put("FED_INDIAN_NUMBER", Utils.safeString(stationLog.getTicket().getFedOrIndianPickupNumber()));
            variableMap.put("LEGAL_DESCRIPTION", Utils.safeString(stationLog.getTicket().getLegalDescription()));
            // LATITUDE and LONGITUDE fall back to "" when the ticket has no geo code.
            variableMap.put("LATITUDE", stationLog.getTicket().getGeoCode() != null
                    ? Utils.safeString(String.valueOf(stationLog.getTicket().getGeoCode().getLatitude())) : "");
            variableMap.put("LONGITUDE", stationLog.getTicket().getGeoCode() != null
                    ? Utils.safeString(String.valueOf(stationLog.getTicket().getGeoCode().getLongitude())) : "");
            variableMap.put("ARRIVAL_DATE_TIME",
                    stationLog.getTicket().getArrivalDatetime().getDate()
                            + " " + stationLog.getTicket().getArrivalDatetime().getTime());
            // intValue() drops any fraction of the minute count before formatting. A null load or
            // wait time gives "".
            variableMap.put("LOAD_TIME", stationLog.getTicket().getLoadTime() != null
                    ? Utils.formatMinutesToHHMM(stationLog.getTicket().getLoadTime().intValue()) : "");
            variableMap.put("WAIT_TIME", stationLog.getTicket().getWaitTime() != null
                    ? Utils.formatMinutesToHHMM(stationLog.getTicket().getWaitTime().intValue()) : "");
            // Same content as LOCATION_DATE_TIME, but it is only set when a ticket exists.
            variableMap.put("STATION_DATE_TIME",
                    stationLog.getStationDatetime().getDate()
                            + " " + stationLog.getStationDatetime().getTime());
            variableMap.put("LOADED_MILES",
                    Utils.safeString(String.valueOf(stationLog.getTicket().getLoadedMiles())));
            variableMap.put("WAIT_TIME_NOTES", stationLog.getTicket().getWaitTimeNotes());
        }

        // The driver signature is shown only if the file at the signature path exists. Otherwise
        // the view keeps its current image.
        File imgFile = new File(signature);
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ImageView myImage = (ImageView) findViewById(R.id.driverSignatureOne);

            myImage.setImageBitmap(myBitmap);

        }

        // The witness signature is read from a fixed file name under SIG_IMG_PATH. initializeRTU
        // has no witness step.
        imgFile = new File(Welltrax.SIG_IMG_PATH + "Witness.png");
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ImageView myImage = (ImageView) findViewById(R.id.witnessSignatureOne);

            myImage.setImageBitmap(myBitmap);
        }
    }

    /**
     * RTU counterpart of initializeStationLog. It also replaces variableMap and exclusionKeys, and
     * it reads from rtu and rtuDTO, which start as empty instances.
     */
    private void initializeRTU() {
        variableMap = new HashMap<>();
        exclusionKeys = new ArrayList<>();

        if (company != null) {
            variableMap.put("carrier", company.getName());
            variableMap.put("address", company.getStreetLine1() + "\n"
                    + company.getCity() + ", " + company.getState() + " "
                    + company.getZip5());
        }

        variableMap.put("DRIVER_NAME",
                Utils.safeString(rtu.getDriver().getContact().getFirstName() + " "
                        + rtu.getDriver().getContact().getLastName()));

        variableMap.put("RTU_DATE_TIME", Utils.safeString(rtu.getRtuDatetime().toString()));

        variableMap.put("RTU_TICKET", Utils.safeString(rtu.getTicketType()));

        variableMap.put("RTU_FORM", Utils.safeString(rtu.getFormType()));

        variableMap.put("REVIEWED_BY", Utils.safeString(rtuDTO.getReviewedByName()));

        variableMap.put("RTU_NUMBER", Utils.safeString(rtu.getRtuNumberAsString()));

        variableMap.put("RTU_STATUS", Utils.safeString(rtu.getStatus().toString()));

        variableMap.put("SUBMISSION_DATE", Utils.safeString(rtu.getSubmissionDatetime().toString()));

        variableMap.put("TERMINAL", Utils.safeString(rtu.getTerminal().getContact().getFullName()));

        // A supervisor ID of 0 means no supervisor, so getSupervisor() is not called and the value
        // is "".
        variableMap.put("SUPERVISOR", rtu.getSupervisorId() == 0 ?
                "" :
                Utils.safeString(rtu.getSupervisor().getName()));

        variableMap.put("RTU_NOTES", Utils.safeString(rtu.getRtuNotes()));

        variableMap.put("DRIVER_RTU_NOTES", Utils.safeString(rtu.getDriverNotes()));

        variableMap.put("REVIEWED_NOTES", Utils.safeString(rtu.getReviewedByNotes()));

        File imgFile = new File(signature);
        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

            ImageView myImage = (ImageView) findViewById(R.id.driverSignatureOne);

            myImage.setImageBitmap(myBitmap);

        }
    }

    /**
     * Maps a field key to its printed label. Some keys replace the field with a new TEXT field,
     * which drops its other properties. Others rename the passed field in place, which mutates the
     * caller's object. An unknown key returns the field unchanged.
     */
    private DynamicField pilotDynamicField(DynamicField field, String keyToChange) {

        if (keyToChange.equals("bottomHeight")) {
            // The number is printed as is, or "0.0" when it is null.
            field = new DynamicField(getString(R.string.button_sediment_depth),
                    DynamicFieldType.TEXT, field.getNumValue() != null ?
                    field.getNumValue().toString() : "0.0");
        } else if (keyToChange.equals("gaugeType")) {
            field.setFieldName(getString(R.string.reading));
        } else if (keyToChange.equals("topGauge")) {
            // A null number is treated as 0.0 inches before it is converted to a feet string. The
            // same rule applies to bottomGauge.
            double topGauge = Double.parseDouble(field.getNumValue() != null ?
                    field.getNumValue().toString() : "0.0");
            field = new DynamicField(getString(R.string.t_gauge),
                    DynamicFieldType.TEXT, formatInchToFeetString(topGauge));
        } else if (keyToChange.equals("topTemp")) {
            field.setFieldName(getString(R.string.t_temp));
        } else if (keyToChange.equals("observedGravity")) {
            field.setFieldName(getString(R.string.obs_grav));
        } else if (keyToChange.equals("observedTemp")) {
            field.setFieldName(getString(R.string.obs_temp));
        } else if (keyToChange.equals("bottomGauge")) {
            double bottomGauge = Double.parseDouble(field.getNumValue() != null ?
                    field.getNumValue().toString() : "0.0");
            field = new DynamicField(getString(R.string.b_gauge),
                    DynamicFieldType.TEXT, formatInchToFeetString(bottomGauge));
        } else if (keyToChange.equals("bottomTemp")) {
            field.setFieldName(getString(R.string.b_temp));
        } else if (keyToChange.equals("bsnw")) {
            field.setFieldName(getString(R.string.bsw));
        } else if (keyToChange.equals("correctedGravity")) {
            field.setFieldName(getString(R.string.corr_grav));
        } else if (keyToChange.equals("sealOffNo")) {
            field.setFieldName(getString(R.string.seal_off));
        } else if (keyToChange.equals("sealOffTime")) {
            field.setFieldName(getString(R.string.time_off));
        } else if (keyToChange.equals("grossBarrels")) {
            field.setFieldName(getString(R.string.gross_obs_volume));
        } else if (keyToChange.equals("gsv")) {
            field.setFieldName(getString(R.string.gross_standar_volum));
        } else if (keyToChange.equals("netBarrels")) {
            field.setFieldName(getString(R.string.net_standar_volume));
        } else if (keyToChange.equals("sealOnNo")) {
            field.setFieldName(getString(R.string.seal_on));
        } else if (keyToChange.equals("sealOnTime")) {
            field.setFieldName(getString(R.string.time_on));
        } else if (keyToChange.equals("startMeter")) {
            field.setFieldName(getString(R.string.start_metter));
        } else if (keyToChange.equals("endMeter")) {
            field.setFieldName(getString(R.string.metter_end));
        } else if (keyToChange.equals("CF")) {
            // Uses the same label as the "meterFactor" key in pilotNonDynamicField.
            field.setFieldName(getString(R.string.metter_factor));
        }

        return field;

    }

    /**
     * Builds print fields that have no dynamic source value, and returns the original field for
     * unknown keys. The ticketPickUp keys need ticketPickUp to be non-null, "tankSize" needs tank,
     * and "splitLoad" needs dynamicLoad. ticketDropOff may be null.
     */
    private DynamicField pilotNonDynamicField(DynamicField field, String keyToChange, ArrayList<DynamicField> allFieldList, Tank tank) {
        if (keyToChange.equals("customerBOL")) {
            field = new DynamicField(getString(R.string.customer_bol),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getConfirmationNo() != null ? Utils.safeString(ticketPickUp.getConfirmationNo()) : "");
        } else if (keyToChange.equals("runTicket")) {
            field = new DynamicField(getString(R.string.run_ticket),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getTicketNumber() != null ? Utils.safeString(ticketPickUp.getTicketNumber()) : "");
        } else if (keyToChange.equals("replaceJobID")) {
            field = new DynamicField(getString(R.string.replaces_jobs_id),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("tankSize")) {
            // Produces "<capacity> BBLs (STRAPPED)" when a strap list exists. Otherwise it
            // produces "<capacity> BBLs (<barrelsPerInch> BBLs/Inch)", for example "... (1.67
            // BBLs/Inch)".
            field = new DynamicField(getString(R.string.tank_size),
                    DynamicFieldType.TEXT, tank.getCapacity() + " BBLs ("
                    + (tank.getTankStrapList() != null ? "STRAPPED" : (String.valueOf(tank.getBarrelsPerInch())) + " BBLs/Inch")
                    + ")");
        } else if (keyToChange.equals("h2s")) {
            field = new DynamicField(
                    getString(R.string.h2s),
                    DynamicFieldType.TEXT,
                    "");
        } else if (keyToChange.equals("observedBarrelsT")) {
            // The four barrel fields are always printed as the fixed text "0.00".
            field = new DynamicField(getString(R.string.obs_barrels),
                    DynamicFieldType.TEXT, "0.00");
        } else if (keyToChange.equals("standardBarrelsT")) {
            field = new DynamicField(getString(R.string.t_standard_barrels),
                    DynamicFieldType.TEXT, "0.00");
        } else if (keyToChange.equals("observedBarrelsB")) {
            field = new DynamicField(getString(R.string.b_observed_barrels),
                    DynamicFieldType.TEXT, "0.00");
        } else if (keyToChange.equals("standardBarrelsB")) {
            field = new DynamicField(getString(R.string.b_standard_barrels),
                    DynamicFieldType.TEXT, "0.00");
        } else if (keyToChange.equals("reject")) {
            // Inverted flag: an accepted ticket prints "N" and a rejected one prints "Y".
            field = new DynamicField(getString(R.string.reject),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getIsAccepted() ? "N" : "Y");
        } else if (keyToChange.equals("rejectReason")) {
            field = new DynamicField(getString(R.string.reject_reason),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getRejectReason() != null
                            ? Utils.safeString(ticketPickUp.getRejectReason().getDescription()) : "");
        } else if (keyToChange.equals("rejectNotes")) {
            field = new DynamicField(getString(R.string.reject_notes),
                    DynamicFieldType.TEXT,
                    Utils.safeString(ticketPickUp.getRejectReasonNotes()));
        } else if (keyToChange.equals("demurrage")) {
            // Any positive pickup wait time counts as demurrage.
            field = new DynamicField(getString(R.string.remurrage),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getWaitTimeMinutes() > 0 ? "YES" : "NO");
        } else if (keyToChange.equals("demurrageReason")) {
            field = new DynamicField(getString(R.string.demurrage_reason),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("demurrageNotes")) {
            field = new DynamicField(getString(R.string.demurrage_notes),
                    DynamicFieldType.TEXT,
                    Utils.safeString(ticketPickUp.getWaitTimeNotes()));
        } else if (keyToChange.equals("diverted")) {
            // Any positive re-routed mileage counts as diverted.
            field = new DynamicField(getString(R.string.diverted),
                    DynamicFieldType.TEXT,
                    ticketPickUp.getReRoutedMiles() > 0 ? "YES" : "NO");
        } else if (keyToChange.equals("divertedReason")) {
            field = new DynamicField(getString(R.string.diverted_reason),
                    DynamicFieldType.TEXT,
                    Utils.safeString(ticketPickUp.getReRoutedNotes()));
        } else if (keyToChange.equals("grindout")) {
            field = new DynamicField(getString(R.string.grindout),
                    DynamicFieldType.TEXT, "NO");
        } else if (keyToChange.equals("splitLoad")) {
            // Prints "YES" only when the load has two or more pickups. An empty list or a single
            // pickup prints "NO".
            field = new DynamicField(getString(R.string.split_load),
                    DynamicFieldType.TEXT, (Utils.isListEmpty(dynamicLoad.getPickUpList())
                    || dynamicLoad.getPickUpList().size() <= 1) ? "NO" : "YES");
        } else if (keyToChange.equals("splitDriver")) {
            String message = "";

            // The message stays "" unless both tickets exist. Then it is "YES" when their driver
            // IDs differ and "NO" otherwise.
            if (ticketDropOff != null && ticketPickUp != null) {
                if (ticketDropOff.getDriver().getId() != ticketPickUp.getDriver().getId()) {
                    message = "YES";
                } else {
                    message = "NO";
                }
            }

            field = new DynamicField(getString(R.string.split_driver),
                    DynamicFieldType.TEXT, message);
        } else if (keyToChange.equals("deliveryBol")) {
            field = new DynamicField(getString(R.string.delivery_bol),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("meterFactor")) {
            field = new DynamicField(getString(R.string.metter_factor),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("unloadDemurrage")) {
            // Prints "NO" when there is no drop-off ticket.
            field = new DynamicField(getString(R.string.unload_demurrage),
                    DynamicFieldType.TEXT, ticketDropOff != null && ticketDropOff.getWaitTimeMinutes() > 0 ? "YES" : "NO");
        } else if (keyToChange.equals("unloadDemurrageItem")) {
            field = new DynamicField(getString(R.string.unload_demurrage_item),
                    DynamicFieldType.TEXT, "");
        } else if (keyToChange.equals("unloadDemurrageReason")) {
            field = new DynamicField(getString(R.string.unload_demurrage_reason),
                    DynamicFieldType.TEXT,
                    ticketDropOff != null ? Utils.safeString(ticketDropOff.getWaitTimeNotes()) : "");
        } else if (keyToChange.equals("grossBarrels2")) {
            // Copies the number from the field tagged "grossBarrels" in allFieldList, or "" when
            // that field or its number is missing. "netBarrels2" does the same with "netBarrels".
            field = new DynamicField(getString(R.string.barrels),
                    DynamicFieldType.TEXT, getFieldByTag("grossBarrels", allFieldList) != null
                    && getFieldByTag("grossBarrels", allFieldList).getNumValue() != null
                    ? getFieldByTag("grossBarrels", allFieldList).getNumValue().toString()
                    : "");
        } else if (keyToChange.equals("netBarrels2")) {
            field = new DynamicField(getString(R.string.net_volume),
                    DynamicFieldType.TEXT, getFieldByTag("netBarrels", allFieldList) != null
                    && getFieldByTag("netBarrels", allFieldList).getNumValue() != null
                    ? getFieldByTag("netBarrels", allFieldList).getNumValue().toString()
                    : "");
        }
        return field;
    }
}
