/*
 * Wraps the consistentgenerictextview layout, whose root is a lone TextView, so the binding stores
 * only that root and has no child lookups that could fail.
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

public final class ConsistentgenerictextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ConsistentgenerictextviewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsistentgenerictextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsistentgenerictextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view joins it through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.consistentgenerictextview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsistentgenerictextviewBinding bind(@NonNull View rootView) {
    // Null input is rejected with the message rootView; a root that is not a TextView then fails
    // the cast with ClassCastException instead.
    Objects.requireNonNull(rootView, "rootView");

    return new ConsistentgenerictextviewBinding((TextView) rootView);
  }
}
