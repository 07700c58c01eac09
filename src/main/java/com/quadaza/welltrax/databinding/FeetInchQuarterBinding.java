/*
 * Holds typed references to the views of the feet_inch_quarter layout: two EditTextAdvanced
 * fields, a SpinnerAdvanced and the LinearLayout root. Both inflate overloads lead into bind. bind
 * looks up each view by id beneath the root and builds an instance only when every lookup
 * succeeds. Otherwise it throws NullPointerException naming the first id that was not found.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class FeetInchQuarterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextAdvanced edittxtFeet;

  @NonNull
  public final EditTextAdvanced edittxtInch;

  @NonNull
  public final LinearLayout lFeetInchQuarter;

  @NonNull
  public final SpinnerAdvanced spinnerQuarterInch;

  private FeetInchQuarterBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextAdvanced edittxtFeet, @NonNull EditTextAdvanced edittxtInch,
      @NonNull LinearLayout lFeetInchQuarter, @NonNull SpinnerAdvanced spinnerQuarterInch) {
    this.rootView = rootView;
    this.edittxtFeet = edittxtFeet;
    this.edittxtInch = edittxtInch;
    this.lFeetInchQuarter = lFeetInchQuarter;
    this.spinnerQuarterInch = spinnerQuarterInch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeetInchQuarterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeetInchQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater only uses parent
    // to build layout params and addView does the attaching. A null parent with attachToParent
    // true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.feet_inch_quarter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeetInchQuarterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edittxt_Feet;
      EditTextAdvanced edittxtFeet = rootView.findViewById(id);
      if (edittxtFeet == null) {
        break missingId;
      }

      id = R.id.edittxt_Inch;
      EditTextAdvanced edittxtInch = rootView.findViewById(id);
      if (edittxtInch == null) {
        break missingId;
      }

      // The root doubles as this field. The cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      LinearLayout lFeetInchQuarter = (LinearLayout) rootView;

      id = R.id.spinner_QuarterInch;
      SpinnerAdvanced spinnerQuarterInch = rootView.findViewById(id);
      if (spinnerQuarterInch == null) {
        break missingId;
      }

      return new FeetInchQuarterBinding((LinearLayout) rootView, edittxtFeet, edittxtInch,
          lFeetInchQuarter, spinnerQuarterInch);
    }
    // id still holds the last id tried, which is the one that came back null. For example, if
    // edittxt_Inch is absent the message names that resource, not edittxt_Feet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
