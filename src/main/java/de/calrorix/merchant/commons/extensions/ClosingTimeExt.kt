/*
 * Builds a readable description of a closing time's recurrence rule from localized strings: the
 * interval, a frequency word and, if present, an end date or a repeat count. It returns an empty
 * string when the closing time has no template or the template has no rule.
 */
package de.calrorix.merchant.commons.extensions

import android.content.Context
import com.google.ical.values.Frequency
import com.brivotra.api.domain.ClosingTime
import de.calrorix.merchant.R
import java.text.DateFormat
import java.util.Calendar

fun ClosingTime.readableRecurrence(context: Context): String {
    val rrule = closingTimeTemplate?.recurrenceRule ?: return ""
    val hasEndDate = rrule.until != null
    // Only weekly, daily and monthly rules get localized words; any other frequency shows its raw
    // enum name.
    val freq = when (rrule.freq) {
        Frequency.WEEKLY -> context.getString(R.string.repeat_event_weeks)
        Frequency.DAILY -> context.getString(R.string.repeat_event_days)
        Frequency.MONTHLY -> context.getString(R.string.repeat_event_months)
        else -> rrule.freq.name
    }
    val endString = if (hasEndDate) {
        val calendar = Calendar.getInstance()
        calendar[Calendar.DATE] = rrule.until.day()
        // The rule's month is 1-based while Calendar months start at 0, hence the minus one. Only
        // the date is printed, so the current time of day left in the calendar does not matter.
        calendar[Calendar.MONTH] = rrule.until.month() - 1
        calendar[Calendar.YEAR] = rrule.until.year()
        String.format("%s %s", context.getString(R.string.repeat_event_ends_until),
                DateFormat.getDateInstance(DateFormat.SHORT).format(calendar.time))
    } else {
        // An until date wins over a count. A count of 0 or less adds no end text, leaving a
        // trailing space in the result.
        if (rrule.count > 0) String.format("%d %s", rrule.count, context.getString(R.string.repeat_event_ends_times)) else ""
    }
    return String.format("%s %d %s %s", context.getString(R.string.repeat_event_every), rrule.interval, freq, endString)
}
