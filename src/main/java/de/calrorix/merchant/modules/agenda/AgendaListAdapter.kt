/*
 * Shows calendar events in a RecyclerView as an agenda, with a month-navigation row at each end of
 * the list. Assigning data replaces the list and redraws every row. Position 0 and the last
 * position are navigation rows, and position p shows data[p-1]. Each event row looks at the event
 * before it to decide whether to repeat the date, and styles itself by whether the event is an
 * appointment. Row clicks and month clicks go to the nullable callbacks, which the host must set
 * to receive them.
 */
package de.calrorix.merchant.modules.agenda

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.format
import de.calrorix.merchant.commons.extensions.getHourFormated
import de.calrorix.merchant.commons.extensions.nextMonth
import de.calrorix.merchant.commons.extensions.prevMonth
import de.calrorix.merchant.data.local.CalendarEvent
import java.util.Calendar

class AgendaListAdapter(val context: Context, val calendar: Calendar?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onEventSelected: ((CalendarEvent) -> Unit)? = null

    var onNextClicked: (() -> Unit)? = null

    var onPrevClicked: (() -> Unit)? = null

    /**
     * The setter calls notifyDataSetChanged, so every assignment redraws all rows. There is no
     * diffing against the old list.
     */
    var data: List<CalendarEvent> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // One extra row before and after the events for the month navigation
    override fun getItemCount(): Int = if (data.isEmpty()) 0 else data.size + 2

    /**
     * With 3 events, itemCount is 5. Positions 0 and 4 are navigation rows and positions 1 to 3
     * are events. Empty data gives no rows at all, so there is no navigation either.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1 || position == 0) {
            ViewType.NEXT_PREV.ordinal
        } else {
            ViewType.EVENT.ordinal
        }
    }

    override fun onBindViewHolder(eventHolder: RecyclerView.ViewHolder, position: Int) {
        if (eventHolder is EventViewHolder) {
            // The event index is offset by the leading navigation row. At position 1 this binds
            // data[0], and getOrNull(-1) returns null as the previous event, so the first row
            // always shows its date.
            eventHolder.bind(data[position - 1], data.getOrNull(position - 2))
        } else if (eventHolder is NextViewHolder) {
            eventHolder.bind()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any view type other than EVENT inflates the navigation layout.
        return if (viewType == ViewType.EVENT.ordinal) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_agenda, parent, false)

            EventViewHolder(view)
        } else {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_other_months, parent, false)

            NextViewHolder(view)
        }
    }

    inner class EventViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(event: CalendarEvent, previousEvent: CalendarEvent?) {
            with(event) {
                view.findViewById<TextView>(R.id.textViewDateDescription).text =
                    startsAt.format("EEE")

                view.findViewById<TextView>(R.id.textViewDateTitle).text =
                    startsAt.format("dd")

                view.findViewById<TextView>(R.id.startTextView).text =
                    startsAt.getHourFormated(view.context)

                view.findViewById<TextView>(R.id.endTextView).text =
                    endsAt.getHourFormated(view.context)

                view.findViewById<TextView>(R.id.resourcesTextView).text = resourceNames

                val containerDate = view.findViewById<LinearLayout>(R.id.containerDate)

                // Only DAY_OF_YEAR is compared. A null previous event gives false, so the date is
                // shown.
                val isSameDay = previousEvent?.startsAt?.let {
                    startsAt.get(Calendar.DAY_OF_YEAR) == it.get(Calendar.DAY_OF_YEAR)
                } ?: false

                // INVISIBLE is used instead of GONE, so the hidden date block still takes up its
                // space in the row.
                containerDate.visibility = if (isSameDay) {
                    View.INVISIBLE
                } else {
                    View.VISIBLE
                }

                // Holders are recycled, so both branches set the same views: services visibility,
                // hints, customer text, notes, marker and background. Without this, a row would
                // keep the previous event's state.
                if (isAppointment) {
                    view.findViewById<TextView>(R.id.servicesTextView).visibility = View.VISIBLE

                    view.findViewById<TextView>(R.id.resourcesTextView).hint =
                        view.context.resources.getString(R.string.no_resources)

                    view.findViewById<TextView>(R.id.servicesTextView).text = serviceNames

                    view.findViewById<TextView>(R.id.customerTextView).hint =
                        view.context.resources.getString(R.string.empty_service_name)

                    view.findViewById<TextView>(R.id.customerTextView).text = customerName
                    view.findViewById<TextView>(R.id.notesTextView).text = notes

                    view.findViewById<View>(R.id.marker)
                        .setBackgroundColor(resolveColor(this))

                    view.findViewById<LinearLayout>(R.id.content)
                        .setBackgroundColor(view.context.resources.getColor(R.color.white))
                } else {
                    view.findViewById<TextView>(R.id.servicesTextView).visibility = View.GONE

                    view.findViewById<TextView>(R.id.resourcesTextView).hint =
                        view.context.resources.getString(R.string.all)

                    view.findViewById<TextView>(R.id.customerTextView).hint =
                        view.context.resources.getString(R.string.time_blocker)

                    view.findViewById<TextView>(R.id.customerTextView).text = reason
                    view.findViewById<TextView>(R.id.notesTextView).text = ""

                    view.findViewById<View>(R.id.marker)
                        .setBackgroundColor(view.context.resources.getColor(R.color.color_grey))

                    view.findViewById<LinearLayout>(R.id.content)
                        .setBackgroundColor(
                            view.context.resources.getColor(R.color.semi_transparent_white)
                        )
                }

                // Decided after both branches have set the text; for a non-appointment the notes
                // text is cleared, so the notes row is hidden.
                view.findViewById<TextView>(R.id.notesTextView).visibility =
                    if (view.findViewById<TextView>(R.id.notesTextView).text.isEmpty()) View.GONE else View.VISIBLE

                // The listener is replaced on each bind so that it captures the event currently
                // shown in this row.
                view.setOnClickListener { onEventSelected?.invoke(this) }
            }
        }
    }

    /**
     * The checks run in order. A cancelled event is white even if it has already ended. Otherwise
     * an event whose endsAt is before now is grey. Otherwise the event's own color is used, with
     * the placeholder green when color is null.
     */
    private fun resolveColor(event: CalendarEvent) = when {
        event.isCanceledByCustomer -> {
            context.resources.getColor(R.color.white)
        }
        event.endsAt < Calendar.getInstance() -> {
            context.resources.getColor(R.color.color_grey)
        }
        else -> {
            event.color?.toInt() ?: context.resources.getColor(R.color.default_green_placeholder)
        }
    }

    inner class NextViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Both navigation rows use this holder and show the same labels, taken from the
         * constructor's calendar. If calendar is null, both texts are set to null.
         */
        fun bind() {
            view.findViewById<TextView>(R.id.nextMonth).apply {
                text = calendar
                    ?.let { it.nextMonth }
                    ?.let { it.format("MMMM") }
            }

            view.findViewById<TextView>(R.id.prevMonth).apply {
                text = calendar
                    ?.let { it.prevMonth }
                    ?.let { it.format("MMMM") }
            }
        }

        /**
         * The listeners are attached once per holder. Because they read onNextClicked and
         * onPrevClicked only when clicked, callbacks assigned after the rows are created still
         * fire.
         */
        init {
            view.findViewById<TextView>(R.id.nextMonth).setOnClickListener {
                onNextClicked?.invoke()
            }

            view.findViewById<TextView>(R.id.prevMonth).setOnClickListener {
                onPrevClicked?.invoke()
            }
        }
    }

    /**
     * The ordinals of these values are the view type ints used by getItemViewType and
     * onCreateViewHolder.
     */
    enum class ViewType {
        EVENT, NEXT_PREV
    }
}
