/*
 * Holds typed references to the alert_dialog layout: a title and body text, an image, a single
 * central button, and a row with negative and positive buttons. inflate builds the view tree and
 * hands it to bind, or callers bind an existing tree themselves. bind fails fast if any listed
 * view is absent, so every field is non-null once an instance exists. The class sets no text,
 * visibility or listeners; callers configure the views through these fields, including both button
 * containers, centerButtonLayout and twoButtonsLayout.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class AlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCentral;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final LinearLayout centerButtonLayout;

  @NonNull
  public final ImageView imageView;

  /**
   * Refers to the root ConstraintLayout itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout linearLayout4;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout twoButtonsLayout;

  private AlertDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCentral,
      @NonNull Button btnNegative, @NonNull Button btnPositive,
      @NonNull LinearLayout centerButtonLayout, @NonNull ImageView imageView,
      @NonNull ConstraintLayout linearLayout4, @NonNull TextView tvBody, @NonNull TextView tvTitle,
      @NonNull LinearLayout twoButtonsLayout) {
    this.rootView = rootView;
    this.btnCentral = btnCentral;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.centerButtonLayout = centerButtonLayout;
    this.imageView = imageView;
    this.linearLayout4 = linearLayout4;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.twoButtonsLayout = twoButtonsLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here; the manual addView below means attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so breaking out leaves id naming the first view not
    // found, and later views are not searched. Lookups go through findViewById, which also matches
    // the root itself.
    missingId: {
      id = R.id.btn_central;
      Button btnCentral = rootView.findViewById(id);
      if (btnCentral == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      Button btnNegative = rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      Button btnPositive = rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.center_button_layout;
      LinearLayout centerButtonLayout = rootView.findViewById(id);
      if (centerButtonLayout == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup, so id is unchanged here and a root that is not
      // a ConstraintLayout throws ClassCastException.
      ConstraintLayout linearLayout4 = (ConstraintLayout) rootView;

      id = R.id.tv_body;
      TextView tvBody = rootView.findViewById(id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.two_buttons_layout;
      LinearLayout twoButtonsLayout = rootView.findViewById(id);
      if (twoButtonsLayout == null) {
        break missingId;
      }

      return new AlertDialogBinding((ConstraintLayout) rootView, btnCentral, btnNegative,
          btnPositive, centerButtonLayout, imageView, linearLayout4, tvBody, tvTitle,
          twoButtonsLayout);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/entry, e.g. one
    // ending in id/tv_body when only the body text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
