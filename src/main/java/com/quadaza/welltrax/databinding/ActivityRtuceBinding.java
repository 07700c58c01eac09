/*
 * Binds the views of the activity_rtuce layout to typed fields so callers can use them without
 * doing their own lookups. A caller gets an instance from inflate, which builds the view tree from
 * the layout and hands its root to bind, or calls bind directly with a root it already has. bind
 * looks up all forty views below the root by id and passes them, with the root, to the private
 * constructor, so every instance holds non-null references. If any id is absent, bind throws
 * instead of returning. getRoot hands back the root RelativeLayout, which is the view the caller
 * places on screen.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

/**
 * Implements ViewBinding but narrows the getRoot return type to RelativeLayout, so callers get the
 * concrete root type without casting.
 */
public final class ActivityRtuceBinding implements ViewBinding {
  /**
   * Kept private and typed as RelativeLayout, and bind casts the view it is given to that type; a
   * root of any other class fails with a ClassCastException once the lookups are done.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRtuCancel;

  @NonNull
  public final Button btnRtuNew;

  @NonNull
  public final Button btnRtuPictureVideo;

  @NonNull
  public final Button btnRtuSignPrintSubmit;

  @NonNull
  public final CheckBox checkRequired;

  @NonNull
  public final EditTextAdvanced editDriverNotes;

  @NonNull
  public final EditTextAdvanced editNote;

  @NonNull
  public final EditTextAdvanced editReviewedBy;

  @NonNull
  public final EditTextAdvanced editReviewedByNotes;

  @NonNull
  public final EditTextAdvanced editRtuNumber;

  @NonNull
  public final EditTextAdvanced editStatus;

  @NonNull
  public final EditTextAdvanced editSubmissionDate;

  @NonNull
  public final EditTextAdvanced etRtuDateTime;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageCalendar;

  @NonNull
  public final LinearLayout lButtons;

  @NonNull
  public final ConstraintLayout lContraint;

  @NonNull
  public final LinearLayout lDataLeft;

  @NonNull
  public final LinearLayout lDataRight;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView rtuDateTime;

  @NonNull
  public final TextView rtuTitle;

  /**
   * Declared as an EditTextAdvanced, not a SpinnerAdvanced like the sp fields next to it, so code
   * using it must treat it as a text field.
   */
  @NonNull
  public final EditTextAdvanced spDriverName;

  @NonNull
  public final SpinnerAdvanced spRtuFormType;

  @NonNull
  public final SpinnerAdvanced spRtuTicketType;

  @NonNull
  public final SpinnerAdvanced spSupervisor;

  @NonNull
  public final SpinnerAdvanced spTerminal;

  @NonNull
  public final Space spacerToRemove;

  @NonNull
  public final TextView tDriverName;

  @NonNull
  public final TextView textDiverNotes;

  @NonNull
  public final TextView textNotes;

  @NonNull
  public final TextView textReviewedBy;

  @NonNull
  public final TextView textReviwedByNotes;

  @NonNull
  public final TextView textRtuFormType;

  @NonNull
  public final TextView textRtuNumber;

  @NonNull
  public final TextView textRtuTiketType;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textSubmissionDate;

  @NonNull
  public final TextView textSupervisorName;

  @NonNull
  public final TextView textTerminal;

  /**
   * Private, so bind is the only way to create an instance; the constructor stores the references
   * unchecked and relies on bind having already rejected any null.
   */
  private ActivityRtuceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRtuCancel,
      @NonNull Button btnRtuNew, @NonNull Button btnRtuPictureVideo,
      @NonNull Button btnRtuSignPrintSubmit, @NonNull CheckBox checkRequired,
      @NonNull EditTextAdvanced editDriverNotes, @NonNull EditTextAdvanced editNote,
      @NonNull EditTextAdvanced editReviewedBy, @NonNull EditTextAdvanced editReviewedByNotes,
      @NonNull EditTextAdvanced editRtuNumber, @NonNull EditTextAdvanced editStatus,
      @NonNull EditTextAdvanced editSubmissionDate, @NonNull EditTextAdvanced etRtuDateTime,
      @NonNull ImageView imageBack, @NonNull ImageView imageCalendar,
      @NonNull LinearLayout lButtons, @NonNull ConstraintLayout lContraint,
      @NonNull LinearLayout lDataLeft, @NonNull LinearLayout lDataRight,
      @NonNull LinearLayout linearLayout3, @NonNull TextView rtuDateTime,
      @NonNull TextView rtuTitle, @NonNull EditTextAdvanced spDriverName,
      @NonNull SpinnerAdvanced spRtuFormType, @NonNull SpinnerAdvanced spRtuTicketType,
      @NonNull SpinnerAdvanced spSupervisor, @NonNull SpinnerAdvanced spTerminal,
      @NonNull Space spacerToRemove, @NonNull TextView tDriverName,
      @NonNull TextView textDiverNotes, @NonNull TextView textNotes,
      @NonNull TextView textReviewedBy, @NonNull TextView textReviwedByNotes,
      @NonNull TextView textRtuFormType, @NonNull TextView textRtuNumber,
      @NonNull TextView textRtuTiketType, @NonNull TextView textStatus,
      @NonNull TextView textSubmissionDate, @NonNull TextView textSupervisorName,
      @NonNull TextView textTerminal) {
    this.rootView = rootView;
    this.btnRtuCancel = btnRtuCancel;
    this.btnRtuNew = btnRtuNew;
    this.btnRtuPictureVideo = btnRtuPictureVideo;
    this.btnRtuSignPrintSubmit = btnRtuSignPrintSubmit;
    this.checkRequired = checkRequired;
    this.editDriverNotes = editDriverNotes;
    this.editNote = editNote;
    this.editReviewedBy = editReviewedBy;
    this.editReviewedByNotes = editReviewedByNotes;
    this.editRtuNumber = editRtuNumber;
    this.editStatus = editStatus;
    this.editSubmissionDate = editSubmissionDate;
    this.etRtuDateTime = etRtuDateTime;
    this.imageBack = imageBack;
    this.imageCalendar = imageCalendar;
    this.lButtons = lButtons;
    this.lContraint = lContraint;
    this.lDataLeft = lDataLeft;
    this.lDataRight = lDataRight;
    this.linearLayout3 = linearLayout3;
    this.rtuDateTime = rtuDateTime;
    this.rtuTitle = rtuTitle;
    this.spDriverName = spDriverName;
    this.spRtuFormType = spRtuFormType;
    this.spRtuTicketType = spRtuTicketType;
    this.spSupervisor = spSupervisor;
    this.spTerminal = spTerminal;
    this.spacerToRemove = spacerToRemove;
    this.tDriverName = tDriverName;
    this.textDiverNotes = textDiverNotes;
    this.textNotes = textNotes;
    this.textReviewedBy = textReviewedBy;
    this.textReviwedByNotes = textReviwedByNotes;
    this.textRtuFormType = textRtuFormType;
    this.textRtuNumber = textRtuNumber;
    this.textRtuTiketType = textRtuTiketType;
    this.textStatus = textStatus;
    this.textSubmissionDate = textSubmissionDate;
    this.textSupervisorName = textSupervisorName;
    this.textTerminal = textTerminal;
  }

  /**
   * Returns the same view that was passed to bind, the top of the inflated tree, which is the view
   * to hand to setContentView or add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout attributes are not resolved against any
   * container; use the three-argument form when a parent is available.
   */
  @NonNull
  public static ActivityRtuceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRtuceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies layout parameters; when attaching is
    // wanted, the explicit addView below does it.
    View root = inflater.inflate(R.layout.activity_rtuce, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so the lookups search only the new subtree,
    // and getRoot returns that root in either case.
    return bind(root);
  }

  @NonNull
  public static ActivityRtuceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before calling findViewById, so when a lookup returns null and breaks out,
    // id still names that view. The checks run in field order, so if both btn_rtu_new and
    // textTerminal are absent, the error names btn_rtu_new, the second check, and the later views
    // are never searched.
    missingId: {
      id = R.id.btn_rtu_cancel;
      // findViewById searches rootView and its descendants; if a view with this id exists but has
      // another class, the cast throws ClassCastException instead of taking the missing-id path.
      Button btnRtuCancel = (Button) rootView.findViewById(id);
      if (btnRtuCancel == null) {
        break missingId;
      }

      id = R.id.btn_rtu_new;
      Button btnRtuNew = (Button) rootView.findViewById(id);
      if (btnRtuNew == null) {
        break missingId;
      }

      id = R.id.btn_rtu_picture_video;
      Button btnRtuPictureVideo = (Button) rootView.findViewById(id);
      if (btnRtuPictureVideo == null) {
        break missingId;
      }

      id = R.id.btn_rtu_sign_print_submit;
      Button btnRtuSignPrintSubmit = (Button) rootView.findViewById(id);
      if (btnRtuSignPrintSubmit == null) {
        break missingId;
      }

      id = R.id.checkRequired;
      CheckBox checkRequired = (CheckBox) rootView.findViewById(id);
      if (checkRequired == null) {
        break missingId;
      }

      id = R.id.editDriverNotes;
      EditTextAdvanced editDriverNotes = (EditTextAdvanced) rootView.findViewById(id);
      if (editDriverNotes == null) {
        break missingId;
      }

      id = R.id.editNote;
      EditTextAdvanced editNote = (EditTextAdvanced) rootView.findViewById(id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.editReviewedBy;
      EditTextAdvanced editReviewedBy = (EditTextAdvanced) rootView.findViewById(id);
      if (editReviewedBy == null) {
        break missingId;
      }

      id = R.id.editReviewedByNotes;
      EditTextAdvanced editReviewedByNotes = (EditTextAdvanced) rootView.findViewById(id);
      if (editReviewedByNotes == null) {
        break missingId;
      }

      id = R.id.editRtuNumber;
      EditTextAdvanced editRtuNumber = (EditTextAdvanced) rootView.findViewById(id);
      if (editRtuNumber == null) {
        break missingId;
      }

      id = R.id.editStatus;
      EditTextAdvanced editStatus = (EditTextAdvanced) rootView.findViewById(id);
      if (editStatus == null) {
        break missingId;
      }

      id = R.id.editSubmissionDate;
      EditTextAdvanced editSubmissionDate = (EditTextAdvanced) rootView.findViewById(id);
      if (editSubmissionDate == null) {
        break missingId;
      }

      id = R.id.etRtuDateTime;
      EditTextAdvanced etRtuDateTime = (EditTextAdvanced) rootView.findViewById(id);
      if (etRtuDateTime == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = (ImageView) rootView.findViewById(id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.imageCalendar;
      ImageView imageCalendar = (ImageView) rootView.findViewById(id);
      if (imageCalendar == null) {
        break missingId;
      }

      id = R.id.lButtons;
      LinearLayout lButtons = (LinearLayout) rootView.findViewById(id);
      if (lButtons == null) {
        break missingId;
      }

      id = R.id.lContraint;
      ConstraintLayout lContraint = (ConstraintLayout) rootView.findViewById(id);
      if (lContraint == null) {
        break missingId;
      }

      id = R.id.lDataLeft;
      LinearLayout lDataLeft = (LinearLayout) rootView.findViewById(id);
      if (lDataLeft == null) {
        break missingId;
      }

      id = R.id.lDataRight;
      LinearLayout lDataRight = (LinearLayout) rootView.findViewById(id);
      if (lDataRight == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.rtuDateTime;
      TextView rtuDateTime = (TextView) rootView.findViewById(id);
      if (rtuDateTime == null) {
        break missingId;
      }

      id = R.id.rtuTitle;
      TextView rtuTitle = (TextView) rootView.findViewById(id);
      if (rtuTitle == null) {
        break missingId;
      }

      id = R.id.spDriverName;
      // The view with this id in the layout must be an EditTextAdvanced or a subclass, even though
      // the neighbouring sp lookups cast to SpinnerAdvanced.
      EditTextAdvanced spDriverName = (EditTextAdvanced) rootView.findViewById(id);
      if (spDriverName == null) {
        break missingId;
      }

      id = R.id.spRtuFormType;
      SpinnerAdvanced spRtuFormType = (SpinnerAdvanced) rootView.findViewById(id);
      if (spRtuFormType == null) {
        break missingId;
      }

      id = R.id.spRtuTicketType;
      SpinnerAdvanced spRtuTicketType = (SpinnerAdvanced) rootView.findViewById(id);
      if (spRtuTicketType == null) {
        break missingId;
      }

      id = R.id.spSupervisor;
      SpinnerAdvanced spSupervisor = (SpinnerAdvanced) rootView.findViewById(id);
      if (spSupervisor == null) {
        break missingId;
      }

      id = R.id.spTerminal;
      SpinnerAdvanced spTerminal = (SpinnerAdvanced) rootView.findViewById(id);
      if (spTerminal == null) {
        break missingId;
      }

      id = R.id.spacerToRemove;
      // A plain Space is still required: if the layout lacks it, bind fails the same way as for
      // any other missing view.
      Space spacerToRemove = (Space) rootView.findViewById(id);
      if (spacerToRemove == null) {
        break missingId;
      }

      id = R.id.tDriverName;
      TextView tDriverName = (TextView) rootView.findViewById(id);
      if (tDriverName == null) {
        break missingId;
      }

      id = R.id.textDiverNotes;
      TextView textDiverNotes = (TextView) rootView.findViewById(id);
      if (textDiverNotes == null) {
        break missingId;
      }

      id = R.id.textNotes;
      TextView textNotes = (TextView) rootView.findViewById(id);
      if (textNotes == null) {
        break missingId;
      }

      id = R.id.textReviewedBy;
      TextView textReviewedBy = (TextView) rootView.findViewById(id);
      if (textReviewedBy == null) {
        break missingId;
      }

      id = R.id.textReviwedByNotes;
      TextView textReviwedByNotes = (TextView) rootView.findViewById(id);
      if (textReviwedByNotes == null) {
        break missingId;
      }

      id = R.id.textRtuFormType;
      TextView textRtuFormType = (TextView) rootView.findViewById(id);
      if (textRtuFormType == null) {
        break missingId;
      }

      id = R.id.textRtuNumber;
      TextView textRtuNumber = (TextView) rootView.findViewById(id);
      if (textRtuNumber == null) {
        break missingId;
      }

      id = R.id.textRtuTiketType;
      TextView textRtuTiketType = (TextView) rootView.findViewById(id);
      if (textRtuTiketType == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = (TextView) rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textSubmissionDate;
      TextView textSubmissionDate = (TextView) rootView.findViewById(id);
      if (textSubmissionDate == null) {
        break missingId;
      }

      id = R.id.textSupervisorName;
      TextView textSupervisorName = (TextView) rootView.findViewById(id);
      if (textSupervisorName == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every one of the ids resolved.
      id = R.id.textTerminal;
      TextView textTerminal = (TextView) rootView.findViewById(id);
      if (textTerminal == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Many neighbours share a
      // type, such as the run of TextViews at the end, so swapping two of them still compiles but
      // wires each field to the other's view.
      return new ActivityRtuceBinding((RelativeLayout) rootView, btnRtuCancel, btnRtuNew,
          btnRtuPictureVideo, btnRtuSignPrintSubmit, checkRequired, editDriverNotes, editNote,
          editReviewedBy, editReviewedByNotes, editRtuNumber, editStatus, editSubmissionDate,
          etRtuDateTime, imageBack, imageCalendar, lButtons, lContraint, lDataLeft, lDataRight,
          linearLayout3, rtuDateTime, rtuTitle, spDriverName, spRtuFormType, spRtuTicketType,
          spSupervisor, spTerminal, spacerToRemove, tDriverName, textDiverNotes, textNotes,
          textReviewedBy, textReviwedByNotes, textRtuFormType, textRtuNumber, textRtuTiketType,
          textStatus, textSubmissionDate, textSupervisorName, textTerminal);
    }
    // Reached only through a break, with id holding the first missing view. getResourceName gives
    // the full package:type/entry name, which the message carries. A NullPointerException is
    // thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
