/*
 * Sets up the local SQLite database behind the app's three DAOs. createOpenHelper gives SQLite a
 * RoomOpenHelper whose delegate creates or drops the tables and notifies the registered callbacks.
 * The invalidation tracker watches the same three table names, so DAO LiveData re-runs after
 * writes. Each DAO getter builds its DAO once, on first use, around this database, and
 * clearAllTables empties every table in one transaction and then compacts the file.
 */
package de.calrorix.merchant.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database Room.databaseBuilder looks up by name: the three tables the checked-in DAOs read
 * and write (`sync_table`, `events_table`, `bookable_ranges`), schema version 4. Written by hand in
 * the form of Room 2.3.0's generated code, as no annotation processor runs here. There are no
 * migrations: a database of another version is dropped and created again (the builder's
 * destructive fallback).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // Volatile, so a thread that skips the lock in the getter below still sees a fully built DAO
  // written by another thread.
  private volatile SyncEventsDao _syncEventsDao;

  private volatile CalendarBookableRangesDao _calendarBookableRangesDao;

  private volatile CalendarEventsDao _calendarEventsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 4 is the schema version the stored file is compared with when it is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs for a new file and, after a destructive migration, once dropAllTables has removed the
      // old tables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // One sync row per user, merchant, kind of event and month, so SyncEventsDao's
        // INSERT OR REPLACE refreshes that month's row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_table` (`userEmail` TEXT NOT NULL, `merchantId` TEXT NOT NULL, `isAppointment` INTEGER NOT NULL, `month` TEXT NOT NULL, `lastUpdate` TEXT NOT NULL, PRIMARY KEY(`userEmail`, `merchantId`, `isAppointment`, `month`))");
        // Keyed by id alone, so no two events may share an id, not even an appointment and a
        // closing time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events_table` (`id` TEXT NOT NULL, `isAppointment` INTEGER NOT NULL, `startsAtTime` INTEGER NOT NULL, `endsAtTime` INTEGER NOT NULL, `userEmail` TEXT, `merchantId` TEXT, `bookedVia` TEXT, `resources` TEXT NOT NULL, `color` INTEGER, `info` TEXT NOT NULL, `notes` TEXT, `customerName` TEXT, `serviceNames` TEXT, `resourceNames` TEXT, `reason` TEXT, `deleted` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, `isCanceledByCustomer` INTEGER NOT NULL, `appointmentJson` TEXT, `closingTimeJson` TEXT, `stepsJson` TEXT, PRIMARY KEY(`id`))");
        // The id is generated on insert, so ranges never replace each other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookable_ranges` (`startsAtTime` INTEGER NOT NULL, `endsAtTime` INTEGER NOT NULL, `merchantUuid` TEXT NOT NULL, `resourceId` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is the MD5 of the three CREATE statements above; it changes with them.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ce3993b8242caa1d00b39445e789704b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sync_table`");
        _db.execSQL("DROP TABLE IF EXISTS `events_table`");
        _db.execSQL("DROP TABLE IF EXISTS `bookable_ranges`");
        // Callbacks learn of the drop only after all three tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker is initialised and before callbacks run, so both find the open
        // database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "ce3993b8242caa1d00b39445e789704b", "ce3993b8242caa1d00b39445e789704b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory opens the file; a null name, as Room's in-memory builder sets, keeps
    // the database in memory.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // The DAOs' LiveData queries observe these table names.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements, or writes to a table would not wake its
    // LiveData queries.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "sync_table","events_table","bookable_ranges");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together; a failure in one rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sync_table`");
      _db.execSQL("DELETE FROM `events_table`");
      _db.execSQL("DELETE FROM `bookable_ranges`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint first moves the deleted pages out of the log; the cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is refused inside a transaction; when this call runs within an outer one,
      // endTransaction leaves that open and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO is mapped to the converter classes its implementation asks for; the bookable ranges
    // DAO asks for none.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SyncEventsDao.class, SyncEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarBookableRangesDao.class, CalendarBookableRangesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarEventsDao.class, CalendarEventsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SyncEventsDao syncEventsDao() {
    // Double-checked: the lock is taken only while the DAO is still null, and the second check
    // stops two threads from both building one.
    if (_syncEventsDao != null) {
      return _syncEventsDao;
    } else {
      synchronized(this) {
        if(_syncEventsDao == null) {
          _syncEventsDao = new SyncEventsDao_Impl(this);
        }
        return _syncEventsDao;
      }
    }
  }

  @Override
  public CalendarBookableRangesDao calendarBookableRangesDao() {
    // Same lazy, locked creation as syncEventsDao.
    if (_calendarBookableRangesDao != null) {
      return _calendarBookableRangesDao;
    } else {
      synchronized(this) {
        if(_calendarBookableRangesDao == null) {
          _calendarBookableRangesDao = new CalendarBookableRangesDao_Impl(this);
        }
        return _calendarBookableRangesDao;
      }
    }
  }

  @Override
  public CalendarEventsDao calendarEventsDao() {
    if (_calendarEventsDao != null) {
      return _calendarEventsDao;
    } else {
      synchronized(this) {
        if(_calendarEventsDao == null) {
          _calendarEventsDao = new CalendarEventsDao_Impl(this);
        }
        return _calendarEventsDao;
      }
    }
  }
}
