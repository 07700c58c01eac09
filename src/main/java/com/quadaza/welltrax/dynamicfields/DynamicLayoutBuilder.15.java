package com.quadaza.welltrax.dynamicfields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.dynamicfields.components.EditTextAdvancedComponent;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import quadaza.com.globalutilities.dynamic.DynamicMethods;
import quadaza.com.globalutilities.dynamic.model.Calculation;
import quadaza.com.globalutilities.dynamic.model.DynamicEffect;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.dynamic.model.FieldType;
import quadaza.com.globalutilities.dynamic.model.SimpleField;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.DateTime;

public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {
    protected EditTextAdvanced tankCapacityTxtInput;
    protected EditTextAdvanced tankHeightFtTxtInput;
    protected EditTextAdvanced tankHeightInTxtInput;
    protected SearchableSpinner<Tank> tankSpinner;
    protected ScheduleEntry scheduleEntry;
    protected Schedule schedule;
    protected Button pictureVideoBtn;
    protected ArrayList<DynamicTicket> tickets;
    protected int currentSplitIndex = 0;    //Index of the split ticket currently being edited
    protected int existingTicketCount = 0;
    protected boolean isCompleted = false;
    protected boolean isPickUp;
    protected int siteId;
    protected HashMap<Integer, View> fieldViews;
    protected static CauseEffectMethods methods;
    /**
     * This field is static, so the receipt images are shared by every instance of the screen.
     */
    public static ArrayList<String> imageListReceiptOnly;
    private boolean layoutIsGenerated;
    private View view;

    /**
     * Reads a declared field by reflection. It defaults to the last ticket, and a "Key" prefix
     * picks another source. For example, "KeyPickFirstArrival" becomes "PickFirstArrival", then
     * "Arrival" on the first pick-up ticket. Only DateTime fields are returned. Any other type, a
     * missing field, an absent source or a name shorter than three characters yields the
     * empty-string default.
     */
    protected <T> T getValueByFieldName(String fieldName) {
        T value = (T) "";
        Object obj = null;
        try {
            if (!Utils.isListEmpty(tickets)) {
                obj = tickets.get(tickets.size() - 1);
            }

            String keyword = fieldName.substring(0, 3);
            if (keyword.equals("Key")) {
                fieldName = fieldName.substring(3);
                if (fieldName.indexOf("First") == 0) {
                    obj = tickets.get(0);
                    fieldName = fieldName.substring(5);
                } else if (fieldName.indexOf("Last") == 0) {
                    obj = tickets.get(tickets.size() - 1);
                    fieldName = fieldName.substring(4);
                } else if (fieldName.indexOf("PickFirst") == 0) {
                    // On a pick-up screen the pick-up tickets are the editable tickets list.
                    // Otherwise they come from the schedule entry's load. The Drop branches mirror
                    // this.
                    if (isPickUp) {
                        obj = tickets.get(0);
                    } else {
                        obj = scheduleEntry.getDynamicLoad().getPickUpList().get(0);
                    }
                    fieldName = fieldName.substring(9);
                } else if (fieldName.indexOf("PickLast") == 0) {
                    if (isPickUp) {
                        obj = tickets.get(tickets.size() - 1);
                    } else {
                        obj = scheduleEntry.getDynamicLoad().getPickUpList().get(scheduleEntry.getDynamicLoad().getPickUpList().size() - 1);
                    }
                    fieldName = fieldName.substring(8);
                } else if (fieldName.indexOf("DropFirst") == 0) {
                    if (!isPickUp) {
                        obj = tickets.get(0);
                    } else {
                        obj = scheduleEntry.getDynamicLoad().getDropOffList().get(0);
                    }
                    fieldName = fieldName.substring(9);
                } else if (fieldName.indexOf("DropLast") == 0) {
                    if (!isPickUp) {
                        obj = tickets.get(tickets.size() - 1);
                    } else {
                        obj = scheduleEntry.getDynamicLoad().getDropOffList().get(scheduleEntry.getDynamicLoad().getDropOffList().size() - 1);
                    }
                    fieldName = fieldName.substring(8);
                } else if (fieldName.indexOf("ScheduleEntry") == 0) {
                    obj = scheduleEntry;
                    fieldName = fieldName.substring(13);
                }
            }
            Class objectClass = obj.getClass();
            Field field = objectClass.getDeclaredField(fieldName.trim());
            field.setAccessible(true);
            if (field.getType() == DateTime.class) {
                return (T) field.get(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    protected class AddTankFocusChange implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The capacity per inch is recomputed only when focus leaves and all three tank inputs
            // are filled in.
            if (!hasFocus && !tankCapacityTxtInput.getText().toString().isEmpty() && !tankHeightFtTxtInput.getText().toString().isEmpty() && !tankHeightInTxtInput.getText().toString().isEmpty())
                computeTankBPI();
        }
    }

    protected void setupImageButton() {
        // Orange marks media as still required: it shows only while media is required and no
        // receipt images exist yet.
        int imageBtnBackground = getIsMediaRequired() && (DynamicLayoutBuilder.imageListReceiptOnly == null || DynamicLayoutBuilder.imageListReceiptOnly.isEmpty()) ? R.drawable.buttonorangebackground_selector : R.drawable.buttonbackground_selector;
        pictureVideoBtn.setBackgroundResource(imageBtnBackground);
        pictureVideoBtn.setPadding((int) Utils.convertDpToPixel(20.0F, this), 0, (int) Utils.convertDpToPixel(20.0F, this), 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Tickets are copied into the schedule entry before saveSchedule, so the saved schedule
        // contains this screen's edits.
        if (isPickUp) {
            addPickUpTicketsToScheduleEntry(isCompleted);
        } else {
            addDropOffTicketsToScheduleEntry(isCompleted);
        }
        saveSchedule();
    }

    abstract boolean getIsMediaRequired();

    abstract protected void initializeLoadTimeAllowed();

    abstract protected void sendRejectedSegmentTransaction(ScheduleSegment dropOffSegment);

    class CauseEffectMethods extends DynamicMethods {

        protected CauseEffectMethods() {
        }

        protected CauseEffectMethods(Schedule schedule, int scheduleEntryId) throws Exception {
            // The ticket index is the location's first ticket plus the split being edited. For
            // example, a start of 2 with split 1 gives ticket 3.
            super(schedule, scheduleEntryId, DynamicLayoutBuilder.this.isPickUp ? SourceType.PICK_UP : SourceType.DROP_OFF, Utils.findStartingTicketIndexForLocation(schedule, DynamicLayoutBuilder.this.isPickUp, DynamicLayoutBuilder.this.siteId) + DynamicLayoutBuilder.this.currentSplitIndex);
        }

        protected void runLocalEffect(DynamicEffect effectToRun, int depFormId, int depFormIndex) {
            Method effectMethod;
            try {
                // Effects arriving before the layout is generated are dropped, since every effect
                // method works on field views.
                if (!layoutIsGenerated) {
                    return;
                }
                // Dispatch by reflection to the method named by the effect type
                effectMethod = CauseEffectMethods.class.getDeclaredMethod(effectToRun.getEffectType().getMethodName(), DynamicEffect.class);
                // The dependency form id and index are stored on the effect before the call
                // because setValue reads them back from the effect.
                effectToRun.setDependencyFormId(depFormId);
                effectToRun.setDependencyFormIndex(depFormIndex);
                effectMethod.invoke(methods, effectToRun);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void showHideFields(DynamicEffect effect) {
            try {
                boolean showField = ((SimpleField) effect.getParams().get(0)).isFlag();
                View fieldLayout = fieldViews.get(effect.getAffectedFieldId());
                // GONE also removes the field's space from the layout. A field id with no view
                // throws, and the exception is only printed.
                fieldLayout.setVisibility(showField ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void setValue(DynamicEffect effect) {
            try {
                View childView = getFieldViewByEffect(effect);
                DynamicField affectedField;
                if (childView != null) {
                    affectedField = getDynamicFieldByEffect(effect);
                    switch (affectedField.getType()) {
                        case NUMERIC:
                            EditTextAdvanced txtInput;
                            if (childView instanceof EditTextAdvanced) {
                                txtInput = (EditTextAdvanced) childView;
                            } else {
                                // Numeric fields may be a bare EditTextAdvanced or wrapped in an
                                // EditTextAdvancedComponent.
                                EditTextAdvancedComponent editTextAdvancedComponent = (EditTextAdvancedComponent) childView;
                                txtInput = editTextAdvancedComponent.getEditTextAdvanced();
                            }
                            txtInput.setText(String.valueOf(((SimpleField) effect.getParams().get(0)).getNumValue().doubleValue()));
                            break;
                        case INVENTORY:
                            affectedField = getFieldIncludingDependency(effect.getAffectedFieldId(), effect.getDependencyFormId(), effect.getDependencyFormIndex());
                            // The starting inventory is the instructor field's value on the
                            // dependency form plus that field's value on every other split ticket
                            // that has values. For example, 100 here with 20 and 30 on two other
                            // splits gives 150.
                            double initialInv = getFieldIncludingDependency(affectedField.getInstructorField().getId(), effect.getDependencyFormId(), effect.getDependencyFormIndex()).getNumValue().doubleValue();
                            //Include the instructor values from the other split tickets
                            for (int i = 0; i < tickets.size(); i++) {
                                if (i == currentSplitIndex || Utils.isListEmpty(tickets.get(i).getDynamicValues())) {
                                    continue;
                                }
                                for (DynamicField tempField : tickets.get(i).getDynamicValues()) {
                                    if (tempField.getId() == affectedField.getInstructorField().getId() && tempField.getNumValue() != null) {
                                        initialInv += tempField.getNumValue().doubleValue();
                                    }
                                }
                            }
                            // The ticket position counts already existing tickets ahead of the
                            // split index. The result is rounded to the instructor field's decimal
                            // count.
                            Double projectedInv = Utils.round(methods.processInventoryField(affectedField.getInstructorField(), currentSplitIndex + existingTicketCount, isPickUp, initialInv, siteId), affectedField.getInstructorField().getNumberOfDecimals());
                            affectedField.setNumValue(projectedInv);
                            affectedField.setStringValue(String.valueOf(projectedInv));
                            ((EditTextAdvanced) childView).setText(String.valueOf(projectedInv));
                            //Update the value stored on other split tickets as well..
                            for (int i = 0; i < tickets.size(); i++) {
                                if (i == currentSplitIndex || Utils.isListEmpty(tickets.get(i).getDynamicValues())) {
                                    continue;
                                }
                                for (DynamicField tempField : tickets.get(i).getDynamicValues()) {
                                    if (tempField.getId() == affectedField.getId()) {
                                        tempField.setNumValue(projectedInv);
                                    }
                                }
                            }
                            break;
                        case CALCULATION:
                            int counter = -1;
                            //Update the dependency field references in the calculation
                            for (SimpleField simpleField : affectedField.getCalculationList()) {
                                counter++;
                                if (simpleField.getFieldType() == FieldType.DYNAMIC) {
                                    DynamicField dependencyField = getFieldIncludingDependency(simpleField.getId(), effect.getDependencyFormId(), effect.getDependencyFormIndex());
                                    if (dependencyField == null) {    //fall back to a lookup, resolving a following parenthesised instructor expression if present
                                        // When the next operand opens a parenthesis, the slice
                                        // from this operand to the matching close is resolved as
                                        // an instructor expression and used for the lookup.
                                        dependencyField = findDynamicField(simpleField, (affectedField.getCalculationList().size() > counter + 1 && affectedField.getCalculationList().get(counter + 1).getCalculation().getLogic() == Calculation.Logic.OPEN_PAREN) ? processInstructorField(affectedField.getCalculationList().subList(counter, getClosedParenIndex(affectedField.getCalculationList().subList(counter, affectedField.getCalculationList().size())))) : null);
                                    }
                                    simpleField.setNumValue(dependencyField.getNumValue());
                                    simpleField.setStringValue(dependencyField.getStringValue());
                                    simpleField.setDateTime(dependencyField.getDateTime());
                                }
                            }
                            Double calcVal = methods.runCalculationAndResetLoopCheck(getDynamicFieldByEffect(effect).getCalculationList(), true);
                            // The affected field is fetched again so the result is written to the
                            // copy for the dependency form and index.
                            affectedField = getFieldIncludingDependency(effect.getAffectedFieldId(), effect.getDependencyFormId(), effect.getDependencyFormIndex());
                            calcVal = Utils.round(calcVal, affectedField.getNumberOfDecimals());
                            affectedField.setNumValue(calcVal);
                            affectedField.setStringValue(String.valueOf(calcVal));
                            ((EditTextAdvanced) childView).setText(String.valueOf(calcVal));
                            break;
                        case DROP_DOWN:
                            List<DynamicOption> options = affectedField.getActiveOptions();
                            SearchableSpinner<DynamicOption> dropdown = (SearchableSpinner<DynamicOption>) childView;
                            dropdown.setItems(options);
                            // If no option id matches the effect's number, the selection stays
                            // where setItems left it.
                            for (int i = 0; i < options.size(); i++) {
                                if (options.get(i).getOptionId() == ((SimpleField) effect.getParams().get(0)).getNumValue().intValue()) {
                                    dropdown.setSelection(i);
                                    break;
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void setRequired(DynamicEffect effect) {
            try {
                boolean required = ((SimpleField) effect.getParams().get(0)).isFlag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        protected void showPopup(DynamicEffect effect) {
            //Intentionally empty
        }

        public void setOptions(DynamicEffect effect) {
            View optionsView = getFieldViewByEffect(effect);
            if (optionsView != null && ((SimpleField) effect.getParams().get(0)).getOptionList() != null) {
                ArrayList<DynamicOption> newOptions = Utils.buildOptionsFromParentList(new ArrayList<>(((SimpleField) effect.getParams().get(0)).getActiveOptions()), new ArrayList<>(getDynamicFieldByEffect(effect).getActiveOptions()));
                // A null result leaves the spinner's items unchanged. Otherwise the selection
                // resets to the first item.
                if (newOptions != null) {
                    ((SearchableSpinner) optionsView).setItems(newOptions, 0);
                    optionsView.invalidate();
                }
                System.out.println("UPDATING ADAPTER VIEW with length " + ((SimpleField) effect.getParams().get(0)).getOptionList().size());
            }
        }

        public void refreshEffectedFields(DynamicEffect effect, int depFormId, int depFormIndex) {
            effect.setDependencyFormId(depFormId);
            effect.setDependencyFormIndex(depFormIndex);
            DynamicField dependencyField;
            View optionsView = getFieldViewByEffect(effect);
            if (optionsView != null) {
                // The options come from the dependency form's copy of the field. Only spinner
                // views are updated.
                dependencyField = getFieldsOfDependencyField(effect.getAffectedFieldId(), effect.getDependencyFormId());
                List<DynamicOption> options = dependencyField.getActiveOptions();
                if (optionsView instanceof SearchableSpinner) {
                    ((SearchableSpinner<DynamicOption>) optionsView).setItems(options, 0);
                    optionsView.invalidate();
                }
            }
        }
    }

    class TankSpinnerAdapter extends ArrayAdapter<Tank> {
        ArrayList<Tank> itemsListTank;
        int selectedItemPosition;

        public TankSpinnerAdapter(Context context, int textViewResourceId, ArrayList<Tank> objects) {
            super(context, textViewResourceId, objects);
            this.itemsListTank = objects;
        }

        @Override
        public TextView getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View rowView = inflater.inflate(R.layout.spinner, parent, false);
            TextView view = rowView.findViewById(android.R.id.text1);
            if (itemsListTank != null) {
                if (position < itemsListTank.size()) {
                    view.setText(itemsListTank.get(position).getTankNumber());
                }
            }
            // The position last rendered in the closed spinner becomes the one whose radio button
            // is checked in the dropdown.
            selectedItemPosition = position;
            return view;
        }

        @Override
        public View getDropDownView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tank_spinner_dropdown, parent, false);
            }
            TextView txtView_tankNumber = convertView.findViewById(R.id.textView_tankNumber);
            // Tapping either the number or the radio button selects the tank and closes the
            // dropdown.
            txtView_tankNumber.setOnClickListener(view -> {
                selectedItemPosition = position;
                tankSpinner.setSelection(position);
                tankSpinner.onDetachedFromWindow();
            });
            RadioButton checkedTextView_selectedTank = convertView.findViewById(R.id.checkedTextView_selectedTank);
            checkedTextView_selectedTank.setOnClickListener(view -> {
                selectedItemPosition = position;
                tankSpinner.setSelection(position);
                tankSpinner.onDetachedFromWindow();
            });

            Button editBtn = convertView.findViewById(R.id.btn_editTank);
            // The position is kept in the tag so the listener reads the tank at click time.
            editBtn.setTag(position);
            Tank tank = itemsListTank.get(position);
            txtView_tankNumber.setText(tank.getTankNumber());
            if (position == this.selectedItemPosition) {
                checkedTextView_selectedTank.setChecked(true);
            } else {
                checkedTextView_selectedTank.setChecked(false);
            }

            editBtn.setOnClickListener(view -> {
                displayAddTankDialog(itemsListTank.get((Integer) view.getTag()));
                tankSpinner.onDetachedFromWindow();
            });

            // Edit shows only for tanks with id 0, a positive sequence number, and a number that
            // does not contain DRIVERSELECT once spaces and case are ignored. For example, "Driver
            // Select" stays hidden.
            if (tank.getId() == 0 && tank.getSequenceNo() > 0 && !Utils.removeWhiteSpace(tank.getTankNumber()).toUpperCase().contains("DRIVERSELECT")) {
                editBtn.setVisibility(View.VISIBLE);
            } else {
                editBtn.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}
