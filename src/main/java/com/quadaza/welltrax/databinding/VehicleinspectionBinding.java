/*
 * Binds the vehicle inspection screen's layout so callers can reach its widgets through one object
 * instead of repeated id lookups. inflate builds the view tree from the layout resource and hands
 * its root to bind. bind looks up each child by id in a fixed order and stores the results in
 * final fields. The first required view found missing stops the lookup and raises a
 * NullPointerException naming that view's resource. centerConditionSpace, trailerCondition and
 * trailerCondition1 are fetched without a check, and the included footer is wrapped in its own
 * FooterBinding.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class VehicleinspectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bluetoothSettings;

  @NonNull
  public final LinearLayout bottomDivider;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final Button btnVehicleinspectionPhoto;

  @NonNull
  public final Button btnVehicleinspectionSave;

  /**
   * May be null: bind stores whatever the lookup returns, so this is null when the inflated tree
   * has no view with this id.
   */
  @Nullable
  public final Space centerConditionSpace;

  @NonNull
  public final LinearLayout conditionsLayout;

  @NonNull
  public final LinearLayout dividerTop;

  @NonNull
  public final EditTextAdvanced edittxtVehicleinspectionRemarks;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView home;

  /**
   * Holds a FooterBinding built from the included footer view, not the raw view, so the footer's
   * children are reached through it.
   */
  @NonNull
  public final FooterBinding incCommonFooter;

  @NonNull
  public final ListView listview1Vehicleinspection;

  @NonNull
  public final ListView listview2Vehicleinspection;

  @NonNull
  public final ListView listview3Vehicleinspection;

  @NonNull
  public final ListView listview4Vehicleinspection;

  @NonNull
  public final Button print;

  @NonNull
  public final TextView titleText;

  /**
   * May be null for the same reason as centerConditionSpace; callers must test it before use.
   */
  @Nullable
  public final SpinnerAdvanced trailerCondition;

  @Nullable
  public final SpinnerAdvanced trailerCondition1;

  @NonNull
  public final SpinnerAdvanced truckCondition;

  @NonNull
  public final TextView txtVehicleinspectionRemarks;

  @NonNull
  public final Button viewHistory;

  private VehicleinspectionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bluetoothSettings, @NonNull LinearLayout bottomDivider,
      @NonNull RelativeLayout bottomMenu, @NonNull Button btnVehicleinspectionPhoto,
      @NonNull Button btnVehicleinspectionSave, @Nullable Space centerConditionSpace,
      @NonNull LinearLayout conditionsLayout, @NonNull LinearLayout dividerTop,
      @NonNull EditTextAdvanced edittxtVehicleinspectionRemarks,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView home,
      @NonNull FooterBinding incCommonFooter, @NonNull ListView listview1Vehicleinspection,
      @NonNull ListView listview2Vehicleinspection, @NonNull ListView listview3Vehicleinspection,
      @NonNull ListView listview4Vehicleinspection, @NonNull Button print,
      @NonNull TextView titleText, @Nullable SpinnerAdvanced trailerCondition,
      @Nullable SpinnerAdvanced trailerCondition1, @NonNull SpinnerAdvanced truckCondition,
      @NonNull TextView txtVehicleinspectionRemarks, @NonNull Button viewHistory) {
    this.rootView = rootView;
    this.bluetoothSettings = bluetoothSettings;
    this.bottomDivider = bottomDivider;
    this.bottomMenu = bottomMenu;
    this.btnVehicleinspectionPhoto = btnVehicleinspectionPhoto;
    this.btnVehicleinspectionSave = btnVehicleinspectionSave;
    this.centerConditionSpace = centerConditionSpace;
    this.conditionsLayout = conditionsLayout;
    this.dividerTop = dividerTop;
    this.edittxtVehicleinspectionRemarks = edittxtVehicleinspectionRemarks;
    this.headerLayout = headerLayout;
    this.home = home;
    this.incCommonFooter = incCommonFooter;
    this.listview1Vehicleinspection = listview1Vehicleinspection;
    this.listview2Vehicleinspection = listview2Vehicleinspection;
    this.listview3Vehicleinspection = listview3Vehicleinspection;
    this.listview4Vehicleinspection = listview4Vehicleinspection;
    this.print = print;
    this.titleText = titleText;
    this.trailerCondition = trailerCondition;
    this.trailerCondition1 = trailerCondition1;
    this.truckCondition = truckCondition;
    this.txtVehicleinspectionRemarks = txtVehicleinspectionRemarks;
    this.viewHistory = viewHistory;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the top RelativeLayout of the inflated tree, the view to display or attach when
    // showing this screen.
    return rootView;
  }

  @NonNull
  public static VehicleinspectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root's layout attributes that need a
    // parent to take effect are not applied and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleinspectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the call returns the layout's own root; with true it
    // would return parent, and bind would then search and cast the wrong view. A non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.vehicleinspection, parent, false);
    if (attachToParent) {
      // parent is marked @Nullable, but passing attachToParent true with a null parent throws a
      // NullPointerException here, so a parent is required whenever attaching is requested.
      parent.addView(root);
    }
    // Binding happens after the optional addView, so the returned object wraps a root that is
    // already in parent when attachment was requested.
    return bind(root);
  }

  @NonNull
  public static VehicleinspectionBinding bind(@NonNull View rootView) {
    // On a missing required view, id holds its resource id when leaving the block.
    int id;
    // Every failed required lookup breaks out of this block to the throw below; only a pass
    // through all checks reaches the return inside it.
    missingId: {
      id = R.id.bluetoothSettings;
      ImageView bluetoothSettings = rootView.findViewById(id);
      if (bluetoothSettings == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      LinearLayout bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.bottomMenu;
      RelativeLayout bottomMenu = rootView.findViewById(id);
      if (bottomMenu == null) {
        break missingId;
      }

      id = R.id.btn_vehicleinspection_photo;
      Button btnVehicleinspectionPhoto = rootView.findViewById(id);
      if (btnVehicleinspectionPhoto == null) {
        break missingId;
      }

      id = R.id.btn_vehicleinspection_save;
      Button btnVehicleinspectionSave = rootView.findViewById(id);
      if (btnVehicleinspectionSave == null) {
        break missingId;
      }

      // Fetched without assigning id or checking for null, so an absent space never causes a
      // failure and id keeps the previous view's value.
      Space centerConditionSpace = rootView.findViewById(R.id.centerConditionSpace);

      id = R.id.conditionsLayout;
      LinearLayout conditionsLayout = rootView.findViewById(id);
      if (conditionsLayout == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      LinearLayout dividerTop = rootView.findViewById(id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.edittxt_vehicleinspection_remarks;
      EditTextAdvanced edittxtVehicleinspectionRemarks = rootView.findViewById(id);
      if (edittxtVehicleinspectionRemarks == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.inc_common_footer;
      // Kept as a plain View because only the include's presence is checked here; its inner views
      // are bound by FooterBinding.bind.
      View incCommonFooter = rootView.findViewById(id);
      if (incCommonFooter == null) {
        break missingId;
      }
      // Runs only after the null check above, so FooterBinding.bind always receives a real view.
      FooterBinding binding_incCommonFooter = FooterBinding.bind(incCommonFooter);

      id = R.id.listview1_vehicleinspection;
      ListView listview1Vehicleinspection = rootView.findViewById(id);
      if (listview1Vehicleinspection == null) {
        break missingId;
      }

      id = R.id.listview2_vehicleinspection;
      ListView listview2Vehicleinspection = rootView.findViewById(id);
      if (listview2Vehicleinspection == null) {
        break missingId;
      }

      id = R.id.listview3_vehicleinspection;
      ListView listview3Vehicleinspection = rootView.findViewById(id);
      if (listview3Vehicleinspection == null) {
        break missingId;
      }

      id = R.id.listview4_vehicleinspection;
      ListView listview4Vehicleinspection = rootView.findViewById(id);
      if (listview4Vehicleinspection == null) {
        break missingId;
      }

      id = R.id.print;
      Button print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Like centerConditionSpace, both trailer spinners may be absent without error, while
      // truckCondition below is required.
      SpinnerAdvanced trailerCondition = rootView.findViewById(R.id.trailerCondition);

      SpinnerAdvanced trailerCondition1 = rootView.findViewById(R.id.trailerCondition1);

      id = R.id.truckCondition;
      SpinnerAdvanced truckCondition = rootView.findViewById(id);
      if (truckCondition == null) {
        break missingId;
      }

      id = R.id.txt_vehicleinspection_remarks;
      TextView txtVehicleinspectionRemarks = rootView.findViewById(id);
      if (txtVehicleinspectionRemarks == null) {
        break missingId;
      }

      id = R.id.viewHistory;
      Button viewHistory = rootView.findViewById(id);
      if (viewHistory == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a tree whose root is another type fails with
      // ClassCastException here even after every lookup succeeded.
      return new VehicleinspectionBinding((RelativeLayout) rootView, bluetoothSettings,
          bottomDivider, bottomMenu, btnVehicleinspectionPhoto, btnVehicleinspectionSave,
          centerConditionSpace, conditionsLayout, dividerTop, edittxtVehicleinspectionRemarks,
          headerLayout, home, binding_incCommonFooter, listview1Vehicleinspection,
          listview2Vehicleinspection, listview3Vehicleinspection, listview4Vehicleinspection, print,
          titleText, trailerCondition, trailerCondition1, truckCondition, txtVehicleinspectionRemarks,
          viewHistory);
    }
    // id is the id of the last required lookup that failed; for example, if everything up to home
    // exists but home does not, id equals R.id.home and getResourceName turns it into the readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull promise on bind; only the first
    // missing view is reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
