package de.calrorix.merchant.commons.extensions

import java.util.Calendar

/**
 * The days of the week with their Calendar.DAY_OF_WEEK numbers; the lower-cased name is the
 * day's key in BookingHours.
 */
enum class WeekDays(val value: Int) {
    /**
     * value follows Calendar, so MONDAY is 2 and SUNDAY is 1. The order of the constants does not
     * give these numbers.
     */
    MONDAY(Calendar.MONDAY),
    TUESDAY(Calendar.TUESDAY),
    WEDNESDAY(Calendar.WEDNESDAY),
    THURSDAY(Calendar.THURSDAY),
    FRIDAY(Calendar.FRIDAY),
    SATURDAY(Calendar.SATURDAY),
    SUNDAY(Calendar.SUNDAY)
}
