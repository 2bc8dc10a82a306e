/*
 * Builds the Column list the calendar view shows, choosing per-resource or per-day columns by
 * CalendarType. Daily mode walks a cloned calendar from startsAt to endsAt one day at a time. Each
 * day column takes the events spanning that day that touch a listed resource, plus every range
 * spanning that day. Resource mode covers only the day of startsAt. It makes one column per
 * resource with events on that day, filtered by resource or step use, and the ranges whose
 * resourceId matches. Day overlap is tested by comparing yearAndDay values.
 */
package de.calrorix.merchant.factory

import android.graphics.Color
import com.brivotra.api.domain.Resource
import de.calrorix.merchant.commons.extensions.format
import de.calrorix.merchant.commons.extensions.yearAndDay
import de.calrorix.merchant.data.local.CalendarBookableRange
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.modules.calendar.Column
import de.calrorix.merchant.modules.dashboard.CalendarType
import java.util.Calendar

/**
 * Creates the calendar columns for the time boundary given by [startsAt]
 * and [endsAt]: one column per resource for [CalendarType.RESOURCES],
 * otherwise one column per day. Each column holds the matching [events]
 * and [ranges].
 */
fun createCalendarColumns(
    startsAt: Calendar,
    endsAt: Calendar,
    events: List<CalendarEvent>,
    ranges: List<CalendarBookableRange>,
    resources: List<Resource>,
    calendarType: CalendarType
) = when (calendarType) {
    // endsAt is not passed on; resource columns always show the single day of startsAt.
    CalendarType.RESOURCES -> createResourceColumns(startsAt, events, ranges, resources)
    else -> createDailyColumns(startsAt, endsAt, events, ranges, resources)
}

private fun createDailyColumns(
    startsAt: Calendar,
    endsAt: Calendar,
    allEvents: List<CalendarEvent>,
    allRanges: List<CalendarBookableRange>,
    allResources: List<Resource>
) =
    startsAt.clone().let { it as Calendar }.let { day ->
        ArrayList<Column>().also { allColumns ->
            val hasUnassigned =
                allResources.any { it.id == "UNASSIGNED" }
            // An event shows in a day column when any of its resource ids is in this list, or, if
            // an "UNASSIGNED" resource exists, when it has no resources.
            val resourceIds = allResources.map { it.id }
            // compareTo compares full instants, so the time of day matters. For example, start Mon
            // 10:00 and end Wed 09:00 yield Mon and Tue only, since Wed 10:00 is after the end.
            while (day.compareTo(endsAt) <= 0) {
                // An event running Mon to Wed passes the day test in the Mon, Tue and Wed columns.
                val columnYear = day.yearAndDay
                allColumns.add(
                    Column(
                        title = day.get(Calendar.DAY_OF_MONTH).toString(),
                        subtitle = day.format("EEE").toUpperCase(),
                        // Events without resources are kept when there is an unassigned resource.
                        events = allEvents.filter { event ->
                            columnYear >= event.startsAt.yearAndDay &&
                                    columnYear <= event.endsAt.yearAndDay &&
                                    (hasUnassigned && event.resources.isEmpty() ||
                                            event.resources.any(resourceIds::contains))
                        },
                        ranges = allRanges.filter { range ->
                            columnYear >= range.startsAt.yearAndDay &&
                                    columnYear <= range.endsAt.yearAndDay
                        },
                        calendar = day.clone() as Calendar,
                        color = 0
                    )
                )
                // The loop calendar is mutated here, which is why it is a clone of startsAt and
                // each column stores its own clone.
                day.add(Calendar.DAY_OF_MONTH, 1)
            }
        }
    }

private fun createResourceColumns(
    startsAt: Calendar,
    allEvents: List<CalendarEvent>,
    allRanges: List<CalendarBookableRange>,
    allResources: List<Resource>
): List<Column> {
    // Computed once; every column shares this day and the same startsAt instance as its calendar.
    val columnYear = startsAt.yearAndDay
    // Columns follow allResources order. An event not listing this resource is kept only if a step
    // uses the resource. Exception: a non-appointment event with no resources appears in every
    // column except "UNASSIGNED".
    return ArrayList<Column>().also { allColumns ->
        allResources.forEach { resource ->
            allColumns.add(
                Column(
                    title = resource.name.firstOrNull().toString(),
                    subtitle = resource.name,
                    events = allEvents.filter { columnYear >= it.startsAt.yearAndDay && columnYear <= it.endsAt.yearAndDay }
                        // Events not bound to this resource only stay when one of their steps uses it.
                        .filter { event ->
                            if (resource.id !in event.resources &&
                                (event.isAppointment || event.resources.isNotEmpty() || resource.id == "UNASSIGNED")
                            ) event.steps?.find { resource.id in it.resourceIds } != null
                            else true
                        },
                    ranges = allRanges
                        .filter {
                            // Ranges match by exact resource id, so a range whose resourceId fits
                            // no resource appears in no column.
                            it.resourceId == resource.id &&
                                    columnYear >= it.startsAt.yearAndDay &&
                                    columnYear <= it.endsAt.yearAndDay
                        },
                    calendar = startsAt,
                    color = resource.color?.let { try { Color.parseColor(it) } catch (e: IllegalArgumentException) { null } },
                    resource = resource
                )
            )
        }
    }
}
