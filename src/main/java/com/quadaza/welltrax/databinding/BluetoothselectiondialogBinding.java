/*
 * Inflates or wraps the bluetoothselectiondialog layout and holds typed references to its ten
 * named child views and its LinearLayout root, so callers reach each widget without doing their
 * own lookups. Both inflate overloads lead into bind, which looks up every view by id in a fixed
 * order. bind builds an instance only after all ten are found. The constructor is private, so bind
 * is the only place an instance is created, and the final public fields are fixed at that moment.
 * A missing view stops the lookups and throws, naming the resource id that failed.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;

public final class BluetoothselectiondialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView instructionImage;

  @NonNull
  public final TextView instructionText;

  @NonNull
  public final TextViewAdvanced modelText;

  @NonNull
  public final SpinnerAdvanced printerModelType;

  @NonNull
  public final SpinnerAdvanced printerType;

  @NonNull
  public final ToggleButton threeInchPrinter;

  @NonNull
  public final LinearLayout threeInchSection;

  private BluetoothselectiondialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull TextView header,
      @NonNull ImageView instructionImage, @NonNull TextView instructionText,
      @NonNull TextViewAdvanced modelText, @NonNull SpinnerAdvanced printerModelType,
      @NonNull SpinnerAdvanced printerType, @NonNull ToggleButton threeInchPrinter,
      @NonNull LinearLayout threeInchSection) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.header = header;
    this.instructionImage = instructionImage;
    this.instructionText = instructionText;
    this.modelText = modelText;
    this.printerModelType = printerModelType;
    this.printerType = printerType;
    this.threeInchPrinter = threeInchPrinter;
    this.threeInchSection = threeInchSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothselectiondialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent supplies layout params and the view stays
    // detached; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothselectiondialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when attachToParent is true, using the parent only for
    // layout params, and the addView below then attaches it once. If attachToParent is true,
    // parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.bluetoothselectiondialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothselectiondialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found. The constructor call is reached only when every lookup succeeds.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.instructionImage;
      ImageView instructionImage = rootView.findViewById(id);
      if (instructionImage == null) {
        break missingId;
      }

      id = R.id.instructionText;
      TextView instructionText = rootView.findViewById(id);
      if (instructionText == null) {
        break missingId;
      }

      id = R.id.modelText;
      TextViewAdvanced modelText = rootView.findViewById(id);
      if (modelText == null) {
        break missingId;
      }

      id = R.id.printerModelType;
      SpinnerAdvanced printerModelType = rootView.findViewById(id);
      if (printerModelType == null) {
        break missingId;
      }

      id = R.id.printerType;
      SpinnerAdvanced printerType = rootView.findViewById(id);
      if (printerType == null) {
        break missingId;
      }

      id = R.id.threeInchPrinter;
      ToggleButton threeInchPrinter = rootView.findViewById(id);
      if (threeInchPrinter == null) {
        break missingId;
      }

      id = R.id.threeInchSection;
      LinearLayout threeInchSection = rootView.findViewById(id);
      if (threeInchSection == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, after all child lookups have passed, so a layout
      // whose root is another view type throws ClassCastException at this point.
      return new BluetoothselectiondialogBinding((LinearLayout) rootView, cancelButton,
          confirmButton, header, instructionImage, instructionText, modelText, printerModelType,
          printerType, threeInchPrinter, threeInchSection);
    }
    // getResourceName turns the failed int id back into its resource name for the message. For
    // example, a layout without the confirm button yields a message ending in id/confirmButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
