@file:JvmName("StringExt")

package de.calrorix.merchant.commons.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * Returns an empty string for null and for any input that has an empty word, such as a double
 * space.
 */
fun String?.capitalize(vararg except: String): String {
    if (this == null) return ""

    return this
        .split(" ")
        .map { word ->
            if (word.isEmpty()) {
                return ""
            }

            return@map when {
                // Exceptions are checked case-sensitively against the raw word, and words in the
                // list are lower-cased.
                !except.contains(word) -> word.first().toString().toUpperCase() + word.substring(1).toLowerCase()
                else -> word.toLowerCase()
            }
        }
        .joinToString(" ")
}

inline fun String.isNotBlank(func: (String) -> Unit) {
    if (!isBlank()) {
        func(this)
    }
}

/**
 * Returns the first character, or an empty string when empty.
 */
val String.firstString: String
    get() {
        if (isEmpty()) {
            return ""
        }

        if (length == 1) {
            return this
        }

        return this.first().toString()
    }

/**
 * Parses UTC-style timestamps such as "2020-01-31T09:30:00Z", but the literal Z is not read as a
 * zone, so the time is taken in UTC, and bad input throws ParseException.
 */
val String.calendarISO8601: Calendar
    get() {
        return Calendar.getInstance().also { calendar ->
            calendar.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(this)
        }
    }
