package com.quadaza.welltrax.service.model;

import java.util.List;

/**
 * Transactions the server acknowledged, grouped by the local table they are stored in.
 */
public class TransactionTable {

    private String tableName;
    private List<Transaction> transactions;

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }
}
