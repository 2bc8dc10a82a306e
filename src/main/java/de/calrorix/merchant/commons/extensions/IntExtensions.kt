/*
 * Formats an hour of day as an upper-cased label in the device's clock style, e.g. 14 gives "14"
 * in 24-hour mode or "2PM" otherwise.
 */
package de.calrorix.merchant.commons.extensions

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun Int.hourFormat(context: Context): String {
    val myCalendar = Calendar.getInstance()
    myCalendar.set(Calendar.HOUR_OF_DAY, this)
    val hourFormat = if (DateFormat.is24HourFormat(context)) "HH" else "ha"
    val timeFormat = SimpleDateFormat(hourFormat, Locale.getDefault()).format(myCalendar.time)
    return timeFormat.toUpperCase()
}
