/*
 * update flattens an appointment into Row objects grouped by DIVIDER rows. getItemViewType hands
 * the row type's ordinal to onCreateViewHolder, which picks one of seven layouts. onBindViewHolder
 * fills the views that layout has and hands service rows to bindService and input rows to
 * bindInput. Every tap, text change or colour choice goes through the private onAction to the
 * listener. The notify switch writes straight into the notify flag, which update never resets, so
 * shouldNotify combines the user's last choice with whether the latest appointment has a customer.
 * resourceUtil must be injected before update.
 */
package de.calrorix.merchant.modules.appointments

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.api.domain.Appointment
import com.brivotra.api.domain.Service
import com.brivotra.api.domain.ServiceStep
import com.mikepenz.iconics.IconicsDrawable
import de.calrorix.merchant.R
import de.calrorix.merchant.backend.v2.StepType
import de.calrorix.merchant.backend.v2.V2ResourceUtil
import de.calrorix.merchant.commons.extensions.fullName
import de.calrorix.merchant.commons.extensions.getHourFormated
import de.calrorix.merchant.commons.extensions.getResourceForStepType
import de.calrorix.merchant.commons.extensions.inflate
import de.calrorix.merchant.commons.extensions.readableRecurrence
import de.calrorix.merchant.commons.extensions.resolveColor
import de.calrorix.merchant.commons.extensions.typeFromStep
import de.calrorix.merchant.iconfonts.ShoreFont
import de.calrorix.merchant.util.DateUtils
import de.calrorix.merchant.util.ShorePreferences
import de.calrorix.merchant.widgets.AppointmentColorChooserView
import java.util.Calendar
import javax.inject.Inject

/**
 * Builds the edit form of one appointment as a flat list of rows: customer, services with their
 * steps and resources, start and end, repeat, participants, note, message to the customer, colour,
 * attachments and whether the customer is notified. Every change is reported to the listener as
 * an [Action] with its object (the service, step, attachment or the new text); the form is rebuilt
 * by [update].
 */
class AppointmentEditAdapter(val context: Context?) : RecyclerView.Adapter<AppointmentEditAdapter.ViewHolder>() {

    /**
     * lateinit; it must be injected before update or any bind, since both resolve resource names
     * through it.
     */
    @Inject
    lateinit var resourceUtil: V2ResourceUtil

    @Inject
    lateinit var shorePreferences: ShorePreferences

    /**
     * Without a listener, every action is dropped in onAction.
     */
    private var onInteractionListener: OnInteractionListener? = null
    private val items = ArrayList<Row>()
    /**
     * False until the first update, so shouldNotify is false before then.
     */
    private var hasCustomer = false
    /**
     * Starts true and is changed only by the switch, so the choice survives rebuilds by update.
     */
    private var notify = true

    /**
     * The customer is notified only when the appointment has one and the switch is on (the
     * default).
     */
    val shouldNotify: Boolean
        get() = hasCustomer && notify

    fun setInteractionListener(onInteractionListener: OnInteractionListener) {
        this.onInteractionListener = onInteractionListener
    }

    /**
     * Rebuilds every row from the appointment. The customer can only be picked when
     * [customerChangeEnabled]; a service can only be deleted while there are at least two.
     */
    fun update(appointment: Appointment, customerChangeEnabled: Boolean) {
        // With no context nothing is rebuilt, and hasCustomer keeps its old value.
        val context = context ?: return
        items.clear()
        hasCustomer = appointment.customer != null

        // This row is always present. Without a customer the title is empty and the hint shows.
        // With customerChangeEnabled false the row has no action, so its title is disabled at
        // bind.
        items.add(Row(ViewType.LABEL, appointment.customer?.fullName,
                hint = context.getString(R.string.appointment_select_customer), icon = ShoreFont.Icon.sh_customer,
                titleAction = if (customerChangeEnabled) Action.CLICK_SELECT_CUSTOMER else null))
        items.add(Row(ViewType.DIVIDER))

        // For example, one service gives false, so the only service shows no delete icon; with two
        // services, both rows get DELETE_SERVICE.
        val deletable = appointment.services.size >= 2
        // The arguments are positional. Tapping the name reports CLICK_ADD_SERVICE and tapping the
        // resources reports CLICK_ADD_RESOURCE, each with this service as object, so the listener
        // can tell them apart from the add-service row below.
        appointment.services.forEach { service ->
            items.add(Row(
                    if (service.steps.orEmpty().size > 1) ViewType.MULTI_STEPS else ViewType.DOUBLE_VERTICAL,
                    service.name,
                    resourceUtil.resourceNamesFromIds(service.steps?.firstOrNull()?.resourceIds),
                    ShoreFont.Icon.sh_service,
                    context.getString(R.string.appointment_select_service),
                    service,
                    Action.CLICK_ADD_SERVICE,
                    Action.CLICK_ADD_RESOURCE,
                    if (deletable) Action.DELETE_SERVICE else null))
        }
        // Its value is null, so CLICK_ADD_SERVICE arrives with null from this row but with a
        // Service from a service row.
        items.add(Row(ViewType.LABEL, context.getString(R.string.appointment_add_service), icon = ShoreFont.Icon.sh_add,
                titleAction = Action.CLICK_ADD_SERVICE))
        items.add(Row(ViewType.DIVIDER))

        // The date is tapped through the title and the time through the subtitle. The value is
        // null, so both actions arrive without an object. Only the start row has an icon.
        items.add(timeRow(appointment.startsAtAsCalendar, ShoreFont.Icon.sh_time, Action.CLICK_START_DATE, Action.CLICK_START_TIME))
        items.add(timeRow(appointment.endsAtAsCalendar, null, Action.CLICK_END_DATE, Action.CLICK_END_TIME))
        // As for closing times: a new appointment can be given a rule, a series keeps its rule editable.
        if (appointment.id == null || appointment.rules != null) {
            // When readableRecurrence returns null, the title stays empty and the repeat hint
            // shows.
            items.add(Row(ViewType.LABEL, appointment.readableRecurrence(context),
                    hint = context.getString(R.string.closing_time_repeat), icon = ShoreFont.Icon.sh_refresh,
                    titleAction = Action.CLICK_REPEAT))
        }
        items.add(Row(ViewType.DIVIDER))

        // Uses the number keyboard; every edit reports CHANGE_PARTICIPANTS with the raw text, and
        // the adapter parses nothing.
        items.add(Row(ViewType.INPUT, appointment.participantCount, hint = context.getString(R.string.appointment_participants),
                icon = ShoreFont.Icon.sh_customers, titleAction = Action.CHANGE_PARTICIPANTS,
                inputType = InputType.TYPE_CLASS_NUMBER))
        // The title field is edited as the note and the subject as the customer message, each
        // using the default multi-line text input type.
        items.add(Row(ViewType.INPUT, appointment.title, hint = context.getString(R.string.appointment_note),
                icon = ShoreFont.Icon.sh_notes, titleAction = Action.CHANGE_NOTE))
        items.add(Row(ViewType.INPUT, appointment.subject, hint = context.getString(R.string.appointment_customer_message),
                icon = ShoreFont.Icon.sh_message, titleAction = Action.CHANGE_CUSTOMER_MESSAGE))
        items.add(Row(ViewType.DIVIDER))

        // The value must be an Int, since the binder casts it to Int for the colour chooser.
        items.add(Row(ViewType.COLOR, value = appointment.resolveColor(context), titleAction = Action.CHANGE_COLOR))
        items.add(Row(ViewType.DIVIDER))

        // Each attachment row opens through its title and shows a delete icon that reports
        // CLICK_DELETE_ATTACHMENT with the same attachment.
        appointment.attachments.forEach { attachment ->
            items.add(Row(ViewType.LABEL, attachment.fileName, icon = ShoreFont.Icon.sh_attachment, value = attachment,
                    titleAction = Action.CLICK_ATTACHMENT, deleteAction = Action.CLICK_DELETE_ATTACHMENT))
        }
        items.add(Row(ViewType.LABEL, context.getString(R.string.appointment_add_attachment), icon = ShoreFont.Icon.sh_upload,
                titleAction = Action.CLICK_ADD_ATTACHMENT))

        // The switch row exists only with a customer, matching shouldNotify, which is false
        // without one whatever notify holds.
        if (hasCustomer) {
            items.add(Row(ViewType.DIVIDER))
            items.add(Row(ViewType.SWITCH, context.getString(R.string.appointment_notify_customer)))
        }

        notifyDataSetChanged()
    }

    /**
     * The title is the weekday plus the date and the subtitle is the hour; without a context the
     * subtitle is null.
     */
    private fun timeRow(calendar: Calendar, icon: ShoreFont.Icon?, dateAction: Action, timeAction: Action) =
            Row(ViewType.DOUBLE_HORIZONTAL, DateUtils.asWeekdayAndMediumDate(calendar),
                    context?.let { calendar.getHourFormated(it) }, icon, titleAction = dateAction, subtitleAction = timeAction)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // DIVIDER, the only type not listed, falls to else.
        return ViewHolder(parent.inflate(when (viewType) {
            ViewType.LABEL.ordinal -> R.layout.list_item_label
            ViewType.DOUBLE_HORIZONTAL.ordinal -> R.layout.list_item_double_horizontal
            ViewType.DOUBLE_VERTICAL.ordinal, ViewType.MULTI_STEPS.ordinal -> R.layout.list_item_double_vertical
            ViewType.INPUT.ordinal -> R.layout.list_item_input
            ViewType.COLOR.ordinal -> R.layout.list_item_color
            ViewType.SWITCH.ordinal -> R.layout.list_item_switch
            else -> R.layout.divider
        }, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        // Reassigned on each bind, so a recycled holder never keeps the previous row's object.
        holder.value = item.value
        holder.title?.text = item.title
        holder.title?.hint = item.hint
        holder.subtitle?.text = item.subtitle
        // Set on every row; it only shows on rows whose subtitle is empty.
        holder.subtitle?.hint = context?.getString(R.string.no_resources)
        holder.icon?.setImageDrawable(item.icon?.let {
            IconicsDrawable(holder.itemView.context, it).colorRes(R.color.color_label_text).sizeDp(20)
        })
        holder.divider?.visibility = View.GONE

        // Rows without a titleAction get a disabled title, so the listener set here never fires
        // for them.
        holder.title?.setOnClickListener { item.titleAction?.let { onAction(it, item.value) } }
        holder.title?.isEnabled = item.titleAction != null
        holder.subtitle?.setOnClickListener { item.subtitleAction?.let { onAction(it, item.value) } }
        holder.subtitle?.isEnabled = item.subtitleAction != null
        // Only deletable service rows and attachment rows carry a deleteAction, so only they can
        // show the icon.
        holder.action?.visibility = if (item.deleteAction != null) View.VISIBLE else View.GONE
        holder.action?.setOnClickListener { item.deleteAction?.let { onAction(it, item.value) } }

        when (item.type) {
            // The cast relies on update putting a Service into every DOUBLE_VERTICAL and
            // MULTI_STEPS row.
            ViewType.DOUBLE_VERTICAL, ViewType.MULTI_STEPS -> bindService(holder, item.value as Service)
            ViewType.INPUT -> bindInput(holder, item)
            // Each colour picked in the chooser is reported as CHANGE_COLOR with the chooser's
            // value.
            ViewType.COLOR -> holder.colorChooser?.let { chooser ->
                chooser.setCallback { onAction(Action.CHANGE_COLOR, it) }
                chooser.selectColor(item.value as Int, false)
            }
            ViewType.SWITCH -> holder.switch?.let { switch ->
                switch.text = item.title
                // The old listener is removed first; otherwise setting isChecked on a recycled
                // switch could fire it and overwrite notify.
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = notify
                switch.setOnCheckedChangeListener { _, isChecked -> notify = isChecked }
            }
            else -> {
            }
        }
    }

    /**
     * A service with several steps lists each step with its duration and resources; both can be
     * changed per step. Any service can get an extra step.
     */
    private fun bindService(holder: ViewHolder, service: Service) {
        val context = context ?: return
        // Clears step lines left from the holder's previous row before rebuilding them.
        holder.steps?.removeAllViews()
        val steps = service.steps.orEmpty()
        // A single-step service shows no step lines but still gets the extra-time button below.
        if (steps.size > 1) {
            steps.forEachIndexed { index, step ->
                val line = ViewHolder(holder.steps!!.inflate(R.layout.list_item_double_horizontal, false))
                line.title?.text = stepTitle(context, steps, index)
                // Duration and resource taps report the step itself, not its service.
                line.title?.setOnClickListener { onAction(Action.CLICK_STEP_DURATION, step) }
                line.subtitle?.text = resourceUtil.resourceNamesFromIds(step.resourceIds)
                line.subtitle?.hint = context.getString(R.string.no_resources)
                line.subtitle?.setOnClickListener { onAction(Action.CLICK_ADD_STEP_RESOURCE, step) }
                line.divider?.visibility = View.GONE
                holder.steps.addView(line.itemView)
            }
        }
        holder.addStep?.text = "+ " + context.getString(R.string.label_extra_time)
        // Reports the service rather than a step.
        holder.addStep?.setOnClickListener { onAction(Action.CLICK_ADD_STEP, service) }
    }

    /**
     * Text is reported on every change; the watcher of a recycled row is removed before its text
     * is replaced.
     */
    private fun bindInput(holder: ViewHolder, item: Row) {
        val input = holder.input ?: return
        // Without this, the setText below would fire the old watcher and report this row's text
        // under the previous row's action.
        holder.watcher?.let { input.removeTextChangedListener(it) }
        input.inputType = item.inputType
        input.hint = item.hint
        // The text is set before the new watcher is attached, so binding itself reports no change.
        input.setText(item.title)
        holder.watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Reports the full current text on every change: typing 1 and then 2 reports 1,
                // then 12.
                item.titleAction?.let { onAction(it, s.toString()) }
            }
        }
        input.addTextChangedListener(holder.watcher)
    }

    /**
     * Single exit to the listener for every action.
     */
    private fun onAction(action: Action, obj: Any?) {
        onInteractionListener?.onAction(action, obj)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].type.ordinal

    /**
     * Views missing from a row's layout come back null. [value] is the object of the row, e.g.
     * the service a swipe deletes.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.tv_title)
        val subtitle: TextView? = view.findViewById(R.id.tv_subtitle)
        val icon: ImageView? = view.findViewById(R.id.icon)
        val divider: View? = view.findViewById(R.id.divider)
        val action: ImageView? = view.findViewById(R.id.action)
        val steps: LinearLayout? = view.findViewById(R.id.steps)
        val addStep: TextView? = view.findViewById(R.id.addStep)
        val input: EditText? = view.findViewById(R.id.input)
        val colorChooser: AppointmentColorChooserView? = view.findViewById(R.id.colorChooser)
        val switch: CompoundButton? = view.findViewById(R.id.notifySwitch)
        var value: Any? = null
        /**
         * bindInput keeps the watcher here so it can detach it on the next bind.
         */
        var watcher: TextWatcher? = null
    }

    /**
     * title doubles as the input text; inputType defaults to multi-line text and is read only by
     * input rows.
     */
    private data class Row(
        val type: ViewType,
        val title: String? = null,
        val subtitle: String? = null,
        val icon: ShoreFont.Icon? = null,
        val hint: String? = null,
        val value: Any? = null,
        val titleAction: Action? = null,
        val subtitleAction: Action? = null,
        val deleteAction: Action? = null,
        val inputType: Int = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
    )

    /**
     * The ordinals double as RecyclerView view type ids.
     */
    enum class ViewType {
        LABEL, DOUBLE_HORIZONTAL, DOUBLE_VERTICAL, MULTI_STEPS, INPUT, COLOR, SWITCH, DIVIDER
    }

    enum class Action {
        CLICK_SELECT_CUSTOMER,
        CLICK_ADD_SERVICE,
        CLICK_ADD_RESOURCE,
        CLICK_ADD_STEP,
        CLICK_ADD_STEP_RESOURCE,
        CLICK_STEP_DURATION,
        DELETE_SERVICE,
        CLICK_START_DATE,
        CLICK_START_TIME,
        CLICK_END_DATE,
        CLICK_END_TIME,
        CLICK_REPEAT,
        CHANGE_PARTICIPANTS,
        CHANGE_NOTE,
        CHANGE_CUSTOMER_MESSAGE,
        CHANGE_COLOR,
        CLICK_ATTACHMENT,
        CLICK_ADD_ATTACHMENT,
        CLICK_DELETE_ATTACHMENT
    }

    interface OnInteractionListener {
        fun onAction(action: Action, obj: Any?)
    }
}

/**
 * "Name · h:mm" of a service step; a step without a name is named by its type, a processing step
 * after the work as post-processing.
 */
internal fun stepTitle(context: Context, steps: List<ServiceStep>, index: Int): String {
    val step = steps[index]
    // A null or blank name falls back to getResourceForStepType, which is told whether any earlier
    // step is a WORK step. For index 0 that flag is always false.
    val name = step.name?.takeIf { it.isNotBlank() }
            ?: step.getResourceForStepType(context, steps.take(index).any { it.typeFromStep == StepType.WORK })
    // The duration is split into hours and two-digit minutes: 75 gives 1:15, 5 gives 0:05 and 600
    // gives 10:00.
    return "%s · %d:%02d".format(name, step.duration / 60, step.duration % 60)
}
