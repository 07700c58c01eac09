/*
 * Gives typed access to the spinner_advanced layout. inflate builds the tree and calls bind, which
 * finds the single SpinnerAdvanced child by id under the root LinearLayout and wraps both in a
 * binding. If the child is absent, bind throws instead of returning a binding.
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
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class SpinnerAdvancedBinding implements ViewBinding {
  /**
   * Holds the layout root, which bind casts to LinearLayout after the child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpinnerAdvanced spinnerAdvanced;

  private SpinnerAdvancedBinding(@NonNull LinearLayout rootView,
      @NonNull SpinnerAdvanced spinnerAdvanced) {
    this.rootView = rootView;
    this.spinnerAdvanced = spinnerAdvanced;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout root is returned. A true attachToParent then adds it to
    // parent, which must be non-null.
    View root = inflater.inflate(R.layout.spinner_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerAdvancedBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still routes the null case past the return to the
    // throw, keeping id set to R.id.spinnerAdvanced for the message.
    missingId: {
      id = R.id.spinnerAdvanced;
      SpinnerAdvanced spinnerAdvanced = rootView.findViewById(id);
      if (spinnerAdvanced == null) {
        break missingId;
      }

      return new SpinnerAdvancedBinding((LinearLayout) rootView, spinnerAdvanced);
    }
    // The resource name of the missing id is resolved only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
