/*
 * Binds the shift_dvir layout, whose root is a FragmentTabHost, to fields for the tab host, its
 * tab strip and its two content frames. Both inflate methods end in bind. bind finds
 * realtabcontent by the app's own id, but tabcontent and tabs by the platform ids
 * android.R.id.tabcontent and android.R.id.tabs, so the layout must use those ids for them.
 * tabhost is the root itself.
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

public final class FragmentShiftDvirBinding implements ViewBinding {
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

  private FragmentShiftDvirBinding(@NonNull FragmentTabHost rootView,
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
  public static FragmentShiftDvirBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShiftDvirBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shift_dvir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShiftDvirBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.realtabcontent;
      FrameLayout realtabcontent = rootView.findViewById(id);
      if (realtabcontent == null) {
        break missingId;
      }

      // Platform id rather than the app's R.id; TabHost looks up its tab widget and content frame
      // by these platform ids when it is set up.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = rootView.findViewById(id);
      if (tabcontent == null) {
        break missingId;
      }

      // Root taken by cast, so a layout whose root is not a FragmentTabHost fails here with
      // ClassCastException before tabs is checked.
      FragmentTabHost tabhost = (FragmentTabHost) rootView;

      id = android.R.id.tabs;
      TabWidget tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new FragmentShiftDvirBinding((FragmentTabHost) rootView, realtabcontent, tabcontent,
          tabhost, tabs);
    }
    // For a platform id such as tabs, the resource name carries the android package rather than
    // the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
