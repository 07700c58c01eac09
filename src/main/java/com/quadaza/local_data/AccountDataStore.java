/*
 * Stores a batch of accounts together with their drop-offs, pickups and commodity links, and
 * through the child stores their tanks, and reads accounts back by commodity or by whether they
 * have pickups or drop-offs. insertAccounts walks each account once, writes the account's id onto
 * its child rows, gathers the children into flat lists and then hands each list to its DAO or
 * store. Reads go straight to AccountDao or AccountCommodityDao. deleteAll clears accounts, links,
 * pickups, drop-offs and tanks, the tanks through PickupDataStore.
 */
package com.quadaza.local_data;

import com.quadaza.local_data.dao.AccountCommodityDao;
import com.quadaza.local_data.dao.AccountDao;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.models.AccountCommodity;
import com.quadaza.local_data.models.AccountData;
import com.quadaza.local_data.models.DropOffData;
import com.quadaza.local_data.models.PickUpData;

import java.util.ArrayList;
import java.util.List;

public class AccountDataStore {

    private AccountDao accountDao;
    private AccountCommodityDao accountCommodityDao;
    private PickupDataStore pickupDataStore;
    private DropOffDataStore dropOffDataStore;

    /**
     * Both child stores are built over the same database, and each one creates its own
     * TankDataStore.
     */
    public AccountDataStore(LocalDataDatabase localDataDatabase) {

        accountDao = localDataDatabase.getAccountDAO();
        accountCommodityDao = localDataDatabase.getAccountCommodityDAO();
        pickupDataStore = new PickupDataStore(localDataDatabase);
        dropOffDataStore = new DropOffDataStore(localDataDatabase);
    }

    /**
     * Children take the id that each AccountData holds when this runs, and no generated key is
     * read back, so account ids must already be final. No transaction spans the four inserts, so
     * if a later insert throws, the batches already written stay stored. An empty list leads to
     * four empty inserts.
     */
    public void insertAccounts(List<AccountData> accountDataList) {

        List<DropOffData> dropOffDataList = new ArrayList<>();
        List<PickUpData> pickUpDataList = new ArrayList<>();
        List<AccountCommodity> accountCommodityList = new ArrayList<>();

        for (AccountData accountData : accountDataList) {

            setAccountIdForDropOff(dropOffDataList, accountData);
            setAccountIdForPickUp(pickUpDataList, accountData);
            setAccountIDForCommodities(accountCommodityList, accountData);
        }

        accountCommodityDao.insert(accountCommodityList);
        dropOffDataStore.insertAllDropOff(dropOffDataList);
        pickupDataStore.insertAllPickups(pickUpDataList);
        accountDao.insertAll(accountDataList);
    }

    /**
     * Adds one link row per commodity id. Example: account 12 with commodities [3, 5] adds links
     * 12-3 and 12-5. A null list adds nothing, and a repeated commodity id adds a repeated link.
     */
    private void setAccountIDForCommodities(List<AccountCommodity> accountCommodityList, AccountData accountData) {

        int accountId = accountData.getId();
        List<Integer> commodityList = accountData.getCommodityList();

        if (commodityList != null) {

            for (Integer commodityId : commodityList) {

                AccountCommodity accountCommodity = new AccountCommodity();
                accountCommodity.setAccountId(accountId);
                accountCommodity.setCommodityId(commodityId);
                accountCommodityList.add(accountCommodity);
            }
        }
    }

    public List<AccountData> getAllAccounts() {

        return accountDao.getAll();
    }

    public List<AccountData> getAccountsWithPickups() {

        return accountDao.getAccountWithPickups();
    }

    public List<AccountData> getAccountsWithDropOffs() {

        return accountDao.getAccountWithDropOffs();
    }

    public List<AccountData> getAccountsByCommodityId(int commodityId) {

        return accountCommodityDao.getAccountsByCommodityId(commodityId);
    }

    public List<AccountData> getAccountsWithPickupsByCommodityId(int commodityId) {

        return accountDao.getAccountsWithPickupsByCommodityId(commodityId);
    }

    /**
     * The AccountDao query joins drop-offs on commodityId and accountId. An account qualifies
     * when it is linked to the commodity and one of its own drop-offs with that commodityId has a
     * tank.
     */
    public List<AccountData> getAccountsWithDropOffByCommodityId(int commodityId) {

        return accountDao.getAccountsWithDropOffsByCommodityId(commodityId);
    }

    /**
     * Tank rows are cleared by pickupDataStore.deleteAll, because dropOffDataStore.deleteAll
     * removes only drop-off rows.
     */
    public void deleteAll() {

        accountDao.deleteAll();
        accountCommodityDao.deleteAll();
        pickupDataStore.deleteAll();
        dropOffDataStore.deleteAll();
    }

    /**
     * Sets accountId on the account's own PickUpData objects in place, then adds those same
     * objects to the shared list, so the caller's account still refers to the changed objects. A
     * null pickup list is skipped.
     */
    private void setAccountIdForPickUp(List<PickUpData> pickupDataList, AccountData accountData) {

        List<PickUpData> pickUpList = accountData.getPickUpList();

        if (pickUpList != null) {

            for (PickUpData pickUpData : pickUpList) {

                pickUpData.setAccountId(accountData.getId());
            }

            pickupDataList.addAll(pickUpList);
        }
    }

    /**
     * Works the same way as setAccountIdForPickUp, but for drop-offs: the objects are changed in
     * place and collected, and a null list is skipped.
     */
    private void setAccountIdForDropOff(List<DropOffData> dropOffDataList, AccountData accountData) {

        List<DropOffData> dropOffDataList_ = accountData.getDropOffList();

        if (dropOffDataList_ != null) {

            for (DropOffData dropOffData : dropOffDataList_) {

                dropOffData.setAccountId(accountData.getId());
            }

            dropOffDataList.addAll(dropOffDataList_);
        }
    }
}
