/*
 * Binds the text layout: a LinearLayout root and one TextView, txtnd, found anywhere under it.
 * bind either returns a binding holding both views or throws a NullPointerException naming txtnd.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class TextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtnd;

  private TextBinding(@NonNull LinearLayout rootView, @NonNull TextView txtnd) {
    this.rootView = rootView;
    this.txtnd = txtnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so inflate returns the layout root for bind rather than parent; parent
    // still supplies layout params, and addView attaches only when asked.
    View root = inflater.inflate(R.layout.text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID and is reported below.
    int id;
    // With a single lookup, the only way to reach the throw below is a missing txtnd.
    missingId: {
      TextView txtnd = rootView.findViewById(R.id.txtnd);
      if (txtnd == null) {
        id = R.id.txtnd;
        break missingId;
      }

      // The root cast happens only after the lookup succeeds, so a root that is not a LinearLayout
      // but contains txtnd fails with ClassCastException here.
      return new TextBinding((LinearLayout) rootView, txtnd);
    }
    // Builds the message from the resource name, such as "com.quadaza.welltrax:id/txtnd", rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
