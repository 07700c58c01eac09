/*
 * Wraps a SpinnerAdvanced, inflated from a layout, as a dynamic-field view whose entries are the
 * field's options. It also takes over state saving. Its children are kept out of the
 * hierarchy-wide container, which is keyed by view id, and their states are stored inside this
 * view's own Bundle instead. On restore, the saved states are paired back to the children's
 * current ids by position.
 */
package com.quadaza.welltrax.dynamicfields.components;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.dynamic.model.DynamicField;

public class SpinnerAdvancedComponent extends LinearLayout {
    private static String SUPER_STATE_KEY = "SPINNER_SUPER_STATE_KEY";
    private static String SPARSE_STATE_KEY = "SPINNER_SPARSE_STATE_KEY";
    private SpinnerAdvanced spinnerAdvanced;

    public SpinnerAdvancedComponent(Context context, DynamicField field) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.spinner_advanced, this);

        spinnerAdvanced = (SpinnerAdvanced) findViewById(R.id.spinnerAdvanced);
        spinnerAdvanced.setComponentName(field.getFieldName());
        if (field.getOptionsAsArray() != null) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, field.getOptionsAsArray());
            spinnerAdvanced.setAdapter(dataAdapter);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            // The field id replaces the layout id only when options exist; without options the
            // spinner keeps its layout id.
            spinnerAdvanced.setId(field.getId());
        }
    }

    public SpinnerAdvanced getSpinnerAdvanced() {
        return spinnerAdvanced;
    }

    public void setSpinnerAdvanced(SpinnerAdvanced spinnerAdvanced) {
        this.spinnerAdvanced = spinnerAdvanced;
    }

    public void setAdapter(ArrayAdapter<String> dataAdapter) {
        spinnerAdvanced.setAdapter(dataAdapter);
    }

    //Returns the spinnerAdvanced adapter
    public SpinnerAdapter getAdapter() {
        return spinnerAdvanced.getAdapter();
    }

    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own onRestoreInstanceState runs; its children are restored from its
        // Bundle, not from the shared container.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
        // Children are not frozen into the shared container; onSaveInstanceState collects their
        // states itself.
        dispatchFreezeSelfOnly(container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The LinearLayout state goes under its own key so it can be handed back to super on
        // restore.
        bundle.putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState());
        // Only the child state values are kept; their id keys are dropped here and rebuilt in
        // restoreChildViewStates.
        bundle.putParcelableArray(SPARSE_STATE_KEY, saveChildViewStates());

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable is passed to super unchanged.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            Parcelable[] childrenStates = bundle.getParcelableArray(SPARSE_STATE_KEY);
            if (childrenStates != null)
                restoreChildViewStates(childrenStates);

            state = bundle.getParcelable(SUPER_STATE_KEY);
        }

        super.onRestoreInstanceState(state);
    }

    private Parcelable[] saveChildViewStates() {
        SparseArray<Parcelable> container = new SparseArray<Parcelable>();

        // Every child writes into the same fresh container, whose values then come out ordered by
        // ascending id.
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).saveHierarchyState(container);

        List<Parcelable> parcels = asList(container);
        return parcels.toArray(new Parcelable[parcels.size()]);
    }

    /**
     * Rebuilds the id keys by having the current children save into a scratch container, then
     * pairs its keys with the saved values by index. This relies on the children having the same
     * ids as when they were saved. Surplus entries on either side are dropped.
     */
    private void restoreChildViewStates(Parcelable[] parcelables) {
        SparseArray<Parcelable> container = new SparseArray<Parcelable>();

        SparseArray<Parcelable> current = new SparseArray<Parcelable>();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).saveHierarchyState(current);

        // Entries are keyed by the children's view ids, in the same ascending order they were saved.
        for (int i = 0; i < parcelables.length && i < current.size(); i++)
            container.put(current.keyAt(i), parcelables[i]);

        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).restoreHierarchyState(container);
    }

    /**
     * Returns null for a null array, otherwise the values in key order.
     */
    public static <C> List<C> asList(final SparseArray<C> sparseArray) {
        if (sparseArray == null) return null;
        final List<C> arrayList = new ArrayList<C>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++)
            arrayList.add(sparseArray.valueAt(i));
        return arrayList;
    }

}
