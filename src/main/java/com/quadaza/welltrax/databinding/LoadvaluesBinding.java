/*
 * Builds a typed holder for the views of the loadvalues layout: a button, an image, an
 * instructions container and thirteen text views. Both inflate methods end in bind, which checks
 * the sixteen ids one at a time in a fixed order and only then calls the private constructor. If
 * any id is absent, bind throws a NullPointerException naming that resource, so no holder is ever
 * built with a gap. Several text view ids here also appear in LoadvaluesRearrangeBinding; they
 * share one R.id constant, so the two layouts can be bound with the same id values.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

/**
 * Holds only final view references and no other state, so calling code reads or writes the views
 * directly through these public fields.
 */
public final class LoadvaluesBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSeeMore;

  /**
   * Container the layout places at linearLayout_LoadInstructions, distinct from the
   * txtLoadValInstructions text view below.
   */
  @NonNull
  public final LinearLayout linearLayoutLoadInstructions;

  /**
   * An ImageView, not a button, so any click handling on it must be attached by the caller.
   */
  @NonNull
  public final ImageView printTicketImage;

  @NonNull
  public final TextView txtLoadValAcctName;

  @NonNull
  public final TextView txtLoadValInstructions;

  @NonNull
  public final TextView txtLoadValLoadId;

  @NonNull
  public final TextView txtLoadValLoadedMiles;

  @NonNull
  public final TextView txtLoadValOildepot1;

  @NonNull
  public final TextView txtLoadValOildepotNumber1;

  @NonNull
  public final TextView txtLoadValOperatorName;

  @NonNull
  public final TextView txtLoadValPickUp1;

  @NonNull
  public final TextView txtLoadValPickUpNumber1;

  @NonNull
  public final TextView txtLoadValReqPickupDateTime;

  @NonNull
  public final TextView txtLoadValStatus;

  @NonNull
  public final TextView txtLoadValTankNumber1;

  @NonNull
  public final TextView txtLoadValUrgentSplit;

  /**
   * Takes the views in the same order bind looks them up; a change to one list has to be matched
   * in the other and in the field list.
   */
  private LoadvaluesBinding(@NonNull LinearLayout rootView, @NonNull Button btnSeeMore,
      @NonNull LinearLayout linearLayoutLoadInstructions, @NonNull ImageView printTicketImage,
      @NonNull TextView txtLoadValAcctName, @NonNull TextView txtLoadValInstructions,
      @NonNull TextView txtLoadValLoadId, @NonNull TextView txtLoadValLoadedMiles,
      @NonNull TextView txtLoadValOildepot1, @NonNull TextView txtLoadValOildepotNumber1,
      @NonNull TextView txtLoadValOperatorName, @NonNull TextView txtLoadValPickUp1,
      @NonNull TextView txtLoadValPickUpNumber1, @NonNull TextView txtLoadValReqPickupDateTime,
      @NonNull TextView txtLoadValStatus, @NonNull TextView txtLoadValTankNumber1,
      @NonNull TextView txtLoadValUrgentSplit) {
    this.rootView = rootView;
    this.btnSeeMore = btnSeeMore;
    this.linearLayoutLoadInstructions = linearLayoutLoadInstructions;
    this.printTicketImage = printTicketImage;
    this.txtLoadValAcctName = txtLoadValAcctName;
    this.txtLoadValInstructions = txtLoadValInstructions;
    this.txtLoadValLoadId = txtLoadValLoadId;
    this.txtLoadValLoadedMiles = txtLoadValLoadedMiles;
    this.txtLoadValOildepot1 = txtLoadValOildepot1;
    this.txtLoadValOildepotNumber1 = txtLoadValOildepotNumber1;
    this.txtLoadValOperatorName = txtLoadValOperatorName;
    this.txtLoadValPickUp1 = txtLoadValPickUp1;
    this.txtLoadValPickUpNumber1 = txtLoadValPickUpNumber1;
    this.txtLoadValReqPickupDateTime = txtLoadValReqPickupDateTime;
    this.txtLoadValStatus = txtLoadValStatus;
    this.txtLoadValTankNumber1 = txtLoadValTankNumber1;
    this.txtLoadValUrgentSplit = txtLoadValUrgentSplit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadvaluesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves the root without layout params
    // from a parent until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadvaluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root instead of parent; attaching
    // happens in the next step, where the caller asked for it.
    View root = inflater.inflate(R.layout.loadvalues, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, since the call goes straight to
      // parent.
      parent.addView(root);
    }
    // The view is already attached when bind runs, so a bind failure leaves it in parent.
    return bind(root);
  }

  /**
   * Usable on a tree inflated elsewhere, such as a recycled list row, as long as its root is a
   * LinearLayout with all sixteen ids below it.
   */
  @NonNull
  public static LoadvaluesBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // The labelled block replaces sixteen separate throws: each failed lookup jumps past the
    // return, leaving id on the view that was not found.
    missingId: {
      id = R.id.btn_see_more;
      Button btnSeeMore = rootView.findViewById(id);
      if (btnSeeMore == null) {
        break missingId;
      }

      id = R.id.linearLayout_LoadInstructions;
      LinearLayout linearLayoutLoadInstructions = rootView.findViewById(id);
      if (linearLayoutLoadInstructions == null) {
        break missingId;
      }

      id = R.id.printTicket_Image;
      ImageView printTicketImage = rootView.findViewById(id);
      if (printTicketImage == null) {
        break missingId;
      }

      // R.id.txt_loadVal_acctName is the same constant LoadvaluesRearrangeBinding looks up, so a
      // row from either layout yields a view here if the id is present.
      id = R.id.txt_loadVal_acctName;
      TextView txtLoadValAcctName = rootView.findViewById(id);
      if (txtLoadValAcctName == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_instructions;
      TextView txtLoadValInstructions = rootView.findViewById(id);
      if (txtLoadValInstructions == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_loadId;
      TextView txtLoadValLoadId = rootView.findViewById(id);
      if (txtLoadValLoadId == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_loadedMiles;
      TextView txtLoadValLoadedMiles = rootView.findViewById(id);
      if (txtLoadValLoadedMiles == null) {
        break missingId;
      }

      // Example: if the layout lacks txt_loadVal_oildepot1, id is set to that constant, the break
      // skips the nine later lookups, and the message names txt_loadVal_oildepot1 even if later
      // ids are also missing.
      id = R.id.txt_loadVal_oildepot1;
      TextView txtLoadValOildepot1 = rootView.findViewById(id);
      if (txtLoadValOildepot1 == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_oildepot_number1;
      TextView txtLoadValOildepotNumber1 = rootView.findViewById(id);
      if (txtLoadValOildepotNumber1 == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_operatorName;
      TextView txtLoadValOperatorName = rootView.findViewById(id);
      if (txtLoadValOperatorName == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_pickUp1;
      TextView txtLoadValPickUp1 = rootView.findViewById(id);
      if (txtLoadValPickUp1 == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_pickUp_number1;
      TextView txtLoadValPickUpNumber1 = rootView.findViewById(id);
      if (txtLoadValPickUpNumber1 == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_reqPickupDateTime;
      TextView txtLoadValReqPickupDateTime = rootView.findViewById(id);
      if (txtLoadValReqPickupDateTime == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_status;
      TextView txtLoadValStatus = rootView.findViewById(id);
      if (txtLoadValStatus == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_tankNumber1;
      TextView txtLoadValTankNumber1 = rootView.findViewById(id);
      if (txtLoadValTankNumber1 == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_UrgentSplit;
      TextView txtLoadValUrgentSplit = rootView.findViewById(id);
      if (txtLoadValUrgentSplit == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only here, so a root of another class passes every
      // lookup and then fails with ClassCastException instead of the missing-view error.
      return new LoadvaluesBinding((LinearLayout) rootView, btnSeeMore,
          linearLayoutLoadInstructions, printTicketImage, txtLoadValAcctName,
          txtLoadValInstructions, txtLoadValLoadId, txtLoadValLoadedMiles, txtLoadValOildepot1,
          txtLoadValOildepotNumber1, txtLoadValOperatorName, txtLoadValPickUp1,
          txtLoadValPickUpNumber1, txtLoadValReqPickupDateTime, txtLoadValStatus,
          txtLoadValTankNumber1, txtLoadValUrgentSplit);
    }
    // Converts the int id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException, not an unchecked custom exception, is the failure type callers see.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
