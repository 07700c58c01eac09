/*
 * Gives typed access to the views of the login layout so callers can reach each one without
 * looking it up again. Either inflate method builds the view tree from the layout resource and
 * passes its root to bind. bind looks up every required id under that root and builds the instance
 * through the private constructor. The constructor is called only after every lookup has
 * succeeded, so every public field of a built instance refers to a real view. A missing id ends
 * binding with a NullPointerException naming that id, so the layout and this class must change
 * together.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;

/**
 * All fields are final and set once, so an instance stays tied to the one view tree it was bound
 * to; inflating again gives a new instance.
 */
public final class LoginBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it as the ConstraintLayout that bind
   * cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginCancel;

  @NonNull
  public final Button btnLoginLogin;

  @NonNull
  public final Button btnLoginOdometerReset;

  @NonNull
  public final Button btnLoginRefreshELD;

  @NonNull
  public final Button btnLoginSkip;

  @NonNull
  public final EditTextAdvanced edittxtLoginLocation;

  @NonNull
  public final EditTextAdvanced edittxtLoginOdometer;

  @NonNull
  public final EditTextAdvanced edtLoginPassword;

  @NonNull
  public final EditTextAdvanced edtLoginUsername;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final ConstraintLayout settingContainer;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final SearchableSpinner spTrailer;

  @NonNull
  public final SearchableSpinner spTruck;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView txtLoginHeader;

  /**
   * Looked up as a plain View, so a view of any type that carries this id satisfies bind.
   */
  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way in, and it passes a non-null view for each parameter; the
   * argument order here must match the order bind passes them in.
   */
  private LoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLoginCancel,
      @NonNull Button btnLoginLogin, @NonNull Button btnLoginOdometerReset,
      @NonNull Button btnLoginRefreshELD, @NonNull Button btnLoginSkip,
      @NonNull EditTextAdvanced edittxtLoginLocation, @NonNull EditTextAdvanced edittxtLoginOdometer,
      @NonNull EditTextAdvanced edtLoginPassword, @NonNull EditTextAdvanced edtLoginUsername,
      @NonNull Guideline guideline, @NonNull Guideline guideline18, @NonNull Guideline guideline2,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout loginContainer,
      @NonNull ConstraintLayout settingContainer, @NonNull ImageView showPassword,
      @NonNull SearchableSpinner spTrailer, @NonNull SearchableSpinner spTruck,
      @NonNull TextView textView, @NonNull TextView textView3, @NonNull TextView textView4,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView txtLoginHeader, @NonNull View view) {
    this.rootView = rootView;
    this.btnLoginCancel = btnLoginCancel;
    this.btnLoginLogin = btnLoginLogin;
    this.btnLoginOdometerReset = btnLoginOdometerReset;
    this.btnLoginRefreshELD = btnLoginRefreshELD;
    this.btnLoginSkip = btnLoginSkip;
    this.edittxtLoginLocation = edittxtLoginLocation;
    this.edittxtLoginOdometer = edittxtLoginOdometer;
    this.edtLoginPassword = edtLoginPassword;
    this.edtLoginUsername = edtLoginUsername;
    this.guideline = guideline;
    this.guideline18 = guideline18;
    this.guideline2 = guideline2;
    this.linearLayout = linearLayout;
    this.loginContainer = loginContainer;
    this.settingContainer = settingContainer;
    this.showPassword = showPassword;
    this.spTrailer = spTrailer;
    this.spTruck = spTruck;
    this.textView = textView;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.txtLoginHeader = txtLoginHeader;
    this.view = view;
  }

  /**
   * Returns the top of the bound tree; showing or adding it is left to the caller unless inflate
   * already attached it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent and
   * the caller decides where and how it is laid out.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets LayoutParams suited to it; attaching is
   * done here by addView instead. When attachToParent is true, parent must be non-null, because
   * addView is called on it directly. bind searches only inside root, so it gives the same result
   * whether or not root was added.
   */
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a root already inflated from the login layout. Each required id is searched with
   * findViewById across rootView and its descendants, and a null result skips the constructor. The
   * cast in the return assumes the layout's top element is a ConstraintLayout; any other type
   * fails with ClassCastException, but only after all the lookups pass.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then holds its resource id.
    int id;
    // A break in this labeled block jumps past the return to the error path below, so that path is
    // reached only when a lookup failed.
    missingId: {
      // The checks run in this fixed order, so when several ids are missing, only the first one
      // met here is reported.
      id = R.id.btn_login_cancel;
      Button btnLoginCancel = rootView.findViewById(id);
      if (btnLoginCancel == null) {
        break missingId;
      }

      id = R.id.btn_login_login;
      Button btnLoginLogin = rootView.findViewById(id);
      if (btnLoginLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_odometerReset;
      Button btnLoginOdometerReset = rootView.findViewById(id);
      if (btnLoginOdometerReset == null) {
        break missingId;
      }

      id = R.id.btn_login_refresh_ELD;
      Button btnLoginRefreshELD = rootView.findViewById(id);
      if (btnLoginRefreshELD == null) {
        break missingId;
      }

      id = R.id.btn_login_skip;
      Button btnLoginSkip = rootView.findViewById(id);
      if (btnLoginSkip == null) {
        break missingId;
      }

      id = R.id.edittxt_login_location;
      EditTextAdvanced edittxtLoginLocation = rootView.findViewById(id);
      if (edittxtLoginLocation == null) {
        break missingId;
      }

      id = R.id.edittxt_login_odometer;
      EditTextAdvanced edittxtLoginOdometer = rootView.findViewById(id);
      if (edittxtLoginOdometer == null) {
        break missingId;
      }

      id = R.id.edt_login_password;
      EditTextAdvanced edtLoginPassword = rootView.findViewById(id);
      if (edtLoginPassword == null) {
        break missingId;
      }

      id = R.id.edt_login_username;
      EditTextAdvanced edtLoginUsername = rootView.findViewById(id);
      if (edtLoginUsername == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = rootView.findViewById(id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.login_container;
      ConstraintLayout loginContainer = rootView.findViewById(id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.setting_container;
      ConstraintLayout settingContainer = rootView.findViewById(id);
      if (settingContainer == null) {
        break missingId;
      }

      id = R.id.showPassword;
      ImageView showPassword = rootView.findViewById(id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.sp_trailer;
      SearchableSpinner spTrailer = rootView.findViewById(id);
      if (spTrailer == null) {
        break missingId;
      }

      id = R.id.sp_truck;
      SearchableSpinner spTruck = rootView.findViewById(id);
      if (spTruck == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.txt_login_header;
      TextView txtLoginHeader = rootView.findViewById(id);
      if (txtLoginHeader == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so each constructor argument is non-null,
      // as its annotation requires.
      return new LoginBinding((ConstraintLayout) rootView, btnLoginCancel, btnLoginLogin,
          btnLoginOdometerReset, btnLoginRefreshELD, btnLoginSkip, edittxtLoginLocation,
          edittxtLoginOdometer, edtLoginPassword, edtLoginUsername, guideline, guideline18,
          guideline2, linearLayout, loginContainer, settingContainer, showPassword, spTrailer,
          spTruck, textView, textView3, textView4, textView6, textView7, textView8, txtLoginHeader,
          view);
    }
    // getResourceName turns the failing id into its package:type/entry name. For example, a
    // missing password field gives "Missing required view with ID:
    // <package>:id/edt_login_password".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled binding, keeps the rule that no field
    // is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
