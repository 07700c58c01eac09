/*
 * Extends EditText with stored limits (numeric range, character count, decimal places, required)
 * that are checked against the trimmed text, either on demand or when the field loses focus while
 * enabled. Each validator writes the shared errorMessage field as "componentName : reason" and
 * swaps in an error background, or restores the background captured at construction. The ShowToast
 * wrappers call a validator and then read that field. Typed getters parse the trimmed text and
 * fall back to zero for rejected input.
 */
package com.quadaza.welltrax.helper;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.utility.Utils;

import java.math.BigDecimal;

public class EditTextAdvanced extends EditText {

    /**
     * Defaults of -1. The max check runs only when maxValue is above 0, so -1 or 0 disables it.
     * The min check always runs, so by default any value below -1 fails.
     */
    private double minValue = -1;
    private double maxValue = -1;
    private int minChars = 0;
    private int maxChars = 100;
    /**
     * 0 turns off the decimal-places check in both numeric validators.
     */
    private int maxDecimals = 0;
    /**
     * A running total that validateNumeric compares against maxValue when both are above 0.
     */
    private double addedValues = 0;
    /**
     * Prefixes every error message. A name starting with "Notes and Additional Charges" selects
     * the distinct error background. An empty name lets empty text skip the required check in
     * validateString.
     */
    private String componentName = "";
    private Drawable originalBackground;
    private String errorMessage = "";
    private boolean validateOnFocusOut = true;
    private boolean isMinValueInclusive = false;
    private boolean required = false;

    public EditTextAdvanced(Context context) {
        super(context);
        // The background is captured before any error drawable can be applied, so clearError and
        // successful validations restore the real default.
        setSelectAllOnFocus(true);
        originalBackground = this.getBackground();
    }

    public EditTextAdvanced(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSelectAllOnFocus(true);
        originalBackground = this.getBackground();
    }

    public EditTextAdvanced(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSelectAllOnFocus(true);
        originalBackground = this.getBackground();
    }


    @Override
    public Editable getText() {
        return super.getText();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Forces the EDITABLE buffer whatever type is requested, so getText always returns an
        // Editable.
        super.setText(text, BufferType.EDITABLE);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Validation runs only when focus is lost, the field is enabled and validateOnFocusOut is
        // set. Passing false keeps the error background on screen.
        int inputType = getInputType();
        if (!focused && this.isEnabled() && validateOnFocusOut) {

            // The class bits are tested text first. A number field (class 2) has bit 1 clear and
            // reaches the numeric check, while a phone field (class 3) has bit 1 set and is
            // validated as text.
            if ((inputType &InputType.TYPE_CLASS_TEXT  ) > 0) {
                validateStringShowToast(false);
            } else if ((inputType & InputType.TYPE_CLASS_NUMBER) > 0) {
                validateNumericShowToast(false);
            }
        }

    }

    @Override
    public void onEditorAction(int actionCode) {
        super.onEditorAction(actionCode);

        if (actionCode == EditorInfo.IME_ACTION_GO) {
            getComponentName().equals("Odometer");
        }
    }

    /**
     * Also removes any error background already shown. When the flag is false, validateNumeric
     * blanks its message.
     */
    public void setValidateOnFocusOut(boolean value) {
        validateOnFocusOut = value;

        clearError();
    }

    public void clearError() {
        this.setBackgroundDrawable(originalBackground);
    }

    /**
     * Text that Utils.isNumeric rejects with false as its second argument yields 0.
     */
    public int getInt() {

        String str = getString();
        return (Utils.isNumeric(str, false)) ? Integer.parseInt(str) : 0;
    }

    /**
     * Only text Utils.isStringEmpty accepts returns 0. Other non-numeric text reaches
     * Float.parseFloat, which throws NumberFormatException. validateNumeric calls this only after
     * its numeric check has passed.
     */
    public float getFloat() {

        String str = getString();
        return (Utils.isStringEmpty(str)) ? 0 : Float.parseFloat(str);
    }

    /**
     * Strips dollar signs and commas before parsing: "$1,234.50" becomes "1234.50", which gives
     * 1234.5.
     */
    private float getFormattedFloat() {
        String str = getString().replaceAll("[$,]", "");
        return (Utils.isNumeric(str, str.contains("."))) ? Float.parseFloat(str) : 0;
    }

    public double getDouble() {

        String str = getString();
        return (Utils.isNumeric(str, getString().contains("."))) ? Double.parseDouble(str) : 0;
    }

    /**
     * Builds the value from the exact text, so "0.1" stays exactly 0.1 with no binary float
     * rounding.
     */
    public BigDecimal getBigDecimal() {

        String str = getString();
        return (Utils.isNumeric(str, getString().contains("."))) ? new BigDecimal(str) : BigDecimal.ZERO;
    }

    public String getString() {

        // Every getter and validator works on this trimmed text, so surrounding spaces never count
        // toward length, emptiness or parsing.
        return super.getText().toString().trim();
    }

    /**
     * null becomes an empty field instead of the text "null".
     */
    public void setValue(Object value) {
        super.setText((value == null) ? "" : String.valueOf(value), BufferType.EDITABLE);
    }

    public void setValueWhenDisabled(Object value) {
        super.setText((value == null) ? "" : String.valueOf(value), BufferType.EDITABLE);
    }

    /**
     * Calling showError() or showError(false) applies an error background. showError(true) leaves
     * the background unchanged.
     */
    public void showError(boolean... redErrorColor) {
        // default no parm passed then color background red
        boolean setError = redErrorColor == null || redErrorColor.length == 0 || !redErrorColor[0];

        if (setError) {
            if (componentName.startsWith("Notes and Additional Charges")) {
                // we are dealing with notes component
                this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.edittextbackgrounderrordistinct));
            } else {
                this.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.edittextbackgrounderror));
            }

        }
    }

    /**
     * The empty and numeric checks use the text with $, commas and dots removed. The range checks
     * use getFormattedFloat, which keeps the dot, and the decimal check counts digits after the
     * dot in the raw text. For example, "$1,234.56" is checked as "123456" and compared as
     * 1234.56. The first failing check sets the message.
     */
    public String validateFormattedNumeric(boolean... validate) {
        String numericVal = getString().replaceAll("[$,.]", "");
        errorMessage = "";

        System.out.println("TESTTTT " + getFormattedFloat() + "  " + this.getMinValue() );
        System.out.println("TESTTTT " + (getMinValue() > 0)+"  "+(getFormattedFloat() < getMinValue()));

            if (numericVal.length() == 0) {
            if (required) {
                errorMessage = "Required field";
            }

        } else if (!Utils.isNumeric(numericVal, numericVal.contains("."))) {
            errorMessage = "Value is not a number";

        } else if (getMaxValue() > 0 && getFormattedFloat() > getMaxValue()) {
            errorMessage = "Cannot exceed max value (" + getMaxValue() + ")";

        } else if (getFormattedFloat() < getMinValue()) {
            errorMessage = "Cannot be less than min value (" + getMinValue() + ")";

        }else if ((getMaxDecimals() > 0)
                && ((getString() != null) && (getString().indexOf(".") >= 0))
                && ((getString().length() - 1 - getString().indexOf(".")) > maxDecimals)) {
            // Digits after the dot are counted as length - 1 - index of the dot. For "12.345" that
            // is 6 - 1 - 2 = 3, which fails when maxDecimals is 2.
            errorMessage = "Cannot exceed " + getMaxDecimals() + " decimals";
        }



        if (errorMessage.length() > 0) {
            // For example, a field named "Tank" with letters typed into it returns "Tank : Value
            // is not a number".
            errorMessage = componentName + " : " + errorMessage;
            showError();
        } else {
            this.setBackgroundDrawable(originalBackground);
        }

        // Passing true restores the normal background even when a message is returned, so callers
        // can collect messages without marking the field.
        if (validate != null && validate.length > 0 && validate[0] == true) {
            this.setBackgroundDrawable(originalBackground);
        }
        System.out.println("VALIDATION ERROR " + errorMessage);
        return errorMessage;
    }


    /**
     * Runs its checks in order (number, max, min, running total, decimals), and the first failure
     * sets the message. The text is trimmed, and it is rewritten with a leading zero when it
     * starts with a dot.
     */
    public String validateNumeric(boolean... validate) {

        errorMessage = "";
        if (getString().length() == 0) {
            if (required) {
                errorMessage = "Required field";
            }

        } else {

            // The text is rewritten before the numeric check, so ".5" becomes "0.5" in the field
            // and is validated as 0.5.
            if (".".equals(getString().substring(0,1))){
                //If value starts with a decimal, pad a leading zero
                setValue("0"+ getString());
            }

            if (!Utils.isNumeric(getString(), getString().contains("."))) {
                errorMessage = "Value is not a number";

            } else if (getMaxValue() > 0 && getFloat() > getMaxValue()) {
                errorMessage = "Cannot exceed max value (" + getMaxValue() + ")";
            } else if(getDouble() < getMinValue()) {
                errorMessage = "Cannot be less than min value (" + getMinValue() + ")";
            } else if(getMaxValue() > 0 && getAddedValues() > 0 && getAddedValues() > getMaxValue()) {
                // This runs only when the value itself is within range. With a max of 200 and
                // added values of 250 the message reads "Total cannot exceed max value (200.0)",
                // because the double prints with ".0".
                errorMessage = "Total cannot exceed max value (" + getMaxValue() + ")";
                if (getComponentName().equals("Gross Barrels")) {
                    errorMessage += " between all tickets";
                }

            } else if ((getMaxDecimals() > 0)
                    && ((getString() != null) && (getString().indexOf(".") >= 0))
                    && ((getString().length() -1 - getString().indexOf(".")) > maxDecimals)) {
                errorMessage = "Cannot exceed " + getMaxDecimals() + " decimals";
            }
        }


        // The checks still run, but when the flag is off the message is dropped and the background
        // restored. validateString and validateFormattedNumeric do not consult this flag.
        if (validateOnFocusOut == false) {
            // validation turned off -> set error to blank if any
            errorMessage = "";
        }

        if (errorMessage.length() > 0) {
            errorMessage = componentName + " : " + errorMessage;
            showError();
        } else {
            this.setBackgroundDrawable(originalBackground);
        }

        if (validate != null && validate.length > 0 && validate[0] == true) {
            this.setBackgroundDrawable(originalBackground);
        }

        return errorMessage;
    }

    public String validateNumericShowToast(boolean... validate) {

        validateNumeric(validate);
        // Reads the errorMessage field that the validator call above just set, and shows a toast
        // only when it is non-empty.
        if (errorMessage.length() > 0) {
            Utils.showWarningToast(getContext(), errorMessage);
        }
        return errorMessage;
    }

    public String validateString(boolean... validate) {

        errorMessage = "";
        // When componentName is empty, empty text falls through to the length checks and fails
        // only if minChars is above 0.
        if (getString().length() == 0 && componentName.length() > 0) {
            if (required) {
                errorMessage = "Required field";
            }
        } else if (getString().length() > maxChars) {
            // The maximum is checked before the minimum, so when both limits conflict only the
            // maximum message appears.
            errorMessage = "Cannot exceed " + maxChars + " characters";

        } else if (getString().length() < minChars) {
            errorMessage = "Cannot be less than " + minChars + " charaters";
        }
        if (errorMessage.length() > 0) {
            errorMessage = componentName + " : " + errorMessage;
            showError();
        } else {
            this.setBackgroundDrawable(originalBackground);
        }

        if (validate != null && validate.length > 0 && validate[0] == true) {
            this.setBackgroundDrawable(originalBackground);
        }

        return errorMessage;
    }

    public String validateStringShowToast(boolean... validate) {

        validateString(validate);
        if (errorMessage.length() > 0) {
            Utils.showWarningToast(getContext(), errorMessage);
        }
        return errorMessage;
    }

    /**
     * Clears the text whether the field is being enabled or disabled.
     */
    public void setEnabledAndBlankField(boolean enabled) {
        super.setEnabled(enabled);
        setValue("");
    }

    public void disableAndClear(boolean enableToggle){
        this.setEnabled(enableToggle);

        // Text is cleared only when disabling. Enabling keeps whatever was there.
        if (enableToggle == false){
            this.setText("");
        }
    }

    public double getAddedValues() {
        return addedValues;
    }

    public void setAddedValues(double addedValues) {
        this.addedValues = addedValues;
    }

    public double getMinValue() {
        return minValue;
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
    }

    public boolean isMinValueInclusive() {
        return isMinValueInclusive;
    }

    public void setMinValueInclusive(boolean minValueInclusive) {
        isMinValueInclusive = minValueInclusive;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinChars() {
        return minChars;
    }

    public void setMinChars(int minChars) {
        this.minChars = minChars;
    }

    public int getMaxChars() {
        return maxChars;
    }

    public void setMaxChars(int maxChars) {
        this.maxChars = maxChars;
    }

    public String getComponentName() {
        return componentName;
    }

    /**
     * Returns this so the name can be set in the same expression that creates or finds the field.
     */
    public EditTextAdvanced setComponentName(String componentName) {
        this.componentName = componentName;

        return this; // for inline name setting when declaring
    }

    public Drawable getOriginalBackground() {
        return originalBackground;
    }

    public void setOriginalBackground(Drawable originalBackground) {
        this.originalBackground = originalBackground;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public int getMaxDecimals() {
        return maxDecimals;
    }

    public void setMaxDecimals(int maxDecimals) {
        this.maxDecimals = maxDecimals;
    }
}
