/*
 * Checks whether a calendar time falls within any of the booking-hour ranges for its weekday,
 * comparing times as HHMM integers.
 */
package de.calrorix.merchant.commons.extensions

import com.brivotra.api.domain.BookingHours
import java.util.Calendar

fun BookingHours.checkIsOpen(calendar: Calendar): Boolean {
    val weekDay = WeekDays.values().firstOrNull { it.value == calendar.get(java.util.Calendar.DAY_OF_WEEK) }

    val weekDayString = weekDay.toString().lowercase()

    var open = false

    // The weekday name, lowercased, is the map key; each range is a "start-end" string.
    if(this.containsKey(weekDayString)) {
        this[weekDayString]?.forEach {
            val hours = it.split("-")
            val start = hoursToInt(hours[0]);
            val end = hoursToInt(hours[1]);

            val minutes = if(calendar.get(java.util.Calendar.MINUTE).toString().length == 1) {
                "0" + calendar.get(java.util.Calendar.MINUTE).toString()
            } else {
                calendar.get(java.util.Calendar.MINUTE).toString()
            }

            val date = calendar.get(java.util.Calendar.HOUR_OF_DAY).toString() + ":" + minutes

            val time = hoursToInt(date);

            // The end minute is excluded: for "09:00-17:30", 17:29 gives 1729 and is open, while
            // 17:30 gives 1730 and is not.
            if(!open && (start <= time && time <= end-1)) {
                open = true
            }
        }
    }

    return open
}

private fun hoursToInt(hour: String): Int {
    val hours = hour.split(":")

    // Removes the colon, so "09:30" becomes 930; the caller pads minutes to two digits so that
    // this order holds.
    return (hours[0] + "" + hours[1]).toInt()
}
