/*
 * Wraps the messagelistvalues layout, whose root view is itself a ListView. That root is exposed
 * both through getRoot and as listView1. bind needs no child lookup and simply casts the root.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class MessagelistvaluesBinding implements ViewBinding {
    @NonNull
    private final ListView rootView;

    @NonNull
    public final ListView listView1;

    private MessagelistvaluesBinding(@NonNull ListView rootView, @NonNull ListView listView1) {
        this.rootView = rootView;
        this.listView1 = listView1;
    }

    @Override
    @NonNull
    public ListView getRoot() {
        return this.rootView;
    }

    public static MessagelistvaluesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MessagelistvaluesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.messagelistvalues, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MessagelistvaluesBinding bind(@NonNull View rootView) {
        // bind makes no child lookup, so a missing-view error cannot occur. It fails only on a
        // null root, with message "rootView", or with ClassCastException on a root that is not a
        // ListView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // listView1 and rootView refer to the same object, so changes made through either field
        // affect the single list.
        ListView listView1 = (ListView) rootView;

        return new MessagelistvaluesBinding((ListView) rootView, listView1);
    }
}
