/*
 * Caches the driver and the driver HOS availability in the DRIVER preference group. Each value is
 * written as a Gson JSON string under its own key, OBJECT or HOS_AVAILABILITY, and is read back
 * through SharedPref.getObject with its class.
 */
package com.quadaza.welltrax.schedule.data.cache;

import com.google.gson.Gson;
import com.quadaza.telematics.model.DriverHOSAvailability;
import com.quadaza.welltrax.preferences.SharedPref;

import javax.inject.Inject;

import quadaza.com.globalutilities.maintenance.model.Driver;

public class LocalDriverDataSource {

    private final Gson gson;

    @Inject
    public LocalDriverDataSource(Gson gson) {
        this.gson = gson;
    }

    /**
     * Reads the OBJECT key of the DRIVER group, the same key that saveDriver writes.
     */
    public Driver getDriver() {
        return (Driver) SharedPref.getObject(
                SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.OBJECT,
                Driver.class
        );
    }

    public void saveDriver(Driver driver) {
        SharedPref.putString(
                SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.OBJECT,
                gson.toJson(driver)
        );
    }

    public void saveDriverHOS(DriverHOSAvailability driverHOSAvailability) {
        // A null value removes the HOS_AVAILABILITY key instead of writing it, so the earlier
        // record is no longer stored.
        if (driverHOSAvailability != null) {
            SharedPref.putString(
                    SharedPref.SharedPrefType.DRIVER,
                    SharedPref.SharedPrefType.DriverType.HOS_AVAILABILITY,
                    gson.toJson(driverHOSAvailability)
            );
        } else {
            SharedPref.remove(
                    SharedPref.SharedPrefType.DRIVER,
                    SharedPref.SharedPrefType.DriverType.HOS_AVAILABILITY
            );
        }
    }

    public DriverHOSAvailability getDriverHOSAvailability() {
        return (DriverHOSAvailability) SharedPref.getObject(
                SharedPref.SharedPrefType.DRIVER,
                SharedPref.SharedPrefType.DriverType.HOS_AVAILABILITY,
                DriverHOSAvailability.class
        );
    }
}
