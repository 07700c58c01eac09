/*
 * Declares the pickup store contract: bulk insert and delete, lookups by id and by commodity plus
 * account, and saving default drop-off choices.
 */
package com.quadaza.welltrax.database.repository;

import java.util.HashMap;
import java.util.List;

import quadaza.com.globalutilities.maintenance.model.PickUp;

public interface IPickupRepository {
    void insertPickup(PickUp pickUp);

    void insertPickups(List<PickUp> pickUps);

    PickUp getPickupById(int id);

    List<PickUp> getPickupsByAccountId(int commodityId, int accountId);

    List<PickUp> getAllPickups();

    void deleteAll();

    /**
     * The implementation converts this nested map and saves it to preferences.
     */
    void insertPickupWithDefaultDropOffAccount(HashMap<Integer, HashMap<Integer, List<Integer>>> pickupDefaultDropAccounts );
}
