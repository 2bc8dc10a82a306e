/*
 * Context helpers that open date, day-month and time pickers and pass the picked values to caller
 * lambdas. Other helpers read device traits such as the tablet flag and the active network type,
 * convert dp to pixels, and build a client id from the application id and the device class.
 */
@file:JvmName("ContextExt")

package de.calrorix.merchant.commons.extensions

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.net.ConnectivityManager
import android.text.format.DateFormat
import android.util.TypedValue
import de.calrorix.merchant.BuildConfig
import de.calrorix.merchant.R
import de.calrorix.merchant.base.components.DayMonthPickerDialog
import de.calrorix.merchant.widgets.MinuteTimePickerDialog
import java.util.Calendar

const val LIMIT_DIAGONAL_PHONE = 6.5

fun Context.picDayMonth(cal: Calendar?, pickedDate: (year: Int, month: Int, dayOfMonth: Int) -> Unit) {
    val calendar = cal ?: Calendar.getInstance()
    // The dialog is given its arguments as day, 1-based month, year. When no calendar is passed,
    // the current date is used.
    val dpd = DayMonthPickerDialog.newInstance(
            calendar.get(Calendar.DAY_OF_MONTH),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.YEAR))
    dpd.setListener { _, year, month, dayOfMonth -> pickedDate(year, month, dayOfMonth) }
    // The context must be an Activity, or the cast throws ClassCastException.
    dpd.show((this as Activity).fragmentManager, "DayMonthPickerDialog")
}

fun Context.pickDate(calendar: Calendar, pickedDate: (year: Int, month: Int, dayOfMonth: Int) -> Unit) {
    // The Android date picker takes and reports 0-based months, so the callback's month is 0-based
    // too.
    DatePickerDialog(this, { _, year, month, dayOfMonth -> pickedDate(year, month, dayOfMonth) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
    ).show()
}

fun Context.pickTime(calendar: Calendar, pickedTime: (hourOfDay: Int, minute: Int) -> Unit) {
    MinuteTimePickerDialog(
            this,
            { _, hourOfDay, minute ->
                pickedTime(hourOfDay, minute) },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(this)
    ).show()
}

val Context.isTablet: Boolean
    get() {
        return resources.getBoolean(R.bool.md_is_tablet)
    }

val Context.connectivityStatus: Int?
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // Null when there is no active network, otherwise that network's type constant.
        return activeNetwork?.type
    }

/**
 * Converts dp to pixel
 */
fun Context.dpToPixel(dp: Float): Int {
    // For example, 16 dp at density 2.0 gives 32 px; any fraction is cut off by toInt.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}

fun Context.getClientId(): String {
    // Every ".staging" occurrence is removed, so a staging build yields the same base as the plain
    // application id.
    val appName = if (BuildConfig.APPLICATION_ID.contains(".staging")) {
        BuildConfig.APPLICATION_ID.replace(".staging", "")
    } else BuildConfig.APPLICATION_ID
    // For example "de.calrorix.merchant.android:tablet".
    return "$appName.android:${if (isTablet) "tablet" else "phone"}"
}
