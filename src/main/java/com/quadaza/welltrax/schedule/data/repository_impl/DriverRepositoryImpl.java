/*
 * Implements DriverRepository as a pass-through over LocalDriverDataSource, covering two separate
 * pieces of state: the current Driver and the driver's hours-of-service availability. Each method
 * forwards to the data source, with setDriver mapped onto saveDriver. No null checks or conversion
 * happen here, so callers see the data source's own behaviour on missing values.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.quadaza.telematics.model.DriverHOSAvailability;
import com.quadaza.welltrax.schedule.data.cache.LocalDriverDataSource;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;

import javax.inject.Inject;

import quadaza.com.globalutilities.maintenance.model.Driver;

public class DriverRepositoryImpl implements DriverRepository {

    private final LocalDriverDataSource localDriverDataSource;

    @Inject
    public DriverRepositoryImpl(LocalDriverDataSource localDriverDataSource) {
        this.localDriverDataSource = localDriverDataSource;
    }

    @Override
    public Driver getDriver() {
        return localDriverDataSource.getDriver();
    }

    @Override
    public void setDriver(Driver driver) {
        localDriverDataSource.saveDriver(driver);
    }

    @Override
    public void saveDriverHOS(DriverHOSAvailability driverHOSAvailability) {
        localDriverDataSource.saveDriverHOS(driverHOSAvailability);
    }

    @Override
    public DriverHOSAvailability getDriverHosAvailability() {
        return localDriverDataSource.getDriverHOSAvailability();
    }
}
