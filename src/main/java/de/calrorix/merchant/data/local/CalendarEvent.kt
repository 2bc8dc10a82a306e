/*
 * Read-only view over a stored calendar event row: times become Calendar objects, duration and
 * BookedType are derived once, and appointment, closing time and steps are rebuilt from JSON
 * columns with Gson.
 */
package de.calrorix.merchant.data.local

import com.google.gson.Gson
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.BookedType
import com.brivotra.api.domain.ClosingTime

import de.calrorix.merchant.data.local.entities.CalendarEventEntity
import de.calrorix.merchant.data.local.entities.StepByResource

import java.util.Calendar

class CalendarEvent(private val entity: CalendarEventEntity) {
    val durationInMinutes by lazy {
        // Whole minutes, truncated: a span of 5,430,000 ms gives 5430 s and then 90 minutes; an
        // end before the start gives a negative value.
        return@lazy ((entity.endsAtTime - entity.startsAtTime) / 1000 / 60).toInt()
    }
    val bookedViaAsEnum by lazy {
        return@lazy if (entity.bookedVia != null)
            // Null when bookedVia is null or matches no BookedType value.
            BookedType.values().firstOrNull { it.value == entity.bookedVia }
        else null
    }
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
    val isPending get() = entity.isPending
    val reason get() = entity.reason
    val info get() = entity.info
    val customerName get() = entity.customerName
    val notes get() = entity.notes
    val serviceNames get() = entity.serviceNames
    val resources get() = entity.resources
    val resourceNames get() = entity.resourceNames
    val isAppointment get() = entity.isAppointment
    val isCanceledByCustomer get() = entity.isCanceledByCustomer
    val id get() = entity.id
    val color get() = entity.color
    val appointment: Appointment?
        get() = Gson().fromJson(entity.appointmentJson, Appointment::class.java)
    val closingTime: ClosingTime?
        get() = Gson().fromJson(entity.closingTimeJson, ClosingTime::class.java)
    val steps: List<StepByResource>?
        get() = entity.stepsJson?.map {
            Gson().fromJson(it, StepByResource::class.java)
        }
}
