/*
 * Binds one row layout with a check box and a code text view. inflate builds the row from its
 * layout resource, then bind finds both children by id and returns them together with the
 * RelativeLayout root. Both children are required, and the first one missing ends bind with a
 * NullPointerException naming its resource.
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

public final class VehicleinspectionrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final TextView code;

  private VehicleinspectionrowBinding(@NonNull RelativeLayout rootView,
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
  public static VehicleinspectionrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleinspectionrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the row's own root comes back; parent only supplies layout
    // params, and the addView below attaches when asked.
    View root = inflater.inflate(R.layout.vehicleinspectionrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleinspectionrowBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // checkBox1 is checked before code, so if both are missing the error names checkBox1.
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

      // The cast fails with ClassCastException if the row's root is not a RelativeLayout.
      return new VehicleinspectionrowBinding((RelativeLayout) rootView, checkBox1, code);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
