/*
 * Gives Room access to cached bookable ranges, filtered by merchant UUID and time window, with
 * reads returned as LiveData. update swaps one resource's ranges for a window inside one
 * transaction, so the delete and the insert commit together.
 */
package de.calrorix.merchant.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import de.calrorix.merchant.data.local.entities.CalendarBookableRangeEntity

import java.util.Calendar

@Dao
interface CalendarBookableRangesDao {
    /**
     * Only ranges lying wholly between the bounds match; a range crossing either bound is not
     * returned.
     */
    @Query("SELECT * FROM bookable_ranges WHERE startsAtTime >= :startsAt AND endsAtTime <= :endsAt AND merchantUuid = :merchantUuid")
    fun fetchBookableRanges(startsAt: Long, endsAt: Long, merchantUuid: String): LiveData<List<CalendarBookableRangeEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(value: List<CalendarBookableRangeEntity>)

    /**
     * Removes only ranges fully inside the window, the same rule as the fetch; a null resourceId
     * matches rows whose resourceId is null.
     */
    @Query("DELETE FROM bookable_ranges WHERE startsAtTime >= :startsAt AND endsAtTime <= :endsAt AND merchantUuid = :merchantUuid AND resourceId IS :resourceId")
    fun delete(startsAt: Long, endsAt: Long, merchantUuid: String, resourceId: String?)

    @Transaction
    fun update(ranges: List<CalendarBookableRangeEntity>, start: Calendar, end: Calendar, merchantUuid: String, resourceId: String?) {
        // Delete runs first because it filters by the same resourceId, so running it after the
        // insert could remove new rows inside the window.
        delete(start.timeInMillis, end.timeInMillis, merchantUuid, resourceId)
        insert(ranges)
    }
}
