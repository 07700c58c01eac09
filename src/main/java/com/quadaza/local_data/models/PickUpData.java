/*
 * Holds one pickup location of an account. This covers its lease number, operator, access and
 * safety text, regulatory identifiers, entry-point directions, commodity and layout ids,
 * confirmation number, defaultCF and gauge type with their lock flags, tanks and flags. Fields are
 * public with matching getters and setters. Boolean flags are boxed and mostly start false, while
 * isActive starts true. The 28-argument constructor copies its arguments in order and leaves
 * contact, phoneBookList, accountDistrict, tanksList and isSkipLocationOnTablet unset.
 */
package com.quadaza.local_data.models;

import java.util.ArrayList;

public class PickUpData {

    public int id;

    /**
     * Starts true, unlike DropOffData where it is null, but the constructor overwrites it with its
     * argument even when that argument is null.
     */
    public Boolean isActive = true;

    /**
     * Not a constructor argument, so it stays null until setContact is called.
     */
    public String contact;

    /**
     * The lease number is kept as text, so letters and leading zeros survive.
     */
    public String leaseNumberAlphaNumeric;

    public String operator;

    /**
     * Starts false; the constructor replaces it with its argument, which may be null.
     */
    public Boolean isReceiptImageRequired = false;

    public String siteInstruction;

    public String lockCombination;

    /**
     * Kept as one String, not a list, and left null by the constructor.
     */
    public String phoneBookList;

    /**
     * Left null by the constructor, the same as phoneBookList.
     */
    public String accountDistrict;

    /**
     * Boxed flag that starts false; the constructor passes its ninth argument here.
     */
    public Boolean dryHaul = false;

    /**
     * The federal id, legal description and rrcNo are free text with no format checks here.
     */
    public String federalPickUpId;

    public String legalDescription;

    public String rrcNo;

    /**
     * Starts false and is set from the constructor's fourteenth argument.
     */
    public Boolean isBobTailLoad = false;

    /**
     * Null until setTanksList is called; PickupWithData carries tanks separately.
     */
    public ArrayList<TankData> tanksList;

    /**
     * Starts false, but the constructor can set it to null.
     */
    public Boolean hasEntryPoint = false;

    public String postEntryPointDirections;

    /**
     * A whole-number count of miles that defaults to 0, so a missing value reads the same as zero.
     */
    public int postEntryPointMiles;

    public String writtenDirections;

    /**
     * Both ids are primitives that default to 0 when not set.
     */
    public int commodityId;

    public int layoutId;

    /**
     * The confirmation number is stored as a String, so an empty string and null are different
     * states.
     */
    public String confirmationNumber;

    /**
     * A double that defaults to 0.0 when not given.
     */
    public double defaultCF;

    /**
     * A separate flag from defaultCF; setDefaultCF changes the value whatever this flag holds.
     */
    public Boolean isLockCF = false;

    /**
     * The owning account's id and the constructor's last argument.
     */
    public int accountId;

    /**
     * These six fields are free text or boxed flags set by the constructor, except
     * isSkipLocationOnTablet.
     */
    public String h2sHazard;
    public String oilFieldName;
    public String defaultProductType;
    public String entryPointGeocode;
    public String defaultGaugeType;
    /**
     * Starts false and is set from the constructor's 27th argument; setDefaultGaugeType does not
     * consult it.
     */
    public Boolean isLockDefaultGaugeType = false;
    /**
     * Starts false and is not a constructor parameter, so only the setter or a direct write
     * changes it.
     */
    public Boolean isSkipLocationOnTablet = false;

    public PickUpData() {
    }

    /**
     * Argument order differs from field order, for example h2sHazard is the eighth argument and
     * accountId the last. With many adjacent Strings and Booleans, a swapped argument still
     * compiles, so match each call against this list.
     */
    public PickUpData(int id,
                      Boolean isActive,
                      String leaseNumberAlphaNumeric,
                      String operator,
                      Boolean isReceiptImageRequired, String siteInstruction,
                      String lockCombination, String h2sHazard, Boolean dryHaul,
                      String federalPickUpId,
                      String legalDescription,
                      String oilFieldName, String rrcNo,
                      Boolean isBobTailLoad, String defaultProductType,
                      Boolean hasEntryPoint, String entryPointGeocode,
                      String postEntryPointDirections, int postEntryPointMiles,
                      String writtenDirections, int commodityId, int layoutId,
                      String confirmationNumber, double defaultCF, Boolean isLockCF,
                      String defaultGaugeType, Boolean isLockDefaultGaugeType, int accountId) {
        this.id = id;
        this.isActive = isActive;
        this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
        this.operator = operator;
        this.isReceiptImageRequired = isReceiptImageRequired;
        this.siteInstruction = siteInstruction;
        this.lockCombination = lockCombination;
        this.h2sHazard = h2sHazard;
        this.dryHaul = dryHaul;
        this.federalPickUpId = federalPickUpId;
        this.legalDescription = legalDescription;
        this.oilFieldName = oilFieldName;
        this.rrcNo = rrcNo;
        this.isBobTailLoad = isBobTailLoad;
        this.defaultProductType = defaultProductType;
        this.hasEntryPoint = hasEntryPoint;
        this.entryPointGeocode = entryPointGeocode;
        this.postEntryPointDirections = postEntryPointDirections;
        // Copied as an int, so fractional miles cannot be represented.
        this.postEntryPointMiles = postEntryPointMiles;
        this.writtenDirections = writtenDirections;
        this.commodityId = commodityId;
        this.layoutId = layoutId;
        this.confirmationNumber = confirmationNumber;
        // A double copied as given, including negative values or 0.0.
        this.defaultCF = defaultCF;
        this.isLockCF = isLockCF;
        this.defaultGaugeType = defaultGaugeType;
        this.isLockDefaultGaugeType = isLockDefaultGaugeType;
        this.accountId = accountId;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    /**
     * Returns the boxed value, which is true by default but null if null was assigned.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getLeaseNumberAlphaNumeric() {
        return leaseNumberAlphaNumeric;
    }

    public void setLeaseNumberAlphaNumeric(String leaseNumberAlphaNumeric) {
        this.leaseNumberAlphaNumeric = leaseNumberAlphaNumeric;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public Boolean getReceiptImageRequired() {
        return isReceiptImageRequired;
    }

    public void setReceiptImageRequired(Boolean receiptImageRequired) {
        isReceiptImageRequired = receiptImageRequired;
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

    public Boolean getDryHaul() {
        return dryHaul;
    }

    public void setDryHaul(Boolean dryHaul) {
        this.dryHaul = dryHaul;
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

    public String getRrcNo() {
        return rrcNo;
    }

    public void setRrcNo(String rrcNo) {
        this.rrcNo = rrcNo;
    }

    public Boolean getBobTailLoad() {
        return isBobTailLoad;
    }

    public void setBobTailLoad(Boolean bobTailLoad) {
        isBobTailLoad = bobTailLoad;
    }

    /**
     * Returns the stored list itself or null; it is never copied.
     */
    public ArrayList<TankData> getTanksList() {
        return tanksList;
    }

    public void setTanksList(ArrayList<TankData> tanksList) {
        this.tanksList = tanksList;
    }

    public String getPhoneBookList() {
        return phoneBookList;
    }

    public void setPhoneBookList(String phoneBookList) {
        this.phoneBookList = phoneBookList;
    }

    public String getAccountDistrict() {
        return accountDistrict;
    }

    public void setAccountDistrict(String accountDistrict) {
        this.accountDistrict = accountDistrict;
    }

    public Boolean getHasEntryPoint() {
        return hasEntryPoint;
    }

    public void setHasEntryPoint(Boolean hasEntryPoint) {
        this.hasEntryPoint = hasEntryPoint;
    }

    public String getPostEntryPointDirections() {
        return postEntryPointDirections;
    }

    public void setPostEntryPointDirections(String postEntryPointDirections) {
        this.postEntryPointDirections = postEntryPointDirections;
    }

    /**
     * Returns 0 when no mileage was given.
     */
    public int getPostEntryPointMiles() {
        return postEntryPointMiles;
    }

    public void setPostEntryPointMiles(int postEntryPointMiles) {
        this.postEntryPointMiles = postEntryPointMiles;
    }

    public String getWrittenDirections() {
        return writtenDirections;
    }

    public void setWrittenDirections(String writtenDirections) {
        this.writtenDirections = writtenDirections;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    /**
     * Returns the stored double, which is 0.0 when it was never set.
     */
    public double getDefaultCF() {
        return defaultCF;
    }

    public void setDefaultCF(double defaultCF) {
        this.defaultCF = defaultCF;
    }

    /**
     * Returns the boxed lock flag as is; it may be null if null was passed in.
     */
    public Boolean getLockCF() {
        return isLockCF;
    }

    public void setLockCF(Boolean lockCF) {
        isLockCF = lockCF;
    }

    /**
     * Returns the boxed flag, which is false by default but may be null.
     */
    public Boolean getLockDefaultGaugeType() { return isLockDefaultGaugeType; }

    public void setLockDefaultGaugeType(Boolean lockDefaultGaugeType) {
        isLockDefaultGaugeType = lockDefaultGaugeType;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getH2sHazard() {
        return h2sHazard;
    }

    public void setH2sHazard(String h2sHazard) {
        this.h2sHazard = h2sHazard;
    }

    public String getOilFieldName() {
        return oilFieldName;
    }

    public void setOilFieldName(String oilFieldName) {
        this.oilFieldName = oilFieldName;
    }

    public String getDefaultProductType() {
        return defaultProductType;
    }

    public void setDefaultProductType(String defaultProductType) {
        this.defaultProductType = defaultProductType;
    }

    public String getEntryPointGeocode() {
        return entryPointGeocode;
    }

    public void setEntryPointGeocode(String entryPointGeocode) {
        this.entryPointGeocode = entryPointGeocode;
    }

    public String getDefaultGaugeType() {
        return defaultGaugeType;
    }

    public void setDefaultGaugeType(String defaultGaugeType) {
        this.defaultGaugeType = defaultGaugeType;
    }

    /**
     * Keeps the Is prefix, unlike the other Boolean getters in this class.
     */
    public Boolean getIsSkipLocationOnTablet() {
        return isSkipLocationOnTablet;
    }

    public void setIsSkipLocationOnTablet(Boolean skipLocationOnTablet) {
        isSkipLocationOnTablet = skipLocationOnTablet;
    }
}
