/*
 * Binds one maintenance record row: the layout's root is a TableRow holding an image, three text
 * views and a spinner. Each inflate call builds a fresh row from R.layout.maintenancerecord and
 * passes it to bind. bind resolves the five child ids and throws a NullPointerException naming the
 * first one missing. The root serves both as the binding's root and as
 * tblrowMaintenanceFirstRecord, so every binding from inflate wraps its own separate row.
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
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;

public final class MaintenancerecordBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final TextViewAdvanced edittxtMaintenanceMaintenancePerformed;

  @NonNull
  public final TextViewAdvanced edittxtMaintenanceRepair;

  @NonNull
  public final TextViewAdvanced edittxtMaintenanceServiceDateTruck;

  @NonNull
  public final SpinnerAdvanced spinnerMaintenanceTruckNumber;

  /**
   * Same object as rootView; bind takes it from the root directly instead of looking it up.
   */
  @NonNull
  public final TableRow tblrowMaintenanceFirstRecord;

  private MaintenancerecordBinding(@NonNull TableRow rootView, @NonNull ImageView cameraIcon,
      @NonNull TextViewAdvanced edittxtMaintenanceMaintenancePerformed,
      @NonNull TextViewAdvanced edittxtMaintenanceRepair,
      @NonNull TextViewAdvanced edittxtMaintenanceServiceDateTruck,
      @NonNull SpinnerAdvanced spinnerMaintenanceTruckNumber,
      @NonNull TableRow tblrowMaintenanceFirstRecord) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.edittxtMaintenanceMaintenancePerformed = edittxtMaintenanceMaintenancePerformed;
    this.edittxtMaintenanceRepair = edittxtMaintenanceRepair;
    this.edittxtMaintenanceServiceDateTruck = edittxtMaintenanceServiceDateTruck;
    this.spinnerMaintenanceTruckNumber = spinnerMaintenanceTruckNumber;
    this.tblrowMaintenanceFirstRecord = tblrowMaintenanceFirstRecord;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenancerecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenancerecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the row itself comes back, not the parent. A parent passed in only
    // gives the row its LayoutParams, and attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.maintenancerecord, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in the alphabetical order of field names. A view whose id matches but whose
   * class differs throws ClassCastException at its assignment rather than counting as missing.
   */
  @NonNull
  public static MaintenancerecordBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cameraIcon;
      ImageView cameraIcon = rootView.findViewById(id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.edittxt_maintenance_maintenancePerformed;
      TextViewAdvanced edittxtMaintenanceMaintenancePerformed = rootView.findViewById(id);
      if (edittxtMaintenanceMaintenancePerformed == null) {
        break missingId;
      }

      id = R.id.edittxt_maintenance_repair;
      TextViewAdvanced edittxtMaintenanceRepair = rootView.findViewById(id);
      if (edittxtMaintenanceRepair == null) {
        break missingId;
      }

      id = R.id.edittxt_maintenance_serviceDateTruck;
      TextViewAdvanced edittxtMaintenanceServiceDateTruck = rootView.findViewById(id);
      if (edittxtMaintenanceServiceDateTruck == null) {
        break missingId;
      }

      id = R.id.spinner_maintenance_truckNumber;
      SpinnerAdvanced spinnerMaintenanceTruckNumber = rootView.findViewById(id);
      if (spinnerMaintenanceTruckNumber == null) {
        break missingId;
      }

      // No lookup: the root is this field, and the cast throws ClassCastException unless the
      // layout root is a TableRow.
      TableRow tblrowMaintenanceFirstRecord = (TableRow) rootView;

      return new MaintenancerecordBinding((TableRow) rootView, cameraIcon,
          edittxtMaintenanceMaintenancePerformed, edittxtMaintenanceRepair,
          edittxtMaintenanceServiceDateTruck, spinnerMaintenanceTruckNumber,
          tblrowMaintenanceFirstRecord);
    }
    // Reached only by a break, so id is the first unresolved id; its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
