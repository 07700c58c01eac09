/*
 * Wraps the advanceeditext_layout layout, whose only view is its root EditTextAdvanced, exposing
 * that one view as both getRoot and editText. Both inflate paths end in bind, which needs no ID
 * lookups.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;

public final class AdvanceeditextLayoutBinding implements ViewBinding {
  @NonNull
  private final EditTextAdvanced rootView;

  @NonNull
  public final EditTextAdvanced editText;

  private AdvanceeditextLayoutBinding(@NonNull EditTextAdvanced rootView,
      @NonNull EditTextAdvanced editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public EditTextAdvanced getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvanceeditextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvanceeditextLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent manually, so a true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.advanceeditext_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvanceeditextLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups there is no ID to report, so a null root is rejected directly; a root
    // of any other type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    EditTextAdvanced editText = (EditTextAdvanced) rootView;

    return new AdvanceeditextLayoutBinding((EditTextAdvanced) rootView, editText);
  }
}
