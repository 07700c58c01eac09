/*
 * Binds the views of the printoptiondialog layout, whose root is a LinearLayout, to typed final
 * fields: buttons, a number picker, an odometer input and two pairs of signature areas. inflate
 * creates the view tree and delegates to bind. bind resolves each child by id and throws on the
 * first miss. Only a complete set of lookups reaches the private constructor. Unlike the two print
 * bindings, no field here is the root itself: every public view is found by id, and the root is
 * only cast at the end.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

/**
 * Each public field name is the camelCase form of its layout id, for example btn_pickUp_cancel
 * becomes btnPickUpCancel.
 */
public final class PrintoptiondialogBinding implements ViewBinding {
  /**
   * Reached only through getRoot; it is not one of the public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPickUpCancel;

  @NonNull
  public final Button btnPickUpPrint;

  @NonNull
  public final Button btnPrintOptionOdometerReset;

  @NonNull
  public final Button clearSignature;

  @NonNull
  public final LinearLayout clearSignatureSection;

  @NonNull
  public final Button clearWitnessSignature;

  /**
   * Its declared type is the app's EditTextAdvanced class, so the view with this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditTextAdvanced edittxtPrintOptionOdometer;

  @NonNull
  public final NumberPicker numberPickerPickUpPrintCopies;

  @NonNull
  public final LinearLayout postInspectionOdometerLayout;

  @NonNull
  public final ImageView signatureArea;

  @NonNull
  public final RelativeLayout signatureLayout;

  @NonNull
  public final LinearLayout signatureLine;

  @NonNull
  public final LinearLayout signatureSection;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final ImageView witnessSignatureArea;

  @NonNull
  public final RelativeLayout witnessSignatureLayout;

  @NonNull
  public final LinearLayout witnessSignatureLine;

  @NonNull
  public final TextView witnessSignatureText;

  /**
   * Private, so bind is the only way to create an instance, and each argument it passes has
   * already passed its null check.
   */
  private PrintoptiondialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPickUpCancel, @NonNull Button btnPickUpPrint,
      @NonNull Button btnPrintOptionOdometerReset, @NonNull Button clearSignature,
      @NonNull LinearLayout clearSignatureSection, @NonNull Button clearWitnessSignature,
      @NonNull EditTextAdvanced edittxtPrintOptionOdometer,
      @NonNull NumberPicker numberPickerPickUpPrintCopies,
      @NonNull LinearLayout postInspectionOdometerLayout, @NonNull ImageView signatureArea,
      @NonNull RelativeLayout signatureLayout, @NonNull LinearLayout signatureLine,
      @NonNull LinearLayout signatureSection, @NonNull TextView signatureText,
      @NonNull ImageView witnessSignatureArea, @NonNull RelativeLayout witnessSignatureLayout,
      @NonNull LinearLayout witnessSignatureLine, @NonNull TextView witnessSignatureText) {
    this.rootView = rootView;
    this.btnPickUpCancel = btnPickUpCancel;
    this.btnPickUpPrint = btnPickUpPrint;
    this.btnPrintOptionOdometerReset = btnPrintOptionOdometerReset;
    this.clearSignature = clearSignature;
    this.clearSignatureSection = clearSignatureSection;
    this.clearWitnessSignature = clearWitnessSignature;
    this.edittxtPrintOptionOdometer = edittxtPrintOptionOdometer;
    this.numberPickerPickUpPrintCopies = numberPickerPickUpPrintCopies;
    this.postInspectionOdometerLayout = postInspectionOdometerLayout;
    this.signatureArea = signatureArea;
    this.signatureLayout = signatureLayout;
    this.signatureLine = signatureLine;
    this.signatureSection = signatureSection;
    this.signatureText = signatureText;
    this.witnessSignatureArea = witnessSignatureArea;
    this.witnessSignatureLayout = witnessSignatureLayout;
    this.witnessSignatureLine = witnessSignatureLine;
    this.witnessSignatureText = witnessSignatureText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintoptiondialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot to a container or
    // dialog itself, and the root's layout_ attributes have no effect until then.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintoptiondialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachment off, the inflater returns the
    // layout root, which bind needs to search and later cast.
    View root = inflater.inflate(R.layout.printoptiondialog, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintoptiondialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants. Lookups run in this order, so if
      // both btn_pickUp_cancel and signatureArea are absent, the error names btn_pickUp_cancel.
      id = R.id.btn_pickUp_cancel;
      Button btnPickUpCancel = rootView.findViewById(id);
      if (btnPickUpCancel == null) {
        break missingId;
      }

      id = R.id.btn_pickUp_print;
      Button btnPickUpPrint = rootView.findViewById(id);
      if (btnPickUpPrint == null) {
        break missingId;
      }

      id = R.id.btn_printOption_odometerReset;
      Button btnPrintOptionOdometerReset = rootView.findViewById(id);
      if (btnPrintOptionOdometerReset == null) {
        break missingId;
      }

      id = R.id.clearSignature;
      Button clearSignature = rootView.findViewById(id);
      if (clearSignature == null) {
        break missingId;
      }

      id = R.id.clearSignatureSection;
      LinearLayout clearSignatureSection = rootView.findViewById(id);
      if (clearSignatureSection == null) {
        break missingId;
      }

      id = R.id.clearWitnessSignature;
      Button clearWitnessSignature = rootView.findViewById(id);
      if (clearWitnessSignature == null) {
        break missingId;
      }

      id = R.id.edittxt_printOption_odometer;
      // The generic findViewById casts the found view to EditTextAdvanced at this assignment, so a
      // view of another class throws here rather than reaching the null check.
      EditTextAdvanced edittxtPrintOptionOdometer = rootView.findViewById(id);
      if (edittxtPrintOptionOdometer == null) {
        break missingId;
      }

      id = R.id.numberPicker_pickUp_printCopies;
      // Holds the NumberPicker found under this id; a null result sends control to the
      // missing-view error like every other lookup.
      NumberPicker numberPickerPickUpPrintCopies = rootView.findViewById(id);
      if (numberPickerPickUpPrintCopies == null) {
        break missingId;
      }

      id = R.id.postInspectionOdometerLayout;
      LinearLayout postInspectionOdometerLayout = rootView.findViewById(id);
      if (postInspectionOdometerLayout == null) {
        break missingId;
      }

      id = R.id.signatureArea;
      ImageView signatureArea = rootView.findViewById(id);
      if (signatureArea == null) {
        break missingId;
      }

      id = R.id.signatureLayout;
      RelativeLayout signatureLayout = rootView.findViewById(id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.signatureLine;
      LinearLayout signatureLine = rootView.findViewById(id);
      if (signatureLine == null) {
        break missingId;
      }

      id = R.id.signatureSection;
      LinearLayout signatureSection = rootView.findViewById(id);
      if (signatureSection == null) {
        break missingId;
      }

      id = R.id.signatureText;
      TextView signatureText = rootView.findViewById(id);
      if (signatureText == null) {
        break missingId;
      }

      id = R.id.witnessSignatureArea;
      ImageView witnessSignatureArea = rootView.findViewById(id);
      if (witnessSignatureArea == null) {
        break missingId;
      }

      id = R.id.witnessSignatureLayout;
      RelativeLayout witnessSignatureLayout = rootView.findViewById(id);
      if (witnessSignatureLayout == null) {
        break missingId;
      }

      id = R.id.witnessSignatureLine;
      LinearLayout witnessSignatureLine = rootView.findViewById(id);
      if (witnessSignatureLine == null) {
        break missingId;
      }

      id = R.id.witnessSignatureText;
      TextView witnessSignatureText = rootView.findViewById(id);
      if (witnessSignatureText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // LinearLayout fails with ClassCastException and never with the missing-view message.
      return new PrintoptiondialogBinding((LinearLayout) rootView, btnPickUpCancel, btnPickUpPrint,
          btnPrintOptionOdometerReset, clearSignature, clearSignatureSection, clearWitnessSignature,
          edittxtPrintOptionOdometer, numberPickerPickUpPrintCopies, postInspectionOdometerLayout,
          signatureArea, signatureLayout, signatureLine, signatureSection, signatureText,
          witnessSignatureArea, witnessSignatureLayout, witnessSignatureLine, witnessSignatureText);
    }
    // The id still holds the value of the lookup that failed, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so no caller ever holds a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
