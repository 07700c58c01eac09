/*
 * Binds the logout dialog layout. inflate builds the view tree from its resource, and bind looks
 * up each of its seven child ids under the root, then builds the instance through the private
 * constructor. A missing id stops binding with a NullPointerException that names it, so every
 * field of a built instance is a real view.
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

public final class LogoutdialogBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the layout's top view to that type; getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout buttonRow;

  @NonNull
  public final Button delayLogout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final Button logout;

  @NonNull
  public final TextView logoutTimer;

  @NonNull
  public final FrameLayout textSection;

  private LogoutdialogBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout buttonRow,
      @NonNull Button delayLogout, @NonNull TextView headerText, @NonNull TextView informationText,
      @NonNull Button logout, @NonNull TextView logoutTimer, @NonNull FrameLayout textSection) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.delayLogout = delayLogout;
    this.headerText = headerText;
    this.informationText = informationText;
    this.logout = logout;
    this.logoutTimer = logoutTimer;
    this.textSection = textSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater give the root LayoutParams suited to that parent. Attaching
   * happens through addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LogoutdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logoutdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order below, so only the first missing id is reported. For example, if
   * both delayLogout and logout are absent, the message names delayLogout.
   */
  @NonNull
  public static LogoutdialogBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.buttonRow;
      FrameLayout buttonRow = rootView.findViewById(id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.delayLogout;
      Button delayLogout = rootView.findViewById(id);
      if (delayLogout == null) {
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

      id = R.id.logout;
      Button logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logoutTimer;
      TextView logoutTimer = rootView.findViewById(id);
      if (logoutTimer == null) {
        break missingId;
      }

      id = R.id.textSection;
      FrameLayout textSection = rootView.findViewById(id);
      if (textSection == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new LogoutdialogBinding((RelativeLayout) rootView, buttonRow, delayLogout, headerText,
          informationText, logout, logoutTimer, textSection);
    }
    // Formats the failing id as its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
