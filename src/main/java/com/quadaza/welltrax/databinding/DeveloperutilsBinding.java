/*
 * Binds the developerutils layout: a LinearLayout root holding nine image views and three text
 * views. inflate turns the layout into a view tree and then delegates to bind, which looks up all
 * twelve children in a fixed order before calling the private constructor. A single absent child
 * stops binding with a NullPointerException that names its resource, so a returned object has
 * every field set. The fields are final and public, so callers read them directly and cannot
 * replace them.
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

public final class DeveloperutilsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * dev2 through dev9 are eight image views looked up from the IDs dev_2 through dev_9.
   */
  @NonNull
  public final ImageView dev2;

  @NonNull
  public final ImageView dev3;

  @NonNull
  public final ImageView dev4;

  @NonNull
  public final ImageView dev5;

  @NonNull
  public final ImageView dev6;

  @NonNull
  public final ImageView dev7;

  @NonNull
  public final ImageView dev8;

  @NonNull
  public final ImageView dev9;

  /**
   * Looked up after dev_9 and before the three text views.
   */
  @NonNull
  public final ImageView devFailed;

  @NonNull
  public final TextView txtMainBluetooth;

  @NonNull
  public final TextView txtMainFuelPurchase;

  @NonNull
  public final TextView txtMainSearch;

  /**
   * Argument order matches the order in which bind resolves the views, so a new child has to be
   * added consistently to the field list, to this constructor and to bind.
   */
  private DeveloperutilsBinding(@NonNull LinearLayout rootView, @NonNull ImageView dev2,
      @NonNull ImageView dev3, @NonNull ImageView dev4, @NonNull ImageView dev5,
      @NonNull ImageView dev6, @NonNull ImageView dev7, @NonNull ImageView dev8,
      @NonNull ImageView dev9, @NonNull ImageView devFailed, @NonNull TextView txtMainBluetooth,
      @NonNull TextView txtMainFuelPurchase, @NonNull TextView txtMainSearch) {
    this.rootView = rootView;
    this.dev2 = dev2;
    this.dev3 = dev3;
    this.dev4 = dev4;
    this.dev5 = dev5;
    this.dev6 = dev6;
    this.dev7 = dev7;
    this.dev8 = dev8;
    this.dev9 = dev9;
    this.devFailed = devFailed;
    this.txtMainBluetooth = txtMainBluetooth;
    this.txtMainFuelPurchase = txtMainFuelPurchase;
    this.txtMainSearch = txtMainSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeveloperutilsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeveloperutilsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the parent only supplies layout params; attachment, if
    // requested, happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.developerutils, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeveloperutilsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view. If dev_5 is absent, dev_2 through dev_4 are found,
    // id is left at R.id.dev_5, and the lookups for dev_6 onward never run, so the exception
    // reports only the first gap even when several views are missing.
    missingId: {
      id = R.id.dev_2;
      ImageView dev2 = rootView.findViewById(id);
      if (dev2 == null) {
        break missingId;
      }

      id = R.id.dev_3;
      ImageView dev3 = rootView.findViewById(id);
      if (dev3 == null) {
        break missingId;
      }

      id = R.id.dev_4;
      ImageView dev4 = rootView.findViewById(id);
      if (dev4 == null) {
        break missingId;
      }

      id = R.id.dev_5;
      ImageView dev5 = rootView.findViewById(id);
      if (dev5 == null) {
        break missingId;
      }

      id = R.id.dev_6;
      ImageView dev6 = rootView.findViewById(id);
      if (dev6 == null) {
        break missingId;
      }

      id = R.id.dev_7;
      ImageView dev7 = rootView.findViewById(id);
      if (dev7 == null) {
        break missingId;
      }

      id = R.id.dev_8;
      ImageView dev8 = rootView.findViewById(id);
      if (dev8 == null) {
        break missingId;
      }

      id = R.id.dev_9;
      ImageView dev9 = rootView.findViewById(id);
      if (dev9 == null) {
        break missingId;
      }

      id = R.id.dev_failed;
      ImageView devFailed = rootView.findViewById(id);
      if (devFailed == null) {
        break missingId;
      }

      id = R.id.txt_main_bluetooth;
      TextView txtMainBluetooth = rootView.findViewById(id);
      if (txtMainBluetooth == null) {
        break missingId;
      }

      id = R.id.txt_main_fuelPurchase;
      TextView txtMainFuelPurchase = rootView.findViewById(id);
      if (txtMainFuelPurchase == null) {
        break missingId;
      }

      id = R.id.txt_main_search;
      TextView txtMainSearch = rootView.findViewById(id);
      if (txtMainSearch == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast requires the root itself to be a
      // LinearLayout.
      return new DeveloperutilsBinding((LinearLayout) rootView, dev2, dev3, dev4, dev5, dev6, dev7,
          dev8, dev9, devFailed, txtMainBluetooth, txtMainFuelPurchase, txtMainSearch);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message,
    // and it throws Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
