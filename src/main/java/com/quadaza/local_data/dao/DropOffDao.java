/*
 * Room DAO for DROPOFF_DATA rows, covering inserts, a delete, lookups by account and personnel or
 * by id, and a full clear.
 */
package com.quadaza.local_data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.quadaza.local_data.models.DropOffData;

import java.util.List;

@Dao
public interface DropOffDao {

    @Insert
    void insertAll(DropOffData... dropOffs);

    @Insert
    void insertAll(List<DropOffData> dropOffsList);

    @Delete
    void delete(DropOffData dropOff);

    /**
     * Both ids must match, and the second parameter binds to :assignedPersonnelId by its name.
     */
    @Transaction
    @Query("SELECT * FROM DROPOFF_DATA WHERE accountId = :accountId AND assignedPersonnelId = :assignedPersonnelId")
    List<DropOffData> getDropOffsByAccountId(int accountId,int assignedPersonnelId);

    /**
     * Returns null when no drop-off has that id.
     */
    @Transaction
    @Query("SELECT * FROM DROPOFF_DATA WHERE id = :dropOffId")
    DropOffData getDropOffById(int dropOffId);

    @Transaction
    @Query("SELECT * FROM DROPOFF_DATA")
    List<DropOffData> getAll();

    @Transaction
    @Query("DELETE FROM DROPOFF_DATA")
    void deleteAll();
}
