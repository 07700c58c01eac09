/*
 * Declares Room access to TANK_DATA: single and batch inserts that replace conflicting rows,
 * deletes, and reads of all rows, one row by id, or the rows linked to a drop-off id or a pickup
 * id.
 */
package com.quadaza.local_data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quadaza.local_data.models.TankData;

import java.util.List;

@Dao
public interface TankDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(TankData... tankData);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TankData> tanks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(TankData tank);

    @Delete
    void delete(TankData dropOffData);

    @Query("DELETE FROM TANK_DATA")
    void deleteAll();

    @Query("SELECT * FROM TANK_DATA")
    List<TankData> getAll();

    @Query("SELECT * FROM TANK_DATA WHERE TANK_DATA.id = :id")
    TankData getTankById(int id);

    @Query("SELECT * FROM TANK_DATA WHERE TANK_DATA.dropOffId = :dropOffId")
    List<TankData> getTanksByDropOffId(int dropOffId);

    /**
     * Returns a list despite the singular name. A pickup id with no tanks gives an empty list.
     */
    @Query("SELECT * FROM TANK_DATA WHERE TANK_DATA.pickupId = :pickupId")
    List<TankData> getTankByPickupId(int pickupId);

}
