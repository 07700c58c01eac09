/*
 * Lets a driver start a shift by choosing a truck and trailer, entering an odometer reading and a
 * location, and then queues a LOGIN transaction for the server. onCreate reads any ELD truck,
 * trailer, odometer and type passed in as arguments. onViewCreated loads the cached driver and
 * company, wires the widgets, starts a background reverse geocode, fills both spinners, and runs a
 * non-saving validation that pre-selects the ELD-reported vehicles. Saving re-validates, checks
 * for vehicles in use, builds a DriverShift, caches it and tells the host through
 * ShiftFragmentCallback. The ELD fields are shared by the Samsara refresh, validation and save,
 * and the coordinates are written on a background thread under a lock on the fragment.
 */
package com.quadaza.welltrax.shift;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.databinding.ShiftFragmentBinding;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Codes;
import com.quadaza.welltrax.utility.NetworkUtils;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WellTraxDialog;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.crm.model.TelematicsELDType;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DriverShift;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Use the {@link ShiftFragment#newInstance} factory method to
 * create an instance of this fragment.
 */


public class ShiftFragment extends Hilt_ShiftFragment {

    /**
     * Argument keys written by the four-argument newInstance and read back in onCreate.
     */
    public static final String EXTRA_ELD_TYPE = "com.quadaza.welltrax.shift.ELD_TYPE";
    public static final String EXTRA_ELD_TRUCK = "com.quadaza.welltrax.shift.ELD_TRUCK";
    public static final String EXTRA_ELD_TRAILER = "com.quadaza.welltrax.shift.ELD_TRAILER";
    public static final String EXTRA_ELD_ODOMETER = "com.quadaza.welltrax.shift.ELD_ODOMETER";

    /**
     * Static, so one value is shared by every instance; validateDriverShift sets it from its
     * result, and onShiftSaveClick saves only while it is true.
     */
    private static Boolean canProceedFromLoginActivity = false;
    /**
     * Package name whose installed version newDriverShift records on the shift.
     */
    public static final String COM_GOOGLE_ANDROID_APPS_MAPS = "com.google.android.apps.maps";
    ShiftFragmentBinding binding;
    protected ProgressDialog progressDialog = null;
    protected Button btnRefreshELDTruckTrailer;
    protected EditTextAdvanced currentOdometerEditText;
    protected Button currentOdometerRestBtn;
    protected LinearLayout geoTabHOSLinearLayout;
    private Button odometerResetBtn;
    private EditTextAdvanced odometerTxt = null;
    private EditTextAdvanced locationTxt = null;
    /**
     * City and state come from the reverse geocode, and latitude/longitude from the last known
     * location; they keep these defaults if no location is found, and are written on a background
     * thread.
     */
    private String city = "";
    private String state = "";
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private Driver driver = null;
    public Gson gson = new Gson();
    /**
     * Whole-number odometer derived from the ELD odometer in retrieveEldTruckTrailer; 0 means
     * none, and only a positive value is copied onto the matching truck.
     */
    private int telematicsOdometer = 0;

    // ELD data
    private String eldTruck;
    /**
     * The three ELD fields are null when the ELD did not report them and blank when the API
     * returned an empty value; validateTruckTrailerList treats the two cases differently.
     */
    private String eldTrailer;
    private String eldOdometer;
    private String eldType;


    /**
     * Read from SharedPref in loadData; setupUi dereferences it without a null check.
     */
    Company company = null;

    /**
     * Injected through the Hilt base class; GetCurrentLocation reads the last known position from
     * it.
     */
    @Inject
    protected LocationRepository locationRepository;

    public ShiftFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param eldTruck Parameter 1.
     * @param eldTrailer Parameter 2.
     * @param eldOdometer Parameter 3.
     * @param eldType Parameter 4.
     * @return A new instance of fragment ShiftFragment.
     */
    public static ShiftFragment newInstance(String eldTruck, String eldTrailer, String eldOdometer, String eldType) {
        // Stores the ELD values in the arguments bundle, so onCreate can read them back when the
        // fragment is created.
        ShiftFragment fragment = new ShiftFragment();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_ELD_TRUCK, eldTruck);
        bundle.putString(EXTRA_ELD_TRAILER, eldTrailer);
        bundle.putString(EXTRA_ELD_ODOMETER, eldOdometer);
        bundle.putString(EXTRA_ELD_TYPE, eldType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Without arguments every ELD field stays null, so the ELD pre-selection in
     * validateTruckTrailerList does nothing.
     */
    public static ShiftFragment newInstance() {
        return new ShiftFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // if the arguments exist get their values
        if (getArguments() != null) {
            // A key that is absent from the bundle leaves its field null.
            eldTruck = getArguments().getString(EXTRA_ELD_TRUCK);
            eldTrailer = getArguments().getString(EXTRA_ELD_TRAILER);
            eldOdometer = getArguments().getString(EXTRA_ELD_ODOMETER);
            eldType = getArguments().getString(EXTRA_ELD_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater,
                             ViewGroup viewGroup,
                             Bundle bundle) {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = ShiftFragmentBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view,
                              Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadData must run first because setupUi and both validations dereference driver and
        // company. populateTruckTrailer must run before validateTruckTrailerList(false) so the
        // spinners hold items to match against the ELD truck and trailer.
        loadData();
        setupUi();
        // GPS
        new GetCurrentLocation(this).execute();
        populateTruckTrailer();
        validateTruckTrailerList(false);
    }

    private void setupUi() {
        // requireNonNull throws if the fragment is not attached to an activity.
        binding.spTruck.setFragmentActivity(Objects.requireNonNull(getActivity()));
        binding.spTrailer.setFragmentActivity(Objects.requireNonNull(getActivity()));
        binding.edittxtLoginOdometer.setComponentName(getString(R.string.odometer));
        currentOdometerEditText = binding.edittxtLoginOdometer;
        binding.edittxtLoginLocation.setComponentName(getString(R.string.location));

        binding.btnLoginOdometerReset.setOnClickListener(view -> onOdometerResetClick());
        binding.btnShiftSave.setOnClickListener(view -> onShiftSaveClick());
        binding.btnShiftCancel.setOnClickListener(view -> onBtnShiftCancelClick());

        // The refresh-ELD button is shown only for a Samsara company that does not ignore ELD
        // integration, and only for a driver with both an ELD user name and an alias.
        // retrieveEldTruckTrailer reads the org id from that alias.
        if (company.getTelematicsELDType() == null
                || !company.getTelematicsELDType().equals(TelematicsELDType.SAMSARA)
                || driver.getEldUserName() == null
                || company.getIsIgnoreEldIntegration()
                || driver.getAlias() == null) {
            binding.btnLoginRefreshELD.setVisibility(View.GONE);
        } else {
            binding.btnLoginRefreshELD.setOnClickListener(view -> retrieveEldTruckTrailer());
            binding.btnLoginRefreshELD.setVisibility(View.VISIBLE);
        }

        currentOdometerRestBtn = binding.btnLoginOdometerReset;
    }

    /**
     * Cancel opens MainActivity and finishes the host activity, so the driver returns without a
     * shift. openMainActivity reuses this after a save.
     */
    private void onBtnShiftCancelClick() {
        startActivity(new Intent(getActivity(), MainActivity.class));
        getActivity().finish();
    }

    private void onShiftSaveClick() {
        // The dialog is shown before validation. validateDriverShift may already dismiss it on
        // errors, and the dismiss at the end runs on every path.
        progressDialog = ProgressDialog.show(getContext(), getString(R.string.please_wait), getString(R.string.save_truck_trailer));

        if (validateDriverShift() && validateTruckTrailerList(true)) {

            if (canProceedFromLoginActivity) {

                // The in-use checks apply only when the cached driver already has a shift truck.
                // They block reselecting that same truck id when its first listed driver is
                // someone else. Example: shift truck id 5, selected truck id 5, first listed
                // driver id 9, own id 3 → truck_in_use alert and no save.
                if(driver.getShift().getTruck()!=null) {
                    TruckTrailer t = (TruckTrailer) binding.spTruck.getSelectedItem();
                    ArrayList<Driver> drivers = (ArrayList) t.getDriverList();
                    if (!Utils.isListEmpty(drivers) && driver.getShift().getTruck().getId() == t.getId() && drivers.get(0).getId() != driver.getId()) {
                        displayAlertMessage(getString(R.string.generic_error), getString(R.string.truck_in_use));
                    }
                    else {
                        // The same check for the trailer: it compares the shift trailer's id with
                        // the selected trailer and with that trailer's first listed driver.
                        t = (TruckTrailer) binding.spTrailer.getSelectedItem();
                        drivers = (ArrayList<Driver>) t.getDriverList();
                        if (!Utils.isListEmpty(drivers) && driver.getShift().getTrailer().getId() == t.getId() && drivers.get(0).getId() != driver.getId()) {
                            displayAlertMessage(getString(R.string.generic_error), getString(R.string.trailer_in_use));
                        } else {
                            saveShiftInformation();
                        }
                    }
                }else{
                    saveShiftInformation();
                }
            }
        }

        progressDialog.dismiss();
    }

    private void onOdometerResetClick() {
        // The truck numbers are compared case-insensitively, so "t12" matches an ELD truck "T12".
        // The flag lets Utils choose the ELD odometer for the override.
        TruckTrailer truck = (TruckTrailer) binding.spTruck.getSelectedItem();
        // use the ELD odometer when the selected number matches the ELD truck
        Utils.overrideOdometerCounter(getActivity(), truck.getTruckNumber().equalsIgnoreCase(eldTruck), binding.edittxtLoginOdometer, null, eldType);
    }

    private void loadData() {
        // Both objects are read from SharedPref as stored JSON; saveShiftInformation writes the
        // updated driver back under the same key.
        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
        company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);
    }

    /**
     * The shift a driver starts on the chosen truck and trailer, as the LOGIN transaction carries it. Login's
     * vehicle step builds it the same way.
     */
    static DriverShift newDriverShift(Context context, int odometer, String city, String state, TruckTrailer truck, TruckTrailer trailer, GeoCode loginGeoCode) {
        // Creates the shift sent with the LOGIN transaction and timestamps its login with the
        // current time.
        DriverShift driverShift = new DriverShift();

        try {
            // Both version lookups share one try. If Maps is not installed, the exception skips
            // only the Maps version, because the app version is already set.
            driverShift.setAppVersionNumber(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            driverShift.setAppVersionNumberGoogleMaps(context.getPackageManager().getPackageInfo(COM_GOOGLE_ANDROID_APPS_MAPS, 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        driverShift.setOdometerStart(odometer);
        driverShift.setLoginCity(city);
        driverShift.setLoginState(state);
        driverShift.setTruck(truck);
        driverShift.setTrailer(trailer);
        driverShift.setLoginGeoCode(loginGeoCode);
        driverShift.setLoginDateTime(new DateTime(new Date()));
        driverShift.setShiftDate(new DateTime(new DateTime(new Date()).getDate(), ""));
        return driverShift;
    }

    private void saveShiftInformation() {
        // The entered odometer becomes the last reading, which validateDriverShift uses as the
        // minimum allowed value next time.
        SharedPref.putInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING, binding.edittxtLoginOdometer.getInt());
        canProceedFromLoginActivity = true;
        DriverShift driverShift;
        // Locks on the fragment, as GetCurrentLocation and getCityState do, so latitude,
        // longitude, city and state are read as a consistent set while the background task may be
        // writing them.
        synchronized (this) {
            driverShift = newDriverShift(getActivity(), binding.edittxtLoginOdometer.getInt(), city, state,
                    (TruckTrailer) binding.spTruck.getSelectedItem(), (TruckTrailer) binding.spTrailer.getSelectedItem(), new GeoCode(latitude, longitude));
        }
        // The transaction payload is a new Driver holding only the id and the new shift. The full
        // cached driver also receives the shift and is written back to SharedPref in full.
        Driver driver = new Driver();
        driver.setShift(driverShift);
        driver.setId(this.driver.getId());
        this.driver.setShift(driverShift);

        // After a save, the ELD fields mirror the vehicles just saved, so later comparisons run
        // against that selection.
        updateEldData(driverShift);

        SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, gson.toJson(this.driver));

        Transaction transaction = new Transaction();
        transaction.setDriverId(this.driver.getId());
        transaction.setData(gson.toJson(driver));
        transaction.setTransactionType(TransactionType.LOGIN);
        transaction.setServerUrl(VolleyComnAPI.TRANSACTION);

        CommonActivity.saveTransaction(transaction);

        // Lets the host refresh its footer; false means this is a login rather than a logout.
        shiftFragmentCallback.populateFooterInfo(false);
        progressDialog.dismiss();
        boolean isDriverEldUser = SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER);
        WelltraxCustomAlert builder;

        // Drivers who are not ELD users get a single OK that returns to MainActivity. ELD users
        // also get a button that launches the ELD drive app.
        if (!isDriverEldUser) {
            builder = new WelltraxCustomAlert.Builder(getActivity())
                    .setTitle(getString(R.string.save_truck_trailer))
                    .setMessage(getString(R.string.truck_has_been_updated))
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> {
                        dialog.dismiss();
                        openMainActivity();
                    }, getString(R.string.Ok))
                    .build();
        } else {
            builder = new WelltraxCustomAlert.Builder(getActivity())
                    .setTitle(getString(R.string.save_truck_trailer))
                    .setMessage(getString(R.string.truck_has_been_updated))
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                    .setPositiveButtonListener(dialog -> {
                        dialog.dismiss();
                        openMainActivity();
                    }, getString(R.string.Ok))
                    .setNegativeButtonListener(dialog -> {
                        dialog.dismiss();
                        ((CommonActivity) getActivity()).launchEldDriveApp(eldType != null ? TelematicsELDType.valueOf(eldType) : company.getTelematicsELDType());
                    }, getString(R.string.open_geotab))
                    .build();
        }

        builder.show();

    }

    private void updateEldData(DriverShift driverShift) {
        // Dereferences both vehicles of the shift just built from the spinner selections.
        eldTruck = driverShift.getTruck().getTruckNumber();
        eldTrailer = driverShift.getTrailer().getTruckNumber();
        eldOdometer = binding.edittxtLoginOdometer.getText().toString();
        // The callback is null after onDetach, so the host is notified only while the fragment is
        // attached.
        if (shiftFragmentCallback != null) {
            shiftFragmentCallback.updateEldTruck(eldTruck);
            shiftFragmentCallback.updateEldTrailer(eldTrailer);
            shiftFragmentCallback.updateEldOdometer(eldOdometer);
        }
    }

    private void openMainActivity() {
        onBtnShiftCancelClick();
    }

    /**
     * Runs when the refresh entry at position 0 is chosen. On success it replaces both of the
     * driver's lists, rebuilds the spinners (which resets each to index 1), and then reopens the
     * spinner that triggered the refresh.
     */
    private void retrieveDriverTruckTrailerList(boolean isTruck) {
        progressDialog = ProgressDialog.show(getContext(), getString(R.string.please_wait), getString(R.string.updating_truck_trailer));

        VolleyComnAPI
                .getInstance()
                .sendGenericGet(
                        VolleyComnAPI.getInstance().buildDriverTruckTrailerListURL(this.driver.getId()),
                        Driver.class,
                        (Response.Listener<Driver>) driver -> {
                            progressDialog.dismiss();
                            Toast.makeText(getContext(), getString(R.string.truck_trailer_list_updated), Toast.LENGTH_SHORT).show();
                            this.driver.setTruckList(driver.getTruckList());
                            this.driver.setTrailerList(driver.getTrailerList());
                            populateTruckTrailer();
                            if (isTruck) binding.spTruck.performClick();
                            else binding.spTrailer.performClick();
                        },
                        volleyError -> {
                            progressDialog.dismiss();
                            Utils.toastHandler(getString(R.string.unable_to_fecth_truck_trailer), getContext());
                        }
                );

    }

    /**
     * Shows a single-button warning that only dismisses itself.
     */
    private void displayAlertMessage(String title, String message) {
        WelltraxCustomAlert builder = new WelltraxCustomAlert.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setIconType(WelltraxCustomAlert.IconType.WARNING)
                .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                .setNeutralButtonListener(dialog -> {
                    dialog.dismiss();
                }, getString(R.string.Ok))
                .build();

        builder.show();
    }

    /**
     * Returns false when a vehicle list is missing or the ELD data does not fit. With isSaving
     * false it pre-selects the ELD vehicles and warns about blank values. With isSaving true it
     * selects nothing and requires the selection to match the ELD.
     */
    private boolean validateTruckTrailerList(boolean isSaving) {
        // check to see if the truck and trailer list is populated
        String errorMessage = "";
        // Only null lists are reported here; an empty list passes this check.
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

        // For ELD users, pre-select the truck and trailer reported by the ELD and check that they
        // exist in the driver's lists.
        boolean isDriverEldUser = SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER);
        // Matching is case-insensitive on truck number and stops at the first hit. The truck,
        // trailer and company checks run only for ELD users.
        if (isDriverEldUser) {

            boolean foundTruck = false;
            boolean foundTrailer = false;

            // If the eldTruck information is available
            if (eldTruck != null) {
                // Loop through the truck spinner items to check if the eldTruck value matches any item
                for (int i = 0; i < binding.spTruck.getCount(); i++) {
                    TruckTrailer tt = (TruckTrailer) binding.spTruck.getItemAtPosition(i);
                    if (tt.getTruckNumber().equalsIgnoreCase(eldTruck)) {
                        // if the truck from ELD is found in the truck list, then set the truck spinner to that item
                        foundTruck = true;
                        if (!isSaving) {
                            // If not saving and eldOdometer is available, then set the truck's mileage to telematicsOdometer
                            if (eldOdometer != null && telematicsOdometer > 0) {
                                tt.setMileage(telematicsOdometer);
                            }
                            binding.spTruck.setSelection(i);
                            Toast.makeText(getContext(), R.string.shift_information_filled_from_geotab, Toast.LENGTH_LONG).show();
                        }
                        break;
                    }
                }
            }

            // If the eldTrailer information is available
            if (eldTrailer != null) {
                // Loop through the trailer spinner items to check if the eldTrailer value matches any item
                for (int i = 0; i < binding.spTrailer.getCount(); i++) {
                    TruckTrailer tt = (TruckTrailer) binding.spTrailer.getItemAtPosition(i);
                    if (tt.getTruckNumber().equalsIgnoreCase(eldTrailer)) {
                        // if the trailer from ELD is found in the trailer list, then set the trailer spinner to that item
                        foundTrailer = true;
                        if (!isSaving) {
                            binding.spTrailer.setSelection(i);
                        }
                        break;
                    }
                }
            }

            // If the company is not null and it is configured to ignore Geotab validation, then return true
            if (company != null) {
                // When Utils reports Geotab validation as ignored for this company and type, the
                // method returns true at once, which also skips the save-time match check below.
                if (Utils.checkIsIgnoringGeotabValidation(company, eldType)) return true;

                // Build a message to show if there are any errors with ELD data and it is not ignoring Geotab validation
                String eldDataMsg = "";

                // Example: eldType "GEOTAB", eldTruck null, eldTrailer "T7" not in the list → two
                // lines, "truck info is unavailable" and "Couldn't find GEOTAB trailer T7". The
                // alert is shown only if the company does not ignore ELD integration.
                if (eldTruck == null) {
                    eldDataMsg += eldType + " truck info is unavailable, make sure to login to " + eldType + " first and select vehicle.\n";
                }
                if (eldTrailer == null) {
                    eldDataMsg += eldType + " trailer info is unavailable, make sure to login to " + eldType + " first and select trailer.\n";
                }
                if (eldTruck != null && !foundTruck) {
                    eldDataMsg += "Couldn't find " + eldType + " truck " + eldTruck + " on your truck list.\n";
                }
                if (eldTrailer != null && !foundTrailer) {
                    eldDataMsg += "Couldn't find " + eldType + " trailer " + eldTrailer + " on your trailer list.\n";
                }

                // If the message is not empty and the company is not ignoring the ELD integration, show the error message
                if (eldDataMsg != "" && !company.getIsIgnoreEldIntegration()) {
                    // The contact line is added only when both ELD values exist, so every reported
                    // problem is a vehicle missing from the driver's lists.
                    if (eldTruck != null && eldTrailer != null) {
                        eldDataMsg += "Contact company representative";
                    }
                    displayAlertMessage("Missing " + eldType + " truck/trailer", eldDataMsg);
                    return false;
                }
            }
        }

        if (company == null) {
            System.out.println("COMPANY IS NULL!");
        }
        // Any exception in this block is logged, and the method still returns true.
        try {
            // If the validation is being performed during saving for an ELD user and the company is not ignoring the ELD integration,
            // then check if the selected truck and trailer match the ELD truck and trailer

            if (isSaving && isDriverEldUser && !company.getIsIgnoreEldIntegration() && eldTruck != null && eldTrailer != null && !eldTruck.equals("") && !eldTrailer.equals("")) {
                TruckTrailer ttSelectedTruck = (TruckTrailer) binding.spTruck.getSelectedItem();
                TruckTrailer ttSelectedTrailer = (TruckTrailer) binding.spTrailer.getSelectedItem();
                String errorMsg = "";

                // If the eldTruck information is available and it does not match the selected truck
                if (eldTruck != null && !ttSelectedTruck.getTruckNumber().equalsIgnoreCase(eldTruck)) {
                    errorMsg += "You must select your " + eldType + " truck " + eldTruck + "\n";
                }

                // If the eldTrailer information is available and it does not match the selected trailer
                if (eldTrailer != null && !ttSelectedTrailer.getTruckNumber().equalsIgnoreCase(eldTrailer)) {
                    errorMsg += "You must select your " + eldType + " trailer " + eldTrailer + "\n";
                }

                // If there are any errors, show the error message and return false
                if (errorMsg != "") {
                    displayAlertMessage(eldType + " Truck/Trailer Should Match", errorMsg);
                    return false;
                }
            }
            // When loading, a blank ELD truck or trailer produces a notice, but the method still
            // returns true so the driver can pick vehicles by hand.
            if(!isSaving && eldTruck!=null && eldTrailer!=null){
                // we should check if either is blank and notify the user about it
                if(eldTruck.equals("") || eldTrailer.equals("")){
                    String error = "";
                    if(eldTruck.equals("")){
                        error += "Couldn't Obtain " + eldType + " truck from API\n";
                    }
                    if(eldTrailer.equals("")){
                        error += "Couldn't Obtain " + eldType + " trailer from API\n";
                    }
                    error += "Please select your truck/trailer to proceed.";
                    displayAlertMessage("Couldn't autopopulate shift", error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The minimum odometer is the last saved reading, or 1 when none is stored. Example: with a
     * last reading of 12000, entering 11000 fails. Each widget contributes an error string, and
     * empty ones are dropped before deciding.
     */
    private boolean validateDriverShift() {
        ArrayList<String> errorList = new ArrayList<>();

        int minValue = SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING);
        binding.edittxtLoginOdometer.setMinValue(minValue > 0 ? minValue : 1.0);
        String odoError = binding.edittxtLoginOdometer.validateNumeric(false);
        errorList.add(binding.spTruck.validate(TruckTrailer.class, false));
        errorList.add(odoError);
        errorList.add(binding.spTrailer.validate(TruckTrailer.class, false));
        errorList.add(binding.edittxtLoginLocation.validateString(false));

        // The reset button appears only when the odometer fails validation but holds a positive
        // number, so the driver can override the minimum through Utils.
        if (odoError.length() > 0 && binding.edittxtLoginOdometer.getInt() > 0) {
            binding.btnLoginOdometerReset.setVisibility(View.VISIBLE);
        } else {
            binding.btnLoginOdometerReset.setVisibility(View.GONE);
        }

        boolean status = false;
        Object[] array = Utils.removeEmptyValueFromArray(errorList.toArray());
        // On errors the static proceed flag is cleared, the progress dialog is closed and every
        // message is listed in one alert, one per line.
        if (array.length > 0) {
            canProceedFromLoginActivity = false;
            dismissProgressDialog();
            WelltraxCustomAlert builder = new WelltraxCustomAlert.Builder(getActivity())
                    .setTitle("Error(s) found")
                    .setMessage(Utils.arrayToString(array, "\n", false))
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(dialog -> {
                        dialog.dismiss();
                    }, "Ok")
                    .build();

            builder.show();
        } else {
            canProceedFromLoginActivity = true;
            status = true;
        }

        if (array != null && array.length == 0)
            status = true;

        return status;
    }

    /**
     * Null-safe because validation can run before any progress dialog was created.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * A truck with positive mileage either asks the host to refresh the telematics odometer (the
     * ELD truck) or fills the field with that mileage. Zero mileage clears the field.
     */
    private void resetOdometer(TruckTrailer ttSelectedTruck) {
        if (ttSelectedTruck.getMileage() > 0) {
            // use the ELD odometer when the selected truck is the ELD truck
            if (eldTruck != null && ttSelectedTruck.getTruckNumber().equalsIgnoreCase(eldTruck)) {
                ((CommonActivity) getActivity()).updateTelematicsOdometerAndHOS();
            } else {
                binding.edittxtLoginOdometer.setEnabled(true);
                binding.edittxtLoginOdometer.setValue(ttSelectedTruck.getMileage());
                binding.btnLoginOdometerReset.setVisibility(View.GONE);
            }
        } else {
            binding.edittxtLoginOdometer.setValue("");
        }
        // Always stores the truck's mileage as the last reading. Example: mileage 0 stores 0, so
        // the next odometer minimum falls back to 1.
        SharedPref.putInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING, ttSelectedTruck.getMileage());
    }

    /**
     * Builds each list as: a refresh entry at index 0, then free vehicles under a header, then
     * in-use vehicles under their own header. Example: trucks A (free) and B (in use) → [refresh,
     * select-available, A, in-use header, B]. The placeholder rows use id 0, and selecting index 1
     * lands on the first header.
     */
    private void populateTruckTrailer() {
        // Add Only Active Truck
        ArrayList<TruckTrailer> cleanTruckList = new ArrayList<>();
        ArrayList<TruckTrailer> usedTruckList = new ArrayList<>();
        if (driver != null) {
            if (driver.getTruckList() != null) {
                for (TruckTrailer truckTrailer : driver.getTruckList()) {
                    // If a driver is assigned to the truck then list it at the bottom of the list
                    // otherwise list it first
                    if (truckTrailer.getDriverList() != null && truckTrailer.getDriverList().size() > 0) {
                        usedTruckList.add(truckTrailer);
                    } else
                        cleanTruckList.add(truckTrailer);
                }
            }
        }

        if (cleanTruckList.size() != 0)
            cleanTruckList.add(0, new TruckTrailer(0, getString(R.string.select_available_truck)));

        if (usedTruckList.size() != 0) {
            usedTruckList.add(0, new TruckTrailer(0, getString(R.string.truck_currently_in_use)));
            cleanTruckList.addAll(usedTruckList);
        }

        // After addAll, the clean list is empty only when the driver has no trucks at all, so this
        // placeholder then sits at index 1.
        if (cleanTruckList.size() == 0 && usedTruckList.size() == 0) {
            cleanTruckList.add(0, new TruckTrailer(0, getString(R.string.no_or_inactive_truck)));
        }

        cleanTruckList.add(0, new TruckTrailer(0, getString(R.string.click_to_refresh_truck_trailer_list)));
        binding.spTruck.setItems(cleanTruckList);
        // Selects index 1 so the refresh entry at 0 is not selected and does not trigger a reload.
        binding.spTruck.setSelection(1);
        binding.spTruck.setTitle(getString(R.string.select_a_truck));
        binding.spTruck.setOnItemSelectedListener((position, item) -> onTruckSelected(position));

        // Add Only Active Trailer
        ArrayList<TruckTrailer> trailerCleanList = new ArrayList<>();
        ArrayList<TruckTrailer> trailerUsedList = new ArrayList<>();
        // Unlike the truck block, this one dereferences driver without a null check.
        if (driver.getTrailerList() != null) {
            for (TruckTrailer truckTrailer : driver.getTrailerList()) {
                // If a driver is assigned to the trailer then list it at the bottom of the list
                // otherwise list it first
                if (truckTrailer.getDriverList() != null && truckTrailer.getDriverList().size() > 0)
                    trailerUsedList.add(truckTrailer);
                else
                    trailerCleanList.add(truckTrailer);
            }
        }

        if (trailerCleanList.size() != 0)
            trailerCleanList.add(0, new TruckTrailer(0, getString(R.string.select_available_trailer)));

        if (trailerUsedList.size() != 0) {
            trailerUsedList.add(0, new TruckTrailer(0, getString(R.string.trailer_currently_in_use)));
            trailerCleanList.addAll(trailerUsedList);
        }

        if (trailerCleanList.size() == 0 && trailerUsedList.size() == 0) {
            trailerCleanList.add(0, new TruckTrailer(0, getString(R.string.no_or_inactive_trailer)));
        }

        // The trailer list gets the same layout, with its refresh entry at index 0.
        trailerCleanList.add(0, new TruckTrailer(0, getString(R.string.click_to_refresh_truck_trailer_list)));
        binding.spTrailer.setItems(trailerCleanList);
        binding.spTrailer.setSelection(1);
        binding.spTrailer.setTitle(getString(R.string.select_a_truck));
        binding.spTrailer.setOnItemSelectedListener((position, item) -> onTrailerSelected(position));
    }

    /**
     * Checks in order: hold, then expired compliance, then a different driver already logged in.
     * Each hold or compliance alert moves the spinner back to index 1. Yes on the in-use prompt
     * keeps the truck and resets the odometer; No moves back to index 1.
     */
    private void onTruckSelected(int position) {
        if (position == 0) {
            retrieveDriverTruckTrailerList(true);
        } else {
            TruckTrailer ttSelectedTruck = (TruckTrailer) binding.spTruck.getSelectedItem();
            if (ttSelectedTruck.getIsAssetHold()) {
                showAssetHoldMessage(ttSelectedTruck.getTruckNumber(), "Truck", "Truck Hold Notes: " + ttSelectedTruck.getAssetHoldNotes(), false);
            } else if (ttSelectedTruck.getComplianceList() != null && ttSelectedTruck.getComplianceList().size() > 0) {
                showAssetHoldMessage(ttSelectedTruck.getTruckNumber(), "Truck", getString(R.string.following_comp_expired) + "\n" + Utils.compliancesToString(ttSelectedTruck.getComplianceList()), true);
            } else {
                // check to see if a driver is assigned to the truck
                if (ttSelectedTruck.getDriverList() != null && ttSelectedTruck.getDriverList().size() > 0 && ttSelectedTruck.getDriverList().get(0).getId() != this.driver.getId()) {
                    WellTraxDialog wellTraxDialog = new WellTraxDialog(getActivity(), result -> {
                        switch (result) {
                            case ResultYes:
                                resetOdometer(ttSelectedTruck);
                                break;
                            case ResultNo:
                                binding.spTruck.setSelection(1);
                                break;
                        }
                    });
                    wellTraxDialog.doNotCancelOnClickOutside();
                    wellTraxDialog.show("Truck In Use", "Driver " + ttSelectedTruck.getDriverList().get(0).getContact().getFirstName() + " " + ttSelectedTruck.getDriverList().get(0).getContact().getLastName() + " is logged into truck " + ttSelectedTruck.getTruckNumber() + ".\nDo you want to login into the same truck?", WellTraxDialog.WellTraxButtonStyle.ButtonYesNo);
                } else {
                    resetOdometer(ttSelectedTruck);
                }
            }
        }
    }

    /**
     * Same checks as for trucks, but trailers carry no odometer. Yes on the in-use prompt simply
     * keeps the selection, and only No moves back to index 1.
     */
    private void onTrailerSelected(int position) {
        if (position == 0) {
            retrieveDriverTruckTrailerList(false);
        } else {
            TruckTrailer ttSelectedTrailer = (TruckTrailer) binding.spTrailer.getSelectedItem();
            if (ttSelectedTrailer.getIsAssetHold()) {
                showAssetHoldMessage(ttSelectedTrailer.getTruckNumber(), "Trailer", "Trailer Hold Notes: " + ttSelectedTrailer.getAssetHoldNotes(), false);
            } else if (ttSelectedTrailer.getComplianceList() != null && ttSelectedTrailer.getComplianceList().size() > 0) {
                showAssetHoldMessage(ttSelectedTrailer.getTruckNumber(), "Trailer", "Following Compliance(s) Expired:\n" + Utils.compliancesToString(ttSelectedTrailer.getComplianceList()), true);
            } else {
                // check to see if a driver is assigned to the trailer
                if (ttSelectedTrailer.getDriverList() != null && ttSelectedTrailer.getDriverList().size() > 0 && ttSelectedTrailer.getDriverList().get(0).getId() != this.driver.getId()) {
                    WellTraxDialog wellTraxDialog = new WellTraxDialog(getActivity(), result -> {
                        switch (result) {
                            case ResultNo:
                                binding.spTrailer.setSelection(1);
                                break;
                        }
                    });
                    wellTraxDialog.doNotCancelOnClickOutside();
                    wellTraxDialog.show("Trailer In Use", "Driver " + ttSelectedTrailer.getDriverList().get(0).getContact().getFirstName() + " " + ttSelectedTrailer.getDriverList().get(0).getContact().getLastName() + " is logged into trailer " + ttSelectedTrailer.getTruckNumber() + " .\nDo you want to login into the same trailer?", WellTraxDialog.WellTraxButtonStyle.ButtonYesNo);
                }
            }
        }
    }

    /**
     * The title gains "Compliance" for compliance holds. Non-compliance messages get an extra
     * blank line after the notes.
     */
    private void showAssetHoldMessage(String truckNumber, String assetType, String notes, boolean isCompliance) {
        WelltraxCustomAlert builder = new WelltraxCustomAlert.Builder(getActivity())
                .setTitle(assetType + (isCompliance ? " Compliance" : "") + " Hold")
                .setMessage(assetType + " (" + truckNumber + ") is on Hold.\n\n" + notes + (!isCompliance ? "\n" : "") + "\nPlease select another " + assetType + " without hold to continue.")
                .setIconType(WelltraxCustomAlert.IconType.WARNING)
                .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                .setNeutralButtonListener(dialog -> {
                    dialog.dismiss();
                    // The exact "Truck" string passed by onTruckSelected decides which spinner is
                    // reset; any other value resets the trailer spinner.
                    if (assetType.equals("Truck")) {
                        binding.spTruck.setSelection(1);
                    } else {
                        binding.spTrailer.setSelection(1);
                    }
                }, "OK")
                .build();

        builder.show();
    }

    /**
     * Queries the ELD service with the alias org id and the driver's ELD id. Each field is
     * overwritten only when its key is present, and the values are cast to String. Then
     * validateTruckTrailerList(false) re-runs to pre-select the vehicles.
     */
    private void retrieveEldTruckTrailer() {
        CommonActivity.showProgressDialog(getActivity(), getString(R.string.please_wait), getString(R.string.retrieving_eld_truck_trailer));
        try {
            VolleyComnAPI
                    .getInstance()
                    .sendGenericGet(
                            VolleyComnAPI.getInstance().buildRetrieveEldTruckTrailerURL(this.driver.getAlias().getOrgId(), this.driver.getEldId()),
                            VolleyComnAPI.TYPE_ELD_TRUCK_TRAILER,
                            (Response.Listener<Map>) vehicleDetail -> {
                                CommonActivity.dismissProgressDialog(getActivity(), true);
                                if (vehicleDetail != null) {
                                    if (vehicleDetail.get("truckName") != null) {
                                        eldTruck = (String) vehicleDetail.get("truckName");
                                        if (shiftFragmentCallback != null)
                                            shiftFragmentCallback.updateEldTruck(eldTruck);
                                    }
                                    if (vehicleDetail.get("trailerName") != null) {
                                        eldTrailer = (String) vehicleDetail.get("trailerName");
                                        if (shiftFragmentCallback != null)
                                            shiftFragmentCallback.updateEldTrailer(eldTrailer);
                                    }

                                    if (vehicleDetail.get("odometer") != null) {
                                        eldOdometer = (String) vehicleDetail.get("odometer");
                                        if (shiftFragmentCallback != null)
                                            shiftFragmentCallback.updateEldOdometer(eldOdometer);
                                        if (eldOdometer.length() > 0) {
                                            // Example: "100000" × 0.000621371192 = 62.137…, which
                                            // rounds to 62.
                                            telematicsOdometer = (int) Math.round((Double.parseDouble(eldOdometer) * 0.000621371192));
                                        }
                                    }
                                }
                                validateTruckTrailerList(false);
                            }, volleyError -> {
                        CommonActivity.dismissProgressDialog(getActivity(), true);
                        Utils.toastHandler("Couldn't retrieve ELD data", getContext());
                        VolleyUtils.logError(volleyError);
                    });

        } catch (Throwable throwable) {
            // Catches failures thrown while the request is being built or sent, so the progress
            // dialog still closes.
            CommonActivity.dismissProgressDialog(getActivity(), true);
            throwable.printStackTrace();
        }
    }

    /**
     * The host activity must implement ShiftFragmentCallback, otherwise attaching throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShiftFragmentCallback) {
            shiftFragmentCallback = (ShiftFragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    /**
     * An inner class, so it reads the outer repository and writes the outer coordinate fields
     * directly. The weak reference is used only to check that the fragment is still alive before
     * it updates the view.
     */
    public class GetCurrentLocation extends AsyncTaskRunner<String, Integer, String> {
        private final WeakReference<ShiftFragment> shiftFragmentWeakReference;

        GetCurrentLocation(ShiftFragment context) {
            shiftFragmentWeakReference = new WeakReference<>(context);
        }

        /**
         * Stays empty when no location is known. It becomes null when getCityState finds no
         * network or fails.
         */
        String cityState = "";

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... params) {
            GeoCode geoCode = locationRepository.getLastKnowGeoCode();
            if (geoCode != null) {
                // Takes the same lock that saveShiftInformation takes when it reads the
                // coordinates.
                synchronized (ShiftFragment.this) {
                    longitude = geoCode.getLongitude();
                    latitude = geoCode.getLatitude();
                }
                // getting city and state
                if (latitude != null && longitude != null) {
                    cityState = getCityState(latitude, longitude);
                }
            } else {
                Log.i("Service", "Get City State error - Location not found.");
            }
            return "";
        }

        @Override
        public void onCompleted(String result) {
            // Touches the view only while the fragment still has an activity that is not
            // finishing.
            if (shiftFragmentWeakReference.get() != null && shiftFragmentWeakReference.get().getActivity() != null && !shiftFragmentWeakReference.get().getActivity().isFinishing()){
                binding.edittxtLoginLocation.setText(cityState);
            }
        }
    }

    /**
     * Runs on the background thread because Geocoder blocks. It asks for one address, maps the
     * admin area through Codes.states, and returns "city, state". It returns null when there is no
     * network or no address.
     */
    private String getCityState(double latitude, double longitude) {
        String cityState = null;
        try {
            // check if the device has active connectivity
            if (NetworkUtils.hasNetworkConnectivity(getActivity())) {
                Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
                // Create a list to contain the result address
                List<Address> addresses;
                //Important to Note if called from Main UI this may hang the application
                addresses = geocoder
                        .getFromLocation(latitude,longitude, 1);

                // If the reverse geocode returned an address
                if (!Utils.isListEmpty(addresses)) {
                    if (addresses.get(0) != null) {
                        synchronized (this) {
                            city = addresses.get(0).getLocality();
                            // A state name missing from Codes.states yields null.
                            state = Codes.states.get(addresses.get(0).getAdminArea());
                            cityState = city + ", " + state;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("Service", "Error, ", e);
            try {
                // The error toast appears only if the location field is still empty. It is posted
                // with runOnUiThread because this code runs off the main thread.
                if (binding.edittxtLoginLocation.getText() != null && binding.edittxtLoginLocation.getText().toString() != null && binding.edittxtLoginLocation.getText().toString().trim().length() == 0) {
                    String errorMsg = "Geocode: " + e.getMessage();
                    Activity activity = Objects.requireNonNull(getActivity());
                    activity.runOnUiThread(() -> Toast.makeText(activity, errorMsg, Toast.LENGTH_LONG).show());
                }
            } catch (Exception e2) {
                e.printStackTrace();
            }
        }
        return cityState;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks arriving after detach skip the host; updateEldData and the ELD
        // refresh both check for null.
        shiftFragmentCallback = null;
    }

    private ShiftFragmentCallback shiftFragmentCallback;
    /**
     * Lets a caller set the listener directly instead of relying on onAttach.
     */
    public void setShiftFragmentCallback(ShiftFragmentCallback shiftFragmentCallback) {
        this.shiftFragmentCallback = shiftFragmentCallback;
    }

    /**
     * Host hooks through which the fragment reports the saved shift and the ELD values it
     * receives.
     */
    public interface ShiftFragmentCallback {
        void populateFooterInfo(boolean isLogOut);
        void updateEldOdometer(String eldOdometer);
        void updateEldTrailer(String eldTrailer);
        void updateEldTruck(String eldTruck);
    }
}
