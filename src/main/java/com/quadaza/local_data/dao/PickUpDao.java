/*
 * Declares Room access to the PICKUP_DATA table: batch inserts that replace conflicting rows,
 * deleting one object or all rows, and reading every row, one row by id, or the rows matching an
 * account and commodity pair.
 */
package com.quadaza.local_data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadaza.local_data.models.PickUpData;

import java.util.List;

@Dao
public interface PickUpDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(PickUpData... pickUpData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<PickUpData> pickUps);

    @Delete
    void delete(PickUpData pickUp);

    @Query("DELETE FROM PICKUP_DATA")
    void deleteAll();

    @Query("SELECT * FROM PICKUP_DATA")
    List<PickUpData> getAll();

    @Query("SELECT * FROM PICKUP_DATA WHERE PICKUP_DATA.id = :id")
    PickUpData getPickupById(int id);

    /**
     * Room matches parameters to placeholders by name, not position, so the commodityId-first
     * order is fine.
     */
    @Query("SELECT * FROM PICKUP_DATA WHERE PICKUP_DATA.accountId = :accountId AND PICKUP_DATA.commodityId = :commodityId")
    List<PickUpData> getPickupByAccountId(int commodityId, int accountId);


}
