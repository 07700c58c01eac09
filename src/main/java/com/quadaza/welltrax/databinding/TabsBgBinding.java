/*
 * Wraps the tabs_bg layout, keeping its LinearLayout root and its tabsText TextView. inflate
 * builds the view tree and passes it to bind, which finds the child once so callers read fields
 * instead of searching again; a missing child ends in a NullPointerException.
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

public final class TabsBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabsLayout;

  @NonNull
  public final TextView tabsText;

  private TabsBgBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabsLayout,
      @NonNull TextView tabsText) {
    this.rootView = rootView;
    this.tabsLayout = tabsLayout;
    this.tabsText = tabsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params from
    // parent, and the optional addView then attaches it; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tabs_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tabsLayout is the root itself cast, so a root that is not a LinearLayout fails with
   * ClassCastException before the tabsText lookup runs.
   */
  @NonNull
  public static TabsBgBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID and is reported below.
    LinearLayout tabsLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      TextView tabsText = rootView.findViewById(R.id.tabsText);
      if (tabsText == null) {
        id = R.id.tabsText;
        break missingId;
      }

      return new TabsBgBinding((LinearLayout) rootView, tabsLayout, tabsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
