/*
 * Saves drop-offs with their tanks and reads drop-offs back. insertAllDropOff writes each
 * drop-off's id onto its tanks, inserts all tanks in one batch through its own TankDataStore, and
 * then inserts the drop-offs.
 */
package com.quadaza.local_data;

import com.quadaza.local_data.dao.DropOffDao;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.models.DropOffData;
import com.quadaza.local_data.models.TankData;

import java.util.ArrayList;
import java.util.List;

public class DropOffDataStore {

    private TankDataStore tankDataStore;
    private DropOffDao dropOffDao;

    public DropOffDataStore(LocalDataDatabase localDataDatabase) {

        tankDataStore = new TankDataStore(localDataDatabase);
        dropOffDao = localDataDatabase.getDropOffDAO();
    }

    /**
     * Tanks take the id that each DropOffData holds before the insert, so that id must already be
     * the final key. An empty list leads to two empty inserts.
     */
    public void insertAllDropOff(List<DropOffData> dropOffDataList) {

        List<TankData> tankDataList = new ArrayList<>();

        for (DropOffData dropOffData : dropOffDataList) {

            setTankDropOffId(tankDataList, dropOffData);
        }

        tankDataStore.insertTanks(tankDataList);
        dropOffDao.insertAll(dropOffDataList);
    }

    public List<DropOffData> getDropOffsByAccountId(int accountId,int assignPersonnelId) {

        return dropOffDao.getDropOffsByAccountId(accountId,assignPersonnelId);
    }

    public List<DropOffData> getAllDropOff() {

        return dropOffDao.getAll();
    }

    /**
     * Removes only drop-off rows. Tank rows stay until TankDataStore.deleteAll runs, which
     * PickupDataStore.deleteAll does.
     */
    public void deleteAll() {

        dropOffDao.deleteAll();
    }

    /**
     * Changes each tank in place and then collects it; a drop-off with a null tank list adds
     * nothing.
     */
    private void setTankDropOffId(List<TankData> tankDataList, DropOffData dropOffData) {

        List<TankData> tankDataList_ = dropOffData.getTanksList();

        if (tankDataList_ != null) {

            for (TankData tankData : tankDataList_) {

                tankData.setDropOffId(dropOffData.getId());
            }

            tankDataList.addAll(tankDataList_);
        }
    }
}
