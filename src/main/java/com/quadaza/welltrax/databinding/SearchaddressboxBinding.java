/*
 * Binds the searchaddressbox layout, a LinearLayout with OK and Cancel buttons and street, city
 * and state EditTexts, to typed fields. inflate builds the view tree from
 * R.layout.searchaddressbox and passes its root to bind, which looks up the five views by ID and
 * hands them, with the root, to the private constructor. Lookups stop at the first missing ID, and
 * bind then throws a NullPointerException naming that resource instead of returning a binding.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class SearchaddressboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLocationsearchboxCancel;

  @NonNull
  public final Button btnLocationsearchboxOk;

  @NonNull
  public final EditText edtLocationsearchboxCity;

  @NonNull
  public final EditText edtLocationsearchboxState;

  @NonNull
  public final EditText edtLocationsearchboxStreet;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private SearchaddressboxBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLocationsearchboxCancel, @NonNull Button btnLocationsearchboxOk,
      @NonNull EditText edtLocationsearchboxCity, @NonNull EditText edtLocationsearchboxState,
      @NonNull EditText edtLocationsearchboxStreet) {
    this.rootView = rootView;
    this.btnLocationsearchboxCancel = btnLocationsearchboxCancel;
    this.btnLocationsearchboxOk = btnLocationsearchboxOk;
    this.edtLocationsearchboxCity = edtLocationsearchboxCity;
    this.edtLocationsearchboxState = edtLocationsearchboxState;
    this.edtLocationsearchboxStreet = edtLocationsearchboxStreet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchaddressboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchaddressboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searchaddressbox, parent, false);
    // Requires a non-null parent when attachToParent is true. The inflater above was told not to
    // attach, so this is the only place the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchaddressboxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names, not the on-screen order, so if
      // both a button and an EditText are missing, the error names the button.
      id = R.id.btn_locationsearchbox_cancel;
      Button btnLocationsearchboxCancel = rootView.findViewById(id);
      if (btnLocationsearchboxCancel == null) {
        break missingId;
      }

      id = R.id.btn_locationsearchbox_ok;
      Button btnLocationsearchboxOk = rootView.findViewById(id);
      if (btnLocationsearchboxOk == null) {
        break missingId;
      }

      id = R.id.edt_locationsearchbox_city;
      EditText edtLocationsearchboxCity = rootView.findViewById(id);
      if (edtLocationsearchboxCity == null) {
        break missingId;
      }

      id = R.id.edt_locationsearchbox_state;
      EditText edtLocationsearchboxState = rootView.findViewById(id);
      if (edtLocationsearchboxState == null) {
        break missingId;
      }

      id = R.id.edt_locationsearchbox_street;
      EditText edtLocationsearchboxStreet = rootView.findViewById(id);
      if (edtLocationsearchboxStreet == null) {
        break missingId;
      }

      return new SearchaddressboxBinding((LinearLayout) rootView, btnLocationsearchboxCancel,
          btnLocationsearchboxOk, edtLocationsearchboxCity, edtLocationsearchboxState,
          edtLocationsearchboxStreet);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup came back
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
