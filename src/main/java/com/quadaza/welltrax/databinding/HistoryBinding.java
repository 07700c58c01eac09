/*
 * Binds the history layout, a LinearLayout root with four TextViews. Inflation and direct binding
 * both end in bind, which resolves all four by ID before constructing, so an instance is never
 * partly filled, and a missing child produces an exception naming its ID instead.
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

public final class HistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHistoryDate;

  @NonNull
  public final TextView txtHistoryDriver;

  @NonNull
  public final TextView txtHistoryGals;

  @NonNull
  public final TextView txtHistoryPerc;

  private HistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHistoryDate,
      @NonNull TextView txtHistoryDriver, @NonNull TextView txtHistoryGals,
      @NonNull TextView txtHistoryPerc) {
    this.rootView = rootView;
    this.txtHistoryDate = txtHistoryDate;
    this.txtHistoryDriver = txtHistoryDriver;
    this.txtHistoryGals = txtHistoryGals;
    this.txtHistoryPerc = txtHistoryPerc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for LayoutParams. Attaching is done by addView below, so passing
    // true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup, the break skips the constructor. With the date view present but
    // the driver view missing, id still equals R.id.txt_history_driver when the message is built.
    missingId: {
      id = R.id.txt_history_date;
      TextView txtHistoryDate = rootView.findViewById(id);
      if (txtHistoryDate == null) {
        break missingId;
      }

      id = R.id.txt_history_driver;
      TextView txtHistoryDriver = rootView.findViewById(id);
      if (txtHistoryDriver == null) {
        break missingId;
      }

      id = R.id.txt_history_gals;
      TextView txtHistoryGals = rootView.findViewById(id);
      if (txtHistoryGals == null) {
        break missingId;
      }

      id = R.id.txt_history_perc;
      TextView txtHistoryPerc = rootView.findViewById(id);
      if (txtHistoryPerc == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new HistoryBinding((LinearLayout) rootView, txtHistoryDate, txtHistoryDriver,
          txtHistoryGals, txtHistoryPerc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
