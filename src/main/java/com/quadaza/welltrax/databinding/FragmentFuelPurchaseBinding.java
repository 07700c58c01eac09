/*
 * Gives typed access to the fuel purchase screen's views. The inflate overloads build the view
 * tree from R.layout.fragment_fuel_purchase and pass it to bind, which finds each required child
 * by id and keeps it in a final field. Callers then use the returned object to reach the buttons,
 * the date picker, the three entry fields, the state spinner and the records table, and getRoot
 * returns the top LinearLayout to display. An object is made only when the tree holds every listed
 * id and its root is a LinearLayout; otherwise bind throws.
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

public final class FragmentFuelPurchaseBinding implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns; it is the same view object that
   * layoutFuelPurchase holds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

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
   * Not looked up by id: bind sets it to the view passed in, cast to LinearLayout, so it always
   * matches rootView.
   */
  @NonNull
  public final LinearLayout layoutFuelPurchase;

  @NonNull
  public final Space spacerToRemove;

  @NonNull
  public final SpinnerAdvanced spinnerFuelPurchaseState;

  @NonNull
  public final TableLayout tbllayoutFuelPurchaseRecords;

  private FragmentFuelPurchaseBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnFuelPurchaseCamera, @NonNull Button btnFuelPurchaseDelete,
      @NonNull Button btnFuelPurchaseEdit, @NonNull Button btnFuelPurchaseNew,
      @NonNull Button btnFuelPurchaseSave, @NonNull CalendarAdvanced calAdvFuelPurchaseDate,
      @NonNull ImageView cameraIcon, @NonNull EditTextAdvanced edittxtFuelPurchaseFuelCost,
      @NonNull EditTextAdvanced edittxtFuelPurchaseOdometer,
      @NonNull EditTextAdvanced edittxtFuelPurchaseTotalGallons, @NonNull LinearLayout fpDate,
      @NonNull LinearLayout layoutFuelPurchase, @NonNull Space spacerToRemove,
      @NonNull SpinnerAdvanced spinnerFuelPurchaseState,
      @NonNull TableLayout tbllayoutFuelPurchaseRecords) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout parameters for the root,
   * and the root's own layout attributes are not applied; use the three-argument form when the
   * container is known.
   */
  @NonNull
  public static FragmentFuelPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFuelPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater uses parent only to build the root's
    // layout parameters. The explicit addView below does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fuel_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, not just one from inflate. Ids are checked in
   * field order and the first absent one ends the search: if btn_cancel and btn_fuelPurchase_save
   * were both missing, only btn_cancel would appear in the error.
   */
  @NonNull
  public static FragmentFuelPurchaseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is not a LinearLayout. It runs before the
      // spacer, spinner and table lookups, so a wrong root type surfaces as that exception even
      // when one of those three views is also missing.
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

      // Reached only when all fifteen findViewById lookups returned a view.
      return new FragmentFuelPurchaseBinding((LinearLayout) rootView, btnCancel,
          btnFuelPurchaseCamera, btnFuelPurchaseDelete, btnFuelPurchaseEdit, btnFuelPurchaseNew,
          btnFuelPurchaseSave, calAdvFuelPurchaseDate, cameraIcon, edittxtFuelPurchaseFuelCost,
          edittxtFuelPurchaseOdometer, edittxtFuelPurchaseTotalGallons, fpDate, layoutFuelPurchase,
          spacerToRemove, spinnerFuelPurchaseState, tbllayoutFuelPurchaseRecords);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // package:type/name string for the message, and it throws Resources.NotFoundException if that
    // id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
