/*
 * Builds a typed holder for the views of the loads_rearrange layout. Either inflate method creates
 * the view tree and passes its root to bind, which finds fourteen child views by id and only then
 * builds the holder. Callers may also call bind directly on a tree inflated elsewhere. A missing
 * view stops binding with a NullPointerException naming its resource, so a holder exists only when
 * every field is filled. The root must be a LinearLayout, which getRoot returns to the caller.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

/**
 * All fields are final, so an instance stays tied to the one view tree it was bound from; binding
 * another tree needs a new instance.
 */
public final class LoadsRearrangeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, kept private and reached only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLoadRearrangeCancel;

  @NonNull
  public final Button btnLoadRearrangeDone;

  @NonNull
  public final TextView coundDownTextView;

  @NonNull
  public final TextView dropOffAccountNameTextView;

  @NonNull
  public final LinearLayout dropOffRerouteNotesLinearLayout;

  /**
   * Typed as EditTextAdvanced; if the layout held another view class at this id, the assignment in
   * bind would throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final EditTextAdvanced editTxtDropOffChangeNotes;

  @NonNull
  public final EditTextAdvanced editTxtLoadChangeNotes;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final RecyclerView listLoadLoadList;

  @NonNull
  public final LinearLayout loadRearrangeNotesLinearLayout;

  @NonNull
  public final LinearLayout moveUpDownLinearLayout;

  /**
   * Typed as plain View, so whatever widget class sits at view2 binds without a cast.
   */
  @NonNull
  public final View view2;

  /**
   * Private, so instances come only from bind, after it has checked that every argument is
   * non-null.
   */
  private LoadsRearrangeBinding(@NonNull LinearLayout rootView, @NonNull Button btnLoadRearrangeCancel,
      @NonNull Button btnLoadRearrangeDone, @NonNull TextView coundDownTextView,
      @NonNull TextView dropOffAccountNameTextView,
      @NonNull LinearLayout dropOffRerouteNotesLinearLayout,
      @NonNull EditTextAdvanced editTxtDropOffChangeNotes,
      @NonNull EditTextAdvanced editTxtLoadChangeNotes, @NonNull Guideline guideline3,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull RecyclerView listLoadLoadList, @NonNull LinearLayout loadRearrangeNotesLinearLayout,
      @NonNull LinearLayout moveUpDownLinearLayout, @NonNull View view2) {
    this.rootView = rootView;
    this.btnLoadRearrangeCancel = btnLoadRearrangeCancel;
    this.btnLoadRearrangeDone = btnLoadRearrangeDone;
    this.coundDownTextView = coundDownTextView;
    this.dropOffAccountNameTextView = dropOffAccountNameTextView;
    this.dropOffRerouteNotesLinearLayout = dropOffRerouteNotesLinearLayout;
    this.editTxtDropOffChangeNotes = editTxtDropOffChangeNotes;
    this.editTxtLoadChangeNotes = editTxtLoadChangeNotes;
    this.guideline3 = guideline3;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.listLoadLoadList = listLoadLoadList;
    this.loadRearrangeNotesLinearLayout = loadRearrangeNotesLinearLayout;
    this.moveUpDownLinearLayout = moveUpDownLinearLayout;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root element's layout_ attributes are not turned into layout params and
   * the view is not attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LoadsRearrangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadsRearrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params, and inflate
    // returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.loads_rearrange, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so each view is found however deeply
   * it is nested.
   */
  @NonNull
  public static LoadsRearrangeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup either succeeds or breaks out of this block, and the only normal exit is the
    // return at its end, so code after the block runs only when id holds a missing view's id.
    missingId: {
      id = R.id.btn_load_rearrange_cancel;
      Button btnLoadRearrangeCancel = rootView.findViewById(id);
      if (btnLoadRearrangeCancel == null) {
        break missingId;
      }

      id = R.id.btn_load_rearrange_done;
      Button btnLoadRearrangeDone = rootView.findViewById(id);
      if (btnLoadRearrangeDone == null) {
        // Example: with the cancel button present and the done button absent, id was just set to
        // R.id.btn_load_rearrange_done, so the exception names that resource and the later lookups
        // never run.
        break missingId;
      }

      id = R.id.coundDown_TextView;
      TextView coundDownTextView = rootView.findViewById(id);
      if (coundDownTextView == null) {
        break missingId;
      }

      id = R.id.dropOffAccountName_TextView;
      TextView dropOffAccountNameTextView = rootView.findViewById(id);
      if (dropOffAccountNameTextView == null) {
        break missingId;
      }

      id = R.id.dropOffRerouteNotes_linearLayout;
      LinearLayout dropOffRerouteNotesLinearLayout = rootView.findViewById(id);
      if (dropOffRerouteNotesLinearLayout == null) {
        break missingId;
      }

      id = R.id.editTxt_dropOffChangeNotes;
      EditTextAdvanced editTxtDropOffChangeNotes = rootView.findViewById(id);
      if (editTxtDropOffChangeNotes == null) {
        break missingId;
      }

      id = R.id.editTxt_loadChangeNotes;
      EditTextAdvanced editTxtLoadChangeNotes = rootView.findViewById(id);
      if (editTxtLoadChangeNotes == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.linearLayout6;
      LinearLayout linearLayout6 = rootView.findViewById(id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = R.id.list_load_loadList;
      RecyclerView listLoadLoadList = rootView.findViewById(id);
      if (listLoadLoadList == null) {
        break missingId;
      }

      id = R.id.loadRearrangeNotes_linearLayout;
      LinearLayout loadRearrangeNotesLinearLayout = rootView.findViewById(id);
      if (loadRearrangeNotesLinearLayout == null) {
        break missingId;
      }

      id = R.id.moveUpDown_linearLayout;
      LinearLayout moveUpDownLinearLayout = rootView.findViewById(id);
      if (moveUpDownLinearLayout == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class throws
      // ClassCastException here, after every lookup has passed.
      return new LoadsRearrangeBinding((LinearLayout) rootView, btnLoadRearrangeCancel,
          btnLoadRearrangeDone, coundDownTextView, dropOffAccountNameTextView,
          dropOffRerouteNotesLinearLayout, editTxtDropOffChangeNotes, editTxtLoadChangeNotes,
          guideline3, linearLayout5, linearLayout6, listLoadLoadList, loadRearrangeNotesLinearLayout,
          moveUpDownLinearLayout, view2);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/btn_load_rearrange_done.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although nothing was dereferenced, so code that wants to
    // catch a failed bind must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
