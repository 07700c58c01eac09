/*
 * Shows the last seven days of truck and trailer inspections for the driver's current shift, as a
 * date list beside two detail panels, and lets either inspection be printed. onCreate builds the
 * seven date labels. It then fills a seven-slot inspection array, either from a cached copy that
 * restoreFromTablet judges current or from a network request whose response is cached for next
 * time. updateListViewDisplay binds dates and slots to the list by index. A tap runs
 * listItemSelect, which fills the panels and lets displayNotAvailable swap each panel for its
 * not-available label. The print icons check for a stored printer, then open a copies dialog that
 * passes the selected inspection as JSON to the print screen.
 */
package com.quadaza.welltrax.shift;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintPortrait;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.shift.adapters.InspectionHistoryAdapter;
import com.quadaza.welltrax.utility.AlertBox;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.zebra.android.comm.BluetoothPrinterConnection;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.mobile.model.TruckAndTrailerInspection;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Also listens for date-row taps and for both print icons; onClick tells the icons apart by view
 * id.
 */
public class InspectionHistory extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Loaded from shared preferences in onCreate; its current shift supplies the truck and trailer
	 * ids for the history request and fallback vehicle numbers for blank records.
	 */
	private static Driver driver;
	/**
	 * 86,400,000 ms; the largest product used, times seven, is 604,800,000 and still fits in an
	 * int.
	 */
	private static final int oneDayMillis = 24*60*60*1000;
	private ListView dateListView;
	/**
	 * Entry i is the date i + 1 days before today, paired by index with inspectionHistoryList[i].
	 */
	private List<String> dateList;
	/**
	 * Seven slots, one per date in dateList; a slot may hold an empty inspection object whose
	 * truck and trailer parts are both null.
	 */
	private TruckAndTrailerInspection[] inspectionHistoryList;
	private InspectionHistoryAdapter inspectionHistoryAdapter;
	private Gson gson;
	private TextView truckDateTime, truckRemarks, truckCondition,
	truckNumber, truckDriverName, truckDefectiveItems, truckNotAvailable,
	trailerNotAvailable, trailerDateTime, trailerRemarks,
	trailerCondition, trailerNumber, trailerDriverName,
	trailerDefectiveItems;
	private ImageView truckPrint, trailerPrint;
	/**
	 * Row view highlighted last, so the next tap can restore its background; null until the first
	 * tap.
	 */
	View preview;
	/**
	 * Slot shown in the panels and printed by the print dialog; starts at 0, matching the row
	 * selected after a network load.
	 */
	int currentPosition = 0;
	/**
	 * Last visibility applied to each panel; displayNotAvailable only touches the views when a
	 * requested state differs from these.
	 */
	private boolean truckDataVisible, trailerDataVisible;
	/**
	 * Its post-inspection flag decides where the shift button leads.
	 */
	Company company;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inspectionhistory);
		setFinishOnTouchOutside(false);
		company = new Gson().fromJson(SharedPref.getString(SharedPref.SharedPrefType.COMPANY,
				SharedPref.SharedPrefType.CompanyType.COMPANY), Company.class);
		gson = new Gson();
		driver = (Driver)SharedPref.getObject(SharedPref.SharedPrefType.DRIVER,
				SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);
		// Dismissed on every path below: after a cache restore, or in either network callback.
		progressDialog = ProgressDialog.show(InspectionHistory.this, "Please wait", "Getting Inspection History...");

		Schedule schedule = (Schedule)SharedPref.getObject(SharedPref.SharedPrefType.SCHEDULE,
				SharedPref.SharedPrefType.ScheduleType.OBJECT, Schedule.class);

		// A schedule with at least one entry enables the shift button; a null schedule or an empty
		// entry list leaves it hidden.
		boolean orderListHandling = false;
		if (schedule != null && schedule.getEntryList() != null && schedule.getEntryList().size() > 0) {
			orderListHandling = true;
		}

		// Wired only when a sourceType extra is present and differs from the one
		// VehicleInspectionDetails uses; with no extras, or with that value, the button is hidden.
		if (orderListHandling && this.getIntent().getExtras() != null
				&& this.getIntent().getExtras().getString("sourceType") != null
				&& !this.getIntent().getExtras().getString("sourceType").equals(VehicleInspectionDetails.inspectionString)) {
			findViewById(R.id.dvirAndSubmitShiftButton).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent;
					// A required post-trip inspection that is not yet done comes first; otherwise
					// the driver goes to shift submission in a fresh task that clears the back
					// stack.
					if (!SharedPref.getBoolean(SharedPref.SharedPrefType.LOGIN,
							SharedPref.SharedPrefType.LoginType.IS_VEHICLE_POSTINSPECTION_DONE) && company.getIsPostInspectionRequired()) {
						intent = new Intent(InspectionHistory.this, VehicleInspectionDetails.class);
						intent.putExtra("fromMain", true);
					} else {
						intent = new Intent(InspectionHistory.this, ShiftSubmit.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					}
					startActivity(intent);
					// This screen closes in both cases, so back navigation does not return here.
					finish();
				}
			});
		} else {
			findViewById(R.id.dvirAndSubmitShiftButton).setVisibility(View.GONE);
		}
		// Seven null slots until data arrives, so listItemSelect and the adapter can index 0 to 6
		// at any time.
		inspectionHistoryList = new TruckAndTrailerInspection[7];
		truckDateTime = findViewById(R.id.truckDateTime);
		truckRemarks = findViewById(R.id.truckRemarks);
		truckCondition = findViewById(R.id.truckCondition);
		truckNumber = findViewById(R.id.truckNumber);
		truckDriverName = findViewById(R.id.truckDriverName);
		truckDefectiveItems = findViewById(R.id.truckDefectiveItems);
		truckNotAvailable = findViewById(R.id.truckNotAvailable);
		trailerNotAvailable = findViewById(R.id.trailerNotAvailable);
		trailerDateTime = findViewById(R.id.trailerDateTime);
		trailerRemarks = findViewById(R.id.trailerRemarks);
		trailerCondition = findViewById(R.id.trailerCondition);
		trailerNumber = findViewById(R.id.trailerNumber);
		trailerDriverName = findViewById(R.id.trailerDriverName);
		trailerDefectiveItems = findViewById(R.id.trailerDefectiveItems);
		truckPrint = findViewById(R.id.truckPrint);
		trailerPrint = findViewById(R.id.trailerPrint);
		truckPrint.setOnClickListener(this);
		trailerPrint.setOnClickListener(this);
		// Setting both flags true before asking for false forces displayNotAvailable to hide both
		// panels and show the not-available labels while loading.
		truckDataVisible = true;
		trailerDataVisible = true;
		displayNotAvailable(false, false);
		dateListView = findViewById(R.id.inspectionDates);
		DateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date todayDate = new Date();
		dateList = new ArrayList<String>();
		// i runs from 1 to 7, so the list starts at yesterday and today itself is never listed;
		// for example, i = 3 subtracts 259,200,000 ms.
		for(int i=1; i<=7; i++) {
			dateList.add(sdf.format(new Date(todayDate.getTime()-(oneDayMillis*i))));
		}
		dateListView.setOnItemClickListener(this);
		findViewById(R.id.doneButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Only relabels the button; whether it is shown was settled above.
		if (orderListHandling && SharedPref.getBoolean(SharedPref.SharedPrefType.LOGIN,
				SharedPref.SharedPrefType.LoginType.IS_VEHICLE_POSTINSPECTION_DONE)) {
			Button shiftSummary = findViewById(R.id.dvirAndSubmitShiftButton);
			shiftSummary.setText("Shift Summary/Submit");
		}
		// A current cache fills the list without a request; this path does not call
		// listItemSelect, so the panels stay empty until a row is tapped.
		if (!restoreFromTablet()) {
			// The request path is the history endpoint followed by the truck id and the trailer
			// id, each ending with a slash.
			VolleyComnAPI.getInstance().sendGenericGet(
					VolleyComnAPI.INSPECTION_HISTORY + driver.getShift().getTruck().getId() + "/"
							+ driver.getShift().getTrailer().getId() + "/",
							TruckAndTrailerInspection[].class,
							(Response.Listener<TruckAndTrailerInspection[]>) inspectionHistoryList -> {
								if (progressDialog != null && progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								// A null response leaves the seven null slots and the loading
								// panels as they are.
								if (inspectionHistoryList != null) {
									// Null entries among the first seven become empty objects, so
									// the cache and the row colouring treat them as days without
									// inspections.
									for (int i = 0; i < 7; i++) {
										if (null == inspectionHistoryList[i]) {
											inspectionHistoryList[i] = new TruckAndTrailerInspection();
										}
									}
									this.inspectionHistoryList = inspectionHistoryList;
									// Cached so that restoreFromTablet can reuse it while its
									// dates still line up with today.
									SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_HISTORY_LIST,
											gson.toJson(inspectionHistoryList));
									updateListViewDisplay();
									// Shows the first slot, yesterday, in the panels;
									// currentPosition is already 0.
									listItemSelect(0);
								}
							},
							(VolleyError e) -> {
								if (progressDialog != null && progressDialog.isShowing()) {
									progressDialog.dismiss();
								}
								// The alert is its own activity; the generic server message is
								// swapped for a history-specific one, and any other error text is
								// shown as is.
								runOnUiThread(() -> {
									Intent intent = new Intent(getApplicationContext(), AlertBox.class);
									intent.putExtra("title", "Error");
									intent.putExtra("alert_message", VolleyUtils.getErrorString(e)
											.equals("An unknown server error occurred")
											? "Couldn't fetch inspection history" : VolleyUtils.getErrorString(e));
									startActivity(intent);
								});
							});
		} else {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Restores the cached inspection history when it was stored today; otherwise clears the cache.
	 */
	private boolean restoreFromTablet() {
		// The cache counts as current only if a stored inspection's date plus (i + 1) days falls
		// on today. For example, a slot-0 entry dated yesterday passes, while the same entry
		// checked again a day later does not. Each slot holding an inspection overwrites the
		// status, so the last slot checked decides. An exception is logged, and whatever status
		// had been reached before it is used.
		String json;
		boolean tabletRestoreStatus = false;
		TruckAndTrailerInspection[] trailerInspections = null;
		try {
			json = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_HISTORY_LIST);
			if (Utils.isStringEmpty(json)) {
				return false;
			}
			// Parsed with the shared Gson instance, so onCreate must set gson before calling this.
			trailerInspections = gson.fromJson(json, TruckAndTrailerInspection[].class);
			for (int i = 0; i < 7; i++) {
				if (trailerInspections[i] != null) {
					// The truck date is used until one slot has matched. After that, slots are
					// checked by their trailer date, or by their truck date when they have no
					// trailer inspection; slots with neither are skipped.
					if (trailerInspections[i].getTruckInspection() != null && (!tabletRestoreStatus || trailerInspections[i].getTrailerInspection() == null)) {
						Date inspectionDate = new Date(Utils.formatStringToDate(trailerInspections[i].getTruckInspection().getDatetime().getDate()).getTime() + ((i + 1) * oneDayMillis));
						tabletRestoreStatus = DateUtils.isToday(inspectionDate.getTime());
					} else if (trailerInspections[i].getTrailerInspection() != null) {
						Date trailerDate = new Date(Utils.formatStringToDate(trailerInspections[i].getTrailerInspection().getDatetime().getDate()).getTime() + ((i + 1) * oneDayMillis));
						tabletRestoreStatus = DateUtils.isToday(trailerDate.getTime());
					}
				} else {
					// Placeholder that matches how the network path fills gaps, so the adapter and
					// listItemSelect see a non-null slot.
					trailerInspections[i] = new TruckAndTrailerInspection();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (tabletRestoreStatus) {
			// Adopts the parsed array, placeholders included, and rebinds the list.
			inspectionHistoryList = trailerInspections;
			updateListViewDisplay();
		} else {
			// Dropping the stale copy lets the network request in onCreate replace it.
			SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_HISTORY_LIST, null);
		}
		return tabletRestoreStatus;
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Runs for both the cached and the fetched array. Blank truck or trailer numbers are filled
	 * from the driver's current shift vehicles, which also changes the objects later serialized
	 * for printing. A fresh adapter then binds dateList and the slots by index.
	 */
	private void updateListViewDisplay() {
		for (int i = 0; i < 7; i++) {
			if (inspectionHistoryList[i] != null) {
				if (inspectionHistoryList[i].getTruckInspection() != null
						&& CommonUtils.isStringEmpty(inspectionHistoryList[i].getTruckInspection().getTruck().getTruckNumber())) {
					inspectionHistoryList[i].getTruckInspection().getTruck()
							.setTruckNumber(driver.getShift().getTruck().getTruckNumber());
				}
				if (inspectionHistoryList[i].getTrailerInspection() != null
						&& CommonUtils.isStringEmpty(inspectionHistoryList[i].getTrailerInspection().getTrailer().getTruckNumber())) {
					inspectionHistoryList[i].getTrailerInspection().getTrailer()
							.setTruckNumber(driver.getShift().getTrailer().getTruckNumber());
				}
			}
		}
		inspectionHistoryAdapter = new InspectionHistoryAdapter(this,
				R.layout.listviewtext, dateList, inspectionHistoryList);
		dateListView.setAdapter(inspectionHistoryAdapter);
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Fills the panels first, then moves the highlight: the previously tapped row goes back to
		// light gray when its slot has no inspections, or white otherwise, and the tapped row
		// turns orange.
		listItemSelect(position);
		if(preview != null) {
			// currentPosition still names the old row here; it is updated just after.
			preview.setBackgroundColor(inspectionHistoryList[currentPosition] == null ||
					(inspectionHistoryList[currentPosition].getTruckInspection() == null &&
					inspectionHistoryList[currentPosition].getTrailerInspection() == null) ?
					getResources().getColor(R.color.lightgray) : Color.WHITE);
		}
		currentPosition = position;
		preview = view;
		view.setBackgroundColor(getResources().getColor(R.color.orange));
	}

	/**
	 * position must be 0 to 6. Each panel is shown only when its inspection is present; a hidden
	 * panel keeps the text from the last slot that had one.
	 */
	private void listItemSelect(int position) {
		boolean truckDisplay = inspectionHistoryList[position] != null && inspectionHistoryList[position].getTruckInspection() != null;
		boolean trailerDisplay = inspectionHistoryList[position] != null && inspectionHistoryList[position].getTrailerInspection() != null;
		displayNotAvailable(truckDisplay, trailerDisplay);
		String defectItems;
		if (null != inspectionHistoryList[position]) {
			if(inspectionHistoryList[position].getTruckInspection() !=null){
				defectItems = "";
				truckDateTime.setText(inspectionHistoryList[position].getTruckInspection().getDatetime().toString());
				truckRemarks.setText(inspectionHistoryList[position].getTruckInspection().getRemarks());
				// The condition id indexes VehicleInspectionDetails.vehicleConditions directly, so
				// it must lie inside that array.
				truckCondition.setText(VehicleInspectionDetails.vehicleConditions[inspectionHistoryList[position]
						                                                                 .getTruckInspection().getTruckConditionId()]);
				truckNumber.setText(inspectionHistoryList[position].getTruckInspection().getTruck().getTruckNumber());
				// The name is the first and last name joined by one space.
				truckDriverName.setText(inspectionHistoryList[position].getTruckInspection().getDriver().getContact().getFirstName() + " "
						+ inspectionHistoryList[position].getTruckInspection().getDriver().getContact().getLastName());
				if (inspectionHistoryList[position].getTruckInspection().getTruckInspectionItems() != null) {
					// Each defect description is followed by a newline, so items A and B give A,
					// newline, B, newline; a null or empty list gives an empty string.
					for (CodeTypes item: inspectionHistoryList[position].getTruckInspection().getTruckInspectionItems()) {
						defectItems = defectItems + item.getDescription() + "\n";
					}
				}
				truckDefectiveItems.setText(defectItems);
			}
			if(inspectionHistoryList[position].getTrailerInspection() !=null){
				defectItems = "";
				trailerDateTime.setText(inspectionHistoryList[position].getTrailerInspection().getDatetime().toString());
				trailerRemarks.setText(inspectionHistoryList[position].getTrailerInspection().getRemarks());
				trailerCondition.setText(VehicleInspectionDetails.vehicleConditions[inspectionHistoryList[position]
						                                                                   .getTrailerInspection().getTrailerConditionId()]);
				trailerNumber.setText(inspectionHistoryList[position].getTrailerInspection().getTrailer().getTruckNumber());
				trailerDriverName.setText(inspectionHistoryList[position].getTrailerInspection().getDriver().getContact().getFirstName() + " "
						+ inspectionHistoryList[position].getTrailerInspection().getDriver().getContact().getLastName());
				if (inspectionHistoryList[position].getTrailerInspection().getTrailerInspectionItems() != null) {
					for (CodeTypes item: inspectionHistoryList[position].getTrailerInspection().getTrailerInspectionItems()) {
						defectItems = defectItems + item.getDescription() + "\n";
					}
				}
				trailerDefectiveItems.setText(defectItems);
			}
		}
	}

	/**
	 * true shows a panel's values, labels and print icon and hides its not-available label; false
	 * does the reverse. The state check skips repeated findViewById work when nothing changes.
	 */
	private void displayNotAvailable(boolean truck, boolean trailer) {
		if (truckDataVisible != truck) {
			truckDateTime.setVisibility(truck ? View.VISIBLE : View.GONE);
			truckRemarks.setVisibility(truck ? View.VISIBLE : View.GONE);
			truckCondition.setVisibility(truck ? View.VISIBLE : View.GONE);
			truckNumber.setVisibility(truck ? View.VISIBLE : View.GONE);
			truckDriverName.setVisibility(truck ? View.VISIBLE : View.GONE);
			truckDefectiveItems.setVisibility(truck ? View.VISIBLE : View.GONE);
			findViewById(R.id.truckDateTimeLabel).setVisibility(truck ? View.VISIBLE : View.GONE);
			findViewById(R.id.truckRemarksLabel).setVisibility(truck ? View.VISIBLE : View.GONE);
			findViewById(R.id.truckConditionLabel).setVisibility(truck ? View.VISIBLE : View.GONE);
			findViewById(R.id.truckNumberLabel).setVisibility(truck ? View.VISIBLE : View.GONE);
			findViewById(R.id.truckDriverNameLabel).setVisibility(truck ? View.VISIBLE : View.GONE);
			findViewById(R.id.truckDefectiveItemsLabel).setVisibility(truck ? View.VISIBLE : View.GONE);
			truckPrint.setVisibility(truck ? View.VISIBLE : View.GONE);
			truckNotAvailable.setVisibility(truck ? View.GONE : View.VISIBLE);
			truckDataVisible = truck;
		}
		if(trailerDataVisible != trailer){
			trailerDateTime.setVisibility(trailer ? View.VISIBLE : View.GONE);
			trailerRemarks.setVisibility(trailer ? View.VISIBLE : View.GONE);
			trailerCondition.setVisibility(trailer ? View.VISIBLE : View.GONE);
			trailerNumber.setVisibility(trailer ? View.VISIBLE : View.GONE);
			trailerDriverName.setVisibility(trailer ? View.VISIBLE : View.GONE);
			trailerDefectiveItems.setVisibility(trailer ? View.VISIBLE : View.GONE);
			findViewById(R.id.trailerDateTimeLabel).setVisibility(trailer ? View.VISIBLE : View.GONE);
			findViewById(R.id.trailerRemarksLabel).setVisibility(trailer ? View.VISIBLE : View.GONE);
			findViewById(R.id.trailerConditionLabel).setVisibility(trailer ? View.VISIBLE : View.GONE);
			findViewById(R.id.trailerNumberLabel).setVisibility(trailer ? View.VISIBLE : View.GONE);
			findViewById(R.id.trailerDriverNameLabel).setVisibility(trailer ? View.VISIBLE : View.GONE);
			findViewById(R.id.trailerDefectiveItemsLabel).setVisibility(trailer ? View.VISIBLE : View.GONE);
			trailerPrint.setVisibility(trailer ? View.VISIBLE : View.GONE);
			trailerNotAvailable.setVisibility(trailer ? View.GONE : View.VISIBLE);
			trailerDataVisible = trailer;
		}
	}

	/**
	 * Created in onCreate and dismissed there or from either request callback; each dismissal
	 * first checks that it is still showing.
	 */
	ProgressDialog progressDialog;

	@Override
	public void onClick(View v) {
		// Both icons share the printer check; the boolean picks which inspection of the selected
		// slot gets printed.
		switch(v.getId()) {
		case R.id.truckPrint:
			if(validatePrinter()) {
				showPrintDialog(true);
			}
			break;
		case R.id.trailerPrint:
			if(validatePrinter()){
				showPrintDialog(false);
			}
			break;
		}
	}

	/**
	 * Reuses a shared print layout with the witness signature layout and both signature sections
	 * hidden.
	 */
	private void showPrintDialog(boolean truck) {
		final boolean isTruck = truck;
		final Dialog print = new Dialog(this);
		print.setTitle("Print " + (truck ? "Truck" : "Trailer") + " Inspection");
		print.setContentView(R.layout.printoptiondialog);
		Button cancelButton = print.findViewById(R.id.btn_pickUp_cancel);
		Button clearSignature = print.findViewById(R.id.clearWitnessSignature);
		print.findViewById(R.id.witnessSignatureLayout).setVisibility(View.GONE);
		clearSignature.setText("Accept Signature Without Printing");
		Button printButton = print.findViewById(R.id.btn_pickUp_print);
		final NumberPicker copies = print.findViewById(R.id.numberPicker_pickUp_printCopies);
		// Allows one to ten copies without wrapping; blocking descendant focus keeps the picker's
		// number from being typed in.
		copies.setMaxValue(10);
		copies.setMinValue(1);
		copies.setWrapSelectorWheel(false);
		copies.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		print.show();
		print.findViewById(R.id.signatureSection).setVisibility(View.GONE);
		print.findViewById(R.id.clearSignatureSection).setVisibility(View.GONE);
		// Tapping the picker only reports the chosen count in a toast.
		copies.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String wait = getString(R.string.number_of_copies, copies.getValue());
				Utils.toastHandler(wait, InspectionHistory.this);
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				print.dismiss();
			}
		});
		printButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The copy count is read when print is pressed. The inspection at currentPosition
				// is serialized as a VehicleInspection for the print activity, and sourceType
				// tells it whether a truck or a trailer history record follows.
				print.dismiss();
				Utils.toastHandler(R.string.printing_copies, InspectionHistory.this);
				Intent printPortrait = new Intent(InspectionHistory.this, PrintPortrait.class);
				printPortrait.putExtra("copies", copies.getValue());
				if (isTruck) {
					printPortrait.putExtra("sourceType", "truckHistory");
					printPortrait.putExtra("vehicleInspection", gson.toJson(inspectionHistoryList[currentPosition].getTruckInspection(), VehicleInspection.class));
				} else {
					printPortrait.putExtra("sourceType", "trailerHistory");
					printPortrait.putExtra("vehicleInspection", gson.toJson(inspectionHistoryList[currentPosition].getTrailerInspection(), VehicleInspection.class));
				}
				startActivity(printPortrait);
			}
		});
	}

	/**
	 * Returns false and offers Bluetooth pairing when the stored printer address is null or empty;
	 * any other stored address returns true.
	 */
	private boolean validatePrinter() {
		String macAddress = SharedPref.getString(SharedPref.SharedPrefType.PRINTER,
				SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
		if (macAddress == null || macAddress.equals("")) {
			Intent pairingIntent = new Intent(this, BluetoothPairing.class);
			new WelltraxCustomAlert.Builder(InspectionHistory.this)
					.setTitle("No Printer Connection")
					.setMessage("Configure printer settings?")
					.setIconType(WelltraxCustomAlert.IconType.NONE)
					.setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
					.setPositiveButtonListener((AlertDialog dialog) -> {
						startActivity(pairingIntent);
						dialog.dismiss();
					}, "Yes")
					.setNegativeButtonListener((AlertDialog dialog) -> dialog.dismiss(), "No")
					.build()
					.show();
			return false;
		} else {
			new BluetoothPrinterConnection(macAddress);
			return true;
		}
	}
}
