/*
 * Keeps one row view model per schedule entry in display order and lets a load be swapped with its
 * neighbour. The constructor builds the rows first, then finds the first entry whose drop-off may
 * still be rerouted and pushes that index to every row. Each swap updates the two rows' positions,
 * reorders the row list, recomputes that index and refreshes every row's actions. It then compares
 * the new load order with the order captured at construction to set the rearranged flag.
 */
package com.quadaza.welltrax.load.adapter.view_model;

import android.content.Context;

import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public class RearrangeAdapterViewModel {
    private final Context context;
    private final LocalDataDatabase dataDatabase;
    /**
     * Row models in current display order; rearrangeLoad reorders this list in place and the
     * getter returns this same list, so a caller holding it sees each swap.
     */
    private final List<ScheduleEntryHolderViewModel> scheduleEntryHolderViewModels = new ArrayList<>();
    private final List<Account> accountWithSingleDropOffList;
    private final boolean canRearrangeLoads;
    private final boolean canRerouteDropOff;
    /**
     * Index of the first entry whose drop-off can still be changed; it equals the entry count when
     * no entry qualifies, so then no row position matches it.
     */
    private int dropOffChangeablePos;
    private boolean isLoadRearranged;
    /**
     * Load ids in their starting order, each followed by a dot, e.g. loads 5 and 7 give "5.7.";
     * every later order is compared against this string.
     */
    private String strLoadsId;

    public RearrangeAdapterViewModel(Context context, LocalDataDatabase dataDatabase, List<ScheduleEntry> scheduleEntries, boolean canRearrangeLoads, boolean canRerouteDropOff, List<Account> accountWithSingleDropOffList) {
        this.context = context;
        this.dataDatabase = dataDatabase;
        this.canRearrangeLoads = canRearrangeLoads;
        this.canRerouteDropOff = canRerouteDropOff;
        this.accountWithSingleDropOffList = accountWithSingleDropOffList;
        // Rows are built before the search because the search walks them, so the rows receive 0 at
        // construction and get the real index from searchDropOffChangeablePos.
        populateScheduleEntriesViewModel(scheduleEntries);
        searchDropOffChangeablePos();
    }

    private void populateScheduleEntriesViewModel(List<ScheduleEntry> scheduleEntries) {
        strLoadsId = "";
        scheduleEntryHolderViewModels.clear();
        for (int i = 0, scheduleEntriesSize = scheduleEntries.size(); i < scheduleEntriesSize; i++) {
            ScheduleEntry scheduleEntry = scheduleEntries.get(i);
            strLoadsId += scheduleEntry.getLoad().getId() + ".";

            // Each row gets the full incoming entry list, which this class never reorders,
            // together with its starting index.
            ScheduleEntryHolderViewModel scheduleEntryHolderViewModel = new ScheduleEntryHolderViewModel(context, dataDatabase, scheduleEntries, scheduleEntry, accountWithSingleDropOffList, i, dropOffChangeablePos);
            scheduleEntryHolderViewModels.add(scheduleEntryHolderViewModel);
        }
    }

    private void searchDropOffChangeablePos() {
        dropOffChangeablePos = 0;
        for (ScheduleEntryHolderViewModel scheduleEntryHolderViewModel : scheduleEntryHolderViewModels) {
            ScheduleEntry scheduleEntry = scheduleEntryHolderViewModel.getScheduleEntry();

            // Reads the second-to-last location, so every entry needs at least two locations or
            // get throws.
            ScheduleLocation lastDropOffLoc = scheduleEntry.getLocationList().get(scheduleEntry.getLocationList().size() - 2);
            StatusTypeLocation isStatusTypeLocComplete = lastDropOffLoc.getStatus();
            // Stops at the first entry whose that location is ARRIVED, or PENDING while
            // Utils.areAllPickUpsRejected is false. Example: statuses COMPLETE, ARRIVED, PENDING
            // stop at index 1; if no entry stops, the index ends at the entry count.
            if (isStatusTypeLocComplete.equals(StatusTypeLocation.ARRIVED) ||
                    (isStatusTypeLocComplete.equals(StatusTypeLocation.PENDING) && !Utils.areAllPickUpsRejected(scheduleEntry)))
                break;

            dropOffChangeablePos++;
        }
        // A second pass is needed because the index is only known after the scan;
        // setDropOffChangeablePos also refreshes each row's changeable flag.
        for (ScheduleEntryHolderViewModel scheduleEntryHolderViewModel : scheduleEntryHolderViewModels) {
            scheduleEntryHolderViewModel.setDropOffChangeablePos(dropOffChangeablePos);
        }
    }

    /**
     * Swaps the entry at the given position with its neighbour above or below
     * and refreshes the entry actions and the rearranged state.
     *
     * @param isUp     true to swap with the previous entry, false to swap with the next one.
     * @param position position of the entry that is moved.
     */
    public void rearrangeLoad(boolean isUp, int position) {
        // Moving up from position 0 or down from the last row makes get throw
        // IndexOutOfBoundsException, so callers must only offer moves the row flags allow.
        ScheduleEntryHolderViewModel entryViewModel1 = scheduleEntryHolderViewModels.get(position);
        ScheduleEntryHolderViewModel entryViewModel2 = isUp ? scheduleEntryHolderViewModels.get(position - 1) : scheduleEntryHolderViewModels.get(position + 1);
        // Positions are set before the swap so each row's stored position matches its slot once
        // Collections.swap has run.
        entryViewModel1.setPosition(isUp ? position - 1 : position + 1);
        entryViewModel2.setPosition(position);

        int iOtherPosition = isUp ? position - 1 : position + 1;
        Collections.swap(scheduleEntryHolderViewModels, position, iOtherPosition);

        // Recomputed because moving an entry can change which entry is the first changeable one.
        searchDropOffChangeablePos();

        String strNewLoadsId = "";
        for (ScheduleEntryHolderViewModel scheduleEntryViewModel : scheduleEntryHolderViewModels) {
            strNewLoadsId += scheduleEntryViewModel.getScheduleEntry().getLoad().getId() + ".";
            scheduleEntryViewModel.setDropOffChangeablePos(dropOffChangeablePos);
            // Rebuilds names, up/down flags and the changeable flag from each row's new position.
            scheduleEntryViewModel.setupEntryActions();
        }
        // Example: start "5.7.", a swap gives "7.5." so the flag becomes true; swapping back
        // restores "5.7." and clears it.
        setupIsLoadRearranged(strNewLoadsId);
    }

    public List<ScheduleEntryHolderViewModel> getScheduleEntryHolderViewModels() {
        return scheduleEntryHolderViewModels;
    }

    public boolean isCanRearrangeLoads() {
        return canRearrangeLoads;
    }

    public boolean isCanRerouteDropOff() {
        return canRerouteDropOff;
    }

    public List<Account> getAccountWithSingleDropOffList() {
        return accountWithSingleDropOffList;
    }

    public boolean isLoadRearranged() {
        return isLoadRearranged;
    }

    public void setLoadRearranged(boolean loadRearranged) {
        isLoadRearranged = loadRearranged;
    }

    public void setupIsLoadRearranged(String strNewLoadsId) {
        isLoadRearranged = !strNewLoadsId.equals(strLoadsId);
    }

    public int getDropOffChangeablePos() {
        return dropOffChangeablePos;
    }

    public void setDropOffChangeablePos(int dropOffChangeablePos) {
        this.dropOffChangeablePos = dropOffChangeablePos;
    }
}
