/*
 * Carries one driver's hours-of-service availability snapshot and can fill part of itself from a
 * JDBC row. build reads the current row of a ResultSet, using the availability check date as a
 * presence marker. When that date is present, build copies eight columns into this instance and
 * returns it; otherwise it returns null. The other fields, such as the user, truck and device
 * names, are filled only through their setters.
 */
package com.quadaza.telematics.model;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

public class DriverHOSAvailability implements Serializable {

    /**
     * A fixed value keeps previously serialized forms readable across compatible field changes.
     * Changing it makes those forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1552717807402890950L;

    private int driverIDAlt;
    private String requestDate;
    private String geotabUserName;
    private String geotabUserId;
    private String dutyStatus;
    /**
     * Kept as the raw string from rs.getString with no date parsing, and build uses its non-null
     * value to decide whether the row counts.
     */
    private String availabilityCheckDateGmt;
    /**
     * build fills these with rs.getInt, which returns 0 for SQL NULL, so a 0 here may mean either
     * no time left or no value in the row.
     */
    private int restAvailabilitySeconds;
    private int drivingAvailabilitySeconds;
    private int dutyAvailabilitySeconds;
    private int workdayAvailabilitySeconds;
    private int cycleAvailabilitySeconds;
    private double odometer;
    private String truckName;
    private String deviceId;

    /**
     * build never touches this field; it changes only through setRestDurationMills.
     */
    private int restDurationMills;

    public DriverHOSAvailability() {
    }

    public int getDriverIDAlt() {
        return driverIDAlt;
    }

    public void setDriverIDAlt(int driverIDAlt) {
        this.driverIDAlt = driverIDAlt;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getGeotabUserName() {
        return geotabUserName;
    }

    public void setGeotabUserName(String geotabUserName) {
        this.geotabUserName = geotabUserName;
    }

    public String getGeotabUserId() {
        return geotabUserId;
    }

    public void setGeotabUserId(String geotabUserId) {
        this.geotabUserId = geotabUserId;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getDutyStatus() {
        return dutyStatus;
    }

    public void setDutyStatus(String dutyStatus) {
        this.dutyStatus = dutyStatus;
    }

    public String getAvailabilityCheckDateGmt() {
        return availabilityCheckDateGmt;
    }

    public void setAvailabilityCheckDateGmt(String availabilityCheckDateGmt) {
        this.availabilityCheckDateGmt = availabilityCheckDateGmt;
    }

    public int getRestAvailabilitySeconds() {
        return restAvailabilitySeconds;
    }

    public void setRestAvailabilitySeconds(int restAvailabilitySeconds) {
        this.restAvailabilitySeconds = restAvailabilitySeconds;
    }

    public int getDrivingAvailabilitySeconds() {
        return drivingAvailabilitySeconds;
    }

    public void setDrivingAvailabilitySeconds(int drivingAvailabilitySeconds) {
        this.drivingAvailabilitySeconds = drivingAvailabilitySeconds;
    }

    public int getDutyAvailabilitySeconds() {
        return dutyAvailabilitySeconds;
    }

    public void setDutyAvailabilitySeconds(int dutyAvailabilitySeconds) {
        this.dutyAvailabilitySeconds = dutyAvailabilitySeconds;
    }

    public int getWorkdayAvailabilitySeconds() {
        return workdayAvailabilitySeconds;
    }

    public void setWorkdayAvailabilitySeconds(int workdayAvailabilitySeconds) {
        this.workdayAvailabilitySeconds = workdayAvailabilitySeconds;
    }

    public double getOdometer() {
        return odometer;
    }

    public void setOdometer(double odometer) {
        this.odometer = odometer;
    }

    public int getCycleAvailabilitySeconds() {
        return cycleAvailabilitySeconds;
    }

    public void setCycleAvailabilitySeconds(int cycleAvailabilitySeconds) {
        this.cycleAvailabilitySeconds = cycleAvailabilitySeconds;
    }

    public String getTruckName() {
        return truckName;
    }

    public void setTruckName(String truckName) {
        this.truckName = truckName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Reads the cursor's current row, so the caller must have positioned it first, for example
     * with next(). It mutates and returns this instance rather than creating a new one. For
     * example, a row whose AVAILABILITY_CHECK_DATE_GMT is NULL returns null and changes nothing,
     * while a row with a date sets eight fields and returns this.
     */
    public DriverHOSAvailability build(ResultSet rs) throws SQLException {

        // The label map is rebuilt on every call, and each key resolves to the column label that
        // is actually read.
        HashMap<String, String> dbColumnHm = dbColumns();
        // This column is read before the others because its null check decides whether any other
        // column is copied.
        String availabilityCheckDateGmt = rs.getString(dbColumnHm.get("AVAILABILITY_CHECK_DATE_GMT"));

        if (availabilityCheckDateGmt != null) {
            // The DRIVER_ID column is stored in driverIDAlt. SQL NULL in the int and double
            // columns reads as 0 and 0.0.
            setDriverIDAlt(rs.getInt(dbColumnHm.get("DRIVER_ID")));
            setDutyStatus(rs.getString(dbColumnHm.get("DUTY_STATUS")));
            setAvailabilityCheckDateGmt(availabilityCheckDateGmt);
            setDrivingAvailabilitySeconds(rs.getInt(dbColumnHm.get("DRIVING_AVAILABILITY_SECONDS")));
            setCycleAvailabilitySeconds(rs.getInt(dbColumnHm.get("CYCLE_AVAILABILITY_SECONDS")));
            setRestAvailabilitySeconds(rs.getInt(dbColumnHm.get("REST_AVAILABILITY_SECONDS")));
            setWorkdayAvailabilitySeconds(rs.getInt(dbColumnHm.get("WORKDAY_AVAILABILITY_SECONDS")));
            setOdometer(rs.getDouble(dbColumnHm.get("ODOMETER")));
        } else {
            // If this instance was filled by an earlier row, those values are kept even though the
            // caller receives null.
            return null;
        }

        return this;
    }

    /**
     * Every key currently maps to itself. Changing a value here changes the column read for that
     * key without editing build.
     */
    private HashMap<String, String> dbColumns() {
        HashMap<String, String> dbCol = new HashMap<>();
        dbCol.put("DRIVER_ID", "DRIVER_ID");
        dbCol.put("DUTY_STATUS", "DUTY_STATUS");
        dbCol.put("AVAILABILITY_CHECK_DATE_GMT", "AVAILABILITY_CHECK_DATE_GMT");
        dbCol.put("REST_AVAILABILITY_SECONDS", "REST_AVAILABILITY_SECONDS");
        dbCol.put("DRIVING_AVAILABILITY_SECONDS", "DRIVING_AVAILABILITY_SECONDS");
        dbCol.put("WORKDAY_AVAILABILITY_SECONDS", "WORKDAY_AVAILABILITY_SECONDS");
        dbCol.put("CYCLE_AVAILABILITY_SECONDS", "CYCLE_AVAILABILITY_SECONDS");
        dbCol.put("ODOMETER", "ODOMETER");
        return dbCol;
    }

    public int getRestDurationMills() {
        return restDurationMills;
    }

    public void setRestDurationMills(int restDurationMills) {
        this.restDurationMills = restDurationMills;
    }
}
