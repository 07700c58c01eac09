/*
 * Wraps the additionalfeevalues layout so callers reach its root row and fee text view through
 * typed fields rather than repeated lookups. Either inflate path ends in bind, which resolves each
 * view once; the instance then only holds those references.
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

public final class AdditionalfeevaluesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: the layout's root is itself this LinearLayout, so bind casts it
   * rather than searching for it.
   */
  @NonNull
  public final LinearLayout linearlayoutAdditionalvalue;

  @NonNull
  public final TextView txtAdditionalFee;

  private AdditionalfeevaluesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearlayoutAdditionalvalue, @NonNull TextView txtAdditionalFee) {
    this.rootView = rootView;
    this.linearlayoutAdditionalvalue = linearlayoutAdditionalvalue;
    this.txtAdditionalFee = txtAdditionalFee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdditionalfeevaluesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdditionalfeevaluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout parameters from it; attaching happens by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.additionalfeevalues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdditionalfeevaluesBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id set to the last ID tried, and the exception
    // then names that view, e.g. a name ending in id/txt_additionalFee.
    missingId: {
      LinearLayout linearlayoutAdditionalvalue = (LinearLayout) rootView;

      id = R.id.txt_additionalFee;
      TextView txtAdditionalFee = rootView.findViewById(id);
      if (txtAdditionalFee == null) {
        break missingId;
      }

      return new AdditionalfeevaluesBinding((LinearLayout) rootView, linearlayoutAdditionalvalue,
          txtAdditionalFee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
