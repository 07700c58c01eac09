/*
 * Lets a driver record maintenance on a truck or trailer, list the saved records in a table, and
 * edit, delete or attach pictures to them. When the view is created, records are loaded from the
 * local database on a background task and each one becomes a table row. If the database holds
 * none, the records are fetched from the server and each fetched record is stored as a local
 * transaction. One form at the top serves both a new entry (currentTableLocation -1) and a
 * selected row: selecting a row fills the form read-only until Edit unlocks it, and Save writes a
 * transaction through DatabaseModifyDAO. Three structures must stay aligned: table row i shows
 * maintenanceList index i, and that row's saved pictures sit at maintenanceImageList index
 * getChildCount() - 1 - i.
 */
package com.quadaza.welltrax.shift;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;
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
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.Calendar;

import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.mobile.model.VehicleMaintenance;
import quadaza.com.globalutilities.model.SourceType;

public class MaintenanceFragment extends Fragment implements View.OnClickListener {
	
	public static GsonBuilder builder = new GsonBuilder(); 
	protected ProgressDialog progressDialog = null;
	private DatabaseModifyDAO databaseModify = new DatabaseModifyDAO();
	private DatabaseRetrieveDAO databaseRetrieve = new DatabaseRetrieveDAO();
	protected LinearLayout content;
	private SpinnerAdvanced truckTrailerNumber;
	private SpinnerAdvanced truckTrailerNumberActiveEntry;
	/**
	 * Picture URLs picked for the form but not yet saved; saveNewImages turns each one into a
	 * media transaction. This list is cleared when a row is selected and after each save, set to
	 * null in onDestroy, and recreated in onViewCreated.
	 */
	public static ArrayList<String> imageListNew;
	private ArrayAdapter<String> adapter;
	/**
	 * Type spinner entries: a placeholder at position 0, then the two strings compared against
	 * SourceType and against each record's type. isFormEmpty treats position 0 as no choice.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	/**
	 * Backing lists for the number spinner adapters. They are refilled in place with clear and
	 * addAll, so the adapters built over them see the current contents.
	 */
	private ArrayList<TruckTrailer> truckList = new ArrayList<TruckTrailer>();
	private ArrayList<TruckTrailer> trailerList = new ArrayList<TruckTrailer>();
	private ArrayAdapter<TruckTrailer> trailerListAdapter;
	private ArrayAdapter<TruckTrailer> truckListAdapter;
	private CalendarAdvanced dateOfServiceActiveEntry;
	protected EditTextAdvanced maintenancePerformedActiveEntry;
	protected EditTextAdvanced repairDoneActiveEntry;
	private Space spaceToRemove;
	private EditTextAdvanced maintenanceCost;
	private SpinnerAdvanced typeActiveEntry; //this is the spinner used only for the Active Entry
	private TextViewAdvanced dateOfService;
	private TextViewAdvanced maintenancePerformed;
	private TextViewAdvanced repairDone;
	private static TableLayout recordRow; //this table is for viewing and choosing records to edit
	/**
	 * -1 means the form holds a new entry. Otherwise it is the selected table row, which is also
	 * that record's index in maintenanceList. It is static, so onViewCreated resets it for each
	 * new view.
	 */
	private static int currentTableLocation = -1;
	private static int maintenanceListLocation; //this is used to iterate through records when adding them to the table
	protected View childView = null;
	private boolean isCamera = false;
	private Button addRecord;
	/**
	 * Saved pictures per record, indexed in reverse of the table: row r owns entry getChildCount()
	 * - 1 - r. With 3 rows, row 0 (the newest) uses entry 2. An entry is null for a record without
	 * pictures.
	 */
	private static ArrayList<MediaFile> maintenanceImageList;
	protected Button delete;
	protected Button edit;
	protected Button picture;
	protected Button save;
	/**
	 * Records in table row order. It is replaced as a whole by the database load or by the server
	 * response.
	 */
	private ArrayList<VehicleMaintenance> maintenanceList = null;
	protected Calendar calendarForDateField;
	protected Driver driver;
	static final int DATE_DIALOG_ID = 0;
	public static String activityFrom = null;
	protected Button btnCancel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}
	
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.maintenance_fragment, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The driver comes from shared preferences, and its truck and trailer lists feed the
		// number spinner. A null list falls back to a one-item list holding the current shift's
		// vehicle.
		driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);

		ArrayList<TruckTrailer> truckTrailerList = driver.getTruckList();
		ArrayList<TruckTrailer> trailerTrailerList = driver.getTrailerList();

		if (truckTrailerList == null) {
			truckTrailerList = new ArrayList<>();
			truckTrailerList.add(driver.getShift().getTruck());
		}

		if (trailerTrailerList == null) {
			trailerTrailerList = new ArrayList<>();
			trailerTrailerList.add(driver.getShift().getTrailer());
		}
		if (truckTrailerList != null) {
			truckList.clear();
			truckList.addAll(truckTrailerList);
		}
		if (trailerTrailerList != null) {
			trailerList.clear();
			trailerList.addAll(trailerTrailerList);
		}

		// A null list was already replaced by a one-item list, so this alert shows only when the
		// driver returns two lists that are both empty.
		if (truckTrailerList.size() < 1 && trailerTrailerList.size() < 1) {
			new WelltraxCustomAlert.Builder(getActivity()).setTitle("Error").setMessage("No Truck/Trailer Setup !! Call Dispatcher ").setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
					.setIconType(WelltraxCustomAlert.IconType.WARNING)
					.setNeutralButtonListener((dialog -> {
						dialog.dismiss();
					}), "Ok").build().show();
		}


		// items is cleared first, so building the view again on the same instance does not append
		// the three entries a second time.
		items.clear();
		items.add("SELECT");
		items.add("TRUCK");
		items.add("TRAILER");
		adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, items);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		truckListAdapter = new ArrayAdapter<TruckTrailer>(getActivity(), android.R.layout.simple_spinner_item, truckList);
		truckListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		trailerListAdapter  = new ArrayAdapter<TruckTrailer>(getActivity(), android.R.layout.simple_spinner_item, trailerList);
		trailerListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		save = (Button) view.findViewById(R.id.btn_maintenance_save);
		save.setOnClickListener(this);
		addRecord = (Button) view.findViewById(R.id.btn_maintenance_new);
		addRecord.setOnClickListener(this);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //keeps keyboard from displaying
		recordRow = (TableLayout) view.findViewById(R.id.tbllayout_maintenance_records);
		typeActiveEntry = (SpinnerAdvanced) view.findViewById(R.id.spinner_maintenance_type);
		
		truckTrailerNumberActiveEntry = (SpinnerAdvanced) view.findViewById(R.id.spinner_maintenance_number);
		dateOfServiceActiveEntry = (CalendarAdvanced) view.findViewById(R.id.calAdv_maintenance_date);
	
		maintenancePerformedActiveEntry  = (EditTextAdvanced) view.findViewById(R.id.edittxt_maintenance_maintenancePerformedActiveEntry);
		maintenancePerformedActiveEntry.setMaxChars(256);
		
		repairDoneActiveEntry = (EditTextAdvanced) view.findViewById(R.id.edittxt_maintenance_repairer);
		repairDoneActiveEntry.setMaxChars(64);
		spaceToRemove = (Space) view.findViewById(R.id.spacerToRemove);
		maintenanceCost = (EditTextAdvanced) view.findViewById(R.id.edittxt_maintenance_cost);
		maintenanceCost.setFilters(new InputFilter[] {new Utils.decimalFilter(5, 2)});
		
		typeActiveEntry.setComponentName("Type");
		repairDoneActiveEntry.setComponentName("Repairer");
		truckTrailerNumberActiveEntry.setComponentName("Number");
		maintenanceCost.setComponentName("Cost");
		maintenancePerformedActiveEntry.setComponentName("Maintenance");
		maintenancePerformedActiveEntry.setMaxChars(256);

		delete = (Button) view.findViewById(R.id.btn_maintenance_delete);
		delete.setOnClickListener(this);
		edit = (Button) view.findViewById(R.id.btn_maintenance_edit);
		edit.setOnClickListener(this);
		picture = (Button) view.findViewById(R.id.btn_maintenance_camera);
		picture.setOnClickListener(this);
		save = (Button) view.findViewById(R.id.btn_maintenance_save);
		btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(this);
		recordRow.setOnClickListener((maintenanceTableOnClickListener));

		// A fresh view starts in new-entry mode. activityFrom is reset so that onResume runs the
		// media auto-save only after it is set to MediaDialog again.
		currentTableLocation = -1;
		activityFrom = "Maintenance";
		// The pending list is static and outlives a single view; it is created here only on first
		// use or after onDestroy has set it to null.
		if (imageListNew == null)
			imageListNew = new ArrayList<String>();
		//start PopulateTable
		populateMaintenanceList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		recordRow.removeAllViews();
		recordRow = null;
		imageListNew = null;
		maintenanceImageList = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This auto-save needs activityFrom set to "MediaDialog" and a form that passes silent
		// validation. It only runs when a row is selected, and it keeps the form
		// contents because initialize is false.
		if (activityFrom.equals("MediaDialog") && validateRecord(true).booleanValue() == true) { //this determines if currently in media dialog
			if (currentTableLocation >= 0) {
				new saveActiveEntry(false).execute("");
			}
		}
		// onCameraClick sets isCamera, so the first resume after the media screen keeps the form
		// contents and clears the flag. Any other resume resets the form to a new entry.
		if (!isCamera) {
			newRecordInitialization();
		}
		else
			isCamera = false;
	}
	
	/**
	 * Stores each server record as a local VEHICLE_MAINTENANCE transaction and builds its row. The
	 * driver is cut down to its id, and the vehicle to its id, number and type, before
	 * serialising. One null image entry is added per record because server records arrive without
	 * pictures, which keeps maintenanceImageList as long as the table.
	 */
	public void updateFromServer() {
		maintenanceImageList = new ArrayList<MediaFile>(); //clears the MediaList
		maintenanceListLocation = 0;
		// Records are walked forward and each row goes on top, so the last server record ends up
		// as row 0; the list is then reversed so that row i shows maintenanceList[i].
		for (VehicleMaintenance vehicle : maintenanceList) {
			maintenanceImageList.add(null); //make sure we don't get a null pointer in processing
			Transaction transaction = new Transaction();
			vehicle.setDriver(new Driver(vehicle.getDriver().getId()));
			TruckTrailer truckTrailer = new TruckTrailer(vehicle.getTruckTrailer().getId(), vehicle.getTruckTrailer().getTruckNumber());
			truckTrailer.setType(vehicle.getTruckTrailer().getType());
			vehicle.setTruckTrailer(truckTrailer);
			transaction.setData(new Gson().toJson(vehicle));
			transaction.setTransactionType(TransactionType.MAINTENANCE);
			transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
			transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			databaseModify.databaseInsertion(transaction, -1, TransactionTableType.VEHICLE_MAINTENANCE, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.MAINTENANCE, 1);
			addRecordToTable();
			// addRecordToTable inserts at the top, so child 0 is the row for this record and its
			// camera icon is hidden.
			MaintenanceFragment.recordRow.getChildAt(0).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
			maintenanceListLocation ++;
		}
		java.util.Collections.reverse(maintenanceList);
		if (progressDialog != null)
			dismissProgressDialog();
	}
	
	protected void dismissProgressDialog() {
		if (progressDialog!=null) {
			progressDialog.dismiss();

		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (progressDialog != null)
			dismissProgressDialog();
	}
	
	/**
	 * Any open dialog is closed first, because progressDialog holds one reference and
	 * PopulateTable overwrites it with its own loading dialog.
	 */
	private void populateMaintenanceList() {
		if (progressDialog != null)
			dismissProgressDialog();
		initiateListDisplay();
	}
	
	
	private void initiateListDisplay() {
		// Resets the cursor and makes sure an image list exists before the background load
		// replaces both.
		maintenanceListLocation = 0;
		if (maintenanceImageList == null)
			maintenanceImageList = new ArrayList<MediaFile>();
		new PopulateTable().execute("");
	}
	
	class PopulateTable extends AsyncTaskRunner<String, Void, String> {

		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(getContext(), "Please wait", "Loading Maintenance records...");
		}
		
		@Override
		public String doInBackground(String... string) {
			// Runs off the UI thread. Both lists are replaced here, and addRecordToTable hands
			// each row to the UI thread through runOnUiThread.
			maintenanceList = databaseRetrieve.getMaintenanceFromDB();
			maintenanceImageList = databaseRetrieve.getMediaFromDB(TransactionType.VEHICLE_MAINTENANCE_MEDIA, maintenanceList.size());
			maintenanceListLocation = maintenanceList.size() - 1;
			// Walks the list from last to first, and each row is inserted at the top, so list
			// index 0 ends up as row 0. A missing repairer or maintenance text shows empty, as
			// rows are matched to records by position. Records missing a type get no row but
			// stay in maintenanceList.
			while (maintenanceListLocation >= 0) {
				if (maintenanceList.get(maintenanceListLocation).getTruckTrailer().getType() != null) {
					addRecordToTable();
				}
				maintenanceListLocation --;
			}
			return "Complete";
		}
		
		@Override
		public void onCompleted(String result) {
			// This runs after the loop, because setImageState maps image entries to rows through
			// getChildCount().
			setImageState(); //this sets the camera icon displays as opposed to making them all displayed right away
			if (progressDialog != null)
				dismissProgressDialog();
			//this checks to see if there are no database rows and if not, looks for a remote copy.
			if (maintenanceList == null || maintenanceList.size() == 0) {
				progressDialog = ProgressDialog.show(getContext(), "Please wait", "Retrieving records from server...");
				// On a network error only the dialog is closed and the table stays empty. On
				// success MaintenanceListener builds the table.
				VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.MAINTENANCE_LIST, VolleyComnAPI.TYPE_MAINTENANCE_LIST, new MaintenanceListener(), (VolleyError error) -> {
					dismissProgressDialog();
				});
			}
		}
	}
	
	/**
	 * Walks image entries rather than rows: entry i belongs to row getChildCount() - 1 - i. For
	 * example, with 4 rows, entry 1 maps to row 2. The icon shows only when the entry has at least
	 * one URL. A null entry or an empty URL list hides the icon, and an entry with no matching row
	 * is skipped.
	 */
	private void setImageState() { //this just sets whether the camera should display yes or no
		for (int i = 0; i < maintenanceImageList.size(); i ++) {
			if (maintenanceImageList.get(i) != null && (recordRow.getChildCount() - 1 - i) >= 0) {
				if (maintenanceImageList.get(i).getUrlList() != null && maintenanceImageList.get(i).getUrlList().size() > 0) {
					{
						recordRow.getChildAt(recordRow.getChildCount() - 1 - i).findViewById(R.id.cameraIcon).setVisibility(View.VISIBLE);

					}
				} else {
					if (recordRow.getChildAt(recordRow.getChildCount() - 1 - i) != null)
					recordRow.getChildAt(recordRow.getChildCount() - 1 - i).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
				}
			} else {
				if (recordRow.getChildAt(recordRow.getChildCount() - 1 - i) != null)
				recordRow.getChildAt(recordRow.getChildCount() - 1 - i).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onClick(View v) {
		Utils.tempDisableButton(v);
		switch (v.getId()) {
			case R.id.btn_maintenance_camera:
				onCameraClick();
				break;
			case R.id.btn_maintenance_delete:
				onDeleteRecord();
				break;
			case R.id.btn_maintenance_edit:
				toggleFieldsEnabled(true);
				break;
			case R.id.btn_maintenance_new:
				onCreateNewRecordClick();
				break;
			case R.id.btn_maintenance_save:
				onSaveClick();
				break;

			case R.id.btn_cancel:
				initNewRecord();
				break;
		default:
		}
	}

	/**
	 * Clears the form to a new entry and unlocks the fields, since a selected row leaves them
	 * disabled.
	 */
	private void initNewRecord() {
		newRecordInitialization();
		toggleFieldsEnabled(true);
	}

	/**
	 * With a row selected, the form is reset at once because the record is already saved. For a
	 * new entry with data, the form is cleared only after confirmation. An empty form is left as
	 * it is.
	 */
	private void onCreateNewRecordClick() {
		if (currentTableLocation >= 0)
			initNewRecord();
		else if (!isFormEmpty()) {
			confirmClearForm();
		}
	}

	/**
	 * A failed check shows the error dialog. A passing one saves with initialize true, so the form
	 * returns to a new entry afterwards.
	 */
	private void onSaveClick() {
		if (validateRecord(false).booleanValue()) {
			new saveActiveEntry(true).execute("");
		}
	}

	/**
	 * Gives the media screen the pending URLs plus, for a selected row, that row's saved URLs. For
	 * a new entry the index getChildCount() is passed, and getUriForIndex adds no saved URLs
	 * because currentTableLocation is negative. Deletion in the media screen follows the Save
	 * button, which serves as the edit-mode flag.
	 */
	private void onCameraClick() {
		// Tells onResume to keep the form when this screen comes back from the media screen.
		isCamera = true;
		Intent mediaDialog = new Intent(getActivity(), MediaListForDialog.class);
		if (currentTableLocation < 0) {
			mediaDialog.putExtra("imageUrl", getUriForIndex(recordRow.getChildCount()));
		}
		else {
			mediaDialog.putExtra("imageUrl", getUriForIndex(recordRow.getChildCount() - 1 - currentTableLocation));
		}
		if (save.isEnabled()) {
			mediaDialog.putExtra("deleteAllowed", true);
		}
		else {
			mediaDialog.putExtra("deleteAllowed", false);
		}
		mediaDialog.putExtra("fromActivity", "MaintenanceFragment");
		startActivity(mediaDialog);
	}

	/**
	 * After confirmation the record at the selected row position is deleted from the database and
	 * the table.
	 */
	private void onDeleteRecord() {
		new WelltraxCustomAlert.Builder(getActivity()).setTitle("Confirm").setMessage(getString(R.string.remove_entry_maintenance))
				.setIconType(WelltraxCustomAlert.IconType.NONE).setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
				.setPositiveButtonListener((dialog -> {
					databaseModify.databaseDeletion(currentTableLocation, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.MAINTENANCE);
					// This must run while the row is still attached, because updateImageIndexes
					// computes the image index from getChildCount(). Removing the view first would
					// shift that index by one.
					updateImageIndexes();
					recordRow.removeViewAt(currentTableLocation);
					initNewRecord();
					dialog.dismiss();
				}), "Yes")
				.setNegativeButtonListener((dialog -> {
					dialog.dismiss();
				}), "No").build().show();
	}

	private void confirmClearForm() {
		new WelltraxCustomAlert.Builder(getActivity()).setTitle("Confirm").setMessage("Are you sure you want to clear all fields?")
				.setIconType(WelltraxCustomAlert.IconType.NONE).setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
				.setPositiveButtonListener((dialog -> {
					initNewRecord();
					dialog.dismiss();
				}), "Yes")
				.setNegativeButtonListener((dialog -> {
					dialog.dismiss();
				}), "No").build().show();
	}

	/**
	 * Starts with the pending URLs, then adds the saved URLs at image index index, but only when a
	 * row is selected and that entry exists with a URL list. It returns a new list, so the media
	 * screen cannot change imageListNew through it.
	 */
	private ArrayList<String> getUriForIndex(int index) {
		ArrayList<String> imageIt = new ArrayList<String>();
		imageIt.addAll(imageListNew);
		if (!Utils.isListEmpty(maintenanceImageList)) {
			if (currentTableLocation >= 0 && maintenanceImageList.size() > index && maintenanceImageList.get(index) != null && maintenanceImageList.get(index).getUrlList() != null) {
				imageIt.addAll(maintenanceImageList.get(index).getUrlList());
			}
		}
		return imageIt;
	}

	/**
	 * Removes the selected record and its image entry, then lowers the stored index of each later
	 * image entry by one to match its new position. Example with 3 rows: deleting row 2 removes
	 * entry 0, and entries 1 and 2 become 0 and 1. Deleting row 0 removes entry 2, and the loop,
	 * bounded by the shortened maintenanceList, does not run.
	 */
	private void updateImageIndexes() {
		maintenanceList.remove(currentTableLocation);
		if (!Utils.isListEmpty(maintenanceImageList)) {
			maintenanceImageList.remove(recordRow.getChildCount() - 1 - currentTableLocation);
			for (int i = recordRow.getChildCount() - 1 - currentTableLocation; i < maintenanceList.size(); i ++) {
				if (maintenanceImageList.size() > i && maintenanceImageList.get(i) != null)
					maintenanceImageList.get(i).setIndex(maintenanceImageList.get(i).getIndex() - 1);
			}
		}
	}

	/**
	 * Each pending URL becomes its own media transaction, linked to the parent id returned by the
	 * record insertion. A selected row uses the reversed index getChildCount() - 1 -
	 * tableLocation. A new record uses maintenanceList.size() - 1, since its row is attached on the
	 * UI thread later, so it expects one media entry per row, with the new top row owning the last
	 * entry.
	 */
	private void saveNewImages(int tableLocation, int id) {
		MediaFile currImages = new MediaFile();
		for (int i = 0; i < imageListNew.size(); i ++) {
			currImages = new MediaFile();
			// Example: selected row 1 of 3 gives index 3 - 1 - 1 = 1. A new record, after
			// maintenanceList has grown to 4, gives index 3.
			if (tableLocation >= 0)
				currImages.setIndex(recordRow.getChildCount() - 1 - tableLocation);
			else
				currImages.setIndex(maintenanceList.size() - 1);
			currImages.setUrlList(new ArrayList<String>());
			currImages.getUrlList().add(imageListNew.get(i));
			currImages.setDocumentType(DocumentType.OTHER);

			Transaction transaction = new Transaction();
			transaction.setData(new Gson().toJson(currImages));
			transaction.setTransactionType(TransactionType.VEHICLE_MAINTENANCE_MEDIA);
			transaction.setServerUrl(VolleyComnAPI.MEDIA_TRANSACTION_ENDPOINT);
			transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			databaseModify.databaseInsertion(transaction, id, TransactionTableType.MEDIA, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.VEHICLE_MAINTENANCE_MEDIA, 0);
			//the first image of a new record adds its entry, the rest go into the existing entry
			if (tableLocation < 0 && i <= 0) {
				maintenanceImageList.add(currImages);
			}
			else {
				// A later picture, or any picture of a selected row, fills an empty or null entry
				// or else appends its URL to the list already there.
				if (maintenanceImageList.get(currImages.getIndex()) == null || maintenanceImageList.get(currImages.getIndex()).getUrlList() == null || maintenanceImageList.get(currImages.getIndex()).getUrlList().size() == 0)
					maintenanceImageList.set(currImages.getIndex(), currImages);
				else
					maintenanceImageList.get(currImages.getIndex()).getUrlList().addAll(currImages.getUrlList());
			}

		}
	}

	/**
	 * Points the spinner at the truck or trailer adapter by the record's type; any type other than
	 * TRUCK uses trailers. It then selects the record's vehicle by id, and getIndex falls back to
	 * position 0 when the id is not in the list.
	 */
	private void updateVehicleInRow(SpinnerAdvanced spinner, int index) {
		if (maintenanceList.get(index).getTruckTrailer().getType().toString().equalsIgnoreCase("TRUCK")) {
			spinner.setAdapter(truckListAdapter);
			spinner.setSelection(getIndex((ArrayAdapter<TruckTrailer>) spinner.getAdapter(), maintenanceList.get(index).getTruckTrailer().getId()));
		} else {
			spinner.setAdapter(trailerListAdapter);
			spinner.setSelection(getIndex((ArrayAdapter<TruckTrailer>) spinner.getAdapter(), maintenanceList.get(index).getTruckTrailer().getId()));
		}
	}
	
	/**
	 * Returns the form to a new entry: clears the selected row's highlight, attaches the type
	 * listener again, empties the fields, puts the type back on the placeholder and hides Edit and
	 * Delete.
	 */
	private void newRecordInitialization() {
		if (currentTableLocation >= 0) { //this resets the table color
			// The guard matters after a delete: if the last row was removed, the old index is one
			// past the end and there is no row to repaint.
			if (recordRow.getChildCount() > 0 && recordRow.getChildCount() > currentTableLocation) {
				recordRow.getChildAt(currentTableLocation).setBackgroundColor(Color.WHITE);
			}
		}
		currentTableLocation = -1;
		typeActiveEntry.setAdapter(adapter);
		typeActiveEntry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Changing the type swaps the number list and preselects the shift's truck or
				// trailer. The placeholder disables the number spinner. A selected record's own
				// type shows that record's vehicle instead.
				if (currentTableLocation >= 0 && typeActiveEntry.getSelectedItem().toString().equalsIgnoreCase(maintenanceList.get(currentTableLocation).getTruckTrailer().getType().toString())) {
					updateVehicleInRow(truckTrailerNumberActiveEntry, currentTableLocation);
					truckTrailerNumberActiveEntry.setEnabled(save.isEnabled());
				}
				else if (typeActiveEntry.getSelectedItem().toString().equalsIgnoreCase(SourceType.TRAILER.toString())) {
					truckTrailerNumberActiveEntry.setAdapter(trailerListAdapter);
					truckTrailerNumberActiveEntry.setEnabled(true);
					if (driver.getShift().getTrailer() != null)
						truckTrailerNumberActiveEntry.setSelection(getIndex(trailerListAdapter, driver.getShift().getTrailer().getId()));
				}
				else if (typeActiveEntry.getSelectedItem().toString().equalsIgnoreCase(SourceType.TRUCK.toString())) {
					truckTrailerNumberActiveEntry.setAdapter(truckListAdapter);
					truckTrailerNumberActiveEntry.setEnabled(true);
					if (driver.getShift().getTruck() != null)
						truckTrailerNumberActiveEntry.setSelection(getIndex(truckListAdapter, driver.getShift().getTruck().getId()));
				}
				else {
					truckTrailerNumberActiveEntry.setAdapter(null);
					truckTrailerNumberActiveEntry.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		dateOfServiceActiveEntry.resetCalendar();
		maintenancePerformedActiveEntry.setText("");
		repairDoneActiveEntry.setText("");
		typeActiveEntry.setSelection(0);
		maintenanceCost.setText("");
		toggleButtonVisibility(View.GONE);
	}
	
	/**
	 * The form counts as empty when every text field is blank, cost is blank or "0", type is the
	 * placeholder and no number is chosen. Position -1 from a number spinner without an adapter
	 * also counts as no choice.
	 */
	private boolean isFormEmpty() {
		String repairDoneString = repairDoneActiveEntry.getText().toString();
		String maintenancePerformedString = maintenancePerformedActiveEntry.getText().toString();
		String maintenanceCostString = maintenanceCost.getText().toString();
		int typeSelection = typeActiveEntry.getSelectedItemPosition();
		int vehicleSelection = truckTrailerNumberActiveEntry.getSelectedItemPosition();
		String dateForService = dateOfServiceActiveEntry.getString();
		
		return Utils.isStringEmpty(repairDoneString) && Utils.isStringEmpty(maintenancePerformedString) && (Utils.isStringEmpty(maintenanceCostString) || maintenanceCostString.equals("0"))
				&& Utils.isStringEmpty(dateForService) && typeSelection == 0 && vehicleSelection <= 0;
	}
	
	/**
	 * Edit, Delete and the spacer between them are always shown or hidden together.
	 */
	private void toggleButtonVisibility(int flag) {
		edit.setVisibility(flag);
		spaceToRemove.setVisibility(flag);
		delete.setVisibility(flag);
	}
	/**
	 * Builds a read-only row for maintenanceList at maintenanceListLocation, so callers must set
	 * that cursor first. The row's tag and view id both carry the maintenance id, which is 0 for a
	 * record just created. The row is inserted at position 0 on the UI thread, so the most
	 * recently added row ends up at the top.
	 */
	public void addRecordToTable() {
		View newTableRow = LayoutInflater.from(getActivity()).inflate(R.layout.maintenancerecord, recordRow, false);
		newTableRow.setLayoutParams(new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		//this sets a tag for the row so the database access can be done appropriately
		newTableRow.setTag(maintenanceList.get(maintenanceListLocation).getMaintenanceId());
		newTableRow.setSaveEnabled(true);
		dateOfService = (TextViewAdvanced) newTableRow.findViewById(R.id.edittxt_maintenance_serviceDateTruck);
		maintenancePerformed = (TextViewAdvanced) newTableRow.findViewById(R.id.edittxt_maintenance_maintenancePerformed);
		repairDone = (TextViewAdvanced) newTableRow.findViewById(R.id.edittxt_maintenance_repair);
		truckTrailerNumber = (SpinnerAdvanced) newTableRow.findViewById(R.id.spinner_maintenance_truckNumber);
		updateVehicleInRow(truckTrailerNumber, maintenanceListLocation);
		truckTrailerNumber.setEnabled(false);
		dateOfService.setText(maintenanceList.get(maintenanceListLocation).getDateOfService().getDate());
		dateOfService.setEnabled(false);
		maintenancePerformed.setText(maintenanceList.get(maintenanceListLocation).getMaintenancePerformed());
		maintenancePerformed.setEnabled(false);
		repairDone.setText(maintenanceList.get(maintenanceListLocation).getRepairer());
		repairDone.setEnabled(false);
		newTableRow.setId(maintenanceList.get(maintenanceListLocation).getMaintenanceId());
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The row is attached only if the inflated layout contains the number spinner.
				if (newTableRow.findViewById(R.id.spinner_maintenance_truckNumber) != null) {
					recordRow.addView(newTableRow, 0, new TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					recordRow.getChildAt(0).setOnClickListener(maintenanceTableOnClickListener);
				}
			}
		});
	}

	/**
	 * Finds the clicked row by identity, makes it the selected record, highlights it grey and
	 * turns every other row white. Pending pictures from the previous form are dropped.
	 */
	private View.OnClickListener maintenanceTableOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			for (int i = 0; i < recordRow.getChildCount(); i ++) {
				if (recordRow.getChildAt(i) == view) {
					imageListNew.clear();
					currentTableLocation = i;
					recordRow.getChildAt(i).setBackgroundColor(Color.LTGRAY);
					populateFields(i);
				} else //this loop resets the color
					recordRow.getChildAt(i).setBackgroundColor(Color.WHITE);
			}
			if (currentTableLocation >= 0)
				toggleButtonVisibility(View.VISIBLE);
		}
	};
	
	/**
	 * Copies record row_id into the form and shows its date and time together. It runs
	 * validateRecord in silent mode, so no dialog appears. The fields are left disabled, keeping
	 * the record read-only until Edit is pressed.
	 */
	private void populateFields(int row_id) {
		typeActiveEntry.setSelection(adapter.getPosition(maintenanceList.get(row_id).getTruckTrailer().getType().toString()));
		updateVehicleInRow(truckTrailerNumberActiveEntry, row_id);
		dateOfServiceActiveEntry.setText(maintenanceList.get(row_id).getDateOfService().getDate() + " " + maintenanceList.get(row_id).getDateOfService().getTime());
		maintenancePerformedActiveEntry.setText(maintenanceList.get(row_id).getMaintenancePerformed());
		maintenanceCost.setText(String.valueOf(maintenanceList.get(row_id).getRepairCost()));
		repairDoneActiveEntry.setText(maintenanceList.get(row_id).getRepairer());
		validateRecord(true);
		toggleFieldsEnabled(false);
		imageListNew.clear();
	}

	/**
	 * Save's enabled state also serves as the edit-mode flag read by onCameraClick and by the type
	 * listener.
	 */
	private void toggleFieldsEnabled(boolean status) {
		typeActiveEntry.setEnabled(status);
		truckTrailerNumberActiveEntry.setEnabled(status);
		dateOfServiceActiveEntry.setEnabled(status);
		maintenancePerformedActiveEntry.setEnabled(status);
		maintenanceCost.setEnabled(status);
		repairDoneActiveEntry.setEnabled(status);
		save.setEnabled(status);
	}

	/**
	 * Linear scan that returns the last position whose id matches, or 0 when none matches, so an
	 * unknown id selects the first vehicle. Example: ids [7, 9, 7] with id 7 gives 2.
	 */
	private int getIndex(ArrayAdapter<TruckTrailer> truckTrailerArrayAdapter, int id) {
		int index = 0;
		for (int i = 0; i < truckTrailerArrayAdapter.getCount(); i ++) {
			if (truckTrailerArrayAdapter.getItem(i).getId() == id) {
				index = i;
			}
		}
		return index;
	}
	
	/**
	 * Collects the non-empty messages from five field validators. The flag only decides whether an
	 * error dialog is shown; true checks silently. Returns true when no validator reported
	 * anything.
	 */
	private Boolean validateRecord(boolean newRecord) {
		ArrayList<String> errorList = new ArrayList<String>();
		String[] errorStrings = {typeActiveEntry.validate(String.class), truckTrailerNumberActiveEntry.validate(String.class), repairDoneActiveEntry.validateString(), maintenanceCost.validateFormattedNumeric(), maintenancePerformedActiveEntry.validateString()};
		
		for (int i = 0; i<errorStrings.length; i++)
			if (!errorStrings[i].equals(""))
				errorList.add(errorStrings[i]);
		
		if (errorList.size() > 0  && newRecord == false) {
			new WelltraxCustomAlert.Builder(getActivity()).setTitle("Error(s) found").setMessage(Utils.arrayListToString(errorList, "\n", false))
					.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
					.setIconType(WelltraxCustomAlert.IconType.WARNING).setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {
				@Override
				public void onClick(AlertDialog dialog) {
					dialog.dismiss();
				}
			}, "Ok").build().show();
		}
		return errorList.size() == 0 ? true:false;
	}
	
	/**
	 * Saves the form as a new record when currentTableLocation is below 0, or over the selected
	 * record otherwise, then writes any pending pictures. initialize decides whether the form
	 * returns to a new entry afterwards; the auto-save in onResume passes false.
	 */
	class saveActiveEntry extends AsyncTaskRunner<String, Void, String> { //this is for saving a new or edited record
		boolean initialize = false;
		VehicleMaintenance maintenance;
		Transaction transaction = null;
		protected saveActiveEntry(boolean initialize) {
			this.initialize = initialize;
		}
		/**
		 * The row whose camera icon onCompleted updates. It is set for an edit and otherwise stays
		 * 0, which is the row a new record is inserted at.
		 */
		int p;
		
		@Override
		public void onPreExecute() {
			progressDialog = ProgressDialog.show(getContext(), "Please wait", "Saving Maintenance Record...");
			maintenance = new VehicleMaintenance();
		}
		
		@Override
		public String doInBackground(String... string) {
				maintenance.setDateOfService(dateOfServiceActiveEntry.getDateTime());
				maintenance.setMaintenancePerformed(maintenancePerformedActiveEntry.getString().trim());
				maintenance.setRepairer(repairDoneActiveEntry.getString().trim());
				maintenance.setRepairCost(maintenanceCost.getFloat());
				Driver driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
				maintenance.setDriver(new Driver(driver.getId()));
				if (currentTableLocation < 0) {
					// Stores a copy holding only id, number and type, the same trimming that
					// updateFromServer applies to server records.
					TruckTrailer tt = (TruckTrailer) truckTrailerNumberActiveEntry.getItemAtPosition(truckTrailerNumberActiveEntry.getSelectedItemPosition());
					TruckTrailer truckTrailer = new TruckTrailer(tt.getId(), tt.getTruckNumber());
					truckTrailer.setType(tt.getType());
					maintenance.setMaintenanceId(0);
					maintenance.setTruckTrailer(truckTrailer);
					// A new record goes to list index 0 and its row to the top, which keeps row i
					// aligned with list index i.
					maintenanceList.add(0, maintenance);
					maintenanceListLocation = 0;
					addRecordToTable();
				} //this means it's a new record, so I'm adding it to the database
				else {
					// An edited record keeps its maintenance id and its position, and replaces the
					// old object in the list.
					maintenance.setMaintenanceId(maintenanceList.get(currentTableLocation).getMaintenanceId());
					maintenance.setTruckTrailer((TruckTrailer) truckTrailerNumberActiveEntry.getItemAtPosition(truckTrailerNumberActiveEntry.getSelectedItemPosition()));
					p=currentTableLocation;
					maintenanceList.set(currentTableLocation, maintenance);
				}
				transaction = new Transaction();
				transaction.setData(new Gson().toJson(maintenance));
				transaction.setTransactionType(TransactionType.MAINTENANCE);
				transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
				transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
				// currentTableLocation is still -1 here for a new record, the same value
				// saveNewImages uses to pick the last image entry.
				int id = (databaseModify.databaseInsertion(transaction, currentTableLocation, TransactionTableType.VEHICLE_MAINTENANCE, TransactionTableType.VEHICLE_MAINTENANCE, TransactionType.MAINTENANCE, 0));
				if (MaintenanceFragment.imageListNew.size() > 0)
					saveNewImages(currentTableLocation, id);
				else if (currentTableLocation < 0)
					maintenanceImageList.add(null); // keeps one media entry per row, as saveNewImages expects
			return null;
		}
		
		@Override
		public void onCompleted(String result) {
			// Pending pictures mean the row now has some, so its icon is shown. Otherwise the
			// icons are recomputed from the image list, or the row's icon is hidden when that list
			// is empty.
			if (MaintenanceFragment.imageListNew.size() > 0)
				MaintenanceFragment.recordRow.getChildAt(p).findViewById(R.id.cameraIcon).setVisibility(View.VISIBLE);
			else {
				if (!Utils.isListEmpty(maintenanceImageList))
					setImageState();
				else {
					MaintenanceFragment.recordRow.getChildAt(p).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
					MaintenanceFragment.imageListNew.clear();
				}
			}
			if (currentTableLocation >= 0) { //this is for pulling up this location in the list and replacing data with what the user has changed
				View currentFieldPointer = recordRow.getChildAt(currentTableLocation);
				dateOfService = (TextViewAdvanced) currentFieldPointer.findViewById(R.id.edittxt_maintenance_serviceDateTruck);
				maintenancePerformed = (TextViewAdvanced) currentFieldPointer.findViewById(R.id.edittxt_maintenance_maintenancePerformed);
				repairDone = (TextViewAdvanced) currentFieldPointer.findViewById(R.id.edittxt_maintenance_repair);
				// The selected row is refreshed from the form, because its views were filled when
				// the row was built.
				dateOfService.setText(dateOfServiceActiveEntry.getString());
				maintenancePerformed.setText(maintenancePerformedActiveEntry.getString());
				repairDone.setText(repairDoneActiveEntry.getString());
				updateVehicleInRow((SpinnerAdvanced) currentFieldPointer.findViewById(R.id.spinner_maintenance_truckNumber), currentTableLocation);
			}



			if (progressDialog != null)
				dismissProgressDialog();

			// Only a Save click resets the form. After the media auto-save, the selected record
			// stays in the form.
			if (initialize)
				newRecordInitialization();

			if (imageListNew != null)
				imageListNew.clear();
			// The fields end up disabled in every case, so a saved record is read-only until Edit
			// or a reset unlocks it.
			toggleFieldsEnabled(false);
		}
	}

	/**
	 * Called by MediaListForDialog when a saved picture of the selected record is deleted;
	 * imageIndex points into that record's URL list.
	 */
	public static void removeMedia(int imageIndex) {
		if (imageIndex < maintenanceImageList.get(recordRow.getChildCount() - 1 - currentTableLocation).getUrlList().size()) {
			maintenanceImageList.get(recordRow.getChildCount() - 1 - currentTableLocation).getUrlList().remove(imageIndex);
		}
		if (maintenanceImageList.get(recordRow.getChildCount() - 1 - currentTableLocation).getUrlList().size() == 0) {
			recordRow.getChildAt(currentTableLocation).findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Takes the server's list as the new maintenanceList and builds the table from it. A null
	 * response only closes the dialog.
	 */
	public class MaintenanceListener implements Response.Listener<ArrayList<VehicleMaintenance>> {
		@Override
		public void onResponse(ArrayList<VehicleMaintenance> maintenanceList_) {
			dismissProgressDialog();
			if (maintenanceList_ != null) {
				maintenanceList = maintenanceList_;
				updateFromServer();
			}
		}
	}
}
