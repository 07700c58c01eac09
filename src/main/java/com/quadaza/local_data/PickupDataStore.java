/*
 * Saves pickups with their tanks and reads pickups back. insertAllPickups links each tank to its
 * pickup by id, inserts the tanks, and then inserts the pickups.
 */
package com.quadaza.local_data;

import com.quadaza.local_data.dao.PickUpDao;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.models.PickUpData;
import com.quadaza.local_data.models.TankData;

import java.util.ArrayList;
import java.util.List;

public class PickupDataStore {

    private TankDataStore tankDataStore;
    private PickUpDao pickUpDao;

    public PickupDataStore(LocalDataDatabase localDataDatabase) {

        tankDataStore = new TankDataStore(localDataDatabase);
        pickUpDao = localDataDatabase.getPickupDAO();
    }

    /**
     * Example: pickup 8 with two tanks sets pickUpId 8 on both, then makes one tank insert of two
     * rows and one pickup insert. A pickup with a null tank list adds no tanks.
     */
    public void insertAllPickups(List<PickUpData> pickupDataList) {

        List<TankData> tankDataList = new ArrayList<>();

        for (PickUpData pickUpData : pickupDataList) {

            setTankPickupId(tankDataList, pickUpData);
        }

        tankDataStore.insertTanks(tankDataList);
        pickUpDao.insertAll(pickupDataList);
    }

    public List<PickUpData> getPickupsByAccountId(int accountId,int assignPersonnelId) {

        return pickUpDao.getPickupByAccountId(accountId,assignPersonnelId);
    }

    public List<PickUpData> getAllPickups() {

        return pickUpDao.getAll();
    }

    /**
     * Unlike DropOffDataStore.deleteAll, this also calls tankDataStore.deleteAll, which takes no
     * argument that would limit it to pickup tanks.
     */
    public void deleteAll() {

        pickUpDao.deleteAll();
        tankDataStore.deleteAll();
    }

    private void setTankPickupId(List<TankData> tankDataList, PickUpData pickUpData) {

        List<TankData> tankDataList_ = pickUpData.getTanksList();

        if (tankDataList_ != null) {

            for (TankData tankData : tankDataList_) {

                tankData.setPickUpId(pickUpData.getId());
            }

            tankDataList.addAll(tankDataList_);
        }
    }
}
