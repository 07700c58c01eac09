/*
 * Binds the activity_shift_dvirfragment layout, whose root is itself a FragmentTabHost, to typed
 * fields. bind finds the realtabcontent frame by the app's own id, and the tab content frame and
 * tab strip by the framework ids android.R.id.tabcontent and android.R.id.tabs. It then either
 * returns a binding or throws, naming the first id it could not find.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class ActivityShiftDvirfragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentTabHost rootView;

  @NonNull
  public final FrameLayout realtabcontent;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final FragmentTabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  private ActivityShiftDvirfragmentBinding(@NonNull FragmentTabHost rootView,
      @NonNull FrameLayout realtabcontent, @NonNull FrameLayout tabcontent,
      @NonNull FragmentTabHost tabhost, @NonNull TabWidget tabs) {
    this.rootView = rootView;
    this.realtabcontent = realtabcontent;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public FragmentTabHost getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShiftDvirfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShiftDvirfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_shift_dvirfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShiftDvirfragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.realtabcontent;
      FrameLayout realtabcontent = (FrameLayout) rootView.findViewById(id);
      if (realtabcontent == null) {
        break missingId;
      }

      // This is a framework id, so a missing-view message for it names a resource in the android
      // package rather than the app's.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = (FrameLayout) rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      // The tab host is the root itself, taken by cast with no lookup and no id check. tabhost and
      // getRoot therefore return the same object, and a root of another class fails with
      // ClassCastException before tabs is searched.
      FragmentTabHost tabhost = (FragmentTabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = (TabWidget) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityShiftDvirfragmentBinding((FragmentTabHost) rootView, realtabcontent,
          tabcontent, tabhost, tabs);
    }
    // id still holds the lookup that failed, so the name comes from whichever of the three ids was
    // assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
