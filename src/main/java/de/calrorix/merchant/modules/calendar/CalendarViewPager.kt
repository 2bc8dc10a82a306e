/*
 * A ViewPager that switches between a month-paged agenda adapter and a day-column calendar
 * adapter, and reports the date of each selected page. update must run first: it sets the type,
 * the column count and the adapter, stores the base date, re-registers the page listener and jumps
 * to page NUM_PAGES_BACK, which maps to that base date. On each page selection, the listener
 * shifts the base date by months (list) or by days times columns, then passes it to onChangePage.
 * Touch interception is turned off while a CalendarAdapter reports dragging.
 */
package de.calrorix.merchant.modules.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.brivotra.android.libs.commons.util.ViewUtil
import de.calrorix.merchant.modules.agenda.AgendaViewPagerAdapter
import de.calrorix.merchant.modules.dashboard.CalendarType
import java.util.Calendar

class CalendarViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    /**
     * Only a CalendarAdapter can report dragging; any other adapter, or none, counts as not
     * dragging.
     */
    private val isDragging: Boolean
        get() {
            val adapter = adapter

            return if (adapter is CalendarAdapter) {
                adapter.isDragging()
            } else false
        }

    var onChangePage: ((calendar: Calendar) -> Unit)? = null

    var calendarType = CalendarType.RESOURCES

    private var selectedCalendar = Calendar.getInstance()

    private var numberOfColumns = 1

    fun update(calendarType: CalendarType, calendar: Calendar, fragmentManager: FragmentManager) {
        this.calendarType = calendarType

        numberOfColumns = numOfColumns(calendarType)

        this.adapter = if (calendarType == CalendarType.LIST) {
            val baseCalendar = calendar.clone() as Calendar

            AgendaViewPagerAdapter(
                context,
                fragmentManager,
                baseCalendar,
                { arrowScroll(FOCUS_RIGHT) },
                { arrowScroll(FOCUS_LEFT) }
            )
        } else {
            CalendarAdapter(context, fragmentManager, numberOfColumns, calendar.clone() as Calendar)
        }

        selectedCalendar = calendar

        val margin = ViewUtil.dpToPixels(context, 30)
        pageMargin = margin

        // Removing before adding keeps repeated update calls from registering the listener twice,
        // which would fire onChangePage twice per page.
        this@CalendarViewPager.removeOnPageChangeListener(onPageChangeListener)
        this@CalendarViewPager.addOnPageChangeListener(onPageChangeListener)

        setCurrentItem(NUM_PAGES_BACK, false)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val result = super.onInterceptTouchEvent(ev)

        // While dragging, this returns false so the pager leaves the gesture to its children, even
        // though super has already seen the event.
        return if (isDragging) {
            false
        } else {
            result
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Move one page forward and back again to refresh the current page
        setCurrentItem(currentItem + 1)

        setCurrentItem(currentItem - 1)
    }

    private fun numOfColumns(calendarType: CalendarType): Int {
        return when (calendarType) {
            CalendarType.WEEK -> 7
            CalendarType.THREE_DAYS -> 3
            CalendarType.RESOURCES, CalendarType.DAY, CalendarType.LIST -> 1
        }
    }

    private val onPageChangeListener = object : OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // Example: in WEEK, page 52 gives a relative position of 2, which moves the base date
            // 14 days; in LIST, page 48 moves it back two months.
            val relativePosition = position - NUM_PAGES_BACK

            val newCalendar = selectedCalendar.clone() as Calendar

            if (calendarType == CalendarType.LIST) {
                newCalendar.add(Calendar.MONTH, relativePosition)
            } else {
                newCalendar.add(Calendar.DATE, relativePosition * numberOfColumns)
            }

            onChangePage?.invoke(newCalendar)
        }
    }
}
