package com.quadaza.welltrax.dynamicfields;
import android.os.Build;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.telematics.model.DriverShipmentLog;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.dynamicfields.validators.DynamicLayoutValidator;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.TimeSelector;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.ExpandedCodeTypes;
import quadaza.com.globalutilities.crm.model.TelematicsELDType;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.utils.DateTime;

public abstract class DynamicLayoutBuilder extends CommonActivity  implements CommonActivity.OnScheduleChangedListener {
    /* Interface and Interface objects */
    protected static CauseEffectMethods methods;
    FeetInchQuarterComponent bottomHeight;
    EditTextAdvanced grossBarrelsTxtInput;
    /* Collection objects */
    protected ArrayList<DynamicField> dynamicFields;
    protected ArrayList<DynamicTicket> tickets;
    protected ArrayList<CodeTypes> productTypesList;
    protected HashMap<Integer, View> fieldViews;
    protected ArrayList<CodeTypes> rejectReasonList = null;
    /* Common Objects */
    protected DynamicTicket dynamicTicketObj;
    protected ScheduleEntry scheduleEntry;
    protected ScheduleLocation scheduleLocation;
    protected Load load;
    protected Driver driver;
    protected Company company;
    protected Gson gson;
    /* View Objects */
    protected SearchableSpinner<Tank> tankSpinner;
    protected SearchableSpinner productTypeSpinner;
    protected SearchableSpinner rejectReasonSpinner;
    protected SearchableSpinner acceptRejectSpinner;
    protected TimeSelector departureTimeSelector;
    protected CustomTimeTicker waitTimeTicker;
    protected Commodity commodityLoad = null;
    protected int currentSplitIndex = 0;
    protected boolean isReject = false;
    protected boolean isPickUp;
    protected DynamicCause validate;
    /* Other Objects */
    protected EditTextAdvanced odometerInput;
    protected boolean isReceiptImageRequired = false;
    public static boolean isWaitTimeCleared = false;
    public static ArrayList<String> imageListReceiptOnly;
    protected LoadTimeViewModel loadTimeViewModel;
    DynamicLayoutValidator dynamicLayoutValidator;
    private String errorString;
    private boolean isComputeNetBarrels = false;
    private boolean splitArrowClicked = false;
    private boolean isRepaintingByValidation = false;
    /* Method implementations */


    private void onLayoutSuccess(ArrayList<DynamicField> mInitLayout) {
        if (dynamicTicketObj != null && !Utils.isListEmpty(dynamicTicketObj.getDynamicValues())) {
            List<DynamicField> dynamicFieldList = new ArrayList<>();
            ArrayList<DynamicField> ticketDynamicFields = dynamicTicketObj.getDynamicValues();
            for (DynamicField df : mInitLayout) {
                int pos = getFieldPosById(df.getId(), ticketDynamicFields);
                if (pos != -1) {
                    DynamicField td = ticketDynamicFields.get(pos);
                    df.setNumValue(td.getNumValue());
                    df.setDefaultNumValue(td.getDefaultNumValue());
                    df.setStringValue(td.getStringValue());
                    df.setDefaultStringValue(td.getDefaultStringValue());
                    df.setSelectionIndex(td.getSelectionIndex());
                    df.setDateTime(td.getDateTime());
                }
                dynamicFieldList.add(df);
            }
            if (!Utils.isListEmpty(dynamicFieldList)) {
                // The ticket gets this same list instance, so later edits to dynamicFields are
                // also the ticket's values.
                dynamicFields = new ArrayList<>(dynamicFieldList);
                dynamicTicketObj.setDynamicValues(dynamicFields);
            }
        } else {
            dynamicFields = mInitLayout;
        }
        // Must run before generateLayout so every split already has its own field copies when the
        // views are built.
        updateAllTicketFields();
        generateLayout();
        populateCorrectionFactor();
    }

    /**
     * When we get the layout we update all the tickets fields with the new layout
     * we cant just assign them as they are unrelated objects or else all ticket fields would be the same one object
     * we itterate through each field and clone them then set them on the dynamic ticket.
     */
    private void updateAllTicketFields() {
        // Tickets that already hold values are left alone. Only empty ones get clones of the
        // current layout.
        if (!Utils.isListEmpty(tickets) && !Utils.isListEmpty(dynamicFields)) {
            for (DynamicTicket ticket : tickets) {
                // only tickets without fields get them
                if (Utils.isListEmpty(ticket.getDynamicValues())) {
                    ArrayList<DynamicField> ticketFields = new ArrayList<>();
                    for (DynamicField field : dynamicFields) {
                        // clone field add to list to add
                        DynamicField ticketField = field.clone();
                        // Only active options are cloned, so a split's copy never carries the
                        // inactive ones.
                        if (!Utils.isListEmpty(field.getActiveOptions())) {
                            ArrayList<DynamicOption> options = new ArrayList<>();
                            for (DynamicOption option : field.getActiveOptions()) {
                                options.add(option.clone());
                            }
                            ticketField.setOptions(options);
                        }
                        ticketFields.add(ticketField);
                    }
                    ticket.setDynamicValues(ticketFields);
                }
            }
        }
    }

    // building of the spinner for Product Types
    private void populateProductTypes() {
        String productTypesListJson = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.PRODUCT_TYPE);
        productTypesList = new ArrayList<>();
        // An empty stored value means no list is cached. Only the two placeholder entries are then
        // shown.
        if (!"".equals(productTypesListJson)) {
            Type type = new TypeToken<List<CodeTypes>>() {
            }.getType();
            ArrayList<CodeTypes> productTypesCodeList = gson.fromJson(productTypesListJson, type);
            if (productTypesCodeList != null) {
                for (CodeTypes prod : productTypesCodeList) {
                    if (prod.getCommodityList() != null) {
                        // Only product types whose commodity list contains the load's commodity
                        // are offered.
                        if (prod.getCommodityList().contains(load.getCommodityId())) {
                            productTypesList.add(prod);
                        }
                    }
                }
            }
        }

        // Two placeholder entries always lead the list, with ids -1 and -2. Real items start at
        // position 2.
        productTypesList.add(0, new CodeTypes(-1, "CLICK TO REFRESH PRODUCT TYPE LIST"));
        productTypesList.add(1, new CodeTypes(-2, "- Select Product Type -"));

        // The index is counted over the list including the placeholders, so it is already the
        // spinner position. It is used only when a match was found.
        int index = 0;
        boolean isProductTypePresentInList = false;
        if (scheduleLocation.getProductType() != null) {
            for (CodeTypes productType : productTypesList) {
                if (productType.getId() == scheduleLocation.getProductType().getId()) {
                    isProductTypePresentInList = true;
                    break;
                }
                index++;
            }
        }

        productTypeSpinner.setTitle(getString(R.string.select_an_item_param, getString(R.string.productType)));
        productTypeSpinner.setItems(productTypesList);
        // Size 3 means exactly one real product type (2 placeholders + 1), so it is selected
        // automatically.
        if (productTypesList.size() == 3) {
            productTypeSpinner.setSelection(2);
        } else {
            if (isProductTypePresentInList) {
                productTypeSpinner.setSelection(index);
            } else {
                // With no match, the "- Select Product Type -" placeholder is shown.
                productTypeSpinner.setSelection(1);
            }
        }
    }

    // Reject Reasons List
    private void populateRejectReasons() {
        String rejectReasonsListJson = SharedPref.getString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.REJECT_REASON_LIST);
        Gson gson = new Gson();
        ArrayList<ExpandedCodeTypes> rejectReasonCodeList = gson.fromJson(rejectReasonsListJson, new TypeToken<List<ExpandedCodeTypes>>() {
        }.getType());
        rejectReasonList = new ArrayList<>();
        if (rejectReasonCodeList != null) {
            // Only the first group's code list from the cached response is used.
            rejectReasonList = rejectReasonCodeList.get(0).getCodeTypesList();
        }
        // Placeholder ids are -1 and 0 here. Position 1 is the default "- Select" entry chosen
        // after a refresh.
        rejectReasonList.add(0, new CodeTypes(-1, "CLICK TO REFRESH REJECT REASON LIST"));
        rejectReasonList.add(1, new CodeTypes(0, "- Select Reject Reason -"));
        rejectReasonSpinner.setTitle(getString(R.string.select_an_item_param, getString(R.string.reject_reason)));
        rejectReasonSpinner.setItems(rejectReasonList);
    }

    //retrieveRejectReasons
    private void retrieveRejectReasons() {
        showProgressDialog(this, getString(R.string.updating_reject_reason_list));
        //  rejectReasons Get Call
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.REJECT_REASON_CODE_LIST, VolleyComnAPI.TYPE_EXPANDED_CODE_TYPES_LIST,
                (Response.Listener<ArrayList>) response -> {
                    dismissProgressDialog(this, false);
                    // The response is cached first because populateRejectReasons reads the list
                    // back from shared preferences.
                    SharedPref.putString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.REJECT_REASON_LIST, gson.toJson(response));
                    populateRejectReasons();
                    Utils.toastHandler(R.string.reject_reasons_update, this);
                    rejectReasonSpinner.setSelection(1);//defaultItem
                }, e -> {
                    dismissProgressDialog(this, false);
                    Utils.toastHandler(R.string.unable_tofetch_reject_reasons_list_message, this);
                    rejectReasonSpinner.setSelection(1);//defaultItem
                });
    }
    //manually retrieve Product Type List
    private void retrieveProductTypesList() {
        showProgressDialog(this, getString(R.string.updating_product_types_list));
        //  product types Get Call
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.PRODUCT_TYPE_LIST + "0", VolleyComnAPI.TYPE_CODE_TYPES_LIST,
                (Response.Listener<ArrayList>) response -> {
                    dismissProgressDialog(this, false);
                    // Cached before populateProductTypes, which rebuilds the spinner from the
                    // stored JSON.
                    SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.PRODUCT_TYPE, gson.toJson(response));
                    populateProductTypes();
                    Utils.toastHandler(R.string.product_type_updated, this);
                }, e -> {
                    dismissProgressDialog(this, false);
                    Utils.toastHandler(R.string.unable_to_fetch_product_type_list, this);
                });
    }

    //departure is only allowed once the required receipt pictures are taken
    protected boolean departureValidate() {
        // A local string, so the errorString field used by validate() is not touched.
        String errorString = "";
        if (isReceiptImageRequired) {
            if (imageListReceiptOnly == null || imageListReceiptOnly.size() == 0) {
                errorString = Utils.addLineToString(errorString, "Site requires Receipt Picture(s). Please click Picture/Video and take Receipt Picture(s)");
            }
        }

        if (!Utils.isStringEmpty(errorString)) {
            new WelltraxCustomAlert.Builder(this)
                    .setTitle("Error(s) found")
                    .setMessage(errorString)
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> dialog.dismiss()
                            , "Ok").build().show();
        }
        // True only when no error lines were added.
        return errorString.length() == 0;
    }

    protected ArrayList<DriverShipmentLog> buildShipmentLogList() {
        ArrayList<DriverShipmentLog> logs = new ArrayList<>();
        // get the current ELD device that we are connected to.
        String eld = TelematicsELDType.NONE.name();
        // An unknown or null currentELD makes valueOf throw, and the log then records NONE.
        try {
            eld = TelematicsELDType.valueOf(currentELD).name();
        } catch (Exception ignored) {
        }
        // create initial log based on the schedule entry
        DriverShipmentLog log;

        // The first log is never the pick-up log. A pick-up log is added only when the drivers
        // differ.
        log = createShipmentLog(false, TelematicsELDType.valueOf(eld));
        logs.add(log);
        // a second log is needed when pick up and drop off drivers differ
        ArrayList<DynamicTicket> dropOffs = scheduleEntry.getDynamicLoad().getDropOffList();
        ArrayList<DynamicTicket> pickUps = scheduleEntry.getDynamicLoad().getPickUpList();
        // Only the first ticket of each list is compared, and both lists must be non-empty.
        if (!Utils.isListEmpty(dropOffs) && !Utils.isListEmpty(pickUps) && pickUps.get(0).getDriver().getId() != dropOffs.get(0).getDriver().getId()) {
            // create the pick up log
            log = createShipmentLog(true, TelematicsELDType.valueOf(eld));
            logs.add(log);
        }
        return logs;
    }

    private DriverShipmentLog createShipmentLog(boolean isPickUp, TelematicsELDType currentELD) {
        // create initial log based on the schedule entry
        DriverShipmentLog log = new DriverShipmentLog(scheduleEntry, isPickUp, company.getName());
        // add the truck and trailer
        if (driver != null && driver.getShift() != null && driver.getShift().getTruck() != null) {
            TruckTrailer truck = driver.getShift().getTruck();
            log.setTruckId(truck.getId());
            log.setTrailerId(driver.getShift().getTrailer().getId());
            // An empty ELD device id leaves the log's device number unset.
            if (!Utils.isStringEmpty(truck.getEldDeviceId())) {
                log.setDeviceNumber(truck.getEldDeviceId());
            }
        }
        // save device connected
        log.setEldType(currentELD);
        //returning the log
        return log;
    }

    /**
     * Loads each split into the screen in turn because validate() reads the views and
     * dynamicFields of the displayed split. Returns false at the first failing split, which stays
     * displayed with currentSplitIndex pointing at it.
     */
    protected boolean validateAllSplits(boolean isDeparture) {
        splitArrowClicked = true;
        isRepaintingByValidation = true;
        boolean isValid = true;
        // With no splits yet, the current screen becomes the only ticket. Otherwise
        // updateScheduleEntry runs first so the displayed split's edits are saved before the loop
        // switches splits.
        if (tickets.size() == 0) {
            tickets.add(buildDynamicTicket());
        } else {
            updateScheduleEntry();
        }
        for (int i = 0; i < tickets.size(); i++) {
            currentSplitIndex = i;
            dynamicTicketObj = tickets.get(i);
            populateAndShowTicket();
            showHideSplitArrows();
            if (isDeparture && checkSplitWarnings()) {
                // The split number is shown 1-based (index 0 is reported as split 1).
                showWarningToast(getString(R.string.split_warning_message, currentSplitIndex + 1));
                return false;
            }
            if (!validate()) {
                showWarningToast(getString(R.string.split_warning_message, currentSplitIndex + 1));
                isValid = false;
                break;
            }
        }
                                 /*Calculating Ifgrossbarrels less than minpickup*/
        if (isDeparture) {
            if (isValid) {
                if (commodityLoad.getIsCrude()) {
                    if (!checkIfGrossBarrelsLessThanMinPickUp()) {
                        isValid = false;
                    }
                }
            }
        }

        splitArrowClicked = false;
        isRepaintingByValidation = false;
        return isValid;
    }

    // shows the toast only while the activity is still alive
    private void showWarningToast(String errorMessage) {
        // isDestroyed() exists only from API 17 on. Older devices fall back to isFinishing().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                showTopCenterToast(errorMessage);
            }
        } else {
            if (!isFinishing()) {
                showTopCenterToast(errorMessage);
            }
        }
    }

    /**
     * Returns null when both seal fields are absent or the times pass the validator. Otherwise it
     * returns the validator's message.
     */
    private String validateSealTime() {
        DynamicField onTime = getFieldByTag("sealOnTime");
        DynamicField offTime = getFieldByTag("sealOffTime");

        if (onTime != null && offTime != null) {
            DateTime sealOn = onTime.getDateTime();
            DateTime sealOff = offTime.getDateTime();
            DateTime departure = departureTimeSelector.getDateTime();
            // Arrival comes from the view model in milliseconds, while departure comes from the
            // selector on screen.
            DateTime arrival = new DateTime(loadTimeViewModel.getArrivalsTimeInMils().getValue());
            if (!dynamicLayoutValidator.validateSealTime(sealOn, sealOff, arrival, departure)) {
                return dynamicLayoutValidator.getErrorMessages();
            }
        }
        return null;
    }

    protected boolean validate() {
        errorString = "";
        // The reject reason is checked only when the accept/reject spinner exists and the load is
        // rejected.
        if (acceptRejectSpinner != null) {
            if (isReject) {
                // validate reject spinner
                this.errorString = rejectReasonSpinner.validate(CodeTypes.class, false);
            }
        }
        if (isReject && isPickUp && company != null && company.getRequirePhotoOnReject()) {
            if (Utils.isListEmpty(imageListReceiptOnly)) {
                errorString = Utils.addLineToString(errorString, getString(R.string.image_is_required));
            }
        }
        // Runs before grossBarrelsTxtInput's added values are reset below, because
        // validateAcceptedPickup sets them for its numeric check.
        validateCrude();
        if (!Utils.isListEmpty(dynamicFields) && !isReject) { // not rejected.
            for (DynamicField field : dynamicFields) {
                // fields tagged CF are not validated
                if (field.getInternalTagName() != null && field.getInternalTagName().equals("CF")) {
                    continue;
                }
                View view = fieldViews.get(field.getId());
                String error = validateField(field, view);
                errorString = error;
            }
        }
        if (grossBarrelsTxtInput != null) {
            // Cleared so the added total from validateAcceptedPickup does not carry into later
            // checks of this input.
            grossBarrelsTxtInput.setAddedValues(0);
        }
        if (validate != null && validate.getEffects() != null) {
            for (DynamicEffect effect : validate.getEffects()) {
                // Local effects of the validate cause run with -1 for both index arguments.
                methods.runLocalEffect(effect, -1, -1);
            }
        }

        // "00:00:00" means no wait time was recorded. Any other value requires wait time notes
        // unless the wait time was cleared.
        if (!waitTimeTicker.getText().toString().equals("00:00:00")) {
            if (!isWaitTimeCleared) {
                if (dynamicTicketObj == null
                        || dynamicTicketObj.getWaitTimeNotes() == null
                        || dynamicTicketObj.getWaitTimeNotes().length() == 0) {
                    errorString = Utils.addLineToString(errorString, "Notes and Additional Charges > Wait Time Notes : Required field");
                }
            }
        }
        // Rerouted miles above 0 require rerouted mile notes.
        if (notesReroutedMilesTxtInput != null && notesReroutedMilesTxtInput.getInt() > 0) {
            if (Utils.isStringEmpty(notesReRoutedMilesNotesTxtInput.getString())) {
                errorString = Utils.addLineToString(errorString, "Notes and Additional Charges > ReRouted Mile Notes : Required field");
            }
        }
        if (!Utils.isStringEmpty(errorString)) {
            new WelltraxCustomAlert.Builder(DynamicLayoutBuilder.this)
                    .setTitle("Error(s) found")
                    .setMessage(errorString)
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> {
                        dialog.dismiss();
                    }
                            , "Ok").build().show();
        }
        return errorString.length() == 0;
    }

    private EditTextAdvanced notesReroutedMilesTxtInput;
    private EditTextAdvanced notesReRoutedMilesNotesTxtInput;

    /**
     * Non-crude loads add no errors here. Accepted pick-ups, drop-offs and rejected pick-ups each
     * get their own checks.
     */
    private void validateCrude() {
        if (commodityLoad.getIsCrude()) {
            if (isPickUp && !isReject) {
                validateAcceptedPickup();
            } else if (!isPickUp) {
                this.errorString = Utils.addLineToString(errorString, validateStartAndEndCrudeDropOff());
            } else if (isPickUp && isReject) {
                // tank with product type for rejected
                this.errorString = Utils.addLineToString(errorString, tankSpinner.validate(Tank.class, false));
                if (productTypeSpinner != null) {
                    this.errorString = Utils.addLineToString(errorString, productTypeSpinner.validate(CodeTypes.class, false));
                }
                if (odometerInput != null) {
                    this.errorString = Utils.addLineToString(errorString, validateOdometer());
                }
                // A rejected crude pick-up always needs reject reason notes, even when the
                // spinners pass.
                if (dynamicTicketObj.getRejectReasonNotes() == null || dynamicTicketObj.getRejectReasonNotes().length() == 0) {
                    this.errorString = Utils.addLineToString(errorString, "Notes and Additional Charges > Reject Reason Notes : Required field");
                }
            }
        }
    }

    private void validateAcceptedPickup() {
        // selected tank, if any
        Tank tank = null;
        if (tankSpinner != null) {
            tank = tankSpinner.getSelectedItem();
        }

        // A null company name always runs the checks. The name is compared uppercased with
        // whitespace removed, and the product type description is compared trimmed and
        // case-insensitive.
        if (company.getName() == null || Utils.removeWhiteSpace(company.getName().toUpperCase()).indexOf("ACEGATHERING") < 0 || !((CodeTypes) productTypeSpinner.getSelectedItem()).getDescription().trim().equalsIgnoreCase("Tank Bottoms")) {
            // skipped only for Tank Bottoms loads of the matching company
            if (tank != null) {
                validateGaugeType(tank);
            }
            // required Gross Barrels
            if (grossBarrelsTxtInput.getDouble() == 0) {
                this.errorString = Utils.addLineToString(errorString, "Gross Barrels: Must be Greater than 0 For Accepted Load");
            } else if (isComputeNetBarrels) {
                computeNetBarrels();
                // The net value is read from the netBarrels field after computeNetBarrels, so that
                // field must be in the layout whenever isComputeNetBarrels is set.
                if (getFieldByTag("netBarrels").getNumValue() == null || getFieldByTag("netBarrels").getNumValue() <= 0.0) {
                    errorString = Utils.addLineToString(errorString, "Net Barrels: Must be Greater than 0 For Accepted Load");
                }
            }
            // max gross barrels is the trailer capacity, or 999 without one
            TruckTrailer trailer = driver.getShift().getTrailer();
            if (trailer != null && trailer.getBarrelCapacity() > 0) {
                grossBarrelsTxtInput.setMaxValue(trailer.getBarrelCapacity());
            } else {
                grossBarrelsTxtInput.setMaxValue(999);
            }

            // The numeric check is made with the total from getTotalGrossBarrels added to this
            // input, against the max set above.
            grossBarrelsTxtInput.setAddedValues(getTotalGrossBarrels());
            this.errorString = Utils.addLineToString(errorString, grossBarrelsTxtInput.validateNumeric());

            // bottom height must be less than 8 ft 4 in
            if (bottomHeight != null  && bottomHeight.getCurrentValue() >99.0) {
                // larger than or equal to 8 ft 4 in or 100 inches
                this.errorString = Utils.addLineToString(errorString, "Bottom Height: Cannot be 8 ft 4 in or higher");
            }

            // Seal times are only checked for loads that compute net barrels.
            if (isComputeNetBarrels) {
                String errorMessage = validateSealTime();
                if (errorMessage != null) {
                    this.errorString = Utils.addLineToString(errorString, errorMessage);
                }
            }
        }
    }
}
