/*
 * Binds the policies layout, a LinearLayout root holding an image view and a list view, through
 * inflate or bind. bind throws with the missing ID's resource name if either child is absent.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class PoliciesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView displayImage;

  @NonNull
  public final ListView policyList;

  /**
   * Reached only from bind, once both lookups have returned non-null views.
   */
  private PoliciesBinding(@NonNull LinearLayout rootView, @NonNull ImageView displayImage,
      @NonNull ListView policyList) {
    this.rootView = rootView;
    this.displayImage = displayImage;
    this.policyList = policyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoliciesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoliciesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs layout parameters. Attaching is done by addView when requested,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.policies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoliciesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // displayImage is checked before policyList, so a tree missing both reports displayImage.
      id = R.id.displayImage;
      ImageView displayImage = rootView.findViewById(id);
      if (displayImage == null) {
        break missingId;
      }

      id = R.id.policyList;
      ListView policyList = rootView.findViewById(id);
      if (policyList == null) {
        break missingId;
      }

      return new PoliciesBinding((LinearLayout) rootView, displayImage, policyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
