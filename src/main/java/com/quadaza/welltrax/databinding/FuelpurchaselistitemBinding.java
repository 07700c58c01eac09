/*
 * Gives typed access to the six widgets of the fuel purchase list item layout: one image view and
 * five text views. inflate builds R.layout.fuelpurchaselistitem and hands the result to bind. bind
 * finds each child by ID, throws on the first one missing, and passes the rest to a constructor
 * that only stores them.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class FuelpurchaselistitemBinding implements ViewBinding {
  /**
   * The list item's top view. bind obtains it by casting the view it is given to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cameraIconFuelPurchase;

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
   * Reached only from bind after all six lookups have succeeded, so every stored reference is
   * non-null.
   */
  private FuelpurchaselistitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cameraIconFuelPurchase, @NonNull TextView txtFuelPurchaseValOdometer,
      @NonNull TextView txtFuelPurchaseValPurchaseDate, @NonNull TextView txtFuelPurchaseValState,
      @NonNull TextView txtFuelPurchaseValTotalFuelCost,
      @NonNull TextView txtFuelPurchaseValTotalGallons) {
    this.rootView = rootView;
    this.cameraIconFuelPurchase = cameraIconFuelPurchase;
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
   * Neither parent-based layout parameters nor attachment apply here. A caller that adds the view
   * to a list later must supply its own layout parameters or rely on the container's defaults.
   */
  @NonNull
  public static FuelpurchaselistitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelpurchaselistitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the item root itself and not parent.
    View root = inflater.inflate(R.layout.fuelpurchaselistitem, parent, false);
    // Precondition: attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelpurchaselistitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break out of this block leaves id holding the ID that failed, which the message after the
    // block reports.
    missingId: {
      // The camera icon is checked first, so its absence is reported even when a text view is also
      // missing.
      id = R.id.cameraIcon_fuelPurchase;
      ImageView cameraIconFuelPurchase = rootView.findViewById(id);
      if (cameraIconFuelPurchase == null) {
        break missingId;
      }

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

      // Throws ClassCastException if the root of the bound view is not a LinearLayout.
      return new FuelpurchaselistitemBinding((LinearLayout) rootView, cameraIconFuelPurchase,
          txtFuelPurchaseValOdometer, txtFuelPurchaseValPurchaseDate, txtFuelPurchaseValState,
          txtFuelPurchaseValTotalFuelCost, txtFuelPurchaseValTotalGallons);
    }
    // Converts the failing id into its resource name so that the exception says which view is
    // missing instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
