/*
 * Holds typed references to the three TextViews of the googledirectionsvalues layout under its
 * LinearLayout root. Both inflate overloads end in bind, which looks up each child by ID and
 * builds an instance only when all three are found, so an instance always carries non-null views.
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

public final class GoogledirectionsvaluesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtGoogleDirectionsDirections;

  @NonNull
  public final TextView txtGoogleDirectionsDistance;

  @NonNull
  public final TextView txtGoogleDirectionsIndex;

  private GoogledirectionsvaluesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtGoogleDirectionsDirections,
      @NonNull TextView txtGoogleDirectionsDistance, @NonNull TextView txtGoogleDirectionsIndex) {
    this.rootView = rootView;
    this.txtGoogleDirectionsDirections = txtGoogleDirectionsDirections;
    this.txtGoogleDirectionsDistance = txtGoogleDirectionsDistance;
    this.txtGoogleDirectionsIndex = txtGoogleDirectionsIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogledirectionsvaluesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoogledirectionsvaluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching LayoutParams, while attaching is left to
    // addView below, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.googledirectionsvalues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoogledirectionsvaluesBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the first absent view, checked in the order directions, distance, index.
    missingId: {
      id = R.id.txt_googleDirections_directions;
      TextView txtGoogleDirectionsDirections = rootView.findViewById(id);
      if (txtGoogleDirectionsDirections == null) {
        break missingId;
      }

      id = R.id.txt_googleDirections_distance;
      TextView txtGoogleDirectionsDistance = rootView.findViewById(id);
      if (txtGoogleDirectionsDistance == null) {
        break missingId;
      }

      id = R.id.txt_googleDirections_index;
      TextView txtGoogleDirectionsIndex = rootView.findViewById(id);
      if (txtGoogleDirectionsIndex == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new GoogledirectionsvaluesBinding((LinearLayout) rootView,
          txtGoogleDirectionsDirections, txtGoogleDirectionsDistance, txtGoogleDirectionsIndex);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
