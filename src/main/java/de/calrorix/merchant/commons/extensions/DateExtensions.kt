/*
 * Converts a Date to a Calendar in the default zone and locale, holding the same instant.
 */
package de.calrorix.merchant.commons.extensions

import java.util.Calendar
import java.util.Date

fun Date.toCalendar(): Calendar {
    return Calendar.getInstance().also { it.time = this }
}
