/*
 * Backs an autocomplete list of strings: getView inflates autocomplete_item and puts the entry at
 * a position into lbl_name, and the filter returned by getFilter searches a snapshot taken at
 * construction, then replaces the adapter's entries with the matches. Because the search always
 * runs over that snapshot, narrowing and then widening the typed text brings earlier entries back
 * even after the adapter was cleared.
 */
package com.quadaza.welltrax.stationlog.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaza.welltrax.R;

import java.util.ArrayList;
import java.util.List;

public class NumbersAdapter extends ArrayAdapter<String> {
    /**
     * Copy of the starting items made in the constructor; later clear() and add() calls on the
     * adapter leave it as it was, so it stays the full search set.
     */
    List<String> tempItems;
    /**
     * Last non-null match list; publishResults reuses it when a filter pass returns no values.
     */
    List<String> suggestions;
    List<String> items;
    Context context;
    int resource, textViewResourceId;

    public NumbersAdapter(Context context, int resource, int textViewResourceId, List<String> items) {
        super(context, resource, textViewResourceId, items);
        this.context = context;
        this.resource = resource;
        this.textViewResourceId = textViewResourceId;
        this.items = items;
        this.tempItems = new ArrayList<>(items);
        this.suggestions = new ArrayList<>();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates a new row only when convertView
        // is null.
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.autocomplete_item, parent, false);
        }
        if (items.get(position) != null) {
            TextView textView = view.findViewById(R.id.lbl_name);
            if (textView != null) {
                String item = items.get(position);
                textView.setText(item);
            }
        }
        return view;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            String str = resultValue.toString();
            return str;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                FilterResults filterResults = new FilterResults();
                List<String> matches = new ArrayList<>();
                for (String numbers : tempItems) {
                    // Case-insensitive substring match: typing "12" keeps "A-123" and "9120" but
                    // not "21".
                    if (numbers.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        matches.add(numbers);
                    }
                }
                filterResults.values = matches;
                filterResults.count = matches.size();
                return filterResults;
            } else {
                // A null constraint yields results with null values, so publishResults falls back
                // to the previous suggestions.
                return new FilterResults();
            }
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results.values != null) {
                suggestions = (List<String>) results.values;
            }
            results.values = suggestions;
            results.count = suggestions.size();

            List<String> filterList = (ArrayList<String>) results.values;
            // An empty match list leaves the current entries on screen instead of clearing them.
            if (results != null && results.count > 0) {
                clear();
                for (String numbers : filterList) {
                    add(numbers);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
