/*
 * Serves Tank models read from the local database through TankDataStore and TankDataToModelMapper.
 * Only the location lookup and deleteAll reach the store; the other methods throw
 * UnsupportedOperationException.
 */
package com.quadaza.welltrax.database.repository.impl;

import com.quadaza.local_data.TankDataStore;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.models.TankData;
import com.quadaza.welltrax.database.mapper.data_to_model.TankDataToModelMapper;
import com.quadaza.welltrax.database.repository.ITankRepository;

import java.util.List;

import quadaza.com.globalutilities.maintenance.model.Tank;

public class TankRepository implements ITankRepository {
    private TankDataStore tankDataStore;
    private TankDataToModelMapper tankDataToModelMapper;

    public TankRepository(LocalDataDatabase localDataDatabase) {
        tankDataStore = new TankDataStore(localDataDatabase);
        tankDataToModelMapper = new TankDataToModelMapper();
    }

    @Override
    public void insertTank(Tank tank) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insertTanks(List<Tank> tanks) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Tank getTankById(int id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Tank> getTanks() {
        throw new UnsupportedOperationException();
    }

    /**
     * The same locationId is read as a pickup id when isPickup is true and as a drop-off id
     * otherwise, so the caller must pass the flag that matches where the id came from. For
     * example, getTanksByLocationId(5, true) queries the tanks of pickup 5.
     */
    @Override
    public List<Tank> getTanksByLocationId(int locationId, boolean isPickup) {
        if (isPickup) {
            List<TankData> tankDataList = tankDataStore.getTanksByPickupId(locationId);
            return tankDataToModelMapper.map(tankDataList);
        } else {
            List<TankData> tankDataList = tankDataStore.getTanksByDropOffId(locationId);
            return tankDataToModelMapper.map(tankDataList);
        }
    }

    @Override
    public void deleteAll() {
        // Clears only the tank store; pickups, drop-offs and accounts each have their own
        // deleteAll.
        tankDataStore.deleteAll();
    }
}
