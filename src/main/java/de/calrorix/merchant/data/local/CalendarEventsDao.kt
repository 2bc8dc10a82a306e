/*
 * Gives Room access to cached calendar events, with range reads scoped by user email and merchant
 * id. Every insert and update uses REPLACE, so a key conflict replaces the stored row instead of
 * failing.
 */
package de.calrorix.merchant.data.local

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import de.calrorix.merchant.data.local.entities.CalendarEventEntity

@Dao
interface CalendarEventsDao {

    /**
     * Only events lying wholly inside the window match; an event crossing either bound is not
     * returned.
     */
    @Query("SELECT * FROM calendar_events WHERE startsAtTime >= :startsAt AND endsAtTime <= :endsAt AND userEmail = :userEmail AND merchantId = :merchantId")
    fun fetch(startsAt: Long, endsAt: Long, userEmail: String, merchantId: String): LiveData<List<CalendarEventEntity>>

    @Query("SELECT * FROM calendar_events WHERE id = :id")
    fun get(id: String): LiveData<CalendarEventEntity>

    /**
     * Blocking counterpart of get; Room rejects it on the main thread because LocalDatabase's
     * builder does not allow main-thread queries.
     */
    @Query("SELECT * FROM calendar_events WHERE id = :id")
    fun getObject(id: String): CalendarEventEntity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(value: CalendarEventEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(value: List<CalendarEventEntity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(value: CalendarEventEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(value: List<CalendarEventEntity>)

    @Query("DELETE FROM calendar_events WHERE id = :id")
    fun delete(id: String)
}
