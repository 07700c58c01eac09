/*
 * Holds an account's ID, contact, status, pick-up and drop-off lists, district list, commodity IDs
 * and ticket-numbering settings, and can fill itself from a JDBC result row. build reads the
 * account ID and a basic ContactDTO first, then stops for MINIMUM_DETAILS or BASIC_DETAILS. Other
 * levels also read the status and the short-hand ticket flag, and read nine sequence columns when
 * that flag is true. The list fields start null and the add methods create them on first use,
 * while the single-entry set methods replace any existing list. clone is shallow, so a copy shares
 * its lists and contact with the original.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.maintenance.model.DropOffDTO;
import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.maintenance.model.PickUpDTO;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class AccountDTO implements Serializable, Cloneable {

    private ArrayList<PickUpDTO> pickUpList;
    private ArrayList<DropOffDTO> dropOffList;
    private ContactDTO contactDTO;
    private int id;
    /**
     * Null until a caller sets it or build runs at a level other than MINIMUM_DETAILS or
     * BASIC_DETAILS, so code that unboxes it must handle null.
     */
    private Boolean isActive;
    private ArrayList<AccountDistrictDTO> accountDistrictList;
    private ArrayList<Integer> commodityList;
    private String customTicketHeader;
    /**
     * Defaults to false; build overwrites it from IS_SHORT_HAND_TICKET_NUMBER and fills
     * shortHandTktSequenceList only after that.
     */
    private Boolean isShortHandTicketNumber = false;
    /**
     * When build fills it, it holds nine entries in column order from SEQUENCE_1 to SEQUENCE_9,
     * with a null element for each SQL NULL column.
     */
    private ArrayList<String> shortHandTktSequenceList;
    private DateTime lastModifiedDateTime;
    private Boolean isManualConfirmationNumber = false;

    public AccountDTO() {
    }

    public AccountDTO(int accountID) {
        this.id = accountID;
    }

    public AccountDTO(int accountID, String name) {
        this.id = accountID;
        // The contact reuses the account ID and is tagged SourceType.ACCOUNT, so the account's
        // name is held by the contact and not by this object.
        this.contactDTO = new ContactDTO(accountID, SourceType.ACCOUNT, name);
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show through this
     * object.
     */
    public AccountDTO(int accountID, String name, Boolean isShortHandTicketNumber, ArrayList<String> shortHandTktSequenceList) {
        this.id = accountID;
        this.contactDTO = new ContactDTO(accountID, SourceType.ACCOUNT, name);
        this.isShortHandTicketNumber = isShortHandTicketNumber;
        this.shortHandTktSequenceList = shortHandTktSequenceList;
    }

    public AccountDTO(int accountID, String name, AccountDistrictDTO accountDistrictDTO) {
        this.id = accountID;
        this.contactDTO = new ContactDTO(accountID, SourceType.ACCOUNT, name);
        // The list field has no initializer and is null at construction, so the result is a list
        // holding only the given district.
        if (CommonUtils.isListEmpty(accountDistrictList)) {
            accountDistrictList = new ArrayList<>();
        }
        accountDistrictList.add(accountDistrictDTO);
    }

    /**
     * Object.clone copies field references only, so the lists, contact and date-time are shared
     * and changing a list through the copy changes both objects; the catch branch is not reached
     * because the class implements Cloneable.
     */
    @Override
    public AccountDTO clone() {
        try {
            return (AccountDTO) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ContactDTO getContactDTO() {
        return contactDTO;
    }

    public void setContactDTO(ContactDTO contactDTO) {
        this.contactDTO = contactDTO;
    }

    public ArrayList<PickUpDTO> getPickUpList() {
        return pickUpList;
    }

    public void setPickUpList(ArrayList<PickUpDTO> fromlocationList) {
        this.pickUpList = fromlocationList;
    }

    /**
     * Replaces any existing pick-up list with a new one-element list, unlike addPickUp, which
     * appends.
     */
    public void setPickUp(PickUpDTO fromlocationDTO) {
        pickUpList = new ArrayList();
        pickUpList.add(fromlocationDTO);
    }

    /**
     * Creates the list on first use, so repeated calls accumulate entries, and duplicates are
     * kept.
     */
    public void addPickUp(PickUpDTO fromlocationDTO) {
        if (this.pickUpList == null) {
            this.pickUpList = new ArrayList();
        }

        this.pickUpList.add(fromlocationDTO);
    }

    public ArrayList<DropOffDTO> getDropOffList() {
        return dropOffList;
    }

    public void setDropOffList(ArrayList<DropOffDTO> tolocationList) {
        this.dropOffList = tolocationList;
    }

    /**
     * Discards any existing drop-off list and keeps only this entry.
     */
    public void setDropOff(DropOffDTO tolocationDTO) {
        dropOffList = new ArrayList();
        dropOffList.add(tolocationDTO);
    }

    /**
     * Creates the list on first use and appends, keeping duplicates.
     */
    public void addDropOff(DropOffDTO tolocationDTO) {
        if (this.dropOffList == null) {
            this.dropOffList = new ArrayList();
        }

        this.dropOffList.add(tolocationDTO);
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public ArrayList<AccountDistrictDTO> getAccountDistrictList() {
        return accountDistrictList;
    }

    public void setAccountDistrictList(ArrayList<AccountDistrictDTO> accountDistrictList) {
        this.accountDistrictList = accountDistrictList;
    }

    /**
     * Replaces the district list with a single-entry list, so previously held districts are
     * dropped.
     */
    public void setAccountDistrict(AccountDistrictDTO accountDistrictDTO) {
        accountDistrictList = new ArrayList();
        accountDistrictList.add(accountDistrictDTO);
    }

    /**
     * Maps each key to an identical column name, and build resolves every column through this map,
     * so renaming a column means changing only the value here.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbColumnsList = new HashMap();
        dbColumnsList.put("ACCOUNT_ID", "ACCOUNT_ID");
        dbColumnsList.put("STATUS", "STATUS");
        dbColumnsList.put("IS_SHORT_HAND_TICKET_NUMBER", "IS_SHORT_HAND_TICKET_NUMBER");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_1", "SHORT_HAND_TKT_SEQUENCE_1");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_2", "SHORT_HAND_TKT_SEQUENCE_2");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_3", "SHORT_HAND_TKT_SEQUENCE_3");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_4", "SHORT_HAND_TKT_SEQUENCE_4");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_5", "SHORT_HAND_TKT_SEQUENCE_5");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_6", "SHORT_HAND_TKT_SEQUENCE_6");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_7", "SHORT_HAND_TKT_SEQUENCE_7");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_8", "SHORT_HAND_TKT_SEQUENCE_8");
        dbColumnsList.put("SHORT_HAND_TKT_SEQUENCE_9", "SHORT_HAND_TKT_SEQUENCE_9");

        return dbColumnsList;
    }

    /**
     * Reads the current row of rs without advancing it; contactColumnPrefix goes only to
     * ContactDTO.build, and the account's own columns are read without a prefix.
     */
    public AccountDTO build(ResultSet rs, ObjectDetailLevel objectDetailLevel, String... contactColumnPrefix) throws SQLException {
        HashMap<String, String> dbColumnsList = dbColumns();

        setId(rs.getInt(dbColumnsList.get("ACCOUNT_ID")));
        // The contact is built at BASIC_DETAILS whatever level was requested.
        setContactDTO(new ContactDTO().build(rs, ObjectDetailLevel.BASIC_DETAILS, contactColumnPrefix));

        // MINIMUM_DETAILS and BASIC_DETAILS both stop here with only the ID and contact set,
        // leaving status and ticket settings at their earlier values.
        if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS)) {
            return this;
        }

        if (objectDetailLevel.equals(ObjectDetailLevel.BASIC_DETAILS)) {
            return this;
        }

        setIsActive(rs.getBoolean(dbColumnsList.get("STATUS")));

        setIsShortHandTicketNumber(rs.getBoolean(dbColumnsList.get("IS_SHORT_HAND_TICKET_NUMBER")));
        // rs.getBoolean returns false for SQL NULL, so unboxing here never meets null; when the
        // flag is false, the sequence list keeps any earlier value.
        if (this.isShortHandTicketNumber) {
            this.shortHandTktSequenceList = new ArrayList();
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_1")));
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_2")));
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_3")));
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_4")));
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_5")));
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_6")));
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_7")));
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_8")));
            this.shortHandTktSequenceList.add(rs.getString(dbColumnsList.get("SHORT_HAND_TKT_SEQUENCE_9")));
        }
        return this;
    }

    @Override
    public String toString() {
        // Uses the contact's text, or an empty string when no contact is set.
        return contactDTO != null ? contactDTO.toString() : "";
    }

    /**
     * @return the commodityList
     */
    public ArrayList<Integer> getCommodityList() {
        return commodityList;
    }

    /**
     * @param commodityList the commodityList to set
     */
    public void setCommodityList(ArrayList<Integer> commodityList) {
        this.commodityList = commodityList;
    }

    /**
     * Creates the list on first use and appends, so an ID added twice appears twice.
     */
    public void addCommodityIdToList(Integer CommodityId) {
        if (this.commodityList == null) {
            this.commodityList = new ArrayList();
        }

        this.commodityList.add(CommodityId);
    }

    /**
     * @return the customTicketHeader
     */
    public String getCustomTicketHeader() {
        return customTicketHeader;
    }

    /**
     * @param customTicketHeader the customTicketHeader to set
     */
    public void setCustomTicketHeader(String customTicketHeader) {
        this.customTicketHeader = customTicketHeader;
    }

    /**
     * @return the isShortHandTicketNumber
     */
    public Boolean getIsShortHandTicketNumber() {
        return isShortHandTicketNumber;
    }

    /**
     * @param isShortHandTicketNumber the isShortHandTicketNumber to set
     */
    public void setIsShortHandTicketNumber(Boolean isShortHandTicketNumber) {
        this.isShortHandTicketNumber = isShortHandTicketNumber;
    }

    /**
     * @return the shortHandTktSequenceList
     */
    public ArrayList<String> getShortHandTktSequenceList() {
        return shortHandTktSequenceList;
    }

    /**
     * @param shortHandTktSequenceList the shortHandTktSequenceList to set
     */
    public void setShortHandTktSequenceList(ArrayList<String> shortHandTktSequenceList) {
        this.shortHandTktSequenceList = shortHandTktSequenceList;
    }

    /**
     * @return the lastModifiedDateTime
     */
    public DateTime getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    /**
     * @param lastModifiedDateTime the lastModifiedDateTime to set
     */
    public void setLastModifiedDateTime(DateTime lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    /**
     * @return the isManualConfirmationNumber
     */
    public Boolean getIsManualConfirmationNumber() {
        return isManualConfirmationNumber;
    }

    /**
     * @param isManualConfirmationNumber the isManualConfirmationNumber to set
     */
    public void setIsManualConfirmationNumber(Boolean isManualConfirmationNumber) {
        this.isManualConfirmationNumber = isManualConfirmationNumber;
    }
}
