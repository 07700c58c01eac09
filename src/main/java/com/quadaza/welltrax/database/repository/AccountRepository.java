/*
 * Declares the account store contract: bulk insert and delete, and queries for accounts filtered
 * by pickups, drop-offs and commodity.
 */
package com.quadaza.welltrax.database.repository;

import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;

public interface AccountRepository {
    void insertAccount(Account account);

    void insertAccounts(List<Account> accounts);

    List<Account> getAccounts();

    List<Account> getAccountsWithPickups();

    List<Account> getAccountsWithDropOffs();

    Account getAccountById(int id);

    List<Account> getAccountsByCommodityId(int commodityId);

    List<Account> getAccountsWithPickupsByCommodityId(int commodityId);

    List<Account> getAccountsWithDropOffByCommodityId(int commodityId);

    void deleteAll();

    /**
     * Implemented by matching saved per-pickup default choices against the commodity's drop-off
     * accounts, so both ids must match.
     */
    List<Account> getDefaultDropOffAccountsWithDropOffByPickupId(int commodityId,int pickupId);
}
