/*
 * Lists pick-up and drop-off sites as rows, each showing the site's name with a type-specific
 * icon, and keeps one row highlighted as selected. The highlight follows the index in
 * currentSelectedIndex, which starts at the value the creator passes; -1 highlights no row. A tap
 * reports the site to the optional listener, then moves the index and rebinds every row.
 */
package com.quadaza.welltrax.instructions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaza.welltrax.R;

import java.util.List;

import quadaza.com.globalutilities.maintenance.model.SiteInterface;
import quadaza.com.globalutilities.model.SourceType;

public class SitesAdapter<T extends SiteInterface>
        extends RecyclerView.Adapter<SitesAdapter<T>.ViewHolder<T>>
{

    private final List<T> items;
    private final OnSiteSelectListener onSiteSelectListener;
    /**
     * Changed by row taps and read by every bindTo call to decide which row is activated.
     */
    private int currentSelectedIndex;

    public interface OnSiteSelectListener {
        void onSiteClick(SiteInterface siteClicked);
    }

    public SitesAdapter(List<T> items, OnSiteSelectListener onSiteSelectListener, int selectedIndex) {
        this.items = items;
        this.onSiteSelectListener = onSiteSelectListener;
        this.currentSelectedIndex = selectedIndex;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.site_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder<T> holder, int position) {
        holder.bindTo(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared as an inner rather than static class, so bindTo can read currentSelectedIndex and
     * call the adapter's notifyDataSetChanged.
     */
    public class ViewHolder<T extends SiteInterface>
            extends RecyclerView.ViewHolder
    {
        public final View mView;
        public final TextView mItemTextView;
        public final LinearLayout mainLayout;
        public T mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mItemTextView = (TextView) view.findViewById(R.id.item);
            mainLayout = (LinearLayout) view.findViewById(R.id.main_layout);
        }

        public void bindTo(T item, int adapterPosition) {
            mItem = item;
            mItemTextView.setText(item.getName());
            // Only the row whose position equals currentSelectedIndex is activated, and every
            // rebind resets the activated state of the others.
            mainLayout.setActivated(currentSelectedIndex == adapterPosition);

            if (item.getSourceType() == SourceType.PICK_UP) {
                mItemTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_truck_pickup, 0, 0, 0);
            }
            else if (item.getSourceType() == SourceType.DROP_OFF) {
                mItemTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_truck_drop_off, 0, 0, 0);
            }

            // The listener hears the tap before the highlight moves. notifyDataSetChanged then
            // rebinds every row, so the previously selected row loses its activated state.
            mView.setOnClickListener(view -> {
                if (onSiteSelectListener != null) {
                    onSiteSelectListener.onSiteClick(item);
                }

                currentSelectedIndex = adapterPosition;
                notifyDataSetChanged();
            });
        }

        @Override
        public String toString() {
            // Appends the row's current text, in quotes, to the default description.
            return super.toString() + " '" + mItemTextView.getText() + "'";
        }
    }
}
