/*
 * Builds a shipment log entry from a schedule entry: who drove, which truck and trailer, key
 * timestamps, bill of lading and commodity. The constructor takes driver, truck and trailer from
 * the first pickup ticket, or from the first drop-off ticket when isDropOff is true. The load
 * status decides which timestamps are copied. Without a dynamic load, only shipperName is set.
 * eldType and deviceNumber are filled only through setters.
 */
package com.quadaza.telematics.model;

import java.util.ArrayList;

import quadaza.com.globalutilities.crm.model.TelematicsELDType;
import quadaza.com.globalutilities.dynamic.model.DynamicLoad;
import quadaza.com.globalutilities.dynamic.model.DynamicTicket;
import quadaza.com.globalutilities.maintenance.model.StatusTypeLoad;
import quadaza.com.globalutilities.schedule.model.ScheduleEntry;
import quadaza.com.globalutilities.utils.CommonUtils;
import quadaza.com.globalutilities.utils.DateTime;

public class DriverShipmentLog {

    /**
     * These ids stay 0 when no matching ticket exists.
     */
    private int driverId;
    private int truckId;
    private int trailerId;

    /**
     * The departure and completion times stay null unless the load status allows them, and the
     * accepted time is copied whatever the status.
     */
    private DateTime driverAcceptedDateTime;
    private DateTime driverDepartFirstPickupDateTime;
    private DateTime driverCompletedDateTime;

    private String bolNumber;
    private String shipperName;
    private String commodity;

    /**
     * The constructor never assigns these two, so they are null until their setters are called.
     */
    private TelematicsELDType eldType;
    private String deviceNumber;

    public DriverShipmentLog() {
    }

    /**
     * scheduleEntry must be non-null, and when it has a dynamic load, getLoad() must also be
     * non-null because its status and bill of lading are read unconditionally.
     */
    public DriverShipmentLog(ScheduleEntry scheduleEntry, boolean isDropOff, String shipperName) {
        DynamicLoad dynamicLoad = scheduleEntry.getDynamicLoad();
        if (dynamicLoad != null) {
            ArrayList<DynamicTicket> pickupTickets = dynamicLoad.getPickUpList();
            DynamicTicket pickupTicket = null;
            // Only the first pickup ticket is used; an empty or missing list leaves pickupTicket
            // null.
            if (!CommonUtils.isListEmpty(pickupTickets))
                pickupTicket = pickupTickets.get(0);

            // The status is read once and drives both timestamp checks below.
            StatusTypeLoad status = scheduleEntry.getLoad().getStatus();

            if (!isDropOff) {
                if (pickupTicket != null){
                    // Each chosen ticket must carry a driver, a truck and a trailer, because their
                    // ids are read without null checks.
                    setDriverId(pickupTicket.getDriver().getId());
                    setTruckId(pickupTicket.getTruck().getId());
                    setTrailerId(pickupTicket.getTrailer().getId());
                }

            } else {
                // The drop-off path ignores the pickup ticket for ids, so with no drop-off tickets
                // the ids stay 0 even if pickups exist.
                ArrayList<DynamicTicket> dropOffTickets = dynamicLoad.getDropOffList();
                if (!CommonUtils.isListEmpty(dropOffTickets)) {
                    DynamicTicket dropOffTicket = dropOffTickets.get(0);
                    setDriverId(dropOffTicket.getDriver().getId());
                    setTruckId(dropOffTicket.getTruck().getId());
                    setTrailerId(dropOffTicket.getTrailer().getId());
                }

            }

            // Example: with status ONGOING, only the departure time is set; with COMPLETE, only
            // the completion time below is set; with REJECT, both are set.
            if (pickupTicket != null && (status == StatusTypeLoad.ONGOING || status == StatusTypeLoad.REJECT)) {
                setDriverDepartFirstPickupDateTime(pickupTicket.getDepartureDateTime());
            }

            setDriverAcceptedDateTime(scheduleEntry.getDriverAcceptedDateTime());

            if (status == StatusTypeLoad.COMPLETE || status == StatusTypeLoad.REJECT) {
                setDriverCompletedDateTime(scheduleEntry.getDriverCompletedDateTime());
            }

            setBolNumber(scheduleEntry.getLoad().getBillOfLadingNumber());

            // With a dynamic load present, commodity is never null. It becomes "" when there is no
            // pickup ticket or the ticket has no product type.
            if (!CommonUtils.isListEmpty(pickupTickets)) {
                if (pickupTicket != null && pickupTicket.getProductType() != null) {
                    setCommodity(pickupTicket.getProductType().getDescription());
                } else setCommodity("");
            } else setCommodity("");
        }

        // This runs even without a dynamic load, so shipperName is the one field always taken from
        // the arguments.
        setShipperName(shipperName);
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public int getTrailerId() {
        return trailerId;
    }

    public void setTrailerId(int trailerId) {
        this.trailerId = trailerId;
    }

    public DateTime getDriverAcceptedDateTime() {
        return driverAcceptedDateTime;
    }

    public void setDriverAcceptedDateTime(DateTime driverAcceptedDateTime) {
        this.driverAcceptedDateTime = driverAcceptedDateTime;
    }

    public String getDeviceNumber() {
        return deviceNumber;
    }

    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }

    public DateTime getDriverDepartFirstPickupDateTime() {
        return driverDepartFirstPickupDateTime;
    }

    public void setDriverDepartFirstPickupDateTime(DateTime driverDepartFirstPickupDateTime) {
        this.driverDepartFirstPickupDateTime = driverDepartFirstPickupDateTime;
    }

    public DateTime getDriverCompletedDateTime() {
        return driverCompletedDateTime;
    }

    public void setDriverCompletedDateTime(DateTime driverCompletedDateTime) {
        this.driverCompletedDateTime = driverCompletedDateTime;
    }

    public String getBolNumber() {
        return bolNumber;
    }

    public void setBolNumber(String bolNumber) {
        this.bolNumber = bolNumber;
    }

    public String getShipperName() {
        return shipperName;
    }

    public void setShipperName(String shipperName) {
        this.shipperName = shipperName;
    }

    public String getCommodity() {
        return commodity;
    }

    public void setCommodity(String commodity) {
        this.commodity = commodity;
    }

    public TelematicsELDType getEldType() {
        return eldType;
    }

    public void setEldType(TelematicsELDType eldType) {
        this.eldType = eldType;
    }

}
