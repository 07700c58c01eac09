/*
 * Gives typed access to the views of the requiredinspectionpopup layout: buttons, image views,
 * text views, two list views and two views of the app's SpinnerAdvanced class. Construction goes
 * from inflate to bind to the private constructor, and bind can also be called alone on a tree
 * inflated elsewhere. bind resolves twenty ids in alphabetical order of field name. It throws a
 * NullPointerException naming the first one that is absent, so when several are missing, only the
 * earliest in that order is reported. Only a fully resolved set of views becomes an instance, and
 * its fields never change afterwards.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class RequiredinspectionpopupBinding implements ViewBinding {
  /**
   * The root, which bind receives only as a View and casts to LinearLayout when building the
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Space is the platform's empty spacer view; bind still requires it, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space centerConditionSpace;

  @NonNull
  public final Button clearRepairerSignature;

  @NonNull
  public final Button clearSignature;

  @NonNull
  public final RelativeLayout clearSignatureSection;

  @NonNull
  public final LinearLayout conditionsLayout;

  @NonNull
  public final Button confirm;

  @NonNull
  public final ImageView repairerSignatureArea;

  @NonNull
  public final RelativeLayout repairerSignatureLayout;

  @NonNull
  public final LinearLayout repairerSignatureLine;

  @NonNull
  public final TextView repairerSignatureText;

  @NonNull
  public final ImageView signatureArea;

  @NonNull
  public final RelativeLayout signatureLayout;

  @NonNull
  public final LinearLayout signatureLine;

  @NonNull
  public final TextView signatureText;

  /**
   * Typed with the app's own SpinnerAdvanced class, so the layout must declare that class for this
   * id; a view of any other class fails the cast in bind. The same holds for truckCondition.
   */
  @NonNull
  public final SpinnerAdvanced trailerCondition;

  @NonNull
  public final ListView trailerInspectionItems;

  @NonNull
  public final LinearLayout trailerItemsLayout;

  @NonNull
  public final SpinnerAdvanced truckCondition;

  @NonNull
  public final ListView truckInspectionItems;

  @NonNull
  public final LinearLayout truckItemsLayout;

  /**
   * Stores references only; it makes no checks of its own and relies on bind having rejected
   * nulls.
   */
  private RequiredinspectionpopupBinding(@NonNull LinearLayout rootView,
      @NonNull Space centerConditionSpace, @NonNull Button clearRepairerSignature,
      @NonNull Button clearSignature, @NonNull RelativeLayout clearSignatureSection,
      @NonNull LinearLayout conditionsLayout, @NonNull Button confirm,
      @NonNull ImageView repairerSignatureArea, @NonNull RelativeLayout repairerSignatureLayout,
      @NonNull LinearLayout repairerSignatureLine, @NonNull TextView repairerSignatureText,
      @NonNull ImageView signatureArea, @NonNull RelativeLayout signatureLayout,
      @NonNull LinearLayout signatureLine, @NonNull TextView signatureText,
      @NonNull SpinnerAdvanced trailerCondition, @NonNull ListView trailerInspectionItems,
      @NonNull LinearLayout trailerItemsLayout, @NonNull SpinnerAdvanced truckCondition,
      @NonNull ListView truckInspectionItems, @NonNull LinearLayout truckItemsLayout) {
    this.rootView = rootView;
    this.centerConditionSpace = centerConditionSpace;
    this.clearRepairerSignature = clearRepairerSignature;
    this.clearSignature = clearSignature;
    this.clearSignatureSection = clearSignatureSection;
    this.conditionsLayout = conditionsLayout;
    this.confirm = confirm;
    this.repairerSignatureArea = repairerSignatureArea;
    this.repairerSignatureLayout = repairerSignatureLayout;
    this.repairerSignatureLine = repairerSignatureLine;
    this.repairerSignatureText = repairerSignatureText;
    this.signatureArea = signatureArea;
    this.signatureLayout = signatureLayout;
    this.signatureLine = signatureLine;
    this.signatureText = signatureText;
    this.trailerCondition = trailerCondition;
    this.trailerInspectionItems = trailerInspectionItems;
    this.trailerItemsLayout = trailerItemsLayout;
    this.truckCondition = truckCondition;
    this.truckInspectionItems = truckInspectionItems;
    this.truckItemsLayout = truckItemsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the root detached.
   */
  @NonNull
  public static RequiredinspectionpopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches (its third argument is false); attaching, when requested, is a
   * separate addView, which needs parent to be non-null. bind runs last, so its lookups see the
   * same tree whether or not it was added to parent.
   */
  @NonNull
  public static RequiredinspectionpopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.requiredinspectionpopup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the print bindings, no field reads the root directly, so the root's LinearLayout cast
   * happens only in the return statement, after all twenty lookups. A tree with a different root
   * type gets past every check and fails there with ClassCastException.
   */
  @NonNull
  public static RequiredinspectionpopupBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.centerConditionSpace;
      // Because checks run in field-name order, if both centerConditionSpace and confirm were
      // missing, only centerConditionSpace would be reported.
      Space centerConditionSpace = rootView.findViewById(id);
      if (centerConditionSpace == null) {
        break missingId;
      }

      id = R.id.clearRepairerSignature;
      Button clearRepairerSignature = rootView.findViewById(id);
      if (clearRepairerSignature == null) {
        break missingId;
      }

      id = R.id.clearSignature;
      Button clearSignature = rootView.findViewById(id);
      if (clearSignature == null) {
        break missingId;
      }

      id = R.id.clearSignatureSection;
      RelativeLayout clearSignatureSection = rootView.findViewById(id);
      if (clearSignatureSection == null) {
        break missingId;
      }

      id = R.id.conditionsLayout;
      LinearLayout conditionsLayout = rootView.findViewById(id);
      if (conditionsLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.repairerSignatureArea;
      ImageView repairerSignatureArea = rootView.findViewById(id);
      if (repairerSignatureArea == null) {
        break missingId;
      }

      id = R.id.repairerSignatureLayout;
      RelativeLayout repairerSignatureLayout = rootView.findViewById(id);
      if (repairerSignatureLayout == null) {
        break missingId;
      }

      id = R.id.repairerSignatureLine;
      LinearLayout repairerSignatureLine = rootView.findViewById(id);
      if (repairerSignatureLine == null) {
        break missingId;
      }

      id = R.id.repairerSignatureText;
      TextView repairerSignatureText = rootView.findViewById(id);
      if (repairerSignatureText == null) {
        break missingId;
      }

      id = R.id.signatureArea;
      ImageView signatureArea = rootView.findViewById(id);
      if (signatureArea == null) {
        break missingId;
      }

      id = R.id.signatureLayout;
      RelativeLayout signatureLayout = rootView.findViewById(id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.signatureLine;
      LinearLayout signatureLine = rootView.findViewById(id);
      if (signatureLine == null) {
        break missingId;
      }

      id = R.id.signatureText;
      TextView signatureText = rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.trailerCondition;
      SpinnerAdvanced trailerCondition = rootView.findViewById(id);
      if (trailerCondition == null) {
        break missingId;
      }

      id = R.id.trailerInspectionItems;
      // A ListView only has to exist for bind to succeed; its contents are not checked here.
      ListView trailerInspectionItems = rootView.findViewById(id);
      if (trailerInspectionItems == null) {
        break missingId;
      }

      id = R.id.trailerItemsLayout;
      LinearLayout trailerItemsLayout = rootView.findViewById(id);
      if (trailerItemsLayout == null) {
        break missingId;
      }

      id = R.id.truckCondition;
      SpinnerAdvanced truckCondition = rootView.findViewById(id);
      if (truckCondition == null) {
        break missingId;
      }

      id = R.id.truckInspectionItems;
      ListView truckInspectionItems = rootView.findViewById(id);
      if (truckInspectionItems == null) {
        break missingId;
      }

      id = R.id.truckItemsLayout;
      LinearLayout truckItemsLayout = rootView.findViewById(id);
      if (truckItemsLayout == null) {
        break missingId;
      }

      // All twenty views are known non-null at this point; the root cast is the last step that can
      // fail.
      return new RequiredinspectionpopupBinding((LinearLayout) rootView, centerConditionSpace,
          clearRepairerSignature, clearSignature, clearSignatureSection, conditionsLayout, confirm,
          repairerSignatureArea, repairerSignatureLayout, repairerSignatureLine,
          repairerSignatureText, signatureArea, signatureLayout, signatureLine, signatureText,
          trailerCondition, trailerInspectionItems, trailerItemsLayout, truckCondition,
          truckInspectionItems, truckItemsLayout);
    }
    // id holds the last id assigned, which is the one whose lookup returned null. If
    // truckItemsLayout is absent, the message reads "Missing required view with ID:
    // com.quadaza.welltrax:id/truckItemsLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
