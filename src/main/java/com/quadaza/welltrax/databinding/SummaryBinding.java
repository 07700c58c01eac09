/*
 * Gives typed access to the summary layout, whose root is a RelativeLayout. inflate builds the
 * tree and passes its root to bind. bind looks up twelve children by id: three buttons, a
 * FrameLayout, two LinearLayouts, a ListView, a ScrollView, a nested RelativeLayout and three
 * TextViews. The private constructor stores them in final fields. A binding is created only when
 * every lookup succeeds; otherwise bind throws and names the first id not found.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class SummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds a RelativeLayout because bind casts the passed view to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSummaryAckNoteTimes;

  @NonNull
  public final Button btnSummaryDone;

  @NonNull
  public final Button btnSummaryProceedToDirection;

  @NonNull
  public final FrameLayout doneButtonRow;

  @NonNull
  public final LinearLayout layoutSummaryLocationList;

  @NonNull
  public final ListView listViewLoadDocuments;

  @NonNull
  public final ScrollView loadInstructionScrollView;

  /**
   * Despite its name, this field is a LinearLayout, and bind assigns the view with this id to that
   * type. Changing the view's class in the layout means changing this field, or the assignment
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout proceedButton;

  /**
   * A RelativeLayout found by id among the root's views, kept separately from rootView.
   */
  @NonNull
  public final RelativeLayout summaryInfo;

  @NonNull
  public final TextView textViewLoadPickUpInstructions;

  @NonNull
  public final TextView txtSummaryAcctNum;

  @NonNull
  public final TextView txtSummaryStatus;

  /**
   * Called only by bind, once all twelve lookups have returned views, so no field of a built
   * binding is null.
   */
  private SummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSummaryAckNoteTimes, @NonNull Button btnSummaryDone,
      @NonNull Button btnSummaryProceedToDirection, @NonNull FrameLayout doneButtonRow,
      @NonNull LinearLayout layoutSummaryLocationList, @NonNull ListView listViewLoadDocuments,
      @NonNull ScrollView loadInstructionScrollView, @NonNull LinearLayout proceedButton,
      @NonNull RelativeLayout summaryInfo, @NonNull TextView textViewLoadPickUpInstructions,
      @NonNull TextView txtSummaryAcctNum, @NonNull TextView txtSummaryStatus) {
    this.rootView = rootView;
    this.btnSummaryAckNoteTimes = btnSummaryAckNoteTimes;
    this.btnSummaryDone = btnSummaryDone;
    this.btnSummaryProceedToDirection = btnSummaryProceedToDirection;
    this.doneButtonRow = doneButtonRow;
    this.layoutSummaryLocationList = layoutSummaryLocationList;
    this.listViewLoadDocuments = listViewLoadDocuments;
    this.loadInstructionScrollView = loadInstructionScrollView;
    this.proceedButton = proceedButton;
    this.summaryInfo = summaryInfo;
    this.textViewLoadPickUpInstructions = textViewLoadPickUpInstructions;
    this.txtSummaryAcctNum = txtSummaryAcctNum;
    this.txtSummaryStatus = txtSummaryStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached; the caller attaches getRoot() itself.
   */
  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view the layout root rather than the parent, and addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.summary, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each lookup breaks out on null and skips the return. For example, if listView_loadDocuments
    // is absent, the first five views are found, id holds R.id.listView_loadDocuments at the
    // break, and the last six lookups never run.
    missingId: {
      id = R.id.btn_summary_ackNoteTimes;
      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // of a different class throws ClassCastException rather than reaching the break.
      Button btnSummaryAckNoteTimes = rootView.findViewById(id);
      if (btnSummaryAckNoteTimes == null) {
        break missingId;
      }

      id = R.id.btn_summary_done;
      Button btnSummaryDone = rootView.findViewById(id);
      if (btnSummaryDone == null) {
        break missingId;
      }

      id = R.id.btn_summary_proceedToDirection;
      Button btnSummaryProceedToDirection = rootView.findViewById(id);
      if (btnSummaryProceedToDirection == null) {
        break missingId;
      }

      id = R.id.doneButtonRow;
      FrameLayout doneButtonRow = rootView.findViewById(id);
      if (doneButtonRow == null) {
        break missingId;
      }

      id = R.id.layout_summary_locationList;
      LinearLayout layoutSummaryLocationList = rootView.findViewById(id);
      if (layoutSummaryLocationList == null) {
        break missingId;
      }

      id = R.id.listView_loadDocuments;
      ListView listViewLoadDocuments = rootView.findViewById(id);
      if (listViewLoadDocuments == null) {
        break missingId;
      }

      id = R.id.loadInstruction_ScrollView;
      ScrollView loadInstructionScrollView = rootView.findViewById(id);
      if (loadInstructionScrollView == null) {
        break missingId;
      }

      id = R.id.proceedButton;
      LinearLayout proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.summaryInfo;
      RelativeLayout summaryInfo = rootView.findViewById(id);
      if (summaryInfo == null) {
        break missingId;
      }

      id = R.id.textView_LoadPickUpInstructions;
      TextView textViewLoadPickUpInstructions = rootView.findViewById(id);
      if (textViewLoadPickUpInstructions == null) {
        break missingId;
      }

      id = R.id.txt_summary_acctNum;
      TextView txtSummaryAcctNum = rootView.findViewById(id);
      if (txtSummaryAcctNum == null) {
        break missingId;
      }

      id = R.id.txt_summary_status;
      TextView txtSummaryStatus = rootView.findViewById(id);
      if (txtSummaryStatus == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups pass. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new SummaryBinding((RelativeLayout) rootView, btnSummaryAckNoteTimes,
          btnSummaryDone, btnSummaryProceedToDirection, doneButtonRow, layoutSummaryLocationList,
          listViewLoadDocuments, loadInstructionScrollView, proceedButton, summaryInfo,
          textViewLoadPickUpInstructions, txtSummaryAcctNum, txtSummaryStatus);
    }
    // Only the failure path resolves the id to its resource name. That call itself throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
