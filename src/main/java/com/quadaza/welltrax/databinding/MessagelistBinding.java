/*
 * Wraps the messagelist layout, a LinearLayout root containing one ListView exposed as lv. inflate
 * builds the tree, and bind confirms that the list exists before creating the binding.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class MessagelistBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView lv;

    private MessagelistBinding(@NonNull LinearLayout rootView, @NonNull ListView lv) {
        this.rootView = rootView;
        this.lv = lv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static MessagelistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done here rather than by the inflater. A true attachToParent therefore needs a
     * non-null parent.
     */
    public static MessagelistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.messagelist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessagelistBinding bind(@NonNull View rootView) {
        int id = R.id.lv;
        ListView lv = (ListView) rootView.findViewById(id);
        // With only one child to check, the missing-view case throws at once instead of falling
        // through nested checks.
        if (lv == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new MessagelistBinding((LinearLayout) rootView, lv);
    }
}
