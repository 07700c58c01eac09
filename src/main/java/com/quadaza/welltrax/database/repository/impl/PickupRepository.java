/*
 * Serves PickUp models read from the local database through PickupDataStore and
 * PickupDataToModelMapper. It also stores default drop-off choices for pickups in preferences
 * rather than in the database. Those saved choices are what AccountRepositoryImpl reads back
 * through PreferenceDataStore.getPickupWithDefaultDropOff. Single and bulk inserts and lookup by
 * id throw UnsupportedOperationException.
 */
package com.quadaza.welltrax.database.repository.impl;

import android.content.Context;

import com.quadaza.local_data.PickupDataStore;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.database.PreferenceDataStore;
import com.quadaza.local_data.models.PickUpData;
import com.quadaza.local_data.models.PickupWithDefaultDropOffAccounts;
import com.quadaza.welltrax.database.mapper.data_to_model.PickupDataToModelMapper;
import com.quadaza.welltrax.database.mapper.data_to_model.PickupWithAccountDropOffMapper;
import com.quadaza.welltrax.database.repository.IPickupRepository;

import java.util.HashMap;
import java.util.List;

import quadaza.com.globalutilities.maintenance.model.PickUp;

public class PickupRepository implements IPickupRepository {
    private PickupDataStore pickupDataStore;
    private PickupDataToModelMapper pickupDataToModelMapper;
    private PreferenceDataStore preferenceDataStore;
    private PickupWithAccountDropOffMapper pickupWithAccountDropOffMapper;

    /**
     * The Context is used only to build the PreferenceDataStore; the database is used only by
     * PickupDataStore.
     */
    public PickupRepository(Context context, LocalDataDatabase localDataDatabase) {
        pickupDataStore = new PickupDataStore(localDataDatabase);
        pickupDataToModelMapper = new PickupDataToModelMapper();
        preferenceDataStore = new PreferenceDataStore(context);
        pickupWithAccountDropOffMapper = new PickupWithAccountDropOffMapper();
    }

    @Override
    public void insertPickup(PickUp pickUp) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insertPickups(List<PickUp> pickUps) {
        throw new UnsupportedOperationException();
    }

    @Override
    public PickUp getPickupById(int id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<PickUp> getPickupsByAccountId(int commodityId, int accountId) {
        // Rows are filtered by both commodity and account before mapping.
        List<PickUpData> pickUpDataList = pickupDataStore.getPickupsByAccountId(commodityId, accountId);
        return pickupDataToModelMapper.map(pickUpDataList);
    }

    @Override
    public List<PickUp> getAllPickups() {
        List<PickUpData> pickUpDataList = pickupDataStore.getAllPickups();
        return pickupDataToModelMapper.map(pickUpDataList);
    }

    @Override
    public void deleteAll() {
        pickupDataStore.deleteAll();
    }

    /**
     * PickupWithAccountDropOffMapper.reverseListMap flattens the nested integer map into
     * PickupWithDefaultDropOffAccounts entries, each naming a pickup with account ids and drop-off
     * ids. AccountRepositoryImpl later matches these entries by pickup id when choosing default
     * drop-offs.
     */
    @Override
    public void insertPickupWithDefaultDropOffAccount(HashMap<Integer, HashMap<Integer, List<Integer>>> integerHashMapHashMap) {
        List<PickupWithDefaultDropOffAccounts> pickupWithDefaultDropOffAccounts = pickupWithAccountDropOffMapper.reverseListMap(integerHashMapHashMap);
        preferenceDataStore.savePickupWithDefaultDropOff(pickupWithDefaultDropOffAccounts);
    }
}
