/*
 * Bundles what one calendar column carries: title and subtitle, its events and bookable ranges, a
 * Calendar, and an optional color and resource.
 */
package de.calrorix.merchant.modules.calendar

import com.brivotra.api.domain.Resource
import de.calrorix.merchant.data.local.CalendarBookableRange
import de.calrorix.merchant.data.local.CalendarEvent
import java.util.Calendar

data class Column(
    val title: String,
    val subtitle: String,
    val events: List<CalendarEvent>,
    val ranges: List<CalendarBookableRange>,
    val calendar: Calendar,
    val color: Int? = null,
    val resource: Resource? = null
)
