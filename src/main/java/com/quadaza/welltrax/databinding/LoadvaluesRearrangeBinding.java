/*
 * Builds a typed holder for the views of the loadvalues_rearrange layout: up and down image
 * buttons, a spinner, a button container and six text views. Each inflate method returns bind's
 * result, and bind looks up the ten ids in order, stops at the first absent one and throws a
 * NullPointerException naming it. Only a fully resolved tree reaches the private constructor, so
 * every public field is non-null for the life of the holder.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

/**
 * Immutable after construction; one instance maps one inflated tree to its views.
 */
public final class LoadvaluesRearrangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnRearrangeDown;

  @NonNull
  public final ImageButton btnRearrangeUp;

  /**
   * A Spinner whose adapter and selection are not set here; callers must supply them after
   * binding.
   */
  @NonNull
  public final Spinner dropOffListSpinner;

  @NonNull
  public final TextView txtLoadValAcctName;

  @NonNull
  public final TextView txtLoadValDropOffAccount;

  @NonNull
  public final TextView txtLoadValLoadId;

  @NonNull
  public final TextView txtLoadValOildepot1;

  @NonNull
  public final TextView txtLoadValPickUp1;

  @NonNull
  public final TextView txtLoadValStatus;

  /**
   * Container around the up and down buttons, bound as its own field so its visibility can be
   * changed apart from each button.
   */
  @NonNull
  public final LinearLayout upDownButtonLinearLayout;

  /**
   * Reached only through bind, which has confirmed each argument was found.
   */
  private LoadvaluesRearrangeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnRearrangeDown, @NonNull ImageButton btnRearrangeUp,
      @NonNull Spinner dropOffListSpinner, @NonNull TextView txtLoadValAcctName,
      @NonNull TextView txtLoadValDropOffAccount, @NonNull TextView txtLoadValLoadId,
      @NonNull TextView txtLoadValOildepot1, @NonNull TextView txtLoadValPickUp1,
      @NonNull TextView txtLoadValStatus, @NonNull LinearLayout upDownButtonLinearLayout) {
    this.rootView = rootView;
    this.btnRearrangeDown = btnRearrangeDown;
    this.btnRearrangeUp = btnRearrangeUp;
    this.dropOffListSpinner = dropOffListSpinner;
    this.txtLoadValAcctName = txtLoadValAcctName;
    this.txtLoadValDropOffAccount = txtLoadValDropOffAccount;
    this.txtLoadValLoadId = txtLoadValLoadId;
    this.txtLoadValOildepot1 = txtLoadValOildepot1;
    this.txtLoadValPickUp1 = txtLoadValPickUp1;
    this.txtLoadValStatus = txtLoadValStatus;
    this.upDownButtonLinearLayout = upDownButtonLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadvaluesRearrangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the caller gets a detached root whose layout_ attributes were not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadvaluesRearrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives correct layout params while still returning the
    // layout root for binding.
    View root = inflater.inflate(R.layout.loadvalues_rearrange, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView itself and all its descendants for each id.
   */
  @NonNull
  public static LoadvaluesRearrangeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // A break from any lookup lands after this block with id set to that lookup's constant;
    // finishing all ten lookups returns from inside it.
    missingId: {
      id = R.id.btn_rearrange_down;
      ImageButton btnRearrangeDown = rootView.findViewById(id);
      if (btnRearrangeDown == null) {
        break missingId;
      }

      id = R.id.btn_rearrange_up;
      ImageButton btnRearrangeUp = rootView.findViewById(id);
      if (btnRearrangeUp == null) {
        break missingId;
      }

      id = R.id.dropOffListSpinner;
      Spinner dropOffListSpinner = rootView.findViewById(id);
      if (dropOffListSpinner == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_acctName;
      TextView txtLoadValAcctName = rootView.findViewById(id);
      if (txtLoadValAcctName == null) {
        break missingId;
      }

      // Example: a tree with every other id but without txt_loadVal_DropOffAccount breaks here,
      // and the message names txt_loadVal_DropOffAccount even if the later ids are present.
      id = R.id.txt_loadVal_DropOffAccount;
      TextView txtLoadValDropOffAccount = rootView.findViewById(id);
      if (txtLoadValDropOffAccount == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_loadId;
      TextView txtLoadValLoadId = rootView.findViewById(id);
      if (txtLoadValLoadId == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_oildepot1;
      TextView txtLoadValOildepot1 = rootView.findViewById(id);
      if (txtLoadValOildepot1 == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_pickUp1;
      TextView txtLoadValPickUp1 = rootView.findViewById(id);
      if (txtLoadValPickUp1 == null) {
        break missingId;
      }

      id = R.id.txt_loadVal_status;
      TextView txtLoadValStatus = rootView.findViewById(id);
      if (txtLoadValStatus == null) {
        break missingId;
      }

      id = R.id.upDownButton_linearLayout;
      LinearLayout upDownButtonLinearLayout = rootView.findViewById(id);
      if (upDownButtonLinearLayout == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout, even though all ten
      // lookups succeeded.
      return new LoadvaluesRearrangeBinding((LinearLayout) rootView, btnRearrangeDown,
          btnRearrangeUp, dropOffListSpinner, txtLoadValAcctName, txtLoadValDropOffAccount,
          txtLoadValLoadId, txtLoadValOildepot1, txtLoadValPickUp1, txtLoadValStatus,
          upDownButtonLinearLayout);
    }
    // The resource name, not the raw int id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
