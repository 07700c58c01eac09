/*
 * Binds the row layout R.layout.list_view_row_item, whose root is a RelativeLayout containing a
 * TextView with the ID textViewItem. inflate builds the tree and passes it to bind. bind looks up
 * that TextView and, if it is absent, fails with the ID's resource name. The resulting object
 * exposes the TextView and returns the RelativeLayout from getRoot.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class ListViewRowItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textViewItem;

    private ListViewRowItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView textViewItem) {
        this.rootView = rootView;
        this.textViewItem = textViewItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListViewRowItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListViewRowItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_view_row_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListViewRowItemBinding bind(@NonNull View rootView) {
        // A missing required view is reported by its ID.
        int id;
        // On a failed lookup the break skips the return and leaves id set for the error message
        // below. With only one lookup, id is always R.id.textViewItem at that point.
        missingId: {
            id = R.id.textViewItem;
            TextView textViewItem = rootView.findViewById(id);
            if (textViewItem == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after the lookup succeeds, so a root of another
            // type throws ClassCastException rather than the missing-view error.
            return new ListViewRowItemBinding((RelativeLayout) rootView, textViewItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
