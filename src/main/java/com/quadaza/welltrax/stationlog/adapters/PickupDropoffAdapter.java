/*
 * Array adapter over StationItem values with a click-listener interface for callers. Its
 * constructors mirror the ArrayAdapter ones, each also storing the listener, and rows and
 * drop-down rows are built by ArrayAdapter itself. stationItems is kept apart from the list handed
 * to the superclass: setting it notifies observers but does not change which items the base
 * adapter holds.
 */
package com.quadaza.welltrax.stationlog.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import quadaza.com.globalutilities.station_log.model.result.StationItem;

@Deprecated
public class PickupDropoffAdapter extends ArrayAdapter<StationItem> {
    private List<StationItem> stationItems;

    /**
     * Callback a host implements to receive the StationItem the user chose.
     */
    public interface OnPickupDropoffListener {
        void onItemClick(StationItem item);
    }

    /**
     * Set by every constructor and replaceable later through setOnPickupDropoffListener; holds
     * null if a caller passes null.
     */
    private OnPickupDropoffListener onPickupDropoffListener;

    public PickupDropoffAdapter(@NonNull Context context, int resource, OnPickupDropoffListener onPickupDropoffListener) {
        super(context, resource);
        this.onPickupDropoffListener = onPickupDropoffListener;
    }

    public PickupDropoffAdapter(@NonNull Context context, int resource, int textViewResourceId, OnPickupDropoffListener onPickupDropoffListener) {
        super(context, resource, textViewResourceId);
        this.onPickupDropoffListener = onPickupDropoffListener;
    }

    public PickupDropoffAdapter(@NonNull Context context, int resource, @NonNull StationItem[] objects, OnPickupDropoffListener onPickupDropoffListener) {
        super(context, resource, objects);
        this.onPickupDropoffListener = onPickupDropoffListener;
    }

    public PickupDropoffAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull StationItem[] objects, OnPickupDropoffListener onPickupDropoffListener) {
        super(context, resource, textViewResourceId, objects);
        this.onPickupDropoffListener = onPickupDropoffListener;
    }

    public PickupDropoffAdapter(@NonNull Context context, int resource, @NonNull List<StationItem> objects, OnPickupDropoffListener onPickupDropoffListener) {
        super(context, resource, objects);
        this.onPickupDropoffListener = onPickupDropoffListener;
    }

    public PickupDropoffAdapter(@NonNull Context context, int resource, int textViewResourceId, @NonNull List<StationItem> objects, OnPickupDropoffListener onPickupDropoffListener) {
        super(context, resource, textViewResourceId, objects);
        this.onPickupDropoffListener = onPickupDropoffListener;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Delegates unchanged, so drop-down rows use the layout and text view id given to the
        // constructor.
        return super.getDropDownView(position, convertView, parent);
    }

    /**
     * Returns null until setStationItems has been called, since no constructor sets the field.
     */
    public List<StationItem> getStationItems() {
        return stationItems;
    }

    public void setStationItems(List<StationItem> stationItems) {
        this.stationItems = stationItems;

        this.notifyDataSetChanged();
    }

    public void setOnPickupDropoffListener(OnPickupDropoffListener onPickupDropoffListener) {
        this.onPickupDropoffListener = onPickupDropoffListener;
    }
}
