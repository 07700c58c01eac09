/*
 * Gives typed access to the spinner_dropdown_item layout, whose root is a CheckedTextView. bind
 * casts that root and stores the same object as both rootView and text1, so text1 and getRoot
 * always return one view.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class SpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the CheckedTextView itself is returned. With
    // attachToParent true, it is added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // No child lookups happen, so a null root is rejected here with the message "rootView" before
    // any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is a plain TextView or any other non-CheckedTextView type throws
    // ClassCastException here.
    CheckedTextView text1 = (CheckedTextView) rootView;
    return new SpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
