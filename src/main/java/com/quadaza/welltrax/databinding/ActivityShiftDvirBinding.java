/*
 * Binds the activity_shift_dvir layout, a ConstraintLayout root holding a TabLayout and a
 * ViewPager2, to typed fields. inflate builds the tree and passes its root to bind, which finds
 * both children by id and either returns a binding or throws, naming the first view that is
 * missing.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quadaza.welltrax.R;

public final class ActivityShiftDvirBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabContainer;

  @NonNull
  public final ViewPager2 vpTabContent;

  private ActivityShiftDvirBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabContainer, @NonNull ViewPager2 vpTabContent) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
    this.vpTabContent = vpTabContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShiftDvirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiftDvirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_shift_dvir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShiftDvirBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // tab_container is checked before vp_tab_content, so if both are absent the message names
      // tab_container.
      id = R.id.tab_container;
      TabLayout tabContainer = (TabLayout) rootView.findViewById(id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.vp_tab_content;
      ViewPager2 vpTabContent = (ViewPager2) rootView.findViewById(id);
      if (vpTabContent == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after both lookups succeed, so a root of another
      // class throws ClassCastException here.
      return new ActivityShiftDvirBinding((ConstraintLayout) rootView, tabContainer, vpTabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
