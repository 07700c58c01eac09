/*
 * Wraps a layout whose only view is a TextView root, so binding needs no child lookups and simply
 * keeps that view.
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

public final class GenerictextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private GenerictextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenerictextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenerictextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generictextview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The only checks are the null test below and the TextView cast, which throws ClassCastException
   * if given another type of view.
   */
  @NonNull
  public static GenerictextviewBinding bind(@NonNull View rootView) {
    // A null argument throws a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GenerictextviewBinding((TextView) rootView);
  }
}
