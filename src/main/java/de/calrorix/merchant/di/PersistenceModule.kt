/*
 * Provides one LocalDatabase per component, obtained from LocalDatabase.getDatabase with the
 * Context, and exposes three DAOs taken from that database.
 */
package de.calrorix.merchant.di

import android.content.Context

import dagger.Module
import dagger.Provides

import de.calrorix.merchant.data.local.CalendarBookableRangesDao
import de.calrorix.merchant.data.local.CalendarEventsDao
import de.calrorix.merchant.data.local.LocalDatabase
import de.calrorix.merchant.data.local.SyncEventsDao

import javax.inject.Singleton

@Module
class PersistenceModule {

    @Provides
    @Singleton
    fun providesLocalDatabase(context: Context): LocalDatabase {
        return LocalDatabase.getDatabase(context)
    }

    @Provides
    @Singleton
    fun providesCalendarEventsDao(localDatabase: LocalDatabase): CalendarEventsDao {
        return localDatabase.calendarEventsDao()
    }

    @Provides
    @Singleton
    fun providesSyncEventsDao(localDatabase: LocalDatabase): SyncEventsDao {
        return localDatabase.syncEventsDao()
    }

    @Provides
    @Singleton
    fun providesCalendarRangesDao(localDatabase: LocalDatabase): CalendarBookableRangesDao {
        return localDatabase.calendarBookableRangesDao()
    }
}
