/*
 * Persists calendar events in the SQLite table events_table through Room and maps each row to a
 * CalendarEventEntity and back. Writes (insert, update, delete) run inside their own transaction
 * with a single statement prepared once in the constructor, while reads bind their arguments into
 * a pooled RoomSQLiteQuery. Three list columns go through one shared DataConverter as strings, and
 * booleans are stored as 0 and 1. getObject reads once and blocks. get and fetch return LiveData
 * that re-runs its query whenever events_table changes and keeps the bound query until the
 * callback object is finalized.
 */
package de.calrorix.merchant.data.local;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivotra.api.domain.converters.DataConverter;

import de.calrorix.merchant.data.local.entities.CalendarEventEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalendarEventsDao_Impl implements CalendarEventsDao {
  // Database that every statement, transaction and change-tracking LiveData in this class is run
  // against.
  private final RoomDatabase __db;

  // Writes all 21 columns of an entity with INSERT OR REPLACE; used by both insert overloads.
  private final EntityInsertionAdapter<CalendarEventEntity> __insertionAdapterOfCalendarEventEntity;

  // Rewrites all 21 columns of the row whose id matches the entity's id; used by both update
  // overloads.
  private final EntityDeletionOrUpdateAdapter<CalendarEventEntity> __updateAdapterOfCalendarEventEntity;

  // Reusable single-parameter DELETE statement; delete acquires it, binds the id and releases it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Single converter instance used for every conversion between the list fields resources, info
  // and stepsJson and their stored string form, in both directions.
  private final DataConverter __dataConverter = new DataConverter();

  // Builds the three write statements up front so each call only binds values; nothing touches the
  // database until a method runs.
  public CalendarEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Parameter positions in bind must follow the column order of the INSERT text below, one to
    // one, so adding or moving a column means changing both places.
    this.__insertionAdapterOfCalendarEventEntity = new EntityInsertionAdapter<CalendarEventEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that hits a uniqueness conflict deletes the clashing row and
        // stores the new one instead of failing.
        return "INSERT OR REPLACE INTO `events_table` (`id`,`isAppointment`,`startsAtTime`,`endsAtTime`,`userEmail`,`merchantId`,`bookedVia`,`resources`,`color`,`info`,`notes`,`customerName`,`serviceNames`,`resourceNames`,`reason`,`deleted`,`isPending`,`isCanceledByCustomer`,`appointmentJson`,`closingTimeJson`,`stepsJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEventEntity value) {
        // Each nullable object field binds SQL NULL when absent, because binding a null String
        // directly is not allowed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the readers below turn any
        // nonzero value back into true.
        final int _tmp;
        _tmp = value.isAppointment() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getStartsAtTime());
        stmt.bindLong(4, value.getEndsAtTime());
        if (value.getUserEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserEmail());
        }
        if (value.getMerchantId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMerchantId());
        }
        if (value.getBookedVia() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookedVia());
        }
        // The converter's string form of the list is stored; if it yields null the column gets
        // NULL, so how an empty or null list is stored depends on fromList.
        final String _tmp_1;
        _tmp_1 = __dataConverter.fromList(value.getResources());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // color is a nullable Integer, so it is null-checked before being bound as a long, unlike
        // the primitive start and end times.
        if (value.getColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getColor());
        }
        final String _tmp_2;
        _tmp_2 = __dataConverter.fromList(value.getInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNotes());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerName());
        }
        if (value.getServiceNames() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServiceNames());
        }
        if (value.getResourceNames() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResourceNames());
        }
        if (value.getReason() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReason());
        }
        // Same 1/0 encoding for deleted, isPending and isCanceledByCustomer; fetch relies on
        // deleted being exactly 0 to include a row.
        final int _tmp_3;
        _tmp_3 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPending() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isCanceledByCustomer() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        if (value.getAppointmentJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAppointmentJson());
        }
        if (value.getClosingTimeJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getClosingTimeJson());
        }
        // stepsJson is a list on the entity but one converted string in the table, handled like
        // resources and info.
        final String _tmp_6;
        _tmp_6 = __dataConverter.fromList(value.getStepsJson());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
      }
    };
    // Binds the same 21 values as the insert adapter, in the same positions, plus a 22nd for the
    // WHERE clause.
    this.__updateAdapterOfCalendarEventEntity = new EntityDeletionOrUpdateAdapter<CalendarEventEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement with an exception, which
        // escapes update before the transaction is marked successful and so rolls it back. If no
        // row has the entity's id, nothing changes and no error occurs.
        return "UPDATE OR ABORT `events_table` SET `id` = ?,`isAppointment` = ?,`startsAtTime` = ?,`endsAtTime` = ?,`userEmail` = ?,`merchantId` = ?,`bookedVia` = ?,`resources` = ?,`color` = ?,`info` = ?,`notes` = ?,`customerName` = ?,`serviceNames` = ?,`resourceNames` = ?,`reason` = ?,`deleted` = ?,`isPending` = ?,`isCanceledByCustomer` = ?,`appointmentJson` = ?,`closingTimeJson` = ?,`stepsJson` = ? WHERE `id` = ?";
      }

      // Positions 1 to 21 mirror the insert binding exactly; only position 22 is new.
      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarEventEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = value.isAppointment() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getStartsAtTime());
        stmt.bindLong(4, value.getEndsAtTime());
        if (value.getUserEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserEmail());
        }
        if (value.getMerchantId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMerchantId());
        }
        if (value.getBookedVia() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBookedVia());
        }
        final String _tmp_1;
        _tmp_1 = __dataConverter.fromList(value.getResources());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        if (value.getColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getColor());
        }
        final String _tmp_2;
        _tmp_2 = __dataConverter.fromList(value.getInfo());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNotes());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCustomerName());
        }
        if (value.getServiceNames() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getServiceNames());
        }
        if (value.getResourceNames() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResourceNames());
        }
        if (value.getReason() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getReason());
        }
        final int _tmp_3;
        _tmp_3 = value.getDeleted() ? 1 : 0;
        stmt.bindLong(16, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPending() ? 1 : 0;
        stmt.bindLong(17, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isCanceledByCustomer() ? 1 : 0;
        stmt.bindLong(18, _tmp_5);
        if (value.getAppointmentJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAppointmentJson());
        }
        if (value.getClosingTimeJson() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getClosingTimeJson());
        }
        final String _tmp_6;
        _tmp_6 = __dataConverter.fromList(value.getStepsJson());
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        // Position 22 feeds WHERE id = ?; because SET id uses the same value, the row keeps its
        // id. A null id binds NULL, and id = NULL matches no row, so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
      }
    };
    // Query text is fixed and needs only the id, so one shared statement is reused across calls
    // instead of being compiled each time.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM events_table WHERE id = ?";
        return _query;
      }
    };
  }

  // All entities in the list are written in one transaction, so if any insert throws, the earlier
  // ones in the same call are rolled back as well.
  @Override
  public void insert(final List<CalendarEventEntity> value) {
    // Room's guard that throws if this blocking call is made while a suspending (coroutine)
    // transaction is active, where it could deadlock.
    __db.assertNotSuspendingTransaction();
    // The work is marked successful only after the write returns; endTransaction in finally
    // commits in that case and rolls back on any exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEventEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity form of insert with the same transaction and replace-on-conflict behaviour.
  @Override
  public void insert(final CalendarEventEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEventEntity.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one entity inside its own transaction; an exception from the adapter skips
  // setTransactionSuccessful and the change is rolled back.
  @Override
  public void update(final CalendarEventEntity value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the UPDATE; the number of rows it reports is not passed
      // back to the caller.
      __updateAdapterOfCalendarEventEntity.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates every entity of the list in one transaction, so they all take effect together or, on
  // an exception, none do.
  @Override
  public void update(final List<CalendarEventEntity> value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity on the same prepared statement.
      __updateAdapterOfCalendarEventEntity.handleMultiple(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the given id; an unknown id deletes nothing and raises no error.
  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared statement; it must be given back with release, which the
    // finally block does even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so the call then deletes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction begins; only the execution is inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement can be reused by the next delete, whatever
      // the outcome.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Blocking lookup that returns the row with this id, or null when there is none or when id is
  // null.
  @Override
  public CalendarEventEntity getObject(final String id) {
    final String _sql = "SELECT * FROM events_table WHERE id = ?";
    // Takes a pooled query object sized for one argument; it is released in the finally block
    // below so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the caller's thread; the false argument means the cursor is read without a
    // cancellation signal and without being wrapped in a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name from SELECT *, so the table's column order does not
      // matter; a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsAppointment = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppointment");
      final int _cursorIndexOfStartsAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startsAtTime");
      final int _cursorIndexOfEndsAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endsAtTime");
      final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
      final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
      final int _cursorIndexOfBookedVia = CursorUtil.getColumnIndexOrThrow(_cursor, "bookedVia");
      final int _cursorIndexOfResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfServiceNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceNames");
      final int _cursorIndexOfResourceNames = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceNames");
      final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
      final int _cursorIndexOfIsCanceledByCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceledByCustomer");
      final int _cursorIndexOfAppointmentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentJson");
      final int _cursorIndexOfClosingTimeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "closingTimeJson");
      final int _cursorIndexOfStepsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsJson");
      final CalendarEventEntity _result;
      // Only the first row is read; with no row the result is null rather than an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final boolean _tmpIsAppointment;
        final int _tmp;
        // Read back as an int and true for any nonzero value, matching the 1/0 written by the
        // adapters.
        _tmp = _cursor.getInt(_cursorIndexOfIsAppointment);
        _tmpIsAppointment = _tmp != 0;
        final long _tmpStartsAtTime;
        _tmpStartsAtTime = _cursor.getLong(_cursorIndexOfStartsAtTime);
        final long _tmpEndsAtTime;
        _tmpEndsAtTime = _cursor.getLong(_cursorIndexOfEndsAtTime);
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
        final String _tmpBookedVia;
        if (_cursor.isNull(_cursorIndexOfBookedVia)) {
          _tmpBookedVia = null;
        } else {
          _tmpBookedVia = _cursor.getString(_cursorIndexOfBookedVia);
        }
        // The stored string, or null for a NULL column, is handed to the converter, so what a NULL
        // column turns into is decided by toList.
        final List<String> _tmpResources;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfResources)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfResources);
        }
        _tmpResources = __dataConverter.toList(_tmp_1);
        // color stays null when the column is NULL, since getInt alone could not tell NULL apart
        // from 0.
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final List<String> _tmpInfo;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfInfo)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfInfo);
        }
        _tmpInfo = __dataConverter.toList(_tmp_2);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpServiceNames;
        if (_cursor.isNull(_cursorIndexOfServiceNames)) {
          _tmpServiceNames = null;
        } else {
          _tmpServiceNames = _cursor.getString(_cursorIndexOfServiceNames);
        }
        final String _tmpResourceNames;
        if (_cursor.isNull(_cursorIndexOfResourceNames)) {
          _tmpResourceNames = null;
        } else {
          _tmpResourceNames = _cursor.getString(_cursorIndexOfResourceNames);
        }
        final String _tmpReason;
        if (_cursor.isNull(_cursorIndexOfReason)) {
          _tmpReason = null;
        } else {
          _tmpReason = _cursor.getString(_cursorIndexOfReason);
        }
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        final boolean _tmpIsPending;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsPending);
        _tmpIsPending = _tmp_4 != 0;
        final boolean _tmpIsCanceledByCustomer;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsCanceledByCustomer);
        _tmpIsCanceledByCustomer = _tmp_5 != 0;
        final String _tmpAppointmentJson;
        if (_cursor.isNull(_cursorIndexOfAppointmentJson)) {
          _tmpAppointmentJson = null;
        } else {
          _tmpAppointmentJson = _cursor.getString(_cursorIndexOfAppointmentJson);
        }
        final String _tmpClosingTimeJson;
        if (_cursor.isNull(_cursorIndexOfClosingTimeJson)) {
          _tmpClosingTimeJson = null;
        } else {
          _tmpClosingTimeJson = _cursor.getString(_cursorIndexOfClosingTimeJson);
        }
        final List<String> _tmpStepsJson;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfStepsJson)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfStepsJson);
        }
        _tmpStepsJson = __dataConverter.toList(_tmp_6);
        // Constructor arguments are positional and must follow the entity's constructor order,
        // which differs from the order the columns are read in.
        _result = new CalendarEventEntity(_tmpId,_tmpIsAppointment,_tmpStartsAtTime,_tmpEndsAtTime,_tmpUserEmail,_tmpMerchantId,_tmpBookedVia,_tmpResources,_tmpColor,_tmpInfo,_tmpNotes,_tmpCustomerName,_tmpServiceNames,_tmpResourceNames,_tmpReason,_tmpDeleted,_tmpIsPending,_tmpIsCanceledByCustomer,_tmpAppointmentJson,_tmpClosingTimeJson,_tmpStepsJson);
      } else {
        // No matching row yields null, so callers must check before using the result.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of getObject: the LiveData first queries when observed and again after each
  // change to events_table, delivering null while no row has this id.
  @Override
  public LiveData<CalendarEventEntity> get(final String id) {
    final String _sql = "SELECT * FROM events_table WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The array lists the tables whose changes trigger a re-query; false means the query is not
    // wrapped in a transaction. The bound statement is reused on every re-run, so it is not
    // released after each call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events_table"}, false, new Callable<CalendarEventEntity>() {
      @Override
      public CalendarEventEntity call() throws Exception {
        // Runs on Room's background executor each time the tracker reports a change, not on the
        // thread that called get.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsAppointment = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppointment");
          final int _cursorIndexOfStartsAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startsAtTime");
          final int _cursorIndexOfEndsAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endsAtTime");
          final int _cursorIndexOfUserEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "userEmail");
          final int _cursorIndexOfMerchantId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchantId");
          final int _cursorIndexOfBookedVia = CursorUtil.getColumnIndexOrThrow(_cursor, "bookedVia");
          final int _cursorIndexOfResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfServiceNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceNames");
          final int _cursorIndexOfResourceNames = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceNames");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsCanceledByCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceledByCustomer");
          final int _cursorIndexOfAppointmentJson = CursorUtil.getColumnIndexOrThrow(_cursor, "appointmentJson");
          final int _cursorIndexOfClosingTimeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "closingTimeJson");
          final int _cursorIndexOfStepsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsJson");
          final CalendarEventEntity _result;
          // As in getObject, only the first row counts, and an empty result emits null instead of
          // failing.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsAppointment;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAppointment);
            _tmpIsAppointment = _tmp != 0;
            final long _tmpStartsAtTime;
            _tmpStartsAtTime = _cursor.getLong(_cursorIndexOfStartsAtTime);
            final long _tmpEndsAtTime;
            _tmpEndsAtTime = _cursor.getLong(_cursorIndexOfEndsAtTime);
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
            final String _tmpBookedVia;
            if (_cursor.isNull(_cursorIndexOfBookedVia)) {
              _tmpBookedVia = null;
            } else {
              _tmpBookedVia = _cursor.getString(_cursorIndexOfBookedVia);
            }
            final List<String> _tmpResources;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResources)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResources);
            }
            _tmpResources = __dataConverter.toList(_tmp_1);
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final List<String> _tmpInfo;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfInfo);
            }
            _tmpInfo = __dataConverter.toList(_tmp_2);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final String _tmpCustomerName;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomerName = null;
            } else {
              _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpServiceNames;
            if (_cursor.isNull(_cursorIndexOfServiceNames)) {
              _tmpServiceNames = null;
            } else {
              _tmpServiceNames = _cursor.getString(_cursorIndexOfServiceNames);
            }
            final String _tmpResourceNames;
            if (_cursor.isNull(_cursorIndexOfResourceNames)) {
              _tmpResourceNames = null;
            } else {
              _tmpResourceNames = _cursor.getString(_cursorIndexOfResourceNames);
            }
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final boolean _tmpDeleted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_3 != 0;
            final boolean _tmpIsPending;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsPending);
            _tmpIsPending = _tmp_4 != 0;
            final boolean _tmpIsCanceledByCustomer;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCanceledByCustomer);
            _tmpIsCanceledByCustomer = _tmp_5 != 0;
            final String _tmpAppointmentJson;
            if (_cursor.isNull(_cursorIndexOfAppointmentJson)) {
              _tmpAppointmentJson = null;
            } else {
              _tmpAppointmentJson = _cursor.getString(_cursorIndexOfAppointmentJson);
            }
            final String _tmpClosingTimeJson;
            if (_cursor.isNull(_cursorIndexOfClosingTimeJson)) {
              _tmpClosingTimeJson = null;
            } else {
              _tmpClosingTimeJson = _cursor.getString(_cursorIndexOfClosingTimeJson);
            }
            final List<String> _tmpStepsJson;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStepsJson)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfStepsJson);
            }
            _tmpStepsJson = __dataConverter.toList(_tmp_6);
            _result = new CalendarEventEntity(_tmpId,_tmpIsAppointment,_tmpStartsAtTime,_tmpEndsAtTime,_tmpUserEmail,_tmpMerchantId,_tmpBookedVia,_tmpResources,_tmpColor,_tmpInfo,_tmpNotes,_tmpCustomerName,_tmpServiceNames,_tmpResourceNames,_tmpReason,_tmpDeleted,_tmpIsPending,_tmpIsCanceledByCustomer,_tmpAppointmentJson,_tmpClosingTimeJson,_tmpStepsJson);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is given back only when this callback is garbage-collected, because every
      // re-query needs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observable list of the events of one user and merchant that overlap the time window from
  // startsAt to endsAt, excluding those flagged deleted.
  @Override
  public LiveData<List<CalendarEventEntity>> fetch(final long startsAt, final long endsAt,
      final String userEmail, final String merchantId) {
    // Overlap test: an event is kept when it starts before the window ends and ends after the
    // window starts. With a window of 100 to 200, an event from 150 to 250 is kept, since 150 <
    // 200 and 250 > 100. An event from 200 to 300 is dropped because 200 < 200 is false, so events
    // that only touch an edge are left out. Rows are sorted ascending by start, end,
    // isAppointment, then id.
    final String _sql = "SELECT id, isAppointment, bookedVia, notes, startsAtTime, endsAtTime, resources, stepsJson, resourceNames, serviceNames, customerName, reason, color, info, deleted, isPending, isCanceledByCustomer\n        FROM events_table \n        WHERE userEmail = ? AND merchantId = ?\n        AND deleted = 0 \n        AND startsAtTime < ? \n        AND endsAtTime > ? \n        ORDER BY startsAtTime, endsAtTime, isAppointment, id\n        ASC";
    // Four parameters: user email, merchant id, then the window end and the window start, in that
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userEmail == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userEmail);
    }
    _argIndex = 2;
    if (merchantId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, merchantId);
    }
    _argIndex = 3;
    // The window end fills position 3 (startsAtTime < ?) and the start fills position 4
    // (endsAtTime > ?). The method's parameters arrive in the opposite order, so swapping these
    // two lines would invert the overlap test.
    _statement.bindLong(_argIndex, endsAt);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startsAt);
    // Re-runs after each change to events_table, so inserts, updates and deletes made through this
    // class refresh observers of the list. A null userEmail or merchantId binds NULL and compares
    // unequal to everything, so the list is then empty.
    return __db.getInvalidationTracker().createLiveData(new String[]{"events_table"}, false, new Callable<List<CalendarEventEntity>>() {
      @Override
      public List<CalendarEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsAppointment = CursorUtil.getColumnIndexOrThrow(_cursor, "isAppointment");
          final int _cursorIndexOfBookedVia = CursorUtil.getColumnIndexOrThrow(_cursor, "bookedVia");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfStartsAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startsAtTime");
          final int _cursorIndexOfEndsAtTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endsAtTime");
          final int _cursorIndexOfResources = CursorUtil.getColumnIndexOrThrow(_cursor, "resources");
          final int _cursorIndexOfStepsJson = CursorUtil.getColumnIndexOrThrow(_cursor, "stepsJson");
          final int _cursorIndexOfResourceNames = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceNames");
          final int _cursorIndexOfServiceNames = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceNames");
          final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfIsPending = CursorUtil.getColumnIndexOrThrow(_cursor, "isPending");
          final int _cursorIndexOfIsCanceledByCustomer = CursorUtil.getColumnIndexOrThrow(_cursor, "isCanceledByCustomer");
          // Sized from the row count so the list does not grow while it is filled; with no
          // matching rows an empty list is emitted, never null.
          final List<CalendarEventEntity> _result = new ArrayList<CalendarEventEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so every row is visited once in the query's
          // sort order.
          while (_cursor.moveToNext()) {
            final CalendarEventEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final boolean _tmpIsAppointment;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAppointment);
            _tmpIsAppointment = _tmp != 0;
            final String _tmpBookedVia;
            if (_cursor.isNull(_cursorIndexOfBookedVia)) {
              _tmpBookedVia = null;
            } else {
              _tmpBookedVia = _cursor.getString(_cursorIndexOfBookedVia);
            }
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final long _tmpStartsAtTime;
            _tmpStartsAtTime = _cursor.getLong(_cursorIndexOfStartsAtTime);
            final long _tmpEndsAtTime;
            _tmpEndsAtTime = _cursor.getLong(_cursorIndexOfEndsAtTime);
            final List<String> _tmpResources;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfResources)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfResources);
            }
            _tmpResources = __dataConverter.toList(_tmp_1);
            final List<String> _tmpStepsJson;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStepsJson)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStepsJson);
            }
            _tmpStepsJson = __dataConverter.toList(_tmp_2);
            final String _tmpResourceNames;
            if (_cursor.isNull(_cursorIndexOfResourceNames)) {
              _tmpResourceNames = null;
            } else {
              _tmpResourceNames = _cursor.getString(_cursorIndexOfResourceNames);
            }
            final String _tmpServiceNames;
            if (_cursor.isNull(_cursorIndexOfServiceNames)) {
              _tmpServiceNames = null;
            } else {
              _tmpServiceNames = _cursor.getString(_cursorIndexOfServiceNames);
            }
            final String _tmpCustomerName;
            if (_cursor.isNull(_cursorIndexOfCustomerName)) {
              _tmpCustomerName = null;
            } else {
              _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
            }
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final List<String> _tmpInfo;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfInfo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfInfo);
            }
            _tmpInfo = __dataConverter.toList(_tmp_3);
            final boolean _tmpDeleted;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_4 != 0;
            final boolean _tmpIsPending;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsPending);
            _tmpIsPending = _tmp_5 != 0;
            final boolean _tmpIsCanceledByCustomer;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsCanceledByCustomer);
            _tmpIsCanceledByCustomer = _tmp_6 != 0;
            // userEmail, merchantId, appointmentJson and closingTimeJson are not selected, so the
            // listed entities carry null in those fields. They must not be passed straight back to
            // update, which would overwrite the stored values with NULL. deleted is always false
            // here because of the deleted = 0 filter.
            _item = new CalendarEventEntity(_tmpId,_tmpIsAppointment,_tmpStartsAtTime,_tmpEndsAtTime,null,null,_tmpBookedVia,_tmpResources,_tmpColor,_tmpInfo,_tmpNotes,_tmpCustomerName,_tmpServiceNames,_tmpResourceNames,_tmpReason,_tmpDeleted,_tmpIsPending,_tmpIsCanceledByCustomer,null,null,_tmpStepsJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same release-on-finalize rule as in get: the bound query lives as long as this callback.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports an empty list, so Room is not asked to supply any converter instance for this class;
  // the DataConverter used above is created in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
