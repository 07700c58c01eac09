/*
 * Binds the passworddialog layout and exposes its single password EditText and the root
 * LinearLayout. inflate or bind returns the binding, or throws if the text field is absent.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class PassworddialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTxtPickUpPassword;

  /**
   * Same LinearLayout as rootView; bind assigns the root here rather than searching for it.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  private PassworddialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTxtPickUpPassword, @NonNull LinearLayout layoutRoot) {
    this.rootView = rootView;
    this.editTxtPickUpPassword = editTxtPickUpPassword;
    this.layoutRoot = layoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassworddialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassworddialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the next lines attach the view when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.passworddialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassworddialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only child looked up. On a miss, id still holds this value, so the error names
      // editTxt_pickUp_password.
      id = R.id.editTxt_pickUp_password;
      EditText editTxtPickUpPassword = rootView.findViewById(id);
      if (editTxtPickUpPassword == null) {
        break missingId;
      }

      LinearLayout layoutRoot = (LinearLayout) rootView;

      return new PassworddialogBinding((LinearLayout) rootView, editTxtPickUpPassword, layoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
