/*
 * Binds the devicelist layout: a LinearLayout root with cancel and scan buttons, two list views
 * and a text view heading each list. inflate produces the view tree and passes it to bind, which
 * resolves all six children by ID before constructing the binding. Any absent child aborts binding
 * with a NullPointerException naming its resource, so the public final fields are never null on a
 * returned instance.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

public final class DevicelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDevicelistCancel;

  @NonNull
  public final Button buttonDevicelistScan;

  @NonNull
  public final ListView listviewDevicelistNewdevices;

  @NonNull
  public final ListView listviewDevicelistPaireddevices;

  @NonNull
  public final TextView txtDevicelistNewdevices;

  @NonNull
  public final TextView txtDevicelistPaireddevices;

  /**
   * Parameter order mirrors the lookup order in bind: buttons first, then list views, then text
   * views.
   */
  private DevicelistBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonDevicelistCancel, @NonNull Button buttonDevicelistScan,
      @NonNull ListView listviewDevicelistNewdevices,
      @NonNull ListView listviewDevicelistPaireddevices,
      @NonNull TextView txtDevicelistNewdevices, @NonNull TextView txtDevicelistPaireddevices) {
    this.rootView = rootView;
    this.buttonDevicelistCancel = buttonDevicelistCancel;
    this.buttonDevicelistScan = buttonDevicelistScan;
    this.listviewDevicelistNewdevices = listviewDevicelistNewdevices;
    this.listviewDevicelistPaireddevices = listviewDevicelistPaireddevices;
    this.txtDevicelistNewdevices = txtDevicelistNewdevices;
    this.txtDevicelistPaireddevices = txtDevicelistPaireddevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicelistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the parent contributes only
    // layout params and attachToParent decides whether addView runs; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.devicelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicelistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Six lookups run in sequence, and the first null breaks out with id still holding that view's
    // ID. If only txt_devicelist_newdevices were missing, the first four lookups succeed, the
    // fifth breaks, and the message names that ID without the sixth ever being checked.
    missingId: {
      id = R.id.button_devicelist_cancel;
      Button buttonDevicelistCancel = rootView.findViewById(id);
      if (buttonDevicelistCancel == null) {
        break missingId;
      }

      id = R.id.button_devicelist_scan;
      Button buttonDevicelistScan = rootView.findViewById(id);
      if (buttonDevicelistScan == null) {
        break missingId;
      }

      id = R.id.listview_devicelist_newdevices;
      ListView listviewDevicelistNewdevices = rootView.findViewById(id);
      if (listviewDevicelistNewdevices == null) {
        break missingId;
      }

      id = R.id.listview_devicelist_paireddevices;
      ListView listviewDevicelistPaireddevices = rootView.findViewById(id);
      if (listviewDevicelistPaireddevices == null) {
        break missingId;
      }

      id = R.id.txt_devicelist_newdevices;
      TextView txtDevicelistNewdevices = rootView.findViewById(id);
      if (txtDevicelistNewdevices == null) {
        break missingId;
      }

      id = R.id.txt_devicelist_paireddevices;
      TextView txtDevicelistPaireddevices = rootView.findViewById(id);
      if (txtDevicelistPaireddevices == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new DevicelistBinding((LinearLayout) rootView, buttonDevicelistCancel,
          buttonDevicelistScan, listviewDevicelistNewdevices, listviewDevicelistPaireddevices,
          txtDevicelistNewdevices, txtDevicelistPaireddevices);
    }
    // Converts the ID left in id into its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
