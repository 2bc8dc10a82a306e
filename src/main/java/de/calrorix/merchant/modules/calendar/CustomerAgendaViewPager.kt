/*
 * Pages through months of a customer's agenda in a ViewPager. update installs an
 * AgendaViewPagerAdapter whose two callbacks step one page right or left, then opens page
 * NUM_PAGES_BACK; each later selection rebuilds the month from today and reports it through
 * onChangePage.
 */
package de.calrorix.merchant.modules.calendar

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.brivotra.android.libs.commons.util.ViewUtil
import de.calrorix.merchant.modules.agenda.AgendaViewPagerAdapter
import java.util.Calendar

class CustomerAgendaViewPager
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var calendar: Calendar = Calendar.getInstance()

    fun update(customerName: String, fragmentManager: FragmentManager) {
        adapter = AgendaViewPagerAdapter(
                context,
                fragmentManager,
                calendar,
                { arrowScroll(FOCUS_RIGHT) },
                { arrowScroll(FOCUS_LEFT) },
                customerName
        )
        pageMargin = ViewUtil.dpToPixels(context, 30)
        addOnPageChangeListener(onPageChangeListener)
        currentItem = NUM_PAGES_BACK
    }

    var onChangePage: ((calendar: Calendar) -> Unit)? = null

    private val onPageChangeListener =
            object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageSelected(position: Int) {
                    // Assigns a new instance instead of changing the one passed to the adapter in
                    // update, so the adapter's copy keeps its value.
                    calendar = Calendar.getInstance()
                    // Offsets from the current month by the distance from page NUM_PAGES_BACK, so
                    // two pages to its right means two months ahead.
                    calendar.add(Calendar.MONTH, position - NUM_PAGES_BACK)

                    onChangePage?.invoke(calendar)
                }
            }
}
