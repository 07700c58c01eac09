/*
 * Builds and stores the draft tickets for the current schedule entry's pick-up or drop-off site,
 * and returns those that belong to that site. execute runs loadData, which resets the per-call
 * fields, resolves the site and seeds tickets with the entry's stored list for that site type. It
 * then runs createBaseTicketList, which adds one ticket per remaining matching schedule location
 * and writes the list back to the entry's DynamicLoad, and finally saves the entry. The private
 * fields carry state between these steps within one call, so the helpers depend on loadData having
 * run first; dynamicFields can also be filled by a network response listener.
 */
package com.quadaza.welltrax.schedule.interactors;

import com.android.volley.Response;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.dynamicfields.ticket_logic.DynamicTicketController;
import com.quadaza.welltrax.dynamicfields.ticket_logic.SequenceNotFoundExeption;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleLocationRepository;
import com.quadaza.welltrax.schedule.domain.repository.ScheduleRepository;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.utility.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicFieldType;
import quadaza.com.globalutilities.dynamic.model.DynamicLayout;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class GenerateBaseTicketsUsecase extends UseCase<List<DynamicTicket>, Void> {

    private final ScheduleRepository scheduleRepository;
    private final ScheduleLocationRepository scheduleLocationRepository;
    private final DriverRepository driverRepository;
    private final DatabaseRetrieveDAO localRetrieveDatabase;
    private final LocationRepository locationRepository;

    /**
     * Per-call state that loadData resets or overwrites; the helper methods read these fields
     * instead of taking parameters.
     */
    private ScheduleEntry currentEntry;
    private ScheduleLocation currentLocation;
    private PickUp pickUp;
    private DropOff dropOff;
    private Load load;
    private Driver driver;
    /**
     * Layout fields for the current site, used only to decide whether tickets carry a tank; filled
     * from the local layout or by the network response listener.
     */
    private List<DynamicField> dynamicFields = new ArrayList<>();
    /**
     * Working ticket list for the current site type: the stored tickets of that type come first,
     * then the newly created ones.
     */
    private List<DynamicTicket> tickets = new ArrayList<>();

    @Inject
    public GenerateBaseTicketsUsecase(ScheduleRepository scheduleRepository,
                                      ScheduleLocationRepository scheduleLocationRepository,
                                      DriverRepository driverRepository,
                                      DatabaseRetrieveDAO localRetrieveDatabase,
                                      LocationRepository locationRepository) {
        this.scheduleRepository = scheduleRepository;
        this.scheduleLocationRepository = scheduleLocationRepository;
        this.driverRepository = driverRepository;
        this.localRetrieveDatabase = localRetrieveDatabase;
        this.locationRepository = locationRepository;
    }

    @Override
    public List<DynamicTicket> execute(Void param) {
        //Load data and create base tickets
        loadData();
        createBaseTicketList();
        //Save the base tickets
        if (currentEntry != null && currentLocation != null && !Utils.isListEmpty(tickets)) {
            DynamicLoad dynamicLoad;
            if (currentEntry.getDynamicLoad() != null) {
                dynamicLoad = currentEntry.getDynamicLoad();
            } else {
                dynamicLoad = new DynamicLoad();
            }
            if (currentLocation.getLocationType() == SourceType.PICK_UP) {
                dynamicLoad.setPickUpList(new ArrayList<>(tickets));
            } else if (currentLocation.getLocationType() == SourceType.DROP_OFF) {
                dynamicLoad.setDropOffList(new ArrayList<>(tickets));
            }

        }
        // The entry is saved whether or not any tickets were produced.
        scheduleRepository.saveScheduleEntry(currentEntry);
        //Return filter tickets
        return filterCurrentLocationTickets();
    }

    /**
     * Clearing the site, ticket and field state first keeps a repeated execute from mixing in the
     * previous call's site or tickets.
     */
    private void loadData() {
        pickUp = null;
        dropOff = null;
        tickets.clear();
        dynamicFields.clear();
        driver = driverRepository.getDriver();
        currentEntry = scheduleRepository.getCurrentScheduleEntry();
        if (currentEntry != null) {
            currentLocation = scheduleLocationRepository.getCurrentLocation(currentEntry);
            load = currentEntry.getLoad();
            if (currentLocation != null && load != null) {
                loadSite(currentLocation);
                DynamicLoad dl = currentEntry.getDynamicLoad();
                // Seeds tickets with every stored ticket of this type across all sites, so
                // createBaseTicketList can count how many already exist for the current site.
                if (currentLocation.getLocationType() == SourceType.PICK_UP) {
                    try {
                        if (dl != null && dl.getPickUpList() != null)
                            tickets.addAll(dl.getPickUpList());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (currentLocation.getLocationType() == SourceType.DROP_OFF) {
                    if (dl != null && dl.getDropOffList() != null)
                        tickets.addAll(dl.getDropOffList());
                }

            }
            // Runs even when the location or load is missing; in that case no site was resolved
            // and it returns at once.
            loadDynamicFields();
        }
    }

    /**
     * Resolves the load's pick-up or drop-off for the given location into pickUp or dropOff and
     * leaves the other null; if the pick-up lookup fails, the exception is printed and pickUp
     * stays null.
     */
    private void loadSite(ScheduleLocation location) {
        pickUp = null;
        dropOff = null;
        if (location.getLocationType() == SourceType.PICK_UP) {
            try {
                pickUp = Utils.findPickupInLoadById(load, location, currentEntry.getLocationList());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (location.getLocationType() == SourceType.DROP_OFF) {
            dropOff = Utils.findDropOffInLoadById(load, location);
        }
    }

    /**
     * Prefers a layout stored locally under the site id and otherwise requests the fields over the
     * network.
     */
    private void loadDynamicFields() {
        if (pickUp == null && dropOff == null) {
            return;
        }
        int siteId = getSiteId();
        DynamicLayout layout = localRetrieveDatabase.getLayoutById(siteId);
        if (layout != null) {
            dynamicFields.addAll(layout.getLayoutFields());

        } else {
            Type type = new TypeToken<ArrayList<DynamicField>>() {}.getType();
            // The path is the DYNAMIC prefix, then true for a pick-up or false otherwise, then the
            // site id, so pick-up site 42 gives DYNAMIC followed by true/42/.
            String requestUrl = VolleyComnAPI.DYNAMIC + (currentLocation.getLocationType() == SourceType.PICK_UP) + "/" + siteId + "/";
            // The fields arrive through the response listener, not through this method's return,
            // so checks of dynamicFields see them only after that listener has run; a null
            // response adds nothing, and no error listener is given.
            VolleyComnAPI.getInstance().sendGenericGet(requestUrl, type,
                    (Response.Listener<ArrayList>) response -> {
                        if (response != null) {
                            dynamicFields.addAll(response);
                        }
                    }, null);
        }
    }

    /**
     * The pick-up id wins when both are set; at least one of pickUp and dropOff must already be
     * resolved.
     */
    private int getSiteId() {
        return pickUp != null ? pickUp.getId() : dropOff.getId();
    }

    /**
     * A site counts as having a tank if its layout has a CUSTOM_TANK field or a tank is already
     * selected at the resolved site, so a selected tank is kept even when the layout lacks the
     * field.
     */
    private boolean currentLayoutHasTank() {
        boolean hasTank = dynamicFields != null && dynamicFields.stream().anyMatch(field -> field.getType() == DynamicFieldType.CUSTOM_TANK);
        return hasTank || getCurrentTank() != null;
    }

    /**
     * Returns the selected tank of the resolved site for the current location's type, or null when
     * that site is not resolved.
     */
    private Tank getCurrentTank() {
        if (currentLocation.getLocationType() == SourceType.PICK_UP && pickUp != null) {
            return Utils.findTankSelectedInPickUp(pickUp);
        } else if (currentLocation.getLocationType() == SourceType.DROP_OFF && dropOff != null) {
            return Utils.findTankSelectedInDropOff(dropOff);
        }
        return null;
    }

    /**
     * Builds an Account that holds only the load's pick-up account id, plus a PickUp that holds
     * only the site id and, when the layout has a tank, a Tank that holds only the selected tank's
     * id; returns null when there is no load.
     */
    private Account getPickupAccount() {
        Account account = null;
        if (load != null) {
            account = new Account(load.getPickUpAccount().getId());
            if (pickUp != null) {
                PickUp pu = new PickUp(pickUp.getId());
                if (currentLayoutHasTank()) {
                    Tank tank = Utils.findTankSelectedInPickUp(pickUp);
                    if (tank != null) {
                        pu.setTank(new Tank(tank.getId()));
                    }
                }
                account.setPickUp(pu);
            }
        }
        return account;
    }

    /**
     * Drop-off counterpart of getPickupAccount: it builds the same id-only shape from the load's
     * drop-off account and the resolved dropOff.
     */
    private Account getDropOffAccount() {
        Account account = null;
        if (load != null) {
            account = new Account(load.getDropOffAccount().getId());
            if (dropOff != null) {
                DropOff do_ = new DropOff(dropOff.getId());
                if (currentLayoutHasTank()) {
                    Tank tank = Utils.findTankSelectedInDropOff(dropOff);
                    if (tank != null) {
                        do_.setTank(new Tank(tank.getId()));
                    }
                }
                account.setDropOff(do_);
            }
        }
        return account;
    }

    /**
     * Fills a new ticket from the driver and the truck and trailer of the driver's shift, the
     * resolved site's account and tank, the last known geocode and the current time; returns null
     * when the entry, location or driver is missing.
     */
    private DynamicTicket createBaseTicketForSite(ScheduleLocation siteLocation, int sequenceNumber) {
        // A null location stands for a copy of the current location, which is how
        // initConfirmationNumbersForTickets calls this.
        if (siteLocation == null) {
            try {
                siteLocation = currentLocation.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        if (currentEntry != null && siteLocation != null && driver != null) {
            DynamicTicket ticket = new DynamicTicket();
            ticket.setSiteId(siteLocation.getLocationId());
            Account account = null;
            // Any location that is not a pick-up gets the drop-off account; the account is built
            // from the pickUp or dropOff field, so loadSite must have resolved the matching site
            // beforehand.
            if (siteLocation.getLocationType() == SourceType.PICK_UP) {
                account = getPickupAccount();
            } else {
                account = getDropOffAccount();
            }
            ticket.setAccount(account);
            Driver driverTmp = new Driver(driver.getId());
            driverTmp.setContact(new Contact(driver.getContact().getFirstName(), driver.getContact().getLastName()));
            ticket.setDriver(driverTmp);

            // A sequence number of zero leaves the ticket's sequence number unset.
            if (sequenceNumber > 0) {
                ticket.setSequenceNumber(sequenceNumber);
            }

            ticket.setTerminal(driver.getTerminal());
            ticket.setTruck(new TruckTrailer(driver.getShift().getTruck().getId(),
                    driver.getShift().getTruck().getTruckNumber(), SourceType.TRUCK));
            ticket.setTrailer(new TruckTrailer(driver.getShift().getTrailer().getId(),
                    driver.getShift().getTrailer().getTruckNumber(), SourceType.TRAILER));
            boolean hasTank = currentLayoutHasTank();
            if (hasTank) {
                ticket.setTank(getCurrentTank());
            }
            GeoLocation geoLocation = locationRepository.getLastKnowGeoLocation();
            if (geoLocation != null) {
                ticket.setGeocode(geoLocation.getGeocode());
            }
            try {
                // If the number sequence is missing, the exception is printed and the ticket is
                // left without a ticket number.
                ticket.setTicketNumber(DynamicTicketController.generateTicketNumber(account, ticket, siteLocation.getLocationType() == SourceType.PICK_UP,
                        load.getBillOfLadingNumber(), hasTank));
            } catch (SequenceNotFoundExeption e) {
                e.printStackTrace();
            }

            ticket.setArrivalDateTime(new DateTime(new Date()));
            return ticket;
        } else {
            return null;
        }
    }

    /**
     * Tops up the current site's tickets to one per matching schedule location, numbering the new
     * ones after those already stored. It then stores the list on the entry's DynamicLoad,
     * creating and attaching a new one if the entry has none.
     */
    private void createBaseTicketList() {
        if (currentEntry == null || (pickUp == null && dropOff == null)) {
            return;
        }
        List<DynamicTicket> currentLocationTickets = filterCurrentLocationTickets();
        int storedCount = currentLocationTickets.size();
        //Create the base ticket for each sequence site
        int totalNoOfScheduleLocation = getTotalNoOfScheduleLocation();
        DynamicLoad dl = currentEntry.getDynamicLoad();
        // Nothing is created when the stored tickets already cover every matching location.
        if (totalNoOfScheduleLocation > currentLocationTickets.size()) {
            try {
                // The loop works on a clone, so advancing the sequence number below does not
                // change currentLocation.
                ScheduleLocation location = currentLocation.clone();
                for (int i = currentLocationTickets.size(); i < totalNoOfScheduleLocation; i++) {
                    // Re-resolves the site for the advanced location before each ticket, so the
                    // account and tank come from the site resolved for that location.
                    loadSite(location);
                    int sequenceNumber = 1;

                    // The base number is one past the size of the stored list of this type, which
                    // counts the tickets of every site of that type, or 1 when none are stored.
                    if (location.getLocationType() == SourceType.PICK_UP && dl != null && !Utils.isListEmpty(dl.getPickUpList())) {
                        sequenceNumber = dl.getPickUpList().size() +1;
                    } else if(location.getLocationType() == SourceType.DROP_OFF && dl != null && !Utils.isListEmpty(dl.getDropOffList())){
                        sequenceNumber = dl.getDropOffList().size() +1;
                    }
                    // Example: with two stored tickets, both at this site, and three matching
                    // locations, the base is 3 and i starts at 2, so one new ticket gets the
                    // number 3 + 2 - 2 = 3.
                    DynamicTicket ticket = createBaseTicketForSite(location, sequenceNumber + i - storedCount);
                    currentLocationTickets.add(ticket);
                    location.setSequenceNo(location.getSequenceNo() + 1);
                }
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Only the new tickets are appended, because tickets already holds the stored ones from
        // loadData.
        tickets.addAll(currentLocationTickets.subList(storedCount, currentLocationTickets.size()));
        if(dl == null){
            dl = new DynamicLoad();
            currentEntry.setDynamicLoad(dl);
        }
        // Confirmation numbers are filled only for pick-ups, and before the list is copied into
        // the DynamicLoad.
        if (currentLocation.getLocationType() == SourceType.PICK_UP) {
            initConfirmationNumbersForTickets();
            dl.setPickUpList(new ArrayList<>(tickets));
        } else if (currentLocation.getLocationType() == SourceType.DROP_OFF) {
            dl.setDropOffList(new ArrayList<>(tickets));
        }

    }

    /**
     * Collects the tickets whose site id equals the resolved site's id; an empty tickets list
     * gives an empty result.
     */
    private List<DynamicTicket> filterCurrentLocationTickets() {
        List<DynamicTicket> currentLocationTickets = new ArrayList<>();
        if (!Utils.isListEmpty(tickets)) {
            for (DynamicTicket ticket : tickets) {
                if (ticket.getSiteId() == getSiteId()) {
                    currentLocationTickets.add(ticket);
                }
            }
        }
        return currentLocationTickets;
    }

    /**
     * Counts the entry's locations that have the resolved site's id, the location flag set and the
     * current location's type, which is how many tickets the site should end up with.
     */
    private int getTotalNoOfScheduleLocation() {
        int num = 0;
        for (ScheduleLocation sl : currentEntry.getLocationList()) {
            if (sl.getLocationId() == getSiteId() && sl.getIsLocation() && currentLocation.getLocationType() == sl.getLocationType()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Gives pick-up tickets the confirmation numbers of the load's pick-ups that share the current
     * pick-up's id, taken in the load's order.
     */
    private void initConfirmationNumbersForTickets() {
        List<PickUp> currentPickups = new ArrayList<>();
        try {
            PickUp currentPickUpByLoc =  Utils.findPickUpInLoadById(load, currentLocation);
            if(currentPickUpByLoc != null && tickets != null){
                int currentPickupId = currentPickUpByLoc.getId();
                if (load != null) {
                    for (PickUp pu : load.getPickUpList()) {
                        if (pu.getId() == currentPickupId) {
                            currentPickups.add(pu);
                        }
                    }
                }
                // Each ticket without a number takes the next matching pick-up's number, and the
                // index advances only on an assignment. For example, with pick-ups [5, 7, 5],
                // current id 5, and tickets A (already numbered), B and C, ticket B gets the first
                // id-5 number and C gets the second.
                if (!CommonUtils.isListEmpty(tickets)) {
                    int index = 0;
                    for (DynamicTicket ticket : tickets) {
                        if(ticket.getConfirmationNo() == null){
                            // If the unnumbered tickets outnumber the matching pick-ups, this
                            // lookup throws and the catch below ends the pass, so the later
                            // tickets stay unnumbered.
                            ticket.setConfirmationNo(currentPickups.get(index).getConfirmationNumer());
                            index++;
                        }
                    }
                } else {
                    // With no tickets at all, one ticket is made per matching pick-up from a copy
                    // of the current location, with no sequence number.
                    for (PickUp pu : currentPickups) {
                        DynamicTicket ticket = createBaseTicketForSite(null, 0);
                        if (ticket != null) {
                            ticket.setConfirmationNo(pu.getConfirmationNumer());
                            tickets.add(ticket);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
