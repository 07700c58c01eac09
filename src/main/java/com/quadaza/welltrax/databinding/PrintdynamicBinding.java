/*
 * Holds typed references to the views of the printdynamic layout, whose root is a
 * ConstraintLayout. Both inflate methods create the view tree and pass it to bind, and bind can
 * also wrap a root that was inflated elsewhere. bind resolves each child by id in a fixed order
 * and throws on the first one it cannot find. The private constructor only stores what bind found,
 * so an instance always has all of its fields filled.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class PrintdynamicBinding implements ViewBinding {
  /**
   * Returned by getRoot and identical to printFullView, because bind uses the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView driverSignatureOne;

  @NonNull
  public final ImageView driverSignatureTwo;

  @NonNull
  public final LinearLayout dropOffSignatures;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final LinearLayout pickUpSignatures;

  /**
   * Not looked up by id: it is the layout root cast to ConstraintLayout, so it covers the whole
   * printed view.
   */
  @NonNull
  public final ConstraintLayout printFullView;

  @NonNull
  public final LinearLayout signatureSection;

  @NonNull
  public final TextView textPrintTest;

  @NonNull
  public final WebView webViewDynamic;

  @NonNull
  public final ImageView witnessSignatureOne;

  @NonNull
  public final TextView witnessSignatureTextOne;

  @NonNull
  public final TextView witnessSignatureTextTwo;

  @NonNull
  public final ImageView witnessSignatureTwo;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private PrintdynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView driverSignatureOne, @NonNull ImageView driverSignatureTwo,
      @NonNull LinearLayout dropOffSignatures, @NonNull TextView legalText,
      @NonNull LinearLayout pickUpSignatures, @NonNull ConstraintLayout printFullView,
      @NonNull LinearLayout signatureSection, @NonNull TextView textPrintTest,
      @NonNull WebView webViewDynamic, @NonNull ImageView witnessSignatureOne,
      @NonNull TextView witnessSignatureTextOne, @NonNull TextView witnessSignatureTextTwo,
      @NonNull ImageView witnessSignatureTwo) {
    this.rootView = rootView;
    this.driverSignatureOne = driverSignatureOne;
    this.driverSignatureTwo = driverSignatureTwo;
    this.dropOffSignatures = dropOffSignatures;
    this.legalText = legalText;
    this.pickUpSignatures = pickUpSignatures;
    this.printFullView = printFullView;
    this.signatureSection = signatureSection;
    this.textPrintTest = textPrintTest;
    this.webViewDynamic = webViewDynamic;
    this.witnessSignatureOne = witnessSignatureOne;
    this.witnessSignatureTextOne = witnessSignatureTextOne;
    this.witnessSignatureTextTwo = witnessSignatureTextTwo;
    this.witnessSignatureTwo = witnessSignatureTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintdynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintdynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to supply layout params. Attachment is forced off so the inflater
    // returns the inflated root itself, which bind requires.
    View root = inflater.inflate(R.layout.printdynamic, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintdynamicBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The order of these checks decides which id the error names when more than one view is
      // missing.
      id = R.id.driverSignatureOne;
      ImageView driverSignatureOne = rootView.findViewById(id);
      if (driverSignatureOne == null) {
        break missingId;
      }

      id = R.id.driverSignatureTwo;
      ImageView driverSignatureTwo = rootView.findViewById(id);
      if (driverSignatureTwo == null) {
        break missingId;
      }

      id = R.id.dropOffSignatures;
      LinearLayout dropOffSignatures = rootView.findViewById(id);
      if (dropOffSignatures == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = rootView.findViewById(id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.pickUpSignatures;
      LinearLayout pickUpSignatures = rootView.findViewById(id);
      if (pickUpSignatures == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout, which cuts off
      // the later id checks.
      ConstraintLayout printFullView = (ConstraintLayout) rootView;

      id = R.id.signatureSection;
      LinearLayout signatureSection = rootView.findViewById(id);
      if (signatureSection == null) {
        break missingId;
      }

      id = R.id.textPrintTest;
      TextView textPrintTest = rootView.findViewById(id);
      if (textPrintTest == null) {
        break missingId;
      }

      id = R.id.webViewDynamic;
      WebView webViewDynamic = rootView.findViewById(id);
      if (webViewDynamic == null) {
        break missingId;
      }

      id = R.id.witnessSignatureOne;
      ImageView witnessSignatureOne = rootView.findViewById(id);
      if (witnessSignatureOne == null) {
        break missingId;
      }

      id = R.id.witnessSignatureTextOne;
      TextView witnessSignatureTextOne = rootView.findViewById(id);
      if (witnessSignatureTextOne == null) {
        break missingId;
      }

      id = R.id.witnessSignatureTextTwo;
      TextView witnessSignatureTextTwo = rootView.findViewById(id);
      if (witnessSignatureTextTwo == null) {
        break missingId;
      }

      id = R.id.witnessSignatureTwo;
      ImageView witnessSignatureTwo = rootView.findViewById(id);
      if (witnessSignatureTwo == null) {
        break missingId;
      }

      // The same root object goes in as rootView and as printFullView.
      return new PrintdynamicBinding((ConstraintLayout) rootView, driverSignatureOne,
          driverSignatureTwo, dropOffSignatures, legalText, pickUpSignatures, printFullView,
          signatureSection, textPrintTest, webViewDynamic, witnessSignatureOne,
          witnessSignatureTextOne, witnessSignatureTextTwo, witnessSignatureTwo);
    }
    // Converts the numeric id of the failed lookup into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means callers can use every public field without checking it for null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
