/*
 * Pages through a fixed appointment list, one OpenAppointmentDetailView per page, forwarding
 * accept, move, cancel and detail taps with that page's appointment to the optional callbacks.
 * Pages are created and added in instantiateItem and removed in destroyItem.
 */
package de.calrorix.merchant.modules.openAppointments.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.brivotra.api.domain.Appointment
import de.calrorix.merchant.modules.openAppointments.views.OpenAppointmentDetailView

class RequestAppointmentsViewPagerAdapter(private val context: Context, private val appointments: List<Appointment>) : PagerAdapter() {

    var onClickAccept: ((data: Appointment) -> Unit)? = null

    var onClickMove: ((data: Appointment) -> Unit)? = null
    var onClickCancel: ((data: Appointment) -> Unit)? = null
    var onClickDetail: ((data: Appointment) -> Unit)? = null

    /**
     * The page view itself is the key returned by instantiateItem, so identity is enough.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun getCount(): Int {
        return appointments.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val detailView = OpenAppointmentDetailView(context)
        val appointment = appointments[position]
        detailView.setData(appointment)
        // Callbacks are looked up when tapped, so assigning them after pages exist still takes
        // effect; null ones ignore the tap.
        detailView.setOnClickAccept {
            onClickAccept?.invoke(appointment)
        }
        detailView.setOnClickMove {
            onClickMove?.invoke(appointment)
        }
        detailView.setOnClickCancel {
            onClickCancel?.invoke(appointment)
        }

        detailView.setOnClickDetail {

            onClickDetail?.invoke(appointment)
        }

        container.addView(detailView)
        return detailView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
