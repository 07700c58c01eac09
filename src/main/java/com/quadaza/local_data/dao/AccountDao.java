/*
 * Room DAO for ACCOUNT rows, covering inserts, deletes, lookups by id, and filters for accounts
 * that have pickups, drop-offs, or tanked pickups or drop-offs for a commodity. Queries marked
 * @Transaction run inside one Room transaction, which matters for AccountWithData, whose related
 * rows are loaded by extra queries. Both commodity queries need a tank row: pickups are matched on
 * account alone, and drop-offs on both account and commodity.
 */
package com.quadaza.local_data.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.quadaza.local_data.models.AccountData;
import com.quadaza.local_data.models.AccountWithData;

import java.util.List;

@Dao
public interface AccountDao {

    @Insert()
    void insertAll(AccountData... accounts);

    @Insert()
    void insertAll(List<AccountData> accountsList);

    /**
     * Matches the row by its primary key; the other field values are not compared.
     */
    @Delete
    void delete(AccountData account);

    /**
     * Clears accounts only, so links, pickups, drop-offs and tanks keep their rows.
     */
    @Query("DELETE FROM ACCOUNT")
    void deleteAll();

    @Transaction
    @Query("SELECT * FROM ACCOUNT")
    List<AccountWithData> getAllAccountsWithData();

    /**
     * Returns null when no account has that id.
     */
    @Transaction
    @Query("SELECT * FROM ACCOUNT WHERE id = :accountId")
    AccountWithData getAccountWithById(int accountId);

    /**
     * Runs the same query as getAccountWithById but without related rows, and returns null when
     * the account is absent.
     */
    @Transaction
    @Query("SELECT * FROM ACCOUNT WHERE id = :accountId")
    AccountData getAccountById(int accountId);

    @Transaction
    @Query("SELECT * FROM ACCOUNT")
    List<AccountData> getAll();

    /**
     * IN on a DISTINCT subquery returns each account once, however many pickups it has. Pickups
     * whose accountId matches no account add nothing.
     */
    @Transaction
    @Query("SELECT * FROM " + LocalDatabaseConstants.accountTableName + " WHERE id IN (SELECT DISTINCT accountId FROM " + LocalDatabaseConstants.pickUpDataTable + ")")
    List<AccountData> getAccountWithPickups();

    /**
     * Uses the same IN form as getAccountWithPickups, applied to DROPOFF_DATA.
     */
    @Transaction
    @Query("SELECT * FROM " + LocalDatabaseConstants.accountTableName + " WHERE id IN (SELECT DISTINCT accountId FROM " + LocalDatabaseConstants.dropOffDataTable + ")")
    List<AccountData> getAccountWithDropOffs();

    // Accounts that have pickups with tanks for the given commodity
    @Transaction
    @Query("SELECT " + LocalDatabaseConstants.accountTableName + ".*, " +
            LocalDatabaseConstants.accountCommodityTableName + ".* FROM " +
            LocalDatabaseConstants.accountTableName + " INNER JOIN " +
            LocalDatabaseConstants.accountCommodityTableName + " ON " +
            LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.accountCommodityTableName + ".accountId " +
            "INNER JOIN " +
            LocalDatabaseConstants.pickUpDataTable + " ON " +
            LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.pickUpDataTable + ".accountId " +
            "INNER JOIN " +
            LocalDatabaseConstants.tankDataTable + " ON " +
            LocalDatabaseConstants.pickUpDataTable + ".id = " + LocalDatabaseConstants.tankDataTable + ".pickUpId " +
            "WHERE " + LocalDatabaseConstants.accountCommodityTableName + ".commodityId = :commodityId " +
            "GROUP BY ACCOUNT.id")
    List<AccountData> getAccountsWithPickupsByCommodityId(int commodityId);

    // Accounts that have drop-offs with tanks for the given commodity
    @Transaction
    @Query("SELECT " + LocalDatabaseConstants.accountTableName + ".*, "
            + LocalDatabaseConstants.accountCommodityTableName + ".* "
            + "FROM " + LocalDatabaseConstants.accountTableName
            + " INNER JOIN " + LocalDatabaseConstants.accountCommodityTableName
            + " ON " + LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.accountCommodityTableName + ".accountId "
            + "INNER JOIN  " + LocalDatabaseConstants.dropOffDataTable + " ON " + LocalDatabaseConstants.accountCommodityTableName + ".commodityId = " + LocalDatabaseConstants.dropOffDataTable + ".commodityId "
            + "AND " + LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.dropOffDataTable + ".accountId "
            + "INNER JOIN " + LocalDatabaseConstants.tankDataTable + " ON " + LocalDatabaseConstants.dropOffDataTable + ".id = " + LocalDatabaseConstants.tankDataTable + ".dropOffId "
            + "WHERE " + LocalDatabaseConstants.accountCommodityTableName + ".commodityId = :commodityId "
            + "GROUP BY ACCOUNT.id")
    List<AccountData> getAccountsWithDropOffsByCommodityId(int commodityId);

}
