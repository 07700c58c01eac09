/*
 * Binds the footerprint layout, holding its LinearLayout root, an ImageView and a nested
 * LinearLayout. bind finds both children by id under the root and builds the instance only when
 * both exist. Otherwise it throws NullPointerException naming the absent id.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class FooterprintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPrintSign;

  /**
   * Typed as LinearLayout. The view with id txt_signature must therefore be a LinearLayout, or its
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout txtSignature;

  private FooterprintBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgPrintSign,
      @NonNull LinearLayout txtSignature) {
    this.rootView = rootView;
    this.imgPrintSign = imgPrintSign;
    this.txtSignature = txtSignature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterprintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Because the inflater does not attach, root is the
    // inflated layout itself, which is what bind casts and searches.
    View root = inflater.inflate(R.layout.footerprint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterprintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_Print_sign;
      ImageView imgPrintSign = rootView.findViewById(id);
      if (imgPrintSign == null) {
        break missingId;
      }

      id = R.id.txt_signature;
      LinearLayout txtSignature = rootView.findViewById(id);
      if (txtSignature == null) {
        break missingId;
      }

      return new FooterprintBinding((LinearLayout) rootView, imgPrintSign, txtSignature);
    }
    // id is the lookup that returned null. If img_Print_sign is missing, txt_signature is never
    // searched and the message names img_Print_sign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
