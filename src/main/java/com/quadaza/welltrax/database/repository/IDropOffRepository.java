/*
 * Declares the drop-off store contract: bulk insert and delete, lookups by id, account and
 * commodity, and selecting an account's default drop-offs.
 */
package com.quadaza.welltrax.database.repository;

import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.maintenance.model.DropOff;

public interface IDropOffRepository {
    void insertDropOff(DropOff dropOff);

    void insertDropOffs(List<DropOff> dropOffs);

    DropOff getDropOffById(int id);

    List<DropOff> getDropOffsByAccountId(int commodityId, int accountId);

    List<DropOff> getAllDropOffs();

    void deleteAll();

    /**
     * Takes the candidate accounts first and matches the second argument by id.
     */
    List<DropOff> getDefaultDropOffByAccountId(List<Account> accountsWithDropOffByCommodityId, Account account);
}
