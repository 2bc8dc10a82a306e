// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run
// here: the view accessors of layout activity_dashboard that the code uses.
package kotlinx.android.synthetic.main.activity_dashboard

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.calrorix.merchant.R
import de.calrorix.merchant.modules.calendar.CalendarViewPager

/**
 * These call findViewById on every access, where the plugin caches views per activity.
 */
val Activity.drawer_layout: DrawerLayout get() = findViewById(R.id.drawer_layout)
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.calendarViewPager: CalendarViewPager get() = findViewById(R.id.calendarViewPager)
val Activity.fab: FloatingActionButton get() = findViewById(R.id.fab)
