/*
 * Shows one open appointment as a pager item and routes its button clicks back to the caller with
 * that appointment. Callers register up to four appointment callbacks through the setters, then
 * call setData. setData fills in the date, the time range, a month/day drawable, the customer line
 * and an optional "+n" tag. It also wires the detail area and the stripe's accept, move and cancel
 * buttons. The click lambdas read the callback fields only when a click happens, so a setter
 * called after setData still takes effect.
 */
package de.calrorix.merchant.modules.openAppointments.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.brivotra.android.libs.commons.util.ViewUtil
import com.brivotra.api.domain.Appointment

import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.participantsCountInt
import de.calrorix.merchant.commons.extensions.getHourFormated
import de.calrorix.merchant.commons.extensions.dayAsString
import de.calrorix.merchant.commons.extensions.fullName
import de.calrorix.merchant.modules.customers.components.TagView
import de.calrorix.merchant.util.DateUtils
import de.calrorix.merchant.util.DrawableUtil

import kotlinx.android.synthetic.main.view_open_appointment_view_pager_item.view.*

import java.util.Calendar

class OpenAppointmentDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Each stays null until its setter is called, and a null callback turns the matching click
     * into a no-op.
     */
    private var onClickAccept: ((appointment: Appointment) -> Unit)? = null
    private var onClickCancel: ((appointment: Appointment) -> Unit)? = null
    private var onClickMove: ((appointment: Appointment) -> Unit)? = null
    private var onClickDetail: ((appointment: Appointment) -> Unit)? = null

    init {
        // Passing attachToRoot true makes the layout's views children of this FrameLayout, which
        // is what the synthetic accessors such as tvDate and tagView look up.
        LayoutInflater.from(context).inflate(R.layout.view_open_appointment_view_pager_item, this, true)
    }

    // ===========================================================================
    // Callbacks
    // ===========================================================================

    fun getOnClickAccept(): ((appointment: Appointment) -> Unit)? {
        return onClickAccept
    }

    fun setOnClickAccept(onClickAccept: ((appointment: Appointment) -> Unit)?) {
        this.onClickAccept = onClickAccept
    }

    fun getOnClickMove(): ((appointment: Appointment) -> Unit)? {
        return onClickMove
    }

    fun setOnClickMove(onClickMove: ((appointment: Appointment) -> Unit)?) {
        this.onClickMove = onClickMove
    }

    fun getOnClickCancel(): ((appointment: Appointment) -> Unit)? {
        return onClickCancel
    }

    fun setOnClickCancel(onClickCancel: ((appointment: Appointment) -> Unit)?) {
        this.onClickCancel = onClickCancel
    }

    fun getOnClickDetail(): ((appointment: Appointment) -> Unit)? {
        return onClickDetail
    }

    fun setOnClickDetail(onClickDetail: ((appointment: Appointment) -> Unit)?) {
        this.onClickDetail = onClickDetail
    }

    fun setData(appointment: Appointment) {
        // Each call replaces these listeners, so clicks always report the appointment from the
        // latest setData call.
        detailView.setOnClickListener { onClickDetail?.invoke(appointment) }
        appointmentStripeButtonsView.onClickAccept = { getOnClickAccept()?.invoke(appointment) }
        appointmentStripeButtonsView.onClickCancel = { getOnClickCancel()?.invoke(appointment) }
        appointmentStripeButtonsView.onClickMove = { getOnClickMove()?.invoke(appointment) }

        val startDateAsCalendar = appointment.startsAtAsCalendar
        val endDateAsCalendar = appointment.endsAtAsCalendar
        // One is subtracted before the tag check: a participantsCountInt of 3 gives the tag "+2",
        // while 1 or 0 hides the tag.
        val participantsCount = appointment.participantsCountInt - 1

        tvDate.text = DateUtils.getMediumDateWithDayName(startDateAsCalendar)
        // Both ends go through getHourFormated with this view's context and are joined as "start -
        // end".
        tvTime.text = "%s - %s".format(
            startDateAsCalendar.getHourFormated(context),
            endDateAsCalendar.getHourFormated(context)
        )
        populateAppointmentInfoDrawable(startDateAsCalendar)
        tvAppointmentDetail.text = "%s - %s".format(
            context.getString(R.string.with),
            appointment.customer?.fullName
        )

        // Only a positive remainder shows the tag; otherwise setTagGone hides it.
        if (participantsCount > 0) {
            populateTag("+%d".format(participantsCount))
        } else {
            setTagGone()
        }
    }

    private fun populateTag(tag: String) {
        tagView.setVisibility(VISIBLE)
        TagView.customizeTagView(tagView, context, tag, 20, 12f)
        tagView.setTextColor(ContextCompat.getColor(context, R.color.color_label_text))
        tagView.setStrokeColor(R.color.color_label_text)
        tagView.setMaxLines(1)
        // With one line allowed and the width capped at 100 dp, converted to pixels for this
        // device, a long tag cannot widen the item.
        tagView.setMaxWidth(ViewUtil.dpToPixels(context, 100))
    }

    private fun setTagGone() {
        tagView.setVisibility(GONE)
        // Clearing the text means no earlier "+n" value stays on the hidden tag.
        tagView.text = ""
    }

    private fun populateAppointmentInfoDrawable(startDateAsCalendar: Calendar) {
        val drawable =
            DrawableUtil.createAppointmentDrawable(ivOpenAppointmentInfoDrawable.context)
        // The drawable's title is the start month and its subtitle is the start day, so only the
        // start date is shown in it.
        drawable.setTitle(DateUtils.getMonth(startDateAsCalendar))
        drawable.setSubtitle(startDateAsCalendar.dayAsString)
        ivOpenAppointmentInfoDrawable.setImageDrawable(drawable)
    }
}
