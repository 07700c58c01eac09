/*
 * Wraps the view tree of the trailer_edit layout so callers get typed, non-null references to its
 * buttons, date pickers, text inputs, spinners, labels and containers without searching for them.
 * Both inflate overloads build the tree and hand its root to bind. bind resolves each required id
 * beneath that root and calls the constructor only after every lookup succeeds; otherwise it
 * throws, naming the first id that was not found. The root must be a ConstraintLayout, and it is
 * returned by getRoot() and also stored as relativeLayout. All references are final and set once
 * in the private constructor, so a binding never changes which views it points to.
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

/**
 * Implements ViewBinding, with getRoot narrowed to ConstraintLayout. Because the constructor is
 * private, instances come only from bind or the two inflate overloads, and all three routes pass
 * through bind's checks.
 */
public final class TrailerEditBinding implements ViewBinding {
  /**
   * The inflated top-level view. bind passes this same object to relativeLayout as well, so both
   * references always point to one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field here, the two buttons are final and non-null, because the constructor
   * is reached only after bind has found each view.
   */
  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btSave;

  /**
   * First of fifteen CalendarAdvanced fields. Field order is plain string sorting of the names,
   * and bind looks views up in the same order, so a missing ca_ view is reported ahead of any
   * missing ed_ view.
   */
  @NonNull
  public final CalendarAdvanced caBobtailInsuranceExpDate;

  @NonNull
  public final CalendarAdvanced caBobtailInsuranceIssueDate;

  @NonNull
  public final CalendarAdvanced caCabCardExpirationDate;

  @NonNull
  public final CalendarAdvanced caCabCardIssueDate;

  @NonNull
  public final CalendarAdvanced caDotInsExpDate;

  @NonNull
  public final CalendarAdvanced caDotInsIsDate;

  @NonNull
  public final CalendarAdvanced caExpDate2290;

  @NonNull
  public final CalendarAdvanced caFeeDate;

  @NonNull
  public final CalendarAdvanced caFetDate;

  @NonNull
  public final CalendarAdvanced caKleDate;

  @NonNull
  public final CalendarAdvanced caLiabilityInExpDate;

  @NonNull
  public final CalendarAdvanced caLiabilityInIsDate;

  @NonNull
  public final CalendarAdvanced caPhysicalDamageIsExpDate;

  @NonNull
  public final CalendarAdvanced caPhysicalDamageIsIsDate;

  @NonNull
  public final CalendarAdvanced caTitleIssueDate;

  /**
   * The ed_ inputs are EditTextAdvanced views. tireSize has the same type but sits at the very
   * end, because its name sorts after every textView entry.
   */
  @NonNull
  public final EditTextAdvanced edBarrelCapacity;

  @NonNull
  public final EditTextAdvanced edBrand;

  @NonNull
  public final EditTextAdvanced edHostId;

  @NonNull
  public final EditTextAdvanced edLicPlateState;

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
   * A view under label_active that is not a TextView fails the typed assignment in bind with
   * ClassCastException, not with the missing-view exception.
   */
  @NonNull
  public final TextView labelActive;

  /**
   * This field is typed ConstraintLayout despite its name. bind casts whatever view carries the
   * linearLayout id to that type, so changing that element's type in the layout means changing
   * this field as well.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * Not looked up by id: bind sets it to the root view itself, so it always duplicates rootView.
   */
  @NonNull
  public final ConstraintLayout relativeLayout;

  /**
   * Looked up by scroll_container between the root cast and the spinner lookups, following the
   * same name order as the fields.
   */
  @NonNull
  public final ScrollView scrollContainer;

  /**
   * The five SpinnerAdvanced fields are bound in name order between scrollContainer and the
   * textView labels.
   */
  @NonNull
  public final SpinnerAdvanced spAContractor;

  @NonNull
  public final SpinnerAdvanced spActive;

  @NonNull
  public final SpinnerAdvanced spSpare;

  @NonNull
  public final SpinnerAdvanced spTerminal;

  @NonNull
  public final SpinnerAdvanced spTrailers;

  /**
   * Thirty textView fields follow, sorted as strings rather than as numbers, so textView3 comes
   * after textView29 and textView4 after textView39. bind keeps that same order.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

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

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Sorted last because "ti" follows "te", so its lookup is the final check before the binding is
   * built.
   */
  @NonNull
  public final EditTextAdvanced tireSize;

  /**
   * Parameters are taken by position in field order. Many neighbouring parameters share a type
   * (TextView, CalendarAdvanced, EditTextAdvanced), so swapping two arguments in the call from
   * bind still compiles and quietly binds the wrong views.
   */
  private TrailerEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button btCancel,
      @NonNull Button btSave, @NonNull CalendarAdvanced caBobtailInsuranceExpDate,
      @NonNull CalendarAdvanced caBobtailInsuranceIssueDate,
      @NonNull CalendarAdvanced caCabCardExpirationDate,
      @NonNull CalendarAdvanced caCabCardIssueDate, @NonNull CalendarAdvanced caDotInsExpDate,
      @NonNull CalendarAdvanced caDotInsIsDate, @NonNull CalendarAdvanced caExpDate2290,
      @NonNull CalendarAdvanced caFeeDate, @NonNull CalendarAdvanced caFetDate,
      @NonNull CalendarAdvanced caKleDate, @NonNull CalendarAdvanced caLiabilityInExpDate,
      @NonNull CalendarAdvanced caLiabilityInIsDate,
      @NonNull CalendarAdvanced caPhysicalDamageIsExpDate,
      @NonNull CalendarAdvanced caPhysicalDamageIsIsDate, @NonNull CalendarAdvanced caTitleIssueDate,
      @NonNull EditTextAdvanced edBarrelCapacity, @NonNull EditTextAdvanced edBrand,
      @NonNull EditTextAdvanced edHostId, @NonNull EditTextAdvanced edLicPlateState,
      @NonNull EditTextAdvanced edName, @NonNull EditTextAdvanced edPlate,
      @NonNull EditTextAdvanced edRemarks, @NonNull EditTextAdvanced edVehicleId,
      @NonNull EditTextAdvanced edVin, @NonNull EditTextAdvanced edYear,
      @NonNull TextView labelActive, @NonNull ConstraintLayout linearLayout,
      @NonNull LinearLayout linearLayout2, @NonNull ConstraintLayout relativeLayout,
      @NonNull ScrollView scrollContainer, @NonNull SpinnerAdvanced spAContractor,
      @NonNull SpinnerAdvanced spActive, @NonNull SpinnerAdvanced spSpare,
      @NonNull SpinnerAdvanced spTerminal, @NonNull SpinnerAdvanced spTrailers,
      @NonNull TextView textView, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull TextView textView13, @NonNull TextView textView17, @NonNull TextView textView19,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull TextView textView25, @NonNull TextView textView27,
      @NonNull TextView textView29, @NonNull TextView textView3, @NonNull TextView textView32,
      @NonNull TextView textView33, @NonNull TextView textView34, @NonNull TextView textView35,
      @NonNull TextView textView36, @NonNull TextView textView37, @NonNull TextView textView38,
      @NonNull TextView textView39, @NonNull TextView textView4, @NonNull TextView textView40,
      @NonNull TextView textView41, @NonNull TextView textView42, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull EditTextAdvanced tireSize) {
    // Only stores references and never touches a view, so building the binding has no effect on
    // the view tree.
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btSave = btSave;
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
    this.edBarrelCapacity = edBarrelCapacity;
    this.edBrand = edBrand;
    this.edHostId = edHostId;
    this.edLicPlateState = edLicPlateState;
    this.edName = edName;
    this.edPlate = edPlate;
    this.edRemarks = edRemarks;
    this.edVehicleId = edVehicleId;
    this.edVin = edVin;
    this.edYear = edYear;
    this.labelActive = labelActive;
    this.linearLayout = linearLayout;
    this.linearLayout2 = linearLayout2;
    this.relativeLayout = relativeLayout;
    this.scrollContainer = scrollContainer;
    this.spAContractor = spAContractor;
    this.spActive = spActive;
    this.spSpare = spSpare;
    this.spTerminal = spTerminal;
    this.spTrailers = spTrailers;
    this.textView = textView;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView21 = textView21;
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
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.tireSize = tireSize;
  }

  /**
   * The covariant return type lets callers use ConstraintLayout methods on the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree. With no parent, the root's layout_ attributes are not turned into
   * LayoutParams until something adds the root to a parent.
   */
  @NonNull
  public static TrailerEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, a combination that never dereferences
    // parent, so null is allowed here.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls a method
   * on it.
   */
  @NonNull
  public static TrailerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the inflated root itself; with
    // true it would return parent instead. Passing parent still lets the inflater build
    // LayoutParams of the parent's type for the root.
    View root = inflater.inflate(R.layout.trailer_edit, parent, false);
    if (attachToParent) {
      // Adding the root by hand gives the same hierarchy as an attached inflate. It happens before
      // bind runs, so if bind throws, the root is already a child of parent.
      parent.addView(root);
    }
    // May throw NullPointerException for a missing view, or ClassCastException if the layout's
    // root or a bound view has an unexpected type.
    return bind(root);
  }

  /**
   * Also works on a tree inflated some other way, as long as its root is a ConstraintLayout and
   * every required id appears beneath it on a view of a compatible type.
   */
  @NonNull
  public static TrailerEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A labelled block, not a loop. Any break missingId jumps past the return, so the code after
    // the block runs only when some lookup came back null.
    missingId: {
      id = R.id.bt_cancel;
      // findViewById searches rootView and all its descendants, including rootView itself. The
      // result is cast to the declared type when it is assigned.
      Button btCancel = rootView.findViewById(id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = rootView.findViewById(id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.ca_bobtail_insurance_exp_date;
      CalendarAdvanced caBobtailInsuranceExpDate = rootView.findViewById(id);
      if (caBobtailInsuranceExpDate == null) {
        break missingId;
      }

      id = R.id.ca_bobtail_insurance_issue_date;
      CalendarAdvanced caBobtailInsuranceIssueDate = rootView.findViewById(id);
      if (caBobtailInsuranceIssueDate == null) {
        break missingId;
      }

      id = R.id.ca_cab_card_expiration_date;
      CalendarAdvanced caCabCardExpirationDate = rootView.findViewById(id);
      if (caCabCardExpirationDate == null) {
        break missingId;
      }

      // For example, if the cab card issue date view were absent, id would hold
      // R.id.ca_cab_card_issue_date when the block is left, and none of the later lookups would
      // run.
      id = R.id.ca_cab_card_issue_date;
      CalendarAdvanced caCabCardIssueDate = rootView.findViewById(id);
      if (caCabCardIssueDate == null) {
        break missingId;
      }

      id = R.id.ca_dot_ins_exp_date;
      CalendarAdvanced caDotInsExpDate = rootView.findViewById(id);
      if (caDotInsExpDate == null) {
        break missingId;
      }

      id = R.id.ca_dot_ins_is_date;
      CalendarAdvanced caDotInsIsDate = rootView.findViewById(id);
      if (caDotInsIsDate == null) {
        break missingId;
      }

      id = R.id.ca_exp_date_2290;
      CalendarAdvanced caExpDate2290 = rootView.findViewById(id);
      if (caExpDate2290 == null) {
        break missingId;
      }

      id = R.id.ca_fee_date;
      CalendarAdvanced caFeeDate = rootView.findViewById(id);
      if (caFeeDate == null) {
        break missingId;
      }

      id = R.id.ca_fet_date;
      CalendarAdvanced caFetDate = rootView.findViewById(id);
      if (caFetDate == null) {
        break missingId;
      }

      id = R.id.ca_kle_date;
      CalendarAdvanced caKleDate = rootView.findViewById(id);
      if (caKleDate == null) {
        break missingId;
      }

      id = R.id.ca_liability_in_exp_date;
      CalendarAdvanced caLiabilityInExpDate = rootView.findViewById(id);
      if (caLiabilityInExpDate == null) {
        break missingId;
      }

      id = R.id.ca_liability_in_is_date;
      CalendarAdvanced caLiabilityInIsDate = rootView.findViewById(id);
      if (caLiabilityInIsDate == null) {
        break missingId;
      }

      id = R.id.ca_physical_damage_is_exp_date;
      CalendarAdvanced caPhysicalDamageIsExpDate = rootView.findViewById(id);
      if (caPhysicalDamageIsExpDate == null) {
        break missingId;
      }

      id = R.id.ca_physical_damage_is_is_date;
      CalendarAdvanced caPhysicalDamageIsIsDate = rootView.findViewById(id);
      if (caPhysicalDamageIsIsDate == null) {
        break missingId;
      }

      id = R.id.ca_title_issue_date;
      CalendarAdvanced caTitleIssueDate = rootView.findViewById(id);
      if (caTitleIssueDate == null) {
        break missingId;
      }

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

      id = R.id.label_active;
      TextView labelActive = rootView.findViewById(id);
      if (labelActive == null) {
        break missingId;
      }

      // The declared type is ConstraintLayout, so a view with this id of any other type throws
      // ClassCastException here instead of breaking out.
      id = R.id.linearLayout;
      ConstraintLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // No null check is needed, since this is the root itself. The cast throws ClassCastException
      // when the root is some other ViewGroup, and id keeps the linearLayout2 value because this
      // step records none.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_container;
      ScrollView scrollContainer = rootView.findViewById(id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.sp_a_contractor;
      SpinnerAdvanced spAContractor = rootView.findViewById(id);
      if (spAContractor == null) {
        break missingId;
      }

      id = R.id.sp_active;
      SpinnerAdvanced spActive = rootView.findViewById(id);
      if (spActive == null) {
        break missingId;
      }

      id = R.id.sp_spare;
      SpinnerAdvanced spSpare = rootView.findViewById(id);
      if (spSpare == null) {
        break missingId;
      }

      id = R.id.sp_terminal;
      SpinnerAdvanced spTerminal = rootView.findViewById(id);
      if (spTerminal == null) {
        break missingId;
      }

      id = R.id.sp_trailers;
      SpinnerAdvanced spTrailers = rootView.findViewById(id);
      if (spTrailers == null) {
        break missingId;
      }

      // The thirty label lookups run in string order from here, for example textView29, then
      // textView3, then textView32.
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

      id = R.id.textView13;
      TextView textView13 = rootView.findViewById(id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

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

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = rootView.findViewById(id);
      if (textView9 == null) {
        break missingId;
      }

      // Only after this last check passes does the constructor run, so no binding is ever built
      // with a null view.
      id = R.id.tire_size;
      EditTextAdvanced tireSize = rootView.findViewById(id);
      if (tireSize == null) {
        break missingId;
      }

      // Repeats the root cast already made for relativeLayout, so the first argument and
      // relativeLayout are the same object.
      return new TrailerEditBinding((ConstraintLayout) rootView, btCancel, btSave,
          caBobtailInsuranceExpDate, caBobtailInsuranceIssueDate, caCabCardExpirationDate,
          caCabCardIssueDate, caDotInsExpDate, caDotInsIsDate, caExpDate2290, caFeeDate, caFetDate,
          caKleDate, caLiabilityInExpDate, caLiabilityInIsDate, caPhysicalDamageIsExpDate,
          caPhysicalDamageIsIsDate, caTitleIssueDate, edBarrelCapacity, edBrand, edHostId,
          edLicPlateState, edName, edPlate, edRemarks, edVehicleId, edVin, edYear, labelActive,
          linearLayout, linearLayout2, relativeLayout, scrollContainer, spAContractor, spActive,
          spSpare, spTerminal, spTrailers, textView, textView10, textView11, textView13,
          textView17, textView19, textView20, textView21, textView23, textView24, textView25,
          textView27, textView29, textView3, textView32, textView33, textView34, textView35,
          textView36, textView37, textView38, textView39, textView4, textView40, textView41,
          textView42, textView6, textView7, textView8, textView9, tireSize);
    }
    // `id` still holds the id of the first lookup that returned null, because every check stops
    // the block at its first failure. getResourceName gives the full "package:type/entry" form,
    // e.g. "com.quadaza.welltrax:id/ed_vin", and throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a view absent from the tree, not a null dereference. The message is
    // the fixed prefix plus the resource name, for example "Missing required view with ID:
    // com.quadaza.welltrax:id/sp_spare".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
