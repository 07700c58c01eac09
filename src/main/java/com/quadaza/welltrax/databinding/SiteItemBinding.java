/*
 * Gives typed access to the site_item layout. inflate builds the tree and hands its root to bind,
 * which requires one TextView child with id item and stores it together with the root
 * LinearLayout.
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

public final class SiteItemBinding implements ViewBinding {
  /**
   * This field and mainLayout end up referring to the same view object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView item;

  @NonNull
  public final LinearLayout mainLayout;

  private SiteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView item,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.item = item;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this root is returned, then added by hand when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.site_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SiteItemBinding bind(@NonNull View rootView) {
    // item is the only child looked up. A missing item throws NullPointerException with its
    // resource name. A root that is not a LinearLayout fails the casts below with
    // ClassCastException.
    TextView item = rootView.findViewById(R.id.item);
    if (item == null) {
      String missingId = rootView.getResources().getResourceName(R.id.item);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is exposed as mainLayout.
    LinearLayout mainLayout = (LinearLayout) rootView;
    return new SiteItemBinding((LinearLayout) rootView, item, mainLayout);
  }
}
