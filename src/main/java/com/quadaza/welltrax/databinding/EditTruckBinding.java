/*
 * Inflates or wraps the edit_truck layout and hands callers typed references to its views:
 * buttons, text labels, and the app's CalendarAdvanced, EditTextAdvanced and SpinnerAdvanced
 * widgets. The two inflate overloads turn the layout resource into a view tree, and both end in
 * bind, which looks up every view by ID and feeds the results to the private constructor. Views
 * the layout must contain are checked in bind, and the first one not found aborts with a
 * NullPointerException naming its resource ID. Views it may lack are stored as null, so callers
 * must null-check the @Nullable fields before use. After construction the binding holds no other
 * state.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class EditTruckBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout there, and getRoot returns it; it is the
   * top of the tree that every other field was found in.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required: bind fails with the missing-ID error instead of building a binding if btn_cancel
   * cannot be found.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * Required like btnCancel; it is the second lookup in bind, so it is reported only when
   * btn_cancel was found.
   */
  @NonNull
  public final Button btnSave;

  /**
   * This and every other CalendarAdvanced field are optional: bind passes the lookup result
   * through unchecked, so each is null when the inflated tree has no view with its ID.
   */
  @Nullable
  public final CalendarAdvanced caBobtailInsuranceExpDate;

  @Nullable
  public final CalendarAdvanced caBobtailInsuranceIssueDate;

  @Nullable
  public final CalendarAdvanced caCabCardExpirationDate;

  @Nullable
  public final CalendarAdvanced caCabCardIssueDate;

  @Nullable
  public final CalendarAdvanced caDotInsExpDate;

  @Nullable
  public final CalendarAdvanced caDotInsIsDate;

  @Nullable
  public final CalendarAdvanced caExpDate2290;

  @Nullable
  public final CalendarAdvanced caFeeDate;

  @Nullable
  public final CalendarAdvanced caFetDate;

  @Nullable
  public final CalendarAdvanced caKleDate;

  @Nullable
  public final CalendarAdvanced caLiabilityInExpDate;

  @Nullable
  public final CalendarAdvanced caLiabilityInIsDate;

  @Nullable
  public final CalendarAdvanced caPhysicalDamageIsExpDate;

  @Nullable
  public final CalendarAdvanced caPhysicalDamageIsIsDate;

  @Nullable
  public final CalendarAdvanced caTitleIssueDate;

  /**
   * The numbered calendarAdvanced fields follow the same optional rule, and bind looks them up in
   * string order of their names, so 10 through 15 come before 2.
   */
  @Nullable
  public final CalendarAdvanced calendarAdvanced;

  @Nullable
  public final CalendarAdvanced calendarAdvanced10;

  @Nullable
  public final CalendarAdvanced calendarAdvanced11;

  @Nullable
  public final CalendarAdvanced calendarAdvanced12;

  @Nullable
  public final CalendarAdvanced calendarAdvanced13;

  @Nullable
  public final CalendarAdvanced calendarAdvanced14;

  @Nullable
  public final CalendarAdvanced calendarAdvanced15;

  @Nullable
  public final CalendarAdvanced calendarAdvanced2;

  @Nullable
  public final CalendarAdvanced calendarAdvanced3;

  @Nullable
  public final CalendarAdvanced calendarAdvanced4;

  @Nullable
  public final CalendarAdvanced calendarAdvanced5;

  @Nullable
  public final CalendarAdvanced calendarAdvanced6;

  @Nullable
  public final CalendarAdvanced calendarAdvanced7;

  @Nullable
  public final CalendarAdvanced calendarAdvanced8;

  @Nullable
  public final CalendarAdvanced calendarAdvanced9;

  /**
   * Required text field. Of the EditTextAdvanced fields, only edMeter, edMileAge, editTextAdvanced
   * and editTextAdvanced3 may be null; the rest, tireSize included, are checked in bind.
   */
  @NonNull
  public final EditTextAdvanced edBarrelCapacity;

  @NonNull
  public final EditTextAdvanced edBrand;

  @NonNull
  public final EditTextAdvanced edHostId;

  @NonNull
  public final EditTextAdvanced edLicPlateState;

  /**
   * Optional: null when ed_meter is absent from the tree, with no error raised.
   */
  @Nullable
  public final EditTextAdvanced edMeter;

  /**
   * Optional like edMeter; callers must check for null before reading or writing its text.
   */
  @Nullable
  public final EditTextAdvanced edMileAge;

  @NonNull
  public final EditTextAdvanced edName;

  @NonNull
  public final EditTextAdvanced edPlate;

  @NonNull
  public final EditTextAdvanced edRemarks;

  @NonNull
  public final EditTextAdvanced edVehicleId;

  @NonNull
  public final EditTextAdvanced edVin;

  @NonNull
  public final EditTextAdvanced edYear;

  /**
   * Optional; null when the editTextAdvanced ID is not in the tree.
   */
  @Nullable
  public final EditTextAdvanced editTextAdvanced;

  @Nullable
  public final EditTextAdvanced editTextAdvanced3;

  /**
   * Required label; its absence stops bind with the missing-ID error.
   */
  @NonNull
  public final TextView labelActive;

  /**
   * Optional label; null when label_source_type is absent.
   */
  @Nullable
  public final TextView labelSourceType;

  @Nullable
  public final TextView labelTrailerId;

  /**
   * Declared and cast as ConstraintLayout despite its name; it is a required child found by the
   * linearLayout ID and is a different view from the LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  /**
   * Optional; null when scroll_container is absent from the tree.
   */
  @Nullable
  public final ScrollView scrollContainer;

  /**
   * Optional SpinnerAdvanced; null when source_type is not found.
   */
  @Nullable
  public final SpinnerAdvanced sourceType;

  /**
   * Typed only as View, so bind accepts any view class under sp_a_contractor, and callers must
   * cast it before using widget-specific methods.
   */
  @NonNull
  public final View spAContractor;

  /**
   * Required spinner; bind stops with the missing-ID error if sp_active is absent.
   */
  @NonNull
  public final SpinnerAdvanced spActive;

  /**
   * Optional; null when sp_operator is absent.
   */
  @Nullable
  public final SpinnerAdvanced spOperator;

  /**
   * Also typed as plain View and required; any view class under sp_spare satisfies bind.
   */
  @NonNull
  public final View spSpare;

  @NonNull
  public final SpinnerAdvanced spTerminal;

  /**
   * The numbered spinnerAdvanced fields 3 to 7 are all optional and may each be null
   * independently.
   */
  @Nullable
  public final SpinnerAdvanced spinnerAdvanced3;

  @Nullable
  public final SpinnerAdvanced spinnerAdvanced4;

  @Nullable
  public final SpinnerAdvanced spinnerAdvanced5;

  @Nullable
  public final SpinnerAdvanced spinnerAdvanced6;

  @Nullable
  public final SpinnerAdvanced spinnerAdvanced7;

  /**
   * Required; bind checks spinnerTruck after all the optional numbered spinners.
   */
  @NonNull
  public final SpinnerAdvanced spinnerTruck;

  /**
   * Optional, as is textTank below; both are null when their IDs are absent.
   */
  @Nullable
  public final TextView textDrivers;

  @Nullable
  public final TextView textTank;

  /**
   * The textView fields mix required and optional views: 12, 14, 15, 16, 18, 22, 44 and 8 may be
   * null, and the rest are checked in bind.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @Nullable
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @Nullable
  public final TextView textView14;

  @Nullable
  public final TextView textView15;

  @Nullable
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @Nullable
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @Nullable
  public final TextView textView22;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView33;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView35;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @Nullable
  public final TextView textView44;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @Nullable
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Required; the last view bind checks, so reaching the constructor means every required view
   * above was found.
   */
  @NonNull
  public final EditTextAdvanced tireSize;

  /**
   * Private so that bind is the only caller and the non-null guarantees hold. Parameters are
   * positional and many share a type, so a new view needs its field, parameter, assignment and
   * argument in bind added at the same position; a swap of two same-typed arguments would compile
   * and silently bind the wrong views.
   */
  private EditTruckBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @Nullable CalendarAdvanced caBobtailInsuranceExpDate,
      @Nullable CalendarAdvanced caBobtailInsuranceIssueDate,
      @Nullable CalendarAdvanced caCabCardExpirationDate,
      @Nullable CalendarAdvanced caCabCardIssueDate, @Nullable CalendarAdvanced caDotInsExpDate,
      @Nullable CalendarAdvanced caDotInsIsDate, @Nullable CalendarAdvanced caExpDate2290,
      @Nullable CalendarAdvanced caFeeDate, @Nullable CalendarAdvanced caFetDate,
      @Nullable CalendarAdvanced caKleDate, @Nullable CalendarAdvanced caLiabilityInExpDate,
      @Nullable CalendarAdvanced caLiabilityInIsDate,
      @Nullable CalendarAdvanced caPhysicalDamageIsExpDate,
      @Nullable CalendarAdvanced caPhysicalDamageIsIsDate,
      @Nullable CalendarAdvanced caTitleIssueDate, @Nullable CalendarAdvanced calendarAdvanced,
      @Nullable CalendarAdvanced calendarAdvanced10, @Nullable CalendarAdvanced calendarAdvanced11,
      @Nullable CalendarAdvanced calendarAdvanced12, @Nullable CalendarAdvanced calendarAdvanced13,
      @Nullable CalendarAdvanced calendarAdvanced14, @Nullable CalendarAdvanced calendarAdvanced15,
      @Nullable CalendarAdvanced calendarAdvanced2, @Nullable CalendarAdvanced calendarAdvanced3,
      @Nullable CalendarAdvanced calendarAdvanced4, @Nullable CalendarAdvanced calendarAdvanced5,
      @Nullable CalendarAdvanced calendarAdvanced6, @Nullable CalendarAdvanced calendarAdvanced7,
      @Nullable CalendarAdvanced calendarAdvanced8, @Nullable CalendarAdvanced calendarAdvanced9,
      @NonNull EditTextAdvanced edBarrelCapacity, @NonNull EditTextAdvanced edBrand,
      @NonNull EditTextAdvanced edHostId, @NonNull EditTextAdvanced edLicPlateState,
      @Nullable EditTextAdvanced edMeter, @Nullable EditTextAdvanced edMileAge,
      @NonNull EditTextAdvanced edName, @NonNull EditTextAdvanced edPlate,
      @NonNull EditTextAdvanced edRemarks, @NonNull EditTextAdvanced edVehicleId,
      @NonNull EditTextAdvanced edVin, @NonNull EditTextAdvanced edYear,
      @Nullable EditTextAdvanced editTextAdvanced, @Nullable EditTextAdvanced editTextAdvanced3,
      @NonNull TextView labelActive, @Nullable TextView labelSourceType,
      @Nullable TextView labelTrailerId, @NonNull ConstraintLayout linearLayout,
      @Nullable ScrollView scrollContainer, @Nullable SpinnerAdvanced sourceType,
      @NonNull View spAContractor, @NonNull SpinnerAdvanced spActive,
      @Nullable SpinnerAdvanced spOperator, @NonNull View spSpare, @NonNull SpinnerAdvanced spTerminal,
      @Nullable SpinnerAdvanced spinnerAdvanced3, @Nullable SpinnerAdvanced spinnerAdvanced4,
      @Nullable SpinnerAdvanced spinnerAdvanced5, @Nullable SpinnerAdvanced spinnerAdvanced6,
      @Nullable SpinnerAdvanced spinnerAdvanced7, @NonNull SpinnerAdvanced spinnerTruck,
      @Nullable TextView textDrivers, @Nullable TextView textTank, @NonNull TextView textView,
      @NonNull TextView textView10, @NonNull TextView textView11, @Nullable TextView textView12,
      @NonNull TextView textView13, @Nullable TextView textView14, @Nullable TextView textView15,
      @Nullable TextView textView16, @NonNull TextView textView17, @Nullable TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView20, @NonNull TextView textView21,
      @Nullable TextView textView22, @NonNull TextView textView23, @NonNull TextView textView24,
      @NonNull TextView textView25, @NonNull TextView textView27, @NonNull TextView textView29,
      @NonNull TextView textView3, @NonNull TextView textView32, @NonNull TextView textView33,
      @NonNull TextView textView34, @NonNull TextView textView35, @NonNull TextView textView36,
      @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView39,
      @NonNull TextView textView4, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView42, @Nullable TextView textView44, @NonNull TextView textView6,
      @NonNull TextView textView7, @Nullable TextView textView8, @NonNull TextView textView9,
      @NonNull EditTextAdvanced tireSize) {
    // Stores each argument as given with no checks of its own; the non-null promises rest entirely
    // on the lookups in bind.
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.caBobtailInsuranceExpDate = caBobtailInsuranceExpDate;
    this.caBobtailInsuranceIssueDate = caBobtailInsuranceIssueDate;
    this.caCabCardExpirationDate = caCabCardExpirationDate;
    this.caCabCardIssueDate = caCabCardIssueDate;
    this.caDotInsExpDate = caDotInsExpDate;
    this.caDotInsIsDate = caDotInsIsDate;
    this.caExpDate2290 = caExpDate2290;
    this.caFeeDate = caFeeDate;
    this.caFetDate = caFetDate;
    this.caKleDate = caKleDate;
    this.caLiabilityInExpDate = caLiabilityInExpDate;
    this.caLiabilityInIsDate = caLiabilityInIsDate;
    this.caPhysicalDamageIsExpDate = caPhysicalDamageIsExpDate;
    this.caPhysicalDamageIsIsDate = caPhysicalDamageIsIsDate;
    this.caTitleIssueDate = caTitleIssueDate;
    this.calendarAdvanced = calendarAdvanced;
    this.calendarAdvanced10 = calendarAdvanced10;
    this.calendarAdvanced11 = calendarAdvanced11;
    this.calendarAdvanced12 = calendarAdvanced12;
    this.calendarAdvanced13 = calendarAdvanced13;
    this.calendarAdvanced14 = calendarAdvanced14;
    this.calendarAdvanced15 = calendarAdvanced15;
    this.calendarAdvanced2 = calendarAdvanced2;
    this.calendarAdvanced3 = calendarAdvanced3;
    this.calendarAdvanced4 = calendarAdvanced4;
    this.calendarAdvanced5 = calendarAdvanced5;
    this.calendarAdvanced6 = calendarAdvanced6;
    this.calendarAdvanced7 = calendarAdvanced7;
    this.calendarAdvanced8 = calendarAdvanced8;
    this.calendarAdvanced9 = calendarAdvanced9;
    this.edBarrelCapacity = edBarrelCapacity;
    this.edBrand = edBrand;
    this.edHostId = edHostId;
    this.edLicPlateState = edLicPlateState;
    this.edMeter = edMeter;
    this.edMileAge = edMileAge;
    this.edName = edName;
    this.edPlate = edPlate;
    this.edRemarks = edRemarks;
    this.edVehicleId = edVehicleId;
    this.edVin = edVin;
    this.edYear = edYear;
    this.editTextAdvanced = editTextAdvanced;
    this.editTextAdvanced3 = editTextAdvanced3;
    this.labelActive = labelActive;
    this.labelSourceType = labelSourceType;
    this.labelTrailerId = labelTrailerId;
    this.linearLayout = linearLayout;
    this.scrollContainer = scrollContainer;
    this.sourceType = sourceType;
    this.spAContractor = spAContractor;
    this.spActive = spActive;
    this.spOperator = spOperator;
    this.spSpare = spSpare;
    this.spTerminal = spTerminal;
    this.spinnerAdvanced3 = spinnerAdvanced3;
    this.spinnerAdvanced4 = spinnerAdvanced4;
    this.spinnerAdvanced5 = spinnerAdvanced5;
    this.spinnerAdvanced6 = spinnerAdvanced6;
    this.spinnerAdvanced7 = spinnerAdvanced7;
    this.spinnerTruck = spinnerTruck;
    this.textDrivers = textDrivers;
    this.textTank = textTank;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView27 = textView27;
    this.textView29 = textView29;
    this.textView3 = textView3;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.textView36 = textView36;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.textView39 = textView39;
    this.textView4 = textView4;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView44 = textView44;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tireSize = tireSize;
  }

  /**
   * Satisfies ViewBinding by exposing the root, typed as LinearLayout because bind casts to that
   * class.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call; it is the view to place on screen after the
    // one-argument inflate, which leaves it detached.
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * parameters from a parent and is not added anywhere.
   */
  @NonNull
  public static EditTruckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false keeps the null parent away from addView in the overload below.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates edit_truck, optionally adds the root to parent, then binds it. Precondition: parent
   * must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static EditTruckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout parameters here. With
    // true, LayoutInflater would return the parent instead of the layout's own root, and bind
    // would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.edit_truck, parent, false);
    // Attaching is done by hand after inflation so that root stays the layout's own top view; with
    // a null parent this addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required view surfaces from this call as the NullPointerException thrown at the
    // end of bind.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, so a caller can bind a root that was
   * inflated elsewhere. The root itself must be a LinearLayout or the final cast fails.
   */
  @NonNull
  public static EditTruckBinding bind(@NonNull View rootView) {
    // Required views jump to the error below when missing; optional ones may stay null.
    int id;
    // Labeled block: a break jumps past the return to the error code after the block. id always
    // holds the ID of the required lookup in progress, so the error names exactly the view that
    // failed.
    missingId: {
      // id is set before each required lookup. For example, if btn_cancel exists but btn_save does
      // not, id is R.id.btn_save when the break fires, and the message names that resource.
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        // Only the first missing required view is reported, because the break leaves the whole
        // block; with btn_cancel and ed_name both absent, the message names btn_cancel alone.
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      // Optional lookups pass the ID straight to findViewById without updating id and never break;
      // a null result is carried into the binding unchanged.
      CalendarAdvanced caBobtailInsuranceExpDate = rootView.findViewById(R.id.ca_bobtail_insurance_exp_date);

      CalendarAdvanced caBobtailInsuranceIssueDate = rootView.findViewById(R.id.ca_bobtail_insurance_issue_date);

      CalendarAdvanced caCabCardExpirationDate = rootView.findViewById(R.id.ca_cab_card_expiration_date);

      CalendarAdvanced caCabCardIssueDate = rootView.findViewById(R.id.ca_cab_card_issue_date);

      CalendarAdvanced caDotInsExpDate = rootView.findViewById(R.id.ca_dot_ins_exp_date);

      CalendarAdvanced caDotInsIsDate = rootView.findViewById(R.id.ca_dot_ins_is_date);

      CalendarAdvanced caExpDate2290 = rootView.findViewById(R.id.ca_exp_date_2290);

      CalendarAdvanced caFeeDate = rootView.findViewById(R.id.ca_fee_date);

      CalendarAdvanced caFetDate = rootView.findViewById(R.id.ca_fet_date);

      CalendarAdvanced caKleDate = rootView.findViewById(R.id.ca_kle_date);

      CalendarAdvanced caLiabilityInExpDate = rootView.findViewById(R.id.ca_liability_in_exp_date);

      CalendarAdvanced caLiabilityInIsDate = rootView.findViewById(R.id.ca_liability_in_is_date);

      CalendarAdvanced caPhysicalDamageIsExpDate = rootView.findViewById(R.id.ca_physical_damage_is_exp_date);

      CalendarAdvanced caPhysicalDamageIsIsDate = rootView.findViewById(R.id.ca_physical_damage_is_is_date);

      CalendarAdvanced caTitleIssueDate = rootView.findViewById(R.id.ca_title_issue_date);

      CalendarAdvanced calendarAdvanced = rootView.findViewById(R.id.calendarAdvanced);

      CalendarAdvanced calendarAdvanced10 = rootView.findViewById(R.id.calendarAdvanced10);

      CalendarAdvanced calendarAdvanced11 = rootView.findViewById(R.id.calendarAdvanced11);

      CalendarAdvanced calendarAdvanced12 = rootView.findViewById(R.id.calendarAdvanced12);

      CalendarAdvanced calendarAdvanced13 = rootView.findViewById(R.id.calendarAdvanced13);

      CalendarAdvanced calendarAdvanced14 = rootView.findViewById(R.id.calendarAdvanced14);

      CalendarAdvanced calendarAdvanced15 = rootView.findViewById(R.id.calendarAdvanced15);

      CalendarAdvanced calendarAdvanced2 = rootView.findViewById(R.id.calendarAdvanced2);

      CalendarAdvanced calendarAdvanced3 = rootView.findViewById(R.id.calendarAdvanced3);

      CalendarAdvanced calendarAdvanced4 = rootView.findViewById(R.id.calendarAdvanced4);

      CalendarAdvanced calendarAdvanced5 = rootView.findViewById(R.id.calendarAdvanced5);

      CalendarAdvanced calendarAdvanced6 = rootView.findViewById(R.id.calendarAdvanced6);

      CalendarAdvanced calendarAdvanced7 = rootView.findViewById(R.id.calendarAdvanced7);

      CalendarAdvanced calendarAdvanced8 = rootView.findViewById(R.id.calendarAdvanced8);

      CalendarAdvanced calendarAdvanced9 = rootView.findViewById(R.id.calendarAdvanced9);

      // The first required lookup after the optional calendar fields; id was still R.id.btn_save
      // until this assignment, which is harmless because the optional lookups cannot break.
      id = R.id.ed_barrel_capacity;
      EditTextAdvanced edBarrelCapacity = rootView.findViewById(id);
      if (edBarrelCapacity == null) {
        break missingId;
      }

      id = R.id.ed_brand;
      EditTextAdvanced edBrand = rootView.findViewById(id);
      if (edBrand == null) {
        break missingId;
      }

      id = R.id.ed_host_id;
      EditTextAdvanced edHostId = rootView.findViewById(id);
      if (edHostId == null) {
        break missingId;
      }

      id = R.id.ed_lic_plate_state;
      EditTextAdvanced edLicPlateState = rootView.findViewById(id);
      if (edLicPlateState == null) {
        break missingId;
      }

      // Optional pair sits between required edit fields, so order in bind follows field names
      // rather than grouping by required or optional.
      EditTextAdvanced edMeter = rootView.findViewById(R.id.ed_meter);

      EditTextAdvanced edMileAge = rootView.findViewById(R.id.ed_mile_age);

      id = R.id.ed_name;
      EditTextAdvanced edName = rootView.findViewById(id);
      if (edName == null) {
        break missingId;
      }

      id = R.id.ed_plate;
      EditTextAdvanced edPlate = rootView.findViewById(id);
      if (edPlate == null) {
        break missingId;
      }

      id = R.id.ed_remarks;
      EditTextAdvanced edRemarks = rootView.findViewById(id);
      if (edRemarks == null) {
        break missingId;
      }

      id = R.id.ed_vehicle_id;
      EditTextAdvanced edVehicleId = rootView.findViewById(id);
      if (edVehicleId == null) {
        break missingId;
      }

      id = R.id.ed_vin;
      EditTextAdvanced edVin = rootView.findViewById(id);
      if (edVin == null) {
        break missingId;
      }

      id = R.id.ed_year;
      EditTextAdvanced edYear = rootView.findViewById(id);
      if (edYear == null) {
        break missingId;
      }

      // Both editTextAdvanced lookups are optional and sit between the required ed_year and
      // label_active checks.
      EditTextAdvanced editTextAdvanced = rootView.findViewById(R.id.editTextAdvanced);

      EditTextAdvanced editTextAdvanced3 = rootView.findViewById(R.id.editTextAdvanced3);

      id = R.id.label_active;
      TextView labelActive = rootView.findViewById(id);
      if (labelActive == null) {
        break missingId;
      }

      TextView labelSourceType = rootView.findViewById(R.id.label_source_type);

      TextView labelTrailerId = rootView.findViewById(R.id.label_trailer_id);

      // Looks up a child with the linearLayout ID; the result is cast to ConstraintLayout by
      // assignment, so a view of another class under that ID throws ClassCastException here.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      ScrollView scrollContainer = rootView.findViewById(R.id.scroll_container);

      SpinnerAdvanced sourceType = rootView.findViewById(R.id.source_type);

      // Declared as View, so only presence is checked; no class cast can fail for this ID.
      id = R.id.sp_a_contractor;
      View spAContractor = rootView.findViewById(id);
      if (spAContractor == null) {
        break missingId;
      }

      id = R.id.sp_active;
      SpinnerAdvanced spActive = rootView.findViewById(id);
      if (spActive == null) {
        break missingId;
      }

      SpinnerAdvanced spOperator = rootView.findViewById(R.id.sp_operator);

      // Same plain-View rule as sp_a_contractor: only presence is enforced.
      id = R.id.sp_spare;
      View spSpare = rootView.findViewById(id);
      if (spSpare == null) {
        break missingId;
      }

      id = R.id.sp_terminal;
      SpinnerAdvanced spTerminal = rootView.findViewById(id);
      if (spTerminal == null) {
        break missingId;
      }

      SpinnerAdvanced spinnerAdvanced3 = rootView.findViewById(R.id.spinnerAdvanced3);

      SpinnerAdvanced spinnerAdvanced4 = rootView.findViewById(R.id.spinnerAdvanced4);

      SpinnerAdvanced spinnerAdvanced5 = rootView.findViewById(R.id.spinnerAdvanced5);

      SpinnerAdvanced spinnerAdvanced6 = rootView.findViewById(R.id.spinnerAdvanced6);

      SpinnerAdvanced spinnerAdvanced7 = rootView.findViewById(R.id.spinnerAdvanced7);

      // Required spinner checked after the optional numbered spinners; a break here reports
      // spinnerTruck.
      id = R.id.spinnerTruck;
      SpinnerAdvanced spinnerTruck = rootView.findViewById(id);
      if (spinnerTruck == null) {
        break missingId;
      }

      TextView textDrivers = rootView.findViewById(R.id.textDrivers);

      TextView textTank = rootView.findViewById(R.id.textTank);

      // From here the TextView lookups run in string order of their names, so textView3 is checked
      // after textView29 and textView4 after textView39, which fixes which one a missing-view
      // error names first.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = rootView.findViewById(id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = rootView.findViewById(id);
      if (textView11 == null) {
        break missingId;
      }

      // Optional ones in this run, such as textView12, never update id and never break.
      TextView textView12 = rootView.findViewById(R.id.textView12);

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      TextView textView14 = rootView.findViewById(R.id.textView14);

      TextView textView15 = rootView.findViewById(R.id.textView15);

      TextView textView16 = rootView.findViewById(R.id.textView16);

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      TextView textView18 = rootView.findViewById(R.id.textView18);

      id = R.id.textView19;
      TextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = rootView.findViewById(id);
      if (textView21 == null) {
        break missingId;
      }

      TextView textView22 = rootView.findViewById(R.id.textView22);

      id = R.id.textView23;
      TextView textView23 = rootView.findViewById(id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = rootView.findViewById(id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = rootView.findViewById(id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = rootView.findViewById(id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = rootView.findViewById(id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = rootView.findViewById(id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = rootView.findViewById(id);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView34;
      TextView textView34 = rootView.findViewById(id);
      if (textView34 == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView textView35 = rootView.findViewById(id);
      if (textView35 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = rootView.findViewById(id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = rootView.findViewById(id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = rootView.findViewById(id);
      if (textView38 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = rootView.findViewById(id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = rootView.findViewById(id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = rootView.findViewById(id);
      if (textView42 == null) {
        break missingId;
      }

      TextView textView44 = rootView.findViewById(R.id.textView44);

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      TextView textView8 = rootView.findViewById(R.id.textView8);

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Final required check; once it passes, every required field is non-null and the constructor
      // can be called.
      id = R.id.tire_size;
      EditTextAdvanced tireSize = rootView.findViewById(id);
      if (tireSize == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root is another view class; that
      // error comes only after all required views were found.
      return new EditTruckBinding((LinearLayout) rootView, btnCancel, btnSave,
          caBobtailInsuranceExpDate, caBobtailInsuranceIssueDate, caCabCardExpirationDate,
          caCabCardIssueDate, caDotInsExpDate, caDotInsIsDate, caExpDate2290, caFeeDate, caFetDate,
          caKleDate, caLiabilityInExpDate, caLiabilityInIsDate, caPhysicalDamageIsExpDate,
          caPhysicalDamageIsIsDate, caTitleIssueDate, calendarAdvanced, calendarAdvanced10,
          calendarAdvanced11, calendarAdvanced12, calendarAdvanced13, calendarAdvanced14,
          calendarAdvanced15, calendarAdvanced2, calendarAdvanced3, calendarAdvanced4,
          calendarAdvanced5, calendarAdvanced6, calendarAdvanced7, calendarAdvanced8,
          calendarAdvanced9, edBarrelCapacity, edBrand, edHostId, edLicPlateState, edMeter,
          edMileAge, edName, edPlate, edRemarks, edVehicleId, edVin, edYear, editTextAdvanced,
          editTextAdvanced3, labelActive, labelSourceType, labelTrailerId, linearLayout,
          scrollContainer, sourceType, spAContractor, spActive, spOperator, spSpare, spTerminal,
          spinnerAdvanced3, spinnerAdvanced4, spinnerAdvanced5, spinnerAdvanced6, spinnerAdvanced7,
          spinnerTruck, textDrivers, textTank, textView, textView10, textView11, textView12,
          textView13, textView14, textView15, textView16, textView17, textView18, textView19,
          textView20, textView21, textView22, textView23, textView24, textView25, textView27,
          textView29, textView3, textView32, textView33, textView34, textView35, textView36,
          textView37, textView38, textView39, textView4, textView40, textView41, textView42,
          textView44, textView6, textView7, textView8, textView9, tireSize);
    }
    // Turns the numeric ID into its full resource name (package, type and entry) so the message
    // reads as a name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so callers never receive a binding
    // whose required fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
