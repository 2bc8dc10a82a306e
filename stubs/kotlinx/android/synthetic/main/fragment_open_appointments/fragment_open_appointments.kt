// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run
// here: the view accessors of layout fragment_open_appointments that the code uses.
package kotlinx.android.synthetic.main.fragment_open_appointments

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import de.calrorix.merchant.R
import de.calrorix.merchant.base.views.EmptyStateView
import de.calrorix.merchant.base.views.ErrorStateView
import de.calrorix.merchant.modules.openAppointments.views.SectionTitleView

/**
 * Each read calls findViewById anew and throws without a view; the plugin's accessors cache views
 * and return null then.
 */
val Fragment.toolbar: Toolbar get() = view!!.findViewById(R.id.toolbar)
val Fragment.swipeContainer: SwipeRefreshLayout get() = view!!.findViewById(R.id.swipeContainer)
val Fragment.viewPagerTitle: TextView get() = view!!.findViewById(R.id.viewPagerTitle)
val Fragment.viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)
val Fragment.recycleViewTitle: SectionTitleView get() = view!!.findViewById(R.id.recycleViewTitle)
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById(R.id.recyclerView)
val Fragment.errorView: ErrorStateView get() = view!!.findViewById(R.id.errorView)
val Fragment.emptyView: EmptyStateView get() = view!!.findViewById(R.id.emptyView)
