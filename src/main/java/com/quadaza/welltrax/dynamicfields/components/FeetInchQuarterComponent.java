/*
 * Edits a length held in inches as three parts: feet, inches and a quarter-inch spinner. The total
 * is written back to the DynamicField when either text input loses focus or when a spinner item is
 * selected, and an optional listener is told about each change. setValue and setValueWhenDisabled
 * split a number of inches back into the three parts. validate returns an error only after
 * validation has been switched on.
 */
package com.quadaza.welltrax.dynamicfields.components;

import android.content.Context;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.dynamic.model.DynamicField;

/**
 * This custom view component is used to display feet and inch with quarter.
 */
public class FeetInchQuarterComponent extends LinearLayout {
    private EditTextAdvanced ftTxtInput;
    private EditTextAdvanced inTxtInput;
    private SpinnerAdvanced quarterInSpinner;
    private LinearLayout mainLayout;
    private String componentName;
    private boolean isValidateEnabled;
    /**
     * This is set through setCustomEventListener; while it is null, changes are not reported.
     */
    OnFeetInchQuaterValueChange mListener;
    protected InputMethodManager inputMethodManager;

    // minimum and maximum for required
    private Number requiredMinValue, requiredMaxValue;
    /**
     * This custom view component is used to display feet, inch and quarter value
     *
     * @param context
     * @param dynamicField
     */
    public FeetInchQuarterComponent(Context context, final DynamicField dynamicField) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.feet_inch_quarter, this);
        isValidateEnabled = false;
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        ftTxtInput = ((EditTextAdvanced) findViewById(R.id.edittxt_Feet)).setComponentName("Feet");
        inTxtInput = ((EditTextAdvanced) findViewById(R.id.edittxt_Inch)).setComponentName("Inch");
        quarterInSpinner = (SpinnerAdvanced) findViewById(R.id.spinner_QuarterInch);

        mainLayout = (LinearLayout) findViewById(R.id.lFeetInchQuarter);

        // The model is updated only when focus leaves, but the listener is called on both focus
        // gain and loss with isUserAction false.
        ftTxtInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                dynamicField.setNumValue(getCurrentValue());
            }
            if (mListener != null) {
                mListener.onValueChange(false, getCurrentValue());
            }
        });

        inTxtInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                dynamicField.setNumValue(getCurrentValue());
                // The keyboard is hidden when the inch input loses focus.
                inputMethodManager.hideSoftInputFromWindow(quarterInSpinner.getWindowToken(), 0);
            }
            if (mListener != null) {
                mListener.onValueChange(false, getCurrentValue());
            }
        });

        quarterInSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner selections are reported with isUserAction true, unlike the text focus
                // changes above.
                dynamicField.setNumValue(getCurrentValue());

                if (mListener != null) {
                    mListener.onValueChange(true, getCurrentValue());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The inch input is capped at 12; feet carry anything larger.
        inTxtInput.setMaxValue(12);
        componentName = dynamicField.getFieldName();

        if (dynamicField.isRequired()) {
            ftTxtInput.setRequired(true);
            inTxtInput.setRequired(true);
        }

        // If maxValue == minValue, then, min and max not specified, Set Max and Min
        if (dynamicField.getMaxValue().doubleValue() != dynamicField.getMinValue().doubleValue()) {
            requiredMaxValue = dynamicField.getMaxValue();
            requiredMinValue = dynamicField.getMinValue();
        }

        inTxtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                // The IME Next action on the inch input opens the spinner; the listener returns
                // true for every action, so all of them are consumed.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    inTxtInput.clearFocus();
                    quarterInSpinner.showContextMenu();
                    quarterInSpinner.requestFocus();
                    quarterInSpinner.performClick();
                }
                return true;
            }
        });
        setValue(dynamicField.getNumValue());
    }

    public void enable(boolean enable, boolean blankAndEnabled) {
        mainLayout.setEnabled(enable);
        this.setEnabled(enable);

        // The blank path clears both inputs and resets the spinner, while the other path keeps the
        // values and only toggles enabling.
        if (blankAndEnabled == true) {
            setEnabledAndBlank(enable);
        } else {
            ftTxtInput.setEnabled(enable);
            inTxtInput.setEnabled(enable);
            quarterInSpinner.setEnabled(enable);
        }


        mainLayout.setEnabled(enable);
        mainLayout.setFocusable(enable);
        this.setEnabled(enable);
    }

    public void setEnabledAndBlank(boolean isEnabled) {
        ftTxtInput.setEnabledAndBlankField(isEnabled);
        inTxtInput.setEnabledAndBlankField(isEnabled);
        quarterInSpinner.setEnabledAndReset(isEnabled);
        this.setEnabled(isEnabled);
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        ftTxtInput.setEnabled(isEnabled);
        inTxtInput.setEnabled(isEnabled);
        quarterInSpinner.setEnabled(isEnabled);
        mainLayout.setEnabled(isEnabled);
        mainLayout.setFocusable(isEnabled);
    }

    public void clearValues() {
        ftTxtInput.setText("");
        inTxtInput.setText("");
        quarterInSpinner.setSelection(0);
    }

    public void setValueWhenDisabled(double value) {
        // text feet
        this.ftTxtInput.setValueWhenDisabled(((int) value) / 12);

        // text inches
        this.inTxtInput.setValueWhenDisabled(((int) value) % 12);

        // set spinner value
        this.quarterInSpinner.setSelection(Utils.convertInchToQuaterInchIndex(value), false);
    }

    /**
     * Validate the entered value when validation is enabled.
     *
     * @return the error message, empty if valid
     */
    public String validate() {
        String errorMessage = "";
        // Returns an empty string until setIsValidateEnabled(true) has been called.
        if (isValidateEnabled) {
            List<String> mList = new ArrayList<>();
            mList.add(ftTxtInput.validateNumeric());
            mList.add(inTxtInput.validateNumeric());

            if (requiredMaxValue != null) {
                // The bounds are compared against the total in inches, quarter included.
                if (getCurrentValue() > requiredMaxValue.doubleValue()) {
                    String error = "Cannot be more than max value " + requiredMaxValue.doubleValue();
                    mList.add(error);
                }
            }

            if (requiredMinValue != null) {
                if (getCurrentValue() < requiredMinValue.doubleValue()) {
                    String error = "Cannot be less than min value " + requiredMinValue.doubleValue();
                    mList.add(error);
                }
            }
            errorMessage = Utils.arrayToString(Utils.removeEmptyValueFromArray(mList.toArray()), "\n  ", false);

            if (errorMessage.length() > 0) {
                // A non-empty message is wrapped between dashed lines with the component name, for
                // example "----------\nDepth:\n  message\n----------".
                errorMessage = "----------\n" + componentName + ":\n  " + errorMessage + "\n----------";
            }
        }
        return errorMessage;
    }

    public double getCurrentValue() {
        // The total in inches is feet times 12, plus inches, plus the spinner's quarter fraction;
        // for example, 2 feet and 6 inches give 30 plus that fraction.
        return Double.valueOf(this.ftTxtInput.getDouble()) * 12 + Double.valueOf(this.inTxtInput.getDouble()) + Utils.convertQuarterInchToDecimal(this.quarterInSpinner.getSelectedItem().toString());
    }

    public void setValue(Number value) {
        // A null value leaves the current inputs as they are.
        if (value == null) {
            return;
        }

        double dbVl = value.doubleValue();
        // Feet and inches come from the integer part only; the fraction reaches the display only
        // through the spinner.
        this.ftTxtInput.setValue(((int) dbVl) / 12);
        this.inTxtInput.setValue(((int) dbVl) % 12);
        this.quarterInSpinner.setSelection(Utils.convertInchToQuaterInchIndex(dbVl), false);
    }

    public Boolean getIsValidateEnabled() {
        return isValidateEnabled;
    }

    public void setIsValidateEnabled(Boolean isValidateEnabled) {
        this.isValidateEnabled = isValidateEnabled;
    }

    public void setCustomEventListener(OnFeetInchQuaterValueChange eventListener) {
        mListener = eventListener;
    }

    /**
     * isUserAction is true only for spinner selections.
     */
    public interface OnFeetInchQuaterValueChange {
        public void onValueChange(boolean isUserAction, double currentValue);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Shows the keyboard and sends focus to the feet input, the first of the three inputs.
        boolean focused = ftTxtInput.requestFocus();
        inputMethodManager.showSoftInput(ftTxtInput, InputMethodManager.SHOW_FORCED);
        return focused;
    }
}
