/*
 * Stores, updates and prunes app data in a local SQLite database reached through a
 * TransactionConnect: transaction, TRACKING and MEDIA rows, plus key/value rows in LOCAL_DATA.
 * Settings and printer details are copied in both directions between LOCAL_DATA and SharedPref,
 * and populateServerSettingsFromDatabase then rebuilds the server URL kept by VolleyComnAPI.
 * Transaction rows are found by an offset counted back from the newest row of a type. Each media
 * row holds a Gson-encoded MediaFile whose first URL is a local file path and whose SEQUENCE_NO
 * ties it to a parent row. Many methods close the database handle they used, so every method asks
 * transConn for a handle again instead of keeping one.
 */
package com.quadaza.welltrax.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quadaza.welltrax.Welltrax;
import com.quadaza.welltrax.model.LocalDataType;
import com.quadaza.welltrax.preferences.SharedPref;
import com.quadaza.welltrax.service.VolleyComnAPI;
import com.quadaza.welltrax.service.model.GeoLocation;
import com.quadaza.welltrax.service.model.Transaction;
import com.quadaza.welltrax.utility.Utils;
import com.quadaza.welltrax.utility.task_runner.AsyncTaskRunner;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import quadaza.com.globalutilities.dynamic.model.DynamicLayout;
import quadaza.com.globalutilities.mobile.model.MediaFile;
import quadaza.com.globalutilities.mobile.model.TransactionTableType;
import quadaza.com.globalutilities.mobile.model.TransactionType;
import quadaza.com.globalutilities.utils.DateTime;

/**
 * Holds no open database or cursor between calls; its only state is the connection wrapper and one
 * Gson instance shared by the methods below.
 */
public class DatabaseModifyDAO {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Parameterised lookup of one LOCAL_DATA value by key. The upsert methods run it to choose
     * between insert and update, and the reader methods run it to fetch a value.
     */
    public static final String GET_LOCAL_DATA_VALUE_FROM_KEY = " SELECT SYS_VALUE from LOCAL_DATA where SYS_KEY = ?";
    public static final String SETTINGS = "SETTINGS";

    /**
     * Query fragments are joined by string concatenation because table names come from
     * TransactionTableType values and cannot be bound as SQL parameters.
     */
    private final String COMMON_MILLIS_QUERY = " SELECT _id, TRANSACTION_DATE_MILLIS from ";
    private final String COMMON_MILLIS_ADDENDUM = " WHERE TRANSACTION_DATE_MILLIS < ";
    private final String MILLIS_MEDIA_QUERY = "SELECT _id, TRANSACTION_DATE_MILLIS, TRANSACTION_TYPE, DATA from ";
    /**
     * Only the media type is bound here; the millis cutoff placed before this fragment is
     * concatenated as a literal number.
     */
    private final String MILLIS_MEDIA_ADDENDUM = " AND TRANSACTION_TYPE = ?";
    private final String UPDATE_COMMON_QUERY = " select * from ";
    private final String COMMON_TR_TYPE_ADDENDUM = " where TRANSACTION_TYPE =  ? ";
    private final String COMMON_ID_QUERY = " select _id from ";
    private final String COMMON_ID_QUERY_FULL = " select _id from  ? ";
    private final String UPDATE_MEDIA_QUERY = " select _id, DATA, SEQUENCE_NO from MEDIA where TRANSACTION_TYPE =  ?";
    private final String MEDIA_DELETION_ADDENDUM = "AND SEQUENCE_NO = ";
    private final String MEDIA_MATCH_QUERY = " where SEQUENCE_NO = ?";

    private Gson gson = new Gson();

    private TransactionConnect transConn;

    /**
     * Uses the application-wide connection held statically on the application class;
     * insertDriverId checks again for it in case it was null when this ran.
     */
    public DatabaseModifyDAO() {
        this.transConn = Welltrax.transDBConn;
    }

    /**
     * Builds a private connection for the given context instead of sharing the application-wide
     * one.
     */
    public DatabaseModifyDAO(Context context) {
        this.transConn = new TransactionConnect(context);
    }

    /**
     * Deletes rows older than 30 days from the given table. For the fuel purchase and vehicle
     * maintenance tables it then also deletes old MEDIA rows of the matching media type, together
     * with their files.
     */
    public void rolling30DayDelete(TransactionTableType transactionType) {
        Date date = new Date();
        SQLiteDatabase db = transConn.getWriteableDB();
        Cursor c = null;
        try {
            // Cutoff is now minus 2592000000 ms (30 × 24 × 3600 × 1000). For example, with now at
            // 3,000,000,000 ms, rows whose TRANSACTION_DATE_MILLIS is below 408,000,000 are
            // selected.
            c = db.rawQuery(COMMON_MILLIS_QUERY + transactionType.value() + COMMON_MILLIS_ADDENDUM + " ?", new String[]{String.valueOf(date.getTime() - 2592000000L)});
            if (c != null && c.moveToFirst()) {
                do {
                    // Each selected row is deleted by its _id while the cursor is still being
                    // walked.
                    db.delete(transactionType.value(), "_id=" + c.getString(c.getColumnIndex("_id")), null);
                } while (c.moveToNext());
            }
            // Only these two tables map to a media type; any other table leaves the string empty,
            // so the contains("MEDIA") check skips the media pass.
            String transactionTypeValue = "";
            if (transactionType.equals(TransactionTableType.FUEL_PURCHASE)) {
                transactionTypeValue = "FUEL_PURCHASE_MEDIA";
            } else if (transactionType.equals(TransactionTableType.VEHICLE_MAINTENANCE)) {
                transactionTypeValue = "VEHICLE_MAINTENANCE_MEDIA";
            }
            // The first cursor is closed before the variable is reused; the finally block closes
            // only whichever cursor is assigned last.
            c.close();
            if (transactionTypeValue.contains("MEDIA")) {
                TransactionTableType mediaTable = TransactionTableType.MEDIA;
                // MEDIA rows older than the same cutoff with the mapped TRANSACTION_TYPE are
                // selected.
                c = db.rawQuery(MILLIS_MEDIA_QUERY + mediaTable.value() + COMMON_MILLIS_ADDENDUM + (date.getTime() - 2592000000L) + MILLIS_MEDIA_ADDENDUM, new String[]{transactionTypeValue});
                if (c != null && c.moveToFirst()) {
                    do {
                        String data = c.getString(c.getColumnIndex("DATA"));
                        MediaFile mediaFile = gson.fromJson(data, MediaFile.class);
                        // The first URL in the decoded MediaFile is treated as a local file path,
                        // and the file is removed only if it exists.
                        File file = new File((mediaFile.getUrlList().get(0)));
                        if (file.exists()) {
                            if (file.delete()) {
                                Log.d("Welltrax", "Media deleted in rolling 30 day delete :" + mediaFile.getUrlList().get(0));
                            } else {
                                Log.d("Welltrax", "Media NOT deleted in rolling 30 day delete :" + mediaFile.getUrlList().get(0));
                            }
                        }
                        // The row is deleted whether or not the file could be removed; a failed
                        // file delete is only logged.
                        db.delete(mediaTable.value(), "_id=" + c.getString(c.getColumnIndex("_id")), null);
                    } while (c.moveToNext());
                }
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * Inserts one GEOCODE_PING row into TRACKING and returns true unless an exception is thrown
     * along the way. The handle is closed before returning.
     */
    public boolean databaseGeoPingInsertion(GeoLocation geoCode, long timeMil) {
        Date pingTime = new Date(timeMil);
        boolean status = false;
        Cursor maxSequenceQuery = null;
        SQLiteDatabase db = null;
        ContentValues cv;
        try {
            db = transConn.getWriteableDB();
            // The next tracking id is derived from the current maximum. With MAX(_id) = 41, the
            // GeoLocation gets ping id 42 before it is serialised, and the row stores SEQUENCE_NO
            // 41.
            maxSequenceQuery = db.rawQuery(" SELECT MAX(_id) from TRACKING ", null);
            maxSequenceQuery.moveToFirst();
            int maxSequenceId = maxSequenceQuery.getInt(0);
            // The id must be set before the toJson call below so that the stored DATA JSON carries
            // it.
            geoCode.setTabletGeoPingId(maxSequenceId + 1);
            //Create content values for values to be inserted.
            cv = new ContentValues();
            cv.put("DATA", gson.toJson(geoCode, GeoLocation.class));
            cv.put("TRANSACTION_TYPE", TransactionType.GEOCODE_PING.toString());
            cv.put("ACK", 0);
            // Runs its own LOCAL_DATA query on the same connection before this insert happens.
            cv.put("DRIVER_ID", getDriverIdFromDB());
            String transactionDate = Utils.dateTimeFormatter(pingTime);
            cv.put("TRANSACTION_DATE", transactionDate);
            cv.put("TRANSACTION_DATE_MILLIS", pingTime.getTime());
            cv.put("SERVER_URL", VolleyComnAPI.TRANSACTION);
            cv.put("FAILED_ATTEMPTS", 0);
            cv.put("SEQUENCE_NO", maxSequenceId);
            db.insert("TRACKING", null, cv);
            status = true;
        } catch (Exception ex) {
            // insertion failed, status stays false
        } finally {
            if (maxSequenceQuery != null)
                maxSequenceQuery.close();
            if (db != null)
                db.close();
        }
        return status;
    }

    /**
     * Reads DRIVER_ID from LOCAL_DATA. When no row exists or the query throws, it returns the
     * driver id stored in SharedPref instead.
     */
    public int getDriverIdFromDB() {
        int driverId = -1;
        Cursor driverIdQueryCursor = null;
        try {
            SQLiteDatabase db = transConn.getWriteableDB();
            driverIdQueryCursor = db.rawQuery(GET_LOCAL_DATA_VALUE_FROM_KEY, new String[]{"DRIVER_ID"});
            if (driverIdQueryCursor.moveToFirst()) {
                driverId = driverIdQueryCursor.getInt(0);
                // Returning from inside try still runs the finally block, so the cursor is closed
                // on this path too.
                return driverId;
            }
        } catch (Exception e) {
            Log.e("Welltrax Error", "getDriverIdFromDB() caught error " + e.getMessage());
        } finally {
            if (driverIdQueryCursor != null)
                driverIdQueryCursor.close();
        }
        return SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID);
    }

    /**
     * Starts background work and returns before any row is written. Note that table.toString(),
     * not value(), is used as the lookup table name; the rows themselves always go into MEDIA.
     */
    public void mediaInsertionFromServer(ArrayList<Transaction> transactionList, TransactionTableType table) {
        new InsertMediaAsync(transactionList, table.toString()).execute("");
    }

    /**
     * Inner class, so it uses the enclosing instance's transConn and Gson query constants.
     */
    class InsertMediaAsync extends AsyncTaskRunner<String, Void, String> {

        ArrayList<Transaction> transactionList;
        /**
         * The handle is fetched when the task object is built, on the caller's thread, not inside
         * doInBackground.
         */
        SQLiteDatabase db = transConn.getWriteableDB();
        String table;

        InsertMediaAsync(ArrayList<Transaction> transactionList, String table) {
            this.transactionList = transactionList;
            this.table = table;
        }

        @Override
        public String doInBackground(String... strings) {
            // One ContentValues is reused for every transaction; each matched transaction
            // overwrites the same five keys before its insert.
            ContentValues cv = new ContentValues();
            for (Transaction transaction : transactionList) {
                MediaFile mediaFile = new MediaFile();
                mediaFile.setUrlList(new ArrayList<String>());
                // The server's data string becomes the MediaFile's only URL.
                mediaFile.getUrlList().add(transaction.getData());

                // Looks for a row in the table whose SEQUENCE_NO equals the transaction's. Only
                // when one is found is a media row inserted, with that row's _id stored as the
                // MediaFile index. Transactions with no match are skipped without a log entry.
                Cursor c = db.rawQuery(COMMON_ID_QUERY + table + MEDIA_MATCH_QUERY, new String[]{String.valueOf(transaction.getSequenceNo())});
                if (c != null && c.moveToFirst()) {

                    mediaFile.setIndex(c.getInt(c.getColumnIndex("_id")));
                    cv.put("DATA", new Gson().toJson(mediaFile));
                    // Rows built from server data are stored with ACK 1, while the rows this class
                    // creates locally in the other methods start at 0.
                    cv.put("ACK", 1);
                    cv.put("DRIVER_ID", transaction.getDriverId());
                    cv.put("SEQUENCE_NO", transaction.getSequenceNo());
                    cv.put("TRANSACTION_TYPE", transaction.getTransactionType().toString());

                    // insertOrThrow throws on a constraint failure, which ends the loop for the
                    // rest of the list; a non-positive row id is only logged.
                    int mediaId = (int) transConn.getWriteableDB().insertOrThrow("MEDIA", null, cv);

                    if (mediaId > 0) {
                        Log.d("Welltrax", "DBInsertion() insert success - " + transaction.getData());
                    } else {
                        Log.d("Welltrax", "DBInsertion() insert failed - " + transaction.getData());
                    }
                }
                if (c != null) {
                    c.close();
                }
            }
            return null;
        }

        @Override
        public void onCompleted(String orderResponse) {

        }
    }

    /**
     * Upserts DRIVER_ID into LOCAL_DATA with type USER. If this instance has no connection it
     * adopts the static one; it returns false only when both are null.
     */
    public boolean insertDriverId(int driverId) {
        if (transConn == null) {
            if (Welltrax.transDBConn != null) {
                transConn = Welltrax.transDBConn;
            } else {
                return false;
            }
        }
        SQLiteDatabase db = transConn.getWriteableDB();
        Cursor cursor = null;
        try {
            ContentValues cv = new ContentValues();
            cv.put("sys_value", driverId);
            cv.put("sys_key", "DRIVER_ID");
            cv.put("type", LocalDataType.USER.toString());

            cursor = db.rawQuery(GET_LOCAL_DATA_VALUE_FROM_KEY, new String[]{"DRIVER_ID"});
            // Existence is checked first so an existing key is updated in place. Conflict
            // algorithm 4 is SQLiteDatabase.CONFLICT_IGNORE, so an insert that conflicts is
            // skipped rather than throwing.
            if (cursor.getCount() < 1) {
                db.insertWithOnConflict("LOCAL_DATA", null, cv, 4);
            } else {
                db.update("LOCAL_DATA", cv, "sys_key= ?", new String[]{"DRIVER_ID"});
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closes the handle, so later calls rely on transConn handing out a usable one again.
            db.close();
        }
        return true;
    }

    /**
     * Same check-then-insert-or-update pattern as insertDriverId, but for any key with type LOAD.
     * The update also rewrites the type column to LOAD.
     */
    public boolean insertIntoLocalData(String key, String value) {
        SQLiteDatabase db = transConn.getWriteableDB();
        Cursor cursor = null;
        try {
            ContentValues cv = new ContentValues();
            cv.put("sys_value", value);
            cv.put("sys_key", key);
            cv.put("type", LocalDataType.LOAD.toString());

            cursor = db.rawQuery(GET_LOCAL_DATA_VALUE_FROM_KEY, new String[]{key});
            if (cursor.getCount() < 1) {
                db.insertWithOnConflict("LOCAL_DATA", null, cv, 4);
            } else {
                db.update("LOCAL_DATA", cv, "sys_key= ?", new String[]{key});
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        return true;
    }

    /**
     * Returns the stored string, or null when the key is absent or the query throws.
     */
    public String retrieveFromLocalData(String key) {
        String value = null;
        Cursor driverIdQueryCursor = null;
        SQLiteDatabase db = null;
        try {
            db = transConn.getWriteableDB();
            driverIdQueryCursor = db.rawQuery(GET_LOCAL_DATA_VALUE_FROM_KEY, new String[]{key});
            if (driverIdQueryCursor.moveToFirst()) {
                value = driverIdQueryCursor.getString(0);
            }
        } catch (Exception e) {
            Log.e("Welltrax Error", "retrieveFromLocalData() key: " + key + " caught error " + e.getMessage());
        } finally {
            if (driverIdQueryCursor != null)
                driverIdQueryCursor.close();
            db.close();
        }
        return value;
    }

    /**
     * Returns the number of rows deleted for the key (0 when absent), or -1 if an exception was
     * caught.
     */
    public int deleteFromLocalData(String key) {
        SQLiteDatabase db = null;
        int delete = -1;
        try {
            String[] whereArgs = {key};
            db = transConn.getWriteableDB();
            delete = db.delete("LOCAL_DATA", "SYS_KEY=?", whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null)
                db.close();
        }
        return delete;
    }

	/**
	 * Loads five server settings from LOCAL_DATA into SharedPref and optionally overwrites them
	 * with built-in defaults. It then composes SERVER_URL as ip:port/root; for example ip "h",
	 * port "443" and root "W" give "h:443/W". Finally it refreshes the static base URL from
	 * VolleyComnAPI. Returns false if any step throws.
	 */
	public boolean populateServerSettingsFromDatabase(boolean useDefault) {
		SQLiteDatabase db = null;
		try {
		    db = transConn.getWriteableDB();
            String[] keys = new String[]{
                    SharedPref.SharedPrefType.SettingType.ORG_NAME.toString(),
                    SharedPref.SharedPrefType.SettingType.SERVER_IP.toString(),
                    SharedPref.SharedPrefType.SettingType.SERVER_PORT.toString(),
                    SharedPref.SharedPrefType.SettingType.SERVER_CONTEXT_ROOT.toString(),
                    SharedPref.SharedPrefType.SettingType.IS_SSL.toString()
            };

            // getLocalDataValues closes the handle itself; the finally block below closes it
            // again.
            getLocalDataValues(db, keys, useDefault);
            // Built after getLocalDataValues has run, so when useDefault is true the default
            // values are the ones joined into the URL.
            SharedPref.putString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_URL,
                    SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_IP)
                            + ":" +
                            SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_PORT)
                            + "/" +
                            SharedPref.getString(SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_CONTEXT_ROOT));
            VolleyComnAPI.BASEURL_WELLTRAX = VolleyComnAPI.getInstance().getServerUrl();
            return true;
        } catch (Exception e) {
            Log.e("Welltrax Error", "getDriverIdFromDB() caught error " + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
		return false;
	}

	/**
	 * Turns Gson's JSON array into an SQL IN list of double-quoted keys. For example,
	 * ["ORG_NAME","SERVER_IP"] becomes ("ORG_NAME","SERVER_IP").
	 */
	private void getLocalDataValues(SQLiteDatabase db, String[] keys, boolean useDefault) {
        Cursor cursor = db.rawQuery("SELECT * from LOCAL_DATA where SYS_KEY in " + gson.toJson(keys).replace("[", "(").replace("]", ")"), null);
        while(cursor.moveToNext()) {
            // Columns are read by position, so this depends on the LOCAL_DATA column order. Column
            // 0 is compared with a preference type name such as SETTING, column 1 is the setting
            // name and column 2 is its value.
            String sysKey = cursor.getString(0);
            String sysName = cursor.getString(1);
            String sysValue = cursor.getString(2);
            // Each row is offered to both the SETTING and the PRINTER handler. Only the handler
            // whose type matches column 0 stores it, and IS_SSL or THREE_INCH_PRINTER respectively
            // is stored as a boolean.
            saveSettingToPreference(sysKey, sysName, sysValue, SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL.toString());
            saveSettingToPreference(sysKey, sysName, sysValue, SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER.toString());

            Log.d(TAG, "Key: " + sysName);
            Log.d(TAG, "Value: " + sysValue);
        }
        cursor.close();
        // Closes the handle the caller passed in, so the caller must not use db after this
        // returns.
        db.close();
        // Defaults are written after the database values, so they replace whatever was just loaded
        // for those five settings.
        if(useDefault) {
            saveSettingToPreference("SETTING","ORG_NAME","example-org", SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL.toString());
            saveSettingToPreference("SETTING","SERVER_IP","app-server.example", SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL.toString());
            saveSettingToPreference("SETTING","SERVER_PORT","443", SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL.toString());
            saveSettingToPreference("SETTING","SERVER_CONTEXT_ROOT","WellSite", SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL.toString());
            saveSettingToPreference("SETTING","IS_SSL","true", SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL.toString());
        }
    }

    /**
     * Writes only when sysKey names this preference type. The name equal to isSSLValue is parsed
     * with Boolean.parseBoolean, so any value other than "true" (ignoring case) becomes false;
     * every other name is stored as a string.
     */
    private void saveSettingToPreference(String sysKey, String sysName, String sysValue, SharedPref.SharedPrefType preferenceType, String isSSLValue) {
        if(sysKey.equals(preferenceType.toString())) {
            if(sysName.equals(isSSLValue)) {
                SharedPref.putBoolean(preferenceType, sysName, Boolean.parseBoolean(sysValue));
            } else {
                SharedPref.putString(preferenceType, sysName, sysValue);
            }
        }
    }

	/**
	 * Loads the five printer keys from LOCAL_DATA into the PRINTER preferences. Unlike the server
	 * settings, it applies no defaults and rebuilds no URL.
	 */
	public boolean populatePrinterInfoFromDatabase() {
        SQLiteDatabase db = null;
        try {
            db = transConn.getWriteableDB();
            String[] keys = new String[]{
                    SharedPref.SharedPrefType.PrintType.PRINTER_NAME.toString(),
                    SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS.toString(),
                    SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER.toString(),
                    SharedPref.SharedPrefType.PrintType.PRINTER_TYPE.toString(),
                    SharedPref.SharedPrefType.PrintType.PRINTER_MODEL.toString()
            };

            getLocalDataValues(db, keys, false);
            return true;
        } catch (Exception e) {
            Log.e("Welltrax Error", "getDriverIdFromDB() caught error " + e.getMessage());
        } finally {
            if (db != null) {
                db.close();
            }
        }
        return false;
	}
	
	/**
	 * Copies the five server settings from SharedPref into LOCAL_DATA. Only ORG_NAME receives the
	 * caller's flag: when update is true an existing ORG_NAME row is left unchanged. The other
	 * four are inserted or overwritten every time.
	 */
	public boolean insertServerSettingsIntoDatabase(boolean update) {
		SQLiteDatabase db = transConn.getWriteableDB();
		if(db == null)
			return false;

		try {
		    addStringValue(update, db, SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.ORG_NAME);
			addStringValue(false, db, SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_IP);
			addStringValue(false, db, SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_PORT);
            addStringValue(false, db, SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.SERVER_CONTEXT_ROOT);
            // Exceptions from the writes are not caught here; the handle is still closed before
            // they propagate.
            addBooleanValue(db, SharedPref.SharedPrefType.SETTING, SharedPref.SharedPrefType.SettingType.IS_SSL);
		} finally {
		    db.close();
        }
		return true;
	}

    /**
     * The boolean is stored through toString() as "true" or "false", which Boolean.parseBoolean
     * reads back in saveSettingToPreference.
     */
    private void addBooleanValue(SQLiteDatabase db, SharedPref.SharedPrefType sharedPrefType, Object key) {
        Object value = SharedPref.getBoolean(sharedPrefType, key);
        insertSettings(db, sharedPrefType, key, value, false);
	}

    /**
     * value.toString() is called inside insertSettings, so the SharedPref string must be non-null.
     */
    private void addStringValue(boolean updateExisting, SQLiteDatabase db, SharedPref.SharedPrefType sharedPrefType, Object settingType) {
        String value = SharedPref.getString(sharedPrefType, settingType);
        insertSettings(db, sharedPrefType, settingType, value, updateExisting);
	}

    // Inserts the setting row, or overwrites an existing one unless update is set
    private void insertSettings(SQLiteDatabase db, SharedPref.SharedPrefType sharedPrefType, Object key, Object value, boolean update) {
        ContentValues cv = new ContentValues();
        cv.put("sys_value", value.toString());
        cv.put("sys_key", key.toString());
        cv.put("type", sharedPrefType.toString());

        // The handle stays open after this method; closing it is left to the caller that runs the
        // whole batch.
        Cursor cursor = db.rawQuery(GET_LOCAL_DATA_VALUE_FROM_KEY, new String[]{key.toString()});
        if(cursor.getCount() < 1) {
            db.insertWithOnConflict("LOCAL_DATA", null, cv, 4);
        } else {
            if(!update) {
                db.update("LOCAL_DATA", cv, "sys_key= ?", new String[]{key.toString()});
            }
        }
        cursor.close();
    }

    /**
     * Copies printer details from SharedPref into LOCAL_DATA. Only PRINTER_NAME honours the update
     * flag, and any exception is printed and reported as false.
     */
    public boolean insertPrinterInformationIntoDatabase(boolean update) {
        SQLiteDatabase db = transConn.getWriteableDB();
        try {
            addStringValue(update, db, SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_NAME);
            addStringValue(false, db, SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_ADDRESS);
            addBooleanValue(db, SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.THREE_INCH_PRINTER);
            addStringValue(false, db, SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_TYPE);
            // PRINTER_MODEL is written only when SharedPref holds a value, because insertSettings
            // calls toString on the value it stores.
            if(SharedPref.getString(SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL) != null) {
                addStringValue(false, db, SharedPref.SharedPrefType.PRINTER, SharedPref.SharedPrefType.PrintType.PRINTER_MODEL);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.close();
        }
        return true;
    }

    /**
     * Inserts the transaction into the given table, or updates an existing row when an offset from the latest matching row is given.
     * @param transactionIdBoundary Offset from the latest matching row to update; for media the sequence number to store
     * @param querySelectionTable Table searched for rows of the transaction type
     * @param transactionType Transaction type value used in the search
     * @param ack Value stored in ACK
     * @return int The updated row id or the new sequence number, 0 for media or on error
     */
    public int databaseInsertion(Transaction transaction, int transactionIdBoundary, TransactionTableType transactionTableType, TransactionTableType querySelectionTable,TransactionType transactionType, int ack) {
        // The stored date is now unless the transaction carries its own DateTime.
        Date transDate = new Date();
        DateTime jodaTransDate = new DateTime(transDate);
        if(transaction.getTransactionDateTime() != null) {
            jodaTransDate = transaction.getTransactionDateTime();
        }
        //Create random UUID for the transaction and add it to the object
        transaction.setUuID(UUID.randomUUID().toString());
        // Stored as DateTime.toString(), a different text format from the Utils formatter used for
        // geo pings.
        String transactionDate = jodaTransDate.toString();

        SQLiteDatabase db= transConn.getWriteableDB();
        int id = 0;
        Cursor c = null;
        ContentValues cv;
        try {
            int status = -1;
            cv = new ContentValues();
            // Selects every row of the given type from querySelectionTable, which need not be the
            // table that is written to.
            c = db.rawQuery(UPDATE_COMMON_QUERY + querySelectionTable.value() + COMMON_TR_TYPE_ADDENDUM, new String[]{transactionType.toString()});
            if(c != null) {
                // For MEDIA the boundary is used up as SEQUENCE_NO and reset to -1, which always
                // sends media down the insert path.
                if(transactionTableType.equals(TransactionTableType.MEDIA)) {
                    cv.put("SEQUENCE_NO", transactionIdBoundary);
                    transactionIdBoundary = -1;
                }
                cv.put("DATA", transaction.getData());
                cv.put("TRANSACTION_TYPE", transaction.getTransactionType().toString());
                cv.put("ACK", ack);
                cv.put("DRIVER_ID", transaction.getDriverId());
                boolean cvPut = false;
                // Update path. The offset counts back from the newest row: with 5 rows, boundary 0
                // selects position 4 and boundary 2 selects position 2. A boundary of 5 or more
                // gives a negative position, the read below throws, and the method returns 0.
                if(c.moveToFirst() && transactionIdBoundary >= 0) {
                    c.moveToPosition((c.getCount() - 1) - transactionIdBoundary);
                    id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
                    // Updates transactionTableType by an _id taken from querySelectionTable's
                    // rows.
                    status = db.update(transactionTableType.value(), cv, "_id=" + id, null); // matching update
                    cvPut = true;
                }
                if(!cvPut) {
                    cv.put("TRANSACTION_DATE", transactionDate);
                    cv.put("UUID", transaction.getUuID());
                    cv.put("SERVER_URL",transaction.getServerUrl());
                    cv.put("TRANSACTION_DATE_MILLIS", jodaTransDate.getJavaDate().getTime());
                    cv.put("TRANSACTION_DATE", transactionDate);
                    cv.put("SERVER_URL",transaction.getServerUrl());
                    cv.put("FAILED_ATTEMPTS", 0);
                    // A non-media row gets SEQUENCE_NO equal to the last selected row's _id plus
                    // one (last _id 17 gives 18), or 1 when no row of the type exists. This value
                    // is also returned.
                    if (!transactionTableType.equals(TransactionTableType.MEDIA)) {
                        if (c.moveToLast()) {
                            id = c.getInt(c.getColumnIndex("_id")) + 1;
                            cv.put("SEQUENCE_NO", id);
                        } else {
                            id = 1;
                            cv.put("SEQUENCE_NO", 1);
                        }
                    }
                    // A failed insert throws and is caught below, leaving id at whatever it was
                    // set to; for media, id stays 0.
                    status = (int) transConn.getWriteableDB().insertOrThrow(transactionTableType.value(), null, cv);
                }
            }
            // status only drives the log message; callers get only id.
            if(status > 0) {
                Log.d("Welltrax", "DBInsertion() insert success - " + transaction.getData());
            } else {
                Log.d("Welltrax", "DBInsertion() insert failed - " + transaction.getData());
            }
        } catch (Exception e) {
            Log.e("Welltrax", "error:" + e.getMessage(), e);
        }finally {
            if (c != null) {
                c.close();
            }
        }
        return id;
    }

    /**
     * Deletes the row found by offset from the newest row of the type, together with its media,
     * and returns its _id, or -1 when none is found or an error occurs. The type with "_MEDIA"
     * removed is used as the table name, except that "MAINTENANCE" queries transactionTableType
     * instead.
     */
    public int databaseDeletion(int sequenceId, final TransactionTableType transactionTableType, TransactionType transactionType) {
        SQLiteDatabase db = transConn.getWriteableDB();
        Cursor c = null;
        int id = -1;
        try {
            String type = transactionType.toString().replace("_MEDIA", "");
            c = db.rawQuery(UPDATE_COMMON_QUERY + (type.equals("MAINTENANCE") ? transactionTableType.value() : type) + COMMON_TR_TYPE_ADDENDUM, new String[]{transactionType.toString()});
            if(c != null && c.moveToFirst()) {
                if(c.getCount() > 0) {
                    // Same back-from-newest offset as databaseInsertion; moveToFirst already
                    // guarantees count > 0 here.
                    c.moveToPosition(((c.getCount() - 1) - sequenceId));
                }
                id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
                // Order matters: child media whose SEQUENCE_NO equals the parent _id are removed
                // first, then the parent row, then media indexes above that id are shifted down.
                dBMassMediaDeletion(id, transactionType + "_MEDIA");
                db.delete(transactionTableType.value(), "_id=" + c.getString(c.getColumnIndex("_id")), null);
                massUpdateMediaIndex(id, transactionType + "_MEDIA");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(c != null)
                c.close();
        }
        return id;
    }

    /**
     * For media rows of the type whose SEQUENCE_NO is above the removed id, decrements the index
     * stored inside the MediaFile JSON; SEQUENCE_NO itself is not changed. Example: after removing
     * 10, a row with SEQUENCE_NO 12 and index 12 ends with index 11.
     */
    private void massUpdateMediaIndex(int sequenceId, String transactionType) {
        SQLiteDatabase db = transConn.getWriteableDB();
        // Maps the "MAINTENANCE_MEDIA" spelling built by databaseDeletion to the stored
        // "VEHICLE_MAINTENANCE_MEDIA" type.
        transactionType = transactionType.replace("MAINTENANCE_MEDIA", "VEHICLE_MAINTENANCE_MEDIA");
        Cursor c = null;
        try {
            c = db.rawQuery(UPDATE_MEDIA_QUERY, new String[]{transactionType});
            if(c != null && c.moveToFirst()) {
                do {
                    int index = c.getInt(c.getColumnIndex("SEQUENCE_NO"));
                    if (index > sequenceId) {
                        String data = c.getString(c.getColumnIndex("DATA"));
                        MediaFile mediaFile = gson.fromJson(data, MediaFile.class);
                        int newIndex = mediaFile.getIndex();
                        mediaFile.setIndex(newIndex - 1);

                        String whereClause = "_id="+c.getString(c.getColumnIndex("_id"));
                        ContentValues cv = new ContentValues();
                        cv.put("DATA", gson.toJson(mediaFile));
                        db.update("MEDIA", cv, whereClause, null);
                    }
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(c != null)
                c.close();
        }
    }

    /**
     * Finds the first media row of the type whose first URL equals uri, queues a row in
     * transactions that carries only the file name, and deletes the media row. Returns that row's
     * _id, or -1 when nothing matched or an error occurred.
     */
    public int mediaDBDeletion(String uri, String transactionType) {
        SQLiteDatabase db = transConn.getWriteableDB();

        ContentValues cv = new ContentValues();
        Cursor c = null;
        int id = -1;
        try {
            c = db.rawQuery(UPDATE_MEDIA_QUERY, new String[]{transactionType});
            if (c != null) {
                while(c.moveToNext()) {
                    String data = c.getString(c.getColumnIndex("DATA"));
                    MediaFile file = gson.fromJson(data, MediaFile.class);
                    if ((file.getUrlList().get(0)).equals(uri)) {
                        uri = file.getUrlList().get(0);
                        // Keeps the text after the last slash, so "/a/b/c.jpg" is stored as
                        // "c.jpg".
                        cv.put("DATA", uri.substring(uri.lastIndexOf("/") + 1));
                        cv.put("TRANSACTION_TYPE", transactionType);
                        cv.put("ACK", 0);
                        cv.put("SERVER_URL", VolleyComnAPI.TRANSACTION);
                        cv.put("DRIVER_ID", SharedPref.getInt(SharedPref.SharedPrefType.DRIVER, SharedPref.SharedPrefType.DriverType.DRIVER_ID));
                        cv.put("TRANSACTION_DATE_MILLIS", new Date().getTime());
                        cv.put("TRANSACTION_DATE", Utils.formatDateToString(new Date(), true));
                        transConn.getWriteableDB().insertOrThrow("transactions", null, cv);
                        id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
                        db.delete("MEDIA", "_id=" + c.getString(c.getColumnIndex("_id")), null);
                        // Stops at the first match, so only one row is handled even if several
                        // share the URL.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return id;
    }

    /**
     * Deletes every media row of the type whose SEQUENCE_NO equals sequenceId; the id is
     * concatenated into the query inside double quotes.
     */
    public void dBMassMediaDeletion(int sequenceId, String transactionType) {
        SQLiteDatabase db = transConn.getWriteableDB();
        // Same "MAINTENANCE_MEDIA" mapping as in massUpdateMediaIndex, so both act on the same
        // rows.
        transactionType = transactionType.replace("MAINTENANCE_MEDIA", "VEHICLE_MAINTENANCE_MEDIA");
        Cursor c = null;
        try {
            c = db.rawQuery(UPDATE_MEDIA_QUERY + MEDIA_DELETION_ADDENDUM + "\"" + sequenceId + "\"", new String[]{transactionType});
            if(c != null && c.moveToFirst()) {
                do{
                    db.delete("MEDIA", "_id=" + c.getString(c.getColumnIndex("_id")), null);
                }while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(c != null)
                c.close();
        }
    }

	/**
	 * Returns the _id at sequenceId places back from the last row of the whole table, with no type
	 * filter, or -1 when the table is empty or an error occurs. For example, with 3 rows,
	 * sequenceId 0 gives the last row's _id.
	 */
	public int getIdLocation(int sequenceId, final TransactionTableType transactionTableType) {
	    SQLiteDatabase db = transConn.getWriteableDB();
	    Cursor c = null;
	    int id = -1;
	    try {
	            c = db.rawQuery(COMMON_ID_QUERY + transactionTableType.value(), null);
	            if(c != null && c.moveToFirst()) {
	                if(c.getCount() > 0) {
                        c.moveToPosition((c.getCount() - 1) - sequenceId);
                    }
                    id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
                }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(c != null)
                c.close();
        }
        return id;
	}

    /**
     * Removes every LOCAL_DATA row typed DYNAMIC_LAYOUT, whatever its key.
     */
    public boolean removeDynamicLayouts() {
        SQLiteDatabase db = transConn.getWriteableDB();
        db.delete("LOCAL_DATA", "type=\"DYNAMIC_LAYOUT\"", null);
        db.close();
        return true;
    }

    /**
     * Upserts one layout as JSON in LOCAL_DATA, keyed by the layout's id and typed DYNAMIC_LAYOUT,
     * using the same check-then-insert-or-update pattern as the other LOCAL_DATA writers.
     */
    public boolean updateDynamicLayout(DynamicLayout dynamicLayout) {
        SQLiteDatabase db = transConn.getWriteableDB();
        Cursor cursor = null;
        try {
            ContentValues cv = new ContentValues();
            cv.put("sys_value", gson.toJson(dynamicLayout));
            cv.put("sys_key", dynamicLayout.getId());
            cv.put("type", "DYNAMIC_LAYOUT");

            cursor = db.rawQuery(GET_LOCAL_DATA_VALUE_FROM_KEY, new String[]{String.valueOf(dynamicLayout.getId())});
            if (cursor.getCount() < 1) {
                db.insertWithOnConflict("LOCAL_DATA", null, cv, 4);
            } else {
                db.update("LOCAL_DATA", cv, "sys_key= ?", new String[]{String.valueOf(dynamicLayout.getId())});
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
	    return true;
    }

    /**
     * Gson Type token for decoding JSON into an ArrayList of GeoLocation, which a plain class
     * literal cannot express because of generic erasure.
     */
    Type geoListType = new TypeToken<ArrayList<GeoLocation>>(){}.getType();
}
