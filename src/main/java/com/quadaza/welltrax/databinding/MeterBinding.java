/*
 * Holds typed, final references to the views of the meter layout, so screen code can reach them
 * without its own lookups. Either inflate overload builds the tree from R.layout.meter and passes
 * its root to bind. bind resolves twenty-eight child views by id in a fixed order and only then
 * constructs the binding with the root. A single absent id ends the lookups and raises an
 * exception naming that id, so a binding exists only when the whole set was found. getRoot returns
 * the root that bind received.
 */
package com.quadaza.welltrax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;

/**
 * Each public field is written once by the private constructor, which bind calls only after every
 * lookup has returned a view, so none is null on an instance obtained through bind or inflate.
 */
public final class MeterBinding implements ViewBinding {
  /**
   * Exposed through getRoot only; it is the view given to bind, which must itself be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMeterEditdel;

  @NonNull
  public final Button btnMeterEnddel;

  @NonNull
  public final Button btnMeterStartdel;

  @NonNull
  public final CheckBox chkMeterProductodorized;

  @NonNull
  public final CheckBox chkMeterTanksizeAlert;

  @NonNull
  public final EditText edtMeterComments;

  @NonNull
  public final EditText edtMeterEndPerc;

  @NonNull
  public final EditText edtMeterPreset;

  @NonNull
  public final EditText edtMeterStartPerc;

  @NonNull
  public final ImageView imgMeterIcon;

  @NonNull
  public final LinearLayout linearlayourMeterProducts;

  @NonNull
  public final LinearLayout linearlayoutMeterInfo1;

  @NonNull
  public final LinearLayout linearlayoutMeterInfo2;

  @NonNull
  public final LinearLayout linearlayoutMeterInfo3;

  @NonNull
  public final LinearLayout linearlayoutMeterPumpprint;

  /**
   * The group and the two radio buttons below are separate fields; bind looks each one up by its
   * own id and records no link between them.
   */
  @NonNull
  public final RadioGroup radioGroupMetre;

  @NonNull
  public final RadioButton radiobtnMeterFull;

  @NonNull
  public final RadioButton radiobtnMeterPartial;

  @NonNull
  public final Spinner spinnerMeterproduct;

  @NonNull
  public final TableLayout tableMain;

  /**
   * Unlike the three TableRow fields, tableRow7 is held as a LinearLayout, so the view with id
   * tableRow7 must be a LinearLayout or a subclass such as TableRow for bind to assign it.
   */
  @NonNull
  public final LinearLayout tableRow7;

  @NonNull
  public final TableRow tableRowMeterEndperc;

  @NonNull
  public final TableRow tableRowMeterStartperc;

  @NonNull
  public final TableRow tablerowMeterProductodorized;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView txtMeterLabelpreset;

  @NonNull
  public final TextView txtMeterProduct;

  @NonNull
  public final TextView txtMeterStartperc;

  /**
   * Private, so only bind creates instances; it copies each checked reference into its field and
   * performs no lookup of its own.
   */
  private MeterBinding(@NonNull LinearLayout rootView, @NonNull Button btnMeterEditdel,
      @NonNull Button btnMeterEnddel, @NonNull Button btnMeterStartdel,
      @NonNull CheckBox chkMeterProductodorized, @NonNull CheckBox chkMeterTanksizeAlert,
      @NonNull EditText edtMeterComments, @NonNull EditText edtMeterEndPerc,
      @NonNull EditText edtMeterPreset, @NonNull EditText edtMeterStartPerc,
      @NonNull ImageView imgMeterIcon, @NonNull LinearLayout linearlayourMeterProducts,
      @NonNull LinearLayout linearlayoutMeterInfo1, @NonNull LinearLayout linearlayoutMeterInfo2,
      @NonNull LinearLayout linearlayoutMeterInfo3, @NonNull LinearLayout linearlayoutMeterPumpprint,
      @NonNull RadioGroup radioGroupMetre, @NonNull RadioButton radiobtnMeterFull,
      @NonNull RadioButton radiobtnMeterPartial, @NonNull Spinner spinnerMeterproduct,
      @NonNull TableLayout tableMain, @NonNull LinearLayout tableRow7,
      @NonNull TableRow tableRowMeterEndperc, @NonNull TableRow tableRowMeterStartperc,
      @NonNull TableRow tablerowMeterProductodorized, @NonNull TextView textView1,
      @NonNull TextView txtMeterLabelpreset, @NonNull TextView txtMeterProduct,
      @NonNull TextView txtMeterStartperc) {
    this.rootView = rootView;
    this.btnMeterEditdel = btnMeterEditdel;
    this.btnMeterEnddel = btnMeterEnddel;
    this.btnMeterStartdel = btnMeterStartdel;
    this.chkMeterProductodorized = chkMeterProductodorized;
    this.chkMeterTanksizeAlert = chkMeterTanksizeAlert;
    this.edtMeterComments = edtMeterComments;
    this.edtMeterEndPerc = edtMeterEndPerc;
    this.edtMeterPreset = edtMeterPreset;
    this.edtMeterStartPerc = edtMeterStartPerc;
    this.imgMeterIcon = imgMeterIcon;
    this.linearlayourMeterProducts = linearlayourMeterProducts;
    this.linearlayoutMeterInfo1 = linearlayoutMeterInfo1;
    this.linearlayoutMeterInfo2 = linearlayoutMeterInfo2;
    this.linearlayoutMeterInfo3 = linearlayoutMeterInfo3;
    this.linearlayoutMeterPumpprint = linearlayoutMeterPumpprint;
    this.radioGroupMetre = radioGroupMetre;
    this.radiobtnMeterFull = radiobtnMeterFull;
    this.radiobtnMeterPartial = radiobtnMeterPartial;
    this.spinnerMeterproduct = spinnerMeterproduct;
    this.tableMain = tableMain;
    this.tableRow7 = tableRow7;
    this.tableRowMeterEndperc = tableRowMeterEndperc;
    this.tableRowMeterStartperc = tableRowMeterStartperc;
    this.tablerowMeterProductodorized = tablerowMeterProductodorized;
    this.textView1 = textView1;
    this.txtMeterLabelpreset = txtMeterLabelpreset;
    this.txtMeterProduct = txtMeterProduct;
    this.txtMeterStartperc = txtMeterStartperc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root returned here is the same one bind searched, so each bound field refers to this
    // view or one of its descendants.
    return rootView;
  }

  @NonNull
  public static MeterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached, and since the inflater has no
    // parent to create layout params from, its own layout width and height are not applied until
    // it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent is passed only so the root
    // gets layout params matching the parent's type, and attaching happens in the step below.
    View root = inflater.inflate(R.layout.meter, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment, so a missing id throws after the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static MeterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id always holds the most recent id tried; a break leaves the block with id pointing at the
    // first view that was not found, and the code after the block turns it into the message.
    missingId: {
      // Lookups proceed in this fixed order. For example, if chk_meter_tanksizeAlert is absent,
      // the three button lookups and chk_meter_productodorized succeed, id is set to
      // R.id.chk_meter_tanksizeAlert, its lookup returns null, and the break skips the rest, so
      // views later in the order are not checked at all.
      id = R.id.btn_meter_editdel;
      Button btnMeterEditdel = rootView.findViewById(id);
      if (btnMeterEditdel == null) {
        break missingId;
      }

      id = R.id.btn_meter_enddel;
      Button btnMeterEnddel = rootView.findViewById(id);
      if (btnMeterEnddel == null) {
        break missingId;
      }

      id = R.id.btn_meter_startdel;
      Button btnMeterStartdel = rootView.findViewById(id);
      if (btnMeterStartdel == null) {
        break missingId;
      }

      // Each assignment casts findViewById's result to the declared type, so a view with a
      // matching id but an incompatible class throws ClassCastException here rather than being
      // reported as missing.
      id = R.id.chk_meter_productodorized;
      CheckBox chkMeterProductodorized = rootView.findViewById(id);
      if (chkMeterProductodorized == null) {
        break missingId;
      }

      id = R.id.chk_meter_tanksizeAlert;
      CheckBox chkMeterTanksizeAlert = rootView.findViewById(id);
      if (chkMeterTanksizeAlert == null) {
        break missingId;
      }

      id = R.id.edt_meter_comments;
      EditText edtMeterComments = rootView.findViewById(id);
      if (edtMeterComments == null) {
        break missingId;
      }

      id = R.id.edt_meter_endPerc;
      EditText edtMeterEndPerc = rootView.findViewById(id);
      if (edtMeterEndPerc == null) {
        break missingId;
      }

      id = R.id.edt_meter_preset;
      EditText edtMeterPreset = rootView.findViewById(id);
      if (edtMeterPreset == null) {
        break missingId;
      }

      id = R.id.edt_meter_startPerc;
      EditText edtMeterStartPerc = rootView.findViewById(id);
      if (edtMeterStartPerc == null) {
        break missingId;
      }

      id = R.id.img_meter_icon;
      ImageView imgMeterIcon = rootView.findViewById(id);
      if (imgMeterIcon == null) {
        break missingId;
      }

      id = R.id.linearlayour_meter_products;
      LinearLayout linearlayourMeterProducts = rootView.findViewById(id);
      if (linearlayourMeterProducts == null) {
        break missingId;
      }

      id = R.id.linearlayout_meter_info1;
      LinearLayout linearlayoutMeterInfo1 = rootView.findViewById(id);
      if (linearlayoutMeterInfo1 == null) {
        break missingId;
      }

      id = R.id.linearlayout_meter_info2;
      LinearLayout linearlayoutMeterInfo2 = rootView.findViewById(id);
      if (linearlayoutMeterInfo2 == null) {
        break missingId;
      }

      id = R.id.linearlayout_meter_info3;
      LinearLayout linearlayoutMeterInfo3 = rootView.findViewById(id);
      if (linearlayoutMeterInfo3 == null) {
        break missingId;
      }

      id = R.id.linearlayout_meter_pumpprint;
      LinearLayout linearlayoutMeterPumpprint = rootView.findViewById(id);
      if (linearlayoutMeterPumpprint == null) {
        break missingId;
      }

      id = R.id.radioGroup_metre;
      RadioGroup radioGroupMetre = rootView.findViewById(id);
      if (radioGroupMetre == null) {
        break missingId;
      }

      id = R.id.radiobtn_meter_full;
      RadioButton radiobtnMeterFull = rootView.findViewById(id);
      if (radiobtnMeterFull == null) {
        break missingId;
      }

      id = R.id.radiobtn_meter_partial;
      RadioButton radiobtnMeterPartial = rootView.findViewById(id);
      if (radiobtnMeterPartial == null) {
        break missingId;
      }

      id = R.id.spinner_meterproduct;
      Spinner spinnerMeterproduct = rootView.findViewById(id);
      if (spinnerMeterproduct == null) {
        break missingId;
      }

      id = R.id.tableMain;
      TableLayout tableMain = rootView.findViewById(id);
      if (tableMain == null) {
        break missingId;
      }

      id = R.id.tableRow7;
      LinearLayout tableRow7 = rootView.findViewById(id);
      if (tableRow7 == null) {
        break missingId;
      }

      id = R.id.tableRow_meter_endperc;
      TableRow tableRowMeterEndperc = rootView.findViewById(id);
      if (tableRowMeterEndperc == null) {
        break missingId;
      }

      id = R.id.tableRow_meter_startperc;
      TableRow tableRowMeterStartperc = rootView.findViewById(id);
      if (tableRowMeterStartperc == null) {
        break missingId;
      }

      id = R.id.tablerow_meter_productodorized;
      TableRow tablerowMeterProductodorized = rootView.findViewById(id);
      if (tablerowMeterProductodorized == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.txt_meter_labelpreset;
      TextView txtMeterLabelpreset = rootView.findViewById(id);
      if (txtMeterLabelpreset == null) {
        break missingId;
      }

      id = R.id.txt_meter_product;
      TextView txtMeterProduct = rootView.findViewById(id);
      if (txtMeterProduct == null) {
        break missingId;
      }

      // Last of the twenty-eight lookups; getting past it means every required view is present.
      id = R.id.txt_meter_startperc;
      TextView txtMeterStartperc = rootView.findViewById(id);
      if (txtMeterStartperc == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only at this point, so a layout with another root type
      // fails with ClassCastException even after all children are found.
      return new MeterBinding((LinearLayout) rootView, btnMeterEditdel, btnMeterEnddel,
          btnMeterStartdel, chkMeterProductodorized, chkMeterTanksizeAlert, edtMeterComments,
          edtMeterEndPerc, edtMeterPreset, edtMeterStartPerc, imgMeterIcon,
          linearlayourMeterProducts, linearlayoutMeterInfo1, linearlayoutMeterInfo2,
          linearlayoutMeterInfo3, linearlayoutMeterPumpprint, radioGroupMetre, radiobtnMeterFull,
          radiobtnMeterPartial, spinnerMeterproduct, tableMain, tableRow7, tableRowMeterEndperc,
          tableRowMeterStartperc, tablerowMeterProductodorized, textView1, txtMeterLabelpreset,
          txtMeterProduct, txtMeterStartperc);
    }
    // Only reached by a break; getResourceName gives the id's full resource name, so the message
    // identifies the layout id instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning preserves the non-null guarantee of every field, so callers
    // never hold a binding for a layout missing one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
