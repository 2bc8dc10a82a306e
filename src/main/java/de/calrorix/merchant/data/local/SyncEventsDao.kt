package de.calrorix.merchant.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.calrorix.merchant.data.local.entities.SyncUpdatedTime

@Dao
interface SyncEventsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(updatedTime: SyncUpdatedTime)

    /**
     * eventType 0 marks appointment sync times; Room can return null when no row matches.
     */
    @Query("SELECT * FROM sync_updated_time WHERE month = :month AND userEmail = :userEmail AND merchantId = :merchantId AND eventType = 0")
    fun lastAppointmentUpdate(month: String, userEmail: String, merchantId: String): SyncUpdatedTime

    /**
     * eventType 1 marks closing-time sync times.
     */
    @Query("SELECT * FROM sync_updated_time WHERE month = :month AND userEmail = :userEmail AND merchantId = :merchantId AND eventType = 1")
    fun lastClosingTimeUpdate(month: String, userEmail: String, merchantId: String): SyncUpdatedTime
}
