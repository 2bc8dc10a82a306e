/*
 * Room row holding one merchant's time span, optionally tied to one resource.
 */
package de.calrorix.merchant.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "calendarbookablerange"
)
data class CalendarBookableRangeEntity(
    val startsAtTime: Long,
    val endsAtTime: Long,
    val merchantUuid : String,
    val resourceId : String? = null

) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; Room assigns it on
     * insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
}
