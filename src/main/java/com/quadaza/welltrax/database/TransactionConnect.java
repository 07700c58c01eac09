/*
 * Manages the app's local SQLite store of queued outbound records, using Android's
 * SQLiteOpenHelper. The transactions, tracking, media, fuel purchase and vehicle maintenance
 * tables share one column layout, and only transactions adds LOAD_ID; a key/value LOCAL_DATA table
 * and an exception log sit beside them. The constructor opens a writable connection at once and
 * stores itself in the static TransactionComm.transConn, which is how other code can reach it. The
 * schema is created in onCreate and asserted again in onOpen on every open. onUpgrade runs its
 * version-gated steps in a fixed order. The db field is shared state: openConnection and both
 * getters replace it, and close and closeConnection close it.
 */
package com.quadaza.welltrax.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quadaza.welltrax.Welltrax;

import quadaza.com.globalutilities.mobile.model.TransactionType;

public class TransactionConnect extends SQLiteOpenHelper {

    //Database Version
    public static final int DB_VERSION = 11;
    /**
     * Not final, so the value in effect when the constructor runs is the one handed to
     * SQLiteOpenHelper; changing it later does not move an already constructed helper.
     */
    public static String DATABASE_NAME = Welltrax.DATABASE_PATH + "TransactionDB.db";
    /**
     * Stays null when openConnection catches a SQLiteException during construction;
     * isConnectionOpen and close test for that case.
     */
    private SQLiteDatabase db;

    //Tables
    public static final String TABLE_TRANSACTIONS = "transactions";
    public static final String TABLE_TRACKING = "tracking";
    public static final String TABLE_LOCAL_DATA = "LOCAL_DATA";
    public static final String TABLE_TRANSACTION_EXCEPTION_LOG = "transaction_exception_log";

    //Local data
    public static final String LD_TYPE = "type";
    /**
     * LOCAL_DATA holds free-form rows grouped by type, each a sys_key and sys_value pair stored as
     * text.
     */
    public static final String LD_SYS_KEY = "sys_key";
    public static final String LD_SYS_VALUE = "sys_value";

    //Transaction Fields
    public static final String T_DATE_TIME = "DATE_TIME";
    public static final String T_UUID = "UUID";
    public static final String T_DATA = "DATA";
    public static final String T_ACK = "ACK";
    public static final String T_ACK_DATE = "ACK_DATE";
    public static final String T_ATTEMPTED_DATE = "ATTEMPTED_DATE";
    public static final String T_SEQUENCE_NO = "SEQUENCE_NO";
    /**
     * Same string as TR_ID, and used as the autoincrement primary key in every table created here.
     */
    public static final String T_ID = "_id";
    public static final String T_DRIVER_ID = "DRIVER_ID";
    public static final String T_SERVER_URL = "SERVER_URL";
    public static final String T_TRANSACTION_TYPE = "TRANSACTION_TYPE";
    public static final String T_PARENT_TRANSACTION_ID = "PARENT_TRANSACTION_ID";
    public static final String T_PARENT_ACK = "PARENT_ACK";
    public static final String T_LOAD_ID = "LOAD_ID";
    public static final String T_QUERY_PARAM = "QUERY_PARAM";
    public static final String T_QUERY_VALUE = "QUERY_VALUE";
    public static final String T_TRANSACTION_DATE = "TRANSACTION_DATE";
    public static final String T_TRANSACTION_DATE_MILLIS = "TRANSACTION_DATE_MILLIS";
    public static final String T_TRANS_ID = "TRANS_ID";

    /**
     * Columns of the exception log table only, together with TRANS_ID and DATE_TIME.
     */
    public static final String T_ERROR_MSG = "ERROR_MSG";
    public static final String T_STACK_TRACE = "STACK_TRACE";

    /**
     * Rows added through the upgrade path default to 0, because addFailedAttemptsColumn declares
     * DEFAULT 0. The CREATE statements declare plain int, so in freshly created tables this column
     * is null unless the insert sets it.
     */
    public static final String FAILED_ATTEMPTS = "FAILED_ATTEMPTS";

    //Tracking Fields
    public static final String TR_ID = "_id";
    public static final String TR_TIME = "date_time";
    public static final String TR_LAT = "latitude";
    public static final String TR_LONG = "longitude";
    public static final String TR_ALTITUDE = "altitude";
    public static final String TR_HEADING = "heading";
    public static final String TR_SPEED = "speed";
    public static final String TR_PROVIDER = "provider";
    public static final String TR_ACK = "ack";
    public static final String TR_ACK_DATE = "ack_date";
    public static final String TR_TRUCK_ID = "truck_id";

    public static final String MEDIA = "media";
    public static final String VEHICLE_MAINTENANCE = "vehicle_maintenance";
    public static final String FUEL_PURCHASE = "fuel_purchase";

    public static final String ACCOUNT = "ACCOUNT";
    public static final String ACCOUNT_DISTRICT = "ACCOUNT_DISTRICT";
    public static final String ACCOUNT_ID = "accountID";
    public static final String BARRELS_PER_INCH = "barrelsPerInch";
    public static final String CAPACITY = "capacity";
    public static final String CODE = "code";
    public static final String CODE_TYPE = "CODE_TYPE";
    public static final String COMMODITY_ID = "commodityId";
    public static final String COMODITY = "COMODITY";
    public static final String CONFIRMATION_NUMBER = "confirmationNumber";
    public static final String CONTACT = "CONTACT";
    public static final String CUSTOM_TICKET_HEADER = "customTicketHeader";
    public static final String DEFAULT_CF = "defaultCF";
    public static final String DESCRIPTION = "description";
    public static final String DROPOFF = "DROPOFF";
    public static final String DROP_OFF_NUMBER_ALPHA_NUMERIC = "dropOffNumberAlphaNumeric";
    public static final String DRY_HAUL = "dryHaul";
    public static final String ENTRY_POINT_GEOCODE = "entryPointGeocode";
    public static final String EVENT_LISTENER_STR = "eventListenerStr";
    public static final String FEDERAL_PICK_UP_ID = "federalPickUpId";
    public static final String FK_ACCOUNT_DISTRICT_ACCOUNT_1 = "fk_ACCOUNT_DISTRICT_ACCOUNT_1";
    public static final String FK_ACCOUNT_DISTRICT_DROPOFF_1 = "fk_ACCOUNT_DISTRICT_DROPOFF_1";
    public static final String FK_ACCOUNT_DISTRICT_PICKUP_1 = "fk_ACCOUNT_DISTRICT_PICKUP_1";
    public static final String FK_CODE_TYPE_PICKUP_1 = "fk_CODE_TYPE_PICKUP_1";
    public static final String FK_COMODITY_ACCOUNT_1 = "fk_COMODITY_ACCOUNT_1";
    public static final String FK_COMODITY_CODE_TYPE_1 = "fk_COMODITY_CODE_TYPE_1";
    public static final String FK_CONTACT_DROPOFF_1 = "fk_CONTACT_DROPOFF_1";
    public static final String FK_CONTACT_PICKUP_1 = "fk_CONTACT_PICKUP_1";
    public static final String FK_OPERATOR_CONTACT_1 = "fk_OPERATOR_CONTACT_1";
    public static final String FK_OPERATOR_DROPOFF_1 = "fk_OPERATOR_DROPOFF_1";
    public static final String FK_OPERATOR_PICKUP_1 = "fk_OPERATOR_PICKUP_1";
    public static final String FK_PHONE_BOOK_ENTRY_DROPOFF_1 = "fk_PHONE_BOOK_ENTRY_DROPOFF_1";
    public static final String FK_PHONE_BOOK_ENTRY_PICKUP_1 = "fk_PHONE_BOOK_ENTRY_PICKUP_1";
    public static final String FK_PICKUP_ACCOUNT_1 = "fk_PICKUP_ACCOUNT_1";
    public static final String FK_SHORT_HAND_SEQUENCE_ACCOUNT_1 = "fk_SHORT_HAND_SEQUENCE_ACCOUNT_1";
    public static final String FK_TANK_DROPOFF_1 = "fk_TANK_DROPOFF_1";
    public static final String FK_TANK_PICKUP_1 = "fk_TANK_PICKUP_1";
    public static final String FULL_NAME = "fullName";
    public static final String HAS_ENTRY_POINT = "hasEntryPoint";
    public static final String HEIGHT = "height";
    public static final String ID = "id";
    public static final String IS_ACTIVE = "isActive";
    public static final String IS_BOB_TAIL_LOAD = "isBobTailLoad";
    public static final String IS_CALL_DISPATCH = "isCallDispatch";
    public static final String IS_DRIVER_SELECT = "isDriverSelect";
    public static final String IS_LOCK_CF = "isLockCF";
    public static final String IS_LOCK_DEFAULT_GAUGE_TYPE = "isLockDefaultGaugeType";
    public static final String IS_RECEIPT_IMAGE_REQUIRED = "isReceiptImageRequired";
    public static final String IS_RECEIPT_IMAGE_REQUIRED1 = "isReceiptImageRequired";
    public static final String IS_SELECTED_IN_LOAD = "isSelectedInLoad";
    public static final String IS_SHORT_HAND_TICKET_NUMBER = "isShortHandTicketNumber";
    public static final String IS_TO_BE_REVIEWED = "isToBeReviewed";
    public static final String LAST_MODIFIED_DATE_TIME = "lastModifiedDateTime";
    public static final String LAYOUT_ID = "layoutId";
    public static final String LAYOUT_READ_ONLY = "layoutReadOnly";
    public static final String LEASE_NUMBER_ALPHA_NUMERIC = "leaseNumberAlphaNumeric";
    public static final String LEGAL_DESCRIPTION = "legalDescription";
    public static final String LOCK_COMBINATION = "lockCombination";
    public static final String MIN_BOTTOM_GAUGE = "minBottomGauge";
    public static final String NAME = "name";
    public static final String NUMBER = "number";
    public static final String OPERATOR = "OPERATOR";
    public static final String PHONE_1 = "phone1";
    public static final String PHONE_2 = "phone2";
    public static final String PHONE_BOOK_ENTRY = "PHONE_BOOK_ENTRY";
    public static final String PICKUP = "PICKUP";
    public static final String POST_ENTRY_POINT_DIRECTIONS = "postEntryPointDirections";
    public static final String POST_ENTRY_POINT_MILES = "postEntryPointMiles";
    public static final String RATE_SHEET_LIST = "rateSheetList";
    public static final String RRC_NO = "rrcNo";
    public static final String SECQUENCE = "secquence";
    public static final String SEQUENCE_NO = "sequenceNo";
    public static final String SHORT_HAND_SEQUENCE = "SHORT_HAND_SEQUENCE";
    public static final String SITE_ID = "siteId";
    public static final String SITE_INSTRUCTION = "siteInstruction";
    public static final String SITE_INSTRUCTION1 = "siteInstruction";
    public static final String SOURCE_ID = "sourceId";
    public static final String SOURCE_TYPE = "sourceType";
    public static final String STATUS = "status";
    public static final String TANK = " TANK ";
    public static final String TANK_IS_ACTIVE = "tankIsActive";
    public static final String TANK_NOTES = "tankNotes";
    public static final String TANK_NUMBER = "tankNumber";
    public static final String TANK_STRAP_LIST = "tankStrapList";
    public static final String TANK_STRAP_TYPE = "tankStrapType";
    public static final String WRITTEN_DIRECTIONS = "writtenDirections";

    /**
     * ACK is text. databaseMaintenance matches the string "0" and writes "1", so code that writes
     * this column should keep using those string values.
     */
    String tSql = "CREATE TABLE IF NOT EXISTS " + TABLE_TRANSACTIONS + "("
            + T_ID + " integer PRIMARY KEY AUTOINCREMENT,"
            + T_DRIVER_ID + " int not null,"
            + T_TRANSACTION_DATE_MILLIS + " integer not null, "
            + T_TRANSACTION_DATE + " DATETIME not null, "
            + T_ATTEMPTED_DATE + " DATETIME, "
            + T_ACK_DATE + " DATETIME, "
            + T_DATA + " text,"
            + T_LOAD_ID + " int, "
            + T_TRANSACTION_TYPE + " text, "
            + T_SEQUENCE_NO + " int, "
            + T_SERVER_URL + " text, "
            + T_PARENT_TRANSACTION_ID + " int, "
            + FAILED_ATTEMPTS + " int, "
            + T_PARENT_ACK + " bool, "
            + T_QUERY_PARAM + " text, "
            + T_QUERY_VALUE + " text, "
            + T_ACK + " text, "
            + T_UUID + " text DEFAULT \"\" "
            + ")";

    /**
     * Built from the T_ column names rather than the TR_ ones, so tracking rows have the same
     * columns as transactions minus LOAD_ID.
     */
    String trSql = "CREATE TABLE IF NOT EXISTS " + TABLE_TRACKING + "("
            + T_ID + " integer PRIMARY KEY AUTOINCREMENT,"
            + T_DRIVER_ID + " int not null,"
            + T_TRANSACTION_DATE_MILLIS + " integer not null, "
            + T_TRANSACTION_DATE + " DATETIME not null, "
            + T_ATTEMPTED_DATE + " DATETIME, "
            + T_ACK_DATE + " DATETIME, "
            + T_DATA + " text,"
            + T_TRANSACTION_TYPE + " text, "
            + T_SEQUENCE_NO + " int, "
            + T_SERVER_URL + " text, "
            + T_PARENT_TRANSACTION_ID + " int, "
            + FAILED_ATTEMPTS + " int, "
            + T_PARENT_ACK + " bool, "
            + T_QUERY_PARAM + " text, "
            + T_QUERY_VALUE + " text, "
            + T_ACK + " text, "
            + T_UUID + " text DEFAULT \"\" "
            + ")";

    /**
     * Media, fuel purchase and vehicle maintenance repeat the tracking layout. A column change has
     * to be made in every one of these strings and in the matching ALTER steps.
     */
    String mediaSql = "CREATE TABLE IF NOT EXISTS " + MEDIA + "("
            + T_ID + " integer PRIMARY KEY AUTOINCREMENT,"
            + T_DRIVER_ID + " int not null,"
            + T_TRANSACTION_DATE_MILLIS + " integer not null, "
            + T_TRANSACTION_DATE + " DATETIME not null, "
            + T_ATTEMPTED_DATE + " DATETIME, "
            + T_ACK_DATE + " DATETIME, "
            + T_DATA + " text,"
            + T_TRANSACTION_TYPE + " text, "
            + T_SEQUENCE_NO + " int, "
            + T_SERVER_URL + " text, "
            + T_PARENT_TRANSACTION_ID + " int, "
            + FAILED_ATTEMPTS + " int, "
            + T_PARENT_ACK + " bool, "
            + T_QUERY_PARAM + " text, "
            + T_QUERY_VALUE + " text, "
            + T_ACK + " text, "
            + T_UUID + " text DEFAULT \"\" "
            + ")";

    String fuelPurchasesSql = "CREATE TABLE IF NOT EXISTS " + FUEL_PURCHASE + "("
            + T_ID + " integer PRIMARY KEY AUTOINCREMENT,"
            + T_DRIVER_ID + " int not null,"
            + T_TRANSACTION_DATE_MILLIS + " integer not null, "
            + T_TRANSACTION_DATE + " DATETIME not null, "
            + T_ATTEMPTED_DATE + " DATETIME, "
            + T_ACK_DATE + " DATETIME, "
            + T_DATA + " text,"
            + T_TRANSACTION_TYPE + " text, "
            + T_SEQUENCE_NO + " int, "
            + T_SERVER_URL + " text, "
            + T_PARENT_TRANSACTION_ID + " int, "
            + FAILED_ATTEMPTS + " int, "
            + T_PARENT_ACK + " bool, "
            + T_QUERY_PARAM + " text, "
            + T_QUERY_VALUE + " text, "
            + T_ACK + " text, "
            + T_UUID + " text DEFAULT \"\" "
            + ")";

    String maintenanceSql = "CREATE TABLE IF NOT EXISTS " + VEHICLE_MAINTENANCE + "("
            + T_ID + " integer PRIMARY KEY AUTOINCREMENT,"
            + T_DRIVER_ID + " int not null,"
            + T_TRANSACTION_DATE_MILLIS + " integer not null, "
            + T_TRANSACTION_DATE + " DATETIME not null, "
            + T_ATTEMPTED_DATE + " DATETIME, "
            + T_ACK_DATE + " DATETIME, "
            + T_DATA + " text,"
            + T_TRANSACTION_TYPE + " text, "
            + T_SEQUENCE_NO + " int, "
            + T_SERVER_URL + " text, "
            + T_PARENT_TRANSACTION_ID + " int, "
            + FAILED_ATTEMPTS + " int, "
            + T_PARENT_ACK + " bool, "
            + T_QUERY_PARAM + " text, "
            + T_QUERY_VALUE + " text, "
            + T_ACK + " text , "
            + T_UUID + " text DEFAULT \"\" "
            + ")";

    /**
     * Has no primary key and no unique constraint, so the table accepts duplicate type and key
     * pairs.
     */
    String localDataSql = "CREATE TABLE IF NOT EXISTS " + TABLE_LOCAL_DATA + " (" +
            LD_TYPE + " text, " +
            LD_SYS_KEY + " text, " +
            LD_SYS_VALUE + " text" +
            " )";

    /**
     * TRANS_ID and DATE_TIME are not null, so every insert must supply both.
     */
    String exceptionLogSql = "CREATE TABLE IF NOT EXISTS " + TABLE_TRANSACTION_EXCEPTION_LOG + "("
                                + T_ID + " integer PRIMARY KEY AUTOINCREMENT,"
                                + T_TRANS_ID + " int not null,"
                                + T_DATE_TIME + " DATETIME not null, "
                                + T_ERROR_MSG + " text, "
                                + T_STACK_TRACE + " text \"\" "
                                + ")";

    public TransactionConnect(Context context) {
        // The super constructor only records the name and version. Nothing is opened or created
        // until getWritableDatabase runs.
        super(context, DATABASE_NAME, null, DB_VERSION);
        // Triggers onCreate or onUpgrade as needed, then onOpen, before the instance is published
        // below.
        openConnection();
        // Each new instance overwrites the previously registered one, so the most recently
        // constructed connection is the one other code sees.
        TransactionComm.transConn = this;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The first failing statement skips the rest, but the exception is caught. The helper then
        // still records the new version, and onOpen's identical statements get another chance to
        // create the missing tables.
        try {
            db.execSQL(tSql);
            db.execSQL(trSql);
            db.execSQL(mediaSql);
            db.execSQL(fuelPurchasesSql);
            db.execSQL(maintenanceSql);
            db.execSQL(localDataSql);
            db.execSQL(exceptionLogSql);
        } catch (SQLException e) {
            Log.e("Welltrax", "Error", e);
        }
    }

    public void resetTransactionDB() {
        // Plain DROP TABLE throws if a table is missing, which aborts the reset partway. All
        // queued rows in the five tables are lost, while LOCAL_DATA and the exception log are
        // kept. The method uses the db field, so it needs an earlier successful open.
        db.execSQL("DROP TABLE transactions");
        db.execSQL("DROP TABLE media");
        db.execSQL("DROP TABLE fuel_purchase");
        db.execSQL("DROP TABLE vehicle_maintenance");
        db.execSQL("DROP TABLE tracking");
        db.execSQL(tSql);
        db.execSQL(trSql);
        db.execSQL(mediaSql);
        db.execSQL(fuelPurchasesSql);
        db.execSQL(maintenanceSql);
    }

    // Marks unacknowledged logout transactions as acknowledged
    private void databaseMaintenance(SQLiteDatabase db) {
        Cursor cursor = null;
        try {
            // Rows whose ACK is null or anything other than the text "0" are not matched.
            cursor = db.rawQuery(" SELECT * FROM " + TABLE_TRANSACTIONS + " WHERE " + T_ACK + " = ? AND " + T_TRANSACTION_TYPE + "= ?", new String[]{"0", TransactionType.LOGOUT.toString()});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(cursor.getColumnIndex(T_ID));
                    ContentValues data = new ContentValues();
                    data.put(T_ACK, "1");
                    // Updates by primary key while the cursor is still open; each matched row ends
                    // with ACK "1".
                    db.update(TABLE_TRANSACTIONS, data, "_id = ?", new String[]{String.valueOf(id)});
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public synchronized void close() {
        // When db is null, super.close is skipped as well, so the helper's own cached database is
        // left as it is.
        if (db != null) {
            db.close();
            super.close();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The steps run in this order and each checks its own version range. Upgrading from 7 to
        // 11 adds FAILED_ATTEMPTS and UUID but skips maintenance. From 9 to 11 it runs maintenance
        // and adds UUID. From 8 or 10 to 11 it adds only UUID.
        if (newVersion > oldVersion) {
            addFailedAttemptsColumn(db, oldVersion, newVersion);
            handlerDatabaseMaintenance(db, oldVersion, newVersion);
            addUuidColumn(db, oldVersion, newVersion);
        }
    }

    private void addUuidColumn(SQLiteDatabase db, int oldVersion, int newVersion) {
        // ADD COLUMN fails if UUID already exists. The exception is not caught here, so the
        // upgrade transaction rolls back, the stored version stays old, and openConnection
        // swallows the resulting SQLiteException.
        if (newVersion >= 11 && oldVersion <= 10) {
            db.execSQL("ALTER TABLE " + TABLE_TRANSACTIONS + " ADD COLUMN " + T_UUID + " text DEFAULT \"\" ");
            db.execSQL("ALTER TABLE " + MEDIA + " ADD COLUMN " + T_UUID + " text DEFAULT \"\" ");
            db.execSQL("ALTER TABLE " + FUEL_PURCHASE + " ADD COLUMN " + T_UUID + " text DEFAULT \"\" ");
            db.execSQL("ALTER TABLE " + VEHICLE_MAINTENANCE + " ADD COLUMN " + T_UUID + " text DEFAULT \"\" ");
            db.execSQL("ALTER TABLE " + TABLE_TRACKING + " ADD COLUMN " + T_UUID + " text DEFAULT \"\" ");
        }
    }

    private void handlerDatabaseMaintenance(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only for a database at exactly version 9. A database at 7 or 8 skips this step even
        // when upgrading to 10 or later.
        if (newVersion >= 10 && oldVersion == 9) {
            databaseMaintenance(db);
        }
    }

    private void addFailedAttemptsColumn(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Requires an old version of 7 or less; a database at 8 does not get the column from this
        // step. The existing rows receive 0.
        if (newVersion >= 9 && oldVersion <= 7) {
            db.execSQL("ALTER TABLE " + TABLE_TRANSACTIONS + " ADD COLUMN " + FAILED_ATTEMPTS + " INTEGER DEFAULT 0 ");
            db.execSQL("ALTER TABLE " + TABLE_TRACKING + " ADD COLUMN " + FAILED_ATTEMPTS + " INTEGER DEFAULT 0 ");
            db.execSQL("ALTER TABLE " + MEDIA + " ADD COLUMN " + FAILED_ATTEMPTS + " INTEGER DEFAULT 0 ");
            db.execSQL("ALTER TABLE " + FUEL_PURCHASE + " ADD COLUMN " + FAILED_ATTEMPTS + " INTEGER DEFAULT 0 ");
            db.execSQL("ALTER TABLE " + VEHICLE_MAINTENANCE + " ADD COLUMN " + FAILED_ATTEMPTS + " INTEGER DEFAULT 0 ");

        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // Runs after onCreate or onUpgrade on every open. Any of the seven tables that is missing,
        // for example after resetTransactionDB fails partway, is recreated empty. SQLiteException
        // extends SQLException, so errors here are only logged.
        try {
            db.execSQL(tSql);
            db.execSQL(trSql);
            db.execSQL(mediaSql);
            db.execSQL(fuelPurchasesSql);
            db.execSQL(maintenanceSql);
            db.execSQL(localDataSql);
            db.execSQL(exceptionLogSql);
        } catch (SQLException e) {
            Log.e("Welltrax", "Error", e);
        }
    }

    public void openConnection() {
        try {
            // Opening writable is what drives creation or upgrade. On failure the field keeps its
            // previous value, which is null during construction.
            db = this.getWritableDatabase();
            db.setLockingEnabled(false);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnectionOpen() {
        // False both before any successful open and after close or closeConnection.
        if (db == null)
            return false;
        return db.isOpen();
    }

    public SQLiteDatabase getReadableDB() {
        // Replaces the shared field, so close and closeConnection act on whichever handle was
        // fetched last. SQLiteOpenHelper usually returns its writable instance here too.
        db = this.getReadableDatabase();
        return db;
    }

    public SQLiteDatabase getWriteableDB() {
        // Reopens the database if closeConnection closed it, because SQLiteOpenHelper reopens a
        // closed cached instance.
        db = this.getWritableDatabase();
        return db;
    }

    public void closeConnection() {
        // Closes only the handle, not the helper, and assumes db is non-null; the getters can open
        // it again afterwards.
        db.close();
    }

    public void releaseMemory() {
        // A static SQLite call that frees releasable memory for the whole process, not only for
        // this helper's database.
        SQLiteDatabase.releaseMemory();
    }
}
