/*
 * Wraps the customspinner layout, a lone TextView root, and exposes that one view twice, through
 * getRoot and through the text1 field. bind does no id lookups and only checks for null before
 * casting.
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

public final class CustomspinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private CustomspinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomspinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomspinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.customspinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomspinnerBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException labelled rootView; a root of another type
    // fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    TextView text1 = (TextView) rootView;

    // The root and text1 are the same instance, so text set through text1 shows in the view
    // getRoot returns.
    return new CustomspinnerBinding((TextView) rootView, text1);
  }
}
