/*
 * Binds R.layout.listviewtext, whose root TextView is itself txtLabel, so getRoot and txtLabel
 * return the same object. Both inflate overloads end in bind, which needs no ID lookup and only
 * checks for null and casts.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class ListviewtextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView txtLabel;

    private ListviewtextBinding(@NonNull TextView rootView, @NonNull TextView txtLabel) {
        this.rootView = rootView;
        this.txtLabel = txtLabel;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewtextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewtextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params; attachToParent
        // true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.listviewtext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewtextBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at runtime, so a null argument is rejected here with the
        // message rootView rather than reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView txtLabel = (TextView) rootView;

        return new ListviewtextBinding((TextView) rootView, txtLabel);
    }
}
