package com.quadaza.welltrax.main.view_model;

import androidx.hilt.Assisted;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.main.model.DestinationType;
import com.quadaza.welltrax.main.model.SkipLocationType;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.schedule.domain.repository.CompanyRepository;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleLocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleRepository;
import com.quadaza.welltrax.schedule.interactors.GenerateBaseTicketsUsecase;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import quadaza.com.globalutilities.crm.model.Company;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.maintenance.model.StatusTypeSegment;
import quadaza.com.globalutilities.mobile.model.DocumentType;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.DateTime;

public class SummaryViewModel extends ViewModel {

    public static final String DRIVER_SIGNATURE = "DRIVER SIGNATURE";

    private MutableLiveData<Boolean> isNewScheduleEntry = new MutableLiveData<>(false);
    protected MutableLiveData<ScheduleEntry> currentEntry;
    protected MutableLiveData<DestinationType> endDestination = new MutableLiveData<>(DestinationType.LOCATION);
    protected MutableLiveData<SkipLocationType> skipCurrentLocation = new MutableLiveData<>(SkipLocationType.NONE);
    protected MutableLiveData<List<DynamicTicket>> currentLocationTickets;
    private final ScheduleRepository scheduleRepository;
    private final ScheduleLocationRepository scheduleLocationRepository;
    private final GenerateBaseTicketsUsecase generateBaseTicketsUsecase;
    private final SavedStateHandle savedStateHandle;
    private final DriverRepository driverRepository;
    private final LocationRepository locationRepository;
    private final CompanyRepository companyRepository;

    private DatabaseModifyDAO databaseModify;

    public SummaryViewModel(ScheduleRepository scheduleRepository,
                            @Assisted SavedStateHandle savedStateHandle,
                            ScheduleLocationRepository scheduleLocationRepository,
                            GenerateBaseTicketsUsecase generateBaseTicketsUsecase,
                            DriverRepository driverRepository,
                            LocationRepository locationRepository,
                            CompanyRepository companyRepository) {
        this.scheduleRepository = scheduleRepository;
        this.scheduleLocationRepository = scheduleLocationRepository;
        this.generateBaseTicketsUsecase = generateBaseTicketsUsecase;
        this.savedStateHandle = savedStateHandle;
        this.driverRepository = driverRepository;
        this.locationRepository = locationRepository;
        this.companyRepository = companyRepository;
        restoreFinalDestination();
    }

    public LiveData<Boolean> getIsNewScheduleEntry() {
        if (isNewScheduleEntry == null) {
            isNewScheduleEntry = new MutableLiveData<>(false);
        }
        return isNewScheduleEntry;
    }

    public LiveData<ScheduleEntry> getCurrentScheduleEntry() {
        if (currentEntry == null) {
            currentEntry = new MutableLiveData<>();
        }
        return currentEntry;
    }

    public LiveData<DestinationType> getEndDestination() {
        if (endDestination == null) {
            endDestination = new MutableLiveData<>(DestinationType.LOCATION);
        }
        return endDestination;
    }

    public LiveData<SkipLocationType> isSkipCurrentLocation() {
        if (skipCurrentLocation == null) {
            skipCurrentLocation = new MutableLiveData<>(SkipLocationType.NONE);
        }
        return skipCurrentLocation;
    }

    public LiveData<List<DynamicTicket>> getCurrentLocationTickets() {
        if (currentLocationTickets == null) {
            currentLocationTickets = new MutableLiveData<>();
        }
        return currentLocationTickets;
    }

    public void loadCurrentScheduleEntry() {
        if (currentEntry == null) {
            currentEntry = new MutableLiveData<>();
        }

        ScheduleEntry scheduleEntry = scheduleRepository.getCurrentScheduleEntry();

        if (scheduleEntry != null) {
            if (currentEntry.getValue() != null && !currentEntry.getValue().getLoad().getBillOfLadingNumber().equals(scheduleEntry.getLoad().getBillOfLadingNumber())) {
                isNewScheduleEntry.setValue(true);
            } else {
                currentEntry.setValue(scheduleEntry);
                loadSkipCurrentLocation();
            }
        } else {
            findLastDestination();
            skipCurrentLocation.setValue(SkipLocationType.SKIP_LAST_LOCATION);
        }

    }

    private void saveEndDestination(Contact contact) {
       SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.FINAL_DESTINATION, contact);
    }

    public void restoreFinalDestination() {
        endDestination.setValue(DestinationType.LOCATION);
    }

    private void findLastDestination() {
        Driver driver = driverRepository.getDriver();

        if (driver != null) {

            SourceType lastKnowLocationType = SourceType.from(driver.getStartLocationType());
            DestinationType destinationType = DestinationType.LOCATION;


            if (!driver.getIsSleeper()) {
                Contact contact = null;
                if (lastKnowLocationType == SourceType.HOME) {
                    destinationType = DestinationType.HOME;
                    contact = driver.getContact();
                    contact.setFullName(DestinationType.HOME.tableName());
                } else if (lastKnowLocationType == SourceType.TERMINAL) {
                    contact = driver.getTerminal().getContact();
                    contact.setFullName(DestinationType.TERMINAL.tableName());
                    destinationType = DestinationType.TERMINAL;
                }
                saveEndDestination(contact);
            } else {
                Company company = companyRepository.getCompany();
                if (company != null) {
                    destinationType = company.getIsPostInspectionRequired() ? DestinationType.SHIFT_SUBMIT : DestinationType.POST_TRIP;
                }
                saveEndDestination(null);
            }
            endDestination.setValue(destinationType);
        }
    }

    public void loadSkipCurrentLocation() {

        ScheduleEntry scheduleEntry = currentEntry.getValue();

        if (skipCurrentLocation == null) {
            skipCurrentLocation = new MutableLiveData<>(SkipLocationType.NONE);
        }

        if (scheduleEntry != null) {

            ScheduleLocation scheduleLocation = scheduleLocationRepository.getCurrentLocation(scheduleEntry);
            Load load = scheduleEntry.getLoad();

            if (scheduleLocation != null && scheduleLocation.getLocationType() == SourceType.PICK_UP) {
                try {

                    PickUp pickUp = Utils.findPickupInLoadById(load, scheduleLocation, scheduleEntry.getLocationList());

                    if (pickUp != null && pickUp.getIsSkipLocationOnTablet()) {
                        skipCurrentLocation.setValue(SkipLocationType.SKIP_PICKUP);
                    } else {
                        skipCurrentLocation.setValue(SkipLocationType.PROCEED);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (scheduleLocation != null && scheduleLocation.getLocationType() == SourceType.DROP_OFF) {
                DropOff dropOff = Utils.findDropOffInLoadById(load, scheduleLocation);

                if (dropOff != null && dropOff.getIsSkipLocationOnTablet()) {
                    boolean isLastScheduleEntry = isLastScheduleEntryDropOff(scheduleLocation);

                    skipCurrentLocation.setValue(isLastScheduleEntry ? SkipLocationType.SKIP_LAST_LOCATION : SkipLocationType.SKIP_DROP_OFF);
                } else {
                    //A drop-off was skipped on the previous pass
                    if (skipCurrentLocation.getValue() == SkipLocationType.SKIP_DROP_OFF) {
                        skipCurrentLocation.setValue(SkipLocationType.SKIPPING_DROP_OFF_BREAK);
                    } else {
                        skipCurrentLocation.setValue(SkipLocationType.PROCEED);
                    }
                }
            }
        }
    }

    private boolean isLastScheduleEntryDropOff(ScheduleLocation scheduleLocation) {
        boolean isLastLocation = false;
        Schedule schedule = scheduleRepository.getSchedule();
        ScheduleEntry scheduleEntry = currentEntry.getValue();

        if (schedule != null && scheduleEntry != null) {
            ArrayList<ScheduleEntry> entryList = schedule.getEntryList();

            if (!Utils.isListEmpty(entryList)) {
                ScheduleEntry lastScheduleEntry = entryList.get(entryList.size() - 1);
                ScheduleLocation lastScheduleLocation = scheduleEntry.getLocationList().get(scheduleEntry.getLocationList().size() - 2);

                isLastLocation = scheduleEntry.getLoad().getBillOfLadingNumber().equals(lastScheduleEntry.getLoad().getBillOfLadingNumber()) &&
                        lastScheduleLocation.getLocationId() == scheduleLocation.getLocationId() &&
                        lastScheduleLocation.getLocationType() == scheduleLocation.getLocationType();
            }
        }

        return isLastLocation;
    }


    public void generateTickets(Callable onGeneratedTicket) {

        AsyncTaskRunner<Void, Void, List<DynamicTicket>> taskRunner = new AsyncTaskRunner<Void, Void, List<DynamicTicket>>() {
            @Override
            public List<DynamicTicket> doInBackground(Void... voids) {
                return generateBaseTicketsUsecase.execute(null);
            }

            @Override
            public void onCompleted(List<DynamicTicket> dynamicTickets) {

                if (currentLocationTickets == null) {
                    currentLocationTickets = new MutableLiveData<>();
                }
                currentLocationTickets.setValue(dynamicTickets == null ? new ArrayList<>() : dynamicTickets);
                completeSkippedLocation();
                loadCurrentScheduleEntry();

                try {
                    onGeneratedTicket.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        taskRunner.execute(null);
    }

    public void completeSkippedLocation(){
        ScheduleEntry scheduleEntry = currentEntry.getValue();
        ScheduleLocation scheduleLocation = scheduleLocationRepository.getCurrentLocation(scheduleEntry);
        Driver driver = driverRepository.getDriver();

        if (scheduleEntry != null) {
            saveLocationTransaction(scheduleEntry, scheduleLocation, driver);
            saveTicketTransaction(scheduleEntry, scheduleLocation, driver);
        }
        saveScheduleEntry();
    }

    private void saveLocationTransaction(ScheduleEntry scheduleEntry, ScheduleLocation scheduleLocation, Driver driver) {

        Load load = scheduleEntry.getLoad();

        List<ScheduleLocation> locations = new ArrayList<>();
        for (ScheduleLocation location : scheduleEntry.getLocationList()) {
            if (location.getLocationId() == scheduleLocation.getLocationId() &&
                    location.getLocationType() == scheduleLocation.getLocationType() &&
                    location.getIsLocation() == scheduleLocation.getIsLocation()) {
                locations.add(location);
            }
        }

        if (scheduleLocation.getSequenceNo() == 2) {
            /*Add the merged beginning and end source*/
            if (scheduleEntry.getLocationList().get(0).getStatus() != StatusTypeLocation.COMPLETE)
                locations.add(0, scheduleEntry.getLocationList().get(0));
        }

        saveLoadTransaction(scheduleEntry, locations);
        saveScheduleEntryTransaction(scheduleEntry);

        for (ScheduleLocation location: locations) {

            location.setStatus(StatusTypeLocation.ARRIVED);
            DateTime dateTime = new DateTime(new Date());
            GeoCode geoCode = locationRepository.getLastKnowGeoCode();
            location.setArrivalGeocodeActual(geoCode);
            location.setEntryPointGeocodeActual(geoCode);
            location.setArrivalDateTimeActual(dateTime);
            location.setEntryPointDateTimeActual(dateTime);
            location.setArrivalDateTimeProjected(dateTime);
            location.setDepartureDateTimeProjected(dateTime);
            location.setBillOfLading(load.getBillOfLadingNumber());
            location.setDepartureDatetimeActual(dateTime);

            Transaction transaction = new Transaction(location);

            if (driver != null) {
                transaction.setDriverId(driver.getId());
            }
            transaction.setLoadId(scheduleEntry.getLoad().getId());
            transaction.setTransactionType(TransactionType.SCHEDULE_LOCATION_UPDATE);

            if(location.getIsLocation()) {
                CommonActivity.saveTransaction(transaction);
            }

            try {
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (location.getLocationType() == SourceType.DROP_OFF || location.getLocationType() == SourceType.TERMINAL || location.getLocationType() == SourceType.HOME) {
                location.setStatus(StatusTypeLocation.COMPLETE);
                transaction.setData(location);
                CommonActivity.saveTransaction(transaction);
            }

            saveSegmentTransactions(scheduleEntry, load, location);
        }

        if (scheduleLocation.getLocationType() == SourceType.PICK_UP) {

            List<ScheduleLocation> locationMerged = new ArrayList<>();

            for (ScheduleLocation location: locations) {
                if (location.getLocationType() == SourceType.PICK_UP) {
                    location.setStatus(StatusTypeLocation.COMPLETE);
                    locationMerged.add(location);
                }
            }

            Transaction mergedTransaction = new Transaction(locationMerged, TransactionType.SCHEDULE_LOCATION_PICK_UP_UPDATE);

            CommonActivity.saveTransaction(mergedTransaction);
        }
    }

    private void saveSegmentTransactions(ScheduleEntry scheduleEntry, Load load, ScheduleLocation location) {
        List<ScheduleSegment> segments = scheduleEntry.getSegmentList();

        for (ScheduleSegment segment: segments) {
            if (segment.getSequenceNoEndLocation() == location.getSequenceNo()) {
                ScheduleSegment scheduleSegment = segment.updateSegment(StatusTypeSegment.DRIVING, segment.getTravelMilesActual(), segment.getTravelTimeActual(), segment.getTravelMilesEstimated(), segment.getTravelTimeEstimated(), load.getBillOfLadingNumber());
                CommonActivity.saveTransaction(scheduleSegment, TransactionType.SCHEDULE_SEGMENT_UPDATE);

                try {
                    TimeUnit.MILLISECONDS.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                scheduleSegment = scheduleSegment.updateSegment(StatusTypeSegment.COMPLETE, scheduleSegment.getTravelMilesActual(), scheduleSegment.getTravelTimeActual(), scheduleSegment.getTravelMilesEstimated(), scheduleSegment.getTravelTimeEstimated(), load.getBillOfLadingNumber());
                CommonActivity.saveTransaction(scheduleSegment, TransactionType.SCHEDULE_SEGMENT_UPDATE);

                if (location.getLocationType() == SourceType.DROP_OFF && location.getSequenceNo() == scheduleEntry.getLocationList().size()) {
                    CommonActivity.saveTransaction(scheduleSegment, TransactionType.SCHEDULE_SEGMENT_UPDATE);
                }
            }
        }
        scheduleEntry.setSegmentList(new ArrayList<>(segments));
        currentEntry.setValue(scheduleEntry);
    }

    private void saveScheduleEntryTransaction(ScheduleEntry scheduleEntry) {
        scheduleEntry.setDriverAcceptedGeocode(locationRepository.getLastKnowGeoCode());
        if (scheduleEntry.getLoad().getStatus() == StatusTypeLoad.COMPLETE) {
            scheduleEntry.setDriverCompletedDateTime(new DateTime(new Date()));
        } else {
            scheduleEntry.setDriverAcceptedDateTime(new DateTime(new Date()));
        }

        CommonActivity.saveTransaction(new Transaction(scheduleEntry, TransactionType.SCHEDULE_ENTRY_UPDATE));
        currentEntry.setValue(scheduleEntry);
    }

    private void saveLoadTransaction(ScheduleEntry scheduleEntry, List<ScheduleLocation> locations) {

        Driver driver = driverRepository.getDriver();

        ScheduleLocation lastLocation = locations.get(locations.size() - 1);
        ArrayList<ScheduleLocation> locationList = scheduleEntry.getLocationList();
        ScheduleLocation finalLocation = locationList.get(locationList.size() - 2);

        Load updatedLoad = scheduleEntry.getLoad();

        if (lastLocation.equals(finalLocation)) {
            updatedLoad.setStatus(StatusTypeLoad.COMPLETE);
            CommonActivity.saveTransaction(new Transaction(updatedLoad, TransactionType.LOAD_UPDATE));
        } else {

            if (updatedLoad.getStatus() != StatusTypeLoad.COMPLETE && updatedLoad.getStatus() != StatusTypeLoad.CANCELLED && updatedLoad.getStatus() != StatusTypeLoad.REJECT && updatedLoad.getStatus() != StatusTypeLoad.ONGOING) {
                updatedLoad.setStatus(StatusTypeLoad.ACCEPTED);
                CommonActivity.saveTransaction(new Transaction(updatedLoad, TransactionType.LOAD_UPDATE));

                try {
                    TimeUnit.MILLISECONDS.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                updatedLoad.setStatus(StatusTypeLoad.ONGOING);

                if (driver != null) {
                    updatedLoad.setOdometerAtStartOfLoad(driver.getShift().getTruck().getMileage());
                }

                CommonActivity.saveTransaction(new Transaction(updatedLoad, TransactionType.LOAD_UPDATE));
            }
        }
        currentEntry.setValue(scheduleEntry);
    }

    private void createMediaTransaction(String fileName, Load load) {
        Transaction mediaTransaction = buildMediaTransaction(fileName);

        saveMediaTransaction(mediaTransaction, load);
    }

    private Transaction buildMediaTransaction(String fileName) {

        if (databaseModify == null) {
            databaseModify = new DatabaseModifyDAO();
        }

        Transaction transaction = new Transaction();
        MediaFile mediaFile = new MediaFile();
        mediaFile.setIndex(scheduleRepository.getScheduleEntryIndex());
        mediaFile.setDocumentType(DocumentType.driverSignature);

        mediaFile.setUrlList(new ArrayList<>());
        mediaFile.getUrlList().add(fileName);
        mediaFile.setMediaFileLabelName(DRIVER_SIGNATURE);
        transaction.setData(new Gson().toJson(mediaFile));
        return transaction;
    }

    private void saveMediaTransaction(Transaction MediaTransaction, Load load) {
        MediaTransaction.setTransactionDateTime(new DateTime());
        TransactionType transactionType = TransactionType.DRIVER_SIGNATURE;
        MediaTransaction.setTransactionType(transactionType);
        MediaTransaction.setServerUrl(VolleyComnAPI.MEDIA_TRANSACTION_ENDPOINT);
        MediaTransaction.setDriverId(SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));

        databaseModify.databaseInsertion(MediaTransaction, load.getId(), TransactionTableType.MEDIA, TransactionTableType.TRANSACTION, transactionType, 0);
    }

    private void saveTicketTransaction(ScheduleEntry scheduleEntry, ScheduleLocation scheduleLocation, Driver driver) {

        AtomicInteger sequenceNumber = new AtomicInteger(1);

        if (scheduleEntry.getDynamicLoad() != null) {
            if (scheduleLocation.getLocationType() == SourceType.PICK_UP) {
                sequenceNumber.set(findTicketSequenceNumber(scheduleEntry.getDynamicLoad().getPickUpList()));
            } else if (scheduleLocation.getLocationType() == SourceType.DROP_OFF) {
               sequenceNumber.set( findTicketSequenceNumber(scheduleEntry.getDynamicLoad().getDropOffList()));
            }
        }

        /*Driver Signature*/
        createMediaTransaction(Utils.generateDriverSignatureFileName().replace(".png", ".jpg"), scheduleEntry.getLoad());

        List<DynamicTicket> generatedTickets = this.currentLocationTickets.getValue();

        if(generatedTickets != null) {
            for(DynamicTicket ticket: generatedTickets) {

                DateTime dateTime = new DateTime(new Date());

                ticket.setArrivalDateTime(dateTime);
                ticket.setDepartureDateTime(dateTime);
                ticket.setLastModifiedDateTime(dateTime);
                ticket.setLoadTimeMinutes(1);
                ticket.setLoadId(scheduleEntry.getLoad().getId());
                ticket.setOdometer(driver.getShift().getTruck().getMileage());
                ticket.setSequenceNumber(sequenceNumber.getAndIncrement());

                Transaction transaction = new Transaction(ticket);
                transaction.setLoadId(scheduleEntry.getLoad().getId());
                transaction.setDriverId(driver.getId());

                if (scheduleLocation.getLocationType() == SourceType.PICK_UP) {
                    transaction.setTransactionType(TransactionType.DYNAMIC_PICKUP);
                } else if (scheduleLocation.getLocationType() == SourceType.DROP_OFF) {
                    transaction.setTransactionType(TransactionType.DYNAMIC_DROPOFF);
                }

                CommonActivity.saveTransaction(transaction);
            }

            updateTicket(scheduleEntry, scheduleLocation, generatedTickets);
        }
    }

    private int findTicketSequenceNumber(ArrayList<DynamicTicket> dynamicTicket) {

        int sequenceNumber = 1;

        if (!Utils.isListEmpty(dynamicTicket)) {
            DynamicTicket ticket = dynamicTicket.get(dynamicTicket.size() - 1);
            sequenceNumber = ticket.getSequenceNumber() + 1;
        }
        return sequenceNumber;
    }

    private void updateTicket(ScheduleEntry scheduleEntry, ScheduleLocation currentLocation, List<DynamicTicket> generatedTickets) {

        List<DynamicTicket> updatedTickets = new ArrayList<>();

        if (currentLocation.getLocationType() == SourceType.PICK_UP) {

             updateTicketPickups(scheduleEntry, generatedTickets, updatedTickets);
        } else if (currentLocation.getLocationType() == SourceType.DROP_OFF) {

            updateTicketDropOff(scheduleEntry, generatedTickets, updatedTickets);
        }

        currentEntry.setValue(scheduleEntry);
    }

    private void updateTicketDropOff(ScheduleEntry scheduleEntry, List<DynamicTicket> generatedTickets, List<DynamicTicket> updatedTickets) {

        if (scheduleEntry != null && scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getDropOffList() != null)
            updatedTickets.addAll(scheduleEntry.getDynamicLoad().getDropOffList());

        updatedTickets = filterTickets(generatedTickets, updatedTickets);

        if (scheduleEntry != null) {

            DynamicLoad dynamicLoad;
            if (scheduleEntry.getDynamicLoad() == null) {
                dynamicLoad = new DynamicLoad();
            } else {
                dynamicLoad = scheduleEntry.getDynamicLoad();
            }

            if (!Utils.isListEmpty(updatedTickets)) {
                dynamicLoad.setDropOffList(new ArrayList<>(updatedTickets));
            } else {
                dynamicLoad.setDropOffList(new ArrayList<>(generatedTickets));
            }

            scheduleEntry.setDynamicLoad(dynamicLoad);
        }
    }

    private void updateTicketPickups(ScheduleEntry scheduleEntry, List<DynamicTicket> generatedTickets, List<DynamicTicket> updatedTickets) {

        if (scheduleEntry != null && scheduleEntry.getDynamicLoad() != null && scheduleEntry.getDynamicLoad().getPickUpList() != null) {
            updatedTickets.addAll(scheduleEntry.getDynamicLoad().getPickUpList());
        }

        updatedTickets = filterTickets(generatedTickets, updatedTickets);

        if (scheduleEntry != null) {
            DynamicLoad dynamicLoad;

            if (scheduleEntry.getDynamicLoad() == null) {
                dynamicLoad = new DynamicLoad();
            } else {
                dynamicLoad = scheduleEntry.getDynamicLoad();
            }

            if (!Utils.isListEmpty(updatedTickets)) {
                dynamicLoad.setPickUpList(new ArrayList<>(updatedTickets));
            } else {
                dynamicLoad.setPickUpList(new ArrayList<>(generatedTickets));
            }

            scheduleEntry.setDynamicLoad(dynamicLoad);
        }
    }

    private List<DynamicTicket> filterTickets(List<DynamicTicket> tickets, List<DynamicTicket> updatedTickets) {
        List<DynamicTicket> filterTickets = new ArrayList<>();

        for (DynamicTicket updated : updatedTickets) {

            DynamicTicket persistedTicket = null;

            for (DynamicTicket generated : tickets) {
                if (generated.getSiteId() == updated.getSiteId()) {
                    persistedTicket = generated;
                    break;
                }
            }

            if (persistedTicket != null) {
                filterTickets.add(persistedTicket);
            } else {
                filterTickets.add(updated);
            }
        }

        return new ArrayList<>(filterTickets);
    }

    private void saveScheduleEntry() {
        scheduleRepository.saveScheduleEntry(this.currentEntry.getValue());
    }
}
