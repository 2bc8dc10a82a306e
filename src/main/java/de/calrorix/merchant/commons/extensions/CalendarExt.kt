@file:JvmName("CalendarExt")

package de.calrorix.merchant.commons.extensions

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * True once the current instant is strictly later than this calendar, so a calendar set to exactly
 * now is not yet past.
 */
val Calendar.isPast: Boolean get() = Calendar.getInstance().after(this)

fun Calendar.differenceInMinutes(startCalendar: Calendar): Long {
    // Negative when this calendar is earlier than the start calendar, and toMinutes truncates, so
    // 90 seconds gives 1 minute.
    val delta = this.timeInMillis - startCalendar.timeInMillis
    return TimeUnit.MILLISECONDS.toMinutes(delta)
}

/**
 * Month and day are not zero-padded, so 5 January 2024 gives "2024-1-5"; Calendar.MONTH is
 * zero-based, hence the plus one.
 */
val Calendar.formattedString: String
    get() = "${get(Calendar.YEAR)}-${get(Calendar.MONTH) + 1}-${get(Calendar.DAY_OF_MONTH)}"

val Calendar.shortDate: String
    get() = SimpleDateFormat.getDateInstance().run { format(this@shortDate.time) }

val Calendar.firstWeekDay: Calendar
    get() {
        // Locale.GERMANY makes Monday the first day of the week, so the walk always stops on a
        // Monday whatever the device locale.
        val cal = Calendar.getInstance(Locale.GERMANY)
        cal.clear()
        cal.timeInMillis = this.timeInMillis

        (1..7).forEach { _ ->
            if (cal[Calendar.DAY_OF_WEEK] != cal.firstDayOfWeek) {
                // Six steps back reach Monday from Sunday, which DAY_OF_WEEK numbers 1; once on
                // Monday the check never moves.
                cal.add(Calendar.DATE, -1)
            }
        }
        val startOfWeekInMillis = cal.timeInMillis
        // Only the day moves back; the time of day is kept from the input.
        val startCal = Calendar.getInstance()
        startCal.timeInMillis = startOfWeekInMillis

        return startCal
    }

/**
 * return if 24 hour format is enabled the string will look like: 22:30, otherwise 10:30 PM
 */
fun Calendar.getHourFormated(context: Context): String {
    val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
    return SimpleDateFormat(pattern, Locale.getDefault()).format(time).toUpperCase()
}

/**
 * return the Calendar object with the time set to the beginning of the day
 */
val Calendar.beginOfDay: Calendar
    get() {
        // A fresh default-locale instance keeps the receiver unchanged; only the instant is copied
        // over.
        val cal = Calendar.getInstance()
        cal.time = this.time
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal
    }

/**
 * return the Calendar object with the time set to the end of the day
 */
val Calendar.endOfDay: Calendar
    get() {
        val cal = Calendar.getInstance()
        cal.time = this.time
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999
        return cal
    }

val Calendar.beginOfMonth: Calendar
    get() {
        // Milliseconds are not reset, unlike beginOfDay, so the result can sit a few milliseconds
        // past midnight.
        val cal = clone() as Calendar
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.DAY_OF_MONTH] = 1
        return cal
    }

val Calendar.nextMonth: Calendar get() = (this.clone() as Calendar).apply { add(Calendar.MONTH, 1) }

val Calendar.prevMonth: Calendar get() = (this.clone() as Calendar).apply { add(Calendar.MONTH, -1) }

val Calendar.endOfMonth: Calendar
    get() {
        val cal = clone() as Calendar
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        // getActualMaximum is read from the receiver, giving 28 or 29 for February and 30 or 31
        // otherwise.
        cal[Calendar.DAY_OF_MONTH] = getActualMaximum(Calendar.DAY_OF_MONTH)
        return cal
    }

fun Calendar.monthsBetween(calendar: Calendar): Int {
    // Only year and month are compared, so 31 January to 1 February counts as 1 month; the result
    // is negative when the argument is earlier.
    return (calendar[Calendar.YEAR] - this[Calendar.YEAR]) * 12 + (calendar[Calendar.MONTH] - this[Calendar.MONTH])
}

/**
 * Returns new clone Calendar object with the next rounded time by 30 minutes.
 * Examples:
 *      10h01 -> 10h30
 *      10h31 -> 11h00
 */
val Calendar.nextRoundedTime: Calendar
    get() {
        val newDate = clone() as Calendar
        // Seconds and milliseconds are kept, and exactly 10:30 moves on to 11:00.
        if (newDate[Calendar.MINUTE] < 30) {
            newDate[Calendar.MINUTE] = 30
        } else {
            // Adding an hour before setting the minute rolls 23:45 over to 00:00 on the next day.
            newDate.add(Calendar.HOUR, 1)
            newDate[Calendar.MINUTE] = 0
        }
        return newDate
    }

/**
 * Return the calendar's time formatted with the given {@param pattern}
 */
fun Calendar.format(pattern: String): String {
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
    return simpleDateFormat.format(this.time)
}

val Calendar.dayAsString: String
    get() = String.format("%02d", this[Calendar.DAY_OF_MONTH])

/**
 * Return YYYYDDD where YYYY is the year, and DDD the day of year.
 */
val Calendar.yearAndDay: Int
    get() = "${this[Calendar.YEAR]}${this[Calendar.DAY_OF_YEAR].toString().padStart(3, '0')}".toInt()
