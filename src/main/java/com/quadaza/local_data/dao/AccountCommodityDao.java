/*
 * Room DAO for the link table between accounts and commodity ids. It offers a batch insert, a
 * clear, and three queries that return the accounts linked to one commodity, optionally narrowed
 * to accounts with at least one pickup or drop-off. The SQL is built by concatenating
 * LocalDatabaseConstants names inside annotations, so Java requires those names to stay
 * compile-time constants.
 */
package com.quadaza.local_data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.quadaza.local_data.models.AccountCommodity;
import com.quadaza.local_data.models.AccountData;

import java.util.List;

@Dao
public interface AccountCommodityDao {


    @Insert
    void insert(List<AccountCommodity> accountCommodityList);

    /**
     * Clears every link row, while the account rows stay in place.
     */
    @Query("DELETE FROM " + LocalDatabaseConstants.accountCommodityTableName)
    void deleteAll();

    /**
     * GROUP BY collapses the join to one row per account. The table in GROUP BY is written
     * literally as ACCOUNT and must stay equal to accountTableName. Only the link columns
     * accountId and commodityId are taken from ACCOUNT_COMMODITY, so its id is not in the result.
     */
    @Query("SELECT " + LocalDatabaseConstants.accountTableName + ".*, " +
            LocalDatabaseConstants.accountCommodityTableName + ".accountId, " +
            LocalDatabaseConstants.accountCommodityTableName + ".commodityId FROM " +
            LocalDatabaseConstants.accountTableName + " INNER JOIN " +
            LocalDatabaseConstants.accountCommodityTableName + " ON " +
            LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.accountCommodityTableName + ".accountId " +
            "WHERE " + LocalDatabaseConstants.accountCommodityTableName + ".commodityId = :commodityId " +
            "GROUP BY ACCOUNT.id")
    List<AccountData> getAccountsByCommodityId(int commodityId);

    /**
     * Pickups are joined on account id alone, so any pickup of a linked account qualifies it. No
     * tank is required, unlike AccountDao's method of the same name. Example: account 4, linked to
     * the commodity and having three pickups, gives three joined rows, which GROUP BY folds into
     * one.
     */
    @Query("SELECT " + LocalDatabaseConstants.accountTableName + ".*, " +
            LocalDatabaseConstants.accountCommodityTableName + ".accountId, " +
            LocalDatabaseConstants.accountCommodityTableName + ".commodityId "
            + "FROM " + LocalDatabaseConstants.accountTableName
            + " INNER JOIN " + LocalDatabaseConstants.accountCommodityTableName
            + " ON " + LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.accountCommodityTableName + ".accountId "
            + "INNER JOIN " + LocalDatabaseConstants.pickUpDataTable + " ON " + LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.pickUpDataTable + ".accountId "
            + "WHERE " + LocalDatabaseConstants.accountCommodityTableName + ".commodityId = :commodityId "
            + "GROUP BY ACCOUNT.id")
    List<AccountData> getAccountsWithPickupsByCommodityId(int commodityId);

    /**
     * Has the same shape as the pickup query but uses DROPOFF_DATA. The drop-off's commodityId is
     * never compared, so a linked account qualifies with a drop-off for any commodity.
     */
    @Query("SELECT " + LocalDatabaseConstants.accountTableName + ".*, "
            + LocalDatabaseConstants.accountCommodityTableName + ".accountId, "
            + LocalDatabaseConstants.accountCommodityTableName + ".commodityId "
            + "FROM " + LocalDatabaseConstants.accountTableName
            + " INNER JOIN " + LocalDatabaseConstants.accountCommodityTableName
            + " ON " + LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.accountCommodityTableName + ".accountId "
            + "INNER JOIN  " + LocalDatabaseConstants.dropOffDataTable + " ON " + LocalDatabaseConstants.accountTableName + ".id = " + LocalDatabaseConstants.dropOffDataTable + ".accountId "
            + "WHERE " + LocalDatabaseConstants.accountCommodityTableName + ".commodityId = :commodityId "
            + "GROUP BY ACCOUNT.id")
    List<AccountData> getAccountsWithDropOffsByCommodityId(int commodityId);
}
