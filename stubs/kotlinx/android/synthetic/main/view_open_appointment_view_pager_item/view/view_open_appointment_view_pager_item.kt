// Stand-in for the Kotlin Android Extensions plugin (kotlinx.android.synthetic), which cannot run
// here: the view accessors of layout view_open_appointment_view_pager_item that the code uses.
package kotlinx.android.synthetic.main.view_open_appointment_view_pager_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.calrorix.merchant.R
import de.calrorix.merchant.modules.customers.components.TagView
import de.calrorix.merchant.modules.openAppointments.views.OpenAppointmentStripeButtonsView

val View.detailView: View get() = findViewById(R.id.detailView)
val View.ivOpenAppointmentInfoDrawable: ImageView get() = findViewById(R.id.ivOpenAppointmentInfoDrawable)
val View.tvDate: TextView get() = findViewById(R.id.tvDate)
val View.tvTime: TextView get() = findViewById(R.id.tvTime)
val View.tvAppointmentDetail: TextView get() = findViewById(R.id.tvAppointmentDetail)
val View.tagView: TagView get() = findViewById(R.id.tagView)
val View.appointmentStripeButtonsView: OpenAppointmentStripeButtonsView get() = findViewById(R.id.appointmentStripeButtonsView)
