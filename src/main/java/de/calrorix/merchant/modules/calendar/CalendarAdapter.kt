/*
 * Pages calendar fragments over an effectively unbounded range of dates around selectedCalendar,
 * deriving each page's date from its position. Live pages are kept in a map keyed by shortDate, so
 * a vertical scroll in one page is copied to the others and to pages made later.
 */
package de.calrorix.merchant.modules.calendar

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import de.calrorix.merchant.commons.extensions.firstWeekDay
import de.calrorix.merchant.commons.extensions.shortDate

import java.util.Calendar

class CalendarAdapter(
    val context: Context,
    val manager: FragmentManager,
    private val numberOfColumns: Int,
    private val selectedCalendar: Calendar
) : FragmentStatePagerAdapter(manager), ScrollableGridListener {
    private val fragmentsMap: HashMap<String, CalendarFragment> = hashMapOf()
    private var scrollPosition = -1

    /**
     * True while any live page is dragging an event.
     */
    fun isDragging(): Boolean =
        fragmentsMap.filter { it.value.isDragging() }.isNotEmpty()

    override fun getItem(position: Int): Fragment {
        // Each new page gets its own calendar copy and the last shared scroll offset, which the
        // page holds until its grid exists.
        return positionToCalendar(position - NUM_PAGES_BACK).let {
            CalendarFragment.newInstance(it.clone() as Calendar).apply {
                this.scrollListener = this@CalendarAdapter
                scrollTo(scrollPosition)
            }.also {  calendarFragment ->
                fragmentsMap[it.shortDate] = calendarFragment
            }
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Recomputes the same shortDate key that getItem stored for this position.
        fragmentsMap.remove(positionToCalendar(position - NUM_PAGES_BACK).let{it.shortDate})
        super.destroyItem(container, position, obj)
    }

    override fun getCount(): Int {
        return Integer.MAX_VALUE
    }

    override fun onGridScroll(scrollingFragment: CalendarFragment, position: Int) {
        scrollPosition = position
        fragmentsMap.values.forEach {
            if (it != scrollingFragment) {
                it.scrollTo(position)
            }
        }
    }

    /**
     * Example: with 3 columns, page offset 2 gives selectedCalendar plus 6 days; with 7 columns,
     * offset -1 goes back 7 days and the result then goes through firstWeekDay.
     */
    private fun positionToCalendar(position: Int): Calendar {
        val calendar = (selectedCalendar.clone() as Calendar)
        calendar.add(Calendar.DAY_OF_MONTH, position * numberOfColumns)
        return if (numberOfColumns == 7) {
            calendar.firstWeekDay
        } else {
            calendar
        }
    }
}
