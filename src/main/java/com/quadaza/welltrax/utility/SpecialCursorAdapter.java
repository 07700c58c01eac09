/*
 * Cursor adapter that binds the from columns like SimpleCursorAdapter and alternates row
 * backgrounds between two colors by position.
 */
package com.quadaza.welltrax.utility;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleCursorAdapter;

public class SpecialCursorAdapter extends SimpleCursorAdapter {
    private int[] colors = new int[] { 0xFFFFED7C, 0xFFFFFFFF };

    /**
     * to holds the view ids that the from columns are bound to.
     */
    public SpecialCursorAdapter(Context context, int layoutResourceId, Cursor c, String[] from, int[] to) {
        // Flags 0 register no content observer and turn off auto-requery, so data changes show
        // only when a new cursor is swapped or changed in.
        super(context, layoutResourceId, c, from, to, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // Even positions take the first color and odd positions the second; it is set on each call
        // so recycled rows don't keep a stale color.
        int colorPos = position % colors.length;
        v.setBackgroundColor(colors[colorPos]);
        return v;
    }
}
