/*
 * Binds the helpdialog layout: a LinearLayout root holding a send-email Button, a SpinnerAdvanced
 * and two TextViews. The inflate overloads hand the inflated view to bind, which finds four
 * children by ID, reuses the root itself as layoutHelpDialog, and constructs the binding only when
 * every lookup succeeds. Otherwise it throws, naming the first missing ID.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class HelpdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSendEmail;

  @NonNull
  public final LinearLayout layoutHelpDialog;

  @NonNull
  public final SpinnerAdvanced spinnerHelpdialogEmailReason;

  @NonNull
  public final TextView tvGeotabSupport;

  @NonNull
  public final TextView tvGeotabSupportPhone;

  private HelpdialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnSendEmail,
      @NonNull LinearLayout layoutHelpDialog,
      @NonNull SpinnerAdvanced spinnerHelpdialogEmailReason, @NonNull TextView tvGeotabSupport,
      @NonNull TextView tvGeotabSupportPhone) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.layoutHelpDialog = layoutHelpDialog;
    this.spinnerHelpdialogEmailReason = spinnerHelpdialogEmailReason;
    this.tvGeotabSupport = tvGeotabSupport;
    this.tvGeotabSupportPhone = tvGeotabSupportPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply LayoutParams, while the add stays under
    // the caller's flag, so passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.helpdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpdialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID that could not be found,
    // in the order button, spinner, support text, phone text.
    missingId: {
      id = R.id.btn_send_email;
      Button btnSendEmail = rootView.findViewById(id);
      if (btnSendEmail == null) {
        break missingId;
      }

      // The layout's root is itself layoutHelpDialog, so no lookup is needed, and this field and
      // getRoot return the same LinearLayout.
      LinearLayout layoutHelpDialog = (LinearLayout) rootView;

      id = R.id.spinner_helpdialog_emailReason;
      SpinnerAdvanced spinnerHelpdialogEmailReason = rootView.findViewById(id);
      if (spinnerHelpdialogEmailReason == null) {
        break missingId;
      }

      id = R.id.tv_geotab_support;
      TextView tvGeotabSupport = rootView.findViewById(id);
      if (tvGeotabSupport == null) {
        break missingId;
      }

      id = R.id.tv_geotab_support_phone;
      TextView tvGeotabSupportPhone = rootView.findViewById(id);
      if (tvGeotabSupportPhone == null) {
        break missingId;
      }

      return new HelpdialogBinding((LinearLayout) rootView, btnSendEmail, layoutHelpDialog,
          spinnerHelpdialogEmailReason, tvGeotabSupport, tvGeotabSupportPhone);
    }
    // The numeric ID becomes its package:type/name string, so the message ends in
    // id/tv_geotab_support when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
