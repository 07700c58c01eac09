/*
 * Gives typed access to the views of the direction layout through final fields set once per bound
 * tree. The inflate overloads create the tree from that layout and pass its root to bind. bind
 * looks up each child by resource id, throws on the first required one that is absent, and
 * otherwise hands them all to the private constructor. One field, bottomSection, is never checked
 * and may be null, so code using it must test it first. The root is kept as a plain View and never
 * cast, so any element type works as the layout's top element.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class DirectionBinding implements ViewBinding {
  /**
   * Typed as View because bind stores the root without a cast. getRoot therefore cannot offer any
   * narrower type.
   */
  @NonNull
  private final View rootView;

  /**
   * Fields are in alphabetical order of name, and the constructor and bind follow that order. A
   * new view has to be inserted at the same position in all three.
   */
  @NonNull
  public final LinearLayout accountNameLayout;

  /**
   * Holds whatever findViewById returned, including null, because bind makes no check for this id;
   * every use needs a null test first.
   */
  @Nullable
  public final LinearLayout bottomSection;

  @NonNull
  public final Button btnDirectionArrived;

  @NonNull
  public final Button btnDirectionGeocode;

  @NonNull
  public final Button btnDirectionLoadInstruction;

  @NonNull
  public final Button btnDirectionNavigate;

  @NonNull
  public final LinearLayout h2sLayout;

  @NonNull
  public final ListView listDirectionGoogleDirections;

  @NonNull
  public final LinearLayout operatorLayout;

  @NonNull
  public final LinearLayout siteNumberLayout;

  @NonNull
  public final TextView txtDirectionAccountName;

  @NonNull
  public final TextView txtDirectionGoogleDirections;

  @NonNull
  public final TextView txtDirectionH2sHazard;

  @NonNull
  public final TextView txtDirectionLeaseName;

  @NonNull
  public final TextView txtDirectionLeaseNameLabel;

  @NonNull
  public final TextView txtDirectionLeaseNumber;

  @NonNull
  public final TextView txtDirectionLeaseNumberLabel;

  @NonNull
  public final TextView txtDirectionOilOperatorName;

  @NonNull
  public final TextView txtDirectionPostEntryPointDirection;

  @NonNull
  public final TextView txtDirectionPostEntryPointDirectionLabel;

  /**
   * Typed as LinearLayout even though its name starts like the TextView fields. The element in the
   * layout must really be a LinearLayout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout txtDirectionPostEntryPointDirectionLinearLayout;

  @NonNull
  public final TextView txtDirectionWrittenDirection;

  @NonNull
  public final TextView txtDirectionWrittenDirectionLabel;

  @NonNull
  public final LinearLayout txtDirectionWrittenDirectionLinearLayout;

  /**
   * Private, so only bind creates instances, after it has checked every argument except
   * bottomSection. The arguments are positional, and many share a type, so reordering them would
   * compile and silently put views in the wrong fields.
   */
  private DirectionBinding(@NonNull View rootView, @NonNull LinearLayout accountNameLayout,
      @Nullable LinearLayout bottomSection, @NonNull Button btnDirectionArrived,
      @NonNull Button btnDirectionGeocode, @NonNull Button btnDirectionLoadInstruction,
      @NonNull Button btnDirectionNavigate, @NonNull LinearLayout h2sLayout,
      @NonNull ListView listDirectionGoogleDirections, @NonNull LinearLayout operatorLayout,
      @NonNull LinearLayout siteNumberLayout, @NonNull TextView txtDirectionAccountName,
      @NonNull TextView txtDirectionGoogleDirections, @NonNull TextView txtDirectionH2sHazard,
      @NonNull TextView txtDirectionLeaseName, @NonNull TextView txtDirectionLeaseNameLabel,
      @NonNull TextView txtDirectionLeaseNumber, @NonNull TextView txtDirectionLeaseNumberLabel,
      @NonNull TextView txtDirectionOilOperatorName,
      @NonNull TextView txtDirectionPostEntryPointDirection,
      @NonNull TextView txtDirectionPostEntryPointDirectionLabel,
      @NonNull LinearLayout txtDirectionPostEntryPointDirectionLinearLayout,
      @NonNull TextView txtDirectionWrittenDirection,
      @NonNull TextView txtDirectionWrittenDirectionLabel,
      @NonNull LinearLayout txtDirectionWrittenDirectionLinearLayout) {
    this.rootView = rootView;
    this.accountNameLayout = accountNameLayout;
    this.bottomSection = bottomSection;
    this.btnDirectionArrived = btnDirectionArrived;
    this.btnDirectionGeocode = btnDirectionGeocode;
    this.btnDirectionLoadInstruction = btnDirectionLoadInstruction;
    this.btnDirectionNavigate = btnDirectionNavigate;
    this.h2sLayout = h2sLayout;
    this.listDirectionGoogleDirections = listDirectionGoogleDirections;
    this.operatorLayout = operatorLayout;
    this.siteNumberLayout = siteNumberLayout;
    this.txtDirectionAccountName = txtDirectionAccountName;
    this.txtDirectionGoogleDirections = txtDirectionGoogleDirections;
    this.txtDirectionH2sHazard = txtDirectionH2sHazard;
    this.txtDirectionLeaseName = txtDirectionLeaseName;
    this.txtDirectionLeaseNameLabel = txtDirectionLeaseNameLabel;
    this.txtDirectionLeaseNumber = txtDirectionLeaseNumber;
    this.txtDirectionLeaseNumberLabel = txtDirectionLeaseNumberLabel;
    this.txtDirectionOilOperatorName = txtDirectionOilOperatorName;
    this.txtDirectionPostEntryPointDirection = txtDirectionPostEntryPointDirection;
    this.txtDirectionPostEntryPointDirectionLabel = txtDirectionPostEntryPointDirectionLabel;
    this.txtDirectionPostEntryPointDirectionLinearLayout = txtDirectionPostEntryPointDirectionLinearLayout;
    this.txtDirectionWrittenDirection = txtDirectionWrittenDirection;
    this.txtDirectionWrittenDirectionLabel = txtDirectionWrittenDirectionLabel;
    this.txtDirectionWrittenDirectionLinearLayout = txtDirectionWrittenDirectionLinearLayout;
  }

  /**
   * Returns the root view exactly as it was passed to bind, with no narrowing.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout parameters on the layout's root element,
   * and the view comes back unattached.
   */
  @NonNull
  public static DirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with false and attaches by hand afterwards, so the returned view is the
   * layout's root rather than the parent, which bind requires. A non-null parent still supplies
   * matching layout parameters. If attachToParent is true, parent must be non-null, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static DirectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the root and every descendant. Each result is cast to its declared field type
   * on assignment, so a layout element of another class throws ClassCastException during bind.
   */
  @NonNull
  public static DirectionBinding bind(@NonNull View rootView) {
    int id;
    // A failed required lookup breaks out past the return to the throw below, with id still
    // holding the id that was just tried. For example, if h2sLayout were missing, the lookups of
    // list_direction_googleDirections and everything after it would never run.
    missingId: {
      id = R.id.accountNameLayout;
      LinearLayout accountNameLayout = rootView.findViewById(id);
      if (accountNameLayout == null) {
        break missingId;
      }

      // Optional: not every layout variant contains this view
      id = R.id.bottomSection;
      // A null result is kept as it is. Because the next statement overwrites id before any later
      // break, this view can never be the one named in the error message.
      LinearLayout bottomSection = rootView.findViewById(id);

      id = R.id.btn_direction_arrived;
      Button btnDirectionArrived = rootView.findViewById(id);
      if (btnDirectionArrived == null) {
        break missingId;
      }

      id = R.id.btn_direction_geocode;
      Button btnDirectionGeocode = rootView.findViewById(id);
      if (btnDirectionGeocode == null) {
        break missingId;
      }

      id = R.id.btn_direction_loadInstruction;
      Button btnDirectionLoadInstruction = rootView.findViewById(id);
      if (btnDirectionLoadInstruction == null) {
        break missingId;
      }

      id = R.id.btn_direction_navigate;
      Button btnDirectionNavigate = rootView.findViewById(id);
      if (btnDirectionNavigate == null) {
        break missingId;
      }

      id = R.id.h2sLayout;
      LinearLayout h2sLayout = rootView.findViewById(id);
      if (h2sLayout == null) {
        break missingId;
      }

      id = R.id.list_direction_googleDirections;
      ListView listDirectionGoogleDirections = rootView.findViewById(id);
      if (listDirectionGoogleDirections == null) {
        break missingId;
      }

      id = R.id.operatorLayout;
      LinearLayout operatorLayout = rootView.findViewById(id);
      if (operatorLayout == null) {
        break missingId;
      }

      id = R.id.siteNumberLayout;
      LinearLayout siteNumberLayout = rootView.findViewById(id);
      if (siteNumberLayout == null) {
        break missingId;
      }

      id = R.id.txt_direction_accountName;
      TextView txtDirectionAccountName = rootView.findViewById(id);
      if (txtDirectionAccountName == null) {
        break missingId;
      }

      id = R.id.txt_direction_googleDirections;
      TextView txtDirectionGoogleDirections = rootView.findViewById(id);
      if (txtDirectionGoogleDirections == null) {
        break missingId;
      }

      id = R.id.txt_direction_h2sHazard;
      TextView txtDirectionH2sHazard = rootView.findViewById(id);
      if (txtDirectionH2sHazard == null) {
        break missingId;
      }

      id = R.id.txt_direction_leaseName;
      TextView txtDirectionLeaseName = rootView.findViewById(id);
      if (txtDirectionLeaseName == null) {
        break missingId;
      }

      id = R.id.txt_direction_leaseNameLabel;
      TextView txtDirectionLeaseNameLabel = rootView.findViewById(id);
      if (txtDirectionLeaseNameLabel == null) {
        break missingId;
      }

      id = R.id.txt_direction_leaseNumber;
      TextView txtDirectionLeaseNumber = rootView.findViewById(id);
      if (txtDirectionLeaseNumber == null) {
        break missingId;
      }

      id = R.id.txt_direction_leaseNumberLabel;
      TextView txtDirectionLeaseNumberLabel = rootView.findViewById(id);
      if (txtDirectionLeaseNumberLabel == null) {
        break missingId;
      }

      id = R.id.txt_direction_oilOperatorName;
      TextView txtDirectionOilOperatorName = rootView.findViewById(id);
      if (txtDirectionOilOperatorName == null) {
        break missingId;
      }

      id = R.id.txt_direction_postEntryPointDirection;
      TextView txtDirectionPostEntryPointDirection = rootView.findViewById(id);
      if (txtDirectionPostEntryPointDirection == null) {
        break missingId;
      }

      id = R.id.txt_direction_postEntryPointDirectionLabel;
      TextView txtDirectionPostEntryPointDirectionLabel = rootView.findViewById(id);
      if (txtDirectionPostEntryPointDirectionLabel == null) {
        break missingId;
      }

      id = R.id.txt_direction_postEntryPointDirectionLinearLayout;
      LinearLayout txtDirectionPostEntryPointDirectionLinearLayout = rootView.findViewById(id);
      if (txtDirectionPostEntryPointDirectionLinearLayout == null) {
        break missingId;
      }

      id = R.id.txt_direction_writtenDirection;
      TextView txtDirectionWrittenDirection = rootView.findViewById(id);
      if (txtDirectionWrittenDirection == null) {
        break missingId;
      }

      id = R.id.txt_direction_writtenDirectionLabel;
      TextView txtDirectionWrittenDirectionLabel = rootView.findViewById(id);
      if (txtDirectionWrittenDirectionLabel == null) {
        break missingId;
      }

      id = R.id.txt_direction_writtenDirectionLinearLayout;
      LinearLayout txtDirectionWrittenDirectionLinearLayout = rootView.findViewById(id);
      if (txtDirectionWrittenDirectionLinearLayout == null) {
        break missingId;
      }

      // Only a lookup that found a view reaches this point, except for bottomSection, which may
      // still be null. rootView is passed through without a cast.
      return new DirectionBinding(rootView, accountNameLayout, bottomSection, btnDirectionArrived,
          btnDirectionGeocode, btnDirectionLoadInstruction, btnDirectionNavigate, h2sLayout,
          listDirectionGoogleDirections, operatorLayout, siteNumberLayout, txtDirectionAccountName,
          txtDirectionGoogleDirections, txtDirectionH2sHazard, txtDirectionLeaseName,
          txtDirectionLeaseNameLabel, txtDirectionLeaseNumber, txtDirectionLeaseNumberLabel,
          txtDirectionOilOperatorName, txtDirectionPostEntryPointDirection,
          txtDirectionPostEntryPointDirectionLabel, txtDirectionPostEntryPointDirectionLinearLayout,
          txtDirectionWrittenDirection, txtDirectionWrittenDirectionLabel,
          txtDirectionWrittenDirectionLinearLayout);
    }
    // Reached only through a break. The message carries the full resource name, in the form
    // "com.quadaza.welltrax:id/h2sLayout" if that were the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull return true, so a layout that lacks a required view
    // fails at bind time rather than at the field's first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
