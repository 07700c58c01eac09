/*
 * Holds the display state of one schedule entry row: pick-up and drop-off names, a status colour,
 * up/down move flags, whether its drop-off may be changed, and the drop-off choices. The
 * constructor reads the driver from shared preferences, sets the colour, fills names and flags
 * through setupEntryActions and builds a first account list filtered by the load's commodity.
 * getAccounts rebuilds the choices, optionally from the repository, adds the load's current
 * drop-off account, expands each account into one entry per drop-off and finds the index of the
 * current drop-off. setCurrentDropOffIndex marks the row changed when the chosen index differs
 * from that default.
 */
package com.quadaza.welltrax.load.adapter.view_model;

import android.content.Context;

import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.welltrax.R;
import com.quadaza.welltrax.database.repository.AccountRepository;
import com.quadaza.welltrax.database.repository.impl.AccountRepositoryImpl;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLocation;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.schedule.model.ScheduleLocation;

public class ScheduleEntryHolderViewModel {
    private final Context context;
    /**
     * Entry list handed in at construction; only its size and the entry at position - 1 are read,
     * in isLatest and isPreviousMovable.
     */
    private final List<ScheduleEntry> scheduleEntries;
    private final ScheduleEntry scheduleEntry;
    private final Driver driver;
    /**
     * Slot in the current order; RearrangeAdapterViewModel updates it on every swap before
     * setupEntryActions runs again.
     */
    private int position;
    private int dropOffChangeablePos;

    private String dropOffName;
    private String dropOffAccount;
    private String pickupName;
    private int statusColor;
    private int dropOffId;

    private boolean btnUpMovable;
    private boolean btnDownMovable;
    private boolean isDropOffChangeable;

    /**
     * Drop-off choices for this row; setupAccounts and updateAccountNames clear and refill it in
     * place, and getAccounts returns this same list.
     */
    private List<Account> accounts = new ArrayList<>();
    private final List<Account> accountWithSingleDropOffList;
    private DropOff currentDropOff;
    private int currentDropOffIndex;
    /**
     * Index in accounts that matches the load's drop-off, kept so setCurrentDropOffIndex can tell
     * whether the user's choice differs.
     */
    private int defaultDropOffAccountSelected;
    private boolean isDropOffChanged;

    private AccountRepository accountRepository;
    protected LocalDataDatabase dataDatabase;

    public ScheduleEntryHolderViewModel(Context context, LocalDataDatabase dataDatabase, List<ScheduleEntry> scheduleEntries, ScheduleEntry scheduleEntry, List<Account> accountWithSingleDropOffList, int position, int dropOffChangeablePos) {
        this.context = context;
        this.scheduleEntries = scheduleEntries;
        this.scheduleEntry = scheduleEntry;
        this.position = position;
        this.dropOffChangeablePos = dropOffChangeablePos;
        this.accountWithSingleDropOffList = accountWithSingleDropOffList;

        // The caller's database, shared by every holder and closed by the caller. It must allow
        // main-thread queries, because getAccounts reads the repository synchronously.
        this.dataDatabase = dataDatabase;

        accountRepository = new AccountRepositoryImpl(dataDatabase);
        // getAccounts reads driver without a null check, so a driver object must be saved in
        // preferences before accounts are requested.
        driver = (Driver) SharedPref.getObject(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.OBJECT, Driver.class);

        setupStatusColor();
        setupEntryActions();
        // Runs after setupEntryActions because the index search compares against dropOffId, which
        // setDropOffName fills.
        setupAccounts(accountWithSingleDropOffList);
    }

    /**
     * Called by the constructor and after each swap, once position and dropOffChangeablePos hold
     * their new values.
     */
    public void setupEntryActions() {
        setPickupName();
        setDropOffName();
        setupMovable();
        setDropOffChangeable();
    }

    private boolean isMovable(ScheduleEntry scheduleEntry) {
        boolean areLocationsNotReached = true;

        // Not movable if complete or reject
        ScheduleLocation firstLocation = scheduleEntry.getLocationList().get(1);
        // Only the location at index 1 decides this, so every entry needs at least two locations
        // or get throws; any other status leaves the entry movable.
        StatusTypeLocation statusTypeLocation = firstLocation.getStatus();
        boolean isReject = statusTypeLocation.equals(StatusTypeLocation.COMPLETE) || statusTypeLocation.equals(StatusTypeLocation.REJECT);

        if (isReject) {
            areLocationsNotReached = false;
        }

        return areLocationsNotReached;
    }

    private boolean isMovable() {
        return isMovable(scheduleEntry);
    }

    /**
     * Reads the entry at position - 1 of the list given to the constructor; the first row always
     * gets false.
     */
    private boolean isPreviousMovable() {
        boolean isPreviousMovable = false;
        if (position > 0) {
            ScheduleEntry previousEntry = scheduleEntries.get(position - 1);
            isPreviousMovable = isMovable(previousEntry);
        }

        return isPreviousMovable;
    }

    private void setupMovable() {
        // Up needs both this entry and the one above to be movable; down only needs this entry to
        // be movable and not last. Example: a movable row at position 0 gets down only.
        btnUpMovable = isMovable() && hasPreviousMovableLoad();
        btnDownMovable = isMovable() && !isLatest();
    }

    private void setPickupName() {
        int pickupPos = getFirstLocationPos(SourceType.PICK_UP);
        // Left unchanged when no pick-up location exists, so an earlier name stays after a
        // refresh.
        if (pickupPos != -1) {
            ScheduleLocation pickupLocation = scheduleEntry.getLocationList().get(pickupPos);
            pickupName = pickupLocation.getContact().getFullName();
        }
    }

    private void setDropOffName() {
        int dropOffPos = getFirstLocationPos(SourceType.DROP_OFF);
        if (dropOffPos != -1) {
            // Needs both a drop-off location and a drop-off on the load, and only the first
            // drop-off on the load is used; when either is missing, currentDropOff, dropOffId and
            // the names keep earlier values, null or 0 at first.
            if (!Utils.isListEmpty(scheduleEntry.getLoad().getDropOffList())) {
                currentDropOff = scheduleEntry.getLoad().getDropOffList().get(0);

                // Setup Drop Off Name
                dropOffName = currentDropOff.getContact().getFullName();

                // Setup Drop Off Id
                dropOffId = currentDropOff.getId();

                // Setup Drop Off Account
                AccountDistrict accountDistrict = currentDropOff.getAccountDistrict();
                // A drop-off without a district leaves dropOffAccount unset.
                if (accountDistrict != null) {
                    dropOffAccount = accountDistrict.getContact().getFullName();
                }
            }
        }
    }

    // Returns the first instance of locationPos that match the given sourceType
    private int getFirstLocationPos(SourceType sourceType) {
        int locationPos = 0;
        for (ScheduleLocation scheduleLocation : scheduleEntry.getLocationList()) {
            // Only locations with getIsLocation true count, and the returned index is into the
            // full location list so it can be passed straight to get.
            if (scheduleLocation.getLocationType() == sourceType && scheduleLocation.getIsLocation()) {
                return locationPos;
            }
            locationPos++;
        }
        return -1;
    }

    private void setupAccounts(List<Account> accountWithSingleDropOffList) {
        accounts.clear();
        // When Utils.isListEmpty reports the input empty, accounts stays cleared and the index
        // search is skipped, so the indexes keep their earlier values.
        if (!Utils.isListEmpty(accountWithSingleDropOffList)) {
            for (Account account : accountWithSingleDropOffList) {
                ArrayList<DropOff> dropOffList = account.getDropOffList();
                if (!Utils.isListEmpty(dropOffList)) {
                    // An account is kept only when its first drop-off carries the load's commodity
                    // id; its other drop-offs are not checked.
                    if (dropOffList.get(0).getCommodityId() == scheduleEntry.getLoad().getCommodityId()) {
                        accounts.add(account);
                    }
                }
            }

            setupCurrentDropOffIndex();
        }
    }

    private void setupCurrentDropOffIndex() {
        // Starts at -1 so the pre-increment gives 0 for the first account. Example: first drop-off
        // ids 3, 9, 4 with dropOffId 9 stop at 1; with no match both indexes end at the last slot,
        // 2; an empty list leaves -1 and defaultDropOffAccountSelected untouched.
        currentDropOffIndex = -1;
        if (!Utils.isListEmpty(accounts)) {
            for (Account account : accounts) {
                defaultDropOffAccountSelected = ++currentDropOffIndex;

                ArrayList<DropOff> dropOffList = account.getDropOffList();
                if (!Utils.isListEmpty(dropOffList) && dropOffList.get(0).getId() == this.dropOffId) {
                    break;
                }
            }
        }
    }

    public boolean isLatest() {
        // Compared with the size of the constructor's list, so position must stay within that
        // list's range.
        return position == scheduleEntries.size() - 1;
    }

    public boolean hasPreviousMovableLoad() {
        return position > 0 && isPreviousMovable();
    }

    private void setupStatusColor() {
        // Red unless the load itself is COMPLETE; the colour is set only in the constructor and is
        // not refreshed after a swap.
        statusColor = context.getResources().getColor(R.color.RedText);
        if (scheduleEntry.getLoad().getStatus() == StatusTypeLoad.COMPLETE) {
            statusColor = context.getResources().getColor(R.color.green);
        }
    }

    public ScheduleEntry getScheduleEntry() {
        return scheduleEntry;
    }

    public int getPosition() {
        return position;
    }

    public boolean isBtnUpMovable() {
        return btnUpMovable;
    }

    public void setBtnUpMovable(boolean btnUpMovable) {
        this.btnUpMovable = btnUpMovable;
    }

    public boolean isBtnDownMovable() {
        return btnDownMovable;
    }

    public void setBtnDownMovable(boolean btnDownMovable) {
        this.btnDownMovable = btnDownMovable;
    }

    public String getDropOffName() {
        return dropOffName;
    }

    public void setDropOffName(String dropOffName) {
        this.dropOffName = dropOffName;
    }

    public String getDropOffAccount() {
        return dropOffAccount;
    }

    public void setDropOffAccount(String dropOffAccount) {
        this.dropOffAccount = dropOffAccount;
    }

    public String getPickupName() {
        return pickupName;
    }

    public void setPickupName(String pickupName) {
        this.pickupName = pickupName;
    }

    public int getDropOffId() {
        return dropOffId;
    }

    public void setDropOffId(int dropOffId) {
        this.dropOffId = dropOffId;
    }

    public List<Account> getAccounts() {
        // With the driver limited to default drop-offs and a pick-up on the load, choices come
        // from the repository by commodity and the first pick-up's id; otherwise the list from the
        // constructor is used.
        if (driver.getIsShowDefaultDropOffsOnly()) {
            ArrayList<PickUp> pickUps = scheduleEntry.getLoad().getPickUpList();
            if (!Utils.isListEmpty(pickUps)) {
                PickUp firstPickUp = pickUps.get(0);
                int commodityId = scheduleEntry.getLoad().getCommodityId();
                List<Account> accountsWithSingleDropOffByPickup = accountRepository.getDefaultDropOffAccountsWithDropOffByPickupId(commodityId, firstPickUp.getId());
                setupAccounts(accountsWithSingleDropOffByPickup);
                // The default account is added before expansion so it also becomes one entry per
                // drop-off, and the index is searched after expansion so it points into the list
                // that is returned.
                addDefaultDropOff();
                updateAccountNames();

                setupCurrentDropOffIndex();
                return accounts;
            }
        }

        setupAccounts(accountWithSingleDropOffList);
        addDefaultDropOff();
        updateAccountNames();

        setupCurrentDropOffIndex();
        return accounts;
    }

    private void addDefaultDropOff() {
        // The load's drop-off account must be present whenever currentDropOff is set, since it is
        // dereferenced below.
        Account defaultDropOffAccount = scheduleEntry.getLoad().getDropOffAccount();

        List<DropOff> singleDropOffList = new ArrayList<>();

        if (currentDropOff != null) {
            singleDropOffList.add(0, currentDropOff);
            // Replaces the drop-off list on the load's own account object with a one-element list
            // holding the current drop-off.
            defaultDropOffAccount.setDropOffList(new ArrayList<>(singleDropOffList));

            Account accountFound = null;
            for (Account account : accounts) {
                if (account.getId() == defaultDropOffAccount.getId()) {
                    accountFound = account;
                    break;
                }
            }

            DropOff dropOffFound = null;
            if (accountFound != null && !Utils.isListEmpty(accountFound.getDropOffList())) {
                for (DropOff dropOff : accountFound.getDropOffList()) {
                    if (dropOff.getId() == currentDropOff.getId()) {
                        dropOffFound = dropOff;
                        break;
                    }
                }
            }

            // The default account is put first only when no account with its id already lists the
            // current drop-off, avoiding a second entry for the same drop-off.
            if (dropOffFound == null) {
                accounts.add(0, defaultDropOffAccount);
            }
        }
    }

    private void updateAccountNames() {
        List<Account> singleDropOffAccounts = new ArrayList<>();
        if (!Utils.isListEmpty(accounts)) {
            for (Account account : accounts) {
                // Each account becomes one copy per drop-off, so an account with three drop-offs
                // yields three choices; the label is the account name, " | ", then the drop-off
                // name, e.g. "Account A | Site B".
                for (DropOff dropOff : account.getDropOffList()) {
                    Account accountWithSingleDropOff = new Account(account);
                    accountWithSingleDropOff.setDropOff(dropOff.clone());
                    singleDropOffAccounts.add(accountWithSingleDropOff.clone());
                    String fullName = accountWithSingleDropOff.getContact().getFullName() + " | " + accountWithSingleDropOff.getDropOffList().get(0).getContact().getFullName();
                    // The label is set on the cloned copy just added to the list, not on
                    // accountWithSingleDropOff.
                    singleDropOffAccounts.get(singleDropOffAccounts.size() - 1).getContact().setFullName(fullName);
                }
            }
        }

        // Cleared and refilled rather than reassigned, so the list returned by getAccounts stays
        // the same object.
        accounts.clear();
        accounts.addAll(singleDropOffAccounts);
    }

    public int getCurrentDropOffIndex() {
        return currentDropOffIndex;
    }

    public void setCurrentDropOffIndex(int currentDropOffIndex) {
        this.currentDropOffIndex = currentDropOffIndex;
        // Picking the default index again clears the changed flag. Example: with default 2,
        // choosing 0 gives true and choosing 2 gives false.
        isDropOffChanged = currentDropOffIndex != defaultDropOffAccountSelected;
    }

    public int getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isDropOffChangeable() {
        return isDropOffChangeable;
    }

    public void setDropOffChangeable() {
        // Only the row whose position equals the shared index may reroute its drop-off; when the
        // index equals the entry count no row qualifies.
        isDropOffChangeable = position == dropOffChangeablePos;
    }

    public int getDropOffChangeablePos() {
        return dropOffChangeablePos;
    }

    public void setDropOffChangeablePos(int dropOffChangeablePos) {
        // Refreshes the flag at once so the row stays consistent without a full setupEntryActions
        // call.
        this.dropOffChangeablePos = dropOffChangeablePos;
        setDropOffChangeable();
    }

    public int getDefaultDropOffAccountSelected() {
        return defaultDropOffAccountSelected;
    }

    public void setDefaultDropOffAccountSelected(int defaultDropOffAccountSelected) {
        this.defaultDropOffAccountSelected = defaultDropOffAccountSelected;
    }

    public boolean isDropOffChanged() {
        return isDropOffChanged;
    }

    public void setDropOffChanged(boolean dropOffChanged) {
        isDropOffChanged = dropOffChanged;
    }
}
