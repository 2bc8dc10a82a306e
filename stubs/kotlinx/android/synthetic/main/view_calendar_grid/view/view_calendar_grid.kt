// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run
// here: the view accessors of layout view_calendar_grid (and of view_calendar_grid_scrollable,
// which carries the same ids) that the code uses.
package kotlinx.android.synthetic.main.view_calendar_grid.view

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import de.calrorix.merchant.R

val View.headerContainer: LinearLayout get() = findViewById(R.id.headerContainer)
val View.scrollVertical: ScrollView get() = findViewById(R.id.scrollVertical)
val View.scrollContainer: RelativeLayout get() = findViewById(R.id.scrollContainer)
val View.hoursContainer: LinearLayout get() = findViewById(R.id.hoursContainer)
val View.gridContainer: LinearLayout get() = findViewById(R.id.gridContainer)
