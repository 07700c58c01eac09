/*
 * Drop-off screen for a dynamic load. On creation it finds the drop-off for the current schedule
 * location, sets up the header and buttons, and loads the tickets already stored for that site
 * before it fetches the layout. Print validates the input, stores it as tickets in the schedule
 * entry and enables Depart. Depart checks the splits and the departure, then queues transactions:
 * an optional geocode patch, two transactions per ticket, location and segment completion and, on
 * the final stop, load and entry completion. The schedule, entry, tickets and indices come from
 * the parent class, and the whole schedule is written back to SharedPref after each change.
 */
package com.quadaza.welltrax.dynamicfields;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.dynamicfields.dto.DynamicTicketDto;
import com.quadaza.welltrax.dynamicfields.mapper.DynamicTicketToDtoMapper;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.trip_summary.SummaryActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import dagger.hilt.android.AndroidEntryPoint;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Hilt_DynamicDropOff is the Hilt base that performs injection. Fields used here but not declared
 * here, such as scheduleEntry, tickets, load and the indices, come from the parent.
 */
@AndroidEntryPoint
public class DynamicDropOff extends Hilt_DynamicDropOff {

	/**
	 * Copied into siteSignature in onCreate, so signatures taken on this screen are keyed as
	 * drop-off signatures.
	 */
	public static final String SIGNATURE_DROPOFF = "SignatureDropOff";
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * Turns each DynamicTicket into the DTO sent with a DYNAMIC_DROPOFF transaction in proceed().
	 */
	protected DynamicTicketToDtoMapper dynamicTicketToDtoMapper;

	public DynamicDropOff() {
		dynamicTicketToDtoMapper = new DynamicTicketToDtoMapper();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so anything the parent reads during its own creation already
		// sees a drop-off.
		isPickUp = false;
		super.onCreate(savedInstanceState);

		setLayout(R.layout.dynamicload);

		dynamicLayout = findViewById(R.id.dynamicLayout);

		siteSignature = SIGNATURE_DROPOFF;

		// Falls back to the load's first drop-off when none matches the location. get(0) needs the
		// load to have at least one drop-off.
		DropOff dropOff = Utils.findDropOffInLoadById(scheduleEntry.getLoad(), scheduleLocation);
		DropOff firstDropOff = scheduleEntry.getLoad().getDropOffList().get(0);
		if(dropOff == null) {
			dropOff = firstDropOff;
		}

		// Each part falls back to an empty string, so missing values give " " rather than "null".
		String name1 = dropOff.getDropOffNumberAlphaNumeric() != null ? dropOff.getDropOffNumberAlphaNumeric() : "";
		String name2 = dropOff.getContact().getFullName() != null ? dropOff.getContact().getFullName() : "";
		String contactName = name1 + " " + name2;


		TextView complexName = findViewById(R.id.headerText);
		// contactName is built by concatenation, so the " - " suffix is always added. For example,
		// number "D12" with no name shows "... - D12 ".
		complexName.setText(getResources().getString(R.string.dropOffInformation) + "" + (!(contactName == null) ? " - " + contactName : ""));

		findViewById(R.id.acceptRejectLoad).setVisibility(View.GONE);
		findViewById(R.id.acceptRejectStatus).setVisibility(View.GONE);
		TextView loadText = findViewById(R.id.loadText);
		loadText.setText("Unload");


		proceedBtn = findViewById(R.id.dynamicProceed);
		// Depart starts disabled and is enabled only by a successful Print.
		proceedBtn.setEnabled(false);
		proceedBtn.setText(getResources().getString(R.string.departDropOff));
		proceedBtn.setOnClickListener(v -> {
			// Both split checks must pass before the departure check, and && stops at the first
			// failure. Only then does proceed() queue the transactions.
			if (validateAllSplits(false) && validateAllSplits(true)) {
				if (departureValidate()) {
					proceed();
				}
			}
		});

		Button spltButton = findViewById(R.id.splitLoad);
		spltButton.setText("Split Drop Same Location");

		findViewById(R.id.dynamicPrint).setOnClickListener(v -> {
			// Stores the current input with print options, which stamps the departure time when it
			// is empty, then enables Depart and prints.
			if (validate()) {
				addTicketsToScheduleEntry(true);
				findViewById(R.id.dynamicProceed).setEnabled(true);
				print();
			}
		});

		// Drop-off components come first, so siteId, layoutId and tickets are set before the
		// shared components and the layout fetch.
		populateDropOffComponents();

		populateSharedComponents();

		fetchLayout();

		runningLoadActivity = true;
		setupUi();
	}

	protected void onResume() {
		super.onResume();
		// Set again on start and resume, so coming back to this screen marks a load activity as
		// running.
		runningLoadActivity = true;

	}

	@Override
	protected void onStart() {
		super.onStart();
		runningLoadActivity = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "Calling onDestroy");
	}

	/**
	 * Order of departure: geocode patch, per-ticket transactions, location completion, segment
	 * completion, images, possible load completion, then persistence and navigation.
	 */
	protected void proceed() {
		boolean lastEntry = false;
		isWaitTimeCleared = false;

		try {
			// only send a geocode from most recent location if current location's geocode is 0, 0
			if (scheduleLocation.getContact().getGeocode().getLatitude().equals(0d)
					&& scheduleLocation.getContact().getGeocode().getLongitude().equals(0d)
					&& arrivalTimeSelector.getDateTime() != null
					&& arrivalTimeSelector.getDateTime().getJavaDate().getTime() > 0) {
				// get the most recent geocode from local storage
				GeoLocation mostRecentGeolocation = new DatabaseRetrieveDAO().getMostRecentGeoLocation();

				// A fallback fix is used only when it is non-zero and later than the arrival. For
				// example, arrival at 10:00 and a fix at 10:05 give a positive difference, so the
				// fix is accepted.
				if (mostRecentGeolocation != null
						&& mostRecentGeolocation.getGeocode().getLatitude() != 0d
						&& mostRecentGeolocation.getGeocode().getLongitude() != 0d
						// w/o this check it might be sending a mostRecentGeolocation that's before the punch time
						&& mostRecentGeolocation.getDateTime().getJavaDate().getTime() - arrivalTimeSelector.getDateTime().getJavaDate().getTime() > 0) {
					// use it for the arrival geocode actual
					scheduleLocation.setArrivalGeocodeActual(mostRecentGeolocation.getGeocode());

					Transaction addGeocodeTransaction = new Transaction();
					addGeocodeTransaction.setData(new Gson().toJson(scheduleLocation));
					addGeocodeTransaction.setTransactionType(TransactionType.GEOCODE_LOCATION);
					addGeocodeTransaction.setServerUrl(VolleyComnAPI.TRANSACTION);
					addGeocodeTransaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
					// Queued locally as a GEOCODE_LOCATION transaction that carries the whole
					// schedule location as JSON.
					new DatabaseModifyDAO().databaseInsertion(addGeocodeTransaction, -1, TransactionTableType.TRANSACTION, TransactionTableType.TRANSACTION, TransactionType.GEOCODE_LOCATION, 0);

					if (Login.isAlpha)
						showToast("(Alpha) Geocode added with coords: " + mostRecentGeolocation.getGeocode().getLatitude() + ", " + mostRecentGeolocation.getGeocode().getLongitude());
				} else {
					if (Login.isAlpha)
						showToast("(Alpha) Geocode NOT added due to invalid geocode");
				}
			}
		} catch (Exception e) {
			// Any failure in the geocode patch is caught, so the rest of departure still runs.
			if (Login.isAlpha)
				showToast("Geocode error: " + e.getMessage());
			e.printStackTrace();
		}
		// Gathers every ticket number on the drop-off list, empty ones included, so each ticket
		// can list its sibling splits.
		splitWithTicketNumbers = new ArrayList<>();
		for (DynamicTicket dynamicTicketForSplit : scheduleEntry.getDynamicLoad().getDropOffList()) {
			if (Utils.isStringEmpty(dynamicTicketForSplit.getTicketNumber())) {
				try {
					System.out.println("TGTICKET# DO generated - ");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				System.out.println("TGTICKET# DO is good - " + dynamicTicketForSplit.getTicketNumber());
			}
			splitWithTicketNumbers.add(dynamicTicketForSplit.getTicketNumber());
		}
		if (scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getDropOffList() != null) {
			int sequenceNo = -1;
			for (DynamicTicket ticket : scheduleEntry.getDynamicLoad().getDropOffList()) {

				// Skips a ticket whose account's first drop-off is another location. Tickets with
				// no account or no drop-off list are still sent.
				if (ticket.getAccount() != null && ticket.getAccount().getDropOffList() != null && ticket.getAccount().getDropOffList().get(0).getId() != scheduleLocation.getLocationId()) {
					continue;
				}
				// A copy without this ticket's own number: with A, B and C, ticket B gets [A, C].
				// remove(Object) drops only the first match.
				ArrayList<String> stringList = new ArrayList<>(splitWithTicketNumbers);
				stringList.remove(ticket.getTicketNumber());
				ticket.setSplitWithTicketNumbers(stringList);

				System.out.println("Seq # check " + sequenceNo + " " + ticket.getSequenceNumber());
				// workaround for seq#
				if(sequenceNo == -1){
					// Forces sequence numbers to rise strictly. Incoming 3, 3, 5, 4 leave the
					// first at 3, raise the second to 4, set the tracker to 5 on the third, and
					// raise the fourth to 6.
					sequenceNo = ticket.getSequenceNumber();
				} else if (ticket.getSequenceNumber() <= sequenceNo){
					sequenceNo++;
					ticket.setSequenceNumber(sequenceNo);
				} else {
					sequenceNo = ticket.getSequenceNumber();
				}

				// Cleared before mapping, so the DTO carries no driver-added tanks.
				ticket.setDriverAddedTankList(null);
				if(scheduleEntry != null && scheduleEntry.getLoad()!= null){
					ticket.setLoadedMiles(scheduleEntry.getLoad().getLoadedMiles());
				}
				updateOptionsSequenceNumber(ticket);

				DynamicTicketDto dto = dynamicTicketToDtoMapper.map(ticket);
				Transaction transaction = new Transaction(dto, TransactionType.DYNAMIC_DROPOFF);
				transaction.setLoadId(load.getId());

				// One DYNAMIC_DROPOFF transaction per ticket, tagged with the load id.
				saveTransaction(transaction);
				System.out.println("Transaction " + ticket.getSequenceNumber());
				// A second transaction per ticket carries only the ticket number, siteId and split
				// list, as a split update.
				Transaction transactionForTicketUpdate = new Transaction();
				transactionForTicketUpdate.setDriverId(new DatabaseModifyDAO().getDriverIdFromDB());
				DynamicTicket dynamicTicket2 = new DynamicTicket(ticket.getTicketNumber());
				System.out.println("DYNAMIC TICKET NUMBER FOR SPLIT " + ticket.getTicketNumber());
				dynamicTicket2.setSiteId(siteId);
				dynamicTicket2.setSplitWithTicketNumbers(stringList);
				transactionForTicketUpdate.setData(new Gson().toJson(dynamicTicket2));
				transactionForTicketUpdate.setServerUrl(VolleyComnAPI.TRANSACTION);
				transactionForTicketUpdate.setTransactionType(TransactionType.TICKET_DROPOFF_UPDATE_WITH_SPLIT);
				saveTransaction(transactionForTicketUpdate);
			}
		}

		if (Login.isAlpha)
			showToast("(ALPHA) end segment loop value: " + (totalNumberOfSplits - splitCount + 1));

		// update schedule entry in the schedule object
		schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);

		// Marks the location COMPLETE with departure time now. The existing arrival, entry-point
		// and projected values stay as they are.
		saveTransaction(scheduleLocation
						.updateLocation(StatusTypeLocation.COMPLETE, scheduleLocation.getArrivalDateTimeActual(), scheduleLocation.getArrivalGeocodeActual(),
								scheduleLocation.getEntryPointDateTimeActual(), scheduleLocation.getEntryPointGeocodeActual(),
								new DateTime(new Date()), scheduleLocation.getArrivalDateTimeProjected(), scheduleLocation.getDepartureDateTimeProjected(),
								load.getBillOfLadingNumber()),
				TransactionType.SCHEDULE_LOCATION_UPDATE);

		scheduleEntry.getLocationList().set(ongoingScheduleLocationIndex, scheduleLocation);


		// The overridden version below runs the parent's segment completion, then adds the split
		// segment update.
		sendCompletedSegmentTransactionWithMiles();

		// save the images here
		saveNewImages();


		System.out.println("IMPCHECK " + scheduleLocation.getSequenceNo() + "    " + scheduleEntry.getLocationList().size() + "   " + totalNumberOfSplits);
		System.out.println("IMPCHECK2 " + ongoingScheduleLocationIndex + "    " + ongoingScheduleEntryIndex);

		// totalNumberOfSplits is subtracted so the load is only completed when it is actually finished, not just the dropoff/last split
		if (scheduleLocation.getSequenceNo() >= scheduleEntry.getLocationList().size() - totalNumberOfSplits) {
			// Example: 5 locations and 2 splits give a threshold of 3, so sequence numbers 3 and
			// up complete the load here.
			Load load = scheduleEntry.getLoad();

            System.out.println("IMPCHECK DROPOFF LOAD ID TEST "+load.getId());
			load.setStatus(StatusTypeLoad.COMPLETE);
			scheduleEntry.setLoad(load);
			saveTransaction(new Transaction(load, TransactionType.LOAD_UPDATE));

			scheduleEntry.setDriverCompletedDateTime(new DateTime(new Date()));
			saveTransaction(new Transaction(scheduleEntry, TransactionType.SCHEDULE_ENTRY_UPDATE));

			// Shipment logs are queued only for ELD drivers whose stored company has not turned
			// them off.
			Company companyCur = (Company) SharedPref.getObject
					(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);

			if (SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER)
					&& companyCur != null
					&& !companyCur.getIsNotSendShipmentLogsToGeotab()) {
				saveTransaction(buildShipmentLogList(), TransactionType.TELEMATICS_SHIPMENT_LOG);
			}

		// lastEntry can become true only inside the load-completion block, and only when this
		// entry is the schedule's last.
		if (ongoingScheduleEntryIndex == schedule.getEntryList().size() - 1) {
			lastEntry = true;
		} else {
			lastEntry = false;
		}

		}

		// update schedule entry's load in the schedule object, then save the schedule obj
		schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);
		// Only a positive odometer reading replaces the stored last reading.
		if (hasOdometer && odometerInput.getInt() > 0) {
			SharedPref.putInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING, odometerInput.getInt());
		}

		// The schedule is saved before the image lists are dropped and the screen is left.
		SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
		imageListNew = null;
		imageListReceiptOnly = null;

		// After the last entry the driver moves to the next step in sequence. Otherwise the trip
		// summary opens and this screen finishes.
		if (lastEntry) {
			Utils.proceedToNextInSequence(driver, DynamicDropOff.this);
		} else {
			Intent i = new Intent(getApplicationContext(), SummaryActivity.class);
			startActivity(i);
			finish();
		}
	}

	/**
	 * Needs a non-empty segment list. It adds a COMPLETE update for the last segment when that
	 * segment starts at the location index plus the splits. For example, index 2 with 1 split
	 * matches a start of 3.
	 */
	protected void sendCompletedSegmentTransactionWithMiles() {
		super.sendCompletedSegmentTransactionWithMiles();
		ArrayList<ScheduleSegment> segmentList = scheduleEntry.getSegmentList();
		ScheduleSegment lastSegment = segmentList.get(segmentList.size() - 1);

		// this is only correct if the dropoff in the movement is the same as the dropoff the ticket is for
		if (lastSegment.getSequenceNoStartLocation() == ongoingScheduleLocationIndex + totalNumberOfSplits) {
			ScheduleSegment splitSegmentCompleteTransaction =
					lastSegment
							.updateSegment(
									StatusTypeSegment.COMPLETE,
									lastSegment.getTravelMilesActual(),
									lastSegment.getTravelTimeActual(),
									lastSegment.getTravelMilesEstimated(),
									lastSegment.getTravelTimeEstimated(),
									load.getBillOfLadingNumber());
			CommonActivity.saveTransaction(splitSegmentCompleteTransaction, TransactionType.SCHEDULE_SEGMENT_UPDATE);
		}
	}

	protected void sendRejectedSegmentTransaction(ScheduleSegment lastSegment) {
		// Not supported on the drop-off screen, so any call throws.
		throw new UnsupportedOperationException();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unfinished input is stored without print options on every pause, so it is kept after the
		// activity is left.
		if (!isCompleted) {
			addTicketsToScheduleEntry(false);
		}
	}


	boolean getIsMediaRequired() {
		// False when no drop-off was found for this location.
		return dropOff != null && dropOff.getIsReceiptImageRequired();
	}


	/**
	 * Order: store the input at the split index, optionally stamp the departure, replace this
	 * site's stored tickets, renumber the locations, then persist the schedule.
	 */
	private void addTicketsToScheduleEntry(boolean doPrintOptions) {
		//makes input fields into a ticket object, then adds it to schedule entry's ticket list

		int splitRangeIndex = currentSplitIndex;

			// At or past the end the new ticket is appended, otherwise it replaces the one at that
			// index. With 2 tickets, index 2 appends and index 1 replaces.
			if (splitRangeIndex >= tickets.size()) {
				tickets.add(buildDynamicTicket());
			} else if (splitRangeIndex <= tickets.size()) {
				tickets.set(splitRangeIndex, buildDynamicTicket());
			}
		System.out.println("ADDING TICKETS TO SCHEDENTRY START: " + tickets.size());

		// The departure time is stamped only when printing and only if it is still empty.
		if (doPrintOptions && Utils.isDateEmpty(dynamicTicketObj.getDepartureDateTime())) {
			dynamicTicketObj.setDepartureDateTime(new DateTime((new Date())));
		} else if (doPrintOptions) {
			System.out.println("DEPARTURE DATE IS SET TO " + Utils.safeString(dynamicTicketObj.getDepartureDateTime()));
		}

		// The product type is copied only when the selected position is above 1.
		if (hasProducts && productTypeSpinner.getSelectedPosition() > 1) {
			dynamicTicketObj.setProductType((CodeTypes) productTypeSpinner.getSelectedItem());
		}

		// remove the tickets already stored for this dropoff site
		if (scheduleEntry.getDynamicLoad().getDropOffList() != null && scheduleEntry.getDynamicLoad().getDropOffList().size() > 0) {
			// The iterator lets matching tickets be removed during the loop. All of this site's
			// tickets are then re-added from tickets, so none are stored twice.
			Iterator<DynamicTicket> itr = scheduleEntry.getDynamicLoad().getDropOffList().iterator();

			while (itr.hasNext()) {
				DynamicTicket tkt = itr.next();

				if (tkt.getSiteId() == siteId) {
					itr.remove();
				}
			}
		}


		// finalizeEntry runs only when printing an entry that is not yet completed.
		if (!isCompleted && doPrintOptions) {
			finalizeEntry(siteId);
		}

		for (DynamicTicket ticket : tickets) {
			scheduleEntry.getDynamicLoad().addDropOff(ticket);
		}

		// renumber the locations starting at 1
		for (int i = 0; i < scheduleEntry.getLocationList().size(); i++) {
			// Numbers follow list position from 1, so three locations become 1, 2 and 3. proceed()
			// compares against these numbers.
			ScheduleLocation schedLoc = scheduleEntry.getLocationList().get(i);
			schedLoc.setSequenceNo(i + 1);
		}

		schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);
		// Saving here keeps the stored schedule in step with the one in memory.
		SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
	}

	/**
	 * whether updating or initializing, everything that comes from the dropoff object must be updated here
	 */
	private void populateDropOffComponents() {

		// Looked up by location id. When nothing matches, siteId, layoutId and the tanks keep
		// their earlier values.
		dropOff = Utils.findDropOffInLoadById(load, scheduleLocation.getLocationId());

		if (dropOff != null) {
			siteId = dropOff.getId();
			layoutId = dropOff.getLayoutId();
			isReceiptImageRequired = dropOff.getIsReceiptImageRequired();

			if (!Utils.isListEmpty(dropOff.getTanksList())) {
				tankList = new ArrayList<>();
				// A new list with the same tanks, so adding or removing tanks here leaves the
				// drop-off's own list unchanged.
				tankList.addAll(dropOff.getTanksList());
			}
		}

		if (tickets == null) {
			tickets = new ArrayList<>();
		}

		departureTimeSelector = findViewById(R.id.completionTime);

		if (scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getDropOffList() != null) {
			for (DynamicTicket ticket2 : scheduleEntry.getDynamicLoad().getDropOffList()) {
				// Loads only this site's tickets that have an account with drop-offs. The last
				// such ticket that has a departure time sets the selector.
				if (ticket2.getAccount() != null && !Utils.isListEmpty(ticket2.getAccount().getDropOffList()) && ticket2.getSiteId() == siteId) {
					tickets.add(ticket2);
					if (ticket2.getDepartureDateTime() != null && departureTimeSelector != null && ticket2 != null && ticket2.getDepartureDateTime() != null)
						departureTimeSelector.setDateTime(ticket2.getDepartureDateTime());
				}
			}
		}
		// Counts extra tickets: three tickets give 2 splits. With none the count is 0 and the
		// driver's acknowledged split warnings are cleared.
		splitCount = tickets.size() > 0 ? tickets.size() - 1 : 0;
		if (tickets.size() == 0) {
			splitsWarningAckByDriver.clear();
		}
	}

	@Override
	protected void initializeLoadTimeAllowed() {
		// Unload time comes from the first rate sheet of the drop-off account's first district. If
		// that is missing it comes from the first drop-off's district. Otherwise it stays 0.
		int unloadTime = 0;

		if (load.getDropOffAccount() != null && !Utils.isListEmpty(load.getDropOffAccount().getAccountDistrictList())
				&& !Utils.isListEmpty(load.getDropOffAccount().getAccountDistrictList().get(0).getRateSheetList()) ) {
			unloadTime = load.getDropOffAccount().getAccountDistrictList().get(0).getRateSheetList().get(0).getUnLoadTime();
		} else  if (!Utils.isListEmpty(load.getDropOffList()) && load.getDropOffList().get(0).getAccountDistrict() != null
				&& !Utils.isListEmpty(load.getDropOffList().get(0).getAccountDistrict().getRateSheetList())) {
			unloadTime = load.getDropOffList().get(0).getAccountDistrict().getRateSheetList().get(0).getUnLoadTime();
		}
		loadTimeViewModel.initializeAllowedLoadTime(unloadTime);
	}
}
