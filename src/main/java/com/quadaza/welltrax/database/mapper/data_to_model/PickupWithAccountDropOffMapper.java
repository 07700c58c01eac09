/*
 * Flattens a nested map of pick-up id to account id to drop-off ids into one
 * PickupWithDefaultDropOffAccounts record per pick-up. Only this list direction works, because
 * both single-object methods throw UnsupportedOperationException.
 */
package com.quadaza.welltrax.database.mapper.data_to_model;

import com.quadaza.local_data.models.AccountIdsWithDropOff;
import com.quadaza.local_data.models.PickupWithDefaultDropOffAccounts;
import com.quadaza.welltrax.database.mapper.Mapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickupWithAccountDropOffMapper extends Mapper<PickupWithDefaultDropOffAccounts, HashMap<Integer, HashMap<Integer, List<Integer>>>> {

    @Override
    public HashMap<Integer, HashMap<Integer, List<Integer>>> map(PickupWithDefaultDropOffAccounts from) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PickupWithDefaultDropOffAccounts reverseMap(HashMap<Integer, HashMap<Integer, List<Integer>>> from) {
        throw new UnsupportedOperationException();
    }

    /**
     * For example, {7: {3: [10, 11], 4: null}} yields one record for pick-up 7 that holds only
     * account 3 with drop-offs 10 and 11, because null drop-off lists are skipped. A pick-up with
     * a null or empty inner map still gets a record with no accounts. Output order follows HashMap
     * iteration, and from must not be null.
     */
    public List<PickupWithDefaultDropOffAccounts> reverseListMap(HashMap<Integer, HashMap<Integer, List<Integer>>> from) {
        List<PickupWithDefaultDropOffAccounts> to = new ArrayList<>();
        for (Integer pickupId : from.keySet()) {
            PickupWithDefaultDropOffAccounts data = new PickupWithDefaultDropOffAccounts();
            data.setPickup(pickupId);
            HashMap<Integer, List<Integer>> subMap = from.get(pickupId);
            if (subMap != null) {
                for (Integer accountId : subMap.keySet()) {
                    List<Integer> dropOffs = subMap.get(accountId);
                    if (dropOffs != null) {
                        data.addAccountIdsWithDropOff(new AccountIdsWithDropOff(accountId, dropOffs));
                    }
                }
            }
            to.add(data);
        }
        return to;
    }
}
