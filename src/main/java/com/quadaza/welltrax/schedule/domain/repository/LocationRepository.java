/*
 * Declares saving GeoLocation fixes tagged with a location index and schedule id, reading the last
 * known location and geocode, and saving location transactions.
 */
package com.quadaza.welltrax.schedule.domain.repository;

import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.service.model.Transaction;

import quadaza.com.globalutilities.crm.model.GeoCode;

public interface LocationRepository {
    void saveLocation(GeoLocation geoLocation, int currentLocationIndex, long scheduleId);
    GeoLocation getLastKnowGeoLocation();
    GeoCode getLastKnowGeoCode();
    void saveLocationTransaction(Transaction transaction);
}
