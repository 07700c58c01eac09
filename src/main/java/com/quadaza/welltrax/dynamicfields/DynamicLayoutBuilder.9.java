package com.quadaza.welltrax.dynamicfields;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.components.EditTextAdvancedComponent;
import com.quadaza.welltrax.dynamicfields.components.GrossBarrelsBblView;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.TimeSelector;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import quadaza.com.globalutilities.SearchableItem;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.dynamic.model.DynamicCause;
import quadaza.com.globalutilities.dynamic.model.DynamicCauseType;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.dynamic.model.SimpleField;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Base activity that builds form views from DynamicField definitions and writes the entered values
 * back to the ticket and to the field.
 */
public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {

    /**
     * Static, so it is shared by every screen built from this class.
     */
    public static boolean isWaitTimeCleared = false;
    protected DynamicTicket dynamicTicketObj;
    protected SearchableSpinner<Tank> tankSpinner;
    SearchableSpinner gaugeTypeSpinner;
    EditTextAdvanced gravityObsTextInput;
    protected SearchableSpinner productTypeSpinner;
    protected boolean isPickUp;
    protected PickUp pickUp;
    protected ArrayList<CodeTypes> productTypesList;
    protected CustomTimeTicker loadTimeTicker;
    protected LoadTimeViewModel loadTimeViewModel;
    protected TimeSelector departureTimeSelector;
    private View view;
    protected boolean isCompleted = false;
    protected boolean hasTanks = false;
    protected boolean hasProducts = false;
    protected boolean hasOdometer = false;
    protected boolean isDriverAllowedToAddTank = false;
    //odometer
    private int currentOdometer = 0;
    protected EditTextAdvanced odometerInput;
    // for tank list
    protected ArrayList<Tank> tanksToDisplayOnSplit;
    protected InputMethodManager inputMethodManager;
    private boolean splitArrowClicked = false;
    private boolean dropDownChanged = false;
    // gross barrels
    public static final String CUSTOM_TOP_GAUGE_GROSS_BARREL = "customTopGaugeGrossBarrel";
    public static final String CUSTOM_BOTTOM_GAUGE_GROSS_BARREL = "customBottomGaugeGrossBarrel";
    //local effect list
    protected boolean currentCauseStatus;
    /**
     * Maps an affected field id to the effect last applied to it.
     */
    private HashMap<Integer, DynamicEffect> effectedDynamicfields = new HashMap<>();
    //cause methods
    protected static CauseEffectMethods methods;
    //Dynamic ticket list
    protected ArrayList<DynamicTicket> tickets;
    private boolean isSpinnerTouched = false;

    private void configureLoadTimers() {
        long fiveYearsAgo = getFiveYearsAgo();
        try {
            if (!Utils.isListEmpty(tickets)) {
                for (DynamicTicket ticket : tickets) {
                    // A missing arrival time, or one at least five years old, is replaced by the
                    // current time and saved on the ticket.
                    if (ticket.getArrivalDateTime() == null || ticket.getArrivalDateTime().getTimeInMilliseconds() <= fiveYearsAgo) {
                        ticket.setArrivalDateTime(new DateTime(new Date()));
                    }
                    // Each ticket initializes the load time in list order, unless the split arrow
                    // was clicked.
                    if (!splitArrowClicked) {
                        loadTimeViewModel.initialize(ticket.getArrivalDateTime() != null && ticket.getArrivalDateTime().getTimeInMilliseconds() > fiveYearsAgo ? ticket.getArrivalDateTime().getTimeInMilliseconds() : Calendar.getInstance().getTimeInMillis());
                    }
                }
            }
        } catch (ParseException e) {
            // A parse failure skips the remaining tickets, but the ticker listener below is still
            // set.
            e.printStackTrace();
        }
        loadTimeTicker.setListener(new CustomTimeTicker.OnTimeTickerListener() {
            @Override
            public void onTimerIsUpdated(long elapsedTime) {
                loadTimeViewModel.updateTime();
            }

            @Override
            public void onTimerIsStopped(long elapsedTime) {
            }
        });
        // The load timer starts on its own only for an open ticket with no departure time, when
        // wait time was not cleared and the split arrow was not clicked.
        if (!isCompleted && departureTimeSelector.getDateTime() == null && !isWaitTimeCleared && !splitArrowClicked) {
            loadTimeViewModel.startLoadTimer();
        }
    }

    /**
     * Cutoff in epoch milliseconds, five calendar years before the device clock's current time.
     */
    private long getFiveYearsAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -5);
        java.util.Date date = calendar.getTime();
        return date.getTime();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1000 with RESULT_OK refreshes the image button; super still runs for
        // every result.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setupImageButton();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showTopCenterToast(String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100); // Set gravity to top center
        toast.show();
    }

    /**
     * Returns null for types with no case here. A view that already has a parent is detached
     * first, since an Android view can have only one parent; that parent is assumed to be a
     * LinearLayout.
     */
    private View createViewForField(DynamicField field, View currentFieldView, int formId, int formIndex) {
        View view = null;
        switch (field.getType()) {
            case FEET_INCH_1$$4INCH:
                view = buildFeetInchView(field, formId, formIndex);
                break;
            case DATE_TIME:
                view = buildDateTimeView(field, currentFieldView, formId, formIndex);
                break;
            case TIME_TICKER:
                view = buildTimePickerView(field, formId, formIndex);
                break;
            case NUMERIC:
                view = buildNumericView(field, formId, formIndex);
                break;
            case INVENTORY:
            case CALCULATION:
                view = buildCalculationView(field, formId, formIndex);
                break;
            case CUSTOM_RECEIPT:
            case TEXT:
                view = buildTextView(field, formId, formIndex);
                break;
            case RADIO_BUTTON:
                view = buildRadioView(field, formId, formIndex);
                break;
            case CHECK_BOX:
                view = buildCheckBoxView(field, formId, formIndex, 0);
                break;
            case DROP_DOWN:
                view = buildDropDownView(field, formId, formIndex);
                break;
            case CUSTOM_TANK:
                view = buildCustomTank(field);
                break;
            case CUSTOM_PRODUCT:
                // The product spinner is built once per screen. Later calls return the null passed
                // here, so no second product view is added.
                view = buildCustomProductView(field, null);
                break;
            case CUSTOM_ODOMETER:
                view = buildCustomOdometerView(field);
                break;
            case DEPENDENCY_FORM:
                view = buildDependencyFormView(field);
                break;
            case CUSTOM_BOTTOM_GAUGE_GROSS_BARREL:
            case CUSTOM_TOP_GAUGE_GROSS_BARREL:
                view = buildGaugeGrossBarrels(field);
                break;
        }
        if (view != null && view.getParent() != null) {
            ((LinearLayout) view.getParent()).removeView(view);
        }
        return view;
    }

    private GrossBarrelsBblView buildGaugeGrossBarrels(DynamicField field) {
        GrossBarrelsBblView component = new GrossBarrelsBblView(this, field);
        return component;

    }

    protected View buildSpace(DynamicField field) {
        LinearLayout linearLayout = new LinearLayout(this);
        return linearLayout;
    }

    /**
     * A button in a horizontal row inside a vertical column, wrapped in a HorizontalScrollView.
     * Each click adds one dependency form row.
     */
    private View buildDependencyFormView(DynamicField field) {
        LinearLayout parent = new LinearLayout(this);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(linearLayoutParams);
        parent.setOrientation(LinearLayout.VERTICAL);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.setHorizontalScrollBarEnabled(true);
        horizontalScrollView.addView(parent);

        LinearLayout child = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        child.setLayoutParams(layoutParams1);
        child.setOrientation(LinearLayout.HORIZONTAL);

        Button button = new Button(new ContextThemeWrapper(this, R.style.ButtonStyle), null, R.style.ButtonStyle);
        button.setText("Add " + field.getFieldName());
        button.setOnClickListener(v -> {
            addDependencyFormRow(field,false);
        });
        child.addView(button);
        parent.addView(child);
        return horizontalScrollView;
    }

    private View buildCustomOdometerView(DynamicField field) {
        EditTextAdvancedComponent editTextAdvancedComponent = new EditTextAdvancedComponent(this, field);
        EditTextAdvanced editTextAdvanced = editTextAdvancedComponent.getEditTextAdvanced();
        hasOdometer = true;
        editTextAdvanced.setComponentName("Odometer");
        editTextAdvanced.setSingleLine(true);
        editTextAdvanced.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The last saved odometer reading is the minimum accepted value.
        editTextAdvanced.setMinValue(SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING));
        editTextAdvanced.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editTextAdvanced.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done hides the keyboard only when the entry is at least the last saved reading;
                // a lower entry keeps focus. Returning false leaves the default Done handling in
                // place.
                if (SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING) <= editTextAdvanced.getInt()) {
                    editTextAdvanced.clearFocus();
                    Utils.hideSoftKeyBoard(DynamicLayoutBuilder.this);
                }
            }
            return false;
        });
        editTextAdvanced.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Empty text writes nothing, so clearing the box keeps the last odometer on
                    // the ticket and on the field.
                    if (charSequence != null && !Utils.isStringEmpty(String.valueOf(charSequence))) {
                        currentOdometer = odometerInput.getInt();
                        dynamicTicketObj.setOdometer(currentOdometer);
                        field.setNumValue(odometerInput.getInt());
                        field.setStringValue(String.valueOf(odometerInput.getInt()));
                    }
                } catch (Exception exception) {
                    if (charSequence != null) {
                        System.out.println("Error processing dynamic num value: " + charSequence);
                    }
                    exception.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        inputMethodManager.hideSoftInputFromWindow(editTextAdvanced.getWindowToken(), 0);
        editTextAdvanced.setValidateOnFocusOut(true);
        // Editing is off when getIsEnabledForLayoutTablet() returns true.
        editTextAdvanced.setEnabled(!field.getIsEnabledForLayoutTablet());
        // A positive telematics reading is used only when the ticket has no odometer yet. It
        // returns early, so a value typed earlier on this screen is not applied.
        if (telematicsOdometer > 0 && (dynamicTicketObj == null || dynamicTicketObj.getOdometer() <= 0)) {
            editTextAdvanced.setText(String.valueOf(telematicsOdometer));
            editTextAdvancedComponent.setEditTextAdvanced(editTextAdvanced);
            odometerInput = editTextAdvanced;
            return editTextAdvanced;
        }

        // A value typed earlier on this screen wins over the one saved on the ticket.
        if (currentOdometer > 0) {
            editTextAdvanced.setValue(currentOdometer);
            field.setNumValue(currentOdometer);
        } else if (dynamicTicketObj != null && dynamicTicketObj.getOdometer() > 0) {
            editTextAdvanced.setText(String.valueOf(dynamicTicketObj.getOdometer()));
        }
        editTextAdvancedComponent.setEditTextAdvanced(editTextAdvanced);
        odometerInput = editTextAdvanced;
        return editTextAdvanced;
    }

    private View buildCustomProductView(DynamicField field, View currentFieldView) {
        if (productTypeSpinner == null) {
            productTypeSpinner = new SearchableSpinner<DynamicOption>(this);
            productTypeSpinner.setItems(field.getActiveOptions());
            productTypeSpinner.setTitle(getString(R.string.select_an_item_param, field.getFieldName()));
            hasProducts = true;
            productTypeSpinner.setFocusable(true);
            productTypeSpinner.setRequired(field.isRequired());
            productTypeSpinner.setFocusableInTouchMode(true);
            currentFieldView = productTypeSpinner;

            populateProductTypes();
            productTypeSpinner.setOnFocusChangeListener((currentFieldView1, hasFocus) -> {
                if (hasFocus) {
                    productTypeSpinner.performClick();
                }
            });
            productTypeSpinner.setOnItemSelectedListener(new SearchableSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int position, SearchableItem option) {
                    // Position 0 reloads the product list and position 1 is ignored. From position
                    // 2 on, productTypesList is read at the same position, so it must line up row
                    // for row with the spinner. The field keeps position - 2: for example,
                    // position 4 stores product 4 and selection index 2.
                    if (position == 0) {
                        retrieveProductTypesList();
                    } else if (position > 1) {
                        dynamicTicketObj.setProductType(productTypesList.get(position));
                        // set product selection
                        field.setStringValue(productTypesList.get(position).getDescription());
                        field.setSelectionIndex(position - 2);
                        if (gravityObsTextInput != null) {
                            gravityObsTextInput.requestFocus();
                        }
                    }
                }
            });
            // The saved product is matched by id; when it is absent, position 1 is selected. The
            // flag is needed because index ends on the last product when nothing matches.
            if (dynamicTicketObj.getProductType() != null) {
                int index = -1;
                boolean hasProduct = false;
                for (CodeTypes product : productTypesList) {
                    index++;
                    if (dynamicTicketObj.getProductType().getId() == product.getId()) {
                        hasProduct = true;
                        break;
                    }
                }
                if (hasProduct) {
                    productTypeSpinner.setSelection(index);
                } else {
                    productTypeSpinner.setSelection(1);
                }
            } else if (pickUp != null && pickUp.getDefaultProductType() != null) {
                int index = -1;
                boolean hasProduct = false;
                for (CodeTypes product : productTypesList) {
                    index++;
                    if (pickUp.getDefaultProductType().getId() == product.getId()) {
                        productTypeSpinner.setSelection(index);
                        hasProduct = true;
                        break;
                    }
                }
                if (hasProduct) {
                    productTypeSpinner.setSelection(index);
                } else {
                    productTypeSpinner.setSelection(1);
                }
            }
            productTypeSpinner.setEnabled(!field.getIsEnabledForLayoutTablet());
        }
        return currentFieldView;
    }

    private View buildCustomTank(DynamicField field) {
        tankSpinner = new SearchableSpinner<Tank>(this);
        hasTanks = true;
        tankSpinner.setRequired(field.isRequired());
        setTankListInTankSpinner();
        if (isPickUp) {
            Tank tank = tankSpinner.getSelectedItem();
            if (tank != null) field.setStringValue(tank.getTankNumber());
        }
        // The listener is attached inside post(), so it is registered only after this method
        // returns and the view's queued work runs. Position 0 reloads tanks by site. Position 2
        // opens the add-tank dialog only when drivers may add tanks; otherwise it is read from
        // tanksToDisplayOnSplit like any other position.
        tankSpinner.post(() -> tankSpinner.setOnItemSelectedListener((item, option) -> {
            if (isDriverAllowedToAddTank && item == 2) {
                displayAddTankDialog(null);
            } else if (item == 0) {
                retrieveTankListBySiteId();
            } else {
                Tank tank = tanksToDisplayOnSplit.get(item);
                dynamicTicketObj.setTank(tank);
                // Unlike the dropdowns, the tank field stores the tank id as its selection index,
                // not a list position.
                field.setSelectionIndex(tank.getId());
                //  Setting tank number as stringvalue in Tank spinner
                field.setStringValue(tank.getTankNumber());
                // set gauge on tank changed
                updateGrossBarrelsGaugeOnTank(tank);
                populateCorrectionFactor();
                // Gross barrels and BPI are recomputed here only for the field tagged "tank".
                if(field.getInternalTagName()!=null && field.getInternalTagName().equals("tank")){
                    computeGrossBarrels();
                    displayBPI();
                }
            }
        }));
        if (isPickUp) {
            // At build time the pickup field holds the spinner position; the first user pick
            // replaces it with the tank id.
            field.setSelectionIndex(tankSpinner.getSelectedPosition());
        }
        tankSpinner.setEnabled(!field.getIsEnabledForLayoutTablet());

        tankSpinner.setOnTouchListener((view, motionEvent) -> {
            isSpinnerTouched = true;
            return false;
        });
        return tankSpinner;
    }

    private ArrayAdapter<String> buildAdapter(String[] arr) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    private View buildDropDownView(DynamicField field, int formId, int formIndex) {
        SearchableSpinner<DynamicOption> spinner = new SearchableSpinner<DynamicOption>(this);

        spinner.setRequired(field.isRequired());


        boolean isReadOnly = field.getIsEnabledForLayoutTablet();
        spinner.setEnabled(!isReadOnly);
        spinner.setItems(field.getActiveOptions());
        spinner.setTitle(getString(R.string.select_an_item_param, field.getFieldName()));

        spinner.setId(field.getId());
        // Reset for every dropdown built, so a touch on an earlier spinner does not carry over.
        isSpinnerTouched = false;


        List<DynamicOption> options = new ArrayList<DynamicOption>();
        // The first effect aimed at this field whose parent has options decides the list. Entries
        // for other fields reset it to the field's own options.
        if (!Utils.isMapEmpty(effectedDynamicfields)) {
            for (Map.Entry<Integer, DynamicEffect> entry : effectedDynamicfields.entrySet()) {
                if (entry.getKey() == field.getId()) {
                    SimpleField parentField = (SimpleField) entry.getValue().getParams().get(0);
                    options.addAll(parentField.getActiveOptions());
                    if (!Utils.isListEmpty(options)) {
                        spinner.setItems(Utils.buildOptionsFromParentList(options, field.getActiveOptions()));
                        break;
                    }
                } else {
                    spinner.setItems(field.getActiveOptions());
                }
            }
        }
        spinner.setOnItemSelectedListener((selectedItem, option) -> {
            boolean assignLocalCauseEffect = false;
            int selectedId = 0;

            List<DynamicOption> parentOptions = new ArrayList<>();
            List<DynamicOption> currentOptions = field.getActiveOptions();
            try {
                if (!Utils.isMapEmpty(effectedDynamicfields)) {
                    for (Map.Entry<Integer, DynamicEffect> entry : effectedDynamicfields.entrySet()) {
                        if (entry.getKey() == field.getId()) {
                            SimpleField x = (SimpleField) entry.getValue().getParams().get(0);
                            parentOptions.addAll(x.getActiveOptions());
                        }
                    }
                }
                // When a recorded effect narrows this field, the chosen option is matched by id
                // against the field's own options. This way the stored index and text are the
                // field's, not the parent's.
                if (!Utils.isListEmpty(parentOptions) && (selectedItem >= 0 && selectedItem <= parentOptions.size())) {
                    selectedId = (option != null) ? option.getId() : 0;
                    for (int i = 0; i < currentOptions.size(); i++) {
                        DynamicOption dynamicOption = currentOptions.get(i);
                        if (dynamicOption.getOptionId() == selectedId) {
                            field.setSelectionIndex(dynamicOption.getIndex());
                            field.setStringValue(dynamicOption.getText());
                            break;
                        }
                    }
                } else {
                    if (selectedItem >= 0 && selectedItem <= currentOptions.size()) {
                        // A null option stores index 0 and an empty string.
                        field.setSelectionIndex(option != null ? option.getIndex() : 0);
                        field.setStringValue(option != null ? option.getText() : "");
                    }
                }
                // show hide gauge level type component
                if(field.getInternalTagName()!=null && field.getInternalTagName().equals("gaugeType")){
                    // For the gaugeType field, each change toggles the gauge component and then
                    // recomputes the correction factor, gross barrels and BPI, in that order.
                    showHideGaugeTypeComponent();
                    populateCorrectionFactor();
                    computeGrossBarrels();
                    displayBPI();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (field.getCauses() != null && (selectedItem >= 0 && selectedItem <= currentOptions.size())) {
                int optionId = option != null ? option.getId() : 0;
                for (DynamicCause cause : field.getCauses()) {
                    // Initialization and completion causes are not evaluated on selection.
                    if (cause.getType() != DynamicCauseType.INITIALIZATION && cause.getType() != DynamicCauseType.COMPLETION) {
                        currentCauseStatus = cause.isConditionMet();
                        if (cause.isEffectTriggered(optionId)) {
                            if (!Utils.isListEmpty(cause.getEffects())) {
                                for (DynamicEffect effect : cause.getEffects()) {
                                    // Keyed by the affected field's id, so a later effect on the
                                    // same field replaces the earlier one. buildDropDownView reads
                                    // this map to narrow that field's options.
                                    effectedDynamicfields.put(effect.getAffectedFieldId(), effect);
                                    methods.runLocalEffect(effect, formId, formIndex);
                                    assignLocalCauseEffect = true;
                                }
                            }
                        }
                        // If nothing was triggered and this field is not itself the target of a
                        // recorded effect, every recorded effect for all fields is dropped and
                        // this cause's target fields are refreshed.
                        if (!assignLocalCauseEffect && !effectedDynamicfields.containsKey(field.getId())) {
                            for (DynamicEffect effect : cause.getEffects()) {
                                effectedDynamicfields = new HashMap<>();
                                methods.refreshEffectedFields(effect, formId, formIndex);
                            }
                        }
                    }
                }
            }
            dropDownChanged = true;
        });
        // set selected Options
        List<DynamicOption> options1 = spinner.getItems();
        boolean hasSelection = false;
        int backEndSelectionIndex = 0;
        if (!Utils.isStringEmpty(field.getStringValue()) && options1 != null) {
            for (int i = 0; i < options1.size(); i++) {
                DynamicOption dynamicOption = options1.get(i);
                // The saved value is matched on trimmed text, ignoring case with Locale.ROOT so
                // the match does not depend on the device language. The first match wins.
                if (dynamicOption.getText().trim().toUpperCase(Locale.ROOT).equals(field.getStringValue().trim().toUpperCase(Locale.ROOT))) {
                    hasSelection = true;
                    backEndSelectionIndex = i;
                    break;
                }
            }
        }
        // if it is pickup and dropdown is gauge type and has no default gauge type
        boolean hasDefaultGaugeType = false;
        if (isPickUp && field.getInternalTagName() != null && field.getInternalTagName().equals("gaugeType") && pickUp.getDefaultGaugeType() == null) {
            hasDefaultGaugeType = true;
        }
        // dropdown has a tag other than gauge type
        boolean hasTag = false;
        if( field.getInternalTagName() != null && !field.getInternalTagName().equals("gaugeType")){
            hasTag = true;
        }
        // Order of choice: a saved value wins; then the field default, for tagged fields other
        // than gaugeType, or for gaugeType on a pickup whose pickUp has no default gauge type;
        // otherwise position 0.
        if (hasSelection) {
            spinner.setSelection(backEndSelectionIndex);
        } else if (field.getDefaultStringValue() != null && (hasTag || hasDefaultGaugeType)) {
            setSpinnerDefaultSelection(field, spinner, false, backEndSelectionIndex, options1);
        } else {
            spinner.setSelection(0);
        }
        if (field.getInternalTagName() != null && field.getInternalTagName().equals("gaugeType")) {
            // Kept in gaugeTypeSpinner; touches on it set isSpinnerTouched.
            gaugeTypeSpinner = spinner;
            //Dialog Clicks
            spinner.setOnTouchListener((view, motionEvent) -> {
                // Returning false lets the spinner still handle the touch itself.
                isSpinnerTouched = true;
                return false;
            });
        }
        return spinner;
    }

}
