/*
 * Holds one account's settings and related records: its contact, pickup, drop-off, district and
 * scenario lists, commodity IDs and run-ticket options. build fills the receiving instance from
 * the current row of a JDBC ResultSet, reading more columns the higher the requested
 * ObjectDetailLevel. The Account(Account) constructor makes a copy in which the pickup, drop-off,
 * district and scenario lists hold cloned elements, while clone() returns a shallow copy that
 * shares every list and the contact with the original. The list fields stay null until a setter, a
 * constructor or an add method assigns them; the add methods create the list on first use.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.maintenance.model.DropOff;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.maintenance.model.PhoneBookEntry;
import quadaza.com.globalutilities.maintenance.model.PickUp;
import quadaza.com.globalutilities.maintenance.model.Scenario;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class Account implements Serializable, Cloneable {
    
    private int id;
    private Contact contact;
    /**
     * Null until set; a getter returns this same list, so a caller changing it changes the
     * account.
     */
    private ArrayList<PickUp> pickUpList;
    private ArrayList<DropOff> dropOffList;
    private ArrayList<AccountDistrict> accountDistrictList;
    private String notes;
    /**
     * A Boolean wrapper, so it is null until set; build assigns it from STATUS, where SQL NULL
     * arrives as false through getBoolean.
     */
    private Boolean isActive;
    private ArrayList<PhoneBookEntry> phoneBookList;
    private int colorCode;
    private ArrayList<Scenario> scenarioList;
    private String abbreviatedName;
    private int runTicketReportId;
    private String runTicketReportJasperFilename;
    private ArrayList<Integer> commodityList;
    private ArrayList<String> commodityNameList;
    /**
     * Defaults to true, so an account that build never fills past BASIC_DETAILS reports unique
     * confirmation numbers.
     */
    private Boolean areConfirmationNosUnique = true;
    private ArrayList<Group> accountGroupList;
    private Document customLogoImage;
    private String customTicketHeader;
    private String hostID;
    private Boolean isApiPartialUpdate = false;
    private String billPaymentTerms;
    private String instructions;
    private Boolean isShortHandTicketNumber = false;
    /**
     * build fills it only when isShortHandTicketNumber is true, with exactly nine entries in
     * sequence order; otherwise it stays as it was.
     */
    private ArrayList<String> shortHandTktSequenceList;
    private DateTime lastModifiedDateTime;
    private Boolean isLockShowTimesRunTicket = false;
    /**
     * Defaults to true, unlike the other flags here, which default to false.
     */
    private Boolean isShowTimesRunTicket = true;
    private Boolean isManualConfirmationNumber = false;
    
    public Account() {
    }
    
    public Account(int id) {
        this.id = id;
    }
    
    public Account(int id, int runTicketReportId, String runTicketReportJasperFilename) {
        this.id = id;
        this.runTicketReportId = runTicketReportId;
        this.runTicketReportJasperFilename = runTicketReportJasperFilename;
    }
    
    /**
     * The account name becomes the contact's name, tied to this account's id with
     * SourceType.ACCOUNT.
     */
    public Account(int id, String accountName) {
        this.id = id;
        this.contact = new Contact(accountName, id, SourceType.ACCOUNT);
    }
    
    /**
     * The given abbreviated name is used as the contact's name; the abbreviatedName field itself
     * is not assigned here and stays null.
     */
    public Account(int id, String abbreviatedName, Boolean isShortHandTicketNumber,
            ArrayList<String> shortHandTktSequenceList) {
        this.id = id;
        this.contact = new Contact(abbreviatedName, id, SourceType.ACCOUNT);
        this.isShortHandTicketNumber = isShortHandTicketNumber;
        this.shortHandTktSequenceList = shortHandTktSequenceList;
    }
    
    public Account(int id, String accountName, AccountDistrict accountDistrict) {
        this.id = id;
        this.contact = new Contact(accountName, id, SourceType.ACCOUNT);
        // A new instance has no district list yet, so the check is there to create one before the
        // single district is added.
        if (CommonUtils.isListEmpty(this.accountDistrictList)) {
            this.accountDistrictList = new ArrayList<>();
        }
        this.accountDistrictList.add(accountDistrict);
    }
    
    /**
     * Copy constructor that copies this account object passed in
     * 
     * @param account 
     */
    public Account(Account account) {
        // Requires account.getContact() to be non-null, since the contact's full name is read
        // below.
        this.id = account.getId();
        this.abbreviatedName = account.getAbbreviatedName();
        
        // Only the id, source type and full name go into the new contact; any other contact fields
        // of the source are not carried over.
        this.contact = new Contact(this.id, SourceType.ACCOUNT, account.getContact().getFullName());
        
        // A null list in the source stays null here rather than becoming an empty list, so callers
        // can still tell "never set" from "empty".
        if (account.getPickUpList() != null) {
            this.pickUpList = new ArrayList<>();
            for (PickUp pickUp : account.getPickUpList()) {
                // Each element is cloned, so editing a copied pickup does not change the source
                // account's pickup.
                this.pickUpList.add(pickUp.clone());
            }
        }
        if (account.getDropOffList() != null) {
            this.dropOffList = new ArrayList<>();
            for (DropOff dropOff : account.getDropOffList()) {
                this.dropOffList.add(dropOff.clone());
            }
        }
        // Fields not assigned in this constructor, such as the run-ticket report, commodity lists,
        // host ID, ticket header and sequence list, keep their declared defaults.
        this.notes = account.getNotes();
        this.isActive = account.getIsActive();
        this.isShortHandTicketNumber = account.getIsShortHandTicketNumber();
        this.colorCode = account.getColorCode();
        // The phone book list is assigned by reference, not copied, so both accounts share the
        // same list object.
        this.phoneBookList = account.getPhoneBookList();
        
        if (account.getAccountDistrictList() != null) {
            this.accountDistrictList = new ArrayList<>();
            for (AccountDistrict code : account.getAccountDistrictList()) {
                this.accountDistrictList.add(code.clone());
            }
        }
        if (account.getScenarioList() != null) {
            this.scenarioList = new ArrayList<>();
            for (Scenario scenario : account.getScenarioList()) {
                this.scenarioList.add(scenario.clone());
            }
        }
    }
    
    /**
     * Object.clone copies field by field, so the clone shares the contact and every list with the
     * original; use the copy constructor when separate lists are needed.
     */
    @Override
    public Account clone() {
        try {
            Account clonedInstance = (Account) super.clone();
            return clonedInstance;
        } catch (CloneNotSupportedException e) {
            // Account implements Cloneable, so super.clone() does not throw here and this null
            // return is not reached in practice.
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAbbreviatedName() {
        return abbreviatedName;
    }

    public void setAbbreviatedName(String abbreviatedName) {
        this.abbreviatedName = abbreviatedName;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public ArrayList<PickUp> getPickUpList() {
        return pickUpList;
    }

    public void setPickUpList(ArrayList<PickUp> pickUpList) {
        this.pickUpList = pickUpList;
    }
    
    /**
     * Replaces any existing pickup list with a new one-element list, unlike addPickUp, which
     * appends.
     */
    public void setPickUp(PickUp pickUp) {
        this.pickUpList = new ArrayList<>();
        this.pickUpList.add(pickUp);
    }
    
    /**
     * Adds a pickup passed in to the pickup list of the account
     * 
     * @param pickUp pickup to add to the pickup list
     */
    public void addPickUp(PickUp pickUp) {
        if (this.pickUpList == null) {
            this.pickUpList = new ArrayList<>();
        }
        this.pickUpList.add(pickUp);
    }

    public ArrayList<DropOff> getDropOffList() {
        return dropOffList;
    }

    public void setDropOffList(ArrayList<DropOff> dropOffList) {
        this.dropOffList = dropOffList;
    }
    
    /**
     * Replaces any existing drop-off list with a new one-element list, unlike addDropOff, which
     * appends.
     */
    public void setDropOff(DropOff dropOff) {
        this.dropOffList = new ArrayList<>();
        this.dropOffList.add(dropOff);
    }
    
    /**
     * Adds a drop off passed in to the dropoff list of the account
     * 
     * @param dropOff dropOff to add to the dropOff list
     */
    public void addDropOff(DropOff dropOff) {
        if (this.dropOffList == null) {
            this.dropOffList = new ArrayList<>();
        }
        this.dropOffList.add(dropOff);
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public ArrayList<PhoneBookEntry> getPhoneBookList() {
        return phoneBookList;
    }

    public void setPhoneBookList(ArrayList<PhoneBookEntry> phoneBookList) {
        this.phoneBookList = phoneBookList;
    }

    public ArrayList<AccountDistrict> getAccountDistrictList() {
        return accountDistrictList;
    }

    public void setAccountDistrictList(ArrayList<AccountDistrict> accountDistrictList) {
        this.accountDistrictList = accountDistrictList;
    }
    
    /**
     * Discards any existing districts and leaves only the one passed in.
     */
    public void setAccountDistrict(AccountDistrict accountDistrict) {
        this.accountDistrictList = new ArrayList<>();
        this.accountDistrictList.add(accountDistrict);
    }

    public ArrayList<Scenario> getScenarioList() {
        return scenarioList;
    }

    public void setScenarioList(ArrayList<Scenario> scenarioList) {
        this.scenarioList = scenarioList;
    }
    
    /**
     * Adds a scenario passed in to the scenario list
     * 
     * @param scenario 
     */
    public void addScenario(Scenario scenario) {
        if (this.scenarioList == null) {
            this.scenarioList = new ArrayList<>();
        }
        this.scenarioList.add(scenario);
    }
    
    /**
     * Creates a scenario object using the IDs and scenarioPickUpPoint passed in and adds 
     * it to the scenario list
     * 
     * @param pickUpId
     * @param dropOffId
     * @param scenarioPickUpPoint 
     */
    public void addScenario(int pickUpId, int dropOffId, int scenarioPickUpPoint) {
        // Builds the scenario from IDs only and appends it through addScenario(Scenario), so the
        // list is created on first use the same way.
        this.addScenario(new Scenario(pickUpId, dropOffId, scenarioPickUpPoint));
    }
    
    /**
     * Creates a scenario object using the pickup and dropoff objects, added to the scenario
     * list of the account
     * 
     * @param pickUp PickUp object
     * @param dropOff DropOff object
     * @param scenarioPickUpPoint Pick Up point
     */
    public void addScenario(PickUp pickUp, DropOff dropOff, int scenarioPickUpPoint) {
        this.addScenario(new Scenario(pickUp, dropOff, scenarioPickUpPoint));
    }

    public int getRunTicketReportId() {
        return runTicketReportId;
    }

    public void setRunTicketReportId(int runTicketReportId) {
        this.runTicketReportId = runTicketReportId;
    }

    public String getRunTicketReportJasperFilename() {
        return runTicketReportJasperFilename;
    }

    public void setRunTicketReportJasperFilename(String runTicketReportJasperFilename) {
        this.runTicketReportJasperFilename = runTicketReportJasperFilename;
    }
    
    /**
     * Table Columns
     * 
     * @return HashMap
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> columns = new HashMap<>();
        columns.put("ACCOUNT_ID", "ACCOUNT_ID");
        columns.put("HOST_ID", "HOST_ID");
        columns.put("ABBR_NAME", "ABBR_NAME");
        columns.put("NOTES", "NOTES");
        columns.put("STATUS", "STATUS");
        columns.put("COLOR_CODE", "COLOR_CODE");
        columns.put("ARE_CONF_NOS_UNIQUE", "ARE_CONF_NOS_UNIQUE");
        columns.put("CUSTOM_TICKET_HEADER", "CUSTOM_TICKET_HEADER");
        columns.put("BILL_PAYMENT_TERMS", "BILL_PAYMENT_TERMS");
        columns.put("INSTRUCTIONS", "INSTRUCTIONS");
        columns.put("IS_SHORT_HAND_TICKET_NUMBER", "IS_SHORT_HAND_TICKET_NUMBER");
        columns.put("SHORT_HAND_TKT_SEQUENCE_1", "SHORT_HAND_TKT_SEQUENCE_1");
        columns.put("SHORT_HAND_TKT_SEQUENCE_2", "SHORT_HAND_TKT_SEQUENCE_2");
        columns.put("SHORT_HAND_TKT_SEQUENCE_3", "SHORT_HAND_TKT_SEQUENCE_3");
        columns.put("SHORT_HAND_TKT_SEQUENCE_4", "SHORT_HAND_TKT_SEQUENCE_4");
        columns.put("SHORT_HAND_TKT_SEQUENCE_5", "SHORT_HAND_TKT_SEQUENCE_5");
        columns.put("SHORT_HAND_TKT_SEQUENCE_6", "SHORT_HAND_TKT_SEQUENCE_6");
        columns.put("SHORT_HAND_TKT_SEQUENCE_7", "SHORT_HAND_TKT_SEQUENCE_7");
        columns.put("SHORT_HAND_TKT_SEQUENCE_8", "SHORT_HAND_TKT_SEQUENCE_8");
        columns.put("SHORT_HAND_TKT_SEQUENCE_9", "SHORT_HAND_TKT_SEQUENCE_9");
        columns.put("LAST_MODIFIED_DATE", "LAST_MODIFIED_DATE");
        columns.put("RUN_TICKET_REPORT_JASPER_FILENAME", "RUN_TICKET_REPORT_JASPER_FILENAME");
        return columns;
    }
    
    /**
     * Builds the Account object from the ResultSet passed in based on the settings passed in
     * 
     * @param resultSet
     * @param objectDetailLevel
     * @param prefix
     * @return Account object
     * @throws SQLException 
     */
    public Account build(ResultSet resultSet, ObjectDetailLevel objectDetailLevel, 
            String... prefix) throws SQLException {
        
        HashMap<String, String> dbColumns = this.dbColumns();
        // HOST_ID is read before the prefix is applied, so it is always looked up under its bare
        // name, and only when the result set has that column.
        if (CommonDatabaseUtils.isThere(resultSet, dbColumns.get("HOST_ID"))) {
            this.setHostID(resultSet.getString(dbColumns.get("HOST_ID")));
        }
        
        // The varargs may be empty, so the length check comes before prefix[0] is read; an empty
        // or blank prefix leaves the column names unchanged.
        if (prefix.length > 0 && !CommonUtils.isStringEmpty(prefix[0])) {
            dbColumns = CommonUtils.prefixDbColumns(dbColumns, prefix[0]);
        }
        
        // Read unconditionally, so a result set without the account id column fails here with
        // SQLException.
        this.setId(resultSet.getInt(dbColumns.get("ACCOUNT_ID")));
        
        Contact contact = new Contact();
        // The contact is built from the same row with the same detail level and the full prefix
        // array, so its columns must follow the same prefix.
        contact = contact.build(resultSet, true, objectDetailLevel, prefix);
        this.setContact(contact);
        
        if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS)) {
            return this;
        }
        
        this.setAbbreviatedName(CommonUtils.trim(resultSet.getString(dbColumns.get("ABBR_NAME"))));
        
        if (objectDetailLevel.equals(ObjectDetailLevel.BASIC_DETAILS)) {
            return this;
        }
        
        // The report filename column is optional; when it is absent, any existing value on this
        // instance is kept.
        if (CommonDatabaseUtils.isThere(resultSet, dbColumns.get("RUN_TICKET_REPORT_JASPER_FILENAME"))) {
            this.setRunTicketReportJasperFilename(resultSet.getString(dbColumns.get("RUN_TICKET_REPORT_JASPER_FILENAME")));
        }
        // getBoolean and getInt return false and 0 for SQL NULL, so a null STATUS or COLOR_CODE
        // becomes inactive or color 0 rather than null.
        this.setIsActive(resultSet.getBoolean(dbColumns.get("STATUS")));
        this.setNotes(CommonUtils.trim(resultSet.getString(dbColumns.get("NOTES"))));
        this.setColorCode(resultSet.getInt(dbColumns.get("COLOR_CODE")));
        this.setAreConfirmationNosUnique(resultSet.getBoolean(dbColumns.get("ARE_CONF_NOS_UNIQUE")));
        this.setCustomTicketHeader(resultSet.getString(dbColumns.get("CUSTOM_TICKET_HEADER")));
        this.setBillPaymentTerms(resultSet.getString(dbColumns.get("BILL_PAYMENT_TERMS")));
        this.setInstructions(resultSet.getString(dbColumns.get("INSTRUCTIONS")));
        // This must be set before the check below, which unboxes the field; getBoolean never
        // yields null, so that unboxing cannot fail.
        this.setIsShortHandTicketNumber(resultSet.getBoolean(dbColumns.get("IS_SHORT_HAND_TICKET_NUMBER")));
        
        if (this.isShortHandTicketNumber) {
            // A fresh list replaces any earlier one, so building twice on the same instance does
            // not append a second set of nine entries.
            this.shortHandTktSequenceList = new ArrayList<>();
            // Entry index 0 holds SHORT_HAND_TKT_SEQUENCE_1, and so on up to index 8 holding
            // SHORT_HAND_TKT_SEQUENCE_9; null column values are kept as null entries.
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_1")));
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_2")));
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_3")));
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_4")));
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_5")));
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_6")));
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_7")));
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_8")));
            this.shortHandTktSequenceList.add(resultSet.getString(dbColumns.get("SHORT_HAND_TKT_SEQUENCE_9")));
        }
        
        // getTimestamp returns null for a SQL NULL date, and that null is passed straight to the
        // DateTime constructor.
        this.setLastModifiedDateTime(new DateTime(resultSet.getTimestamp(dbColumns.get("LAST_MODIFIED_DATE"))));
        
        return this;
    }
    
    @Override
    public String toString() {
        // The account prints as its contact's text, or as an empty string when no contact has been
        // assigned.
        return this.contact != null ? this.contact.toString() : "";
    }

    public ArrayList<Integer> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(ArrayList<Integer> commodityList) {
        this.commodityList = commodityList;
    }
    
    /**
     * Adds a commodity ID to the commodity list for this account
     * 
     * @param commodityId 
     */
    public void addCommodityIdToList(Integer commodityId) {
        if (this.commodityList == null) {
            this.commodityList = new ArrayList<>();
        }
        this.commodityList.add(commodityId);
    }

    public Boolean getAreConfirmationNosUnique() {
        return areConfirmationNosUnique;
    }

    public ArrayList<String> getCommodityNameList() {
        return commodityNameList;
    }

    public void setCommodityNameList(ArrayList<String> commodityNameList) {
        this.commodityNameList = commodityNameList;
    }

    public void setAreConfirmationNosUnique(Boolean areConfirmationNosUnique) {
        this.areConfirmationNosUnique = areConfirmationNosUnique;
    }

    public ArrayList<Group> getAccountGroupList() {
        return accountGroupList;
    }

    public void setAccountGroupList(ArrayList<Group> accountGroupList) {
        this.accountGroupList = accountGroupList;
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

    /**
     * Declared final, so subclasses cannot change how build stores the host ID it reads.
     */
    public final String getHostID() {
        return hostID;
    }

    public final void setHostID(String hostID) {
        this.hostID = hostID;
    }

    /**
     * Defaults to false; no code in this class reads it.
     */
    public Boolean getIsApiPartialUpdate() {
        return isApiPartialUpdate;
    }

    public void setIsApiPartialUpdate(Boolean isApiPartialUpdate) {
        this.isApiPartialUpdate = isApiPartialUpdate;
    }

    public String getBillPaymentTerms() {
        return billPaymentTerms;
    }

    public void setBillPaymentTerms(String billPaymentTerms) {
        this.billPaymentTerms = billPaymentTerms;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * Returns the wrapper, which build and the constructors can leave null when a null Boolean is
     * passed in; unboxing that value would throw.
     */
    public Boolean getIsShortHandTicketNumber() {
        return isShortHandTicketNumber;
    }

    public void setIsShortHandTicketNumber(Boolean isShortHandTicketNumber) {
        this.isShortHandTicketNumber = isShortHandTicketNumber;
    }

    public ArrayList<String> getShortHandTktSequenceList() {
        return shortHandTktSequenceList;
    }

    public void setShortHandTktSequenceList(ArrayList<String> shortHandTktSequenceList) {
        this.shortHandTktSequenceList = shortHandTktSequenceList;
    }

    public DateTime getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(DateTime lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public Boolean getIsLockShowTimesRunTicket() {
        return isLockShowTimesRunTicket;
    }

    public void setIsLockShowTimesRunTicket(Boolean isLockShowTimesRunTicket) {
        this.isLockShowTimesRunTicket = isLockShowTimesRunTicket;
    }

    public Boolean getIsShowTimesRunTicket() {
        return isShowTimesRunTicket;
    }

    public void setIsShowTimesRunTicket(Boolean isShowTimesRunTicket) {
        this.isShowTimesRunTicket = isShowTimesRunTicket;
    }

    public Boolean getIsManualConfirmationNumber() {
        return isManualConfirmationNumber;
    }

    public void setIsManualConfirmationNumber(Boolean isManualConfirmationNumber) {
        this.isManualConfirmationNumber = isManualConfirmationNumber;
    }
}
