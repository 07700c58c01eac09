/*
 * Implements DropOffDao with Room, mapping DropOffData objects to and from rows of the
 * DROPOFF_DATA table. The constructor builds three reusable statement holders tied to one
 * RoomDatabase: an insert-or-replace adapter, a delete-by-id adapter and a shared delete-all
 * statement. Each write method runs one of them inside its own transaction. The three read methods
 * each take a pooled query, bind their arguments, walk a cursor and copy every column into a new
 * DropOffData, then close the cursor and release the query in a finally block. The four Boolean
 * flags are stored as nullable integers and read back the same way.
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

import com.quadaza.local_data.models.DropOffData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class DropOffDao_Impl implements DropOffDao {
  /**
   * Database used by all three statement holders and by every query; each write method begins and
   * ends its own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole rows with INSERT OR REPLACE, so a row that conflicts with an existing one
   * replaces it instead of making the insert fail.
   */
  private final EntityInsertionAdapter<DropOffData> __insertionAdapterOfDropOffData;

  /**
   * Deletes by id only; the other fields of the object passed in are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<DropOffData> __deletionAdapterOfDropOffData;

  /**
   * One compiled DELETE statement, reused across deleteAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only prepares SQL text and binders; nothing touches the database until a DAO method runs.
   */
  public DropOffDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDropOffData = new EntityInsertionAdapter<DropOffData>(__db) {
      @Override
      public String createQuery() {
        // The 18 placeholders follow this column order, and bind below fills them with the same
        // numbering. Adding a column means changing the column list, the placeholder count and the
        // bind indexes together.
        return "INSERT OR REPLACE INTO `DROPOFF_DATA` (`id`,`isActive`,`contact`,`dropOffNumberAlphaNumeric`,`operator`,`isReceiptImageRequired`,`siteInstruction`,`lockCombination`,`phoneBookList`,`accountDistrict`,`writtenDirections`,`hasEntryPoint`,`entryPointGeocode`,`postEntryPointDirections`,`layoutId`,`commodityId`,`accountId`,`isSkipLocationOnTablet`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders from one object. Null strings become SQL NULL. Each Boolean flag
      // passes through an Integer so that null stays NULL, true becomes 1 and false becomes 0; for
      // example, isActive = false binds 0 at index 2.
      @Override
      public void bind(SupportSQLiteStatement stmt, DropOffData value) {
        stmt.bindLong(1, value.id);
        final Integer _tmp;
        if (value.isActive == null) {
          _tmp = null;
        } else {
          _tmp = value.isActive ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.contact == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.contact);
        }
        if (value.dropOffNumberAlphaNumeric == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dropOffNumberAlphaNumeric);
        }
        if (value.operator == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.operator);
        }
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
        if (value.phoneBookList == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.phoneBookList);
        }
        if (value.accountDistrict == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.accountDistrict);
        }
        if (value.writtenDirections == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.writtenDirections);
        }
        final Integer _tmp_2;
        if (value.hasEntryPoint == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.hasEntryPoint ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        if (value.entryPointGeocode == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.entryPointGeocode);
        }
        if (value.postEntryPointDirections == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.postEntryPointDirections);
        }
        // Positions 15 to 17 take primitive ints, so these columns never get NULL from this
        // adapter.
        stmt.bindLong(15, value.layoutId);
        stmt.bindLong(16, value.commodityId);
        stmt.bindLong(17, value.accountId);
        final Integer _tmp_3;
        if (value.isSkipLocationOnTablet == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isSkipLocationOnTablet ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfDropOffData = new EntityDeletionOrUpdateAdapter<DropOffData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `DROPOFF_DATA` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DropOffData value) {
        // Only the id is bound. Deleting an object whose id has no row changes nothing and raises
        // no error.
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DROPOFF_DATA";
        return _query;
      }
    };
  }

  /**
   * Inserts every element in one transaction. If any row fails, endTransaction runs without
   * setTransactionSuccessful and the whole batch rolls back. An empty array commits an empty
   * transaction.
   */
  @Override
  public void insertAll(final DropOffData... dropOffData) {
    // Throws if called from inside a suspending (coroutine) Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter takes its statement, binds and executes it once per element, then releases it.
      __insertionAdapterOfDropOffData.insert(dropOffData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same as the varargs form but takes a list; the REPLACE rule settles each element's conflict on
   * its own.
   */
  @Override
  public void insertAll(final List<DropOffData> dropOffs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDropOffData.insert(dropOffs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the object's id, in its own transaction. The affected-row
   * count from handle is thrown away, so callers cannot tell whether a row existed.
   */
  @Override
  public void delete(final DropOffData dropOffData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDropOffData.handle(dropOffData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties DROPOFF_DATA. The shared statement is taken before the transaction starts and released
   * only after endTransaction in the finally block, so it goes back for reuse even when the delete
   * throws.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, which is not used here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row into a new list. An empty table gives an empty list, never null.
   */
  @Override
  public List<DropOffData> getAll() {
    final String _sql = "SELECT * FROM DROPOFF_DATA";
    // No bind arguments. The pooled query object must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No copy of the cursor is made and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, because SELECT * gives no
      // fixed order. A missing column throws here rather than producing wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfDropOffNumberAlphaNumeric = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffNumberAlphaNumeric");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfIsReceiptImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiptImageRequired");
      final int _cursorIndexOfSiteInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "siteInstruction");
      final int _cursorIndexOfLockCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "lockCombination");
      final int _cursorIndexOfPhoneBookList = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookList");
      final int _cursorIndexOfAccountDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrict");
      final int _cursorIndexOfWrittenDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "writtenDirections");
      final int _cursorIndexOfHasEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEntryPoint");
      final int _cursorIndexOfEntryPointGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryPointGeocode");
      final int _cursorIndexOfPostEntryPointDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointDirections");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutId");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfIsSkipLocationOnTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipLocationOnTablet");
      // Sizing the list to the row count avoids resizing while it fills.
      final List<DropOffData> _result = new ArrayList<DropOffData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DropOffData _item;
        _item = new DropOffData();
        // id and the other int fields are read with getInt and no null check, because they map to
        // primitives.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmp;
        // NULL is checked before getInt, so a stored NULL becomes a null Boolean rather than
        // false. Any non-zero value reads as true; for example, a stored 2 reads as true.
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _item.isActive = _tmp == null ? null : _tmp != 0;
        // getString returns null for a NULL column, so nullable text round-trips unchanged.
        _item.contact = _cursor.getString(_cursorIndexOfContact);
        _item.dropOffNumberAlphaNumeric = _cursor.getString(_cursorIndexOfDropOffNumberAlphaNumeric);
        _item.operator = _cursor.getString(_cursorIndexOfOperator);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsReceiptImageRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReceiptImageRequired);
        }
        _item.isReceiptImageRequired = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.siteInstruction = _cursor.getString(_cursorIndexOfSiteInstruction);
        _item.lockCombination = _cursor.getString(_cursorIndexOfLockCombination);
        _item.phoneBookList = _cursor.getString(_cursorIndexOfPhoneBookList);
        _item.accountDistrict = _cursor.getString(_cursorIndexOfAccountDistrict);
        _item.writtenDirections = _cursor.getString(_cursorIndexOfWrittenDirections);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasEntryPoint)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntryPoint);
        }
        _item.hasEntryPoint = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.entryPointGeocode = _cursor.getString(_cursorIndexOfEntryPointGeocode);
        _item.postEntryPointDirections = _cursor.getString(_cursorIndexOfPostEntryPointDirections);
        _item.layoutId = _cursor.getInt(_cursorIndexOfLayoutId);
        _item.commodityId = _cursor.getInt(_cursorIndexOfCommodityId);
        _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSkipLocationOnTablet);
        }
        _item.isSkipLocationOnTablet = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool; it must not be used after this line.
      _statement.release();
    }
  }

  /**
   * Returns the first matching row, or null when there is none. Only the first row is read, even
   * if several rows share the id.
   */
  @Override
  public DropOffData getDropOffById(final int id) {
    final String _sql = "SELECT * FROM DROPOFF_DATA WHERE DROPOFF_DATA.id = ?";
    // One bind argument, at position 1, for the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfDropOffNumberAlphaNumeric = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffNumberAlphaNumeric");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfIsReceiptImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiptImageRequired");
      final int _cursorIndexOfSiteInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "siteInstruction");
      final int _cursorIndexOfLockCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "lockCombination");
      final int _cursorIndexOfPhoneBookList = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookList");
      final int _cursorIndexOfAccountDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrict");
      final int _cursorIndexOfWrittenDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "writtenDirections");
      final int _cursorIndexOfHasEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEntryPoint");
      final int _cursorIndexOfEntryPointGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryPointGeocode");
      final int _cursorIndexOfPostEntryPointDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointDirections");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutId");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfIsSkipLocationOnTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipLocationOnTablet");
      // Final and set in exactly one branch, so every path assigns it before the return.
      final DropOffData _result;
      // moveToFirst is false on an empty result, which leads to the null branch below.
      if(_cursor.moveToFirst()) {
        _result = new DropOffData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _result.isActive = _tmp == null ? null : _tmp != 0;
        _result.contact = _cursor.getString(_cursorIndexOfContact);
        _result.dropOffNumberAlphaNumeric = _cursor.getString(_cursorIndexOfDropOffNumberAlphaNumeric);
        _result.operator = _cursor.getString(_cursorIndexOfOperator);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsReceiptImageRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReceiptImageRequired);
        }
        _result.isReceiptImageRequired = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.siteInstruction = _cursor.getString(_cursorIndexOfSiteInstruction);
        _result.lockCombination = _cursor.getString(_cursorIndexOfLockCombination);
        _result.phoneBookList = _cursor.getString(_cursorIndexOfPhoneBookList);
        _result.accountDistrict = _cursor.getString(_cursorIndexOfAccountDistrict);
        _result.writtenDirections = _cursor.getString(_cursorIndexOfWrittenDirections);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasEntryPoint)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntryPoint);
        }
        _result.hasEntryPoint = _tmp_2 == null ? null : _tmp_2 != 0;
        _result.entryPointGeocode = _cursor.getString(_cursorIndexOfEntryPointGeocode);
        _result.postEntryPointDirections = _cursor.getString(_cursorIndexOfPostEntryPointDirections);
        _result.layoutId = _cursor.getInt(_cursorIndexOfLayoutId);
        _result.commodityId = _cursor.getInt(_cursorIndexOfCommodityId);
        _result.accountId = _cursor.getInt(_cursorIndexOfAccountId);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSkipLocationOnTablet);
        }
        _result.isSkipLocationOnTablet = _tmp_3 == null ? null : _tmp_3 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The method takes commodityId first, but the SQL names accountId first, so binding follows the
   * placeholders. A call with (7, 42) binds 42 to accountId at position 1 and 7 to commodityId at
   * position 2. Swapping the arguments at a call site quietly queries the wrong pair. No match
   * gives an empty list.
   */
  @Override
  public List<DropOffData> getDropOffsByAccountId(final int commodityId, final int accountId) {
    final String _sql = "SELECT * FROM DROPOFF_DATA WHERE DROPOFF_DATA.accountId = ? AND DROPOFF_DATA.commodityId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, commodityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfDropOffNumberAlphaNumeric = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffNumberAlphaNumeric");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndexOrThrow(_cursor, "operator");
      final int _cursorIndexOfIsReceiptImageRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiptImageRequired");
      final int _cursorIndexOfSiteInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "siteInstruction");
      final int _cursorIndexOfLockCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "lockCombination");
      final int _cursorIndexOfPhoneBookList = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneBookList");
      final int _cursorIndexOfAccountDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrict");
      final int _cursorIndexOfWrittenDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "writtenDirections");
      final int _cursorIndexOfHasEntryPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEntryPoint");
      final int _cursorIndexOfEntryPointGeocode = CursorUtil.getColumnIndexOrThrow(_cursor, "entryPointGeocode");
      final int _cursorIndexOfPostEntryPointDirections = CursorUtil.getColumnIndexOrThrow(_cursor, "postEntryPointDirections");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutId");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndexOrThrow(_cursor, "commodityId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
      final int _cursorIndexOfIsSkipLocationOnTablet = CursorUtil.getColumnIndexOrThrow(_cursor, "isSkipLocationOnTablet");
      final List<DropOffData> _result = new ArrayList<DropOffData>(_cursor.getCount());
      // Same per-row mapping as getAll and getDropOffById; a column change must be made in all
      // three copies.
      while(_cursor.moveToNext()) {
        final DropOffData _item;
        _item = new DropOffData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        }
        _item.isActive = _tmp == null ? null : _tmp != 0;
        _item.contact = _cursor.getString(_cursorIndexOfContact);
        _item.dropOffNumberAlphaNumeric = _cursor.getString(_cursorIndexOfDropOffNumberAlphaNumeric);
        _item.operator = _cursor.getString(_cursorIndexOfOperator);
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsReceiptImageRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsReceiptImageRequired);
        }
        _item.isReceiptImageRequired = _tmp_1 == null ? null : _tmp_1 != 0;
        _item.siteInstruction = _cursor.getString(_cursorIndexOfSiteInstruction);
        _item.lockCombination = _cursor.getString(_cursorIndexOfLockCombination);
        _item.phoneBookList = _cursor.getString(_cursorIndexOfPhoneBookList);
        _item.accountDistrict = _cursor.getString(_cursorIndexOfAccountDistrict);
        _item.writtenDirections = _cursor.getString(_cursorIndexOfWrittenDirections);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfHasEntryPoint)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasEntryPoint);
        }
        _item.hasEntryPoint = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.entryPointGeocode = _cursor.getString(_cursorIndexOfEntryPointGeocode);
        _item.postEntryPointDirections = _cursor.getString(_cursorIndexOfPostEntryPointDirections);
        _item.layoutId = _cursor.getInt(_cursorIndexOfLayoutId);
        _item.commodityId = _cursor.getInt(_cursorIndexOfCommodityId);
        _item.accountId = _cursor.getInt(_cursorIndexOfAccountId);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsSkipLocationOnTablet);
        }
        _item.isSkipLocationOnTablet = _tmp_3 == null ? null : _tmp_3 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
