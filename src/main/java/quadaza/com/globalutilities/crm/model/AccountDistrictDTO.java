/*
 * Carries a lighter form of an account district, holding its IDs, a ContactDTO, an active flag and
 * rate sheets, and can fill itself from a JDBC row. build applies the first non-empty prefix to
 * all of its column names, reads the district and account IDs and a basic contact, and reads the
 * status only at ALL_DETAILS.
 */
package quadaza.com.globalutilities.crm.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.maintenance.model.ObjectDetailLevel;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonUtils;

public class AccountDistrictDTO implements Serializable, Cloneable {

    private static final long serialVersionUID = 8285605611910410071L;
    private int id;
    private int accountID;
    private ContactDTO contactDTO;
    /**
     * Defaults to true, so a district built below ALL_DETAILS reports active unless a caller sets
     * it otherwise.
     */
    private Boolean isActive = true;
    private ArrayList<RateSheet> rateSheetList;

    public AccountDistrictDTO() {
    }

    public AccountDistrictDTO(int accountDistrictID) {
        this.id = accountDistrictID;
    }

    public AccountDistrictDTO(int accountDistrictID, String name) {
        this.id = accountDistrictID;
        this.contactDTO = new ContactDTO(accountDistrictID, SourceType.ACCOUNT_DISTRICT, name);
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
     * @return the contactDTO
     */
    public ContactDTO getContactDTO() {
        return contactDTO;
    }

    /**
     * @param contactDTO the contactDTO to set
     */
    public void setContactDTO(ContactDTO contactDTO) {
        this.contactDTO = contactDTO;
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
     * Maps keys to district column names; when build gets a prefix, every entry goes through
     * CommonUtils.prefixDbColumns.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbColumnsList = new HashMap();
        dbColumnsList.put("ID", "ACCOUNT_DISTRICT_ID");
        dbColumnsList.put("ACCOUNT_ID", "ACCOUNT_DISTRICT_ACCOUNT_ID");
        dbColumnsList.put("STATUS", "ACCOUNT_DISTRICT_STATUS");

        return dbColumnsList;
    }

    public AccountDistrictDTO build(ResultSet rs, ObjectDetailLevel objectDetailLevel, String... contactColumnPrefix) throws SQLException {
        HashMap<String, String> dbColumnsList = dbColumns();

        if (contactColumnPrefix.length > 0 && !CommonUtils.isStringEmpty(contactColumnPrefix[0])) {
            dbColumnsList = CommonUtils.prefixDbColumns(dbColumnsList, contactColumnPrefix[0]);
        }

        setId(rs.getInt(dbColumnsList.get("ID")));
        setAccountID(rs.getInt(dbColumnsList.get("ACCOUNT_ID")));
        // The contact is built at BASIC_DETAILS whatever level was requested, with the same
        // prefixes.
        setContactDTO(new ContactDTO().build(rs, ObjectDetailLevel.BASIC_DETAILS, contactColumnPrefix));

        if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS)) {
            return this;
        }

        // Other levels fall through without touching isActive, which keeps its default or earlier
        // value.
        if (objectDetailLevel.equals(ObjectDetailLevel.ALL_DETAILS)) {
            setIsActive(rs.getBoolean(dbColumnsList.get("STATUS")));
        }

        return this;
    }

    @Override
    public String toString() {
        // Id 42 with no contact yields "(42) " with a trailing space; with a contact, the
        // contact's text follows that space.
        return "(" + id + ") " + (contactDTO == null ? "" : contactDTO.toString());
    }

    /**
     * Shallow copy, so the contact and rate sheet list are shared with the original.
     */
    @Override
    public AccountDistrictDTO clone() {
        try {
            return (AccountDistrictDTO) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
