/*
 * Binds an item view made of a radio button and a label on a LinearLayout root. inflate creates
 * the views from the layout resource and passes the root to bind, which finds both children by id
 * and returns them in one object. A missing child makes bind throw a NullPointerException with
 * that child's resource name.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class ViewItemAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rvItem;

  @NonNull
  public final TextView tvLabel;

  private ViewItemAdapterBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rvItem,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.rvItem = rvItem;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the item's own root rather than parent, which bind needs
    // for its lookups and the LinearLayout cast.
    View root = inflater.inflate(R.layout.view_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemAdapterBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id when leaving the block.
    int id;
    missingId: {
      // rv_item is checked first, so when both children are absent the message names rv_item.
      id = R.id.rv_item;
      RadioButton rvItem = rootView.findViewById(id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      return new ViewItemAdapterBinding((LinearLayout) rootView, rvItem, tvLabel);
    }
    // getResourceName turns the failing id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
