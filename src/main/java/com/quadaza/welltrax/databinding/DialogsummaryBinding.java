/*
 * Gives typed access to the views of the dialogsummary layout, so callers do not have to look each
 * one up themselves. Both inflate overloads build the view tree from that layout and hand its root
 * to bind. bind looks up every required child by resource id. It throws at the first one it cannot
 * find, and otherwise passes them all to the private constructor. Each field is final and set
 * once, so a binding always refers to the tree it was bound to, and a new tree needs a new bind
 * call.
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

public final class DialogsummaryBinding implements ViewBinding {
  /**
   * Private, with getRoot as its only accessor; it holds the same view that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are in alphabetical order of name, and the constructor and bind use that same order. A
   * new view has to go in at the matching position in all three places.
   */
  @NonNull
  public final LinearLayout layoutAccountLeaseLocation1;

  @NonNull
  public final LinearLayout layoutSummaryEndLocation;

  @NonNull
  public final LinearLayout layoutSummaryLeaseLocation2;

  @NonNull
  public final LinearLayout layoutSummaryLeaseLocation3;

  @NonNull
  public final LinearLayout layoutSummaryLeaseLocation4;

  @NonNull
  public final LinearLayout layoutSummaryLeaseLocation5;

  @NonNull
  public final LinearLayout layoutSummaryLeaseLocation6;

  @NonNull
  public final LinearLayout layoutSummaryLocationList;

  @NonNull
  public final LinearLayout layoutSummaryOilLocation1;

  @NonNull
  public final LinearLayout layoutSummaryOilLocation2;

  @NonNull
  public final TextView txtAcctName;

  @NonNull
  public final TextView txtAcctStop;

  @NonNull
  public final TextView txtSummaryAcctNum;

  @NonNull
  public final TextView txtSummaryDropOff1;

  @NonNull
  public final TextView txtSummaryDropOff2;

  @NonNull
  public final TextView txtSummaryEndLocation;

  @NonNull
  public final TextView txtSummaryPickUp1;

  @NonNull
  public final TextView txtSummaryPickUp2;

  @NonNull
  public final TextView txtSummaryPickUp3;

  @NonNull
  public final TextView txtSummaryPickUp4;

  @NonNull
  public final TextView txtSummaryPickUp5;

  @NonNull
  public final TextView txtSummaryPickUp6;

  @NonNull
  public final TextView txtSummaryStartLocation;

  @NonNull
  public final TextView txtSummaryStatus;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null; here the references are stored with no further checks. Arguments are positional, and
   * many share a type, so swapping two TextViews would compile and silently bind the wrong views.
   */
  private DialogsummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAccountLeaseLocation1,
      @NonNull LinearLayout layoutSummaryEndLocation,
      @NonNull LinearLayout layoutSummaryLeaseLocation2,
      @NonNull LinearLayout layoutSummaryLeaseLocation3,
      @NonNull LinearLayout layoutSummaryLeaseLocation4,
      @NonNull LinearLayout layoutSummaryLeaseLocation5,
      @NonNull LinearLayout layoutSummaryLeaseLocation6,
      @NonNull LinearLayout layoutSummaryLocationList,
      @NonNull LinearLayout layoutSummaryOilLocation1,
      @NonNull LinearLayout layoutSummaryOilLocation2, @NonNull TextView txtAcctName,
      @NonNull TextView txtAcctStop, @NonNull TextView txtSummaryAcctNum,
      @NonNull TextView txtSummaryDropOff1, @NonNull TextView txtSummaryDropOff2,
      @NonNull TextView txtSummaryEndLocation, @NonNull TextView txtSummaryPickUp1,
      @NonNull TextView txtSummaryPickUp2, @NonNull TextView txtSummaryPickUp3,
      @NonNull TextView txtSummaryPickUp4, @NonNull TextView txtSummaryPickUp5,
      @NonNull TextView txtSummaryPickUp6, @NonNull TextView txtSummaryStartLocation,
      @NonNull TextView txtSummaryStatus) {
    this.rootView = rootView;
    this.layoutAccountLeaseLocation1 = layoutAccountLeaseLocation1;
    this.layoutSummaryEndLocation = layoutSummaryEndLocation;
    this.layoutSummaryLeaseLocation2 = layoutSummaryLeaseLocation2;
    this.layoutSummaryLeaseLocation3 = layoutSummaryLeaseLocation3;
    this.layoutSummaryLeaseLocation4 = layoutSummaryLeaseLocation4;
    this.layoutSummaryLeaseLocation5 = layoutSummaryLeaseLocation5;
    this.layoutSummaryLeaseLocation6 = layoutSummaryLeaseLocation6;
    this.layoutSummaryLocationList = layoutSummaryLocationList;
    this.layoutSummaryOilLocation1 = layoutSummaryOilLocation1;
    this.layoutSummaryOilLocation2 = layoutSummaryOilLocation2;
    this.txtAcctName = txtAcctName;
    this.txtAcctStop = txtAcctStop;
    this.txtSummaryAcctNum = txtSummaryAcctNum;
    this.txtSummaryDropOff1 = txtSummaryDropOff1;
    this.txtSummaryDropOff2 = txtSummaryDropOff2;
    this.txtSummaryEndLocation = txtSummaryEndLocation;
    this.txtSummaryPickUp1 = txtSummaryPickUp1;
    this.txtSummaryPickUp2 = txtSummaryPickUp2;
    this.txtSummaryPickUp3 = txtSummaryPickUp3;
    this.txtSummaryPickUp4 = txtSummaryPickUp4;
    this.txtSummaryPickUp5 = txtSummaryPickUp5;
    this.txtSummaryPickUp6 = txtSummaryPickUp6;
    this.txtSummaryStartLocation = txtSummaryStartLocation;
    this.txtSummaryStatus = txtSummaryStatus;
  }

  /**
   * Narrows the interface's View return type to LinearLayout, which is a legal covariant override,
   * so callers need no cast to use LinearLayout methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout parameters declared on the layout's root
   * element. The returned view is not attached anywhere, and the caller places getRoot itself.
   */
  @NonNull
  public static DialogsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with false and then added by hand. That way inflate returns the
   * layout's own root, which bind needs, rather than the parent, while a non-null parent still
   * supplies matching layout parameters. When attachToParent is true, parent must not be null, or
   * addView throws a NullPointerException.
   */
  @NonNull
  public static DialogsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogsummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches the root and all its descendants, so a required view may sit at any
   * depth. Each result is cast to the declared field type on assignment, so a layout element of a
   * different class throws ClassCastException here rather than later.
   */
  @NonNull
  public static DialogsummaryBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every failed lookup: a break skips the return and
    // lands on the throw below, with id still holding the id that was just tried. For example, if
    // txt_summary_pickUp3 were absent, the lookups would stop there, the ones for pickUp4 through
    // status would never run, and the message would name pickUp3.
    missingId: {
      id = R.id.layout_account_leaseLocation1;
      LinearLayout layoutAccountLeaseLocation1 = rootView.findViewById(id);
      if (layoutAccountLeaseLocation1 == null) {
        break missingId;
      }

      id = R.id.layout_summary_endLocation;
      LinearLayout layoutSummaryEndLocation = rootView.findViewById(id);
      if (layoutSummaryEndLocation == null) {
        break missingId;
      }

      id = R.id.layout_summary_leaseLocation2;
      LinearLayout layoutSummaryLeaseLocation2 = rootView.findViewById(id);
      if (layoutSummaryLeaseLocation2 == null) {
        break missingId;
      }

      id = R.id.layout_summary_leaseLocation3;
      LinearLayout layoutSummaryLeaseLocation3 = rootView.findViewById(id);
      if (layoutSummaryLeaseLocation3 == null) {
        break missingId;
      }

      id = R.id.layout_summary_leaseLocation4;
      LinearLayout layoutSummaryLeaseLocation4 = rootView.findViewById(id);
      if (layoutSummaryLeaseLocation4 == null) {
        break missingId;
      }

      id = R.id.layout_summary_leaseLocation5;
      LinearLayout layoutSummaryLeaseLocation5 = rootView.findViewById(id);
      if (layoutSummaryLeaseLocation5 == null) {
        break missingId;
      }

      id = R.id.layout_summary_leaseLocation6;
      LinearLayout layoutSummaryLeaseLocation6 = rootView.findViewById(id);
      if (layoutSummaryLeaseLocation6 == null) {
        break missingId;
      }

      id = R.id.layout_summary_locationList;
      LinearLayout layoutSummaryLocationList = rootView.findViewById(id);
      if (layoutSummaryLocationList == null) {
        break missingId;
      }

      id = R.id.layout_summary_oilLocation1;
      LinearLayout layoutSummaryOilLocation1 = rootView.findViewById(id);
      if (layoutSummaryOilLocation1 == null) {
        break missingId;
      }

      id = R.id.layout_summary_oilLocation2;
      LinearLayout layoutSummaryOilLocation2 = rootView.findViewById(id);
      if (layoutSummaryOilLocation2 == null) {
        break missingId;
      }

      id = R.id.txt_acct_name;
      TextView txtAcctName = rootView.findViewById(id);
      if (txtAcctName == null) {
        break missingId;
      }

      id = R.id.txt_acct_stop;
      TextView txtAcctStop = rootView.findViewById(id);
      if (txtAcctStop == null) {
        break missingId;
      }

      id = R.id.txt_summary_acctNum;
      TextView txtSummaryAcctNum = rootView.findViewById(id);
      if (txtSummaryAcctNum == null) {
        break missingId;
      }

      id = R.id.txt_summary_dropOff1;
      TextView txtSummaryDropOff1 = rootView.findViewById(id);
      if (txtSummaryDropOff1 == null) {
        break missingId;
      }

      id = R.id.txt_summary_dropOff2;
      TextView txtSummaryDropOff2 = rootView.findViewById(id);
      if (txtSummaryDropOff2 == null) {
        break missingId;
      }

      id = R.id.txt_summary_endLocation;
      TextView txtSummaryEndLocation = rootView.findViewById(id);
      if (txtSummaryEndLocation == null) {
        break missingId;
      }

      id = R.id.txt_summary_pickUp1;
      TextView txtSummaryPickUp1 = rootView.findViewById(id);
      if (txtSummaryPickUp1 == null) {
        break missingId;
      }

      id = R.id.txt_summary_pickUp2;
      TextView txtSummaryPickUp2 = rootView.findViewById(id);
      if (txtSummaryPickUp2 == null) {
        break missingId;
      }

      id = R.id.txt_summary_pickUp3;
      TextView txtSummaryPickUp3 = rootView.findViewById(id);
      if (txtSummaryPickUp3 == null) {
        break missingId;
      }

      id = R.id.txt_summary_pickUp4;
      TextView txtSummaryPickUp4 = rootView.findViewById(id);
      if (txtSummaryPickUp4 == null) {
        break missingId;
      }

      id = R.id.txt_summary_pickUp5;
      TextView txtSummaryPickUp5 = rootView.findViewById(id);
      if (txtSummaryPickUp5 == null) {
        break missingId;
      }

      id = R.id.txt_summary_pickUp6;
      TextView txtSummaryPickUp6 = rootView.findViewById(id);
      if (txtSummaryPickUp6 == null) {
        break missingId;
      }

      id = R.id.txt_summary_startLocation;
      TextView txtSummaryStartLocation = rootView.findViewById(id);
      if (txtSummaryStartLocation == null) {
        break missingId;
      }

      id = R.id.txt_summary_status;
      TextView txtSummaryStatus = rootView.findViewById(id);
      if (txtSummaryStatus == null) {
        break missingId;
      }

      // The cast of rootView is checked only here, after every child has been found, so a root
      // that is not a LinearLayout throws ClassCastException even though each lookup succeeded.
      return new DialogsummaryBinding((LinearLayout) rootView, layoutAccountLeaseLocation1,
          layoutSummaryEndLocation, layoutSummaryLeaseLocation2, layoutSummaryLeaseLocation3,
          layoutSummaryLeaseLocation4, layoutSummaryLeaseLocation5, layoutSummaryLeaseLocation6,
          layoutSummaryLocationList, layoutSummaryOilLocation1, layoutSummaryOilLocation2,
          txtAcctName, txtAcctStop, txtSummaryAcctNum, txtSummaryDropOff1, txtSummaryDropOff2,
          txtSummaryEndLocation, txtSummaryPickUp1, txtSummaryPickUp2, txtSummaryPickUp3,
          txtSummaryPickUp4, txtSummaryPickUp5, txtSummaryPickUp6, txtSummaryStartLocation,
          txtSummaryStatus);
    }
    // Reached only through a break. getResourceName gives the full name, in the form
    // "com.quadaza.welltrax:id/txt_summary_status" if that were the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return and fields true, so a layout that lacks a view fails
    // at bind time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
