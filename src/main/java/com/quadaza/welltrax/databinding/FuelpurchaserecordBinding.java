/*
 * Gives typed access to one fuel purchase table row: an image view and five TextViewAdvanced
 * cells. inflate builds R.layout.fuelpurchaserecord and passes its root to bind. bind looks up
 * each cell by ID, throws on the first one missing, and otherwise stores all the views. The root
 * is a TableRow and is also exposed as tblrowMaintenanceFirstRecord.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.TextViewAdvanced;

public final class FuelpurchaserecordBinding implements ViewBinding {
  /**
   * The row itself. bind obtains it by casting the given view to TableRow.
   */
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final TextViewAdvanced fuelPurchaseCost;

  @NonNull
  public final TextViewAdvanced fuelPurchaseGallons;

  @NonNull
  public final TextViewAdvanced fuelPurchaseOdometer;

  @NonNull
  public final TextViewAdvanced fuelPurchasePurchaseDate;

  @NonNull
  public final TextViewAdvanced fuelPurchaseState;

  /**
   * Set to the root row rather than found by ID, so it is always the same object that getRoot()
   * returns.
   */
  @NonNull
  public final TableRow tblrowMaintenanceFirstRecord;

  /**
   * Only stores references that bind has already checked for null.
   */
  private FuelpurchaserecordBinding(@NonNull TableRow rootView, @NonNull ImageView cameraIcon,
      @NonNull TextViewAdvanced fuelPurchaseCost, @NonNull TextViewAdvanced fuelPurchaseGallons,
      @NonNull TextViewAdvanced fuelPurchaseOdometer,
      @NonNull TextViewAdvanced fuelPurchasePurchaseDate, @NonNull TextViewAdvanced fuelPurchaseState,
      @NonNull TableRow tblrowMaintenanceFirstRecord) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.fuelPurchaseCost = fuelPurchaseCost;
    this.fuelPurchaseGallons = fuelPurchaseGallons;
    this.fuelPurchaseOdometer = fuelPurchaseOdometer;
    this.fuelPurchasePurchaseDate = fuelPurchasePurchaseDate;
    this.fuelPurchaseState = fuelPurchaseState;
    this.tblrowMaintenanceFirstRecord = tblrowMaintenanceFirstRecord;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static FuelpurchaserecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelpurchaserecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. Attaching, if asked, happens in the next
    // step, so the returned binding always wraps the new row and not parent.
    View root = inflater.inflate(R.layout.fuelpurchaserecord, parent, false);
    // Precondition: a non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FuelpurchaserecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break carries the failing ID in id to the error path below the block.
    missingId: {
      // R.id.cameraIcon is also looked up by FuelpurchaseBinding. This lookup only searches this
      // row's subtree, so it returns the row's own icon.
      id = R.id.cameraIcon;
      ImageView cameraIcon = rootView.findViewById(id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.fuelPurchase_cost;
      TextViewAdvanced fuelPurchaseCost = rootView.findViewById(id);
      if (fuelPurchaseCost == null) {
        break missingId;
      }

      id = R.id.fuelPurchase_gallons;
      TextViewAdvanced fuelPurchaseGallons = rootView.findViewById(id);
      if (fuelPurchaseGallons == null) {
        break missingId;
      }

      id = R.id.fuelPurchase_odometer;
      TextViewAdvanced fuelPurchaseOdometer = rootView.findViewById(id);
      if (fuelPurchaseOdometer == null) {
        break missingId;
      }

      id = R.id.fuelPurchase_purchaseDate;
      TextViewAdvanced fuelPurchasePurchaseDate = rootView.findViewById(id);
      if (fuelPurchasePurchaseDate == null) {
        break missingId;
      }

      id = R.id.fuelPurchase_state;
      TextViewAdvanced fuelPurchaseState = rootView.findViewById(id);
      if (fuelPurchaseState == null) {
        break missingId;
      }

      // A second name for the root row, so this cast and the one below both throw
      // ClassCastException for a view that is not a TableRow.
      TableRow tblrowMaintenanceFirstRecord = (TableRow) rootView;

      return new FuelpurchaserecordBinding((TableRow) rootView, cameraIcon, fuelPurchaseCost,
          fuelPurchaseGallons, fuelPurchaseOdometer, fuelPurchasePurchaseDate, fuelPurchaseState,
          tblrowMaintenanceFirstRecord);
    }
    // Only reached by a break. The resource name makes the exception message identify the missing
    // cell.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
