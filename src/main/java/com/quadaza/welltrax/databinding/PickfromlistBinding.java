/*
 * Binds the pickfromlist layout, rooted in a ConstraintLayout, and exposes add and delete image
 * views, a guideline, two list views and a nested toolbar ConstraintLayout. bind finds all six by
 * ID. It fails on the first absent one, giving that ID's resource name.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class PickfromlistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btAdd;

  @NonNull
  public final ImageView btDelete;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ListView localList;

  @NonNull
  public final ListView remoteList;

  /**
   * Found by ID, so it is normally a child distinct from rootView, though both are
   * ConstraintLayout. findViewById also matches the root itself, so giving the root this ID would
   * make both fields the same view.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  private PickfromlistBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btAdd,
      @NonNull ImageView btDelete, @NonNull Guideline guideline, @NonNull ListView localList,
      @NonNull ListView remoteList, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.btAdd = btAdd;
    this.btDelete = btDelete;
    this.guideline = guideline;
    this.localList = localList;
    this.remoteList = remoteList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickfromlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickfromlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout parameters;
    // attachment follows only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.pickfromlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickfromlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_add;
      ImageView btAdd = rootView.findViewById(id);
      if (btAdd == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      ImageView btDelete = rootView.findViewById(id);
      if (btDelete == null) {
        break missingId;
      }

      // The Guideline is looked up like any other view. If the layout's guideline lacks this ID,
      // bind throws at this check.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.localList;
      ListView localList = rootView.findViewById(id);
      if (localList == null) {
        break missingId;
      }

      id = R.id.remoteList;
      ListView remoteList = rootView.findViewById(id);
      if (remoteList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root that is not a ConstraintLayout
      // therefore surfaces as ClassCastException, not as the missing-view error.
      return new PickfromlistBinding((ConstraintLayout) rootView, btAdd, btDelete, guideline,
          localList, remoteList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
