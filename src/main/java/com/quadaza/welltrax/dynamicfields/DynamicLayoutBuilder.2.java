package com.quadaza.welltrax.dynamicfields;

import android.view.View;
import android.widget.CheckBox;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.helper.EditTextAdvanced;
import com.quadaza.welltrax.helper.TextViewAdvanced;
import com.quadaza.welltrax.main.CommonActivity;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.shift.Login;
import com.quadaza.welltrax.ui_components.searchable_view.SearchableSpinner;
import com.quadaza.welltrax.utility.ScheduleLocationUtils;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.WelltraxCustomAlert;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.load.model.Load;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.schedule.model.LoadModificationType;
import quadaza.com.globalutilities.schedule.model.RemoveSplit;
import quadaza.com.globalutilities.schedule.model.Schedule;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleSegment;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public abstract class DynamicLayoutBuilder extends CommonActivity implements CommonActivity.OnScheduleChangedListener {

    protected PickUp pickUp;
    protected DropOff dropOff;
    protected ArrayList<DynamicTicket> tickets;
    protected boolean isPickUp;
    protected SearchableSpinner productTypeSpinner;
    protected int siteId;
    protected ArrayList<DynamicField> dynamicFields;
    protected DynamicTicket dynamicTicketObj;
    protected Commodity commodityLoad = null;
    /**
     * -1 until an entry and location are chosen.
     */
    protected int ongoingScheduleEntryIndex = -1;
    protected int ongoingScheduleLocationIndex = -1;
    protected int currentSplitIndex = 0;
    protected Schedule schedule;
    protected int totalNumberOfSplits = 1;
    /**
     * This set is static, so acknowledged split indexes are shared by every instance.
     */
    public static HashSet<Integer> splitsWarningAckByDriver = new HashSet<>();
    protected static CauseEffectMethods methods;
    protected Load load;
    protected ScheduleEntry scheduleEntry;
    protected ScheduleLocation scheduleLocation;
    protected boolean isCompleted = false;
    protected boolean hasProducts = false;
    private boolean splitArrowClicked = false;
    private boolean isRemoveSplit = false;
    private CheckBox notesChainUpCheckBox;
    private TextViewAdvanced notesRoughRoadMilesTxt;
    private EditTextAdvanced notesWaitTimeNotesTxtInput;
    private EditTextAdvanced notesReroutedMilesTxtInput;
    private EditTextAdvanced notesReRoutedMilesNotesTxtInput;
    private EditTextAdvanced notesRejectReasonNotesTxtInput;
    private EditTextAdvanced notesOtherNotesTxtInput;


    /**
     * Initialises the confirmation numbers of the tickets from the pick ups of
     * the load that share the id of the current location's pick up.
     */
    private void initConfirmationNumbersForTickets() {
        if (isPickUp) {
            List<PickUp> pickUpByLoadId = new ArrayList<>();

            PickUp mloadPickupLoc = Utils.findPickUpInLoadById(load,
                    scheduleLocation);

            if (mloadPickupLoc != null) {
                int pickUpLoc = mloadPickupLoc.getId();

                // Several pick ups of the load can share one id, one per split.
                for (PickUp pickUp : load.getPickUpList()) {
                    if (pickUp.getId() == pickUpLoc) {
                        pickUpByLoadId.add(pickUp);
                    }
                }

                if (!CommonUtils.isListEmpty(tickets)) {
                    int ctr = 0;
                    for (DynamicTicket ticket : tickets) {
                        if (ticket.getConfirmationNo() == null) {
                            // ctr counts only tickets that were filled in, so the nth ticket
                            // without a number takes the nth matching pick up. There must be at
                            // least as many matching pick ups as such tickets.
                            ticket.setConfirmationNo(pickUpByLoadId.get(ctr)
                                    .getConfirmationNumer());
                            ctr++;
                        }
                    }
                } else {
                    // With no tickets yet, one ticket is built per matching pick up.
                    for (PickUp pickUpHasSameId : pickUpByLoadId) {
                        DynamicTicket ticket = buildDynamicTicket();
                        ticket.setConfirmationNo(pickUpHasSameId
                                .getConfirmationNumer());
                        tickets.add(ticket);
                    }
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        Utils.tempDisableButton(view);
        if (view.getId() == R.id.arrow_left) {
            leftArrowClicked();
        } else if (view.getId() == R.id.arrow_right) {
            rightArrowClicked();
        } else if (view.getId() ==  R.id.removeSplit) {
            removeSplitArrowClicked();
        }
    }

    private void leftArrowClicked() {
        splitArrowClicked = true;
        // The current split is written back before moving to the previous one.
        updateScheduleEntry();
        // The index is decremented inside get so the ticket and the index move together. This
        // needs currentSplitIndex above 0.
        dynamicTicketObj = tickets.get(currentSplitIndex -= 1);
        // The location for a split is offset from the ongoing location by the split index.
        scheduleLocation = scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex + currentSplitIndex);

        populateAndShowTicket();

        populateCorrectionFactor();
        splitArrowClicked = false;
    }

    private void rightArrowClicked() {
        splitArrowClicked = true;
        // The form is stored into the current slot before moving on so edits on this split are
        // kept.
        setCurrentSplitTicket();

        // This needs a ticket slot at the next index. The slot may hold null or a ticket without
        // values, which is replaced below.
        dynamicTicketObj = tickets.get(currentSplitIndex += 1);

        if (dynamicTicketObj == null
                || Utils.isListEmpty(dynamicTicketObj.getDynamicValues())) {
            dynamicTicketObj = buildDynamicTicket();
            tickets.set(currentSplitIndex, dynamicTicketObj);
        }
        scheduleLocation = scheduleEntry.getLocationList().get(ongoingScheduleLocationIndex + currentSplitIndex);

        populateAndShowTicket();

        populateCorrectionFactor();
        splitArrowClicked = false;
    }

    /**
     * This builds a ticket from the current form. It keeps the confirmation number of the ticket
     * it replaces when the built one has none.
     */
    private void setCurrentSplitTicket() {
        DynamicTicket currentSplitTicket = buildDynamicTicket();

        if (currentSplitTicket.getConfirmationNo() == null) {
            currentSplitTicket.setConfirmationNo(tickets.get(currentSplitIndex)
                    .getConfirmationNo());
        }

        tickets.set(currentSplitIndex, currentSplitTicket);
    }

    private void populateAndShowTicket() {
        dynamicFields = dynamicTicketObj.getDynamicValues();

        // The global ticket index is the location's first ticket index plus the split; for
        // example, 3 plus split 2 gives 5.
        methods.updateIndex(isPickUp, Utils.findStartingTicketIndexForLocation(schedule, isPickUp, siteId) + currentSplitIndex);
        // dynamicFields must be set before the form is reset.
        resetForm();
        showHideSplitArrows();
    }

    private int calculateLoadTimeOnPreviousSites() {
        int previousSiteLoadTime = 0;

        DynamicLoad loadOfSchedEntry = scheduleEntry.getDynamicLoad();

        if (loadOfSchedEntry != null) {
            Set<Integer> loadedSites = new HashSet<>();

            if (isPickUp) {
                if (scheduleEntry != null
                        && scheduleEntry.getDynamicLoad() != null
                        && !Utils.isListEmpty(scheduleEntry.getDynamicLoad()
                        .getPickUpList())) {
                    for (DynamicTicket pi : scheduleEntry.getDynamicLoad()
                            .getPickUpList()) {
                        if (pi.getSiteId() != siteId) {
                            int pickupId = pi.getSiteId();
                            if (!loadedSites.contains(pickupId)) {
                                // Minutes are turned into milliseconds, e.g. 45 minutes gives
                                // 2,700,000. The product fits in an int only up to 35,791 minutes.
                                // Each site id is read once, and the value is assigned rather than
                                // added.
                                previousSiteLoadTime = pi.getLoadTimeMinutes() * 60 * 1000;
                                loadedSites.add(pickupId);
                            }
                        }
                    }
                } else if (scheduleEntry != null
                        && scheduleEntry.getDynamicLoad() != null
                        && !Utils.isListEmpty(scheduleEntry.getDynamicLoad()
                        .getDropOffList())) {
                    for (DynamicTicket di : scheduleEntry.getDynamicLoad()
                            .getDropOffList()) {
                        if (di.getSiteId() != siteId) {
                            int dropOffId = di.getSiteId();
                            if (!loadedSites.contains(dropOffId)) {
                                previousSiteLoadTime = di.getLoadTimeMinutes() * 60 * 1000;
                                loadedSites.add(dropOffId);
                            }
                        }
                    }
                }
            }
        }
        return previousSiteLoadTime;
    }

    private void removeSplitArrowClicked() {
        new WelltraxCustomAlert.Builder(this)
                .setTitle("Confirm")
                .setMessage("Delete current split?")
                .setIconType(WelltraxCustomAlert.IconType.NONE)
                .setDialogType(WelltraxCustomAlert.DialogType.SELECT_ACTION)
                .setPositiveButtonListener(dialog -> {
                    isRemoveSplit = true;
                    List<Integer> reroutedMiles = load.getReRoutedMiles();
                    if (!Utils.isListEmpty(reroutedMiles)) {
                        int sequenceIndex = 0;
                        for (int miles : reroutedMiles) {
                            if (miles == 0) {
                                // sequenceIndex is an int, so this removes by position rather than
                                // by value; the loop breaks right away so the for-each iterator is
                                // never advanced over the changed list, and only the first zero
                                // entry is dropped.
                                reroutedMiles.remove(sequenceIndex);
                                break;
                            }
                            sequenceIndex += 1;
                        }
                    }
                    splitArrowClicked = true;
                    dialog.dismiss();

                    try {
                        if (getTotalNoOfScheduleLocation() >= tickets.size()) {
                            Load load = scheduleEntry.getLoad();

                            int scheduleLocationIndex = -1;
                            int siteIndex = 0;
                            if (isPickUp) {
                                ArrayList<PickUp> pickUpList = load.getPickUpList();

                                // This finds the list position of the currentSplitIndex-th pick up
                                // whose id matches the current ticket's site. For example, ids [7,
                                // 9, 7, 7] with site 7 and split 2 give position 3. With no match,
                                // siteIndex stays 0.
                                for (int i = 0, count = 0; i < pickUpList.size(); i++) {
                                    int selectTicketSiteId = tickets.get(currentSplitIndex).getSiteId();
                                    int iteratedTicketSiteId = pickUpList.get(i).getId();

                                    if (selectTicketSiteId == iteratedTicketSiteId) {
                                        if (count == currentSplitIndex) {
                                            siteIndex = i;
                                            break;
                                        }
                                        count++;
                                    }
                                }


                                // For example, pick up position 2 maps to location 3.
                                scheduleLocationIndex = siteIndex + 1;

                                //remove the pick up at current split index
                                load.getPickUpList().remove(siteIndex);

                                ArrayList<PickUp> pickUps = load.getPickUpList();

                                // If the removed pick up was last, the one before it becomes
                                // current. This needs at least one pick up left.
                                if (siteIndex > pickUps.size() - 1) {
                                    pickUp = pickUps.get(siteIndex - 1);
                                } else {
                                    pickUp = pickUps.get(siteIndex);
                                }
                            } else {
                                ArrayList<DropOff> dropOffList = load.getDropOffList();

                                for (int i = 0, count = 0; i < dropOffList.size(); i++) {
                                    int selectTicketSiteId = tickets.get(currentSplitIndex).getSiteId();
                                    int iteratedTicketSiteId = dropOffList.get(i).getId();

                                    if (selectTicketSiteId == iteratedTicketSiteId) {
                                        if (count == currentSplitIndex) {
                                            siteIndex = i;
                                            break;
                                        }
                                        count++;
                                    }
                                }


                                //must be added to pickups because pickups are to be listed first on locations
                                scheduleLocationIndex = siteIndex + load.getPickUpList().size();

                                //remove the dropoff at current split index
                                load.getDropOffList().remove(siteIndex);
                            }

                            List<ScheduleLocation> locationList = scheduleEntry.getLocationList();
                            List<ScheduleSegment> segmentList = scheduleEntry.getSegmentList();

                            // Remove the site at the calculated index
                            locationList.remove(scheduleLocationIndex);
                            // The segment is removed at the same index as the location so the two
                            // lists stay aligned position for position.
                            segmentList.remove(scheduleLocationIndex);

                            for (int i = 1; i < locationList.size(); i++) {
                                //must be -1 because the loop starts at 1
                                locationList.get(i - 1).setSequenceNo(i);
                                // Location i - 1 gets sequence i, and its segment runs from
                                // sequence i to i + 1.
                                segmentList.get(i - 1).setSequenceNoStartLocation(i);
                                segmentList.get(i - 1).setSequenceNoEndLocation(i + 1);
                            }

                            scheduleEntry.setLoadModificationType(LoadModificationType.REMOVE_SPLIT);
                            scheduleEntry.setModified(true);
                            scheduleEntry.setLoad(load);
                            // The entry gets copies of the lists, while RemoveSplit below is built
                            // with the lists the copies came from.
                            scheduleEntry.setLocationList(new ArrayList<>(locationList));
                            scheduleEntry.setSegmentList(new ArrayList<>(segmentList));

                            int driverId = SharedPref.getInt(SharedPref.SharedPrefType.DRIVER,
                                    SharedPref.SharedPrefType.DriverType.DRIVER_ID);

                            RemoveSplit remSplitObj = new RemoveSplit(load.getId(), driverId, siteIndex, isPickUp, locationList, segmentList);
                            Transaction transaction = new Transaction(remSplitObj, TransactionType.DRIVER_REMOVED_SPLIT);
                            transaction.setLoadId(load.getId());
                            transaction.setDriverId(driverId);

                            saveTransaction(transaction);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Removal needs an index inside the list; an index equal to the size is
                    // skipped.
                    if (currentSplitIndex != tickets.size()) {
                        tickets.remove(currentSplitIndex);
                    }
                    // The index steps back to the previous split. At split 0 it stays at 0, which
                    // now holds the split that followed.
                    if (currentSplitIndex != 0) {
                        currentSplitIndex -= 1;
                    }

                    //update warnings split indexes
                    for (int splitIndex : new ArrayList<>(splitsWarningAckByDriver)) {
                        if (splitIndex > currentSplitIndex) {
                            if (splitsWarningAckByDriver.remove(splitIndex)) {
                                splitsWarningAckByDriver.add(splitIndex - 1);
                            }
                        }
                    }

                    totalNumberOfSplits -= 1;
                    // This needs at least one ticket left after the removal.
                    dynamicTicketObj = tickets.get(currentSplitIndex);
                    if (dynamicTicketObj == null
                            || Utils.isListEmpty(dynamicTicketObj.getDynamicValues()) ||
                            (commodityLoad.getIsCrude() && dynamicTicketObj.getTank() == null)) {
                        dynamicTicketObj = buildDynamicTicket();
                        tickets.set(currentSplitIndex, dynamicTicketObj);
                    }
                    dynamicFields = dynamicTicketObj.getDynamicValues();

                    saveSchedule();
                    resetForm();
                    resetForm();
                    showHideSplitArrows();

                    splitArrowClicked = false;
                    isRemoveSplit = false;
                }, "Yes")
                .setNegativeButtonListener(dialog -> {
                    dialog.cancel();
                }, "No")
                .build().show();
    }
    private void populateNotesFromTicket() {
        if (dynamicTicketObj != null) {
            notesChainUpCheckBox.setChecked(dynamicTicketObj.getIsChainUp());

            // Rough road miles are only written when positive, so the field keeps its value
            // otherwise.
            if (dynamicTicketObj.getRoughRoadMiles() > 0)
                notesRoughRoadMilesTxt.setValue(dynamicTicketObj.getRoughRoadMiles());
            notesWaitTimeNotesTxtInput.setValue(dynamicTicketObj.getWaitTimeNotes());
            notesReroutedMilesTxtInput.setValue(dynamicTicketObj.getReRoutedMiles());
            notesReRoutedMilesNotesTxtInput.setValue(dynamicTicketObj.getReRoutedNotes());
            notesRejectReasonNotesTxtInput.setValue(dynamicTicketObj.getRejectReasonNotes());
            notesOtherNotesTxtInput.setValue(dynamicTicketObj.getOtherNotes());
        }

        // A reroute value of 0 is replaced by the miles found for the ongoing location; a negative
        // result leaves the 0. The text must parse as an integer.
        String rerouteTxtInput = notesReroutedMilesTxtInput.getText().toString();
        if (!Utils.isStringEmpty(rerouteTxtInput) && Integer.parseInt(rerouteTxtInput) == 0) {
            int prevLocationMiles = ScheduleLocationUtils.findCurrentRerouteMiles(
                    load.getReRoutedMiles(), scheduleEntry.getLocationList(), ongoingScheduleLocationIndex);

            if (prevLocationMiles >= 0) {
                notesReroutedMilesTxtInput.setValue(prevLocationMiles);
                notesReRoutedMilesNotesTxtInput.setValueWhenDisabled(getString(R.string.additional_reroute_notes));
            }
        }
    }

    protected void addPickUpTicketsToScheduleEntry(boolean markAsArrived) {
        // An index past the end appends a new ticket instead of replacing one.
        if (currentSplitIndex >= tickets.size()) {
            DynamicTicket ticketToUse = buildDynamicTicket();
            tickets.add(ticketToUse);
        } else {
            DynamicTicket currentSplitTicket = buildDynamicTicket();

            if (currentSplitTicket.getConfirmationNo() == null) {
                currentSplitTicket.setConfirmationNo(tickets.get(currentSplitIndex).getConfirmationNo());
            }

            tickets.set(currentSplitIndex, currentSplitTicket);
        }

        System.out.println("ADDING TICKETS TO SCHEDENTRY START: " + tickets.size());

        if (Login.isAlpha) {
            showToast("(Alpha) is accepted - " + dynamicTicketObj.getIsAccepted());
        }

        //set the departure time if not set yet
        if (markAsArrived && Utils.isDateEmpty(dynamicTicketObj.getDepartureDateTime())) {
            dynamicTicketObj.setDepartureDateTime(new DateTime(new Date()));
        }

        // All of the entry's pick up tickets for this site are removed before the local tickets
        // are added again, so the site is never listed twice.
        if (scheduleEntry.getDynamicLoad().getPickUpList() != null
                && scheduleEntry.getDynamicLoad().getPickUpList().size() > 0) {
            for (Iterator<DynamicTicket> iterator = scheduleEntry
                    .getDynamicLoad().getPickUpList().iterator(); iterator
                         .hasNext(); ) {
                DynamicTicket pickupTicket = iterator.next();

                if (pickupTicket.getSiteId() == pickUp.getId()) {
                    iterator.remove();
                }

            }
        }

        // LOGIC FOR PRODUCTS
        if (hasProducts) {
            // Only spinner positions above 1 set a product type.
            if (productTypeSpinner.getSelectedPosition() > 1) {
                dynamicTicketObj.setProductType((CodeTypes) productTypeSpinner.getSelectedItem());
            }
        }

        if (dynamicTicketObj.getConfirmationNo() == null) {
            dynamicTicketObj.setConfirmationNo(tickets.get(currentSplitIndex).getConfirmationNo());
        }

        tickets.set(currentSplitIndex, dynamicTicketObj);

        // The entry is finalized only when arriving and when it is not already completed, and
        // before the tickets are re-added.
        if (!isCompleted && markAsArrived) {
            finalizeEntry(pickUp.getId());
        }

        for (DynamicTicket ticket : tickets) {
            System.out.println("ticketnumb PU " + ticket.getSequenceNumber() + "   " + ticket.getTicketNumber());
            scheduleEntry.getDynamicLoad().addPickUp(ticket);
        }

        // Locations are renumbered 1 to n by list position.
        for (int locationIndex = 0; locationIndex < scheduleEntry.getLocationList().size(); locationIndex++) {
            ScheduleLocation scheduleLocation = scheduleEntry.getLocationList().get(locationIndex);
            scheduleLocation.setSequenceNo(locationIndex + 1);

            System.out.println("ERRORHUTN SEQ NUMBERSPU " + scheduleEntry.getLocationList().get(locationIndex).getSequenceNo());
        }

        if (scheduleEntry.getDynamicLoad() != null && !Utils.isListEmpty(scheduleEntry.getDynamicLoad().getPickUpList())) {
            ArrayList<DynamicTicket> pickUpTickets = scheduleEntry.getDynamicLoad().getPickUpList();

            for (int i = 0; i < pickUpTickets.size(); i++) {
                // Only tickets with sequence 0 are numbered, by their 1-based position; existing
                // numbers are kept.
                if (pickUpTickets.get(i).getSequenceNumber() == 0) {
                    final int seqNoPU = i + 1;
                    pickUpTickets.get(i).setSequenceNumber(seqNoPU);
                }
            }
        }

        saveSchedule();
    }

    /**
     * This follows the pick up flow, but the built ticket does not inherit a confirmation number,
     * and the product type is set before the old tickets are removed.
     */
    public void addDropOffTicketsToScheduleEntry(boolean markAsArrived) {
        if (currentSplitIndex >= tickets.size()) {
            DynamicTicket ticketToUse = buildDynamicTicket();
            tickets.add(ticketToUse);
        } else {
            DynamicTicket currentSplitTicket = buildDynamicTicket();
            tickets.set(currentSplitIndex, currentSplitTicket);
        }


        System.out.println("ADDING TICKETS TO SCHEDENTRY START: " + tickets.size());

        if (markAsArrived && Utils.isDateEmpty(dynamicTicketObj.getDepartureDateTime())) {
            dynamicTicketObj.setDepartureDateTime(new DateTime(new Date()));
        } else if (markAsArrived) {
            System.out.println("DEPARTURE DATE IS SET TO " + Utils.safeString(dynamicTicketObj.getDepartureDateTime()));
        }

        if (hasProducts) {
            if (productTypeSpinner.getSelectedPosition() > 1) {
                dynamicTicketObj.setProductType((CodeTypes) productTypeSpinner.getSelectedItem());
            }
        }

        if (scheduleEntry.getDynamicLoad().getDropOffList() != null
                && scheduleEntry.getDynamicLoad().getDropOffList().size() > 0) {
            for (Iterator<DynamicTicket> iterator = scheduleEntry
                    .getDynamicLoad().getDropOffList().iterator(); iterator
                         .hasNext(); ) {
                DynamicTicket dropOffTicket = iterator.next();

                // Tickets for this drop off site are removed before the local tickets are added
                // again.
                if (dropOffTicket.getSiteId() == dropOff.getId()) {
                    iterator.remove();
                }

            }
        }

        if (!isCompleted && markAsArrived) {
            finalizeEntry(dropOff.getId());
        }

        for (DynamicTicket ticket : tickets) {
            scheduleEntry.getDynamicLoad().addDropOff(ticket);
        }

        for (int locationIndex = 0; locationIndex < scheduleEntry.getLocationList().size(); locationIndex++) {
            ScheduleLocation scheduleLocation = scheduleEntry.getLocationList().get(locationIndex);
            scheduleLocation.setSequenceNo(locationIndex + 1);
        }

        if (scheduleEntry.getDynamicLoad() != null && !Utils.isListEmpty(scheduleEntry.getDynamicLoad().getDropOffList())) {
            ArrayList<DynamicTicket> dropOffTickets = scheduleEntry.getDynamicLoad().getDropOffList();

            for (int i = 0; i < dropOffTickets.size(); i++) {
                if (dropOffTickets.get(i).getSequenceNumber() == 0) {
                    final int seqNoPU = i + 1;
                    dropOffTickets.get(i).setSequenceNumber(seqNoPU)
                    ;
                }
            }
        }

        saveSchedule();
    }

    private void saveSchedule() {
        // The entry is written back at its index and the whole schedule is persisted. This needs
        // ongoingScheduleEntryIndex to be set rather than -1.
        schedule.getEntryList().set(ongoingScheduleEntryIndex, scheduleEntry);
        SharedPref.putObject(SharedPref.SharedPrefType.SCHEDULE, SharedPref.SharedPrefType.ScheduleType.OBJECT, schedule);
    }
}
