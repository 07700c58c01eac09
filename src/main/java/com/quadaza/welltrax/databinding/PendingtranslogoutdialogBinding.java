/*
 * Binds the pendingtranslogoutdialog layout, whose root is a RelativeLayout, and exposes its
 * button row, close button and four text views. inflate builds the view tree and hands it to bind.
 * bind looks up the six children in declaration order and either builds the binding or throws,
 * naming the first ID it could not find.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class PendingtranslogoutdialogBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind only at the return statement. A root that is not a
   * RelativeLayout throws ClassCastException after all six lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonRow;

  @NonNull
  public final Button closeTransDialog;

  @NonNull
  public final TextView countDownTimeTxt;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final TextView unsentCountTxt;

  private PendingtranslogoutdialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout buttonRow, @NonNull Button closeTransDialog,
      @NonNull TextView countDownTimeTxt, @NonNull TextView headerText,
      @NonNull TextView informationText, @NonNull TextView unsentCountTxt) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.closeTransDialog = closeTransDialog;
    this.countDownTimeTxt = countDownTimeTxt;
    this.headerText = headerText;
    this.informationText = informationText;
    this.unsentCountTxt = unsentCountTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingtranslogoutdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingtranslogoutdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true. addView below does the
    // attaching, and the root keeps parent-based layout parameters either way.
    View root = inflater.inflate(R.layout.pendingtranslogoutdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PendingtranslogoutdialogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block and skips the constructor, leaving id at the failing
    // value. For example, a tree lacking only unsentCountTxt passes five checks and reports that
    // sixth name.
    missingId: {
      id = R.id.buttonRow;
      FrameLayout buttonRow = rootView.findViewById(id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.closeTransDialog;
      Button closeTransDialog = rootView.findViewById(id);
      if (closeTransDialog == null) {
        break missingId;
      }

      id = R.id.countDownTimeTxt;
      TextView countDownTimeTxt = rootView.findViewById(id);
      if (countDownTimeTxt == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.informationText;
      TextView informationText = rootView.findViewById(id);
      if (informationText == null) {
        break missingId;
      }

      id = R.id.unsentCountTxt;
      TextView unsentCountTxt = rootView.findViewById(id);
      if (unsentCountTxt == null) {
        break missingId;
      }

      return new PendingtranslogoutdialogBinding((RelativeLayout) rootView, buttonRow,
          closeTransDialog, countDownTimeTxt, headerText, informationText, unsentCountTxt);
    }
    // Uses the root's own Resources to build the name, so the ID must exist there or
    // NotFoundException replaces the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
