/*
 * Runs the sign-in and start-of-shift screen in two steps on one layout, with isVehicleStep
 * choosing which part shows and what Login and Cancel do. A driver sign-in stores the driver, then
 * fetches the company, which sets the ELD flags before the vehicle step opens. A station-log
 * sign-in goes straight to StationLogActivity. In the vehicle step the truck and trailer lists are
 * built with fixed header rows and checked against the ELD vehicles. Starting the shift queues a
 * LOGIN transaction and opens the pre-trip inspection or MainActivity. A background task fills the
 * location and coordinates used in the new shift.
 */
package com.quadaza.welltrax.shift;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quadaza.welltrax.BuildConfig;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.databinding.LoginBinding;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.main.Settings;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.view_model.LoginViewModel;
import com.quadaza.welltrax.stationlog.StationLogActivity;
import com.quadaza.welltrax.utility.Codes;
import com.quadaza.welltrax.utility.DownloadCompanyDocumentThread;
import com.quadaza.welltrax.utility.NetworkUtils;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WellTraxDialog;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;

import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.crm.model.TelematicsELDType;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DriverShift;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.station_log.model.result.StationLogUserLoginDTO;

/**
 * The launcher. The driver signs in with user name and password (the server settings are reached
 * through the settings container), then picks truck, trailer and odometer to start the shift: a
 * LOGIN transaction is queued and the pre-trip inspection opens. A station-log tablet (Settings'
 * station-log mode) signs its user in to StationLogActivity instead.
 */
@AndroidEntryPoint
public class Login extends Hilt_Login {

    /**
     * A test build: extra "(Alpha)" toasts, every unsent transaction retried on each service pass
     * and the developer menu. Off in a release build.
     */
    public static boolean isAlpha = BuildConfig.DEBUG;
    /**
     * A test build made for the live system keeps the normal screens (no developer menu).
     */
    public static boolean isForLiveSystem = false;

    /**
     * Boolean intent extra read in onCreate; it takes effect only when a stored driver exists,
     * otherwise the login step shows.
     */
    public static final String EXTRA_SKIP_TO_VEHICLE_SELECTION = "skipToVehicleSelection";

    LoginBinding binding;
    private LoginViewModel loginViewModel;
    private final Gson gson = new Gson();
    private Driver driver = null;
    private Company company = null;
    /**
     * Decides what the Login and Cancel buttons do. It also stops onResume from throwing the user
     * back to the login step mid-selection.
     */
    private boolean isVehicleStep = false;
    /**
     * ELD type name used in messages and validation, copied from the inherited currentELD each
     * time the vehicle step opens.
     */
    private String eldType;
    /**
     * city, state, latitude and longitude are written by GetCurrentLocation's background work and
     * read by saveShiftInformation, both under the Login monitor. If no position is found, the
     * shift gets a GeoCode of 0.0, 0.0 and empty city and state.
     */
    private String city = "";
    private String state = "";
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Listeners are wired before either step is shown, and both steps reuse the same buttons.
        setupUi();

        // After an unsatisfactory pre-trip inspection the signed-in driver only picks another
        // vehicle.
        if (getIntent().getBooleanExtra(EXTRA_SKIP_TO_VEHICLE_SELECTION, false) && loadStoredDriver()) {
            showVehicleStep();
        } else {
            showLoginStep();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The station-log mode may have changed in Settings.
        if (!isVehicleStep) {
            // onResume also follows onCreate, so on the login path the header is set twice.
            // Re-reading it here lets a station-log change made in Settings show on return.
            showLoginStep();
        }
    }

    private void setupUi() {
        binding.settingContainer.setOnClickListener(v -> startActivity(new Intent(this, Settings.class)));
        binding.edtLoginUsername.setComponentName("User Name").setRequired(true);
        binding.edtLoginPassword.setComponentName("Password").setRequired(true);
        binding.edtLoginPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        binding.showPassword.setOnClickListener(v -> toggleShowPassword());

        binding.spTruck.setFragmentActivity(this);
        binding.spTrailer.setFragmentActivity(this);
        binding.edittxtLoginOdometer.setComponentName(getString(R.string.odometer)).setRequired(true);
        binding.edittxtLoginLocation.setComponentName(getString(R.string.location));
        // Points the inherited odometer field and reset-button references at this screen's
        // widgets.
        currentOdometerEditText = binding.edittxtLoginOdometer;
        currentOdometerRestBtn = binding.btnLoginOdometerReset;

        binding.btnLoginLogin.setOnClickListener(v -> onLoginClick());
        binding.btnLoginCancel.setOnClickListener(v -> onCancelClick());
        // Skip keeps the driver's current shift and opens MainActivity without queuing a
        // transaction; the button is shown only when canSkip holds.
        binding.btnLoginSkip.setOnClickListener(v -> openMainActivity());
        binding.btnLoginOdometerReset.setOnClickListener(v -> onOdometerResetClick());
        binding.btnLoginRefreshELD.setOnClickListener(v -> retrieveEldTruckTrailer());
    }

    private void toggleShowPassword() {
        boolean hidden = binding.edtLoginPassword.getTransformationMethod() instanceof PasswordTransformationMethod;
        binding.edtLoginPassword.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of the text after the mask is swapped.
        binding.edtLoginPassword.setSelection(binding.edtLoginPassword.getText().length());
    }

    private boolean isStationLog() {
        return SharedPref.getBoolean(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.STATION_LOG);
    }

    /**
     * User name and password, with Login and Cancel.
     */
    private void showLoginStep() {
        isVehicleStep = false;
        binding.txtLoginHeader.setText(isStationLog() ? "Station Log Login" : "Driver Login");
        binding.loginContainer.setVisibility(View.VISIBLE);
        binding.linearLayout.setVisibility(View.GONE);
        binding.settingContainer.setVisibility(View.VISIBLE);
        binding.btnLoginLogin.setText("Login");
        binding.btnLoginSkip.setVisibility(View.GONE);
    }

    /**
     * Truck, trailer, odometer and location of the new shift.
     */
    private void showVehicleStep() {
        isVehicleStep = true;
        binding.txtLoginHeader.setText("Select Truck and Trailer");
        binding.loginContainer.setVisibility(View.GONE);
        binding.linearLayout.setVisibility(View.VISIBLE);
        binding.settingContainer.setVisibility(View.GONE);
        binding.btnLoginLogin.setText("Start Shift");
        binding.btnLoginOdometerReset.setVisibility(View.GONE);
        // An ongoing shift whose pre-trip inspection is done can be kept as it is.
        binding.btnLoginSkip.setVisibility(canSkip() ? View.VISIBLE : View.GONE);
        // The ELD type is taken from the inherited currentELD, which onCompanyLoaded sets on a
        // fresh sign-in. On the skip-to-vehicle path it is whatever that field already holds.
        eldType = currentELD;

        // The ELD refresh is offered only for Samsara companies that do not ignore ELD
        // integration, and only to drivers with an ELD user name and an alias.
        if (company == null || company.getTelematicsELDType() == null
                || !company.getTelematicsELDType().equals(TelematicsELDType.SAMSARA)
                || driver.getEldUserName() == null
                || Boolean.TRUE.equals(company.getIsIgnoreEldIntegration())
                || driver.getAlias() == null) {
            binding.btnLoginRefreshELD.setVisibility(View.GONE);
        } else {
            binding.btnLoginRefreshELD.setVisibility(View.VISIBLE);
        }

        // The location lookup runs in the background and fills the location field when done. The
        // lists are built straight away so the ELD preselection below can find its vehicles.
        new GetCurrentLocation(this).execute();
        populateTruckTrailer();
        // When the stored flag says the driver is an ELD user with an alias and ELD id, the ELD
        // vehicles are fetched first. validateTruckTrailerList then runs from that request's
        // callbacks, on success or failure.
        if (SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER)
                && driver.getAlias() != null && !Utils.isStringEmpty(driver.getEldId())) {
            retrieveEldTruckTrailer();
        } else {
            validateTruckTrailerList(false);
        }
    }

    private boolean loadStoredDriver() {
        // Both objects are read back from the JSON stored at sign-in; a missing company leaves
        // company null, which the later checks tolerate.
        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
        return driver != null;
    }

    private boolean canSkip() {
        // Skipping needs a stored shift with both truck and trailer and a finished pre-trip
        // inspection. saveShiftInformation clears that flag, so a newly started shift cannot be
        // skipped until its inspection is done.
        return driver != null && driver.getShift() != null && driver.getShift().getTruck() != null
                && driver.getShift().getTrailer() != null
                && SharedPref.getBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_PREINSPECTION_DONE);
    }

    private void onLoginClick() {
        if (isVehicleStep) {
            onStartShiftClick();
        } else {
            signIn();
        }
    }

    private void onCancelClick() {
        if (isVehicleStep) {
            showLoginStep();
        } else {
            finish();
        }
    }

    // ---------------------------------------------------------------- sign-in

    private void signIn() {
        ArrayList<String> errorList = new ArrayList<>();
        errorList.add(binding.edtLoginUsername.validateString(false));
        errorList.add(binding.edtLoginPassword.validateString(false));
        // Each validator returns an empty string when the field is fine, so only real messages
        // survive. Two blank fields give two lines in one alert.
        Object[] array = Utils.removeEmptyValueFromArray(errorList.toArray());
        if (array.length > 0) {
            displayAlertMessage("Error(s) found", Utils.arrayToString(array, "\n", false));
            return;
        }

        String userName = binding.edtLoginUsername.getString();
        String password = binding.edtLoginPassword.getText().toString();
        // The dialog is dismissed in whichever callback ends the flow. The driver path leaves it
        // open through the company request.
        showProgressDialog(this, getString(R.string.please_wait), "Logging in...");
        if (isStationLog()) {
            VolleyComnAPI.getInstance().loginStationLog(userName, password, this::onStationLogUserLoggedIn, this::onLoginError);
        } else {
            // The typed user name is captured so it can fill in a driver record that comes back
            // without one.
            VolleyComnAPI.getInstance().login(userName, password, driver -> onDriverLoggedIn(driver, userName), this::onLoginError);
        }
    }

    private void onLoginError(VolleyError error) {
        dismissProgressDialog(this, true);
        VolleyUtils.logError(error);
        displayAlertMessage("Login Failed", VolleyUtils.getErrorStringWithDefault(error, null));
    }

    /**
     * The driver is stored as JSON in DRIVER/OBJECT, its id in DRIVER/DRIVER_ID and in LOCAL_DATA,
     * where the transaction queue reads it.
     */
    private void saveDriverId(int driverId) {
        SharedPref.putInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID, driverId);
        // Besides the preference, the id goes into LOCAL_DATA through DatabaseModifyDAO for the
        // transaction queue.
        new DatabaseModifyDAO().insertDriverId(driverId);
    }

    private void onDriverLoggedIn(Driver loggedInDriver, String userName) {
        if (loggedInDriver == null) {
            // A success with no driver body is shown as a login failure with a null error.
            onLoginError(null);
            return;
        }
        driver = loggedInDriver;
        if (Utils.isStringEmpty(driver.getUserName())) {
            driver.setUserName(userName);
        }
        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, gson.toJson(driver));
        saveDriverId(driver.getId());
        // Stored before the company request so the vehicle step can use the driver even if that
        // request fails.
        loginViewModel.loadFtpSettings();
        retrieveCompany();
    }

    private void onStationLogUserLoggedIn(StationLogUserLoginDTO user) {
        dismissProgressDialog(this, true);
        if (user == null) {
            onLoginError(null);
            return;
        }
        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, gson.toJson(user));
        // A station-log user with no id is stored as id 0.
        saveDriverId(user.getId() == null ? 0 : user.getId().intValue());
        loginViewModel.loadFtpSettings();
        Intent intent = new Intent(this, StationLogActivity.class);
        // The isFirst extra is passed to StationLogActivity, and finish drops this screen from the
        // back stack.
        intent.putExtra("isFirst", true);
        startActivity(intent);
        finish();
    }

    /**
     * The company decides the ELD checks and whether the pre-trip inspection is required. Without
     * it the vehicle step still opens, with the stored company if any.
     */
    private void retrieveCompany() {
        VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.GET_COMPANY, Company.class,
                (Response.Listener<Company>) company -> {
                    dismissProgressDialog(this, true);
                    if (company != null) {
                        SharedPref.putString(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, gson.toJson(company));
                    }
                    // Both outcomes continue to onCompanyLoaded, which reads the company back from
                    // preferences. A failed request therefore uses the company stored earlier, if
                    // any.
                    onCompanyLoaded();
                }, error -> {
                    dismissProgressDialog(this, true);
                    VolleyUtils.logError(error);
                    onCompanyLoaded();
                });
    }

    private void onCompanyLoaded() {
        company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
        // The company's document list is downloaded on a separate thread for this driver.
        if (company != null) new DownloadCompanyDocumentThread(driver, company.getDocumentList()).start();
        // The driver is an ELD user when the company has an ELD and the driver an ELD account.
        TelematicsELDType type = company != null && company.getTelematicsELDType() != null ? company.getTelematicsELDType() : TelematicsELDType.NONE;
        SharedPref.putString(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.COMPANY_ELD_TYPE, type.name());
        SharedPref.putBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER,
                type != TelematicsELDType.NONE && !Utils.isStringEmpty(driver.getEldUserName()));
        currentELD = type.name();
        showVehicleStep();
    }

    // ---------------------------------------------------------------- truck, trailer, odometer

    private void populateTruckTrailer() {
        binding.spTruck.setItems(buildList(driver.getTruckList(), R.string.select_available_truck,
                R.string.truck_currently_in_use, R.string.no_or_inactive_truck));
        // Index 1 is always a header row with id 0, so each new list starts with no vehicle
        // chosen.
        binding.spTruck.setSelection(1);
        binding.spTruck.setTitle(getString(R.string.select_a_truck));
        binding.spTruck.setOnItemSelectedListener((position, item) -> onTruckSelected(position));

        binding.spTrailer.setItems(buildList(driver.getTrailerList(), R.string.select_available_trailer,
                R.string.trailer_currently_in_use, R.string.no_or_inactive_trailer));
        binding.spTrailer.setSelection(1);
        binding.spTrailer.setTitle("Select a Trailer");
        binding.spTrailer.setOnItemSelectedListener((position, item) -> onTrailerSelected(position));
    }

    /**
     * Index 0 is always the refresh entry and index 1 a header with id 0; free vehicles come before
     * those another driver is logged into, as on the shift screen.
     */
    private ArrayList<TruckTrailer> buildList(List<TruckTrailer> vehicles, int freeHeader, int usedHeader, int noneHeader) {
        // Example: vehicles A (no drivers), B (one driver) and C (no drivers) give refresh, free
        // header, A, C, in-use header, B. An empty or null input gives refresh and the no-vehicle
        // header only.
        ArrayList<TruckTrailer> cleanList = new ArrayList<>();
        ArrayList<TruckTrailer> usedList = new ArrayList<>();
        if (vehicles != null) {
            for (TruckTrailer truckTrailer : vehicles) {
                if (truckTrailer.getDriverList() != null && truckTrailer.getDriverList().size() > 0)
                    usedList.add(truckTrailer);
                else
                    cleanList.add(truckTrailer);
            }
        }
        if (cleanList.size() != 0)
            cleanList.add(0, new TruckTrailer(0, getString(freeHeader)));
        if (usedList.size() != 0) {
            usedList.add(0, new TruckTrailer(0, getString(usedHeader)));
            cleanList.addAll(usedList);
        }
        if (cleanList.size() == 0)
            cleanList.add(new TruckTrailer(0, getString(noneHeader)));
        cleanList.add(0, new TruckTrailer(0, getString(R.string.click_to_refresh_truck_trailer_list)));
        return cleanList;
    }

    private void onTruckSelected(int position) {
        if (position == 0) {
            // Row 0 is the refresh entry: it refetches the lists and reopens the same picker
            // instead of selecting anything.
            retrieveDriverTruckTrailerList(true);
            return;
        }
        TruckTrailer truck = (TruckTrailer) binding.spTruck.getSelectedItem();
        // Header rows carry id 0 and are ignored.
        if (truck.getId() == 0) {
            return;
        }
        // An asset hold is checked first, then expired compliance, then use by another driver. A
        // held or non-compliant truck is put back to row 1 by the alert's OK button.
        if (Boolean.TRUE.equals(truck.getIsAssetHold())) {
            showAssetHoldMessage(truck.getTruckNumber(), "Truck", "Truck Hold Notes: " + truck.getAssetHoldNotes(), false);
        } else if (!Utils.isListEmpty(truck.getComplianceList())) {
            showAssetHoldMessage(truck.getTruckNumber(), "Truck", getString(R.string.following_comp_expired) + "\n" + Utils.compliancesToString(truck.getComplianceList()), true);
        } else if (isLoggedInByAnother(truck)) {
            // Accepting the in-use truck still loads its odometer; declining resets the picker to
            // row 1.
            confirmInUse(truck, "Truck", () -> resetOdometer(truck), () -> binding.spTruck.setSelection(1));
        } else {
            resetOdometer(truck);
        }
    }

    private void onTrailerSelected(int position) {
        if (position == 0) {
            retrieveDriverTruckTrailerList(false);
            return;
        }
        TruckTrailer trailer = (TruckTrailer) binding.spTrailer.getSelectedItem();
        if (trailer.getId() == 0) {
            return;
        }
        if (Boolean.TRUE.equals(trailer.getIsAssetHold())) {
            showAssetHoldMessage(trailer.getTruckNumber(), "Trailer", "Trailer Hold Notes: " + trailer.getAssetHoldNotes(), false);
        } else if (!Utils.isListEmpty(trailer.getComplianceList())) {
            showAssetHoldMessage(trailer.getTruckNumber(), "Trailer", "Following Compliance(s) Expired:\n" + Utils.compliancesToString(trailer.getComplianceList()), true);
        } else if (isLoggedInByAnother(trailer)) {
            // A trailer has no odometer, so accepting needs no further action.
            confirmInUse(trailer, "Trailer", () -> { }, () -> binding.spTrailer.setSelection(1));
        }
    }

    private boolean isLoggedInByAnother(TruckTrailer vehicle) {
        // Only the first driver in the vehicle's list is compared with the signed-in driver.
        return vehicle.getDriverList() != null && vehicle.getDriverList().size() > 0
                && vehicle.getDriverList().get(0).getId() != driver.getId();
    }

    private void confirmInUse(TruckTrailer vehicle, String assetType, Runnable onYes, Runnable onNo) {
        Driver other = vehicle.getDriverList().get(0);
        // With no contact on the other driver the name is blank, giving "Driver  is logged into
        // ...".
        String name = other.getContact() == null ? "" : other.getContact().getFirstName() + " " + other.getContact().getLastName();
        WellTraxDialog wellTraxDialog = new WellTraxDialog(this, result -> {
            switch (result) {
                case ResultYes:
                    onYes.run();
                    break;
                case ResultNo:
                    onNo.run();
                    break;
                default:
                    break;
            }
        });
        // The user must answer Yes or No; tapping outside the dialog does not dismiss it.
        wellTraxDialog.doNotCancelOnClickOutside();
        wellTraxDialog.show(assetType + " In Use", "Driver " + name + " is logged into " + assetType.toLowerCase() + " "
                + vehicle.getTruckNumber() + ".\nDo you want to login into the same " + assetType.toLowerCase() + "?", WellTraxDialog.WellTraxButtonStyle.ButtonYesNo);
    }

    private void showAssetHoldMessage(String truckNumber, String assetType, String notes, boolean isCompliance) {
        new WelltraxCustomAlert.Builder(this)
                .setTitle(assetType + (isCompliance ? " Compliance" : "") + " Hold")
                .setMessage(assetType + " (" + truckNumber + ") is on Hold.\n\n" + notes + (!isCompliance ? "\n" : "") + "\nPlease select another " + assetType + " without hold to continue.")
                .setIconType(WelltraxCustomAlert.IconType.WARNING)
                .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                .setNeutralButtonListener(dialog -> {
                    dialog.dismiss();
                    // OK returns the matching picker to the header row at index 1, so a held
                    // vehicle stays unselected.
                    if (assetType.equals("Truck")) {
                        binding.spTruck.setSelection(1);
                    } else {
                        binding.spTrailer.setSelection(1);
                    }
                }, "OK")
                .build()
                .show();
    }

    /**
     * The truck's mileage fills the odometer, unless the truck is the ELD truck, whose odometer
     * comes from the ELD. The mileage becomes the odometer minimum.
     */
    private void resetOdometer(TruckTrailer truck) {
        // A mileage of 0 or less clears the field. The stored last reading becomes that mileage
        // anyway, so validateDriverShift falls back to a minimum of 1.
        if (truck.getMileage() > 0) {
            if (eldTruck != null && truck.getTruckNumber().equalsIgnoreCase(eldTruck)) {
                updateTelematicsOdometerAndHOS();
            } else {
                binding.edittxtLoginOdometer.setEnabled(true);
                binding.edittxtLoginOdometer.setValue(truck.getMileage());
                binding.btnLoginOdometerReset.setVisibility(View.GONE);
            }
        } else {
            binding.edittxtLoginOdometer.setValue("");
        }
        // This stored reading is the floor validateDriverShift applies. Example: choosing a truck
        // with mileage 120000 makes 119999 fail validation.
        SharedPref.putInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING, truck.getMileage());
    }

    private void onOdometerResetClick() {
        TruckTrailer truck = (TruckTrailer) binding.spTruck.getSelectedItem();
        // The ELD case applies only when the selected truck's number matches the ELD truck,
        // ignoring case.
        Utils.overrideOdometerCounter(this, truck != null && truck.getTruckNumber().equalsIgnoreCase(eldTruck), binding.edittxtLoginOdometer, null, eldType);
    }

    private void retrieveDriverTruckTrailerList(boolean isTruck) {
        showProgressDialog(this, getString(R.string.please_wait), getString(R.string.updating_truck_trailer));
        VolleyComnAPI.getInstance().sendGenericGet(
                VolleyComnAPI.getInstance().buildDriverTruckTrailerListURL(driver.getId()),
                Driver.class,
                (Response.Listener<Driver>) lists -> {
                    dismissProgressDialog(this, true);
                    Toast.makeText(this, getString(R.string.truck_trailer_list_updated), Toast.LENGTH_SHORT).show();
                    // Only the lists are replaced; the rest of the driver record stays as stored.
                    driver.setTruckList(lists.getTruckList());
                    driver.setTrailerList(lists.getTrailerList());
                    populateTruckTrailer();
                    // Reopens the picker the user tapped, so they can choose from the refreshed
                    // list.
                    if (isTruck) binding.spTruck.performClick();
                    else binding.spTrailer.performClick();
                },
                volleyError -> {
                    dismissProgressDialog(this, true);
                    Utils.toastHandler(getString(R.string.unable_to_fecth_truck_trailer), this);
                });
    }

    /**
     * Reads the truck, trailer and odometer the ELD reports, then preselects them.
     */
    private void retrieveEldTruckTrailer() {
        showProgressDialog(this, getString(R.string.please_wait), getString(R.string.retrieving_eld_truck_trailer));
        VolleyComnAPI.getInstance().sendGenericGet(
                VolleyComnAPI.getInstance().buildRetrieveEldTruckTrailerURL(driver.getAlias().getOrgId(), driver.getEldId()),
                VolleyComnAPI.TYPE_ELD_TRUCK_TRAILER,
                (Response.Listener<Map>) vehicleDetail -> {
                    dismissProgressDialog(this, true);
                    if (vehicleDetail != null) {
                        if (vehicleDetail.get("truckName") != null)
                            updateEldTruck((String) vehicleDetail.get("truckName"));
                        if (vehicleDetail.get("trailerName") != null)
                            updateEldTrailer((String) vehicleDetail.get("trailerName"));
                        if (vehicleDetail.get("odometer") != null) {
                            updateEldOdometer((String) vehicleDetail.get("odometer"));
                            // The ELD odometer is in meters; example: 160934 m times
                            // 0.000621371192 rounds to 100 miles.
                            if (eldOdometer.length() > 0) {
                                // meters to miles
                                telematicsOdometer = (int) Math.round(Double.parseDouble(eldOdometer) * 0.000621371192);
                            }
                        }
                    }
                    // Validation runs after the ELD reply or its failure, so the preselection uses
                    // whatever ELD values are held by then.
                    validateTruckTrailerList(false);
                }, volleyError -> {
                    dismissProgressDialog(this, true);
                    Utils.toastHandler("Couldn't retrieve ELD data", this);
                    VolleyUtils.logError(volleyError);
                    validateTruckTrailerList(false);
                });
    }

    /**
     * As on the shift screen: false when a list is missing or the selection does not match the ELD.
     * Without isSaving the ELD truck and trailer are preselected.
     */
    private boolean validateTruckTrailerList(boolean isSaving) {
        String errorMessage = "";
        // A null list means nothing was sent; an empty list passes this check.
        if (driver.getTruckList() == null && driver.getTrailerList() == null)
            errorMessage = getString(R.string.no_inactive_truck_trailer_assigned);
        else if (driver.getTruckList() == null)
            errorMessage = getString(R.string.no_inactive_truck_assigned);
        else if (driver.getTrailerList() == null)
            errorMessage = getString(R.string.no_inactive_trailer_assigned);
        if (!errorMessage.equals("")) {
            displayAlertMessage(getString(R.string.generic_error), errorMessage + getString(R.string.contact_company_representative));
            return false;
        }

        // Non-ELD drivers and sign-ins without a company stop here, with no preselection or ELD
        // matching.
        if (!SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER) || company == null) {
            return true;
        }
        int truckIndex = findVehicle(binding.spTruck.getItems(), eldTruck);
        int trailerIndex = findVehicle(binding.spTrailer.getItems(), eldTrailer);
        if (!isSaving) {
            // Index 0 is the refresh row and findVehicle never returns it, so only a real match is
            // preselected. The ELD odometer overwrites the truck's mileage first so selecting it
            // fills that reading.
            if (truckIndex > 0) {
                if (eldOdometer != null && telematicsOdometer > 0)
                    ((TruckTrailer) binding.spTruck.getItemAtPosition(truckIndex)).setMileage(telematicsOdometer);
                binding.spTruck.setSelection(truckIndex);
                Toast.makeText(this, R.string.shift_information_filled_from_geotab, Toast.LENGTH_LONG).show();
            }
            if (trailerIndex > 0)
                binding.spTrailer.setSelection(trailerIndex);
        }
        // These company settings turn off the ELD matching below, though the preselection above
        // has already run.
        if (Utils.checkIsIgnoringGeotabValidation(company, eldType) || Boolean.TRUE.equals(company.getIsIgnoreEldIntegration())) {
            return true;
        }

        String eldDataMsg = "";
        if (eldTruck == null)
            eldDataMsg += eldType + " truck info is unavailable, make sure to login to " + eldType + " first and select vehicle.\n";
        if (eldTrailer == null)
            eldDataMsg += eldType + " trailer info is unavailable, make sure to login to " + eldType + " first and select trailer.\n";
        if (eldTruck != null && truckIndex < 0)
            eldDataMsg += "Couldn't find " + eldType + " truck " + eldTruck + " on your truck list.\n";
        if (eldTrailer != null && trailerIndex < 0)
            eldDataMsg += "Couldn't find " + eldType + " trailer " + eldTrailer + " on your trailer list.\n";
        // At save time the selection itself must equal the ELD truck and trailer, compared without
        // case. This check runs only when both are known and present in the lists.
        if (isSaving && eldDataMsg.isEmpty()) {
            TruckTrailer truck = (TruckTrailer) binding.spTruck.getSelectedItem();
            TruckTrailer trailer = (TruckTrailer) binding.spTrailer.getSelectedItem();
            if (!truck.getTruckNumber().equalsIgnoreCase(eldTruck))
                eldDataMsg += "You must select your " + eldType + " truck " + eldTruck + "\n";
            if (!trailer.getTruckNumber().equalsIgnoreCase(eldTrailer))
                eldDataMsg += "You must select your " + eldType + " trailer " + eldTrailer + "\n";
        }
        if (!eldDataMsg.isEmpty()) {
            displayAlertMessage("Missing " + eldType + " truck/trailer", eldDataMsg);
            return false;
        }
        return true;
    }

    private int findVehicle(List<TruckTrailer> vehicles, String number) {
        if (number != null && vehicles != null) {
            // The search starts at 1 and skips id-0 rows, so a header whose text matches cannot be
            // returned. No match gives -1.
            for (int i = 1; i < vehicles.size(); i++) {
                if (vehicles.get(i).getId() != 0 && number.equalsIgnoreCase(vehicles.get(i).getTruckNumber()))
                    return i;
            }
        }
        return -1;
    }

    private boolean validateDriverShift() {
        ArrayList<String> errorList = new ArrayList<>();
        // The last saved reading is the floor; with none stored the odometer must be positive.
        int minValue = SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING);
        // Example: a stored reading of 120000 sets the floor at 120000; with none stored (0), any
        // reading of at least 1 passes.
        binding.edittxtLoginOdometer.setMinValue(minValue > 0 ? minValue : 1.0);
        String odoError = binding.edittxtLoginOdometer.validateNumeric(false);
        errorList.add(binding.spTruck.validate(TruckTrailer.class, false));
        errorList.add(odoError);
        errorList.add(binding.spTrailer.validate(TruckTrailer.class, false));
        errorList.add(binding.edittxtLoginLocation.validateString(false));

        // The reset button is offered when the odometer is below the last reading.
        binding.btnLoginOdometerReset.setVisibility(odoError.length() > 0 && binding.edittxtLoginOdometer.getInt() > 0 ? View.VISIBLE : View.GONE);

        Object[] array = Utils.removeEmptyValueFromArray(errorList.toArray());
        if (array.length > 0) {
            displayAlertMessage("Error(s) found", Utils.arrayToString(array, "\n", false));
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- start of shift

    private void onStartShiftClick() {
        // The ELD check is skipped when the basic field validation fails, so only one alert shows.
        if (validateDriverShift() && validateTruckTrailerList(true)) {
            saveShiftInformation();
        }
    }

    /**
     * Queues the LOGIN transaction with the new shift, the same one the shift screen sends, then
     * opens the pre-trip inspection unless the company does not require it.
     */
    private void saveShiftInformation() {
        // The entered reading becomes the floor for the next shift start.
        SharedPref.putInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING, binding.edittxtLoginOdometer.getInt());
        DriverShift driverShift;
        // Holds the Login monitor while city, state and coordinates are read, since the background
        // location task writes them under the same lock.
        synchronized (this) {
            driverShift = ShiftFragment.newDriverShift(this, binding.edittxtLoginOdometer.getInt(), city, state,
                    (TruckTrailer) binding.spTruck.getSelectedItem(), (TruckTrailer) binding.spTrailer.getSelectedItem(), new GeoCode(latitude, longitude));
        }
        // Only the id and the new shift are sent; the full driver stays in preferences.
        Driver shiftDriver = new Driver();
        shiftDriver.setShift(driverShift);
        shiftDriver.setId(driver.getId());
        driver.setShift(driverShift);

        // The chosen vehicles and typed odometer replace the ELD values for the rest of the
        // session.
        updateEldTruck(driverShift.getTruck().getTruckNumber());
        updateEldTrailer(driverShift.getTrailer().getTruckNumber());
        updateEldOdometer(binding.edittxtLoginOdometer.getText().toString());

        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, gson.toJson(driver));
        // The new shift needs its own pre-trip inspection, which also hides Skip until it is done.
        SharedPref.putBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_PREINSPECTION_DONE, false);

        Transaction transaction = new Transaction();
        transaction.setDriverId(driver.getId());
        transaction.setData(gson.toJson(shiftDriver));
        transaction.setTransactionType(TransactionType.LOGIN);
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
        // The transaction is queued with the shift rather than sent here, so starting a shift does
        // not wait on the network.
        saveTransaction(transaction);

        // A null company or a null flag counts as inspection required; only an explicit false
        // skips to MainActivity.
        if (company == null || !Boolean.FALSE.equals(company.getIsPreInspectionRequired())) {
            Intent intent = new Intent(this, VehicleInspectionDetails.class);
            intent.putExtra("beginDay", true);
            startActivity(intent);
            finish();
        } else {
            openMainActivity();
        }
    }

    private void openMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void displayAlertMessage(String title, String message) {
        new WelltraxCustomAlert.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setIconType(WelltraxCustomAlert.IconType.WARNING)
                .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                .setNeutralButtonListener(dialog -> dialog.dismiss(), getString(R.string.Ok))
                .build()
                .show();
    }

    /**
     * Fills the location field with the city and state of the last known position.
     */
    static class GetCurrentLocation extends AsyncTaskRunner<String, Integer, String> {
        /**
         * A weak reference keeps this task from holding on to a closed screen, and a gone Login
         * makes both phases stop.
         */
        private final WeakReference<Login> loginWeakReference;

        GetCurrentLocation(Login login) {
            loginWeakReference = new WeakReference<>(login);
        }

        @Override
        public String doInBackground(String... params) {
            Login login = loginWeakReference.get();
            if (login == null || login.locationRepository == null) {
                return null;
            }
            GeoCode geoCode = login.locationRepository.getLastKnowGeoCode();
            // Without a full last-known position the coordinates and location field keep their
            // current values.
            if (geoCode == null || geoCode.getLatitude() == null || geoCode.getLongitude() == null) {
                Log.i("Service", "Get City State error - Location not found.");
                return null;
            }
            synchronized (login) {
                login.latitude = geoCode.getLatitude();
                login.longitude = geoCode.getLongitude();
            }
            // getCityState also sets city and state, which the shift uses even if the field text
            // is later edited.
            return login.getCityState(geoCode.getLatitude(), geoCode.getLongitude());
        }

        @Override
        public void onCompleted(String cityState) {
            Login login = loginWeakReference.get();
            // A finishing screen or failed lookup leaves the field untouched.
            if (login != null && !login.isFinishing() && cityState != null) {
                login.binding.edittxtLoginLocation.setText(cityState);
            }
        }
    }

    private String getCityState(double latitude, double longitude) {
        try {
            // Geocoding is tried only with network connectivity; any exception, no connection or
            // no address all return null.
            if (NetworkUtils.hasNetworkConnectivity(this)) {
                List<Address> addresses = new Geocoder(this, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                if (!Utils.isListEmpty(addresses) && addresses.get(0) != null) {
                    synchronized (this) {
                        city = addresses.get(0).getLocality();
                        // The state is looked up in Codes.states by the address's admin area
                        // rather than taken as given.
                        state = Codes.states.get(addresses.get(0).getAdminArea());
                        return city + ", " + state;
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Service", "Error, ", e);
        }
        return null;
    }
}
