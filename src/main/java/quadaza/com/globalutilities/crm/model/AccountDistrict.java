/*
 * Holds an account district with its contact, status, load average, fuel surcharge area, notes,
 * reference number, marketer-buyer code and rate sheets, and fills itself from a JDBC result row.
 * build reads HOST_ID under its plain name, then may prefix the other column names before reading
 * the district ID, account ID and contact, and stops at MINIMUM_DETAILS. Only ALL_DETAILS reads
 * the remaining columns, so other levels return with those fields unchanged. clone is shallow, so
 * the copy shares the contact, rate sheet list and marketer-buyer with the original.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;

public class AccountDistrict implements Serializable, Cloneable {

    private static final long serialVersionUID = 8285605611910410071L;
    private int id;
    private int accountID;
    private Contact contact;
    /**
     * Null until a caller sets it or build runs at ALL_DETAILS.
     */
    private Boolean isActive;
    private int averageNumberOfLoadsPerShift;
    private String fuelSurchargeArea;
    private String notes;
    /**
     * build never fills this list; only setRateSheetList does.
     */
    private ArrayList<RateSheet> rateSheetList;
    private CodeTypes marketerBuyer;
    private String referenceNumber;
    private String hostID;

    public AccountDistrict() {
    }

    public AccountDistrict(int districtID) {
        this.id = districtID;
    }

    public AccountDistrict(int districtID, String name) {
        this.id = districtID;
        // The contact gets the district ID and SourceType.ACCOUNT_DISTRICT; Contact's constructor
        // takes name, ID, type, an order that differs from ContactDTO's ID, type, name.
        this.contact = new Contact(name, districtID, SourceType.ACCOUNT_DISTRICT);
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the accountID
     */
    public int getAccountID() {
        return accountID;
    }

    /**
     * @param accountID the accountID to set
     */
    public void setAccountID(int accountID) {
        this.accountID = accountID;
    }

    /**
     * @return the contact
     */
    public Contact getContact() {
        return contact;
    }

    /**
     * @param contact the contact to set
     */
    public void setContact(Contact contact) {
        this.contact = contact;
    }

    /**
     * @return the isActive
     */
    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * @param isActive the isActive to set
     */
    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * @return the averageNumberOfLoadsPerShift
     */
    public int getAverageNumberOfLoadsPerShift() {
        return averageNumberOfLoadsPerShift;
    }

    /**
     * @param averageNumberOfLoadsPerShift the averageNumberOfLoadsPerShift to
     * set
     */
    public void setAverageNumberOfLoadsPerShift(int averageNumberOfLoadsPerShift) {
        this.averageNumberOfLoadsPerShift = averageNumberOfLoadsPerShift;
    }

    /**
     * @return the fuelSurchargeArea
     */
    public String getFuelSurchargeArea() {
        return fuelSurchargeArea;
    }

    /**
     * @param fuelSurchargeArea the fuelSurchargeArea to set
     */
    public void setFuelSurchargeArea(String fuelSurchargeArea) {
        this.fuelSurchargeArea = fuelSurchargeArea;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return notes;
    }

    /**
     * @param notes the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the rateSheetList
     */
    public ArrayList<RateSheet> getRateSheetList() {
        return rateSheetList;
    }

    /**
     * @param rateSheetList the rateSheetList to set
     */
    public void setRateSheetList(ArrayList<RateSheet> rateSheetList) {
        this.rateSheetList = rateSheetList;
    }

    /**
     * @return the marketerBuyer
     */
    public CodeTypes getMarketerBuyer() {
        return marketerBuyer;
    }

    /**
     * @param marketerBuyer the marketerBuyer to set
     */
    public void setMarketerBuyer(CodeTypes marketerBuyer) {
        this.marketerBuyer = marketerBuyer;
    }

    /**
     * Maps keys to actual column names, several of which carry an ACCOUNT_DISTRICT prefix; for
     * example, key STATUS reads column ACCOUNT_DISTRICT_STATUS and key ID reads
     * ACCOUNT_DISTRICT_ID.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbColumnsList = new HashMap();
        dbColumnsList.put("ID", "ACCOUNT_DISTRICT_ID");
        dbColumnsList.put("HOST_ID", "HOST_ID");
        dbColumnsList.put("ACCOUNT_ID", "ACCOUNT_DISTRICT_ACCOUNT_ID");
        dbColumnsList.put("STATUS", "ACCOUNT_DISTRICT_STATUS");
        dbColumnsList.put("AVERAGE_NUMBER_OF_LOADS_PER_SHIFT", "AVERAGE_NUMBER_OF_LOADS_PER_SHIFT");
        dbColumnsList.put("FUEL_SURCHARGE_AREA", "FUEL_SURCHARGE_AREA");
        dbColumnsList.put("NOTES", "ACCOUNT_DISTRICT_NOTES");
        dbColumnsList.put("MARKETER_BUYER_ID", "MARKETER_BUYER_ID");
        dbColumnsList.put("COMMODITY_ID", "COMMODITY_ID");
        dbColumnsList.put("REFERENCE_NUMBER", "REFERENCE_NUMBER");

        return dbColumnsList;
    }

    public AccountDistrict build(ResultSet rs, ObjectDetailLevel objectDetailLevel, String... contactColumnPrefix) throws SQLException {
        HashMap<String, String> dbColumnsList = dbColumns();

        // HOST_ID is read before the optional prefix is applied, so it always comes from the
        // unprefixed HOST_ID column, even when a prefix is given.
        setHostID(rs.getString(dbColumnsList.get("HOST_ID")));
        // Only a non-empty first prefix changes the map; any further prefixes are ignored here,
        // but all of them are passed on to Contact.build.
        if (contactColumnPrefix.length > 0 && !CommonUtils.isStringEmpty(contactColumnPrefix[0])) {
            dbColumnsList = CommonUtils.prefixDbColumns(dbColumnsList, contactColumnPrefix[0]);
        }

        setId(rs.getInt(dbColumnsList.get("ID")));
        setAccountID(rs.getInt(dbColumnsList.get("ACCOUNT_ID")));
        // Unlike AccountDistrictDTO, the contact is built at the requested detail level and not
        // fixed at BASIC_DETAILS.
        setContact(new Contact().build(rs, true, objectDetailLevel, contactColumnPrefix));

        if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS)) {
            return this;
        }

        // Levels other than MINIMUM_DETAILS and ALL_DETAILS return with only the host ID, the two
        // IDs and the contact set.
        if (objectDetailLevel.equals(ObjectDetailLevel.ALL_DETAILS)) {
            setIsActive(rs.getBoolean(dbColumnsList.get("STATUS")));
            setAverageNumberOfLoadsPerShift(rs.getInt(dbColumnsList.get("AVERAGE_NUMBER_OF_LOADS_PER_SHIFT")));

            // The column is optional: when the result set lacks it, fuelSurchargeArea keeps its
            // previous value and no SQLException is raised for it.
            if (CommonDatabaseUtils.hasColumn(rs, dbColumnsList.get("FUEL_SURCHARGE_AREA"))) {
                setFuelSurchargeArea(rs.getString(dbColumnsList.get("FUEL_SURCHARGE_AREA")));
            }

            // Notes and reference number go through CommonUtils.trim before they are stored.
            setNotes(CommonUtils.trim(rs.getString(dbColumnsList.get("NOTES"))));
            setReferenceNumber(CommonUtils.trim(rs.getString(dbColumnsList.get("REFERENCE_NUMBER"))));

            // The marketer-buyer code is built with the fixed argument MARKETER_BUYER and does not
            // use contactColumnPrefix.
            setMarketerBuyer(new CodeTypes().build(rs, true, false, false, "MARKETER_BUYER"));
        }

        return this;
    }

    @Override
    public String toString() {
        // Without a contact, the ID is shown in parentheses; for example, id 42 gives (42).
        return contact == null ? "(" + id + ")" : contact.toString();
    }

    /**
     * @return the referenceNumber
     */
    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * @param referenceNumber the referenceNumber to set
     */
    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * @return the hostID
     */
    public final String getHostID() {
        return hostID;
    }

    /**
     * @param hostID the hostID to set
     */
    public final void setHostID(String hostID) {
        this.hostID = hostID;
    }

    /**
     * Object.clone copies references only; the catch branch is not reached because the class
     * implements Cloneable.
     */
    @Override
    public AccountDistrict clone() {
        try {
            return (AccountDistrict) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
