/*
 * Holds one account's settings: active flag, contact, ticket header options, pickup and drop-off
 * lists, commodity ids and several lists kept as plain strings. Fields are public and also
 * reachable through getters and setters. The six-argument constructor sets only scalar values and
 * leaves contact, accountDistrictList and every list null. isManualConfirmationNumber is the only
 * private field, so it can only be read or written through its accessors.
 */
package com.quadaza.local_data.models;

import java.util.ArrayList;

public class AccountData {

    public int id;

    /**
     * This is a boxed Boolean with no initializer, so it stays null after the no-argument
     * constructor, and unboxing it would throw NullPointerException.
     */
    public Boolean isActive;

    public String contact;

    /**
     * Stays null until set, because neither constructor fills it.
     */
    public ArrayList<PickUpData> pickUpList;

    public ArrayList<DropOffData> dropOffList;

    /**
     * Account districts are stored as a single String; nothing here splits or checks it.
     */
    public String accountDistrictList;

    public String customTicketHeader;

    /**
     * Starts false. Only the six-argument constructor or the setter changes it.
     */
    public boolean isShortHandTicketNumber = false;

    /**
     * Holds commodity ids as boxed Integers and stays null until setCommodityId-style assignment
     * through setCommodityList.
     */
    public ArrayList<Integer> commodityList;

    /**
     * The sequence list is one String; its format is not checked here.
     */
    public String shortHandTktSequenceList;

    /**
     * The timestamp is stored as text and never parsed or compared in this class.
     */
    public String lastModifiedDateTime;

    public AccountData() {
    }

    /**
     * Sets only id, isActive, customTicketHeader, isShortHandTicketNumber,
     * shortHandTktSequenceList and lastModifiedDateTime, leaving contact, accountDistrictList and
     * all three lists null.
     */
    public AccountData(int id, Boolean isActive, String customTicketHeader, boolean isShortHandTicketNumber, String shortHandTktSequenceList, String lastModifiedDateTime) {
        this.id = id;
        this.isActive = isActive;
        this.customTicketHeader = customTicketHeader;
        this.isShortHandTicketNumber = isShortHandTicketNumber;
        this.shortHandTktSequenceList = shortHandTktSequenceList;
        this.lastModifiedDateTime = lastModifiedDateTime;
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
     * Returns the stored list itself, so changes the caller makes to it also change this object.
     */
    public ArrayList<PickUpData> getPickUpList() {
        return pickUpList;
    }

    public void setPickUpList(ArrayList<PickUpData> pickUpList) {
        this.pickUpList = pickUpList;
    }

    public ArrayList<DropOffData> getDropOffList() {
        return dropOffList;
    }

    public void setDropOffList(ArrayList<DropOffData> dropOffList) {
        this.dropOffList = dropOffList;
    }

    /**
     * Returns the boxed value as it is, and it may be null.
     */
    public Boolean getActive() {
        return isActive;
    }

    public void setActive(Boolean active) {
        isActive = active;
    }

    public String getAccountDistrictList() {
        return accountDistrictList;
    }

    public void setAccountDistrictList(String accountDistrictList) {
        this.accountDistrictList = accountDistrictList;
    }

    public String getCustomTicketHeader() {
        return customTicketHeader;
    }

    public void setCustomTicketHeader(String customTicketHeader) {
        this.customTicketHeader = customTicketHeader;
    }

    public boolean isShortHandTicketNumber() {
        return isShortHandTicketNumber;
    }

    public void setShortHandTicketNumber(boolean shortHandTicketNumber) {
        isShortHandTicketNumber = shortHandTicketNumber;
    }

    public ArrayList<Integer> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(ArrayList<Integer> commodityList) {
        this.commodityList = commodityList;
    }

    public String getShortHandTktSequenceList() {
        return shortHandTktSequenceList;
    }

    public void setShortHandTktSequenceList(String shortHandTktSequenceList) {
        this.shortHandTktSequenceList = shortHandTktSequenceList;
    }

    public String getLastModifiedDateTime() {
        return lastModifiedDateTime;
    }

    public void setLastModifiedDateTime(String lastModifiedDateTime) {
        this.lastModifiedDateTime = lastModifiedDateTime;
    }

    /**
     * Uses a get prefix on a name that already starts with is, unlike isShortHandTicketNumber.
     */
    public boolean getIsManualConfirmationNumber() {
        return isManualConfirmationNumber;
    }

    public void setIsManualConfirmationNumber(boolean isManualConfirmationNumber) {
        this.isManualConfirmationNumber = isManualConfirmationNumber;
    }

    /**
     * Private, placed after its accessors, and false by default.
     */
    private boolean isManualConfirmationNumber;
}
