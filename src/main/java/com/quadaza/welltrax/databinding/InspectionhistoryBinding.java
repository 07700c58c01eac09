/*
 * Gives typed access to the views of the inspectionhistory layout so callers need no lookups of
 * their own. An instance comes from inflate, which builds R.layout.inspectionhistory and hands its
 * root to bind, or from calling bind directly on a tree that is already inflated. bind finds 35
 * child views by id in alphabetical order of field name, and the private constructor only stores
 * them, so every field of any instance holds a non-null view. A missing id ends binding with a
 * NullPointerException naming the first absent view. A root that is not a RelativeLayout passes
 * every lookup and then fails with ClassCastException.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

/**
 * Instances never change after creation: each field is final and is assigned once, in the private
 * constructor that only bind calls.
 */
public final class InspectionhistoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button doneButton;

  /**
   * Typed as FrameLayout, so the view bind finds under this id must be a FrameLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout doneButtonRow;

  @NonNull
  public final Button dvirAndSubmitShiftButton;

  @NonNull
  public final ListView inspectionDates;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView title;

  /**
   * Each trailer view from here through trailerRemarksLabel has a truck counterpart with the same
   * suffix further down. Most value fields are paired with a Label field.
   */
  @NonNull
  public final TextView trailerCondition;

  @NonNull
  public final TextView trailerConditionLabel;

  @NonNull
  public final TextView trailerDateTime;

  @NonNull
  public final TextView trailerDateTimeLabel;

  @NonNull
  public final TextView trailerDefectiveItems;

  @NonNull
  public final TextView trailerDefectiveItemsLabel;

  @NonNull
  public final TextView trailerDriverName;

  @NonNull
  public final TextView trailerDriverNameLabel;

  /**
   * Has no matching Label field, like truckNotAvailable.
   */
  @NonNull
  public final TextView trailerNotAvailable;

  @NonNull
  public final TextView trailerNumber;

  @NonNull
  public final TextView trailerNumberLabel;

  /**
   * The only ImageView in the trailer group. bind assigns it to an ImageView local rather than a
   * TextView.
   */
  @NonNull
  public final ImageView trailerPrint;

  @NonNull
  public final TextView trailerRemarks;

  @NonNull
  public final TextView trailerRemarksLabel;

  @NonNull
  public final TextView truckCondition;

  @NonNull
  public final TextView truckConditionLabel;

  @NonNull
  public final TextView truckDateTime;

  @NonNull
  public final TextView truckDateTimeLabel;

  @NonNull
  public final TextView truckDefectiveItems;

  @NonNull
  public final TextView truckDefectiveItemsLabel;

  @NonNull
  public final TextView truckDriverName;

  @NonNull
  public final TextView truckDriverNameLabel;

  @NonNull
  public final TextView truckNotAvailable;

  @NonNull
  public final TextView truckNumber;

  @NonNull
  public final TextView truckNumberLabel;

  @NonNull
  public final ImageView truckPrint;

  @NonNull
  public final TextView truckRemarks;

  @NonNull
  public final TextView truckRemarksLabel;

  /**
   * Does no checks of its own and relies on bind having rejected every null first. Many
   * neighbouring parameters share the TextView type, so the call in bind must keep this exact
   * order: a swap would still compile but would put the wrong view on a field.
   */
  private InspectionhistoryBinding(@NonNull RelativeLayout rootView, @NonNull Button doneButton,
      @NonNull FrameLayout doneButtonRow, @NonNull Button dvirAndSubmitShiftButton,
      @NonNull ListView inspectionDates, @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull TextView title, @NonNull TextView trailerCondition,
      @NonNull TextView trailerConditionLabel, @NonNull TextView trailerDateTime,
      @NonNull TextView trailerDateTimeLabel, @NonNull TextView trailerDefectiveItems,
      @NonNull TextView trailerDefectiveItemsLabel, @NonNull TextView trailerDriverName,
      @NonNull TextView trailerDriverNameLabel, @NonNull TextView trailerNotAvailable,
      @NonNull TextView trailerNumber, @NonNull TextView trailerNumberLabel,
      @NonNull ImageView trailerPrint, @NonNull TextView trailerRemarks,
      @NonNull TextView trailerRemarksLabel, @NonNull TextView truckCondition,
      @NonNull TextView truckConditionLabel, @NonNull TextView truckDateTime,
      @NonNull TextView truckDateTimeLabel, @NonNull TextView truckDefectiveItems,
      @NonNull TextView truckDefectiveItemsLabel, @NonNull TextView truckDriverName,
      @NonNull TextView truckDriverNameLabel, @NonNull TextView truckNotAvailable,
      @NonNull TextView truckNumber, @NonNull TextView truckNumberLabel,
      @NonNull ImageView truckPrint, @NonNull TextView truckRemarks,
      @NonNull TextView truckRemarksLabel) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doneButtonRow = doneButtonRow;
    this.dvirAndSubmitShiftButton = dvirAndSubmitShiftButton;
    this.inspectionDates = inspectionDates;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.title = title;
    this.trailerCondition = trailerCondition;
    this.trailerConditionLabel = trailerConditionLabel;
    this.trailerDateTime = trailerDateTime;
    this.trailerDateTimeLabel = trailerDateTimeLabel;
    this.trailerDefectiveItems = trailerDefectiveItems;
    this.trailerDefectiveItemsLabel = trailerDefectiveItemsLabel;
    this.trailerDriverName = trailerDriverName;
    this.trailerDriverNameLabel = trailerDriverNameLabel;
    this.trailerNotAvailable = trailerNotAvailable;
    this.trailerNumber = trailerNumber;
    this.trailerNumberLabel = trailerNumberLabel;
    this.trailerPrint = trailerPrint;
    this.trailerRemarks = trailerRemarks;
    this.trailerRemarksLabel = trailerRemarksLabel;
    this.truckCondition = truckCondition;
    this.truckConditionLabel = truckConditionLabel;
    this.truckDateTime = truckDateTime;
    this.truckDateTimeLabel = truckDateTimeLabel;
    this.truckDefectiveItems = truckDefectiveItems;
    this.truckDefectiveItemsLabel = truckDefectiveItemsLabel;
    this.truckDriverName = truckDriverName;
    this.truckDriverNameLabel = truckDriverNameLabel;
    this.truckNotAvailable = truckNotAvailable;
    this.truckNumber = truckNumber;
    this.truckNumberLabel = truckNumberLabel;
    this.truckPrint = truckPrint;
    this.truckRemarks = truckRemarks;
    this.truckRemarksLabel = truckRemarksLabel;
  }

  /**
   * Overrides the ViewBinding method with a RelativeLayout return type, so callers can use
   * layout-specific methods without a cast. It returns the stored reference, the same view that
   * was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the inflater has no parent from which to build layout params
   * for the root.
   */
  @NonNull
  public static InspectionhistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater but attaches nothing there, so layout params suited to parent
   * are built while this method keeps control of attachment.
   */
  @NonNull
  public static InspectionhistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inspectionhistory, parent, false);
    // Attaching here rather than through the inflater keeps root, not parent, as the view handed
    // to bind, since inflating with attachToRoot true returns the parent. parent must be non-null
    // whenever attachToParent is true, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout that contains every required id, whether it
   * came from inflate or elsewhere. findViewById searches the root and its descendants and returns
   * null when no view has the id. Its generic result is cast to the declared type of each local,
   * so a view of the wrong class throws ClassCastException at the assignment before reaching the
   * null check.
   */
  @NonNull
  public static InspectionhistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves this block, skips the return and falls through to the throw below. A normal
    // run returns inside the block. The views are checked in the order written, so only the first
    // absent one is reported: if both trailerPrint and truckPrint are missing, the message names
    // trailerPrint.
    missingId: {
      id = R.id.doneButton;
      Button doneButton = rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.doneButtonRow;
      FrameLayout doneButtonRow = rootView.findViewById(id);
      if (doneButtonRow == null) {
        break missingId;
      }

      id = R.id.dvirAndSubmitShiftButton;
      Button dvirAndSubmitShiftButton = rootView.findViewById(id);
      if (dvirAndSubmitShiftButton == null) {
        break missingId;
      }

      id = R.id.inspectionDates;
      ListView inspectionDates = rootView.findViewById(id);
      if (inspectionDates == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All trailer lookups run before any truck lookup. Within each group the suffixes are
      // checked alphabetically, and that order decides which id a failure reports.
      id = R.id.trailerCondition;
      TextView trailerCondition = rootView.findViewById(id);
      if (trailerCondition == null) {
        break missingId;
      }

      id = R.id.trailerConditionLabel;
      TextView trailerConditionLabel = rootView.findViewById(id);
      if (trailerConditionLabel == null) {
        break missingId;
      }

      id = R.id.trailerDateTime;
      TextView trailerDateTime = rootView.findViewById(id);
      if (trailerDateTime == null) {
        break missingId;
      }

      id = R.id.trailerDateTimeLabel;
      TextView trailerDateTimeLabel = rootView.findViewById(id);
      if (trailerDateTimeLabel == null) {
        break missingId;
      }

      id = R.id.trailerDefectiveItems;
      TextView trailerDefectiveItems = rootView.findViewById(id);
      if (trailerDefectiveItems == null) {
        break missingId;
      }

      id = R.id.trailerDefectiveItemsLabel;
      TextView trailerDefectiveItemsLabel = rootView.findViewById(id);
      if (trailerDefectiveItemsLabel == null) {
        break missingId;
      }

      id = R.id.trailerDriverName;
      TextView trailerDriverName = rootView.findViewById(id);
      if (trailerDriverName == null) {
        break missingId;
      }

      id = R.id.trailerDriverNameLabel;
      TextView trailerDriverNameLabel = rootView.findViewById(id);
      if (trailerDriverNameLabel == null) {
        break missingId;
      }

      id = R.id.trailerNotAvailable;
      TextView trailerNotAvailable = rootView.findViewById(id);
      if (trailerNotAvailable == null) {
        break missingId;
      }

      id = R.id.trailerNumber;
      TextView trailerNumber = rootView.findViewById(id);
      if (trailerNumber == null) {
        break missingId;
      }

      id = R.id.trailerNumberLabel;
      TextView trailerNumberLabel = rootView.findViewById(id);
      if (trailerNumberLabel == null) {
        break missingId;
      }

      id = R.id.trailerPrint;
      ImageView trailerPrint = rootView.findViewById(id);
      if (trailerPrint == null) {
        break missingId;
      }

      id = R.id.trailerRemarks;
      TextView trailerRemarks = rootView.findViewById(id);
      if (trailerRemarks == null) {
        break missingId;
      }

      id = R.id.trailerRemarksLabel;
      TextView trailerRemarksLabel = rootView.findViewById(id);
      if (trailerRemarksLabel == null) {
        break missingId;
      }

      id = R.id.truckCondition;
      TextView truckCondition = rootView.findViewById(id);
      if (truckCondition == null) {
        break missingId;
      }

      id = R.id.truckConditionLabel;
      TextView truckConditionLabel = rootView.findViewById(id);
      if (truckConditionLabel == null) {
        break missingId;
      }

      id = R.id.truckDateTime;
      TextView truckDateTime = rootView.findViewById(id);
      if (truckDateTime == null) {
        break missingId;
      }

      id = R.id.truckDateTimeLabel;
      TextView truckDateTimeLabel = rootView.findViewById(id);
      if (truckDateTimeLabel == null) {
        break missingId;
      }

      id = R.id.truckDefectiveItems;
      TextView truckDefectiveItems = rootView.findViewById(id);
      if (truckDefectiveItems == null) {
        break missingId;
      }

      id = R.id.truckDefectiveItemsLabel;
      TextView truckDefectiveItemsLabel = rootView.findViewById(id);
      if (truckDefectiveItemsLabel == null) {
        break missingId;
      }

      id = R.id.truckDriverName;
      TextView truckDriverName = rootView.findViewById(id);
      if (truckDriverName == null) {
        break missingId;
      }

      id = R.id.truckDriverNameLabel;
      TextView truckDriverNameLabel = rootView.findViewById(id);
      if (truckDriverNameLabel == null) {
        break missingId;
      }

      id = R.id.truckNotAvailable;
      TextView truckNotAvailable = rootView.findViewById(id);
      if (truckNotAvailable == null) {
        break missingId;
      }

      id = R.id.truckNumber;
      TextView truckNumber = rootView.findViewById(id);
      if (truckNumber == null) {
        break missingId;
      }

      id = R.id.truckNumberLabel;
      TextView truckNumberLabel = rootView.findViewById(id);
      if (truckNumberLabel == null) {
        break missingId;
      }

      id = R.id.truckPrint;
      ImageView truckPrint = rootView.findViewById(id);
      if (truckPrint == null) {
        break missingId;
      }

      id = R.id.truckRemarks;
      TextView truckRemarks = rootView.findViewById(id);
      if (truckRemarks == null) {
        break missingId;
      }

      id = R.id.truckRemarksLabel;
      TextView truckRemarksLabel = rootView.findViewById(id);
      if (truckRemarksLabel == null) {
        break missingId;
      }

      // Reached only after every lookup returned non-null. The root is cast only here, so a root
      // of another type fails with ClassCastException instead of the missing-view message.
      return new InspectionhistoryBinding((RelativeLayout) rootView, doneButton, doneButtonRow,
          dvirAndSubmitShiftButton, inspectionDates, textView1, textView2, title, trailerCondition,
          trailerConditionLabel, trailerDateTime, trailerDateTimeLabel, trailerDefectiveItems,
          trailerDefectiveItemsLabel, trailerDriverName, trailerDriverNameLabel,
          trailerNotAvailable, trailerNumber, trailerNumberLabel, trailerPrint, trailerRemarks,
          trailerRemarksLabel, truckCondition, truckConditionLabel, truckDateTime,
          truckDateTimeLabel, truckDefectiveItems, truckDefectiveItemsLabel, truckDriverName,
          truckDriverNameLabel, truckNotAvailable, truckNumber, truckNumberLabel, truckPrint,
          truckRemarks, truckRemarksLabel);
    }
    // id still holds the value assigned just before the failing check, so getResourceName gives
    // the full package:type/entry name of the first absent view. An id unknown to these resources
    // would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns null or a partly filled binding, which keeps every
    // NonNull field true for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
