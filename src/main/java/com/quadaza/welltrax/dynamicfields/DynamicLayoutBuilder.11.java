package com.quadaza.welltrax.dynamicfields;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import com.google.gson.Gson;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.dynamicfields.components.FeetInchQuarterComponent;
import com.quadaza.welltrax.dynamicfields.components.GrossBarrelsBblView;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.TimeTicker;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import com.williamww.silkysignature.views.SignaturePad;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.utils.DateTime;

public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {

    /**
     * A set of various effect methods that can be exicuted by {@code DynamicCauses}
     */
    protected static CauseEffectMethods methods;

    /**
     * The current {@code position} count being viewed in the {@code Schdeule}.
     */
    protected int ongoingScheduleEntryIndex = -1;

    /**
     * The current split indicator.
     */
    protected int currentSplitIndex = 0;

    /**
     * The total number of splits that are to be setup.
     */
    protected int totalNumberOfSplits = 1;

    /**
     * Whether the driver signature has already been used, in which case
     * no new driver signature media transaction is created.
     */
    protected boolean driverBitmapUsed = false;

    /**
     * A list of all {@code DynamicFields} that are a part of this view.
     */
    protected HashMap<Integer, View> fieldViews;

    /**
     * Views of the dependency fields, per dependency form id and form index.
     */
    HashMap<Integer, ArrayList<HashMap<Integer, View>>> dependencyFieldMap;

    /**
     * Stores the current status for a particular {@code DynamicCause}.
     */
    protected boolean currentCauseStatus;

    /**
     * View used as the time ticker when copying values from the load.
     */
    private View view;

    /**
     * For storing the site's signature.
     */
    protected String siteSignature;

    /**
     * For storing the site's ID.
     */
    protected int siteId;

    /**
     * This is a simple variable that defines whether this {@code DynamicLayoutBuilder} is for
     * a pickup or not.
     */
    protected boolean isPickUp;

    /**
     * Stores a reference to the current open {@link Load}.
     */
    protected Load load;

    /**
     * The <b>Signature Area</b> for the Witness.
     */
    protected SignaturePad witnessSignatureArea;

    /**
     * This will become false, if any of the splits have not been rejected, otherwise,
     * if all splits have been rejected, then this will still be true.
     */
    protected boolean isAllSplitsRejected = false;

    protected Type type;

    /**
     * Stores the current open {@code ScheduleLocation}
     */
    protected ScheduleLocation scheduleLocation;

    protected EditTextAdvanced odometerInput;

    FeetInchQuarterComponent topGauge;
    FeetInchQuarterComponent bottomGauge;

    protected ArrayList<DynamicTicket> tickets;

    protected DynamicTicket dynamicTicketObj;

    protected SearchableSpinner<Tank> tankSpinner;

    /**
     * These flags are per screen and per field type, not per field. Once any field of a type is
     * edited, copying from the load is skipped for every field of that type.
     */
    private boolean numericChanged = false;
    private boolean dateTimeChanged = false;
    private boolean timeTickerChanged = false;
    private boolean textChanged = false;
    private boolean radioButtonChanged = false;
    private boolean checkBoxChanged = false;

    EditTextAdvanced sealOnNo;

    /**
     * Updates the Gross Barrels field based on the edit text of any of the
     * gauge views.
     */
    private void updateGrossBarrels(DynamicField dynamicField, double currentInchesOfReading) {
        // Only fields tagged "topGauge" or "bottomGauge" update a barrel view, and only when a
        // tank spinner exists.
        String internalTagName = dynamicField.getInternalTagName();
        if(tankSpinner != null && internalTagName != null) {
            Tank tankObj = tankSpinner.getSelectedItem();
            if(internalTagName.equals("topGauge")) {
                updateGrossBarrelsByFeetInchChange(currentInchesOfReading, tankObj, "customTopGaugeGrossBarrel");
            }
            else if(internalTagName.equals("bottomGauge")) {
                updateGrossBarrelsByFeetInchChange(currentInchesOfReading, tankObj, "customBottomGaugeGrossBarrel");
            }
        }
    }

    /**
     * Updates the gross barrels if
     * the gauge reading is changed
     */
    private void updateGrossBarrelsByFeetInchChange(double currentInchesOfReading, Tank tankObj,String tagName){
        GrossBarrelsBblView grossBarrelsBblView= (GrossBarrelsBblView)getViewByTag(tagName);
        // A screen without the tagged barrel view is skipped.
        if (grossBarrelsBblView != null)
            grossBarrelsBblView.computeValue(currentInchesOfReading, tankObj);
    }

    /**
     * Used for setting the right sequence numbers
     */
    protected void updateOptionsSequenceNumber(DynamicTicket dynamicTicket){
        // Only active options of check box fields receive the ticket's sequence number. A ticket
        // with no values is left unchanged.
        ArrayList<DynamicField> dynamicValues = dynamicTicket.getDynamicValues();
        if (Utils.isListEmpty(dynamicValues)) {
            return;
        }
        for(DynamicField fieldObj : dynamicValues){
            if (fieldObj.getType() == DynamicFieldType.CHECK_BOX && !Utils.isListEmpty(fieldObj.getActiveOptions()))
            {
                for (DynamicOption option : fieldObj.getActiveOptions())
                {
                    option.setSequenceNumber(dynamicTicket.getSequenceNumber());
                }
            }
        }
    }

    /**
     * Update Gross barrels based the gauge in the current Tank
     */
    private void updateGrossBarrelsGaugeOnTank(Tank tankObj){
        // A missing gauge counts as 0 inches. Both barrel views are recomputed for the newly
        // chosen tank.
        double currentInchesOnTopGauge = 0;double currentInchesOnBottomGauge = 0;
        //Handle for Initial input of Top/Bottom Gauge
        if (topGauge != null) {
            currentInchesOnTopGauge = (topGauge.getCurrentValue());
        }

        if(bottomGauge != null)
        {
            currentInchesOnBottomGauge = bottomGauge.getCurrentValue();
        }
        updateGrossBarrelsByFeetInchChange(currentInchesOnTopGauge, tankObj, "customTopGaugeGrossBarrel");
        updateGrossBarrelsByFeetInchChange(currentInchesOnBottomGauge, tankObj, "customBottomGaugeGrossBarrel");
    }

    private View buildTimePickerView(final DynamicField dField, final int formId, final int index){
        TimeTicker timeTickerView = new TimeTicker(this);
        // The view is enabled exactly when getIsEnabledForLayoutTablet returns false.
        timeTickerView.setEnabled(!dField.getIsEnabledForLayoutTablet());

        // The default is applied only when a default exists and the current numeric value is
        // non-zero. The current value must therefore be non-null here.
        if (dField.getDefaultNumValue() != null && dField.getNumValue().intValue() != 0)
        {
            dField.setNumValue(dField.getDefaultNumValue());
            timeTickerView.setTimeWithMinutes(dField.getDefaultNumValue().intValue());
        }

        timeTickerView.addTextChangedListener(
                new TextWatcher()
                {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count)
                    {
                        dField.setStringValue(String.valueOf(s));
                        //Run the effects of the causes triggered by the new value
                        if(dField.getCauses() != null) {
                            for(DynamicCause cause: dField.getCauses()) {
                                // Initialization and completion causes never run on edits.
                                if (cause.getType() != DynamicCauseType.INITIALIZATION && cause.getType() != DynamicCauseType.COMPLETION)
                                {
                                    // The shared status is stored from isConditionMet before
                                    // isEffectTriggered sees the new text.
                                    currentCauseStatus = cause.isConditionMet();
                                    if(cause.isEffectTriggered(String.valueOf(s)))
                                    {
                                        //Effect has triggered
                                        if(!Utils.isListEmpty(cause.getEffects())) {
                                            for(DynamicEffect effect: cause.getEffects()) {
                                                methods.runLocalEffect(effect, formId, index);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Any edit marks time tickers as changed, so later load copies no longer
                        // overwrite them.
                        timeTickerChanged = true;
                    }
                    @Override
                    public void afterTextChanged(Editable s) {}
                }
        );

        return timeTickerView;
    }

    private View buildDateTimeView(final DynamicField dField, final View view, final int formId, final int index){
        CalendarAdvanced dateEditText =  new CalendarAdvanced(this,dField.getIncludeDate(),dField.getIncludeTime());
        dateEditText.setEnabled(!dField.getIsEnabledForLayoutTablet());
        dateEditText.setFormat(dField.getFormat());

        // If the flag is set and no date is stored, required fields start at the current time.
        // Seal times also write the picker's value back at once, so they hold a value even without
        // an edit.
        if (dField.getIsEnabledForLayoutTablet() && dField.getDateTime() == null) {
            if (dField.isRequired())
                dateEditText.setDateTime(new DateTime().setNow());

            if (dField.getInternalTagName() != null && (dField.getInternalTagName().equals("sealOffTime") || dField.getInternalTagName().equals("sealOnTime"))) {
                dField.setDateTime(dateEditText.getDateTimeCrude());
            }
        } else if (dField.getDateTime() != null) {
            dateEditText.setDateTime(dField.getDateTime());
        }

        dateEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (dField.getInternalTagName() != null && (dField.getInternalTagName().equals("sealOffTime") || dField.getInternalTagName().equals("sealOnTime"))) {
                    // Seal times are read through fieldViews and then move focus. Seal-off goes to
                    // the seal-on number and clicks it, and seal-on goes to the odometer, so both
                    // of those views must be set.
                    dField.setDateTime(((CalendarAdvanced) fieldViews.get(dField.getId())).getDateTimeCrude());
                    if (dField.getInternalTagName().equals("sealOffTime")) {
                        requestFocus(sealOnNo);
                        sealOnNo.performClick();
                    } else {
                        requestFocus(odometerInput);
                    }

                } else {
                    // Without an explicit view, the picker is looked up first in fieldViews and
                    // then in the dependency map by form id and form index.
                    if(view == null){
                        View currentFieldView = fieldViews.get(dField.getId()); if(currentFieldView != null) {
                            dField.setDateTime(((CalendarAdvanced) currentFieldView).getDateTime());
                        } else {
                            if (!Utils.isMapEmpty(dependencyFieldMap)) {
                                ArrayList<HashMap<Integer, View>> dependencyFields = dependencyFieldMap.get(formId);
                                if (!Utils.isListEmpty(dependencyFields)) {
                                    // The index must be within the form's list of dependency
                                    // views.
                                    HashMap<Integer, View> dependencyViews = dependencyFields.get(index);
                                    currentFieldView = dependencyViews.get(dField.getId());
                                    if (currentFieldView != null) {
                                        dField.setDateTime(((CalendarAdvanced) currentFieldView).getDateTime());
                                    }
                                }
                            }
                        }
                    }else{
                        dField.setDateTime(((CalendarAdvanced) view).getDateTime());
                    }
                }
                // The new value is shown in a toast only in alpha builds.
                if (Login.isAlpha) showToast("(alpha) - new datetime is " + dField.getDateTime());
                dateTimeChanged = true;
            }
        });
        return dateEditText;
    }

    /**
     * Copies the values of the matching field of the current {@code ScheduleLocation} into the
     * given field, unless that kind of value has already been changed on this screen.
     * The cases are the ordinals of the field's {@code DynamicFieldType}.
     */
    private void setDefaultDynamicValuesFromLoad(DynamicField field) {
        //value from load
        for (DynamicField loadDField : scheduleLocation.getDynamicFields()) {
            if (field.getId() == loadDField.getId()) {
                int itemPosition = 0;
                // This keeps the load's selection index. Zero and unset both give position 0.
                if (loadDField.getSelectionIndex() != 0)
                    itemPosition = loadDField.getSelectionIndex();

                // The cases are the declaration positions of DynamicFieldType constants, so
                // adding, removing or reordering constants in that enum changes which branch a
                // field type takes.
                switch (field.getType().ordinal()) {
                    case 13:
                        // This branch has no change flag, so the load's number always overwrites
                        // the field.
                        field.setNumValue(loadDField.getNumValue());
                        break;
                    case 5:
                        // The load's selection is copied only when the field has no string yet.
                        if (Utils.isStringEmpty(field.getStringValue())) {
                            field.setSelectionIndex(itemPosition);
                            field.setStringValue(loadDField.getStringValue());
                        }
                        break;
                    case 0:
                        // This takes the value shown in the on-screen picker, looked up by the
                        // shared field id, not the load's stored date.
                        if (!this.dateTimeChanged) {
                            View dateTimeView = fieldViews.get(loadDField.getId());
                            if (dateTimeView instanceof CalendarAdvanced) {
                                field.setDateTime(((CalendarAdvanced) dateTimeView).getDateTime());
                            }
                        }
                        break;
                    case 6:
                        if(!timeTickerChanged)
                        {
                            if (loadDField.getNumValue()!= null && loadDField.getNumValue().intValue() != 0){
                                field.setNumValue(loadDField.getNumValue());
                                // This casts the class field view, not a parameter of this method,
                                // so that field must hold the time ticker being filled.
                                TimeTicker timeTickerView = (TimeTicker) view;
                                timeTickerView.setTimeWithMinutes(loadDField.getNumValue().intValue());
                            }
                            // The string is written even when no minutes were set. A null load
                            // value becomes the text "null".
                            field.setStringValue(String.valueOf(loadDField.getNumValue()));
                        }
                        break;
                    case 1:
                        if (!numericChanged) field.setNumValue(loadDField.getNumValue());
                        break;
                    case 2:
                    case 10:
                        if(!textChanged) field.setStringValue(loadDField.getStringValue());
                        break;
                    case 3:
                        if(!radioButtonChanged) {
                            int radioIndex = itemPosition;
                            field.setSelectionIndex(radioIndex);
                            field.setStringValue(loadDField.getStringValue());
                            List<DynamicOption> fieldOptions = field.getActiveOptions();
                            for (DynamicOption option : fieldOptions) {
                                if (option.getOptionIndex() == radioIndex) {
                                    option.setSelected(true);
                                    break;
                                }
                            }
                            //set the default item zero selected;
                            fieldOptions.get(0).setSelected(true);
                        }
                        break;
                    case 4:
                        if(!checkBoxChanged) {
                            String value = "";
                            // Selected option names are joined with ", ". For example, "Oil" and
                            // "Water" selected gives "Oil, Water". Selection states are copied to
                            // the current options by option id.
                            for (DynamicOption op : loadDField.getActiveOptions()) {
                                if (op.isSelected()) {
                                    if (value.length() > 0) value += ", ";
                                    value += op.getOptionName();
                                }
                                //option value transfer
                                for (DynamicOption currentOp : field.getActiveOptions()) {
                                    if (currentOp.getOptionId() == op.getOptionId()) {
                                        currentOp.setSelected(op.isSelected());
                                    }
                                }
                            }
                            field.setStringValue(value);
                        }
                        break;
                    case 18:
                        ArrayList<ArrayList<DynamicField>> originalDependencyFieldList = loadDField.getInnerDynamicFieldList();
                        if(!Utils.isListEmpty(originalDependencyFieldList))
                        {
                            ArrayList<ArrayList<DynamicField>> currentInnerDependencyFieldList = field.getInnerDynamicFieldList();
                            if(Utils.isListEmpty(currentInnerDependencyFieldList))
                            {
                                // When the field has no inner groups, it takes the load's groups
                                // as they are.
                                field.setInnerDynamicFieldList(originalDependencyFieldList);
                                field.setShowDependencyFields(true);
                            }else
                            {
                                for(ArrayList<DynamicField> oriInnerDependencyFields : originalDependencyFieldList)
                                {
                                    //do the merge if field is found in existing list, otherwise adding a new field to the current list
                                    boolean needToMergeToCurrentField = false;
                                    for(DynamicField oriDependencyField : oriInnerDependencyFields)
                                    {
                                        // The flag is overwritten on every pass, so only the last
                                        // field of a group decides whether the whole group gets
                                        // appended. Fields before it that matched are still
                                        // merged.
                                        needToMergeToCurrentField = mergeDynamicField(oriDependencyField,currentInnerDependencyFieldList);
                                    }
                                    if(!needToMergeToCurrentField)
                                    {
                                        currentInnerDependencyFieldList.add(oriInnerDependencyFields);
                                    }
                                }
                                field.setInnerDynamicFieldList(currentInnerDependencyFieldList);
                                field.setShowDependencyFields(true);
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Only the first load field with the same id is used.
                break;
            }
        }
    }

    private boolean mergeDynamicField(DynamicField oriDependencyField, ArrayList<ArrayList<DynamicField>> currentInnerDependencyFieldList)
    {
        for(ArrayList<DynamicField> currentInnerDependencyFields : currentInnerDependencyFieldList)
        {
            for(DynamicField currentDependencyField : currentInnerDependencyFields)
            {
                if(oriDependencyField.getId() == currentDependencyField.getId())
                {
                    // The load's values are copied only while the current field still holds its
                    // default string and the load's string differs. Both string values must be
                    // non-null here, since equals is called on them.
                    if(currentDependencyField.getStringValue().equals(currentDependencyField.getDefaultStringValue())  && !oriDependencyField.getStringValue().equals(currentDependencyField.getStringValue()))
                    {
                        currentDependencyField.setStringValue(oriDependencyField.getStringValue());
                        currentDependencyField.setNumValue(oriDependencyField.getNumValue());
                        currentDependencyField.setSelectionIndex(oriDependencyField.getSelectionIndex());
                    }
                    // A matching id counts as merged even when no value is copied. The group is
                    // then not appended.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Pickups allow up to 5 splits and drop-offs up to 2. For example, a drop-off with 3 splits
     * returns false.
     */
    private boolean validateSplitCount(){
        if (isPickUp && totalNumberOfSplits >= 6)
            return false;
        else return isPickUp || totalNumberOfSplits < 3;
    }

    /** For storing all images that the are temporary captured by the {@code Camera}. */
    public static ArrayList<String> imageListNew;

    public static ArrayList<String> imageListReceiptOnly;


    /**
     * Used to perform all transactional modifications.
     */
    DatabaseModifyDAO databaseModify;

    /**
     * When saving an image, we just need to create a {@code Transaction} that will store
     * the name of the image url in the SQLite database.
     */
    protected void saveNewImages() {
        //If driverBitmapUsed = true, driver already submit the form in this session (when split screen or survey submission occur)
        //If driverBitmapUsed = false, driver have not submit the form for this session
        if(imageListNew == null){
            // The static lists are created on first save, so a save with no captured images still
            // works.
            imageListNew = new ArrayList<>();
        }
        if(imageListReceiptOnly == null){
            imageListReceiptOnly = new ArrayList<>();
        }
        //save other images
        int i=0;
        while ( i < imageListNew.size()){
            String url = imageListNew.get(i);
            // The pre-increment makes label indexes start at 1. If the type prints as
            // PICKUP_MEDIA, the second image is labelled "PICKUP MEDIA OTHER 2".
            createMediaTransaction(url, DocumentType.OTHER, ++i);
        }
        //save receipt only image
        int j=0;
        while ( j < imageListReceiptOnly.size()){
            String urlReceipt = imageListReceiptOnly.get(j);
            createMediaTransaction(urlReceipt, DocumentType.RECEIPT, ++j);
        }
        //Driver Bitmap saved has not been used
        if(!driverBitmapUsed) {
            // This uses the generated driver signature name with ".png" replaced by ".jpg".
            String driverBitmapStorageUri = Utils.generateDriverSignatureFileName().replace(".png", ".jpg");
            //media database part
            createMediaTransaction(driverBitmapStorageUri, DocumentType.driverSignature);
        }

        //if a witness signature exists
        if(witnessSignatureArea != null&&!witnessSignatureArea.isEmpty()){
            // The parts are joined with no separators: site id, site signature, then bill of
            // lading number. The load must be set.
            String witnessBitmapStorageUri = Welltrax.SIG_IMG_PATH + "Witness" + siteId + siteSignature +
                    load.getBillOfLadingNumber() + ".jpg";
            //media database part
            createMediaTransaction(witnessBitmapStorageUri, DocumentType.witnessSignature);
        }

        // The lists are static, so they are cleared after saving to keep the next save on any
        // screen from storing the same images again.
        imageListNew.clear();

        imageListReceiptOnly.clear();
    }

    private void createMediaTransaction(String url, DocumentType documentType, int index) {
        Transaction transactionObj = buildMediaTransaction(url, documentType, index);
        saveMediaTransaction(documentType, transactionObj);
    }

    private void createMediaTransaction(String url, DocumentType documentType) {
        Transaction transactionObj = buildMediaTransaction(url, documentType, 1);
        saveMediaTransaction(documentType, transactionObj);
    }

    private Transaction buildMediaTransaction(String url, DocumentType documentType, int index) {
        // The DAO is created on first use and reused for every later media transaction.
        if(databaseModify == null)
        {
            databaseModify = new DatabaseModifyDAO();
        }
        Transaction transaction = new Transaction();
        MediaFile mediaFile = new MediaFile();
        // The media file takes the schedule entry index, which is -1 until an entry is set.
        mediaFile.setIndex(ongoingScheduleEntryIndex);
        mediaFile.setDocumentType(documentType);
        mediaFile.setUrlList(new ArrayList<>());
        mediaFile.getUrlList().add(url);

        TransactionType transactionType = isPickUp ? TransactionType.PICKUP_MEDIA : TransactionType.DROPOFF_MEDIA;
        // Image labels use the transaction type with underscores turned into spaces, then the
        // document type and its 1-based index.
        if (documentType == DocumentType.RECEIPT || documentType == DocumentType.OTHER){
            mediaFile.setMediaFileLabelName(transactionType.toString().replace("_"," ")+" "+documentType.toString()+" "+index);
        }
        else if (documentType == DocumentType.driverSignature){
            mediaFile.setMediaFileLabelName("DRIVER SIGNATURE");
        }
        else if (documentType == DocumentType.witnessSignature){
            mediaFile.setMediaFileLabelName(transactionType.toString().replace("_"," ") + " WITNESS SIGNATURE");
        }

        Gson gson = new Gson();
        transaction.setData(gson.toJson(mediaFile));

        return transaction;
    }

    private void saveMediaTransaction(DocumentType documentType, Transaction transaction) {
        // The ticket's arrival time is used only when it exists. Otherwise the transaction keeps
        // whatever time it already has.
        if (dynamicTicketObj != null && dynamicTicketObj.getArrivalDateTime() != null)
        {
            transaction.setTransactionDateTime(dynamicTicketObj.getArrivalDateTime());
        }

        // Driver signatures always use DRIVER_SIGNATURE, whether the screen is a pickup or not.
        TransactionType transactionType = TransactionType.DRIVER_SIGNATURE;
        if(documentType != DocumentType.driverSignature)
        {
            transactionType = isPickUp ? TransactionType.PICKUP_MEDIA : TransactionType.DROPOFF_MEDIA;
        }

        transaction.setTransactionType(transactionType);
        transaction.setServerUrl(VolleyComnAPI.MEDIA_TRANSACTION_ENDPOINT);
        transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
        // The load must be set, because its id keys the stored media transaction.
        databaseModify.databaseInsertion(transaction, load.getId(),
                TransactionTableType.MEDIA, TransactionTableType.TRANSACTION,
                transactionType, 0);
    }

    /**
     * <p>
     *     This method is used to determine if any of the splits that were entered were rejected.
     * </p>
     * <p>
     *     The {@code isAllSplitsRejected} is a global value that this method will set.
     * </p>
     */
    protected boolean areAllSplitsRejected (boolean checkAllSplits) {
        // An empty ticket list leaves this true. With checkAllSplits false, the split at
        // currentSplitIndex is ignored. For example, tickets [accepted, rejected] with current
        // split 0 gives true.
        isAllSplitsRejected = true;
        int iterator = 0;
        for(DynamicTicket dynamicTicket : tickets){
            if(tickets.size() > 0){
                if(dynamicTicket.getIsAccepted()){
                    if(checkAllSplits || !(iterator == currentSplitIndex)){ //Check for all split or just current view
                        isAllSplitsRejected = false;
                    }
                }
            }
            iterator++;
        }
        return isAllSplitsRejected;
    }
}
