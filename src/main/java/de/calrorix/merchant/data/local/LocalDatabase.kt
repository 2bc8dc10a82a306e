/*
 * Defines the Room database that holds sync times, calendar events and bookable ranges, provides
 * one DAO for each, and builds it under the file name shore-db.
 */
package de.calrorix.merchant.data.local

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import de.calrorix.merchant.data.local.entities.CalendarBookableRangeEntity
import de.calrorix.merchant.data.local.entities.CalendarEventEntity
import de.calrorix.merchant.data.local.entities.SyncUpdatedTime

/**
 * Raising this version without a migration triggers the destructive fallback below, which wipes
 * all three tables.
 */
@Database(
    entities = [
        SyncUpdatedTime::class,
        CalendarEventEntity::class,
        CalendarBookableRangeEntity::class],
    version = 4
)
@TypeConverters(LocalDatabaseTypeConverter::class)
abstract class LocalDatabase : RoomDatabase() {
    abstract fun syncEventsDao(): SyncEventsDao
    abstract fun calendarBookableRangesDao(): CalendarBookableRangesDao
    abstract fun calendarEventsDao(): CalendarEventsDao

    companion object {
        private const val DATABASE_NAME = "shore-db"
        fun getDatabase(context: Context): LocalDatabase {
            // Each call builds a new instance rather than reusing an existing one.
            return Room.databaseBuilder(context, LocalDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }

}
