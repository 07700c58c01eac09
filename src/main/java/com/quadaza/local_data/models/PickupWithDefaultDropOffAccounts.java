/*
 * Groups one pickup id with a list of AccountIdsWithDropOff entries, and PreferenceDataStore saves
 * lists of these as JSON. The no-argument constructor starts with an empty list, so
 * addAccountIdsWithDropOff can append right away. The two-argument constructor and the setter keep
 * the caller's list as it is, null included.
 */
package com.quadaza.local_data.models;

import java.util.ArrayList;
import java.util.List;

public class PickupWithDefaultDropOffAccounts {

    private int pickup;
    private List<AccountIdsWithDropOff> accountIdsWithDropOffs;

    /**
     * Keeps the given list reference, so a null or unmodifiable list makes later add calls throw.
     */
    public PickupWithDefaultDropOffAccounts(int pickup, List<AccountIdsWithDropOff> accountIdsWithDropOffs) {
        this.pickup = pickup;
        this.accountIdsWithDropOffs = accountIdsWithDropOffs;
    }

    /**
     * Gson calls a no-argument constructor when one exists, so a saved entry with no
     * accountIdsWithDropOffs still comes back with an empty list.
     */
    public PickupWithDefaultDropOffAccounts() {
        this.accountIdsWithDropOffs = new ArrayList<>();
    }

    public int getPickup() {
        return pickup;
    }

    public void setPickup(int pickup) {
        this.pickup = pickup;
    }

    public List<AccountIdsWithDropOff> getAccountIdsWithDropOffs() {
        return accountIdsWithDropOffs;
    }

    public void setAccountIdsWithDropOffs(List<AccountIdsWithDropOff> accountIdsWithDropOffs) {
        this.accountIdsWithDropOffs = accountIdsWithDropOffs;
    }

    /**
     * Appends with no duplicate check, so the same account can appear more than once.
     */
    public void addAccountIdsWithDropOff(AccountIdsWithDropOff accountIdsWithDropOff) {
        this.accountIdsWithDropOffs.add(accountIdsWithDropOff);
    }

    @Override
    public String toString() {
        // Nested entries print through their own toString, for example
        // "PickupWithDefaultDropOffAccounts{pickup=3,
        // accountIdsWithDropOffs=[AccountIdsWithDropOff{accountId=5, dropOffIds=[1]}]}".
        return "PickupWithDefaultDropOffAccounts{" +
                "pickup=" + pickup +
                ", accountIdsWithDropOffs=" + accountIdsWithDropOffs +
                '}';
    }

}
