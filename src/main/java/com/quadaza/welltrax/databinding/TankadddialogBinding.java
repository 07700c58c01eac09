/*
 * Binds the tankadddialog layout: a LinearLayout root with six EditTextAdvanced inputs, a
 * SpinnerAdvanced, a TextViewAdvanced, a plain TextView and a nested LinearLayout. inflate builds
 * the tree and passes it to bind, which looks up each child once in declaration order and keeps it
 * in a final public field. If any lookup fails, bind stops at that view and throws a
 * NullPointerException carrying its resource name; otherwise every field is non-null.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;

/**
 * Instances come only from bind, since the constructor is private, and hold eleven public view
 * references fixed at construction.
 */
public final class TankadddialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextAdvanced editTxtAdditionalChargesAndNotesRejectNotes;

  @NonNull
  public final EditTextAdvanced edittxtAddTankHeightFeet;

  @NonNull
  public final EditTextAdvanced edittxtAddTankHeightInch;

  @NonNull
  public final EditTextAdvanced edittxtAddTankTankCapacity;

  @NonNull
  public final EditTextAdvanced edittxtAddTankTankNumber;

  @NonNull
  public final EditTextAdvanced etCf;

  /**
   * Not a separate child: bind stores the root LinearLayout here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout layoutPickUpDetails;

  @NonNull
  public final LinearLayout linearLayoutAdditionalChargesAndNotesRejectReason;

  @NonNull
  public final SpinnerAdvanced spinnerAddTankHeightQuaterInch;

  @NonNull
  public final TextViewAdvanced textViewAddTankBpi;

  @NonNull
  public final TextView textViewAddTankTitle;

  /**
   * Private so every instance comes from bind, which has already checked that each view argument
   * was found.
   */
  private TankadddialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextAdvanced editTxtAdditionalChargesAndNotesRejectNotes,
      @NonNull EditTextAdvanced edittxtAddTankHeightFeet,
      @NonNull EditTextAdvanced edittxtAddTankHeightInch,
      @NonNull EditTextAdvanced edittxtAddTankTankCapacity,
      @NonNull EditTextAdvanced edittxtAddTankTankNumber, @NonNull EditTextAdvanced etCf,
      @NonNull LinearLayout layoutPickUpDetails,
      @NonNull LinearLayout linearLayoutAdditionalChargesAndNotesRejectReason,
      @NonNull SpinnerAdvanced spinnerAddTankHeightQuaterInch,
      @NonNull TextViewAdvanced textViewAddTankBpi, @NonNull TextView textViewAddTankTitle) {
    this.rootView = rootView;
    this.editTxtAdditionalChargesAndNotesRejectNotes = editTxtAdditionalChargesAndNotesRejectNotes;
    this.edittxtAddTankHeightFeet = edittxtAddTankHeightFeet;
    this.edittxtAddTankHeightInch = edittxtAddTankHeightInch;
    this.edittxtAddTankTankCapacity = edittxtAddTankTankCapacity;
    this.edittxtAddTankTankNumber = edittxtAddTankTankNumber;
    this.etCf = etCf;
    this.layoutPickUpDetails = layoutPickUpDetails;
    this.linearLayoutAdditionalChargesAndNotesRejectReason = linearLayoutAdditionalChargesAndNotesRejectReason;
    this.spinnerAddTankHeightQuaterInch = spinnerAddTankHeightQuaterInch;
    this.textViewAddTankBpi = textViewAddTankBpi;
    this.textViewAddTankTitle = textViewAddTankTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; with a null parent the inflater builds
   * no layout params for the root, so its XML layout_ attributes are dropped.
   */
  @NonNull
  public static TankadddialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TankadddialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because inflate would otherwise
    // return parent instead of the layout root that bind needs; addView below does the attaching.
    View root = inflater.inflate(R.layout.tankadddialog, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TankadddialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID and is reported below.
    int id;
    // Only the first missing view is reported: if just spinner_addTank_heightQuaterInch is absent,
    // seven lookups pass, id takes the spinner's ID and the remaining two lookups never run.
    missingId: {
      // findViewById also searches the root's descendants at any depth, so these views need not be
      // direct children of the root.
      EditTextAdvanced editTxtAdditionalChargesAndNotesRejectNotes = rootView.findViewById(R.id.editTxt_additionalChargesAndNotes_rejectNotes);
      if (editTxtAdditionalChargesAndNotesRejectNotes == null) {
        id = R.id.editTxt_additionalChargesAndNotes_rejectNotes;
        break missingId;
      }

      EditTextAdvanced edittxtAddTankHeightFeet = rootView.findViewById(R.id.edittxt_addTank_heightFeet);
      if (edittxtAddTankHeightFeet == null) {
        id = R.id.edittxt_addTank_heightFeet;
        break missingId;
      }

      EditTextAdvanced edittxtAddTankHeightInch = rootView.findViewById(R.id.edittxt_addTank_heightInch);
      if (edittxtAddTankHeightInch == null) {
        id = R.id.edittxt_addTank_heightInch;
        break missingId;
      }

      EditTextAdvanced edittxtAddTankTankCapacity = rootView.findViewById(R.id.edittxt_addTank_tankCapacity);
      if (edittxtAddTankTankCapacity == null) {
        id = R.id.edittxt_addTank_tankCapacity;
        break missingId;
      }

      EditTextAdvanced edittxtAddTankTankNumber = rootView.findViewById(R.id.edittxt_addTank_tankNumber);
      if (edittxtAddTankTankNumber == null) {
        id = R.id.edittxt_addTank_tankNumber;
        break missingId;
      }

      EditTextAdvanced etCf = rootView.findViewById(R.id.et_cf);
      if (etCf == null) {
        id = R.id.et_cf;
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout; by this point six
      // lookups have already passed.
      LinearLayout layoutPickUpDetails = (LinearLayout) rootView;

      LinearLayout linearLayoutAdditionalChargesAndNotesRejectReason = rootView.findViewById(R.id.linearLayout_additionalChargesAndNotes_rejectReason);
      if (linearLayoutAdditionalChargesAndNotesRejectReason == null) {
        id = R.id.linearLayout_additionalChargesAndNotes_rejectReason;
        break missingId;
      }

      SpinnerAdvanced spinnerAddTankHeightQuaterInch = rootView.findViewById(R.id.spinner_addTank_heightQuaterInch);
      if (spinnerAddTankHeightQuaterInch == null) {
        id = R.id.spinner_addTank_heightQuaterInch;
        break missingId;
      }

      TextViewAdvanced textViewAddTankBpi = rootView.findViewById(R.id.textView_addTank_bpi);
      if (textViewAddTankBpi == null) {
        id = R.id.textView_addTank_bpi;
        break missingId;
      }

      TextView textViewAddTankTitle = rootView.findViewById(R.id.textView_addTank_Title);
      if (textViewAddTankTitle == null) {
        id = R.id.textView_addTank_Title;
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and layoutPickUpDetails refer
      // to the same view.
      return new TankadddialogBinding((LinearLayout) rootView,
          editTxtAdditionalChargesAndNotesRejectNotes, edittxtAddTankHeightFeet,
          edittxtAddTankHeightInch, edittxtAddTankTankCapacity, edittxtAddTankTankNumber, etCf,
          layoutPickUpDetails, linearLayoutAdditionalChargesAndNotesRejectReason,
          spinnerAddTankHeightQuaterInch, textViewAddTankBpi, textViewAddTankTitle);
    }
    // Turns the int ID into its full resource name for the message, such as
    // "com.quadaza.welltrax:id/et_cf".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
