/*
 * Renders one labelled single-line input for a dynamic form field, either free text or a number,
 * and reads, writes and validates its content. build creates a horizontal row holding the label
 * and an inflated EditTextAdvanced, and it must run before any other method, because every other
 * method uses the views it stores. Typing passes through OnChangeListener, which trims extra
 * decimals and then raises the inherited change event. validate picks the text checks or the
 * numeric checks from the input type set in build. Every failed check shows a toast and calls
 * showError to mark the row.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.NumericDynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.TextDynamicFormField;

/**
 * Represents the advance editText field in the form
 */
public class AdvanceTextDynamicFieldUI extends DynamicFieldUI {

    /**
     * Horizontal row created in build; setValue and showError rely on its second child being the
     * input.
     */
    private LinearLayout container;
    /**
     * Result of looking up R.id.editText inside the inflated view; it gets the focus listener,
     * while the text watcher is attached to editTextAdvanced.
     */
    private EditTextAdvanced editText;
    private EditTextAdvanced editTextAdvanced;
    /**
     * Input method service fetched in build and used to force the soft keyboard open when the
     * input gains focus.
     */
    protected InputMethodManager inputMethodManager;
    Drawable originalBackground = null;
    /**
     * Field model handed to the text watcher; validateNumeric overwrites it with the inherited
     * dynamicField before its range checks.
     */
    DynamicFormField fieldT = null;
    Color original = null;

    public AdvanceTextDynamicFieldUI(final Activity activity, final Context context, final DynamicFormField dynamicFormField, final EffectExecutor effectExecutor) {
        super(activity, context, dynamicFormField, effectExecutor);
    }

    @Override
    public void setEnable(boolean enable) {
        // Only the input is toggled; the label keeps its state.
        editTextAdvanced.setEnabled(enable);
    }

    @Override
    public Object getValue() {
        // Returns the text as typed, untrimmed, so validate also sees leading and trailing spaces;
        // getString is the trimmed variant.
        return editTextAdvanced.getText().toString();
    }

    @Override
    public void setExternalData(final Object data) {
        // NOTE: There is no external data to be passed to this component
    }

    @Override
    public void setValue(final Object newValue) {
        // An empty value leaves the current text in place rather than clearing it.
        if (!Utils.isStringEmpty(newValue)) {
            editTextAdvanced.setText(newValue.toString());

            // The decimal rule is used only when the incoming object is a Double. Example: the
            // Integer -5 becomes "-5" and is parsed with parseInt; since -5 < 0, the input gets
            // the error background and a toast.
            if (!newValue.toString().isEmpty()
                    && Utils.isNumeric(newValue.toString(), newValue instanceof Double)) {
                boolean errorData = false;

                if (newValue instanceof Double) {
                    errorData = Double.parseDouble(newValue.toString()) < 0;
                } else {
                    errorData = Integer.parseInt(newValue.toString()) < 0;
                }

                if (errorData) {
                    // Two children means label plus input, so the input is child 1; otherwise
                    // child 0 is styled.
                    if (container.getChildCount() == 2) {
                        container.getChildAt(1).setBackgroundDrawable(
                                activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
                    } else {
                        container.getChildAt(0).setBackgroundDrawable(
                                activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
                    }
                    Toast.makeText(activity, "Error data value, please review.", Toast.LENGTH_SHORT).show();
                } else {
                    // A non-negative number restores the normal background, which clears an
                    // earlier error mark.
                    if (container.getChildCount() == 2) {
                        container.getChildAt(1).setBackgroundDrawable(
                                activity.getResources().getDrawable(R.drawable.edittextbackground));
                    } else {
                        container.getChildAt(0).setBackgroundDrawable(
                                activity.getResources().getDrawable(R.drawable.edittextbackground));
                    }
                }
            }
        }
    }

    @Override
    protected View build(final DynamicFormField dynamicFormField) {

        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Stored before the watcher is created so that OnChangeListener receives this same field
        // model.
        this.fieldT = dynamicFormField;
        inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);

        final TextView textView = new TextView(context);
        textView.setText(dynamicFormField.getLabel() + ":");
        textView.setGravity(Gravity.RIGHT);
        // The label has a fixed width of 200 pixels and is right aligned so that labels line up
        // across rows; INVISIBLE rather than GONE keeps that width when the label is hidden.
        final LinearLayout.LayoutParams layoutParamstext = new LinearLayout.LayoutParams(200,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParamstext.setMargins(0, 10, 0, 0);

        textView.setLayoutParams(layoutParamstext);
        textView.setVisibility(dynamicFormField.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

        // Inflated without a parent; its size comes from the params set below, a full-width slot
        // 45 pixels high.
        editTextAdvanced = (EditTextAdvanced) activity.getLayoutInflater().inflate(R.layout.advanceeditext_layout, null);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 45);
        layoutParams.setMargins(10, 8, 2, 8);
        editTextAdvanced.setLayoutParams(layoutParams);
        // The input is editable when the field is enabled, or when the field is not flagged as
        // enabled for the tablet layout.
        editTextAdvanced.setEnabled(dynamicFormField.isEnabled() || !dynamicFormField.getIsEnabledForLayoutTablet());
        editTextAdvanced.setPadding(5, 7, 5, 7);

        // Numeric fields get a number keyboard, and the decimal flag is added only when more than
        // zero decimals are allowed; a null count means whole numbers. These input types later
        // send validate to validateNumeric.
        if (dynamicFormField instanceof NumericDynamicFormField) {
            final NumericDynamicFormField numericDynamicFormField = (NumericDynamicFormField) dynamicFormField;
            if (numericDynamicFormField.getNumberOfDecimals() == null || numericDynamicFormField.getNumberOfDecimals() <= 0) {
                editTextAdvanced.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                editTextAdvanced.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
            if (!Utils.isStringEmpty(numericDynamicFormField.getDefaultValue())) {
                editTextAdvanced.setText(String.valueOf(numericDynamicFormField.getDefaultValue()));
            }
        } else {
            editTextAdvanced.setInputType(InputType.TYPE_CLASS_TEXT);
            // Any field that is not numeric is cast to TextDynamicFormField.
            final TextDynamicFormField textDynamicFormField = (TextDynamicFormField) dynamicFormField;
            if (!Utils.isStringEmpty(textDynamicFormField.getDefaultValue())) {
                editTextAdvanced.setText(textDynamicFormField.getDefaultValue());
            }
        }

        // findViewById also matches the view itself, so editText may be editTextAdvanced itself or
        // a child that carries that id.
        editText = (EditTextAdvanced) editTextAdvanced.findViewById(R.id.editText);
        // Attached after the default text is set, so defaults trigger neither the decimal check
        // nor a change event.
        editTextAdvanced.addTextChangedListener(new OnChangeListener(fieldT, editTextAdvanced));
        originalBackground = editTextAdvanced.getOriginalBackground();
        container.addView(textView);
        container.addView(editTextAdvanced);

        // When the input gains focus, the keyboard is forced open only if the input method manager
        // reports that it is not active.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!inputMethodManager.isActive()) {
                        inputMethodManager.toggleSoftInputFromWindow(
                                editText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    }
                }
            }
        });
        return container;
    }

    /**
     * Provides the textChange listener used by the component
     *
     * @return the on the OnChangeListener
     */
    protected OnChangeListener getOnChangeListener() {
        // Builds a new watcher around the current field and input each time it is called; it is a
        // different instance from the one attached in build.
        return new OnChangeListener(fieldT, editTextAdvanced);
    }

    /**
     * Text watcher that enforces the decimal limit while the user types and forwards every change
     * to the inherited dispatchOnChangeEvents.
     */
    class OnChangeListener implements TextWatcher {

        DynamicFormField fieldT;
        EditTextAdvanced editTextAdvanced;

        public OnChangeListener(DynamicFormField dynamicField, EditTextAdvanced editTextAdvanced) {
            this.fieldT = dynamicField;
            this.editTextAdvanced = editTextAdvanced;
        }

        @Override
        public void beforeTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {

        }

        @Override
        public void onTextChanged(final CharSequence charSequence, final int i, final int i2, final int i3) {
            // Counts the characters after the first dot and compares them with the allowed
            // decimals. Example: with 2 decimals, "3.145" has length 5 and its dot at index 1, so
            // 5 - 1 - 1 = 3 > 2 and the last character is dropped, giving "3.14". That setText
            // fires this watcher again, where 2 is not above 2, so the trimming stops.
            if ((fieldT instanceof NumericDynamicFormField)
                    && ((NumericDynamicFormField) fieldT).getNumberOfDecimals() != null
                    && (((NumericDynamicFormField) fieldT).getNumberOfDecimals() > 0)
                    && (charSequence.toString().contains("."))
                    && (charSequence.toString().length() - 1 - charSequence.toString().indexOf(".")
                    > ((NumericDynamicFormField) fieldT).getNumberOfDecimals())) {
                editTextAdvanced.setText(charSequence.toString().substring(0, charSequence.toString().length() - 1));
                // Moves the cursor to the end of the shortened text after it is replaced.
                editTextAdvanced.setSelection(editTextAdvanced.getText().length());
                Toast.makeText(context,
                        fieldT.getLabel() + " cannot exceed " + ((NumericDynamicFormField) fieldT).getNumberOfDecimals()
                                + " decimals", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Runs after every edit, including the trimmed text set in onTextChanged.
            dispatchOnChangeEvents();
        }
    }

    @Override
    public void showError() {
        // When both label and input are present, the input gets the error background and the label
        // turns red; otherwise only child 0 is marked.
        if (container.getChildCount() == 2) {
            container.getChildAt(1).setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
            ((TextView) container.getChildAt(0)).setTextColor(Color.RED);
        } else {
            container.getChildAt(0).setBackgroundDrawable(
                    activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }
    }

    /**
     * Checks the input's length against the field's maximum and minimum characters. Both checks
     * run, so each failure shows its own toast; for example, a maximum of 5 rejects "abcdef",
     * which has 6 characters. The field must be a TextDynamicFormField.
     */
    public boolean validateString() {
        boolean valid = true;
        if (!Utils.isStringEmpty(((TextDynamicFormField) dynamicField).getMaxChars())
                && editTextAdvanced.getString().length() > ((TextDynamicFormField) dynamicField).getMaxChars()) {
            Toast.makeText(context, dynamicField.getLabel() + " cannot exceed "
                    + ((TextDynamicFormField) dynamicField).getMaxChars() + " characters", Toast.LENGTH_SHORT).show();
            showError();
            valid = false;
        }

        if (!Utils.isStringEmpty(((TextDynamicFormField) dynamicField).getMinChars())
                && editTextAdvanced.getString().length() < ((TextDynamicFormField) dynamicField).getMinChars()) {
            Toast.makeText(context, dynamicField.getLabel() + " cannot be less than "
                    + ((TextDynamicFormField) dynamicField).getMinChars() + " characters", Toast.LENGTH_SHORT).show();
            showError();
            valid = false;
        }
        return valid;
    }

    /**
     * Validates numeric text: a negative value fails with a format error, and then the value is
     * checked against the field's minimum and maximum.
     */
    public boolean validateNumeric(Object objToParse) {
        boolean valid = true;
        boolean isNumeric = false;

        // A dot selects the decimal check; without a dot, the text is checked and later parsed as
        // an int.
        if (objToParse.toString().contains(".")) {
            // the parsing its double
            isNumeric = Utils.isNumeric(objToParse.toString(), true);
        } else {
            // the parsing its an integer
            isNumeric = Utils.isNumeric(objToParse.toString(), false);
        }

        if (isNumeric) {
            boolean errorData = false;

            if (objToParse.toString().contains(".")) {
                errorData = Double.parseDouble(objToParse.toString()) < 0;
            } else {
                errorData = Integer.parseInt(objToParse.toString()) < 0;
            }

            // A negative value can fail here and again on the minimum check below, which shows two
            // toasts.
            if (errorData) {
                Toast.makeText(context,
                        dynamicField.getLabel() + " format error",
                        Toast.LENGTH_SHORT).show();
                showError();
                valid = false;
            }

            // Reloads the shared field from the inherited dynamicField so that the range checks
            // use that model.
            fieldT = ((DynamicFormField) dynamicField);

            // Range checks run only when both limits exist and differ, so equal limits skip them.
            // The maximum is tested first, and the minimum is tested only when the value does not
            // exceed the maximum. Example: with min 0 and max 100, "150" fails on the maximum and
            // "0.5" passes.
            if (fieldT instanceof NumericDynamicFormField
                    && ((NumericDynamicFormField) fieldT).getMaxValue() != null
                    && ((NumericDynamicFormField) fieldT).getMinValue() != null
                    && !((NumericDynamicFormField) fieldT).getMaxValue().equals(
                    ((NumericDynamicFormField) fieldT).getMinValue())) {
                if (((NumericDynamicFormField) fieldT).getMaxValue() < Double.parseDouble(objToParse.toString())) {
                    Toast.makeText(context,
                            fieldT.getLabel() + " cannot exceed max value (" + ((NumericDynamicFormField) fieldT)
                                    .getMaxValue() + ")", Toast.LENGTH_SHORT).show();
                    showError();
                    valid = false;
                } else if (((NumericDynamicFormField) fieldT).getMinValue() > Double.parseDouble(
                        objToParse.toString())) {
                    Toast.makeText(context,
                            fieldT.getLabel() + " cannot be less than min value (" + ((NumericDynamicFormField) fieldT)
                                    .getMinValue() + ")", Toast.LENGTH_SHORT).show();
                    showError();
                    valid = false;
                }
            }
        }
        return valid;
    }

    @Override
    public boolean validate() {
        boolean valid = true;
        final Object objToParse = getValue();

        // Is empty?
        if (Utils.isStringEmpty(objToParse.toString())) {
            if (isRequired()) {
                Toast.makeText(context, dynamicField.getLabel() + " are required", Toast.LENGTH_SHORT).show();
                showError();
                valid = false;
            }
        } else {
            if (editTextAdvanced.getInputType() == InputType.TYPE_CLASS_TEXT) {
                valid = validateString();
            } else {
                valid = validateNumeric(objToParse);
            }
        }
        return valid;
    }

    /**
     * Trimmed text of the input, unlike getValue, which returns the text as typed.
     */
    public String getString() {
        return editTextAdvanced.getText().toString().trim();
    }
}
