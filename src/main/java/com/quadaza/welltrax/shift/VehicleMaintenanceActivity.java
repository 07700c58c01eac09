/*
 * Runs the vehicle maintenance screen: it shows a table of saved maintenance records above a form
 * for entering a new record or editing a selected one, and it attaches photos to records. On
 * start, PopulateTable loads records and media from the local database and adds one table row per
 * record. When the database holds no records, it asks the server through MaintenanceListener and
 * updateFromServer. Saving goes through SaveActiveEntry, which writes the record, and any pending
 * photos in imageListNew, as transactions through DatabaseModifyDAO. Table position i matches
 * maintenanceList index i, while photos live in maintenanceImageList at the mirrored index
 * childCount - 1 - i.
 */
package com.quadaza.welltrax.shift;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.AlertBox;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.mobile.model.VehicleMaintenance;
import quadaza.com.globalutilities.model.SourceType;

@AndroidEntryPoint
public class VehicleMaintenanceActivity extends Hilt_VehicleMaintenanceActivity implements
		View.OnClickListener {
	static final int DATE_DIALOG_ID = 0;
	protected LinearLayout content;
	/**
	 * Static, so the static helpers removeMedia and updateImageList can reach the table without an
	 * instance. onDestroy clears it so the field does not keep the destroyed activity's views.
	 */
	private static TableLayout recordRow;
	protected View childView = null;
	/**
	 * Photo URLs picked for the entry being edited that are not yet stored. onCreate creates the
	 * list only when it is null, and onDestroy sets it back to null.
	 */
	public static ArrayList<String> imageListNew;
	/**
	 * Set to "Maintenance" whenever this screen is created or resumed. onResume checks it for
	 * "MediaDialog" to tell whether it is returning from the photo picker.
	 */
	public static String activityFrom = null;
	private ArrayAdapter<String> adapter;
	private ArrayList<String> items = new ArrayList<String>();
	private ArrayList<TruckTrailer> truckList = new ArrayList<>();
	private ArrayList<TruckTrailer> trailerList = new ArrayList<>();
	private ArrayAdapter<TruckTrailer> truckListAdapter;
	private ArrayAdapter<TruckTrailer> trailerListAdapter;
	final Context context = this;
	private AlertDialog alertDialog;
	private CalendarAdvanced dateOfServiceActiveEntry;
	private SpinnerAdvanced typeActiveEntry;
	private SpinnerAdvanced truckTrailerNumberActiveEntry;
	protected EditTextAdvanced maintenancePerformedActiveEntry;
	protected EditTextAdvanced repairDoneActiveEntry;
	private EditTextAdvanced maintenanceCost;
	private TextViewAdvanced dateOfService;
	private TextViewAdvanced maintenancePerformed;
	private TextViewAdvanced repairDone;
	private SpinnerAdvanced truckTrailerNumber;
	private Space spaceToRemove;
	protected Calendar calendarForDateField;
	/**
	 * Holds the records shown in the table, in table order: index 0 is the top row, because rows
	 * are always inserted at the top.
	 */
	private ArrayList<VehicleMaintenance> maintenanceList = null;
	/**
	 * Photo entries indexed in reverse of the table, so entry k belongs to table row childCount -
	 * 1 - k. For example, with 3 rows, selected row 0 maps to entry 2. Entries may be null for
	 * records without photos.
	 */
	private static ArrayList<MediaFile> maintenanceImageList;
	/**
	 * -1 means the form holds a new, unsaved record. Zero or more is the selected table row, which
	 * is also the maintenanceList index. It is static, so onCreate resets it.
	 */
	private static int currentTableLocation = -1;
	/**
	 * Cursor read by addRecordToTable to choose which maintenanceList record to render. Callers
	 * must set it before each call.
	 */
	private static int maintenanceListLocation;
	protected Driver driver;
	public static GsonBuilder builder = new GsonBuilder();
	private Button addRecord;
	protected Button save;
	protected Button edit;
	protected Button delete;
	protected Button picture;

	// Create the variables for this activity
	private DatabaseModifyDAO databaseModify = new DatabaseModifyDAO();
	private DatabaseRetrieveDAO databaseRetrieve = new DatabaseRetrieveDAO();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView replaceView = (TextView) this.findViewById(R.id.replace);
		content = ((LinearLayout) findViewById(R.id.lay_common_content));
		LayoutInflater inf = LayoutInflater.from(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		this.childView = inf.inflate(R.layout.maintenance, recordRow, false);
		// The inflated maintenance layout takes the place in the common content layout where the
		// replace view sits.
		this.content.addView(childView,
				this.content.indexOfChild(replaceView), params);

		// The stored driver supplies the trucks and trailers offered in the number spinner, and
		// the shift's current truck and trailer used as default selections.
		driver = (Driver) SharedPref
				.getObject(
						SharedPref.SharedPrefType.DRIVER,
						SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
		ArrayList<TruckTrailer> truckListFromShift = driver.getTruckList();
		ArrayList<TruckTrailer> trailerListFromShift = driver.getTrailerList();
		// With no list on the driver, the shift's single truck or trailer becomes the only choice.
		// That list then has one entry even if the shift value is null.
		if (truckListFromShift == null){
			truckListFromShift = new ArrayList<>();
			truckListFromShift.add(driver.getShift().getTruck());
		}
		if (trailerListFromShift == null){
			trailerListFromShift = new ArrayList<>();
			trailerListFromShift.add(driver.getShift().getTrailer());
		}
		if (truckListFromShift != null)
			truckList.addAll(truckListFromShift);
		if (trailerListFromShift != null)
			trailerList.addAll(trailerListFromShift);
		// Both lists empty means nothing can be picked, so the alert screen is started. This
		// activity still goes on building its form.
		if (truckListFromShift.size()  < 1 && trailerListFromShift.size() < 1) {
			Intent intent = new Intent(getApplicationContext(), AlertBox.class);
			intent.putExtra("alert_message", "No Truck/Trailer Setup !! Call Dispatcher ");
			intent.putExtra("activity", "vehicleMaintenance");
			startActivity(intent);
		}
		// The order SELECT, TRUCK, TRAILER matters: populateFields finds the type position by
		// matching the record's vehicle type string against these items.
		items.add("SELECT");
		items.add("TRUCK");
		items.add("TRAILER");
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		truckListAdapter = new ArrayAdapter<TruckTrailer>(this,
				android.R.layout.simple_spinner_item, truckList);
		truckListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		trailerListAdapter = new ArrayAdapter<TruckTrailer>(this,
				android.R.layout.simple_spinner_item, trailerList);
		trailerListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		save = (Button) findViewById(R.id.btn_maintenance_save);
		save.setOnClickListener(this);
		addRecord = (Button) findViewById(R.id.btn_maintenance_new);
		addRecord.setOnClickListener(this);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		recordRow = (TableLayout) findViewById(R.id.tbllayout_maintenance_records);
		typeActiveEntry = (SpinnerAdvanced) findViewById(R.id.spinner_maintenance_type);
		truckTrailerNumberActiveEntry = (SpinnerAdvanced) findViewById(R.id.spinner_maintenance_number);
		dateOfServiceActiveEntry = (CalendarAdvanced) findViewById(R.id.calAdv_maintenance_date);
		maintenancePerformedActiveEntry = (EditTextAdvanced) findViewById(R.id.edittxt_maintenance_maintenancePerformedActiveEntry);
		maintenancePerformedActiveEntry.setMaxChars(256);
		repairDoneActiveEntry = (EditTextAdvanced) findViewById(R.id.edittxt_maintenance_repairer);
		repairDoneActiveEntry.setMaxChars(64);
		spaceToRemove =  (Space) findViewById(R.id.spacerToRemove);
		maintenanceCost = (EditTextAdvanced) findViewById(R.id.edittxt_maintenance_cost);
		// setFilters replaces the field's filter array, so the decimal filter is the only input
		// filter on the cost field.
		InputFilter[] filterNumber = new InputFilter[1];
		filterNumber[0] = new Utils.decimalFilter(5,2);
		maintenanceCost.setFilters(filterNumber);
		
//Set the component name
		typeActiveEntry.setComponentName("Type");
		repairDoneActiveEntry.setComponentName("Repairer");
		truckTrailerNumberActiveEntry.setComponentName("Number");
		maintenanceCost.setComponentName("Cost");
		maintenancePerformedActiveEntry.setComponentName("Maintenance");
		maintenancePerformedActiveEntry.setMaxChars(256);
		
		delete = (Button) findViewById(R.id.btn_maintenance_delete);
		delete.setOnClickListener(this);
		edit = (Button) findViewById(R.id.btn_maintenance_edit);
		edit.setOnClickListener(this);
		picture = (Button) findViewById(R.id.btn_maintenance_camera);
		picture.setOnClickListener(this);
		save = (Button) findViewById(R.id.btn_maintenance_save);
		recordRow.setOnClickListener(maintenanceTableOnClickListener);
		// The static selection from an earlier instance must not carry over, or the form would
		// start out treating a row as selected.
		currentTableLocation = -1;
		activityFrom = "Maintenance";
		// Resets the form, installs the type adapter and its listener, and hides the edit and
		// delete buttons before any rows exist.
		this.newRecordInitialization();
		if (imageListNew == null)
			imageListNew = new ArrayList<>();
		// Loading starts only after the form is ready, because PopulateTable adds rows that use
		// the truck and trailer adapters built above.
		populateMaintenanceList();

	}//End of onCreate

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Static fields outlive this instance, so the table and both photo lists are released
		// here. A later onCreate rebuilds them.
		recordRow.removeAllViews();
		recordRow = null;
		imageListNew = null;
		maintenanceImageList = null;
	}

	@Override
	protected void onResume(){
		super.onResume();

		// After the picker returns, an existing record that still validates is saved again without
		// clearing the form. This stores the newly picked photos against it.
		if (activityFrom.equals("MediaDialog")){
			// We have returned from the media picker.  Need to check if values are valid before saving new image
			if(validateRecord(true)){
				// Only a selected row (position 0 or above) is saved here. A new unsaved entry (-1)
				// is left for the Save button.
				if(currentTableLocation >= 0){
					new SaveActiveEntry(false, VehicleMaintenanceActivity.this).execute("");
				}
			}
		}
		activityFrom = "Maintenance";
	}

	/**
	 * Replaces the local photo list and walks the server records from last to first. Each record
	 * gets a database transaction and a table row at the top, so the first record ends up as row
	 * 0. Each also gets a null photo entry, which keeps the reverse index mapping aligned.
	 */
	public void updateFromServer() {
		maintenanceImageList = new ArrayList<MediaFile>();
	maintenanceListLocation = maintenanceList.size() - 1;
		while (maintenanceListLocation >= 0){
			VehicleMaintenance aMaintenance = maintenanceList.get(maintenanceListLocation);
			// The placeholder is appended in step with the row. For example, the last of 3 records
			// gets entry 0 and ends at the bottom row, 2, and 2 - 0 matches childCount - 1 - k.
			maintenanceImageList.add(null);
			Gson gson = new Gson();
			Transaction transaction = new Transaction();
			// Driver and vehicle are cut down to id-only objects (the vehicle keeps its number and
			// type) before serializing, so the stored JSON carries just these references.
			aMaintenance.setDriver(new Driver(aMaintenance.getDriver().getId()));
			TruckTrailer truckTrailer = new TruckTrailer(aMaintenance.getTruckTrailer().getId(),aMaintenance.getTruckTrailer().getTruckNumber());
			truckTrailer.setType(aMaintenance.getTruckTrailer().getType());
			aMaintenance.setTruckTrailer(truckTrailer);
			transaction.setData(gson.toJson(aMaintenance));
			transaction.setTransactionType(TransactionType.MAINTENANCE);
			transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
			transaction.setDriverId(SharedPref.getInt(
					SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			databaseModify.databaseInsertion(transaction, -1, TransactionTableType.VEHICLE_MAINTENANCE, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.MAINTENANCE, 1);
			addRecordToTable();
			// Assumes the row was just inserted at position 0. That holds when this runs on the UI
			// thread, where runOnUiThread executes the insertion at once.
			recordRow.getChildAt(0).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
			// addRecordToTable reads this shared cursor, so it must only be decremented after the
			// row is built.
			maintenanceListLocation--;
		}
		dismissProgressDialog(VehicleMaintenanceActivity.this, false);

	}


	@Override
	protected void onPause(){
		super.onPause();
		dismissProgressDialog(VehicleMaintenanceActivity.this, false);
	}

	private void populateMaintenanceList() {
		// Load data from DB
		dismissProgressDialog(VehicleMaintenanceActivity.this, false);
		initiateListDisplay();
	}

	private void initiateListDisplay() {
		// The cursor is reset and the photo list is created if needed before the background load
		// replaces both.
		maintenanceListLocation = 0;
		if(maintenanceImageList == null)
			maintenanceImageList = new ArrayList<MediaFile>();
		new PopulateTable(this).execute("");
	}

	//utility to setImageIcon
	private void setImageState() {

		// For each photo entry, toggles the camera icon on its mirrored row. For example, with 4
		// rows, entry 1 drives row 2. The icon shows only when the entry has at least one URL, and
		// the index check skips entries beyond the row count.
		for (int index = 0; index < maintenanceImageList.size(); index++){
			if (maintenanceImageList.get(index)!= null && (recordRow.getChildCount() - 1 - index) >= 0 && maintenanceImageList.get(index).getUrlList() != null && maintenanceImageList.get(index).getUrlList().size() > 0){
				recordRow.getChildAt(recordRow.getChildCount() - 1 - index).findViewById(R.id.cameraIcon).setVisibility(View.VISIBLE);
			}else{
				if (recordRow.getChildAt(recordRow.getChildCount() - 1 - index) != null)
					recordRow.getChildAt(recordRow.getChildCount() - 1 - index).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
			}
		}
	}

	// We are here because of the configuration changes
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	// We are here because of the configuration changes
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		Utils.tempDisableButton(v);

		switch (v.getId()) {

			case R.id.btn_maintenance_save:
				// Validation failures show an alert. Only a valid form starts a save, and that
				// save clears the form afterwards.
				if (validateRecord(false))
					new SaveActiveEntry(true, VehicleMaintenanceActivity.this).execute("");
				break;

			case R.id.btn_maintenance_delete:
				// Deletion happens only after the user confirms through the Yes button.
				WelltraxCustomAlert build = new WelltraxCustomAlert.Builder(this)
						.setTitle("Confirm")
						.setMessage("Are you sure you want to delete this entry?")
						.setIconType(WelltraxCustomAlert.IconType.NONE)
						.setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
						.setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
							@Override
							public void onClick(AlertDialog alertDialog) {
								// The order matters: updateImageIndexes computes the mirrored
								// photo index from the child count, which must still include the
								// row being removed. The row view is removed after that, and then
								// the form resets.
								databaseModify.databaseDeletion(currentTableLocation, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.MAINTENANCE);
								updateImageIndexes();
								recordRow.removeViewAt(currentTableLocation);
								newRecordInitialization();
								toggleFieldsEnabled(true);
								alertDialog.dismiss();
							}
						},"Yes")
						.setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
							@Override
							public void onClick(AlertDialog alertDialog) {
								alertDialog.dismiss();
							}
						},"No")
						.build();
				build.show();

				break;
			case R.id.btn_maintenance_edit:
				toggleFieldsEnabled(true);
				break;
			case R.id.btn_maintenance_new:

				// With a row selected, the form resets without asking. With an untouched new entry
				// (type SELECT and empty maintenance and repairer text), nothing happens.
				// Otherwise the user must confirm clearing. Cost and date are not part of the
				// untouched check.
				if(currentTableLocation >= 0) {
						newRecordInitialization();
						toggleFieldsEnabled(true);
				}else if(typeActiveEntry.getSelectedItem().equals("SELECT") && maintenancePerformedActiveEntry.getString().equals("")
									     &&  repairDoneActiveEntry.getString().equals("")){
								//Do Nothing not need to pop up the dialog as nothing changes
						
						}else {
							WelltraxCustomAlert build2 = new WelltraxCustomAlert.Builder(this)
									.setTitle("Confirm")
									.setMessage("Are you sure you want to clear all fields?")
									.setIconType(WelltraxCustomAlert.IconType.NONE)
									.setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
									.setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
										@Override
										public void onClick(AlertDialog alertDialog) {
											newRecordInitialization();
											toggleFieldsEnabled(true);
											alertDialog.dismiss();
										}
									},"Yes")
									.setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
										@Override
										public void onClick(AlertDialog alertDialog) {
											alertDialog.dismiss();
										}
									},"No")
									.build();
							build2.show();

						}
				break;

			case R.id.btn_maintenance_camera:
				// The picker receives the pending photos, plus the stored ones when a row is
				// selected. Deleting inside the picker is allowed only while the form is editable,
				// which is tracked through the save button's enabled state.
				Intent intent = new Intent(this, MediaListForDialog.class);
				if (currentTableLocation < 0){
					intent.putExtra("imageUrl", getUriForIndex(recordRow.getChildCount()));
				}else{
					intent.putExtra("imageUrl", getUriForIndex(recordRow.getChildCount() - 1- currentTableLocation));
				}
				if (save.isEnabled()){
					intent.putExtra("deleteAllowed", true);
				}else{
					intent.putExtra("deleteAllowed", false);
				}
				intent.putExtra("fromActivity", "VehicleMaintenanceActivity");
				startActivity(intent);

				break;

			default:
				break;

		}

	}

	/**
	 * Pending URLs come first. Stored URLs for the entry at index are appended only when a row is
	 * selected, so a new entry's index argument is never read.
	 */
	private ArrayList<String> getUriForIndex(int index) {
		ArrayList<String> imageArray = new ArrayList<String>();
		imageArray.addAll(imageListNew);
		if (currentTableLocation >= 0){
			if (maintenanceImageList.get(index) != null && maintenanceImageList.get(index).getUrlList() != null){
				imageArray.addAll(maintenanceImageList.get(index).getUrlList());
			}
		}
		return imageArray;
	}

	/**
	 * Replaces the URL list of the entry whose stored index equals index, matching on the entry's
	 * index field rather than its list position. If no entry matches, a new one is appended at the
	 * end.
	 */
	public static void updateImageList(ArrayList<String> imageList, int index) {
		boolean found = false;
		MediaFile aMaintenanceMedia = new MediaFile();
		aMaintenanceMedia.setIndex(index);
		aMaintenanceMedia.setUrlList(imageList);
		for (int indexCounter = 0; indexCounter < maintenanceImageList.size(); indexCounter++){
			if (maintenanceImageList.get(indexCounter) != null && maintenanceImageList.get(indexCounter).getIndex() == index){
				MediaFile aMaintenanceMediaForIndex = new MediaFile();
				aMaintenanceMediaForIndex.setIndex(index);
				aMaintenanceMediaForIndex.setUrlList(imageList);
				maintenanceImageList.set(indexCounter, aMaintenanceMediaForIndex);
				found = true;
				break;
			}
		}
		if (!found){
			//we have not found it, add a new entry
			maintenanceImageList.add(aMaintenanceMedia);
		}

	}

	/**
	 * Keeps photos aligned with rows when a row is deleted. It removes the mirrored photo entry
	 * and the record, then decrements the stored index of the entries that shifted down. For
	 * example, with 4 rows and row 1 deleted, entry 2 is removed and the old entry 3 moves to
	 * position 2 with index 3→2.
	 */
	private void updateImageIndexes() {
		maintenanceImageList.remove(recordRow.getChildCount() - 1  - currentTableLocation);
		maintenanceList.remove(currentTableLocation);
		for (int index = (recordRow.getChildCount() - 1 - currentTableLocation); index < maintenanceList.size(); index++){
			if (maintenanceImageList.get(index) != null)
				maintenanceImageList.get(index).setIndex(maintenanceImageList.get(index).getIndex() - 1);
		}

	}

	/**
	 * Stores each pending photo as its own media transaction that references insertedKey, and
	 * merges it into maintenanceImageList. For a new record, the first photo appends a fresh entry
	 * at index size, and later photos use size - 1, the entry just added. For an existing row, all
	 * photos use the mirrored index childCount - 1 - location.
	 */
	private void saveNewImages(int currentTableLocationFunction, int referanceIdFromMainEntry) {
		MediaFile aMaintenanceMedia = new MediaFile();
		for (int index  = 0; index < imageListNew.size(); index++){
			aMaintenanceMedia = new MediaFile();
			if (currentTableLocationFunction >= 0){
				aMaintenanceMedia.setIndex(recordRow.getChildCount() - 1 - currentTableLocationFunction);
			}else{
				// new record: images belong to the last index
				aMaintenanceMedia.setIndex(index <= 0 ? maintenanceImageList.size() : maintenanceImageList.size() - 1);
			}
			aMaintenanceMedia.setUrlList(new ArrayList<String>());
			aMaintenanceMedia.getUrlList().add(imageListNew.get(index));
			aMaintenanceMedia.setDocumentType(DocumentType.OTHER);
			//save the images in DB
			Gson  gson = new Gson();
			Transaction transaction = new Transaction();
			transaction.setData(gson.toJson(aMaintenanceMedia));
			transaction.setTransactionType(TransactionType.VEHICLE_MAINTENANCE_MEDIA);
			transaction.setServerUrl(VolleyComnAPI.MEDIA_TRANSACTION_ENDPOINT);
			transaction.setDriverId(SharedPref.getInt(
					SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			databaseModify.databaseInsertion(transaction, referanceIdFromMainEntry, TransactionTableType.MEDIA, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.VEHICLE_MAINTENANCE_MEDIA, 0);

			// Only the first photo of a new record appends. Every other case merges into the
			// existing entry, or replaces it when that entry is null or has no URLs.
			if (currentTableLocationFunction < 0 && index <= 0){
				maintenanceImageList.add(aMaintenanceMedia);
			}else{
				if (maintenanceImageList.get(aMaintenanceMedia.getIndex()) != null
						&& maintenanceImageList.get(aMaintenanceMedia.getIndex()).getUrlList() != null
						&& maintenanceImageList.get(aMaintenanceMedia.getIndex()).getUrlList().size() != 0){
					maintenanceImageList.get(aMaintenanceMedia.getIndex()).getUrlList().addAll(aMaintenanceMedia.getUrlList());

				}else{
					maintenanceImageList.set(aMaintenanceMedia.getIndex(),aMaintenanceMedia);
				}
			}

		}

	}

	/**
	 * Chooses the truck or trailer adapter from the record's vehicle type, compared as a string
	 * ignoring case, and selects the record's vehicle by id. A type that is not TRUCK falls to the
	 * trailer list.
	 */
	private void updateVehicleInRow(SpinnerAdvanced truckTrailerNumber2, int location) {
		if(maintenanceList.get(location).getTruckTrailer().getType().toString().equalsIgnoreCase("TRUCK")){
			truckTrailerNumber2.setAdapter(truckListAdapter);
			truckTrailerNumber2.setSelection(getIndex(
					(ArrayAdapter<TruckTrailer>) truckTrailerNumber2.getAdapter(),
					maintenanceList.get(location).getTruckTrailer().getId()));

		}else{
			truckTrailerNumber2.setAdapter(trailerListAdapter);
			truckTrailerNumber2.setSelection(getIndex(
					(ArrayAdapter<TruckTrailer>) truckTrailerNumber2.getAdapter(),
					maintenanceList.get(location).getTruckTrailer().getId()));

		}
	}

	// Utility to reset the entry fields for a new record
	private void newRecordInitialization() {
		// Removes the highlight from the previously selected row, if it still exists, before the
		// selection is dropped.
		if(currentTableLocation>=0 && recordRow.getChildCount()>0 && recordRow.getChildCount()>currentTableLocation)
			recordRow.getChildAt(currentTableLocation).setBackgroundColor(Color.WHITE); //changed the background color of the record's row that's selected
		currentTableLocation = -1;

		typeActiveEntry.setAdapter(adapter);

		// The listener is installed again on each reset. Picking the type of the selected record
		// shows that record's vehicle. Otherwise TRAILER shows the trailer list with the shift
		// trailer preselected, and any other choice, SELECT included, shows the truck list with
		// the shift truck preselected.
		typeActiveEntry
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (currentTableLocation >= 0 && typeActiveEntry.getSelectedItem().toString()
								.equalsIgnoreCase(maintenanceList.get(currentTableLocation).getTruckTrailer().getType().toString())) {
							updateVehicleInRow(truckTrailerNumberActiveEntry, currentTableLocation);
						} else if (typeActiveEntry.getSelectedItem().toString()
								.equalsIgnoreCase(SourceType.TRAILER.toString())) {
							truckTrailerNumberActiveEntry
									.setAdapter(trailerListAdapter);

							if (driver.getShift().getTrailer() != null) {
								truckTrailerNumberActiveEntry.setSelection(trailerListAdapter.getPosition(driver.getShift().getTrailer()));
							}


						} else {
							truckTrailerNumberActiveEntry
									.setAdapter(truckListAdapter);
							if (driver.getShift().getTruck() != null){
								truckTrailerNumberActiveEntry.setSelection(truckListAdapter.getPosition(driver.getShift().getTruck()));
							}
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
		dateOfServiceActiveEntry.resetCalendar();
		maintenancePerformedActiveEntry.setText("");
		repairDoneActiveEntry.setText("");
		maintenanceCost.setText("");
		toggleButtonVisibility(View.GONE);
		// Pending photos are dropped so they cannot attach to the next record. The list may be
		// null once onDestroy has run.
		if (imageListNew != null ){
			imageListNew.clear();
		}
	}

	private void toggleButtonVisibility(int visibility) {
		// Edit, delete and their spacer show only while a row is selected.
		edit.setVisibility(visibility);
		spaceToRemove.setVisibility(visibility);
		delete.setVisibility(visibility);
	}
	/**
	 * Builds a read-only row for maintenanceList.get(maintenanceListLocation) and inserts it at
	 * the top of the table. Its fields are filled before the insertion is posted, so callers may
	 * change the cursor right after the call returns.
	 */
	public void addRecordToTable() {

		final View maintenanceRow = getLayoutInflater().inflate(
				R.layout.maintenancerecord, recordRow, false);
		TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		maintenanceRow.setLayoutParams(tableParams);
		//tag the row with its maintenance id before inserting into the table
		maintenanceRow.setTag(maintenanceList.get(maintenanceListLocation).getMaintenanceId());
		maintenanceRow.setSaveEnabled(true);
		dateOfService = (TextViewAdvanced) maintenanceRow
				.findViewById(R.id.edittxt_maintenance_serviceDateTruck);

		maintenancePerformed = (TextViewAdvanced) maintenanceRow
				.findViewById(R.id.edittxt_maintenance_maintenancePerformed);
		repairDone = (TextViewAdvanced) maintenanceRow
				.findViewById(R.id.edittxt_maintenance_repair);
		truckTrailerNumber = (SpinnerAdvanced) maintenanceRow
				.findViewById(R.id.spinner_maintenance_truckNumber);

		updateVehicleInRow(truckTrailerNumber, maintenanceListLocation);
		truckTrailerNumber.setEnabled(false);

		dateOfService
				.setText(maintenanceList.get(maintenanceListLocation).getDateOfService().getDate());
		dateOfService.setEnabled(false);
		maintenancePerformed.setText(maintenanceList.get(
				maintenanceListLocation).getMaintenancePerformed());
		maintenancePerformed.setEnabled(false);

		repairDone.setText(maintenanceList.get(maintenanceListLocation)
				.getRepairer());
		repairDone.setEnabled(false);

		// Both the tag and the view id carry the maintenance id. Rows for new, unsaved records
		// therefore get id 0.
		maintenanceRow.setId(maintenanceList.get(maintenanceListLocation).getMaintenanceId());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The insertion runs through runOnUiThread, so the view change happens on the UI
				// thread whichever thread called this method.
				if(maintenanceRow.findViewById(R.id.spinner_maintenance_truckNumber)!=null) {
					recordRow.addView(maintenanceRow, 0, new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT));
					recordRow.getChildAt(0).setOnClickListener(maintenanceTableOnClickListener);
				}
			}
		});
	}

	// Utility to populate the Fields
	private void populateFields(int location) {
		// Fills the form from the selected record and then locks it. The user must press Edit to
		// change anything. Pending photos are cleared so they do not attach to this record by
		// mistake.
		typeActiveEntry.setSelection(adapter.getPosition(maintenanceList
				.get(location).getTruckTrailer().getType().toString()));
		updateVehicleInRow(truckTrailerNumberActiveEntry, location);
		dateOfServiceActiveEntry.setText(maintenanceList.get(location).getDateOfService().getDate() + " " + maintenanceList.get(location).getDateOfService().getTime());
		maintenancePerformedActiveEntry.setText(maintenanceList.get(location)
				.getMaintenancePerformed());
		maintenanceCost.setText(String.valueOf(maintenanceList.get(location)
				.getRepairCost()));
		repairDoneActiveEntry.setText(maintenanceList.get(location)
				.getRepairer());

		validateRecord(true);
		toggleFieldsEnabled(false);
		imageListNew.clear();
	}

	// Method to toggle the field enabled or disabled
	private void toggleFieldsEnabled(boolean toEnable) {
		// Also toggles the save button. Its enabled state later decides whether the photo picker
		// allows deletes.
		typeActiveEntry.setEnabled(toEnable);
		truckTrailerNumberActiveEntry.setEnabled(toEnable);
		dateOfServiceActiveEntry.setEnabled(toEnable);
		maintenancePerformedActiveEntry.setEnabled(toEnable);
		maintenanceCost.setEnabled(toEnable);
		repairDoneActiveEntry.setEnabled(toEnable);
		save.setEnabled(toEnable);
	}

	// Utility for getting the index from array adapter
	private int getIndex(ArrayAdapter<TruckTrailer> spinnerAdapter,
			int truckNumber) {
		// Returns the position of the last adapter item whose id matches, or 0 when none matches.
		// For example, ids [7, 9] with 9 give 1, and 5 gives 0, which selects the first vehicle.
		int index = 0;

		for (int i = 0; i < spinnerAdapter.getCount(); i++) {
			if (spinnerAdapter.getItem(i).getId() == truckNumber)
				index = i;
		}

		return index;
	}

	/**
	 * Each validator returns an empty string when its field is valid, or an error message
	 * otherwise. All messages are joined one per line into a single alert. With checkWithNoAlert
	 * set, only the result is reported.
	 */
	private Boolean validateRecord(boolean checkWithNoAlert) {
		ArrayList<String> messages = new ArrayList<String>();
		String[] results = new String[5];
		results[0] = typeActiveEntry.validate(String.class);
		results[1] = truckTrailerNumberActiveEntry.validate(String.class);
		results[2] = repairDoneActiveEntry.validateString();
		results[3] = maintenanceCost.validateFormattedNumeric();
		results[4] = maintenancePerformedActiveEntry.validateString();
		
		// Five checks run in a fixed order (type, number, repairer, cost, maintenance), which is
		// the order their messages appear in the alert.
		for (int i = 0; i < 5; i++) {
			if (!results[i].equals("")) {
				messages.add(results[i]);
				
			}
		}
		if (messages.size() > 0) {
			if (!checkWithNoAlert) {
				
				WelltraxCustomAlert build = new WelltraxCustomAlert.Builder(this)
						.setTitle("Error(s) found")
						.setMessage(Utils.arrayListToString(messages, "\n", false))
						.setIconType(WelltraxCustomAlert.IconType.WARNING)
						.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
						.setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {
							@Override
							public void onClick(AlertDialog alertDialog) {
								alertDialog.dismiss();
							}
						},"Ok")
						.build();
				build.show();
			}
			return false;
		}else{
			return true;
		}
	}

	/**
	 * Loads records and photos from the local database, then adds rows. When the database yields
	 * nothing, it falls back to fetching the list from the server.
	 */
	class PopulateTable extends AsyncTaskRunner<String, Void, String> {
		private final WeakReference<VehicleMaintenanceActivity> vehicleMaintenanceActivityWeakReference;

		PopulateTable(VehicleMaintenanceActivity vehicleMaintenanceActivity) {
			vehicleMaintenanceActivityWeakReference = new WeakReference<VehicleMaintenanceActivity>(vehicleMaintenanceActivity);
		}

		@Override
		public void onPreExecute() {
			showProgressDialog(VehicleMaintenanceActivity.this,
					getString(R.string.loading_maintenance_records));
		}

		@Override
		public String doInBackground(String... params) {
			// get Record from the DB
			maintenanceList = databaseRetrieve.getMaintenanceFromDB();
			// Media are requested for as many records as were loaded, so the photo list can be
			// indexed per record.
			maintenanceImageList = databaseRetrieve.getMediaFromDB(TransactionType.VEHICLE_MAINTENANCE_MEDIA, maintenanceList.size());
			maintenanceListLocation = maintenanceList.size() - 1;
			// The walk runs from the last record to the first, and each row goes to the top, so
			// record 0 ends as row 0. Records missing a vehicle type, repairer or maintenance text
			// get no row.
			while (maintenanceListLocation >= 0) {
				if(maintenanceList.get(maintenanceListLocation).getTruckTrailer().getType() != null && maintenanceList.get(maintenanceListLocation).getRepairer() != null && maintenanceList.get(maintenanceListLocation).getMaintenancePerformed()!= null)
					 addRecordToTable();
				maintenanceListLocation--;
			}

			return "Complete";
		}

		@Override
		public void onCompleted(String result) {
			// Work that touches the screen runs only while the activity is still referenced and
			// not finishing.
			if (vehicleMaintenanceActivityWeakReference.get()!=null && !vehicleMaintenanceActivityWeakReference.get().isFinishing()){
				setImageState();
				dismissProgressDialog(VehicleMaintenanceActivity.this, false);
				// An empty local list triggers a server request. A failed request only dismisses
				// the progress dialog.
				if (maintenanceList == null || maintenanceList.size() == 0) {
					showProgressDialog(VehicleMaintenanceActivity.this, getString(R.string.retrieving_records_from_server));
					VolleyComnAPI.getInstance().sendGenericGet(
							VolleyComnAPI.MAINTENANCE_LIST,
							VolleyComnAPI.TYPE_MAINTENANCE_LIST,
							new MaintenanceListener(),
							error -> dismissProgressDialog(VehicleMaintenanceActivity.this, false)
					);
				}
			}

		}

	}


	/**
	 * Saves the form as one record. A new entry (currentTableLocation -1) is added to the top of
	 * the list and table, while a selected row is replaced in place. With initialize true, the
	 * form is reset afterwards.
	 */
	final class SaveActiveEntry extends AsyncTaskRunner<String, Void, String> {
		VehicleMaintenance maintenance;
		boolean initialize;
		int imageLocation = 0;
		Transaction transaction = null;
		private final WeakReference<VehicleMaintenanceActivity> vehicleMaintenanceActivityWeakReference;

		public SaveActiveEntry(boolean initialize, VehicleMaintenanceActivity vehicleMaintenanceActivity){
			this.initialize = initialize;
			vehicleMaintenanceActivityWeakReference = new WeakReference<VehicleMaintenanceActivity>(vehicleMaintenanceActivity);

		}

		@Override
		public void onPreExecute() {
			showProgressDialog(VehicleMaintenanceActivity.this,
					getString(R.string.saving_maintenance_record));

			maintenance = new VehicleMaintenance();
		}

		@Override
		public String doInBackground(String... params) {

			maintenance.setDateOfService(dateOfServiceActiveEntry.getDateTime());
			maintenance.setMaintenancePerformed(maintenancePerformedActiveEntry.getString().trim());
			maintenance.setRepairer(repairDoneActiveEntry.getString().trim());
			maintenance.setRepairCost(maintenanceCost.getFloat());
			Driver driverTemp  = (Driver) SharedPref
					.getObject(
							SharedPref.SharedPrefType.DRIVER,
							SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
			maintenance.setDriver(new Driver(driverTemp.getId()));
			// New record: the vehicle is copied as id, number and type, and the record id starts
			// at 0. The record goes to list index 0 and the cursor is set to 0, so
			// addRecordToTable renders it at the top row.
			if (currentTableLocation < 0) {

				// inserting the truck attached with the maintenance..
				TruckTrailer selectedTruck  = (TruckTrailer) truckTrailerNumberActiveEntry.getItemAtPosition(truckTrailerNumberActiveEntry.getSelectedItemPosition());
				TruckTrailer truckTrailer = new TruckTrailer(selectedTruck.getId(),selectedTruck.getTruckNumber());
				truckTrailer.setType(selectedTruck.getType());
				maintenance.setMaintenanceId(0);
				maintenance.setTruckTrailer(truckTrailer);

				maintenanceList.add(0, maintenance);
				maintenanceListLocation = 0;

				addRecordToTable();
			} else {
				// Existing record: the record keeps its id and takes the spinner's vehicle object
				// directly. imageLocation points to the row whose camera icon is updated later.
				maintenance.setMaintenanceId(maintenanceList.get(currentTableLocation).getMaintenanceId());
				maintenance.setTruckTrailer((TruckTrailer)truckTrailerNumberActiveEntry.getItemAtPosition(truckTrailerNumberActiveEntry.getSelectedItemPosition()));

				imageLocation = currentTableLocation;
				maintenanceList.set(currentTableLocation, maintenance);
				
			}
			Gson gson = new Gson();
			transaction = new Transaction();
			transaction.setData(gson.toJson(maintenance));
			transaction.setTransactionType(TransactionType.MAINTENANCE);
			transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
			transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			// The table location is passed through, -1 for a new record. The returned key links
			// any photos saved next to this record.
			int insertedKey = databaseModify.databaseInsertion(transaction, currentTableLocation, TransactionTableType.VEHICLE_MAINTENANCE, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.MAINTENANCE, 0);

			if (imageListNew.size() > 0){
				saveNewImages(currentTableLocation, insertedKey);
			}
			return null;
		}

		@Override
		public void onCompleted(String result) {
			if (vehicleMaintenanceActivityWeakReference.get()!=null && !vehicleMaintenanceActivityWeakReference.get().isFinishing()){
				// Pending photos make the row's camera icon visible. Otherwise a new record gets a
				// null photo entry, which keeps photo entries the same count as rows, and its icon
				// is hidden.
				if (imageListNew.size() > 0){
					recordRow.getChildAt(imageLocation).findViewById(R.id.cameraIcon).setVisibility(View.VISIBLE);
				}else{
					if (currentTableLocation < 0)
						maintenanceImageList.add(null);
					recordRow.getChildAt(imageLocation).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
					imageListNew.clear();
				}
				// An edited row's text and vehicle are refreshed from the form, because its view
				// was built before the change.
				if (currentTableLocation >= 0){
					View dateMaintenancePerformedRepair = recordRow.getChildAt(currentTableLocation);
					dateOfService = (TextViewAdvanced) dateMaintenancePerformedRepair.findViewById(R.id.edittxt_maintenance_serviceDateTruck);
					maintenancePerformed = (TextViewAdvanced) dateMaintenancePerformedRepair.findViewById(R.id.edittxt_maintenance_maintenancePerformed);
					repairDone = (TextViewAdvanced) dateMaintenancePerformedRepair.findViewById(R.id.edittxt_maintenance_repair);
					dateOfService.setText(dateOfServiceActiveEntry.getString());
					maintenancePerformed.setText(maintenancePerformedActiveEntry.getString());
					repairDone.setText(repairDoneActiveEntry.getString());
					updateVehicleInRow((SpinnerAdvanced) dateMaintenancePerformedRepair.findViewById(R.id.spinner_maintenance_truckNumber), currentTableLocation);
				}
				dismissProgressDialog(VehicleMaintenanceActivity.this, false);
				// Only the Save button resets the form. Saves started from onResume keep the entry
				// on screen.
				if (initialize) {
					newRecordInitialization();

				}
			}

		}

	}


	/**
	 * A null response leaves the current list unchanged. Otherwise the server list replaces it,
	 * and updateFromServer stores it and builds the rows.
	 */
	public class MaintenanceListener implements Response.Listener<ArrayList<VehicleMaintenance>> {
		@Override
		public void onResponse(ArrayList<VehicleMaintenance> response) {
			dismissProgressDialog(VehicleMaintenanceActivity.this,false);

			if(response != null){
				maintenanceList = response;
			updateFromServer();
			}
		}
	}

	/**
	 * Highlights the clicked row and whites out every other row, then loads the clicked record
	 * into the form. Pending photos are cleared before the selection changes, and edit and delete
	 * become visible once a row is selected.
	 */
	private View.OnClickListener maintenanceTableOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			for (int i = 0; i < recordRow.getChildCount(); i++) {

				if (recordRow.getChildAt(i) == v) {
					imageListNew.clear();
					currentTableLocation = i;
					recordRow.getChildAt(i).setBackgroundColor(Color.LTGRAY);
					populateFields(i);
				} else {
					final int color = Color.WHITE;
					recordRow.getChildAt(i).setBackgroundColor(color);
				}
			}
			if(currentTableLocation>=0)
				toggleButtonVisibility(View.VISIBLE);
		}
	};

	/**
	 * Removes one stored URL from the selected record's photo entry when the position is in range,
	 * and hides the row's camera icon once no URLs remain. A row must be selected, because the
	 * entry is found through the mirrored index childCount - 1 - currentTableLocation.
	 */
	public static void removeMedia(int imageIndex) {
		if (imageIndex < maintenanceImageList.get(recordRow.getChildCount() - 1 - currentTableLocation).getUrlList().size()){
			maintenanceImageList.get(recordRow.getChildCount() - 1 - currentTableLocation).getUrlList().remove(imageIndex);
		}
		if (maintenanceImageList.get(recordRow.getChildCount() - 1 - currentTableLocation).getUrlList().size() == 0){
			recordRow.getChildAt(recordRow.getChildCount() - 1 - currentTableLocation).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
		}
		
	}

	}
