/*
 * Exposes dashboard calendar state as LiveData: the selected date, the view type loaded from
 * preferences, connectivity, and a header title derived from date and type. setCalendar and
 * setCalendarType update state and then rebuild the title through setTitle(date, type), which
 * widens the date into a first/last range and hands it to setTitle(first, last) for formatting. A
 * broadcast receiver registered in init keeps isConnected current and is unregistered in
 * onCleared. setCalendar posts the date asynchronously while setCalendarType sets the type at
 * once, so calendarValue can still return the previous date right after setCalendar.
 */
package de.calrorix.merchant.modules.dashboard

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import de.calrorix.merchant.commons.extensions.format
import de.calrorix.merchant.commons.extensions.beginOfMonth
import de.calrorix.merchant.commons.extensions.endOfMonth
import de.calrorix.merchant.commons.extensions.firstWeekDay
import de.calrorix.merchant.util.ShorePreferences
import de.calrorix.merchant.util.asFullMonthAndYear
import java.util.Calendar

class DashboardViewModel(application: Application) : AndroidViewModel(application) {
    private val shorePreferences = ShorePreferences(application)

    /**
     * On each connectivity broadcast, a null context, missing ConnectivityManager or no active
     * network all resolve to false.
     */
    private val networkChangeReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent) {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            isConnected.value = cm?.activeNetworkInfo?.isConnected == true
        }
    }

    val calendarType =
        MutableLiveData<CalendarType>().apply { value = shorePreferences.calendarType().get() }
    val calendar = MutableLiveData<Calendar>().apply { value = Calendar.getInstance() }
    /**
     * Starts as true and changes only when the receiver gets a broadcast.
     */
    val isConnected = MutableLiveData<Boolean>().apply {
        value = true
    }
    val title = MutableLiveData<String>()

    // Reads always come from the live data; writes only touch the backing field
    var calendarValue: Calendar = calendar.value!!
        get() = calendar.value!!

    /**
     * These initializers read calendar.value and calendarType.value, so they must stay below those
     * declarations or construction throws on the null.
     */
    var calendarTypeValue: CalendarType = calendarType.value!!
        get() = calendarType.value!!

    /**
     * Runs after all property initializers above, so isConnected already exists when the first
     * broadcast arrives.
     */
    init {
        val filter = IntentFilter()
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
        application.registerReceiver(networkChangeReceiver, filter)
    }


    /**
     * With lastCalendar the title spans value to lastCalendar directly; without it, the span is
     * derived from the current view type.
     */
    fun setCalendar(value: Calendar, lastCalendar: Calendar? = null) {
        calendar.postValue(value)
        if (lastCalendar != null) {
            setTitle(value, lastCalendar)
        } else {
            setTitle(value, calendarType.value!!)
        }
    }

    /**
     * Uses calendar.value, which may not yet hold a date just passed to setCalendar because that
     * one is posted.
     */
    fun setCalendarType(value: CalendarType) {
        calendarType.value = value
        setTitle(calendar.value!!, value)
    }

    /**
     * RESOURCES shows a single day; the others become a range, e.g. THREE_DAYS starting on a
     * month's last day ends in the next month and so gets the two-month title.
     */
    private fun setTitle(date: Calendar, type: CalendarType) {
        if (type == CalendarType.RESOURCES) {
            title.postValue(date.format("EEE, dd MMMM"))
        } else {
            // LIST falls into the 7 case, but its end comes from endOfMonth, so the count is not
            // used for it.
            var days = when (type) {
                CalendarType.DAY -> 1
                CalendarType.THREE_DAYS -> 3
                else -> 7
            }
            // Clones so the extensions and the add below do not mutate the caller's Calendar.
            var firstDayOfWeek: Calendar = when (type) {
                CalendarType.WEEK -> (date.clone() as Calendar).firstWeekDay
                CalendarType.LIST -> (date.clone() as Calendar).beginOfMonth
                else -> date.clone() as Calendar
            }
            val lastDayOfWeek: Calendar
            if (type == CalendarType.LIST) {
                lastDayOfWeek = firstDayOfWeek.endOfMonth
            } else {
                // Separate clone so adding days moves only the end, not the start.
                lastDayOfWeek = firstDayOfWeek.clone() as Calendar
                lastDayOfWeek.add(Calendar.DATE, days - 1)
            }
            setTitle(firstDayOfWeek, lastDayOfWeek)
        }
    }

    /**
     * Compares only the month field: equal months give the full month-and-year text, otherwise
     * short month names joined with a dash.
     */
    private fun setTitle(first: Calendar, last: Calendar): String {
        val monthString: String
        if (first.get(Calendar.MONTH) == last.get(Calendar.MONTH)) {
            monthString = first.asFullMonthAndYear()
        } else {
            monthString =
                "%s - %s".format(first.format("MMM"), last.format("MMM yyyy"))
        }
        title.postValue(monthString)
        return monthString
    }


    /**
     * The receiver is registered on the application, which outlives this view model, so it has to
     * be removed here.
     */
    override fun onCleared() {
        super.onCleared()
        getApplication<Application>().unregisterReceiver(networkChangeReceiver)
    }
}
