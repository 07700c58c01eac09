/*
 * Binds the alertbox layout, a RelativeLayout holding a message text view and an OK button, to
 * typed fields. inflate creates the views and passes them to bind, which checks both children
 * before building the instance.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class AlertboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAlertboxOk;

  @NonNull
  public final TextView txtAlertboxMsg;

  private AlertboxBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonAlertboxOk,
      @NonNull TextView txtAlertboxMsg) {
    this.rootView = rootView;
    this.buttonAlertboxOk = buttonAlertboxOk;
    this.txtAlertboxMsg = txtAlertboxMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The manual addView below replaces the inflater's own attaching, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.alertbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertboxBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button first, then message; the first one absent leaves its ID in id and breaks
    // to the exception, so both fields are non-null in any returned instance.
    missingId: {
      id = R.id.button_alertbox_ok;
      Button buttonAlertboxOk = rootView.findViewById(id);
      if (buttonAlertboxOk == null) {
        break missingId;
      }

      id = R.id.txt_alertbox_msg;
      TextView txtAlertboxMsg = rootView.findViewById(id);
      if (txtAlertboxMsg == null) {
        break missingId;
      }

      // Root is cast, not looked up, so a root other than a RelativeLayout throws
      // ClassCastException.
      return new AlertboxBinding((RelativeLayout) rootView, buttonAlertboxOk, txtAlertboxMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
