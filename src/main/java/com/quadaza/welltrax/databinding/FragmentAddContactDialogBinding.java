/*
 * Holds typed references to twenty views of the fragment_add_contact_dialog layout, whose root is
 * a LinearLayout. They are two Buttons, seven EditTexts, two SpinnerAdvanced, a NestedScrollView,
 * four LinearLayouts, a TextView and three plain Views. inflate builds the tree and passes it to
 * bind, and bind can also be used on a tree inflated elsewhere. bind checks every id in turn and
 * throws NullPointerException naming the first absent one, so an instance exists only when all
 * twenty children were found.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.SpinnerAdvanced;

public final class FragmentAddContactDialogBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast rather than found by id, and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText edContactName;

  @NonNull
  public final EditText edEmail1;

  @NonNull
  public final EditText edEmail2;

  @NonNull
  public final EditText edPhone1;

  @NonNull
  public final EditText edPhone2;

  @NonNull
  public final EditText edType;

  @NonNull
  public final EditText edTypeName;

  @NonNull
  public final LinearLayout lBlockType;

  @NonNull
  public final LinearLayout lBlockTypeName;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SpinnerAdvanced spPhoneCarrier1;

  @NonNull
  public final SpinnerAdvanced spPhoneCarrier2;

  @NonNull
  public final TextView textView30;

  /**
   * view3, view5 and view7 are typed only as View. Any widget with those ids satisfies the lookup,
   * and only View methods are available on them without a cast.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  @NonNull
  public final View view7;

  /**
   * The constructor is private, so instances come only from bind, which passes in each view after
   * checking that it is non-null.
   */
  private FragmentAddContactDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSave, @NonNull EditText edContactName, @NonNull EditText edEmail1,
      @NonNull EditText edEmail2, @NonNull EditText edPhone1, @NonNull EditText edPhone2,
      @NonNull EditText edType, @NonNull EditText edTypeName, @NonNull LinearLayout lBlockType,
      @NonNull LinearLayout lBlockTypeName, @NonNull LinearLayout linearLayout11,
      @NonNull LinearLayout linearLayout12, @NonNull NestedScrollView nestedScrollView,
      @NonNull SpinnerAdvanced spPhoneCarrier1, @NonNull SpinnerAdvanced spPhoneCarrier2,
      @NonNull TextView textView30, @NonNull View view3, @NonNull View view5, @NonNull View view7) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.edContactName = edContactName;
    this.edEmail1 = edEmail1;
    this.edEmail2 = edEmail2;
    this.edPhone1 = edPhone1;
    this.edPhone2 = edPhone2;
    this.edType = edType;
    this.edTypeName = edTypeName;
    this.lBlockType = lBlockType;
    this.lBlockTypeName = lBlockTypeName;
    this.linearLayout11 = linearLayout11;
    this.linearLayout12 = linearLayout12;
    this.nestedScrollView = nestedScrollView;
    this.spPhoneCarrier1 = spPhoneCarrier1;
    this.spPhoneCarrier2 = spPhoneCarrier2;
    this.textView30 = textView30;
    this.view3 = view3;
    this.view5 = view5;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attaching. The root has no container layout
    // params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddContactDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind needs.
    // With true and a non-null parent, the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_add_contact_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each of the twenty lookups follows one pattern: set id, search the tree under rootView,
      // and leave the block on null. findViewById also checks rootView itself, so an id placed on
      // the root would satisfy a lookup.
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ed_contact_name;
      EditText edContactName = rootView.findViewById(id);
      if (edContactName == null) {
        break missingId;
      }

      id = R.id.ed_email_1;
      EditText edEmail1 = rootView.findViewById(id);
      if (edEmail1 == null) {
        break missingId;
      }

      id = R.id.ed_email_2;
      EditText edEmail2 = rootView.findViewById(id);
      if (edEmail2 == null) {
        break missingId;
      }

      id = R.id.ed_phone_1;
      EditText edPhone1 = rootView.findViewById(id);
      if (edPhone1 == null) {
        break missingId;
      }

      id = R.id.ed_phone_2;
      EditText edPhone2 = rootView.findViewById(id);
      if (edPhone2 == null) {
        break missingId;
      }

      id = R.id.ed_type;
      EditText edType = rootView.findViewById(id);
      if (edType == null) {
        break missingId;
      }

      id = R.id.ed_type_name;
      EditText edTypeName = rootView.findViewById(id);
      if (edTypeName == null) {
        break missingId;
      }

      id = R.id.l_block_type;
      LinearLayout lBlockType = rootView.findViewById(id);
      if (lBlockType == null) {
        break missingId;
      }

      id = R.id.l_block_type_name;
      LinearLayout lBlockTypeName = rootView.findViewById(id);
      if (lBlockTypeName == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = rootView.findViewById(id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.linearLayout12;
      LinearLayout linearLayout12 = rootView.findViewById(id);
      if (linearLayout12 == null) {
        break missingId;
      }

      // The NestedScrollView is bound like any other child. Views inside it are still found by the
      // same search, since findViewById descends through it.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.sp_phone_carrier_1;
      SpinnerAdvanced spPhoneCarrier1 = rootView.findViewById(id);
      if (spPhoneCarrier1 == null) {
        break missingId;
      }

      id = R.id.sp_phone_carrier_2;
      SpinnerAdvanced spPhoneCarrier2 = rootView.findViewById(id);
      if (spPhoneCarrier2 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = rootView.findViewById(id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = rootView.findViewById(id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. The cast fails with
      // ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAddContactDialogBinding((LinearLayout) rootView, btnClose, btnSave,
          edContactName, edEmail1, edEmail2, edPhone1, edPhone2, edType, edTypeName, lBlockType,
          lBlockTypeName, linearLayout11, linearLayout12, nestedScrollView, spPhoneCarrier1,
          spPhoneCarrier2, textView30, view3, view5, view7);
    }
    // id holds the id of the lookup that failed. For example, if only ed_email_2 is missing, the
    // message ends with that full resource name, because the earlier lookups succeeded and the
    // later ones never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
