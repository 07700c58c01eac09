/*
 * Shows a read-only, bold line of text inside the same two-column row the input components use.
 * Its left column is an empty 200-wide label that keeps the text aligned with other fields'
 * inputs. build creates both views and sets the text's alignment from the field model. setValue
 * replaces the text, and validate always passes.
 */
package com.quadaza.welltrax.utility.dynamic.components;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.dynamic.EffectExecutor;

import quadaza.com.globalutilities.dynamic.model.fields.DynamicFormField;
import quadaza.com.globalutilities.dynamic.model.fields.LabelDynamicFormField;

public class LabelDynamicFieldUI extends DynamicFieldUI {
    private TextViewAdvanced textViewAdvanced;
    private LinearLayout container;
    Drawable originalBackground = null;
    /**
     * Set in build. setValue falls back to this field's label, so build must run before setValue.
     */
    DynamicFormField fieldT = null;
    /**
     * Not read or written by any method here.
     */
    Color original = null;

    public LabelDynamicFieldUI(Activity activity, Context context, DynamicFormField dynamicField, EffectExecutor effectExecutor) {
        super(activity, context, dynamicField, effectExecutor);
    }

    @Override
    public void setEnable(boolean isEnable) {
        //Static Field cannot Edit
    }

    @Override
    public Object getValue() {
        return textViewAdvanced.getText().toString();
    }

    @Override
    public void setValue(Object value) {
        // A null or empty value restores the field's own label rather than clearing the text.
        textViewAdvanced.setText(Utils.isStringEmpty(value)?fieldT.getLabel(): value.toString());
    }

    @Override
    public void setExternalData(Object object) {

    }

    @Override
    protected View build(DynamicFormField field) {

        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.HORIZONTAL);

        fieldT = field;

        // Given no text, so it only reserves the 200-wide left column.
        TextView label = new TextView(context);
        label.setGravity(Gravity.RIGHT);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLp.setMargins(0, 10, 0, 0);
        label.setLayoutParams(labelLp);

        textViewAdvanced = new TextViewAdvanced(context);
        textViewAdvanced.setText(field.getLabel());
        textViewAdvanced.setTypeface(null, Typeface.BOLD);

        LabelDynamicFormField lDf = (LabelDynamicFormField) field;

        // If the alignment matches none of the three values, the text keeps the TextView default
        // gravity.
        if(lDf.getAlign().equals(LabelDynamicFormField.Align.CENTER)) {
            textViewAdvanced.setGravity(Gravity.CENTER);
        }
        else if(lDf.getAlign().equals(LabelDynamicFormField.Align.RIGHT)) {
            textViewAdvanced.setGravity(Gravity.RIGHT);
        }
        else if(lDf.getAlign().equals(LabelDynamicFormField.Align.LEFT)) {
            textViewAdvanced.setGravity(Gravity.LEFT);
        }

        LinearLayout.LayoutParams dropDownLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dropDownLp.setMargins(10, 8, 2, 8);
        textViewAdvanced.setLayoutParams(dropDownLp);

        container.addView(label);
        container.addView(textViewAdvanced);

        return container;
    }

    @Override
    public boolean validate() { return true; }


    /**
     * Colors the first child, the empty spacer label, red.
     */
    @Override
    public void showError() {
        ((TextView) container.getChildAt(0)).setTextColor(Color.RED);
    }
}
