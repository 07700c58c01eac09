/*
 * Declares storage for the driver's HOS availability and for the current Driver, each read back
 * without a key.
 */
package com.quadaza.welltrax.schedule.domain.repository;

import com.quadaza.telematics.model.DriverHOSAvailability;

import quadaza.com.globalutilities.maintenance.model.Driver;

public interface DriverRepository {
    void saveDriverHOS(DriverHOSAvailability availability);
    DriverHOSAvailability getDriverHosAvailability();
    Driver getDriver();
    void setDriver(Driver driver);
}
