/*
 * Gives typed access to the inventoryvalues layout: a LinearLayout root holding eight TextViews.
 * inflate builds the layout and passes the root to bind, which can also wrap a tree inflated
 * elsewhere. bind first takes the root itself as LinearLayoutInventoryvalues. It then finds each
 * txt_inventoryvalues id in alphabetical order and throws a NullPointerException naming the first
 * one absent.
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

public final class InventoryvaluesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so this field and getRoot() give one view.
   */
  @NonNull
  public final LinearLayout LinearLayoutInventoryvalues;

  /**
   * Each txt field maps to the underscore id made of the same words, as bind shows:
   * txtInventoryvaluesBeginqty is found under R.id.txt_inventoryvalues_beginqty.
   */
  @NonNull
  public final TextView txtInventoryvaluesBeginqty;

  @NonNull
  public final TextView txtInventoryvaluesCapacity;

  @NonNull
  public final TextView txtInventoryvaluesDeliveredgals;

  @NonNull
  public final TextView txtInventoryvaluesEstcurrent;

  @NonNull
  public final TextView txtInventoryvaluesLoaded;

  @NonNull
  public final TextView txtInventoryvaluesPer;

  @NonNull
  public final TextView txtInventoryvaluesProduct;

  @NonNull
  public final TextView txtInventoryvaluesTank;

  /**
   * Private, and called only by bind after every lookup has succeeded. All eight text parameters
   * are TextViews, so their order must match the call in bind or values land on the wrong fields
   * without any compile error.
   */
  private InventoryvaluesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayoutInventoryvalues,
      @NonNull TextView txtInventoryvaluesBeginqty, @NonNull TextView txtInventoryvaluesCapacity,
      @NonNull TextView txtInventoryvaluesDeliveredgals,
      @NonNull TextView txtInventoryvaluesEstcurrent, @NonNull TextView txtInventoryvaluesLoaded,
      @NonNull TextView txtInventoryvaluesPer, @NonNull TextView txtInventoryvaluesProduct,
      @NonNull TextView txtInventoryvaluesTank) {
    this.rootView = rootView;
    this.LinearLayoutInventoryvalues = LinearLayoutInventoryvalues;
    this.txtInventoryvaluesBeginqty = txtInventoryvaluesBeginqty;
    this.txtInventoryvaluesCapacity = txtInventoryvaluesCapacity;
    this.txtInventoryvaluesDeliveredgals = txtInventoryvaluesDeliveredgals;
    this.txtInventoryvaluesEstcurrent = txtInventoryvaluesEstcurrent;
    this.txtInventoryvaluesLoaded = txtInventoryvaluesLoaded;
    this.txtInventoryvaluesPer = txtInventoryvaluesPer;
    this.txtInventoryvaluesProduct = txtInventoryvaluesProduct;
    this.txtInventoryvaluesTank = txtInventoryvaluesTank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryvaluesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes layout params during inflation. When attachToParent is true, parent must be
   * non-null for addView.
   */
  @NonNull
  public static InventoryvaluesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inventoryvalues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a LinearLayout root containing all eight ids. A view under any id that is not a
   * TextView throws ClassCastException at its assignment.
   */
  @NonNull
  public static InventoryvaluesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root of the wrong type throws
      // ClassCastException here instead of a missing-view error. The throw below still compiles
      // because every break follows an assignment to id.
      LinearLayout LinearLayoutInventoryvalues = (LinearLayout) rootView;

      id = R.id.txt_inventoryvalues_beginqty;
      TextView txtInventoryvaluesBeginqty = rootView.findViewById(id);
      if (txtInventoryvaluesBeginqty == null) {
        break missingId;
      }

      id = R.id.txt_inventoryvalues_capacity;
      TextView txtInventoryvaluesCapacity = rootView.findViewById(id);
      if (txtInventoryvaluesCapacity == null) {
        break missingId;
      }

      id = R.id.txt_inventoryvalues_deliveredgals;
      TextView txtInventoryvaluesDeliveredgals = rootView.findViewById(id);
      if (txtInventoryvaluesDeliveredgals == null) {
        break missingId;
      }

      id = R.id.txt_inventoryvalues_estcurrent;
      TextView txtInventoryvaluesEstcurrent = rootView.findViewById(id);
      if (txtInventoryvaluesEstcurrent == null) {
        break missingId;
      }

      id = R.id.txt_inventoryvalues_loaded;
      TextView txtInventoryvaluesLoaded = rootView.findViewById(id);
      if (txtInventoryvaluesLoaded == null) {
        break missingId;
      }

      id = R.id.txt_inventoryvalues_per;
      TextView txtInventoryvaluesPer = rootView.findViewById(id);
      if (txtInventoryvaluesPer == null) {
        break missingId;
      }

      id = R.id.txt_inventoryvalues_product;
      TextView txtInventoryvaluesProduct = rootView.findViewById(id);
      if (txtInventoryvaluesProduct == null) {
        break missingId;
      }

      id = R.id.txt_inventoryvalues_tank;
      TextView txtInventoryvaluesTank = rootView.findViewById(id);
      if (txtInventoryvaluesTank == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object as
      // LinearLayoutInventoryvalues.
      return new InventoryvaluesBinding((LinearLayout) rootView, LinearLayoutInventoryvalues,
          txtInventoryvaluesBeginqty, txtInventoryvaluesCapacity, txtInventoryvaluesDeliveredgals,
          txtInventoryvaluesEstcurrent, txtInventoryvaluesLoaded, txtInventoryvaluesPer,
          txtInventoryvaluesProduct, txtInventoryvaluesTank);
    }
    // id names the first failed lookup: a tree lacking both txt_inventoryvalues_per and
    // txt_inventoryvalues_tank reports txt_inventoryvalues_per, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
