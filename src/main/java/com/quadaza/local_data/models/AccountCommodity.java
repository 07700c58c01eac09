package com.quadaza.local_data.models;

/**
 * One row of ACCOUNT_COMMODITY: links an account to a commodity it handles. Fields are public for
 * the generated DAO. An id of 0 lets SQLite assign the row id.
 */
public class AccountCommodity {

    public int id;

    public int accountId;

    public int commodityId;

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }
}
