/*
 * Binds the views of the settings layout to typed, final fields so callers avoid repeated
 * findViewById calls and casts. Either inflate overload inflates R.layout.settings and hands the
 * new root to bind, which looks up each id in a fixed order inside a labelled block. If every
 * lookup returns a view, bind casts the root to RelativeLayout and passes all views to the private
 * constructor. The first lookup that returns null leaves the block and ends in a
 * NullPointerException naming that id. An instance exists only when all views were found, which is
 * what the @NonNull field annotations rely on.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.stationlog.custom_views.CustomSearchableSpinner;

/**
 * Fields are final, set once by the constructor, and public, so callers read views directly, as in
 * binding.cbIsSsl.isChecked(), with no cast.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object passed to bind, typed as
   * RelativeLayout because bind casts it before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView TextView01;

  @NonNull
  public final TextView TextView02;

  @NonNull
  public final TextView TextView03;

  @NonNull
  public final LinearLayout advancedDivider;

  @NonNull
  public final TextView advancedSubHeader;

  @NonNull
  public final ImageView androidHomeButton;

  @NonNull
  public final LinearLayout basicSettings;

  @NonNull
  public final Button btnAdvancesetupBack;

  @NonNull
  public final Button btnSetupFtpDB;

  @NonNull
  public final Button btnSetupLaunchbluetoothsettings;

  @NonNull
  public final Button btnSetupResetDB;

  @NonNull
  public final CheckBox cbIsSsl;

  @NonNull
  public final Button clearLoadData;

  @NonNull
  public final ImageView deactivatePings;

  @NonNull
  public final TextView deactivatePingsTxt;

  @NonNull
  public final EditText edittxtSetupPwadvsettings;

  @NonNull
  public final EditTextAdvanced edtSetupOrgName;

  @NonNull
  public final EditTextAdvanced edtSetupServerContextRoot;

  @NonNull
  public final EditTextAdvanced edtSetupServerIp;

  @NonNull
  public final EditTextAdvanced edtSetupServerPort;

  @NonNull
  public final ImageView enterButton;

  @NonNull
  public final Button fetchLayouts;

  @NonNull
  public final TextView homeButtonTxt;

  @NonNull
  public final LinearLayout lName;

  @NonNull
  public final LinearLayout lType;

  @NonNull
  public final ImageView launchDebugDialog;

  @NonNull
  public final TextView launchDebugDialogTxt;

  @NonNull
  public final ImageView launchRescueButton;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final LinearLayout linearLayout7;

  /**
   * Both radio buttons are bound on their own ids, separately from rgStation. The binding neither
   * links them nor sets which one is checked.
   */
  @NonNull
  public final RadioButton radioButtonNo;

  @NonNull
  public final RadioButton radioButtonYes;

  @NonNull
  public final RadioGroup rgStation;

  @NonNull
  public final LinearLayout rightDivider;

  @NonNull
  public final NestedScrollView scChild;

  @NonNull
  public final ImageView sendTransactions;

  @NonNull
  public final ImageView sendTransactionsImmediate;

  @NonNull
  public final TextView sendTransactionsImmediateTxt;

  @NonNull
  public final TextView sendTransactionsTxt;

  @NonNull
  public final ImageView settingsButton;

  /**
   * Typed with the project's CustomSearchableSpinner. The binding only stores the reference and
   * sets up no adapter or listener, so callers must do that before use.
   */
  @NonNull
  public final CustomSearchableSpinner spPDName;

  @NonNull
  public final SpinnerAdvanced spType;

  @NonNull
  public final TextView supportSettingsTxt;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView26;

  @NonNull
  public final TextView textView28;

  /**
   * Only the reference is stored. The toggle's checked state comes from the layout and from
   * callers, and nothing here reads or sets it.
   */
  @NonNull
  public final ToggleButton threeInchPrinter;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView txtSettingsApplicationversion;

  @NonNull
  public final LinearLayout verticalDivider;

  /**
   * Private, so bind is the only way to create an instance, and every argument has already passed
   * its null check. The parameter order must match the argument list at bind's return. Many
   * parameters share a type such as TextView or LinearLayout, so a swapped pair would still
   * compile.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView TextView01, @NonNull TextView TextView02, @NonNull TextView TextView03,
      @NonNull LinearLayout advancedDivider, @NonNull TextView advancedSubHeader,
      @NonNull ImageView androidHomeButton, @NonNull LinearLayout basicSettings,
      @NonNull Button btnAdvancesetupBack, @NonNull Button btnSetupFtpDB,
      @NonNull Button btnSetupLaunchbluetoothsettings, @NonNull Button btnSetupResetDB,
      @NonNull CheckBox cbIsSsl, @NonNull Button clearLoadData, @NonNull ImageView deactivatePings,
      @NonNull TextView deactivatePingsTxt, @NonNull EditText edittxtSetupPwadvsettings,
      @NonNull EditTextAdvanced edtSetupOrgName,
      @NonNull EditTextAdvanced edtSetupServerContextRoot, @NonNull EditTextAdvanced edtSetupServerIp,
      @NonNull EditTextAdvanced edtSetupServerPort, @NonNull ImageView enterButton,
      @NonNull Button fetchLayouts, @NonNull TextView homeButtonTxt, @NonNull LinearLayout lName,
      @NonNull LinearLayout lType, @NonNull ImageView launchDebugDialog,
      @NonNull TextView launchDebugDialogTxt, @NonNull ImageView launchRescueButton,
      @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout7,
      @NonNull RadioButton radioButtonNo, @NonNull RadioButton radioButtonYes,
      @NonNull RadioGroup rgStation, @NonNull LinearLayout rightDivider,
      @NonNull NestedScrollView scChild, @NonNull ImageView sendTransactions,
      @NonNull ImageView sendTransactionsImmediate,
      @NonNull TextView sendTransactionsImmediateTxt, @NonNull TextView sendTransactionsTxt,
      @NonNull ImageView settingsButton, @NonNull CustomSearchableSpinner spPDName,
      @NonNull SpinnerAdvanced spType, @NonNull TextView supportSettingsTxt,
      @NonNull TextView textView1, @NonNull TextView textView26, @NonNull TextView textView28,
      @NonNull ToggleButton threeInchPrinter, @NonNull LinearLayout title,
      @NonNull TextView txtSettingsApplicationversion, @NonNull LinearLayout verticalDivider) {
    // Plain assignments with no checks. The references point at live views in the inflated
    // hierarchy, so changes made through these fields show on screen.
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.TextView01 = TextView01;
    this.TextView02 = TextView02;
    this.TextView03 = TextView03;
    this.advancedDivider = advancedDivider;
    this.advancedSubHeader = advancedSubHeader;
    this.androidHomeButton = androidHomeButton;
    this.basicSettings = basicSettings;
    this.btnAdvancesetupBack = btnAdvancesetupBack;
    this.btnSetupFtpDB = btnSetupFtpDB;
    this.btnSetupLaunchbluetoothsettings = btnSetupLaunchbluetoothsettings;
    this.btnSetupResetDB = btnSetupResetDB;
    this.cbIsSsl = cbIsSsl;
    this.clearLoadData = clearLoadData;
    this.deactivatePings = deactivatePings;
    this.deactivatePingsTxt = deactivatePingsTxt;
    this.edittxtSetupPwadvsettings = edittxtSetupPwadvsettings;
    this.edtSetupOrgName = edtSetupOrgName;
    this.edtSetupServerContextRoot = edtSetupServerContextRoot;
    this.edtSetupServerIp = edtSetupServerIp;
    this.edtSetupServerPort = edtSetupServerPort;
    this.enterButton = enterButton;
    this.fetchLayouts = fetchLayouts;
    this.homeButtonTxt = homeButtonTxt;
    this.lName = lName;
    this.lType = lType;
    this.launchDebugDialog = launchDebugDialog;
    this.launchDebugDialogTxt = launchDebugDialogTxt;
    this.launchRescueButton = launchRescueButton;
    this.linearLayout1 = linearLayout1;
    this.linearLayout7 = linearLayout7;
    this.radioButtonNo = radioButtonNo;
    this.radioButtonYes = radioButtonYes;
    this.rgStation = rgStation;
    this.rightDivider = rightDivider;
    this.scChild = scChild;
    this.sendTransactions = sendTransactions;
    this.sendTransactionsImmediate = sendTransactionsImmediate;
    this.sendTransactionsImmediateTxt = sendTransactionsImmediateTxt;
    this.sendTransactionsTxt = sendTransactionsTxt;
    this.settingsButton = settingsButton;
    this.spPDName = spPDName;
    this.spType = spType;
    this.supportSettingsTxt = supportSettingsTxt;
    this.textView1 = textView1;
    this.textView26 = textView26;
    this.textView28 = textView28;
    this.threeInchPrinter = threeInchPrinter;
    this.title = title;
    this.txtSettingsApplicationversion = txtSettingsApplicationversion;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Returns the outer view that callers hand to setContentView or return from onCreateView. The
   * covariant RelativeLayout return type spares them a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent. The root gets no layout params from a parent, and the caller must attach
   * getRoot() itself.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call below throws NullPointerException.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout's own root rather
    // than parent, and that root is what bind must search and cast. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation has the same effect as attachToRoot true, while keeping
      // root as the inflated view.
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one made by inflate. rootView itself
   * must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be named in the error.
    int id;
    // Each break jumps past the return to the error code below, leaving id set to the failed
    // lookup. The return is reached only when every view was found.
    missingId: {
      // Lookups run in the same order as the constructor's parameters. When several views are
      // missing, only the first in this order is reported: with both cb_is_ssl and title absent,
      // the message names cb_is_ssl.
      id = R.id.LinearLayout01;
      // findViewById checks rootView and all its descendants. If an id occurs twice, it returns
      // the first match found in that search.
      LinearLayout LinearLayout01 = rootView.findViewById(id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.TextView01;
      TextView TextView01 = rootView.findViewById(id);
      if (TextView01 == null) {
        break missingId;
      }

      id = R.id.TextView02;
      TextView TextView02 = rootView.findViewById(id);
      if (TextView02 == null) {
        break missingId;
      }

      id = R.id.TextView03;
      TextView TextView03 = rootView.findViewById(id);
      if (TextView03 == null) {
        break missingId;
      }

      id = R.id.advancedDivider;
      LinearLayout advancedDivider = rootView.findViewById(id);
      if (advancedDivider == null) {
        break missingId;
      }

      id = R.id.advancedSubHeader;
      TextView advancedSubHeader = rootView.findViewById(id);
      if (advancedSubHeader == null) {
        break missingId;
      }

      id = R.id.androidHomeButton;
      ImageView androidHomeButton = rootView.findViewById(id);
      if (androidHomeButton == null) {
        break missingId;
      }

      id = R.id.basicSettings;
      LinearLayout basicSettings = rootView.findViewById(id);
      if (basicSettings == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case names: btn_advancesetup_back becomes
      // btnAdvancesetupBack. Ids already in camel or upper case, like LinearLayout01, keep their
      // form.
      id = R.id.btn_advancesetup_back;
      Button btnAdvancesetupBack = rootView.findViewById(id);
      if (btnAdvancesetupBack == null) {
        break missingId;
      }

      id = R.id.btn_setup_ftpDB;
      Button btnSetupFtpDB = rootView.findViewById(id);
      if (btnSetupFtpDB == null) {
        break missingId;
      }

      id = R.id.btn_setup_launchbluetoothsettings;
      Button btnSetupLaunchbluetoothsettings = rootView.findViewById(id);
      if (btnSetupLaunchbluetoothsettings == null) {
        break missingId;
      }

      id = R.id.btn_setup_resetDB;
      Button btnSetupResetDB = rootView.findViewById(id);
      if (btnSetupResetDB == null) {
        break missingId;
      }

      id = R.id.cb_is_ssl;
      CheckBox cbIsSsl = rootView.findViewById(id);
      if (cbIsSsl == null) {
        break missingId;
      }

      id = R.id.clearLoadData;
      Button clearLoadData = rootView.findViewById(id);
      if (clearLoadData == null) {
        break missingId;
      }

      id = R.id.deactivatePings;
      ImageView deactivatePings = rootView.findViewById(id);
      if (deactivatePings == null) {
        break missingId;
      }

      id = R.id.deactivatePingsTxt;
      TextView deactivatePingsTxt = rootView.findViewById(id);
      if (deactivatePingsTxt == null) {
        break missingId;
      }

      id = R.id.edittxt_setup_pwadvsettings;
      EditText edittxtSetupPwadvsettings = rootView.findViewById(id);
      if (edittxtSetupPwadvsettings == null) {
        break missingId;
      }

      id = R.id.edt_setup_orgName;
      // findViewById is generic, so the result is cast to EditTextAdvanced here at the call site.
      // A view of another class under this id throws ClassCastException rather than taking the
      // missing-view path.
      EditTextAdvanced edtSetupOrgName = rootView.findViewById(id);
      if (edtSetupOrgName == null) {
        break missingId;
      }

      id = R.id.edt_setup_serverContextRoot;
      EditTextAdvanced edtSetupServerContextRoot = rootView.findViewById(id);
      if (edtSetupServerContextRoot == null) {
        break missingId;
      }

      id = R.id.edt_setup_serverIp;
      EditTextAdvanced edtSetupServerIp = rootView.findViewById(id);
      if (edtSetupServerIp == null) {
        break missingId;
      }

      id = R.id.edt_setup_serverPort;
      EditTextAdvanced edtSetupServerPort = rootView.findViewById(id);
      if (edtSetupServerPort == null) {
        break missingId;
      }

      id = R.id.enterButton;
      ImageView enterButton = rootView.findViewById(id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.fetchLayouts;
      Button fetchLayouts = rootView.findViewById(id);
      if (fetchLayouts == null) {
        break missingId;
      }

      id = R.id.homeButtonTxt;
      TextView homeButtonTxt = rootView.findViewById(id);
      if (homeButtonTxt == null) {
        break missingId;
      }

      id = R.id.lName;
      LinearLayout lName = rootView.findViewById(id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.lType;
      LinearLayout lType = rootView.findViewById(id);
      if (lType == null) {
        break missingId;
      }

      id = R.id.launchDebugDialog;
      ImageView launchDebugDialog = rootView.findViewById(id);
      if (launchDebugDialog == null) {
        break missingId;
      }

      id = R.id.launchDebugDialogTxt;
      TextView launchDebugDialogTxt = rootView.findViewById(id);
      if (launchDebugDialogTxt == null) {
        break missingId;
      }

      id = R.id.launchRescueButton;
      ImageView launchRescueButton = rootView.findViewById(id);
      if (launchRescueButton == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.linearLayout7;
      LinearLayout linearLayout7 = rootView.findViewById(id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.radioButtonNo;
      RadioButton radioButtonNo = rootView.findViewById(id);
      if (radioButtonNo == null) {
        break missingId;
      }

      id = R.id.radioButtonYes;
      RadioButton radioButtonYes = rootView.findViewById(id);
      if (radioButtonYes == null) {
        break missingId;
      }

      // The group is looked up after its buttons and on its own id. Each of the three lookups
      // succeeds or fails independently of where the others sit in the tree.
      id = R.id.rgStation;
      RadioGroup rgStation = rootView.findViewById(id);
      if (rgStation == null) {
        break missingId;
      }

      id = R.id.rightDivider;
      LinearLayout rightDivider = rootView.findViewById(id);
      if (rightDivider == null) {
        break missingId;
      }

      id = R.id.scChild;
      NestedScrollView scChild = rootView.findViewById(id);
      if (scChild == null) {
        break missingId;
      }

      id = R.id.sendTransactions;
      ImageView sendTransactions = rootView.findViewById(id);
      if (sendTransactions == null) {
        break missingId;
      }

      id = R.id.sendTransactionsImmediate;
      ImageView sendTransactionsImmediate = rootView.findViewById(id);
      if (sendTransactionsImmediate == null) {
        break missingId;
      }

      id = R.id.sendTransactionsImmediateTxt;
      TextView sendTransactionsImmediateTxt = rootView.findViewById(id);
      if (sendTransactionsImmediateTxt == null) {
        break missingId;
      }

      id = R.id.sendTransactionsTxt;
      TextView sendTransactionsTxt = rootView.findViewById(id);
      if (sendTransactionsTxt == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageView settingsButton = rootView.findViewById(id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.spPDName;
      // The same call-site cast applies here to CustomSearchableSpinner, and below to
      // SpinnerAdvanced.
      CustomSearchableSpinner spPDName = rootView.findViewById(id);
      if (spPDName == null) {
        break missingId;
      }

      id = R.id.spType;
      SpinnerAdvanced spType = rootView.findViewById(id);
      if (spType == null) {
        break missingId;
      }

      id = R.id.supportSettingsTxt;
      TextView supportSettingsTxt = rootView.findViewById(id);
      if (supportSettingsTxt == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = rootView.findViewById(id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView26;
      TextView textView26 = rootView.findViewById(id);
      if (textView26 == null) {
        break missingId;
      }

      id = R.id.textView28;
      TextView textView28 = rootView.findViewById(id);
      if (textView28 == null) {
        break missingId;
      }

      id = R.id.threeInchPrinter;
      ToggleButton threeInchPrinter = rootView.findViewById(id);
      if (threeInchPrinter == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_settings_applicationversion;
      TextView txtSettingsApplicationversion = rootView.findViewById(id);
      if (txtSettingsApplicationversion == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every local holds a non-null view and control falls through
      // to the return.
      id = R.id.verticalDivider;
      LinearLayout verticalDivider = rootView.findViewById(id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes only after all lookups succeed. A root of another type
      // therefore throws ClassCastException, not the missing-view error, and only when every id is
      // present.
      return new SettingsBinding((RelativeLayout) rootView, LinearLayout01, TextView01, TextView02,
          TextView03, advancedDivider, advancedSubHeader, androidHomeButton, basicSettings,
          btnAdvancesetupBack, btnSetupFtpDB, btnSetupLaunchbluetoothsettings, btnSetupResetDB,
          cbIsSsl, clearLoadData, deactivatePings, deactivatePingsTxt, edittxtSetupPwadvsettings,
          edtSetupOrgName, edtSetupServerContextRoot, edtSetupServerIp, edtSetupServerPort,
          enterButton, fetchLayouts, homeButtonTxt, lName, lType, launchDebugDialog,
          launchDebugDialogTxt, launchRescueButton, linearLayout1, linearLayout7, radioButtonNo,
          radioButtonYes, rgStation, rightDivider, scChild, sendTransactions,
          sendTransactionsImmediate, sendTransactionsImmediateTxt, sendTransactionsTxt,
          settingsButton, spPDName, spType, supportSettingsTxt, textView1, textView26, textView28,
          threeInchPrinter, title, txtSettingsApplicationversion, verticalDivider);
    }
    // getResourceName turns the numeric id into a full name of the form package:id/entry, for
    // example ending in id/cb_is_ssl, which is easier to trace than a raw number. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return contract, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
