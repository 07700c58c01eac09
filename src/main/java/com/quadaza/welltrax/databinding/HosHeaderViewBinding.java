/*
 * Binds the hos_header_view layout, whose ConstraintLayout root holds three Guidelines, four
 * HosItemView entries for cycle, driving, duty and rest, and a Spinner. The inflate overloads pass
 * the inflated view to bind, which checks eight child IDs in field order and builds the binding
 * only when each is found. The root itself also fills telematicsDisplayLinerLayout, so that field
 * and getRoot refer to one view.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.ui_components.header.hos.HosItemView;

public final class HosHeaderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guidelines are required like every other child, and bind throws if any of the three is
   * absent.
   */
  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final HosItemView hiCycle;

  @NonNull
  public final HosItemView hiDriving;

  @NonNull
  public final HosItemView hiDuty;

  @NonNull
  public final HosItemView hiRest;

  @NonNull
  public final Spinner spHos;

  /**
   * This is the same object as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout telematicsDisplayLinerLayout;

  private HosHeaderViewBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline5,
      @NonNull Guideline guideline6, @NonNull Guideline guideline7, @NonNull HosItemView hiCycle,
      @NonNull HosItemView hiDriving, @NonNull HosItemView hiDuty, @NonNull HosItemView hiRest,
      @NonNull Spinner spHos, @NonNull ConstraintLayout telematicsDisplayLinerLayout) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.hiCycle = hiCycle;
    this.hiDriving = hiDriving;
    this.hiDuty = hiDuty;
    this.hiRest = hiRest;
    this.spHos = spHos;
    this.telematicsDisplayLinerLayout = telematicsDisplayLinerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HosHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HosHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Attaching happens through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hos_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HosHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from guideline5 through sp_hos, and id is set before each one, so a break leaves
    // the first missing ID for the message.
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = rootView.findViewById(id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = rootView.findViewById(id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = rootView.findViewById(id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.hi_cycle;
      // findViewById returns a generic type that is cast on assignment, so a view with this ID
      // that is not a HosItemView throws ClassCastException here, not the missing-view error.
      HosItemView hiCycle = rootView.findViewById(id);
      if (hiCycle == null) {
        break missingId;
      }

      id = R.id.hi_driving;
      HosItemView hiDriving = rootView.findViewById(id);
      if (hiDriving == null) {
        break missingId;
      }

      id = R.id.hi_duty;
      HosItemView hiDuty = rootView.findViewById(id);
      if (hiDuty == null) {
        break missingId;
      }

      id = R.id.hi_rest;
      HosItemView hiRest = rootView.findViewById(id);
      if (hiRest == null) {
        break missingId;
      }

      id = R.id.sp_hos;
      Spinner spHos = rootView.findViewById(id);
      if (spHos == null) {
        break missingId;
      }

      // There is no ID lookup here because the root is cast directly, so a root of any other type
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout telematicsDisplayLinerLayout = (ConstraintLayout) rootView;

      return new HosHeaderViewBinding((ConstraintLayout) rootView, guideline5, guideline6,
          guideline7, hiCycle, hiDriving, hiDuty, hiRest, spHos, telematicsDisplayLinerLayout);
    }
    // The numeric ID is turned into its package:type/name form, for example ending in id/hi_duty
    // if that HosItemView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
