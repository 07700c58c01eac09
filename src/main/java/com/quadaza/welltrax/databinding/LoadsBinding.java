/*
 * Holds typed references to the views of the loads layout, whose root is a RelativeLayout holding
 * buttons, a list, labels and an EditTextAdvanced field. inflate builds the layout and hands its
 * root to bind; otherwise a caller passes an already inflated view to bind directly. bind looks up
 * each child by id in a fixed order and creates an instance through the private constructor only
 * if all of them are present. The first absent view stops binding with a NullPointerException that
 * names its resource.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

public final class LoadsBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns it typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDriverAddedLoad;

  @NonNull
  public final Button btnLoadMapOverview;

  @NonNull
  public final Button btnLoadRearrange;

  @NonNull
  public final Button btnLoadRefresh;

  @NonNull
  public final Button btnLoadStartShift;

  @NonNull
  public final Button btnShiftSubmit;

  @NonNull
  public final Button btnSubmitShiftOdometerReset;

  @NonNull
  public final LinearLayout columnLabels;

  @NonNull
  public final TextView editEndOdometerTxt;

  @NonNull
  public final EditTextAdvanced edittxtSubmitShiftOdometerEnd;

  @NonNull
  public final TextView endShiftText;

  @NonNull
  public final FrameLayout frameLayoutRearrangeButton;

  @NonNull
  public final ListView listLoadLoadList;

  @NonNull
  public final LinearLayout loadListLayout;

  @NonNull
  public final TextView loadTitle;

  @NonNull
  public final LinearLayout loadsLayout;

  @NonNull
  public final LinearLayout shiftSummaryLayout;

  /**
   * Only bind calls this constructor, once each lookup has returned non-null, so every field of an
   * instance is set.
   */
  private LoadsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomSection,
      @NonNull Button btnCancel, @NonNull Button btnDriverAddedLoad,
      @NonNull Button btnLoadMapOverview, @NonNull Button btnLoadRearrange,
      @NonNull Button btnLoadRefresh, @NonNull Button btnLoadStartShift,
      @NonNull Button btnShiftSubmit, @NonNull Button btnSubmitShiftOdometerReset,
      @NonNull LinearLayout columnLabels, @NonNull TextView editEndOdometerTxt,
      @NonNull EditTextAdvanced edittxtSubmitShiftOdometerEnd, @NonNull TextView endShiftText,
      @NonNull FrameLayout frameLayoutRearrangeButton, @NonNull ListView listLoadLoadList,
      @NonNull LinearLayout loadListLayout, @NonNull TextView loadTitle,
      @NonNull LinearLayout loadsLayout, @NonNull LinearLayout shiftSummaryLayout) {
    this.rootView = rootView;
    this.bottomSection = bottomSection;
    this.btnCancel = btnCancel;
    this.btnDriverAddedLoad = btnDriverAddedLoad;
    this.btnLoadMapOverview = btnLoadMapOverview;
    this.btnLoadRearrange = btnLoadRearrange;
    this.btnLoadRefresh = btnLoadRefresh;
    this.btnLoadStartShift = btnLoadStartShift;
    this.btnShiftSubmit = btnShiftSubmit;
    this.btnSubmitShiftOdometerReset = btnSubmitShiftOdometerReset;
    this.columnLabels = columnLabels;
    this.editEndOdometerTxt = editEndOdometerTxt;
    this.edittxtSubmitShiftOdometerEnd = edittxtSubmitShiftOdometerEnd;
    this.endShiftText = endShiftText;
    this.frameLayoutRearrangeButton = frameLayoutRearrangeButton;
    this.listLoadLoadList = listLoadLoadList;
    this.loadListLayout = loadListLayout;
    this.loadTitle = loadTitle;
    this.loadsLayout = loadsLayout;
    this.shiftSummaryLayout = shiftSummaryLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and does not attach the root, so the caller must place
   * getRoot() into the hierarchy.
   */
  @NonNull
  public static LoadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent; parent only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.loads, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This accepts a view inflated from the loads layout; unlike the child lookups, the
   * RelativeLayout cast of the root happens only after all of them, so a missing child is reported
   * before a wrong root type would be.
   */
  @NonNull
  public static LoadsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the absent view; for
      // example, if bottomSection is found but btn_cancel is not, id equals R.id.btn_cancel.
      id = R.id.bottomSection;
      LinearLayout bottomSection = rootView.findViewById(id);
      if (bottomSection == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_driver_added_load;
      Button btnDriverAddedLoad = rootView.findViewById(id);
      if (btnDriverAddedLoad == null) {
        break missingId;
      }

      id = R.id.btn_load_mapOverview;
      Button btnLoadMapOverview = rootView.findViewById(id);
      if (btnLoadMapOverview == null) {
        break missingId;
      }

      id = R.id.btn_load_rearrange;
      Button btnLoadRearrange = rootView.findViewById(id);
      if (btnLoadRearrange == null) {
        break missingId;
      }

      id = R.id.btn_load_refresh;
      Button btnLoadRefresh = rootView.findViewById(id);
      if (btnLoadRefresh == null) {
        break missingId;
      }

      id = R.id.btn_load_startShift;
      Button btnLoadStartShift = rootView.findViewById(id);
      if (btnLoadStartShift == null) {
        break missingId;
      }

      id = R.id.btn_shift_submit;
      Button btnShiftSubmit = rootView.findViewById(id);
      if (btnShiftSubmit == null) {
        break missingId;
      }

      id = R.id.btn_submitShift_odometerReset;
      Button btnSubmitShiftOdometerReset = rootView.findViewById(id);
      if (btnSubmitShiftOdometerReset == null) {
        break missingId;
      }

      id = R.id.columnLabels;
      LinearLayout columnLabels = rootView.findViewById(id);
      if (columnLabels == null) {
        break missingId;
      }

      id = R.id.editEndOdometerTxt;
      TextView editEndOdometerTxt = rootView.findViewById(id);
      if (editEndOdometerTxt == null) {
        break missingId;
      }

      // The assignment casts the found view to EditTextAdvanced, so a view of another class under
      // this id throws ClassCastException instead of the missing-view error.
      id = R.id.edittxt_submitShift_odometerEnd;
      EditTextAdvanced edittxtSubmitShiftOdometerEnd = rootView.findViewById(id);
      if (edittxtSubmitShiftOdometerEnd == null) {
        break missingId;
      }

      id = R.id.endShiftText;
      TextView endShiftText = rootView.findViewById(id);
      if (endShiftText == null) {
        break missingId;
      }

      id = R.id.frameLayout_Rearrange_Button;
      FrameLayout frameLayoutRearrangeButton = rootView.findViewById(id);
      if (frameLayoutRearrangeButton == null) {
        break missingId;
      }

      id = R.id.list_load_loadList;
      ListView listLoadLoadList = rootView.findViewById(id);
      if (listLoadLoadList == null) {
        break missingId;
      }

      id = R.id.loadListLayout;
      LinearLayout loadListLayout = rootView.findViewById(id);
      if (loadListLayout == null) {
        break missingId;
      }

      id = R.id.loadTitle;
      TextView loadTitle = rootView.findViewById(id);
      if (loadTitle == null) {
        break missingId;
      }

      id = R.id.loadsLayout;
      LinearLayout loadsLayout = rootView.findViewById(id);
      if (loadsLayout == null) {
        break missingId;
      }

      id = R.id.shiftSummaryLayout;
      LinearLayout shiftSummaryLayout = rootView.findViewById(id);
      if (shiftSummaryLayout == null) {
        break missingId;
      }

      // This is reached only when every lookup has succeeded; a root that is not a RelativeLayout
      // fails here with ClassCastException.
      return new LoadsBinding((RelativeLayout) rootView, bottomSection, btnCancel,
          btnDriverAddedLoad, btnLoadMapOverview, btnLoadRearrange, btnLoadRefresh,
          btnLoadStartShift, btnShiftSubmit, btnSubmitShiftOdometerReset, columnLabels,
          editEndOdometerTxt, edittxtSubmitShiftOdometerEnd, endShiftText,
          frameLayoutRearrangeButton, listLoadLoadList, loadListLayout, loadTitle, loadsLayout,
          shiftSummaryLayout);
    }
    // This is reached only through a break; getResourceName turns id into the package:type/entry
    // form for the message, for example <package>:id/btn_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers either get a complete binding or none at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
