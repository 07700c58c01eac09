/*
 * Shows a length field as separate feet and inch text boxes plus a quarter-inch spinner, and reads
 * and writes it as one total in inches. build inflates the three inputs and wires a focus chain:
 * the outer layout forwards focus to feet, inches opens the spinner on Next, and a spinner pick
 * moves focus onward. getValue and getCurrentValue both compute feet × 12 + inches + quarter
 * fraction, and setValue splits a total back into the three parts. validate runs its checks in a
 * fixed order: whole inches above 11 first, then empty required boxes, then sign,
 * zero-when-required and the field's min/max range, each failing check showing a toast and the
 * error style.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.FeetInchDynamicFormField;

/**
 * A dynamic form component that builds its views in build, so every other method expects build to
 * have run first.
 */
public class FeetInchQuarterDynamicFieldUI extends DynamicFieldUI {
    private EditTextAdvanced ftTxtInput;
    private EditTextAdvanced inTxtInput;
    private SpinnerAdvanced quarterInSpinner;
    private LinearLayout container;
    /**
     * Set true just before the spinner listener is attached, so the listener's first callback is
     * consumed without moving focus.
     */
    private boolean isInit = false;
    Drawable originalBackground = null;
    private LinearLayout feetInchQuarter;
    private LinearLayout lFeetInchQuarter;
    private String componentName;
    FeetInchDynamicFormField feet;
    private Number requiredMaxValue;
    private Number requiredMinValue;
    protected InputMethodManager inputMethodManager;

    public FeetInchQuarterDynamicFieldUI(Activity activity, Context context, DynamicFormField dynamicField, EffectExecutor effectExecutor) {
        super(activity, context, dynamicField, effectExecutor);
    }

    @Override
    public Object getValue() {
        // Totals inches. For example 3 ft and 4 in give 3 × 12 + 4 = 40, and the fraction that
        // Utils gives for the spinner's selected text is then added.
        return ftTxtInput.getDouble() * 12 + inTxtInput.getDouble() + Utils.convertQuarterInchToDecimal(quarterInSpinner.getSelectedItem().toString());
    }

    @Override
    public void setEnable(boolean isEnable) {
        ftTxtInput.setEnabled(isEnable);
        inTxtInput.setEnabled(isEnable);
        quarterInSpinner.setEnabled(isEnable);
        // The spinner's selected state is toggled along with its enabled state.
        quarterInSpinner.setSelected(isEnable);
    }

    @Override
    public void setValue(Object value) {
        // A null value leaves all three inputs as they are.
        if (value == null)
            return;
        // Only a Double is used as is; any other value is cast to String and parsed.
        double val;
        if (value instanceof Double) {
            val = (Double) value;
        } else {
            val = Double.parseDouble((String) value);
        }
        // Truncates to whole inches, then splits them. For 40.5, (int) gives 40, so feet is 40 /
        // 12 = 3 and inches is 40 % 12 = 4, while the spinner index is derived from the full 40.5.
        ftTxtInput.setValue(((int) val) / 12);
        inTxtInput.setValue(((int) val) % 12);
        quarterInSpinner.setSelection(Utils.convertInchToQuaterInchIndex(val));
    }

    @Override
    public void setExternalData(Object data) {

    }

    @Override
    protected View build(DynamicFormField field) {
        feet = (FeetInchDynamicFormField) field;
        // Kept for the focus listeners below, which show or hide the soft keyboard.
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);

        TextView label = new TextView(context);
        label.setText(field.getLabel() + ":");
        label.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.setMargins(0, 20, 0, 0);
        label.setLayoutParams(labelLp);
        label.setVisibility(field.isLabelVisible() ? View.VISIBLE : View.INVISIBLE);

        feetInchQuarter = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.feet_inch_quarter, null);
        LinearLayout.LayoutParams feetInchQuarterLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 65);
        feetInchQuarterLp.setMargins(10, 5, 2, 10);
        feetInchQuarter.setLayoutParams(feetInchQuarterLp);
        // The input group is enabled when the field is enabled, or when the tablet-layout flag is
        // false.
        feetInchQuarter.setEnabled(field.isEnabled() || !field.getIsEnabledForLayoutTablet());
        feetInchQuarter.setPadding(5, 7, 5, 7);
        ftTxtInput = ((EditTextAdvanced)feetInchQuarter.findViewById(R.id.edittxt_Feet)).setComponentName("Feet");
        inTxtInput = ((EditTextAdvanced)feetInchQuarter.findViewById(R.id.edittxt_Inch)).setComponentName("Inch");
        quarterInSpinner = (SpinnerAdvanced)feetInchQuarter.findViewById(R.id.spinner_QuarterInch);

        // This inner layout only passes its focus on to the feet box; see the listener below.
        lFeetInchQuarter = (LinearLayout)feetInchQuarter.findViewById(R.id.lFeetInchQuarter);

        lFeetInchQuarter.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                if (b){
                    ftTxtInput.requestFocus();

                }
            }
        });
        ftTxtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {

                    if (!inputMethodManager.isAcceptingText()) {
                        // Bring up the soft keyboard when the feet field gains focus without one.
                        inputMethodManager.toggleSoftInputFromWindow(ftTxtInput.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    }
                }
            }
        });
        inTxtInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Hides the keyboard when inches loses focus, since the next input is the spinner.
                if (!b) {
                    inputMethodManager.hideSoftInputFromWindow(quarterInSpinner.getWindowToken(), 0);
                }
            }
        });

        inTxtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // On Next, focus moves from inches to the spinner and performClick opens its list.
                // The listener returns true for every action, so every editor action is consumed
                // here.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    v.clearFocus();
                    quarterInSpinner.showContextMenu();
                    quarterInSpinner.requestFocus();
                    quarterInSpinner.performClick();
                }
                return true;
            }
        });
        // Starts at the first quarter option before the listener exists.
        quarterInSpinner.setSelection(0);
        isInit = true;
        quarterInSpinner.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The first selection callback after the listener is attached only clears isInit.
                // Later picks move focus to the next view below, if there is one.
                if (isInit) {
                    isInit = false;
                } else if (quarterInSpinner.focusSearch(View.FOCUS_DOWN) != null) {
                    quarterInSpinner.clearFocus();
                    quarterInSpinner.focusSearch(View.FOCUS_DOWN).requestFocus();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                if (isInit) {
                    isInit = false;
                } else if (quarterInSpinner.focusSearch(View.FOCUS_DOWN) != null)
                    quarterInSpinner.focusSearch(View.FOCUS_DOWN).requestFocus();
            }
        });
        // The inch box gets an upper bound here, and validate separately rejects whole inches
        // above 11.
        inTxtInput.setMaxValue(12.0);
        // Reads min and max with no null check, so the field model must supply both. They are
        // stored only when they differ.
        if (feet.getMaxValue().doubleValue() != feet.getMinValue().doubleValue())
        {
            requiredMaxValue = feet.getMaxValue();
            requiredMinValue = feet.getMinValue();
        }

        container.addView(label);
        container.addView(feetInchQuarter);
        return container;
    }

    @Override
    public boolean validate() {
        Object value = getValue();
        int MaxValue = 11;
        String feetValue = "Inch field cannot exceed value " + MaxValue ;

        // The whole-inch part of the inch text is compared; a fraction such as 3.5 is allowed.
        if((inTxtInput.getText().toString().length() > 0) && ((int) inTxtInput.getDouble())>11){
            Toast.makeText(context, feet.getLabel()+": "+feetValue , Toast.LENGTH_SHORT).show();
            showError();
            return false;
        }

        // Either box being empty while it is marked required fails. The spinner always has a
        // selection, so it is never checked here.
        if((ftTxtInput.getText().toString().isEmpty() && ftTxtInput.isRequired()) ||
                (inTxtInput.getText().toString().isEmpty() && inTxtInput.isRequired()))
        {
            Toast.makeText(context, feet.getLabel()+" are required" , Toast.LENGTH_SHORT).show();
            showError();
            return false;
        }

        if (!Utils.isStringEmpty(value.toString())) {
            if (Utils.isNumeric(value.toString(), true)) {
                boolean isValid = true;
                // getValue returns a Double, so the Double branch decides the sign.
                boolean isNegative = value instanceof Double ? Double.parseDouble(value.toString()) < 0 : Integer.parseInt(value.toString()) < 0;
                if (isNegative) {
                    showError();
                    isValid = false;
                }
                // Re-reads the field model so that the label and range come from the current
                // dynamicField.
                feet = (FeetInchDynamicFormField)dynamicField;
                // A required field whose total is exactly 0 inches counts as empty.
                if(dynamicField.isRequired() && getCurrentValue() == 0) {
                    Toast.makeText(context, feet.getLabel() + " are required", Toast.LENGTH_SHORT).show();
                    showError();
                    return false;
                }
                // The range is enforced only when both bounds exist and differ. Equal bounds, such
                // as 0 and 0, mean no range. A max of 120 rejects 10 ft 1 in, which is 121.
                if (feet.getMaxValue() != null && feet.getMinValue() != null && !feet.getMaxValue().equals(feet.getMinValue())) {
                    if (feet.getMaxValue().doubleValue() < getCurrentValue()) {
                        Toast.makeText(context, feet.getLabel() + " cannot exceed max value (" + feet.getMaxValue() + ")", Toast.LENGTH_SHORT).show();
                        showError();
                        return false;
                    }
                    if (feet.getMinValue().doubleValue() > getCurrentValue()) {
                        Toast.makeText(context, feet.getLabel() + " cannot be less than min value (" + feet.getMinValue() + ")", Toast.LENGTH_SHORT).show();
                        showError();
                        return false;
                    }
                }
                // A negative total reaches this point with isValid false, after the error style is
                // already shown.
                return isValid;
            } else {
                return true;
            }
        } else if (isRequired()) {
            Toast.makeText(context, feet.getLabel() + " are required", Toast.LENGTH_SHORT).show();
            showError();
            return false;
        }

        return true;
    }

    /**
     * Same sum as getValue, but typed as a double for the numeric comparisons in validate.
     */
    public double getCurrentValue() {
        return ftTxtInput.getDouble() * 12 + inTxtInput.getDouble() + Utils.convertQuarterInchToDecimal(quarterInSpinner.getSelectedItem().toString());
    }

    @Override
    public void showError() {
        // build adds the label first and the input group second, so index 1 is the group that gets
        // the error background.
        if (container.getChildCount() == 2){//textField have label
            container.getChildAt(1).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
            ((TextView) container.getChildAt(0)).setTextColor(Color.RED);
        } else {
            container.getChildAt(0).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.edittextbackgrounderror));
        }
    }

    /**
     * Asks for focus first and shows the keyboard only if focus was granted.
     */
    public void showSoftKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
