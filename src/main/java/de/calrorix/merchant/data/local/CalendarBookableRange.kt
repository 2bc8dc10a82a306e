/*
 * Wraps a bookable range entity, exposing its resource id and turning the stored millisecond start
 * and end times into Calendar objects.
 */
package de.calrorix.merchant.data.local

import de.calrorix.merchant.data.local.entities.CalendarBookableRangeEntity

import java.util.Calendar

class CalendarBookableRange(private val entity: CalendarBookableRangeEntity) {
    val resourceId get() = entity.resourceId
    /**
     * Built on first access; later reads return the same mutable Calendar.
     */
    val startsAt: Calendar by lazy {
        return@lazy Calendar.getInstance().apply {
            timeInMillis = entity.startsAtTime
        }
    }
    val endsAt: Calendar by lazy {
        return@lazy Calendar.getInstance().apply {
            timeInMillis = entity.endsAtTime
        }
    }
}
