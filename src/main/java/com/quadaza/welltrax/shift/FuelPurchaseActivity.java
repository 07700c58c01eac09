/*
 * Runs a screen where a driver records fuel purchases (date, odometer, gallons, cost and state)
 * and browses earlier ones in a table. On start, populateInBackground reads records and their
 * media from the local database and builds one table row per record through addRecordToTable. When
 * none exist locally, it requests the list from the server, and updateTableFromServer stores and
 * shows each one. Tapping a row sets currentTableLocation, fills the locked form and reveals Edit
 * and Delete, while Save validates and runs SaveAsyncCallable to insert or update. The lists and
 * index fields are shared by the UI thread, background tasks and the static removeMedia, and
 * fuelPurchaseListLocation must be set before each addRecordToTable call.
 */
package com.quadaza.welltrax.shift;

import android.app.AlertDialog;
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
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.helper.CalendarAdvanced;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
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
import java.util.concurrent.Callable;

import dagger.hilt.android.AndroidEntryPoint;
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

/**
 * Hilt generates the Hilt_FuelPurchaseActivity base; the activity is also the click listener for
 * its five buttons, which onClick dispatches by view id.
 */
@AndroidEntryPoint
public class FuelPurchaseActivity extends Hilt_FuelPurchaseActivity implements View.OnClickListener {

	/**
	 * Loaded from SharedPref on the first save when still null; the id of its shift's truck goes
	 * into each saved purchase.
	 */
	protected Driver driver;

	DatabaseModifyDAO databaseModify = new DatabaseModifyDAO();
	DatabaseRetrieveDAO databaseRetrieve = new DatabaseRetrieveDAO();
	/**
	 * Static so the static removeMedia can reach it; it is reassigned in onCreate and set to null
	 * in onDestroy.
	 */
	private static TableLayout fuelRecordRow;
	/**
	 * Timers started by limitMaxDialogueLength, kept so onDestroy can cancel any still pending.
	 */
	private final List<Timer> dialogueTimers = new ArrayList<>();
	protected Calendar calendarForDateField;

	private CalendarAdvanced fuelPurchaseDate;
	private EditTextAdvanced odometer;
	private EditTextAdvanced totalGallons;
	private EditTextAdvanced fuelCost;
	private SpinnerAdvanced stateSpinner;
	protected Transaction transaction;
	protected Context context;
	protected AlertDialog alertDialog;

	/**
	 * After the local load, row i shows entry i, because populateInBackground inserts from the
	 * last entry down, each at row 0.
	 */
	private ArrayList<FuelPurchase> purchaseArrayList;

	/**
	 * Index of the selected table row, or -1 when the form holds a new entry; it is static, so
	 * onCreate resets it in case an earlier instance left a value.
	 */
	protected static int currentTableLocation = -1;
	/**
	 * Index into purchaseArrayList that addRecordToTable reads; callers set it before each call.
	 */
	protected static int fuelPurchaseListLocation;

	/**
	 * Image URIs added to the form since the last save, selection or clear; saveNewImages turns
	 * them into media records and empties it.
	 */
	public static ArrayList<String> imageListNew;
	/**
	 * Holds one MediaFile per record, null for a record without images, indexed in mirror to the
	 * table: row r maps to entry size-1-r.
	 */
	private static ArrayList<MediaFile> fuelPurchaseImageList;
	/**
	 * Running tag for each inflated row; it is static, so numbering continues across instances.
	 */
	private static int counter = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The fuel purchase layout is inserted into the common container at the placeholder's
		// index, which pushes the placeholder after it.
		TextView placeholderLayout = (TextView) findViewById(R.id.replace);
		LinearLayout container = (LinearLayout) findViewById(R.id.lay_common_content);
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout.LayoutParams layOut = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		View innerView = inflater.inflate(R.layout.fuelpurchase, fuelRecordRow, false);

		int index = container.indexOfChild(placeholderLayout);
		container.addView(innerView, index, layOut);

		fuelPurchaseDate = (CalendarAdvanced) findViewById(R.id.calAdv_fuelPurchase_date);
		
		odometer = (EditTextAdvanced) findViewById(R.id.edittxt_fuelPurchase_odometer);
		// These minimums of 1.0 do not last: initializePage sets them again and lowers gallons and
		// cost to 0.1.
		odometer.setMinValue(1.0);
		
		totalGallons = (EditTextAdvanced) findViewById(R.id.edittxt_fuelPurchase_totalGallons);
		totalGallons.setMinValue(1.0);
		
		fuelCost = (EditTextAdvanced) findViewById(R.id.edittxt_fuelPurchase_fuelCost);
		fuelCost.setMinValue(1.0);
		
		stateSpinner = (SpinnerAdvanced) findViewById(R.id.spinner_fuelPurchase_state);
		fuelRecordRow = (TableLayout) findViewById(R.id.tbllayout_fuelPurchase_records);

		fuelCost.setFilters(new InputFilter[]{new Utils.decimalFilter(5,2)});
		totalGallons.setFilters(new InputFilter[]{new Utils.decimalFilter(3,2)});

		findViewById(R.id.btn_fuelPurchase_save).setOnClickListener(this);
		findViewById(R.id.btn_fuelPurchase_delete).setOnClickListener(this);
		findViewById(R.id.btn_fuelPurchase_edit).setOnClickListener(this);
		findViewById(R.id.btn_fuelPurchase_camera).setOnClickListener(this);
		findViewById(R.id.btn_fuelPurchase_new).setOnClickListener(this);

		context = this;
		currentTableLocation = -1;
		// The table itself also gets the row listener; a tap that hits no row only turns every row
		// white and keeps the selection.
		fuelRecordRow.setOnClickListener(fuelPurchaseTableOnClickListener);
		// Edit and Delete stay hidden until a row is selected.
		toggleButtonVisibility(View.GONE);

		initializePage();
	}

	private void initializePage() {
		odometer.setComponentName("Odometer");
		totalGallons.setComponentName("Total Gallons");
		fuelCost.setComponentName("Fuel Cost");
		odometer.setMinValue(1.0);
		totalGallons.setMinValue(0.1);
		fuelCost.setMinValue(0.1);
		odometer.setRequired(true);
		totalGallons.setRequired(true);
		fuelCost.setRequired(true);
		// The loading dialog is shown before the background load starts, and
		// limitMaxDialogueLength dismisses it after 20 seconds if the load has not already done
		// so.
		showProgressDialog(this, getString(R.string.loading_fuel_purchase_records));
		fuelPurchaseListLocation = 0;
		populateInBackground();
		limitMaxDialogueLength(20);
		// imageListNew is static and may still hold values from an earlier instance, which are
		// kept here.
		if (imageListNew == null) {
			imageListNew = new ArrayList<String>();
		}
		setState();
		// The odometer is prefilled with the last stored reading from the schedule preferences.
		odometer.setValue(SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING));
	}

	/** Dismisses the progress dialog after the given number of seconds */
	private void limitMaxDialogueLength(int seconds) {
		// Example: 20 seconds gives a first run after 20000 ms; the task cancels its own timer
		// then, so the repeat period never fires.
		final Timer timer = new Timer();
		dialogueTimers.add(timer);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				CommonActivity.dismissProgressDialog(FuelPurchaseActivity.this, false);
			}
		};
		timer.schedule(task, seconds * 1000, seconds * 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending timers are cancelled so no dismiss runs after the activity is gone; the static
		// table and lists are dropped because static fields outlive the instance.
		for (Timer dialogueTimer : dialogueTimers) {
			dialogueTimer.cancel();
		}
		dialogueTimers.clear();
		if (fuelRecordRow != null) {
			fuelRecordRow.removeAllViews();
		}
		fuelRecordRow = null;
		purchaseArrayList = null;
		fuelPurchaseImageList = null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Open dialogs are dismissed so none stays shown while the activity is paused.
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
		CommonActivity.dismissProgressDialog(this, false);
	}
	
	/**
	 * Reports whether the record at position has stored images by reading its mirrored entry; with
	 * 3 entries, position 0 checks entry 2. Returns false when the list is null or empty, or when
	 * the entry is null or has no URLs.
	 */
	public boolean checkImageForRow(int position) {
		if (fuelPurchaseImageList != null && fuelPurchaseImageList.size() != 0
				&& fuelPurchaseImageList.get(fuelPurchaseImageList.size() - 1 - position) != null && 
				fuelPurchaseImageList.get(fuelPurchaseImageList.size() - 1 - position).getUrlList().size() > 0) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public void onClick(View v) {
		Utils.tempDisableButton(v);
		switch (v.getId()) {
		// With no row selected, New asks before clearing typed values; with a row selected, it
		// resets the form at once.
		case R.id.btn_fuelPurchase_new:
			if (currentTableLocation < 0) {
				clearConfirmation();
			} else {
				initializeFields();
			}
			break;
		case R.id.btn_fuelPurchase_save:
			// Save runs only when validate finds no errors; validate shows the error dialog
			// itself.
			if(validate()){
				saveInBackground();
			} 
			break;
		case R.id.btn_fuelPurchase_edit:
			// Edit only unlocks the fields; the row stays selected, so the next Save updates it.
			toggleFieldsEnabled(true);
			break;
		case R.id.btn_fuelPurchase_delete:
			String deleteMessage = "Are you sure you want to delete this entry?";
			new WelltraxCustomAlert.Builder(this)
		    .setTitle("Confirm")
		    .setMessage(deleteMessage)
		    .setIconType(WelltraxCustomAlert.IconType.NONE)
		    .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
		    .setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
				
				@Override
				public void onClick(AlertDialog dialog) {
					// Deletes the database entry for the selected row. updateImageIndexes must run
					// before removeViewAt because it computes the mirrored index from the child
					// count before the row is gone.
					databaseModify.databaseDeletion(currentTableLocation, TransactionTableType.FUEL_PURCHASE,
							TransactionType.FUEL_PURCHASE);
					updateImageIndexes();
					fuelRecordRow.removeViewAt(currentTableLocation);
					initializeFields();
					dialog.dismiss();
				}
			}, "Yes").setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
				
				@Override
				public void onClick(AlertDialog dialog) {
					dialog.dismiss();
				}
			}, "No")
			.build().show();
		    break;
		case R.id.btn_fuelPurchase_camera:
			Intent imageIntent = new Intent(this, MediaListForDialog.class);
			// A new entry has no stored images, because getUriForIndex adds them only when a row
			// is selected, so only imageListNew is sent and deleting is allowed.
			if (currentTableLocation < 0) {
				if (purchaseArrayList != null) {
					imageIntent.putExtra("imageUrl", getUriForIndex(fuelRecordRow.getChildCount()));
				} else {
					imageIntent.putExtra("imageUrl", getUriForIndex(0));
				}
				imageIntent.putExtra("deleteAllowed", true);
			} else {
				// For a selected row, the mirrored index picks its stored images and is passed as
				// rowId; deleting is allowed only while the fields are enabled, as after Edit.
				imageIntent.putExtra("imageUrl", getUriForIndex(fuelRecordRow.getChildCount() - 1 - currentTableLocation));
				imageIntent.putExtra("rowId", fuelRecordRow.getChildCount() - 1 - currentTableLocation);
				imageIntent.putExtra("deleteAllowed", odometer.isEnabled());
			}
			imageIntent.putExtra("fromActivity", "FuelPurchaseActivity");
			startActivity(imageIntent);
			break;
		default:
			break;
		}
	}
	
	private void updateImageIndexes() {
		// Removes the selected record from both lists at its mirrored index, then lowers by one
		// the stored index of each media entry the loop reaches. Example: with 4 rows and row 1
		// selected, entry 2 goes from both lists, then i runs 1 to 2 and entries 1 and 0 get index
		// minus one.
		fuelPurchaseImageList.remove(fuelRecordRow.getChildCount() - 1 - currentTableLocation);
		purchaseArrayList.remove(fuelRecordRow.getChildCount() - 1 - currentTableLocation);
		for (int i = currentTableLocation; i < fuelPurchaseImageList.size(); i++) {
			if (fuelPurchaseImageList.get(purchaseArrayList.size()- 1 - i) != null) {
				fuelPurchaseImageList.get(purchaseArrayList.size()- 1 - i).setIndex(fuelPurchaseImageList.get(purchaseArrayList.size()- 1 - i).getIndex() - 1); 
			}	
		}
	}

	private ArrayList<String> getUriForIndex(int index) {
		// Builds a new list from imageListNew, so changes to it do not touch the static list;
		// stored URLs at index are added only when a row is selected and its entry is non-null.
		ArrayList<String> listToSend = new ArrayList<String>();
		listToSend.addAll(imageListNew);
		if (currentTableLocation >= 0 && fuelPurchaseImageList.get(index) != null) {
			listToSend.addAll(fuelPurchaseImageList.get(index).getUrlList());
		}
		return listToSend;
	}
	
	private void initializeFields() {
		// clearData sets currentTableLocation to -1 before the fields are unlocked and Edit and
		// Delete are hidden, which leaves the form in new-entry mode.
		clearData();
		setState();
		toggleFieldsEnabled(true);
		toggleButtonVisibility(View.GONE);
	}

	/** Upon initial load, populates table from Local database */
	private final class PopulateInBackgroundCallable implements Callable<String> {
		@Override
		public String call() {
			// Does the same load as populateInBackground: rows are inserted at position 0 from the
			// last entry down, so entry 0 ends on top.
			purchaseArrayList = databaseRetrieve.getFuelPurchaseFromDB();
			if (purchaseArrayList != null) {
				fuelPurchaseImageList = databaseRetrieve.getMediaFromDB(TransactionType.FUEL_PURCHASE_MEDIA, purchaseArrayList.size());
				fuelPurchaseListLocation = purchaseArrayList.size() - 1;
				while (fuelPurchaseListLocation >= 0) {
					addRecordToTable(0);
					fuelPurchaseListLocation = fuelPurchaseListLocation - 1;
				}
			}
			return "";
		}
	}

	/** Adds a row for the current purchase list entry to the table at the given position */
	public void addRecordToTable(final int addLocation) {
		// Each row gets a fresh counter value as its tag.
		counter++;
		final View fuelPurchaseRow = getLayoutInflater().inflate(R.layout.fuelpurchaserecord, fuelRecordRow, false);
		TableLayout.LayoutParams layOut = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT);
		fuelPurchaseRow.setLayoutParams(layOut);
		fuelPurchaseRow.setTag(counter);
		fuelPurchaseRow.setSaveEnabled(true);

		// A missing purchase date is replaced with the current time, so building the date text
		// below never reads a null date.
		if (this.purchaseArrayList.get(fuelPurchaseListLocation).getFuelPurchaseDate() == null) {
			this.purchaseArrayList.get(fuelPurchaseListLocation).setFuelPurchaseDate(new DateTime(new Date()));
			System.err.println("addRecordToTable() - Had to set fuel purchase date ");
		}
		((TextViewAdvanced) fuelPurchaseRow.findViewById(R.id.fuelPurchase_purchaseDate)).setText(
				this.purchaseArrayList.get(fuelPurchaseListLocation).getFuelPurchaseDate().getDate() + " "
		+ this.purchaseArrayList.get(fuelPurchaseListLocation).getFuelPurchaseDate().getTime());

		((TextViewAdvanced) fuelPurchaseRow.findViewById(R.id.fuelPurchase_odometer)).setText(String.valueOf(this.purchaseArrayList
				.get(fuelPurchaseListLocation).getOdometer()));

		((TextViewAdvanced) fuelPurchaseRow.findViewById(R.id.fuelPurchase_gallons)).setText(formatFloat(this.purchaseArrayList
				.get(fuelPurchaseListLocation).getTotalGallons()));

		((TextViewAdvanced) fuelPurchaseRow.findViewById(R.id.fuelPurchase_cost)).setText(formatFloat(this.purchaseArrayList
				.get(fuelPurchaseListLocation).getFuelCost()));

		((TextViewAdvanced) fuelPurchaseRow.findViewById(R.id.fuelPurchase_state)).setText(this.purchaseArrayList
				.get(fuelPurchaseListLocation).getState());

		fuelPurchaseRow.findViewById(R.id.fuelPurchase_purchaseDate).setEnabled(false);
		fuelPurchaseRow.findViewById(R.id.fuelPurchase_odometer).setEnabled(false);
		fuelPurchaseRow.findViewById(R.id.fuelPurchase_gallons).setEnabled(false);
		fuelPurchaseRow.findViewById(R.id.fuelPurchase_cost).setEnabled(false);
		fuelPurchaseRow.findViewById(R.id.fuelPurchase_state).setEnabled(false);

		// Passing fuelPurchaseListLocation makes checkImageForRow read the mirrored media entry;
		// INVISIBLE keeps the icon's space in the row.
		if (checkImageForRow(fuelPurchaseListLocation)) {
			fuelPurchaseRow.findViewById(R.id.cameraIcon).setVisibility(View.VISIBLE);
		} else {
			fuelPurchaseRow.findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
		}

		// The row is inflated on the calling thread, which may be a background task, but attaching
		// it to the table is posted to the UI thread; the listener is set on the child at
		// addLocation once the row is added.
		if (fuelPurchaseRow.findViewById(R.id.fuelPurchase_odometer) != null) {
			runOnUiThread(new Runnable() {
				public void run() {
					fuelRecordRow.addView(fuelPurchaseRow, addLocation, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT));
					fuelRecordRow.getChildAt(addLocation).setOnClickListener(fuelPurchaseTableOnClickListener);
				}
			});
		}
	}

	/** validates entry fields */
	private boolean validate() {
		// Each field's validateFormattedNumeric result is joined into one message; an empty string
		// means all three passed, and any errors are shown together in one dialog.
		String errorString = "";
		errorString = Utils.addLineToString(errorString, odometer.validateFormattedNumeric());
		errorString = Utils.addLineToString(errorString, totalGallons.validateFormattedNumeric());
		errorString = Utils.addLineToString(errorString, fuelCost.validateFormattedNumeric());
		
		if (!Utils.isStringEmpty(errorString)) {
			new WelltraxCustomAlert.Builder(this).setTitle("Error(s) found").setMessage(errorString)
			.setIconType(WelltraxCustomAlert.IconType.WARNING)
			.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
			.setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {

				@Override
				public void onClick(AlertDialog dialog) {
					dialog.cancel();
				}
			}, "Ok").build().show();
		}
		System.out.println("ERRORSTRING " + errorString);
		if (errorString.length() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/** Populates fields with data from table row */
	private void populateFields(View row) {
		// The date comes from purchaseArrayList at the selected index, while the other values are
		// read back from the row's text views, so they match what the table shows.
		fuelPurchaseDate.setText(this.purchaseArrayList
				.get(currentTableLocation).getFuelPurchaseDate().getDate()
				+ " "
				+ this.purchaseArrayList.get(currentTableLocation)
						.getFuelPurchaseDate().getTime());
		odometer.setText(((TextView) row.findViewById(R.id.fuelPurchase_odometer)).getText()
				.toString());
		totalGallons.setText(((TextView) row.findViewById(R.id.fuelPurchase_gallons))
				.getText().toString());
		fuelCost.setText(((TextView) row.findViewById(R.id.fuelPurchase_cost))
				.getText().toString());
		setState(((TextView) row.findViewById(R.id.fuelPurchase_state)).getText()
				.toString());
		// validate runs on the loaded values and may show its error dialog; the fields are then
		// locked and Edit and Delete appear.
		validate();
		toggleFieldsEnabled(false);
		toggleButtonVisibility(View.VISIBLE);
		// Unsaved images from a previous entry are dropped when a row is loaded.
		imageListNew.clear();
	}

	/** Selects the state of the most recent cached geo ping in the state spinner */
	private void setState() {
		try {
			// A ping at exactly 0,0 is treated as no location. Only the first geocoder result is
			// used: its admin area is mapped through Codes.states and looked up in the stateList
			// array to get the spinner position.
			GeoCode mostRecentGeoPing = new DatabaseRetrieveDAO().getMostRecentGeoPing();
			if (mostRecentGeoPing != null && (mostRecentGeoPing.getLatitude() != 0.0 || mostRecentGeoPing.getLongitude() != 0.0)) {
				Geocoder geoCoder = new Geocoder(getApplicationContext(), Locale.getDefault());
				List<Address> addresses = geoCoder.getFromLocation(mostRecentGeoPing.getLatitude(),
						mostRecentGeoPing.getLongitude(), 1);
				if (addresses.get(0) != null) {
					String state = Codes.states.get(addresses.get(0).getAdminArea());
					List<String> stateSpinnerList = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.stateList)));
					stateSpinner.setSelection(stateSpinnerList.indexOf(state));
				}
			}
		} catch (Exception e) {
			// Any failure, including an empty result list that makes get(0) throw, is only logged
			// and leaves the spinner as it was.
			Log.e("Service", "Could not default to current state, ", e);
		}
	}
	
	/** Selects the spinner entry matching the given state */
	private void setState(String stateFromTable) {
		// Searches the items in order for one equal to the table text; when none matches, the
		// selection is left unchanged.
		boolean stateMatches = false;
		int i = 0;
		while (i < stateSpinner.getCount() && !stateMatches) {
			if (stateFromTable.equals(stateSpinner.getItemAtPosition(i))) {
				stateSpinner.setSelection(i);
				stateMatches = true;
			} else {
				i++;
			}
		}
	}
	
	/** Stores each purchase record as a transaction and adds it to the table */
	public void updateTableFromServer() {
		// The media list starts empty and gets a null slot per record, which keeps it the same
		// length as the purchase list.
		fuelPurchaseImageList = new ArrayList<MediaFile>();
		fuelPurchaseListLocation = 0;
		// Entries are walked from first to last and each is inserted at row 0, so the last entry
		// ends on top.
		while (fuelPurchaseListLocation < this.purchaseArrayList.size()) {
			transaction = new Transaction();
			// Each record gets the driver id from preferences and a new TruckTrailer built from
			// the received id and truck number before it is serialized to JSON.
			this.purchaseArrayList.get(fuelPurchaseListLocation)
					.setDriver(new Driver(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID)));

			TruckTrailer s = this.purchaseArrayList.get(fuelPurchaseListLocation).getTruckTrailer();
			this.purchaseArrayList.get(fuelPurchaseListLocation)
					.setTruckTrailer(new TruckTrailer(s.getId(), s.getTruckNumber()));
			transaction.setData(new Gson().toJson(this.purchaseArrayList.get(fuelPurchaseListLocation)));
			transaction.setTransactionType(TransactionType.FUEL_PURCHASE);
			transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
			transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			// Stored with location -1 and a final argument of 1, where local saves pass 0.
			databaseModify
					.databaseInsertion(transaction, -1, TransactionTableType.FUEL_PURCHASE, TransactionTableType.FUEL_PURCHASE,
							TransactionType.FUEL_PURCHASE, 1);
			fuelPurchaseImageList.add(null);
			addRecordToTable(0);
			fuelPurchaseListLocation = fuelPurchaseListLocation + 1;
		}
		// Dismisses the dialog shown before the server request.
		CommonActivity.dismissProgressDialog(this, false);
	}

	/**
	 * Saves the entered purchase to the local database: an edited row is
	 * updated in place, a new entry is added to the table. On completion,
	 * asks whether to add another record.
	 */

	private final class SaveAsyncCallable extends AsyncTaskRunner<Void, Void, Integer> {
		/**
		 * Stays -1 unless a new entry is inserted, so saving an edit ends in onCompleted resetting
		 * the form instead of offering another record.
		 */
		private int success = -1;
		/**
		 * Starts at -1; updatePurchaseData passes its current value to saveNewImages and only then
		 * recomputes it.
		 */
		private int saveImageLocation = -1;
		private FuelPurchase fuelPurchase = new FuelPurchase();

		@Override
		public void onPreExecute() {
			CommonActivity.showProgressDialog(FuelPurchaseActivity.this, getString(R.string.saving_fuel_purchase));
		}

		@Override
		public Integer doInBackground(Void... arg0) {
			fuelPurchase = new FuelPurchase();
			try {
				// An unset date falls back to the current time.
				fuelPurchase.setFuelPurchaseDate(fuelPurchaseDate.getDateTime());
				if (fuelPurchase.getFuelPurchaseDate() == null) {
					fuelPurchase.setFuelPurchaseDate(new DateTime(new Date()));
				}
				// Values are parsed from the trimmed text that validate accepted before this task
				// started.
				fuelPurchase.setOdometer(Integer.parseInt(odometer.getString().trim()));
				fuelPurchase.setTotalGallons(Float.valueOf(totalGallons.getString().trim()));
				fuelPurchase.setFuelCost(Float.valueOf(fuelCost.getString().trim()));
				fuelPurchase.setState(stateSpinner.getSelectedItem().toString());
				if (driver == null) {
					driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
				}
				// The truck id comes from the driver's current shift.
				fuelPurchase.setTruckTrailer(new TruckTrailer(driver.getShift().getTruck().getId(), SourceType.TRUCK));
				fuelPurchase.setDriver(new Driver(driver.getId()));
				transaction = new Transaction(fuelPurchase, TransactionType.FUEL_PURCHASE);
				// A selected row means an edit: the transaction is stored at that location and the
				// row is rebuilt on the UI thread.
				if (currentTableLocation >= 0) {
					databaseModify.databaseInsertion(transaction, currentTableLocation, TransactionTableType.FUEL_PURCHASE,
							TransactionTableType.FUEL_PURCHASE, TransactionType.FUEL_PURCHASE, 0);
					updatePurchaseData();
				} else {
					success = databaseModify.databaseInsertion(transaction, -1, TransactionTableType.FUEL_PURCHASE,
							TransactionTableType.FUEL_PURCHASE, TransactionType.FUEL_PURCHASE, 0);
					// On success the list is reloaded from the database, and entry 0 is shown at
					// row 0. New images are stored against the returned id; otherwise a null media
					// slot keeps the two lists aligned.
					if (success >= 0) {
						purchaseArrayList = databaseRetrieve.getFuelPurchaseFromDB();
						fuelPurchaseListLocation = 0;
						if (imageListNew.size() > 0) {
							saveNewImages(-1, success);
						} else {
							fuelPurchaseImageList.add(null);
						}
						addRecordToTable(0);
					} else {
						Log.i("Service", "Insertion not successful");
					}
					toggleButtonVisibility(View.GONE);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return success;
		}

		private void updatePurchaseData() {
			runOnUiThread(() -> {
				// Replaces the edited entry and points fuelPurchaseListLocation at it for
				// addRecordToTable. It then swaps the old row for a new one at the same position
				// and resets the location to 0.
				purchaseArrayList.set(currentTableLocation, fuelPurchase);
				fuelPurchaseListLocation = currentTableLocation;
				fuelRecordRow.removeViewAt(currentTableLocation);
				addRecordToTable(currentTableLocation);
				fuelPurchaseListLocation = 0;
				// This runs on the UI thread, so addRecordToTable attaches the new row at once and
				// getChildAt returns the rebuilt row whose camera icon is shown.
				if (imageListNew.size() > 0) {
					saveNewImages(saveImageLocation, success);
					saveImageLocation = purchaseArrayList.size()
							- 1 - currentTableLocation;
					View currentRow = fuelRecordRow
							.getChildAt(currentTableLocation);
					currentRow.findViewById(R.id.cameraIcon).setVisibility(
							View.VISIBLE);
				}
			});
		}

		@Override
		public void onCompleted(Integer savedSuccessfully) {
			CommonActivity.dismissProgressDialog(FuelPurchaseActivity.this, false);
			// Only a successful insert of a new entry offers another record; an edit or a failed
			// insert resets the form.
			if (savedSuccessfully >= 0) {
				askForNewRecord();
			} else {
				initializeFields();
			}
		}
	}

	/**
	 * For new images, creates Media Objects, stores them as media transactions
	 * and adds them to the image list of the row
	 */
	private void saveNewImages(int currentTableLocation, int successNum) {
		// The parameter shadows the static field, so the caller's value decides the row index.
		// Each image becomes its own MediaFile and media transaction linked to successNum; with no
		// row index, the entry index is the current row count.
		for (int k = 0; k < imageListNew.size(); k++) {
			MediaFile mediaObject = new MediaFile();
			if (currentTableLocation >= 0) {
				mediaObject.setIndex(currentTableLocation);
			} else {
				mediaObject.setIndex(fuelRecordRow.getChildCount());
			}
			mediaObject.setUrlList(new ArrayList<String>());
			mediaObject.getUrlList().add(imageListNew.get(k));
			mediaObject.setDocumentType(DocumentType.OTHER);
			transaction = new Transaction();
			transaction.setData(new Gson().toJson(mediaObject));
			transaction.setTransactionType(TransactionType.FUEL_PURCHASE_MEDIA);
			transaction.setServerUrl(VolleyComnAPI.MEDIA_TRANSACTION_ENDPOINT);
			transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
			databaseModify.databaseInsertion(transaction, successNum, TransactionTableType.MEDIA,
					TransactionTableType.FUEL_PURCHASE, TransactionType.FUEL_PURCHASE_MEDIA, 0);
			// For a new record, the first image appends a new entry and later images merge into
			// the entry at their index. Example: with 3 rows, 3 media entries and 2 images, image
			// 0 appends entry 3, then image 1 finds entry 3 non-empty and adds its URL to it.
			if (currentTableLocation < 0 && k <= 0) {
				fuelPurchaseImageList.add(mediaObject);
			} else {
				if (fuelPurchaseImageList.get(mediaObject.getIndex()) != null
						&& fuelPurchaseImageList.get(mediaObject.getIndex()).getUrlList() != null
						&& fuelPurchaseImageList.get(mediaObject.getIndex()).getUrlList().size() != 0) {
					fuelPurchaseImageList.get(mediaObject.getIndex()).getUrlList().addAll(mediaObject.getUrlList());
				} else {
					// A null or empty entry is replaced by the new MediaFile.
					fuelPurchaseImageList.set(mediaObject.getIndex(), mediaObject);
				}
			}
		}
		// Emptied so the same images are not stored again on a later save.
		imageListNew.clear();
	}

	/** Formats a float value, without a fraction for whole numbers */
	public static String formatFloat(float f1) {
		// Whole values print without a fraction: 12.0f gives "12", and 12.5f gives "12.5".
		String s = null;
		long l = (long) f1;
		if (f1 == l) {
			s = String.format("%d", l);// return as a long
		} else {
			s = String.format("%s", Float.valueOf(f1));
		}
		return s;
	}

	/** Toggles visibility of Edit and Delete Buttons */
	private void toggleButtonVisibility(int visibility) {
		findViewById(R.id.btn_fuelPurchase_edit).setVisibility(visibility);
		findViewById(R.id.spacerToRemove).setVisibility(visibility);
		findViewById(R.id.btn_fuelPurchase_delete).setVisibility(visibility);
	}

	/** Toggles whether fields can be edited */
	private void toggleFieldsEnabled(boolean isNewEntry) {
		// Also covers the date field and the Save button; false gives the locked view of a
		// selected row.
		odometer.setEnabled(isNewEntry);
		totalGallons.setEnabled(isNewEntry);
		fuelCost.setEnabled(isNewEntry);
		odometer.setEnabled(isNewEntry);
		stateSpinner.setEnabled(isNewEntry);
		fuelPurchaseDate.setEnabled(isNewEntry);
		findViewById(R.id.btn_fuelPurchase_save).setEnabled(isNewEntry);
	}

	/** Resets all fields to default values */
	private void clearData() {
		// Dropping the selection first makes the next Save insert a new record.
		currentTableLocation = -1;
		imageListNew.clear();
		odometer.setText("");
		totalGallons.setText("");
		fuelCost.setText("");
		odometer.requestFocus();
		fuelPurchaseDate.resetCalendar();
		
		odometer.clearError();
		totalGallons.clearError();
		fuelCost.clearError();
		
	}

	/** Shows a dialog box confirming that user does want to clear all fields */
	private void clearConfirmation() {
		// Asks only when a text field holds something; with all of them empty, nothing happens.
		if (!odometer.getString().trim().equals("") || !fuelCost.getString().trim().equals("")
				|| !totalGallons.getString().trim().equals("")) {
			String clearString = "Are you sure you want to clear all fields?";

			new WelltraxCustomAlert.Builder(this)
		    .setTitle("Confirm")
		    .setMessage(clearString)
		    .setIconType(WelltraxCustomAlert.IconType.NONE)
		    .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
		    .setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
				
				@Override
				public void onClick(AlertDialog dialog) {
					initializeFields();
					dialog.dismiss();
				}
			}, "Yes").setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
				
				@Override
				public void onClick(AlertDialog dialog) {
					dialog.dismiss();
				}
			}, "No")
			.build().show();
		}
	}

	/** Shows a dialog box asking if user wants to create another new entry. */
	private void askForNewRecord() {
		String addRecord = "Add New Fuel Purchase?";

		new WelltraxCustomAlert.Builder(this)
	    .setTitle("Save Successful!")
	    .setMessage(addRecord)
	    .setIconType(WelltraxCustomAlert.IconType.NONE)
	    .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
	    .setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
			
			@Override
			public void onClick(AlertDialog dialog) {
				// Yes only clears values and selection, leaving the enabled state and buttons as
				// they are.
				clearData();
				dialog.dismiss();
			}
		}, "Yes").setNegativeButtonListener(new WelltraxCustomAlert.OnClickListener() {
			
			@Override
			public void onClick(AlertDialog dialog) {
				dialog.dismiss();
				// No returns to MainActivity and finishes this screen.
				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		}, "No")
		.build().show();
	}
	
	/** Removes an image from the selected row and hides its camera icon when none are left */
	public static void removeMedia(int index) {
		// Static, so it works only through the static fields; it needs a selected row whose
		// mirrored media entry is non-null, and an out-of-range index removes nothing.
		if (index < fuelPurchaseImageList.get(fuelRecordRow.getChildCount() - 1 - currentTableLocation).getUrlList().size()) {
			fuelPurchaseImageList
					.get(fuelRecordRow.getChildCount() - 1 - currentTableLocation).getUrlList()
					.remove(index);
		}
		// When no URLs are left, the camera icon is hidden on the row at the mirrored position.
		if (fuelPurchaseImageList.get(fuelRecordRow.getChildCount() - 1 - currentTableLocation)
				.getUrlList().size() == 0) {
			View currentRow = fuelRecordRow.getChildAt(fuelRecordRow.getChildCount() - 1
					- currentTableLocation);
			currentRow.findViewById(R.id.cameraIcon).setVisibility(View.INVISIBLE);
		}
	}
	private void populateInBackground() {
		new AsyncTaskRunner<Void,Void,String>() {
			@Override
			public void onPreExecute() {

			}

			@Override
			public String doInBackground(Void... voids) {
				// The local load runs off the UI thread; rows reach the table through
				// runOnUiThread in addRecordToTable.
				purchaseArrayList = databaseRetrieve.getFuelPurchaseFromDB();
				if (purchaseArrayList != null) {
					fuelPurchaseImageList = databaseRetrieve.getMediaFromDB(TransactionType.FUEL_PURCHASE_MEDIA, purchaseArrayList.size());
					fuelPurchaseListLocation = purchaseArrayList.size() - 1;
					while (fuelPurchaseListLocation >= 0) {
						addRecordToTable(0);
						fuelPurchaseListLocation = fuelPurchaseListLocation - 1;
					}
				}
				return "";
			}

			@Override
			public void onCompleted(String s) {
				CommonActivity.dismissProgressDialog(FuelPurchaseActivity.this, false);
				// With no local records, a second dialog is shown, capped at 20 seconds, and the
				// list is requested from the server. A non-null response runs
				// updateTableFromServer; an error or a null response only dismisses the dialog.
				if (purchaseArrayList == null || purchaseArrayList.size() == 0) {
					CommonActivity.showProgressDialog(FuelPurchaseActivity.this, getString(R.string.retrieving_records_from_server));
					limitMaxDialogueLength(20);
					VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.FUEL_PURCHASE_LOG_LIST,
							VolleyComnAPI.TYPE_FUEL_PURCHASE_LIST,
							(response) -> {
								if (response != null) {
									updateTableFromServer();
								} else {
									CommonActivity.dismissProgressDialog(FuelPurchaseActivity.this, false);
								}
							}, (error) -> {
								CommonActivity.dismissProgressDialog(FuelPurchaseActivity.this, false);
							});
				}
				// These checks run right after the request is issued, so later saves can append to
				// both lists even when nothing was loaded.
				if (purchaseArrayList ==  null) {
					purchaseArrayList = new ArrayList<>();
				}
				if (fuelPurchaseImageList == null) {
					fuelPurchaseImageList =  new ArrayList<>();
				}
			}
		}.execute();
	}

	/**
	 * Each Save starts a new task instance, because the task's fields hold the state of one save.
	 */
	private void saveInBackground() {
		(new SaveAsyncCallable()).execute();
	}

	/**
	 * Walks every row: the tapped one is highlighted in gray, selected and loaded into the form,
	 * and the rest turn white; unsaved images are dropped first.
	 */
	private View.OnClickListener fuelPurchaseTableOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			for (int i = 0; i < fuelRecordRow.getChildCount(); i++) {
				if (fuelRecordRow.getChildAt(i) == v) {
					imageListNew.clear();
					currentTableLocation = i;
					fuelRecordRow.getChildAt(i).setBackgroundColor(Color.LTGRAY);
					populateFields(v);
				} else {
					fuelRecordRow.getChildAt(i).setBackgroundColor(Color.WHITE);
				}
			}
			if (currentTableLocation >= 0) {
				toggleButtonVisibility(View.VISIBLE);
			}
		}
	};
}
