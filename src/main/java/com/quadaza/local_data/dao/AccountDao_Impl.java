/*
 * Reads and writes the ACCOUNT table through Room and builds account graphs in which each account
 * carries its pickup and drop-off rows, and each of those carries its tank rows. Writes go through
 * an insertion adapter, a deletion adapter or a shared delete-all statement, and each write runs
 * in its own transaction on the one RoomDatabase passed to the constructor. Plain reads run one
 * SELECT and copy every column into a fresh AccountData, turning integer flag columns into
 * booleans. Graph reads walk the account cursor twice. The first pass seeds maps from account id
 * to empty lists, private helpers fill those lists with batched IN queries that reach down to
 * tanks in the same way, and the second pass wraps each account with its filled lists. Every
 * public method hands back its query, statement or cursor in a finally block.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadaza.local_data.models.AccountData;
import com.quadaza.local_data.models.AccountWithData;
import com.quadaza.local_data.models.DropOffData;
import com.quadaza.local_data.models.DropOffWithData;
import com.quadaza.local_data.models.PickUpData;
import com.quadaza.local_data.models.PickupWithData;
import com.quadaza.local_data.models.TankData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Implements AccountDao against a single RoomDatabase. It keeps no per-call state: every method
 * builds its statement, query and cursor locally. The only shared members are the database and the
 * three reusable write helpers created in the constructor.
 */
@SuppressWarnings("unchecked")
public final class AccountDao_Impl implements AccountDao {
  /**
   * The database every method works through. It opens and ends the transactions, compiles the
   * shared write statements and runs every query, including the nested relation queries issued by
   * the private helpers.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement for AccountData. It is created once so both
   * insertAll overloads can reuse its compiled statement instead of compiling it again on each
   * call.
   */
  private final EntityInsertionAdapter<AccountData> __insertionAdapterOfAccountData;

  /**
   * Deletes one ACCOUNT row keyed only by the entity's id. Every other field of the object passed
   * to delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<AccountData> __deletionAdapterOfAccountData;

  /**
   * Reusable compiled statement that empties the ACCOUNT table. deleteAll acquires it and must
   * release it afterwards so the next caller can take the same compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only creates the three write helpers. None of them runs SQL until a method uses it, so
   * constructing the DAO touches no table.
   */
  public AccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountData = new EntityInsertionAdapter<AccountData>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders are bound in the order the columns are listed. The OR REPLACE
        // clause makes a row that conflicts with an existing row on a unique or primary key
        // replace that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `ACCOUNT` (`id`,`contact`,`isActive`,`accountDistrictList`,`customTicketHeader`,`isShortHandTicketNumber`,`shortHandTktSequenceList`,`lastModifiedDateTime`,`isManualConfirmationNumber`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountData value) {
        // The id is bound with bindLong and no null check, unlike the nullable string columns that
        // follow.
        stmt.bindLong(1, value.id);
        // Nullable strings bind SQL NULL, not an empty string, so a null contact reads back as
        // null through getString.
        if (value.contact == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.contact);
        }
        // isActive is a nullable Boolean, so it passes through an Integer that keeps three states:
        // null stays NULL, true becomes 1 and false becomes 0. Every read path reverses this with
        // an isNull check followed by != 0.
        final Integer _tmp;
        if (value.isActive == null) {
          _tmp = null;
        } else {
          _tmp = value.isActive  ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.accountDistrictList == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.accountDistrictList);
        }
        if (value.customTicketHeader == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.customTicketHeader);
        }
        // isShortHandTicketNumber is converted without a null check, so rows written by this
        // adapter always hold 1 or 0 in that column and never NULL.
        final int _tmp_1;
        _tmp_1 = value.isShortHandTicketNumber ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.shortHandTktSequenceList == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.shortHandTktSequenceList);
        }
        if (value.lastModifiedDateTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastModifiedDateTime);
        }
        // isManualConfirmationNumber is read through its getter rather than a field. Like the flag
        // above it is always stored as 1 or 0, and the read paths set it back through the matching
        // setter.
        final int _tmp_2;
        _tmp_2 = value.getIsManualConfirmationNumber() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
      }
    };
    this.__deletionAdapterOfAccountData = new EntityDeletionOrUpdateAdapter<AccountData>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound. A delete removes the row with that id even if the passed object's
        // other fields differ from what is stored, and removes nothing when no row has that id.
        return "DELETE FROM `ACCOUNT` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountData value) {
        stmt.bindLong(1, value.id);
      }
    };
    // The statement takes no arguments, so every deleteAll call can reuse the same compiled form
    // without binding anything.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ACCOUNT";
        return _query;
      }
    };
  }

  /**
   * Inserts every element in one transaction. If binding or executing any element throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back the elements already
   * written, so either all rows land or none do. An empty array still begins and commits a
   * transaction that writes nothing.
   */
  @Override
  public void insertAll(final AccountData... data) {
    // Throws IllegalStateException if this blocking call runs in a coroutine context inherited
    // from a suspending Room transaction without holding that transaction, a case the blocking
    // call could not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountData.insert(data);
      // Marks the transaction for commit. This line is reached only when the insert above returned
      // without throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike. It commits when the transaction was marked successful
      // and rolls back otherwise, so no transaction is left open after the call.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing behaviour as the array overload, for callers that hold a List. Elements
   * are written in iteration order, so when two elements in one list conflict on a unique key, the
   * later one replaces the row written by the earlier one.
   */
  @Override
  public void insertAll(final List<AccountData> account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccountData.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row matching the account's id inside its own transaction. The adapter's handle
   * call also returns the number of rows removed, which this method discards, so a missing id is
   * silent.
   */
  @Override
  public void delete(final AccountData account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccountData.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the ACCOUNT table with one statement. The shared statement is acquired before the
   * transaction begins and released only after endTransaction, so it is not handed to another
   * caller while this call may still use it. Without the release, the compiled statement would
   * stay marked as in use and later calls would have to compile a fresh one.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count returned here is unused. On an already empty table the statement
      // deletes nothing and the transaction still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every ACCOUNT row as a new AccountData, in whatever order SQLite yields them, since
   * the query has no ORDER BY. An empty table gives an empty list, never null. The objects are
   * fresh copies, so changing them writes nothing back until they are passed to insertAll.
   */
  @Override
  public List<AccountData> getAll() {
    final String _sql = "SELECT * FROM ACCOUNT";
    // Pooled query with zero bind arguments. It must be released in the finally block; after
    // release the pool may hand it to another query, so it must not be touched again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag tells Room not to copy the cursor into memory, which is enough because the
    // rows are read once from front to back. The null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow raises
      // IllegalArgumentException when a column is absent, so a table missing any of these nine
      // columns fails before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      // Presizes the list to the cursor's row count, so adding each row never grows the backing
      // array.
      final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountData _item;
        _item = new AccountData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
        // Reverses the three-state encoding: NULL gives null, 0 gives false and any other number
        // gives true, so a stored 2 reads back as true.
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
        _item.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _item.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        final boolean _tmp_2;
        // Primitive flags are read as getInt(...) != 0 with no isNull check, unlike the nullable
        // isActive above.
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _item.isShortHandTicketNumber = _tmp_2;
        _item.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _item.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0;
        // Set through the setter, matching the getter the insert adapter reads, so a value
        // survives a write and read round trip.
        _item.setIsManualConfirmationNumber(_tmp_3);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws, so
      // neither stays held after the call.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns each account that has at least one PICKUP_DATA row whose accountId equals the
   * account's id. The inner join yields one row per matching pickup, and GROUP BY ACCOUNT.id folds
   * those rows back to one per account. For example, an account with three pickups appears once
   * and an account with none is absent. Only ACCOUNT columns are selected, so the pickups
   * themselves are not returned.
   */
  @Override
  public List<AccountData> getAccountWithPickups() {
    final String _sql = "SELECT ACCOUNT.* FROM ACCOUNT INNER JOIN  PICKUP_DATA ON ACCOUNT.id = PICKUP_DATA.accountId GROUP BY ACCOUNT.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The first nine lookups throw if the joined result lacks an ACCOUNT column; the selected
      // columns come from ACCOUNT.* only, so the names match the plain table read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      // One AccountData per grouped row, so the list holds each qualifying account exactly once.
      final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountData _item;
        _item = new AccountData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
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
        _item.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _item.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _item.isShortHandTicketNumber = _tmp_2;
        _item.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _item.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0;
        _item.setIsManualConfirmationNumber(_tmp_3);
        _item.id = _cursor.getInt(_cursorIndexOfId_1);
        _item.contact = _cursor.getString(_cursorIndexOfContact_1);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsActive_1)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive_1);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.isActive = _tmp_5;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as getAccountWithPickups, but joined to DROPOFF_DATA. It returns each account
   * owning at least one drop-off row, once per account, and leaves out accounts with no drop-offs.
   */
  @Override
  public List<AccountData> getAccountWithDropOffs() {
    final String _sql = "SELECT ACCOUNT.* FROM ACCOUNT INNER JOIN  DROPOFF_DATA ON ACCOUNT.id = DROPOFF_DATA.accountId GROUP BY ACCOUNT.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsActive_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfContact_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      // Presized to the grouped row count, which equals the number of distinct accounts that have
      // drop-offs.
      final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountData _item;
        _item = new AccountData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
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
        _item.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _item.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _item.isShortHandTicketNumber = _tmp_2;
        _item.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _item.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0;
        _item.setIsManualConfirmationNumber(_tmp_3);
        _item.id = _cursor.getInt(_cursorIndexOfId_1);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsActive_1)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive_1);
        }
        final Boolean _tmp_5;
        if (_tmp_4 == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _tmp_4 != 0;
        }
        _item.isActive = _tmp_5;
        _item.contact = _cursor.getString(_cursorIndexOfContact_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up a single account by id. moveToFirst returns false when no row matches, and the method
   * then returns null, so callers must handle a missing account. Only the first row is mapped, so
   * a second matching row would not be read.
   */
  @Override
  public AccountData getAccountById(final int id) {
    final String _sql = "SELECT * FROM ACCOUNT WHERE ACCOUNT.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding. Room bind indexes start at 1, which is why
    // _argIndex starts there.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      final AccountData _result;
      // moveToFirst both positions the cursor on the single expected row and reports whether one
      // exists, choosing between a mapped object and null.
      if(_cursor.moveToFirst()) {
        _result = new AccountData();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.contact = _cursor.getString(_cursorIndexOfContact);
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
        _result.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _result.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _result.isShortHandTicketNumber = _tmp_2;
        _result.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _result.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0;
        _result.setIsManualConfirmationNumber(_tmp_3);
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
   * Loads every account together with its pickups and drop-offs, and each of those with its tanks.
   * The account query and all nested relation queries run inside one transaction, so they read one
   * consistent database state and no write from another connection can land between them.
   */
  @Override
  public List<AccountWithData> getAllAccountsWithData() {
    final String _sql = "SELECT * FROM ACCOUNT";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The true flag lets Room copy the cursor into memory when needed, because the rows are
      // walked twice, with a rewind and several nested queries between the two walks.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
        final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
        final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
        final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
        final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
        final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
        // Both maps are keyed by account id and start with empty lists. The relation helpers add
        // into these same list objects, which is how their results reach the second pass without
        // being returned.
        final HashMap<Long, ArrayList<PickupWithData>> _collectionPickupDataList = new HashMap<Long, ArrayList<PickupWithData>>();
        final HashMap<Long, ArrayList<DropOffWithData>> _collectionDropOffDataList = new HashMap<Long, ArrayList<DropOffWithData>>();
        // The first pass only registers keys. A row with a NULL id gets no entry, and a repeated
        // id reuses the list already created, so each distinct id is sent to the relation queries
        // once.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<PickupWithData> _tmpRelation = _collectionPickupDataList.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<PickupWithData>();
              _collectionPickupDataList.put(_tmpKey, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<DropOffWithData> _tmpRelation_1 = _collectionDropOffDataList.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<DropOffWithData>();
              _collectionDropOffDataList.put(_tmpKey_1, _tmpRelation_1);
            }
          }
        }
        // Rewinds to before the first row so the loop below sees every row again. Without this,
        // moveToNext would return false at once and the result would be an empty list.
        _cursor.moveToPosition(-1);
        // Both fetches must finish before the second pass, because that pass reads the lists they
        // fill. Each fetch also pulls in the tanks of the pickups or drop-offs it loads.
        __fetchRelationshippickUpDataAscomQuadazaLocalDataModelsPickupWithData(_collectionPickupDataList);
        __fetchRelationshipdropOffDataAscomQuadazaLocalDataModelsDropOffWithData(_collectionDropOffDataList);
        // Sized to the account row count, since the second pass produces exactly one
        // AccountWithData per row.
        final List<AccountWithData> _result = new ArrayList<AccountWithData>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AccountWithData _item;
          final AccountData _tmpAccountData;
          // The AccountData is left null only when every column of the row is NULL. Any non-NULL
          // column yields an object, with the remaining fields filled from the row as in getAll.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfAccountDistrictList) && _cursor.isNull(_cursorIndexOfCustomTicketHeader) && _cursor.isNull(_cursorIndexOfIsShortHandTicketNumber) && _cursor.isNull(_cursorIndexOfShortHandTktSequenceList) && _cursor.isNull(_cursorIndexOfLastModifiedDateTime) && _cursor.isNull(_cursorIndexOfIsManualConfirmationNumber)) {
            _tmpAccountData = null;
          } else {
            _tmpAccountData = new AccountData();
            _tmpAccountData.id = _cursor.getInt(_cursorIndexOfId);
            _tmpAccountData.contact = _cursor.getString(_cursorIndexOfContact);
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
            _tmpAccountData.isActive = _tmp_1;
            _tmpAccountData.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
            _tmpAccountData.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
            _tmpAccountData.isShortHandTicketNumber = _tmp_2;
            _tmpAccountData.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
            _tmpAccountData.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0;
            _tmpAccountData.setIsManualConfirmationNumber(_tmp_3);
          }
          // Looks up the list filled for this account's id. The map holds an entry for every
          // non-NULL id, so the fallback to a new empty list applies only to rows whose id is
          // NULL. An account with no pickups keeps the empty list seeded in the first pass, so
          // pickUpDataList is never null.
          final ArrayList<PickupWithData> _tmpPickUpDataCollection;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpPickUpDataCollection = _collectionPickupDataList.get(_tmpKey_2);
          } else {
            _tmpPickUpDataCollection = null;
          }
          final ArrayList<PickupWithData> _tmpPickUpDataList = _tmpPickUpDataCollection != null ? _tmpPickUpDataCollection : new ArrayList<PickupWithData>();
          // Same lookup for drop-offs, with the same guarantee that dropOffDataList is never null.
          final ArrayList<DropOffWithData> _tmpDropOffDataCollection;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpDropOffDataCollection = _collectionDropOffDataList.get(_tmpKey_3);
          } else {
            _tmpDropOffDataCollection = null;
          }
          final ArrayList<DropOffWithData> _tmpDropOffDataList = _tmpDropOffDataCollection != null ? _tmpDropOffDataCollection : new ArrayList<DropOffWithData>();
          // The lists assigned here are the same objects stored in the maps, so two rows sharing
          // an id would share list instances.
          _item = new AccountWithData();
          _item.accountData = _tmpAccountData;
          _item.pickUpDataList = _tmpPickUpDataList;
          _item.dropOffDataList = _tmpDropOffDataList;
          _result.add(_item);
        }
        // Marks success only after the whole graph is built. An exception anywhere above,
        // including inside a relation helper, leaves it unset, and endTransaction then rolls back;
        // since this method only reads, that rollback discards nothing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and query are released inside the transaction block, before endTransaction
        // runs in the outer finally.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Builds the same graph as getAllAccountsWithData for one account id. It returns null when no
   * account has that id. Otherwise it returns an AccountWithData whose lists are empty rather than
   * null when the account has no pickups or drop-offs.
   */
  @Override
  public AccountWithData getAccountWithById(final int id) {
    final String _sql = "SELECT * FROM ACCOUNT WHERE ACCOUNT.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Copying is allowed for the same reason as in the full read: the cursor is rewound and
      // re-read after the nested queries run.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
        final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
        final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
        final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
        final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
        final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
        final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
        final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
        final HashMap<Long, ArrayList<PickupWithData>> _collectionPickupDataList = new HashMap<Long, ArrayList<PickupWithData>>();
        final HashMap<Long, ArrayList<DropOffWithData>> _collectionDropOffDataList = new HashMap<Long, ArrayList<DropOffWithData>>();
        // The key-collection pass walks every returned row, so the relation helpers receive the id
        // bound above unless its row holds a NULL id.
        while (_cursor.moveToNext()) {
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<PickupWithData> _tmpRelation = _collectionPickupDataList.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<PickupWithData>();
              _collectionPickupDataList.put(_tmpKey, _tmpRelation);
            }
          }
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            ArrayList<DropOffWithData> _tmpRelation_1 = _collectionDropOffDataList.get(_tmpKey_1);
            if (_tmpRelation_1 == null) {
              _tmpRelation_1 = new ArrayList<DropOffWithData>();
              _collectionDropOffDataList.put(_tmpKey_1, _tmpRelation_1);
            }
          }
        }
        // Rewinds so moveToFirst below can reposition onto the first row after the first pass
        // reached the end.
        _cursor.moveToPosition(-1);
        // Runs the nested pickup and drop-off queries, with their tanks, before the result object
        // is assembled.
        __fetchRelationshippickUpDataAscomQuadazaLocalDataModelsPickupWithData(_collectionPickupDataList);
        __fetchRelationshipdropOffDataAscomQuadazaLocalDataModelsDropOffWithData(_collectionDropOffDataList);
        final AccountWithData _result;
        // moveToFirst both repositions the rewound cursor and tells whether any row exists. When
        // it is false the result is null, and the transaction still commits.
        if(_cursor.moveToFirst()) {
          final AccountData _tmpAccountData;
          // Null only when every ACCOUNT column of the row is NULL, matching the rule in
          // getAllAccountsWithData.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfContact) && _cursor.isNull(_cursorIndexOfIsActive) && _cursor.isNull(_cursorIndexOfAccountDistrictList) && _cursor.isNull(_cursorIndexOfCustomTicketHeader) && _cursor.isNull(_cursorIndexOfIsShortHandTicketNumber) && _cursor.isNull(_cursorIndexOfShortHandTktSequenceList) && _cursor.isNull(_cursorIndexOfLastModifiedDateTime) && _cursor.isNull(_cursorIndexOfIsManualConfirmationNumber)) {
            _tmpAccountData = null;
          } else {
            _tmpAccountData = new AccountData();
            _tmpAccountData.id = _cursor.getInt(_cursorIndexOfId);
            _tmpAccountData.contact = _cursor.getString(_cursorIndexOfContact);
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
            _tmpAccountData.isActive = _tmp_1;
            _tmpAccountData.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
            _tmpAccountData.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
            _tmpAccountData.isShortHandTicketNumber = _tmp_2;
            _tmpAccountData.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
            _tmpAccountData.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
            final boolean _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0;
            _tmpAccountData.setIsManualConfirmationNumber(_tmp_3);
          }
          // A NULL id yields null here and then a new empty list, so both list fields are always
          // set.
          final ArrayList<PickupWithData> _tmpPickUpDataCollection;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
            _tmpPickUpDataCollection = _collectionPickupDataList.get(_tmpKey_2);
          } else {
            _tmpPickUpDataCollection = null;
          }
          final ArrayList<PickupWithData> _tmpPickUpDataList = _tmpPickUpDataCollection != null ? _tmpPickUpDataCollection : new ArrayList<PickupWithData>();
          final ArrayList<DropOffWithData> _tmpDropOffDataCollection;
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
            _tmpDropOffDataCollection = _collectionDropOffDataList.get(_tmpKey_3);
          } else {
            _tmpDropOffDataCollection = null;
          }
          final ArrayList<DropOffWithData> _tmpDropOffDataList = _tmpDropOffDataCollection != null ? _tmpDropOffDataCollection : new ArrayList<DropOffWithData>();
          _result = new AccountWithData();
          _result.accountData = _tmpAccountData;
          _result.pickUpDataList = _tmpPickUpDataList;
          _result.dropOffDataList = _tmpDropOffDataList;
        } else {
          _result = null;
        }
        // Marked successful on both the found and not-found paths, so a missing account is not
        // treated as a failure.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the accounts that have at least one pickup whose commodityId equals the argument.
   * GROUP BY ACCOUNT.id returns each qualifying account once even if several of its pickups match;
   * for example, two pickups with commodity 5 on account 3 still give one account 3. Accounts with
   * no matching pickup are absent, and an unmatched commodity gives an empty list.
   */
  @Override
  public List<AccountData> getAccountsWithPickupsByCommodityId(final int commodityId) {
    final String _sql = "SELECT ACCOUNT.*    FROM ACCOUNT INNER JOIN PICKUP_DATA ON ACCOUNT.id = PICKUP_DATA.accountId WHERE PICKUP_DATA.commodityId = ? GROUP BY ACCOUNT.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The one placeholder sits in the WHERE clause on PICKUP_DATA.commodityId, so the filter
    // applies to pickups before grouping.
    _statement.bindLong(_argIndex, commodityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountData _item;
        _item = new AccountData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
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
        _item.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _item.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _item.isShortHandTicketNumber = _tmp_2;
        _item.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _item.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0;
        _item.setIsManualConfirmationNumber(_tmp_3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as the pickup variant, but filtered on DROPOFF_DATA.commodityId. It returns each account
   * owning a matching drop-off once, and returns an empty list when none match.
   */
  @Override
  public List<AccountData> getAccountsWithDropOffsByCommodityId(final int commodityId) {
    final String _sql = "SELECT ACCOUNT.*    FROM ACCOUNT INNER JOIN DROPOFF_DATA ON ACCOUNT.id = DROPOFF_DATA.accountId WHERE DROPOFF_DATA.commodityId = ? GROUP BY ACCOUNT.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, commodityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountData _item;
        _item = new AccountData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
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
        _item.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _item.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _item.isShortHandTicketNumber = _tmp_2;
        _item.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _item.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        final boolean _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0;
        _item.setIsManualConfirmationNumber(_tmp_3);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fills each list in _map with the TANK rows whose pickUpId equals that list's key. It returns
   * nothing and works only by adding to the lists the caller placed in the map. Lists for keys
   * with no tanks stay empty, and tanks whose pickUpId is NULL or not a key in the map are
   * skipped.
   */
  private void __fetchRelationshiptankDataAscomQuadazaLocalDataModelsTankData(
      final HashMap<Long, ArrayList<TankData>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    // With no keys there is nothing to fill, so the method returns before building or running any
    // query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // split into chunks so each query stays within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds up to MAX_BIND_PARAMETER_CNT keys and points at the very same list
      // objects as _map, so when the recursive call fills a chunk's lists it fills the caller's
      // lists too. For example, with 2,100 keys and a limit of 999, the loop recurses on chunks of
      // 999 and 999, and the tail check sends the last 102.
      HashMap<Long, ArrayList<TankData>> _tmpInnerMap = new HashMap<Long, ArrayList<TankData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        // Flushes a full chunk and starts a new map. _tmpIndex resets so the next chunk counts
        // from zero.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptankDataAscomQuadazaLocalDataModelsTankData(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<TankData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the partial chunk left after the loop. When the key count is an exact multiple of
      // the limit, nothing is left and no extra query runs.
      if(_tmpIndex > 0) {
        __fetchRelationshiptankDataAscomQuadazaLocalDataModelsTankData(_tmpInnerMap);
      }
      // Returns here instead of also querying the whole map, which would need more bind parameters
      // than the limit allows.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sequenceNo`,`siteId`,`tankIsActive`,`tankNumber`,`isCallDispatch`,`isDriverSelect`,`isToBeReviewed`,`barrelsPerInch`,`capacity`,`height`,`minBottomGauge`,`tankNotes`,`tankStrapList`,`tankStrapType`,`isSelectedInLoad`,`dropOffId`,`pickUpId` FROM `TANK` WHERE `pickUpId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one ? per key, separated by commas, so three keys give IN (?,?,?) and the
    // placeholder count matches the bind loop below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The query has no other parameters, so the argument count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set iteration order. The order need not match anything, because result
    // rows are matched back to lists by key rather than by position. A null key is bound as NULL,
    // which IN never matches.
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The tank rows are read once from front to back, so no in-memory copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing. Without a pickUpId column no row could be
      // matched to a list, so the method returns and leaves every list empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "pickUpId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Any of these indexes may be -1. Each field below is set only when its column is present;
      // otherwise the new TankData keeps whatever value its constructor gives.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndex(_cursor, "sequenceNo");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndex(_cursor, "siteId");
      final int _cursorIndexOfTankIsActive = CursorUtil.getColumnIndex(_cursor, "tankIsActive");
      final int _cursorIndexOfTankNumber = CursorUtil.getColumnIndex(_cursor, "tankNumber");
      final int _cursorIndexOfIsCallDispatch = CursorUtil.getColumnIndex(_cursor, "isCallDispatch");
      final int _cursorIndexOfIsDriverSelect = CursorUtil.getColumnIndex(_cursor, "isDriverSelect");
      final int _cursorIndexOfIsToBeReviewed = CursorUtil.getColumnIndex(_cursor, "isToBeReviewed");
      final int _cursorIndexOfBarrelsPerInch = CursorUtil.getColumnIndex(_cursor, "barrelsPerInch");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndex(_cursor, "capacity");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfMinBottomGauge = CursorUtil.getColumnIndex(_cursor, "minBottomGauge");
      final int _cursorIndexOfTankNotes = CursorUtil.getColumnIndex(_cursor, "tankNotes");
      final int _cursorIndexOfTankStrapList = CursorUtil.getColumnIndex(_cursor, "tankStrapList");
      final int _cursorIndexOfTankStrapType = CursorUtil.getColumnIndex(_cursor, "tankStrapType");
      final int _cursorIndexOfIsSelectedInLoad = CursorUtil.getColumnIndex(_cursor, "isSelectedInLoad");
      final int _cursorIndexOfDropOffId = CursorUtil.getColumnIndex(_cursor, "dropOffId");
      final int _cursorIndexOfPickUpId = CursorUtil.getColumnIndex(_cursor, "pickUpId");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose key has no list in this map are skipped, so each chunk adds only to its own
          // lists.
          final ArrayList<TankData> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TankData _item_1;
            _item_1 = new TankData();
            if (_cursorIndexOfId != -1) {
              _item_1.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursorIndexOfSequenceNo != -1) {
              _item_1.sequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
            }
            if (_cursorIndexOfSiteId != -1) {
              _item_1.siteId = _cursor.getInt(_cursorIndexOfSiteId);
            }
            // Nullable tank flags keep NULL as null and otherwise map non-zero to true, the same
            // three-state rule as ACCOUNT.isActive.
            if (_cursorIndexOfTankIsActive != -1) {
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
              _item_1.tankIsActive = _tmp_1;
            }
            if (_cursorIndexOfTankNumber != -1) {
              _item_1.tankNumber = _cursor.getString(_cursorIndexOfTankNumber);
            }
            if (_cursorIndexOfIsCallDispatch != -1) {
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
              _item_1.isCallDispatch = _tmp_3;
            }
            if (_cursorIndexOfIsDriverSelect != -1) {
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
              _item_1.isDriverSelect = _tmp_5;
            }
            if (_cursorIndexOfIsToBeReviewed != -1) {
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
              _item_1.isToBeReviewed = _tmp_7;
            }
            // Float columns are read with getFloat and no isNull check, unlike the nullable flags.
            if (_cursorIndexOfBarrelsPerInch != -1) {
              _item_1.barrelsPerInch = _cursor.getFloat(_cursorIndexOfBarrelsPerInch);
            }
            if (_cursorIndexOfCapacity != -1) {
              _item_1.capacity = _cursor.getFloat(_cursorIndexOfCapacity);
            }
            if (_cursorIndexOfHeight != -1) {
              _item_1.height = _cursor.getFloat(_cursorIndexOfHeight);
            }
            if (_cursorIndexOfMinBottomGauge != -1) {
              _item_1.minBottomGauge = _cursor.getFloat(_cursorIndexOfMinBottomGauge);
            }
            if (_cursorIndexOfTankNotes != -1) {
              _item_1.tankNotes = _cursor.getString(_cursorIndexOfTankNotes);
            }
            if (_cursorIndexOfTankStrapList != -1) {
              _item_1.tankStrapList = _cursor.getString(_cursorIndexOfTankStrapList);
            }
            if (_cursorIndexOfTankStrapType != -1) {
              _item_1.tankStrapType = _cursor.getString(_cursorIndexOfTankStrapType);
            }
            if (_cursorIndexOfIsSelectedInLoad != -1) {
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
              _item_1.isSelectedInLoad = _tmp_9;
            }
            if (_cursorIndexOfDropOffId != -1) {
              _item_1.dropOffId = _cursor.getInt(_cursorIndexOfDropOffId);
            }
            if (_cursorIndexOfPickUpId != -1) {
              _item_1.pickUpId = _cursor.getInt(_cursorIndexOfPickUpId);
            }
            // Appends in cursor order, so a pickup's list gains one TankData per matching row in
            // the order SQLite returns them.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each account-id list in _map with PickupWithData entries built from PICKUP_DATA rows
   * whose accountId matches, each entry carrying its tanks. It repeats the account-level pattern
   * one level down. A first pass over the pickup cursor seeds a map from pickup id to empty tank
   * lists, the pickUpId tank helper fills them, and a second pass pairs every pickup row with its
   * list. Chunking and key binding work exactly as in the tank helper.
   */
  private void __fetchRelationshippickUpDataAscomQuadazaLocalDataModelsPickupWithData(
      final HashMap<Long, ArrayList<PickupWithData>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // split into chunks so each query stays within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<PickupWithData>> _tmpInnerMap = new HashMap<Long, ArrayList<PickupWithData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshippickUpDataAscomQuadazaLocalDataModelsPickupWithData(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<PickupWithData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshippickUpDataAscomQuadazaLocalDataModelsPickupWithData(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`contact`,`isActive`,`leaseNumberAlphaNumeric`,`operator`,`isReceiptImageRequired`,`siteInstruction`,`lockCombination`,`h2sHazard`,`dryHaul`,`federalPickUpId`,`legalDescription`,`oilFieldName`,`rrcNo`,`isBobTailLoad`,`phoneBookList`,`defaultProductType`,`accountDistrict`,`hasEntryPoint`,`entryPointGeocode`,`postEntryPointDirections`,`postEntryPointMiles`,`writtenDirections`,`commodityId`,`layoutId`,`confirmationNumber`,`defaultCF`,`isLockCF`,`defaultGaugeType`,`isLockDefaultGaugeType`,`isSkipLocationOnTablet`,`accountId` FROM `PICKUP_DATA` WHERE `accountId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // true because the pickup rows are walked twice around the nested tank query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Without an accountId column no pickup could be attached to an account, so the method
      // returns and the account lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "accountId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndex(_cursor, "contact");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
      final int _cursorIndexOfLeaseNumberAlphaNumeric = CursorUtil.getColumnIndex(_cursor, "leaseNumberAlphaNumeric");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndex(_cursor, "operator");
      final int _cursorIndexOfIsReceiptImageRequired = CursorUtil.getColumnIndex(_cursor, "isReceiptImageRequired");
      final int _cursorIndexOfSiteInstruction = CursorUtil.getColumnIndex(_cursor, "siteInstruction");
      final int _cursorIndexOfLockCombination = CursorUtil.getColumnIndex(_cursor, "lockCombination");
      final int _cursorIndexOfH2sHazard = CursorUtil.getColumnIndex(_cursor, "h2sHazard");
      final int _cursorIndexOfDryHaul = CursorUtil.getColumnIndex(_cursor, "dryHaul");
      final int _cursorIndexOfFederalPickUpId = CursorUtil.getColumnIndex(_cursor, "federalPickUpId");
      final int _cursorIndexOfLegalDescription = CursorUtil.getColumnIndex(_cursor, "legalDescription");
      final int _cursorIndexOfOilFieldName = CursorUtil.getColumnIndex(_cursor, "oilFieldName");
      final int _cursorIndexOfRrcNo = CursorUtil.getColumnIndex(_cursor, "rrcNo");
      final int _cursorIndexOfIsBobTailLoad = CursorUtil.getColumnIndex(_cursor, "isBobTailLoad");
      final int _cursorIndexOfPhoneBookList = CursorUtil.getColumnIndex(_cursor, "phoneBookList");
      final int _cursorIndexOfDefaultProductType = CursorUtil.getColumnIndex(_cursor, "defaultProductType");
      final int _cursorIndexOfAccountDistrict = CursorUtil.getColumnIndex(_cursor, "accountDistrict");
      final int _cursorIndexOfHasEntryPoint = CursorUtil.getColumnIndex(_cursor, "hasEntryPoint");
      final int _cursorIndexOfEntryPointGeocode = CursorUtil.getColumnIndex(_cursor, "entryPointGeocode");
      final int _cursorIndexOfPostEntryPointDirections = CursorUtil.getColumnIndex(_cursor, "postEntryPointDirections");
      final int _cursorIndexOfPostEntryPointMiles = CursorUtil.getColumnIndex(_cursor, "postEntryPointMiles");
      final int _cursorIndexOfWrittenDirections = CursorUtil.getColumnIndex(_cursor, "writtenDirections");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndex(_cursor, "commodityId");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndex(_cursor, "layoutId");
      final int _cursorIndexOfConfirmationNumber = CursorUtil.getColumnIndex(_cursor, "confirmationNumber");
      final int _cursorIndexOfDefaultCF = CursorUtil.getColumnIndex(_cursor, "defaultCF");
      final int _cursorIndexOfIsLockCF = CursorUtil.getColumnIndex(_cursor, "isLockCF");
      final int _cursorIndexOfDefaultGaugeType = CursorUtil.getColumnIndex(_cursor, "defaultGaugeType");
      final int _cursorIndexOfIsLockDefaultGaugeType = CursorUtil.getColumnIndex(_cursor, "isLockDefaultGaugeType");
      final int _cursorIndexOfIsSkipLocationOnTablet = CursorUtil.getColumnIndex(_cursor, "isSkipLocationOnTablet");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
      // Keyed by pickup id, not account id; these keys feed the pickUpId tank query.
      final HashMap<Long, ArrayList<TankData>> _collectionTankDataList = new HashMap<Long, ArrayList<TankData>>();
      // NULL pickup ids get no entry, and a repeated id reuses one list, so each pickup id is
      // queried once.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<TankData> _tmpRelation = _collectionTankDataList.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<TankData>();
            _collectionTankDataList.put(_tmpKey, _tmpRelation);
          }
        }
      }
      // Rewinds so the second pass below sees every pickup again after the tank lists are filled.
      _cursor.moveToPosition(-1);
      // Must run before the second pass, which reads the tank lists this call fills.
      __fetchRelationshiptankDataAscomQuadazaLocalDataModelsTankData(_collectionTankDataList);
      while (_cursor.moveToNext()) {
        // Pickups whose accountId is NULL or has no list in this map are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          final ArrayList<PickupWithData> _tmpRelation_1 = _map.get(_tmpKey_1);
          if (_tmpRelation_1 != null) {
            final PickUpData _tmpDropOffData;
            // The PickUpData is null only when every selected column is absent or NULL; any value
            // present produces an object. It is held in _tmpDropOffData and later stored in the
            // dropOffData field of PickupWithData, as those names stand.
            if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfContact == -1 || _cursor.isNull(_cursorIndexOfContact)) && (_cursorIndexOfIsActive == -1 || _cursor.isNull(_cursorIndexOfIsActive)) && (_cursorIndexOfLeaseNumberAlphaNumeric == -1 || _cursor.isNull(_cursorIndexOfLeaseNumberAlphaNumeric)) && (_cursorIndexOfOperator == -1 || _cursor.isNull(_cursorIndexOfOperator)) && (_cursorIndexOfIsReceiptImageRequired == -1 || _cursor.isNull(_cursorIndexOfIsReceiptImageRequired)) && (_cursorIndexOfSiteInstruction == -1 || _cursor.isNull(_cursorIndexOfSiteInstruction)) && (_cursorIndexOfLockCombination == -1 || _cursor.isNull(_cursorIndexOfLockCombination)) && (_cursorIndexOfH2sHazard == -1 || _cursor.isNull(_cursorIndexOfH2sHazard)) && (_cursorIndexOfDryHaul == -1 || _cursor.isNull(_cursorIndexOfDryHaul)) && (_cursorIndexOfFederalPickUpId == -1 || _cursor.isNull(_cursorIndexOfFederalPickUpId)) && (_cursorIndexOfLegalDescription == -1 || _cursor.isNull(_cursorIndexOfLegalDescription)) && (_cursorIndexOfOilFieldName == -1 || _cursor.isNull(_cursorIndexOfOilFieldName)) && (_cursorIndexOfRrcNo == -1 || _cursor.isNull(_cursorIndexOfRrcNo)) && (_cursorIndexOfIsBobTailLoad == -1 || _cursor.isNull(_cursorIndexOfIsBobTailLoad)) && (_cursorIndexOfPhoneBookList == -1 || _cursor.isNull(_cursorIndexOfPhoneBookList)) && (_cursorIndexOfDefaultProductType == -1 || _cursor.isNull(_cursorIndexOfDefaultProductType)) && (_cursorIndexOfAccountDistrict == -1 || _cursor.isNull(_cursorIndexOfAccountDistrict)) && (_cursorIndexOfHasEntryPoint == -1 || _cursor.isNull(_cursorIndexOfHasEntryPoint)) && (_cursorIndexOfEntryPointGeocode == -1 || _cursor.isNull(_cursorIndexOfEntryPointGeocode)) && (_cursorIndexOfPostEntryPointDirections == -1 || _cursor.isNull(_cursorIndexOfPostEntryPointDirections)) && (_cursorIndexOfPostEntryPointMiles == -1 || _cursor.isNull(_cursorIndexOfPostEntryPointMiles)) && (_cursorIndexOfWrittenDirections == -1 || _cursor.isNull(_cursorIndexOfWrittenDirections)) && (_cursorIndexOfCommodityId == -1 || _cursor.isNull(_cursorIndexOfCommodityId)) && (_cursorIndexOfLayoutId == -1 || _cursor.isNull(_cursorIndexOfLayoutId)) && (_cursorIndexOfConfirmationNumber == -1 || _cursor.isNull(_cursorIndexOfConfirmationNumber)) && (_cursorIndexOfDefaultCF == -1 || _cursor.isNull(_cursorIndexOfDefaultCF)) && (_cursorIndexOfIsLockCF == -1 || _cursor.isNull(_cursorIndexOfIsLockCF)) && (_cursorIndexOfDefaultGaugeType == -1 || _cursor.isNull(_cursorIndexOfDefaultGaugeType)) && (_cursorIndexOfIsLockDefaultGaugeType == -1 || _cursor.isNull(_cursorIndexOfIsLockDefaultGaugeType)) && (_cursorIndexOfIsSkipLocationOnTablet == -1 || _cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet)) && (_cursorIndexOfAccountId == -1 || _cursor.isNull(_cursorIndexOfAccountId))) {
              _tmpDropOffData = null;
            } else {
              _tmpDropOffData = new PickUpData();
              if (_cursorIndexOfId != -1) {
                _tmpDropOffData.id = _cursor.getInt(_cursorIndexOfId);
              }
              if (_cursorIndexOfContact != -1) {
                _tmpDropOffData.contact = _cursor.getString(_cursorIndexOfContact);
              }
              if (_cursorIndexOfIsActive != -1) {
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
                _tmpDropOffData.isActive = _tmp_1;
              }
              if (_cursorIndexOfLeaseNumberAlphaNumeric != -1) {
                _tmpDropOffData.leaseNumberAlphaNumeric = _cursor.getString(_cursorIndexOfLeaseNumberAlphaNumeric);
              }
              if (_cursorIndexOfOperator != -1) {
                _tmpDropOffData.operator = _cursor.getString(_cursorIndexOfOperator);
              }
              if (_cursorIndexOfIsReceiptImageRequired != -1) {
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
                _tmpDropOffData.isReceiptImageRequired = _tmp_3;
              }
              if (_cursorIndexOfSiteInstruction != -1) {
                _tmpDropOffData.siteInstruction = _cursor.getString(_cursorIndexOfSiteInstruction);
              }
              if (_cursorIndexOfLockCombination != -1) {
                _tmpDropOffData.lockCombination = _cursor.getString(_cursorIndexOfLockCombination);
              }
              if (_cursorIndexOfH2sHazard != -1) {
                _tmpDropOffData.h2sHazard = _cursor.getString(_cursorIndexOfH2sHazard);
              }
              if (_cursorIndexOfDryHaul != -1) {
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
                _tmpDropOffData.dryHaul = _tmp_5;
              }
              if (_cursorIndexOfFederalPickUpId != -1) {
                _tmpDropOffData.federalPickUpId = _cursor.getString(_cursorIndexOfFederalPickUpId);
              }
              if (_cursorIndexOfLegalDescription != -1) {
                _tmpDropOffData.legalDescription = _cursor.getString(_cursorIndexOfLegalDescription);
              }
              if (_cursorIndexOfOilFieldName != -1) {
                _tmpDropOffData.oilFieldName = _cursor.getString(_cursorIndexOfOilFieldName);
              }
              if (_cursorIndexOfRrcNo != -1) {
                _tmpDropOffData.rrcNo = _cursor.getString(_cursorIndexOfRrcNo);
              }
              if (_cursorIndexOfIsBobTailLoad != -1) {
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
                _tmpDropOffData.isBobTailLoad = _tmp_7;
              }
              if (_cursorIndexOfPhoneBookList != -1) {
                _tmpDropOffData.phoneBookList = _cursor.getString(_cursorIndexOfPhoneBookList);
              }
              if (_cursorIndexOfDefaultProductType != -1) {
                _tmpDropOffData.defaultProductType = _cursor.getString(_cursorIndexOfDefaultProductType);
              }
              if (_cursorIndexOfAccountDistrict != -1) {
                _tmpDropOffData.accountDistrict = _cursor.getString(_cursorIndexOfAccountDistrict);
              }
              if (_cursorIndexOfHasEntryPoint != -1) {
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
                _tmpDropOffData.hasEntryPoint = _tmp_9;
              }
              if (_cursorIndexOfEntryPointGeocode != -1) {
                _tmpDropOffData.entryPointGeocode = _cursor.getString(_cursorIndexOfEntryPointGeocode);
              }
              if (_cursorIndexOfPostEntryPointDirections != -1) {
                _tmpDropOffData.postEntryPointDirections = _cursor.getString(_cursorIndexOfPostEntryPointDirections);
              }
              // postEntryPointMiles, commodityId and layoutId are read as ints with no isNull
              // check.
              if (_cursorIndexOfPostEntryPointMiles != -1) {
                _tmpDropOffData.postEntryPointMiles = _cursor.getInt(_cursorIndexOfPostEntryPointMiles);
              }
              if (_cursorIndexOfWrittenDirections != -1) {
                _tmpDropOffData.writtenDirections = _cursor.getString(_cursorIndexOfWrittenDirections);
              }
              if (_cursorIndexOfCommodityId != -1) {
                _tmpDropOffData.commodityId = _cursor.getInt(_cursorIndexOfCommodityId);
              }
              if (_cursorIndexOfLayoutId != -1) {
                _tmpDropOffData.layoutId = _cursor.getInt(_cursorIndexOfLayoutId);
              }
              if (_cursorIndexOfConfirmationNumber != -1) {
                _tmpDropOffData.confirmationNumber = _cursor.getString(_cursorIndexOfConfirmationNumber);
              }
              // defaultCF is the only column here read as a double.
              if (_cursorIndexOfDefaultCF != -1) {
                _tmpDropOffData.defaultCF = _cursor.getDouble(_cursorIndexOfDefaultCF);
              }
              if (_cursorIndexOfIsLockCF != -1) {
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
                _tmpDropOffData.isLockCF = _tmp_11;
              }
              if (_cursorIndexOfDefaultGaugeType != -1) {
                _tmpDropOffData.defaultGaugeType = _cursor.getString(_cursorIndexOfDefaultGaugeType);
              }
              if (_cursorIndexOfIsLockDefaultGaugeType != -1) {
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
                _tmpDropOffData.isLockDefaultGaugeType = _tmp_13;
              }
              if (_cursorIndexOfIsSkipLocationOnTablet != -1) {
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
                _tmpDropOffData.isSkipLocationOnTablet = _tmp_15;
              }
              if (_cursorIndexOfAccountId != -1) {
                _tmpDropOffData.accountId = _cursor.getInt(_cursorIndexOfAccountId);
              }
            }
            // Looks up this pickup's tank list by pickup id. A NULL id gives a fresh empty list,
            // and a pickup with no tanks keeps the empty list seeded in the first pass.
            final ArrayList<TankData> _tmpTankDataCollection;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpTankDataCollection = _collectionTankDataList.get(_tmpKey_2);
            } else {
              _tmpTankDataCollection = null;
            }
            final ArrayList<TankData> _tmpTankDataList = _tmpTankDataCollection != null ? _tmpTankDataCollection : new ArrayList<TankData>();
            final PickupWithData _item_1 = new PickupWithData();
            _item_1.dropOffData = _tmpDropOffData;
            _item_1.tankDataList = _tmpTankDataList;
            // Added to the account's list in cursor order, so an account's pickups appear in the
            // order the PICKUP_DATA rows come back.
            _tmpRelation_1.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Uses the same chunked IN query and row mapping as the pickUpId tank helper, but matches TANK
   * rows on dropOffId, so it serves the drop-off relation. The two helpers differ only in the key
   * column and in which method each calls recursively for its chunks.
   */
  private void __fetchRelationshiptankDataAscomQuadazaLocalDataModelsTankData_1(
      final HashMap<Long, ArrayList<TankData>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // split into chunks so each query stays within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<TankData>> _tmpInnerMap = new HashMap<Long, ArrayList<TankData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          // Recurses into this same dropOffId helper, so every chunk stays on the drop-off key
          // column.
          __fetchRelationshiptankDataAscomQuadazaLocalDataModelsTankData_1(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<TankData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptankDataAscomQuadazaLocalDataModelsTankData_1(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sequenceNo`,`siteId`,`tankIsActive`,`tankNumber`,`isCallDispatch`,`isDriverSelect`,`isToBeReviewed`,`barrelsPerInch`,`capacity`,`height`,`minBottomGauge`,`tankNotes`,`tankStrapList`,`tankStrapType`,`isSelectedInLoad`,`dropOffId`,`pickUpId` FROM `TANK` WHERE `dropOffId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The tank rows are read once, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a dropOffId column nothing can be matched, so every list stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "dropOffId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfSequenceNo = CursorUtil.getColumnIndex(_cursor, "sequenceNo");
      final int _cursorIndexOfSiteId = CursorUtil.getColumnIndex(_cursor, "siteId");
      final int _cursorIndexOfTankIsActive = CursorUtil.getColumnIndex(_cursor, "tankIsActive");
      final int _cursorIndexOfTankNumber = CursorUtil.getColumnIndex(_cursor, "tankNumber");
      final int _cursorIndexOfIsCallDispatch = CursorUtil.getColumnIndex(_cursor, "isCallDispatch");
      final int _cursorIndexOfIsDriverSelect = CursorUtil.getColumnIndex(_cursor, "isDriverSelect");
      final int _cursorIndexOfIsToBeReviewed = CursorUtil.getColumnIndex(_cursor, "isToBeReviewed");
      final int _cursorIndexOfBarrelsPerInch = CursorUtil.getColumnIndex(_cursor, "barrelsPerInch");
      final int _cursorIndexOfCapacity = CursorUtil.getColumnIndex(_cursor, "capacity");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndex(_cursor, "height");
      final int _cursorIndexOfMinBottomGauge = CursorUtil.getColumnIndex(_cursor, "minBottomGauge");
      final int _cursorIndexOfTankNotes = CursorUtil.getColumnIndex(_cursor, "tankNotes");
      final int _cursorIndexOfTankStrapList = CursorUtil.getColumnIndex(_cursor, "tankStrapList");
      final int _cursorIndexOfTankStrapType = CursorUtil.getColumnIndex(_cursor, "tankStrapType");
      final int _cursorIndexOfIsSelectedInLoad = CursorUtil.getColumnIndex(_cursor, "isSelectedInLoad");
      final int _cursorIndexOfDropOffId = CursorUtil.getColumnIndex(_cursor, "dropOffId");
      final int _cursorIndexOfPickUpId = CursorUtil.getColumnIndex(_cursor, "pickUpId");
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey = _cursor.getLong(_itemKeyIndex);
          // Rows whose dropOffId has no list in this map are skipped.
          final ArrayList<TankData> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TankData _item_1;
            _item_1 = new TankData();
            if (_cursorIndexOfId != -1) {
              _item_1.id = _cursor.getInt(_cursorIndexOfId);
            }
            if (_cursorIndexOfSequenceNo != -1) {
              _item_1.sequenceNo = _cursor.getInt(_cursorIndexOfSequenceNo);
            }
            if (_cursorIndexOfSiteId != -1) {
              _item_1.siteId = _cursor.getInt(_cursorIndexOfSiteId);
            }
            if (_cursorIndexOfTankIsActive != -1) {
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
              _item_1.tankIsActive = _tmp_1;
            }
            if (_cursorIndexOfTankNumber != -1) {
              _item_1.tankNumber = _cursor.getString(_cursorIndexOfTankNumber);
            }
            if (_cursorIndexOfIsCallDispatch != -1) {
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
              _item_1.isCallDispatch = _tmp_3;
            }
            if (_cursorIndexOfIsDriverSelect != -1) {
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
              _item_1.isDriverSelect = _tmp_5;
            }
            if (_cursorIndexOfIsToBeReviewed != -1) {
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
              _item_1.isToBeReviewed = _tmp_7;
            }
            if (_cursorIndexOfBarrelsPerInch != -1) {
              _item_1.barrelsPerInch = _cursor.getFloat(_cursorIndexOfBarrelsPerInch);
            }
            if (_cursorIndexOfCapacity != -1) {
              _item_1.capacity = _cursor.getFloat(_cursorIndexOfCapacity);
            }
            if (_cursorIndexOfHeight != -1) {
              _item_1.height = _cursor.getFloat(_cursorIndexOfHeight);
            }
            if (_cursorIndexOfMinBottomGauge != -1) {
              _item_1.minBottomGauge = _cursor.getFloat(_cursorIndexOfMinBottomGauge);
            }
            if (_cursorIndexOfTankNotes != -1) {
              _item_1.tankNotes = _cursor.getString(_cursorIndexOfTankNotes);
            }
            if (_cursorIndexOfTankStrapList != -1) {
              _item_1.tankStrapList = _cursor.getString(_cursorIndexOfTankStrapList);
            }
            if (_cursorIndexOfTankStrapType != -1) {
              _item_1.tankStrapType = _cursor.getString(_cursorIndexOfTankStrapType);
            }
            if (_cursorIndexOfIsSelectedInLoad != -1) {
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
              _item_1.isSelectedInLoad = _tmp_9;
            }
            if (_cursorIndexOfDropOffId != -1) {
              _item_1.dropOffId = _cursor.getInt(_cursorIndexOfDropOffId);
            }
            if (_cursorIndexOfPickUpId != -1) {
              _item_1.pickUpId = _cursor.getInt(_cursorIndexOfPickUpId);
            }
            // Each matching tank row becomes a new TankData appended to its drop-off's list.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each account-id list in _map with DropOffWithData entries for DROPOFF_DATA rows whose
   * accountId matches, each entry carrying tanks found through dropOffId. It has the same two-pass
   * shape as the pickup helper: seed tank lists by drop-off id, fill them through the dropOffId
   * tank helper, then rewind and build the entries.
   */
  private void __fetchRelationshipdropOffDataAscomQuadazaLocalDataModelsDropOffWithData(
      final HashMap<Long, ArrayList<DropOffWithData>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // split into chunks so each query stays within the bind parameter limit
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<DropOffWithData>> _tmpInnerMap = new HashMap<Long, ArrayList<DropOffWithData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipdropOffDataAscomQuadazaLocalDataModelsDropOffWithData(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<DropOffWithData>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipdropOffDataAscomQuadazaLocalDataModelsDropOffWithData(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly, and the lookups below find them by name, so their order in
    // this list does not affect mapping.
    _stringBuilder.append("SELECT `id`,`isActive`,`contact`,`dropOffNumberAlphaNumeric`,`operator`,`isReceiptImageRequired`,`siteInstruction`,`lockCombination`,`phoneBookList`,`accountDistrict`,`writtenDirections`,`hasEntryPoint`,`entryPointGeocode`,`postEntryPointDirections`,`layoutId`,`commodityId`,`accountId`,`isSkipLocationOnTablet` FROM `DROPOFF_DATA` WHERE `accountId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // true because the drop-off rows are walked twice around the nested tank query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "accountId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfIsActive = CursorUtil.getColumnIndex(_cursor, "isActive");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndex(_cursor, "contact");
      final int _cursorIndexOfDropOffNumberAlphaNumeric = CursorUtil.getColumnIndex(_cursor, "dropOffNumberAlphaNumeric");
      final int _cursorIndexOfOperator = CursorUtil.getColumnIndex(_cursor, "operator");
      final int _cursorIndexOfIsReceiptImageRequired = CursorUtil.getColumnIndex(_cursor, "isReceiptImageRequired");
      final int _cursorIndexOfSiteInstruction = CursorUtil.getColumnIndex(_cursor, "siteInstruction");
      final int _cursorIndexOfLockCombination = CursorUtil.getColumnIndex(_cursor, "lockCombination");
      final int _cursorIndexOfPhoneBookList = CursorUtil.getColumnIndex(_cursor, "phoneBookList");
      final int _cursorIndexOfAccountDistrict = CursorUtil.getColumnIndex(_cursor, "accountDistrict");
      final int _cursorIndexOfWrittenDirections = CursorUtil.getColumnIndex(_cursor, "writtenDirections");
      final int _cursorIndexOfHasEntryPoint = CursorUtil.getColumnIndex(_cursor, "hasEntryPoint");
      final int _cursorIndexOfEntryPointGeocode = CursorUtil.getColumnIndex(_cursor, "entryPointGeocode");
      final int _cursorIndexOfPostEntryPointDirections = CursorUtil.getColumnIndex(_cursor, "postEntryPointDirections");
      final int _cursorIndexOfLayoutId = CursorUtil.getColumnIndex(_cursor, "layoutId");
      final int _cursorIndexOfCommodityId = CursorUtil.getColumnIndex(_cursor, "commodityId");
      final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
      final int _cursorIndexOfIsSkipLocationOnTablet = CursorUtil.getColumnIndex(_cursor, "isSkipLocationOnTablet");
      // Keyed by drop-off id; these keys feed the dropOffId tank query.
      final HashMap<Long, ArrayList<TankData>> _collectionTankDataList = new HashMap<Long, ArrayList<TankData>>();
      // NULL drop-off ids get no entry, and repeated ids share one list.
      while (_cursor.moveToNext()) {
        if (!_cursor.isNull(_cursorIndexOfId)) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          ArrayList<TankData> _tmpRelation = _collectionTankDataList.get(_tmpKey);
          if (_tmpRelation == null) {
            _tmpRelation = new ArrayList<TankData>();
            _collectionTankDataList.put(_tmpKey, _tmpRelation);
          }
        }
      }
      // Rewinds so the second pass re-reads every drop-off after the tanks are loaded.
      _cursor.moveToPosition(-1);
      // Must run before the second pass so the lists read there already hold their tanks.
      __fetchRelationshiptankDataAscomQuadazaLocalDataModelsTankData_1(_collectionTankDataList);
      while (_cursor.moveToNext()) {
        // Drop-offs whose accountId is NULL or has no list in this map are skipped.
        if (!_cursor.isNull(_itemKeyIndex)) {
          final long _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
          final ArrayList<DropOffWithData> _tmpRelation_1 = _map.get(_tmpKey_1);
          if (_tmpRelation_1 != null) {
            final DropOffData _tmpDropOffData;
            // The DropOffData is null only when every selected column is missing or NULL.
            if ((_cursorIndexOfId == -1 || _cursor.isNull(_cursorIndexOfId)) && (_cursorIndexOfIsActive == -1 || _cursor.isNull(_cursorIndexOfIsActive)) && (_cursorIndexOfContact == -1 || _cursor.isNull(_cursorIndexOfContact)) && (_cursorIndexOfDropOffNumberAlphaNumeric == -1 || _cursor.isNull(_cursorIndexOfDropOffNumberAlphaNumeric)) && (_cursorIndexOfOperator == -1 || _cursor.isNull(_cursorIndexOfOperator)) && (_cursorIndexOfIsReceiptImageRequired == -1 || _cursor.isNull(_cursorIndexOfIsReceiptImageRequired)) && (_cursorIndexOfSiteInstruction == -1 || _cursor.isNull(_cursorIndexOfSiteInstruction)) && (_cursorIndexOfLockCombination == -1 || _cursor.isNull(_cursorIndexOfLockCombination)) && (_cursorIndexOfPhoneBookList == -1 || _cursor.isNull(_cursorIndexOfPhoneBookList)) && (_cursorIndexOfAccountDistrict == -1 || _cursor.isNull(_cursorIndexOfAccountDistrict)) && (_cursorIndexOfWrittenDirections == -1 || _cursor.isNull(_cursorIndexOfWrittenDirections)) && (_cursorIndexOfHasEntryPoint == -1 || _cursor.isNull(_cursorIndexOfHasEntryPoint)) && (_cursorIndexOfEntryPointGeocode == -1 || _cursor.isNull(_cursorIndexOfEntryPointGeocode)) && (_cursorIndexOfPostEntryPointDirections == -1 || _cursor.isNull(_cursorIndexOfPostEntryPointDirections)) && (_cursorIndexOfLayoutId == -1 || _cursor.isNull(_cursorIndexOfLayoutId)) && (_cursorIndexOfCommodityId == -1 || _cursor.isNull(_cursorIndexOfCommodityId)) && (_cursorIndexOfAccountId == -1 || _cursor.isNull(_cursorIndexOfAccountId)) && (_cursorIndexOfIsSkipLocationOnTablet == -1 || _cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet))) {
              _tmpDropOffData = null;
            } else {
              _tmpDropOffData = new DropOffData();
              if (_cursorIndexOfId != -1) {
                _tmpDropOffData.id = _cursor.getInt(_cursorIndexOfId);
              }
              if (_cursorIndexOfIsActive != -1) {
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
                _tmpDropOffData.isActive = _tmp_1;
              }
              if (_cursorIndexOfContact != -1) {
                _tmpDropOffData.contact = _cursor.getString(_cursorIndexOfContact);
              }
              if (_cursorIndexOfDropOffNumberAlphaNumeric != -1) {
                _tmpDropOffData.dropOffNumberAlphaNumeric = _cursor.getString(_cursorIndexOfDropOffNumberAlphaNumeric);
              }
              if (_cursorIndexOfOperator != -1) {
                _tmpDropOffData.operator = _cursor.getString(_cursorIndexOfOperator);
              }
              if (_cursorIndexOfIsReceiptImageRequired != -1) {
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
                _tmpDropOffData.isReceiptImageRequired = _tmp_3;
              }
              if (_cursorIndexOfSiteInstruction != -1) {
                _tmpDropOffData.siteInstruction = _cursor.getString(_cursorIndexOfSiteInstruction);
              }
              if (_cursorIndexOfLockCombination != -1) {
                _tmpDropOffData.lockCombination = _cursor.getString(_cursorIndexOfLockCombination);
              }
              if (_cursorIndexOfPhoneBookList != -1) {
                _tmpDropOffData.phoneBookList = _cursor.getString(_cursorIndexOfPhoneBookList);
              }
              if (_cursorIndexOfAccountDistrict != -1) {
                _tmpDropOffData.accountDistrict = _cursor.getString(_cursorIndexOfAccountDistrict);
              }
              if (_cursorIndexOfWrittenDirections != -1) {
                _tmpDropOffData.writtenDirections = _cursor.getString(_cursorIndexOfWrittenDirections);
              }
              if (_cursorIndexOfHasEntryPoint != -1) {
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfHasEntryPoint)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfHasEntryPoint);
                }
                final Boolean _tmp_5;
                if (_tmp_4 == null) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _tmp_4 != 0;
                }
                _tmpDropOffData.hasEntryPoint = _tmp_5;
              }
              if (_cursorIndexOfEntryPointGeocode != -1) {
                _tmpDropOffData.entryPointGeocode = _cursor.getString(_cursorIndexOfEntryPointGeocode);
              }
              if (_cursorIndexOfPostEntryPointDirections != -1) {
                _tmpDropOffData.postEntryPointDirections = _cursor.getString(_cursorIndexOfPostEntryPointDirections);
              }
              if (_cursorIndexOfLayoutId != -1) {
                _tmpDropOffData.layoutId = _cursor.getInt(_cursorIndexOfLayoutId);
              }
              if (_cursorIndexOfCommodityId != -1) {
                _tmpDropOffData.commodityId = _cursor.getInt(_cursorIndexOfCommodityId);
              }
              if (_cursorIndexOfAccountId != -1) {
                _tmpDropOffData.accountId = _cursor.getInt(_cursorIndexOfAccountId);
              }
              if (_cursorIndexOfIsSkipLocationOnTablet != -1) {
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfIsSkipLocationOnTablet)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfIsSkipLocationOnTablet);
                }
                final Boolean _tmp_7;
                if (_tmp_6 == null) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _tmp_6 != 0;
                }
                _tmpDropOffData.isSkipLocationOnTablet = _tmp_7;
              }
            }
            final ArrayList<TankData> _tmpTankDataCollection;
            if (!_cursor.isNull(_cursorIndexOfId)) {
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _tmpTankDataCollection = _collectionTankDataList.get(_tmpKey_2);
            } else {
              _tmpTankDataCollection = null;
            }
            // Falls back to a new empty list when the drop-off id is NULL. Otherwise this is the
            // seeded list, which stays empty if no tanks matched.
            final ArrayList<TankData> _tmpTankDataList = _tmpTankDataCollection != null ? _tmpTankDataCollection : new ArrayList<TankData>();
            final DropOffWithData _item_1 = new DropOffWithData();
            _item_1.dropOffData = _tmpDropOffData;
            _item_1.tankDataList = _tmpTankDataList;
            // Appended in cursor order to the list the account-level caller seeded for this
            // accountId.
            _tmpRelation_1.add(_item_1);
          }
        }
      }
    } finally {
      // The cursor is closed even if the nested tank query or row mapping throws.
      _cursor.close();
    }
  }
}
