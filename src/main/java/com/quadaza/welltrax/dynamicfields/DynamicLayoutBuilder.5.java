package com.quadaza.welltrax.dynamicfields;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.helper.CustomTimeTicker;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.TimeSelector;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.print.PrintDynamic;
import com.quadaza.welltrax.print.PrintPortrait;
import com.quadaza.welltrax.print.model.PrinterType;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.ui_components.searchable_view.StringSearchItem;
import com.quadaza.welltrax.utility.BluetoothPairing;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import com.williamww.silkysignature.views.SignaturePad;
import com.zebra.android.comm.BluetoothPrinterConnection;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicLayout;
import quadaza.com.globalutilities.dynamic.model.DynamicOption;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.utils.DateTime;

public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {
	protected boolean isPickUp;
	protected ScheduleLocation scheduleLocation;
	protected PickUp pickUp;
	protected DropOff dropOff;
	protected Commodity commodityLoad = null;
	protected Schedule schedule;
	protected int siteId;
	protected Driver driver;
	protected ScheduleEntry scheduleEntry;
	protected Load load;

	protected int ongoingScheduleEntryIndex = -1;
	protected int ongoingScheduleLocationIndex = -1;
	protected int currentSplitIndex = 0;
	protected int totalNumberOfSplits = 1;
	protected boolean signatureCleared = false;
	protected boolean driverBitmapUsed = false;
	protected boolean isAllSplitsRejected = false;
	protected boolean isReject = false;
	protected boolean hasTanks = false;
	protected boolean hasOdometer = false;
	protected boolean isDriverAllowedToAddTank = false;

	protected SearchableSpinner rejectReasonSpinner;
	protected SearchableSpinner acceptRejectSpinner;
	protected LinearLayout rejectReasonLinearLayout;
	protected Button notesAndAdditionalChargesBtn;
	protected Button pictureVideoBtn;
	protected Button splitLoadBtn;
	protected TimeSelector arrivalTimeSelector;
	protected CustomTimeTicker loadTimeTicker;
	protected CustomTimeTicker waitTimeTicker;
	protected Button proceedBtn;
	protected SignaturePad witnessSignatureArea;
	protected SignaturePad driverSignatureArea;
	private ImageView arrowShowLeftSplit, arrowShowRightSplit, removeSplit;
	protected LoadTimeViewModel loadTimeViewModel;
	protected String siteSignature;
	protected EditTextAdvanced odometerInput;

	private boolean isComputeNetBarrels = false;
	private boolean needGrossBarrelsCalculation = false;
	private boolean isDriverSignatureTouched = false;

	protected DynamicTicket dynamicTicketObj;
	protected ArrayList<DynamicTicket> tickets;
	protected HashMap<Integer, View> fieldViews; // tag : view
	protected int layoutId;

	protected static CauseEffectMethods methods;
	private View view;

	public static ArrayList<String> imageListNew;
	public static ArrayList<String> imageListReceiptOnly;

	/**
	 * Create dependency fields based on the selected parent-child option and copy
	 * to the layout object.
	 */
	private void cloneDependencyFields(boolean hasCauses, DynamicField field, int optionIndex) {
		for (DynamicField dependencyField:field.getDependencyLayout().getLayoutFields()){
			if(!hasCauses){
				DynamicField mainField = dependencyField.clone();
				mainField.setStringValue(null);
				mainField.setNumValue(null);
				// copy the active options, all unselected
				List<DynamicOption> mainFieldOptions = dependencyField.getActiveOptions();
				ArrayList<DynamicOption> optionCopyList = new ArrayList<>();
				if(!Utils.isListEmpty(mainFieldOptions)){
					for(DynamicOption dynamicOption: mainFieldOptions){
						// The source option is marked unselected before it is cloned, so the copy
						// starts unselected too.
						dynamicOption.setSelected(false);
						optionCopyList.add(dynamicOption.clone());
					}
				}
				mainField.setOptions(optionCopyList);
				// Requires an inner field list to already exist at optionIndex.
				field.getInnerDynamicFieldList().get(optionIndex).add(mainField);
			}else{
				if(!Utils.isListEmpty(dependencyField.getCauses())){
					// copy the causes to every matching inner field
					for(ArrayList<DynamicField> fieldList: field.getInnerDynamicFieldList()){
						for(DynamicField innerField: fieldList){
							if(innerField.getId() == dependencyField.getId()){
								innerField.setCauses(dependencyField.getCauses());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Re-numbers the button tags of a horizontal field row so positions stay contiguous after rows
	 * are added or removed.
	 */
	private void updateTag(int key) {
		HorizontalScrollView scrollView = (HorizontalScrollView) fieldViews.get(key);
		LinearLayout parentLayout = (LinearLayout) scrollView.getChildAt(0);
		// Child 0 and the last child of the row are skipped, so with 5 children only children 1 to
		// 3 are tagged, with positions 0, 1 and 2.
		final int fieldSize = parentLayout.getChildCount() - 2;
		int position = 1;
		for (int i = 1; i <= fieldSize; i++) {
			LinearLayout childLayout = (LinearLayout) parentLayout.getChildAt(i);
			int childLayoutCount = childLayout.getChildCount();
			// Each child row is expected to end with its button, and the tag maps the field key to
			// the row's zero-based position.
			Button inflatedButton = (Button) childLayout.getChildAt(childLayoutCount - 1);
			Map<Integer, Integer> tagMap = new HashMap<>();
			tagMap.put(key, (position - 1));
			inflatedButton.setTag(tagMap);
			++position;
		}
	}

	/**
	 * Print logic
	 */
	protected void print() {
		// Gross barrels are computed before the print dialog opens, so the printout uses
		// up-to-date values.
		if((isPickUp && commodityLoad.getIsCrude()) || needGrossBarrelsCalculation){
			computeGrossBarrels();
		}
		String address = SharedPref.getString(
				SharedPref.SharedPrefType.PRINTER,
				SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
		// Both flags are reset for each dialog; driverBitmapUsed is then set from whether a saved
		// signature was loaded.
		signatureCleared = false;
		driverBitmapUsed = false;
		final Dialog dialog = new Dialog(this);
		dialog.setTitle("Print Load...");
		dialog.setContentView(R.layout.printoptiondialog);
		Button cancelBtn = (Button) dialog.findViewById(R.id.btn_pickUp_cancel);
		Button printBtn = (Button) dialog.findViewById(R.id.btn_pickUp_print);
		final NumberPicker picker = (NumberPicker)dialog.findViewById(R.id.numberPicker_pickUp_printCopies);
		// Copies range from 1 to 10, and the wheel does not wrap past either end.
		picker.setMaxValue(10);
		picker.setMinValue(1);
		picker.setWrapSelectorWheel(false);
		picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		dialog.show();
		// The schedule is saved after the dialog is shown and before any signature is taken.
		saveSchedule();
		witnessSignatureArea = Utils.clearCurrentSignature(dialog,
				this, true);
		View btn_clearSignature = dialog
				.findViewById(R.id.clearSignature);
		btn_clearSignature.setOnClickListener(v -> {
			signatureCleared = true;
			driverBitmapUsed = false;
			driverSignatureArea.clear();
		});

		driverSignatureArea = Utils.clearCurrentSignature(
				dialog, this, false);
		driverSignatureArea.setOnSignedListener(new SignaturePad.OnSignedListener() {
			@Override
			public void onStartSigning() {
				isDriverSignatureTouched = true;
			}

			@Override
			public void onSigned() {}

			@Override
			public void onClear() {
				isDriverSignatureTouched = false;
			}
		});
		driverBitmapUsed = Utils.loadSavedSignImage(this, driverSignatureArea);

		View btn_clearWitnessSignature = dialog
				.findViewById(R.id.clearWitnessSignature);
		btn_clearWitnessSignature
				.setOnClickListener(v -> witnessSignatureArea.clear());

		picker.setOnClickListener(v -> {
			StringBuilder message = new StringBuilder();
			message.append(getString(R.string.copy_number_message,
					picker.getValue()));
			Utils.toastHandler(message.toString(), this);
		});

		cancelBtn.setOnClickListener(v -> {
			// Groups as (pad present and signed) or saved bitmap used, so a loaded signature
			// passes even if the pad looks empty.
			if (driverSignatureArea != null
					&& !driverSignatureArea.isEmpty() || driverBitmapUsed) {
				// Cancel still keeps the signatures but does not print.
				saveDriverSignatureImage();
				saveWitnessSignatureImage();
				dialog.dismiss();
			} else {
				new WelltraxCustomAlert.Builder(this)
						.setTitle("Driver Signature Required")
						.setMessage("Driver must sign to proceed.")
						.setIconType(WelltraxCustomAlert.IconType.WARNING)
						.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
						.setNeutralButtonListener(alertDialog -> {
							alertDialog.cancel();
						},"Ok")
						.build()
						.show();
			}
		});
		printBtn.setOnClickListener(v -> {
			if (driverSignatureArea != null
					&& !driverSignatureArea.isEmpty() || driverBitmapUsed) {
				// Printing needs a stored printer address; without one the user is offered the
				// pairing screen instead.
				if (address != null && !address.equals("")) {

					new BluetoothPrinterConnection(address);

					saveDriverSignatureImage();
					saveWitnessSignatureImage();
					dialog.dismiss();
					Utils.toastHandler(R.string.printing_copies, this);
					Intent intent;
					PrinterType.Brand type = Utils.getCurrentPrinterBrand();
					// Cognitive and Datamax printers use the portrait print screen, every other
					// brand uses the dynamic one.
					if (type == PrinterType.Brand.COGNITIVE || type == PrinterType.Brand.DATAMAX){
						intent = new Intent(this, PrintPortrait.class);
					} else {
						intent = new Intent(this, PrintDynamic.class);
					}
					// The print screen finds the load data from these extras rather than from this
					// activity.
					intent.putExtra("sourceType", isPickUp ? "pickUp" : "dropOff");
					intent.putExtra("scheduleEntryIndex", ongoingScheduleEntryIndex);
					intent.putExtra("ongoingScheduleLocationIndex", ongoingScheduleLocationIndex);
					intent.putExtra("copies", picker.getValue());
					startActivity(intent);
				} else {
					final Intent i = new Intent(this,
							BluetoothPairing.class);
					new WelltraxCustomAlert.Builder(this)
							.setTitle("No Printer Connection")
							.setMessage("Configure printer settings?")
							.setIconType(WelltraxCustomAlert.IconType.NONE)
							.setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
							.setPositiveButtonListener(alertDialog -> {
								alertDialog.cancel();
								dialog.dismiss();
								startActivity(i);
							},"Yes")
							.setNegativeButtonListener(alertDialog -> {
								alertDialog.cancel();
							},"No")
							.build()
							.show();
				}
			} else {
				new WelltraxCustomAlert.Builder(this)
						.setTitle("Driver Signature Required")
						.setMessage("Driver must sign to proceed.")
						.setIconType(WelltraxCustomAlert.IconType.WARNING)
						.setDialogType(WelltraxCustomAlert.DialogType.CONFIRM_ACTION)
						.setNeutralButtonListener(alertDialog -> {
							alertDialog.cancel();
						},"Ok")
						.build()
						.show();
			}
		});
	}

	private void saveDriverSignatureImage() {
		// An unchanged signature that was only loaded from the saved image is not written again.
		if (signatureCleared || isDriverSignatureTouched) {
			Utils.saveSignatureImage(driverSignatureArea, Utils.generateDriverSignatureFileName());
		}
	}

	private void saveWitnessSignatureImage() {
		if (witnessSignatureArea != null && !witnessSignatureArea.isEmpty())
			Utils.saveSignatureImage(witnessSignatureArea, Welltrax.SIG_IMG_PATH
					+ "Witness" + siteId + siteSignature + load.getBillOfLadingNumber() + ".png");
	}

	/**
	 * Hide/show split load button
	 */
	private void showHideSplitLoadButton() {
		// The split button stays visible when no commodity matches or the lookup throws.
		boolean enableSplit = true;
		try {
			for (Commodity item : driver.getCommodities()) {
				if (load.getCommodityId() == item.getId()) {
					// The matching commodity is kept in commodityLoad for later crude checks.
					commodityLoad = item;
					enableSplit = isPickUp  ? item.getIsSplitPickUp() : item.getIsSplitDropOff();
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		splitLoadBtn.setVisibility(enableSplit ? View.VISIBLE : View.GONE);
		findViewById(R.id.textView_splitNumber).setVisibility(!enableSplit ? View.GONE : View.VISIBLE);
	}

	protected void populateSharedComponents() {
		if (driver != null) {
			isDriverAllowedToAddTank = driver.getDriverAllowedToAddTank();
		}
		if(tickets == null){
			tickets = new ArrayList<>();
		}
		// The last ticket becomes the current split; with no tickets there is no current ticket,
		// but one split is still counted.
		totalNumberOfSplits = tickets.size();
		if(totalNumberOfSplits > 0){
			currentSplitIndex = tickets.size() - 1;
			dynamicTicketObj = tickets.get(tickets.size() - 1);
		} else {
			dynamicTicketObj = null;
			totalNumberOfSplits = 1;
		}
		rejectReasonSpinner = (SearchableSpinner) findViewById(R.id.rejectLoadReason);
		acceptRejectSpinner = (SearchableSpinner) findViewById(R.id.acceptRejectLoad);
		rejectReasonLinearLayout = (LinearLayout) findViewById(R.id.linearLayout_rejectLoadReason);
		String[] acceptRejectChoices = getResources().getStringArray(R.array.acceptRejectList);

		List<StringSearchItem> acceptRejectList = new ArrayList<StringSearchItem>();
		int x = 0;
		for (String item : acceptRejectChoices) {
			acceptRejectList.add(new StringSearchItem(x++, item));
		}
		acceptRejectSpinner.setItems(acceptRejectList);
		acceptRejectSpinner.setOnItemSelectedListener((position, item) -> {
			// Position 0 of the accept/reject list means accept, any other position means reject.
			if (position == 0) {
				isReject = false;
				rejectReasonLinearLayout.setVisibility(View.GONE);
				isAllSplitsRejected = false;
				// Accepting sets the reject reason spinner back to position 1.
				rejectReasonSpinner.setSelection(1);
				proceedBtn.setText(getResources().getString(R.string.departPickUp));
				if(dynamicTicketObj != null){
					dynamicTicketObj.setIsAccepted(true);
					dynamicTicketObj.setRejectReason(null);
				}
				//compute the gross barrels value
				computeGrossBarrels();
			} else {
				isReject = true;
				rejectReasonLinearLayout.setVisibility(View.VISIBLE);
				// The button reads "reject load" only once every split is rejected; otherwise
				// departing is still possible.
				if(areAllSplitsRejected( false)){
					proceedBtn.setText(getResources().getString(R.string.rejectLoad));
				} else {
					proceedBtn.setText(getResources().getString(R.string.departPickUp));
				}
				dynamicTicketObj.setIsAccepted(false);
				load.setLastModifiedDate(new DateTime(new Date()));
				// A rejected load sets the computed barrel fields to zero.
				if(isComputeNetBarrels){
					getFieldByTag("grossBarrels").setNumValue(0);
					getFieldByTag("netBarrels").setNumValue(0);
					getFieldByTag("gsv").setNumValue(0);
				}
			}
			enableDisableOnAcceptReject();
		});
		notesAndAdditionalChargesBtn = (Button) findViewById(R.id.notes_additionalCharges);
		pictureVideoBtn = (Button) findViewById(R.id.pictureBtn);
		splitLoadBtn = (Button) findViewById(R.id.splitLoad);
		showHideSplitLoadButton();
		arrowShowLeftSplit = (ImageView) findViewById(R.id.arrow_left);
		arrowShowLeftSplit.setOnClickListener(this);
		arrowShowRightSplit = (ImageView) findViewById(R.id.arrow_right);
		arrowShowRightSplit.setOnClickListener(this);
		removeSplit = (ImageView) findViewById(R.id.removeSplit);
		removeSplit.setOnClickListener(this);
		arrivalTimeSelector = (TimeSelector) findViewById(R.id.arrivalTime);
		loadTimeTicker = (CustomTimeTicker) findViewById(R.id.loadTime);
		waitTimeTicker = (CustomTimeTicker) findViewById(R.id.waitTime);
		waitTimeTicker.setListener(new CustomTimeTicker.OnTimeTickerListener() {
			@Override
			public void onTimerIsUpdated(long totalSeconds) {
				loadTimeViewModel.updateWaitTime();
			}

			@Override
			public void onTimerIsStopped(long totalSeconds) {

			}
		});
		int locationCount = getTotalNoOfScheduleLocation();
		// Pads the ticket list so there is one ticket per schedule location, e.g. 3 locations and
		// 1 ticket adds 2 base tickets for a total of 3; with a single location and no tickets
		// nothing is added and the count stays 1.
		if((locationCount > 1 && Utils.isListEmpty(tickets)) ||
				(locationCount > tickets.size() && tickets.size() > 0)){
			// Padding moves the view back to the first split, overriding the last-ticket choice
			// made above.
			currentSplitIndex = 0;
			for(int i = tickets.size(); i < locationCount; i++){
				DynamicTicket splitTicket = createBaseTicketForSite();
				tickets.add(splitTicket);
			}
			totalNumberOfSplits = tickets.size();
		}
		showHideSplitArrows();
		setupImageButton();
		initializeMethods();
		initializeTimeViewModelObservers();
	}

	/**
	 * Cause-effect methods are held statically, so the most recently built screen sets them for
	 * all.
	 */
	private void initializeMethods() {
		try {
			methods = new CauseEffectMethods(schedule, ongoingScheduleEntryIndex);
		} catch (Exception e){
			e.printStackTrace();
			showToast("An issue occurred - Returning to load screen.");
			Intent intent = new Intent(getApplicationContext(), LoadActivity.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Builds a new split ticket that refers to the account, site, tank, driver, truck and trailer
	 * by id only, timestamped with the current arrival time.
	 */
	private DynamicTicket createBaseTicketForSite() {
		DynamicTicket splitTicket = new DynamicTicket();
		splitTicket.setSiteId(siteId);
		Account account;
		if (isPickUp) {
			account = new Account(load.getPickUpAccount().getId());
			PickUp pickUp = new PickUp(this.pickUp.getId());
			// A tank is set only when the site uses tanks.
			if (hasTanks) {
				pickUp.setTank(new Tank(Utils.findTankSelectedInPickUp(this.pickUp).getId()));
			}
			account.setPickUp(pickUp);
		} else {
			account = new Account(load.getDropOffAccount().getId());
			DropOff dropOff = new DropOff(this.dropOff.getId());
			if (hasTanks) {
				dropOff.setTank(new Tank(Utils.findTankSelectedInDropOff(dropOff).getId()));
			}
			account.setDropOff(dropOff);
		}
		splitTicket.setAccount(account);
		Driver driver = new Driver(this.driver.getId());
		driver.setContact(new Contact(this.driver.getContact().getFirstName(), this.driver.getContact().getLastName()));
		splitTicket.setDriver(driver);
		splitTicket.setTerminal(this.driver.getTerminal());
		splitTicket.setTruck(new TruckTrailer(this.driver.getShift().getTruck().getId(), this.driver.getShift().getTruck().getTruckNumber(), SourceType.TRUCK));
		splitTicket.setTrailer(new TruckTrailer(this.driver.getShift().getTrailer().getId(), this.driver.getShift().getTrailer().getTruckNumber(), SourceType.TRAILER));
		splitTicket.setGeocode(findBestGeoCode());
		splitTicket.setArrivalDateTime(new DateTime(new Date()));
		return splitTicket;
	}

	protected void fetchLayout() {
		// The split index is an offset from the ongoing location, e.g. ongoing 2 and split 1
		// selects location 3; an out-of-range index keeps the previous scheduleLocation.
		int selectedScheduleLocationIndex = ongoingScheduleLocationIndex + currentSplitIndex;
		ArrayList<ScheduleLocation> locations = scheduleEntry.getLocationList();
		if(selectedScheduleLocationIndex < locations.size() && !Utils.isListEmpty(locations)){
			scheduleLocation = locations.get(selectedScheduleLocationIndex);
		}
		getDynamicLayoutBySite();
		if(dynamicTicketObj != null && hasOdometer){
			// A positive telematics reading means the odometer comes from the ticket but shows as
			// not editable; otherwise it is entered as a normal value.
			if(telematicsOdometer > 0){
				odometerInput.setValueWhenDisabled(dynamicTicketObj.getOdometer());
			}else {
				odometerInput.setValue(dynamicTicketObj.getOdometer());
			}
			// Rejected tickets validate the odometer when focus leaves the input.
			if(!dynamicTicketObj.getIsAccepted()){
				odometerInput.setValidateOnFocusOut(true);
			}
		}
		// The image lists are static, so they are created once and shared by every instance.
		if(imageListNew == null){
			imageListNew = new ArrayList<String>();
		}
		if(imageListReceiptOnly == null){
			imageListReceiptOnly = new ArrayList<String>();
		}
	}

	private void getDynamicLayoutBySite() {
		// The locally stored layout is used first; the server is asked only when none is stored by
		// this layoutId.
		DatabaseRetrieveDAO databaseRetrieveDAO = new DatabaseRetrieveDAO();
		DynamicLayout layout = databaseRetrieveDAO.getLayoutById(layoutId);
		if(layout != null){
			onLayoutSuccess(layout.getLayoutFields());
		} else {
			Type fieldObjectType = new TypeToken<ArrayList<DynamicField>>() {}.getType();
			// The request path joins the pick-up flag and site id; the layout is built
			// asynchronously when the response arrives, and no error listener is passed.
			VolleyComnAPI.getInstance().sendGenericGet(VolleyComnAPI.DYNAMIC + isPickUp + "/" + siteId + "/",
					fieldObjectType, (Response.Listener<ArrayList>) dynamicFieldList -> {
						onLayoutSuccess(dynamicFieldList);
					}, null);
		}
	}
}
