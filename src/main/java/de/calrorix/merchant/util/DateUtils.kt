package de.calrorix.merchant.util

import de.calrorix.merchant.commons.extensions.format
import java.text.DateFormat
import java.util.Calendar

/**
 * Date texts for labels, in the device locale.
 */
object DateUtils {
    /** E.g. "5 Jan 2024". */
    fun getMediumDate(calendar: Calendar): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.time)

    /** E.g. "Fri, 5 Jan 2024". */
    fun asWeekdayAndMediumDate(calendar: Calendar) = "${calendar.format("EEE")}, ${getMediumDate(calendar)}"

    /** E.g. "Friday, 5 Jan 2024". */
    fun getMediumDateWithDayName(calendar: Calendar) = "${calendar.format("EEEE")}, ${getMediumDate(calendar)}"

    /** The short month name, e.g. "Jan", the title of an appointment badge. */
    @JvmStatic
    fun getMonth(calendar: Calendar) = calendar.format("MMM")
}

/**
 * Extension forms that delegate to DateUtils, so both spellings give the same text.
 */
fun Calendar.getMediumDateWithDayName() = DateUtils.getMediumDateWithDayName(this)

fun Calendar.getMonth() = DateUtils.getMonth(this)

/** E.g. "January 2024". */
fun Calendar.asFullMonthAndYear() = format("MMMM yyyy")
