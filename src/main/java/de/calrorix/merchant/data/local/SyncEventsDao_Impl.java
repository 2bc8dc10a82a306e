/*
 * Stores and reads per-month sync records in sync_table through Room. insert writes one
 * SyncUpdatedTime row with INSERT OR REPLACE inside a transaction. Each of the two lookups fetches
 * at most one row for a given month, user email and merchant id: lastAppointmentUpdate only among
 * rows flagged isAppointment = 1, lastClosingTimeUpdate only among rows with the flag at 0. The
 * insertion adapter built in the constructor serves every insert call and binds the five columns
 * in the order the INSERT lists them. Both lookups bind three string arguments, map the first
 * cursor row back into a SyncUpdatedTime, and return null when nothing matches.
 */
package de.calrorix.merchant.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.calrorix.merchant.data.local.entities.SyncUpdatedTime;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncEventsDao_Impl implements SyncEventsDao {
  // Database that every insert and query in this class runs on; the insertion adapter is bound to
  // it as well.
  private final RoomDatabase __db;

  // Built once in the constructor, so every insert call goes through the same adapter instead of
  // preparing its own statement wrapper.
  private final EntityInsertionAdapter<SyncUpdatedTime> __insertionAdapterOfSyncUpdatedTime;

  public SyncEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSyncUpdatedTime = new EntityInsertionAdapter<SyncUpdatedTime>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing one on the table's primary or
        // unique key replaces it instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `sync_table` (`userEmail`,`merchantId`,`isAppointment`,`month`,`lastUpdate`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncUpdatedTime value) {
        // Placeholders are 1-based and follow the column list above; a null string is bound as SQL
        // NULL instead of being passed to bindString.
        if (value.getUserEmail() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserEmail());
        }
        if (value.getMerchantId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMerchantId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the two
        // lookups filter on exactly these values.
        _tmp = value.isAppointment() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getMonth() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMonth());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLastUpdate());
        }
      }
    };
  }

  @Override
  public void insert(final SyncUpdatedTime appointment) {
    // Room check that this blocking call is not running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back, leaving the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSyncUpdatedTime.insert(appointment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SyncUpdatedTime lastAppointmentUpdate(final String month, final String userEmail,
      final String merchantId) {
    // LIMIT 1 keeps the result to one row, and with no ORDER BY the query does not say which row
    // comes back when several match.
    final String _sql = "SELECT * FROM sync_table WHERE month = ? AND userEmail = ? AND merchantId = ? AND isAppointment = 1  LIMIT 1";
    // Pooled statement sized for three arguments; it is released in the finally block so it goes
    // back to the pool even on error.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Binding null turns "month = ?" into a comparison with NULL, which is never true in SQL, so a
    // null month, email or merchant id makes this method return null.
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    _argIndex = 2;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 3;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    __db.assertNotSuspendingTransaction();
    // The false flag reads rows straight from the live cursor rather than from a copy, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading; a missing column throws instead
      // of reading the wrong field.
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfAppointment = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppointment");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final SyncUpdatedTime _result;
      // Only the first row is mapped; an empty cursor gives null, so callers must handle the case
      // where no sync record exists yet.
      if(_cursor.moveToFirst()) {
        final String _tmpUserEmail;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUserEmail = null;
        } else {
          _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        }
        final String _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
        }
        final boolean _tmpAppointment;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAppointment);
        // Any nonzero value maps to true; here it is always 1 because the WHERE clause only admits
        // isAppointment = 1.
        _tmpAppointment = _tmp != 0;
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpLastUpdate;
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmpLastUpdate = null;
        } else {
          _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        }
        _result = new SyncUpdatedTime(_tmpUserEmail,_tmpMerchantId,_tmpAppointment,_tmpMonth,_tmpLastUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs whether mapping succeeds or throws, so neither the cursor nor the pooled statement
      // leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SyncUpdatedTime lastClosingTimeUpdate(final String month, final String userEmail,
      final String merchantId) {
    // Same steps as lastAppointmentUpdate, but isAppointment = 0 selects the records written with
    // the flag false; for example, inserting a row with isAppointment false for a month makes it
    // visible here and not in lastAppointmentUpdate.
    final String _sql = "SELECT * FROM sync_table WHERE month = ? AND userEmail = ? AND merchantId = ? AND isAppointment = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (month == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, month);
    }
    _argIndex = 2;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 3;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfAppointment = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppointment");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final SyncUpdatedTime _result;
      if(_cursor.moveToFirst()) {
        final String _tmpUserEmail;
        if (_cursor.isNull(_cursorIndexOfUserEmail)) {
          _tmpUserEmail = null;
        } else {
          _tmpUserEmail = _cursor.getString(_cursorIndexOfUserEmail);
        }
        final String _tmpMerchantId;
        if (_cursor.isNull(_cursorIndexOfMerchantId)) {
          _tmpMerchantId = null;
        } else {
          _tmpMerchantId = _cursor.getString(_cursorIndexOfMerchantId);
        }
        final boolean _tmpAppointment;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAppointment);
        _tmpAppointment = _tmp != 0;
        final String _tmpMonth;
        if (_cursor.isNull(_cursorIndexOfMonth)) {
          _tmpMonth = null;
        } else {
          _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        }
        final String _tmpLastUpdate;
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmpLastUpdate = null;
        } else {
          _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        }
        _result = new SyncUpdatedTime(_tmpUserEmail,_tmpMerchantId,_tmpAppointment,_tmpMonth,_tmpLastUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because each column is a String or a boolean stored as an integer, which Room binds
  // without custom converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
