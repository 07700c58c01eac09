/*
 * Holds one driver settlement row and fills itself from a JDBC ResultSet. build reads the
 * settlement number first and returns null when it is 0. Otherwise it copies the driver id and
 * names, the reference strings, dates, notes, paid flag and audit fields into this object and
 * returns it. Most labels come from the static dbColumns map, but the three driver columns are
 * named inline, so any query that feeds build must supply them as well. Ticket maps, field lists,
 * commodity id and audit version are filled only through their setters.
 */
package com.quadaza.globalutilities.accounting.model;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.utils.DateTime;

public class Payroll {

    /**
     * Public and also reachable through its accessors; both give the same map reference. build
     * does not set it.
     */
    public HashMap<String, String> ticketPickupDropOffHM;
    public HashMap<String, String> pickUpDropOffTicket;

    private static final String SETTLEMENT_NO = "SETTLEMENT_NO";
    private static final String THIRD_PARTY_SETTLEMENT_NO = "THIRD_PARTY_SETTLEMENT_NO";
    private static final String ACCOUNTING_SETTLEMENT_NO = "ACCOUNTING_SETTLEMENT_NO";
    private static final String START_DATE = "START_DATE";
    private static final String END_DATE = "END_DATE";
    private static final String CREATE_DATE = "CREATE_DATE";
    private static final String NOTES = "NOTES";
    private static final String IS_PAID = "IS_PAID";
    private static final String LAST_MODIFIED_DATE = "LAST_MODIFIED_DATE";
    private static final String LAST_MODIFIED_BY = "LAST_MODIFIED_BY";
    /**
     * Identity map from logical key to column label. It has no entries for the driver columns,
     * which build names directly.
     */
    private static final Map<String, String> dbColumns;

    static {
        dbColumns = new HashMap();
        dbColumns.put(SETTLEMENT_NO, SETTLEMENT_NO);
        dbColumns.put(THIRD_PARTY_SETTLEMENT_NO, THIRD_PARTY_SETTLEMENT_NO);
        dbColumns.put(ACCOUNTING_SETTLEMENT_NO, ACCOUNTING_SETTLEMENT_NO);
        dbColumns.put(START_DATE, START_DATE);
        dbColumns.put(END_DATE, END_DATE);
        dbColumns.put(CREATE_DATE, CREATE_DATE);
        dbColumns.put(NOTES, NOTES);
        dbColumns.put(IS_PAID, IS_PAID);
        dbColumns.put(LAST_MODIFIED_DATE, LAST_MODIFIED_DATE);
        dbColumns.put(LAST_MODIFIED_BY, LAST_MODIFIED_BY);
    }

    private int settlementNo;
    private Driver driver;
    private String thirdPartySettlementNo;
    private String accountingSettlementNo;
    private DateTime startDate;
    private DateTime endDate;
    private DateTime createDate;
    private String notes;
    /**
     * Defaults to false, though the Boolean setter lets null be stored.
     */
    private Boolean isPaid = false;
    private DateTime lastModifiedDate;
    private String lastModifiedBy;
    /**
     * Never filled by build; it stays 0 unless set.
     */
    private int auditVersion;

    private ArrayList<DynamicField> pickUpDynamicValues;
    private ArrayList<DynamicField> dropOffDynamicValues;
    private ArrayList<DynamicField> rateSheetDynamicValues;
    private int commodityId;

    public int getSettlementNo() {
        return settlementNo;
    }

    public void setSettlementNo(int settlementNo) {
        this.settlementNo = settlementNo;
    }
    
    public Driver getDriver() {
        return driver;
    }
    
    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public String getThirdPartySettlementNo() {
        return thirdPartySettlementNo;
    }

    public void setThirdPartySettlementNo(String thirdPartySettlementNo) {
        this.thirdPartySettlementNo = thirdPartySettlementNo;
    }

    public String getAccountingSettlementNo() {
        return accountingSettlementNo;
    }

    public void setAccountingSettlementNo(String accountingSettlementNo) {
        this.accountingSettlementNo = accountingSettlementNo;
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

    public ArrayList<DynamicField> getRateSheetDynamicValues() {
        return rateSheetDynamicValues;
    }

    public void setRateSheetDynamicValues(ArrayList<DynamicField> rateSheetDynamicValues) {
        this.rateSheetDynamicValues = rateSheetDynamicValues;
    }

    /**
     * Mutates and returns this instance for the row under the cursor, or returns null without
     * changes when the settlement number is 0. Any absent label throws SQLException, and fields
     * set before the failing read keep their new values.
     */
    public Payroll build(ResultSet rs) throws SQLException {
        // A NULL SETTLEMENT_NO also reads as 0 through getInt, so it returns null too.
        if (rs.getInt(dbColumns.get(SETTLEMENT_NO)) == 0) {
            return null;
        }
        setSettlementNo(rs.getInt(dbColumns.get(SETTLEMENT_NO)));
        // Creates a new Driver from the id and the two name columns, read by literal label. A NULL
        // DRIVER_ID becomes 0.
        setDriver(new Driver(rs.getInt("DRIVER_ID"), rs.getString("DRIVER_FIRST_NAME"), rs.getString("DRIVER_LAST_NAME")));
        setThirdPartySettlementNo(rs.getString(dbColumns.get(THIRD_PARTY_SETTLEMENT_NO)));
        setAccountingSettlementNo(rs.getString(dbColumns.get(ACCOUNTING_SETTLEMENT_NO)));
        setCreateDate(new DateTime(rs.getTimestamp(dbColumns.get(CREATE_DATE))));
        setStartDate(DateTime.getDateTime(rs.getDate(dbColumns.get(START_DATE))));
        setEndDate(DateTime.getDateTime(rs.getDate(dbColumns.get(END_DATE))));
        setNotes(rs.getString(dbColumns.get(NOTES)));
        // A NULL IS_PAID column becomes false.
        setIsPaid(rs.getBoolean(dbColumns.get(IS_PAID)));
        // The nested lookup resolves LAST_MODIFIED_BY to itself twice, so the same label is read.
        setLastModifiedBy(rs.getString(dbColumns.get(dbColumns.get(LAST_MODIFIED_BY))));
        setLastModifiedDate(new DateTime(rs.getTimestamp(dbColumns.get(LAST_MODIFIED_DATE))));
        return this;
    }

    @Override
    public String toString() {
        // Prints only the number; for example, settlementNo 7 gives Settlement#: 7.
        return "Settlement#: " + this.settlementNo;
    }
}
