/*
 * Shows a numeric field from a DynamicField. The layout it inflates holds two inputs, and it keeps
 * the decimal one or the number-only one depending on the configured decimals and hides the other.
 * It preloads the stored or default value, applies positive bounds, and sets the required and
 * enabled state. Because of its state handling, the children's saved state travels inside this
 * view's own Bundle instead of the window-wide container.
 */
package com.quadaza.welltrax.dynamicfields.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.dynamic.model.DynamicField;

/**
 * This custom view component is used to display edittextadvanced and edittextadvanced for number only.
 */
public class EditTextAdvancedComponent extends LinearLayout {

    /**
     * These keys join onSaveInstanceState to onRestoreInstanceState and to the per-child Bundles,
     * so both sides must use the same strings.
     */
    private static String SPARSE_STATE_KEY = "SPARSE_STATE_KEY";
    private static String SUPER_STATE_KEY = "SUPER_STATE_KEY";
    private static String CHILD_ID_KEY = "CHILD_ID_KEY";
    private static String CHILD_STATE_KEY = "CHILD_STATE_KEY";

    protected DynamicField field;
    protected EditTextAdvanced editTextAdvanced;
    protected InputMethodManager inputMethodManager;

    public EditTextAdvancedComponent(Context context, DynamicField field) {
        super(context);
        this.field = field;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.edittext_advanced, this);
        this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Use the decimal input when decimals are configured, otherwise the number-only input
        if (field.getNumberOfDecimals() > 0) {
            // setComponentName returns the input, so this one chained call names the view and
            // picks it as the active one.
            editTextAdvanced =  ((EditTextAdvanced) findViewById(R.id.editTextAdvanced)).setComponentName(field.getFieldName());
            findViewById(R.id.editTextAdvancedNumberOnly).setVisibility(View.GONE);
        }
        else {
            editTextAdvanced =  ( (EditTextAdvanced) findViewById(R.id.editTextAdvancedNumberOnly)).setComponentName(field.getFieldName());
            findViewById(R.id.editTextAdvanced).setVisibility(View.GONE);
        }

        // load value if it's available
        if (field.getNumValue() != null) {
            editTextAdvanced.setText(String.valueOf(field.getNumValue()));
        }
        else if  (field.getDefaultNumValue() != null) {
            editTextAdvanced.setText(String.valueOf(field.getDefaultNumValue()));
            // The default is written back to the field as well, so the model holds the shown value
            // even if the user never edits it.
            field.setNumValue(field.getDefaultNumValue());
        }

        editTextAdvanced.setTextColor(Color.parseColor("#000000"));

        // configure max and min value
        if (field.getMaxValue() != null && field.getMaxValue().doubleValue() > 0) {
            editTextAdvanced.setMaxValue(field.getMaxValue().doubleValue());
        }
        if (field.getMinValue() != null && field.getMinValue().doubleValue() > 0) {
            editTextAdvanced.setMinValue(field.getMinValue().doubleValue());
        }

        if (field.getMaxValue() != null) {
            // A decimal limit is set only when a max value exists and the decimal count is above
            // zero.
            if (field.getNumberOfDecimals() > 0) {
                editTextAdvanced.setMaxDecimals(field.getNumberOfDecimals());
            }
        }

        editTextAdvanced.setComponentName(field.getFieldName());

        // we disable editting while in layout designer
        editTextAdvanced.setEnabled(!field.getIsEnabledForLayoutTablet());

        // Make it required if configured
        editTextAdvanced.setRequired(field.isRequired());
    }

    public EditTextAdvanced getEditTextAdvanced() {
        return editTextAdvanced;
    }

    public void setEditTextAdvanced(EditTextAdvanced editTextAdvanced) {
        this.editTextAdvanced = editTextAdvanced;
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // This shows the soft keyboard once the input has focus.
        boolean focused = editTextAdvanced.requestFocus();
        inputMethodManager.showSoftInput(editTextAdvanced, InputMethodManager.SHOW_FORCED);
        return focused;
    }

    /*
     * Methods for saving state
     *
     * Disable freeze/thaw in order to save state on this component
     */
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view is thawed. Every instance inflates the same layout, so child IDs repeat
        // across instances, and restoring by ID from the shared container would let them overwrite
        // each other.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        dispatchFreezeSelfOnly(container);
    }

    /** Keep the state of LinearLayouts child */
    @Override
    protected Parcelable onSaveInstanceState() {
        // allow parent classes to save state
        final Parcelable superState = super.onSaveInstanceState();

        final Bundle ss = new Bundle();
        ss.putParcelable(SUPER_STATE_KEY, superState);

        // The children's states go inside this view's Bundle, because dispatchSaveInstanceState
        // keeps them out of the shared container.
        final Parcelable[] childrenStates = saveChildViewStates();
        ss.putParcelableArray(SPARSE_STATE_KEY, childrenStates);

        return ss;
    }

    /** Reset the state of LinearLayouts child */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // A state that is not a Bundle was not written by onSaveInstanceState here, so it goes to
        // the parent untouched.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final Bundle ss = (Bundle) state;

        final Parcelable[] childrenStates = ss.getParcelableArray(SPARSE_STATE_KEY);
        if (childrenStates != null) {
            // The children are restored before the parent's own state; a Bundle without the array
            // skips this step.
            restoreChildViewStates(childrenStates);
        }

        final Parcelable superState = ss.getParcelable(SUPER_STATE_KEY);
        super.onRestoreInstanceState(superState);
    }

    /** Save the states of children */
    private Parcelable[] saveChildViewStates() {
        SparseArray<Parcelable> container = new SparseArray<>();

        // Each child writes its whole subtree into one local container, keyed by view ID.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.saveHierarchyState(container);
        }

        List<Parcelable> containerList = asList(container);
        Parcelable[] ret = new Parcelable[containerList.size()];
        for (int i = 0; i < containerList.size(); i++) {
            Bundle entry = new Bundle();
            // keyAt(i) lines up with containerList.get(i) because asList walks valueAt in the same
            // index order. For example, IDs 7 and 9 become two Bundles, one holding 7 and its
            // state and one holding 9 and its state.
            entry.putInt(CHILD_ID_KEY, container.keyAt(i));
            entry.putParcelable(CHILD_STATE_KEY, containerList.get(i));
            ret[i] = entry;
        }
        return ret;
    }

    /** Restore the states of children */
    private void restoreChildViewStates(Parcelable[] childrenStates) {
        SparseArray<Parcelable> container = new SparseArray<>();

        for (int i = 0; i < childrenStates.length; i++) {
            // Each entry is cast to Bundle, so the array must be one built by saveChildViewStates.
            Bundle entry = (Bundle) childrenStates[i];
            container.put(entry.getInt(CHILD_ID_KEY), entry.getParcelable(CHILD_STATE_KEY));
        }

        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.restoreHierarchyState(container);
        }
    }

    /**
     * Returns null for null input; otherwise it returns the values in the array's key order and
     * drops the keys.
     */
    public static <C> List<C> asList(SparseArray<C> sparseArray) {
        if (sparseArray == null) {
            return null;
        }
        List<C> arrayList = new ArrayList<C>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            arrayList.add(sparseArray.valueAt(i));
        }
        return arrayList;
    }
}
