/*
 * Loads locally stored fuel purchase, maintenance, media, tracking and layout rows from SQLite and
 * turns each row's JSON text column into model objects with Gson. All queries use one
 * TransactionConnect, built from a Context or taken from the application-wide instance, and each
 * cursor is closed in a finally block. Tracking rows are used in two ways: to fetch the newest
 * stored location, and to decide whether the driver moved far enough within a short recent window
 * to count as active, which can push back the auto-logout time. Other methods check whether
 * unacknowledged rows of a type exist, or load a dynamic layout by id.
 */
package com.quadaza.welltrax.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.logout.AutoLogout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import quadaza.com.globalutilities.crm.model.GeoCode;
import quadaza.com.globalutilities.dynamic.model.DynamicLayout;
import quadaza.com.globalutilities.mobile.model.FuelPurchase;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.mobile.model.VehicleMaintenance;

public class DatabaseRetrieveDAO {
    /**
     * Only the DATA column is selected, and the table name is the string form of the
     * TransactionTableType constant.
     */
    private final String FUEL_PURCHASE_QUERY = " select DATA from " + TransactionTableType.FUEL_PURCHASE;
    private final String MAINTENANCE_QUERY = " select DATA from " + TransactionTableType.VEHICLE_MAINTENANCE;

    private TransactionConnect transConn;

    public DatabaseRetrieveDAO(Context applicationContext) {
        transConn = new TransactionConnect(applicationContext);
    }

    /**
     * Reads Welltrax.transDBConn once, at construction, so that field must already be set or every
     * later query fails on a null connection.
     */
    public DatabaseRetrieveDAO() {
        transConn = Welltrax.transDBConn;
    }

    /**
     * Returns null when the table has no rows. Inserting each item at index 0 reverses cursor
     * order, so rows A, B, C come back as C, B, A. On malformed JSON the error is logged and the
     * rows parsed so far are returned, or null if the first row failed.
     */
    public ArrayList<FuelPurchase> getFuelPurchaseFromDB() {
        Cursor cursor = null;
        ArrayList<FuelPurchase> gensets = null;

        try {
            cursor = transConn.getWriteableDB().rawQuery(FUEL_PURCHASE_QUERY, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int index = cursor.getColumnIndex("DATA");
                    String data = cursor.getString(index);
                    if (gensets == null) {
                        gensets = new ArrayList<>();
                    }
                    gensets.add(0, new Gson().fromJson(data, FuelPurchase.class));
                }
            }
        } catch (JsonSyntaxException e) {
            Log.i("DatabaseRetrieveDao", "Data isn't json");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return gensets;
    }

    public ArrayList<VehicleMaintenance> getMaintenanceFromDB() {
        Cursor cursor = null;
        // Unlike the fuel purchase list, this one starts non-null, so an empty table yields an
        // empty list.
        ArrayList<VehicleMaintenance> gensets = new ArrayList<>();

        try {
            cursor = transConn.getWriteableDB().rawQuery(MAINTENANCE_QUERY, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int index = cursor.getColumnIndex("DATA");
                    String data = cursor.getString(index);
                    gensets.add(0, new Gson().fromJson(data, VehicleMaintenance.class));
                }
            }
        } catch (JsonSyntaxException e) {
            Log.i("DatabaseRetrieveDao", "Data isn't json");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return gensets;
    }

    private final String COMMON_MEDIA_QUERY = "select * from MEDIA where TRANSACTION_TYPE =  ? ";

    /**
     * Places each media row in the slot named by its own index, so the result always has exactly
     * mediaLength entries, with null for slots no row filled. For example, with mediaLength 3 and
     * two rows at index 1 with URLs [a] and [b], the result is [null, file with [a, b], null]. A
     * negative mediaLength throws when the array is created.
     */
    public ArrayList<MediaFile> getMediaFromDB(TransactionType transType, int mediaLength) {
        MediaFile mediaFiles[] = new MediaFile[mediaLength];
        Cursor cursor = null;

        try {
            cursor = transConn.getWriteableDB().rawQuery(COMMON_MEDIA_QUERY, new String[]{transType.toString()});
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int index = cursor.getColumnIndex("DATA");
                    String data = cursor.getString(index);

                    MediaFile mediaFile = new Gson().fromJson(data, MediaFile.class);
                    // Rows whose index falls outside 0 to mediaLength - 1 are skipped.
                    if (mediaFile.getIndex() < mediaLength && mediaFile.getIndex() >= 0) {
                        // When the slot already holds a non-empty URL list, the later row's URLs
                        // are appended to that list in place. Otherwise the later row replaces
                        // whatever was in the slot.
                        if (mediaFiles[mediaFile.getIndex()] != null && mediaFiles[mediaFile.getIndex()].getUrlList() != null && mediaFiles[mediaFile.getIndex()].getUrlList().size() != 0) {
                            if (mediaFile.getUrlList() != null) {
                                mediaFiles[mediaFile.getIndex()].getUrlList().addAll(mediaFile.getUrlList());
                            }
                        } else {
                            mediaFiles[mediaFile.getIndex()] = mediaFile;
                        }
                    }
                } while (cursor.moveToNext());
            }
        } catch (JsonSyntaxException e) {
            Log.i("DatabaseRetrieveDao", "Data isn't json");
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList to make the
        // result resizable.
        return new ArrayList<>(Arrays.asList(mediaFiles));
    }

    /**
     * The first query returns at most one row, the one with the highest _id. The second returns
     * rows newer than a cutoff, newest first.
     */
    private final String TRACKING_DATA_QUERY = " select DATA from TRACKING ORDER BY _id DESC LIMIT 1 ";
    private final String TRACKING_ACTIVE_QUERY = " select DATA from TRACKING WHERE TRANSACTION_DATE_MILLIS > ? ORDER BY _id DESC ";

    /**
     * Parses the newest tracking row stamped within the past hour, because rows come back in
     * descending _id order. The method returns nothing.
     */
    public void verifyGeoLocation() {
        long current_time = new Date().getTime();
        // 60 * 60 * 1000 = 3,600,000 ms, one hour.
        long compare_time = current_time - (60 * 60 * 1000); // current time - 1 hour

        Cursor cursor = null;
        try {
            cursor = transConn.getWriteableDB().rawQuery(TRACKING_ACTIVE_QUERY, new String[]{String.valueOf(compare_time)});

            GeoLocation beginGeoLocation = null;
            if (cursor.moveToFirst()) {
                beginGeoLocation = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("DATA")), GeoLocation.class);
            }

            if (beginGeoLocation != null) {

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public GeoCode getMostRecentGeoPing() {
        Cursor cursor = null;
        try {
            cursor = transConn.getWriteableDB().rawQuery(TRACKING_DATA_QUERY, null);
            // The query returns at most one row, so moveToLast lands on the newest ping.
            if (cursor != null && cursor.moveToLast()) {
                return new Gson().fromJson(cursor.getString(cursor.getColumnIndex("DATA")), GeoLocation.class).getGeocode();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // An empty tracking table yields a (0.0, 0.0) coordinate rather than null.
        return new GeoCode(0.0, 0.0);
    }

    /**
     * Same single-row lookup as getMostRecentGeoPing, but returns the whole parsed location, or
     * null when no row exists.
     */
    public GeoLocation getMostRecentGeoLocation() {
        Cursor cursor = null;
        try {
            cursor = transConn.getWriteableDB().rawQuery(TRACKING_DATA_QUERY, null);
            if (cursor != null && cursor.moveToLast()) {
                return new Gson().fromJson(cursor.getString(cursor.getColumnIndex("DATA")), GeoLocation.class);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * A TypeToken is needed because a class literal cannot express ArrayList<GeoLocation> after
     * type erasure.
     */
    Type geoListType = new TypeToken<ArrayList<GeoLocation>>() {
    }.getType();

    /**
     * Measures how far the driver moved between the newest and the oldest ping in a short window.
     * It returns true only when that distance exceeds meterOriginRadius. Any exception is logged
     * and turns into false.
     */
    public boolean checkDriverIsActive(int meterOriginRadius, boolean startFiveHours) {
        long currentTime = new Date().getTime();
        double offsetTime = (startFiveHours? 1.5 : 5.1); // in minutes
        // For example, 5.1 minutes gives a cutoff 306,000 ms before now, and 1.5 minutes gives
        // 90,000 ms.
        long compareTime = (long)(currentTime - (offsetTime * 60 * 1000));
        Cursor cursor = null;

        try {
            cursor = transConn.getWriteableDB().rawQuery(TRACKING_ACTIVE_QUERY, new String[] {String.valueOf(compareTime)});

            GeoLocation beginGeoLocation = null;
            GeoLocation endGeoLocation = null;
            // With descending order, the first row is the newest ping in the window and the last
            // row is the oldest. With a single row, both point to the same ping.
            if (cursor.moveToFirst()) {
                beginGeoLocation = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("DATA")), GeoLocation.class);
            }

            if (cursor.moveToLast()) {
                endGeoLocation = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("DATA")), GeoLocation.class);
            }

            // Stays 0 when the window has no rows, so an empty window reports inactive for any
            // non-negative radius.
            int distance = 0;
            if (beginGeoLocation != null && endGeoLocation != null) {
                distance = Math.abs(Utils.distanceBetweenCoordinatesMeters(beginGeoLocation.getGeocode().getLatitude(),
                        beginGeoLocation.getGeocode().getLongitude(), endGeoLocation.getGeocode().getLatitude(), endGeoLocation.getGeocode().getLongitude()));
            }

            // The comparison is strict, so with a radius of 100 a movement of exactly 100 m
            // returns false.
            if (distance > meterOriginRadius) {
                // The logout timer is reset only in the 5.1-minute mode. The 1.5-minute mode just
                // reports activity.
                if (!startFiveHours) {
                    AutoLogout.resetLogoutTime();
                }
                Log.i("Welltrax", "Driver is active. Extending autologout time.");
                return true;
            }
        } catch (Exception e) {
            Log.e("Welltrax", "checkDriverIsActive error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    private final String DOES_MEDIA_EXIST = " SELECT * FROM media WHERE TRANSACTION_TYPE = ? AND ACK = 0 ";

    /**
     * transactionConst is placed into the SQL text as the table name, so it must name a table with
     * TRANSACTION_TYPE and ACK columns, or rawQuery throws before the try block. The method
     * returns true as soon as one matching row exists.
     */
    public boolean doesTransactionExist(TransactionType type, String transactionConst) {
        SQLiteDatabase db = transConn.getReadableDB();
        Cursor cursor = db.rawQuery(" SELECT * FROM " + transactionConst + " WHERE TRANSACTION_TYPE = ? AND ACK = 0 ", new String[] {type.toString()});

        try {
            return cursor.moveToNext();
        } finally {
            cursor.close();
        }
    }

    /**
     * Parses each unacknowledged media row of the given type and compares only the first URL of
     * its list with identifier. It stops at the first match. Rows with a null or empty URL list
     * never match.
     */
    public boolean doesMediaTransExist(TransactionType type, String identifier) {
        SQLiteDatabase db = transConn.getReadableDB();
        Cursor cursor = db.rawQuery(" SELECT * FROM media WHERE TRANSACTION_TYPE = ? AND ACK = 0 ", new String[] {type.toString()});

        try {
            while (cursor.moveToNext()) {
                int index = cursor.getColumnIndex("DATA");
                String data = cursor.getString(index);
                MediaFile mediaFile = new Gson().fromJson(data, MediaFile.class);

                if (mediaFile.getUrlList() != null && !mediaFile.getUrlList().isEmpty() && identifier.equals(mediaFile.getUrlList().get(0))) {
                    return true;
                }
            }
        } finally {
            cursor.close();
        }
        return false;
    }

    /**
     * Returns null when no row matches or when any exception is caught. The database handle is
     * closed along with the cursor.
     */
    public DynamicLayout getLayoutById(int layoutId) {
        DynamicLayout layout = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {
            db = transConn.getWriteableDB();
            // The layout id is matched as a string key, and TYPE limits the lookup to stored
            // dynamic layouts.
            cursor = db.rawQuery(" SELECT SYS_VALUE from LOCAL_DATA where SYS_KEY = ? AND TYPE = ? ", new String[] {String.valueOf(layoutId), "DYNAMIC_LAYOUT"});

            System.out.println(" SELECT SYS_VALUE from LOCAL_DATA where SYS_KEY = ? AND TYPE = ? ");
            System.out.println("LAYOUT ID IS " + layoutId);
            if (cursor.moveToFirst()) {
                // Column 0 is SYS_VALUE, the only column selected, and only the first matching row
                // is used.
                String sysValue = cursor.getString(0);
                layout = new Gson().fromJson(sysValue, DynamicLayout.class);
            }
        } catch (Exception e) {
            Log.e("Welltrax Error", "getLayoutBySite() caught error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }

        return layout;
    }
}
