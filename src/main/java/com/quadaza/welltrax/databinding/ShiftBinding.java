/*
 * Binds the views of the shift layout to typed, final fields. inflate inflates R.layout.shift and
 * passes the root to bind. bind looks up each id in order and either builds the binding from a
 * LinearLayout root or throws NullPointerException naming the first missing id.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

/**
 * Immutable after construction: every field is final and only the private constructor, called from
 * bind, sets them.
 */
public final class ShiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShiftPrintShift;

  @NonNull
  public final Button btnShiftSubmit;

  @NonNull
  public final EditText edittxtShiftOdometerend;

  @NonNull
  public final ListView listShiftLoadList;

  @NonNull
  public final TextView textView5;

  /**
   * Declared as EditText, although it is named like the TextView below it, so it accepts typed
   * input.
   */
  @NonNull
  public final EditText txtShiftOdometerstart;

  @NonNull
  public final TextView txtShiftOdometertotal;

  private ShiftBinding(@NonNull LinearLayout rootView, @NonNull Button btnShiftPrintShift,
      @NonNull Button btnShiftSubmit, @NonNull EditText edittxtShiftOdometerend,
      @NonNull ListView listShiftLoadList, @NonNull TextView textView5,
      @NonNull EditText txtShiftOdometerstart, @NonNull TextView txtShiftOdometertotal) {
    this.rootView = rootView;
    this.btnShiftPrintShift = btnShiftPrintShift;
    this.btnShiftSubmit = btnShiftSubmit;
    this.edittxtShiftOdometerend = edittxtShiftOdometerend;
    this.listShiftLoadList = listShiftLoadList;
    this.textView5 = textView5;
    this.txtShiftOdometerstart = txtShiftOdometerstart;
    this.txtShiftOdometertotal = txtShiftOdometertotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind searches and
    // casts, and not parent.
    View root = inflater.inflate(R.layout.shift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // A break skips the return and leaves id set to the failed lookup for the error message.
    missingId: {
      id = R.id.btn_shift_printShift;
      Button btnShiftPrintShift = rootView.findViewById(id);
      if (btnShiftPrintShift == null) {
        break missingId;
      }

      id = R.id.btn_shift_submit;
      Button btnShiftSubmit = rootView.findViewById(id);
      if (btnShiftSubmit == null) {
        break missingId;
      }

      id = R.id.edittxt_shift_odometerend;
      EditText edittxtShiftOdometerend = rootView.findViewById(id);
      if (edittxtShiftOdometerend == null) {
        break missingId;
      }

      id = R.id.list_shift_loadList;
      ListView listShiftLoadList = rootView.findViewById(id);
      if (listShiftLoadList == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // The underscores in txt_Shift_odometerstart are dropped and the words camel-cased, giving
      // txtShiftOdometerstart.
      id = R.id.txt_Shift_odometerstart;
      EditText txtShiftOdometerstart = rootView.findViewById(id);
      if (txtShiftOdometerstart == null) {
        break missingId;
      }

      id = R.id.txt_Shift_odometertotal;
      TextView txtShiftOdometertotal = rootView.findViewById(id);
      if (txtShiftOdometertotal == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed. A root of another type
      // throws ClassCastException.
      return new ShiftBinding((LinearLayout) rootView, btnShiftPrintShift, btnShiftSubmit,
          edittxtShiftOdometerend, listShiftLoadList, textView5, txtShiftOdometerstart,
          txtShiftOdometertotal);
    }
    // Turns the id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
