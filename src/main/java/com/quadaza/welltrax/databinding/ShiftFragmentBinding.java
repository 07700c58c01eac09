/*
 * Gives typed access to the views of the shift_fragment layout. Both inflate methods build the
 * view tree and pass its root to bind. bind looks up thirteen child views by id, and the private
 * constructor stores them with the root in final fields. Callers read children through the public
 * fields and get the whole tree through getRoot, without calling findViewById. A binding is
 * created only when every lookup succeeds; otherwise bind throws and names the first id it could
 * not find. Each instance holds the views of exactly one inflated root and no other state.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;

public final class ShiftFragmentBinding implements ViewBinding {
  /**
   * The top view of the layout, which getRoot returns. It can only be a LinearLayout, because bind
   * casts the view it is given before calling the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoginOdometerReset;

  @NonNull
  public final Button btnLoginRefreshELD;

  @NonNull
  public final Button btnShiftCancel;

  @NonNull
  public final Button btnShiftSave;

  @NonNull
  public final EditTextAdvanced edittxtLoginLocation;

  @NonNull
  public final EditTextAdvanced edittxtLoginOdometer;

  @NonNull
  public final SearchableSpinner spTrailer;

  @NonNull
  public final SearchableSpinner spTruck;

  @NonNull
  public final TableLayout tableLayoutLoginShiftInformation;

  @NonNull
  public final TableRow tblrowLoginLocation;

  @NonNull
  public final TableRow tblrowLoginOdometer;

  @NonNull
  public final TableRow tblrowLoginTrailerId;

  @NonNull
  public final TextView txtLoginHeader;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a
   * finished binding is null.
   */
  private ShiftFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoginOdometerReset,
      @NonNull Button btnLoginRefreshELD, @NonNull Button btnShiftCancel,
      @NonNull Button btnShiftSave, @NonNull EditTextAdvanced edittxtLoginLocation,
      @NonNull EditTextAdvanced edittxtLoginOdometer, @NonNull SearchableSpinner spTrailer,
      @NonNull SearchableSpinner spTruck, @NonNull TableLayout tableLayoutLoginShiftInformation,
      @NonNull TableRow tblrowLoginLocation, @NonNull TableRow tblrowLoginOdometer,
      @NonNull TableRow tblrowLoginTrailerId, @NonNull TextView txtLoginHeader) {
    this.rootView = rootView;
    this.btnLoginOdometerReset = btnLoginOdometerReset;
    this.btnLoginRefreshELD = btnLoginRefreshELD;
    this.btnShiftCancel = btnShiftCancel;
    this.btnShiftSave = btnShiftSave;
    this.edittxtLoginLocation = edittxtLoginLocation;
    this.edittxtLoginOdometer = edittxtLoginOdometer;
    this.spTrailer = spTrailer;
    this.spTruck = spTruck;
    this.tableLayoutLoginShiftInformation = tableLayoutLoginShiftInformation;
    this.tblrowLoginLocation = tblrowLoginLocation;
    this.tblrowLoginOdometer = tblrowLoginOdometer;
    this.tblrowLoginTrailerId = tblrowLoginTrailerId;
    this.txtLoginHeader = txtLoginHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root detached, so the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ShiftFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, because inflate then returns the layout's own root
    // instead of the parent. The parent, when given, is still used to build the root's layout
    // params.
    View root = inflater.inflate(R.layout.shift_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere from this layout. rootView must be a LinearLayout, or
   * the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ShiftFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of the labeled block and skips the return, so the throw after
    // the block runs only when a view is missing. For example, if sp_trailer is absent, the six
    // lookups before it succeed, id holds R.id.sp_trailer at the break, and the lookups after it
    // never run.
    missingId: {
      id = R.id.btn_login_odometerReset;
      // findViewById searches rootView and its descendants. Its result is cast to Button on
      // assignment, so a view with this id of another type throws ClassCastException instead of
      // reaching the break.
      Button btnLoginOdometerReset = rootView.findViewById(id);
      if (btnLoginOdometerReset == null) {
        break missingId;
      }

      id = R.id.btn_login_refresh_ELD;
      Button btnLoginRefreshELD = rootView.findViewById(id);
      if (btnLoginRefreshELD == null) {
        break missingId;
      }

      id = R.id.btn_shift_cancel;
      Button btnShiftCancel = rootView.findViewById(id);
      if (btnShiftCancel == null) {
        break missingId;
      }

      id = R.id.btn_shift_save;
      Button btnShiftSave = rootView.findViewById(id);
      if (btnShiftSave == null) {
        break missingId;
      }

      id = R.id.edittxt_login_location;
      EditTextAdvanced edittxtLoginLocation = rootView.findViewById(id);
      if (edittxtLoginLocation == null) {
        break missingId;
      }

      id = R.id.edittxt_login_odometer;
      EditTextAdvanced edittxtLoginOdometer = rootView.findViewById(id);
      if (edittxtLoginOdometer == null) {
        break missingId;
      }

      id = R.id.sp_trailer;
      SearchableSpinner spTrailer = rootView.findViewById(id);
      if (spTrailer == null) {
        break missingId;
      }

      id = R.id.sp_truck;
      SearchableSpinner spTruck = rootView.findViewById(id);
      if (spTruck == null) {
        break missingId;
      }

      id = R.id.tableLayout_login_shiftInformation;
      TableLayout tableLayoutLoginShiftInformation = rootView.findViewById(id);
      if (tableLayoutLoginShiftInformation == null) {
        break missingId;
      }

      id = R.id.tblrow_login_location;
      TableRow tblrowLoginLocation = rootView.findViewById(id);
      if (tblrowLoginLocation == null) {
        break missingId;
      }

      id = R.id.tblrow_login_odometer;
      TableRow tblrowLoginOdometer = rootView.findViewById(id);
      if (tblrowLoginOdometer == null) {
        break missingId;
      }

      id = R.id.tblrow_login_trailerId;
      TableRow tblrowLoginTrailerId = rootView.findViewById(id);
      if (tblrowLoginTrailerId == null) {
        break missingId;
      }

      id = R.id.txt_login_header;
      TextView txtLoginHeader = rootView.findViewById(id);
      if (txtLoginHeader == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups have passed.
      return new ShiftFragmentBinding((LinearLayout) rootView, btnLoginOdometerReset,
          btnLoginRefreshELD, btnShiftCancel, btnShiftSave, edittxtLoginLocation,
          edittxtLoginOdometer, spTrailer, spTruck, tableLayoutLoginShiftInformation,
          tblrowLoginLocation, tblrowLoginOdometer, tblrowLoginTrailerId, txtLoginHeader);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // It throws Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
