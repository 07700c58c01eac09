/*
 * Holds a flat record of invoice values as private fields, each with a plain getter and setter.
 * There is no logic, validation or link between fields, so callers may set them in any order.
 * Identifiers and counts are ints that read as 0 until set. Text and measured amounts are Strings,
 * times are Dates, and position is a latitude and longitude pair of doubles.
 */
package com.quadaza.welltrax.print;

import java.util.Date;

public class InvoiceDetails {

    /**
     * Int fields start at 0, so an unset account and an account numbered 0 look the same to
     * readers.
     */
    private int account;
    private int confirmationNumber;
    /**
     * Stored as int, so a number written with leading zeros loses them: 00123 is kept as 123, and
     * values above 2147483647 cannot be held.
     */
    private int bolNumber;
    private int ticketNum;

    private int splitTicketWith;
    /**
     * Truck and trailer numbers are ints, so a unit label that contains letters cannot be stored
     * here.
     */
    private int truckNumber;
    private int trailerNumber;
    /**
     * From here down, the String fields start as null rather than empty, so code that prints them
     * must handle null.
     */
    private String productSpecification;
    private String leaseName;
    private int leaseNumber;
    private int federalLeaseNumber;
    private String legalDescription;
    /**
     * Coordinates are doubles that start at 0.0, which is also a real position, so an unset
     * location cannot be told apart from 0, 0 by its value alone.
     */
    private double latitude;
    private double longitude;
    private String operator;
    private String leaseCountyState;
    private String leaseWaitTimeNotes;
    private String rejectReasonNotes;
    private String leaseOtherDriverNotes;
    private String dropOffName;
    private int dropOffNumber;
    private String oilCountyState;
    /**
     * The Date setters store the caller's object itself, so changing that Date later also changes
     * what the getters return.
     */
    private Date arrivalDateTime;
    private Date completionDateTime;
    /**
     * Kept as text, so it has no arithmetic link to arrivalDateTime or completionDateTime, and
     * callers must fill it separately.
     */
    private String waitTime;
    private String oilWaitTimeNotes;
    private String oilOtherDriverNotes;
    private String load;
    private String capacityLoad;
    /**
     * Unlike most identifiers here, the tank number is a String, so leading zeros and letters are
     * kept as given.
     */
    private String tankNumber;
    /**
     * barrelSize is an int, while the gauge and barrel amounts below are Strings, so any math that
     * mixes them needs parsing first.
     */
    private int barrelSize;
    private String topGauge;
    private String grossBarrels;
    private String netBarrels;
    private String bottoms;
    /**
     * Seal numbers are ints with the same limits as the other numeric identifiers: no leading
     * zeros and nothing above 2147483647.
     */
    private int sealOffNumber;
    private int sealOnNumber;
    private Date sealOffDateTime;
    private Date sealOnDateTime;
    private String driverName;
    private int driverId;
    private String emergencyContact;

    /**
     * Each getter returns its field directly, including null for any String or Date that was never
     * set.
     */
    public String getEmergencyContact() {
        return emergencyContact;
    }

    /**
     * Setters accept any value, including null or negative numbers, and overwrite the previous
     * one.
     */
    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public int getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(int confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public int getBolNumber() {
        return bolNumber;
    }

    public void setBolNumber(int bolNumber) {
        this.bolNumber = bolNumber;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public int getSplitTicketWith() {
        return splitTicketWith;
    }

    public void setSplitTicketWith(int splitTicketWith) {
        this.splitTicketWith = splitTicketWith;
    }

    public int getTruckNumber() {
        return truckNumber;
    }

    public void setTruckNumber(int truckNumber) {
        this.truckNumber = truckNumber;
    }

    public int getTrailerNumber() {
        return trailerNumber;
    }

    public void setTrailerNumber(int trailerNumber) {
        this.trailerNumber = trailerNumber;
    }

    public String getProductSpecification() {
        return productSpecification;
    }

    public void setProductSpecification(String productSpecification) {
        this.productSpecification = productSpecification;
    }

    public String getLeaseName() {
        return leaseName;
    }

    public void setLeaseName(String leaseName) {
        this.leaseName = leaseName;
    }

    public int getLeaseNumber() {
        return leaseNumber;
    }

    public void setLeaseNumber(int leaseNumber) {
        this.leaseNumber = leaseNumber;
    }

    public int getFederalLeaseNumber() {
        return federalLeaseNumber;
    }

    public void setFederalLeaseNumber(int federalLeaseNumber) {
        this.federalLeaseNumber = federalLeaseNumber;
    }

    public String getLegalDescription() {
        return legalDescription;
    }

    public void setLegalDescription(String legalDescription) {
        this.legalDescription = legalDescription;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getLeaseCountyState() {
        return leaseCountyState;
    }

    public void setLeaseCountyState(String leaseCountyState) {
        this.leaseCountyState = leaseCountyState;
    }

    public String getLeaseWaitTimeNotes() {
        return leaseWaitTimeNotes;
    }

    public void setLeaseWaitTimeNotes(String leaseWaitTimeNotes) {
        this.leaseWaitTimeNotes = leaseWaitTimeNotes;
    }

    public String getRejectReasonNotes() {
        return rejectReasonNotes;
    }

    public void setRejectReasonNotes(String rejectReasonNotes) {
        this.rejectReasonNotes = rejectReasonNotes;
    }

    public String getLeaseOtherDriverNotes() {
        return leaseOtherDriverNotes;
    }

    public void setLeaseOtherDriverNotes(String leaseOtherDriverNotes) {
        this.leaseOtherDriverNotes = leaseOtherDriverNotes;
    }

    public String getDropOffName() {
        return dropOffName;
    }

    public void setDropOffName(String dropOffName) {
        this.dropOffName = dropOffName;
    }

    public int getDropOffNumber() {
        return dropOffNumber;
    }

    public void setDropOffNumber(int dropOffNumber) {
        this.dropOffNumber = dropOffNumber;
    }

    public String getOilCountyState() {
        return oilCountyState;
    }

    public void setOilCountyState(String oilCountyState) {
        this.oilCountyState = oilCountyState;
    }

    public Date getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Date arrivalDateTime) {
        // For example, calling setArrivalDateTime(d) and then d.setTime(0) makes
        // getArrivalDateTime return the changed time.
        this.arrivalDateTime = arrivalDateTime;
    }

    public Date getCompletionDateTime() {
        return completionDateTime;
    }

    public void setCompletionDateTime(Date completionDateTime) {
        this.completionDateTime = completionDateTime;
    }

    public String getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(String waitTime) {
        this.waitTime = waitTime;
    }

    public String getOilWaitTimeNotes() {
        return oilWaitTimeNotes;
    }

    public void setOilWaitTimeNotes(String oilWaitTimeNotes) {
        this.oilWaitTimeNotes = oilWaitTimeNotes;
    }

    public String getOilOtherDriverNotes() {
        return oilOtherDriverNotes;
    }

    public void setOilOtherDriverNotes(String oilOtherDriverNotes) {
        this.oilOtherDriverNotes = oilOtherDriverNotes;
    }

    public String getLoad() {
        return load;
    }

    public void setLoad(String load) {
        this.load = load;
    }

    public String getCapacityLoad() {
        return capacityLoad;
    }

    public void setCapacityLoad(String capacityLoad) {
        this.capacityLoad = capacityLoad;
    }

    public String getTankNumber() {
        return tankNumber;
    }

    public void setTankNumber(String tankNumber) {
        this.tankNumber = tankNumber;
    }

    public int getBarrelSize() {
        return barrelSize;
    }

    public void setBarrelSize(int barrelSize) {
        this.barrelSize = barrelSize;
    }

    public String getTopGauge() {
        return topGauge;
    }

    public void setTopGauge(String topGauge) {
        this.topGauge = topGauge;
    }

    public String getGrossBarrels() {
        return grossBarrels;
    }

    public void setGrossBarrels(String grossBarrels) {
        this.grossBarrels = grossBarrels;
    }

    public String getNetBarrels() {
        return netBarrels;
    }

    /**
     * No comparison with grossBarrels is made, so a net value larger than the gross value is
     * stored as given.
     */
    public void setNetBarrels(String netBarrels) {
        this.netBarrels = netBarrels;
    }

    public String getBottoms() {
        return bottoms;
    }

    public void setBottoms(String bottoms) {
        this.bottoms = bottoms;
    }

    public int getSealOffNumber() {
        return sealOffNumber;
    }

    public void setSealOffNumber(int sealOffNumber) {
        this.sealOffNumber = sealOffNumber;
    }

    public int getSealOnNumber() {
        return sealOnNumber;
    }

    public void setSealOnNumber(int sealOnNumber) {
        this.sealOnNumber = sealOnNumber;
    }

    public Date getSealOffDateTime() {
        return sealOffDateTime;
    }

    public void setSealOffDateTime(Date sealOffDateTime) {
        this.sealOffDateTime = sealOffDateTime;
    }

    public Date getSealOnDateTime() {
        return sealOnDateTime;
    }

    /**
     * The seal-on and seal-off times are separate fields, and nothing checks that one comes before
     * the other.
     */
    public void setSealOnDateTime(Date sealOnDateTime) {
        this.sealOnDateTime = sealOnDateTime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public int getDriverId() {
        return driverId;
    }

    /**
     * driverId and driverName are set separately and are never checked against each other.
     */
    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }
}
