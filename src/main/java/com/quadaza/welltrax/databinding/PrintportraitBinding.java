/*
 * Wraps the printportrait layout in an object whose public final fields point at its views, each
 * checked once when the object is built. inflate(inflater) passes to the three-argument inflate,
 * which inflates R.layout.printportrait, optionally adds the result to parent, and hands the root
 * to bind. bind performs the id lookups in a fixed order, throws a NullPointerException naming the
 * first id that returns null, and otherwise calls the private constructor with every view. The
 * fields, their types and the lookup order match Printportrait3inchBinding; only the inflated
 * layout differs.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class PrintportraitBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView additionalHeaderText;

  @NonNull
  public final LinearLayout companyHeader;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final ImageView driverSignature1;

  @NonNull
  public final ImageView driverSignature2;

  @NonNull
  public final LinearLayout firstSignatures;

  /**
   * Read from the full_print_screen id; the view with that id must be a ScrollView, or bind fails
   * on the cast.
   */
  @NonNull
  public final ScrollView fullPrintScreen;

  @NonNull
  public final LinearLayout fullScrollableLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView legalText;

  /**
   * Holds the root view itself rather than a child found by id, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout outerLayout;

  @NonNull
  public final LinearLayout populateFromFile;

  @NonNull
  public final LinearLayout secondSignatures;

  @NonNull
  public final TextView signatureOneText;

  @NonNull
  public final LinearLayout signatures;

  @NonNull
  public final ImageView welltraLogo;

  @NonNull
  public final ImageView witnessSignature1;

  @NonNull
  public final ImageView witnessSignature2;

  private PrintportraitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView additionalHeaderText, @NonNull LinearLayout companyHeader,
      @NonNull ImageView companyLogo, @NonNull ImageView driverSignature1,
      @NonNull ImageView driverSignature2, @NonNull LinearLayout firstSignatures,
      @NonNull ScrollView fullPrintScreen, @NonNull LinearLayout fullScrollableLayout,
      @NonNull TextView headerText, @NonNull TextView legalText, @NonNull LinearLayout outerLayout,
      @NonNull LinearLayout populateFromFile, @NonNull LinearLayout secondSignatures,
      @NonNull TextView signatureOneText, @NonNull LinearLayout signatures,
      @NonNull ImageView welltraLogo, @NonNull ImageView witnessSignature1,
      @NonNull ImageView witnessSignature2) {
    this.rootView = rootView;
    this.additionalHeaderText = additionalHeaderText;
    this.companyHeader = companyHeader;
    this.companyLogo = companyLogo;
    this.driverSignature1 = driverSignature1;
    this.driverSignature2 = driverSignature2;
    this.firstSignatures = firstSignatures;
    this.fullPrintScreen = fullPrintScreen;
    this.fullScrollableLayout = fullScrollableLayout;
    this.headerText = headerText;
    this.legalText = legalText;
    this.outerLayout = outerLayout;
    this.populateFromFile = populateFromFile;
    this.secondSignatures = secondSignatures;
    this.signatureOneText = signatureOneText;
    this.signatures = signatures;
    this.welltraLogo = welltraLogo;
    this.witnessSignature1 = witnessSignature1;
    this.witnessSignature2 = witnessSignature2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static PrintportraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes false for attaching even when attachToParent is true; the root is added with
   * addView instead, so parent must be non-null in that case. Because bind comes after addView, a
   * layout lacking a required id leaves the root in parent when the exception is thrown.
   */
  @NonNull
  public static PrintportraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.printportrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. Views are searched only from rootView downward, so ids
   * elsewhere in the window are not found.
   */
  @NonNull
  public static PrintportraitBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.additionalHeaderText;
      // If the same id appears more than once under rootView, findViewById returns the first match
      // in its traversal, so only that view is bound.
      TextView additionalHeaderText = rootView.findViewById(id);
      if (additionalHeaderText == null) {
        break missingId;
      }

      id = R.id.companyHeader;
      LinearLayout companyHeader = rootView.findViewById(id);
      if (companyHeader == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = rootView.findViewById(id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.driverSignature1;
      ImageView driverSignature1 = rootView.findViewById(id);
      if (driverSignature1 == null) {
        break missingId;
      }

      id = R.id.driverSignature2;
      ImageView driverSignature2 = rootView.findViewById(id);
      if (driverSignature2 == null) {
        break missingId;
      }

      id = R.id.firstSignatures;
      LinearLayout firstSignatures = rootView.findViewById(id);
      if (firstSignatures == null) {
        break missingId;
      }

      id = R.id.full_print_screen;
      ScrollView fullPrintScreen = rootView.findViewById(id);
      if (fullPrintScreen == null) {
        break missingId;
      }

      id = R.id.fullScrollableLayout;
      LinearLayout fullScrollableLayout = rootView.findViewById(id);
      if (fullScrollableLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = rootView.findViewById(id);
      if (legalText == null) {
        break missingId;
      }

      // The root is cast without a null check; a root that is not a LinearLayout throws
      // ClassCastException here, after the first ten lookups.
      LinearLayout outerLayout = (LinearLayout) rootView;

      id = R.id.populateFromFile;
      LinearLayout populateFromFile = rootView.findViewById(id);
      if (populateFromFile == null) {
        break missingId;
      }

      id = R.id.secondSignatures;
      LinearLayout secondSignatures = rootView.findViewById(id);
      if (secondSignatures == null) {
        break missingId;
      }

      id = R.id.signatureOneText;
      TextView signatureOneText = rootView.findViewById(id);
      if (signatureOneText == null) {
        break missingId;
      }

      id = R.id.signatures;
      LinearLayout signatures = rootView.findViewById(id);
      if (signatures == null) {
        break missingId;
      }

      id = R.id.welltraLogo;
      ImageView welltraLogo = rootView.findViewById(id);
      if (welltraLogo == null) {
        break missingId;
      }

      id = R.id.witnessSignature1;
      ImageView witnessSignature1 = rootView.findViewById(id);
      if (witnessSignature1 == null) {
        break missingId;
      }

      id = R.id.witnessSignature2;
      ImageView witnessSignature2 = rootView.findViewById(id);
      if (witnessSignature2 == null) {
        break missingId;
      }

      // This second cast repeats the one for outerLayout and cannot fail once that one has passed.
      return new PrintportraitBinding((LinearLayout) rootView, additionalHeaderText, companyHeader,
          companyLogo, driverSignature1, driverSignature2, firstSignatures, fullPrintScreen,
          fullScrollableLayout, headerText, legalText, outerLayout, populateFromFile,
          secondSignatures, signatureOneText, signatures, welltraLogo, witnessSignature1,
          witnessSignature2);
    }
    // Reached only through a break, with id left at the lookup that returned null. Example
    // message: "Missing required view with ID: com.quadaza.welltrax:id/signatures".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
