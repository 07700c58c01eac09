/*
 * Holds one invoice row in memory and fills itself from a JDBC ResultSet. The static dbColumns map
 * turns each logical key into the column label that build reads. build copies the current row's
 * invoice number, reference strings, dates, notes, paid flag, audit fields and account id and name
 * into this object through its setters, then returns the same instance. Fields that build never
 * touches (the ticket maps, the pickup, drop-off and rate-sheet field lists, the commodity id and
 * the audit version) keep their defaults until a caller sets them.
 */
package com.quadaza.globalutilities.accounting.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.utils.DateTime;

public class Invoice {
    
    /**
     * Public, and also exposed through a getter and setter that pass the same map reference, so a
     * change made through either path is seen by both. build never assigns it, so it stays null
     * until set.
     */
    public HashMap<String, String> ticketPickupDropOffHM;
    public HashMap<String, String> pickUpDropOffTicket;
    
    private static final String INVOICE_NO = "INVOICE_NO";
    private static final String ACCOUNT_INVOICE_NO = "ACCOUNT_INVOICE_NO";
    private static final String ACCOUNTING_INVOICE_NO = "ACCOUNTING_INVOICE_NO";
    private static final String START_DATE = "START_DATE";
    private static final String END_DATE = "END_DATE";
    private static final String DUE_DATE = "DUE_DATE";
    private static final String CREATE_DATE = "CREATE_DATE";
    private static final String NOTES = "NOTES";
    private static final String IS_PAID = "IS_PAID";
    private static final String LAST_MODIFIED_DATE = "LAST_MODIFIED_DATE";
    private static final String LAST_MODIFIED_BY = "LAST_MODIFIED_BY";
    private static final String ACCOUNT_ID = "ACCOUNT_ID";
    private static final String ACCOUNT_FULL_NAME = "ACCOUNT_FULL_NAME";
    /**
     * Maps each logical key to the result-set column label that build reads. Every entry maps to
     * itself, so renaming a database column means changing only the value side here.
     */
    private static final Map<String, String> dbColumns;

    static {
        dbColumns = new HashMap();
        dbColumns.put(INVOICE_NO, INVOICE_NO);
        dbColumns.put(ACCOUNT_INVOICE_NO, ACCOUNT_INVOICE_NO);
        dbColumns.put(ACCOUNTING_INVOICE_NO, ACCOUNTING_INVOICE_NO);
        dbColumns.put(ACCOUNTING_INVOICE_NO, ACCOUNTING_INVOICE_NO);
        dbColumns.put(START_DATE, START_DATE);
        dbColumns.put(END_DATE, END_DATE);
        dbColumns.put(DUE_DATE, DUE_DATE);
        dbColumns.put(CREATE_DATE, CREATE_DATE);
        dbColumns.put(NOTES, NOTES);
        dbColumns.put(IS_PAID, IS_PAID);
        dbColumns.put(LAST_MODIFIED_DATE, LAST_MODIFIED_DATE);
        dbColumns.put(LAST_MODIFIED_BY, LAST_MODIFIED_BY);
        dbColumns.put(ACCOUNT_ID, ACCOUNT_ID);
        dbColumns.put(ACCOUNT_FULL_NAME, ACCOUNT_FULL_NAME);
    }

    private int invoiceNo;
    private String accountInvoiceNo;
    private String accountingInvoiceNo;
    private DateTime startDate;
    private DateTime endDate;
    private DateTime dueDate;
    private DateTime createDate;
    private String notes;
    /**
     * Starts as false rather than null, but the setter takes a Boolean, so null can still be
     * stored and returned by getIsPaid.
     */
    private Boolean isPaid = false;
    private DateTime lastModifiedDate;
    private String lastModifiedBy;
    /**
     * Not read by build; it keeps 0 unless a caller sets it.
     */
    private int auditVersion;
    private Account account;

    /**
     * These three lists and commodityId are carried only through their accessors; build leaves the
     * lists null and the id 0.
     */
    private ArrayList<DynamicField> pickUpDynamicValues;
    private ArrayList<DynamicField> dropOffDynamicValues;
    private ArrayList<DynamicField> rateSheetDynamicValues;
    private int commodityId;

    public int getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(int invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getAccountInvoiceNo() {
        return accountInvoiceNo;
    }

    public void setAccountInvoiceNo(String accountInvoiceNo) {
        this.accountInvoiceNo = accountInvoiceNo;
    }

    public String getAccountingInvoiceNo() {
        return accountingInvoiceNo;
    }

    public void setAccountingInvoiceNo(String accountingInvoiceNo) {
        this.accountingInvoiceNo = accountingInvoiceNo;
    }

    public DateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
    }

    public DateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(DateTime endDate) {
        this.endDate = endDate;
    }

    public DateTime getDueDate() {
        return dueDate;
    }

    public void setDueDate(DateTime dueDate) {
        this.dueDate = dueDate;
    }

    public DateTime getCreateDate() {
        return createDate;
    }

    public void setCreateDate(DateTime createDate) {
        this.createDate = createDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Boolean getIsPaid() {
        return isPaid;
    }

    public void setIsPaid(Boolean isPaid) {
        this.isPaid = isPaid;
    }

    public DateTime getLastModifiedDate() {
        return lastModifiedDate;
    }

    public void setLastModifiedDate(DateTime lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public HashMap<String, String> getTicketPickupDropOffHM() {
        return ticketPickupDropOffHM;
    }

    public void setTicketPickupDropOffHM(HashMap<String, String> ticketPickupDropOffHM) {
        this.ticketPickupDropOffHM = ticketPickupDropOffHM;
    }

    public int getAuditVersion() {
        return auditVersion;
    }

    public void setAuditVersion(int auditVersion) {
        this.auditVersion = auditVersion;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public ArrayList<DynamicField> getRateSheetDynamicValues() {
        return rateSheetDynamicValues;
    }

    public void setRateSheetDynamicValues(ArrayList<DynamicField> rateSheetDynamicValues) {
        this.rateSheetDynamicValues = rateSheetDynamicValues;
    }

    public ArrayList<DynamicField> getPickUpDynamicValues() {
        return pickUpDynamicValues;
    }

    public void setPickUpDynamicValues(ArrayList<DynamicField> pickUpDynamicValues) {
        this.pickUpDynamicValues = pickUpDynamicValues;
    }

    public ArrayList<DynamicField> getDropOffDynamicValues() {
        return dropOffDynamicValues;
    }

    public void setDropOffDynamicValues(ArrayList<DynamicField> dropOffDynamicValues) {
        this.dropOffDynamicValues = dropOffDynamicValues;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public HashMap<String, String> getPickUpDropOffTicket() {
        return pickUpDropOffTicket;
    }

    public void setPickUpDropOffTicket(HashMap<String, String> pickUpDropOffTicket) {
        this.pickUpDropOffTicket = pickUpDropOffTicket;
    }

    /**
     * Fills this instance from the row the cursor is on and returns this, or returns null with the
     * object unchanged when the invoice number is 0. The cursor must already sit on a row. A label
     * missing from the result set makes the getter throw SQLException, possibly after earlier
     * setters have run, which leaves the object half filled.
     */
    public Invoice build(ResultSet rs) throws SQLException {
        
        // getInt gives 0 for SQL NULL as well as for a stored zero, so both end here. For example,
        // a row whose INVOICE_NO is NULL reads as 0 and build returns null.
        if (rs.getInt(dbColumns.get(INVOICE_NO)) == 0) {
            return null;
        }
        setInvoiceNo(rs.getInt(dbColumns.get(INVOICE_NO)));
        setAccountInvoiceNo(rs.getString(dbColumns.get(ACCOUNT_INVOICE_NO)));
        setAccountingInvoiceNo(rs.getString(dbColumns.get(ACCOUNTING_INVOICE_NO)));
        setCreateDate(new DateTime(rs.getTimestamp(dbColumns.get(CREATE_DATE))));
        setStartDate(DateTime.getDateTime(rs.getDate(dbColumns.get(START_DATE))));
        setEndDate(DateTime.getDateTime(rs.getDate(dbColumns.get(END_DATE))));
        setDueDate(DateTime.getDateTime(rs.getDate(dbColumns.get(DUE_DATE))));
        setNotes(rs.getString(dbColumns.get(NOTES)));
        // getBoolean yields false for a NULL column, so an unset flag reads as unpaid.
        setIsPaid(rs.getBoolean(dbColumns.get(IS_PAID)));
        // The inner lookup returns LAST_MODIFIED_BY, which maps to itself, so the outer lookup
        // resolves to the same label.
        setLastModifiedBy(rs.getString(dbColumns.get(dbColumns.get(LAST_MODIFIED_BY))));
        setLastModifiedDate(new DateTime(rs.getTimestamp(dbColumns.get(LAST_MODIFIED_DATE))));
        // Builds a new Account from only the id and full name; a NULL ACCOUNT_ID arrives as 0.
        setAccount(new Account(rs.getInt(dbColumns.get(ACCOUNT_ID)), rs.getString(dbColumns.get(ACCOUNT_FULL_NAME))));
        return this;
    }

    @Override
    public String toString() {
        // Only the number is shown; for example, invoiceNo 42 prints as Invoice#: 42.
        return "Invoice#: " + this.invoiceNo;
    }

}
