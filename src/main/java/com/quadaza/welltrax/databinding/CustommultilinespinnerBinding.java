/*
 * Wraps the custommultilinespinner layout, whose root is a single TextView, and exposes that view
 * both through getRoot and as text1. No id lookup is made, so bind fails only on a null root or on
 * a root that is not a TextView.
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

import java.util.Objects;

public final class CustommultilinespinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private CustommultilinespinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustommultilinespinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustommultilinespinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custommultilinespinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustommultilinespinnerBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException here with the message rootView, before either cast
    // runs.
    Objects.requireNonNull(rootView, "rootView");

    // text1 is the root cast to TextView, not a child found by id, so text1 and getRoot() return
    // the same view.
    TextView text1 = (TextView) rootView;

    return new CustommultilinespinnerBinding((TextView) rootView, text1);
  }
}
