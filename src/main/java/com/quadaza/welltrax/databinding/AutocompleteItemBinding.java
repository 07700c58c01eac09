/*
 * Binds the autocomplete_item layout, a RelativeLayout row holding one name text view. inflate
 * creates the row and passes it to bind, which checks for lbl_name before building the instance.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class AutocompleteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lblName;

  private AutocompleteItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView lblName) {
    this.rootView = rootView;
    this.lblName = lblName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only lends layout parameters, and addView below does the
    // attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.autocomplete_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteItemBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup, so any failure reports lbl_name; a root that is not a RelativeLayout
    // instead throws ClassCastException at the cast below.
    missingId: {
      id = R.id.lbl_name;
      TextView lblName = rootView.findViewById(id);
      if (lblName == null) {
        break missingId;
      }

      return new AutocompleteItemBinding((RelativeLayout) rootView, lblName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
