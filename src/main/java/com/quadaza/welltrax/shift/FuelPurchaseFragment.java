/*
 * Lets a driver record fuel purchases (date, odometer, gallons, cost, state) and shows them in a
 * table of rows that can be selected, edited or deleted. On start, PopulateInBackground loads
 * records and their media from the local database. If none exist, it fetches them from the server
 * and stores each one locally through updateTableFromServer. The Save task writes a transaction
 * for a new or edited record, then saves any pending images through saveNewImages. The table rows,
 * purchaseArrayList and the currentTableLocation selection share one index order, while
 * fuelPurchaseImageList holds the same records in reverse order, so row r maps to image slot
 * size-1-r. The table, the selection and the image list are static, so the static removeMedia can
 * reach them and they outlive a single fragment instance until onDestroy clears them.
 */
package com.quadaza.welltrax.shift;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.net.ParseException;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Codes;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.FuelPurchase;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.DateTime;

public class FuelPurchaseFragment extends Fragment implements  View.OnClickListener {

    private CalendarAdvanced fuelPurchaseDate;
    private EditTextAdvanced odometer;
    private EditTextAdvanced totalGallons;
    private EditTextAdvanced fuelCost;
    private SpinnerAdvanced stateSpinner;

    /**
     * Static so removeMedia can reach it without an instance; onDestroy empties it and sets it to
     * null.
     */
    private static TableLayout fuelRecordRow;
    /**
     * Index into purchaseArrayList that addRecordToTable reads its data from; callers set it
     * before each call and some reset it to 0 afterwards.
     */
    protected static int fuelPurchaseListLocation;
    /**
     * Index of the selected table row, or -1 when the form holds a new record; Save and the camera
     * button choose between edit and new by its sign.
     */
    protected static int currentTableLocation=-1;

    /**
     * One MediaFile or null placeholder per record, in reverse row order: with 3 rows, row 0 uses
     * slot 2 and row 2 uses slot 0.
     */
    private static ArrayList<MediaFile> fuelPurchaseImageList;
    /**
     * Image URIs attached to the form but not yet saved; cleared when a row is selected, when the
     * form is cleared and after saveNewImages stores them.
     */
    public static ArrayList<String> imageListNew;
    private ArrayList<FuelPurchase> purchaseArrayList;
    protected Transaction transaction;
    protected Driver driver;

    protected Context context;
    /**
     * Running number used only as each inflated row's tag; static, so it keeps counting across
     * fragment instances.
     */
    private static int counter =-1;
    public ProgressDialog progressDialog = null;
    /**
     * Every timer created by limitMaxDialogueLength is kept here so onDestroy can cancel any that
     * have not fired yet.
     */
    private final List<Timer> dialogueTimers = new ArrayList<>();
    DatabaseModifyDAO databaseModify = new DatabaseModifyDAO();
    /**
     * isCamera is set just before the media screen opens, so the onResume that follows keeps the
     * form data instead of clearing it.
     */
    DatabaseRetrieveDAO databaseRetrieve = new DatabaseRetrieveDAO();    private boolean isCamera=false;

    protected Calendar calendarForDateField;
    View view;


    public FuelPurchaseFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fuel_purchase, container, false);
    }
    /**
     * Does nothing when no progress dialog has been shown; timers, tasks and Volley callbacks all
     * call it.
     */
    public void dismissProgressDialog() {
        if (progressDialog!=null) {
            progressDialog.dismiss();
            }
        }

    /**
     * Binds the form widgets, registers this fragment as the click handler for every button, then
     * starts loading records through initializePage.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.view=view;

        fuelPurchaseDate  = view.findViewById(R.id.calAdv_fuelPurchase_date);
        odometer = view.findViewById(R.id.edittxt_fuelPurchase_odometer);
        odometer.setMinValue(1);
        totalGallons = view.findViewById(R.id.edittxt_fuelPurchase_totalGallons);
        totalGallons.setMinValue(1);
        fuelCost = view.findViewById(R.id.edittxt_fuelPurchase_fuelCost);
        fuelCost.setMinValue(1);
        stateSpinner = view.findViewById(R.id.spinner_fuelPurchase_state);
        fuelRecordRow = (TableLayout) view.findViewById((R.id.tbllayout_fuelPurchase_records));

        fuelCost.setFilters(new InputFilter[]{new Utils.decimalFilter(5, 2)});
        totalGallons.setFilters(new InputFilter[]{new Utils.decimalFilter(3, 2)});

        view.findViewById(R.id.btn_fuelPurchase_save).setOnClickListener(this);
        view.findViewById(R.id.btn_fuelPurchase_delete).setOnClickListener(this);
        view.findViewById(R.id.btn_fuelPurchase_edit).setOnClickListener(this);
        view.findViewById(R.id.btn_fuelPurchase_camera).setOnClickListener(this);
        view.findViewById(R.id.btn_fuelPurchase_new).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);

        // The selection is static and may still hold a row from a previous instance, so it is
        // reset before any row exists.
        currentTableLocation=-1;
        fuelRecordRow.setOnClickListener(fuelPurchaseTableOnClickListener);
        // Edit, Delete and their spacer stay hidden until a row is selected.
        toggleButtonVisibility(View.GONE);
        initializePage();
    }

    private void initializePage() {
        odometer.setComponentName("Odometer");
        totalGallons.setComponentName("Total Gallons");
        fuelCost.setComponentName("Fuel Cost");

        // These replace the minimums set in onViewCreated: gallons and cost accept down to 0.1,
        // while the odometer stays at 1.
        odometer.setMinValue(1);
        totalGallons.setMinValue(0.1);
        fuelCost.setMinValue(0.1);

        odometer.setRequired(true);
        totalGallons.setRequired(true);
        fuelCost.setRequired(true);

        // The dialog appears before the background load starts; the 20-second timer below
        // dismisses it if the load or server fetch never finishes.
        progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Loading Fuel Purchase records...");
        fuelPurchaseListLocation =0;
        new PopulateInBackground().execute("");

        limitMaxDialogueLength(20);

        // imageListNew is static and is created only once, so pending images survive into later
        // instances until something clears them.
        if (imageListNew==null){
            imageListNew =new ArrayList<>();
        }
        // Preselects the state from the last recorded location; any failure leaves the spinner
        // unchanged.
        setState();

        odometer.setValue(SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE,SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING));
    }

    /**
     * Dismisses the progress dialog after the given number of seconds, for example 20 gives 20000
     * ms. The task cancels its own timer on its first run, so the period argument never causes a
     * repeat.
     */
    private void limitMaxDialogueLength(int length_in_seconds) {
        final Timer timer = new Timer();
        dialogueTimers.add(timer);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                dismissProgressDialog();
            }
        };

        long delay = length_in_seconds * 1000;
        long period = length_in_seconds * 1000;
        timer.schedule(task, delay, period);
    }

    /**
     * Clears the form on every resume, except the one right after returning from the media screen,
     * where the flag is reset instead.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!isCamera){
            clearData();
        }else {
            isCamera = false;
        }

    }

    /**
     * Cancels pending dialog timers and drops the static view and list references, so a later
     * instance or a removeMedia call does not work on this destroyed view's rows.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Timer dialogueTimer : dialogueTimers) {
            dialogueTimer.cancel();
        }
        dialogueTimers.clear();
        if (fuelRecordRow !=null)
            fuelRecordRow.removeAllViews();
        fuelRecordRow=null;
        purchaseArrayList=null;
        fuelPurchaseImageList=null;
    }

    /**
     * Dismisses any progress dialog, so it does not stay up after the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (progressDialog!=null) {
            dismissProgressDialog();
        }
    }

    /**
     * Takes a row index and reads the image slot from the reversed end. With 4 slots, row 1 reads
     * slot 2. Returns true only when that slot is non-null and has at least one URL.
     */
    public boolean checkImageForRow(int i){
        if (fuelPurchaseImageList==null||fuelPurchaseImageList.size()==0){
            return false;
        }
        if (!(fuelPurchaseImageList.get(fuelPurchaseImageList.size()-1-i)==null) && fuelPurchaseImageList.get(fuelPurchaseImageList.size()-1-i).getUrlList().size()>0){
            return true;
        }
        else{
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        Utils.tempDisableButton(v);
        int id = v.getId();
        switch (id) {

            case R.id.btn_fuelPurchase_save:
                onSaveClick();
                break;

            case R.id.btn_fuelPurchase_delete:
                onFuelPurshaseDeleteClick();
                break;

            // Edit only unlocks the fields; the save that follows updates the selected row because
            // currentTableLocation is still set.
            case R.id.btn_fuelPurchase_edit:
                toggleFieldsEnabled(true);
                break;

            case R.id.btn_fuelPurchase_camera:
                onCameraButtonClick();
                break;

            case R.id.btn_fuelPurchase_new:
                onNewButtonClick();
                break;

            case R.id.btn_cancel:
                clearData();
                break;

        }
    }

    /**
     * validate shows its own error dialog, so an invalid form just stops here.
     */
    private void onSaveClick() {
        if (validate()){
            new Save().execute("");
        }
    }

    /**
     * A form with entered values goes through the clear confirmation; an empty one is reset
     * straight away.
     */
    private void onNewButtonClick() {
        if (!isFormEmpty()) {
            clearConfirmation();
        } else {
            initializeFields();
        }
    }



    private void onCameraButtonClick() {
        isCamera = true;

        Intent intent = new Intent(getActivity(), MediaListForDialog.class);

        // For a new record, getUriForIndex returns only the pending images because the selection
        // is -1, so the index passed here has no effect.
        if(currentTableLocation<0) {
            if(purchaseArrayList!=null) {
                intent.putExtra("imageUrl", getUriForIndex(fuelRecordRow.getChildCount()));
            }else {
                intent.putExtra("imageUrl", getUriForIndex(0));
            }

            intent.putExtra("deleteAllowed", true);
        }else{
            // Converts the selected row to its reversed image slot. With 5 rows and row 1
            // selected, slot 3 is used and passed as rowId.
            intent.putExtra("imageUrl", getUriForIndex(fuelRecordRow.getChildCount() - 1 - currentTableLocation));
            intent.putExtra("rowId", fuelRecordRow.getChildCount() - 1 - currentTableLocation);
            // Images of a saved record may be deleted only while its fields are unlocked by Edit.
            intent.putExtra("deleteAllowed", odometer.isEnabled());
        }
        intent.putExtra("fromActivity", "FuelPurchaseFragment");
        startActivity(intent);

    }


    private void onFuelPurshaseDeleteClick() {
        new WelltraxCustomAlert.Builder(getActivity())
                .setTitle("Confirm")
                .setMessage("Are you sure you want to delete this entry?")
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                .setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {

                        // The database row is deleted before the table row is removed.
                        // updateImageIndexes needs the current child count to compute the reversed
                        // image slot, so it must run while the row is still in the table.
                        databaseModify.databaseDeletion(currentTableLocation, TransactionTableType.FUEL_PURCHASE, TransactionType.FUEL_PURCHASE);
                        updateImageIndexes();
                        fuelRecordRow.removeViewAt(currentTableLocation);
                        initializeFields();
                        dialog.dismiss();
                    }
                }, "Yes")
                .setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
                    @Override
                    public void onClick(AlertDialog dialog) {

                        dialog.dismiss();
                    }
                }, "No")

                .build()
                .show();
    }


    /**
     * Removes the deleted record from both lists, taking the image slot in reversed order and the
     * purchase by row index. It then lowers the stored index by one on each non-null MediaFile the
     * loop visits, so the indexes follow the shortened list.
     */
    private void updateImageIndexes() {
        // remove the image corresponding to the record we are removing.
        fuelPurchaseImageList.remove(fuelRecordRow.getChildCount()-1-currentTableLocation);
        purchaseArrayList.remove(currentTableLocation);

        // loop over remaining images and decrement their index by one.
        for (int ix=currentTableLocation; ix<fuelPurchaseImageList.size();ix++){
            if (!(fuelPurchaseImageList.get(purchaseArrayList.size()-1-ix)==null)){
                fuelPurchaseImageList.get(purchaseArrayList.size()-1-ix).setIndex(fuelPurchaseImageList.get(purchaseArrayList.size()-1-ix).getIndex()-1);
            }
        }

    }


    /**
     * Always starts with the pending images. Only when a row is selected does it add the saved
     * URLs from the given image slot, if that slot is not null.
     */
    private ArrayList<String> getUriForIndex(int index) {
        ArrayList<String> uriList = new ArrayList<>();
        uriList.addAll(imageListNew);
        if (currentTableLocation>=0) {
            if(fuelPurchaseImageList.get(index) != null) {
                uriList.addAll(fuelPurchaseImageList.get(index).getUrlList());
            }
        }
        return uriList;
    }

    /**
     * Reset all fields to defaults and un-select any record if any selected.
     */
    private void initializeFields() {
        clearData();
        setState();
        toggleFieldsEnabled(true);
        toggleButtonVisibility(View.GONE);
    }

    /**
     * This method adds the fuel purchase information to the linear layout view.
     */
    public void addRecordToTable(final int addLocation){
        // The record shown comes from fuelPurchaseListLocation; addLocation is only the row position
        // the new row takes.
        counter++;

        // Inflate the row from the layout resource
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated against the table so the layout parameters resolve, but not attached yet; the
        // view is added later on the UI thread.
        final View myView = inflater.inflate(R.layout.fuelpurchaserecord, fuelRecordRow, false);

        TableLayout.LayoutParams params = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
        myView.setLayoutParams(params);

        // set tag
        myView.setTag(counter);
        myView.setSaveEnabled(true);
        // A missing date is written back into the list entry itself, so populateFields can later
        // read a non-null date for this record.
        if (purchaseArrayList.get(fuelPurchaseListLocation).getFuelPurchaseDate()==null){
            purchaseArrayList.get(fuelPurchaseListLocation).setFuelPurchaseDate(new DateTime(new Date()));
            System.err.println("addRecordToTable() - Had to set fuel purchase date ");
        }

        // Set data to the view
        ((TextViewAdvanced) myView.findViewById(R.id.fuelPurchase_purchaseDate)).setText(purchaseArrayList.get(fuelPurchaseListLocation).getFuelPurchaseDate().getDate() + " " +  purchaseArrayList.get(fuelPurchaseListLocation).getFuelPurchaseDate().getTime());
        ((TextViewAdvanced) myView.findViewById(R.id.fuelPurchase_odometer)).setText(String.valueOf(purchaseArrayList.get(fuelPurchaseListLocation).getOdometer()));
        ((TextViewAdvanced) myView.findViewById(R.id.fuelPurchase_gallons)).setText(formatFloat(purchaseArrayList.get(fuelPurchaseListLocation).getTotalGallons()));
        ((TextViewAdvanced) myView.findViewById(R.id.fuelPurchase_cost)).setText(formatFloat(purchaseArrayList.get(fuelPurchaseListLocation).getFuelCost()));
        ((TextViewAdvanced) myView.findViewById(R.id.fuelPurchase_state)).setText(purchaseArrayList.get(fuelPurchaseListLocation).getState());

        // Row cells only display values; editing happens in the form after the row is selected.
        myView.findViewById(R.id.fuelPurchase_purchaseDate).setEnabled(false);
        myView.findViewById(R.id.fuelPurchase_odometer).setEnabled(false);
        myView.findViewById(R.id.fuelPurchase_gallons).setEnabled(false);
        myView.findViewById(R.id.fuelPurchase_cost).setEnabled(false);
        myView.findViewById(R.id.fuelPurchase_state).setEnabled(false);

        // Check to see if the record has any image to update the camera icon visibility
        if (checkImageForRow(fuelPurchaseListLocation)){
            myView.findViewById(R.id.cameraIcon).setVisibility(View.VISIBLE);
        }
        else{
            myView.findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
        }


        // All text and the camera icon are set before posting, so a caller's loop that changes
        // fuelPurchaseListLocation right after this call does not alter what the row shows. Only
        // the insertion is posted to the UI thread, because callers include background
        // doInBackground methods.
        if (myView.findViewById(R.id.fuelPurchase_odometer)!=null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    fuelRecordRow.addView(myView,addLocation, new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                    // add the click listener to the new row.
                    fuelRecordRow.getChildAt(addLocation).setOnClickListener(fuelPurchaseTableOnClickListener);

                }
            });
        }
    }

    /**
     * Shared by every row and by the table itself. A click outside any row matches no child, so it
     * only resets the row colours.
     */
    private View.OnClickListener fuelPurchaseTableOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View selectedView) {

                // Highlight the selected row and reset the others to white
                for (int i=0;i<fuelRecordRow.getChildCount();i++){
                    if (fuelRecordRow.getChildAt(i)==selectedView) {

                        // clear imageList
                            imageListNew.clear();
                            // Rows and purchaseArrayList share one order, so the row position is
                            // used directly as the list index.
                            currentTableLocation = i;
                            fuelRecordRow.getChildAt(i).setBackgroundColor(Color.LTGRAY);
                            populateFields(selectedView);

                    }else{
                        fuelRecordRow.getChildAt(i).setBackgroundColor(Color.WHITE);
                        }
                }
                if (currentTableLocation>=0) {
                    toggleButtonVisibility(View.VISIBLE);
                }
            }

    };


    /**
     * Joins the error messages of the three numeric fields into one string and shows them all in a
     * single dialog. Returns true only when no field reported an error.
     */
    private boolean validate() {

        String errorString = "";
        errorString = Utils.addLineToString(errorString, odometer.validateFormattedNumeric());
        errorString = Utils.addLineToString(errorString, totalGallons.validateFormattedNumeric());
        errorString = Utils.addLineToString(errorString, fuelCost.validateFormattedNumeric());

        //pop up dialog if any error messages were added
        if (!Utils.isStringEmpty(errorString)){
            new WelltraxCustomAlert.Builder(getActivity())
                    .setTitle("Error(s) found")
                    .setMessage(errorString)
                    .setIconType(WelltraxCustomAlert.IconType.WARNING)
                    .setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
                    .setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {
                        @Override
                        public void onClick(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    }, "Ok")
                    .build()
                    .show();
        }

        System.out.println("ERRORSTRING " + errorString);

            return (errorString.length() == 0);


    }

    /**
     * The date comes from the list entry so the full DateTime is kept. The other values are copied
     * from the row's displayed text, and the state is matched by its label.
     */
    private void populateFields(View view) {

        fuelPurchaseDate.setText(purchaseArrayList.get(currentTableLocation).getFuelPurchaseDate().getDate() + " " + purchaseArrayList.get(currentTableLocation).getFuelPurchaseDate().getTime());
        odometer.setText(((TextView) view.findViewById(R.id.fuelPurchase_odometer)).getText().toString());
        totalGallons.setText(((TextView) view.findViewById(R.id.fuelPurchase_gallons)).getText().toString());
        fuelCost.setText(((TextView) view.findViewById(R.id.fuelPurchase_cost)).getText().toString());

        setState(((TextView) view.findViewById(R.id.fuelPurchase_state)).getText().toString());
        // Shows the error dialog if a loaded value fails the current field rules, for example a
        // gallons value below 0.1.
        validate();
        // A selected record opens read-only; the Edit button unlocks it.
        toggleFieldsEnabled(false);
        toggleButtonVisibility(View.VISIBLE);
        imageListNew.clear();

    }

    /**
     * Reverse-geocodes the most recent stored location into one address. It maps the address's
     * admin area through Codes.states and selects that label's position in the stateList resource.
     * A missing ping or a (0, 0) coordinate is treated as no fix, and any exception is only
     * logged.
     */
    private void setState(){
        try {
            //populate state spinner
            DatabaseRetrieveDAO databaseRetrieve = new DatabaseRetrieveDAO();
            GeoCode geoCoordinates=databaseRetrieve.getMostRecentGeoPing();
            if (geoCoordinates!=null&&(geoCoordinates.getLatitude()!=0.0||geoCoordinates.getLongitude()!=0.0)) {
                Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
                List<Address> addresses = geocoder.getFromLocation(geoCoordinates.getLatitude(), geoCoordinates.getLongitude(), 1);
                if (addresses.get(0)!=null) {
                    String state = Codes.states.get(addresses.get(0).getAdminArea());

                    ArrayList<String> statesList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.stateList)));
                    int ixState = statesList.indexOf(state);
                    stateSpinner.setSelection(ixState);
                }
            }
        } catch (Exception e) {
            Log.e("Service","Could not default to current state, ",e);
        }
    }

    /**
     * Selects the first spinner item equal to the given text; when nothing matches, the current
     * selection stays.
     */
    private void setState(String state){
        int ixState=0;
        boolean bFound = false;
        while (ixState< stateSpinner.getCount() && bFound == false) {
            if(state.equals(stateSpinner.getItemAtPosition(ixState))){
                stateSpinner.setSelection(ixState);
                bFound=true;
            }
            ixState++;
        }
    }

    /**
     * Used only after the server returns a list. Each record gets the driver id from preferences
     * and a reduced truck object, is serialized to JSON and stored as a local FUEL_PURCHASE
     * transaction with an empty image slot, and is added at the top of the table.
     */
    public void updateTableFromServer(){

        fuelPurchaseImageList = new ArrayList<MediaFile>();
        fuelPurchaseListLocation =0;

        while (fuelPurchaseListLocation < purchaseArrayList.size()){

            transaction = new Transaction();
            // reset nested classes
            purchaseArrayList.get(fuelPurchaseListLocation).setDriver(new Driver(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID)));
            // The truck is rebuilt from just its id and truck number before serialization.
            TruckTrailer truckTrailer = purchaseArrayList.get(fuelPurchaseListLocation).getTruckTrailer();
            purchaseArrayList.get(fuelPurchaseListLocation).setTruckTrailer(new TruckTrailer(truckTrailer.getId(), truckTrailer.getTruckNumber()));

            transaction.setData(new Gson().toJson(purchaseArrayList.get(fuelPurchaseListLocation)));
            transaction.setTransactionType(TransactionType.FUEL_PURCHASE);
            transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
            transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));

            // Uses position -1, as the new-record save does; the last argument is 1 here, while
            // every save elsewhere in this class passes 0.
            databaseModify.databaseInsertion(transaction, -1, TransactionTableType.FUEL_PURCHASE, TransactionTableType.FUEL_PURCHASE,  TransactionType.FUEL_PURCHASE,1);
            // The null placeholder keeps the image list the same length as the record list, so
            // reversed slot lookups stay in range.
            fuelPurchaseImageList.add(null);

            addRecordToTable(0);

            fuelPurchaseListLocation++;
        }
        // Each record went on top, so the last one is row 0; reversed, row i shows purchaseArrayList[i].
        java.util.Collections.reverse(purchaseArrayList);

        if (progressDialog!=null){
            dismissProgressDialog();
        }
    }

    /**
     * Turns each pending URI into its own MediaFile and transaction linked to the purchase
     * insertion result, then merges it into fuelPurchaseImageList. For a new record with 3
     * existing rows and 2 images, the first image is appended at slot 3 and the second is found
     * there and added to its URL list.
     */
    private void saveNewImages(int saveImageLocation, int success) {

        for (int ixImage=0;ixImage<imageListNew.size();ixImage++) {
            MediaFile mediaFile = new MediaFile();
            if (saveImageLocation>=0){                                       // edit
                mediaFile.setIndex(saveImageLocation);

            }else{
                // A new record's slot is the current row count, which is the next slot after all
                // existing records in reversed order.
                mediaFile.setIndex(fuelRecordRow.getChildCount());
            }

            mediaFile.setUrlList(new ArrayList<String>());
            mediaFile.getUrlList().add(imageListNew.get(ixImage));
            mediaFile.setDocumentType(DocumentType.OTHER);

            transaction = new Transaction();
            transaction.setData(new Gson().toJson(mediaFile));
            transaction.setTransactionType(TransactionType.FUEL_PURCHASE_MEDIA);
            transaction.setServerUrl(VolleyComnAPI.MEDIA_TRANSACTION_ENDPOINT);
            transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));

            databaseModify.databaseInsertion(transaction, success, TransactionTableType.MEDIA, TransactionTableType.FUEL_PURCHASE, TransactionType.FUEL_PURCHASE_MEDIA, 0);

            // For the first image of a new record, the MediaFile is appended instead of placed
            // with set, because that slot does not exist yet.
            if (saveImageLocation<0 && ixImage<=0){
                fuelPurchaseImageList.add(mediaFile);
            }
            else if (!(fuelPurchaseImageList.get(mediaFile.getIndex()) == null) && !(fuelPurchaseImageList.get(mediaFile.getIndex()).getUrlList()==null)&& fuelPurchaseImageList.get(mediaFile.getIndex()).getUrlList().size()!=0){
                fuelPurchaseImageList.get(mediaFile.getIndex()).getUrlList().addAll(mediaFile.getUrlList());
            }
            else {
                // An empty or null slot is replaced by the new MediaFile; a slot with URLs gets
                // the new URL added instead.
                fuelPurchaseImageList.set(mediaFile.getIndex(), mediaFile);
            }
        }
        // Cleared after storing, so the same images are not saved again on the next save.
        imageListNew.clear();
    }

    /**
     * Whole values print without decimals and others use Java's float text. For example 12.0f
     * gives "12" and 12.5f gives "12.5".
     */
    public static String formatFloat(float value) {
        long value2 = (long) value;
        if ((float) value2 == value) {
            return String.format("%d", value2);
        }
        return String.format("%s", value);
    }



    /**
     * The spacer is toggled with Edit and Delete so the button row keeps its layout when they are
     * hidden.
     */
    private void toggleButtonVisibility(int visibility) {
        view.findViewById(R.id.btn_fuelPurchase_edit).setVisibility(visibility);
        view.findViewById(R.id.spacerToRemove).setVisibility(visibility);
        view.findViewById(R.id.btn_fuelPurchase_delete).setVisibility(visibility);
    }

    /**
     * Save is switched along with the fields, so a record in read-only view cannot be saved until
     * Edit is pressed.
     */
    private void toggleFieldsEnabled(boolean enabled) {
        odometer.setEnabled(enabled);
        totalGallons.setEnabled(enabled);
        fuelCost.setEnabled(enabled);
        odometer.setEnabled(enabled);
        stateSpinner.setEnabled(enabled);
        fuelPurchaseDate.setEnabled(enabled);
        view.findViewById(R.id.btn_fuelPurchase_save).setEnabled(enabled);
    }

    /**
     * Drops the selection and the pending images, and resets the form to its defaults. The
     * odometer is reset to "0" rather than blank, which isFormEmpty treats as empty.
     */
    private void clearData() {
        currentTableLocation = -1;
        imageListNew.clear();

        odometer.setText("0");
        totalGallons.setText("");
        fuelCost.setText("");
        odometer.requestFocus();
        fuelPurchaseDate.resetCalendar();
        odometer.clearError();
        totalGallons.clearError();
        fuelCost.clearError();
        stateSpinner.setSelection(0);
    }

    /**
     * A field counts as empty when it is blank or exactly "0". The form is empty only when the
     * date string is empty, all three numeric fields are empty and the state is at position 0. For
     * example, odometer "0" with state index 3 is not empty.
     */
    private boolean isFormEmpty() {
        String odometerString = odometer.getText().toString();
        String totalGallonsString = totalGallons.getText().toString();
        String fuelCostString = fuelCost.getText().toString();
        int stateIndex = stateSpinner.getSelectedItemPosition();
        String dateString = fuelPurchaseDate.getString();

        boolean odometerIsEmpty =true;
        boolean totalGallonsIsEmpty=true;
        boolean fuelCostIsEmpty=true;
        boolean none = false;

        if(!Utils.isStringEmpty(odometerString)){
            if(odometerString.equals("0")){
                odometerIsEmpty=true;
            }
            else{
                odometerIsEmpty=false;
            }
        }
        if(!Utils.isStringEmpty(totalGallonsString)){
            if(totalGallonsString.equals("0")){
                totalGallonsIsEmpty=true;
            }
            else{
                totalGallonsIsEmpty=false;
            }
        }
        if(!Utils.isStringEmpty(fuelCostString)){
            if(fuelCostString.equals("0")){
                fuelCostIsEmpty=true;
            }
            else{
                fuelCostIsEmpty=false;
            }
        }


        none = Utils.isStringEmpty(dateString)
                && odometerIsEmpty
                && totalGallonsIsEmpty
                && fuelCostIsEmpty
                && stateIndex == 0 ;

        return none;
        }

    /**
     * The dialog appears only when one of the three text fields is non-blank after trimming;
     * otherwise nothing happens.
     */
    private void clearConfirmation() {
        if (!odometer.getString().trim().equals("")
                || !fuelCost.getString().trim().equals("")
                || !totalGallons.getString().trim().equals("")){
            new WelltraxCustomAlert.Builder(getActivity())
                    .setTitle("Confirm")
                    .setMessage("Are you sure you want to clear all fields?")
                    .setIconType(WelltraxCustomAlert.IconType.NONE)
                    .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                    .setPositiveButtonListener((dialog) -> {
                        initializeFields();
                        dialog.dismiss();
                    }, "Yes")
                    .setNegativeButtonListener((dialog) -> {
                        dialog.dismiss();
                    }, "No")
                    .build()
                    .show();
        }
    }

    /**
     * After a successful save, Yes clears the form for another entry; No opens MainActivity and
     * finishes the host activity.
     */
    private void askForNewRecord() {
        new WelltraxCustomAlert.Builder(getActivity())
                .setTitle("Save Successful!")
                .setMessage("Add New Fuel Purchase?")
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                .setPositiveButtonListener((dialog) -> {
                    clearData();
                    dialog.dismiss();
                }, "Yes")
                .setNegativeButtonListener((dialog) -> {
                    startActivity(new Intent(getActivity(), MainActivity.class));
                    getActivity().finish();
                }, "No")
                .build()
                .show();
    }

    // remove media from urlList
    public static void removeMedia(int imageIndex){

        // The bound check skips removal when the given image position is past the end of the
        // selected row's URL list.
        if(imageIndex<fuelPurchaseImageList.get(fuelRecordRow.getChildCount() - 1 - currentTableLocation).getUrlList().size()) {
            fuelPurchaseImageList.get(fuelRecordRow.getChildCount() - 1 - currentTableLocation).getUrlList().remove(imageIndex);
        }

        // The row's camera icon is hidden once the selected record has no URLs left.
        if (fuelPurchaseImageList.get(fuelRecordRow.getChildCount() - 1 - currentTableLocation).getUrlList().size()==0){
            fuelRecordRow.getChildAt(currentTableLocation).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Builds a FuelPurchase from the form off the UI thread. It either replaces the selected
     * record or inserts a new one, then saves any pending images and reports the result.
     */
    class Save extends AsyncTaskRunner<String, Void, String> {

        /**
         * success stays -1 unless an insertion returns a value, and a negative value leads
         * onCompleted to the reset branch. saveImageLocation is the reversed image slot of the
         * edited row.
         */
        int success, saveImageLocation;
        FuelPurchase fuelPurchase;

        @Override
        public void onPreExecute() {

            progressDialog = ProgressDialog.show(getActivity(), "Please wait", "Saving Fuel Purchase...");

            success = -1;
            saveImageLocation=-1;
        }

        @Override
        public String doInBackground(String... args) {

            fuelPurchase = new FuelPurchase();
            try {
                // Falls back to the current date and time when the calendar field gives no value.
                fuelPurchase.setFuelPurchaseDate(fuelPurchaseDate.getDateTime());
                if (fuelPurchase.getFuelPurchaseDate()==null){
                    // get current date & time
                    fuelPurchase.setFuelPurchaseDate(new DateTime(new Date()));
                }
                fuelPurchase.setOdometer(Float.parseFloat(odometer.getString().trim()));
                fuelPurchase.setTotalGallons(Float.parseFloat(totalGallons.getString().trim()));
                fuelPurchase.setFuelCost(Float.parseFloat(fuelCost.getString().trim()));
                fuelPurchase.setState(stateSpinner.getSelectedItem().toString());
                // The driver is read from preferences only once and then kept in the field for
                // later saves.
                if (driver == null) {
                    driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
                }
                // The truck comes from the driver's current shift.
                fuelPurchase.setTruckTrailer(new TruckTrailer(driver.getShift().getTruck().getId(), SourceType.TRUCK));
                fuelPurchase.setDriver(new Driver(driver.getId()));

                transaction = new Transaction(fuelPurchase, TransactionType.FUEL_PURCHASE);

                // The edit path passes the selected row index to the database; the new-record path
                // passes -1.
                if (currentTableLocation >= 0){// edit

                    success = databaseModify.databaseInsertion(transaction, currentTableLocation, TransactionTableType.FUEL_PURCHASE, TransactionTableType.FUEL_PURCHASE, TransactionType.FUEL_PURCHASE, 0);
                    // Reversed slot for the edited row: with 4 records and row 1 selected, images
                    // go to slot 2.
                    saveImageLocation = purchaseArrayList.size()-1-currentTableLocation;
                    updatePurchaseData();

                }
                else {

                    success = databaseModify.databaseInsertion(transaction, -1, TransactionTableType.FUEL_PURCHASE, TransactionTableType.FUEL_PURCHASE, TransactionType.FUEL_PURCHASE, 0);

                    if (success >= 0){
                        // After an insert, the list is reloaded from the database and the new
                        // table row shows entry 0 of the reloaded list.
                        purchaseArrayList = databaseRetrieve.getFuelPurchaseFromDB();
                        fuelPurchaseListLocation=0;
                        if (imageListNew.size()>0) {
                            saveNewImages(-1, success);
                        }
                        else{
                            // A record without images still gets a null slot, so the image list
                            // stays aligned with the rows.
                            fuelPurchaseImageList.add(null);
                        }
                        addRecordToTable(fuelPurchaseListLocation);
                    }
                    else{
                        Log.i("Service",  "Insertion not successful");
                    }
                    // The new-record path leaves nothing selected, so Edit and Delete are hidden.
                    toggleButtonVisibility(View.GONE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

                return null;
        }

        /**
         * Runs after the background work; a failed insertion resets the form and locks it.
         */
        @Override
        public void onCompleted(String result) {
            if (progressDialog!=null){
                dismissProgressDialog();
            }
            if (success >= 0){
                askForNewRecord();
            }
            else {
                initializeFields();
                toggleFieldsEnabled(false);
            }

        }
        /**
         * Runs on the UI thread. It replaces the list entry, points fuelPurchaseListLocation at it
         * so addRecordToTable renders the new values, and swaps the old row for a new one at the
         * same position before resetting the location to 0. Pending images are saved only after
         * the row exists, so the camera icon can then be shown on it.
         */
        private void updatePurchaseData() {

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {


                    purchaseArrayList.set(currentTableLocation, fuelPurchase);
                    fuelPurchaseListLocation =currentTableLocation;
                    fuelRecordRow.removeViewAt(currentTableLocation);
                    addRecordToTable(currentTableLocation);
                    fuelPurchaseListLocation =0;
                    if (imageListNew.size()>0) {
                        saveNewImages(saveImageLocation, success);

                        saveImageLocation =purchaseArrayList.size()-1-currentTableLocation;
                        fuelRecordRow.getChildAt(currentTableLocation).findViewById(R.id.cameraIcon).setVisibility(View.VISIBLE);

                    }

                }
            });
        }

    }

    /**
     * Loads saved records and their media from the local database off the UI thread; when there
     * are none, onCompleted falls back to the server.
     */
    class PopulateInBackground extends AsyncTaskRunner<String, Void, String> {

        @Override
        public String doInBackground(String... args) {

            purchaseArrayList = databaseRetrieve.getFuelPurchaseFromDB();
            if (purchaseArrayList !=null){
                fuelPurchaseImageList = databaseRetrieve.getMediaFromDB(TransactionType.FUEL_PURCHASE_MEDIA, purchaseArrayList.size());
                // Walks the list backwards and inserts each record at row 0. With 3 records, 2
                // goes in first, then 1 and 0 are pushed on top, so row i shows entry i.
                fuelPurchaseListLocation =purchaseArrayList.size()-1;
                while (fuelPurchaseListLocation >=0){
                    addRecordToTable(0);
                    fuelPurchaseListLocation--;
                }
            }
            return "";
        }

        @Override
        public void onCompleted(String result) {
            if (progressDialog!=null) {
                dismissProgressDialog();
            }

            // Only an empty local database triggers the server request, with its own 20-second
            // dialog limit.
            if (purchaseArrayList == null || purchaseArrayList.size()==0){
                progressDialog = ProgressDialog.show(getContext(), "Please wait", "Retrieving records from server...");
                limitMaxDialogueLength(20);
                VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.FUEL_PURCHASE_LOG_LIST, VolleyComnAPI.TYPE_FUEL_PURCHASE_LIST, new Response.Listener<ArrayList>() {
                    @Override
                    public void onResponse(ArrayList response) {
                        // A null response only dismisses the dialog, and the table stays empty.
                        if (response != null){
                            purchaseArrayList = response;
                            updateTableFromServer();
                        }
                        else{
                            dismissProgressDialog();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissProgressDialog();
                    }
                });

            }
            // Guarantees non-null lists, so later saves, deletes and image lookups can use them
            // before or without a server response.
            if (purchaseArrayList == null){
                purchaseArrayList = new ArrayList<>();
            }
                if(fuelPurchaseImageList ==null) {
                    fuelPurchaseImageList = new ArrayList<>();
                }

        }
    }
}
