/*
 * Holds typed references to the date picker, time picker and done button of the
 * datetimepickerdialog layout, whose root is a LinearLayout. Instances come from inflate, which
 * inflates the layout and then binds it, or from bind on a view that is already inflated. The
 * constructor is private, so bind is where every instance is built, and it resolves every child
 * first, so a returned binding never holds a null view.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class DatetimepickerdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final Button done;

  @NonNull
  public final TimePicker timePicker;

  private DatetimepickerdialogBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePicker, @NonNull Button done, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
    this.done = done;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatetimepickerdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatetimepickerdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the parent supply layout params for
    // the root while attachToParent alone decides attachment; a true flag with a null parent fails
    // on addView.
    View root = inflater.inflate(R.layout.datetimepickerdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatetimepickerdialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out on the first null leaves
    // id naming exactly that view; a layout lacking the done button exits after the second lookup
    // with id equal to R.id.done.
    missingId: {
      id = R.id.datePicker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.done;
      Button done = rootView.findViewById(id);
      if (done == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = rootView.findViewById(id);
      if (timePicker == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new DatetimepickerdialogBinding((LinearLayout) rootView, datePicker, done, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
