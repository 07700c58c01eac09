/*
 * Binds the two views of the requiredinspectionrow layout, a CheckBox and a TextView under a
 * RelativeLayout root, along the same inflate-then-bind path as the other bindings. Each id is
 * looked up in turn, the first missing one raises a NullPointerException that names it, and
 * otherwise a new instance holds both views.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class RequiredinspectionrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final TextView code;

  private RequiredinspectionrowBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox1, @NonNull TextView code) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.code = code;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequiredinspectionrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since the root is added with addView after it
   * is inflated unattached.
   */
  @NonNull
  public static RequiredinspectionrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.requiredinspectionrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequiredinspectionrowBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.checkBox1;
      CheckBox checkBox1 = rootView.findViewById(id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = rootView.findViewById(id);
      if (code == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only check of that.
      return new RequiredinspectionrowBinding((RelativeLayout) rootView, checkBox1, code);
    }
    // Only a break reaches here, with id still set to the failed lookup: checkBox1 if both views
    // are missing, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
