/*
 * Pairs one account id with a list of drop-off ids, nested inside PickupWithDefaultDropOffAccounts
 * and saved as JSON by PreferenceDataStore.
 */
package com.quadaza.local_data.models;

import java.util.List;

public class AccountIdsWithDropOff {

    private int accountId;
    private List<Integer> dropOffIds;

    /**
     * Keeps the given list reference, so later changes by the caller show here; null is accepted.
     */
    public AccountIdsWithDropOff(int accountId, List<Integer> dropOffIds) {
        this.accountId = accountId;
        this.dropOffIds = dropOffIds;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public List<Integer> getDropOffIds() {
        return dropOffIds;
    }

    public void setDropOffIds(List<Integer> dropOffIds) {
        this.dropOffIds = dropOffIds;
    }

    @Override
    public String toString() {
        // For account 5 with drop-offs 1 and 2, this gives "AccountIdsWithDropOff{accountId=5,
        // dropOffIds=[1, 2]}".
        return "AccountIdsWithDropOff{" +
                "accountId=" + accountId +
                ", dropOffIds=" + dropOffIds +
                '}';
    }
}
