/*
 * Binds the main layout: nine image views and five text views under a root LinearLayout. Either
 * inflate method builds the tree from the layout resource and hands its root to bind. bind checks
 * each of the fourteen ids in turn with findViewById and builds the instance through the private
 * constructor only when all of them are present. The first id not found ends binding with a
 * NullPointerException naming it. A built instance therefore never holds a null field, and the
 * layout must keep every id checked below.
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

public final class MainBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout to match the cast in bind; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMainBluetooth;

  @NonNull
  public final ImageView imgMainLoad;

  @NonNull
  public final ImageView imgMainLogout;

  @NonNull
  public final ImageView imgMainMaintenance;

  @NonNull
  public final ImageView imgMainMapview;

  @NonNull
  public final ImageView imgMainMessaging;

  @NonNull
  public final ImageView imgMainPolicies;

  @NonNull
  public final ImageView imgMainRtu;

  @NonNull
  public final ImageView imgMainShift;

  @NonNull
  public final TextView txtMainBluetooth;

  @NonNull
  public final TextView txtMainCountMessages;

  @NonNull
  public final TextView txtMainCountRtu;

  @NonNull
  public final TextView txtMainRtu;

  @NonNull
  public final TextView txtMainSearch;

  /**
   * The argument order mirrors the field list, and bind passes views in exactly this order, so
   * reordering one side means reordering the other.
   */
  private MainBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMainBluetooth,
      @NonNull ImageView imgMainLoad, @NonNull ImageView imgMainLogout,
      @NonNull ImageView imgMainMaintenance, @NonNull ImageView imgMainMapview,
      @NonNull ImageView imgMainMessaging, @NonNull ImageView imgMainPolicies,
      @NonNull ImageView imgMainRtu, @NonNull ImageView imgMainShift,
      @NonNull TextView txtMainBluetooth, @NonNull TextView txtMainCountMessages,
      @NonNull TextView txtMainCountRtu, @NonNull TextView txtMainRtu,
      @NonNull TextView txtMainSearch) {
    this.rootView = rootView;
    this.imgMainBluetooth = imgMainBluetooth;
    this.imgMainLoad = imgMainLoad;
    this.imgMainLogout = imgMainLogout;
    this.imgMainMaintenance = imgMainMaintenance;
    this.imgMainMapview = imgMainMapview;
    this.imgMainMessaging = imgMainMessaging;
    this.imgMainPolicies = imgMainPolicies;
    this.imgMainRtu = imgMainRtu;
    this.imgMainShift = imgMainShift;
    this.txtMainBluetooth = txtMainBluetooth;
    this.txtMainCountMessages = txtMainCountMessages;
    this.txtMainCountRtu = txtMainCountRtu;
    this.txtMainRtu = txtMainRtu;
    this.txtMainSearch = txtMainSearch;
  }

  /**
   * Returns the top of the bound tree; the caller decides where it is shown unless inflate
   * attached it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, which leaves placing the root to the
   * caller.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent gives the inflated root LayoutParams for that parent without attaching it.
   * Attaching is then done by addView, which needs a non-null parent when attachToParent is true.
   * bind searches only inside root, so it gives the same result either way.
   */
  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The checks run in the order below, so if
   * both img_main_rtu and txt_main_rtu are missing, only img_main_rtu is named.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.img_main_bluetooth;
      ImageView imgMainBluetooth = rootView.findViewById(id);
      if (imgMainBluetooth == null) {
        break missingId;
      }

      id = R.id.img_main_load;
      ImageView imgMainLoad = rootView.findViewById(id);
      if (imgMainLoad == null) {
        break missingId;
      }

      id = R.id.img_main_logout;
      ImageView imgMainLogout = rootView.findViewById(id);
      if (imgMainLogout == null) {
        break missingId;
      }

      id = R.id.img_main_maintenance;
      ImageView imgMainMaintenance = rootView.findViewById(id);
      if (imgMainMaintenance == null) {
        break missingId;
      }

      id = R.id.img_main_mapview;
      ImageView imgMainMapview = rootView.findViewById(id);
      if (imgMainMapview == null) {
        break missingId;
      }

      id = R.id.img_main_messaging;
      ImageView imgMainMessaging = rootView.findViewById(id);
      if (imgMainMessaging == null) {
        break missingId;
      }

      id = R.id.img_main_policies;
      ImageView imgMainPolicies = rootView.findViewById(id);
      if (imgMainPolicies == null) {
        break missingId;
      }

      id = R.id.img_main_rtu;
      ImageView imgMainRtu = rootView.findViewById(id);
      if (imgMainRtu == null) {
        break missingId;
      }

      id = R.id.img_main_shift;
      ImageView imgMainShift = rootView.findViewById(id);
      if (imgMainShift == null) {
        break missingId;
      }

      id = R.id.txt_main_bluetooth;
      TextView txtMainBluetooth = rootView.findViewById(id);
      if (txtMainBluetooth == null) {
        break missingId;
      }

      id = R.id.txt_main_count_messages;
      TextView txtMainCountMessages = rootView.findViewById(id);
      if (txtMainCountMessages == null) {
        break missingId;
      }

      id = R.id.txt_main_count_rtu;
      TextView txtMainCountRtu = rootView.findViewById(id);
      if (txtMainCountRtu == null) {
        break missingId;
      }

      id = R.id.txt_main_rtu;
      TextView txtMainRtu = rootView.findViewById(id);
      if (txtMainRtu == null) {
        break missingId;
      }

      id = R.id.txt_main_search;
      TextView txtMainSearch = rootView.findViewById(id);
      if (txtMainSearch == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new MainBinding((LinearLayout) rootView, imgMainBluetooth, imgMainLoad, imgMainLogout,
          imgMainMaintenance, imgMainMapview, imgMainMessaging, imgMainPolicies, imgMainRtu,
          imgMainShift, txtMainBluetooth, txtMainCountMessages, txtMainCountRtu, txtMainRtu,
          txtMainSearch);
    }
    // Converts the failing id to its package:type/entry name, for example
    // <package>:id/txt_main_search, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a partial binding, keeps every field non-null as
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
