/*
 * Provides the Room database for five local tables (accounts, pick-up sites, drop-off sites, tanks
 * and account-commodity links) and hands out one data-access object per table. Opening goes
 * through createOpenHelper, whose delegate creates the tables on a fresh file, drops them when
 * Room falls back to a destructive migration, and checks the on-disk schema against the expected
 * column sets before the database is used. The invalidation tracker watches the same five table
 * names that the delegate creates. The DAO getters lazily build each implementation once per
 * database instance and share the instance's monitor for that.
 */
package com.quadaza.local_data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quadaza.local_data.dao.AccountCommodityDao;
import com.quadaza.local_data.dao.AccountCommodityDao_Impl;
import com.quadaza.local_data.dao.AccountDao;
import com.quadaza.local_data.dao.AccountDao_Impl;
import com.quadaza.local_data.dao.DropOffDao;
import com.quadaza.local_data.dao.DropOffDao_Impl;
import com.quadaza.local_data.dao.PickUpDao;
import com.quadaza.local_data.dao.PickUpDao_Impl;
import com.quadaza.local_data.dao.TankDao;
import com.quadaza.local_data.dao.TankDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete Room database whose table definitions, validation rules and DAO wiring must agree with
 * each other: a table or column changed in one place but not in createAllTables, onValidateSchema
 * and the tracker's table list will fail schema validation on open or stop change notifications
 * for that table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDataDatabase_Impl extends LocalDataDatabase {
  // Lazily created DAO caches, volatile so that a reference written inside the synchronized block
  // in a getter is seen fully by threads that read it on the unsynchronized fast path.
  private volatile AccountDao _accountDao;

  private volatile DropOffDao _dropOffDao;

  private volatile PickUpDao _pickUpDao;

  private volatile TankDao _tankDao;

  private volatile AccountCommodityDao _accountCommodityDao;

  // Builds the SQLite open helper, wiring a RoomOpenHelper callback that creates, drops, opens and
  // validates the schema, and returns the helper made by the configured factory without opening
  // the file yet.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 3: the two strings passed after this delegate are the expected identity hash,
    // which must equal the value stored in room_master_table by createAllTables, and a legacy hash
    // that Room also accepts when checking an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only a few ACCOUNT columns are NOT NULL (id, isShortHandTicketNumber,
        // isManualConfirmationNumber); the rest accept NULL, and onValidateSchema expects exactly
        // that nullability.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ACCOUNT` (`id` INTEGER NOT NULL, `contact` TEXT, `isActive` INTEGER, `accountDistrictList` TEXT, `customTicketHeader` TEXT, `isShortHandTicketNumber` INTEGER NOT NULL, `shortHandTktSequenceList` TEXT, `lastModifiedDateTime` TEXT, `isManualConfirmationNumber` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // PICKUP_DATA has 32 columns and uses a caller-supplied id as its primary key with no
        // AUTOINCREMENT, so inserting a row with an existing id conflicts instead of getting a
        // fresh key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PICKUP_DATA` (`id` INTEGER NOT NULL, `contact` TEXT, `isActive` INTEGER, `leaseNumberAlphaNumeric` TEXT, `operator` TEXT, `isReceiptImageRequired` INTEGER, `siteInstruction` TEXT, `lockCombination` TEXT, `h2sHazard` TEXT, `dryHaul` INTEGER, `federalPickUpId` TEXT, `legalDescription` TEXT, `oilFieldName` TEXT, `rrcNo` TEXT, `isBobTailLoad` INTEGER, `phoneBookList` TEXT, `defaultProductType` TEXT, `accountDistrict` TEXT, `hasEntryPoint` INTEGER, `entryPointGeocode` TEXT, `postEntryPointDirections` TEXT, `postEntryPointMiles` INTEGER NOT NULL, `writtenDirections` TEXT, `commodityId` INTEGER NOT NULL, `layoutId` INTEGER NOT NULL, `confirmationNumber` TEXT, `defaultCF` REAL NOT NULL, `isLockCF` INTEGER, `defaultGaugeType` TEXT, `isLockDefaultGaugeType` INTEGER, `isSkipLocationOnTablet` INTEGER, `accountId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // DROPOFF_DATA has 18 columns, declared here in a different order than PICKUP_DATA, which
        // does not matter because validation compares columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DROPOFF_DATA` (`id` INTEGER NOT NULL, `isActive` INTEGER, `contact` TEXT, `dropOffNumberAlphaNumeric` TEXT, `operator` TEXT, `isReceiptImageRequired` INTEGER, `siteInstruction` TEXT, `lockCombination` TEXT, `phoneBookList` TEXT, `accountDistrict` TEXT, `writtenDirections` TEXT, `hasEntryPoint` INTEGER, `entryPointGeocode` TEXT, `postEntryPointDirections` TEXT, `layoutId` INTEGER NOT NULL, `commodityId` INTEGER NOT NULL, `accountId` INTEGER NOT NULL, `isSkipLocationOnTablet` INTEGER, PRIMARY KEY(`id`))");
        // TANK stores both dropOffId and pickUpId as NOT NULL integers with no foreign keys, so
        // nothing in the schema checks that they refer to existing rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TANK` (`id` INTEGER NOT NULL, `sequenceNo` INTEGER NOT NULL, `siteId` INTEGER NOT NULL, `tankIsActive` INTEGER, `tankNumber` TEXT, `isCallDispatch` INTEGER, `isDriverSelect` INTEGER, `isToBeReviewed` INTEGER, `barrelsPerInch` REAL NOT NULL, `capacity` REAL NOT NULL, `height` REAL NOT NULL, `minBottomGauge` REAL NOT NULL, `tankNotes` TEXT, `tankStrapList` TEXT, `tankStrapType` TEXT, `isSelectedInLoad` INTEGER, `dropOffId` INTEGER NOT NULL, `pickUpId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // ACCOUNT_COMMODITY is the only table with an AUTOINCREMENT key; its validation entry
        // still records id as primary-key position 1, matching this declaration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ACCOUNT_COMMODITY` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `accountId` INTEGER NOT NULL, `commodityId` INTEGER NOT NULL)");
        // room_master_table holds a single row (id 42) whose identity_hash Room reads on later
        // opens to detect whether the stored schema matches this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f186d90b03827ba7f2cd1309a40c143f')");
      }

      // Called by Room when it falls back to rebuilding the database, after which it recreates the
      // tables; the drops use IF EXISTS so that a partly created file does not make this step
      // fail.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ACCOUNT`");
        _db.execSQL("DROP TABLE IF EXISTS `PICKUP_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `DROPOFF_DATA`");
        _db.execSQL("DROP TABLE IF EXISTS `TANK`");
        _db.execSQL("DROP TABLE IF EXISTS `ACCOUNT_COMMODITY`");
        // Registered callbacks are told of the destructive migration only after all five tables
        // are gone, and an absent callback list skips the notification entirely.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a new file, letting registered callbacks add seed data to
      // tables that already exist.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, once creation or migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference is stored before the tracker is initialised, and both happen
        // before user callbacks, so callbacks already find a fully wired database.
        mDatabase = _db;
        // Sets up the change-tracking state on this connection so that writes to the five tracked
        // tables can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migrations run; this schema declares no
      // shadow tables, so there are none of its own to remove.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing has to be restored after a migration because no triggers or shadow
      // tables are recreated.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table on disk with the expected definition, in the order ACCOUNT,
      // PICKUP_DATA, DROPOFF_DATA, TANK, ACCOUNT_COMMODITY, and returns at the first mismatch, so
      // a message names only one table even when several differ.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map capacity equals the column count (9), and a column missing from the map or present
        // on disk but absent here makes the table unequal.
        final HashMap<String, TableInfo.Column> _columnsACCOUNT = new HashMap<String, TableInfo.Column>(9);
        // Column arguments are name, SQLite type, NOT NULL flag, primary-key position (1 for the
        // sole key, 0 otherwise) and default value (none); for example isActive is expected
        // nullable, so a file declaring it INTEGER NOT NULL fails validation.
        _columnsACCOUNT.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNT.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNT.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNT.put("accountDistrictList", new TableInfo.Column("accountDistrictList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNT.put("customTicketHeader", new TableInfo.Column("customTicketHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNT.put("isShortHandTicketNumber", new TableInfo.Column("isShortHandTicketNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNT.put("shortHandTktSequenceList", new TableInfo.Column("shortHandTktSequenceList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNT.put("lastModifiedDateTime", new TableInfo.Column("lastModifiedDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNT.put("isManualConfirmationNumber", new TableInfo.Column("isManualConfirmationNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expected foreign keys and indices are empty for every table, so any added to the table
        // definitions must also be listed here.
        final HashSet<TableInfo.ForeignKey> _foreignKeysACCOUNT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesACCOUNT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoACCOUNT = new TableInfo("ACCOUNT", _columnsACCOUNT, _foreignKeysACCOUNT, _indicesACCOUNT);
        // Reads the live table definition from the open database so it can be compared with the
        // expected one.
        final TableInfo _existingACCOUNT = TableInfo.read(_db, "ACCOUNT");
        // On a mismatch the result carries both descriptions, and RoomOpenHelper refuses to open
        // the database with that message instead of continuing with a schema the DAOs cannot use.
        if (!_infoACCOUNT.equals(_existingACCOUNT)) {
          return new RoomOpenHelper.ValidationResult(false, "ACCOUNT(com.quadaza.local_data.models.AccountData).\n"
                  + " Expected:\n" + _infoACCOUNT + "\n"
                  + " Found:\n" + _existingACCOUNT);
        }
        // Capacity 32 matches the 32 columns declared for PICKUP_DATA in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsPICKUPDATA = new HashMap<String, TableInfo.Column>(32);
        _columnsPICKUPDATA.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("leaseNumberAlphaNumeric", new TableInfo.Column("leaseNumberAlphaNumeric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("isReceiptImageRequired", new TableInfo.Column("isReceiptImageRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("siteInstruction", new TableInfo.Column("siteInstruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("lockCombination", new TableInfo.Column("lockCombination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("h2sHazard", new TableInfo.Column("h2sHazard", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("dryHaul", new TableInfo.Column("dryHaul", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("federalPickUpId", new TableInfo.Column("federalPickUpId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("legalDescription", new TableInfo.Column("legalDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("oilFieldName", new TableInfo.Column("oilFieldName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("rrcNo", new TableInfo.Column("rrcNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("isBobTailLoad", new TableInfo.Column("isBobTailLoad", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("phoneBookList", new TableInfo.Column("phoneBookList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("defaultProductType", new TableInfo.Column("defaultProductType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("accountDistrict", new TableInfo.Column("accountDistrict", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("hasEntryPoint", new TableInfo.Column("hasEntryPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("entryPointGeocode", new TableInfo.Column("entryPointGeocode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("postEntryPointDirections", new TableInfo.Column("postEntryPointDirections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // postEntryPointMiles is the only NOT NULL integer among the entry-point fields; the other
        // entry-point columns are nullable.
        _columnsPICKUPDATA.put("postEntryPointMiles", new TableInfo.Column("postEntryPointMiles", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("writtenDirections", new TableInfo.Column("writtenDirections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("layoutId", new TableInfo.Column("layoutId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("confirmationNumber", new TableInfo.Column("confirmationNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // defaultCF is expected as REAL NOT NULL, so an existing file where it was stored as a
        // nullable column or as INTEGER fails this check.
        _columnsPICKUPDATA.put("defaultCF", new TableInfo.Column("defaultCF", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("isLockCF", new TableInfo.Column("isLockCF", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("defaultGaugeType", new TableInfo.Column("defaultGaugeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("isLockDefaultGaugeType", new TableInfo.Column("isLockDefaultGaugeType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("isSkipLocationOnTablet", new TableInfo.Column("isSkipLocationOnTablet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPICKUPDATA.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPICKUPDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPICKUPDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPICKUPDATA = new TableInfo("PICKUP_DATA", _columnsPICKUPDATA, _foreignKeysPICKUPDATA, _indicesPICKUPDATA);
        final TableInfo _existingPICKUPDATA = TableInfo.read(_db, "PICKUP_DATA");
        if (!_infoPICKUPDATA.equals(_existingPICKUPDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "PICKUP_DATA(com.quadaza.local_data.models.PickUpData).\n"
                  + " Expected:\n" + _infoPICKUPDATA + "\n"
                  + " Found:\n" + _existingPICKUPDATA);
        }
        // DROPOFF_DATA has no confirmation, commodity-default or gauge columns of its own, unlike
        // PICKUP_DATA, and its 18 entries must match createAllTables exactly.
        final HashMap<String, TableInfo.Column> _columnsDROPOFFDATA = new HashMap<String, TableInfo.Column>(18);
        _columnsDROPOFFDATA.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("contact", new TableInfo.Column("contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("dropOffNumberAlphaNumeric", new TableInfo.Column("dropOffNumberAlphaNumeric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("isReceiptImageRequired", new TableInfo.Column("isReceiptImageRequired", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("siteInstruction", new TableInfo.Column("siteInstruction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("lockCombination", new TableInfo.Column("lockCombination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("phoneBookList", new TableInfo.Column("phoneBookList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("accountDistrict", new TableInfo.Column("accountDistrict", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("writtenDirections", new TableInfo.Column("writtenDirections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("hasEntryPoint", new TableInfo.Column("hasEntryPoint", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("entryPointGeocode", new TableInfo.Column("entryPointGeocode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("postEntryPointDirections", new TableInfo.Column("postEntryPointDirections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("layoutId", new TableInfo.Column("layoutId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDROPOFFDATA.put("isSkipLocationOnTablet", new TableInfo.Column("isSkipLocationOnTablet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDROPOFFDATA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDROPOFFDATA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDROPOFFDATA = new TableInfo("DROPOFF_DATA", _columnsDROPOFFDATA, _foreignKeysDROPOFFDATA, _indicesDROPOFFDATA);
        final TableInfo _existingDROPOFFDATA = TableInfo.read(_db, "DROPOFF_DATA");
        if (!_infoDROPOFFDATA.equals(_existingDROPOFFDATA)) {
          return new RoomOpenHelper.ValidationResult(false, "DROPOFF_DATA(com.quadaza.local_data.models.DropOffData).\n"
                  + " Expected:\n" + _infoDROPOFFDATA + "\n"
                  + " Found:\n" + _existingDROPOFFDATA);
        }
        // The four measurement columns of TANK (barrelsPerInch, capacity, height, minBottomGauge)
        // are all expected as REAL NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsTANK = new HashMap<String, TableInfo.Column>(18);
        _columnsTANK.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("sequenceNo", new TableInfo.Column("sequenceNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("siteId", new TableInfo.Column("siteId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("tankIsActive", new TableInfo.Column("tankIsActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("tankNumber", new TableInfo.Column("tankNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("isCallDispatch", new TableInfo.Column("isCallDispatch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("isDriverSelect", new TableInfo.Column("isDriverSelect", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("isToBeReviewed", new TableInfo.Column("isToBeReviewed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("barrelsPerInch", new TableInfo.Column("barrelsPerInch", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("capacity", new TableInfo.Column("capacity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("minBottomGauge", new TableInfo.Column("minBottomGauge", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("tankNotes", new TableInfo.Column("tankNotes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("tankStrapList", new TableInfo.Column("tankStrapList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("tankStrapType", new TableInfo.Column("tankStrapType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("isSelectedInLoad", new TableInfo.Column("isSelectedInLoad", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("dropOffId", new TableInfo.Column("dropOffId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTANK.put("pickUpId", new TableInfo.Column("pickUpId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTANK = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTANK = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTANK = new TableInfo("TANK", _columnsTANK, _foreignKeysTANK, _indicesTANK);
        final TableInfo _existingTANK = TableInfo.read(_db, "TANK");
        if (!_infoTANK.equals(_existingTANK)) {
          return new RoomOpenHelper.ValidationResult(false, "TANK(com.quadaza.local_data.models.TankData).\n"
                  + " Expected:\n" + _infoTANK + "\n"
                  + " Found:\n" + _existingTANK);
        }
        // The three-column link table is validated last, so any earlier mismatch is reported
        // before this one is checked.
        final HashMap<String, TableInfo.Column> _columnsACCOUNTCOMMODITY = new HashMap<String, TableInfo.Column>(3);
        _columnsACCOUNTCOMMODITY.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNTCOMMODITY.put("accountId", new TableInfo.Column("accountId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsACCOUNTCOMMODITY.put("commodityId", new TableInfo.Column("commodityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysACCOUNTCOMMODITY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesACCOUNTCOMMODITY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoACCOUNTCOMMODITY = new TableInfo("ACCOUNT_COMMODITY", _columnsACCOUNTCOMMODITY, _foreignKeysACCOUNTCOMMODITY, _indicesACCOUNTCOMMODITY);
        final TableInfo _existingACCOUNTCOMMODITY = TableInfo.read(_db, "ACCOUNT_COMMODITY");
        if (!_infoACCOUNTCOMMODITY.equals(_existingACCOUNTCOMMODITY)) {
          return new RoomOpenHelper.ValidationResult(false, "ACCOUNT_COMMODITY(com.quadaza.local_data.models.AccountCommodity).\n"
                  + " Expected:\n" + _infoACCOUNTCOMMODITY + "\n"
                  + " Found:\n" + _existingACCOUNTCOMMODITY);
        }
        // Reached only when all five tables matched; a null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f186d90b03827ba7f2cd1309a40c143f", "1cf908f4e1dd48a0ac09187c4dc6f989");
    // Passes the database name and the callback above to the configured factory; a null name in
    // the configuration, as Room uses for in-memory databases, goes through unchanged.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the tables whose writes notify observers; there are no full-text-search shadow
  // tables and no views, so both maps are empty.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the table names in createAllTables exactly, since the tracker
    // resolves them against the live schema when it is set up.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ACCOUNT","PICKUP_DATA","DROPOFF_DATA","TANK","ACCOUNT_COMMODITY");
  }

  // Deletes every row from all five tables in one transaction, then reclaims space on disk.
  @Override
  public void clearAllTables() {
    // Fails fast when called on the main thread unless the database was configured to allow
    // main-thread queries, since the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes run inside one transaction, so either all tables are emptied or, if one
      // statement throws, none of the deletes is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ACCOUNT`");
      _db.execSQL("DELETE FROM `PICKUP_DATA`");
      _db.execSQL("DELETE FROM `DROPOFF_DATA`");
      _db.execSQL("DELETE FROM `TANK`");
      _db.execSQL("DELETE FROM `ACCOUNT_COMMODITY`");
      // Marks the transaction successful only after all five deletes; an exception before this
      // line makes endTransaction roll everything back.
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM steps run in the finally block, so they happen even when a
      // delete failed and the transaction rolled back.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file before compaction, and
      // the returned cursor is closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction on this connection; in that case only the deletes and checkpoint take
      // effect.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy initialisation: the volatile fast path avoids locking once the DAO exists,
  // and the second null check inside the lock stops two threads that both saw null from building
  // two instances.
  @Override
  public AccountDao getAccountDAO() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // All five getters lock on the database itself, so creating one DAO briefly blocks creation
      // of the others but never blocks reads of an already published DAO.
      synchronized(this) {
        if(_accountDao == null) {
          // The DAO is given this database so that its queries run through the same open helper
          // and invalidation tracker.
          _accountDao = new AccountDao_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  // Same lazy once-per-instance pattern as getAccountDAO, backed by the _dropOffDao field.
  @Override
  public DropOffDao getDropOffDAO() {
    if (_dropOffDao != null) {
      return _dropOffDao;
    } else {
      synchronized(this) {
        if(_dropOffDao == null) {
          _dropOffDao = new DropOffDao_Impl(this);
        }
        return _dropOffDao;
      }
    }
  }

  // Same lazy once-per-instance pattern, backed by the _pickUpDao field.
  @Override
  public PickUpDao getPickupDAO() {
    if (_pickUpDao != null) {
      return _pickUpDao;
    } else {
      synchronized(this) {
        if(_pickUpDao == null) {
          _pickUpDao = new PickUpDao_Impl(this);
        }
        return _pickUpDao;
      }
    }
  }

  // Same lazy once-per-instance pattern, backed by the _tankDao field.
  @Override
  public TankDao getTankDAO() {
    if (_tankDao != null) {
      return _tankDao;
    } else {
      synchronized(this) {
        if(_tankDao == null) {
          _tankDao = new TankDao_Impl(this);
        }
        return _tankDao;
      }
    }
  }

  // Same lazy once-per-instance pattern, backed by the _accountCommodityDao field; the returned
  // DAO reads and writes the auto-incremented ACCOUNT_COMMODITY table.
  @Override
  public AccountCommodityDao getAccountCommodityDAO() {
    if (_accountCommodityDao != null) {
      return _accountCommodityDao;
    } else {
      synchronized(this) {
        if(_accountCommodityDao == null) {
          _accountCommodityDao = new AccountCommodityDao_Impl(this);
        }
        return _accountCommodityDao;
      }
    }
  }
}
