/*
 * Builds a settings screen that loads stored server and station-log preferences into form fields,
 * keeps them locked until an advanced-settings password is entered, and on the back button
 * validates them and writes them back to SharedPref before finishing. The station-log section asks
 * the server for the pickup and drop-off stations of the entered org, falls back to the last
 * cached list on failure, and fills the name spinner from whichever type is chosen. The fields
 * enableSettings, isFirst, isData and the two station lists carry state between onCreate,
 * onResume, the radio listener and the network callbacks. Other buttons archive and upload the
 * transaction database, clear load data, pause geopings, push pending transactions, refresh site
 * layouts and show a diagnostic dialog.
 */
package com.quadaza.welltrax.main;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.repository.AccountRepository;
import com.quadaza.welltrax.database.repository.impl.AccountRepositoryImpl;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.ui_components.header.AppBarSetting;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.WelltraxFTPDBUpload;
import com.quadaza.welltrax.utility.logout.PendingTransLogoutDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import quadaza.com.globalutilities.dynamic.model.DynamicLayout;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.station_log.model.result.StationItem;
import quadaza.com.globalutilities.station_log.model.result.StationLogLocation;

/**
 * A general Settings Activity that allows the user to modify the configuration properties for Welltrax.
 * Sensitive Settings are editable only with the Password.
 */
public class Settings extends Hilt_Settings implements View.OnClickListener, View.OnTouchListener,
        TextView.OnEditorActionListener {
   
    boolean meterFlag = false;
    public static boolean showTestToasts = false;
    TextView checkForUpdate = null;
    Context mCtx = this;
    private Button btnResetDB = null, btnFtpDB = null, launchBluetoothSettings = null;
    private ImageView sendTransactions;
    private ToggleButton threeInchToggle;
    private EditTextAdvanced orgName, serverIP, serverPort, serverContextRoot;
    private RadioGroup radioGroup;
    private RadioButton radioButtonYes, radioButtonNo;
    private LinearLayout lName, lType;
    private TextView version;
    /**
     * Set by both callbacks in showDebugDialog just before launchDebugDialog reads it, so it
     * becomes the last line of the debug message.
     */
    private String responseMessage = "";
    private EditText passwordAdvSettings;
    private ImageView disableGeoPing;
    /**
     * Computed once in onCreate from the current date, so the accepted password changes from day
     * to day; checkSettingPassword compares against it.
     */
    private String currentPassword;
    private CheckBox cbIsSsl;
    /**
     * Gate read by the click handlers for the reset, geoping, load-data and send buttons and by
     * the printer toggle. Only enableAdvancedSettings and checkSettingPassword change it, and
     * onCreate locks it to false.
     */
    private boolean enableSettings = false;

    private ArrayAdapter adapterType;
    private ArrayAdapter adapterPDName;
    private ArrayList<String> arrayType;
    public Gson gson = new Gson();
    /**
     * Each fetch in getAllPickupDroppoff replaces this list and the list below with empty ones,
     * and then a server response or the cached copy refills them. An adapter built earlier keeps
     * the list object it was given.
     */
    private ArrayList<StationItem> pickupList = new ArrayList<>();
    private ArrayList<StationItem> dropoffList = new ArrayList<>();
    private SpinnerAdvanced spType;
    private Spinner spPDName;
    /**
     * isData becomes true once stations are loaded from the server or the cache, so the radio
     * listener then skips a refetch. isFirst is set in onResume when the server IP field is empty,
     * and it makes the Yes option require a server name.
     */
    private boolean isData = false, isFirst = false;
    private AlertDialog.Builder alertDialogBuilder;

    /**
     * Keeps only letters and digits from the inserted range and lowercases each one. For example,
     * typing "Ab-1 X" yields "ab1x".
     */
    InputFilter filter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The capacity end - start is the largest possible output, because the filter only
            // removes characters.
            StringBuilder filteredStringBuilder = new StringBuilder(end - start);
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (isCharAllowed(currentChar))
                    filteredStringBuilder.append(String.valueOf(currentChar).toLowerCase());
            }
            // When the input carries spans, they are copied onto a SpannableString built from the
            // filtered text, so the result keeps the same kind of object the editor supplied.
            if (source instanceof Spanned) {
                SpannableString filteredSpannableString = new SpannableString(filteredStringBuilder);
                TextUtils.copySpansFrom((Spanned) source, start, filteredStringBuilder.length(), null, filteredSpannableString, 0);
                return filteredSpannableString;
            } else {
                return filteredStringBuilder;
            }
        }
    };

    /**
     * Decides whether a character is kept by the org name filter.
     * 
     * @param c
     *            the character to be decided
     * @return true for letters and digits
     */
    private boolean isCharAllowed(char c) {
        return Character.isLetterOrDigit(c);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        System.out.println("Locale check " + getString(R.string.countyState));

        Calendar cal = Calendar.getInstance();
        Date date = new Date();
        cal.setTime(date);

        // The Calendar month is zero-based, hence the +1. The month and the day are summed, the
        // int division by 2 truncates, and a fixed suffix is appended. For example, March 10 gives
        // 2+1+10 = 13 and 13/2 = 6, so the password that day is 6 followed by the suffix.
        currentPassword = ((int) Math.floor(cal.get(Calendar.MONTH) + 1 + cal.get(Calendar.DAY_OF_MONTH)) / 2 + "google").trim();

        TextView main = (TextView) findViewById(R.id.replace);
        LinearLayout layout = (LinearLayout) findViewById(R.id.lay_common_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // The settings layout is inflated without a parent and then inserted into the shared
        // content container at the index of the placeholder view, which places it ahead of that
        // view.
        View inflate = LayoutInflater.from(this).inflate(R.layout.settings, null);
        layout.addView(inflate, layout.indexOfChild(main), params);

        Button btn = (Button) findViewById(R.id.btn_advancesetup_back);
        btn.setOnClickListener(this);
        View rescueBtn = findViewById(R.id.launchRescueButton);
        rescueBtn.setOnClickListener(this);
        View settingsBtn = findViewById(R.id.settingsButton);
        settingsBtn.setOnClickListener(this);
        View androidHomeBtn = findViewById(R.id.androidHomeButton);
        androidHomeBtn.setOnClickListener(this);
        View clearLoadDataButton = findViewById(R.id.clearLoadData);
        clearLoadDataButton.setOnClickListener(this);
        View launchDebugDialogButton = findViewById(R.id.launchDebugDialog);
        launchDebugDialogButton.setOnClickListener(this);
        View sendButton = findViewById(R.id.sendTransactionsImmediate);
        sendButton.setOnClickListener(this);
        lName = (LinearLayout) findViewById(R.id.lName);
        lType = (LinearLayout) findViewById(R.id.lType);
        spType = (SpinnerAdvanced) findViewById(R.id.spType);
        spPDName = (Spinner) findViewById(R.id.spPDName);
        // The station-name spinner starts disabled and is enabled only when the type spinner lands
        // on a real type.
        spPDName.setEnabled(false);
        spPDName.setSelected(false);
        radioButtonYes = (RadioButton) findViewById(R.id.radioButtonYes);
        radioButtonNo = (RadioButton) findViewById(R.id.radioButtonNo);

        // Chooses the name list by the label text of the selected type. Both real types reset the
        // selection to the first station, and getSelectPickUp or getSelectDropOff later moves it
        // to the saved one. Any other label, such as the placeholder at index 0, gets an empty
        // adapter and a disabled spinner.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (spType.getSelectedItem().toString().equalsIgnoreCase("Pickup")) {
                    spPDName.setEnabled(true);
                    spPDName.setSelected(true);
                    // ArrayAdapter shows each StationItem through its toString and holds the
                    // pickupList object that exists at this moment.
                    adapterPDName = new ArrayAdapter(Settings.this, android.R.layout.simple_spinner_item, pickupList);
                    adapterPDName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPDName.setAdapter(adapterPDName);
                    spPDName.setSelection(0);

                } else if (spType.getSelectedItem().toString().equalsIgnoreCase("Drop Off")) {
                    spPDName.setEnabled(true);
                    spPDName.setSelected(true);
                    adapterPDName = new ArrayAdapter(Settings.this, android.R.layout.simple_spinner_item, dropoffList);
                    adapterPDName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPDName.setAdapter(adapterPDName);
                    spPDName.setSelection(0);

                } else {
                    adapterPDName = new ArrayAdapter(Settings.this, android.R.layout.simple_spinner_item, new ArrayList());
                    adapterPDName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spPDName.setAdapter(adapterPDName);
                    spPDName.setSelection(0);
                    spPDName.setEnabled(false);
                    spPDName.setSelected(false);
                }
                
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Must run before the saved type is restored further down, because the indexes 1 and 2
        // used there refer to the list that filterType builds.
        filterType();

        radioGroup = (RadioGroup) findViewById(R.id.rgStation);
        // On Yes, the listener shows the type and name rows and usually starts a station fetch. On
        // any other selection it hides those rows. Calling setChecked in code also triggers this
        // listener.
        radioGroup.setOnCheckedChangeListener((radioGroup, selection) -> {
            if (selection == R.id.radioButtonYes) {
                // On a first setup with no server IP, a name must be typed before Yes is allowed.
                // Otherwise the radios flip back to No, which re-enters this listener and hides
                // the rows.
                if (isFirst) {
                    if (!serverIP.getText().toString().trim().isEmpty()) {
                        setTypeAndNameVisibility(View.VISIBLE);
                        // Once stations have been loaded, choosing Yes again only shows the rows
                        // and does not refetch.
                        if (!isData) {
                            updateServerParams();
                        }
                    } else {
                        radioButtonNo.setChecked(true);
                        radioButtonYes.setChecked(false);
                        Utils.toastHandler("Enter all data in Server Name...",this);
                    }
                } else {
                    // Outside first setup, Yes always refetches with whatever server fields are
                    // currently on screen.
                    updateServerParams();
                    setTypeAndNameVisibility(View.VISIBLE);
                }
            } else {
                setTypeAndNameVisibility(View.GONE);
            }
        });

        sendTransactions = (ImageView) findViewById(R.id.sendTransactions);
        sendTransactions.setOnClickListener(this);
        btnResetDB = (Button) findViewById(R.id.btn_setup_resetDB);
        btnResetDB.setOnClickListener(this);
        btnFtpDB = (Button) findViewById(R.id.btn_setup_ftpDB);
        btnFtpDB.setOnClickListener(this);
        launchBluetoothSettings = (Button) findViewById(R.id.btn_setup_launchbluetoothsettings);
        launchBluetoothSettings.setOnClickListener(this);
        disableGeoPing = (ImageView) findViewById(R.id.deactivatePings);
        disableGeoPing.setOnClickListener(this);
        threeInchToggle = findViewById(R.id.threeInchPrinter);
        // The click has already flipped the toggle. When the settings are locked, the toggle is
        // reset to the stored value, so only an unlocked screen can persist a change.
        threeInchToggle.setOnClickListener(view -> {
            if (enableSettings) {
                SharedPref.putBoolean(SharedPref.SharedPrefType.PRINTER,
                        SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER, threeInchToggle.isChecked());
            } else {
                Utils.toastHandler("Please enter Advanced Settings password",this);
                threeInchToggle.setChecked(SharedPref.getBoolean(SharedPref.SharedPrefType.PRINTER,
                        SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER));
            }
        });
        findViewById(R.id.fetchLayouts).setOnClickListener(view -> fetchDynamicLayouts());
        version = (TextView) findViewById(R.id.txt_settings_applicationversion);
        applicationVersion();
        passwordAdvSettings = (EditText) findViewById(R.id.edittxt_setup_pwadvsettings);
        // Any editor action on the password field, including Enter or Done, attempts the unlock.
        // Returning false leaves the event unconsumed so the default IME handling still runs.
        passwordAdvSettings.setOnEditorActionListener((v, actionId, event) -> {
            checkSettingPassword();
            return false;
        });
        View enterPasswordButton = findViewById(R.id.enterButton);
        enterPasswordButton.setOnClickListener(this);
        orgName = (EditTextAdvanced) findViewById(R.id.edt_setup_orgName);
        serverIP = (EditTextAdvanced) findViewById(R.id.edt_setup_serverIp);
        serverPort = (EditTextAdvanced) findViewById(R.id.edt_setup_serverPort);
        serverContextRoot = (EditTextAdvanced) findViewById(R.id.edt_setup_serverContextRoot);
        cbIsSsl = (CheckBox) findViewById(R.id.cb_is_ssl);
        // The SSL choice is saved and applied to the shared Volley client at once, without waiting
        // for the back button. The listener is attached before the stored value is applied a few
        // lines down, so restoring true runs it too, as does the forced check in
        // checkSettingPassword.
        cbIsSsl.setOnCheckedChangeListener((cb, isChecked) -> {
            SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL, isChecked);
            setupConnectionProtocol(isChecked);
            VolleyComnAPI.getInstance().initBaseUrl();
        });

        orgName.setText(
                SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME));
        // The filter is attached after the stored org name is set, so that value is shown as
        // stored; only later typing is lowercased and stripped.
        orgName.setFilters(new InputFilter[] { filter });
        serverIP.setText(
                SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_IP));
        String port = SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_PORT);
        String contextRoot = SharedPref.getString(SharedPref.SharedPrefType.SETTING,
                SharedPref.SharedPrefType.SettingType.SERVER_CONTEXT_ROOT);
        // Port 443 and context root WellSite are used when nothing is stored yet. They are saved
        // only if the user later unlocks the settings and leaves through the back button.
        serverPort.setText(Utils.isStringEmpty(port) ? "443" : port);
        serverContextRoot.setText(Utils.isStringEmpty(contextRoot) ? "WellSite" : contextRoot);
        boolean isSsl = SharedPref.getBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL);

        cbIsSsl.setChecked(isSsl);
        // Restores the station-log choice, which triggers the radio listener. Because isFirst is
        // still false here, a stored Yes immediately starts a station fetch using the server
        // fields set above.
        radioButtonYes.setChecked(
                SharedPref.getBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG));
        radioButtonNo.setChecked(!radioButtonYes.isChecked());

        // A stored type of "Pickup", in any case, selects index 1. Every other stored value
        // selects index 2, "Drop Off".
        if (radioButtonYes.isChecked()) {
            if (SharedPref
                    .getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE)
                            .equalsIgnoreCase("Pickup")) {
                spType.setSelection(1);

            } else {
                spType.setSelection(2);
            }
        }
        // Locks the form only after all stored values are shown, so the fields display data but
        // cannot be edited until the password is entered.
        enableAdvancedSettings(false);
        setupBarVisibility();
        // From Android 11, the window is allowed to draw into the display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        }

    }

    /**
     * A stored driver id greater than zero selects the full header items; otherwise the header is
     * shown empty.
     */
    public void setupBarVisibility() {
        if (SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID) > 0) {
            appHeaderView.setupAppItems(AppBarSetting.DEFAULT);
        } else {
            appHeaderView.setupAppItems(AppBarSetting.EMPTY);
        }
    }

    /**
     * Two passwords are accepted: the daily value, or the same value with a "dev" prefix. The
     * prefixed form reveals the SSL checkbox so it can be turned off. The plain form hides the
     * checkbox and forces SSL on, and that check change is persisted by the checkbox listener.
     */
    private void checkSettingPassword() {
        String password = passwordAdvSettings.getText().toString().trim();
        if (password.equals(currentPassword) || password.equals("dev" + currentPassword)) {
            if (password.equals("dev" + currentPassword)) {
                cbIsSsl.setVisibility(View.VISIBLE);
            } else {
                cbIsSsl.setVisibility(View.GONE);
                cbIsSsl.setChecked(true);
            }
            enableAdvancedSettings(true);
            enableSettings = true;
            Utils.toastHandler("Advanced Settings Unlocked", this);
        } else {
            Utils.toastHandler("Incorrect Password", this);
        }
    }

    /**
     * Points the shared Volley client at the URL built from the current fields before fetching, so
     * the station request goes to the server being typed in rather than the stored one. Nothing is
     * persisted until saveData runs.
     */
    private void updateServerParams() {
        VolleyComnAPI.getInstance().initBaseUrl(getBaseUrlFromUi());
        getAllPickupDroppoff();
    }

    private void setTypeAndNameVisibility(int visibility){
        lType.setVisibility(visibility);
        lName.setVisibility(visibility);
    }

    /**
     * Produces host:port/root with no scheme. For example, host "srv", port "443" and root
     * "WellSite" give "srv:443/WellSite".
     */
    private String getBaseUrlFromUi() {
        return Utils.trim(serverIP.getText().toString()) + ":" + Utils.trim(serverPort.getText().toString()) + "/"
                + Utils.trim(serverContextRoot.getText().toString());
    }

    /**
     * Creates the account repository on the inherited dataDatabase. processData relies on it being
     * set to delete accounts when the org name changes.
     */
    @Override
    protected void initLocalDataEnv() {
        super.initLocalDataEnv();
        accountRepository = new AccountRepositoryImpl(dataDatabase);
    }

    /**
     * Fixes the type positions: 0 is the placeholder, 1 is Pickup and 2 is Drop Off. onCreate
     * selects by these indexes, and processData compares against the placeholder text.
     */
    public void filterType() {

        arrayType = new ArrayList<String>();
        arrayType.add("Select a type...");
        arrayType.add("Pickup");
        arrayType.add("Drop Off");
    
        adapterType = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayType);
        adapterType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spType.setAdapter(adapterType);
        spType.setSelection(0);
    }

    private AccountRepository accountRepository;

    /**
     * The dialogClosed flag is consumed here, so returning from the pending-transactions dialog
     * does not mark first setup. Otherwise an empty server IP sets isFirst. The printer toggle is
     * reloaded from storage each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PendingTransLogoutDialog.dialogClosed) {
            PendingTransLogoutDialog.dialogClosed = false;
        } else {
            if (serverIP.getText().toString().trim().isEmpty()) {
                isFirst = true;
            }
        }
        threeInchToggle.setChecked(SharedPref.getBoolean(SharedPref.SharedPrefType.PRINTER,
                SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER));
    }

    public void getAllPickupDroppoff() {
        // Fresh lists mean that a repeated fetch does not append to stations from an earlier
        // response.
        pickupList = new ArrayList<>();
        dropoffList = new ArrayList<>();

        showProgressDialog(this, getString(R.string.retrieving_information));

        // The org name is sent as its MD5 hash. A success goes to PickUpDropOffTypeListListener,
        // and a failure falls back to the station list cached in STATION_LOG_SETTING.
        VolleyComnAPI.getInstance().getPICKUPDROPOFFType(Utils.md5(orgName.getText().toString()),
                new Settings.PickUpDropOffTypeListListener(),
                error -> {
                    VolleyUtils.logError(error);
                    dismissProgressDialog(this, true);
                    // The cache is the JSON that PickUpDropOffTypeListListener writes after a
                    // successful response.
                    StationLogLocation stationLocObj = (StationLogLocation) SharedPref
                            .getObject(SharedPref.SharedPrefType.SETTING,
                                    SharedPref.SharedPrefType.SettingType.STATION_LOG_SETTING, StationLogLocation.class);
                    if (stationLocObj != null) {
                        if (stationLocObj.getPickups() != null) {
                            pickupList.addAll(stationLocObj.getPickups());
                        }

                        if (stationLocObj.getDropoffs() != null) {
                            dropoffList.addAll(stationLocObj.getDropoffs());
                        }

                        // The saved station is reselected only when station logging was stored as
                        // on, using the stored type to choose which list to search.
                        if (SharedPref.getBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG)) {
                            if (SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE)
                                    .equalsIgnoreCase("Pickup")) {
                                getSelectPickUp();
                            } else {
                                getSelectDropOff();
                            }
                        }
                        dismissProgressDialog(this, true);
                        isData = true;
                    } else {
                        // With no cache to fall back on, the radios are forced to No; that change
                        // re-enters the radio listener and hides the station rows.
                        radioButtonNo.setChecked(true);
                    Toast.makeText(this, VolleyUtils.getErrorStringWithDefault(error, null), Toast.LENGTH_LONG).show();

                }
                });
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Persists the server fields, the SSL flag and the station-log choice, then records the server
     * settings in the database and stores the combined URL. It refreshes the connection protocol
     * and base URL only after those writes, and then closes the screen.
     */
    private void saveData() {
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_IP, Utils.trim(serverIP.getText().toString()));
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_PORT, Utils.trim(serverPort.getText().toString()));
        SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_CONTEXT_ROOT, Utils.trim(serverContextRoot.getText().toString()));
        SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL, cbIsSsl.isChecked());

        if (radioButtonYes.isChecked()) {
             SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG, true);
             SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE, Utils.trim(spType.getSelectedItem().toString()));
             // The selected StationItem is stored as JSON so that getSelectPickUp and
             // getSelectDropOff can read it back as a StationItem and match it by id.
             SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, gson.toJson(spPDName.getSelectedItem()));
        }else{
            SharedPref.putBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG, false);
        }

        new DatabaseModifyDAO().insertServerSettingsIntoDatabase(false);

        SharedPref.putString(
                SharedPref.SharedPrefType.SETTING,
                SharedPref.SharedPrefType.SettingType.SERVER_URL, getBaseUrlFromUi());
        setupConnectionProtocol(cbIsSsl.isChecked());
        VolleyComnAPI.getInstance().initBaseUrl();

        this.finish();
    }

    /**
     * Shows the installed versionName and also stores it as APP_VERSION. If the package lookup
     * fails, the error is only logged and the label keeps its layout text.
     */
    private void applicationVersion() {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String applicationVersion = pInfo.versionName;
            version.setText(applicationVersion);
            SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.APP_VERSION, applicationVersion);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Welltrax", "Error", e);
        }
    }

    /**
     * Toggles editability of the server, station and SSL controls and sets the gate flag. Action
     * buttons stay clickable but check enableSettings themselves.
     */
    private void enableAdvancedSettings(Boolean bin) {
        enableSettings = bin;
        orgName.setEnabled(bin);
        serverIP.setEnabled(bin);
        serverPort.setEnabled(bin);
        serverContextRoot.setEnabled(bin);

        spType.setEnabled(bin);
        spType.setSelected(bin);
        spPDName.setEnabled(bin);
        spPDName.setSelected(bin);

        radioButtonNo.setEnabled(bin);
        radioButtonYes.setEnabled(bin);

        cbIsSsl.setEnabled(bin);
    }

    private void loadLogcat() {
        try {
            // Writes a time-stamped logcat dump that shows the Welltrax tag at verbose and
            // silences every other tag, rotating at 1024 KB with up to 4 files under LOG_PATH.
            Runtime.getRuntime().exec("logcat -v  time -d -n 4 -f" + Welltrax.LOG_PATH + "logcat.txt -r 1024 Welltrax:V *:S");
            Utils.toastHandler(R.string.logcat_file, this);
        } catch (Exception ex) {
            Log.e("Welltrax", "AdvanceSettings.java: Error", ex);
            Utils.toastHandler(R.string.failed_to_create, this);
        }
    }

    /**
     * When the form is locked, which is judged by the port field, the screen just finishes without
     * saving. Otherwise a non-empty org name is stored at once, before any later check can fail.
     */
    private void processData() {
        if (serverPort.isEnabled()) {
            String previousOrgName = SharedPref.getString(SharedPref.SharedPrefType.SETTING,
                    SharedPref.SharedPrefType.SettingType.ORG_NAME);
            if (!orgName.getText().toString().trim().equals("")) {

                SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME,
                        Utils.trim(orgName.getText().toString()));

            } else {
                Toast.makeText(getApplicationContext(), "Org Name is Empty", Toast.LENGTH_SHORT).show();
            }

            // The port must be a number from 1 to 65535. For example, "0" or "70000" shows the
            // validation toast and nothing else is saved.
            if (Utils.isStringEmpty(serverPort.getText().toString())
                    || Integer.parseInt(serverPort.getText().toString()) < 1	|| Integer.parseInt(serverPort.getText().toString()) > 65535) {
                Utils.toastHandler(R.string.server_port_validation,this);
            } else if (Utils.isStringEmpty(serverIP.getText().toString())
                    || Utils.isStringEmpty(serverPort.getText().toString()) || Utils.isStringEmpty(serverContextRoot.getText().toString())
            ) {
                Toast.makeText(getApplicationContext(), "Server Name is Empty", Toast.LENGTH_SHORT).show();
            } else {
                // The comparison reads the value just written above. If the org name was empty,
                // nothing was written, so the old name matches and no account wipe happens. A
                // changed name flags data for refresh and deletes all stored accounts.
                if (!SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME)
                        .equals(previousOrgName)) {
                    Welltrax.dataNeedsRefreshed = true;
                    accountRepository.deleteAll();
                }

                // With station logging on, both a real type and a station must be chosen before
                // saveData runs. Otherwise a toast is shown and the screen stays open.
                if (radioButtonYes.isChecked()) {
                    if (spType.getSelectedItem().equals("Select a type...")) {
                        Toast.makeText(getApplicationContext(), "Select any Station Type...", Toast.LENGTH_SHORT).show();
                    } else {
                        if (spPDName.getSelectedItem() == null || spPDName.getSelectedItem().equals("Select a type...")) {
                            Toast.makeText(getApplicationContext(), "Select any station name...", Toast.LENGTH_SHORT).show();
                        } else {
                            saveData();
                        }
                    }
                } else {
                    saveData();
                }
            }
        } else {
            finish();
        }
    }

    /* 
     * onClick(View src)
     * -- handler function
     * 
     * Handles user interaction with controls on the Activity Form.
     */
    public void onClick(View src) {
        // Dispatches every registered button by view id. Destructive and sending actions require
        // the unlocked settings; clearing load data and sending transactions also accept
        // Login.isAlpha.
        switch (src.getId()) {

            case R.id.btn_advancesetup_back:
                processData();
                break;
            case R.id.btn_setup_ftpDB:
                // The inherited progressDialog is shown here, and FtpUploadListener dismisses it
                // when the upload ends or fails.
                progressDialog = ProgressDialog.show(this, "FTP Upload", "Uploading DB...");
                new WelltraxFTPDBUpload(this, new FtpUploadListener());
                break;
            case R.id.btn_setup_launchbluetoothsettings:
                Intent launchBTSettings = new Intent(getApplicationContext(), BluetoothPairing.class);
                launchBTSettings.putExtra("id", "AdvanceSettings");
                startActivity(launchBTSettings);
                break;
            case R.id.btn_setup_resetDB:
                // Archive DB
                if (enableSettings) {
                    // The transaction database is archived before resetTransDB starts the upload
                    // and sets the reset flag.
                    Utils.archiveTransactionDB();
                    resetTransDB();

                } else {
                    Utils.toastHandler("Please enter Advanced Settings password",this);
                }
                break;
            case R.id.clearLoadData:
                if (enableSettings || Login.isAlpha) {
                    SharedPref.clearScheduleData();
                    Utils.toastHandler("Load data cleared",this);
                } else {
                    Utils.toastHandler("Please enter Advanced Settings password",this);
                }
                break;
            case R.id.deactivatePings:
                if (enableSettings) {
                    WelltraxCustomAlert.Builder alertBuilder = new WelltraxCustomAlert.Builder(this);
                    WelltraxCustomAlert alertDialog = alertBuilder
                            .setTitle("Deactivate GeoPing Transmission")
                            .setMessage("Are you sure you want to temporarily deactivate geopings?")
                            .setIconType(WelltraxCustomAlert.IconType.NONE)
                            .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                            .setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    // Resets the service counter and turns pings off. Nothing in
                                    // this class turns them back on.
                                    PersistentTransactionService.checkCounter = 0;
                                    PersistentTransactionService.sendPings = false;
                                    dialog.dismiss();

                                }
                            }, "Confirm")
                            .setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
                                @Override
                                public void onClick(AlertDialog dialog) {
                                    dialog.cancel();
                                }
                            }, "Cancel")
                            .build();

                    alertDialog.show();
                } else {
                    Utils.toastHandler("Please enter Advanced Settings password",this);
                }

                break;
            case R.id.enterButton:
                onEnterPasswordButtonClick();
                break;
            case R.id.launchDebugDialog:
                showDebugDialog();
                break;
            case R.id.launchRescueButton:
                launchRescueApp();
                break;
            case R.id.sendTransactions:
                if (enableSettings || Login.isAlpha) {
                    // Clears the sending flag before checking the count. The pending-transactions
                    // dialog opens only when there are unsent transactions; with zero, nothing
                    // visible happens.
                    PersistentTransactionService.isTransSending = false;
                    if (Utils.getSentORUnsentTransactionsCount(false) > 0) {
                        // Started from the inherited activityCtx with FLAG_ACTIVITY_NEW_TASK. The
                        // canClose extra is passed to the dialog.
                        Intent intent = new Intent(activityCtx, PendingTransLogoutDialog.class);
                        intent.putExtra("canClose", true);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activityCtx.startActivity(intent);
                    }
                } else {
                    Utils.toastHandler("Please enter Advanced Settings password",this);
                }
                break;
            case R.id.sendTransactionsImmediate:
                if (enableSettings || Login.isAlpha) {
                    PersistentTransactionService.isTransSending = false;
                    // Also clears the sending flag first, then sends immediately through the
                    // inherited helper.
                    sendTransactionsImmediate(this, true);
                } else {
                    Utils.toastHandler("Please enter Advanced Settings password",this);
                }
                break;
            case R.id.settingsButton:
                // Opens the system Settings app.
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                startActivityForResult(intent, 0);
                break;
            case R.id.androidHomeButton:
                // Sends the user to the home launcher while leaving this screen in place.
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.addCategory(Intent.CATEGORY_HOME);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the same password check as the editor action, then hides the keyboard. getCurrentFocus
     * can return null, and the catch logs that case rather than crashing.
     */
    private void onEnterPasswordButtonClick(){
        checkSettingPassword();
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e){
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }

    /**
     * Verifies the server connection, then shows the debug dialog with the result.
     */
    private void showDebugDialog() {
        // Requests the VERIFY_CONNECTION endpoint and expects a Long. Both the success and the
        // error path set responseMessage and open the dialog, so the dialog appears even when the
        // server cannot be reached.
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.VERIFY_CONNECTION, Long.class,
                (Response.Listener<Long>) response -> {
                    responseMessage = "Connection verification response is " + response;
                    launchDebugDialog();
                },
                error -> {
                    VolleyUtils.logError(error);
                    if (error == null) {
                        responseMessage = "Connection verification response error: NULL";
                    } else {
                        responseMessage = "Connection verification response error: " + error.getMessage();
                    }
                    launchDebugDialog();
                });
    }

    /**
     * Collects service and driver state into one message and shows it in a dialog. The service
     * counts as running when its class name appears among up to 1000 entries from
     * getRunningServices.
     */
    private void launchDebugDialog() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = manager.getRunningServices(1000);
        boolean serviceRunning = false;
        for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
            if (serviceInfo.service.getClassName().equals("com.quadaza.welltrax.service.PersistentTransactionService")) {
                serviceRunning = true;
                break;
            }
        }

        // A driver counts as logged in only when a Driver object is stored and the stored driver
        // id is greater than zero.
        boolean driverLoggedIn = SharedPref.getObject(SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class) != null
                && SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID) > 0;

        String message;
        // Branch precedence: a running service wins, then a service reference that is still set,
        // then the highlighted case where neither holds but a driver record exists.
        if (serviceRunning) {
            message = "Service is running\n";
        } else if (PersistentTransactionService.thisService != null) {
            message = "Service is not running but not null\n";
        } else if (driverLoggedIn) {
            message = "***SERVICE IS NOT RUNNING AND DRIVER IS NOT NULL - IF DRIVER IS LOGGED IN, TELL JORDAN***\n";
        } else {
            message = "Service is not running\n";
        }
        message += "Service counter: " + PersistentTransactionService.checkCounter + "\n";
        message += "Driver " + (driverLoggedIn ? "is" : "not") + " logged in\n";
        message += "Signal Strength: " + Utils.getSignalStrength(this) + "\n";
        message += "Are Trans Sending: " + (PersistentTransactionService.isTransSending ? "Yes" : "No") + "\n";
        // sendAllTransactions is an inherited field; it is read here only for display.
        message += "Sending all Trans: " + (sendAllTransactions ? "Yes" : "No") + "\n";
        message += "Send Pings Active: " + (PersistentTransactionService.sendPings ? "Yes" : "No") + "\n";
        message += "Is Sending Safeguard: " + PersistentTransactionService.isSendingSafeguard + "\n";
        message += "Latest sending Trans (ON)" + PersistentTransactionService.currentTransactionProcessTime + "\n";
        // dateLastRun is null until the service has run once, and the elapsed line is then
        // omitted. Both times are truncated to seconds before subtracting, so 100.9 s and 10.2 s
        // give 90.
        if (PersistentTransactionService.dateLastRun != null) {
            // Elapsed time in seconds
            message += "Time since last run "
                    + (new Date().getTime() / 1000L - PersistentTransactionService.dateLastRun.getTime() / 1000L) + "\n";
        }
        message += responseMessage + "\n";

        try {
            new WelltraxCustomAlert.Builder(this)
                    .setTitle("Debug Dialog")
                    .setMessage(message)
                    .setIconType(WelltraxCustomAlert.IconType.NONE)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> dialog.cancel(), "Close")
                    .build()
                    .show();
        } catch (Exception e) {
            // If building or showing the dialog throws, a short toast is shown instead.
            showToast("Error creating dialog window");
        }
    }

    /**
     * Any touch event starts the store activity. Returning false leaves the event unconsumed, so
     * the touched view still handles it.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // Opens the Welltrax page in the Play Store
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.quadaza.welltrax")));
        return false;
    }

    /**
     * Shows a reset progress dialog, sets the global resetTransaction flag, and starts the same
     * database upload as the FTP button, reporting through FtpUploadListener.
     */
    private void resetTransDB() {
        showProgressDialog(this, getString(R.string.reset_transactions),
                getString(R.string.uploading_db_before_reset));

        Welltrax.resetTransaction = true;
        new WelltraxFTPDBUpload(this, new FtpUploadListener());

    }

    /**
     * Needs a stored Driver before it calls the server. Each returned DynamicLayout is written
     * through DatabaseModifyDAO, and a null list ends silently without the success toast.
     */
    private void fetchDynamicLayouts(){

        if (SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class) == null) {
            showToast("Please Log In first.");
            return;
        }

        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.GET_ALL_DYNAMIC_LAYOUTS,
                VolleyComnAPI.TYPE_LAYOUT_LIST,
                (Response.Listener<ArrayList>) layoutList -> {
                    if(layoutList != null) {
                        DynamicLayout layout;
                        for(Object object: layoutList){
                            layout = (DynamicLayout) object;
                            new DatabaseModifyDAO().updateDynamicLayout(layout);
                        }

                        Utils.toastHandler("Successfully updated site layouts.", this);
                    }
                },
                error -> Utils.toastHandler("Unable to fetch site layouts - " + VolleyUtils.getErrorStringWithDefault(error, null), this));
    }

    /**
     * Inner Class that receives progress callbacks from the database FTP upload
     */

    public class FtpUploadListener {

        /**
         * Upload callbacks may arrive off the main thread, so each dialog change is posted through
         * runOnUiThread.
         */
        public FtpUploadListener() {
        }

        public void update(final String filename) {
            // Progress updates are skipped once the inherited isAlive flag is false. finish and
            // onError still dismiss the dialog.
            if (isAlive) {
                runOnUiThread(() -> {
                    showProgressDialog(Settings.this, getString(R.string.uploading) + " " + filename, getString(R.string.upload_in_progress));
                });
            }
        }

        public void finish() {
            runOnUiThread(() -> {
                dismissProgressDialog(Settings.this, true);
            });
        }

        /**
         * Both posts run in order on the main thread: the dialog is dismissed first, then the
         * error toast is shown.
         */
        public void onError(Throwable e) {
            runOnUiThread(() -> {
                dismissProgressDialog(Settings.this, true);
            });
            runOnUiThread(() -> {
                showToast("Error connecting to server");
            });
        }
    }

    /**
     * Unlike the upload listener, these methods touch the UI directly, so they must be called on
     * the main thread.
     */
    public class FtpDownloadListener {

        public FtpDownloadListener() {
        }

        public void update(final String filename) {
            showProgressDialog(Settings.this, getString(R.string.downloading) + filename, getString(R.string.uploading_db_before_reset));
            Utils.toastHandler(filename,Settings.this);
        }

        public void finish() {
            dismissProgressDialog(Settings.this, true);
        }
    }

    /**
     * Inner Class for getting updatedLogLocations from server
     */
    class PickUpDropOffTypeListListener implements Response.Listener<StationLogLocation> {
        @Override
        public void onResponse(StationLogLocation updatedLogLocations) {
            SharedPref.putString(SharedPref.SharedPrefType.SETTING,
                    SharedPref.SharedPrefType.SettingType.STATION_LOG_SETTING, gson.toJson(new StationLogLocation()));
            if (updatedLogLocations.getPickups() == null && updatedLogLocations.getDropoffs() == null ) {
                Utils.toastHandler("No Stations Are Setup.  Please login to portal and setup pickup and/or drop off stations under setup > locations > pickup or drop off screen",Settings.this);
                disableStationLog();
            } else {
                if (updatedLogLocations.getPickups() != null) {
                    // Appends to the lists that getAllPickupDroppoff just reset, then sorts by
                    // station name with String.compareTo, which is case-sensitive. For example,
                    // "Zeta" sorts before "alpha".
                    pickupList.addAll(updatedLogLocations.getPickups());
                    Collections.sort(pickupList, new Comparator<StationItem>() {
                        @Override
                        public int compare(StationItem o1, StationItem o2) {
                            return o1.getStationName().compareTo(o2.getStationName());
                        }
                    });
                }

                if (updatedLogLocations.getDropoffs() != null) {
                    dropoffList.addAll(updatedLogLocations.getDropoffs());
                    Collections.sort(dropoffList, new Comparator<StationItem>() {
                        @Override
                        public int compare(StationItem o1, StationItem o2) {
                            return o1.getStationName().compareTo(o2.getStationName());
                        }
                    });
                }

                // Restores the saved station only when station logging was stored as on, using the
                // stored type to choose the list.
                if (SharedPref.getBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG)) {
                    if (SharedPref
                            .getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_TYPE)
                            .equalsIgnoreCase("Pickup")) {
                        getSelectPickUp();
                    } else {
                        getSelectDropOff();
                    }
                }

                // Dismisses the progress dialog shown by getAllPickupDroppoff and marks the data
                // as loaded, so the radio listener will not refetch.
                dismissProgressDialog(Settings.this,true);
                isData = true;
                SharedPref.putString(SharedPref.SharedPrefType.SETTING,
                        SharedPref.SharedPrefType.SettingType.STATION_LOG_SETTING, gson.toJson(updatedLogLocations));
            }
        }
    }

    /** Once pickup/dropoff is selected from the array adapter, then this will update
     * the UI to the proper value.
     */
    public void getSelectPickUp() {
        // Rebuilds the name adapter over the current pickupList and then searches it for the
        // stored station's id. If no id matches, the spinner keeps position 0.
        adapterPDName = new ArrayAdapter(this, android.R.layout.simple_spinner_item, pickupList);
        adapterPDName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPDName.setAdapter(adapterPDName);

        StationItem oldObj = (StationItem) SharedPref
                .getObject(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, StationItem.class);

        for (int i = 0; i < pickupList.size(); i++) {
            if (Long.valueOf(pickupList.get(i).getId()).equals(oldObj.getId())) {
                spPDName.setSelection(i);
                break;
            }
			
        }
    }
    
     /** Once pickup/dropoff is selected from the array adapter, then this will update
     * the UI to the proper value.
     */
    public void getSelectDropOff() {
        // Same as getSelectPickUp, but the stored station is read before the drop-off adapter is
        // built, and the search runs over dropoffList.
        StationItem oldObj = (StationItem) SharedPref
                .getObject(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG_NAME, StationItem.class);

        adapterPDName = new ArrayAdapter(this, android.R.layout.simple_spinner_item, dropoffList);
        adapterPDName.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spPDName.setAdapter(adapterPDName);

        for (int i = 0; i < dropoffList.size(); i++) {
            if (Long.valueOf(dropoffList.get(i).getId()).equals(oldObj.getId())) {
                spPDName.setSelection(i);
                break;
            }
			
        }
    }

    /**
     * Turns station logging off in the form and closes the progress dialog. That dialog must be
     * closed here because the listener's no-stations path returns without doing it.
     */
    public void disableStationLog(){
        radioButtonYes.setChecked(false);
        radioButtonNo.setChecked(true);
        setTypeAndNameVisibility(View.GONE);
        dismissProgressDialog(Settings.this, true);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }
}
