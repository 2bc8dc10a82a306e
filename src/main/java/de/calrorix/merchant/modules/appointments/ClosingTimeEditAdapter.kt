/*
 * Turns one ClosingTime into the rows of an editing list and reports taps on those rows to a
 * listener as Action values. Assigning closingTime rebuilds the private items list in display
 * order and refreshes the whole list. onCreateViewHolder and onBindViewHolder then read items by
 * position, using the ordinal of each Row's ViewType as the RecyclerView view type. The adapter
 * never changes the ClosingTime itself; what each Action does is left to the listener.
 */
package de.calrorix.merchant.modules.appointments

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivotra.api.domain.ClosingTime
import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.getHourFormated
import de.calrorix.merchant.commons.extensions.inflate
import de.calrorix.merchant.commons.extensions.readableRecurrence
import de.calrorix.merchant.util.DateUtils

class ClosingTimeEditAdapter(
    val context: Context?,
    private val readableReasons: Map<String, String>?,
    private val onInteractionListener: OnInteractionListener? = null
) : RecyclerView.Adapter<ClosingTimeEditAdapter.ViewHolder>() {
    /**
     * Each assignment clears the old rows first, so no stale row survives; assigning null leaves
     * the list empty but still notifies.
     */
    var closingTime: ClosingTime? = null
        set(value) {
            field = value
            items.clear()
            closingTime?.let { closingTime ->

                this.readableReasons?.get(closingTime.reason).let {
                    items.add(
                        Row(
                            ViewType.LABEL,
                            it ?: closingTime.reason,
                            titleHint = context?.getString(R.string.no_reason),
                            iconResource = R.drawable.outline_notes_24px,
                            titleAction = Action.CLICK_REASON
                        )
                    )
                    items.add(Row(ViewType.DIVIDER))
                }

                items.add(
                    Row(
                        ViewType.LABEL,
                        if (closingTime.resource.isEmpty()) {
                            context?.getString(R.string.all)
                        } else TextUtils.join(", ", closingTime.resource.map { it.name }),
                        iconResource = R.drawable.outline_people_24px,
                        titleAction = Action.CLICK_RESOURCE
                    )
                )
                items.add(Row(ViewType.DIVIDER))


                //StartDate

                if (closingTime.gridStartsAt != null) {
                    // The local copy is read once and reused for the date, the hour text and the
                    // row below.
                    val gridStartsAt = closingTime.gridStartsAt!!

                    val date = DateUtils.asWeekdayAndMediumDate(gridStartsAt)
                    val subtitle = context?.let { gridStartsAt.getHourFormated(it) }
                    // With a template the date is shown but not tappable, since a null titleAction
                    // disables the title on bind; the start time stays tappable either way.
                    val action =
                        if (closingTime.closingTimeTemplate == null) Action.CLICK_START_DATE else null

                    items.add(
                        Row(
                            type = ViewType.DOUBLE_HORIZONTAL,
                            title = date,
                            subtitle = subtitle,
                            iconResource = R.drawable.baseline_schedule_24px,
                            titleAction = action,
                            subtitleAction = Action.CLICK_START_TIME,
                        )
                    )
                }

                //StartDate end

                //EndDate

                if (closingTime.gridEndsAt != null) {
                    val date = DateUtils.asWeekdayAndMediumDate(closingTime.gridEndsAt!!)
                    val subtitle =
                        context?.let { closingTime.gridEndsAt!!.getHourFormated(it) }
                    val action =
                        if (closingTime.closingTimeTemplate == null) Action.CLICK_END_DATE else null

                    // No icon is given, so iconResource stays 0 and binding clears the image.
                    items.add(
                        Row(
                            type = ViewType.DOUBLE_HORIZONTAL,
                            title = date,
                            subtitle = subtitle,
                            titleAction = action,
                            subtitleAction = Action.CLICK_END_TIME,
                        )
                    )
                }

                //EndDate end

                if (closingTime.id == null || closingTime.closingTimeTemplate != null) {
                    items.add(Row(ViewType.DIVIDER))
                    items.add(
                        Row(
                            ViewType.LABEL,
                            closingTime.readableRecurrence(context!!),
                            titleHint = context.getString(R.string.closing_time_repeat),
                            iconResource = R.drawable.baseline_repeat_24px,
                            titleAction = Action.CLICK_REPEAT
                        )
                    )
                }

                // Only saved closing times get the delete row, preceded by three divider rows;
                // warning colours its title red.
                if (closingTime.id != null) {
                    items.add(Row(ViewType.DIVIDER))
                    items.add(Row(ViewType.DIVIDER))
                    items.add(Row(ViewType.DIVIDER))
                    items.add(
                        Row(
                            ViewType.LABEL,
                            title = context?.resources?.getString(R.string.delete),
                            iconResource = R.drawable.baseline_delete_forever_24px,
                            titleAction = Action.CLICK_DELETE,
                            warning = true,
                        )
                    )
                }
            }
            // A full refresh, because the number and kinds of rows can change completely.
            notifyDataSetChanged()
        }

    private val items = ArrayList<Row>()

    /**
     * Every ordinal other than LABEL or DOUBLE_HORIZONTAL, in practice DIVIDER, gets the divider
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ViewType.LABEL.ordinal -> ViewHolder(parent.inflate(R.layout.list_item_label, false))
            ViewType.DOUBLE_HORIZONTAL.ordinal -> ViewHolder(
                parent.inflate(
                    R.layout.list_item_double_horizontal,
                    false
                )
            )

            else -> ViewHolder(parent.inflate(R.layout.divider, false))
        }
    }

    /**
     * Every visual field is assigned on each bind, so a recycled holder never shows text, hint or
     * colour from its previous row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.value = item.value
        holder.title?.text = item.title
        holder.subtitle?.text = item.subtitle
        holder.title?.hint = item.titleHint
        holder.icon?.setImageResource(item.iconResource)
        // Hides the view with id divider whenever the row's layout contains one.
        holder.divider?.visibility = View.GONE //We hide the divider

        // warning is nullable; comparing with true treats null like false.
        if (item.warning == true) {
            context?.resources?.let { holder.title?.setTextColor(it.getColor(R.color.red)) }
        } else {
            context?.resources?.let { holder.title?.setTextColor(it.getColor(R.color.black)) }
        }

        item.titleAction?.let { action ->
            holder.title?.setOnClickListener {
                onInteractionListener?.onAction(action)
            }
        }
        // Rows without an action are disabled, so a click listener left from an earlier bind of
        // this holder does not fire.
        holder.title?.isEnabled = item.titleAction != null

        item.subtitleAction?.let { action ->
            holder.subtitle?.setOnClickListener {
                onInteractionListener?.onAction(action)
            }
        }
        holder.subtitle?.isEnabled = item.subtitleAction != null
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both this method and onCreateViewHolder use the ordinal, so they agree even if the ViewType
     * constants are reordered.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type.ordinal
    }

    /**
     * findViewById returns null for views a layout lacks, which is why binding uses safe calls on
     * every field.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title = view.findViewById<TextView>(R.id.tv_title)
        val subtitle = view.findViewById<TextView>(R.id.tv_subtitle)
        val icon = view.findViewById<ImageView>(R.id.icon)
        val divider = view.findViewById<View>(R.id.divider)
        var value: Any? = null
    }

    /**
     * One list entry; the defaults leave text, icon and actions empty, so a divider needs only its
     * type.
     */
    private data class Row(
        val type: ViewType,
        var title: String? = null,
        var subtitle: String? = null,
        val iconResource: Int = 0,
        val titleHint: String? = null,
        val value: Any? = null,
        val titleAction: Action? = null,
        val subtitleAction: Action? = null,
        val warning: Boolean? = false,
    )

    enum class ViewType {
        LABEL, DOUBLE_HORIZONTAL, DIVIDER
    }

    /**
     * Each action is attached to at most one row, so the value alone tells the listener which row
     * was tapped.
     */
    enum class Action {
        CLICK_REASON,
        CLICK_REPEAT,
        CLICK_RESOURCE,
        CLICK_START_DATE,
        CLICK_START_TIME,
        CLICK_END_DATE,
        CLICK_END_TIME,
        CLICK_DELETE
    }

    /**
     * Receives only the Action, with no position or row data.
     */
    interface OnInteractionListener {
        fun onAction(action: Action)
    }
}
