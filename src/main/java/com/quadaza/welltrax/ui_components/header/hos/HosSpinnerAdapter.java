/*
 * An ArrayAdapter over HOS duty statuses renders each collapsed spinner row as short text.
 * AdverseWeather becomes AW, Exemption16H becomes E16, and every other status shows its enum name.
 * Dropdown rows are not overridden here, so they use ArrayAdapter's own rendering.
 */
package com.quadaza.welltrax.ui_components.header.hos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadaza.telematics.model.StatusTypeHOSDuty;
import com.quadaza.welltrax.R;

import java.util.ArrayList;

public class HosSpinnerAdapter extends ArrayAdapter<StatusTypeHOSDuty> {

    private static final String AW = "AW";
    private static final String E_16 = "E16";
    /**
     * This is the same list handed to the superclass, so positions here match the adapter's items.
     */
    ArrayList<StatusTypeHOSDuty> itemListHOS;

    public HosSpinnerAdapter(Context context, int resource, ArrayList<StatusTypeHOSDuty> itemListHOS) {
        super(context, resource, itemListHOS);
        this.itemListHOS = itemListHOS;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        // An existing row is reused; only a null convertView inflates R.layout.spinner.
        if (convertView == null) {
            rowView = ((LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.spinner, parent, false);
        }

        // The layout must contain a TextView with id android.R.id.text1. That view itself is what
        // getView returns.
        TextView textView = (TextView) rowView.findViewById(android.R.id.text1);

        String value = "";

        switch (itemListHOS.get(position)) {
            case AdverseWeather:
                value = AW;
                break;
            case Exemption16H:
                value = E_16;
                break;
            default:
                value = itemListHOS.get(position).name();
                break;
        }
        textView.setText(value);

        return textView;
    }

}
