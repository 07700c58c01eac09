/*
 * Binds the devicename layout, whose root is itself a TextView with no child views to look up;
 * inflate creates that view and bind wraps it.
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

public final class DevicenameBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DevicenameBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.devicename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind makes no ID lookups here. It only rejects a null root with a NullPointerException naming
   * the parameter, and the cast throws ClassCastException if the root is not a TextView.
   */
  @NonNull
  public static DevicenameBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DevicenameBinding((TextView) rootView);
  }
}
