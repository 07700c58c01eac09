/*
 * String array adapter that alternates row backgrounds between two fixed colors by list position.
 */
package com.quadaza.welltrax.utility;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public class SpecialArrayAdapter extends ArrayAdapter<String> {
    private int[] colors = new int[] { 0xFFFFED7C, 0xFFFFFFFF };

    public SpecialArrayAdapter(Context context, int layoutResourceId, int textViewResourceId, String[] objects) {
        super(context, layoutResourceId, textViewResourceId, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Positions 0, 2, 4 take the first color and 1, 3 the second. The color is set on every
        // call because a recycled convertView keeps the background of its previous position.
        int colorPos = position % colors.length;
        view.setBackgroundColor(colors[colorPos]);
        return view;
    }
}
