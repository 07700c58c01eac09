/*
 * Gives typed access to the five text views of the fuel purchase values layout: odometer, purchase
 * date, state, total cost and gallons. inflate builds R.layout.fuelpurchasevalues and passes the
 * result to bind. bind looks up each view in order, throws naming the first missing ID, and
 * otherwise stores all five in an immutable instance.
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

public final class FuelpurchasevaluesBinding implements ViewBinding {
  /**
   * The layout's top view, which bind obtains by casting to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtFuelPurchaseValOdometer;

  @NonNull
  public final TextView txtFuelPurchaseValPurchaseDate;

  @NonNull
  public final TextView txtFuelPurchaseValState;

  @NonNull
  public final TextView txtFuelPurchaseValTotalFuelCost;

  @NonNull
  public final TextView txtFuelPurchaseValTotalGallons;

  /**
   * Called only by bind after all five lookups have succeeded.
   */
  private FuelpurchasevaluesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtFuelPurchaseValOdometer,
      @NonNull TextView txtFuelPurchaseValPurchaseDate, @NonNull TextView txtFuelPurchaseValState,
      @NonNull TextView txtFuelPurchaseValTotalFuelCost,
      @NonNull TextView txtFuelPurchaseValTotalGallons) {
    this.rootView = rootView;
    this.txtFuelPurchaseValOdometer = txtFuelPurchaseValOdometer;
    this.txtFuelPurchaseValPurchaseDate = txtFuelPurchaseValPurchaseDate;
    this.txtFuelPurchaseValState = txtFuelPurchaseValState;
    this.txtFuelPurchaseValTotalFuelCost = txtFuelPurchaseValTotalFuelCost;
    this.txtFuelPurchaseValTotalGallons = txtFuelPurchaseValTotalGallons;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached view with no parent to generate its layout parameters from.
   */
  @NonNull
  public static FuelpurchasevaluesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelpurchasevaluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind receives this layout's own root.
    View root = inflater.inflate(R.layout.fuelpurchasevalues, parent, false);
    // Precondition: parent must be non-null if attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelpurchasevaluesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the missing view's ID.
    missingId: {
      // These five IDs are the same ones FuelpurchaselistitemBinding uses. Each lookup is limited
      // to the subtree of rootView, so the binding finds the views under the root it is given.
      id = R.id.txt_fuelPurchaseVal_Odometer;
      TextView txtFuelPurchaseValOdometer = rootView.findViewById(id);
      if (txtFuelPurchaseValOdometer == null) {
        break missingId;
      }

      id = R.id.txt_fuelPurchaseVal_purchaseDate;
      TextView txtFuelPurchaseValPurchaseDate = rootView.findViewById(id);
      if (txtFuelPurchaseValPurchaseDate == null) {
        break missingId;
      }

      id = R.id.txt_fuelPurchaseVal_State;
      TextView txtFuelPurchaseValState = rootView.findViewById(id);
      if (txtFuelPurchaseValState == null) {
        break missingId;
      }

      id = R.id.txt_fuelPurchaseVal_totalFuelCost;
      TextView txtFuelPurchaseValTotalFuelCost = rootView.findViewById(id);
      if (txtFuelPurchaseValTotalFuelCost == null) {
        break missingId;
      }

      id = R.id.txt_fuelPurchaseVal_totalGallons;
      TextView txtFuelPurchaseValTotalGallons = rootView.findViewById(id);
      if (txtFuelPurchaseValTotalGallons == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new FuelpurchasevaluesBinding((LinearLayout) rootView, txtFuelPurchaseValOdometer,
          txtFuelPurchaseValPurchaseDate, txtFuelPurchaseValState, txtFuelPurchaseValTotalFuelCost,
          txtFuelPurchaseValTotalGallons);
    }
    // Reached only via a break, and names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
