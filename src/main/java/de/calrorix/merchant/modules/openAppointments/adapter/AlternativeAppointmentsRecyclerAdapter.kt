/*
 * Renders alternative appointments as rows with day-and-date, start-to-end time, customer name and
 * a calendar-style icon, and reports row taps through onClickDetail. Items come from
 * ListRecyclerAdapter via getItem, and each bind builds a fresh icon drawable.
 */
package de.calrorix.merchant.modules.openAppointments.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.android.libs.commons.recycler.ListRecyclerAdapter
import com.brivotra.api.domain.Appointment
import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.dayAsString
import de.calrorix.merchant.commons.extensions.fullName
import de.calrorix.merchant.commons.extensions.getHourFormated
import de.calrorix.merchant.util.DrawableUtil
import de.calrorix.merchant.util.getMediumDateWithDayName
import de.calrorix.merchant.util.getMonth

class AlternativeAppointmentsRecyclerAdapter : ListRecyclerAdapter<Appointment, AlternativeAppointmentsRecyclerAdapter.ViewHolder>() {

    /**
     * Read at tap time, so it can be set before or after rows are bound; while null, taps do
     * nothing.
     */
    var onClickDetail: ((data: Appointment) -> Unit)? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_proposed_alternatives_row, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // tvDate is dereferenced with !! here, so the row layout must contain it even though the
        // other views are null-checked.
        val context = holder.tvDate!!.context
        val item = getItem(position)
        val dateStart = item.startsAtAsCalendar
        val dateEnd = item.endsAtAsCalendar
        holder.tvDate?.text = dateStart.getMediumDateWithDayName()
        // Both ends are formatted by getHourFormated with the row's context and joined as "start -
        // end".
        holder.tvTime?.text = "%s - %s".format(dateStart.getHourFormated(context), dateEnd.getHourFormated(context))


        holder.tvWithCustomer?.let { textView ->
            textView.text = "${textView.context.getString(R.string.with)} ${item.customer?.fullName}"
        }

        // Requires the icon view as well; the drawable shows the start month as title and the
        // start day as subtitle.
        val openAppointmentInfoDrawable = DrawableUtil.createAppointmentDrawable(holder.iconOpenAppointmentInfoDrawable!!.context)
        openAppointmentInfoDrawable.setTitle(dateStart.getMonth())
        openAppointmentInfoDrawable.setSubtitle(dateStart.dayAsString)

        holder.iconOpenAppointmentInfoDrawable?.setImageDrawable(openAppointmentInfoDrawable)

        // The listener captures the item bound now; rebinding the holder replaces it with the new
        // item.
        holder.layout?.setOnClickListener {
            onClickDetail?.invoke(item)
        }
    }


    /**
     * Views are looked up once per holder and are nullable, so missing ids are tolerated except
     * where the bind uses !!.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val tvDate: TextView? = itemView.findViewById(R.id.tvDate)
        val tvTime: TextView? = itemView.findViewById(R.id.tvTime)
        val tvWithCustomer: TextView? = itemView.findViewById(R.id.tvWithCustomer)
        val iconOpenAppointmentInfoDrawable: ImageView? = itemView.findViewById(R.id.iconOpenAppointmentInfoDrawable)
        val layout: LinearLayout? = itemView.findViewById(R.id.layout)
    }
}
