/*
 * Holds one pick-up site as a mutable bean: identity, contact, operator and account links, site
 * rules, haul statistics, directions and attached lists. It serves SiteInterface by answering with
 * its id, the contact's full name and SourceType.PICK_UP. Instances come either from the
 * constructors, which fill a few identifying fields and usually wrap a name in a Contact keyed by
 * the same id, or from build, which fills fields from one JDBC result-set row up to a chosen
 * ObjectDetailLevel. dbColumns supplies the column names build reads, optionally prefixed so one
 * row can carry several joined entities. setTanksListWithSelectedTankInLoadFlag prepares the tank
 * list with the tank for the load flagged, and clone gives a shallow copy.
 */
package quadaza.com.globalutilities.maintenance.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.AccountDistrict;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.DynamicField;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.mobile.model.GaugeType;
import quadaza.com.globalutilities.model.Note;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;

/**
 * Implements SiteInterface through getId, getName and getSourceType below, and Cloneable backs
 * clone. Because it is Serializable, every referenced field type must also be serializable for an
 * instance to be written out, or serialization fails at runtime.
 */
public class PickUp implements Serializable, Cloneable, SiteInterface {

    /**
     * Leaves contact null, so getName throws NullPointerException until setContact or build
     * supplies one; toString tolerates a null contact and returns an empty string.
     */
    public PickUp() {
        super();
    }

    /**
     * Sets only the id; contact stays null, with the same consequences as the no-argument form.
     */
    public PickUp(int id) {
        super();
        this.id = id;
    }

    /**
     * Wraps the name in a Contact created with the same id and SourceType.PICK_UP, so the contact
     * is tied to this pick-up; every later constructor that takes a name does the same.
     */
    public PickUp(int id, String name) {
        super();
        this.id = id;
        this.contact = new Contact(name, id, SourceType.PICK_UP);
    }

    /**
     * The lease number stored here is the same value build reads from the PICK_UP_NUMBER column.
     */
    public PickUp(int id, String name, String leaseNumberAlphaNumeric) {
        super();
        this.id = id;
        this.contact = new Contact(name, id, SourceType.PICK_UP);
        this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
    }

    /**
     * Same as the three-argument form plus the layout id; layoutName is left unset.
     */
    public PickUp(int id, String name, String leaseNumberAlphaNumeric, int layoutId) {
        super();
        this.id = id;
        this.contact = new Contact(name, id, SourceType.PICK_UP);
        this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
        this.layoutId = layoutId;
    }

    /**
     * Stores the given AccountDistrict and Account references directly, so later changes to those
     * objects show through this pick-up.
     */
    public PickUp(int id, String name, String leaseNumberAlphaNumeric, int commodityId, AccountDistrict accountDistrict, Account account) {
        super();
        this.id = id;
        this.contact = new Contact(name, id, SourceType.PICK_UP);
        this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
        this.commodityId = commodityId;
        this.accountDistrict = accountDistrict;
        this.account = account;
    }

    /**
     * isBobTailLoad arrives as a primitive and is boxed into the Boolean field, so this form never
     * leaves it null.
     */
    public PickUp(int id, String name, String leaseNumberAlphaNumeric, String federalPickUpId, String legalDescription, boolean isBobTailLoad) {
        super();
        this.id = id;
        this.contact = new Contact(name, id, SourceType.PICK_UP);
        this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
        this.federalPickUpId = federalPickUpId;
        this.legalDescription = legalDescription;
        this.isBobTailLoad = isBobTailLoad;
    }

    /**
     * Parameter order differs from the neighbouring forms: the lease number comes before the name.
     * Two String arguments swapped at a call site still compile but land in the wrong fields.
     */
    public PickUp(int id, String leaseNumberAlphaNumeric, String name, boolean isActive) {
        super();
        this.id = id;
        this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
        this.contact = new Contact(name, id, SourceType.PICK_UP);
        this.isActive = isActive;
    }

    public PickUp(int id, String name, AccountDistrict accountDistrict) {
        super();
        this.id = id;
        this.contact = new Contact(name, id, SourceType.PICK_UP);
        this.accountDistrict = accountDistrict;
    }


    /**
     * Takes a ready Contact as is, so its id and source type are whatever the caller built and are
     * not forced to match this id.
     */
    public PickUp(int id, Contact contact) {
        super();
        this.id = id;
        this.contact = contact;
    }

    /**
     * Defaults to false, but the setter accepts null, so the getter can return null.
     */
    private Boolean isApiPartialUpdate = false;

    public Boolean getApiPartialUpdate() {
        return isApiPartialUpdate;
    }

    public void setApiPartialUpdate(Boolean apiPartialUpdate) {
        isApiPartialUpdate = apiPartialUpdate;
    }

    private int id;
    /**
     * Starts true, so a pick-up made by any constructor without an isActive argument counts as
     * active until build or setIsActive changes it.
     */
    private Boolean isActive = true;
    /**
     * Source of getName and toString; null unless a name-taking constructor, setContact or build
     * sets it.
     */
    private Contact contact;
    private Operator operator;

    /**
     * build fills this from the FEDERAL_LEASE_ID column, not from a column with a matching name.
     */
    private String federalPickUpId;
    private String legalDescription;
    private String rrcNo;
    private String oildexNo;
    private String apiNo;

    private String lockCombination;


    public String getLockCombination() {
        return lockCombination;
    }

    public void setLockCombination(String lockCombination) {
        this.lockCombination = lockCombination;
    }

    private CodeTypes operatorGroup;
    private CodeTypes accountGroup;

    private CodeTypes oilFieldName;

    private CodeTypes marketerBuyer;

    /**
     * build fills none of the list fields; documents, notes, timings, scenarios, tanks, phone
     * book, terminals, preferred drivers, default drop-offs and dynamic fields come only through
     * their setters and stay null otherwise.
     */
    private ArrayList<Document> documentList;

    private String requestId;

    public String getSiteInstruction() {
        return siteInstruction;
    }

    public void setSiteInstruction(String siteInstruction) {
        this.siteInstruction = siteInstruction;
    }

    private String siteInstruction;
    private Boolean isReceiptImageRequired = false;
    private Boolean isReceiptNumberRequired = false;


    /**
     * build sets this only when DEFAULT_GAUGE_TYPE is non-empty, so otherwise it stays null; its
     * lock flag is a primitive boolean exposed through Boolean accessors.
     */
    private GaugeType defaultGaugeType;
    private boolean isLockDefaultGaugeType = false;


    public GaugeType getDefaultGaugeType() {
        return defaultGaugeType;
    }

    public void setDefaultGaugeType(GaugeType defaultGaugeType) {
        this.defaultGaugeType = defaultGaugeType;
    }

    public Boolean getIsLockDefaultGaugeType() {
        return isLockDefaultGaugeType;
    }

    /**
     * The argument is unboxed into a primitive field, so passing null throws NullPointerException.
     */
    public void setIsLockDefaultGaugeType(Boolean lockDefaultGaugeType) {
        isLockDefaultGaugeType = lockDefaultGaugeType;
    }

    /**
     * Primitive, so it reads 0.0 until set; build also yields 0.0 for a SQL NULL DEFAULT_CF,
     * because getDouble returns 0 for NULL.
     */
    private double defaultCF;
    private Boolean isLockCF = false;

    public double getDefaultCF() {
        return defaultCF;
    }

    /**
     * Takes a boxed Double but stores a primitive, so a null argument throws NullPointerException
     * on unboxing.
     */
    public void setDefaultCF(Double defaultCF) {
        this.defaultCF = defaultCF;
    }

    public Boolean getIsLockCF() {
        return isLockCF;
    }

    public void setLockCF(Boolean lockCF) {
        isLockCF = lockCF;
    }

    private Boolean isMarketerBuyerLocked = false;
    private CodeTypes h2sHazard;
    private Boolean dryHaul = false;
    private Boolean isBobTailLoad = false;
    private Boolean isDayCab = false;
    private double percentLoadsRejected;
    private String rejectReason1;
    private String rejectReason2;
    private String rejectReason3;
    private double averageGravity;
    private String avgTimeOnSiteCount;

    /**
     * Each average is paired with a count; build copies both straight from the row, and nothing
     * here recomputes an average from its count.
     */
    private int avgWaitTime;
    private int avgWaitTimeCount;

    private int avgLoadTime;
    private int avgLoadTimeCount;

    private String grade;
    private double averageSulphur;
    /**
     * Holds the TIMING_TODAY column value.
     */
    private String timingToday;

    private CodeTypes defaultProductType;
    private ArrayList<DropOff> defaultDropOffList;

    private ArrayList<Note> notes;
    private int layoutId;
    private String layoutName;
    private int commodityId;
    private String commodityName;

    public ArrayList<Timing> getTimingList() {
        return timingList;
    }

    public void setTimingList(ArrayList<Timing> timingList) {
        this.timingList = timingList;
    }

    private ArrayList<Timing> timingList;

    public ArrayList<Scenario> getScenarioList() {
        return scenarioList;
    }

    public void setScenarioList(ArrayList<Scenario> scenarioList) {
        this.scenarioList = scenarioList;
    }

    private ArrayList<Scenario> scenarioList;

    private ArrayList<Tank> tanksList;

    public ArrayList<Tank> getTanksList() {
        return tanksList;
    }

    public void setTanksList(ArrayList<Tank> tanksList) {
        this.tanksList = tanksList;
    }

    /**
     * Replaces any existing list with a new one-element list holding this tank, so earlier tanks
     * are dropped rather than appended to.
     */
    public void setTank(Tank tank) {
        this.tanksList = new ArrayList<Tank>();
        tanksList.add(tank);

    }

    /**
     * Copies the tanks, marking the one with the given id as selected; if none matches,
     * a "Driver Select" placeholder at the head of the list is selected instead.
     */
    public void setTanksListWithSelectedTankInLoadFlag(ArrayList<Tank> tanks, int tankId) {
        // Becomes true once any tank's id equals tankId. Below, it decides whether the placeholder
        // must take the selection.
        boolean hasSelectedTankInLoad = false;
        ArrayList<Tank> favorList = new ArrayList<>();
        // Null input yields a list holding only the placeholder with id 0. The check below then
        // finds id 0 at the head and flags that same entry without adding a second one.
        if (tanks == null) {
            favorList.add(0, new Tank(0, "- Driver Select -", true));
        } else {
            // Flags are written onto the caller's tank objects before each is cloned, so the
            // caller's originals end up flagged the same way as the copies. Every tank whose id
            // equals tankId is flagged, so duplicate ids flag several tanks.
            for (Tank tank : tanks) {
                if (tank.getId() == tankId) {
                    tank.setIsSelectedInLoad(true);
                    hasSelectedTankInLoad = true;
                } else {
                    tank.setIsSelectedInLoad(false);
                }
                // Cloning keeps the stored list separate from the caller's list; how deeply a Tank
                // is copied depends on Tank.clone.
                favorList.add(tank.clone());
            }
        }


        // Example: tanks with ids [5, 7] and tankId 9 match nothing, and head id 5 is not 0, so a
        // placeholder is inserted, giving [0, 5, 7] with 0 flagged. With tanks [0, 5] the existing
        // id-0 tank is flagged instead of a new one being inserted. With tankId 7, tank 7 is
        // flagged and no placeholder is added.
        if (!hasSelectedTankInLoad) {
            // The empty check comes first so get(0) is never called on an empty list, as happens
            // when an empty tanks list is passed in.
            if (favorList.isEmpty() || favorList.get(0).getId() != 0) {
                favorList.add(0, new Tank(0, "- Driver Select -", true));
            }
            favorList.get(0).setIsSelectedInLoad(true);
        }
        // Replaces the previous list wholesale; the argument list itself is never stored.
        this.tanksList = favorList;
    }


    public String getLeaseNumberAlphaNumeric() {
        return leaseNumberAlphaNumeric;
    }

    public void setLeaseNumberAlphaNumeric(String leaseNumberAlphaNumeric) {
        this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
    }

    private String leaseNumberAlphaNumeric;

    public Boolean getDryHaul() {
        return dryHaul;
    }

    public void setDryHaul(Boolean dryHaul) {
        this.dryHaul = dryHaul;
    }

    private ArrayList<PhoneBookEntry> phoneBookList;

    public ArrayList<PhoneBookEntry> getPhoneBookList() {
        return phoneBookList;
    }

    public void setPhoneBookList(ArrayList<PhoneBookEntry> phoneBookList) {
        this.phoneBookList = phoneBookList;
    }

    private ArrayList<Terminal> terminalList;

    public ArrayList<Terminal> getTerminalList() {
        return terminalList;
    }

    public void setTerminalList(ArrayList<Terminal> terminalList) {
        this.terminalList = terminalList;
    }


    /**
     * Like setTank, this discards any previous terminals in favour of a one-element list.
     */
    public void setTerminal(Terminal terminal) {
        this.terminalList = new ArrayList<Terminal>();
        terminalList.add(terminal);

    }

    private ArrayList<Driver> preferredDriverList;

    public ArrayList<Driver> getPreferredDriverList() {
        return preferredDriverList;
    }

    public void setPreferredDriverList(ArrayList<Driver> preferredDriverList) {
        this.preferredDriverList = preferredDriverList;
    }

    public AccountDistrict getAccountDistrict() {
        return accountDistrict;
    }

    public void setAccountDistrict(AccountDistrict accountDistrict) {
        this.accountDistrict = accountDistrict;
    }

    private AccountDistrict accountDistrict;

    private int avgSpeed;

    public int getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(int avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public Boolean getHasEntryPoint() {
        return hasEntryPoint;
    }

    public void setHasEntryPoint(Boolean hasEntryPoint) {
        this.hasEntryPoint = hasEntryPoint;
    }

    private Boolean hasEntryPoint = false;

    public GeoCode getEntryPointGeocode() {
        return entryPointGeocode;
    }

    public void setEntryPointGeocode(GeoCode entryPointGeocode) {
        this.entryPointGeocode = entryPointGeocode;
    }

    private GeoCode entryPointGeocode;
    private String postEntryPointDirections;
    private int postEntryPointMiles;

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

    public int getRoughRoadRoundTripMiles() {
        return roughRoadRoundTripMiles;
    }

    public void setRoughRoadRoundTripMiles(int roughRoadRoundTripMiles) {
        this.roughRoadRoundTripMiles = roughRoadRoundTripMiles;
    }

    public String getWrittenDirections() {
        return writtenDirections;
    }

    public void setWrittenDirections(String writtenDirections) {
        this.writtenDirections = writtenDirections;
    }

    private int roughRoadRoundTripMiles;
    private String writtenDirections;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Boolean getIsDayCab() {
        return isDayCab;
    }

    public void setIsDayCab(Boolean isDayCab) {
        this.isDayCab = isDayCab;
    }

    public CodeTypes getMarketerBuyer() {
        return marketerBuyer;
    }

    public void setMarketerBuyer(CodeTypes marketerBuyer) {
        this.marketerBuyer = marketerBuyer;
    }

    public Boolean getIsMarketerBuyerLocked() {
        return isMarketerBuyerLocked;
    }

    public void setIsMarketerBuyerLocked(Boolean marketerBuyerLocked) {
        isMarketerBuyerLocked = marketerBuyerLocked;
    }

    public Boolean getIsReceiptImageRequired() {
        return isReceiptImageRequired;
    }

    public void setIsReceiptImageRequired(Boolean IsReceiptImageRequired) {
        this.isReceiptImageRequired = IsReceiptImageRequired;
    }

    public Boolean getIsReceiptNumberRequired() {
        return isReceiptNumberRequired;
    }

    public void setIsReceiptNumberRequired(Boolean IsReceiptNumberRequired) {
        this.isReceiptNumberRequired = IsReceiptNumberRequired;
    }

    public String getAvgTimeOnSiteCount() {
        return avgTimeOnSiteCount;
    }


    public void setAvgTimeOnSiteCount(String avgTimeOnSiteCount) {
        this.avgTimeOnSiteCount = avgTimeOnSiteCount;
    }

    public CodeTypes getDefaultProductType() {
        return defaultProductType;
    }

    public void setDefaultProductType(CodeTypes defaultProductType) {
        this.defaultProductType = defaultProductType;
    }

    public ArrayList<DropOff> getDefaultDropOffList() {
        return defaultDropOffList;
    }

    public void setDefaultDropOffList(ArrayList<DropOff> defaultDropOffList) {
        this.defaultDropOffList = defaultDropOffList;
    }

    public ArrayList<Note> getNotes() {
        return notes;
    }

    public void setNotes(ArrayList<Note> notes) {
        this.notes = notes;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    /**
     * Final, so subclasses cannot change how hostID is read or written.
     */
    public final String getHostID() {
        return hostID;
    }

    public final void setHostID(String hostID) {
        this.hostID = hostID;
    }

    /**
     * build sets this before any prefix is applied, so it always comes from the unprefixed HOST_ID
     * column.
     */
    private String hostID;


    private ArrayList<DynamicField> dynamicFields;

    public ArrayList<DynamicField> getDynamicFields() {
        return dynamicFields;
    }

    public void setDynamicFields(ArrayList<DynamicField> dynamicFields) {
        this.dynamicFields = dynamicFields;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Assumes contact is non-null; the no-argument and id-only constructors leave it null, and
     * then this call throws NullPointerException.
     */
    @Override
    public String getName() {
        return getContact().getFullName();
    }

    /**
     * Constant whatever the fields hold, matching the SourceType given to each Contact that the
     * name-taking constructors create.
     */
    @Override
    public SourceType getSourceType() {
        return SourceType.PICK_UP;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean active) {
        isActive = active;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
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

    public CodeTypes getH2sHazard() {
        return h2sHazard;
    }

    public void setH2sHazard(CodeTypes h2sHazard) {
        this.h2sHazard = h2sHazard;
    }

    public String getFederalPickUpId() {
        return federalPickUpId;
    }

    public void setFederalPickUpId(String federalPickUpId) {
        this.federalPickUpId = federalPickUpId;
    }

    public String getLegalDescription() {
        return legalDescription;
    }

    public void setLegalDescription(String legalDescription) {
        this.legalDescription = legalDescription;
    }

    public CodeTypes getOilFieldName() {
        return oilFieldName;
    }

    public void setOilFieldName(CodeTypes oilFieldName) {
        this.oilFieldName = oilFieldName;
    }

    public String getRrcNo() {
        return rrcNo;
    }

    public void setRrcNo(String rrcNo) {
        this.rrcNo = rrcNo;
    }

    public String getOildexNo() {
        return oildexNo;
    }

    public void setOildexNo(String oildexNo) {
        this.oildexNo = oildexNo;
    }

    public String getApiNo() {
        return apiNo;
    }

    public void setApiNo(String apiNo) {
        this.apiNo = apiNo;
    }

    public Boolean getIsBobTailLoad() {
        return isBobTailLoad;
    }

    public void setIsBobTailLoad(Boolean bobTailLoad) {
        isBobTailLoad = bobTailLoad;
    }

    public double getPercentLoadsRejected() {
        return percentLoadsRejected;
    }

    public void setPercentLoadsRejected(double percentLoadsRejected) {
        this.percentLoadsRejected = percentLoadsRejected;
    }

    public String getRejectReason1() {
        return rejectReason1;
    }

    public void setRejectReason1(String rejectReason1) {
        this.rejectReason1 = rejectReason1;
    }

    public String getRejectReason2() {
        return rejectReason2;
    }

    public void setRejectReason2(String rejectReason2) {
        this.rejectReason2 = rejectReason2;
    }

    public String getRejectReason3() {
        return rejectReason3;
    }

    public void setRejectReason3(String rejectReason3) {
        this.rejectReason3 = rejectReason3;
    }

    public double getAverageGravity() {
        return averageGravity;
    }

    public void setAverageGravity(double averageGravity) {
        this.averageGravity = averageGravity;
    }

    public int getAvgLoadTime() {
        return avgLoadTime;
    }

    public void setAvgLoadTime(int avgLoadTime) {
        this.avgLoadTime = avgLoadTime;
    }

    public int getAvgWaitTime() {
        return avgWaitTime;
    }

    public int getAvgLoadTimeCount() {
        return avgLoadTimeCount;
    }

    public void setAvgLoadTimeCount(int avgLoadTimeCount) {
        this.avgLoadTimeCount = avgLoadTimeCount;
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

    public double getAverageSulphur() {
        return averageSulphur;
    }

    public void setAverageSulphur(double averageSulphur) {
        this.averageSulphur = averageSulphur;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTimingToday() {
        return timingToday;
    }

    public void setTimingToday(String timingToday) {
        this.timingToday = timingToday;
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

    public String getConfirmationNumer() {
        return confirmationNumer;
    }

    public void setConfirmationNumer(String confirmationNumer) {
        this.confirmationNumer = confirmationNumer;
    }

    /**
     * build sets none of productType, account or confirmationNumer; account can also come from the
     * six-argument constructor, and build fills defaultProductType rather than productType.
     */
    private CodeTypes productType;
    private Account account;
    private String confirmationNumer;

    /**
     * Maps each logical column key to a column name, with keys and values identical at first.
     * build may swap in a prefixed version, so the same keys then resolve to prefixed names. A
     * fresh map is made on each call, so prefixing for one build never alters another's names.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("PICK_UP_ID", "PICK_UP_ID");
        hashMap.put("IS_ACTIVE", "IS_ACTIVE");
        hashMap.put("TERMINAL_ID", "TERMINAL_ID");
        hashMap.put("PICK_UP_NUMBER", "PICK_UP_NUMBER");
        hashMap.put("ASSIGNED_DRIVER_ID", "ASSIGNED_DRIVER_ID");

        hashMap.put("HOST_ID", "HOST_ID");
        hashMap.put("OPERATOR_ID", "OPERATOR_ID");
        hashMap.put("OPERATOR_GROUP_ID", "OPERATOR_GROUP_ID");
        hashMap.put("ACCOUNT_GROUP_ID", "ACCOUNT_GROUP_ID");
        hashMap.put("MARKETER_BUYER_ID", "MARKETER_BUYER_ID");
        hashMap.put("IS_MARKETER_BUYER_LOCKED", "IS_MARKETER_BUYER_LOCKED");

        hashMap.put("SITE_INSTRUCTION", "SITE_INSTRUCTION");
        hashMap.put("IS_RECEIPT_IMAGE_REQUIRED", "IS_RECEIPT_IMAGE_REQUIRED");
        hashMap.put("IS_RECEIPT_NUMBER_REQUIRED", "IS_RECEIPT_NUMBER_REQUIRED");
        hashMap.put("LOCK_COMBINATION", "LOCK_COMBINATION");
        hashMap.put("H2S_HAZARD_ID", "H2S_HAZARD_ID");

        hashMap.put("DRY_HAUL", "DRY_HAUL");
        hashMap.put("FEDERAL_LEASE_ID", "FEDERAL_LEASE_ID");
        hashMap.put("LEGAL_DESCRIPTION", "LEGAL_DESCRIPTION");
        hashMap.put("OIL_FIELD_NAME_ID", "OIL_FIELD_NAME_ID");

        hashMap.put("RRC_NO", "RRC_NO");
        hashMap.put("REFERENCE_ID", "REFERENCE_ID");
        hashMap.put("METER_ID", "METER_ID");
        hashMap.put("OILDEX_NO", "OILDEX_NO");

        hashMap.put("API_NO", "API_NO");
        hashMap.put("BOB_TAIL_LOAD", "BOB_TAIL_LOAD");
        hashMap.put("IS_DAY_CAB", "IS_DAY_CAB");
        hashMap.put("PCNT_LOADS_REJECTED", "PCNT_LOADS_REJECTED");
        hashMap.put("REJECT_REASON_1", "REJECT_REASON_1");

        hashMap.put("REJECT_REASON_2", "REJECT_REASON_2");
        hashMap.put("REJECT_REASON_3", "REJECT_REASON_3");
        hashMap.put("AVG_GRAVITY", "AVG_GRAVITY");
        hashMap.put("AVG_TIME_ON_SITE", "AVG_TIME_ON_SITE");
        hashMap.put("AVG_WAIT_TIME", "AVG_WAIT_TIME");

        hashMap.put("AVG_WAIT_TIME_COUNT", "AVG_WAIT_TIME_COUNT");
        hashMap.put("AVG_LOAD_TIME", "AVG_LOAD_TIME");
        hashMap.put("AVG_LOAD_TIME_COUNT", "AVG_LOAD_TIME_COUNT");
        hashMap.put("GRADE", "GRADE");
        hashMap.put("AVG_SULPHUR", "AVG_SULPHUR");

        hashMap.put("DEFAULT_PRODUCT_TYPE_ID", "DEFAULT_PRODUCT_TYPE_ID");
        hashMap.put("DEFAULT_DROP_OFF_ID", "DEFAULT_DROP_OFF_ID");
        hashMap.put("DEFAULT_DROP_OFF_FULL_NAME", "DEFAULT_DROP_OFF_FULL_NAME");
        hashMap.put("AVG_SPEED", "AVG_SPEED");
        hashMap.put("TIMING_TODAY", "TIMING_TODAY");

        hashMap.put("HAS_ENTRY_POINT", "HAS_ENTRY_POINT");
        hashMap.put("ENTRY_POINT_LATITUDE", "ENTRY_POINT_LATITUDE");
        hashMap.put("ENTRY_POINT_LONGITUDE", "ENTRY_POINT_LONGITUDE");
        hashMap.put("POST_ENTRY_POINT_DIRECTIONS", "POST_ENTRY_POINT_DIRECTIONS");
        hashMap.put("POST_ENTRY_POINT_MILES", "POST_ENTRY_POINT_MILES");

        hashMap.put("ROUGH_ROAD_ROUND_TRIP_MILES", "ROUGH_ROAD_ROUND_TRIP_MILES");
        hashMap.put("WRITTEN_DIRECTIONS", "WRITTEN_DIRECTIONS");
        hashMap.put("LAYOUT_ID", "LAYOUT_ID");
        hashMap.put("COMMODITY_ID", "COMMODITY_ID");

        hashMap.put("DEFAULT_GAUGE_TYPE", "DEFAULT_GAUGE_TYPE");
        hashMap.put("IS_LOCK_DEFAULT_GAUGE_TYPE", "IS_LOCK_DEFAULT_GAUGE_TYPE");
        hashMap.put("DEFAULT_CF", "DEFAULT_CF");
        hashMap.put("LOCK_CF", "LOCK_CF");

        return hashMap;
    }

    /**
     * Fills this object from the row the cursor is on and returns this for chaining, without
     * moving the cursor. objectDetailLevel must be non-null because it is compared with equals.
     * tprefix is optional: only its first element prefixes this object's own columns, while the
     * whole array is handed on to Contact.build.
     */
    public PickUp build(ResultSet resultSet, ObjectDetailLevel objectDetailLevel, String... tprefix) throws SQLException {
        HashMap<String, String> dbColumns = dbColumns();
        // HOST_ID is probed with isThere and read before any prefix is applied, so it uses the
        // bare name even when a prefix is given and is skipped when the column is absent. No other
        // read below is probed: a missing column makes the JDBC getter throw SQLException.
        if (CommonDatabaseUtils.isThere(resultSet, dbColumns.get("HOST_ID"))) {
            this.setHostID(resultSet.getString(dbColumns.get("HOST_ID")));
        }

        // A prefix applies only when a first vararg exists and is non-empty; otherwise the bare
        // names stay in force.
        if (tprefix.length > 0 && !CommonUtils.isStringEmpty(tprefix[0])) {
            dbColumns = CommonUtils.prefixDbColumns(dbColumns, tprefix[0]);
        }



        // getInt returns 0 for a SQL NULL, so a row with no pick-up id gives id 0.
        this.setId(resultSet.getInt(dbColumns.get("PICK_UP_ID")));
        // The contact is built at every detail level and receives the same tprefix array.
        this.setContact(new Contact().build(resultSet, true, objectDetailLevel, tprefix));

        // MINIMUM_DETAILS stops here with only hostID, id and contact. BASIC_DETAILS adds the
        // lease number and account district below, and any other level reads the full row.
        if (objectDetailLevel.equals(ObjectDetailLevel.MINIMUM_DETAILS)) {
            return this;
        }

        this.setLeaseNumberAlphaNumeric(resultSet.getString(dbColumns.get("PICK_UP_NUMBER")));
        // The account district is always built at its minimum level with the fixed prefix from
        // SourceType.ACCOUNT_DISTRICT, not the caller's prefix.
        this.setAccountDistrict(new AccountDistrict().build(resultSet, ObjectDetailLevel.MINIMUM_DETAILS, SourceType.ACCOUNT_DISTRICT.toString()));

        if (objectDetailLevel.equals(ObjectDetailLevel.BASIC_DETAILS)) {
            return this;
        }


        this.setIsActive(resultSet.getBoolean(dbColumns.get("IS_ACTIVE")));
        // Operator columns use the fixed OPERATOR prefix whatever tprefix holds.
        this.setOperator(new Operator().build(resultSet, ObjectDetailLevel.MINIMUM_DETAILS, "OPERATOR"));

        // Group, hazard and default-product objects are built only for a positive id. A NULL id
        // reads as 0 and leaves the field null instead of holding an empty CodeTypes.
        if (resultSet.getInt(dbColumns.get("OPERATOR_GROUP_ID")) > 0)
            this.setOperatorGroup(new CodeTypes().build(resultSet, true, false, false, "OPERATOR_GROUP"));

        // Unlike the operator group, the account group receives only its id, with no other columns
        // from the row.
        if (resultSet.getInt(dbColumns.get("ACCOUNT_GROUP_ID")) > 0)
            this.setAccountGroup(new CodeTypes(resultSet.getInt(dbColumns.get("ACCOUNT_GROUP_ID"))));


        // Oil field and marketer buyer are built without an id check, so after a full build they
        // are never null, even when the row holds no such link.
        this.setOilFieldName(new CodeTypes().build(resultSet, true, false, false, "OIL_FIELD_NAME"));
        this.setMarketerBuyer(new CodeTypes().build(resultSet, true, false, false, "MARKETER_BUYER"));


        this.setIsMarketerBuyerLocked(resultSet.getBoolean(dbColumns.get("IS_MARKETER_BUYER_LOCKED")));
        this.setIsReceiptImageRequired(resultSet.getBoolean(dbColumns.get("IS_RECEIPT_IMAGE_REQUIRED")));

        this.setIsReceiptNumberRequired(resultSet.getBoolean(dbColumns.get("IS_RECEIPT_NUMBER_REQUIRED")));
        // Text columns pass through CommonUtils.trim before they are stored.
        this.setSiteInstruction(CommonUtils.trim(resultSet.getString(dbColumns.get("SITE_INSTRUCTION"))));

        this.setLockCombination(CommonUtils.trim(resultSet.getString(dbColumns.get("LOCK_COMBINATION"))));
        if (resultSet.getInt(dbColumns.get("H2S_HAZARD_ID")) > 0)
            this.setH2sHazard(new CodeTypes().build(resultSet, true, false, false, "H2S_HAZARD"));

        this.setDryHaul(resultSet.getBoolean(dbColumns.get("DRY_HAUL")));
        this.setFederalPickUpId(CommonUtils.trim(resultSet.getString(dbColumns.get("FEDERAL_LEASE_ID"))));

        this.setLegalDescription(CommonUtils.trim(resultSet.getString(dbColumns.get("LEGAL_DESCRIPTION"))));

        this.setRrcNo(CommonUtils.trim(resultSet.getString(dbColumns.get("RRC_NO"))));
        this.setOildexNo(CommonUtils.trim(resultSet.getString(dbColumns.get("OILDEX_NO"))));
        this.setApiNo(CommonUtils.trim(resultSet.getString(dbColumns.get("API_NO"))));
        this.setIsBobTailLoad(resultSet.getBoolean(dbColumns.get("BOB_TAIL_LOAD")));

        this.setIsDayCab(resultSet.getBoolean(dbColumns.get("IS_DAY_CAB")));
        this.setPercentLoadsRejected(resultSet.getDouble(dbColumns.get("PCNT_LOADS_REJECTED")));

        this.setRejectReason1(CommonUtils.trim(resultSet.getString(dbColumns.get("REJECT_REASON_1"))));
        this.setRejectReason2(CommonUtils.trim(resultSet.getString(dbColumns.get("REJECT_REASON_2"))));
        this.setRejectReason3(CommonUtils.trim(resultSet.getString(dbColumns.get("REJECT_REASON_3"))));

        // Averages, counts and mileages are copied as stored, and a SQL NULL reads as 0.
        this.setAvgSpeed(resultSet.getInt(dbColumns.get("AVG_SPEED")));
        this.setAvgLoadTime(resultSet.getInt(dbColumns.get("AVG_LOAD_TIME")));
        this.setAvgLoadTimeCount(resultSet.getInt(dbColumns.get("AVG_LOAD_TIME_COUNT")));

        this.setAvgWaitTime(resultSet.getInt(dbColumns.get("AVG_WAIT_TIME")));
        this.setAvgWaitTimeCount(resultSet.getInt(dbColumns.get("AVG_WAIT_TIME_COUNT")));

        this.setGrade(CommonUtils.trim(resultSet.getString(dbColumns.get("GRADE"))));
        this.setTimingToday(CommonUtils.trim(resultSet.getString(dbColumns.get("TIMING_TODAY"))));
        this.setAverageSulphur(resultSet.getDouble(dbColumns.get("AVG_SULPHUR")));
        if (resultSet.getInt(dbColumns.get("DEFAULT_PRODUCT_TYPE_ID")) > 0)
            this.setDefaultProductType(new CodeTypes().build(resultSet, true, false, false, "DEFAULT_PRODUCT_TYPE"));

        this.setAverageGravity(resultSet.getDouble(dbColumns.get("AVG_GRAVITY")));
        this.setHasEntryPoint(resultSet.getBoolean(dbColumns.get("HAS_ENTRY_POINT")));
        // The geocode is built whether or not HAS_ENTRY_POINT is true. NULL coordinates read as
        // 0.0, giving a geocode at 0.0, 0.0.
        this.setEntryPointGeocode(new GeoCode(resultSet.getDouble(dbColumns.get("ENTRY_POINT_LATITUDE")), resultSet.getDouble(dbColumns.get("ENTRY_POINT_LONGITUDE"))));
        this.setPostEntryPointDirections(CommonUtils.trim(resultSet.getString(dbColumns.get("POST_ENTRY_POINT_DIRECTIONS"))));
        this.setPostEntryPointMiles(resultSet.getInt(dbColumns.get("POST_ENTRY_POINT_MILES")));

        this.setRoughRoadRoundTripMiles(resultSet.getInt(dbColumns.get("ROUGH_ROAD_ROUND_TRIP_MILES")));
        this.setWrittenDirections(CommonUtils.trim(resultSet.getString(dbColumns.get("WRITTEN_DIRECTIONS"))));
        this.setLayoutId(resultSet.getInt(dbColumns.get("LAYOUT_ID")));
        this.setCommodityId(resultSet.getInt(dbColumns.get("COMMODITY_ID")));

        // An empty value leaves defaultGaugeType unchanged. A non-empty value must match a
        // GaugeType constant name exactly, because valueOf throws IllegalArgumentException
        // otherwise and aborts the build partway.
        if (!CommonUtils.isStringEmpty(resultSet.getString(dbColumns.get("DEFAULT_GAUGE_TYPE"))))
            this.setDefaultGaugeType(GaugeType.valueOf(resultSet.getString(dbColumns.get("DEFAULT_GAUGE_TYPE"))));

        this.setIsLockDefaultGaugeType(resultSet.getBoolean(dbColumns.get("IS_LOCK_DEFAULT_GAUGE_TYPE")));
        // getDouble returns a primitive that is boxed for setDefaultCF, so a SQL NULL gives 0.0
        // rather than a null that would fail on unboxing.
        this.setDefaultCF(resultSet.getDouble(dbColumns.get("DEFAULT_CF")));
        this.setLockCF(resultSet.getBoolean(dbColumns.get("LOCK_CF")));

        // Returns the same instance, so new PickUp().build(...) yields the filled object.
        return this;
    }


    /**
     * build does not read this flag, so it stays false unless its setter changes it.
     */
    private Boolean isSkipLocationOnTablet = false;

    public Boolean getIsSkipLocationOnTablet() {
        return isSkipLocationOnTablet;
    }

    public void setIsSkipLocationOnTablet(Boolean skipLocationOnTablet) {
        isSkipLocationOnTablet = skipLocationOnTablet;
    }

    @Override
    public String toString() {
        // Null-safe, unlike getName: it returns an empty string when there is no contact,
        // otherwise " - " followed by the contact's full name.
        return contact == null ? "" : " - " + contact.getFullName();
    }

    @Override
    public PickUp clone() {
        try {
            return (PickUp)super.clone();
        } catch (Exception exception) {
            return null;
        }

    }
}
