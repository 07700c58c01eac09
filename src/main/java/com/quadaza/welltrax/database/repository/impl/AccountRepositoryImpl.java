/*
 * Serves Account models from the local database by passing each call to AccountDataStore and
 * converting rows through AccountDataToModelMapper. Most queries are one-line passes. The default
 * drop-off query also reads saved pickup-to-account choices from PreferenceDataStore and loads
 * drop-offs through a private DropOffRepository, then narrows each chosen account's drop-off list
 * in place. Single-item insert and lookup by id throw UnsupportedOperationException.
 */
package com.quadaza.welltrax.database.repository.impl;

import com.quadaza.local_data.AccountDataStore;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.database.PreferenceDataStore;
import com.quadaza.local_data.models.AccountIdsWithDropOff;
import com.quadaza.local_data.models.PickupWithDefaultDropOffAccounts;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.database.mapper.data_to_model.AccountDataToModelMapper;
import com.quadaza.welltrax.database.repository.AccountRepository;
import com.quadaza.welltrax.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.maintenance.model.DropOff;

public class AccountRepositoryImpl implements AccountRepository {
    private AccountDataStore accountDataStore;
    private AccountDataToModelMapper accountDataToModelMapper;
    /**
     * Holds the saved default drop-off choices per pickup; it is built from the app-wide
     * Welltrax.context, not from a constructor argument.
     */
    private PreferenceDataStore preferenceDataStore;
    /**
     * A DropOffRepository of its own over the same database, used only to load each account's
     * drop-offs.
     */
    private DropOffRepository dropOffRepository;

    public AccountRepositoryImpl(LocalDataDatabase localDataDatabase) {
        accountDataStore = new AccountDataStore(localDataDatabase);
        accountDataToModelMapper = new AccountDataToModelMapper();
        preferenceDataStore = new PreferenceDataStore(Welltrax.context);
        dropOffRepository = new DropOffRepository(localDataDatabase);
    }

    @Override
    public void insertAccount(Account account) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insertAccounts(List<Account> accounts) {
        // Models are turned back into data rows with reverseMap before the store writes them.
        accountDataStore.insertAccounts(accountDataToModelMapper.reverseMap(accounts));
    }

    @Override
    public List<Account> getAccounts() {
        return accountDataToModelMapper.map(accountDataStore.getAllAccounts());
    }

    @Override
    public List<Account> getAccountsWithPickups() {
        return accountDataToModelMapper.map(accountDataStore.getAccountsWithPickups());
    }

    @Override
    public List<Account> getAccountsWithDropOffs() {
        return accountDataToModelMapper.map(accountDataStore.getAccountsWithDropOffs());
    }

    @Override
    public Account getAccountById(int id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<Account> getAccountsByCommodityId(int commodityId) {
        return accountDataToModelMapper.map(accountDataStore.getAccountsByCommodityId(commodityId));
    }

    @Override
    public List<Account> getAccountsWithPickupsByCommodityId(int commodityId) {
        return accountDataToModelMapper.map(accountDataStore.getAccountsWithPickupsByCommodityId(commodityId));
    }

    @Override
    public List<Account> getAccountsWithDropOffByCommodityId(int commodityId) {
        return accountDataToModelMapper.map(accountDataStore.getAccountsWithDropOffByCommodityId(commodityId));
    }

    @Override
    public void deleteAll() {
        accountDataStore.deleteAll();
    }

    @Override
    public List<Account> getDefaultDropOffAccountsWithDropOffByPickupId(int commodityId, int pickupId) {
        // Loads every saved pickup entry; the pickupId filter is applied below, not in the store.
        List<PickupWithDefaultDropOffAccounts> pickupsWithDefaultDropOffAccounts = preferenceDataStore.getPickupWithDefaultDropOff();
        List<Account> accounts = getAccountsWithDropOffByCommodityId(commodityId);
        if (!Utils.isListEmpty(accounts)) {
            // Replaces each account's drop-off list with a copy of all its drop-offs for this
            // commodity, so the filter below starts from the full set.
            for (Account account : accounts) {
                List<DropOff> dropOffsByAccountId = dropOffRepository.getDropOffsByAccountId(commodityId, account.getId());
                account.setDropOffList(new ArrayList<>(dropOffsByAccountId));
            }
        }
        List<Account> defaultDropOff = new ArrayList<>();
        // Every saved entry whose pickup equals pickupId is applied. If two entries match or name
        // the same account, that Account object is added more than once and its list is narrowed
        // again from the already narrowed one.
        if (!Utils.isListEmpty(pickupsWithDefaultDropOffAccounts)) {
            for (PickupWithDefaultDropOffAccounts pickupWithDefaultDropOffAccount : pickupsWithDefaultDropOffAccounts) {
                if (pickupWithDefaultDropOffAccount.getPickup() == pickupId) {
                    List<AccountIdsWithDropOff> accountIdsWithDropOffs = pickupWithDefaultDropOffAccount.getAccountIdsWithDropOffs();
                    List<Account> filteredAccounts = filterAccountsWithDefaultDropOff(accountIdsWithDropOffs, accounts);
                    defaultDropOff.addAll(filteredAccounts);
                }
            }
        }
        return defaultDropOff;
    }

    /**
     * Keeps each account that is present in accounts, in the order of the saved entries; saved ids
     * with no matching account are dropped.
     */
    private List<Account> filterAccountsWithDefaultDropOff(List<AccountIdsWithDropOff> accountIdsWithDropOffs,
                                                           List<Account> accounts) {
        List<Account> filteredAccounts = new ArrayList<>();
        for (AccountIdsWithDropOff accountIdsWithDropOff : accountIdsWithDropOffs) {
            Account account = findAccountWithDropOffByAccountId(accountIdsWithDropOff.getAccountId(), accounts, accountIdsWithDropOff.getDropOffIds());
            if (account != null) {
                filteredAccounts.add(account);
            }
        }
        return filteredAccounts;
    }


    /**
     * Returns the first account with the given id after replacing its drop-off list with only the
     * chosen drop-offs. This changes the object shared with the caller's accounts list. Returns
     * null when no id matches.
     */
    private Account findAccountWithDropOffByAccountId(int accountId, List<Account> accounts, List<Integer> dropOffIds) {
        for (Account account : accounts) {
            if (account.getId() == accountId) {
                List<DropOff> dropOffList = filterDefaultDropOff(account, dropOffIds);
                account.setDropOffList(new ArrayList<>(dropOffList));
                return account;
            }
        }
        return null;
    }

    /**
     * The result follows the order of dropOffIds, not the account's list: with dropOffIds [7, 3]
     * and drop-offs with ids 3, 5 and 7, the result is [7, 3]. A repeated id adds the same
     * drop-off twice, and ids the account lacks are skipped.
     */
    private List<DropOff> filterDefaultDropOff(Account account, List<Integer> dropOffIds) {
        List<DropOff> filteredDropOffList = new ArrayList<>();
        for (Integer dropOffId : dropOffIds) {
            List<DropOff> dropOffsList = account.getDropOffList();
            if (!Utils.isListEmpty(dropOffsList)) {
                for (DropOff dropOff : dropOffsList) {
                    if (dropOffId == dropOff.getId()) {
                        filteredDropOffList.add(dropOff);
                    }
                }
            }
        }
        return filteredDropOffList;
    }
}
