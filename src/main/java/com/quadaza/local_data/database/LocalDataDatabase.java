/*
 * Declares a Room database type that exposes five data access objects, for accounts, account
 * commodities, drop-offs, pick-ups and tanks, each obtained through its own abstract getter on a
 * concrete instance.
 */
package com.quadaza.local_data.database;

import androidx.room.RoomDatabase;

import com.quadaza.local_data.dao.AccountCommodityDao;
import com.quadaza.local_data.dao.AccountDao;
import com.quadaza.local_data.dao.DropOffDao;
import com.quadaza.local_data.dao.PickUpDao;
import com.quadaza.local_data.dao.TankDao;

public abstract class LocalDataDatabase extends RoomDatabase {
    public abstract AccountDao getAccountDAO();

    public abstract AccountCommodityDao getAccountCommodityDAO();

    public abstract DropOffDao getDropOffDAO();

    public abstract PickUpDao getPickupDAO();

    public abstract TankDao getTankDAO();
}
