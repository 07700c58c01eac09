/*
 * Holds a contractor record made of an id, a Contact for its name and contact data, insurance and
 * contract dates, flags and several related lists. build fills it from the current ResultSet row
 * and can add a table prefix to the column names. It passes the contact columns to Contact.build
 * with the same detail level and prefixes, and it stops after the id and contact at
 * MINIMUM_DETAILS. build never reads the six lists, the logo image or isApiPartialUpdate, which
 * are set only through their setters. toString shows the id and, when present, the contact.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class Contractor implements Serializable {

    private int id;
    /**
     * Null after the no-arg and id-only constructors until build or setContact runs; toString
     * allows for that.
     */
    private Contact contact;
    private String hostID;

    // supplemental detailed information
    private Boolean isActive;
    /**
     * No constructor and no build creates any of these lists, so each is null until its setter is
     * called.
     */
    private ArrayList<PhoneBookEntry> phoneBookList;
    private DateTime workersCompIssueDate;
    private DateTime workersCompExpirationDate;
    private DateTime occupationalAccidentalIssueDate;
    private DateTime occupationalAccidentalExpirationDate;
    private DateTime workersCompensationIdemnificationIssueDate;
    private DateTime contractIssueDate;
    private ArrayList<Document> documentList;
    private ArrayList<Driver> driverList;
    private ArrayList<TruckTrailer> truckList;
    private ArrayList<TruckTrailer> trailerList;
    private ArrayList<Terminal> terminalList;

    private Boolean isPrimaryHauler = false;
    private String customTicketHeader;
    /**
     * Set only through setCustomLogoImage; build reads the header text but not the image.
     */
    private Document customLogoImage;

    /**
     * Starts false and is never read from the database; only setIsApiPartialUpdate changes it.
     */
    private Boolean isApiPartialUpdate = false;

    // main constructor
    public Contractor() {

    }


    /**
     * Sets only the id; contact stays null.
     */
    public Contractor(int contractorId) {
        this.id = contractorId;
    }

    /**
     * The Contact is created with the contractor id, SourceType.CONTRACTOR and the given name,
     * which ties the contact to this contractor.
     */
    public Contractor(int contractorId, String contractorName) {
        this.id = contractorId;
        this.contact = new Contact(contractorId, SourceType.CONTRACTOR, contractorName);
    }


    /**
     * Same as the two-argument form, and also sets isPrimaryHauler; a later full build overwrites
     * that flag from the row.
     */
    public Contractor(int contractorId, String contractorName, Boolean isPrimary) {
        this.id = contractorId;
        this.contact = new Contact(contractorId, SourceType.CONTRACTOR, contractorName);
        this.isPrimaryHauler = isPrimary;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * isActive has no initializer, so this returns null until a full-detail build or setIsActive
     * sets it.
     */
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public ArrayList<PhoneBookEntry> getPhoneBookList() {
        return phoneBookList;
    }

    public void setPhoneBookList(ArrayList<PhoneBookEntry> phoneBookList) {
        this.phoneBookList = phoneBookList;
    }

    public DateTime getWorkersCompIssueDate() {
        return workersCompIssueDate;
    }

    public void setWorkersCompIssueDate(DateTime workersCompIssueDate) {
        this.workersCompIssueDate = workersCompIssueDate;
    }

    public DateTime getWorkersCompExpirationDate() {
        return workersCompExpirationDate;
    }

    public void setWorkersCompExpirationDate(DateTime workersCompExpirationDate) {
        this.workersCompExpirationDate = workersCompExpirationDate;
    }

    public DateTime getOccupationalAccidentalIssueDate() {
        return occupationalAccidentalIssueDate;
    }

    public void setOccupationalAccidentalIssueDate(DateTime occupationalAccidentalIssueDate) {
        this.occupationalAccidentalIssueDate = occupationalAccidentalIssueDate;
    }

    public DateTime getOccupationalAccidentalExpirationDate() {
        return occupationalAccidentalExpirationDate;
    }

    public void setOccupationalAccidentalExpirationDate(
            DateTime occupationalAccidentalExpirationDate) {
        this.occupationalAccidentalExpirationDate = occupationalAccidentalExpirationDate;
    }

    public DateTime getContractIssueDate() {
        return contractIssueDate;
    }

    public void setContractIssueDate(DateTime contractIssueDate) {
        this.contractIssueDate = contractIssueDate;
    }

    public DateTime getWorkersCompensationIdemnificationIssueDate() {
        return workersCompensationIdemnificationIssueDate;
    }

    public void setWorkersCompensationIdemnificationIssueDate(
            DateTime workersCompensationIdemnificationIssueDate) {
        this.workersCompensationIdemnificationIssueDate = workersCompensationIdemnificationIssueDate;
    }

    public ArrayList<Document> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<Document> documentList) {
        this.documentList = documentList;
    }

    public ArrayList<Driver> getDriverList() {
        return driverList;
    }

    public void setDriverList(ArrayList<Driver> driverList) {
        this.driverList = driverList;
    }

    public ArrayList<TruckTrailer> getTruckList() {
        return truckList;
    }

    public void setTruckList(ArrayList<TruckTrailer> truckList) {
        this.truckList = truckList;
    }

    public ArrayList<TruckTrailer> getTrailerList() {
        return trailerList;
    }

    public void setTrailerList(ArrayList<TruckTrailer> trailerList) {
        this.trailerList = trailerList;
    }

    public Boolean getIsPrimaryHauler() {
        return isPrimaryHauler;
    }

    public void setIsPrimaryHauler(Boolean isPrimaryHauler) {
        this.isPrimaryHauler = isPrimaryHauler;
    }

    public ArrayList<Terminal> getTerminalList() {
        return terminalList;
    }

    public void setTerminalList(ArrayList<Terminal> terminalList) {
        this.terminalList = terminalList;
    }

    public String getHostID() {
        return hostID;
    }

    public void setHostID(String hostID) {
        this.hostID = hostID;
    }

    public Boolean getIsApiPartialUpdate() {
        return isApiPartialUpdate;
    }

    public void setIsApiPartialUpdate(Boolean isApiPartialUpdate) {
        this.isApiPartialUpdate = isApiPartialUpdate;
    }

    /**
     * Keys are the logical names build looks up. The values are the column names, and build may
     * swap them for prefixed names.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbColumns = new HashMap<String, String>();
        dbColumns.put("CONTRACTOR_ID", "CONTRACTOR_ID");
        dbColumns.put("IS_ACTIVE", "IS_ACTIVE");
        dbColumns.put("WORKERS_COMP_ISSUE_DATE", "WORKERS_COMP_ISSUE_DATE");
        dbColumns.put("WORKERS_COMP_EXPIRATION_DATE", "WORKERS_COMP_EXPIRATION_DATE");
        dbColumns.put("OCCUPATIONAL_ACCIDENTAL_ISSUE_DATE", "OCCUPATIONAL_ACCIDENTAL_ISSUE_DATE");
        dbColumns.put("OCCUPATIONAL_ACCIDENTAL_EXPIRATION_DATE", "OCCUPATIONAL_ACCIDENTAL_EXPIRATION_DATE");
        dbColumns.put("WORKERS_COMPENSATION_INDEMNIFICATION_ISSUE_DATE", "WORKERS_COMPENSATION_INDEMNIFICATION_ISSUE_DATE");
        dbColumns.put("CONTRACT_ISSUE_DATE", "CONTRACT_ISSUE_DATE");
        dbColumns.put("IS_PRIMARY_HAULER", "IS_PRIMARY_HAULER");
        dbColumns.put("HOST_ID", "HOST_ID");
        dbColumns.put("CUSTOM_TICKET_HEADER", "CUSTOM_TICKET_HEADER");
        return dbColumns;
    }

    /**
     * Expects rs to be on a row and objectDetailLevel to be non-null. Only the first entry of
     * tablePrefixes changes this class's column names, while the whole array is passed on to
     * Contact.build.
     */
    public Contractor build(ResultSet rs, ObjectDetailLevel objectDetailLevel, String... tablePrefixes) throws SQLException {
        HashMap<String, String> dbColumns = dbColumns();

        // This check and read happen before any prefix is applied, so HOST_ID is always looked up
        // by its plain name. When CommonDatabaseUtils.isThere rejects it, hostID keeps whatever
        // value it had.
        if (CommonDatabaseUtils.isThere(rs, dbColumns.get("HOST_ID")))
            setHostID(rs.getString(dbColumns.get("HOST_ID")));

        // A prefix is applied only when at least one was passed and CommonUtils.isStringEmpty
        // finds the first one non-empty; otherwise the plain names are used.
        if (tablePrefixes.length > 0 && !CommonUtils.isStringEmpty(tablePrefixes[0]))
            dbColumns = CommonUtils.prefixDbColumns(dbColumns, tablePrefixes[0]);

        // minimum details
        setId(rs.getInt(dbColumns.get("CONTRACTOR_ID")));
        // A new Contact is built from the same row on every call, with the same detail level and
        // prefixes, and it replaces any contact set by a constructor.
        Contact contact = new Contact().build(rs, true, objectDetailLevel, tablePrefixes);
        setContact(contact);
        // At MINIMUM_DETAILS only hostID, id and contact are set; isActive stays as it was, which
        // is null on a new instance.
        if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS))
            return this;

        setIsActive(rs.getBoolean(dbColumns.get("IS_ACTIVE")));
        // These dates are read with getDate rather than getTimestamp, and each is converted
        // through DateTime.getDateTime.
        setWorkersCompIssueDate(DateTime.getDateTime(rs.getDate(dbColumns.get("WORKERS_COMP_ISSUE_DATE"))));
        setWorkersCompExpirationDate(DateTime.getDateTime(rs.getDate(dbColumns.get("WORKERS_COMP_EXPIRATION_DATE"))));
        setOccupationalAccidentalIssueDate(DateTime.getDateTime(rs.getDate(dbColumns.get("OCCUPATIONAL_ACCIDENTAL_ISSUE_DATE"))));
        setOccupationalAccidentalExpirationDate(DateTime.getDateTime(rs.getDate(dbColumns.get("OCCUPATIONAL_ACCIDENTAL_EXPIRATION_DATE"))));
        setWorkersCompensationIdemnificationIssueDate(DateTime.getDateTime(rs.getDate(dbColumns.get("WORKERS_COMPENSATION_INDEMNIFICATION_ISSUE_DATE"))));
        setContractIssueDate(DateTime.getDateTime(rs.getDate(dbColumns.get("CONTRACT_ISSUE_DATE"))));
        // getBoolean returns false for SQL NULL, so a full build always replaces isActive and
        // isPrimaryHauler with a non-null value, including one passed to the three-argument
        // constructor.
        setIsPrimaryHauler(rs.getBoolean(dbColumns.get("IS_PRIMARY_HAULER")));
        setCustomTicketHeader(rs.getString(dbColumns.get("CUSTOM_TICKET_HEADER")));

        return this;
    }

    public Document getCustomLogoImage() {
        return customLogoImage;
    }

    public void setCustomLogoImage(Document customLogoImage) {
        this.customLogoImage = customLogoImage;
    }

    public String getCustomTicketHeader() {
        return customTicketHeader;
    }

    public void setCustomTicketHeader(String customTicketHeader) {
        this.customTicketHeader = customTicketHeader;
    }

    @Override
    public String toString() {
        // For id 12 with a contact this gives "12 - " followed by the contact's text; with no
        // contact it gives "12".
        return id + (contact == null ? "" : " - " + contact.toString());
    }

}
