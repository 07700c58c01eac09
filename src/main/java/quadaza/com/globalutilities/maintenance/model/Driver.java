/*
 * Holds one driver record: identity, contact, licence and certification dates, dispatch and ELD
 * permission flags, work schedule, equipment lists and related objects. build fills an instance
 * from the current row of a JDBC ResultSet, using the column names from dbColumns with an optional
 * prefix. It stops early according to ObjectDetailLevel: minimum, basic, or everything.
 * addEldDetailsToDriver supplies the ELD and licence fields and is called by both build and
 * buildEldDriver. Collection fields start null and the add methods create them on first use, while
 * equals and hashCode depend on id alone.
 */
package quadaza.com.globalutilities.maintenance.model;

import com.google.gson.annotations.SerializedName;
import com.quadaza.geotab.model.CompanyGroup;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.crm.model.Group;
import quadaza.com.globalutilities.dynamic.model.Commodity;
import quadaza.com.globalutilities.mobile.model.Document;
import quadaza.com.globalutilities.mobile.model.GeoLocation;
import quadaza.com.globalutilities.model.Alias;
import quadaza.com.globalutilities.model.Note;
import quadaza.com.globalutilities.model.SourceType;
import quadaza.com.globalutilities.utils.CommonDatabaseUtils;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Serializable driver bean whose Boolean flags mostly start at false, so a freshly constructed
 * Driver reads as inactive with every permission off until build or a setter changes them.
 */
public class Driver implements Serializable {

    /**
     * Shared by two accessor pairs, getIsActive/setIsActive and getActive/setActive, so either
     * naming style reads and writes the same state.
     */
    private Boolean isActive = false;

    /**
     * Primitive, unlike most flags, so it can never be null; build sets it from the bare
     * IS_3RD_PARTY column and, when it is true, also loads the default truck and trailer.
     */
    private boolean is3rdParty = false;
    //IS_3RD_PARTY_USER
    private boolean is3rdPartyUser = false;
    private Boolean isSleeper = false;

    private Boolean isSlipSeat = false;

    /**
     * Has no initializer, so unlike its neighbours it stays null until set; callers that unbox
     * getIsElogs or getElogs on a fresh instance must allow for that.
     */
    private Boolean isElogs;

    private Boolean isDay = false;

    private Boolean isNight = false;

    private Boolean isAllTruckAssigned = false;

    private Boolean isAllTrailerAssigned = false;

    private Boolean isDriverHold = false;

    private Boolean isBlockDispatch = false;

    private Boolean isMoveLoadNextShiftDayDisabled = false;

    private Boolean isSsl = false;

    private Boolean isOilfieldTransportAllowed = false;

    private Boolean isOilWellServiceAllowed = false;

    private Boolean isYardMoveAllowed = false;

    private Boolean isPersonalConveyanceAllowed = false;

    private Boolean isAuthenticateFromGeotab = false;

    private Boolean isScheduleOnOff = false;

    private Boolean isApiPartialUpdate = false;

    /**
     * Gson reads and writes this flag under the JSON name given in the annotation rather than the
     * field name; the same holds for the seven annotated flags that follow.
     */
    @SerializedName("driverAllowedToAddTank")
    private Boolean isDriverAllowedToAddTank = false;

    @SerializedName("driverAllowedToAddLoad")
    private Boolean isDriverAllowedToAddLoad = false;

    @SerializedName("driverAllowedToRearrangeLoad")
    private Boolean isDriverAllowedToRearrangeLoad = false;

    @SerializedName("driverAllowedToRerouteDropOff")
    private Boolean isDriverAllowedToRerouteDropOff = false;

    @SerializedName("driverAddedTankNoteRequired")
    private Boolean isDriverAddedTankNoteRequired = false;

    @SerializedName("driverAddedLoadNoteRequired")
    private Boolean isDriverAddedLoadNoteRequired = false;

    /**
     * Unlike the four annotated flags above it, this JSON name and the next one keep the leading
     * "is", so clients see isDriverAddedRearrangeLoadNoteRequired but driverAddedTankNoteRequired.
     */
    @SerializedName("isDriverAddedRearrangeLoadNoteRequired")
    private Boolean isDriverAddedRearrangeLoadNoteRequired = false;

    @SerializedName("isDriverAddedRerouteDropOffNoteRequired")
    private Boolean isDriverAddedRerouteDropOffNoteRequired = false;

    /**
     * The four lock flags pair one-to-one with the four driver-allowed flags above; build loads
     * them from the IS_LOCK_DRIVER_ALLOWED_TO_* columns when those columns are present.
     */
    private Boolean isLockDriverAllowedToAddTank = false;

    private Boolean isLockDriverAllowedToAddLoad = false;

    private Boolean isLockDriverAllowedToRearrangeLoad = false;

    private Boolean isLockDriverAllowedToRerouteDropOff = false;

    private String rootURL;

    private Terminal terminal;

    /**
     * Built by build from the same row using the caller's raw prefix, and used by toString as the
     * driver's display text.
     */
    private Contact contact;

    //START_LOCATION_TYPE
    private String startLocationType;

    //latitude and longitude
    private GeoCode startLocationHomeGeoCode;

    /**
     * Null until setVacationList or the first addVacation call; build does not fill it.
     */
    private ArrayList<DriverVacation> vacationList;

    private Contractor contractor;

    private Account preferredAccount;

    /**
     * Loaded by addEldDetailsToDriver from the ELD_ID column.
     */
    private String eldId;

    /**
     * setPhoneBookList appends to this list, while setPhoneBook replaces it with a single entry.
     */
    private ArrayList<PhoneBookEntry> phoneBookList;

    /**
     * Trucks and trailers share the TruckTrailer type; addTruckOrTrailer routes each item into
     * this list or trailerList according to its SourceType.
     */
    private ArrayList<TruckTrailer> truckList;

    private ArrayList<TruckTrailer> trailerList;

    private ArrayList<Document> documentList;

    private CodeTypes cdlClass;

    private DriverShift shift;

    /**
     * Set by a full-detail build only when the row's trimmed CATEGORY is non-empty; otherwise it
     * keeps its previous value.
     */
    private Resource resource;

    /**
     * The only field compared by equals and hashed by hashCode; it stays 0 until a constructor,
     * setId or build sets it.
     */
    private int id;

    private int orgId;

    private Alias alias;

    /**
     * Starts explicitly null; within this class only its setter changes it.
     */
    private DateTime lastDateTimeRetrievedHos = null;

    /**
     * build reads this from the bare SUPERVISOR_ID column, and only when that column exists.
     */
    private int supervisorId;

    private int colorCode;

    /**
     * A full-detail build replaces this with exactly seven entries, Sunday first and Saturday
     * last.
     */
    private ArrayList<CodeTypes> resetDays;

    /**
     * The username and password hashes are loaded only by a full-detail build, from USERNAME_MD5
     * and PASSWORD_MD5; buildEldDriver also loads the password hash. orgName_MD5 changes only
     * through its setter.
     */
    private String driverUsername_MD5;
    private String driverPassword_MD5;
    private String orgName_MD5;

    /**
     * Loaded by addEldDetailsToDriver from the GROUP_SECURITY_GEOTAB_ID column.
     */
    private String groupSecurityId;
    private String eldUserName;
    private String eldPassword;
    private String hosRulesetXenolyticsCode;
    /**
     * Populated only through setCompanyGroups; build does not touch it.
     */
    private List<CompanyGroup> companyGroups;
    private String messageErrorGeotabSync;
    private String licenseIssueCountry;

    private ArrayList<Compliance> complianceList;

    private String transitionMessage;

    /**
     * Has no initializer, so it is null until setIsInTransition is called.
     */
    private Boolean isInTransition;

    private String tabletServerPath;

    /**
     * Has no initializer, so getIsRedirectToOtherServer returns null until the setter is called.
     */
    private Boolean isRedirectToOtherServer;

    /**
     * Set by build only for third-party drivers whose row has both DEFAULT_TRAILER_ID and
     * DEFAULT_TRAILER_NUMBER.
     */
    private TruckTrailer defaultTrailer;

    private TruckTrailer defaultTruck;

    /**
     * build does not load this field; it stores only supervisorId.
     */
    private String supervisorName;

    private Boolean isShowDefaultDropOffsOnly = false;

    public List<CompanyGroup> getCompanyGroups() {
        return companyGroups;
    }

    public void setCompanyGroups(List<CompanyGroup> companyGroups) {
        this.companyGroups = companyGroups;
    }

    public String getGroupSecurityId() {
        return groupSecurityId;
    }

    public void setGroupSecurityId(String groupSecurityId) {
        this.groupSecurityId = groupSecurityId;
    }

    public String getMessageErrorGeotabSync() {
        return messageErrorGeotabSync;
    }

    public void setMessageErrorGeotabSync(String messageErrorGeotabSync) {
        this.messageErrorGeotabSync = messageErrorGeotabSync;
    }

    public DateTime getLastDateTimeRetrievedHos() {
        return lastDateTimeRetrievedHos;
    }

    public void setLastDateTimeRetrievedHos(DateTime lastDateTimeRetrievedHos) {
        this.lastDateTimeRetrievedHos = lastDateTimeRetrievedHos;
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEldId() {
        return eldId;
    }

    public void setEldId(String eldId) {
        this.eldId = eldId;
    }

    public Boolean getIsActive() {
        return isActive;
    }

    /**
     * Accepts null, which replaces the false default; getIsActive and getActive then return null.
     */
    public void setIsActive(Boolean active) {
        this.isActive = active;
    }

    public Boolean getIsSleeper() {
        return isSleeper;
    }

    public void setIsSleeper(Boolean sleeper) {
        this.isSleeper = sleeper;
    }

    public Boolean getIsSlipSeat() {
        return isSlipSeat;
    }

    public void setIsSlipSeat(Boolean slipSeat) {
        this.isSlipSeat = slipSeat;
    }

    /**
     * A lightweight Driver that holds only an id and contact names; build creates it when
     * IS_SLIP_SEAT is true and leaves it untouched otherwise.
     */
    private Driver slipSeatDriver;

    public Driver getSlipSeatDriver() {
        return slipSeatDriver;
    }

    public void setSlipSeatDriver(Driver slipSeatDriver) {
        this.slipSeatDriver = slipSeatDriver;
    }

    /**
     * Can return null, because isElogs has no initial value.
     */
    public Boolean getIsElogs() {
        return isElogs;
    }

    public void setIsElogs(Boolean elogs) {
        this.isElogs = elogs;
    }

    public Boolean getIsDay() {
        return isDay;
    }

    public void setIsDay(Boolean day) {
        this.isDay = day;
    }

    public Boolean getIsNight() {
        return isNight;
    }

    public void setIsNight(Boolean night) {
        this.isNight = night;
    }

    public Boolean getIsAllTruckAssigned() {
        return isAllTruckAssigned;
    }

    public void setIsAllTruckAssigned(Boolean allTruckAssigned) {
        this.isAllTruckAssigned = allTruckAssigned;
    }

    public Boolean getIsAllTrailerAssigned() {
        return isAllTrailerAssigned;
    }

    public void setIsAllTrailerAssigned(Boolean allTrailerAssigned) {
        this.isAllTrailerAssigned = allTrailerAssigned;
    }

    public Boolean getIsDriverHold() {
        return isDriverHold;
    }

    public void setIsDriverHold(Boolean driverHold) {
        this.isDriverHold = driverHold;
    }

    public Boolean getIsBlockDispatch() {
        return isBlockDispatch;
    }

    public void setIsBlockDispatch(Boolean blockDispatch) {
        this.isBlockDispatch = blockDispatch;
    }

    public String getRootURL() {
        return rootURL;
    }

    public void setRootURL(String rootURL) {
        this.rootURL = rootURL;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getStartLocationType() {
        return startLocationType;
    }

    public void setStartLocationType(String startLocationType) {
        this.startLocationType = startLocationType;
    }

    public GeoCode getStartLocationHomeGeoCode() {
        return startLocationHomeGeoCode;
    }

    public void setStartLocationHomeGeoCode(GeoCode startLocationHomeGeoCode) {
        this.startLocationHomeGeoCode = startLocationHomeGeoCode;
    }

    public Contractor getContractor() {
        return contractor;
    }

    public void setContractor(Contractor contractor) {
        this.contractor = contractor;
    }

    public int getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(int supervisorId) {
        this.supervisorId = supervisorId;
    }

    public Account getPreferredAccount() {
        return preferredAccount;
    }

    public void setPreferredAccount(Account preferredAccount) {
        this.preferredAccount = preferredAccount;
    }

    public ArrayList<TruckTrailer> getTruckList() {
        return truckList;
    }

    public void setTruckList(ArrayList<TruckTrailer> truckList) {
        this.truckList = truckList;
    }

    /**
     * Creates the list on first use, so truckList stays null until a truck is added or a list is
     * set; duplicates are not checked.
     */
    public void addTruck(TruckTrailer truck) {
        if (truckList == null)
            truckList = new ArrayList<TruckTrailer>();
        truckList.add(truck);
    }

    public ArrayList<TruckTrailer> getTrailerList() {
        return trailerList;
    }

    public void setTrailerList(ArrayList<TruckTrailer> trailerList) {
        this.trailerList = trailerList;
    }

    /**
     * Creates trailerList lazily in the same way as addTruck.
     */
    public void addTrailer(TruckTrailer trailer) {
        if (trailerList == null)
            trailerList = new ArrayList<TruckTrailer>();
        trailerList.add(trailer);
    }

    /**
     * Routes by getType(): TRUCK goes to truckList, TRAILER goes to trailerList, a null argument
     * is ignored, and any other type is printed to standard error and dropped without an
     * exception.
     */
    public void addTruckOrTrailer(TruckTrailer truckOrTrailer) {
        if (truckOrTrailer == null)
            return;
        if (truckOrTrailer.getType().equals(SourceType.TRUCK)) {
            addTruck(truckOrTrailer);
        } else if (truckOrTrailer.getType().equals(SourceType.TRAILER)) {
            addTrailer(truckOrTrailer);
        } else {
            System.err.println("Adding a Truck or Trailer but source type is bad = " + truckOrTrailer.getType());
        }
    }

    public ArrayList<Document> getDocumentList() {
        return documentList;
    }

    public void setDocumentList(ArrayList<Document> documentList) {
        this.documentList = documentList;
    }

    public CodeTypes getCdlClass() {
        return cdlClass;
    }

    public void setCdlClass(CodeTypes cdlClass) {
        this.cdlClass = cdlClass;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    /**
     * Null until setGeoLocationList or the first addGeoLocation call.
     */
    private ArrayList<GeoLocation> geoLocationList;

    private String driverNumber;

    private String ssn;

    private String licenseNumber;

    private DateTime hiringDate;

    private DateTime applicationDate;

    private String licenseIssueState;

    private DateTime licenseIssueDate;

    private DateTime licenseExpirationDate;

    private DateTime dateOfBirth;

    private DateTime medicalCardIssueDate;

    private DateTime medicalCardExpirationDate;

    private DateTime hazmatIssueDate;

    private DateTime hazmatExpirationDate;

    private DateTime twicCardExpirationDate;

    private String driverHoldNotes;

    private String userName;

    private DateTime drugTestDate;

    private DateTime oshaIssueDate;

    private DateTime oshaExpirationDate;

    private DateTime mvrDate;

    private List<Note> notes;

    private DateTime lastModifiedDateTime;

    /**
     * Kept separately from the commodities list of Commodity objects below; nothing in this class
     * keeps the two lists in step.
     */
    private ArrayList<Integer> commodityList;

    /**
     * Filled by build together with daysOff, so index i of each list comes from the same
     * DAYS_ON_n/DAYS_OFF_n pair.
     */
    private ArrayList<Integer> daysOn;

    private ArrayList<Integer> daysOff;

    private DateTime scheduleStartDate;

    private String hostID;

    private ArrayList<Commodity> commodities;

    public ArrayList<Group> getDriverGroupList() {
        return driverGroupList;
    }

    public void setDriverGroupList(ArrayList<Group> driverGroupList) {
        this.driverGroupList = driverGroupList;
    }

    private ArrayList<Group> driverGroupList;

    /**
     * Leaves every field at its default; build is then called on the instance to fill it.
     */
    public Driver() {
    }

    /**
     * Sets only the id; contact stays null, so toString prints the id.
     */
    public Driver(int id) {
        this.id = id;
    }

    /**
     * Used by build for the slip-seat driver and by buildEldDriver; the contact it creates carries
     * the names, the same id and SourceType.DRIVER.
     */
    public Driver(int id, String firstName, String lastName) {
        this.id = id;
        contact = new Contact(firstName, lastName, id, SourceType.DRIVER);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDriverUsername_MD5() {
        return driverUsername_MD5;
    }

    public void setDriverUsername_MD5(String driverUsername_MD5) {
        this.driverUsername_MD5 = driverUsername_MD5;
    }

    public String getDriverPassword_MD5() {
        return driverPassword_MD5;
    }

    public void setDriverPassword_MD5(String driverPassword_MD5) {
        this.driverPassword_MD5 = driverPassword_MD5;
    }

    public String getOrgName_MD5() {
        return orgName_MD5;
    }

    public void setOrgName_MD5(String orgName_MD5) {
        this.orgName_MD5 = orgName_MD5;
    }

    public String getEldUserName() {
        return eldUserName;
    }

    public void setEldUserName(String eldUserName) {
        this.eldUserName = eldUserName;
    }

    public String getEldPassword() {
        return eldPassword;
    }

    public void setEldPassword(String eldPassword) {
        this.eldPassword = eldPassword;
    }

    public String getHosRulesetXenolyticsCode() {
        return hosRulesetXenolyticsCode;
    }

    public void setHosRulesetXenolyticsCode(String hosRulesetXenolyticsCode) {
        this.hosRulesetXenolyticsCode = hosRulesetXenolyticsCode;
    }

    public Boolean getIsOilfieldTransportAllowed() {
        return isOilfieldTransportAllowed;
    }

    public void setIsOilfieldTransportAllowed(Boolean oilfieldTransportAllowedObj) {
        this.isOilfieldTransportAllowed = oilfieldTransportAllowedObj;
    }

    public Boolean getIsOilWellServiceAllowed() {
        return isOilWellServiceAllowed;
    }

    public void setIsOilWellServiceAllowed(Boolean oilWellServiceAllowedObj) {
        this.isOilWellServiceAllowed = oilWellServiceAllowedObj;
    }

    public Boolean getIsYardMoveAllowed() {
        return isYardMoveAllowed;
    }

    public void setIsYardMoveAllowed(Boolean yardMoveAllowedObj) {
        this.isYardMoveAllowed = yardMoveAllowedObj;
    }

    public Boolean getIsPersonalConveyanceAllowed() {
        return isPersonalConveyanceAllowed;
    }

    public void setIsPersonalConveyanceAllowed(Boolean personalConveyanceAllowed) {
        this.isPersonalConveyanceAllowed = personalConveyanceAllowed;
    }

    public Alias getAlias() {
        return alias;
    }

    public void setAlias(Alias alias) {
        this.alias = alias;
    }

    public ArrayList<PhoneBookEntry> getPhoneBookList() {
        return phoneBookList;
    }

    /**
     * Merges rather than replaces: a null argument is ignored, and a non-null one has all its
     * entries appended to any existing list. For example, an existing list [A] followed by
     * setPhoneBookList([B, C]) leaves [A, B, C].
     */
    public void setPhoneBookList(ArrayList<PhoneBookEntry> phoneBookList) {
        if (phoneBookList == null)
            return;
        if (this.phoneBookList == null)
            this.phoneBookList = new ArrayList<PhoneBookEntry>();
        this.phoneBookList.addAll(phoneBookList);
    }

    /**
     * Replaces rather than appends: any existing phone book is discarded for a new list holding
     * only pbEntry, while a null entry leaves the current list as it is.
     */
    public void setPhoneBook(PhoneBookEntry pbEntry) {
        if (pbEntry == null)
            return;
        phoneBookList = new ArrayList<PhoneBookEntry>();
        phoneBookList.add(pbEntry);
    }

    public ArrayList<DriverVacation> getVacationList() {
        return vacationList;
    }

    public void setVacationList(ArrayList<DriverVacation> vacationList) {
        this.vacationList = vacationList;
    }

    /**
     * Creates vacationList on first use and then appends, with no duplicate check.
     */
    public void addVacation(DriverVacation vac) {
        if (vacationList == null)
            vacationList = new ArrayList<DriverVacation>();
        vacationList.add(vac);
    }

    public DriverShift getShift() {
        return shift;
    }

    public void setShift(DriverShift shift) {
        this.shift = shift;
    }

    public int getColorCode() {
        return colorCode;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public String getLicenseIssueState() {
        return licenseIssueState;
    }

    public void setLicenseIssueState(String licenseIssueState) {
        this.licenseIssueState = licenseIssueState;

    }

    public ArrayList<CodeTypes> getResetDays() {
        return resetDays;
    }

    public void setResetDays(ArrayList<CodeTypes> resetDays) {
        this.resetDays = resetDays;
    }

    /**
     * Creates resetDays lazily; build does not call this and instead replaces the whole list.
     */
    public void addResetDay(CodeTypes rday) {
        if (resetDays == null)
            resetDays = new ArrayList<CodeTypes>();
        resetDays.add(rday);
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public DateTime getLicenseIssueDate() {
        return licenseIssueDate;
    }

    public void setLicenseIssueDate(DateTime licenseIssueDate) {
        this.licenseIssueDate = licenseIssueDate;
    }

    public DateTime getLicenseExpirationDate() {
        return licenseExpirationDate;
    }

    public void setLicenseExpirationDate(DateTime licenseExpirationDate) {
        this.licenseExpirationDate = licenseExpirationDate;
    }

    public DateTime getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(DateTime dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public DateTime getMedicalCardIssueDate() {
        return medicalCardIssueDate;
    }

    public void setMedicalCardIssueDate(DateTime medicalCardIssueDate) {
        this.medicalCardIssueDate = medicalCardIssueDate;
    }

    public DateTime getMedicalCardExpirationDate() {
        return medicalCardExpirationDate;
    }

    public void setMedicalCardExpirationDate(DateTime medicalCardExpirationDate) {
        this.medicalCardExpirationDate = medicalCardExpirationDate;
    }

    public DateTime getHazmatIssueDate() {
        return hazmatIssueDate;
    }

    public void setHazmatIssueDate(DateTime hazmatIssueDate) {
        this.hazmatIssueDate = hazmatIssueDate;
    }

    public DateTime getHazmatExpirationDate() {
        return hazmatExpirationDate;
    }

    public void setHazmatExpirationDate(DateTime hazmatExpirationDate) {
        this.hazmatExpirationDate = hazmatExpirationDate;
    }

    public DateTime getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(DateTime applicationDate) {
        this.applicationDate = applicationDate;
    }

    public DateTime getHiringDate() {
        return hiringDate;
    }

    public void setHiringDate(DateTime empInfo) {
        this.hiringDate = empInfo;
    }

    public DateTime getDrugTestDate() {
        return drugTestDate;
    }

    public void setDrugTestDate(DateTime drugTestDate) {
        this.drugTestDate = drugTestDate;
    }

    public DateTime getMvrDate() {
        return mvrDate;
    }

    public void setMvrDate(DateTime mvrDate) {
        this.mvrDate = mvrDate;
    }

    public DateTime getOshaIssueDate() {
        return oshaIssueDate;
    }

    public void setOshaIssueDate(DateTime oshaIssueDate) {
        this.oshaIssueDate = oshaIssueDate;
    }

    public DateTime getOshaExpirationDate() {
        return oshaExpirationDate;
    }

    public void setOshaExpirationDate(DateTime oshaExpirationDate) {
        this.oshaExpirationDate = oshaExpirationDate;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public String getDriverHoldNotes() {
        return driverHoldNotes;
    }

    public void setDriverHoldNotes(String driverHoldNotes) {
        this.driverHoldNotes = driverHoldNotes;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public ArrayList<GeoLocation> getGeoLocationList() {
        return geoLocationList;
    }

    public void setGeoLocationList(ArrayList<GeoLocation> geoLocationList) {
        this.geoLocationList = geoLocationList;
    }

    /**
     * Creates geoLocationList on first use and then appends each location.
     */
    public void addGeoLocation(GeoLocation geoGps) {
        if (geoLocationList == null)
            geoLocationList = new ArrayList<GeoLocation>();
        geoLocationList.add(geoGps);
    }

    public List<Note> getNotes() {
        return notes;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public DateTime getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(DateTime lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public ArrayList<Integer> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(ArrayList<Integer> commodityList) {
        this.commodityList = commodityList;
    }

    public DateTime getTwicCardExpirationDate() {
        return twicCardExpirationDate;
    }

    public void setTwicCardExpirationDate(DateTime twicCardExpirationDate) {
        this.twicCardExpirationDate = twicCardExpirationDate;
    }

    public Boolean getIsMoveLoadNextShiftDayDisabled() {
        return isMoveLoadNextShiftDayDisabled;
    }

    public void setIsMoveLoadNextShiftDayDisabled(Boolean moveLoadNextShiftDayDisabled) {
        this.isMoveLoadNextShiftDayDisabled = moveLoadNextShiftDayDisabled;
    }

    public Boolean getIsScheduleOnOff() {
        return isScheduleOnOff;
    }

    public void setIsScheduleOnOff(Boolean scheduleOnOff) {
        this.isScheduleOnOff = scheduleOnOff;
    }

    public DateTime getScheduleStartDate() {
        return scheduleStartDate;
    }

    public void setScheduleStartDate(DateTime scheduledStartDate) {
        this.scheduleStartDate = scheduledStartDate;
    }

    /**
     * Null unless build ran with the schedule flag on or a setter supplied a list.
     */
    public ArrayList<Integer> getDaysOn() {
        return daysOn;
    }

    public void setDaysOn(ArrayList<Integer> daysOn) {
        this.daysOn = daysOn;
    }

    public ArrayList<Integer> getDaysOff() {
        return daysOff;
    }

    public void setDaysOff(ArrayList<Integer> daysOff) {
        this.daysOff = daysOff;
    }

    /**
     * Returns Host ID for the driver
     *
     * @return String
     */
    public final String getHostID() {
        return this.hostID;
    }

    /**
     * Sets Host ID for the driver
     *
     * @param hostID
     */
    public final void setHostID(String hostID) {
        this.hostID = hostID;
    }

    public Boolean getIsApiPartialUpdate() {
        return isApiPartialUpdate;
    }

    public void setIsApiPartialUpdate(Boolean apiPartialUpdate) {
        this.isApiPartialUpdate = apiPartialUpdate;
    }

    public ArrayList<Commodity> getCommodities() {
        return commodities;
    }

    public void setCommodities(ArrayList<Commodity> commodities) {
        this.commodities = commodities;
    }

    /**
     * getIs3rdParty and isIs3rdParty (below) both return this same primitive value.
     */
    public boolean getIs3rdParty() {
        return is3rdParty;
    }

    public void setIs3rdParty(boolean is3rdParty) {
        this.is3rdParty = is3rdParty;
    }

    public boolean getIs3rdPartyUser() {
        return is3rdPartyUser;
    }

    public void setIs3rdPartyUser(boolean is3rdPartyUser) {
        this.is3rdPartyUser = is3rdPartyUser;
    }

    /**
     * Reads the same field as getIsActive. Every flag from here down to getScheduleOnOff has both
     * an Is-prefixed accessor pair above and this plain pair.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        this.isActive = active;
    }

    /**
     * Boolean-style reader of the same field that getIs3rdParty returns.
     */
    public boolean isIs3rdParty() {
        return is3rdParty;
    }

    public boolean isIs3rdPartyUser() {
        return is3rdPartyUser;
    }

    public Boolean getSleeper() {
        return isSleeper;
    }

    public void setSleeper(Boolean sleeper) {
        isSleeper = sleeper;
    }

    public Boolean getSlipSeat() {
        return isSlipSeat;
    }

    public void setSlipSeat(Boolean slipSeat) {
        isSlipSeat = slipSeat;
    }

    public Boolean getElogs() {
        return isElogs;
    }

    public void setElogs(Boolean elogs) {
        isElogs = elogs;
    }

    public Boolean getDay() {
        return isDay;
    }

    public void setDay(Boolean day) {
        isDay = day;
    }

    public Boolean getNight() {
        return isNight;
    }

    public void setNight(Boolean night) {
        isNight = night;
    }

    public Boolean getAllTruckAssigned() {
        return isAllTruckAssigned;
    }

    public void setAllTruckAssigned(Boolean allTruckAssigned) {
        isAllTruckAssigned = allTruckAssigned;
    }

    public Boolean getAllTrailerAssigned() {
        return isAllTrailerAssigned;
    }

    public void setAllTrailerAssigned(Boolean allTrailerAssigned) {
        isAllTrailerAssigned = allTrailerAssigned;
    }

    public Boolean getDriverHold() {
        return isDriverHold;
    }

    public void setDriverHold(Boolean driverHold) {
        isDriverHold = driverHold;
    }

    public Boolean getBlockDispatch() {
        return isBlockDispatch;
    }

    public void setBlockDispatch(Boolean blockDispatch) {
        isBlockDispatch = blockDispatch;
    }

    public Boolean getMoveLoadNextShiftDayDisabled() {
        return isMoveLoadNextShiftDayDisabled;
    }

    public void setMoveLoadNextShiftDayDisabled(Boolean moveLoadNextShiftDayDisabled) {
        isMoveLoadNextShiftDayDisabled = moveLoadNextShiftDayDisabled;
    }

    public Boolean getOilfieldTransportAllowed() {
        return isOilfieldTransportAllowed;
    }

    public void setOilfieldTransportAllowed(Boolean oilfieldTransportAllowed) {
        isOilfieldTransportAllowed = oilfieldTransportAllowed;
    }

    public Boolean getOilWellServiceAllowed() {
        return isOilWellServiceAllowed;
    }

    public void setOilWellServiceAllowed(Boolean oilWellServiceAllowed) {
        isOilWellServiceAllowed = oilWellServiceAllowed;
    }

    public Boolean getYardMoveAllowed() {
        return isYardMoveAllowed;
    }

    public void setYardMoveAllowed(Boolean yardMoveAllowed) {
        isYardMoveAllowed = yardMoveAllowed;
    }

    public Boolean getPersonalConveyanceAllowed() {
        return isPersonalConveyanceAllowed;
    }

    public void setPersonalConveyanceAllowed(Boolean personalConveyanceAllowed) {
        isPersonalConveyanceAllowed = personalConveyanceAllowed;
    }

    public Boolean getScheduleOnOff() {
        return isScheduleOnOff;
    }

    public void setScheduleOnOff(Boolean scheduleOnOff) {
        isScheduleOnOff = scheduleOnOff;
    }

    /**
     * These permission and note flags have only the plain accessor names; build calls them with
     * the IS_DRIVER_ALLOWED_* and note-required columns.
     */
    public Boolean getDriverAllowedToAddTank() {
        return isDriverAllowedToAddTank;
    }

    public void setDriverAllowedToAddTank(Boolean driverAllowedToAddTank) {
        isDriverAllowedToAddTank = driverAllowedToAddTank;
    }

    public Boolean getDriverAllowedToAddLoad() {
        return isDriverAllowedToAddLoad;
    }

    public void setDriverAllowedToAddLoad(Boolean driverAllowedToAddLoad) {
        isDriverAllowedToAddLoad = driverAllowedToAddLoad;
    }

    public Boolean getDriverAllowedToRearrangeLoad() {
        return isDriverAllowedToRearrangeLoad;
    }

    public void setDriverAllowedToRearrangeLoad(Boolean driverAllowedToRearrangeLoad) {
        isDriverAllowedToRearrangeLoad = driverAllowedToRearrangeLoad;
    }

    public Boolean getDriverAllowedToRerouteDropOff() {
        return isDriverAllowedToRerouteDropOff;
    }

    public void setDriverAllowedToRerouteDropOff(Boolean driverAllowedToRerouteDropOff) {
        isDriverAllowedToRerouteDropOff = driverAllowedToRerouteDropOff;
    }

    public Boolean getDriverAddedTankNoteRequired() {
        return isDriverAddedTankNoteRequired;
    }

    public void setDriverAddedTankNoteRequired(Boolean driverAddedTankNoteRequired) {
        isDriverAddedTankNoteRequired = driverAddedTankNoteRequired;
    }

    public Boolean getDriverAddedLoadNoteRequired() {
        return isDriverAddedLoadNoteRequired;
    }

    public void setDriverAddedLoadNoteRequired(Boolean driverAddedLoadNoteRequired) {
        isDriverAddedLoadNoteRequired = driverAddedLoadNoteRequired;
    }

    public Boolean getLockDriverAllowedToAddTank() {
        return isLockDriverAllowedToAddTank;
    }

    public void setLockDriverAllowedToAddTank(Boolean lockDriverAllowedToAddTank) {
        isLockDriverAllowedToAddTank = lockDriverAllowedToAddTank;
    }

    public Boolean getLockDriverAllowedToAddLoad() {
        return isLockDriverAllowedToAddLoad;
    }

    public void setLockDriverAllowedToAddLoad(Boolean lockDriverAllowedToAddLoad) {
        isLockDriverAllowedToAddLoad = lockDriverAllowedToAddLoad;
    }

    public Boolean getLockDriverAllowedToRearrangeLoad() {
        return isLockDriverAllowedToRearrangeLoad;
    }

    public void setLockDriverAllowedToRearrangeLoad(Boolean lockDriverAllowedToRearrangeLoad) {
        isLockDriverAllowedToRearrangeLoad = lockDriverAllowedToRearrangeLoad;
    }

    public Boolean getLockDriverAllowedToRerouteDropOff() {
        return isLockDriverAllowedToRerouteDropOff;
    }

    public void setLockDriverAllowedToRerouteDropOff(Boolean lockDriverAllowedToRerouteDropOff) {
        isLockDriverAllowedToRerouteDropOff = lockDriverAllowedToRerouteDropOff;
    }

    /**
     * These two note flags have only Is-prefixed accessors, matching their JSON names.
     */
    public Boolean getIsDriverAddedRearrangeLoadNoteRequired() {
        return isDriverAddedRearrangeLoadNoteRequired;
    }

    public void setIsDriverAddedRearrangeLoadNoteRequired(Boolean isDriverAddedRearrangeLoadNoteRequired) {
        this.isDriverAddedRearrangeLoadNoteRequired = isDriverAddedRearrangeLoadNoteRequired;
    }

    public Boolean getIsDriverAddedRerouteDropOffNoteRequired() {
        return isDriverAddedRerouteDropOffNoteRequired;
    }

    public void setIsDriverAddedRerouteDropOffNoteRequired(Boolean isDriverAddedRerouteDropOffNoteRequired) {
        this.isDriverAddedRerouteDropOffNoteRequired = isDriverAddedRerouteDropOffNoteRequired;
    }

    public String getLicenseIssueCountry() {
        return licenseIssueCountry;
    }

    public void setLicenseIssueCountry(String licenseIssueCountry) {
        this.licenseIssueCountry = licenseIssueCountry;
    }

    public ArrayList<Compliance> getComplianceList() {
        return complianceList;
    }

    public void setComplianceList(ArrayList<Compliance> complianceList) {
        this.complianceList = complianceList;
    }

    public String getTransitionMessage() {
        return transitionMessage;
    }

    public void setTransitionMessage(String transitionMessage) {
        // Free text kept alongside isInTransition; build does not load either field.
        this.transitionMessage = transitionMessage;
    }

    public Boolean getIsInTransition() {
        return isInTransition;
    }

    public void setIsInTransition(Boolean inTransition) {
        isInTransition = inTransition;
    }

    public Boolean getIsSsl() {
        return isSsl;
    }

    public void setIsSsl(Boolean ssl) {
        this.isSsl = ssl;
    }

    public String getTabletServerPath() {
        return tabletServerPath;
    }

    public void setTabletServerPath(String tabletServerPath) {
        this.tabletServerPath = tabletServerPath;
    }

    public Boolean getIsRedirectToOtherServer() {
        return isRedirectToOtherServer;
    }

    public void setIsRedirectToOtherServer(Boolean isRedirectToOtherServer) {
        this.isRedirectToOtherServer = isRedirectToOtherServer;
    }

    /**
     * Maps each logical column name to the column name actually read. Every value equals its key
     * here. When a prefix is given, build passes the map through CommonUtils.prefixDbColumns but
     * still looks entries up by the bare keys, so those keys must stay unchanged. A new map is
     * built on every call, so a caller may change its copy.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbCols = new HashMap<String, String>();
        dbCols.put("DRIVER_ID", "DRIVER_ID");
        dbCols.put("HOST_ID", "HOST_ID");
        dbCols.put("IS_ACTIVE", "IS_ACTIVE");
        dbCols.put("IS_SLEEPER", "IS_SLEEPER");
        dbCols.put("IS_3RD_PARTY", "IS_3RD_PARTY");
        dbCols.put("IS_3RD_PARTY_USER", "IS_3RD_PARTY_USER");
        // The slip-seat id and name columns are read only when IS_SLIP_SEAT is true in a
        // basic-detail or full-detail build.
        dbCols.put("SLIP_SEAT_DRIVER_ID", "SLIP_SEAT_DRIVER_ID");
        dbCols.put("SLIP_SEAT_DRIVER_FIRST_NAME", "SLIP_SEAT_DRIVER_FIRST_NAME");
        dbCols.put("SLIP_SEAT_DRIVER_LAST_NAME", "SLIP_SEAT_DRIVER_LAST_NAME");
        dbCols.put("IS_SLIP_SEAT", "IS_SLIP_SEAT");
        dbCols.put("IS_DAY", "IS_DAY");
        dbCols.put("IS_NIGHT", "IS_NIGHT");
        dbCols.put("IS_ALL_TRUCK_ASSIGNED", "IS_ALL_TRUCK_ASSIGNED");
        dbCols.put("IS_ALL_TRAILER_ASSIGNED", "IS_ALL_TRAILER_ASSIGNED");
        dbCols.put("IS_DRIVER_HOLD", "IS_DRIVER_HOLD");
        dbCols.put("IS_BLOCK_DISPATCH", "IS_BLOCK_DISPATCH");
        dbCols.put("TERMINAL_ID", "TERMINAL_ID");

        //START_LOCATION_TYPE
        dbCols.put("START_LOCATION_TYPE", "START_LOCATION_TYPE");
        // Latitude and longitude are stored in separate columns; build combines them into one
        // GeoCode, with latitude first.
        dbCols.put("START_LOCATION_HOME_LONGITUDE", "START_LOCATION_HOME_LONGITUDE");
        dbCols.put("START_LOCATION_HOME_LATITUDE", "START_LOCATION_HOME_LATITUDE");

        dbCols.put("CONTRACTOR_ID", "CONTRACTOR_ID");
        dbCols.put("SUPERVISOR_ID", "SUPERVISOR_ID");
        dbCols.put("PREFERRED_ACCOUNT_ID", "PREFERRED_ACCOUNT_ID");
        dbCols.put("LICENSE_ISSUE_STATE", "LICENSE_ISSUE_STATE");
        dbCols.put("LICENSE_NUMBER", "LICENSE_NUMBER");
        dbCols.put("SSN", "SSN");
        dbCols.put("COLOR_CODE", "COLOR_CODE");
        dbCols.put("CDL_CLASS_TYPESET_ID", "CDL_CLASS_TYPESET_ID");
        dbCols.put("NOTES", "NOTES");
        dbCols.put("IS_WORK_OVERTIME", "IS_WORK_OVERTIME");
        dbCols.put("MAX_HRS", "MAX_HRS");
        dbCols.put("MAX_OVERTIME_HRS", "MAX_OVERTIME_HRS");
        dbCols.put("MIN_HRS", "MIN_HRS");
        dbCols.put("COST_PER_HR", "COST_PER_HR");
        dbCols.put("LICENSE_ISSUE_DATE", "LICENSE_ISSUE_DATE");
        dbCols.put("LICENSE_EXPIRATION_DATE", "LICENSE_EXPIRATION_DATE");
        dbCols.put("DATE_OF_BIRTH", "DATE_OF_BIRTH");
        dbCols.put("MEDICAL_CARD_ISSUE_DATE", "MEDICAL_CARD_ISSUE_DATE");
        dbCols.put("MEDICAL_CARD_EXPIRATION_DATE", "MEDICAL_CARD_EXPIRATION_DATE");
        dbCols.put("TWIC_CARD_EXPIRATION_DATE", "TWIC_CARD_EXPIRATION_DATE");
        dbCols.put("HAZMAT_ISSUE_DATE", "HAZMAT_ISSUE_DATE");
        dbCols.put("HAZMAT_EXPIRATION_DATE", "HAZMAT_EXPIRATION_DATE");
        dbCols.put("APPLICATION_DATE", "APPLICATION_DATE");
        dbCols.put("HIRING_DATE", "HIRING_DATE");
        dbCols.put("DRUG_TEST_DATE", "DRUG_TEST_DATE");
        dbCols.put("MVR_DATE", "MVR_DATE");
        dbCols.put("OSHA_ISSUE_DATE", "OSHA_ISSUE_DATE");
        dbCols.put("OSHA_EXPIRATION_DATE", "OSHA_EXPIRATION_DATE");
        dbCols.put("DRIVER_NUMBER", "DRIVER_NUMBER");
        dbCols.put("DRIVER_HOLD_NOTES", "DRIVER_HOLD_NOTES");
        dbCols.put("USERNAME", "USERNAME");
        dbCols.put("USERNAME_MD5", "USERNAME_MD5");
        dbCols.put("PASSWORD_MD5", "PASSWORD_MD5");
        dbCols.put("ELD_ID", "ELD_ID");
        dbCols.put("FIRST_NAME", "FIRST_NAME");
        dbCols.put("LAST_NAME", "LAST_NAME");
        dbCols.put("ELD_USERNAME", "ELD_USERNAME");
        dbCols.put("ELD_PASSWORD", "ELD_PASSWORD");
        dbCols.put("HOS_RULESET_XENOLYTICS_CODE", "HOS_RULESET_XENOLYTICS_CODE");
        dbCols.put("IS_OILFIELD_TRANSPORT_ALLOWED", "IS_OILFIELD_TRANSPORT_ALLOWED");
        dbCols.put("IS_OILWELL_SERVICE_ALLOWED", "IS_OILWELL_SERVICE_ALLOWED");
        dbCols.put("IS_YARD_MOVE_ALLOWED", "IS_YARD_MOVE_ALLOWED");
        dbCols.put("IS_PERSONAL_CONVEYANCE_ALLOWED", "IS_PERSONAL_CONVEYANCE_ALLOWED");
        dbCols.put("IS_MOVE_LOAD_NEXT_SHIFT_DAY_DISABLED", "IS_MOVE_LOAD_NEXT_SHIFT_DAY_DISABLED");
        dbCols.put("LICENSE_ISSUE_COUNTRY", "LICENSE_ISSUE_COUNTRY");
        // The sync message and group security columns are read by addEldDetailsToDriver, not
        // directly by build.
        dbCols.put("MESSAGE_ERROR_GEOTAB_SYNC", "MESSAGE_ERROR_GEOTAB_SYNC");
        dbCols.put("GROUP_SECURITY_GEOTAB_ID", "GROUP_SECURITY_GEOTAB_ID");

        dbCols.put("IS_SCHEDULE_ON_OFF", "IS_SCHEDULE_ON_OFF");
        dbCols.put("SCHEDULE_START_DATE", "SCHEDULE_START_DATE");
        // Five numbered on/off pairs. build reads them in order from 1 to 5 and stops at the first
        // empty pair, so a sixth pair would also need the loop bound in build raised.
        dbCols.put("DAYS_ON_1", "DAYS_ON_1");
        dbCols.put("DAYS_ON_2", "DAYS_ON_2");
        dbCols.put("DAYS_ON_3", "DAYS_ON_3");
        dbCols.put("DAYS_ON_4", "DAYS_ON_4");
        dbCols.put("DAYS_ON_5", "DAYS_ON_5");
        dbCols.put("DAYS_OFF_1", "DAYS_OFF_1");
        dbCols.put("DAYS_OFF_2", "DAYS_OFF_2");
        dbCols.put("DAYS_OFF_3", "DAYS_OFF_3");
        dbCols.put("DAYS_OFF_4", "DAYS_OFF_4");
        dbCols.put("DAYS_OFF_5", "DAYS_OFF_5");

        dbCols.put("IS_DRIVER_ALLOWED_TO_ADD_TANK", "IS_DRIVER_ALLOWED_TO_ADD_TANK");
        dbCols.put("IS_DRIVER_ALLOWED_TO_ADD_LOAD", "IS_DRIVER_ALLOWED_TO_ADD_LOAD");
        dbCols.put("IS_DRIVER_ALLOWED_TO_REARRANGE_LOAD", "IS_DRIVER_ALLOWED_TO_REARRANGE_LOAD");
        dbCols.put("IS_DRIVER_ALLOWED_TO_REROUTE_DROPOFF", "IS_DRIVER_ALLOWED_TO_REROUTE_DROPOFF");

        dbCols.put("IS_DRIVER_ADDED_TANK_NOTE_REQUIRED", "IS_DRIVER_ADDED_TANK_NOTE_REQUIRED");
        dbCols.put("IS_DRIVER_ADDED_LOAD_NOTE_REQUIRED", "IS_DRIVER_ADDED_LOAD_NOTE_REQUIRED");
        dbCols.put("IS_DRIVER_ADDED_REARRANGE_LOAD_NOTE_REQUIRED", "IS_DRIVER_ADDED_REARRANGE_LOAD_NOTE_REQUIRED");
        dbCols.put("IS_DRIVER_ADDED_REROUTE_DROPOFF_NOTE_REQUIRED", "IS_DRIVER_ADDED_REROUTE_DROPOFF_NOTE_REQUIRED");

        dbCols.put("IS_LOCK_DRIVER_ALLOWED_TO_ADD_TANK", "IS_LOCK_DRIVER_ALLOWED_TO_ADD_TANK");
        dbCols.put("IS_LOCK_DRIVER_ALLOWED_TO_ADD_LOAD", "IS_LOCK_DRIVER_ALLOWED_TO_ADD_LOAD");
        dbCols.put("IS_LOCK_DRIVER_ALLOWED_TO_REARRANGE_LOAD", "IS_LOCK_DRIVER_ALLOWED_TO_REARRANGE_LOAD");
        dbCols.put("IS_LOCK_DRIVER_ALLOWED_TO_REROUTE_DROPOFF", "IS_LOCK_DRIVER_ALLOWED_TO_REROUTE_DROPOFF");

        // Read as a full timestamp, unlike the date-only columns above.
        dbCols.put("LAST_MODIFIED_DATE", "LAST_MODIFIED_DATE");

        return dbCols;
    }

    /**
     * Fills this instance from the current row of rs and returns this, so it can follow new
     * Driver() in a chain. Only the first element of prefixes is used. details sets how far it
     * goes: MINIMUM_DETAILS stops after the id, contact and third-party fields, BASIC_DETAILS
     * stops after the terminal and username, and any other level reads everything. details must be
     * non-null because equals is called on it. Unguarded columns must exist, or the JDBC getter
     * throws SQLException.
     */
    public Driver build(ResultSet rs, ObjectDetailLevel details, String... prefixes)
            throws SQLException {
        HashMap<String, String> dbCols = dbColumns();
        // HOST_ID is looked up before the prefix is applied, so it is always read from the bare
        // HOST_ID column, and only when the row has that column.
        if (CommonDatabaseUtils.isThere(rs, dbCols.get("HOST_ID"))) {
            setHostID(rs.getString(dbCols.get("HOST_ID")));
        }
        // A first prefix that CommonUtils.isStringEmpty rejects is treated the same as no prefix.
        String xPrefix = "";
        if (prefixes.length > 0) {
            if (!CommonUtils.isStringEmpty(prefixes[0])) {
                xPrefix = prefixes[0];
            }
        }
        // With prefix "D", newPrefix is "D_" and the nested objects below get "D_CONTRACTOR",
        // "D_TERMINAL" and so on; with no prefix they get plain "CONTRACTOR". Contact instead
        // receives xPrefix itself, without the underscore.
        String newPrefix = (xPrefix.length() > 0) ? xPrefix + "_" : "";
        if (xPrefix.length() > 0) {
            // From here on, dbCols lookups return the prefixed names, while the map keys stay the
            // bare names.
            dbCols = CommonUtils.prefixDbColumns(dbCols, xPrefix);
        }

        // The permission, note and lock flags are optional columns: each is read only when
        // hasColumn finds it, so a query that leaves them out keeps the false defaults or any
        // earlier values.
        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_DRIVER_ALLOWED_TO_ADD_TANK")))
            setDriverAllowedToAddTank(rs.getBoolean(dbCols.get("IS_DRIVER_ALLOWED_TO_ADD_TANK")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_DRIVER_ALLOWED_TO_ADD_LOAD")))
            setDriverAllowedToAddLoad(rs.getBoolean(dbCols.get("IS_DRIVER_ALLOWED_TO_ADD_LOAD")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_DRIVER_ALLOWED_TO_REARRANGE_LOAD")))
            setDriverAllowedToRearrangeLoad(rs.getBoolean(dbCols.get("IS_DRIVER_ALLOWED_TO_REARRANGE_LOAD")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_DRIVER_ALLOWED_TO_REROUTE_DROPOFF")))
            setDriverAllowedToRerouteDropOff(rs.getBoolean(dbCols.get("IS_DRIVER_ALLOWED_TO_REROUTE_DROPOFF")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_DRIVER_ADDED_TANK_NOTE_REQUIRED")))
            setDriverAddedTankNoteRequired(rs.getBoolean(dbCols.get("IS_DRIVER_ADDED_TANK_NOTE_REQUIRED")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_DRIVER_ADDED_LOAD_NOTE_REQUIRED")))
            setDriverAddedLoadNoteRequired(rs.getBoolean(dbCols.get("IS_DRIVER_ADDED_LOAD_NOTE_REQUIRED")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_LOCK_DRIVER_ALLOWED_TO_ADD_TANK")))
            setLockDriverAllowedToAddTank(rs.getBoolean(dbCols.get("IS_LOCK_DRIVER_ALLOWED_TO_ADD_TANK")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_LOCK_DRIVER_ALLOWED_TO_ADD_LOAD")))
            setLockDriverAllowedToAddLoad(rs.getBoolean(dbCols.get("IS_LOCK_DRIVER_ALLOWED_TO_ADD_LOAD")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_LOCK_DRIVER_ALLOWED_TO_REARRANGE_LOAD")))
            setLockDriverAllowedToRearrangeLoad(rs.getBoolean(dbCols.get("IS_LOCK_DRIVER_ALLOWED_TO_REARRANGE_LOAD")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_LOCK_DRIVER_ALLOWED_TO_REROUTE_DROPOFF")))
            setLockDriverAllowedToRerouteDropOff(rs.getBoolean(dbCols.get("IS_LOCK_DRIVER_ALLOWED_TO_REROUTE_DROPOFF")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_DRIVER_ADDED_REARRANGE_LOAD_NOTE_REQUIRED")))
            setIsDriverAddedRearrangeLoadNoteRequired(rs.getBoolean(dbCols.get("IS_DRIVER_ADDED_REARRANGE_LOAD_NOTE_REQUIRED")));

        if (CommonDatabaseUtils.hasColumn(rs,dbCols.get("IS_DRIVER_ADDED_REROUTE_DROPOFF_NOTE_REQUIRED")))
            setIsDriverAddedRerouteDropOffNoteRequired(rs.getBoolean(dbCols.get("IS_DRIVER_ADDED_REROUTE_DROPOFF_NOTE_REQUIRED")));

        // DRIVER_ID is read at every detail level without a guard, so the column must be present.
        setId(rs.getInt(dbCols.get("DRIVER_ID")));

        // Contact.build reads the name data from the same row; false, details and xPrefix are
        // passed through unchanged.
        setContact(new Contact().build(rs, false, details, xPrefix));

        // IS_3RD_PARTY and the default equipment columns are looked up by bare name, without the
        // prefix, and only when present.
        if (CommonDatabaseUtils.hasColumn(rs,"IS_3RD_PARTY")) {
            setIs3rdParty(rs.getBoolean("IS_3RD_PARTY"));
            // Default equipment is set only for third-party drivers, and each item only when both
            // its id and number columns exist; otherwise defaultTruck and defaultTrailer keep
            // their previous values.
            if (is3rdParty) {
                if (CommonDatabaseUtils.hasColumn(rs,"DEFAULT_TRUCK_ID") && CommonDatabaseUtils.hasColumn(rs,"DEFAULT_TRUCK_NUMBER"))
                    setDefaultTruck(new TruckTrailer(rs.getInt("DEFAULT_TRUCK_ID"), rs.getString("DEFAULT_TRUCK_NUMBER"), SourceType.TRUCK));

                if (CommonDatabaseUtils.hasColumn(rs,"DEFAULT_TRAILER_ID")&& CommonDatabaseUtils.hasColumn(rs,"DEFAULT_TRAILER_NUMBER"))
                    setDefaultTrailer(new TruckTrailer(rs.getInt("DEFAULT_TRAILER_ID"), rs.getString("DEFAULT_TRAILER_NUMBER"), SourceType.TRAILER));
            }
        }

        // Optional bare column; when it is absent, is3rdPartyUser keeps its current value.
        if (CommonDatabaseUtils.hasColumn(rs,"IS_3RD_PARTY_USER")) {
            setIs3rdPartyUser(rs.getBoolean("IS_3RD_PARTY_USER"));
        }
        // Minimum-detail builds end here, so every later field keeps its default or earlier value.
        if (details.equals(ObjectDetailLevel.MINIMUM_DETAILS))
            return this;
        setColorCode(rs.getInt(dbCols.get("COLOR_CODE")));
        setIsSleeper(rs.getBoolean(dbCols.get("IS_SLEEPER")));
        setIsSlipSeat(rs.getBoolean(dbCols.get("IS_SLIP_SEAT")));

        // IS_SLIP_SEAT was just read with getBoolean, which returns false for SQL NULL, so this
        // unboxing never sees null; a true value creates a contact-only slip-seat driver from the
        // SLIP_SEAT_DRIVER_* columns.
        if (getIsSlipSeat()) {
            setSlipSeatDriver(new Driver(rs.getInt(dbCols.get("SLIP_SEAT_DRIVER_ID")),
                    rs.getString(dbCols.get("SLIP_SEAT_DRIVER_FIRST_NAME")), rs.getString(dbCols.get("SLIP_SEAT_DRIVER_LAST_NAME"))));


        }

        setIsDay(rs.getBoolean(dbCols.get("IS_DAY")));
        setIsNight(rs.getBoolean(dbCols.get("IS_NIGHT")));

        // The contractor, preferred account and terminal are each built at minimum detail from
        // columns named newPrefix plus their own name.
        setContractor(new Contractor().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, newPrefix + "CONTRACTOR"));

        // Uses the bare SUPERVISOR_ID name with a hasColumn guard, not the prefixed dbCols entry.
        if (CommonDatabaseUtils.hasColumn(rs, "SUPERVISOR_ID"))
            setSupervisorId(rs.getInt("SUPERVISOR_ID"));

        setPreferredAccount(new Account().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, newPrefix + "PREFERRED_ACCOUNT"));
        setIsActive(rs.getBoolean(dbCols.get("IS_ACTIVE")));
        setTerminal(new Terminal().build(rs, ObjectDetailLevel.MINIMUM_DETAILS, newPrefix + "TERMINAL"));
        setUserName(rs.getString(dbCols.get("USERNAME")));

        // Basic-detail builds end here, after the flags, related objects and username have been
        // read.
        if (details.equals(ObjectDetailLevel.BASIC_DETAILS))
            return this;

        // Reads the bare IS_3RD_PARTY column again, this time without a hasColumn guard, so
        // full-detail queries must include that column.
        setIs3rdParty(rs.getBoolean("IS_3RD_PARTY"));
        setIsDriverHold(rs.getBoolean(dbCols.get("IS_DRIVER_HOLD")));
        setIsBlockDispatch(rs.getBoolean(dbCols.get("IS_BLOCK_DISPATCH")));
        setDriverHoldNotes(rs.getString(dbCols.get("DRIVER_HOLD_NOTES")));

        setStartLocationType(rs.getString(dbCols.get("START_LOCATION_TYPE")));
        // GeoCode takes latitude and then longitude; getDouble returns 0.0 for SQL NULL
        // coordinates.
        setStartLocationHomeGeoCode(new GeoCode(rs.getDouble(dbCols.get("START_LOCATION_HOME_LATITUDE")),
                rs.getDouble(dbCols.get("START_LOCATION_HOME_LONGITUDE"))));
        setIsMoveLoadNextShiftDayDisabled(rs.getBoolean(dbCols.get("IS_MOVE_LOAD_NEXT_SHIFT_DAY_DISABLED")));


        // The CDL class is built from columns under newPrefix + "CDL_CLASS"; the three boolean
        // arguments are passed as shown.
        setCdlClass(new CodeTypes().build(rs, true, false, false, newPrefix + "CDL_CLASS"));

        // Replaces any earlier list. The reset-day columns DESCRIPTION_SUN/STATUS_SUN through
        // DESCRIPTION_SAT/STATUS_SAT are read by bare name, so index 0 is always Sunday and index
        // 6 Saturday.
        setResetDays(new ArrayList<CodeTypes>());
        getResetDays().add(new CodeTypes(rs.getString("DESCRIPTION_SUN"), rs.getBoolean("STATUS_SUN")));
        getResetDays().add(new CodeTypes(rs.getString("DESCRIPTION_MON"), rs.getBoolean("STATUS_MON")));
        getResetDays().add(new CodeTypes(rs.getString("DESCRIPTION_TUE"), rs.getBoolean("STATUS_TUE")));
        getResetDays().add(new CodeTypes(rs.getString("DESCRIPTION_WED"), rs.getBoolean("STATUS_WED")));
        getResetDays().add(new CodeTypes(rs.getString("DESCRIPTION_THU"), rs.getBoolean("STATUS_THU")));
        getResetDays().add(new CodeTypes(rs.getString("DESCRIPTION_FRI"), rs.getBoolean("STATUS_FRI")));
        getResetDays().add(new CodeTypes(rs.getString("DESCRIPTION_SAT"), rs.getBoolean("STATUS_SAT")));

        // The hash columns are copied as stored; no hashing or checking happens here.
        setDriverUsername_MD5(rs.getString(dbCols.get("USERNAME_MD5")));
        setDriverPassword_MD5(rs.getString(dbCols.get("PASSWORD_MD5")));

        setLicenseNumber(rs.getString(dbCols.get("LICENSE_NUMBER")));
        setSsn(rs.getString(dbCols.get("SSN")));
        setLicenseIssueState(rs.getString(dbCols.get("LICENSE_ISSUE_STATE")));
        // Each date-only column is converted through DateTime.getDateTime, and all of these
        // columns must be present in a full-detail row.
        setLicenseIssueDate(DateTime.getDateTime(rs.getDate(dbCols.get("LICENSE_ISSUE_DATE"))));
        setLicenseExpirationDate(DateTime.getDateTime(rs.getDate(dbCols.get("LICENSE_EXPIRATION_DATE"))));
        setDateOfBirth(DateTime.getDateTime(rs.getDate(dbCols.get("DATE_OF_BIRTH"))));
        setMedicalCardIssueDate(DateTime.getDateTime(rs.getDate(dbCols.get("MEDICAL_CARD_ISSUE_DATE"))));
        setMedicalCardExpirationDate(DateTime.getDateTime(rs.getDate(dbCols.get("MEDICAL_CARD_EXPIRATION_DATE"))));
        setTwicCardExpirationDate(DateTime.getDateTime(rs.getDate(dbCols.get("TWIC_CARD_EXPIRATION_DATE"))));
        setHazmatIssueDate(DateTime.getDateTime(rs.getDate(dbCols.get("HAZMAT_ISSUE_DATE"))));
        setHazmatExpirationDate(DateTime.getDateTime(rs.getDate(dbCols.get("HAZMAT_EXPIRATION_DATE"))));
        setApplicationDate(DateTime.getDateTime(rs.getDate(dbCols.get("APPLICATION_DATE"))));
        setHiringDate(DateTime.getDateTime(rs.getDate(dbCols.get("HIRING_DATE"))));
        setDrugTestDate(DateTime.getDateTime(rs.getDate(dbCols.get("DRUG_TEST_DATE"))));
        setMvrDate(DateTime.getDateTime(rs.getDate(dbCols.get("MVR_DATE"))));
        setOshaIssueDate(DateTime.getDateTime(rs.getDate(dbCols.get("OSHA_ISSUE_DATE"))));
        setOshaExpirationDate(DateTime.getDateTime(rs.getDate(dbCols.get("OSHA_EXPIRATION_DATE"))));
        // DRIVER_NUMBER is a string column, kept separate from the numeric id that equals uses.
        setDriverNumber(rs.getString(dbCols.get("DRIVER_NUMBER")));
        setIsAllTruckAssigned(rs.getBoolean(dbCols.get("IS_ALL_TRUCK_ASSIGNED")));
        setIsAllTrailerAssigned(rs.getBoolean(dbCols.get("IS_ALL_TRAILER_ASSIGNED")));

        // The last-modified value is a full timestamp wrapped directly in a new DateTime instead
        // of going through getDateTime.
        setLastModifiedDateTime(new DateTime(rs.getTimestamp(dbCols.get("LAST_MODIFIED_DATE"))));
        // The ELD fields come from unprefixed columns; because this runs after licenseNumber and
        // licenseIssueState were read above, its values for those two fields are the ones kept.
        addEldDetailsToDriver(this, rs);

        // The schedule flag decides whether the start date and the day pattern are read at all;
        // when it is false, daysOn and daysOff keep whatever they held.
        setIsScheduleOnOff(rs.getBoolean(dbCols.get("IS_SCHEDULE_ON_OFF")));

        if (getIsScheduleOnOff()) {
            setScheduleStartDate(new DateTime(rs.getDate(dbCols.get("SCHEDULE_START_DATE"))));
            // Walks pairs 1 to 5 and stops at the first pair where both values are zero or less
            // (SQL NULL reads as 0). For example, ON_1=4, OFF_1=3, ON_2=5, OFF_2=2, ON_3=0,
            // OFF_3=0 gives daysOn [4, 5] and daysOff [3, 2], and pairs 4 and 5 are never read.
            for (int i = 1; i <= 5; i++) {
                // The lists are created inside the loop, so they exist, possibly empty, whenever
                // the schedule flag is on; existing lists are appended to rather than cleared.
                if (daysOn == null)
                    setDaysOn(new ArrayList<Integer>());
                if (daysOff == null)
                    setDaysOff(new ArrayList<Integer>());

                int day_on = rs.getInt(dbCols.get("DAYS_ON_" + i));
                int day_off = rs.getInt(dbCols.get("DAYS_OFF_" + i));
                // A pair with only one positive side is still kept whole: on=0, off=7 adds 0 to
                // daysOn and 7 to daysOff, so entries always enter both lists together.
                if (day_off > 0 || day_on > 0) {
                    getDaysOn().add(day_on);
                    getDaysOff().add(day_off);
                } else
                    break;
            }
        }

        // A resource is attached only when the trimmed CATEGORY is non-empty; otherwise resource
        // keeps its previous value. The resource columns are read by bare name.
        if (!CommonUtils.isStringEmpty(CommonUtils.trim(rs.getString("CATEGORY")))) {
            // The field is assigned here directly, and setResource at the end stores the same
            // object again.
            resource = new Resource();
            resource.setCategory(CommonUtils.trim(rs.getString("CATEGORY")));
            resource.setCategoryId(rs.getInt("CATEGORY_ID"));
            resource.setId(rs.getInt("RESOURCE_ID"));
            resource.setColor(rs.getInt("IMAGE_COLOR"));
            // The colour is kept both as an int and as four float channels, each copied as stored.
            resource.setAlpha(rs.getFloat("IMAGE_ALPHA"));
            resource.setRed(rs.getFloat("IMAGE_RED"));
            resource.setGreen(rs.getFloat("IMAGE_GREEN"));
            resource.setBlue(rs.getFloat("IMAGE_BLUE"));
            resource.setFilepath(CommonUtils.trim(rs.getString("FILEPATH")));

            setResource(resource);
        }
        return this;
    }

    /**
     * Leaves this instance untouched and returns a new Driver built from bare column names: id,
     * names, username, password hash, active flag, then the ELD fields. Every column it reads must
     * exist in rs.
     */
    public Driver buildEldDriver(ResultSet rs) throws SQLException {
        HashMap<String, String> dbCols = dbColumns();
        // The three-argument constructor gives the new driver a contact carrying FIRST_NAME and
        // LAST_NAME.
        Driver d = new Driver(rs.getInt(dbCols.get("DRIVER_ID")), rs.getString(dbCols.get("FIRST_NAME")), rs.getString(dbCols.get("LAST_NAME")));
        d.setUserName(rs.getString(dbCols.get("USERNAME")));
        d.setDriverPassword_MD5(rs.getString(dbCols.get("PASSWORD_MD5")));
        d.setIsActive(rs.getBoolean(dbCols.get("IS_ACTIVE")));
        addEldDetailsToDriver(d, rs);
        return d;
    }

    /**
     * Writes ELD login, HOS ruleset, movement permissions, licence and sync fields into d and
     * returns d, which may be this or another Driver. It fetches a fresh unprefixed column map, so
     * it reads bare column names whatever prefix build used.
     */
    public Driver addEldDetailsToDriver(Driver d, ResultSet rs) throws SQLException {
        HashMap<String, String> dbCols = dbColumns();
        d.setEldId(rs.getString(dbCols.get("ELD_ID")));
        d.setEldUserName(rs.getString(dbCols.get("ELD_USERNAME")));
        d.setEldPassword(rs.getString(dbCols.get("ELD_PASSWORD")));
        d.setHosRulesetXenolyticsCode(rs.getString(dbCols.get("HOS_RULESET_XENOLYTICS_CODE")));
        // The four movement permissions are read with getBoolean, so SQL NULL becomes false rather
        // than null.
        d.setIsOilfieldTransportAllowed(rs.getBoolean(dbCols.get("IS_OILFIELD_TRANSPORT_ALLOWED")));
        d.setIsOilWellServiceAllowed(rs.getBoolean(dbCols.get("IS_OILWELL_SERVICE_ALLOWED")));
        d.setIsYardMoveAllowed(rs.getBoolean(dbCols.get("IS_YARD_MOVE_ALLOWED")));
        d.setIsPersonalConveyanceAllowed(rs.getBoolean(dbCols.get("IS_PERSONAL_CONVEYANCE_ALLOWED")));
        d.setLicenseNumber(rs.getString(dbCols.get("LICENSE_NUMBER")));
        d.setLicenseIssueState(rs.getString(dbCols.get("LICENSE_ISSUE_STATE")));
        d.setLicenseIssueCountry(rs.getString(dbCols.get("LICENSE_ISSUE_COUNTRY")));
        d.setMessageErrorGeotabSync(rs.getString(dbCols.get("MESSAGE_ERROR_GEOTAB_SYNC")));
        d.setGroupSecurityId(rs.getString(dbCols.get("GROUP_SECURITY_GEOTAB_ID")));
        return d;
    }

    /**
     * Shows the contact's text when there is one; a driver without a contact, such as one made
     * with Driver(42), prints just "42".
     */
    @Override
    public String toString() {
        if (contact == null) {
            return String.valueOf(id);
        }
        return contact.toString();
    }

    /**
     * Identity is the id alone: two drivers with id 17 are equal even if every other field
     * differs, and two unbuilt drivers that both have id 0 are equal too. Subclasses also pass the
     * instanceof check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Driver)) return false;
        Driver driver = (Driver) o;
        return id == driver.id;
    }

    /**
     * Hashes only the id, matching equals, so drivers with equal ids land in the same bucket of a
     * HashSet or HashMap.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public TruckTrailer getDefaultTrailer() {
        return defaultTrailer;
    }

    /**
     * Besides this setter, build sets the default trailer only for third-party rows.
     */
    public void setDefaultTrailer(TruckTrailer defaultTrailer) {
        this.defaultTrailer = defaultTrailer;
    }

    public TruckTrailer getDefaultTruck() {
        return defaultTruck;
    }

    public void setDefaultTruck(TruckTrailer defaultTruck) {
        this.defaultTruck = defaultTruck;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    /**
     * build does not set this flag; it changes only through this setter.
     */
    public Boolean getIsAuthenticateFromGeotab() {
        return isAuthenticateFromGeotab;
    }

    public void setIsAuthenticateFromGeotab(Boolean authenticateFromGeotab) {
        isAuthenticateFromGeotab = authenticateFromGeotab;
    }

    public Boolean getIsShowDefaultDropOffsOnly() {
        return isShowDefaultDropOffsOnly;
    }

    /**
     * Like the flag above, build leaves this one at its false default; only this setter changes
     * it.
     */
    public void setIsShowDefaultDropOffsOnly(Boolean showDefaultDropOffsOnly) {
        isShowDefaultDropOffsOnly = showDefaultDropOffsOnly;
    }
}
