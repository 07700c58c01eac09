/*
 * Binds the bluetooth layout, a LinearLayout screen with two device lists for paired and new
 * devices, four text views, five buttons and four nested LinearLayouts. inflate builds the tree
 * and hands it to bind, which looks up all fifteen child views by ID in a fixed order and throws
 * naming the first absent one. Any instance returned therefore has every field non-null. Filling
 * the lists and handling clicks are left to the code that uses these fields.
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

public final class BluetoothBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBluetoothChangeprinter;

  @NonNull
  public final Button btnBluetoothFeedpaper;

  @NonNull
  public final Button buttonBluetoothFinish;

  @NonNull
  public final Button buttonDevicelistCancel;

  @NonNull
  public final Button buttonDevicelistScan;

  @NonNull
  public final LinearLayout buttonRow;

  /**
   * greyLineLeft and greyLineRight are LinearLayouts; bind requires each to exist with that exact
   * type, or the cast on assignment fails.
   */
  @NonNull
  public final LinearLayout greyLineLeft;

  @NonNull
  public final LinearLayout greyLineRight;

  /**
   * Both ListView fields are bare views; this class sets no adapter, so they show nothing until
   * code using the binding supplies one.
   */
  @NonNull
  public final ListView listviewDevicelistNewdevices;

  @NonNull
  public final ListView listviewDevicelistPaireddevices;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout topRightLayout;

  @NonNull
  public final TextView txtBluetoothPrinter;

  @NonNull
  public final TextView txtDevicelistNewdevices;

  @NonNull
  public final TextView txtDevicelistPaireddevices;

  /**
   * Private so instances only come from bind, which guarantees every argument was found.
   */
  private BluetoothBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBluetoothChangeprinter, @NonNull Button btnBluetoothFeedpaper,
      @NonNull Button buttonBluetoothFinish, @NonNull Button buttonDevicelistCancel,
      @NonNull Button buttonDevicelistScan, @NonNull LinearLayout buttonRow,
      @NonNull LinearLayout greyLineLeft, @NonNull LinearLayout greyLineRight,
      @NonNull ListView listviewDevicelistNewdevices,
      @NonNull ListView listviewDevicelistPaireddevices, @NonNull TextView textView2,
      @NonNull LinearLayout topRightLayout, @NonNull TextView txtBluetoothPrinter,
      @NonNull TextView txtDevicelistNewdevices, @NonNull TextView txtDevicelistPaireddevices) {
    this.rootView = rootView;
    this.btnBluetoothChangeprinter = btnBluetoothChangeprinter;
    this.btnBluetoothFeedpaper = btnBluetoothFeedpaper;
    this.buttonBluetoothFinish = buttonBluetoothFinish;
    this.buttonDevicelistCancel = buttonDevicelistCancel;
    this.buttonDevicelistScan = buttonDevicelistScan;
    this.buttonRow = buttonRow;
    this.greyLineLeft = greyLineLeft;
    this.greyLineRight = greyLineRight;
    this.listviewDevicelistNewdevices = listviewDevicelistNewdevices;
    this.listviewDevicelistPaireddevices = listviewDevicelistPaireddevices;
    this.textView2 = textView2;
    this.topRightLayout = topRightLayout;
    this.txtBluetoothPrinter = txtBluetoothPrinter;
    this.txtDevicelistNewdevices = txtDevicelistNewdevices;
    this.txtDevicelistPaireddevices = txtDevicelistPaireddevices;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; attaching is done manually below, so attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow a fixed order and each records its ID in id first; the first null breaks out,
    // so only that one ID is reported and later views go unchecked. For instance, if
    // button_devicelist_scan is absent, the four lookups before it succeed and the message ends in
    // id/button_devicelist_scan.
    missingId: {
      id = R.id.btn_bluetooth_changeprinter;
      Button btnBluetoothChangeprinter = rootView.findViewById(id);
      if (btnBluetoothChangeprinter == null) {
        break missingId;
      }

      id = R.id.btn_bluetooth_feedpaper;
      Button btnBluetoothFeedpaper = rootView.findViewById(id);
      if (btnBluetoothFeedpaper == null) {
        break missingId;
      }

      id = R.id.button_bluetooth_finish;
      Button buttonBluetoothFinish = rootView.findViewById(id);
      if (buttonBluetoothFinish == null) {
        break missingId;
      }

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

      id = R.id.buttonRow;
      LinearLayout buttonRow = rootView.findViewById(id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.greyLineLeft;
      LinearLayout greyLineLeft = rootView.findViewById(id);
      if (greyLineLeft == null) {
        break missingId;
      }

      id = R.id.greyLineRight;
      LinearLayout greyLineRight = rootView.findViewById(id);
      if (greyLineRight == null) {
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

      // findViewById returns the first match in the tree, so if the layout reused textView2 this
      // field would hold only one of those views.
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // topRightLayout is found anywhere under the root; bind does not check where it sits, only
      // that a LinearLayout with that ID exists.
      id = R.id.topRightLayout;
      LinearLayout topRightLayout = rootView.findViewById(id);
      if (topRightLayout == null) {
        break missingId;
      }

      id = R.id.txt_bluetooth_printer;
      TextView txtBluetoothPrinter = rootView.findViewById(id);
      if (txtBluetoothPrinter == null) {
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

      // Root is cast, not found, so a root that is not a LinearLayout throws ClassCastException
      // only after all fifteen lookups succeed.
      return new BluetoothBinding((LinearLayout) rootView, btnBluetoothChangeprinter,
          btnBluetoothFeedpaper, buttonBluetoothFinish, buttonDevicelistCancel,
          buttonDevicelistScan, buttonRow, greyLineLeft, greyLineRight, listviewDevicelistNewdevices,
          listviewDevicelistPaireddevices, textView2, topRightLayout, txtBluetoothPrinter,
          txtDevicelistNewdevices, txtDevicelistPaireddevices);
    }
    // getResourceName gives a name of the form package:id/entry, so the message shows the layout
    // ID by name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
