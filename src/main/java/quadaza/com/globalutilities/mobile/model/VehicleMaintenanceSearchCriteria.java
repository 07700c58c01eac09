/*
 * Holds the filters for a vehicle maintenance search: a maintenance id, a driver id and a date
 * range. setMaintenanceId and setDriverId return this, so calls can be chained after construction.
 * The date setters return nothing, so they cannot be chained. Ids left unset stay 0.
 */
package quadaza.com.globalutilities.mobile.model;

import java.text.ParseException;

import quadaza.com.globalutilities.utils.DateTime;

/**
 * @description Accepts parameters like maintenance id, driver id, date range etc related to vehicle maintenance search
 *              criteria.
 */
public class VehicleMaintenanceSearchCriteria {
    private int maintenanceId;
    private int driverId;
    private DateTime startDateRange;
    private DateTime endDateRange;

    public VehicleMaintenanceSearchCriteria() {
    }

    /**
     * Both strings are parsed by DateTime.setDateYYYYMMDD, and a bad value raises ParseException.
     * If either argument is null, neither bound is parsed and both stay null.
     */
    public VehicleMaintenanceSearchCriteria(String priorMaintenanceDuration, String currentMaintenanceDuration)
            throws ParseException {
        if (priorMaintenanceDuration != null && currentMaintenanceDuration != null) {
            // Parsing the start first means a bad start string stops the constructor before the
            // end is tried.
            this.startDateRange = new DateTime().setDateYYYYMMDD(priorMaintenanceDuration);
            this.endDateRange = new DateTime().setDateYYYYMMDD(currentMaintenanceDuration);
        }
    }

    public int getMaintenanceId() {
        return maintenanceId;
    }

    public VehicleMaintenanceSearchCriteria setMaintenanceId(int maintenanceId) {
        this.maintenanceId = maintenanceId;
        return this;
    }

    public int getDriverId() {
        return driverId;
    }

    public VehicleMaintenanceSearchCriteria setDriverId(int driverId) {
        this.driverId = driverId;
        return this;
    }

    public DateTime getStartDateRange() {
        return startDateRange;
    }

    public void setStartDateRange(DateTime startDateRange) {
        this.startDateRange = startDateRange;
    }

    public DateTime getEndDateRange() {
        return endDateRange;
    }

    public void setEndDateRange(DateTime endDateRange) {
        this.endDateRange = endDateRange;
    }
}
