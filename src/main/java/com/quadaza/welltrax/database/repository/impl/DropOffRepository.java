/*
 * Serves DropOff models read from the local database: each query goes to DropOffDataStore, and its
 * rows are converted by DropOffDataModelMapper. Single and bulk inserts and lookup by id throw
 * UnsupportedOperationException; only reads and deleteAll reach the store. The default drop-off
 * method touches no storage and works on the accounts the caller passes in.
 */
package com.quadaza.welltrax.database.repository.impl;

import com.quadaza.local_data.DropOffDataStore;
import com.quadaza.local_data.database.LocalDataDatabase;
import com.quadaza.local_data.models.DropOffData;
import com.quadaza.welltrax.database.mapper.data_to_model.DropOffDataModelMapper;
import com.quadaza.welltrax.database.repository.IDropOffRepository;

import java.util.ArrayList;
import java.util.List;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.maintenance.model.DropOff;

public class DropOffRepository implements IDropOffRepository {
    private DropOffDataStore dropOffDataStore;
    private DropOffDataModelMapper dropOffDataModelMapper;

    public DropOffRepository(LocalDataDatabase localDataDatabase) {
        dropOffDataStore = new DropOffDataStore(localDataDatabase);
        dropOffDataModelMapper = new DropOffDataModelMapper();
    }

    @Override
    public void insertDropOff(DropOff dropOff) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void insertDropOffs(List<DropOff> dropOffs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DropOff getDropOffById(int id) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<DropOff> getDropOffsByAccountId(int commodityId, int accountId) {
        // Rows are filtered by both commodity and account. AccountRepositoryImpl relies on this to
        // fill each account's drop-off list.
        List<DropOffData> dropOffDataList = dropOffDataStore.getDropOffsByAccountId(commodityId, accountId);
        return dropOffDataModelMapper.map(dropOffDataList);
    }

    @Override
    public List<DropOff> getAllDropOffs() {
        List<DropOffData> dropOffDataList = dropOffDataStore.getAllDropOff();
        return dropOffDataModelMapper.map(dropOffDataList);
    }

    @Override
    public void deleteAll() {
        dropOffDataStore.deleteAll();
    }

    /**
     * Concatenates the drop-off lists of every candidate whose id equals the id of account, in
     * candidate order. The passed account's own list is not read, and no match yields an empty
     * list. The lists read are whatever the candidates currently hold, such as those narrowed by
     * AccountRepositoryImpl.
     */
    @Override
    public List<DropOff> getDefaultDropOffByAccountId(List<Account> accountsWithDropOffByCommodityId, Account account) {
        List<DropOff> dropOffList = new ArrayList<>();
        for (Account accountWithDropOffByCommodityId : accountsWithDropOffByCommodityId) {
            if (accountWithDropOffByCommodityId.getId() == account.getId()) {
                dropOffList.addAll(accountWithDropOffByCommodityId.getDropOffList());
            }
        }
        return dropOffList;
    }
}
