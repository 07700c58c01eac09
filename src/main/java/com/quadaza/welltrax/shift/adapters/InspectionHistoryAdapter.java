/*
 * Shows one text row per inspection history entry and shades each row by whether its matching
 * inspection record holds any truck or trailer data. The label list and the inspection array are
 * read with the same position, so entry i of each must describe the same inspection.
 */
package com.quadaza.welltrax.shift.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadaza.welltrax.R;

import java.util.List;

import quadaza.com.globalutilities.mobile.model.TruckAndTrailerInspection;

public class InspectionHistoryAdapter extends ArrayAdapter<String> {

    Context context;
    List<String> items;
    private final TruckAndTrailerInspection[] inspectionHistoryList;

    public InspectionHistoryAdapter(Context context, int resource, List<String> objects, TruckAndTrailerInspection[] inspectionHistoryList) {

        super(context, resource, objects);

        this.context = context;
        this.items = objects;
        this.inspectionHistoryList = inspectionHistoryList;
    }

    /**
     * Reuses convertView when one is passed in and inflates the row only when it is null. A row
     * turns white when the record at its position is non-null and has a truck or a trailer
     * inspection, and light gray otherwise. A row whose label is null is returned untouched.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.listviewtext, parent, false);
        }

        if (items.get(position) != null) {

            TextView textView = convertView.findViewById(R.id.txtLabel);

            if (textView != null) {
                textView.setText(items.get(position));
            }

            convertView.setBackgroundColor(inspectionHistoryList[position] != null && (inspectionHistoryList[position].getTruckInspection() != null || inspectionHistoryList[position].getTrailerInspection() != null) ? Color.WHITE : context.getResources().getColor(R.color.lightgray));
        }

        return convertView;
    }
}
