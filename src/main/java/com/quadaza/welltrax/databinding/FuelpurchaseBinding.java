/*
 * Gives typed access to each widget of the fuel purchase layout, so callers use fields instead of
 * looking up IDs themselves. A caller gets an instance from inflate, which builds
 * R.layout.fuelpurchase and passes the new view to bind, or from bind on a view that already holds
 * this layout. bind looks up each required child in a fixed order and throws on the first one it
 * cannot find. Otherwise it hands every view to the private constructor, which only stores them.
 * Fields are final, so an instance never changes after bind returns it.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class FuelpurchaseBinding implements ViewBinding {
  /**
   * The layout's top view. bind passes this same object as layoutFuelPurchase too, so the two
   * fields always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFuelPurchaseCamera;

  @NonNull
  public final Button btnFuelPurchaseDelete;

  @NonNull
  public final Button btnFuelPurchaseEdit;

  @NonNull
  public final Button btnFuelPurchaseNew;

  @NonNull
  public final Button btnFuelPurchaseSave;

  @NonNull
  public final CalendarAdvanced calAdvFuelPurchaseDate;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final EditTextAdvanced edittxtFuelPurchaseFuelCost;

  @NonNull
  public final EditTextAdvanced edittxtFuelPurchaseOdometer;

  @NonNull
  public final EditTextAdvanced edittxtFuelPurchaseTotalGallons;

  @NonNull
  public final LinearLayout fpDate;

  /**
   * This is not a child lookup: bind assigns the root view itself here, so it equals getRoot() and
   * cannot be missing.
   */
  @NonNull
  public final LinearLayout layoutFuelPurchase;

  @NonNull
  public final Space spacerToRemove;

  @NonNull
  public final SpinnerAdvanced spinnerFuelPurchaseState;

  @NonNull
  public final TableLayout tbllayoutFuelPurchaseRecords;

  /**
   * Only stores references. bind is the only caller and reaches it only after every lookup has
   * succeeded, so no argument is null here.
   */
  private FuelpurchaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnFuelPurchaseCamera,
      @NonNull Button btnFuelPurchaseDelete, @NonNull Button btnFuelPurchaseEdit,
      @NonNull Button btnFuelPurchaseNew, @NonNull Button btnFuelPurchaseSave,
      @NonNull CalendarAdvanced calAdvFuelPurchaseDate, @NonNull ImageView cameraIcon,
      @NonNull EditTextAdvanced edittxtFuelPurchaseFuelCost,
      @NonNull EditTextAdvanced edittxtFuelPurchaseOdometer,
      @NonNull EditTextAdvanced edittxtFuelPurchaseTotalGallons, @NonNull LinearLayout fpDate,
      @NonNull LinearLayout layoutFuelPurchase, @NonNull Space spacerToRemove,
      @NonNull SpinnerAdvanced spinnerFuelPurchaseState,
      @NonNull TableLayout tbllayoutFuelPurchaseRecords) {
    this.rootView = rootView;
    this.btnFuelPurchaseCamera = btnFuelPurchaseCamera;
    this.btnFuelPurchaseDelete = btnFuelPurchaseDelete;
    this.btnFuelPurchaseEdit = btnFuelPurchaseEdit;
    this.btnFuelPurchaseNew = btnFuelPurchaseNew;
    this.btnFuelPurchaseSave = btnFuelPurchaseSave;
    this.calAdvFuelPurchaseDate = calAdvFuelPurchaseDate;
    this.cameraIcon = cameraIcon;
    this.edittxtFuelPurchaseFuelCost = edittxtFuelPurchaseFuelCost;
    this.edittxtFuelPurchaseOdometer = edittxtFuelPurchaseOdometer;
    this.edittxtFuelPurchaseTotalGallons = edittxtFuelPurchaseTotalGallons;
    this.fpDate = fpDate;
    this.layoutFuelPurchase = layoutFuelPurchase;
    this.spacerToRemove = spacerToRemove;
    this.spinnerFuelPurchaseState = spinnerFuelPurchaseState;
    this.tbllayoutFuelPurchaseRecords = tbllayoutFuelPurchaseRecords;
  }

  /**
   * Returns the LinearLayout that bind produced by casting the view it was given.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root's layout parameters therefore have no
   * parent to be resolved against until the caller adds the view somewhere.
   */
  @NonNull
  public static FuelpurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FuelpurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot and attaches by hand below, so inflate returns the layout's
    // own root rather than parent. parent is still given so that layout parameters are generated
    // for it.
    View root = inflater.inflate(R.layout.fuelpurchase, parent, false);
    // Precondition: attachToParent may be true only when parent is non-null, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing ID throws while the view is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout. findViewById searches that view and all of
   * its descendants.
   */
  @NonNull
  public static FuelpurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the ID that failed. If every lookup succeeds, the return inside the block skips that
    // path.
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the first of
      // them, starting with the camera button.
      id = R.id.btn_fuelPurchase_camera;
      Button btnFuelPurchaseCamera = rootView.findViewById(id);
      if (btnFuelPurchaseCamera == null) {
        break missingId;
      }

      id = R.id.btn_fuelPurchase_delete;
      Button btnFuelPurchaseDelete = rootView.findViewById(id);
      if (btnFuelPurchaseDelete == null) {
        break missingId;
      }

      id = R.id.btn_fuelPurchase_edit;
      Button btnFuelPurchaseEdit = rootView.findViewById(id);
      if (btnFuelPurchaseEdit == null) {
        break missingId;
      }

      id = R.id.btn_fuelPurchase_new;
      Button btnFuelPurchaseNew = rootView.findViewById(id);
      if (btnFuelPurchaseNew == null) {
        break missingId;
      }

      id = R.id.btn_fuelPurchase_save;
      Button btnFuelPurchaseSave = rootView.findViewById(id);
      if (btnFuelPurchaseSave == null) {
        break missingId;
      }

      id = R.id.calAdv_fuelPurchase_date;
      CalendarAdvanced calAdvFuelPurchaseDate = rootView.findViewById(id);
      if (calAdvFuelPurchaseDate == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      ImageView cameraIcon = rootView.findViewById(id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.edittxt_fuelPurchase_fuelCost;
      EditTextAdvanced edittxtFuelPurchaseFuelCost = rootView.findViewById(id);
      if (edittxtFuelPurchaseFuelCost == null) {
        break missingId;
      }

      id = R.id.edittxt_fuelPurchase_odometer;
      EditTextAdvanced edittxtFuelPurchaseOdometer = rootView.findViewById(id);
      if (edittxtFuelPurchaseOdometer == null) {
        break missingId;
      }

      id = R.id.edittxt_fuelPurchase_totalGallons;
      EditTextAdvanced edittxtFuelPurchaseTotalGallons = rootView.findViewById(id);
      if (edittxtFuelPurchaseTotalGallons == null) {
        break missingId;
      }

      id = R.id.fp_date;
      LinearLayout fpDate = rootView.findViewById(id);
      if (fpDate == null) {
        break missingId;
      }

      // The root stands in for this widget, so the cast throws ClassCastException if bind is given
      // a view that is not a LinearLayout.
      LinearLayout layoutFuelPurchase = (LinearLayout) rootView;

      id = R.id.spacerToRemove;
      Space spacerToRemove = rootView.findViewById(id);
      if (spacerToRemove == null) {
        break missingId;
      }

      id = R.id.spinner_fuelPurchase_state;
      SpinnerAdvanced spinnerFuelPurchaseState = rootView.findViewById(id);
      if (spinnerFuelPurchaseState == null) {
        break missingId;
      }

      id = R.id.tbllayout_fuelPurchase_records;
      TableLayout tbllayoutFuelPurchaseRecords = rootView.findViewById(id);
      if (tbllayoutFuelPurchaseRecords == null) {
        break missingId;
      }

      return new FuelpurchaseBinding((LinearLayout) rootView, btnFuelPurchaseCamera,
          btnFuelPurchaseDelete, btnFuelPurchaseEdit, btnFuelPurchaseNew, btnFuelPurchaseSave,
          calAdvFuelPurchaseDate, cameraIcon, edittxtFuelPurchaseFuelCost,
          edittxtFuelPurchaseOdometer, edittxtFuelPurchaseTotalGallons, fpDate, layoutFuelPurchase,
          spacerToRemove, spinnerFuelPurchaseState, tbllayoutFuelPurchaseRecords);
    }
    // Reached only through a break. getResourceName turns the numeric id into the
    // package:type/entry form, for example ending in id/btn_fuelPurchase_camera when the camera
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the NonNull contract on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
