/*
 * Binds the bluetoothlist layout, a LinearLayout row with a device name text view and an unpair
 * text view. inflate builds the row and passes it to bind, which finds both texts before creating
 * the instance; the class sets no text or listeners.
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

public final class BluetoothlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtBluetoothlistName;

  @NonNull
  public final TextView txtBluetoothlistUnpair;

  /**
   * Private, so the only instances come from bind after both lookups succeed.
   */
  private BluetoothlistBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtBluetoothlistName, @NonNull TextView txtBluetoothlistUnpair) {
    this.rootView = rootView;
    this.txtBluetoothlistName = txtBluetoothlistName;
    this.txtBluetoothlistUnpair = txtBluetoothlistUnpair;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters only; attaching happens below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.bluetoothlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothlistBinding bind(@NonNull View rootView) {
    int id;
    // Name is looked up before unpair, and id tracks the current one, so a row missing both
    // reports only txt_bluetoothlist_name.
    missingId: {
      id = R.id.txt_bluetoothlist_name;
      TextView txtBluetoothlistName = rootView.findViewById(id);
      if (txtBluetoothlistName == null) {
        break missingId;
      }

      id = R.id.txt_bluetoothlist_unpair;
      TextView txtBluetoothlistUnpair = rootView.findViewById(id);
      if (txtBluetoothlistUnpair == null) {
        break missingId;
      }

      // Cast rather than lookup for the root, so a row whose root is not a LinearLayout throws
      // ClassCastException.
      return new BluetoothlistBinding((LinearLayout) rootView, txtBluetoothlistName,
          txtBluetoothlistUnpair);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
