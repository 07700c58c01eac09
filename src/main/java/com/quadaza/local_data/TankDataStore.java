/*
 * Thin wrapper over TankDao for a batch insert, lookups by pickup id or drop-off id, and deletion.
 * Each drop-off store and pickup store builds its own instance over the same database.
 */
package com.quadaza.local_data;

import com.quadaza.local_data.dao.TankDao;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.models.TankData;

import java.util.List;

public class TankDataStore {

    private TankDao tankDao;

    public TankDataStore(LocalDataDatabase localDataDatabase) {

        tankDao = localDataDatabase.getTankDAO();
    }

    /**
     * The calling store sets the pickup id or drop-off id on each tank before this runs.
     */
    public void insertTanks(List<TankData> tankDataList) {

        tankDao.insertAll(tankDataList);
    }

    public List<TankData> getAllTanks() {

        return tankDao.getAll();
    }

    public List<TankData> getTanksByPickupId(int pickupId) {

        return tankDao.getTankByPickupId(pickupId);
    }

    public List<TankData> getTanksByDropOffId(int dropOffId) {

        return tankDao.getTanksByDropOffId(dropOffId);
    }

    public void deleteAll() {

        tankDao.deleteAll();
    }

}
