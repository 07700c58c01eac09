/*
 * Binds the edittexttemplate layout, whose root is a single EditText with no child lookups; the
 * binding only carries that root.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

import java.util.Objects;

public final class EdittexttemplateBinding implements ViewBinding {
    @NonNull
    private final EditText rootView;

    private EdittexttemplateBinding(@NonNull EditText rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public EditText getRoot() {

        return rootView;
    }

    @NonNull
    public static EdittexttemplateBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }

    @NonNull
    public static EdittexttemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // When attachToParent is true, parent must be non-null, because the root is added to it
        // before bind runs.
        View root = inflater.inflate(R.layout.edittexttemplate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static EdittexttemplateBinding bind(@NonNull View rootView) {

        // A null root fails here with the message "rootView". A root that is not an EditText
        // throws ClassCastException at the cast below.
        Objects.requireNonNull(rootView, "rootView");

        return new EdittexttemplateBinding((EditText) rootView);
    }
}
