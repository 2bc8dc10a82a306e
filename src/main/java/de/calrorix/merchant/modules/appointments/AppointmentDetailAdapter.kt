/*
 * setAppointment flattens an appointment into Row objects in display order. RecyclerView reads
 * them back through getItemCount and getItemViewType, and onCreateViewHolder turns the row type's
 * ordinal into one of three layouts. onBindViewHolder fills only the views that layout contains,
 * and for multi-step services it inflates one line per step, titled by stepTitle. The injected
 * resourceUtil turns resource ids into names and must be set before any rows are built or bound.
 */
package de.calrorix.merchant.modules.appointments

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Service
import com.mikepenz.iconics.IconicsDrawable
import de.calrorix.merchant.R
import de.calrorix.merchant.backend.v2.V2ResourceUtil
import de.calrorix.merchant.commons.extensions.fullName
import de.calrorix.merchant.commons.extensions.inflate
import de.calrorix.merchant.commons.extensions.readableRecurrence
import de.calrorix.merchant.iconfonts.ShoreFont
import de.calrorix.merchant.util.ShorePreferences
import javax.inject.Inject

/**
 * Shows one appointment read-only as a list of rows: customer, services with their steps and
 * resources, participants, note, message to the customer, repeat rule and attachments. Tapping
 * the customer or an attachment is reported to the listener with that object.
 */
class AppointmentDetailAdapter(val context: Context?) : RecyclerView.Adapter<AppointmentDetailAdapter.ViewHolder>() {

    /**
     * lateinit: reading it before injection throws UninitializedPropertyAccessException, so inject
     * it before the first setAppointment.
     */
    @Inject
    lateinit var resourceUtil: V2ResourceUtil

    @Inject
    lateinit var shorePreferences: ShorePreferences

    /**
     * Until a listener is set, taps on customer or attachment rows do nothing.
     */
    private var onInteractionListener: OnInteractionListener? = null
    private val items = ArrayList<Row>()

    fun setInteractionListener(onInteractionListener: OnInteractionListener) {
        this.onInteractionListener = onInteractionListener
    }

    /**
     * Rebuilds every row; rows without content (no customer, blank note, no rule) are left out.
     */
    fun setAppointment(appointment: Appointment) {
        // With no context the previous rows stay as they were, not even cleared.
        val context = context ?: return
        items.clear()

        appointment.customer?.let {
            items.add(Row(ViewType.LABEL, it.fullName, icon = ShoreFont.Icon.sh_customer, value = it, action = Action.CLICK_CUSTOMER))
        }
        // Two or more steps make a MULTI_STEPS row and zero or one a DOUBLE_VERTICAL row; either
        // way the subtitle lists the first step's resources. For example, steps [wash, dry] give a
        // MULTI_STEPS row showing wash's resources. The service is stored as the row's value for
        // the binder, but the row has no action, so it cannot be tapped.
        appointment.services.forEach { service ->
            items.add(Row(if (service.steps.orEmpty().size > 1) ViewType.MULTI_STEPS else ViewType.DOUBLE_VERTICAL,
                    service.name, resourceUtil.resourceNamesFromIds(service.steps?.firstOrNull()?.resourceIds),
                    ShoreFont.Icon.sh_service, service))
        }
        // Added every time, unlike the optional rows that follow.
        items.add(Row(ViewType.DOUBLE_HORIZONTAL, context.getString(R.string.appointment_participants),
                appointment.participantCount, ShoreFont.Icon.sh_customers))
        // The title feeds the row with the note icon; a null or blank title adds no row.
        appointment.title?.takeIf { it.isNotBlank() }?.let {
            items.add(Row(ViewType.LABEL, it, icon = ShoreFont.Icon.sh_notes))
        }
        appointment.subject?.takeIf { it.isNotBlank() }?.let {
            items.add(Row(ViewType.LABEL, it, icon = ShoreFont.Icon.sh_message))
        }
        // A null from readableRecurrence means there is no rule, so the row is skipped.
        appointment.readableRecurrence(context)?.let {
            items.add(Row(ViewType.LABEL, it, icon = ShoreFont.Icon.sh_refresh))
        }
        appointment.attachments.forEach {
            items.add(Row(ViewType.LABEL, it.fileName, icon = ShoreFont.Icon.sh_attachment, value = it, action = Action.CLICK_ATTACHMENT))
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // DOUBLE_VERTICAL and MULTI_STEPS both fall to else and share the vertical layout; step
        // lines are added during binding.
        return ViewHolder(parent.inflate(when (viewType) {
            ViewType.LABEL.ordinal -> R.layout.list_item_label
            ViewType.DOUBLE_HORIZONTAL.ordinal -> R.layout.list_item_double_horizontal
            else -> R.layout.list_item_double_vertical
        }, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.title?.text = item.title
        holder.subtitle?.text = item.subtitle
        // Every row except the participants row shows the no-resources hint when its subtitle is
        // empty.
        holder.subtitle?.hint = if (item.type == ViewType.DOUBLE_HORIZONTAL) null else context?.getString(R.string.no_resources)
        // A row without an icon sets null, which clears a recycled holder's old drawable.
        holder.icon?.setImageDrawable(item.icon?.let {
            IconicsDrawable(holder.itemView.context, it).colorRes(R.color.color_label_text).sizeDp(20)
        })
        holder.divider?.visibility = View.GONE
        holder.addStep?.visibility = View.GONE
        // setOnClickListener makes the title clickable, so isClickable must be set after it to
        // turn clicks off for rows without an action.
        holder.title?.setOnClickListener { item.action?.let { onInteractionListener?.onAction(it, item.value) } }
        holder.title?.isClickable = item.action != null

        // Recycled holders still carry step lines from their last row; they are removed before any
        // new ones are added.
        holder.steps?.removeAllViews()
        val steps = (item.value as? Service)?.steps.orEmpty()
        if (item.type == ViewType.MULTI_STEPS && context != null) {
            // The steps container is asserted non-null, so it must exist in the vertical layout
            // that MULTI_STEPS rows use.
            steps.forEachIndexed { index, step ->
                val line = ViewHolder(holder.steps!!.inflate(R.layout.list_item_double_horizontal, false))
                line.title?.text = stepTitle(context, steps, index)
                line.subtitle?.text = resourceUtil.resourceNamesFromIds(step.resourceIds)
                line.divider?.visibility = View.GONE
                holder.steps.addView(line.itemView)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The ordinal serves as the view type id and is mapped back to a layout in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.tv_title)
        val subtitle: TextView? = view.findViewById(R.id.tv_subtitle)
        val icon: ImageView? = view.findViewById(R.id.icon)
        val divider: View? = view.findViewById(R.id.divider)
        val steps: LinearLayout? = view.findViewById(R.id.steps)
        val addStep: TextView? = view.findViewById(R.id.addStep)
    }

    private data class Row(
        val type: ViewType,
        val title: String? = null,
        val subtitle: String? = null,
        val icon: ShoreFont.Icon? = null,
        val value: Any? = null,
        val action: Action? = null,
    )

    enum class ViewType {
        LABEL, DOUBLE_HORIZONTAL, DOUBLE_VERTICAL, MULTI_STEPS
    }

    enum class Action {
        CLICK_CUSTOMER,
        CLICK_ATTACHMENT
    }

    interface OnInteractionListener {
        /**
         * [obj] is the object of the tapped row: the Customer or the Attachment.
         */
        fun onAction(action: Action, obj: Any?)
    }
}
