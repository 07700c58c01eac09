/*
 * Binds the views of the printportrait3inch layout to typed fields, so callers reach them without
 * their own lookups. A caller either inflates the layout through one of the two inflate methods,
 * which both end in bind, or hands an already inflated tree straight to bind. bind looks up
 * seventeen child views by id and stops at the first missing one with a NullPointerException that
 * names it. An instance is built only when every lookup succeeds, so each public field is non-null
 * for the life of the object. getRoot exposes the root LinearLayout, which is also stored as
 * outerLayout.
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

public final class Printportrait3inchBinding implements ViewBinding {
  /**
   * The tree's root, returned by getRoot; bind puts the same object here and in outerLayout.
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
   * This is the only ScrollView the binding holds; its id in the layout is full_print_screen, so
   * the field name differs from the resource name.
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
   * Not looked up by id: bind stores the root itself here, so outerLayout and getRoot() return the
   * same LinearLayout.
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

  /**
   * Private, so instances come only from bind, which passes a view for every parameter only after
   * all lookups have succeeded.
   */
  private Printportrait3inchBinding(@NonNull LinearLayout rootView,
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
   * Inflates without a parent and without attaching, so the caller places getRoot() in a hierarchy
   * itself.
   */
  @NonNull
  public static Printportrait3inchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout params, but inflation
   * never attaches. Attaching is a separate addView, so attachToParent true needs a non-null
   * parent. bind runs after any attach, so a missing view still throws with the root already added
   * to parent.
   */
  @NonNull
  public static Printportrait3inchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.printportrait3inch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated tree, but the root must be a LinearLayout: it is cast to that
   * type for outerLayout and for the constructor, and any other root type fails with
   * ClassCastException.
   */
  @NonNull
  public static Printportrait3inchBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its id can be reported.
    int id;
    missingId: {
      id = R.id.additionalHeaderText;
      // findViewById searches rootView and its descendants. Assigning the result to TextView casts
      // it, so an id bound to another view class fails here with ClassCastException rather than
      // returning null.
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

      // Cast without a lookup or a null check. Because it sits between legalText and
      // populateFromFile, a root that is not a LinearLayout is only noticed once the first ten
      // lookups have passed.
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

      // Reached only when all seventeen lookups found a view; rootView is cast again here for the
      // private root field.
      return new Printportrait3inchBinding((LinearLayout) rootView, additionalHeaderText,
          companyHeader, companyLogo, driverSignature1, driverSignature2, firstSignatures,
          fullPrintScreen, fullScrollableLayout, headerText, legalText, outerLayout,
          populateFromFile, secondSignatures, signatureOneText, signatures, welltraLogo,
          witnessSignature1, witnessSignature2);
    }
    // id still holds the id that failed, because each step assigns it before its lookup. A missing
    // legalText gives "Missing required view with ID: com.quadaza.welltrax:id/legalText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
