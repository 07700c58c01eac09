/*
 * Implements TankDao on top of a Room database, storing TankData objects as rows of the TANK
 * table. Writes go through three objects built once in the constructor: an insertion adapter that
 * replaces rows, a deletion adapter keyed on id, and a shared statement that empties the table.
 * Each write method wraps its work in its own transaction, so a failure leaves the table
 * unchanged. Each read method binds its arguments into a pooled RoomSQLiteQuery, runs it through
 * DBUtil.query and copies every column onto a new TankData. The nullable Boolean fields are stored
 * as 0/1 integers or SQL NULL and are turned back into Boolean on the way out.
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

import com.quadaza.local_data.models.TankData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TankDao_Impl implements TankDao {
  // Database handle shared by the three statement holders and the query methods; every transaction
  // below begins and ends on it.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by all three insert methods. With
  // REPLACE, a row whose id is already present is deleted and rewritten from the new object, not
  // merged with the old values.
  private final EntityInsertionAdapter<TankData> __insertionAdapterOfTankData;

  // Deletion adapter whose statement matches only on id, so the other fields of the object passed
  // to delete play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<TankData> __deletionAdapterOfTankData;

  // Reusable DELETE statement for deleteAll; each use must acquire it and then release it back so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Creates the adapters and the shared statement once per DAO instance. They keep a reference to
  // the same database, so they always write through the handle this DAO reads from.
  public TankDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTankData = new EntityInsertionAdapter<TankData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind index of each field in bind below, for example
        // tankNumber at 5 and pickUpId at 18. Adding, removing or reordering a column means
        // changing both lists together.
        return "INSERT OR REPLACE INTO `TANK` (`id`,`sequenceNo`,`siteId`,`tankIsActive`,`tankNumber`,`isCallDispatch`,`isDriverSelect`,`isToBeReviewed`,`barrelsPerInch`,`capacity`,`height`,`minBottomGauge`,`tankNotes`,`tankStrapList`,`tankStrapType`,`isSelectedInLoad`,`dropOffId`,`pickUpId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TankData value) {
        // Primitive int fields are bound as they are, with no null check. Because of REPLACE, an
        // id already in the table overwrites that row.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.sequenceNo);
        stmt.bindLong(3, value.siteId);
        // A nullable Boolean becomes an integer: true becomes 1, false becomes 0 and null becomes
        // SQL NULL. The query methods read it back as null for NULL and as true for any value
        // other than 0.
        final Integer _tmp;
        if (value.tankIsActive == null) {
          _tmp = null;
        } else {
          _tmp = value.tankIsActive ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Strings are bound with bindString only when present, and a null field is written as SQL
        // NULL through bindNull.
        if (value.tankNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.tankNumber);
        }
        final Integer _tmp_1;
        // Same three-way encoding for isCallDispatch at index 6: null, 1 or 0.
        if (value.isCallDispatch == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isCallDispatch ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        // Same encoding for isDriverSelect at index 7.
        if (value.isDriverSelect == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isDriverSelect ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        final Integer _tmp_3;
        // Same encoding for isToBeReviewed at index 8.
        if (value.isToBeReviewed == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.isToBeReviewed ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_3);
        }
        // The four measurement fields are bound with bindDouble and read back with getFloat, so
        // what a caller gets back is a float. For example, 2.5 is stored and read back as 2.5.
        stmt.bindDouble(9, value.barrelsPerInch);
        stmt.bindDouble(10, value.capacity);
        stmt.bindDouble(11, value.height);
        stmt.bindDouble(12, value.minBottomGauge);
        // The three text fields at indexes 13 to 15 each get the same null check as tankNumber.
        if (value.tankNotes == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.tankNotes);
        }
        if (value.tankStrapList == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.tankStrapList);
        }
        if (value.tankStrapType == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.tankStrapType);
        }
        final Integer _tmp_4;
        // isSelectedInLoad uses the same 1/0/NULL encoding at index 16.
        if (value.isSelectedInLoad == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isSelectedInLoad ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        // dropOffId and pickUpId are plain ints bound without a null check. They are the keys that
        // getTanksByDropOffId and getTankByPickupId filter on.
        stmt.bindLong(17, value.dropOffId);
        stmt.bindLong(18, value.pickUpId);
      }
    };
    this.__deletionAdapterOfTankData = new EntityDeletionOrUpdateAdapter<TankData>(__db) {
      @Override
      public String createQuery() {
        // A single placeholder, filled from the item's id in bind below. If no row has that id,
        // the statement changes nothing and raises no error.
        return "DELETE FROM `TANK` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TankData value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of TANK is removed.
        final String _query = "DELETE FROM TANK";
        return _query;
      }
    };
  }

  // Inserts every item in one transaction. If any insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls back all of them. For example, with three items where the
  // second fails, none of the three is saved.
  @Override
  public void insertAll(final TankData... items) {
    // Room throws here if the call is made from inside a suspending transaction, because this
    // method blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTankData.insert(items);
      // Marks the transaction to commit. It must come after the insert, because endTransaction in
      // the finally block commits only when this call was reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing behaviour as the array overload. An empty list opens and commits a
  // transaction that writes nothing.
  @Override
  public void insertAll(final List<TankData> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTankData.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row insert under the same rules: REPLACE on an existing id, and rollback if the insert
  // throws.
  @Override
  public void insert(final TankData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTankData.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals item.id inside a transaction, and ignores the item's other
  // fields.
  @Override
  public void delete(final TankData item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTankData.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement before the transaction begins. The finally block ends the
  // transaction first and then releases the statement, so it goes back to the shared holder even
  // when the delete throws.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row of TANK. The query has no ORDER BY, so it does not fix the order of the
  // list.
  @Override
  public List<TankData> getAll() {
    final String _sql = "SELECT * FROM TANK";
    // A pooled query object with zero bind arguments. It is released in the finally block once the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread with no cancellation signal passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up each column index by name once, before the loop. getColumnIndexOrThrow throws if
      // a column is missing, so renaming a column in TANK breaks this method here and not
      // silently.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfTankIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "tankIsActive");
      final int _cursorIndexOfTankNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tankNumber");
      final int _cursorIndexOfIsCallDispatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallDispatch");
      final int _cursorIndexOfIsDriverSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isDriverSelect");
      final int _cursorIndexOfIsToBeReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isToBeReviewed");
      final int _cursorIndexOfBarrelsPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "barrelsPerInch");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfMinBottomGauge = CursorUtil.getColumnIndexOrThrow(_cursor, "minBottomGauge");
      final int _cursorIndexOfTankNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tankNotes");
      final int _cursorIndexOfTankStrapList = CursorUtil.getColumnIndexOrThrow(_cursor, "tankStrapList");
      final int _cursorIndexOfTankStrapType = CursorUtil.getColumnIndexOrThrow(_cursor, "tankStrapType");
      final int _cursorIndexOfIsSelectedInLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedInLoad");
      final int _cursorIndexOfDropOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffId");
      final int _cursorIndexOfPickUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpId");
      // Sized to the row count up front. An empty table gives an empty list, not null.
      final List<TankData> _result = new ArrayList<TankData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TankData _item;
        _item = new TankData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.siteId = _cursor.getInt(_cursorIndexOfSiteId);
        // Decodes the stored flag in two steps: SQL NULL becomes null, 0 becomes false and any
        // other integer becomes true. For example, a stored 2 is read as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfTankIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTankIsActive);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.tankIsActive = _tmp_1;
        // Text columns are read directly with getString.
        _item.tankNumber = _cursor.getString(_cursorIndexOfTankNumber);
        final Integer _tmp_2;
        // Same decoding for isCallDispatch, then isDriverSelect and isToBeReviewed below.
        if (_cursor.isNull(_cursorIndexOfIsCallDispatch)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCallDispatch);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.isCallDispatch = _tmp_3;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDriverSelect)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDriverSelect);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.isDriverSelect = _tmp_5;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsToBeReviewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsToBeReviewed);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.isToBeReviewed = _tmp_7;
        // Read as float, which matches how bind stored them.
        _item.barrelsPerInch = _cursor.getFloat(_cursorIndexOfBarrelsPerInch);
        _item.capacity = _cursor.getFloat(_cursorIndexOfCapacity);
        _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        _item.minBottomGauge = _cursor.getFloat(_cursorIndexOfMinBottomGauge);
        _item.tankNotes = _cursor.getString(_cursorIndexOfTankNotes);
        _item.tankStrapList = _cursor.getString(_cursorIndexOfTankStrapList);
        _item.tankStrapType = _cursor.getString(_cursorIndexOfTankStrapType);
        final Integer _tmp_8;
        // isSelectedInLoad is decoded the same way as the other flags.
        if (_cursor.isNull(_cursorIndexOfIsSelectedInLoad)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsSelectedInLoad);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _item.isSelectedInLoad = _tmp_9;
        // Copies the link keys used by the filtered queries below.
        _item.dropOffId = _cursor.getInt(_cursorIndexOfDropOffId);
        _item.pickUpId = _cursor.getInt(_cursorIndexOfPickUpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query, both in finally, so they are freed
      // even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one tank by primary key and returns null when no row has that id. Callers must check
  // for null before using the result.
  @Override
  public TankData getTankById(int tankId) {
    final String _sql = "SELECT * FROM TANK WHERE TANK.id = ?";
    // One bind argument, filled at index 1. The int id is widened to the long that bindLong takes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, tankId);
    // As in the other blocking reads, this fails if called from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfTankIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "tankIsActive");
      final int _cursorIndexOfTankNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tankNumber");
      final int _cursorIndexOfIsCallDispatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallDispatch");
      final int _cursorIndexOfIsDriverSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isDriverSelect");
      final int _cursorIndexOfIsToBeReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isToBeReviewed");
      final int _cursorIndexOfBarrelsPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "barrelsPerInch");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfMinBottomGauge = CursorUtil.getColumnIndexOrThrow(_cursor, "minBottomGauge");
      final int _cursorIndexOfTankNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tankNotes");
      final int _cursorIndexOfTankStrapList = CursorUtil.getColumnIndexOrThrow(_cursor, "tankStrapList");
      final int _cursorIndexOfTankStrapType = CursorUtil.getColumnIndexOrThrow(_cursor, "tankStrapType");
      final int _cursorIndexOfIsSelectedInLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedInLoad");
      final int _cursorIndexOfDropOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffId");
      final int _cursorIndexOfPickUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpId");
      final TankData _result;
      // Only the first row is read. Since the filter is on id, at most one row is expected.
      if (_cursor.moveToFirst()) {
        _result = new TankData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.sequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _result.siteId = _cursor.getInt(_cursorIndexOfSiteId);
        final Integer _tmp;
        // Same NULL, 0 or non-zero decoding for each flag as in getAll.
        if (_cursor.isNull(_cursorIndexOfTankIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTankIsActive);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _result.tankIsActive = _tmp_1;
        _result.tankNumber = _cursor.getString(_cursorIndexOfTankNumber);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCallDispatch)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCallDispatch);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _result.isCallDispatch = _tmp_3;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDriverSelect)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDriverSelect);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _result.isDriverSelect = _tmp_5;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsToBeReviewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsToBeReviewed);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _result.isToBeReviewed = _tmp_7;
        // Measurements are read as float, as stored by bind.
        _result.barrelsPerInch = _cursor.getFloat(_cursorIndexOfBarrelsPerInch);
        _result.capacity = _cursor.getFloat(_cursorIndexOfCapacity);
        _result.height = _cursor.getFloat(_cursorIndexOfHeight);
        _result.minBottomGauge = _cursor.getFloat(_cursorIndexOfMinBottomGauge);
        _result.tankNotes = _cursor.getString(_cursorIndexOfTankNotes);
        _result.tankStrapList = _cursor.getString(_cursorIndexOfTankStrapList);
        _result.tankStrapType = _cursor.getString(_cursorIndexOfTankStrapType);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsSelectedInLoad)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsSelectedInLoad);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _result.isSelectedInLoad = _tmp_9;
        _result.dropOffId = _cursor.getInt(_cursorIndexOfDropOffId);
        _result.pickUpId = _cursor.getInt(_cursorIndexOfPickUpId);
      } else {
        // No matching row: the method returns null, not an empty TankData.
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether a row was found or not, so the query is always returned to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every tank whose dropOffId equals the argument. The list is empty when none match, and
  // its order is not fixed because there is no ORDER BY.
  @Override
  public List<TankData> getTanksByDropOffId(int dropOffId) {
    final String _sql = "SELECT * FROM TANK WHERE TANK.dropOffId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument fills the single placeholder at index 1.
    _statement.bindLong(_argIndex, dropOffId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name, as in getAll, and throw if a column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfTankIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "tankIsActive");
      final int _cursorIndexOfTankNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tankNumber");
      final int _cursorIndexOfIsCallDispatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallDispatch");
      final int _cursorIndexOfIsDriverSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isDriverSelect");
      final int _cursorIndexOfIsToBeReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isToBeReviewed");
      final int _cursorIndexOfBarrelsPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "barrelsPerInch");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfMinBottomGauge = CursorUtil.getColumnIndexOrThrow(_cursor, "minBottomGauge");
      final int _cursorIndexOfTankNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tankNotes");
      final int _cursorIndexOfTankStrapList = CursorUtil.getColumnIndexOrThrow(_cursor, "tankStrapList");
      final int _cursorIndexOfTankStrapType = CursorUtil.getColumnIndexOrThrow(_cursor, "tankStrapType");
      final int _cursorIndexOfIsSelectedInLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedInLoad");
      final int _cursorIndexOfDropOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffId");
      final int _cursorIndexOfPickUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpId");
      // The loop below maps each row exactly as getAll does, so a change to one mapping must be
      // copied here.
      final List<TankData> _result = new ArrayList<TankData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TankData _item;
        _item = new TankData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.siteId = _cursor.getInt(_cursorIndexOfSiteId);
        final Integer _tmp;
        // Same flag decoding as in getAll: NULL to null, 0 to false, anything else to true.
        if (_cursor.isNull(_cursorIndexOfTankIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTankIsActive);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.tankIsActive = _tmp_1;
        _item.tankNumber = _cursor.getString(_cursorIndexOfTankNumber);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCallDispatch)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCallDispatch);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.isCallDispatch = _tmp_3;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDriverSelect)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDriverSelect);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.isDriverSelect = _tmp_5;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsToBeReviewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsToBeReviewed);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.isToBeReviewed = _tmp_7;
        // Floats and strings are copied unchanged from the cursor.
        _item.barrelsPerInch = _cursor.getFloat(_cursorIndexOfBarrelsPerInch);
        _item.capacity = _cursor.getFloat(_cursorIndexOfCapacity);
        _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        _item.minBottomGauge = _cursor.getFloat(_cursorIndexOfMinBottomGauge);
        _item.tankNotes = _cursor.getString(_cursorIndexOfTankNotes);
        _item.tankStrapList = _cursor.getString(_cursorIndexOfTankStrapList);
        _item.tankStrapType = _cursor.getString(_cursorIndexOfTankStrapType);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsSelectedInLoad)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsSelectedInLoad);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _item.isSelectedInLoad = _tmp_9;
        // Each returned item's dropOffId equals the argument, because of the WHERE clause.
        _item.dropOffId = _cursor.getInt(_cursorIndexOfDropOffId);
        _item.pickUpId = _cursor.getInt(_cursorIndexOfPickUpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup order matches the other reads: close the cursor, then release the statement.
      _cursor.close();
      _statement.release();
    }
  }

  // Despite the singular name, returns a list of every tank whose pickUpId matches. The list is
  // empty when none match.
  @Override
  public List<TankData> getTankByPickupId(int pickUpId) {
    final String _sql = "SELECT * FROM TANK WHERE TANK.pickUpId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the pick-up key at index 1 of the WHERE clause.
    _statement.bindLong(_argIndex, pickUpId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once per call, by name, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sequenceNo");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndexOrThrow(_cursor, "siteId");
      final int _cursorIndexOfTankIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "tankIsActive");
      final int _cursorIndexOfTankNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "tankNumber");
      final int _cursorIndexOfIsCallDispatch = CursorUtil.getColumnIndexOrThrow(_cursor, "isCallDispatch");
      final int _cursorIndexOfIsDriverSelect = CursorUtil.getColumnIndexOrThrow(_cursor, "isDriverSelect");
      final int _cursorIndexOfIsToBeReviewed = CursorUtil.getColumnIndexOrThrow(_cursor, "isToBeReviewed");
      final int _cursorIndexOfBarrelsPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "barrelsPerInch");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfMinBottomGauge = CursorUtil.getColumnIndexOrThrow(_cursor, "minBottomGauge");
      final int _cursorIndexOfTankNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "tankNotes");
      final int _cursorIndexOfTankStrapList = CursorUtil.getColumnIndexOrThrow(_cursor, "tankStrapList");
      final int _cursorIndexOfTankStrapType = CursorUtil.getColumnIndexOrThrow(_cursor, "tankStrapType");
      final int _cursorIndexOfIsSelectedInLoad = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelectedInLoad");
      final int _cursorIndexOfDropOffId = CursorUtil.getColumnIndexOrThrow(_cursor, "dropOffId");
      final int _cursorIndexOfPickUpId = CursorUtil.getColumnIndexOrThrow(_cursor, "pickUpId");
      // Presized to the match count. The mapping below is the same as in getAll and
      // getTanksByDropOffId.
      final List<TankData> _result = new ArrayList<TankData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TankData _item;
        _item = new TankData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.sequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
        _item.siteId = _cursor.getInt(_cursorIndexOfSiteId);
        final Integer _tmp;
        // Flags are decoded from nullable integers, where any non-zero value means true.
        if (_cursor.isNull(_cursorIndexOfTankIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfTankIsActive);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.tankIsActive = _tmp_1;
        _item.tankNumber = _cursor.getString(_cursorIndexOfTankNumber);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsCallDispatch)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsCallDispatch);
        }
        final Boolean _tmp_3;
        if (_tmp_2 == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _tmp_2 != 0;
        }
        _item.isCallDispatch = _tmp_3;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsDriverSelect)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsDriverSelect);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.isDriverSelect = _tmp_5;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsToBeReviewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsToBeReviewed);
        }
        final Boolean _tmp_7;
        if (_tmp_6 == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _tmp_6 != 0;
        }
        _item.isToBeReviewed = _tmp_7;
        // Floats are read back exactly as written by bind.
        _item.barrelsPerInch = _cursor.getFloat(_cursorIndexOfBarrelsPerInch);
        _item.capacity = _cursor.getFloat(_cursorIndexOfCapacity);
        _item.height = _cursor.getFloat(_cursorIndexOfHeight);
        _item.minBottomGauge = _cursor.getFloat(_cursorIndexOfMinBottomGauge);
        _item.tankNotes = _cursor.getString(_cursorIndexOfTankNotes);
        _item.tankStrapList = _cursor.getString(_cursorIndexOfTankStrapList);
        _item.tankStrapType = _cursor.getString(_cursorIndexOfTankStrapType);
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsSelectedInLoad)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsSelectedInLoad);
        }
        final Boolean _tmp_9;
        if (_tmp_8 == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _tmp_8 != 0;
        }
        _item.isSelectedInLoad = _tmp_9;
        _item.dropOffId = _cursor.getInt(_cursorIndexOfDropOffId);
        // Each returned item's pickUpId equals the argument, because of the WHERE clause.
        _item.pickUpId = _cursor.getInt(_cursorIndexOfPickUpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Frees the cursor and the pooled query, even if building a TankData throws.
      _cursor.close();
      _statement.release();
    }
  }
}
