/*
 * Reads and writes the bookable_ranges table: time windows, as start and end numbers, that belong
 * to a merchant and optionally to one resource. insert writes a batch in one transaction, and
 * delete clears the ranges that lie wholly inside a window for one merchant and resource. update
 * runs the interface's default method inside a single transaction, and fetchBookableRanges returns
 * LiveData that re-runs its query whenever the table changes. All methods share the one
 * RoomDatabase given to the constructor, and the insert adapter and delete statement are created
 * once and reused.
 */
package de.calrorix.merchant.data.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.calrorix.merchant.data.local.entities.CalendarBookableRangeEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data-access object for `bookable_ranges`, written by hand in the form of Room 2.3.0's
 * generated code with the queries of CalendarBookableRangesDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarBookableRangesDao_Impl implements CalendarBookableRangesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CalendarBookableRangeEntity> __insertionAdapterOfCalendarBookableRangeEntity;

  // Holds one compiled DELETE that delete() acquires and releases on each call, so calls reuse it
  // instead of compiling it again.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  public CalendarBookableRangesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarBookableRangeEntity = new EntityInsertionAdapter<CalendarBookableRangeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite generates the id of a new range.
        return "INSERT OR REPLACE INTO `bookable_ranges` (`startsAtTime`,`endsAtTime`,`merchantUuid`,`resourceId`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarBookableRangeEntity value) {
        stmt.bindLong(1, value.getStartsAtTime());
        stmt.bindLong(2, value.getEndsAtTime());
        if (value.getMerchantUuid() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMerchantUuid());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceId());
        }
        // A non-zero id keeps its value, so a stored row with the same id is replaced; an id of 0
        // becomes a new row.
        stmt.bindLong(5, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // resourceId IS ? also matches when both sides are NULL, so a null resourceId removes the
        // ranges stored without a resource, where = would match none of them.
        final String _query = "DELETE FROM bookable_ranges WHERE startsAtTime >= ? AND endsAtTime <= ? AND merchantUuid = ? AND resourceId IS ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<CalendarBookableRangeEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A failure on any row throws before setTransactionSuccessful, so endTransaction rolls the
      // whole batch back.
      __insertionAdapterOfCalendarBookableRangeEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The delete and the insert of the interface's default method share this transaction.
  @Override
  public void update(final List<CalendarBookableRangeEntity> ranges, final Calendar start,
      final Calendar end, final String merchantUuid, final String resourceId) {
    __db.beginTransaction();
    try {
      // Passes this DAO so the default method calls back into delete and insert here; their own
      // begin and end calls nest inside this outer transaction.
      CalendarBookableRangesDao.DefaultImpls.update(CalendarBookableRangesDao_Impl.this, ranges, start, end, merchantUuid, resourceId);
      // Any exception from those calls skips this line, so endTransaction rolls back the delete as
      // well as the insert and the old ranges stay.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long startsAt, final long endsAt, final String merchantUuid,
      final String resourceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A range is deleted only if it lies wholly in the window: with 1000 and 2000, a range
    // 1200–1800 goes, while 900–1500 and 1800–2100 stay.
    _stmt.bindLong(_argIndex, startsAt);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, endsAt);
    _argIndex = 3;
    if (merchantUuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, merchantUuid);
    }
    _argIndex = 4;
    if (resourceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, resourceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, so the shared statement is handed back even when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Re-runs whenever `bookable_ranges` changes.
  @Override
  public LiveData<List<CalendarBookableRangeEntity>> fetchBookableRanges(final long startsAt,
      final long endsAt, final String merchantUuid) {
    // No resource filter: every range of the merchant inside the window comes back, whatever its
    // resourceId.
    final String _sql = "SELECT * FROM bookable_ranges WHERE startsAtTime >= ? AND endsAtTime <= ? AND merchantUuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startsAt);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endsAt);
    _argIndex = 3;
    if (merchantUuid == null) {
      // A null merchantUuid binds NULL, and = NULL matches no row, so the list is then empty.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantUuid);
    }
    // false means the query runs outside a transaction; the statement bound above is reused for
    // every re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"bookable_ranges"}, false, new Callable<List<CalendarBookableRangeEntity>>() {
      @Override
      public List<CalendarBookableRangeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfStartsAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startsAtTime");
          final int _cursorIndexOfEndsAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endsAtTime");
          final int _cursorIndexOfMerchantUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantUuid");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<CalendarBookableRangeEntity> _result = new ArrayList<CalendarBookableRangeEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CalendarBookableRangeEntity _item;
            final long _tmpStartsAtTime;
            _tmpStartsAtTime = _cursor.getLong(_cursorIndexOfStartsAtTime);
            final long _tmpEndsAtTime;
            _tmpEndsAtTime = _cursor.getLong(_cursorIndexOfEndsAtTime);
            final String _tmpMerchantUuid;
            if (_cursor.isNull(_cursorIndexOfMerchantUuid)) {
              _tmpMerchantUuid = null;
            } else {
              _tmpMerchantUuid = _cursor.getString(_cursorIndexOfMerchantUuid);
            }
            final String _tmpResourceId;
            if (_cursor.isNull(_cursorIndexOfResourceId)) {
              _tmpResourceId = null;
            } else {
              _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
            }
            _item = new CalendarBookableRangeEntity(_tmpStartsAtTime,_tmpEndsAtTime,_tmpMerchantUuid,_tmpResourceId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The id is not a constructor parameter, so it is set after the range is built.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query once the callable is garbage-collected, since every re-run
        // needs it until then.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converter is needed, since every column is a number or a string.
    return Collections.emptyList();
  }
}
