/*
 * Binds the textview layout, whose root is a single TextView exposed both through getRoot and as
 * spinnertextview, so bind has no child to search for.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class TextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView spinnertextview;

  private TextviewBinding(@NonNull TextView rootView, @NonNull TextView spinnertextview) {
    this.rootView = rootView;
    this.spinnertextview = spinnertextview;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextviewBinding bind(@NonNull View rootView) {
    // A null root stops here with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup: the root is cast directly, so a view that is not a TextView throws
    // ClassCastException, while subclasses such as CheckedTextView pass.
    TextView spinnertextview = (TextView) rootView;

    return new TextviewBinding((TextView) rootView, spinnertextview);
  }
}
