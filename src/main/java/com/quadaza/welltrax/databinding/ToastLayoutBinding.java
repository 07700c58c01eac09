/*
 * Binds the toast_layout layout: a LinearLayout root, also kept as toastLayoutRoot, with an
 * ImageView and a TextView found beneath it. inflate builds the tree and calls bind, which looks
 * up the image first and the text second and throws a NullPointerException naming whichever is
 * missing first.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class ToastLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageCustomtoast;

  @NonNull
  public final TextView textCustomtoast;

  /**
   * Not a child view: bind stores the root here, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private ToastLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageCustomtoast,
      @NonNull TextView textCustomtoast, @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.imageCustomtoast = imageCustomtoast;
    this.textCustomtoast = textCustomtoast;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind receives this layout's root rather than parent; parent only
    // supplies layout params, and addView attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID and is reported below.
    int id;
    // If both views are missing, image_customtoast is checked first and is the one reported.
    missingId: {
      ImageView imageCustomtoast = rootView.findViewById(R.id.image_customtoast);
      if (imageCustomtoast == null) {
        id = R.id.image_customtoast;
        break missingId;
      }

      TextView textCustomtoast = rootView.findViewById(R.id.text_customtoast);
      if (textCustomtoast == null) {
        id = R.id.text_customtoast;
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new ToastLayoutBinding((LinearLayout) rootView, imageCustomtoast, textCustomtoast,
          toastLayoutRoot);
    }
    // Reports the first missing view by its resource name, such as
    // "com.quadaza.welltrax:id/text_customtoast".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
