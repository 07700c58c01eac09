/*
 * Stores and loads PickUpData records in the PICKUP_DATA table through a Room database handle. The
 * constructor prepares three write statements: an insert-or-replace covering all 32 columns, a
 * delete by id, and a delete of every row. Writes run inside a database transaction, so a failure
 * rolls the change back. Reads borrow a pooled query, map each cursor row field by field into a
 * new PickUpData, and close the cursor and return the query to the pool in finally blocks.
 * Nullable Boolean fields are stored as 1, 0 or SQL NULL and are read back the same way.
 */
package com.quadaza.local_data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadaza.local_data.models.PickUpData;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of PickUpDao, built around one RoomDatabase. Its three write helpers
 * are created once in the constructor and reused on every call. Read methods build their query
 * objects per call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PickUpDao_Impl implements PickUpDao {
  // Database that every method works through. It is used for the non-suspending guard, for
  // transactions, and for running cursor queries.
  private final RoomDatabase __db;

  // Shared by both insertAll overloads. It holds the INSERT OR REPLACE text and the binding of all
  // 32 fields, so a row that conflicts on a unique key such as id replaces the stored row.
  private final EntityInsertionAdapter<PickUpData> __insertionAdapterOfPickUpData;

  // Used only by delete. It binds just the id of the given object, so the other fields of that
  // object have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<PickUpData> __deletionAdapterOfPickUpData;

  // Reused for each deleteAll call. The statement is borrowed with acquire and must be handed back
  // with release after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // The anonymous subclasses below only supply SQL text and binding logic. Room asks for
  // createQuery when it needs a compiled statement, so nothing runs against the database here.
  public PickUpDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPickUpData = new EntityInsertionAdapter<PickUpData>(__db) {
      @Override
      public String createQuery() {
        // Each placeholder is filled by position in bind below. Placeholder 1 is id and
        // placeholder 32 is accountId, so adding, removing or reordering a column means
        // renumbering every bindX index to match.
        return "INSERT OR REPLACE INTO `PICKUP_DATA` (`id`,`contact`,`isActive`,`leaseNumberAlphaNumeric`,`operator`,`isReceiptImageRequired`,`siteInstruction`,`lockCombination`,`h2sHazard`,`dryHaul`,`federalPickUpId`,`legalDescription`,`oilFieldName`,`rrcNo`,`isBobTailLoad`,`phoneBookList`,`defaultProductType`,`accountDistrict`,`hasEntryPoint`,`entryPointGeocode`,`postEntryPointDirections`,`postEntryPointMiles`,`writtenDirections`,`commodityId`,`layoutId`,`confirmationNumber`,`defaultCF`,`isLockCF`,`defaultGaugeType`,`isLockDefaultGaugeType`,`isSkipLocationOnTablet`,`accountId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickUpData value) {
        // Bound with no null check, unlike the text and Boolean fields. The value always reaches
        // placeholder 1, which the id match during replacement depends on.
        stmt.bindLong(1, value.id);
        // Null text becomes SQL NULL, not an empty string, because binding a null String directly
        // is rejected by the statement.
        if (value.contact == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contact);
        }
        // The nullable Boolean keeps three states in the column: TRUE gives 1, FALSE gives 0 and
        // null gives NULL. For example, isActive = false binds 0 to placeholder 3, and an unset
        // isActive leaves placeholder 3 NULL.
        final Integer _tmp;
        if (value.isActive == null) {
          _tmp = null;
        } else {
          _tmp = value.isActive ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.leaseNumberAlphaNumeric == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.leaseNumberAlphaNumeric);
        }
        if (value.operator == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.operator);
        }
        // Same three-state Boolean-to-integer mapping as isActive, here for placeholder 6.
        final Integer _tmp_1;
        if (value.isReceiptImageRequired == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isReceiptImageRequired ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        if (value.siteInstruction == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.siteInstruction);
        }
        if (value.lockCombination == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lockCombination);
        }
        if (value.h2sHazard == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.h2sHazard);
        }
        // The dryHaul flag maps the same way: 1, 0 or NULL into placeholder 10.
        final Integer _tmp_2;
        if (value.dryHaul == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.dryHaul ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        if (value.federalPickUpId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.federalPickUpId);
        }
        if (value.legalDescription == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.legalDescription);
        }
        if (value.oilFieldName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.oilFieldName);
        }
        if (value.rrcNo == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.rrcNo);
        }
        // Same Boolean mapping for placeholder 15.
        final Integer _tmp_3;
        if (value.isBobTailLoad == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isBobTailLoad ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_3);
        }
        if (value.phoneBookList == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.phoneBookList);
        }
        if (value.defaultProductType == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.defaultProductType);
        }
        if (value.accountDistrict == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.accountDistrict);
        }
        // Same Boolean mapping for placeholder 19.
        final Integer _tmp_4;
        if (value.hasEntryPoint == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.hasEntryPoint ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_4);
        }
        if (value.entryPointGeocode == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.entryPointGeocode);
        }
        if (value.postEntryPointDirections == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.postEntryPointDirections);
        }
        // Bound unconditionally through bindLong, with no NULL branch. The column therefore always
        // receives a number from this path, and the loaders read it back with getInt.
        stmt.bindLong(22, value.postEntryPointMiles);
        if (value.writtenDirections == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.writtenDirections);
        }
        // commodityId and layoutId, like postEntryPointMiles, skip the null branch.
        // getPickupByAccountId filters on commodityId, so every inserted row has a concrete value
        // there.
        stmt.bindLong(24, value.commodityId);
        stmt.bindLong(25, value.layoutId);
        if (value.confirmationNumber == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.confirmationNumber);
        }
        // Stored as a floating-point value. For example, defaultCF = 1.25 binds 1.25 and is read
        // back with getDouble.
        stmt.bindDouble(27, value.defaultCF);
        // Same Boolean mapping for placeholder 28.
        final Integer _tmp_5;
        if (value.isLockCF == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.isLockCF ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_5);
        }
        if (value.defaultGaugeType == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.defaultGaugeType);
        }
        // Placeholders 30 and 31 use the same Boolean mapping, one after the other.
        final Integer _tmp_6;
        if (value.isLockDefaultGaugeType == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isLockDefaultGaugeType ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, _tmp_6);
        }
        final Integer _tmp_7;
        if (value.isSkipLocationOnTablet == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = value.isSkipLocationOnTablet ? 1 : 0;
        }
        if (_tmp_7 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_7);
        }
        // The last placeholder. accountId is bound unconditionally, which matters because
        // getPickupByAccountId filters on this column.
        stmt.bindLong(32, value.accountId);
      }
    };
    this.__deletionAdapterOfPickUpData = new EntityDeletionOrUpdateAdapter<PickUpData>(__db) {
      @Override
      public String createQuery() {
        // Only the id column decides which row goes. If no row has that id, the statement removes
        // nothing and no error is raised.
        return "DELETE FROM `PICKUP_DATA` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PickUpData value) {
        // Binds just placeholder 1. Every other field of the passed object is ignored.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the statement empties the whole table.
        final String _query = "DELETE FROM PICKUP_DATA";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final PickUpData... pickUpDatas) {
    // Room guard that stops this blocking call from running inside a suspending transaction on the
    // same thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs its statement once per element in array order. When two elements share an
      // id, the later one's values win through the REPLACE conflict rule.
      __insertionAdapterOfPickUpData.insert(pickUpDatas);
      // Marking success must come after the insert, so an exception thrown by the insert skips it.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths. Without the success mark it rolls back every row of this batch, and
      // with the mark it commits them.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<PickUpData> pickUpDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are written in list iteration order, so for duplicate ids the last one in the list
      // remains stored.
      __insertionAdapterOfPickUpData.insert(pickUpDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PickUpData pickUpDatas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete. Its count of affected rows is discarded, so
      // callers cannot tell whether a row matched.
      __deletionAdapterOfPickUpData.handle(pickUpDatas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts so that the finally block below
    // always has a statement to return.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row. The returned row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction first commits or rolls back the delete, and only then is the shared
      // statement handed back.
      __db.endTransaction();
      // Returning the statement lets the next deleteAll reuse it. This happens in finally so that
      // an exception does not leave it checked out.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PickUpData> getAll() {
    final String _sql = "SELECT * FROM PICKUP_DATA";
    // Borrows a pooled query object sized for zero arguments. It must go back to the pool through
    // release, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks Room not to copy the cursor contents first, and the null argument means
    // the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, instead of per row. A column
      // missing from the result throws at this point rather than producing a half-filled object.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfLeaseNumberAlphaNumeric = CursorUtil.getColumnIndexOrThrow(_cursor, "leaseNumberAlphaNumeric");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfIsReceiptImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiptImageRequired");
      final int _cursorIndexOfSiteInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "siteInstruction");
      final int _cursorIndexOfLockCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "lockCombination");
      final int _cursorIndexOfH2sHazard = CursorUtil.getColumnIndexOrThrow(_cursor, "h2sHazard");
      final int _cursorIndexOfDryHaul = CursorUtil.getColumnIndexOrThrow(_cursor, "dryHaul");
      final int _cursorIndexOfFederalPickUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "federalPickUpId");
      final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "legalDescription");
      final int _cursorIndexOfOilFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "oilFieldName");
      final int _cursorIndexOfRrcNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rrcNo");
      final int _cursorIndexOfIsBobTailLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isBobTailLoad");
      final int _cursorIndexOfPhoneBookList = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookList");
      final int _cursorIndexOfDefaultProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProductType");
      final int _cursorIndexOfAccountDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrict");
      final int _cursorIndexOfHasEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEntryPoint");
      final int _cursorIndexOfEntryPointGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryPointGeocode");
      final int _cursorIndexOfPostEntryPointDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointDirections");
      final int _cursorIndexOfPostEntryPointMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointMiles");
      final int _cursorIndexOfWrittenDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "writtenDirections");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutId");
      final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationNumber");
      final int _cursorIndexOfDefaultCF = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCF");
      final int _cursorIndexOfIsLockCF = CursorUtil.getColumnIndexOrThrow(_cursor, "isLockCF");
      final int _cursorIndexOfDefaultGaugeType = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultGaugeType");
      final int _cursorIndexOfIsLockDefaultGaugeType = CursorUtil.getColumnIndexOrThrow(_cursor, "isLockDefaultGaugeType");
      final int _cursorIndexOfIsSkipLocationOnTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipLocationOnTablet");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      // The list is presized to the cursor's row count so adding rows does not grow the backing
      // array.
      final List<PickUpData> _result = new ArrayList<PickUpData>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once and returns false after the
      // last, which ends the loop.
      while(_cursor.moveToNext()) {
        final PickUpData _item;
        _item = new PickUpData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
        // Reverses the three-state mapping used on insert. NULL becomes null, and any nonzero
        // integer becomes true, so a stored 2 reads as true and a stored 0 reads as false.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.isActive = _tmp_1;
        _item.leaseNumberAlphaNumeric = _cursor.getString(_cursorIndexOfLeaseNumberAlphaNumeric);
        _item.operator = _cursor.getString(_cursorIndexOfOperator);
        // Same NULL-check-then-nonzero conversion, for isReceiptImageRequired.
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsReceiptImageRequired)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsReceiptImageRequired);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.isReceiptImageRequired = _tmp_3;
        _item.siteInstruction = _cursor.getString(_cursorIndexOfSiteInstruction);
        _item.lockCombination = _cursor.getString(_cursorIndexOfLockCombination);
        _item.h2sHazard = _cursor.getString(_cursorIndexOfH2sHazard);
        // Same Boolean decoding, for dryHaul.
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDryHaul)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDryHaul);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.dryHaul = _tmp_5;
        _item.federalPickUpId = _cursor.getString(_cursorIndexOfFederalPickUpId);
        _item.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
        _item.oilFieldName = _cursor.getString(_cursorIndexOfOilFieldName);
        _item.rrcNo = _cursor.getString(_cursorIndexOfRrcNo);
        // Same Boolean decoding, for isBobTailLoad.
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsBobTailLoad)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBobTailLoad);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.isBobTailLoad = _tmp_7;
        _item.phoneBookList = _cursor.getString(_cursorIndexOfPhoneBookList);
        _item.defaultProductType = _cursor.getString(_cursorIndexOfDefaultProductType);
        _item.accountDistrict = _cursor.getString(_cursorIndexOfAccountDistrict);
        // Same Boolean decoding, for hasEntryPoint.
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfHasEntryPoint)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfHasEntryPoint);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _item.hasEntryPoint = _tmp_9;
        _item.entryPointGeocode = _cursor.getString(_cursorIndexOfEntryPointGeocode);
        _item.postEntryPointDirections = _cursor.getString(_cursorIndexOfPostEntryPointDirections);
        // Read as a plain int with no NULL check, matching the unconditional bind on insert.
        _item.postEntryPointMiles = _cursor.getInt(_cursorIndexOfPostEntryPointMiles);
        _item.writtenDirections = _cursor.getString(_cursorIndexOfWrittenDirections);
        _item.commodityId = _cursor.getInt(_cursorIndexOfCommodityId);
        _item.layoutId = _cursor.getInt(_cursorIndexOfLayoutId);
        _item.confirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
        // Read back as a double, the type it was bound with.
        _item.defaultCF = _cursor.getDouble(_cursorIndexOfDefaultCF);
        // Same Boolean decoding, for isLockCF.
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsLockCF)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsLockCF);
        }
        final Boolean _tmp_11;
        if (_tmp_10 == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmp_10 != 0;
        }
        _item.isLockCF = _tmp_11;
        _item.defaultGaugeType = _cursor.getString(_cursorIndexOfDefaultGaugeType);
        // Same Boolean decoding, for isLockDefaultGaugeType.
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsLockDefaultGaugeType)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsLockDefaultGaugeType);
        }
        final Boolean _tmp_13;
        if (_tmp_12 == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _tmp_12 != 0;
        }
        _item.isLockDefaultGaugeType = _tmp_13;
        // Same Boolean decoding, for isSkipLocationOnTablet.
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsSkipLocationOnTablet);
        }
        final Boolean _tmp_15;
        if (_tmp_14 == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _tmp_14 != 0;
        }
        _item.isSkipLocationOnTablet = _tmp_15;
        // accountId is the last column read, completing all 32 fields before the object is added.
        _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released. Both run even if mapping throws,
      // so neither the cursor nor the pooled query is left open or checked out.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PickUpData getPickupById(final int id) {
    final String _sql = "SELECT * FROM PICKUP_DATA WHERE PICKUP_DATA.id = ?";
    // The pooled query is sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders count from 1, so the id fills slot 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfLeaseNumberAlphaNumeric = CursorUtil.getColumnIndexOrThrow(_cursor, "leaseNumberAlphaNumeric");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfIsReceiptImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiptImageRequired");
      final int _cursorIndexOfSiteInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "siteInstruction");
      final int _cursorIndexOfLockCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "lockCombination");
      final int _cursorIndexOfH2sHazard = CursorUtil.getColumnIndexOrThrow(_cursor, "h2sHazard");
      final int _cursorIndexOfDryHaul = CursorUtil.getColumnIndexOrThrow(_cursor, "dryHaul");
      final int _cursorIndexOfFederalPickUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "federalPickUpId");
      final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "legalDescription");
      final int _cursorIndexOfOilFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "oilFieldName");
      final int _cursorIndexOfRrcNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rrcNo");
      final int _cursorIndexOfIsBobTailLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isBobTailLoad");
      final int _cursorIndexOfPhoneBookList = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookList");
      final int _cursorIndexOfDefaultProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProductType");
      final int _cursorIndexOfAccountDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrict");
      final int _cursorIndexOfHasEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEntryPoint");
      final int _cursorIndexOfEntryPointGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryPointGeocode");
      final int _cursorIndexOfPostEntryPointDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointDirections");
      final int _cursorIndexOfPostEntryPointMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointMiles");
      final int _cursorIndexOfWrittenDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "writtenDirections");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutId");
      final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationNumber");
      final int _cursorIndexOfDefaultCF = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCF");
      final int _cursorIndexOfIsLockCF = CursorUtil.getColumnIndexOrThrow(_cursor, "isLockCF");
      final int _cursorIndexOfDefaultGaugeType = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultGaugeType");
      final int _cursorIndexOfIsLockDefaultGaugeType = CursorUtil.getColumnIndexOrThrow(_cursor, "isLockDefaultGaugeType");
      final int _cursorIndexOfIsSkipLocationOnTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipLocationOnTablet");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final PickUpData _result;
      // Only the first row is mapped. If no row matches, moveToFirst returns false and the method
      // returns null without creating an object.
      if(_cursor.moveToFirst()) {
        _result = new PickUpData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.contact = _cursor.getString(_cursorIndexOfContact);
        // Same three-state Boolean decoding as in getAll: NULL gives null, and a nonzero value
        // gives true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _result.isActive = _tmp_1;
        _result.leaseNumberAlphaNumeric = _cursor.getString(_cursorIndexOfLeaseNumberAlphaNumeric);
        _result.operator = _cursor.getString(_cursorIndexOfOperator);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsReceiptImageRequired)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsReceiptImageRequired);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _result.isReceiptImageRequired = _tmp_3;
        _result.siteInstruction = _cursor.getString(_cursorIndexOfSiteInstruction);
        _result.lockCombination = _cursor.getString(_cursorIndexOfLockCombination);
        _result.h2sHazard = _cursor.getString(_cursorIndexOfH2sHazard);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDryHaul)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDryHaul);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _result.dryHaul = _tmp_5;
        _result.federalPickUpId = _cursor.getString(_cursorIndexOfFederalPickUpId);
        _result.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
        _result.oilFieldName = _cursor.getString(_cursorIndexOfOilFieldName);
        _result.rrcNo = _cursor.getString(_cursorIndexOfRrcNo);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsBobTailLoad)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBobTailLoad);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _result.isBobTailLoad = _tmp_7;
        _result.phoneBookList = _cursor.getString(_cursorIndexOfPhoneBookList);
        _result.defaultProductType = _cursor.getString(_cursorIndexOfDefaultProductType);
        _result.accountDistrict = _cursor.getString(_cursorIndexOfAccountDistrict);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfHasEntryPoint)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfHasEntryPoint);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _result.hasEntryPoint = _tmp_9;
        _result.entryPointGeocode = _cursor.getString(_cursorIndexOfEntryPointGeocode);
        _result.postEntryPointDirections = _cursor.getString(_cursorIndexOfPostEntryPointDirections);
        // No NULL check here; the value is read as a plain int, as on insert.
        _result.postEntryPointMiles = _cursor.getInt(_cursorIndexOfPostEntryPointMiles);
        _result.writtenDirections = _cursor.getString(_cursorIndexOfWrittenDirections);
        _result.commodityId = _cursor.getInt(_cursorIndexOfCommodityId);
        _result.layoutId = _cursor.getInt(_cursorIndexOfLayoutId);
        _result.confirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
        _result.defaultCF = _cursor.getDouble(_cursorIndexOfDefaultCF);
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsLockCF)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsLockCF);
        }
        final Boolean _tmp_11;
        if (_tmp_10 == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmp_10 != 0;
        }
        _result.isLockCF = _tmp_11;
        _result.defaultGaugeType = _cursor.getString(_cursorIndexOfDefaultGaugeType);
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsLockDefaultGaugeType)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsLockDefaultGaugeType);
        }
        final Boolean _tmp_13;
        if (_tmp_12 == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _tmp_12 != 0;
        }
        _result.isLockDefaultGaugeType = _tmp_13;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsSkipLocationOnTablet);
        }
        final Boolean _tmp_15;
        if (_tmp_14 == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _tmp_14 != 0;
        }
        _result.isSkipLocationOnTablet = _tmp_15;
        _result.accountId = _cursor.getInt(_cursorIndexOfAccountId);
      } else {
        // No matching row gives null, not an empty PickUpData.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup order is the same as in getAll: close the cursor, then return the query to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PickUpData> getPickupByAccountId(final int commodityId, final int accountId) {
    // The SQL tests accountId before commodityId, which is the reverse of the parameter order in
    // the method signature.
    final String _sql = "SELECT * FROM PICKUP_DATA WHERE PICKUP_DATA.accountId = ? AND PICKUP_DATA.commodityId = ?";
    // Two argument slots, one for each placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Slots follow the SQL, not the signature. For example, a call with commodityId 7 and
    // accountId 3 binds 3 to slot 1 and 7 to slot 2. Swapping these lines would silently match the
    // wrong rows.
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, commodityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfLeaseNumberAlphaNumeric = CursorUtil.getColumnIndexOrThrow(_cursor, "leaseNumberAlphaNumeric");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfIsReceiptImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiptImageRequired");
      final int _cursorIndexOfSiteInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "siteInstruction");
      final int _cursorIndexOfLockCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "lockCombination");
      final int _cursorIndexOfH2sHazard = CursorUtil.getColumnIndexOrThrow(_cursor, "h2sHazard");
      final int _cursorIndexOfDryHaul = CursorUtil.getColumnIndexOrThrow(_cursor, "dryHaul");
      final int _cursorIndexOfFederalPickUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "federalPickUpId");
      final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "legalDescription");
      final int _cursorIndexOfOilFieldName = CursorUtil.getColumnIndexOrThrow(_cursor, "oilFieldName");
      final int _cursorIndexOfRrcNo = CursorUtil.getColumnIndexOrThrow(_cursor, "rrcNo");
      final int _cursorIndexOfIsBobTailLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isBobTailLoad");
      final int _cursorIndexOfPhoneBookList = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookList");
      final int _cursorIndexOfDefaultProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultProductType");
      final int _cursorIndexOfAccountDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrict");
      final int _cursorIndexOfHasEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEntryPoint");
      final int _cursorIndexOfEntryPointGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryPointGeocode");
      final int _cursorIndexOfPostEntryPointDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointDirections");
      final int _cursorIndexOfPostEntryPointMiles = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointMiles");
      final int _cursorIndexOfWrittenDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "writtenDirections");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutId");
      final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmationNumber");
      final int _cursorIndexOfDefaultCF = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCF");
      final int _cursorIndexOfIsLockCF = CursorUtil.getColumnIndexOrThrow(_cursor, "isLockCF");
      final int _cursorIndexOfDefaultGaugeType = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultGaugeType");
      final int _cursorIndexOfIsLockDefaultGaugeType = CursorUtil.getColumnIndexOrThrow(_cursor, "isLockDefaultGaugeType");
      final int _cursorIndexOfIsSkipLocationOnTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipLocationOnTablet");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      // Presized from the match count. A miss gives an empty list because the loop below never
      // runs.
      final List<PickUpData> _result = new ArrayList<PickUpData>(_cursor.getCount());
      // Each matching row is mapped exactly as in getAll, with the same column lookups and the
      // same Boolean decoding.
      while(_cursor.moveToNext()) {
        final PickUpData _item;
        _item = new PickUpData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
        // NULL becomes null, and any nonzero value becomes true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.isActive = _tmp_1;
        _item.leaseNumberAlphaNumeric = _cursor.getString(_cursorIndexOfLeaseNumberAlphaNumeric);
        _item.operator = _cursor.getString(_cursorIndexOfOperator);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsReceiptImageRequired)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsReceiptImageRequired);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.isReceiptImageRequired = _tmp_3;
        _item.siteInstruction = _cursor.getString(_cursorIndexOfSiteInstruction);
        _item.lockCombination = _cursor.getString(_cursorIndexOfLockCombination);
        _item.h2sHazard = _cursor.getString(_cursorIndexOfH2sHazard);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDryHaul)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfDryHaul);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.dryHaul = _tmp_5;
        _item.federalPickUpId = _cursor.getString(_cursorIndexOfFederalPickUpId);
        _item.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
        _item.oilFieldName = _cursor.getString(_cursorIndexOfOilFieldName);
        _item.rrcNo = _cursor.getString(_cursorIndexOfRrcNo);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsBobTailLoad)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsBobTailLoad);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.isBobTailLoad = _tmp_7;
        _item.phoneBookList = _cursor.getString(_cursorIndexOfPhoneBookList);
        _item.defaultProductType = _cursor.getString(_cursorIndexOfDefaultProductType);
        _item.accountDistrict = _cursor.getString(_cursorIndexOfAccountDistrict);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfHasEntryPoint)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfHasEntryPoint);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _item.hasEntryPoint = _tmp_9;
        _item.entryPointGeocode = _cursor.getString(_cursorIndexOfEntryPointGeocode);
        _item.postEntryPointDirections = _cursor.getString(_cursorIndexOfPostEntryPointDirections);
        _item.postEntryPointMiles = _cursor.getInt(_cursorIndexOfPostEntryPointMiles);
        _item.writtenDirections = _cursor.getString(_cursorIndexOfWrittenDirections);
        _item.commodityId = _cursor.getInt(_cursorIndexOfCommodityId);
        _item.layoutId = _cursor.getInt(_cursorIndexOfLayoutId);
        _item.confirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
        _item.defaultCF = _cursor.getDouble(_cursorIndexOfDefaultCF);
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsLockCF)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsLockCF);
        }
        final Boolean _tmp_11;
        if (_tmp_10 == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _tmp_10 != 0;
        }
        _item.isLockCF = _tmp_11;
        _item.defaultGaugeType = _cursor.getString(_cursorIndexOfDefaultGaugeType);
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsLockDefaultGaugeType)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsLockDefaultGaugeType);
        }
        final Boolean _tmp_13;
        if (_tmp_12 == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _tmp_12 != 0;
        }
        _item.isLockDefaultGaugeType = _tmp_13;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsSkipLocationOnTablet);
        }
        final Boolean _tmp_15;
        if (_tmp_14 == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _tmp_14 != 0;
        }
        _item.isSkipLocationOnTablet = _tmp_15;
        // The accountId read here always equals the bound argument, because the WHERE clause
        // filtered on it.
        _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both the normal and exception paths, closing the cursor and returning the two-slot
      // query to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
