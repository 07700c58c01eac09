/*
 * Stores and retrieves device locations using two stores: a SharedPref entry holding the latest
 * GeoLocation as JSON, and database geo pings written through DatabaseModifyDAO. saveLocation
 * always updates the SharedPref copy, but adds a database ping only for a driver with a shift
 * while PersistentTransactionService.sendPings is set. getLastKnowGeoLocation prefers the newest
 * database ping if it is recent enough and otherwise falls back to the SharedPref copy;
 * getLastKnowGeoCode reads through it. saveLocationTransaction records a Transaction as a
 * geocode-location transaction.
 */
package com.quadaza.welltrax.schedule.data.repository_impl;

import com.google.gson.Gson;
import com.quadaza.welltrax.database.DatabaseModifyDAO;
import com.quadaza.welltrax.database.DatabaseRetrieveDAO;
import com.quadaza.welltrax.dynamicfields.DynamicLayoutBuilder;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.schedule.domain.repository.DriverRepository;
import com.quadaza.welltrax.schedule.domain.repository.LocationRepository;
import com.quadaza.welltrax.service.PersistentTransactionService;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Utils;

import java.util.Date;

import javax.inject.Inject;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.maintenance.model.Driver;
import quadaza.com.globalutilities.maintenance.model.DriverShift;
import quadaza.com.globalutilities.maintenance.model.TruckTrailer;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;

public class LocationRepositoryImpl implements LocationRepository {

    private final DatabaseModifyDAO databaseModifyDAO;
    private final DatabaseRetrieveDAO databaseRetrieveDAO;
    private final DriverRepository driverRepository;
    private final Gson gson;

    @Inject
    public LocationRepositoryImpl(DatabaseModifyDAO databaseModifyDAO, DatabaseRetrieveDAO databaseRetrieveDAO,
                                  DriverRepository driverRepository, Gson gson) {
        this.databaseModifyDAO = databaseModifyDAO;
        this.databaseRetrieveDAO = databaseRetrieveDAO;
        this.driverRepository = driverRepository;
        this.gson = gson;
    }

    @Override
    public void saveLocation(GeoLocation geoLocation, int networkSignal, long batteryPercentLeft) {
        // The JSON copy is written before any driver check, so the fallback read in
        // getLastKnowGeoLocation reflects this location even when no ping is stored.
        SharedPref.putString(SharedPref.SharedPrefType.LOCATION, SharedPref.SharedPrefType.LocationType.OBJECT, gson.toJson(geoLocation));
        Driver driver = driverRepository.getDriver();
        // Without a driver, or while the static sendPings flag is off, the method ends here and no
        // ping row is inserted.
        if (driver != null && PersistentTransactionService.sendPings) {
            DriverShift shift = driver.getShift();
            if (shift != null) {
                // Ids default to 0 when the shift has no truck or trailer. For example, a shift
                // with a truck of id 12 and no trailer gives truckId 12 and trailerId 0.
                int truckId = 0;
                int trailerId = 0;
                TruckTrailer truck = shift.getTruck();
                if (truck != null) {
                    truckId = truck.getId();
                }
                TruckTrailer trailer = shift.getTrailer();
                if (trailer != null) {
                    trailerId = trailer.getId();
                }
                geoLocation.setTrailerId(trailerId);
                geoLocation.setTruckId(truckId);
                geoLocation.setNetworkSignal(networkSignal);
                databaseModifyDAO.databaseGeoPingInsertion(geoLocation, batteryPercentLeft);
            }
        }
    }

    @Override
    public GeoCode getLastKnowGeoCode() {
        GeoCode geoCode = null;
        GeoLocation geoLocation = getLastKnowGeoLocation();
        if (geoLocation != null) {
            geoCode = geoLocation.getGeocode();
        }
        return geoCode;
    }

    @Override
    public GeoLocation getLastKnowGeoLocation() {
        // The current time is taken before the database query, so the freshness test compares
        // against the moment the call began.
        long currentTimeInMillis = new Date().getTime();
        GeoLocation geoLocation = databaseRetrieveDAO.getMostRecentGeoLocation();
        try {
            // A ping is used only if it exists, has a non-empty geocode, and its time plus
            // pingTimeLeeway is not before now. For example, with a leeway of 60000 ms, a ping
            // 45000 ms old passes and one 90000 ms old does not.
            if (geoLocation != null && !Utils.isGeoCodeEmpty(geoLocation.getGeocode()) && ((geoLocation.getDateTime().getJavaDate().getTime() + DynamicLayoutBuilder.pingTimeLeeway) >= currentTimeInMillis)) {
                return geoLocation;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        geoLocation = (GeoLocation) SharedPref.getObject(SharedPref.SharedPrefType.LOCATION, SharedPref.SharedPrefType.LocationType.OBJECT, GeoLocation.class);
        return geoLocation;
    }

    @Override
    public void saveLocationTransaction(Transaction transaction) {
        databaseModifyDAO.databaseInsertion(transaction, -1,
                TransactionTableType.TRANSACTION, TransactionTableType.TRANSACTION,
                TransactionType.GEOCODE_LOCATION, 0);
    }
}
