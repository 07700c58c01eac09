/*
 * Wraps a layout whose root is a single TextView, so there are no children to look up and the root
 * is the only view the binding holds.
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

public final class Generictextview3inchBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private Generictextview3inchBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static Generictextview3inchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Generictextview3inchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generictextview3inch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child lookups, the only checks are an explicit null test and the TextView cast, which
   * throws ClassCastException for any other view type.
   */
  @NonNull
  public static Generictextview3inchBinding bind(@NonNull View rootView) {
    // Rejects null with a NullPointerException carrying the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Generictextview3inchBinding((TextView) rootView);
  }
}
