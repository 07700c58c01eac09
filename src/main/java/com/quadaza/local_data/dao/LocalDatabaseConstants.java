package com.quadaza.local_data.dao;

/**
 * Table names of the local data database, for the DAO queries. They must match the tables that
 * LocalDataDatabase_Impl creates.
 */
public class LocalDatabaseConstants {

    public static final String accountTableName = "ACCOUNT";

    public static final String accountCommodityTableName = "ACCOUNT_COMMODITY";

    public static final String pickUpDataTable = "PICKUP_DATA";

    public static final String dropOffDataTable = "DROPOFF_DATA";

    public static final String tankDataTable = "TANK";
}
