/*
 * Gives typed access to the views of the maintenance_fragment layout, which holds the same views
 * as those bound by MaintenanceBinding plus a cancel button. inflate creates the tree, attaches it
 * to a parent only on request, and hands the root to bind. bind resolves each required id and
 * aborts with a NullPointerException naming the first one it cannot find. Any instance that exists
 * thus has all its fields set, and every field points into the single tree returned by getRoot.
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

public final class MaintenanceFragmentBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the given view to LinearLayout before storing it, so any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonField;

  /**
   * The one view this binding requires beyond those of MaintenanceBinding; a layout lacking
   * btn_cancel fails bind even if every other id is present.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnMaintenanceCamera;

  @NonNull
  public final Button btnMaintenanceDelete;

  @NonNull
  public final Button btnMaintenanceEdit;

  @NonNull
  public final Button btnMaintenanceNew;

  @NonNull
  public final Button btnMaintenanceSave;

  @NonNull
  public final CalendarAdvanced calAdvMaintenanceDate;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final EditTextAdvanced edittxtMaintenanceCost;

  @NonNull
  public final EditTextAdvanced edittxtMaintenanceMaintenancePerformedActiveEntry;

  @NonNull
  public final EditTextAdvanced edittxtMaintenanceRepairer;

  @NonNull
  public final LinearLayout fpDate;

  /**
   * Same object as rootView: bind uses the root directly for it, so it is never looked up and
   * never reported missing.
   */
  @NonNull
  public final LinearLayout layoutMaintenance;

  @NonNull
  public final Space spacerToRemove;

  @NonNull
  public final SpinnerAdvanced spinnerMaintenanceNumber;

  @NonNull
  public final SpinnerAdvanced spinnerMaintenanceType;

  @NonNull
  public final TableLayout tbllayoutMaintenanceRecords;

  /**
   * Private constructor reached only from bind after each lookup has been checked; it copies the
   * references as given and performs no checks.
   */
  private MaintenanceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtonField, @NonNull Button btnCancel,
      @NonNull Button btnMaintenanceCamera, @NonNull Button btnMaintenanceDelete,
      @NonNull Button btnMaintenanceEdit, @NonNull Button btnMaintenanceNew,
      @NonNull Button btnMaintenanceSave, @NonNull CalendarAdvanced calAdvMaintenanceDate,
      @NonNull ImageView cameraIcon, @NonNull EditTextAdvanced edittxtMaintenanceCost,
      @NonNull EditTextAdvanced edittxtMaintenanceMaintenancePerformedActiveEntry,
      @NonNull EditTextAdvanced edittxtMaintenanceRepairer, @NonNull LinearLayout fpDate,
      @NonNull LinearLayout layoutMaintenance, @NonNull Space spacerToRemove,
      @NonNull SpinnerAdvanced spinnerMaintenanceNumber,
      @NonNull SpinnerAdvanced spinnerMaintenanceType,
      @NonNull TableLayout tbllayoutMaintenanceRecords) {
    this.rootView = rootView;
    this.bottomButtonField = bottomButtonField;
    this.btnCancel = btnCancel;
    this.btnMaintenanceCamera = btnMaintenanceCamera;
    this.btnMaintenanceDelete = btnMaintenanceDelete;
    this.btnMaintenanceEdit = btnMaintenanceEdit;
    this.btnMaintenanceNew = btnMaintenanceNew;
    this.btnMaintenanceSave = btnMaintenanceSave;
    this.calAdvMaintenanceDate = calAdvMaintenanceDate;
    this.cameraIcon = cameraIcon;
    this.edittxtMaintenanceCost = edittxtMaintenanceCost;
    this.edittxtMaintenanceMaintenancePerformedActiveEntry = edittxtMaintenanceMaintenancePerformedActiveEntry;
    this.edittxtMaintenanceRepairer = edittxtMaintenanceRepairer;
    this.fpDate = fpDate;
    this.layoutMaintenance = layoutMaintenance;
    this.spacerToRemove = spacerToRemove;
    this.spinnerMaintenanceNumber = spinnerMaintenanceNumber;
    this.spinnerMaintenanceType = spinnerMaintenanceType;
    this.tbllayoutMaintenanceRecords = tbllayoutMaintenanceRecords;
  }

  /**
   * Returns the LinearLayout type rather than plain View, sparing callers a cast when they need
   * layout-specific methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams can be generated for the root during inflation; the caller
    // must attach the view and supply them later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent, which is the view
    // bind expects; parent, when given, only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.maintenance_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Attachment has already happened at this point, so a bind failure here leaves the root added
    // to parent.
    return bind(root);
  }

  /**
   * Can bind a tree that was inflated by other means, provided it came from this layout. Each
   * lookup searches rootView and everything below it, taking the first match for a repeated id.
   */
  @NonNull
  public static MaintenanceFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.bottomButtonField;
      LinearLayout bottomButtonField = rootView.findViewById(id);
      if (bottomButtonField == null) {
        break missingId;
      }

      // btn_cancel sits second because lookups run in the alphabetical order of field names; with
      // several views absent, only the earliest in that order appears in the message.
      id = R.id.btn_cancel;
      // The generic findViewById casts on assignment, so a view with this id that isn't a Button
      // throws ClassCastException here rather than counting as missing.
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_maintenance_camera;
      Button btnMaintenanceCamera = rootView.findViewById(id);
      if (btnMaintenanceCamera == null) {
        break missingId;
      }

      id = R.id.btn_maintenance_delete;
      Button btnMaintenanceDelete = rootView.findViewById(id);
      if (btnMaintenanceDelete == null) {
        break missingId;
      }

      id = R.id.btn_maintenance_edit;
      Button btnMaintenanceEdit = rootView.findViewById(id);
      if (btnMaintenanceEdit == null) {
        break missingId;
      }

      id = R.id.btn_maintenance_new;
      Button btnMaintenanceNew = rootView.findViewById(id);
      if (btnMaintenanceNew == null) {
        break missingId;
      }

      id = R.id.btn_maintenance_save;
      Button btnMaintenanceSave = rootView.findViewById(id);
      if (btnMaintenanceSave == null) {
        break missingId;
      }

      id = R.id.calAdv_maintenance_date;
      CalendarAdvanced calAdvMaintenanceDate = rootView.findViewById(id);
      if (calAdvMaintenanceDate == null) {
        break missingId;
      }

      id = R.id.cameraIcon;
      ImageView cameraIcon = rootView.findViewById(id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.edittxt_maintenance_cost;
      EditTextAdvanced edittxtMaintenanceCost = rootView.findViewById(id);
      if (edittxtMaintenanceCost == null) {
        break missingId;
      }

      id = R.id.edittxt_maintenance_maintenancePerformedActiveEntry;
      EditTextAdvanced edittxtMaintenanceMaintenancePerformedActiveEntry = rootView.findViewById(id);
      if (edittxtMaintenanceMaintenancePerformedActiveEntry == null) {
        break missingId;
      }

      id = R.id.edittxt_maintenance_repairer;
      EditTextAdvanced edittxtMaintenanceRepairer = rootView.findViewById(id);
      if (edittxtMaintenanceRepairer == null) {
        break missingId;
      }

      id = R.id.fp_date;
      LinearLayout fpDate = rootView.findViewById(id);
      if (fpDate == null) {
        break missingId;
      }

      // The root is reused instead of searched for; this cast fails with ClassCastException when
      // the layout root isn't a LinearLayout.
      LinearLayout layoutMaintenance = (LinearLayout) rootView;

      id = R.id.spacerToRemove;
      Space spacerToRemove = rootView.findViewById(id);
      if (spacerToRemove == null) {
        break missingId;
      }

      id = R.id.spinner_maintenance_number;
      SpinnerAdvanced spinnerMaintenanceNumber = rootView.findViewById(id);
      if (spinnerMaintenanceNumber == null) {
        break missingId;
      }

      id = R.id.spinner_maintenance_type;
      SpinnerAdvanced spinnerMaintenanceType = rootView.findViewById(id);
      if (spinnerMaintenanceType == null) {
        break missingId;
      }

      id = R.id.tbllayout_maintenance_records;
      TableLayout tbllayoutMaintenanceRecords = rootView.findViewById(id);
      if (tbllayoutMaintenanceRecords == null) {
        break missingId;
      }

      // Only reached with every lookup non-null; rootView appears both as the root and as
      // layoutMaintenance.
      return new MaintenanceFragmentBinding((LinearLayout) rootView, bottomButtonField, btnCancel,
          btnMaintenanceCamera, btnMaintenanceDelete, btnMaintenanceEdit, btnMaintenanceNew,
          btnMaintenanceSave, calAdvMaintenanceDate, cameraIcon, edittxtMaintenanceCost,
          edittxtMaintenanceMaintenancePerformedActiveEntry, edittxtMaintenanceRepairer, fpDate,
          layoutMaintenance, spacerToRemove, spinnerMaintenanceNumber, spinnerMaintenanceType,
          tbllayoutMaintenanceRecords);
    }
    // id still holds the id that failed the lookup, and its resource name, e.g.
    // com.quadaza.welltrax:id/btn_cancel, identifies the absent entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Aborting with an exception guarantees that no caller ever holds a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
