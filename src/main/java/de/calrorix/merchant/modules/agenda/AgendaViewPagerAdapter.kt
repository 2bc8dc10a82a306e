/*
 * Pages an endless month-by-month agenda. Each position maps to a month offset from startDate by
 * position minus NUM_PAGES_BACK. getItem builds an AgendaListFragment for that month and hands it
 * the shared callbacks and customer name.
 */
package de.calrorix.merchant.modules.agenda

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import de.calrorix.merchant.commons.extensions.beginOfMonth
import de.calrorix.merchant.modules.calendar.NUM_PAGES_BACK

import java.util.Calendar

class AgendaViewPagerAdapter(
  val context: Context,
  val manager: FragmentManager,
  val startDate: Calendar,
  private val onNextClicked: (() -> Unit)?,
  private val onPrevClicked: (() -> Unit)?,
  val customerName: String? = null
) : FragmentStatePagerAdapter(manager) {

  override fun getItem(position: Int): Fragment {
    return AgendaListFragment.newInstance(positionToCalendar(position), startDate, customerName).also {
      it.onNextClicked = onNextClicked
      it.onPrevClicked = onPrevClicked
    }
  }

  // Position 50 is the month of startDate
  private fun positionToCalendar(position: Int): Calendar {
    // Cloning keeps startDate unchanged by add. For example, position NUM_PAGES_BACK + 2 gives the
    // first day of the month two after startDate's month.
    return startDate.clone()
      .let { it as Calendar }
      .apply { add(Calendar.MONTH, (position - NUM_PAGES_BACK)) }
      .let { it.beginOfMonth }
  }

  override fun getCount(): Int {
    // A practically unbounded count lets paging forward go on without end, while position 0 limits
    // going back to NUM_PAGES_BACK months.
    return Integer.MAX_VALUE
  }

}
