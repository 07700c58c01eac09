/*
 * Gives typed access to the five TextViews of the footer layout under a LinearLayout root. Callers
 * get an instance from inflate, which builds the view tree and calls bind, or from bind on a tree
 * they already hold. bind looks up the five ids in a fixed order and stops at the first one not
 * found. It then throws NullPointerException with that id's resource name, so no partly filled
 * binding is ever returned.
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

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtCommonFooterDriverName;

  @NonNull
  public final TextView txtFooterShiftDate;

  @NonNull
  public final TextView txtFooterTrailerNumber;

  @NonNull
  public final TextView txtFooterTruckNumber;

  @NonNull
  public final TextView txtFooterUnsentTransactionCount;

  private FooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCommonFooterDriverName, @NonNull TextView txtFooterShiftDate,
      @NonNull TextView txtFooterTrailerNumber, @NonNull TextView txtFooterTruckNumber,
      @NonNull TextView txtFooterUnsentTransactionCount) {
    this.rootView = rootView;
    this.txtCommonFooterDriverName = txtCommonFooterDriverName;
    this.txtFooterShiftDate = txtFooterShiftDate;
    this.txtFooterTrailerNumber = txtFooterTrailerNumber;
    this.txtFooterTruckNumber = txtFooterTruckNumber;
    this.txtFooterUnsentTransactionCount = txtFooterUnsentTransactionCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the caller must
    // add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order written. When several ids are missing, the exception reports the
      // first of them, starting with txt_common_footer_driverName.
      id = R.id.txt_common_footer_driverName;
      TextView txtCommonFooterDriverName = rootView.findViewById(id);
      if (txtCommonFooterDriverName == null) {
        break missingId;
      }

      id = R.id.txt_footer_shiftDate;
      TextView txtFooterShiftDate = rootView.findViewById(id);
      if (txtFooterShiftDate == null) {
        break missingId;
      }

      id = R.id.txt_footer_trailerNumber;
      TextView txtFooterTrailerNumber = rootView.findViewById(id);
      if (txtFooterTrailerNumber == null) {
        break missingId;
      }

      id = R.id.txt_footer_truckNumber;
      TextView txtFooterTruckNumber = rootView.findViewById(id);
      if (txtFooterTruckNumber == null) {
        break missingId;
      }

      id = R.id.txt_footer_unsentTransactionCount;
      TextView txtFooterUnsentTransactionCount = rootView.findViewById(id);
      if (txtFooterUnsentTransactionCount == null) {
        break missingId;
      }

      return new FooterBinding((LinearLayout) rootView, txtCommonFooterDriverName,
          txtFooterShiftDate, txtFooterTrailerNumber, txtFooterTruckNumber,
          txtFooterUnsentTransactionCount);
    }
    // getResourceName turns the int id back into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
