/*
 * Gives typed, named access to the views of the maintenance layout. inflate builds the tree from
 * R.layout.maintenance, optionally adds it to a parent, and then passes the root to bind. bind
 * looks up each required child by id and throws a NullPointerException naming the first one that
 * is absent. An instance is therefore only ever built with every field non-null, and all fields
 * stay fixed afterward. Every field points into the one tree returned by getRoot, so the binding
 * is useful only as long as that tree is.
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

public final class MaintenanceBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed through getRoot. bind casts it to
   * LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomButtonField;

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
   * Holds the same object as rootView: bind assigns the cast root here rather than searching for a
   * child, so this field can never be reported absent.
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
   * Private so that instances come only from bind, which has already checked each view; the
   * constructor itself validates nothing and only stores the references.
   */
  private MaintenanceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomButtonField, @NonNull Button btnMaintenanceCamera,
      @NonNull Button btnMaintenanceDelete, @NonNull Button btnMaintenanceEdit,
      @NonNull Button btnMaintenanceNew, @NonNull Button btnMaintenanceSave,
      @NonNull CalendarAdvanced calAdvMaintenanceDate, @NonNull ImageView cameraIcon,
      @NonNull EditTextAdvanced edittxtMaintenanceCost,
      @NonNull EditTextAdvanced edittxtMaintenanceMaintenancePerformedActiveEntry,
      @NonNull EditTextAdvanced edittxtMaintenanceRepairer, @NonNull LinearLayout fpDate,
      @NonNull LinearLayout layoutMaintenance, @NonNull Space spacerToRemove,
      @NonNull SpinnerAdvanced spinnerMaintenanceNumber,
      @NonNull SpinnerAdvanced spinnerMaintenanceType,
      @NonNull TableLayout tbllayoutMaintenanceRecords) {
    this.rootView = rootView;
    this.bottomButtonField = bottomButtonField;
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
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root's layout
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build the root's
    // LayoutParams, so they stay unset until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.maintenance, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after any attachment, so if a view is missing, the exception comes after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere from the same layout. findViewById searches rootView
   * and its descendants; if an id occurs more than once, the first match found is the one bound.
   */
  @NonNull
  public static MaintenanceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of field names, so with several views absent the
      // message reports only the earliest, e.g. bottomButtonField ahead of fp_date.
      id = R.id.bottomButtonField;
      // findViewById is generic, so a view carrying this id but of another class throws a
      // ClassCastException at this assignment instead of yielding null.
      LinearLayout bottomButtonField = rootView.findViewById(id);
      if (bottomButtonField == null) {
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

      // No lookup is needed because the root itself is this view; the cast throws
      // ClassCastException if the root isn't a LinearLayout.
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

      // Reached only after all lookups succeed; the root is passed twice, once as rootView and
      // once as layoutMaintenance.
      return new MaintenanceBinding((LinearLayout) rootView, bottomButtonField,
          btnMaintenanceCamera, btnMaintenanceDelete, btnMaintenanceEdit, btnMaintenanceNew,
          btnMaintenanceSave, calAdvMaintenanceDate, cameraIcon, edittxtMaintenanceCost,
          edittxtMaintenanceMaintenancePerformedActiveEntry, edittxtMaintenanceRepairer, fpDate,
          layoutMaintenance, spacerToRemove, spinnerMaintenanceNumber, spinnerMaintenanceType,
          tbllayoutMaintenanceRecords);
    }
    // Reached only through a break, so id holds the resource id of the view that was not found.
    // Its full name, such as com.quadaza.welltrax:id/fp_date, points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
