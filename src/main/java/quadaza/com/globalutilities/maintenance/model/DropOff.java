/*
 * Holds one drop-off site: its identity (an id plus a Contact that carries the display name),
 * operating flags, average timings, directions, and lists of related timings, scenarios, tanks,
 * terminals and documents. An instance is filled either through its constructors and setters or by
 * build, which reads one JDBC ResultSet row in three tiers chosen by ObjectDetailLevel, each tier
 * returning early. Column names come from dbColumns and can take a caller-supplied prefix.
 * Equality and hashing use only the id. setTanksListWithSelectedTankInLoadFlag rebuilds the tank
 * list so that a selected entry always exists, adding a placeholder tank when no id matches.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.load.model.DropOffNominationMonthly;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Meets SiteInterface through getId, getName and getSourceType. The last always reports DROP_OFF.
 */
public class DropOff implements Serializable, Cloneable, SiteInterface {

    /**
     * Pins the serialized form's identity. Changing it makes previously serialized DropOff
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 3394407523408941701L;
    private int id;
    private Contact contact;
    /**
     * A Boolean with no default, so it stays null until setIsActive or a build past
     * MINIMUM_DETAILS sets it.
     */
    private Boolean isActive;
    /**
     * setDropOffNumberAlphaNumeric trims this value, but the constructors assign it untrimmed.
     */
    private String dropOffNumberAlphaNumeric;
    private String dropOffReferenceNumber;
    private String hostID;
    private CodeTypes dropOffType;
    private Operator operator;
    private CodeTypes operatorGroup;
    private CodeTypes accountGroup;
    private String avgTimeOnSite;
    private String avgTimeOnSiteCount;
    /**
     * build fills this and the next three ints from the AVG_WAIT_TIME and AVG_UNLOAD_TIME columns
     * and their _COUNT companions. SQL NULL reads as 0.
     */
    private int avgWaitTime;
    private int avgWaitTimeCount;
    private int avgUnLoadTime;
    private int avgUnLoadTimeCount;
    private String timingToday;
    private String avgNominations;
    private String unloadTime;
    /**
     * These three flags default to false rather than null, unlike isActive.
     */
    private Boolean isReceiptImageRequired = false;
    private Boolean isReceiptNumberRequired = false;
    private Boolean isSkipLocationOnTablet = false;
    private String siteInstruction;
    private String lockCombination;
    private String legalDescription;
    /**
     * Every list field starts null. Only tanksList is created lazily, by setTank; the others need
     * their setter before use.
     */
    private ArrayList<DynamicField> dynamicFields;
    private ArrayList<Timing> timingList;
    private ArrayList<Scenario> scenarioList;
    private ArrayList<PhoneBookEntry> phoneBookList;
    private ArrayList<Terminal> terminalList;
    private AccountDistrict accountDistrict;
    private ArrayList<DropOffNominationMonthly> nominationMonthlyList;
    private Commodity commodity;
    /**
     * Kept apart from the commodity object, and neither setter updates the other. build sets only
     * this id.
     */
    private int commodityId;
    private int layoutId;
    private ArrayList<Tank> tanksList;
    private String requestId;
    private String postEntryPointDirections;
    private int postEntryPointMiles;
    private String writtenDirections;
    private Boolean hasEntryPoint = false;
    /**
     * build always assigns a GeoCode here, even when HAS_ENTRY_POINT is false. NULL coordinates
     * arrive as 0.0.
     */
    private GeoCode entryPointGeocode;
    private Boolean isApiPartialUpdate = false;
    private CodeTypes productType;
    private Account account;
    private ArrayList<Document> documentList;

    /**
     * Instantiates a new drop off
     */
    public DropOff() {
    }

    /**
     * Leaves contact null, so getName would throw until a contact is set. toString tolerates the
     * null.
     */
    public DropOff(int id) {
        this.id = id;
    }

    /**
     * Instantiates a new drop off.
     *
     * @param id   the id
     * @param name the name
     */
    public DropOff(int id, String name) {
        this.id = id;
        // The new contact gets this drop-off's id and the DROP_OFF source type, which links the
        // name back to this record.
        this.contact = new Contact(name, id, SourceType.DROP_OFF);
    }

    /**
     * Instantiates a new drop off.
     *
     * @param id                        the id
     * @param name                      the name
     * @param dropOffNumberAlphaNumeric the dropOffNumberAlphaNumeric
     */
    public DropOff(int id, String name, String dropOffNumberAlphaNumeric) {
        this.id = id;
        this.contact = new Contact(name, id, SourceType.DROP_OFF);
        // Assigned directly, which bypasses the trimming done by setDropOffNumberAlphaNumeric.
        // Surrounding spaces are kept.
        this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric;
    }

    /**
     * Instantiates a new drop off.
     *
     * @param id                        the id
     * @param name                      the name
     * @param dropOffNumberAlphaNumeric the dropOffNumberAlphaNumeric
     * @param commodityId               the commodityId
     * @param accountDistrict           the accountDistrict
     * @param account                   the account
     */
    public DropOff(int id, String name, String dropOffNumberAlphaNumeric, int commodityId,
                   AccountDistrict accountDistrict,
                   Account account) {
        this.id = id;
        this.contact = new Contact(name, id, SourceType.DROP_OFF);
        this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric;
        this.commodityId = commodityId;
        this.accountDistrict = accountDistrict;
        this.account = account;
    }

    /**
     * Instantiates a new drop off.
     *
     * @param id               the id
     * @param name             the name
     * @param accountDistrict  the account district
     */
    public DropOff(int id, String name, AccountDistrict accountDistrict) {
        this.id = id;
        this.contact = new Contact(name, id, SourceType.DROP_OFF);
        this.accountDistrict = accountDistrict;
    }

    /**
     * Instantiates a new drop off.
     *
     * @param id      the id
     * @param contact contact
     */
    public DropOff(int id, Contact contact) {
        this.id = id;
        // Stores the caller's Contact reference itself, so later changes to that object show
        // through getName.
        this.contact = contact;
    }

    /**
     * The accessor pair drops the "is" prefix of the field isApiPartialUpdate.
     */
    public Boolean getApiPartialUpdate() {
        return isApiPartialUpdate;
    }

    public void setApiPartialUpdate(Boolean apiPartialUpdate) {
        isApiPartialUpdate = apiPartialUpdate;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        // Requires a non-null contact; with none set, this call throws a NullPointerException.
        return getContact().getFullName();
    }

    @Override
    public SourceType getSourceType() {
        return SourceType.DROP_OFF;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getDropOffNumberAlphaNumeric() {
        return dropOffNumberAlphaNumeric;
    }

    public void setDropOffNumberAlphaNumeric(String dropOffNumberAlphaNumeric) {
        this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric;
        // Null is stored as null. Anything else is trimmed, so " A12 " becomes "A12".
        if (dropOffNumberAlphaNumeric != null) {
            this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric.trim();
        }
    }

    public String getDropOffReferenceNumber() {
        return dropOffReferenceNumber;
    }

    public void setDropOffReferenceNumber(String dropOffReferenceNumber) {
        this.dropOffReferenceNumber = dropOffReferenceNumber;
    }

    public CodeTypes getDropOffType() {
        return dropOffType;
    }

    public void setDropOffType(CodeTypes dropOffType) {
        this.dropOffType = dropOffType;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public CodeTypes getOperatorGroup() {
        return operatorGroup;
    }

    public void setOperatorGroup(CodeTypes operatorGroup) {
        this.operatorGroup = operatorGroup;
    }

    public CodeTypes getAccountGroup() {
        return accountGroup;
    }

    public void setAccountGroup(CodeTypes accountGroup) {
        this.accountGroup = accountGroup;
    }

    public Boolean getIsReceiptImageRequired() {
        return isReceiptImageRequired;
    }

    public void setIsReceiptImageRequired(Boolean isReceiptImageRequired) {
        this.isReceiptImageRequired = isReceiptImageRequired;
    }

    public Boolean getIsReceiptNumberRequired() {
        return isReceiptNumberRequired;
    }

    public void setIsReceiptNumberRequired(Boolean isReceiptNumberRequired) {
        this.isReceiptNumberRequired = isReceiptNumberRequired;
    }

    public String getSiteInstruction() {
        return siteInstruction;
    }

    public void setSiteInstruction(String siteInstruction) {
        this.siteInstruction = siteInstruction;
    }

    public String getLockCombination() {
        return lockCombination;
    }

    public void setLockCombination(String lockCombination) {
        this.lockCombination = lockCombination;
    }

    public String getLegalDescription() {
        return legalDescription;
    }

    public void setLegalDescription(String legalDescription) {
        this.legalDescription = legalDescription;
    }

    public String getAvgTimeOnSite() {
        return avgTimeOnSite;
    }

    public void setAvgTimeOnSite(String avgTimeOnSite) {
        this.avgTimeOnSite = avgTimeOnSite;
    }

    public String getAvgTimeOnSiteCount() {
        return avgTimeOnSiteCount;
    }

    public void setAvgTimeOnSiteCount(String avgTimeOnSiteCount) {
        this.avgTimeOnSiteCount = avgTimeOnSiteCount;
    }

    public int getAvgUnLoadTime() {
        return avgUnLoadTime;
    }

    public void setAvgUnLoadTime(int avgUnLoadTime) {
        this.avgUnLoadTime = avgUnLoadTime;
    }

    public int getAvgUnLoadTimeCount() {
        return avgUnLoadTimeCount;
    }

    public void setAvgUnLoadTimeCount(int avgUnLoadTimeCount) {
        this.avgUnLoadTimeCount = avgUnLoadTimeCount;
    }

    public int getAvgWaitTime() {
        return avgWaitTime;
    }

    public void setAvgWaitTime(int avgWaitTime) {
        this.avgWaitTime = avgWaitTime;
    }

    public int getAvgWaitTimeCount() {
        return avgWaitTimeCount;
    }

    public void setAvgWaitTimeCount(int avgWaitTimeCount) {
        this.avgWaitTimeCount = avgWaitTimeCount;
    }

    public String getTimingToday() {
        return timingToday;
    }

    public void setTimingToday(String timingToday) {
        this.timingToday = timingToday;
    }

    public ArrayList<Timing> getTimingList() {
        return timingList;
    }

    public void setTimingList(ArrayList<Timing> timingList) {
        this.timingList = timingList;
    }

    public ArrayList<Scenario> getScenarioList() {
        return scenarioList;
    }

    public void setScenarioList(ArrayList<Scenario> scenarioList) {
        this.scenarioList = scenarioList;
    }

    public ArrayList<PhoneBookEntry> getPhoneBookList() {
        return phoneBookList;
    }

    public void setPhoneBookList(ArrayList<PhoneBookEntry> phoneBookList) {
        this.phoneBookList = phoneBookList;
    }

    public ArrayList<Terminal> getTerminalList() {
        return terminalList;
    }

    public void setTerminalList(ArrayList<Terminal> terminalList) {
        this.terminalList = terminalList;
    }

    public AccountDistrict getAccountDistrict() {
        return accountDistrict;
    }

    public void setAccountDistrict(AccountDistrict accountDistrict) {
        this.accountDistrict = accountDistrict;
    }

    public ArrayList<DropOffNominationMonthly> getNominationMonthlyList() {
        return nominationMonthlyList;
    }

    public void setNominationMonthlyList(ArrayList<DropOffNominationMonthly> nominationMonthlyList) {
        this.nominationMonthlyList = nominationMonthlyList;
    }

    public String getAvgNominations() {
        return avgNominations;
    }

    public void setAvgNominations(String avgNominations) {
        this.avgNominations = avgNominations;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public ArrayList<Tank> getTanksList() {
        return tanksList;
    }

    public void setTanksList(ArrayList<Tank> tanksList) {
        this.tanksList = tanksList;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getPostEntryPointDirections() {
        return postEntryPointDirections;
    }

    public void setPostEntryPointDirections(String postEntryPointDirections) {
        this.postEntryPointDirections = postEntryPointDirections;
    }

    public int getPostEntryPointMiles() {
        return postEntryPointMiles;
    }

    public void setPostEntryPointMiles(int postEntryPointMiles) {
        this.postEntryPointMiles = postEntryPointMiles;
    }

    /**
     * Object.clone makes a shallow copy, so the copy shares contact, operator, every list and
     * every other reference with the original. The class implements Cloneable, so Object.clone
     * does not throw here. The catch returns null for any exception that does occur.
     */
    @Override
    public DropOff clone() {
        try {
            return (DropOff) super.clone();
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * The Tank objects passed in have their in-load flag changed in place before clones of them
     * are stored. The caller's list therefore sees the new flags too, while this object keeps only
     * the clones. Example: ids [5,7] with tankId 7 gives [5,7] with 7 selected. With tankId 9
     * nothing matches, so a placeholder with id 0 goes in front and is selected, giving [0,5,7].
     */
    public void setTanksListWithSelectedTankInLoadFlag(ArrayList<Tank> tankList, int tankId) {
        ArrayList<Tank> tanks = new ArrayList<>();
        boolean isAnyTankItemSelected = false;
        if (tankList == null) {
            // With null input the list starts with the placeholder. The fallback below then sees
            // id 0 at the front and only selects it, without adding a second placeholder.
            tanks.add(0, new Tank(0, "- Driver Select -", true));
        } else {
            for (Tank tank : tankList) {
                if (tank.getId() == tankId) {
                    // Every tank whose id equals tankId is marked, so duplicate ids would leave
                    // more than one tank selected.
                    tank.setIsSelectedInLoad(true);
                    isAnyTankItemSelected = true;
                } else {
                    tank.setIsSelectedInLoad(false);
                }
                tanks.add(tank.clone());
            }
        }
        if (!isAnyTankItemSelected) {
            // Fall back to the "Driver Select" placeholder as the selected entry
            if (tanks.isEmpty() || tanks.get(0).getId() != 0) {
                // The placeholder is inserted only when the list is empty (an empty, non-null
                // input) or the first entry is not already id 0. This keeps the list from holding
                // two placeholders.
                tanks.add(0, new Tank(0, "- Driver Select -", true));
            }
            // Index 0 may be an id-0 tank that came from the input list rather than the
            // placeholder. Either way, that entry becomes the selected one.
            tanks.get(0).setIsSelectedInLoad(true);
        }
        // Replaces the field with the new list, so no reference to the caller's list is kept.
        tanksList = tanks;
    }

    /**
     * Despite its name, this appends to tanksList instead of replacing it, and creates the list on
     * first use.
     */
    public void setTank(Tank tank) {
        if (tanksList == null) {
            tanksList = new ArrayList<>();
        }
        tanksList.add(tank);
    }

    public String getWrittenDirections() {
        return writtenDirections;
    }

    public void setWrittenDirections(String writtenDirections) {
        this.writtenDirections = writtenDirections;
    }

    public Boolean getHasEntryPoint() {
        return hasEntryPoint;
    }

    public void setHasEntryPoint(Boolean hasEntryPoint) {
        this.hasEntryPoint = hasEntryPoint;
    }

    public GeoCode getEntryPointGeocode() {
        return entryPointGeocode;
    }

    public void setEntryPointGeocode(GeoCode entryPointGeocode) {
        this.entryPointGeocode = entryPointGeocode;
    }

    public final String getHostID() {
        return hostID;
    }

    public final void setHostID(String hostID) {
        this.hostID = hostID;
    }

    public ArrayList<DynamicField> getDynamicFields() {
        return dynamicFields;
    }

    public void setDynamicFields(ArrayList<DynamicField> dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    public CodeTypes getProductType() {
        return productType;
    }

    public void setProductType(CodeTypes productType) {
        this.productType = productType;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public ArrayList<Document> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<Document> documentList) {
        this.documentList = documentList;
    }

    /**
     * Maps each logical key to its column name, and the two are identical until a prefix is
     * applied. A fresh map is built on every call, so one build's prefixed names do not carry into
     * another call.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> columns = new HashMap<>();
        columns.put("DROP_OFF_ID", "DROP_OFF_ID");
        columns.put("IS_ACTIVE", "IS_ACTIVE");
        columns.put("ACCOUNT_DISTRICT_ID", "ACCOUNT_DISTRICT_ID");
        columns.put("DROP_OFF_NUMBER", "DROP_OFF_NUMBER");
        columns.put("DROP_OFF_REFERENCE_NUMBER", "DROP_OFF_REFERENCE_NUMBER");
        columns.put("HOST_ID", "HOST_ID");
        columns.put("DROP_OFF_TYPE_ID", "DROP_OFF_TYPE_ID");
        columns.put("DROP_OFF_TYPE_DESCRIPTION", "DROP_OFF_TYPE_DESCRIPTION");
        columns.put("OPERATOR_ID", "OPERATOR_ID");
        columns.put("ACCOUNT_GROUP_ID", "ACCOUNT_GROUP_ID");
        columns.put("OPERATOR_GROUP_ID", "OPERATOR_GROUP_ID");
        columns.put("IS_RECEIPT_IMAGE_REQUIRED", "IS_RECEIPT_IMAGE_REQUIRED");
        columns.put("IS_RECEIPT_NUMBER_REQUIRED", "IS_RECEIPT_NUMBER_REQUIRED");
        columns.put("SITE_INSTRUCTION", "SITE_INSTRUCTION");
        columns.put("LOCK_COMBINATION", "LOCK_COMBINATION");
        columns.put("LEGAL_DESCRIPTION", "LEGAL_DESCRIPTION");
        columns.put("AVG_TIME_ON_SITE", "AVG_TIME_ON_SITE");
        columns.put("AVG_WAIT_TIME", "AVG_WAIT_TIME");
        columns.put("AVG_WAIT_TIME_COUNT", "AVG_WAIT_TIME_COUNT");
        columns.put("AVG_UNLOAD_TIME", "AVG_UNLOAD_TIME");
        columns.put("AVG_UNLOAD_TIME_COUNT", "AVG_UNLOAD_TIME_COUNT");
        columns.put("TIMING_TODAY", "TIMING_TODAY");
        columns.put("UNLOAD_TIME", "UNLOAD_TIME");
        columns.put("COMMODITY_ID", "COMMODITY_ID");
        columns.put("LAYOUT_ID", "LAYOUT_ID");
        columns.put("WRITTEN_DIRECTIONS", "WRITTEN_DIRECTIONS");
        columns.put("HAS_ENTRY_POINT", "HAS_ENTRY_POINT");
        columns.put("ENTRY_POINT_LATITUDE", "ENTRY_POINT_LATITUDE");
        columns.put("ENTRY_POINT_LONGITUDE", "ENTRY_POINT_LONGITUDE");
        columns.put("POST_ENTRY_POINT_DIRECTIONS", "POST_ENTRY_POINT_DIRECTIONS");
        columns.put("POST_ENTRY_POINT_MILES", "POST_ENTRY_POINT_MILES");
        return columns;
    }

    /**
     * Fills this object from the current row of rs and returns this, so it can be used as new
     * DropOff().build(rs, level). objectDetailLevel must not be null, because its equals is called
     * on it. Only prefix[0] is applied to the drop-off's own columns.
     */
    public DropOff build(ResultSet rs, ObjectDetailLevel objectDetailLevel, String... prefix) throws SQLException {
        HashMap<String, String> columns = dbColumns();
        // HOST_ID is looked up before the prefix is applied, so it is always read unprefixed. It
        // is read only if CommonDatabaseUtils.isThere reports the column.
        if (CommonDatabaseUtils.isThere(rs, columns.get("HOST_ID"))) {
            setHostID(rs.getString(columns.get("HOST_ID")));
        }
        // A missing or empty first prefix leaves the column names unchanged.
        if (prefix.length > 0 && !CommonUtils.isStringEmpty(prefix[0])) {
            columns = CommonUtils.prefixDbColumns(columns, prefix[0]);
        }
        setId(rs.getInt(columns.get("DROP_OFF_ID")));
        // The Contact reads the same row with the same prefix arguments, so that getName works
        // after even the smallest build.
        setContact(new Contact().build(rs, true, objectDetailLevel, prefix));
        // MINIMUM_DETAILS stops here with only the id, the contact and possibly the host id set.
        if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS)) {
            return this;
        }
        setIsActive(rs.getBoolean(columns.get("IS_ACTIVE")));
        setDropOffNumberAlphaNumeric(rs.getString(columns.get("DROP_OFF_NUMBER")));
        // The operator uses a fixed "OPERATOR" prefix whatever prefix the caller passed.
        setOperator(new Operator().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, "OPERATOR"));
        // A group id of 0 or below, which includes SQL NULL read by getInt, leaves the group field
        // null.
        if (rs.getInt(columns.get("OPERATOR_GROUP_ID")) > 0) {
            setOperatorGroup(new CodeTypes(rs.getInt(columns.get("OPERATOR_GROUP_ID"))));
        }
        if (rs.getInt(columns.get("ACCOUNT_GROUP_ID")) > 0) {
            setAccountGroup(new CodeTypes(rs.getInt(columns.get("ACCOUNT_GROUP_ID"))));
        }
        // BASIC_DETAILS adds the active flag, the number, the operator and the two groups, then
        // returns.
        if (objectDetailLevel.equals(ObjectDetailLevel.BASIC_DETAILS)) {
            return this;
        }
        setDropOffType(new CodeTypes(rs.getInt(columns.get("DROP_OFF_TYPE_ID")), rs.getString(columns.get("DROP_OFF_TYPE_DESCRIPTION"))));
        setIsReceiptImageRequired(rs.getBoolean(columns.get("IS_RECEIPT_IMAGE_REQUIRED")));
        setIsReceiptNumberRequired(rs.getBoolean(columns.get("IS_RECEIPT_NUMBER_REQUIRED")));
        // Text columns pass through CommonUtils.trim before storage, while
        // DROP_OFF_REFERENCE_NUMBER below is stored as read.
        setSiteInstruction(CommonUtils.trim(rs.getString(columns.get("SITE_INSTRUCTION"))));
        setLockCombination(CommonUtils.trim(rs.getString(columns.get("LOCK_COMBINATION"))));
        setLegalDescription(CommonUtils.trim(rs.getString(columns.get("LEGAL_DESCRIPTION"))));
        setTimingToday(CommonUtils.trim(rs.getString(columns.get("TIMING_TODAY"))));
        // The account district reads its columns under a fixed prefix taken from
        // SourceType.ACCOUNT_DISTRICT.toString(), not from the caller's prefix.
        setAccountDistrict(new AccountDistrict().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, SourceType.ACCOUNT_DISTRICT.toString()));
        setAvgUnLoadTime(rs.getInt(columns.get("AVG_UNLOAD_TIME")));
        setAvgUnLoadTimeCount(rs.getInt(columns.get("AVG_UNLOAD_TIME_COUNT")));
        setAvgWaitTime(rs.getInt(columns.get("AVG_WAIT_TIME")));
        setAvgWaitTimeCount(rs.getInt(columns.get("AVG_WAIT_TIME_COUNT")));
        setDropOffReferenceNumber(rs.getString(columns.get("DROP_OFF_REFERENCE_NUMBER")));
        setCommodityId(rs.getInt(columns.get("COMMODITY_ID")));
        setLayoutId(rs.getInt(columns.get("LAYOUT_ID")));
        setWrittenDirections(CommonUtils.trim(rs.getString(columns.get("WRITTEN_DIRECTIONS"))));
        setHasEntryPoint(rs.getBoolean(columns.get("HAS_ENTRY_POINT")));
        // Built unconditionally from the two coordinate columns, so a row with no entry point
        // still yields a GeoCode at 0.0, 0.0.
        setEntryPointGeocode(new GeoCode(rs.getDouble(columns.get("ENTRY_POINT_LATITUDE")),rs.getDouble(columns.get("ENTRY_POINT_LONGITUDE"))));
        setPostEntryPointDirections(CommonUtils.trim(rs.getString(columns.get("POST_ENTRY_POINT_DIRECTIONS"))));
        setPostEntryPointMiles(rs.getInt(columns.get("POST_ENTRY_POINT_MILES")));
        return this;
    }

    public Boolean getIsSkipLocationOnTablet() {
        return isSkipLocationOnTablet;
    }

    public void setIsSkipLocationOnTablet(Boolean isSkipLocationOnTablet) {
        this.isSkipLocationOnTablet = isSkipLocationOnTablet;
    }

    @Override
    public String toString() {
        // Returns an empty string when there is no contact. Otherwise the name gets a leading
        // separator, so "Site A" becomes " - Site A".
        return contact == null ? "" : " - " + contact.getFullName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DropOff)) return false;
        DropOff dropOff = (DropOff) o;
        // Only the id is compared, so two unsaved instances that both hold the default id 0 are
        // equal even when every other field differs.
        return id == dropOff.id;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals, so the hash changes if setId is called while the
        // object sits in a hash-based collection.
        return Objects.hash(id);
    }
}
