/*
 * Wraps the dynamic_spinner_advanced layout, whose root is itself a SpinnerAdvanced. bind does no
 * child lookups: it checks the root for null, casts it, and stores that one object as both
 * rootView and spinnerAdvanced.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

import java.util.Objects;

public final class DynamicSpinnerAdvancedBinding implements ViewBinding {
    @NonNull
    private final SpinnerAdvanced rootView;

    @NonNull
    public final SpinnerAdvanced spinnerAdvanced;

    private DynamicSpinnerAdvancedBinding(@NonNull SpinnerAdvanced rootView,
            @NonNull SpinnerAdvanced spinnerAdvanced) {
        this.rootView = rootView;
        // Both fields refer to the same SpinnerAdvanced instance, so getRoot() and spinnerAdvanced
        // can be used interchangeably.
        this.spinnerAdvanced = spinnerAdvanced;
    }

    @Override
    @NonNull
    public SpinnerAdvanced getRoot() {

        return rootView;
    }

    @NonNull
    public static DynamicSpinnerAdvancedBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }

    @NonNull
    public static DynamicSpinnerAdvancedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        View root = inflater.inflate(R.layout.dynamic_spinner_advanced, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static DynamicSpinnerAdvancedBinding bind(@NonNull View rootView) {

        // A null root fails here with the message "rootView". A root of any other class fails at
        // the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        SpinnerAdvanced spinnerAdvanced = (SpinnerAdvanced) rootView;

        return new DynamicSpinnerAdvancedBinding((SpinnerAdvanced) rootView,

                spinnerAdvanced);
    }
}
