/*
 * Implements AccountCommodityDao on a RoomDatabase. The constructor prepares an insertion adapter
 * and a reusable DELETE statement. Writes run inside a transaction that commits only if the
 * statement finishes. The three queries bind the commodity id, run one SELECT and map each row to
 * a new AccountData, closing the cursor and releasing the pooled query in finally. The SQL strings
 * match the @Query texts in AccountCommodityDao with the constants filled in, so a change to one
 * must be made to the other.
 */
package com.quadaza.local_data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadaza.local_data.models.AccountCommodity;
import com.quadaza.local_data.models.AccountData;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AccountCommodityDao_Impl implements AccountCommodityDao {
  private final RoomDatabase __db;

  /**
   * Builds the INSERT once and binds each AccountCommodity in a list to it.
   */
  private final EntityInsertionAdapter<AccountCommodity> __insertionAdapterOfAccountCommodity;

  /**
   * Compiled once and reused across calls, with acquire and release handing it out.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AccountCommodityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccountCommodity = new EntityInsertionAdapter<AccountCommodity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so that SQLite assigns a new key, while any other
        // id is stored as given. OR ABORT makes a clashing id throw. Example: ids 0, 0, 9 give two
        // assigned keys and the key 9.
        return "INSERT OR ABORT INTO `ACCOUNT_COMMODITY` (`id`,`accountId`,`commodityId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AccountCommodity value) {
        // Positions 1 to 3 follow the column order id, accountId, commodityId of the INSERT.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.accountId);
        stmt.bindLong(3, value.commodityId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      // Deletes every link row and leaves ACCOUNT untouched.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ACCOUNT_COMMODITY";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<AccountCommodity> accountCommodityList) {
    // Room check against running this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any row throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every row of this call. Example: a list of 5 with a
      // clash at the 4th row stores none of them.
      __insertionAdapterOfAccountCommodity.insert(accountCommodityList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<AccountData> getAccountsByCommodityId(int commodityId) {
    // Binds one parameter at index 1. ACCOUNT_COMMODITY.id is not selected, so the result holds a
    // single column named id, and it comes from ACCOUNT.
    final String _sql = "SELECT ACCOUNT.*, ACCOUNT_COMMODITY.accountId, ACCOUNT_COMMODITY.commodityId FROM ACCOUNT INNER JOIN ACCOUNT_COMMODITY ON ACCOUNT.id = ACCOUNT_COMMODITY.accountId WHERE ACCOUNT_COMMODITY.commodityId = ? GROUP BY ACCOUNT.id";
    // Pooled query sized for one argument, released in finally so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, commodityId);
    __db.assertNotSuspendingTransaction();
    // Passes no cancellation signal, and false means the cursor is used as returned rather than
    // copied.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up once by column name, so a missing column throws before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfAccountIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      // Looks up id a second time. With one id column this finds the same index, so the later
      // assignment writes the same value again.
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Capacity comes from the row count, which after GROUP BY is one row per account.
      final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountData _item;
        _item = new AccountData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
        final Integer _tmp;
        // isActive is nullable: SQL NULL becomes a null Boolean, 0 becomes false and any other
        // number becomes true.
        if (_cursor.isNull(_cursorIndexOfAccountIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAccountIsActive);
        }
        _item.isActive = _tmp == null ? null : _tmp != 0;
        _item.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _item.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        // isShortHandTicketNumber and isManualConfirmationNumber have no null check and are set
        // from getInt, with any non-zero value read as true.
        _item.isShortHandTicketNumber = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _item.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _item.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        _item.setIsManualConfirmationNumber(_cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0);
        // The selected accountId and commodityId columns are never read; only ACCOUNT columns fill
        // the item.
        _item.id = _cursor.getInt(_cursorIndexOfId_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccountData> getAccountsWithPickupsByCommodityId(int commodityId) {
    // Uses the same mapping as getAccountsByCommodityId. The PICKUP_DATA join produces one row per
    // pickup, which GROUP BY folds back, so the count here is of accounts, not pickups. An account
    // without pickup rows is dropped by the inner join.
    final String _sql = "SELECT ACCOUNT.*, ACCOUNT_COMMODITY.accountId, ACCOUNT_COMMODITY.commodityId FROM ACCOUNT INNER JOIN ACCOUNT_COMMODITY ON ACCOUNT.id = ACCOUNT_COMMODITY.accountId INNER JOIN PICKUP_DATA ON ACCOUNT.id = PICKUP_DATA.accountId WHERE ACCOUNT_COMMODITY.commodityId = ? GROUP BY ACCOUNT.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, commodityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfAccountIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountData _item;
        _item = new AccountData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAccountIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAccountIsActive);
        }
        _item.isActive = _tmp == null ? null : _tmp != 0;
        _item.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _item.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        _item.isShortHandTicketNumber = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _item.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _item.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        _item.setIsManualConfirmationNumber(_cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0);
        _item.id = _cursor.getInt(_cursorIndexOfId_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AccountData> getAccountsWithDropOffsByCommodityId(int commodityId) {
    // Same as the pickup query but with DROPOFF_DATA. The join compares account id only, so the
    // drop-off's commodityId plays no part. Example: account 6, linked to commodity 2 and having
    // one drop-off for commodity 5, is returned for commodity 2.
    final String _sql = "SELECT ACCOUNT.*, ACCOUNT_COMMODITY.accountId, ACCOUNT_COMMODITY.commodityId FROM ACCOUNT INNER JOIN ACCOUNT_COMMODITY ON ACCOUNT.id = ACCOUNT_COMMODITY.accountId INNER JOIN  DROPOFF_DATA ON ACCOUNT.id = DROPOFF_DATA.accountId WHERE ACCOUNT_COMMODITY.commodityId = ? GROUP BY ACCOUNT.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, commodityId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContact = CursorUtil.getColumnIndexOrThrow(_cursor, "contact");
      final int _cursorIndexOfAccountIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
      final int _cursorIndexOfAccountDistrictList = CursorUtil.getColumnIndexOrThrow(_cursor, "accountDistrictList");
      final int _cursorIndexOfCustomTicketHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "customTicketHeader");
      final int _cursorIndexOfIsShortHandTicketNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isShortHandTicketNumber");
      final int _cursorIndexOfShortHandTktSequenceList = CursorUtil.getColumnIndexOrThrow(_cursor, "shortHandTktSequenceList");
      final int _cursorIndexOfLastModifiedDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModifiedDateTime");
      final int _cursorIndexOfIsManualConfirmationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "isManualConfirmationNumber");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final List<AccountData> _result = new ArrayList<AccountData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AccountData _item;
        _item = new AccountData();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.contact = _cursor.getString(_cursorIndexOfContact);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAccountIsActive)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAccountIsActive);
        }
        _item.isActive = _tmp == null ? null : _tmp != 0;
        _item.accountDistrictList = _cursor.getString(_cursorIndexOfAccountDistrictList);
        _item.customTicketHeader = _cursor.getString(_cursorIndexOfCustomTicketHeader);
        _item.isShortHandTicketNumber = _cursor.getInt(_cursorIndexOfIsShortHandTicketNumber) != 0;
        _item.shortHandTktSequenceList = _cursor.getString(_cursorIndexOfShortHandTktSequenceList);
        _item.lastModifiedDateTime = _cursor.getString(_cursorIndexOfLastModifiedDateTime);
        _item.setIsManualConfirmationNumber(_cursor.getInt(_cursorIndexOfIsManualConfirmationNumber) != 0);
        _item.id = _cursor.getInt(_cursorIndexOfId_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
