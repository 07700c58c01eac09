/*
 * Holds typed references to the views of the notesandadditionalcharges layout so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an existing root to bind. Both paths end in bind, which looks up every
 * child by ID and stops at the first one it cannot find. Otherwise it passes all of them to the
 * private constructor. The object keeps no other state, and its fields refer to the views inside
 * that hierarchy themselves.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;

public final class NotesandadditionalchargesBinding implements ViewBinding {
  /**
   * Top of the hierarchy. bind casts the supplied view to LinearLayout, so a root of any other
   * type fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBoxAdditionalChargesAndNotesChainUp;

  /**
   * Declared as TextView, not CheckBox, so only TextView methods are available through it. If the
   * layout's view under this ID changes class, this type must change too, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView checkBoxAdditionalChargesAndNotesReroutedMiles;

  @NonNull
  public final TextView checkBoxAdditionalChargesAndNotesRoughRoads;

  @NonNull
  public final Button clearWaitTime;

  @NonNull
  public final EditTextAdvanced editTxtAdditionalChargesAndNotesOtherNotes;

  @NonNull
  public final EditTextAdvanced editTxtAdditionalChargesAndNotesReRoutedMileNotes;

  @NonNull
  public final EditTextAdvanced editTxtAdditionalChargesAndNotesRejectNotes;

  @NonNull
  public final EditTextAdvanced editTxtAdditionalChargesAndNotesWaitTimeNotes;

  @NonNull
  public final EditTextAdvanced edittxtAdditionalChargesAndNotesReroutedMiles;

  /**
   * Same object as rootView, because bind stores the root here instead of searching for a child.
   * Changes made through either field affect the one view.
   */
  @NonNull
  public final LinearLayout layoutPickUpDetails;

  @NonNull
  public final LinearLayout linearLayoutAdditionalChargesAndNotesChainUpRoughRoad;

  @NonNull
  public final LinearLayout linearLayoutAdditionalChargesAndNotesRejectReason;

  @NonNull
  public final TextViewAdvanced textViewAdditionalChargesAndNotesRejectReason;

  @NonNull
  public final TextViewAdvanced textViewAdditionalChargesAndNotesWaitTimeMinutes;

  @NonNull
  public final TextViewAdvanced txtAdditionalChargesAndNotesRoughMiles;

  @NonNull
  public final TextView txtAdditionalChargesAndNotesTitleHeaderText;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null. Several
   * parameters share a type, so the argument list in bind must follow this order exactly; a swap
   * would still compile.
   */
  private NotesandadditionalchargesBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxAdditionalChargesAndNotesChainUp,
      @NonNull TextView checkBoxAdditionalChargesAndNotesReroutedMiles,
      @NonNull TextView checkBoxAdditionalChargesAndNotesRoughRoads,
      @NonNull Button clearWaitTime,
      @NonNull EditTextAdvanced editTxtAdditionalChargesAndNotesOtherNotes,
      @NonNull EditTextAdvanced editTxtAdditionalChargesAndNotesReRoutedMileNotes,
      @NonNull EditTextAdvanced editTxtAdditionalChargesAndNotesRejectNotes,
      @NonNull EditTextAdvanced editTxtAdditionalChargesAndNotesWaitTimeNotes,
      @NonNull EditTextAdvanced edittxtAdditionalChargesAndNotesReroutedMiles,
      @NonNull LinearLayout layoutPickUpDetails,
      @NonNull LinearLayout linearLayoutAdditionalChargesAndNotesChainUpRoughRoad,
      @NonNull LinearLayout linearLayoutAdditionalChargesAndNotesRejectReason,
      @NonNull TextViewAdvanced textViewAdditionalChargesAndNotesRejectReason,
      @NonNull TextViewAdvanced textViewAdditionalChargesAndNotesWaitTimeMinutes,
      @NonNull TextViewAdvanced txtAdditionalChargesAndNotesRoughMiles,
      @NonNull TextView txtAdditionalChargesAndNotesTitleHeaderText) {
    this.rootView = rootView;
    this.checkBoxAdditionalChargesAndNotesChainUp = checkBoxAdditionalChargesAndNotesChainUp;
    this.checkBoxAdditionalChargesAndNotesReroutedMiles = checkBoxAdditionalChargesAndNotesReroutedMiles;
    this.checkBoxAdditionalChargesAndNotesRoughRoads = checkBoxAdditionalChargesAndNotesRoughRoads;
    this.clearWaitTime = clearWaitTime;
    this.editTxtAdditionalChargesAndNotesOtherNotes = editTxtAdditionalChargesAndNotesOtherNotes;
    this.editTxtAdditionalChargesAndNotesReRoutedMileNotes = editTxtAdditionalChargesAndNotesReRoutedMileNotes;
    this.editTxtAdditionalChargesAndNotesRejectNotes = editTxtAdditionalChargesAndNotesRejectNotes;
    this.editTxtAdditionalChargesAndNotesWaitTimeNotes = editTxtAdditionalChargesAndNotesWaitTimeNotes;
    this.edittxtAdditionalChargesAndNotesReroutedMiles = edittxtAdditionalChargesAndNotesReroutedMiles;
    this.layoutPickUpDetails = layoutPickUpDetails;
    this.linearLayoutAdditionalChargesAndNotesChainUpRoughRoad = linearLayoutAdditionalChargesAndNotesChainUpRoughRoad;
    this.linearLayoutAdditionalChargesAndNotesRejectReason = linearLayoutAdditionalChargesAndNotesRejectReason;
    this.textViewAdditionalChargesAndNotesRejectReason = textViewAdditionalChargesAndNotesRejectReason;
    this.textViewAdditionalChargesAndNotesWaitTimeMinutes = textViewAdditionalChargesAndNotesWaitTimeMinutes;
    this.txtAdditionalChargesAndNotesRoughMiles = txtAdditionalChargesAndNotesRoughMiles;
    this.txtAdditionalChargesAndNotesTitleHeaderText = txtAdditionalChargesAndNotesTitleHeaderText;
  }

  /**
   * Returns the root LinearLayout, the view to give to setContentView, a dialog or a container.
   * The narrower return type overrides ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and is
   * attached nowhere. The caller must add getRoot() to a hierarchy.
   */
  @NonNull
  public static NotesandadditionalchargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout parameters of the parent's
   * type; attachment is always off there. addView then attaches it by hand when attachToParent is
   * true, which requires a non-null parent.
   */
  @NonNull
  public static NotesandadditionalchargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notesandadditionalcharges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child by ID in a fixed order and returns a binding whose fields are all
   * non-null. For example, a root without checkBox_additionalChargesAndNotes_chainUp stops at the
   * first check and throws with that resource name.
   */
  @NonNull
  public static NotesandadditionalchargesBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the ID that was not found.
    int id;
    // Labeled block: any break skips the return and jumps to the error path. Only falling through
    // every check reaches the constructor.
    missingId: {
      id = R.id.checkBox_additionalChargesAndNotes_chainUp;
      // findViewById searches the root and its descendants and returns null when nothing matches.
      // Assigning the result to a typed local casts it, so a view of another class under this ID
      // throws ClassCastException instead.
      CheckBox checkBoxAdditionalChargesAndNotesChainUp = rootView.findViewById(id);
      if (checkBoxAdditionalChargesAndNotesChainUp == null) {
        break missingId;
      }

      id = R.id.checkBox_additionalChargesAndNotes_reroutedMiles;
      TextView checkBoxAdditionalChargesAndNotesReroutedMiles = rootView.findViewById(id);
      if (checkBoxAdditionalChargesAndNotesReroutedMiles == null) {
        break missingId;
      }

      id = R.id.checkBox_additionalChargesAndNotes_roughRoads;
      TextView checkBoxAdditionalChargesAndNotesRoughRoads = rootView.findViewById(id);
      if (checkBoxAdditionalChargesAndNotesRoughRoads == null) {
        break missingId;
      }

      id = R.id.clearWaitTime;
      Button clearWaitTime = rootView.findViewById(id);
      if (clearWaitTime == null) {
        break missingId;
      }

      id = R.id.editTxt_additionalChargesAndNotes_otherNotes;
      EditTextAdvanced editTxtAdditionalChargesAndNotesOtherNotes = rootView.findViewById(id);
      if (editTxtAdditionalChargesAndNotesOtherNotes == null) {
        break missingId;
      }

      id = R.id.editTxt_additionalChargesAndNotes_reRoutedMileNotes;
      EditTextAdvanced editTxtAdditionalChargesAndNotesReRoutedMileNotes = rootView.findViewById(id);
      if (editTxtAdditionalChargesAndNotesReRoutedMileNotes == null) {
        break missingId;
      }

      id = R.id.editTxt_additionalChargesAndNotes_rejectNotes;
      EditTextAdvanced editTxtAdditionalChargesAndNotesRejectNotes = rootView.findViewById(id);
      if (editTxtAdditionalChargesAndNotesRejectNotes == null) {
        break missingId;
      }

      id = R.id.editTxt_additionalChargesAndNotes_waitTimeNotes;
      EditTextAdvanced editTxtAdditionalChargesAndNotesWaitTimeNotes = rootView.findViewById(id);
      if (editTxtAdditionalChargesAndNotesWaitTimeNotes == null) {
        break missingId;
      }

      id = R.id.edittxt_additionalChargesAndNotes_reroutedMiles;
      EditTextAdvanced edittxtAdditionalChargesAndNotesReroutedMiles = rootView.findViewById(id);
      if (edittxtAdditionalChargesAndNotesReroutedMiles == null) {
        break missingId;
      }

      // No lookup here: this is the root itself, cast to LinearLayout, so it cannot be missing and
      // needs no ID.
      LinearLayout layoutPickUpDetails = (LinearLayout) rootView;

      id = R.id.linearLayout_additionalChargesAndNotes_chainUpRoughRoad;
      LinearLayout linearLayoutAdditionalChargesAndNotesChainUpRoughRoad = rootView.findViewById(id);
      if (linearLayoutAdditionalChargesAndNotesChainUpRoughRoad == null) {
        break missingId;
      }

      id = R.id.linearLayout_additionalChargesAndNotes_rejectReason;
      LinearLayout linearLayoutAdditionalChargesAndNotesRejectReason = rootView.findViewById(id);
      if (linearLayoutAdditionalChargesAndNotesRejectReason == null) {
        break missingId;
      }

      id = R.id.textView_additionalChargesAndNotes_rejectReason;
      TextViewAdvanced textViewAdditionalChargesAndNotesRejectReason = rootView.findViewById(id);
      if (textViewAdditionalChargesAndNotesRejectReason == null) {
        break missingId;
      }

      id = R.id.textView_additionalChargesAndNotes_waitTimeMinutes;
      TextViewAdvanced textViewAdditionalChargesAndNotesWaitTimeMinutes = rootView.findViewById(id);
      if (textViewAdditionalChargesAndNotesWaitTimeMinutes == null) {
        break missingId;
      }

      id = R.id.txt_additionalChargesAndNotes_roughMiles;
      TextViewAdvanced txtAdditionalChargesAndNotesRoughMiles = rootView.findViewById(id);
      if (txtAdditionalChargesAndNotesRoughMiles == null) {
        break missingId;
      }

      id = R.id.txt_additionalChargesAndNotes_titleHeaderText;
      TextView txtAdditionalChargesAndNotesTitleHeaderText = rootView.findViewById(id);
      if (txtAdditionalChargesAndNotesTitleHeaderText == null) {
        break missingId;
      }

      return new NotesandadditionalchargesBinding((LinearLayout) rootView,
          checkBoxAdditionalChargesAndNotesChainUp, checkBoxAdditionalChargesAndNotesReroutedMiles,
          checkBoxAdditionalChargesAndNotesRoughRoads, clearWaitTime,
          editTxtAdditionalChargesAndNotesOtherNotes, editTxtAdditionalChargesAndNotesReRoutedMileNotes,
          editTxtAdditionalChargesAndNotesRejectNotes, editTxtAdditionalChargesAndNotesWaitTimeNotes,
          edittxtAdditionalChargesAndNotesReroutedMiles, layoutPickUpDetails,
          linearLayoutAdditionalChargesAndNotesChainUpRoughRoad,
          linearLayoutAdditionalChargesAndNotesRejectReason,
          textViewAdditionalChargesAndNotesRejectReason,
          textViewAdditionalChargesAndNotesWaitTimeMinutes, txtAdditionalChargesAndNotesRoughMiles,
          txtAdditionalChargesAndNotesTitleHeaderText);
    }
    // getResourceName turns the saved integer into its full package:type/entry name for the
    // message. If the ID is unknown to these resources, it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
