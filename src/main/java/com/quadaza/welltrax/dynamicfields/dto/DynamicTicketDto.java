/*
 * Carries the values of one load ticket as a mutable bean: site identity and contacts, ticket
 * numbers, status flags, account and equipment, timing and mileage, notes and codes, tanks, and
 * two lists of dynamic field DTOs. Each field has a plain getter and setter with no validation,
 * conversion or copying. Data moves in only through setters and out only through getters, in
 * whatever order the caller likes. Four Boolean flags start with a non-null default, all other
 * object fields start null, and int fields start at 0.
 */
package com.quadaza.welltrax.dynamicfields.dto;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.Account;
import quadaza.com.globalutilities.crm.model.CodeTypes;
import quadaza.com.globalutilities.crm.model.Contact;
import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.Operator;
import quadaza.com.globalutilities.maintenance.model.Tank;
import quadaza.com.globalutilities.maintenance.model.Terminal;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.ticket.model.ThirdPartyTicketFields;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Equality and hashing are not overridden, so two instances holding the same values are still
 * distinct keys in a set or map.
 */
public class DynamicTicketDto {

    /**
     * An unset int reads as 0, so a load or sequence number of 0 cannot be told apart from one
     * that was never assigned.
     */
    private int loadId;
    private int sequenceNumber;
    private int siteId;
    /**
     * The site strings are stored independently of siteContact and siteOperator; setting one never
     * updates the others.
     */
    private String siteName;
    private String siteNumber;
    private String siteFederalPickUpId;
    private String siteLegalDescription;
    private Contact siteContact;
    private Operator siteOperator;

    private String ticketNumber;
    /**
     * ticketNumberOld is a separate slot: changing ticketNumber does not move the previous value
     * into it, so any carry-over of the old number is up to the caller.
     */
    private String ticketNumberOld;
    /**
     * Both ticket-number lists start null rather than empty. The setters store the caller's list
     * itself, so later changes to that list show through the getters.
     */
    private ArrayList<String> splitWithTicketNumbers;
    private ArrayList<String> dropOffTicketNumbers;
    private String confirmationNo;
    /**
     * These Boolean wrappers start as accepted and not cancelled, but the setters accept null, so
     * a reader must handle a null flag as well as true and false.
     */
    private Boolean isAccepted = true;
    private Boolean isCancelled = false;

    /**
     * Account, terminal, driver, truck and trailer are stored as the references passed in. Truck
     * and trailer share the TruckTrailer type and differ only by which setter is used.
     */
    private Account account;
    private Terminal terminal;
    private Driver driver;
    private TruckTrailer truck;
    private TruckTrailer trailer;

    /**
     * The plain geocode and the arrival geocode are two separate slots with no link between them.
     */
    private GeoCode geocode;
    private GeoCode arrivalGeocode;
    /**
     * Times and minute counts are not derived from each other: with an arrival at 10:00 and a
     * departure at 11:30, waitTimeMinutes and loadTimeMinutes still read 0 until set.
     */
    private DateTime arrivalDateTime;
    private int waitTimeMinutes;
    private int loadTimeMinutes;
    private DateTime departureDateTime;
    private Boolean isChainUp = false;
    /**
     * Mile counts, like the odometer and loadedMiles, take any int, including negatives, and
     * nothing in this class checks ranges.
     */
    private int roughRoadMiles;
    private String receiptNumber;
    private String waitTimeNotes;
    private int reRoutedMiles;
    private String reRoutedNotes;
    /**
     * rejectReason, productType, marketerBuyer and oilFieldName are CodeTypes objects, while
     * rejectReasonNotes and the other notes fields are free-text strings set separately.
     */
    private CodeTypes rejectReason;
    private String rejectReasonNotes;
    private String otherNotes;
    private CodeTypes productType;
    private CodeTypes marketerBuyer;
    private CodeTypes oilFieldName;
    private Boolean isBobTailLoad = false;
    private String siteInstruction;
    /**
     * driverAddedTankList and the single tank field are independent: adding a tank to the list
     * does not set tank, and the list starts null.
     */
    private ArrayList<Tank> driverAddedTankList;
    private int odometer;
    private Tank tank;


    /**
     * dynamicValues and rateSheetDynamicValues hold separate lists of the same DynamicFieldDto
     * type; which list a field lands in depends only on which setter the caller uses.
     */
    private ArrayList<DynamicFieldDto> dynamicValues;
    private ThirdPartyTicketFields thirdPartyFields;
    /**
     * auditVersion and lastModifiedDateTime are stored as given; no setter here increments the
     * version or stamps the time.
     */
    private int auditVersion;
    private DateTime lastModifiedDateTime;
    private int commodityId;
    private int loadedMiles;

    /**
     * Dynamic fields related to rate sheet.
     */
    private ArrayList<DynamicFieldDto> rateSheetDynamicValues;

    public int getLoadId() {
        return loadId;
    }

    public void setLoadId(int loadId) {
        this.loadId = loadId;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteNumber() {
        return siteNumber;
    }

    public void setSiteNumber(String siteNumber) {
        this.siteNumber = siteNumber;
    }

    public String getSiteFederalPickUpId() {
        return siteFederalPickUpId;
    }

    public void setSiteFederalPickUpId(String siteFederalPickUpId) {
        this.siteFederalPickUpId = siteFederalPickUpId;
    }

    public String getSiteLegalDescription() {
        return siteLegalDescription;
    }

    public void setSiteLegalDescription(String siteLegalDescription) {
        this.siteLegalDescription = siteLegalDescription;
    }

    public Contact getSiteContact() {
        return siteContact;
    }

    public void setSiteContact(Contact siteContact) {
        this.siteContact = siteContact;
    }

    public Operator getSiteOperator() {
        return siteOperator;
    }

    public void setSiteOperator(Operator siteOperator) {
        this.siteOperator = siteOperator;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getTicketNumberOld() {
        return ticketNumberOld;
    }

    public void setTicketNumberOld(String ticketNumberOld) {
        this.ticketNumberOld = ticketNumberOld;
    }

    public ArrayList<String> getSplitWithTicketNumbers() {
        return splitWithTicketNumbers;
    }

    /**
     * The list is kept by reference, and passing null puts it back into the unset state.
     */
    public void setSplitWithTicketNumbers(ArrayList<String> splitWithTicketNumbers) {
        this.splitWithTicketNumbers = splitWithTicketNumbers;
    }

    public ArrayList<String> getDropOffTicketNumbers() {
        return dropOffTicketNumbers;
    }

    public void setDropOffTicketNumbers(ArrayList<String> dropOffTicketNumbers) {
        this.dropOffTicketNumbers = dropOffTicketNumbers;
    }

    public String getConfirmationNo() {
        return confirmationNo;
    }

    public void setConfirmationNo(String confirmationNo) {
        this.confirmationNo = confirmationNo;
    }

    /**
     * With a Boolean return, bean conventions recognise only the get prefix, so accessor-based
     * tools see this property as accepted, not isAccepted; the same holds for cancelled, chainUp
     * and bobTailLoad.
     */
    public Boolean getAccepted() {
        return isAccepted;
    }

    /**
     * Passing null is accepted and replaces the true default.
     */
    public void setAccepted(Boolean accepted) {
        isAccepted = accepted;
    }

    public Boolean getCancelled() {
        return isCancelled;
    }

    public void setCancelled(Boolean cancelled) {
        isCancelled = cancelled;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public void setTerminal(Terminal terminal) {
        this.terminal = terminal;
    }

    public Driver getDriver() {
        return driver;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public TruckTrailer getTruck() {
        return truck;
    }

    public void setTruck(TruckTrailer truck) {
        this.truck = truck;
    }

    public TruckTrailer getTrailer() {
        return trailer;
    }

    public void setTrailer(TruckTrailer trailer) {
        this.trailer = trailer;
    }

    public GeoCode getGeocode() {
        return geocode;
    }

    public void setGeocode(GeoCode geocode) {
        this.geocode = geocode;
    }

    public GeoCode getArrivalGeocode() {
        return arrivalGeocode;
    }

    public void setArrivalGeocode(GeoCode arrivalGeocode) {
        this.arrivalGeocode = arrivalGeocode;
    }

    public DateTime getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(DateTime arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public int getWaitTimeMinutes() {
        return waitTimeMinutes;
    }

    public void setWaitTimeMinutes(int waitTimeMinutes) {
        this.waitTimeMinutes = waitTimeMinutes;
    }

    public int getLoadTimeMinutes() {
        return loadTimeMinutes;
    }

    public void setLoadTimeMinutes(int loadTimeMinutes) {
        this.loadTimeMinutes = loadTimeMinutes;
    }

    public DateTime getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(DateTime departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    /**
     * Can return null if setChainUp was given null, so unboxing the result to boolean without a
     * check would throw NullPointerException.
     */
    public Boolean getChainUp() {
        return isChainUp;
    }

    public void setChainUp(Boolean chainUp) {
        isChainUp = chainUp;
    }

    public int getRoughRoadMiles() {
        return roughRoadMiles;
    }

    public void setRoughRoadMiles(int roughRoadMiles) {
        this.roughRoadMiles = roughRoadMiles;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public String getWaitTimeNotes() {
        return waitTimeNotes;
    }

    public void setWaitTimeNotes(String waitTimeNotes) {
        this.waitTimeNotes = waitTimeNotes;
    }

    public int getReRoutedMiles() {
        return reRoutedMiles;
    }

    public void setReRoutedMiles(int reRoutedMiles) {
        this.reRoutedMiles = reRoutedMiles;
    }

    public String getReRoutedNotes() {
        return reRoutedNotes;
    }

    public void setReRoutedNotes(String reRoutedNotes) {
        this.reRoutedNotes = reRoutedNotes;
    }

    public CodeTypes getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(CodeTypes rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReasonNotes() {
        return rejectReasonNotes;
    }

    public void setRejectReasonNotes(String rejectReasonNotes) {
        this.rejectReasonNotes = rejectReasonNotes;
    }

    public String getOtherNotes() {
        return otherNotes;
    }

    public void setOtherNotes(String otherNotes) {
        this.otherNotes = otherNotes;
    }

    public CodeTypes getProductType() {
        return productType;
    }

    public void setProductType(CodeTypes productType) {
        this.productType = productType;
    }

    public CodeTypes getMarketerBuyer() {
        return marketerBuyer;
    }

    public void setMarketerBuyer(CodeTypes marketerBuyer) {
        this.marketerBuyer = marketerBuyer;
    }

    public CodeTypes getOilFieldName() {
        return oilFieldName;
    }

    public void setOilFieldName(CodeTypes oilFieldName) {
        this.oilFieldName = oilFieldName;
    }

    public Boolean getBobTailLoad() {
        return isBobTailLoad;
    }

    public void setBobTailLoad(Boolean bobTailLoad) {
        isBobTailLoad = bobTailLoad;
    }

    public String getSiteInstruction() {
        return siteInstruction;
    }

    public void setSiteInstruction(String siteInstruction) {
        this.siteInstruction = siteInstruction;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this DTO.
     */
    public ArrayList<Tank> getDriverAddedTankList() {
        return driverAddedTankList;
    }

    public void setDriverAddedTankList(ArrayList<Tank> driverAddedTankList) {
        this.driverAddedTankList = driverAddedTankList;
    }

    public int getOdometer() {
        return odometer;
    }

    /**
     * Stored as given; no check is made that the reading grows from one ticket to the next.
     */
    public void setOdometer(int odometer) {
        this.odometer = odometer;
    }

    public Tank getTank() {
        return tank;
    }

    public void setTank(Tank tank) {
        this.tank = tank;
    }

    /**
     * Returns the stored list, which is null until set.
     */
    public ArrayList<DynamicFieldDto> getDynamicValues() {
        return dynamicValues;
    }

    public void setDynamicValues(ArrayList<DynamicFieldDto> dynamicValues) {
        this.dynamicValues = dynamicValues;
    }

    public ThirdPartyTicketFields getThirdPartyFields() {
        return thirdPartyFields;
    }

    public void setThirdPartyFields(ThirdPartyTicketFields thirdPartyFields) {
        this.thirdPartyFields = thirdPartyFields;
    }

    public int getAuditVersion() {
        return auditVersion;
    }

    public void setAuditVersion(int auditVersion) {
        this.auditVersion = auditVersion;
    }

    public DateTime getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(DateTime lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public ArrayList<DynamicFieldDto> getRateSheetDynamicValues() {
        return rateSheetDynamicValues;
    }

    public void setRateSheetDynamicValues(ArrayList<DynamicFieldDto> rateSheetDynamicValues) {
        this.rateSheetDynamicValues = rateSheetDynamicValues;
    }

    /**
     * loadedMiles sits apart from roughRoadMiles and reRoutedMiles, and no total is computed from
     * them.
     */
    public int getLoadedMiles() {
        return loadedMiles;
    }

    public void setLoadedMiles(int loadedMiles) {
        this.loadedMiles = loadedMiles;
    }
}
