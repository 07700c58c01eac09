/*
 * Binds the depotvalues layout, whose root LinearLayout also serves as the linearlayoutDepotvalue
 * field, together with its single TextView. bind needs only one lookup, and inflate creates the
 * tree and passes it to bind.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class DepotvaluesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root view to both.
   */
  @NonNull
  public final LinearLayout linearlayoutDepotvalue;

  @NonNull
  public final TextView txtDepotvalue;

  private DepotvaluesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutDepotvalue, @NonNull TextView txtDepotvalue) {
    this.rootView = rootView;
    this.linearlayoutDepotvalue = linearlayoutDepotvalue;
    this.txtDepotvalue = txtDepotvalue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepotvaluesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepotvaluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.depotvalues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepotvaluesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    LinearLayout linearlayoutDepotvalue = (LinearLayout) rootView;

    int id;
    // Only txt_depotvalue can be missing, so a failure here always names that ID.
    missingId: {
      id = R.id.txt_depotvalue;
      TextView txtDepotvalue = rootView.findViewById(id);
      if (txtDepotvalue == null) {
        break missingId;
      }

      return new DepotvaluesBinding((LinearLayout) rootView, linearlayoutDepotvalue, txtDepotvalue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
