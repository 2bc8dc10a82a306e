// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run
// here: the view accessors of layout fragment_calendar_create that the code uses.
package kotlinx.android.synthetic.main.fragment_calendar_create

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import de.calrorix.merchant.R

/**
 * Throws when the fragment has no view, where the plugin gives null.
 */
val Fragment.appbar: AppBarLayout get() = view!!.findViewById(R.id.appbar)
val Fragment.toolbar: Toolbar get() = view!!.findViewById(R.id.toolbar)
val Fragment.tabLayout: TabLayout get() = view!!.findViewById(R.id.tabLayout)
val Fragment.viewPager: ViewPager get() = view!!.findViewById(R.id.viewPager)
