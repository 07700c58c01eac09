/*
 * Runs the driver's pre-trip or post-trip vehicle inspection screen, with the mode taken from the
 * launching intent's "beginDay" extra. onCreate loads the cached truck and trailer checklist items
 * from shared preferences and builds the two condition spinners. After a short delay it asks the
 * server for required maintenance (pre-trip only) and fetches the checklist when either cached
 * list is missing. displayListView spreads truck items over three lists and trailer items into a
 * fourth, and all four share inspectionItemsMap for checked state. Saving runs the validators in
 * order, stores a VehicleInspection in preferences through saveVehicleInspection, and then
 * sendTransaction reads it back to queue the inspection and its media before moving to the next
 * screen. The print dialog collects the driver signature and, for post-trip, the end odometer that
 * later checks depend on.
 */
package com.quadaza.welltrax.shift;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.MediaListForDialog;
import com.quadaza.welltrax.helper.SpinnerAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.MainActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintPortrait;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.VolleyUtils;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.AlertBox;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.williamww.silkysignature.views.SignaturePad;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.mobile.model.TruckAndTrailerInspection;
import quadaza.com.globalutilities.mobile.model.VehicleInspection;
import quadaza.com.globalutilities.mobile.model.VehicleInspectionItems;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * The activity is passed as the click listener for the save, photo, print and history buttons,
 * which all route through onClick. It is also the selection listener for both condition spinners.
 */
public class VehicleInspectionDetails extends Hilt_VehicleInspectionDetails implements AdapterView.OnItemSelectedListener {

	private Button saveBtn = null;
	/**
	 * Lists 1 to 3 hold the truck checklist split into columns and list 4 holds the trailer
	 * checklist. displayListView rebuilds them, and saveVehicleInspection reads them back to
	 * collect checked items.
	 */
	private ArrayList<CodeTypes> inspection1List;
	private ArrayList<CodeTypes> inspection2List;
	private ArrayList<CodeTypes> inspection3List;
	private ArrayList<CodeTypes> inspection4List;
	/**
	 * Rebuilt on every onCreate. The index of each entry equals its spinner position and its id,
	 * so position 4 is the unsatisfactory choice that onItemSelected, validateCondition and
	 * sendTransaction test for.
	 */
	public static ArrayList<CodeTypes> vehicleHealthSpinnerTruckArrList;
	public static ArrayList<CodeTypes> vehicleHealthSpinnerTrailerArrList;
	/**
	 * Static, so it outlives any one instance. Every entry present when sendTransaction runs
	 * becomes an OTHER media transaction, and then the list is cleared.
	 */
	public static ArrayList<String> imageListNew = new ArrayList<>();
	/**
	 * Set in onCreate to the pre-trip value or postInspection. It is passed as "sourceType" to the
	 * Bluetooth pairing and inspection history screens.
	 */
	public static String inspectionString = "DVIR_PRE-INSPECTION";
	/**
	 * Holds checked state keyed by item id, and every item placed in the four lists starts as
	 * false. getView, the save scans and validateCondition all unbox the value, so each displayed
	 * item needs an entry. Truck and trailer items that share an id also share one entry.
	 */
	private HashMap<Integer, Boolean> inspectionItemsMap;
	/**
	 * Holds the last media transaction built by createMediaTransaction; sendTransaction builds its
	 * own local transaction instead.
	 */
	private Transaction transaction;
	/**
	 * Set at the start of sendTransaction so the inspection and all its media transactions carry
	 * the same timestamp.
	 */
	private DateTime savedDate;
	private SpinnerAdvanced truckCondition = null;
	private SpinnerAdvanced trailerCondition=null;
	private MediaFile media;
	/**
	 * Created lazily on the first media transaction and reused after that.
	 */
	private DatabaseModifyDAO databaseModify;
	/**
	 * Captured once in onCreate, so the recorded inspection time is when the screen opened, not
	 * when the driver saved.
	 */
	private DateTime inspectionDateTime;
	private ListView listView1;
	private ListView listView2;
	private ListView listView3;
	private ListView listView4;
	private Context context;
	private Gson gson = new Gson();
	private ArrayList<CodeTypes> inspectionTruckList;
	private ArrayList<CodeTypes> inspectionTrailerList;
	/**
	 * Sticky flag: it becomes true when the signature pad has strokes or a saved signature loads,
	 * and only the clear button resets it.
	 */
	private boolean driverHasSigned=false;
	public static final String postInspection = "DVIR_POST-INSPECTION";
	/**
	 * Stays null until showPrintDialog first runs, and each later call replaces it with a fresh
	 * pad.
	 */
	private SignaturePad driverSignatureArea;
	/**
	 * Exists only after the post-trip print dialog has opened. On the save path
	 * validateDriverSignature runs first and fails until that dialog has supplied a signature, so
	 * validateOdometer finds the field set.
	 */
	private EditTextAdvanced postOdometer;
	private Button postOdometerResetBtn;
	/**
	 * Recorded by a successful validateOdometer and written as the last odometer reading when a
	 * post-trip inspection is sent.
	 */
	private int endOdometerReading = 0;
	/**
	 * Indices 1 to 4 supply the spinner texts; the spinner lists use their own placeholder wording
	 * at index 0.
	 */
	public static final String[] vehicleConditions = {"Select Vehicle Condition", "Defects corrected", "Defects do not need corrected for safe operation", "condition satisfactory", "condition unsatisfactory"};

	/**
	 * Static and reloaded from preferences on every onCreate. The truck and trailer of its shift
	 * supply the ids for requests, media URLs and the saved inspection.
	 */
	private static Driver driver;

	private boolean isPreInspection;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicleinspection);

		driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);

		populateFooter(false);

		// Pre-trip only when extras exist and "beginDay" is true; an intent with no extras opens
		// post-trip mode.
		this.isPreInspection = getIntent().getExtras() != null && getIntent().getExtras().getBoolean("beginDay");

		// Gson returns null for a null JSON string, so a missing cache leaves these lists null,
		// and that triggers the fetch in the delayed block.
		String inspectionTrailerJson = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_TRAILER_LIST);
		inspectionTrailerList = gson.fromJson(inspectionTrailerJson, new TypeToken<List<CodeTypes>>() {
		}.getType());
		String inspectionTruckJson = SharedPref.getString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_TRUCK_LIST);
		inspectionTruckList = gson.fromJson(inspectionTruckJson, new TypeToken<List<CodeTypes>>() {
		}.getType());


		vehicleHealthSpinnerTruckArrList = new ArrayList<>();
		// Placeholder entry with id 0; validateDVIR is expected to reject it through the spinner's
		// validate.
		vehicleHealthSpinnerTruckArrList.add(new CodeTypes(0, "TruckCondition", "Select Truck Condition", false));
		vehicleHealthSpinnerTruckArrList.add(new CodeTypes(1, "TruckCondition", vehicleConditions[1], true));
		vehicleHealthSpinnerTruckArrList.add(new CodeTypes(2, "TruckCondition", vehicleConditions[2], true));
		vehicleHealthSpinnerTruckArrList.add(new CodeTypes(3, "TruckCondition", "Truck " + vehicleConditions[3], true));
		vehicleHealthSpinnerTruckArrList.add(new CodeTypes(4, "TruckCondition", "Truck " + vehicleConditions[4], true));

		vehicleHealthSpinnerTrailerArrList = new ArrayList<>();
		vehicleHealthSpinnerTrailerArrList.add(new CodeTypes(0, "TrailerCondition", "Select Trailer Condition", false));
		vehicleHealthSpinnerTrailerArrList.add(new CodeTypes(1, "TrailerCondition", vehicleConditions[1], true));
		vehicleHealthSpinnerTrailerArrList.add(new CodeTypes(2, "TrailerCondition", vehicleConditions[2], true));
		vehicleHealthSpinnerTrailerArrList.add(new CodeTypes(3, "TrailerCondition", "Trailer " + vehicleConditions[3], true));
		vehicleHealthSpinnerTrailerArrList.add(new CodeTypes(4, "TrailerCondition", "Trailer " + vehicleConditions[4], true));

		ArrayAdapter<CodeTypes> vehicleHealthSpinnerTrailerAdapter = new ArrayAdapter<>(this, R.layout.custommultilinespinner,
				vehicleHealthSpinnerTrailerArrList);

		// Runs on this thread's looper after onCreate returns, about 10 ms later. Both requests
		// may start, and each one shows its own progress dialog.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// Pre-trip only: asks which maintenance inspections are due for the shift's truck
				// and trailer. A non-null answer opens RequiredInspectionPopup through
				// RequiredInspectionListener.
				if (isPreInspection) {
					CommonActivity.showProgressDialog(VehicleInspectionDetails.this, getString(R.string.checking_for_required_maintenance));
					final Response.ErrorListener errorListener = new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							System.out.println("ERROR " + error.getMessage());
							// Close the progress dialog; the check is not repeated
							CommonActivity.dismissProgressDialog(VehicleInspectionDetails.this, false);
						}
					};
					// Reads the shift's truck and trailer ids directly, so a pre-trip launch needs
					// a driver with both assigned.
					VolleyComnAPI.getInstance().getRequiredInspectionList(driver.getShift().getTruck().getId(), driver.getShift().getTrailer().getId(), new RequiredInspectionListener(), errorListener);
				}

				// Fetches the checklist when either cached list is missing. On success
				// VehicleInspectionListener caches it and builds the lists; on failure an AlertBox
				// shows the server's error text, or a fallback message when there is none.
				if (inspectionTruckList == null || inspectionTrailerList == null) {
					CommonActivity.showProgressDialog(VehicleInspectionDetails.this, getString(R.string.getting_inspection_list));
					VolleyComnAPI.getInstance().getVehicleInspectionList(new VehicleInspectionListener(), error -> {
						CommonActivity.dismissProgressDialog(VehicleInspectionDetails.this, false);
						runOnUiThread(() -> {
							Intent alertMessage = new Intent(getApplicationContext(),
									AlertBox.class);
							alertMessage.putExtra("title", "Error");
							alertMessage.putExtra("alert_message",
									VolleyUtils.getErrorString(error) == null ? "Couldn't fetch inspection list" : VolleyUtils.getErrorString(error));
							startActivity(alertMessage);
						});
					});
				}
			}
		}, 10);


		ArrayAdapter<CodeTypes> vehicleHealthSpinnerArrAdapter = new ArrayAdapter<>(this, R.layout.custommultilinespinner,
				vehicleHealthSpinnerTruckArrList);

		// Keeps the static inspectionString in step with the mode used by this instance.
		if (!isPreInspection) {
			inspectionString = postInspection;
		} else {
			inspectionString = "DVIR_PRE-INSPECTION";
		}
		saveBtn = (Button) findViewById(R.id.btn_vehicleinspection_save);
		saveBtn.setOnClickListener(this);
		
			findViewById(R.id.btn_vehicleinspection_photo).setOnClickListener(this);
		
		
			findViewById(R.id.print).setOnClickListener(this);
				
			findViewById(R.id.viewHistory).setOnClickListener(this);
			
			listView1 = ((ListView) findViewById(R.id.listview1_vehicleinspection));
			listView2 = ((ListView) findViewById(R.id.listview2_vehicleinspection));
			listView3 = ((ListView) findViewById(R.id.listview3_vehicleinspection));
			listView4 = ((ListView) findViewById(R.id.listview4_vehicleinspection));
			context =this;

		inspectionDateTime=new DateTime(new Date());


			if (isPreInspection) {
				((TextView) findViewById(R.id.titleText)).setText("PRE-TRIP VEHICLE INSPECTION REPORT");
			} else {
				((TextView) findViewById(R.id.titleText)).setText("POST-TRIP VEHICLE INSPECTION REPORT");
			}
			findViewById(R.id.bluetoothSettings).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getApplicationContext(), BluetoothPairing.class);
					intent.putExtra("sourceType", inspectionString);
					startActivity(intent);
				}
			});

		// When launched with "fromMain" true the screen just finishes back to its caller.
		// Otherwise it starts MainActivity without finishing itself.
		findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("fromMain")) {
					VehicleInspectionDetails.this.finish();
				} else {
					startActivity(new Intent(getApplicationContext(), MainActivity.class));
				}

			}
		});
			
			vehicleHealthSpinnerArrAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			truckCondition = (SpinnerAdvanced) findViewById(R.id.truckCondition);
			truckCondition.setComponentName("Truck Condition");
			truckCondition.setAdapter(vehicleHealthSpinnerArrAdapter);
			truckCondition.setOnItemSelectedListener(this);
			vehicleHealthSpinnerTrailerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			trailerCondition = (SpinnerAdvanced) findViewById(R.id.trailerCondition);
			trailerCondition.setComponentName("Trailer Condition");
			trailerCondition.setAdapter(vehicleHealthSpinnerTrailerAdapter);
			trailerCondition.setOnItemSelectedListener(this);
			// Both spinners start on the placeholder. A selection callback at position 0 shows
			// nothing, because onItemSelected reacts only to position 4.
			truckCondition.setSelection(0, false);
			trailerCondition.setSelection(0, false);
		// With both lists cached the checklist is built at once; otherwise
		// VehicleInspectionListener builds it after the fetch.
		if(inspectionTruckList != null && inspectionTrailerList!=null){
			displayListView();
		}
			if(imageListNew==null){
				imageListNew=new ArrayList<>();
			}

			// Pre-trip clears PersistentTransactionService.promptLoadChange for the screen's
			// lifetime, and onDestroy sets it back. Post-trip additionally shows the home button.
			if (isPreInspection) {
				PersistentTransactionService.promptLoadChange = false;
			} else {
				findViewById(R.id.home).setVisibility(View.VISIBLE);
			}
		}
	
	
	
	

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs in both modes, so after any inspection screen closes the flag is true again.
		PersistentTransactionService.promptLoadChange = true;
	}
	/**
	 * Shared by both spinners. The message is built from both spinners' current positions, not
	 * just the one that changed. For example, trailer at 4 and truck at 4 gives "Truck and Trailer
	 * conditions have been marked unsatisfactory", while trailer alone gives "Trailer condition
	 * has been marked unsatisfactory".
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(position==4){
			String vehicle="";
			if(truckCondition.getSelectedItemPosition()==4){
				vehicle="Truck ";
			}
			if(trailerCondition.getSelectedItemPosition()==4){
				// A truck already marked changes the prefix to the combined form; otherwise only
				// the trailer is named.
				vehicle=vehicle.equals("")?"Trailer ":"Truck and Trailer ";
			}
			Intent alertMessage = new Intent(getApplicationContext(),
					AlertBox.class);
			alertMessage.putExtra("title", "Vehicle Condition Unsatisfactory");
			alertMessage.putExtra("alert_message",
					vehicle+"condition"+(vehicle.contains("and")?"s have ":" has ")+"been marked unsatisfactory");
			startActivity(alertMessage);
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}
	/**
	 * Handles the pre-trip required-maintenance answer. The progress dialog is dismissed only
	 * while the activity is alive, and a null answer opens nothing.
	 */
	class RequiredInspectionListener implements com.android.volley.Response.Listener<TruckAndTrailerInspection> {
		@Override
		public void onResponse(TruckAndTrailerInspection requiredInspections) {
			if (VehicleInspectionDetails.this.isAlive) {
				CommonActivity.dismissProgressDialog(VehicleInspectionDetails.this, false);
			}
			if (requiredInspections != null) {
				Intent alertMessage = new Intent(getApplicationContext(), RequiredInspectionPopup.class);
				alertMessage.putExtra("requiredInspections", gson.toJson(requiredInspections));
				startActivity(alertMessage);
			}
		}

	}
	/**
	 * Rebuilds every list and resets inspectionItemsMap, so any earlier check marks are lost.
	 * Worked example: 10 truck items gives a column size of 3, so list 1 gets indices 0-2, list 2
	 * gets 3-5 and list 3 gets 6-9. With 2 items the size is 0, lists 1 and 2 stay empty and list
	 * 3 holds both.
	 */
	private void displayListView() {
		inspection1List = new ArrayList<>();
		inspection2List = new ArrayList<>();
		inspection3List = new ArrayList<>();
		inspection4List = new ArrayList<>();
		inspectionItemsMap=new HashMap<Integer,Boolean>();
		// Null lists become empty, so the loops below simply add nothing.
		if(inspectionTruckList==null)inspectionTruckList=new ArrayList<>();
		if(inspectionTrailerList==null)inspectionTrailerList=new ArrayList<>();
		// Truck items are split across three columns; the last one takes the remainder
		int columnPosition=inspectionTruckList.size()/3;
		for (int i = 0; i < columnPosition; i++) {
			inspection1List.add(inspectionTruckList.get(i));
			inspectionItemsMap.put(inspectionTruckList.get(i).getId(), false);
		}
		for (int i = columnPosition; i <columnPosition*2 ; i++) {
			System.out.println("i - chunkSize " + (i - columnPosition));
			inspection2List.add(inspectionTruckList.get(i));
			inspectionItemsMap.put(inspectionTruckList.get(i).getId(), false);
		}
		for (int i = columnPosition*2; i <inspectionTruckList.size(); i++) {
			inspection3List.add(inspectionTruckList.get(i));
			inspectionItemsMap.put(inspectionTruckList.get(i).getId(), false);
		}

		// Trailer items are not split; all of them go into the fourth list.
		for (int i = 0; i <inspectionTrailerList.size() ; i++) {
			inspection4List.add(inspectionTrailerList.get(i));
			inspectionItemsMap.put(inspectionTrailerList.get(i).getId(), false);
		}
		VehicleInspectionAdapter listAdapter1 = new VehicleInspectionAdapter(this,
				R.layout.vehicleinspectionrow, inspection1List,1);
		listView1.setAdapter(listAdapter1);
		VehicleInspectionAdapter listAdapter2 = new VehicleInspectionAdapter(this,
				R.layout.vehicleinspectionrow, inspection2List,2);
		listView2.setAdapter(listAdapter2);
		VehicleInspectionAdapter listAdapter3 = new VehicleInspectionAdapter(this,
				R.layout.vehicleinspectionrow, inspection3List,3);
		listView3.setAdapter(listAdapter3);
		
		VehicleInspectionAdapter listAdapter4 = new VehicleInspectionAdapter(this,
				R.layout.vehicleinspectionrow, inspection4List,4);
		listView4.setAdapter(listAdapter4);
	}

	/**
	 * Caches both returned lists as JSON so later screens skip the fetch. It assigns the fields
	 * before displayListView, which reads them.
	 */
	class VehicleInspectionListener implements Response.Listener<VehicleInspectionItems> {
		@Override
		public void onResponse(VehicleInspectionItems inspectionItems) {
			if(inspectionItems!=null) {
				SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_TRUCK_LIST, gson.toJson(inspectionItems.getTruckInspectionItems()));
				inspectionTruckList = inspectionItems.getTruckInspectionItems();
				SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.INSPECTION_TRAILER_LIST, gson.toJson(inspectionItems.getTrailerInspectionItems()));
				inspectionTrailerList = inspectionItems.getTrailerInspectionItems();
				CommonActivity.dismissProgressDialog(VehicleInspectionDetails.this,false);
				displayListView();
			}

		}
	}

	/**
	 * Opens the media list screen with deletion allowed and tagged as coming from the vehicle
	 * inspection.
	 */
	private void openCamera() {
		Intent intent=new Intent(this,MediaListForDialog.class);
		intent.putExtra("deleteAllowed",true);
		intent.putExtra("fromActivity","VehicleInspection");
		startActivity(intent);

	}

	/**
	 * Binds checklist rows to the shared inspectionItemsMap rather than to row state, so recycled
	 * rows always show the correct check mark.
	 */
	private class VehicleInspectionAdapter extends ArrayAdapter<CodeTypes> {
		private ArrayList<CodeTypes> inspectionList = new ArrayList<CodeTypes>();

		private VehicleInspectionAdapter(Context context, int textViewResourceId,
						 ArrayList<CodeTypes> codeModel, int columnNo) {

			super(context,textViewResourceId,codeModel);
			// Keeps its own copy of the items, and getView indexes into that copy.
			inspectionList.addAll(codeModel);
		}

		private class ViewHolder {
			TextView description;
			CheckBox selected;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder = null;

			if (convertView == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(
						Context.LAYOUT_INFLATER_SERVICE);
				// A row is inflated only when no view can be recycled, and the holder is stored in
				// the tag for reuse.
				convertView = vi.inflate(R.layout.vehicleinspectionrow, null);

				holder = new ViewHolder();
				holder.description = (TextView) convertView.findViewById(R.id.code);
				holder.description.setWidth(-1);
				holder.selected = (CheckBox) convertView.findViewById(R.id.checkBox1);
				convertView.setTag(holder);

				// Attached once per inflated row. It reads the item from the checkbox tag, which
				// getView rebinds on every call, so a recycled row updates the item it currently
				// shows in both the CodeTypes status and the map.
				holder.selected.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						CheckBox cb = (CheckBox) v ;
						CodeTypes state = (CodeTypes) cb.getTag();
						state.setStatus(cb.isChecked());
						inspectionItemsMap.put(state.getId(),cb.isChecked());
					}
				});
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			CodeTypes odModel = inspectionList.get(position);
			// Check state comes from the map, so it survives scrolling.
			holder.selected.setChecked(inspectionItemsMap.get(odModel.getId()));
			holder.selected.setText(" " + odModel.getDescription());
			holder.selected.setTag(odModel);

			return convertView;

		}

	}
	/**
	 * Collects the checked truck items from lists 1 to 3 and the checked trailer items from list
	 * 4, together with the condition ids, remarks, driver, time and vehicles. It stores the result
	 * in preferences, where sendTransaction and the print path read it back. An empty list or map
	 * skips that scan and leaves the items empty.
	 */
	private void saveVehicleInspection() {
		VehicleInspection vehicleInspection=new VehicleInspection();
		ArrayList<CodeTypes> vehicleInspectionItemsList=new ArrayList<>();
		if(!CommonUtils.isListEmpty(inspection1List)&&!CommonUtils.isMapEmpty(inspectionItemsMap))
		for (CodeTypes item:inspection1List) {
			boolean isChecked= inspectionItemsMap.get(item.getId());
			if(isChecked)
			{
				vehicleInspectionItemsList.add(item);
			}
		}
		
		if(!CommonUtils.isListEmpty(inspection2List)&&!CommonUtils.isMapEmpty(inspectionItemsMap))
		for (CodeTypes item:inspection2List) {
			boolean isChecked=  inspectionItemsMap.get(item.getId());
			if(isChecked)
			{
				vehicleInspectionItemsList.add(item);
			}
		}
		
		if(!CommonUtils.isListEmpty(inspection3List)&&!CommonUtils.isMapEmpty(inspectionItemsMap))
		for (CodeTypes item:inspection3List) {
			boolean isChecked= inspectionItemsMap.get(item.getId());
			if(isChecked)
			{
				vehicleInspectionItemsList.add(item);
			}
		}
					
		EditTextAdvanced vehicleInspectionRemarks=(EditTextAdvanced) findViewById(R.id.edittxt_vehicleinspection_remarks);
		vehicleInspection.setRemarks(vehicleInspectionRemarks.getString());
		// The selected CodeTypes id equals the spinner position, for example 4 for an
		// unsatisfactory truck.
		vehicleInspection.setTruckConditionId(((CodeTypes) truckCondition.getSelectedItem()).getId());
		vehicleInspection.setDriver(new Driver(driver.getId()));
		vehicleInspection.setDatetime(inspectionDateTime);
			if (driver != null) {
				TruckTrailer truck = driver.getShift().getTruck();
				if (truck != null) {
					vehicleInspection.setTruck(new TruckTrailer(truck.getId(), SourceType.TRUCK));
				}
			}
		vehicleInspection.setTruckInspectionItems(vehicleInspectionItemsList);

		// A fresh list is needed because the previous one now belongs to the inspection as its
		// truck items.
		vehicleInspectionItemsList = new ArrayList<>();
		if(!CommonUtils.isListEmpty(inspection4List)&&!CommonUtils.isMapEmpty(inspectionItemsMap)) {
			for (CodeTypes item : inspection4List) {
				boolean isChecked = inspectionItemsMap.get(item.getId());
				if (isChecked) {
					vehicleInspectionItemsList.add(item);
				}
			}
		}

			vehicleInspection.setTrailerConditionId(((CodeTypes) trailerCondition.getSelectedItem()).getId());
			TruckTrailer trailer = driver.getShift().getTrailer();
			if (trailer != null) {
				vehicleInspection.setTrailer(new TruckTrailer(trailer.getId(), SourceType.TRAILER));
			}
		vehicleInspection.setTrailerInspectionItems(vehicleInspectionItemsList);

		vehicleInspection.setIsPreInspection(isPreInspection);
		// Overwrites any earlier stored inspection; sendTransaction reads this same key.
		SharedPref.putObject(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA,vehicleInspection);
		
	}

	/**
	 * Stamps savedDate, queues media for pending photos and the signature, then queues the
	 * inspection JSON written by saveVehicleInspection. That order matters, because the media use
	 * savedDate and the data key must already be written. The branch that follows decides the next
	 * screen.
	 */
	private void sendTransaction(){
		savedDate=new DateTime(new Date());
		saveNewImages();
		Transaction transaction=new Transaction();
		transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
		transaction.setData(SharedPref.getString(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA));
		transaction.setServerUrl(VolleyComnAPI.TRANSACTION);
		transaction.setTransactionType(TransactionType.VEHICLE_INSPECTION);
		transaction.setTransactionDateTime(savedDate);
		saveTransaction(transaction);
		// A pre-trip inspection with either vehicle unsatisfactory sends the driver back to
		// vehicle selection. The stored inspection is removed and pre-inspection stays not done.
		// Post-trip ignores the condition here.
		if ((truckCondition.getSelectedItemPosition() == 4 || trailerCondition.getSelectedItemPosition() == 4) && isPreInspection) {
			unsatisfactoryVehicleSubmitted();
			SharedPref.remove(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.VEHICLE_INSPECTION_DATA);
			SharedPref.putBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_PREINSPECTION_DONE, false);
		} else {
			if (isPreInspection) {
				SharedPref.putBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_PREINSPECTION_DONE, true);
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				finish();
			} else {
				// Post-trip stores the validated end odometer and persists the driver, whose shift
				// end odometer validateOdometer already set. It then clears the final destination,
				// marks post-inspection done and replaces the task with ShiftSubmit.
				SharedPref.putInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING, endOdometerReading);

                SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, gson.toJson(driver));
                SharedPref.putString(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION, null);

                SharedPref.putBoolean(SharedPref.SharedPrefType.LOGIN, SharedPref.SharedPrefType.LoginType.IS_VEHICLE_POSTINSPECTION_DONE, true);
                Intent finishShift = new Intent(this, ShiftSubmit.class);
				finishShift.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(finishShift);
				finish();
			}
		}
	}
	public void onClick(View v) 
    {
		Utils.tempDisableButton(v);
		switch (v.getId()) 
		{
			case R.id.btn_vehicleinspection_save:
				// The checks short-circuit left to right, and each shows its own alert and stops
				// the chain. validateDriverSignature(true) reopens the print dialog after its
				// alert, and a passing validateOdometer also records the end odometer.
				if (validateDVIR() && validateDriverSignature(true) && validateOdometer() && validateCondition()) {
					saveVehicleInspection();
					sendTransaction();
					// Reset only after a save that passed every check.
					isTelematicsOdometerOverriden = false;
				}
				break;
				
			case R.id.btn_vehicleinspection_photo:
				openCamera();
				break;
				
				
			case R.id.print:
				// The print dialog is also where the signature and post-trip odometer are entered.
				showPrintDialog();
				break;
				
			case R.id.viewHistory:
				// The history screen receives the same mode string as the pairing screen.
				Intent intent = new Intent(this, InspectionHistory.class);
				intent.putExtra("sourceType", inspectionString);
				startActivity(intent);
				break;
		}
	}

	/**
	 * A vehicle marked unsatisfactory (position 4) needs at least one checked item in its own
	 * lists: lists 1-3 for the truck, list 4 for the trailer. The scan reads the checked state
	 * of every item the list views hold from inspectionItemsMap.
	 */
	private boolean validateCondition() {
		boolean isOK = true;
		String isUnsatisfactoryCondItem="";
		int unsatisfactory = 4;
		if (truckCondition.getSelectedItemPosition() == unsatisfactory) {
			boolean noItemTruckChecked = true;
			scanList1:
			for(int i=0; i<listView1.getCount();i++) {
				if (inspectionItemsMap.get(((CodeTypes) listView1.getItemAtPosition(i)).getId())) {
					noItemTruckChecked = false;
					break scanList1;
				}
			}
			if (noItemTruckChecked) {
				scanList2:
				for(int i=0; i<listView2.getCount();i++) {
					if (inspectionItemsMap.get(((CodeTypes) listView2.getItemAtPosition(i)).getId())) {
						noItemTruckChecked = false;
						break scanList2;
					}
				}
			}
			if (noItemTruckChecked) {
				scanList3:
				for(int i=0; i<listView3.getCount();i++) {
					if (inspectionItemsMap.get(((CodeTypes) listView3.getItemAtPosition(i)).getId())) {
						noItemTruckChecked = false;
						break scanList3;
					}
				}
			}
			if (noItemTruckChecked) {
				isUnsatisfactoryCondItem = "Truck";
			}
		}
		if (trailerCondition.getSelectedItemPosition() == unsatisfactory) {
			boolean noItemTrailerChecked = true;
			scanList4:
			for(int i=0; i<listView4.getCount();i++) {
				if (inspectionItemsMap.get(((CodeTypes) listView4.getItemAtPosition(i)).getId())) {
					noItemTrailerChecked = false;
					break scanList4;
				}
			}
			if (noItemTrailerChecked) {
				// Worked message: when both fail the text is "Truck and Trailer were marked
				// unsatisfactory and require at least one inspection item". When only the trailer
				// fails it reads "Trailer was ... and requires ...".
				isUnsatisfactoryCondItem = isUnsatisfactoryCondItem + (isUnsatisfactoryCondItem.indexOf("Truck") < 0 ? "Trailer" : " and Trailer");
			}
		}
		if (isUnsatisfactoryCondItem.length() > 0) {
			isOK = false;
			new WelltraxCustomAlert.Builder(this)
					.setTitle("Inspection Items Required")
					.setMessage(isUnsatisfactoryCondItem + (isUnsatisfactoryCondItem.indexOf("and") > 0 ? " were" : " was") + " marked unsatisfactory and require" + (isUnsatisfactoryCondItem.indexOf("and") > 0 ? "" : "s") + " at least one inspection item")
					.setIconType(WelltraxCustomAlert.IconType.WARNING)
					.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
					.setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener()  {
						@Override
						public void onClick(AlertDialog dialog) {
							dialog.cancel();
						}
					}, "Ok")
					.build()
					.show();
		}

		return isOK;
	}

	public boolean validateDVIR() {
		ArrayList<String> errorList = new ArrayList<>();

		// Each spinner reports an error string for an invalid selection; after
		// removeEmptyValueFromArray, the messages that remain are shown one per line. The check
		// passes only when none remain.
		errorList.add(this.truckCondition.validate(CodeTypes.class));

		errorList.add(this.trailerCondition.validate(CodeTypes.class));

		Object[] validationResult = Utils.removeEmptyValueFromArray(errorList.toArray());

		if (validationResult.length > 0) {
			
			new WelltraxCustomAlert.Builder(this)
				.setTitle("Error(s) found")
				.setMessage(Utils.arrayToString(validationResult, "\n", false))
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
		
		return validationResult.length == 0;
	}

	/**
	 * Passes if the pad has strokes now or a signature was accepted earlier. Each pass saves the
	 * pad image under the generated driver signature file name. launchPrintDialog is true only
	 * from save, so the alert's Ok opens the dialog; the dialog's own buttons pass false because
	 * the dialog is already open.
	 */
	private boolean validateDriverSignature( boolean launchPrintDialog) {
		if (driverSignatureArea != null && !driverSignatureArea.isEmpty()) {
			driverHasSigned = true;
		}
		if (driverHasSigned) {
			Utils.saveSignatureImage(driverSignatureArea, Utils.generateDriverSignatureFileName());
			return true;
		} else {
			new WelltraxCustomAlert.Builder(this)
					.setTitle("Driver Signature Required")
					.setMessage("Driver must sign to proceed.")
					.setIconType(WelltraxCustomAlert.IconType.WARNING)
					.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
					.setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {
						@Override
						public void onClick(AlertDialog dialog) {
							dialog.cancel();
							if (launchPrintDialog) {
								showPrintDialog();
							}
						}
					}, "Ok")
					.build()
					.show();
			return false;
		}
	}

	private void showPrintDialog() {
		// A new dialog, and a new signature pad with it, is built on every call.
		final Dialog printOptionDialog = new Dialog(this);
		printOptionDialog.setTitle("Driver Signature and Print for DVIR");
		printOptionDialog.setContentView(R.layout.printoptiondialog);

		Button cancelBtn=(Button) printOptionDialog.findViewById(R.id.btn_pickUp_cancel);
		Button printNoBtn = (Button) printOptionDialog.findViewById(R.id.clearWitnessSignature);
		View witnessSignatureLayout = printOptionDialog.findViewById(R.id.witnessSignatureLayout);
		witnessSignatureLayout.setVisibility(View.GONE);

		// Post-trip only: prefills the odometer from the shift's end odometer. It also publishes
		// the field and reset button through currentOdometerEditText and currentOdometerRestBtn,
		// which the dismiss listener clears.
		if (!isPreInspection) {
			View postInspectionLayout = printOptionDialog.findViewById(R.id.postInspectionOdometerLayout);
			postInspectionLayout.setVisibility(View.VISIBLE);

			postOdometer = (EditTextAdvanced) printOptionDialog.findViewById(R.id.edittxt_printOption_odometer);
			postOdometer.setMaxValue(Integer.MAX_VALUE);
			postOdometer.setText(String.valueOf(driver.getShift().getOdometerEnd()));
			currentOdometerEditText = postOdometer;
			postOdometerResetBtn = (Button) printOptionDialog.findViewById(R.id.btn_printOption_odometerReset);
			postOdometerResetBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The override helper is told whether telematicsOdometer is above zero.
					Utils.overrideOdometerCounter(VehicleInspectionDetails.this, telematicsOdometer > 0, postOdometer, null, currentELD );
				}
			});
			currentOdometerRestBtn = postOdometerResetBtn;
			updateTelematicsOdometerAndHOS();
		}

		printNoBtn.setText("Accept Signature Without Printing");
		
		
		Button printBtn=(Button) printOptionDialog.findViewById(R.id.btn_pickUp_print);
	
		
		final NumberPicker printCopies=(NumberPicker) printOptionDialog.findViewById(R.id.numberPicker_pickUp_printCopies);
		
		// Copies are limited to 1-10 without wrapping, and blocking descendant focus keeps the
		// keyboard from editing the value.
		printCopies.setMaxValue(10);
		printCopies.setMinValue(1);
		printCopies.setWrapSelectorWheel(false);
		printCopies.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		
		printOptionDialog.show();
		printOptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialogInterface) {
				currentOdometerEditText = null;
				currentOdometerRestBtn = null;
			}
		});

		// The pad is replaced before the clear listener is attached, so that listener and
		// driverSignatureArea both refer to this dialog's pad.
		driverSignatureArea = Utils.clearCurrentSignature(printOptionDialog, context, false);
		printOptionDialog.findViewById(R.id.clearSignature).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				driverHasSigned=false;
				driverSignatureArea.clear();
			}
		});
		// The pad and flag are cleared first, and then loadSavedSignImage restores any saved
		// signature and sets the flag from its result. In the reverse order the restored signature
		// would be wiped.
		printOptionDialog.findViewById(R.id.clearSignature).callOnClick();
		driverHasSigned = Utils.loadSavedSignImage(context, driverSignatureArea);
		
		printCopies.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Utils.toastHandler("Number Of Copies to Print"+printCopies.getValue(), VehicleInspectionDetails.this);
				
			}
		});
		// Accepting without printing needs a signature and a valid odometer, while cancel needs
		// only a signature.
		printNoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (validateDriverSignature(false) && validateOdometer()) {
					printOptionDialog.dismiss();
				}
			}
		});
		
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				if(validateDriverSignature(false)) {
					printOptionDialog.dismiss();
				}
			}
		});
		
		
		printBtn.setOnClickListener(new View.OnClickListener() {
						
			
			public void onClick(View v) {
				
				// Printing needs a signature, valid conditions and a valid odometer.
				if(validateDriverSignature(false) && validateDVIR() && validateOdometer() )
				{
					String macAddress = SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
					// The printer prompt does not stop the flow: the inspection is still stored
					// and the print screen started.
					if(macAddress==null|| macAddress.equals("")) {
						final Intent stage = new Intent(context, BluetoothPairing.class);
						new WelltraxCustomAlert.Builder(VehicleInspectionDetails.this)
								.setTitle("No Printer Connection")
								.setMessage("Configure printer settings?")
								.setIconType(WelltraxCustomAlert.IconType.NONE)
								.setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
								.setPositiveButtonListener(new WelltraxCustomAlert.OnClickListener() {
									@Override
									public void onClick(AlertDialog dialog) {
										startActivity(stage);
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
					// Stores the inspection to preferences before starting the print screen.
					saveVehicleInspection();
					printOptionDialog.dismiss();
					Utils.toastHandler(R.string.printing_copies, VehicleInspectionDetails.this);

					Intent printIntent=new Intent(VehicleInspectionDetails.this,PrintPortrait.class);
					printIntent.putExtra("sourceType", "inspection");
					printIntent.putExtra("copies", printCopies.getValue());
					
					startActivity(printIntent);
				}
			}
		});
	}

	/**
	 * Pre-trip always passes. Post-trip needs a positive reading no lower than the stored last
	 * reading. For example, with a last reading of 120000, an entry of 119500 shows "Post Trip
	 * Odometer cannot be less than 120000" and an entry of 0 asks for the odometer. An equal
	 * reading passes.
	 */
	private boolean validateOdometer() {
		if (isPreInspection) {
			return true;
		}
		String message = "";
		boolean isValid = true;
		if (postOdometer.getInt() <= 0) {
			isValid = false;
		}
		if (isValid && postOdometer.getInt() < SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING)) {
			message = "Post Trip Odometer cannot be less than " + SharedPref.getInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING);
			isValid = false;
		}
		if (!isValid) {
			if (message.equals("")) {
				message = "Please Enter the Post Trip Odometer";
			}
			new WelltraxCustomAlert.Builder(this)
					.setTitle("Required Field")
					.setMessage(message)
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
		} else {
			// On success the reading is written onto the shift, the driver is persisted and
			// endOdometerReading is kept for sendTransaction.
			driver.getShift().setOdometerEnd(postOdometer.getInt());
			SharedPref.putString(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, gson.toJson(driver));
			endOdometerReading = postOdometer.getInt();
		}
		return isValid;
	}

	/**
	 * Only shows the alert; sendTransaction's preference changes run immediately, without waiting
	 * for Ok. Ok opens Login straight at vehicle selection and finishes this screen.
	 */
	private void unsatisfactoryVehicleSubmitted() {
			new WelltraxCustomAlert.Builder(this)
				.setTitle("Unsatisfactory Vehicle Condition")
				.setMessage("The DVIR has been submitted with an unsatisfactory vehicle.  Please select another vehicle in order to proceed.")
				.setIconType(WelltraxCustomAlert.IconType.NONE)
				.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
				.setNeutralButtonListener(new WelltraxCustomAlert.OnClickListener() {
					@Override
					public void onClick(AlertDialog dialog) {
						dialog.dismiss();
						Intent intent = new Intent(VehicleInspectionDetails.this, Login.class);
						intent.putExtra("skipToVehicleSelection",true);
						startActivity(intent);
						finish();
					}
				}, "Ok")
				.build()
				.show();
	}

	/**
	 * Queues one OTHER media transaction per pending photo and clears the list. It always queues a
	 * signature media whose generated name has ".png" swapped for ".jpg".
	 */
	private void saveNewImages() 
	{
		for(int i=0;i<imageListNew.size();i++)
		{
			createMediaTransaction(imageListNew.get(i), DocumentType.OTHER);
		}
		imageListNew.clear();

		createMediaTransaction(Utils.generateDriverSignatureFileName().replace(".png", ".jpg"), DocumentType.driverSignature);
	}

	/**
	 * Wraps one URL in a MediaFile and queues it as a transaction. The URL path is truck id /
	 * trailer id / pre-trip flag / driver id / shift date, so truck 12, trailer 34, pre-trip and
	 * driver 7 give "12/34/true/7/" followed by the date. If formatting the shift date throws
	 * ParseException, today's date is used instead.
	 */
	private void createMediaTransaction(String url, DocumentType documentType) {
		if (databaseModify == null) {
			databaseModify = new DatabaseModifyDAO();
		}
		media = new MediaFile();
		media.setUrlList(new ArrayList<String>());
		media.getUrlList().add(url);
		media.setDocumentType(documentType);

		if (documentType == DocumentType.driverSignature) {
			media.setMediaFileLabelName("DRIVER SIGNATURE");
		}

		transaction = new Transaction();
		transaction.setData(new Gson().toJson(media));
		transaction.setTransactionType(documentType == DocumentType.driverSignature ? TransactionType.DRIVER_SIGNATURE : TransactionType.VEHICLE_INSPECTION_MEDIA);
		try {
			transaction.setServerUrl(VolleyComnAPI.INSPECTION_MEDIA_FILES_ENDPOINT + driver.getShift().getTruck().getId() + "/" + driver.getShift().getTrailer().getId() + "/" + isPreInspection + "/" + driver.getId() + "/" + Utils.dateFormatterHyphen(driver.getShift().getShiftDate().getJavaDate(), false));
		} catch (ParseException e) {
			transaction.setServerUrl(VolleyComnAPI.INSPECTION_MEDIA_FILES_ENDPOINT + driver.getShift().getTruck().getId() + "/" + driver.getShift().getTrailer().getId() + "/" + isPreInspection + "/" +driver.getId()+ "/"+ Utils.dateFormatterHyphen(new Date(), false));
		}
		// Uses savedDate, so sendTransaction must set it before any media is created.
		transaction.setTransactionDateTime(savedDate);
		transaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
		// Stored under the shift's truck id, with the transaction type chosen the same way as
		// above.
		databaseModify.databaseInsertion(transaction, driver.getShift().getTruck().getId(), TransactionTableType.MEDIA, TransactionTableType.TRANSACTION, documentType == DocumentType.driverSignature ? TransactionType.DRIVER_SIGNATURE : TransactionType.VEHICLE_INSPECTION_MEDIA,0);

	}

}
