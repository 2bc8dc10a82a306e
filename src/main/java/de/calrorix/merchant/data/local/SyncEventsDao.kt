/*
 * Records sync timestamps per month, user email and merchant id, with separate lookups for the
 * appointment and closing-time kinds.
 */
package de.calrorix.merchant.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import de.calrorix.merchant.data.local.entities.SyncUpdatedTime

/**
 * LIMIT 1 in both lookups returns only the first matching row if several share a month, user and
 * merchant.
 */
@Dao
interface SyncEventsDao {
    /**
     * REPLACE lets a newer entry overwrite the stored row on a primary-key conflict instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(updatedTime: SyncUpdatedTime)

    /**
     * isAppointment 1 marks appointment sync times; Room can return null when no row matches.
     */
    @Query("SELECT * FROM sync_table WHERE month = :month AND userEmail = :userEmail AND merchantId = :merchantId AND isAppointment = 1 LIMIT 1")
    fun lastAppointmentUpdate(month: String, userEmail: String, merchantId: String): SyncUpdatedTime

    /**
     * isAppointment 0 marks closing-time sync times.
     */
    @Query("SELECT * FROM sync_table WHERE month = :month AND userEmail = :userEmail AND merchantId = :merchantId AND isAppointment = 0 LIMIT 1")
    fun lastClosingTimeUpdate(month: String, userEmail: String, merchantId: String): SyncUpdatedTime
}
