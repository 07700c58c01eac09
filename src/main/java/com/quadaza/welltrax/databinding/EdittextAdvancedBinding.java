/*
 * Binds the edittext_advanced layout: a LinearLayout root holding two EditTextAdvanced children,
 * one general and one under the editTextAdvancedNumberOnly id. inflate builds the tree and hands
 * it to bind. bind looks up both children, then creates the object or throws naming the first
 * missing id.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

public final class EdittextAdvancedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditTextAdvanced editTextAdvanced;

    /**
     * Same class as editTextAdvanced. Only the id distinguishes the two, so swapping the ids in
     * the layout would swap the fields without any error.
     */
    @NonNull
    public final EditTextAdvanced editTextAdvancedNumberOnly;

    private EdittextAdvancedBinding(@NonNull LinearLayout rootView,
            @NonNull EditTextAdvanced editTextAdvanced,
            @NonNull EditTextAdvanced editTextAdvancedNumberOnly) {
        this.rootView = rootView;
        this.editTextAdvanced = editTextAdvanced;
        this.editTextAdvancedNumberOnly = editTextAdvancedNumberOnly;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {

        return rootView;
    }

    @NonNull
    public static EdittextAdvancedBinding inflate(@NonNull LayoutInflater inflater) {

        return inflate(inflater, null, false);
    }

    @NonNull
    public static EdittextAdvancedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {

        // parent supplies layout params while attachToParent is false. If attach is requested,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.edittext_advanced, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static EdittextAdvancedBinding bind(@NonNull View rootView) {

        // Breaks out with the id of the first missing view.
        int id;
        // editTextAdvanced is checked first. If both children are missing, the message names
        // R.id.editTextAdvanced, because id still holds it at the break.
        missingId: {
            id = R.id.editTextAdvanced;

            EditTextAdvanced editTextAdvanced = (EditTextAdvanced) rootView.findViewById(id);

            if (editTextAdvanced == null) {

                break missingId;
            }
            id = R.id.editTextAdvancedNumberOnly;

            EditTextAdvanced editTextAdvancedNumberOnly = (EditTextAdvanced) rootView.findViewById(id);

            if (editTextAdvancedNumberOnly == null) {

                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after both lookups
            // have succeeded.
            return new EdittextAdvancedBinding((LinearLayout) rootView, editTextAdvanced,

                    editTextAdvancedNumberOnly);
        }

        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));

    }
}
