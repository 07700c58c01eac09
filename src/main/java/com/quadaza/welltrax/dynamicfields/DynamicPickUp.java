/*
 * Runs the pick-up stop of a dynamic load: it finds the pick-up site that matches the current
 * schedule location, gathers the tickets already recorded for that site, and lets the driver fill
 * in, print and then submit them. Printing or pausing writes the tickets into the schedule entry
 * and saves the schedule to SharedPref. Submitting queues transactions for each ticket, the
 * matched locations, segments, images and shipment logs. A fully rejected load has its remaining
 * pending locations and segments cancelled. Navigation then follows the SummaryViewModel observers
 * set up in onCreate. Most state (tickets, scheduleEntry, schedule, load, pickUp,
 * currentSplitIndex) is inherited and shared by every method here.
 */
package com.quadaza.welltrax.dynamicfields;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.quadaza.telematics.model.DriverShipmentLog;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.dynamicfields.dto.DynamicTicketDto;
import com.quadaza.welltrax.dynamicfields.mapper.DynamicTicketToDtoMapper;
import com.quadaza.welltrax.load.LoadActivity;
import com.quadaza.welltrax.main.model.SkipLocationType;
import com.quadaza.welltrax.main.trip_summary.SummaryActivity;
import com.quadaza.welltrax.main.view_model.SummaryViewModel;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.DateTime;

public class DynamicPickUp extends Hilt_DynamicPickUp {
    /**
     * Holds skip state and the current schedule entry; the observers in onCreate turn its updates
     * into navigation.
     */
    protected SummaryViewModel summaryViewModel;
    TextView tvPickupHeader;
    /**
     * Turns each DynamicTicket into the DTO sent with its DYNAMIC_PICKUP transaction in proceed().
     */
    protected DynamicTicketToDtoMapper dynamicTicketToDtoMapper = new DynamicTicketToDtoMapper();
    public static final String SIGNATURE_PICKUP = "SignaturePickUp";
    /**
     * Same value as SIGNATURE_PICKUP; onCreate assigns the constant to siteSignature.
     */
    public static final String signaturePickUp = SIGNATURE_PICKUP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the superclass setup already sees pick-up mode.
        isPickUp = true;
        super.onCreate(savedInstanceState);

        summaryViewModel = new ViewModelProvider(this).get(SummaryViewModel.class);
        setLayout(R.layout.dynamicload);
        dynamicLayout = findViewById(R.id.dynamicLayout);
        siteSignature = SIGNATURE_PICKUP;
        tvPickupHeader = findViewById(R.id.headerText);
        proceedBtn = findViewById(R.id.dynamicProceed);
        // Stays disabled until a successful print enables it.
        proceedBtn.setEnabled(false);
        proceedBtn.setOnClickListener(v -> {
            // The checks run in order and stop at the first failure: the validateAllSplits(false)
            // pass, then the validateAllSplits(true) pass, then departure validation.
            if (validateAllSplits(false) && validateAllSplits(true) && departureValidate()) {
                proceed();
            }
        });

        // SKIP_DROP_OFF and SKIP_LAST_LOCATION first generate tickets, and only the last-location
        // case then moves to the next item in sequence. SKIPPING_DROP_OFF_BREAK and every other
        // value except NONE open the summary screen and close this one.
        summaryViewModel.isSkipCurrentLocation().observe(this, skipping -> {
            if (skipping == SkipLocationType.SKIP_DROP_OFF || skipping == SkipLocationType.SKIP_LAST_LOCATION) {
                showProgressDialogMessage(R.string.skipping_location);
                summaryViewModel.generateTickets(() -> {
                    if (skipping == SkipLocationType.SKIP_LAST_LOCATION) {
                        Utils.proceedToNextInSequence(driver, DynamicPickUp.this);
                    }
                    return null;
                });
            } else if (skipping == SkipLocationType.SKIPPING_DROP_OFF_BREAK) {
                dismissProgress();
                Intent nextActivity = new Intent(getApplicationContext(), SummaryActivity.class);
                startActivity(nextActivity);
                finish();
            } else if (skipping != SkipLocationType.NONE) {
                dismissProgress();
                Intent nextActivity = new Intent(getApplicationContext(), SummaryActivity.class);
                startActivity(nextActivity);
                finish();
            }
        });

        summaryViewModel.getCurrentScheduleEntry().observe(this, scheduleEntry -> {
            // The view model's entry is adopted only while the current entry has no dynamic load,
            // so an entry that already holds tickets is not overwritten. The lambda parameter
            // shadows the field, which is why the field is written as this.scheduleEntry.
            if (this.scheduleEntry.getDynamicLoad() == null) {
                this.scheduleEntry = scheduleEntry;
            }
        });

        // Fires when the view model reports a new schedule entry; the activity then opens the
        // summary screen and closes itself.
        summaryViewModel.getIsNewScheduleEntry().observe(this, it -> {
            if (it) {
                dismissProgress();
                Intent nextActivity = new Intent(getApplicationContext(), SummaryActivity.class);
                startActivity(nextActivity);
                finish();
            }
        });

        findViewById(R.id.dynamicPrint).setOnClickListener(v -> {
            // Printing skips departure validation. It stores the tickets as a final entry, which
            // stamps the departure time and calls finalizeEntry, and then unlocks Proceed.
            if (validateAllSplits(false) && validateAllSplits(true)) {
                addTicketsToScheduleEntry(true);
                findViewById(R.id.dynamicProceed).setEnabled(true);
                print();
            }
        });
        preparePickUpComponents();
        // When no pick-up matches, preparePickUpComponents has already started LoadActivity and
        // called finish; returning here skips the rest of the UI setup.
        if(pickUp == null)
            return;
        populateSharedComponents();

        fetchLayout();
        runningLoadActivity = true;

        setupUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the in-progress tickets without finalizing them, so edits survive leaving the
        // screen; nothing is saved once the stop is completed or no pick-up was found.
        if(!isCompleted && pickUp != null)
            addTicketsToScheduleEntry(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        runningLoadActivity = true;
    }

    // this should only return true if this type of signature is supposed to be accompanied by an image
    @Override
    boolean getIsMediaRequired() {
        // False when no pick-up was resolved, so a null pickUp never requires an image.
        return pickUp != null && pickUp.getIsReceiptImageRequired();
    }

    /**
     * The steps run in this order: optional arrival geocode, the per-ticket transactions, location
     * statuses, segment miles, images, the saved schedule, shipment logs, and then either the
     * rejection cascade or a reload of the current entry.
     */
    protected void proceed() {
        isWaitTimeCleared = false;
        if(Login.isAlpha) showToast("(Alpha) Proceed called");

        verifyPersistentService();

        /*
         * When the site has no coordinates, record the driver's most recent known position
         * (taken after the arrival time) as the actual arrival geocode.
         */
        try {
            // The site counts as having coordinates when either value is non-zero. For example
            // (0.0, 0.0) is treated as missing, while (0.0, -97.5) is valid and skips the
            // fallback.
            boolean isValidGeocode =  !scheduleLocation.getContact().getGeocode().getLatitude().equals(0.0) ||
                    !scheduleLocation.getContact().getGeocode().getLongitude().equals(0.0);
            if(!isValidGeocode && arrivalTimeSelector.getDateTime() != null && arrivalTimeSelector.getDateTime().getJavaDate().getTime() > 0){
                DatabaseRetrieveDAO dbRetrieve = new DatabaseRetrieveDAO();
                GeoLocation locationDriver = dbRetrieve.getMostRecentGeoLocation();
                // The driver's last fix is used only when both coordinates are non-zero and it was
                // recorded strictly after the selected arrival time. A fix taken at or before
                // arrival is ignored.
                if (locationDriver != null && !(locationDriver.getGeocode().getLatitude().doubleValue() == 0) && !(locationDriver.getGeocode().getLongitude().doubleValue() == 0) && locationDriver.getDateTime().getJavaDate().getTime() - arrivalTimeSelector.getDateTime().getJavaDate().getTime() > 0) {
                    scheduleLocation.setArrivalGeocodeActual(locationDriver.getGeocode());
                    Transaction transGeo = new Transaction();
                    // The whole schedule location, now carrying the actual arrival geocode, is
                    // serialized as the transaction data.
                    transGeo.setData(new Gson().toJson(scheduleLocation));
                    transGeo.setTransactionType(TransactionType.GEOCODE_LOCATION);
                    transGeo.setServerUrl(VolleyComnAPI.TRANSACTION);
                    transGeo.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));

                    DatabaseModifyDAO dbModify = new DatabaseModifyDAO();
                    dbModify.databaseInsertion(transGeo, -1, TransactionTableType.TRANSACTION, TransactionTableType.TRANSACTION, TransactionType.GEOCODE_LOCATION, 0);
                    if(Login.isAlpha) showToast("(Alpha) Geocode added with coords: " + locationDriver.getGeocode().getLatitude() + ", " + locationDriver.getGeocode().getLongitude());
                } else {
                    if(Login.isAlpha) showToast("(Alpha) Geocode NOT added due to invalid geocode");
                }
            } else {
                if(Login.isAlpha){
                    if(scheduleLocation.getContact().getGeocode().getLatitude().equals(0.0) && scheduleLocation.getContact().getGeocode().getLongitude().equals(0.0)){
                        showToast("(Alpha) Didn't set geocode - bad time");
                    }  else if(arrivalTimeSelector.getDateTime() != null && arrivalTimeSelector.getDateTime().getJavaDate().getTime() > 0){
                        showToast("(Alpha) Didn't set geocode - existing coords: (" + scheduleLocation.getContact().getGeocode().getLatitude() + " , " + scheduleLocation.getContact().getGeocode().getLongitude());
                    } else if(arrivalTimeSelector.getDateTime() == null) {
                        showToast("(Alpha) Didn't set geocode - null time selector");
                    }
                }
            }
        } catch(Exception e) {
            if(Login.isAlpha) showToast("(Alpha) Geocode error: " + e.getMessage());
            e.printStackTrace();
        }

        // Every pick-up ticket number is collected, empty ones included, so that each ticket can
        // be told which others it was split with.
        splitWithTicketNumbers =  new ArrayList<>();


        for (int i = 0; i < scheduleEntry.getDynamicLoad().getPickUpList().size(); i++) {
            DynamicTicket ticket = scheduleEntry.getDynamicLoad().getPickUpList().get(i);
            if(Utils.isStringEmpty(ticket.getTicketNumber()))
            {
                try {
                    System.out.println("TGTICKET# PU - was empty - ");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else {
                System.out.println("TGTICKET# PU - not empty - " + ticket.getTicketNumber());
            }
            splitWithTicketNumbers.add(ticket.getTicketNumber());
        }

        List<Tank> tankList = pickUp.getTanksList();
        ArrayList<Tank> driverAddedTankList = null;

        if (!Utils.isListEmpty(tankList)) {
            for (Tank tank : tankList) {
                // Driver-added tanks are those with no server id (id <= 0) that are flagged for
                // review. The list stays null when there are none, and that null is passed to
                // every ticket.
                if (tank.getId() <= 0 && tank.getIsToBeReviewed()) {
                    if (driverAddedTankList == null) {
                        driverAddedTankList = new ArrayList<>();
                    }
                    driverAddedTankList.add(tank);
                }
            }
        }

        if(scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getPickUpList() != null) {
            System.out.println("schedentry dynload pick not null");
            // The literal 00 is octal zero. An out-of-order sequence number is only logged, never
            // rejected; for example, sequences 1, 2, 2 log a duplicate at the third ticket.
            int lastSeq = 00;
            for (DynamicTicket ticket : scheduleEntry.getDynamicLoad().getPickUpList()) {
                System.out.println("Adding dynamic ticket");
                ArrayList<String> newList = new ArrayList<>(splitWithTicketNumbers);
                // List.remove drops only the first match. With numbers [A, B, C], ticket B gets
                // [A, C]; with [A, A], each A ticket still lists one A.
                newList.remove(ticket.getTicketNumber());

                ticket.setSplitWithTicketNumbers(newList);
                if (ticket.getSequenceNumber() <= lastSeq) {
                    System.out.println("SEQ NUMBER IS DUPLICATED " + lastSeq + " " + ticket.getSequenceNumber());
                }
                lastSeq = ticket.getSequenceNumber();
                if (scheduleEntry != null && scheduleEntry.getLoad() != null) {
                    ticket.setLoadedMiles(scheduleEntry.getLoad().getLoadedMiles());
                }
                ticket.setDriverAddedTankList(driverAddedTankList);

                // A ticket without a departure time is stamped with the current time before it is
                // sent.
                if (ticket.getDepartureDateTime() == null) {
                    ticket.setDepartureDateTime(new DateTime(new Date()));
                }

                updateOptionsSequenceNumber(ticket);

                // Each ticket produces two queued transactions: the full DTO, then a
                // TICKET_PICKUP_UPDATE_WITH_SPLIT that carries only the ticket number, site id and
                // split list.
                DynamicTicketDto ticketTrans = dynamicTicketToDtoMapper.map(ticket);
                Transaction transaction = new Transaction(ticketTrans, TransactionType.DYNAMIC_PICKUP);
                transaction.setLoadId(load.getId());
                System.out.println("Transaction " + ticket.getSequenceNumber());

                saveTransaction(transaction);

                Transaction transaction1 = new Transaction();
                transaction1.setDriverId(new DatabaseModifyDAO().getDriverIdFromDB());

                DynamicTicket newTicket = new DynamicTicket(ticket.getTicketNumber());

                System.out.println("DYNAMIC TICKET NUMBER FOR SPLIT " + ticket.getTicketNumber());
                newTicket.setSiteId(siteId);
                newTicket.setSplitWithTicketNumbers(newList);
                transaction1.setData(new Gson().toJson(newTicket));
                transaction1.setServerUrl(VolleyComnAPI.TRANSACTION);
                transaction1.setTransactionType(TransactionType.TICKET_PICKUP_UPDATE_WITH_SPLIT);

                saveTransaction(transaction1);

            }

        }
        else {


            Utils.logScheduleNull(null, null);
        }

        // Only reports the problem to the driver; the location updates below still run.
        if(scheduleEntry.getDynamicLoad() == null || scheduleEntry.getDynamicLoad().getPickUpList() == null) {
            Utils.toastHandler("ERROR!! Dynamic load or pickup list was null",this);
        }

        // each matching pick-up location takes the status of the next ticket; locations without a ticket are removed
        int ticketsIndex = 0;
        ArrayList<ScheduleLocation> scheduleLocations = new ArrayList<>();
        for(int i = 0; i < scheduleEntry.getLocationList().size(); i++){
            ScheduleLocation scheduleLocation_2 = scheduleEntry.getLocationList().get(i);
            System.out.println("location.getSequenceNo() " + scheduleLocation_2.getSequenceNo());
            System.out.println("ongoingScheduleLocationIndex " + ongoingScheduleLocationIndex);
            System.out.println("location.getIsLocation() " + scheduleLocation_2.getIsLocation());
            // A location matches on this pick-up's id, the location flag and the PICK_UP type.
            // With two matching locations and one ticket, the first location takes the ticket's
            // accepted or rejected status and the second is removed from the entry.
            if(scheduleLocation_2.getLocationId() == pickUp.getId() && scheduleLocation_2.getIsLocation() && scheduleLocation_2.getLocationType() == SourceType.PICK_UP){
                if(ticketsIndex < this.tickets.size() ){
                    scheduleLocation_2.setStatus(tickets.get(ticketsIndex++).getIsAccepted() ? StatusTypeLocation.COMPLETE: StatusTypeLocation.REJECT);
                    System.out.println("TGCHECK Did complete " + scheduleLocation_2.getStatus().toString());
                    scheduleLocation_2.setDepartureDatetimeActual(new DateTime(new Date()));
                    scheduleLocations.add(scheduleLocation_2);
                } else {
                    scheduleEntry.getLocationList().remove(scheduleLocation_2);
                    System.out.println("DynamicPickUp Proceed() - Location needed removed");
                    // the next location has moved into this index
                    i--;
                    continue;
                }
            }
        }

        // Writes the edited entry back into the schedule before the later steps read or save it.
        schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);

        // Only the matched locations that received a ticket status go into this update.
        saveTransaction(new Transaction(scheduleLocations, TransactionType.SCHEDULE_LOCATION_PICK_UP_UPDATE));

        // The load is treated as rejected only when every split is rejected and
        // checkIfEntireLoadIsRejected also finds no accepted ticket and no later pick-up at
        // another site.
        boolean isEntireLoadRejected = areAllSplitsRejected(true);
        isEntireLoadRejected = isEntireLoadRejected && checkIfEntireLoadIsRejected() ;

        sendCompletedSegmentTransactionWithMiles();

        saveNewImages();

        schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);

        // A reading of zero or less leaves the stored last odometer reading unchanged.
        if(hasOdometer && odometerInput.getInt() > 0)
             SharedPref.putInt(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.LAST_ODOMETER_READING, odometerInput.getInt());


        System.out.println("TGCHECK LOC INDEX Before: " + Utils.findOngoingScheduleLocationIndex(scheduleEntry ,isPickUp));
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
        System.out.println("TGCHECK LOC INDEX After: " + Utils.findOngoingScheduleLocationIndex(scheduleEntry ,isPickUp));

        // The image lists are cleared only after saveNewImages has queued them.
        imageListNew = null;
        imageListReceiptOnly = null;

        Company company = (Company) SharedPref.getObject(SharedPref.SharedPrefType.COMPANY, SharedPref.SharedPrefType.CompanyType.COMPANY, Company.class);

        // Shipment logs are queued only for a load that is not rejected, an ELD driver, and a
        // stored company that has not turned off shipment logs.
        if(!isEntireLoadRejected && SharedPref.getBoolean(SharedPref.SharedPrefType.ELD, SharedPref.SharedPrefType.EldType.IS_DRIVER_ELD_USER) && company != null && !company.getIsNotSendShipmentLogsToGeotab()){
            ArrayList<DriverShipmentLog> shipTrans = buildShipmentLogList();
            saveTransaction(shipTrans,TransactionType.TELEMATICS_SHIPMENT_LOG);
        }

        // Rejection cascade: the load and the current location are marked rejected, remaining
        // pending locations and segments are cancelled, and the entry is stamped as completed by
        // the driver.
        if(isEntireLoadRejected) {
            load.setStatus(StatusTypeLoad.REJECT);
            scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex).setStatus(StatusTypeLocation.REJECT);
            scheduleEntry.setLoad(load);

            saveTransaction(new Transaction(load, TransactionType.LOAD_UPDATE));

            ScheduleLocation scheduleLocation_2;
            ArrayList<ScheduleLocation> newLocations = new ArrayList<>();

            for (int i = 0; i < scheduleEntry.getLocationList().size(); i++) {
                scheduleLocation_2 = scheduleEntry.getLocationList().get(i);

                if (scheduleLocation_2.getStatus().equals(StatusTypeLocation.PENDING)) {
                    scheduleLocation_2.setStatus(StatusTypeLocation.CANCELLED);
                }

                // The contact's full name is left out of the queued location update and put back
                // afterwards, so the in-memory schedule still shows it.
                String fullName = null;

                if (scheduleLocation_2 != null && scheduleLocation_2.getContact() != null) {
                    fullName = scheduleLocation_2.getContact().getFullName();
                }

                if (scheduleLocation_2.getContact() != null) {
                    scheduleLocation_2.getContact().setFullName(null);
                }

                saveTransaction(new Transaction(scheduleLocation_2, TransactionType.SCHEDULE_LOCATION_UPDATE));

                if (scheduleLocation_2.getContact() != null) {
                    scheduleLocation_2.getContact().setFullName(fullName);
                }

                newLocations.add(scheduleLocation_2);
            }

            scheduleEntry.setLocationList(newLocations);

            ScheduleSegment segment;

            ArrayList<ScheduleSegment> newSegmentList = new ArrayList<>();

            for (int i = 0; i < scheduleEntry.getSegmentList().size(); i++) {
                segment = scheduleEntry.getSegmentList().get(i);

                // Only pending segments are cancelled and kept. Segments in any other status are
                // dropped from the entry's segment list, though no update is queued for them.
                if (segment.getStatus().equals(StatusTypeSegment.PENDING)) {
                    segment.setStatus(StatusTypeSegment.CANCELLED);
                    newSegmentList.add(segment);

                    saveTransaction(new Transaction(segment, TransactionType.SCHEDULE_SEGMENT_UPDATE));
                }
            }

            scheduleEntry.setSegmentList(newSegmentList);

            schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);

            scheduleEntry.setDriverCompletedDateTime(new DateTime(new Date()));

            saveTransaction(new Transaction(scheduleEntry, TransactionType.SCHEDULE_ENTRY_UPDATE));

            SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);


            // When this is the last entry in the schedule, the activity moves to the next item in
            // sequence; otherwise it asks the view model to reload the current entry, which the
            // onCreate observers act on.
            if (ongoingScheduleEntryIndex == schedule.getEntryList().size() - 1) {
                Utils.proceedToNextInSequence(driver, this);
            } else {
                summaryViewModel.loadCurrentScheduleEntry();
            }

        } else {
            summaryViewModel.loadCurrentScheduleEntry();
        }


        if(Login.isAlpha) showToast("(Alpha) Load status " + load.getStatus().toString());

    }

    /*
     * marks a pending segment as canceled when all splits are rejected
     * and no other pick-up remains later in the schedule entry
     */
    @Override
    public void sendRejectedSegmentTransaction(ScheduleSegment segment) {

        // Uses the same two-part test as proceed(). The segment keeps its actual and estimated
        // miles and times and is tagged with the load's bill of lading number.
        boolean isEntireLoadRejected = areAllSplitsRejected(true);
        isEntireLoadRejected = isEntireLoadRejected && checkIfEntireLoadIsRejected() ;

        if (isEntireLoadRejected && segment.getStatus().equals(StatusTypeSegment.PENDING)) {
            saveTransaction(segment.updateSegment(StatusTypeSegment.CANCELLED,
                    segment.getTravelMilesActual(),
                    segment.getTravelTimeActual(),
                    segment.getTravelMilesEstimated(),
                    segment.getTravelTimeEstimated(),
                    load.getBillOfLadingNumber()),
                    TransactionType.SCHEDULE_SEGMENT_UPDATE);
        }

    }

    @Override
    protected void initializeLoadTimeAllowed() {
        // The allowed load time in minutes comes from the first rate sheet found, checked in this
        // order: the pick-up account's first district, then this pick-up's own district, then the
        // load's first pick-up. It stays 0 when none has a rate sheet.
        int timeAllowedMinutes = 0;

        if (!Utils.isListEmpty(load.getPickUpAccount().getAccountDistrictList()) &&
                !Utils.isListEmpty(load.getPickUpAccount().getAccountDistrictList().get(0).getRateSheetList())) {
            timeAllowedMinutes = load.getPickUpAccount().getAccountDistrictList().get(0).getRateSheetList().get(0).getLoadTime();
        } else if (this.pickUp != null && this.pickUp.getAccountDistrict() != null && !Utils.isListEmpty(this.pickUp.getAccountDistrict().getRateSheetList())) {
            timeAllowedMinutes = this.pickUp.getAccountDistrict().getRateSheetList().get(0).getLoadTime();
        } else if (!Utils.isListEmpty(load.getPickUpList().get(0).getAccountDistrict().getRateSheetList())) {
            timeAllowedMinutes = load.getPickUpList().get(0).getAccountDistrict().getRateSheetList().get(0).getLoadTime();
        }

        loadTimeViewModel.initializeAllowedLoadTime(timeAllowedMinutes);
    }

    /**
     * Rebuilds the slot at currentSplitIndex, replaces this site's tickets in the entry's pick-up
     * list with the local tickets list, renumbers the locations and saves the schedule.
     * currentSplitIndex must not exceed the size of tickets; otherwise the set below fails.
     */
    private void addTicketsToScheduleEntry(boolean isFinalEntry) {
        if(currentSplitIndex >= tickets.size()) {
            tickets.add(buildDynamicTicket());
        }
        else {
            // A freshly built ticket without a confirmation number keeps the one from the ticket
            // it replaces.
            DynamicTicket newTicket = buildDynamicTicket();

            if(newTicket.getConfirmationNo() == null){
                newTicket.setConfirmationNo(tickets.get(currentSplitIndex).getConfirmationNo());
            }

            tickets.set(currentSplitIndex, newTicket);
        }

        System.out.println("ADDING TICKETS TO SCHEDENTRY START: " + (tickets.size()));
        if(Login.isAlpha) showToast("(Alpha) is accepted - " + dynamicTicketObj.getIsAccepted());

        // The departure time is stamped only on a final entry (print) and only when the ticket has
        // none.
        if(isFinalEntry && Utils.isDateEmpty(dynamicTicketObj.getDepartureDateTime())){
            DateTime currentTime = new DateTime(new Date());
            dynamicTicketObj.setDepartureDateTime(currentTime);
        }


        if(scheduleEntry.getDynamicLoad().getPickUpList() != null && scheduleEntry.getDynamicLoad().getPickUpList().size() > 0){
            // Every ticket for this site is removed first, because all local tickets are added
            // back below and would otherwise appear twice.
            for (Iterator<DynamicTicket> iterator = scheduleEntry.getDynamicLoad().getPickUpList().iterator(); iterator.hasNext();) {
                DynamicTicket ticket = iterator.next();
                if(ticket.getSiteId() == pickUp.getId()){
                    iterator.remove();
                }
            }
        }

        // Selections at positions 0 and 1 leave the product type unchanged.
        if(hasProducts && productTypeSpinner.getSelectedPosition() > 1){
            dynamicTicketObj.setProductType((CodeTypes) productTypeSpinner.getSelectedItem());
        }

        // The ticket stored in the slot is dynamicTicketObj. Its confirmation number falls back to
        // the slot's ticket, which itself fell back to the one before it.
        if(dynamicTicketObj.getConfirmationNo() == null){
            dynamicTicketObj.setConfirmationNo(tickets.get(currentSplitIndex).getConfirmationNo());
        }

        tickets.set(currentSplitIndex, dynamicTicketObj);

        // The entry is finalized only on a final entry and only while the stop is not completed.
        if(!isCompleted && isFinalEntry) {
            finalizeEntry(pickUp.getId());
        }

        for (DynamicTicket ticket: tickets
        ) {
            System.out.println("ticketnumb PU " + ticket.getSequenceNumber() + "   " + ticket.getTicketNumber());
            scheduleEntry.getDynamicLoad().addPickUp(ticket);
        }

        // Location sequence numbers are rewritten from list order, starting at 1. For example,
        // three locations become 1, 2, 3 even after one was removed.
        for(int i = 0; i < scheduleEntry.getLocationList().size(); i++) {
            scheduleEntry.getLocationList().get(i).setSequenceNo(i + 1);
            System.out.println("ERRORHUTN SEQ NUMBERSPU " + scheduleEntry.getLocationList().get(i).getSequenceNo());
        }

        schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
    }

    /**
     * Resolves the pick-up for the current location, fills the header, copies the tanks, and loads
     * this site's existing tickets into the tickets list. If no pick-up is found, it returns to
     * LoadActivity.
     */
    private void preparePickUpComponents() {
        pickUp = Utils.findPickUpInLoadById(load, scheduleLocation);

        if(pickUp != null) {
            // Null lease or name parts become empty strings. For example, lease "A12" with no name
            // gives "A12 " after the pick-up label.
            String leaseNumberAndName = String.format("%s %s", pickUp.getLeaseNumberAlphaNumeric() != null ? pickUp.getLeaseNumberAlphaNumeric() : "", pickUp.getContact().getFullName() != null ? pickUp.getContact().getFullName() : "");
            tvPickupHeader.setText(String.format("%s - %s", getResources().getString(R.string.pickUpInformation), leaseNumberAndName));
        }

        if(pickUp == null) {
            showToast("An issue occurred - Returning to load screen.");
            Intent nextActivity = new Intent(getApplicationContext(), LoadActivity.class);
            startActivity(nextActivity);
            finish();
            return;
        }

        // The receipt-image flag is set here only when the pick-up has tanks.
        if(pickUp != null && !Utils.isListEmpty(pickUp.getTanksList())) {
            tankList = new ArrayList<>();
            tankList.addAll(pickUp.getTanksList());
            isReceiptImageRequired = pickUp.getIsReceiptImageRequired();
        }

        if(pickUp != null) {
            siteId = pickUp.getId();
            layoutId = pickUp.getLayoutId();
        }

        if(tickets == null) {
            tickets = new ArrayList<>();
        }

        departureTimeSelector = findViewById(R.id.completionTime);

        if(scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getPickUpList() != null){
            for (DynamicTicket ticket : scheduleEntry.getDynamicLoad().getPickUpList()) {

                // Tickets whose account has no pick-up list are skipped even when the site
                // matches. When several tickets carry a departure time, the selector ends up
                // showing the last one.
                if(ticket.getAccount().getPickUpList() != null) {
                    if(ticket.getSiteId() == pickUp.getId()) {
                        tickets.add(ticket);

                        if(ticket.getDepartureDateTime() != null) {
                            if(departureTimeSelector != null && ticket != null && ticket.getDepartureDateTime() != null){
                                departureTimeSelector.setDateTime(ticket.getDepartureDateTime());
                            }

                        }
                    }
                }
            }
        }

        // splitCount is one less than the number of tickets, with a floor of zero: 3 tickets give
        // 2, and 0 tickets give 0.
        splitCount = tickets.size() > 0 ? tickets.size() - 1 : 0;

        // With no tickets for this site, earlier split-warning acknowledgements no longer apply
        // and are cleared.
        if (tickets.size() == 0) {
            splitsWarningAckByDriver.clear();
        }

    }

    /**
     * Returns false if any pick-up ticket in the entry is accepted, or if a pick-up location for a
     * different site comes after the ongoing location index. Locations at or before that index are
     * not checked.
     */
    private boolean checkIfEntireLoadIsRejected() {
        for (DynamicTicket ticket : scheduleEntry.getDynamicLoad().getPickUpList()
        ) {
            if (ticket.getIsAccepted()) {
                return false;
            }
        }
        for (int i = ongoingScheduleLocationIndex + 1; i < scheduleEntry.getLocationList().size(); i++) {
            if (scheduleEntry.getLocationList().get(i).getLocationType().equals(SourceType.PICK_UP) &&
                    scheduleEntry.getLocationList().get(i).getIsLocation() &&
                    scheduleEntry.getLocationList().get(i).getLocationId() != siteId) {
                return false;
            }
        }
        return true;
    }
}
