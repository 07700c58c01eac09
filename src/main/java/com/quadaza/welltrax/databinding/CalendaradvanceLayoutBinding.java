/*
 * Wraps the calendaradvance_layout layout, whose root is itself a CalendarAdvanced, so the binding
 * holds only that root and getRoot returns it with its concrete type rather than as a plain View.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.CalendarAdvanced;

import java.util.Objects;

public final class CalendaradvanceLayoutBinding implements ViewBinding {
  @NonNull
  private final CalendarAdvanced rootView;

  private CalendaradvanceLayoutBinding(@NonNull CalendarAdvanced rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CalendarAdvanced getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendaradvanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendaradvanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used by the inflater for layout params only. Attaching happens
    // once, below, if requested, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.calendaradvance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendaradvanceLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message rootView; a root of another type fails at the
    // cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new CalendaradvanceLayoutBinding((CalendarAdvanced) rootView);
  }
}
