/*
 * Holds one drop-off location of an account. This covers its identifiers, contact and access text,
 * directions and entry point, layout and commodity ids, tanks and several flags. Fields are public
 * with matching getters and setters. Boolean flags are boxed, so they can hold null; most start
 * false, but isActive has no default. The thirteen-argument constructor sets scalar values only.
 * It leaves contact, operator, phoneBookList, accountDistrict and tanksList null, and
 * isSkipLocationOnTablet stays false.
 */
package com.quadaza.local_data.models;

import java.util.ArrayList;

public class DropOffData {

    public int id;

    /**
     * With no initializer this is null after the no-argument constructor, whereas PickUpData
     * starts its isActive at true.
     */
    public Boolean isActive;

    public String contact;

    /**
     * The drop-off number is held as text, so values with letters and leading zeros are kept as
     * given.
     */
    public String dropOffNumberAlphaNumeric;

    /**
     * Not a constructor argument, so it stays null until setOperator is called.
     */
    public String operator;

    /**
     * Starts false, but the constructor overwrites it with its argument, and that argument may be
     * null.
     */
    public Boolean isReceiptImageRequired = false;

    public String siteInstruction;

    /**
     * Kept as plain text like the other access strings.
     */
    public String lockCombination;

    /**
     * One String rather than a list; this class does not split it.
     */
    public String phoneBookList;

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public String accountDistrict;

    public String writtenDirections;

    /**
     * Starts false; the constructor replaces it with its argument, null included.
     */
    public Boolean hasEntryPoint = false;

    /**
     * The geocode is stored as text and never checked or parsed here.
     */
    public String entryPointGeocode;

    public String postEntryPointDirections;

    /**
     * Primitive ints default to 0, so a drop-off built without the constructor reports layout 0
     * and commodity 0.
     */
    public int layoutId;

    public int commodityId;

    /**
     * Null until setTanksList is called, because the constructor does not fill it; DropOffWithData
     * carries tanks separately.
     */
    public ArrayList<TankData> tanksList;

    /**
     * The owning account's id, 0 unless the constructor or setter provides it.
     */
    public int accountId;

    /**
     * Starts false and is not a constructor parameter, so only the setter or a direct field write
     * changes it.
     */
    public Boolean isSkipLocationOnTablet = false;

    public DropOffData() {
    }

    /**
     * Every argument is copied as given with no checks. Because several String and Boolean
     * parameters sit side by side, swapped arguments still compile.
     */
    public DropOffData(int id, Boolean isActive, String dropOffNumberAlphaNumeric, Boolean isReceiptImageRequired, String siteInstruction, String lockCombination, String writtenDirections, Boolean hasEntryPoint, String entryPointGeocode, String postEntryPointDirections, int layoutId, int commodityId, int accountId) {
        this.id = id;
        this.isActive = isActive;
        this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric;
        this.isReceiptImageRequired = isReceiptImageRequired;
        this.siteInstruction = siteInstruction;
        this.lockCombination = lockCombination;
        this.writtenDirections = writtenDirections;
        this.hasEntryPoint = hasEntryPoint;
        this.entryPointGeocode = entryPointGeocode;
        this.postEntryPointDirections = postEntryPointDirections;
        this.layoutId = layoutId;
        this.commodityId = commodityId;
        this.accountId = accountId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the boxed value, which is null for an object from the no-argument constructor that
     * was never set.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getDropOffNumberAlphaNumeric() {
        return dropOffNumberAlphaNumeric;
    }

    public void setDropOffNumberAlphaNumeric(String dropOffNumberAlphaNumeric) {
        this.dropOffNumberAlphaNumeric = dropOffNumberAlphaNumeric;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Returns the boxed flag as is; the default false only holds if nothing assigned null.
     */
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

    public String getWrittenDirections() {
        return writtenDirections;
    }

    public void setWrittenDirections(String writtenDirections) {
        this.writtenDirections = writtenDirections;
    }

    /**
     * May return null if the constructor or setter received null.
     */
    public Boolean getHasEntryPoint() {
        return hasEntryPoint;
    }

    public void setHasEntryPoint(Boolean hasEntryPoint) {
        this.hasEntryPoint = hasEntryPoint;
    }

    public String getEntryPointGeocode() {
        return entryPointGeocode;
    }

    public void setEntryPointGeocode(String entryPointGeocode) {
        this.entryPointGeocode = entryPointGeocode;
    }

    public String getPostEntryPointDirections() {
        return postEntryPointDirections;
    }

    public void setPostEntryPointDirections(String postEntryPointDirections) {
        this.postEntryPointDirections = postEntryPointDirections;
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

    /**
     * Returns the stored list itself rather than a copy, or null if it was never set.
     */
    public ArrayList<TankData> getTanksList() {
        return tanksList;
    }

    public void setTanksList(ArrayList<TankData> tanksList) {
        this.tanksList = tanksList;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * Keeps the Is prefix in its name, unlike getActive and getReceiptImageRequired.
     */
    public Boolean getIsSkipLocationOnTablet() {
        return isSkipLocationOnTablet;
    }

    public void setIsSkipLocationOnTablet(Boolean skipLocationOnTablet) {
        isSkipLocationOnTablet = skipLocationOnTablet;
    }
}
