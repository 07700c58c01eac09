/*
 * Binds the tank_spinner_dropdown layout: a ConstraintLayout root holding a Button, a RadioButton
 * and a TextView. inflate creates the tree and hands it to bind, which finds each child once and
 * stores it in the final fields; the first child it cannot find ends the call with a
 * NullPointerException naming that ID.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class TankSpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEditTank;

  @NonNull
  public final RadioButton checkedTextViewSelectedTank;

  /**
   * Not a child: bind stores the root view itself here, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout8;

  @NonNull
  public final TextView textViewTankNumber;

  private TankSpinnerDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnEditTank, @NonNull RadioButton checkedTextViewSelectedTank,
      @NonNull ConstraintLayout linearLayout8, @NonNull TextView textViewTankNumber) {
    this.rootView = rootView;
    this.btnEditTank = btnEditTank;
    this.checkedTextViewSelectedTank = checkedTextViewSelectedTank;
    this.linearLayout8 = linearLayout8;
    this.textViewTankNumber = textViewTankNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TankSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TankSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params from parent, and
    // addView then attaches it only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tank_spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TankSpinnerDropdownBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID and is reported below.
    int id;
    // Checks run in field order, so if both the button and the text view are missing, only
    // btn_editTank is named in the error.
    missingId: {
      Button btnEditTank = rootView.findViewById(R.id.btn_editTank);
      if (btnEditTank == null) {
        id = R.id.btn_editTank;
        break missingId;
      }

      RadioButton checkedTextViewSelectedTank = rootView.findViewById(R.id.checkedTextView_selectedTank);
      if (checkedTextViewSelectedTank == null) {
        id = R.id.checkedTextView_selectedTank;
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, and it runs
      // after the first two lookups have already passed.
      ConstraintLayout linearLayout8 = (ConstraintLayout) rootView;

      TextView textViewTankNumber = rootView.findViewById(R.id.textView_tankNumber);
      if (textViewTankNumber == null) {
        id = R.id.textView_tankNumber;
        break missingId;
      }

      return new TankSpinnerDropdownBinding((ConstraintLayout) rootView, btnEditTank,
          checkedTextViewSelectedTank, linearLayout8, textViewTankNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
