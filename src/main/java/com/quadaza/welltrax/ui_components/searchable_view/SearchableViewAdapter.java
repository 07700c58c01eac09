/*
 * Feeds a RecyclerView from a full item list while displaying a separate filtered copy, drawing
 * each row as a checkable line and ticking the one that matches the selected item. filter and
 * reset rebuild the displayed copy from the full list. A row click maps the tapped item back to
 * its index in the full list before calling the listener, so reported positions stay valid while a
 * search is active.
 */
package com.quadaza.welltrax.ui_components.searchable_view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.SearchableItem;

/**
 * {@link RecyclerView.Adapter} that displays {@link SearchableItem}s and filters them by text.
 */
public class SearchableViewAdapter<T extends SearchableItem> extends RecyclerView.Adapter<SearchableViewAdapter<T>.ViewHolder<T>> {

    /**
     * The full list, used for filtering, for resetting and for mapping clicks back to positions.
     */
    private List<T> items;
    /**
     * What the RecyclerView shows; row positions index this list, not items.
     */
    private List<T> filteredItems;

    private T selectedItem;

    SearchableSpinner.OnItemSelectedListener onItemSelectedListener;

    public SearchableViewAdapter(
            List<T> items,
            T selectedItem,
            SearchableSpinner.OnItemSelectedListener onItemSelectedListener
    ) {
        this.items = items;
        // items must not be null, since the copy is taken here.
        filteredItems = new ArrayList<>(items);
        this.onItemSelectedListener = onItemSelectedListener;
        this.selectedItem = selectedItem;
    }

    @Override
    public SearchableViewAdapter<T>.ViewHolder<T> onCreateViewHolder(
            ViewGroup parent,
            int viewType
    ) {

        View view = LayoutInflater.from(parent.getContext()).inflate(
                android.R.layout.simple_spinner_dropdown_item,
                parent,
                false
        );
        return new ViewHolder<T>(view);
    }

    public void setItems(List<T> items, T selected) {
        this.items = items;
        this.selectedItem = selected;
        // The rows shown still come from filteredItems, which only filter or reset rebuild from
        // this list.
        notifyDataSetChanged();
    }

    public void setOnItemSelectedListener(SearchableSpinner.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onBindViewHolder(SearchableViewAdapter<T>.ViewHolder<T> holder, int position) {

        holder.setData(filteredItems.get(position));
    }

    @Override
    public int getItemCount() {

        return filteredItems.size();
    }

    public void filter(String query) {
        List<T> fItems = new ArrayList<>();
        for (T item : items) {
            if (item.getText() != null) {
                // Case-insensitive substring match: the query TANK keeps Tank A and tank b but not
                // Pump, and items with null text never match.
                if (item.getText().toLowerCase().contains(query.toLowerCase())) {
                    fItems.add(item);
                }
            }
        }
        // Refills the existing list in place rather than replacing it.
        filteredItems.clear();
        filteredItems.addAll(fItems);
        notifyDataSetChanged();
    }

    public void reset() {
        filteredItems = new ArrayList<>(items);
        notifyDataSetChanged();
    }


    /**
     * Finds the first item whose id matches and whose text is equal, with two null texts counting
     * as equal, and returns -1 if none matches. A row showing the item at index 2 of items returns
     * 2 even when it is the first filtered row.
     */
    int findItemPositionInOriginalList(int id, String text) {
        int i = 0;
        for (T item : items) {
            if (item.getId() == id && (text == null ? item.getText() == null : text.equals(item.getText()))) {
                return i;
            }
            ++i;
        }
        return -1;
    }



    public class ViewHolder<T extends SearchableItem> extends RecyclerView.ViewHolder {

        public final View mView;
        public final CheckedTextView mContentView;
        public T mItem;

        public ViewHolder(View view) {
            super(view);

            mView = view;
            mContentView = (CheckedTextView) view.findViewById(android.R.id.text1);
            mView.setOnClickListener(view1 -> {
                if (onItemSelectedListener != null) {
                    // Converts the tapped item to its index in the full list, because the adapter
                    // position refers to the filtered list.
                    int position = findItemPositionInOriginalList(mItem.getId(), mItem.getText());
                    onItemSelectedListener.onItemSelected(
                            position,
                            mItem
                    );
                }
            });
        }

        protected void setData(T _item) {
            mItem = _item;
            mContentView.setText(mItem.getText());
            // Clears the check first because a recycled view keeps the checked state of the item
            // it showed before.
            mContentView.setChecked(false);
            // A row is checked only when both the id and a non-null text match the selected item.
            if (selectedItem != null && mItem.getId() == selectedItem.getId() &&
                    selectedItem.getText() != null && mItem.getText() != null) {
                if (mItem.getText().equals(selectedItem.getText())) {
                    mContentView.setChecked(true);
                }
            }
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mContentView.getText() + "'";
        }
    }
}
