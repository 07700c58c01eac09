package com.quadaza.welltrax.dynamicfields;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.components.EditTextAdvancedComponent;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicFormatType;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public abstract class DynamicLayoutBuilder extends CommonActivity
        implements CommonActivity.OnScheduleChangedListener {

    protected LoadTimeViewModel loadTimeViewModel;

    protected Button pictureVideoBtn;

    /**
     * 5 * 60 * 1000 = 300000 ms. A stored fix must be at most this old relative to the transaction
     * time.
     */
    public static int pingTimeLeeway = 5 * 60 * 1000;//5 min

    protected boolean hasTanks = false;
    protected DynamicCause validate;
    protected Button splitLoadBtn;
    protected Button notesAndAdditionalChargesBtn;
    protected LinearLayout dynamicLayout;
    protected HashMap<Integer, View> fieldViews;
    protected SearchableSpinner rejectReasonSpinner;
    protected int currentSplitIndex = 0;
    protected int totalNumberOfSplits = 1;
    protected boolean isCompleted = false;
    protected boolean isReject = false;
    private boolean isComputeNetBarrels = false;
    private boolean needGrossBarrelsCalculation = false;
    protected ArrayList<DynamicTicket> tickets;
    protected ArrayList<DynamicField> dynamicFields;
    protected DynamicTicket dynamicTicketObj;
    protected Commodity commodityLoad = null;
    protected boolean isPickUp;
    protected PickUp pickUp;
    protected DropOff dropOff;
    protected ScheduleLocation scheduleLocation;
    protected ArrayList<CodeTypes> rejectReasonList = null;
    protected SearchableSpinner acceptRejectSpinner;

    boolean inCreation = true;//true while the layout is being generated
    private TextView bbls;

    private LinearLayout horizontalLine;
    private LinearLayout verticalLine;
    private View view;
    private EditTextAdvanced loadedMilesTxtInput;
    private int labelWidth;
    private boolean layoutIsGenerated;
    private float pixelToDP;
    private ArrayList<LinearLayout> layoutHolder;

    private Button odometerResetBtn;
    protected EditTextAdvanced odometerInput;
    SearchableSpinner gaugeTypeSpinner;

    private HashMap<Integer, DynamicEffect> effectedDynamicfields = new HashMap<>();

    /**
     * Picks the ticket geocode in this order: a recent stored fix, then the schedule location
     * contact, then the pickup or drop-off contact, then its entry point. Otherwise it returns
     * 0,0.
     */
    private GeoCode findBestGeoCode() {
        // first check if the last known geocode is no older than pingTimeLeeway
        GeoLocation lastLocationStored = locationRepository.getLastKnowGeoLocation();

        long tempPickUpTimeInmillisec;
        try {
            // Any failure reading the arrival time, including an absent value, falls back to 0,
            // which means "use now".
            tempPickUpTimeInmillisec = (long) loadTimeViewModel.getArrivalsTimeInMils().getValue();
        } catch (Exception e) {
            e.printStackTrace();
            tempPickUpTimeInmillisec = 0;
        }

        long trxDateTimeInMilliseconds = (tempPickUpTimeInmillisec == 0) ? new Date().getTime() : tempPickUpTimeInmillisec;

        try {
            // A fix with latitude or longitude exactly 0 is rejected. Otherwise it is accepted if
            // taken no more than pingTimeLeeway before the transaction time: for an arrival at
            // 10:00, a fix from 9:55 or later is used. Exceptions here fall through to the contact
            // geocodes.
            if (lastLocationStored != null
                    && lastLocationStored.getGeocode().getLatitude() != 0
                    && lastLocationStored.getGeocode().getLongitude() != 0
                    && lastLocationStored.getDateTime().getJavaDate().getTime() +
                    pingTimeLeeway >= trxDateTimeInMilliseconds) {
                return lastLocationStored.getGeocode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!Utils.isGeoCodeEmpty(scheduleLocation.getContact().getGeocode())) {
            return scheduleLocation.getContact().getGeocode();
        } else if (isPickUp) {
            if (!Utils.isGeoCodeEmpty(pickUp.getContact().getGeocode())) {
                return pickUp.getContact().getGeocode();
            } else if (!Utils.isGeoCodeEmpty(pickUp.getEntryPointGeocode())) {
                return pickUp.getEntryPointGeocode();
            }
        } else {
            if (!Utils.isGeoCodeEmpty(dropOff.getContact().getGeocode())) {
                return dropOff.getContact().getGeocode();
            } else if (!Utils.isGeoCodeEmpty(dropOff.getEntryPointGeocode())) {
                return dropOff.getEntryPointGeocode();
            }
        }

        // Same zero coordinates that the stored-fix check treats as empty.
        return new GeoCode(0.0, 0.0);
    }

    protected void generateLayout() {
        // An existing ticket object is kept. Otherwise the ticket at currentSplitIndex is used, or
        // a new one when the list is empty or the index is past its end.
        if (dynamicTicketObj == null) {
            if (Utils.isListEmpty(tickets) || currentSplitIndex >= tickets.size()) {
                dynamicTicketObj = new DynamicTicket();
            } else {
                dynamicTicketObj = tickets.get(currentSplitIndex);
            }
        }

        // Overwritten on every call, even when the ticket already had a geocode.
        dynamicTicketObj.setGeocode(findBestGeoCode());

        if (isPickUp) {
            rejectReasonSpinner.setOnItemSelectedListener((position, item) -> {
                // Position 0 reloads the list, and positions above 1 set the reason. Position 1
                // leaves the ticket's reject reason unchanged.
                if (position == 0) {
                    retrieveRejectReasons();
                } else if (position > 1) {
                    dynamicTicketObj.setRejectReason((CodeTypes) rejectReasonSpinner.getSelectedItem());
                }
            });
        }

        notesAndAdditionalChargesBtn.setOnClickListener(v -> {
            displayNotesAdditionalCharges();
        });

        pictureVideoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(DynamicLayoutBuilder.this);

                builder.setIcon(R.drawable.camera_btn_icon);
                builder.setTitle("Select Media Type");

                final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(DynamicLayoutBuilder.this, android.R.layout.select_dialog_singlechoice);

                arrayAdapter.add("Receipt Picture");
                arrayAdapter.add("Other Picture/Video ");

                builder.setNegativeButton("cancel", (dialog, which) -> dialog.dismiss());

                builder.setAdapter(arrayAdapter, (dialog, which) -> {
                    String strName = arrayAdapter.getItem(which);

                    dialog.dismiss();
                    Intent intent = new Intent(DynamicLayoutBuilder.this, MediaListForDialog.class);
                    intent.putExtra("deleteAllowed", true);
                    intent.putExtra("fromActivity", "LoadActivity");

                    // The choice is matched by its display text, so this must match the string
                    // added to the adapter.
                    if (strName.equals("Receipt Picture")) {
                        intent.putExtra("isImageReceiptOnly", true);
                    } else {
                        intent.putExtra("isImageReceiptOnly", false);
                    }

                    // The result comes back to onActivityResult with request code 1000, so the
                    // handler must use the same code.
                    startActivityForResult(intent, 1000);
                });

                builder.show();
            }
        });

        splitLoadBtn.setOnClickListener(view -> {
            if (validate() && validateSplitCount()) {
                if (!hasTanks) {
                    splitLoad();
                } else {
                    // With tanks, no further split is allowed once the split count equals the
                    // available tank count.
                    if (getAvailableTanksCount() == totalNumberOfSplits) {
                        showWarningToast(getString(R.string.no_more_tank_available));
                    } else {
                        splitLoad();
                    }
                }
            }
        });


        layoutHolder = new ArrayList<>();

        LinearLayout currentLayout = null;
        LinearLayout tempLayout = null;

        LinearLayout.LayoutParams params = null;
        LinearLayout.LayoutParams params2 = null;

        LinearLayout parentLayout = new LinearLayout(this);
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        parentLayoutParams.weight = 1;

        parentLayout.setLayoutParams(parentLayoutParams);
        parentLayout.setOrientation(LinearLayout.VERTICAL);
        parentLayout.setPadding(Math.round(7 * pixelToDP), Math.round(7 * pixelToDP), Math.round(7 * pixelToDP), Math.round(7 * pixelToDP));


        LinearLayout parentLayout2 = new LinearLayout(this);
        parentLayout2.setLayoutParams(parentLayoutParams);
        parentLayout2.setOrientation(LinearLayout.VERTICAL);
        parentLayout2.setPadding(Math.round(7 * pixelToDP), Math.round(7 * pixelToDP), Math.round(7 * pixelToDP), Math.round(7 * pixelToDP));


        // layoutHolder works as a stack: rows always go into the last entry, so fields fill the
        // right column first, and the left one only after the right is closed.
        layoutHolder.add(parentLayout);//on the left
        layoutHolder.add(parentLayout2);//on the right

        inCreation = true;
        Space space;

        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMargins(0, (int) Utils.convertDpToPixel(2, this), 0, (int) Utils.convertDpToPixel(2, this));

        space = new Space(this);
        int spaceWidth = 30;
        space.setLayoutParams(new LinearLayout.LayoutParams(30, 1));
        // Saved so the label width can be restored once only one column remains.
        int defaultLabelWidth = labelWidth;


        boolean shareLayoutWeightWithNextElement = false;
        if (dynamicFields != null) {
            for (DynamicField field : dynamicFields) {
                // A new row starts only when the previous field did not share its layout weight.
                // Sharing fields are placed side by side in one row.
                if (!shareLayoutWeightWithNextElement) {
                    currentLayout = new LinearLayout(this);
                    currentLayout.setGravity(Gravity.CENTER_VERTICAL);
                    currentLayout.setLayoutParams(params);

                }
                // Read after the check above, so this field's flag decides whether the next field
                // joins the same row.
                shareLayoutWeightWithNextElement = field.isShareLayoutWeight();

                view = null;
                tempLayout = new LinearLayout(this);
                TextViewAdvanced label = new TextViewAdvanced(this);

                //set the orientation of the temporary layout to hold the label and the value
                tempLayout.setOrientation(field.isVerticalLabel() ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);

                //if the label sits above the value, then style the text
                if (field.isVerticalLabel()) {
                    label.setGravity(Gravity.CENTER_HORIZONTAL); //align text and horizontal center
                    tempLayout.setPadding(Math.round(5 * pixelToDP), 0, Math.round(5 * pixelToDP), 0);
                }

                //center the fields vertically
                tempLayout.setGravity(Gravity.CENTER_VERTICAL);
                tempLayout.setLayoutParams(params);

                // Either tag turns on the crude setup below even when the commodity is not crude.
                if (field.getInternalTagName() != null &&
                        (field.getInternalTagName().equals("tank") || field.getInternalTagName().equals("startMeterReading"))) {
                    needGrossBarrelsCalculation = true;
                }

                if (commodityLoad.getIsCrude()
                        || (field.getInternalTagName() != null && field.getInternalTagName().equals("startMeterReading"))) {
                    // Label width drops to 70% of getLableWidth(), e.g. 200 px becomes 140 px, and
                    // the spacer goes to zero. Both stay that way for later fields in the loop.
                    labelWidth = (int) ((double) getLableWidth() * 0.7);
                    spaceWidth = 0;
                }

                if (field.getInternalTagName() != null && field.getInternalTagName().equals("netBarrels")) {
                    isComputeNetBarrels = true;
                }

                // With a single column left, the default label width always wins, even over the
                // 70% reduction just applied.
                if (layoutHolder.size() == 1) {
                    labelWidth = defaultLabelWidth;
                }

                //Some labels will not have values spaced at the same position
                if (field.getInternalTagName() != null && (field.getInternalTagName().equals("CF") || field.getInternalTagName().equals("temperatures"))) {
                    //they don't need the labelWidth
                } else {
                    label.setWidth(labelWidth);
                }

                label.setTypeface(null, Typeface.BOLD);
                label.setText(field.getFieldName());

                // INVISIBLE keeps the label's space so values stay aligned. unlockFields goes
                // further and removes it with GONE.
                label.setVisibility(field.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

                if (field.getInternalTagName() != null) {
                    if (field.getInternalTagName().equals("unlockFields")) {
                        label.setVisibility(View.GONE);
                    } else if (field.getInternalTagName().equals("CF")) {
                        label.setPadding(40, 0, 10, 0);
                    } else if (field.getInternalTagName().equals("bbls")) {
                        bbls = label;
                    }
                }

                // A fresh spacer per field, since a view can have only one parent.
                space = new Space(this);
                space.setLayoutParams(new LinearLayout.LayoutParams(spaceWidth, 1));

                if (scheduleLocation.getDynamicFields() != null) {
                    setDefaultDynamicValuesFromLoad(field);
                }
                // Passes the view already stored for this field id, so a regenerated layout can
                // reuse it.
                view = createViewForField(field, fieldViews.get(field.getId()), -1, -1);

                if (view != null && field.getType() != DynamicFieldType.DEPENDENCY_FORM) {
                    int viewHeight;
                    // A multi-line text field gets one input height per line, e.g. 48 px times 3
                    // lines is 144 px. The inner edit text is sized too. Single-line fields get
                    // one input height plus 2 px.
                    if (field.getType() == DynamicFieldType.TEXT && field.getNumberOfLines() > 1) {
                        float formInputHeight = getResources().getDimension(R.dimen.form_input_height);

                        viewHeight = (int) formInputHeight * field.getNumberOfLines();

                        // Assumes TEXT fields are built as EditTextAdvancedComponent.
                        EditTextAdvanced etr = ((EditTextAdvancedComponent) view).getEditTextAdvanced();
                        params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                        etr.setLayoutParams(params2);
                    } else {
                        viewHeight = (int) (getResources().getDimension(R.dimen.form_input_height)) + 2;
                    }

                    params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
                    view.setLayoutParams(params2);
                }

                // LABEL fields are placed even without a view. Dependency forms never go into a
                // row; they are added to topDynamicLayout further down.
                if ((view != null || field.getType() == DynamicFieldType.LABEL)
                        && field.getType() != DynamicFieldType.DEPENDENCY_FORM) {

                    //for crude drop-offs, add a loaded miles input before the field and
                    //stack the row vertically
                    if (commodityLoad.getIsCrude() && !isPickUp) {
                        if (field.getInternalTagName() != null && field.getInternalTagName().equals("grossBarrelsDrop")) {
                            currentLayout.setOrientation(LinearLayout.VERTICAL);

                            EditTextAdvancedComponent editText = new EditTextAdvancedComponent(this, field);
                            loadedMilesTxtInput = editText.getEditTextAdvanced();
                            editText.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                            LinearLayout tempLayout1 = new LinearLayout(this);
                            tempLayout1.setGravity(Gravity.CENTER_VERTICAL);
                            tempLayout1.setLayoutParams(params);

                            TextViewAdvanced ln2 = new TextViewAdvanced(this);
                            ln2.setTypeface(null, Typeface.BOLD);
                            ln2.setText("Loaded Miles");
                            ln2.setWidth(labelWidth);
                            ln2.setVisibility(field.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

                            tempLayout1.addView(ln2);
                            tempLayout1.addView(editText);

                            currentLayout.addView(tempLayout1);
                        }
                    }

                    if (field.getType() != DynamicFieldType.LABEL) {
                        if (view.getLayoutParams() == null) {
                            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            view.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
                        }
                    } else {
                        label.setGravity(Gravity.BOTTOM);
                    }

                    // Calculation and inventory views switch to wrap-content height with small
                    // margins, replacing the fixed height set above.
                    if (field.getType() == DynamicFieldType.CALCULATION || field.getType() == DynamicFieldType.INVENTORY) {
                        LinearLayout li = new LinearLayout(this);
                        li.setOrientation(LinearLayout.VERTICAL);
                        params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params2.setMargins(0, Math.round(2 * pixelToDP), 0, Math.round(2 * pixelToDP));
                        view.setLayoutParams(params2);
                    }

                    tempLayout.addView(label);
                    if (field.getType() != DynamicFieldType.LABEL) {
                        tempLayout.addView(space);
                        tempLayout.addView(view);
                    } else {
                        tempLayout.setGravity(Gravity.CENTER_HORIZONTAL); //centered
                    }

                    if (field.getInternalTagName() != null) {
                        // Lets the row be located by its internal tag name.
                        tempLayout.setTag(field.getInternalTagName());
                    }

                    // hide external sensor values
                    if (field.getInternalTagName() != null &&
                            (field.getInternalTagName().equals("externalGrossBarrels") ||
                                    field.getInternalTagName().equals("externalNetBarrels") ||
                                    field.getInternalTagName().equals("gsv"))) {
                        tempLayout.setVisibility(View.GONE);
                    }

                    currentLayout.addView(tempLayout);

                    // A shared row is attached to its column only by the last field in the chain,
                    // which does not share.
                    if (!shareLayoutWeightWithNextElement) {
                        if (layoutHolder.size() - 1 >= 0) {
                            layoutHolder.get(layoutHolder.size() - 1).addView(currentLayout);
                        }
                    }
                }

                //close the current column when the field's format change ends it

                if ((field.getFormatChange() != null) && (field.getFormatChange().doesEnd())) {
                    dynamicLayout.addView(layoutHolder.get(layoutHolder.size() - 1));
                    layoutHolder.remove(layoutHolder.size() - 1);
                    if (field.getFormatChange() == DynamicFormatType.DIV_HORIZONTAL) {
                        horizontalLine = new LinearLayout(this);
                        horizontalLine.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(pixelToDP)));
                        horizontalLine.setBackgroundColor(getResources().getColor(R.color.dividing_line));

                        dynamicLayout.addView(horizontalLine);
                    } else if (field.getFormatChange() == DynamicFormatType.DIV_VERTICAL) {
                        verticalLine = new LinearLayout(this);
                        verticalLine.setLayoutParams(new LinearLayout.LayoutParams(Math.round(pixelToDP), ViewGroup.LayoutParams.MATCH_PARENT));
                        verticalLine.setBackgroundColor(getResources().getColor(R.color.dividing_line));

                        dynamicLayout.addView(verticalLine);
                    }
                }


                // Stored so later lookups and the next generation find this field's view.
                if (view != null) {
                    fieldViews.put(field.getId(), view);

                    // The reset button starts hidden. Its action passes whether a telematics
                    // odometer reading is above zero.
                    if (field.getType() == DynamicFieldType.CUSTOM_ODOMETER) {
                        //add the odometer reset button, hidden for now
                        odometerResetBtn = new Button(this);
                        odometerResetBtn.setText(getString(R.string.reset));
                        odometerResetBtn.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        currentLayout.addView(odometerResetBtn);

                        odometerResetBtn.setOnClickListener(v -> Utils.overrideOdometerCounter(DynamicLayoutBuilder.this, telematicsOdometer > 0, odometerInput, null, currentELD));

                        odometerResetBtn.setVisibility(View.GONE);
                    }

                    if (field.getType() == DynamicFieldType.DEPENDENCY_FORM) {
                        if (field.isShowDependencyFields() && !Utils.isListEmpty(field.getInnerDynamicFieldList())) {
                            // One dependency row per inner field, each starting with an empty
                            // effect map.
                            for (int i = 0; i < field.getInnerDynamicFieldList().size(); i++) {
                                effectedDynamicfields = new HashMap<>();
                                addDependencyFormRow(field, true);
                            }
                        }

                        LinearLayout topLayout = findViewById(R.id.topDynamicLayout);
                        topLayout.addView(fieldViews.get(field.getId()));
                    }
                }
            }

            if (isPickUp) {
                populateRejectReasons();
                if (acceptRejectSpinner != null) {
                    // Accepted is position 0, rejected is position 1.
                    if (dynamicTicketObj.getIsAccepted()) {
                        acceptRejectSpinner.setSelection(0);
                    } else {
                        acceptRejectSpinner.setSelection(1);
                    }

                    //select the current ticket's reject reason
                    if ((!dynamicTicketObj.getIsAccepted())
                            && (dynamicTicketObj.getRejectReason() != null) && (rejectReasonList != null)) {
                        // Finds the index of the ticket's reject reason in rejectReasonList, which
                        // assumes spinner positions line up with list indexes. A match at index 3
                        // selects position 3. With no match, the index ends at the last entry.
                        int selectedIndex = -1;
                        for (CodeTypes temp : rejectReasonList) {
                            selectedIndex++;
                            if (dynamicTicketObj.getRejectReason().getId() == temp.getId()) {
                                break;
                            }
                        }

                        // Position 0 is never chosen here, because selecting it reloads the reject
                        // reasons (see the listener above); it falls back to position 1.
                        if (selectedIndex <= 0) {
                            selectedIndex = 1;
                        }

                        rejectReasonSpinner.setSelection(selectedIndex);
                    } else if (dynamicTicketObj.getRejectReason() == null && !Utils.isListEmpty(rejectReasonList)) {
                        rejectReasonSpinner.setSelection(1);
                    }
                }
            }

            //initialize the crude specific components
            if (commodityLoad.getIsCrude() || needGrossBarrelsCalculation) {
                if (isPickUp) {
                    initializeCrudeComponents();

                    if (gaugeTypeSpinner != null) {
                        showHideGaugeTypeComponent();
                    }

                    displayBPI();

                    // A rejected pickup updates which fields are enabled instead of computing
                    // gross barrels.
                    if (isReject) {
                        enableDisableOnAcceptReject();
                    } else {
                        computeGrossBarrels();
                    }
                } else {
                    if (commodityLoad.getIsCrude()) {
                        initializeCrudeDropComponents();
                    }
                }
            }

            // Calculation listeners are wired only after every field's view is in fieldViews.
            for (DynamicField field : dynamicFields) {
                if (field.getType() == DynamicFieldType.CALCULATION || field.getType() == DynamicFieldType.INVENTORY) {
                    setupCalculationFieldListeners(field, -1, -1);
                }
            }

            //Add the remaining layouts to the main layout
            while (layoutHolder.size() > 0) {
                dynamicLayout.addView(layoutHolder.get(layoutHolder.size() - 1));
                layoutHolder.remove(layoutHolder.size() - 1);
            }

            // Cleared before tickets are added and effects run, so those steps see a finished
            // layout.
            inCreation = false;
            currentOdometerRestBtn = odometerResetBtn;
            layoutIsGenerated = true;

            if (isPickUp) {
                addPickUpTicketsToScheduleEntry(isCompleted);
            } else {
                addDropOffTicketsToScheduleEntry(isCompleted);
            }

            initializeMethods();
            // Initialization effects run last, once every field view exists.
            runSimpleConditionEffects(DynamicCauseType.INITIALIZATION);
        }
        // Load timers are configured even when there are no dynamic fields.
        configureLoadTimers();
    }

}
