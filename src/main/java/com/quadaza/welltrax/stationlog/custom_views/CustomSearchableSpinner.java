/*
 * Replaces the spinner's own drop-down with a dialog holding a search box above a list of the
 * adapter's items. performClick builds the dialog, and filter refills two parallel lists, row
 * texts and their adapter positions, first with every item and then on each change to the search
 * text. A tapped row is mapped back through the positions list to set the selection, notify the
 * listener and close the dialog.
 */
package com.quadaza.welltrax.stationlog.custom_views;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A spinner whose click opens a dialog with a search box over its items. The item chosen there
 * becomes the selection and is handed to the OnSearchableItemClickListener.
 */
public class CustomSearchableSpinner extends AppCompatSpinner {

    /**
     * Receives the chosen adapter item, as returned by the adapter's getItem for the selected
     * position.
     */
    public interface OnSearchableItemClickListener {
        void onSearchableItemClick(Object item);
    }

    private OnSearchableItemClickListener onSearchableItemClickListener;

    public CustomSearchableSpinner(Context context) {
        super(context);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSearchableItemClickListener(OnSearchableItemClickListener listener) {
        this.onSearchableItemClickListener = listener;
    }

    @Override
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        // With no adapter or a disabled view the click is not handled and no dialog opens.
        if (adapter == null || !isEnabled()) {
            return false;
        }
        // positions.get(i) is the adapter position of the row texts.get(i); filter clears and
        // refills both together, and texts backs listAdapter.
        final List<Integer> positions = new ArrayList<>();
        final List<String> texts = new ArrayList<>();
        final ArrayAdapter<String> listAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, texts);
        filter(adapter, "", positions, texts);

        final EditText search = new EditText(getContext());
        search.setSingleLine(true);
        search.setHint("Search");
        ListView listView = new ListView(getContext());
        listView.setAdapter(listAdapter);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(listView);

        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .create();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(adapter, s.toString(), positions, texts);
                // filter changes the list behind listAdapter in place, so the list view has to be
                // told to redraw.
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Rows differ from adapter positions once filtered: with items Alpha, Beta, alphabet
            // and query al, rows 0 and 1 map to positions 0 and 2, so tapping row 1 selects
            // position 2.
            int adapterPosition = positions.get(position);
            setSelection(adapterPosition);
            if (onSearchableItemClickListener != null) {
                onSearchableItemClickListener.onSearchableItemClick(adapter.getItem(adapterPosition));
            }
            dialog.dismiss();
        });
        dialog.show();
        // Returns true without calling the superclass, so the spinner's own drop-down does not
        // open.
        return true;
    }

    /**
     * Fills texts with the items whose text contains query, ignoring case, and positions with
     * their places in the adapter.
     */
    private static void filter(SpinnerAdapter adapter, String query, List<Integer> positions, List<String> texts) {
        positions.clear();
        texts.clear();
        // The query is trimmed and both sides are lower-cased in a fixed locale, so " AL " matches
        // "Alpha"; a blank query keeps every item.
        String needle = query.trim().toLowerCase(Locale.US);
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // A null item is kept as an empty string, which matches only a blank query.
            String text = item == null ? "" : item.toString();
            if (needle.isEmpty() || text.toLowerCase(Locale.US).contains(needle)) {
                positions.add(i);
                texts.add(text);
            }
        }
    }
}
