/*
 * A scrollable day grid: a header and a ColumnCustomView for each Column, a row of hour labels,
 * and a "now" line moved to the current time every minute. A drag starts when a column's
 * startDragging callback stores draggingEvent. From then on this view intercepts touches, sends
 * each move to the column under the finger and auto-scrolls near the edges. On release it reports
 * an update or a move through CalendarInteraction, then clears the drag. Timers run on their own
 * threads and post back through a Handler, and destroy stops the now-line timer and removes the
 * scroll listener.
 */
package de.calrorix.merchant.modules.calendar

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.brivotra.api.domain.Resource

import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.hourFormat
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.data.local.entities.StepByResource
import de.calrorix.merchant.modules.calendar.CalendarGridView.Scrolling.NONE
import de.calrorix.merchant.modules.calendar.ColumnCustomView.DraggingCellEvent

import kotlinx.android.synthetic.main.view_calendar_grid.view.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

open class CalendarGridView(context: Context) : RelativeLayout(context), ViewTreeObserver.OnScrollChangedListener {

    /**
     * Set only by initColumns; until then drag results and scroll changes go nowhere.
     */
    private var onCalendarInteraction: CalendarInteraction? = null
    /**
     * Alpha for the columns not under the finger while a drag is in progress.
     */
    protected val dragAlpha = 0.8f
    private val hoursPerDay = 24
    /**
     * Each hour spans two rows, so one hour is rowHeight * hourDivision pixels tall.
     */
    private val hourDivision = 2
    /**
     * Replaced in init by the calendar_default_row_height dimension when resources are available.
     */
    private var rowHeight = 70
    /**
     * Holds the auto-scroll timer while scrolling is not NONE, so it can be cancelled later.
     */
    private var scrollingTimer: Timer? = null
    /**
     * Non-null for the whole drag; its presence makes this view intercept and consume touches.
     */
    protected var draggingEvent: DraggingCellEvent? = null
    protected val columnList = arrayListOf<ColumnCustomView>()
    private lateinit var nowLine: View
    /**
     * Runs from construction until destroy.
     */
    private val nowLineTimer = Timer()
    val isDraggingEvent: Boolean
        get() {
            return draggingEvent != null
        }
    private var scrolling = NONE

    init {
        inflateLayout()
        // Inflated with no parent and hidden with alpha 0 until the first updateNowLine shows it.
        nowLine = LayoutInflater.from(context).inflate(R.layout.view_now_line, null)
        nowLine.alpha = 0f

        // drawHours runs here so the labels use the rowHeight just read from resources.
        context?.resources?.let {
            rowHeight = it.getDimension(R.dimen.calendar_default_row_height).toInt()
            drawHours()
        }

        scrollContainer.addView(nowLine)

        // The Handler belongs to the thread that built the view, and the TimerTask posts through
        // it so it never touches views from the timer thread.
        val handler = Handler()
        nowLineTimer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                handler.post {
                    updateNowLine()
                }
            }
        }, Date(), 60000L)

        // Posted, so the listener is added only when the message queue reaches this step.
        scrollVertical.post { scrollVertical.viewTreeObserver.addOnScrollChangedListener(this) }

    }

    enum class Scrolling {
        UP, DOWN, NONE
    }

    /**
     * A timer is created only when leaving NONE and cancelled only when returning to NONE, so
     * repeated calls with the same direction do nothing. While it runs it scrolls 20 px every 50
     * ms, about 400 px per second.
     */
    private fun setScrolling(scrolling: Scrolling) {
        if (this.scrolling == NONE && scrolling != NONE) {
            val handler = Handler()
            val timer = Timer()
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    handler.post {
                        when (scrolling) {
                            Scrolling.UP -> {
                                scrollVertical.scrollBy(0, -20)
                            }
                            Scrolling.DOWN -> {
                                scrollVertical.scrollBy(0, 20)
                            }
                            NONE -> {}
                        }
                    }
                }
            }, Date(), 50L)
            scrollingTimer = timer
        } else if (this.scrolling != NONE && scrolling == NONE) {
            scrollingTimer?.cancel()
            scrollingTimer?.purge()
        }
        this.scrolling = scrolling
    }

    /* ---- EVENT DRAGGING MANAGEMENT ----- */

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While a drag is active every touch is taken from the children and goes to onTouchEvent;
        // otherwise the children handle it.
        return isDraggingEvent
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        // Keeps ancestor views from taking the gesture while a drag is active.
        parent.requestDisallowInterceptTouchEvent(isDraggingEvent)
        when (event?.action) {
            MotionEvent.ACTION_MOVE -> {
                draggingEvent?.let {
                    onMoveDragging(event, it)
                }
            }
            MotionEvent.ACTION_UP -> {
                onStopDragging(draggingEvent)
            }
            MotionEvent.ACTION_CANCEL -> {
                onCancelDragging()
            }
        }

        // Consuming every event keeps the later MOVE and UP events coming to this view.
        return true
    }

    protected open fun onMoveDragging(ev: MotionEvent, draggingEvent: DraggingCellEvent) {
        // Column left and right are relative to gridContainer, so its x offset is added to compare
        // them with the touch x.
        val px = gridContainer.x.toInt()

        setScrolling(
            when {
                // Within 50 px of scrollVertical's top scrolls up and within 50 px of this view's
                // bottom scrolls down; with height 1000, y = 960 gives DOWN.
                ev.y - scrollVertical.y.toInt() < 50f -> Scrolling.UP
                ev.y > height - 50 -> Scrolling.DOWN
                else -> NONE
            }
        )

        columnList.forEach { column ->
            if (ev.x > (px + column.left) && ev.x < (px + column.right)) {
                column.alpha = 1f
                dragEvent(column, draggingEvent, ev.y.toInt())
            } else {
                column.alpha = dragAlpha
                column.cleanDraggingCell()
            }
        }
    }

    protected fun dragEvent(
        columnView: ColumnCustomView,
        draggingEvent: DraggingCellEvent,
        rawY: Int
    ) {
        // For a column with no resource, y becomes a content position: rawY 300, scrollY 500 and
        // scrollVertical.y 100 give 700. Other columns keep the y they already have.
        if (columnView.column.resource == null) {
            draggingEvent.y =
                rawY + scrollVertical.scrollY - scrollVertical.y.toInt()
        }
        columnView.dragEvent(draggingEvent)
    }

    /**
     * An update is requested only when both resources are non-null and differ. Any other case,
     * such as the same resource or a null one, is sent as a move to newCalendar.
     */
    protected open fun onStopDragging(draggingEvent: DraggingCellEvent?) {
        draggingEvent?.let { draggingEvent ->
            if ((draggingEvent.oldResource != draggingEvent.newResource) &&
                (draggingEvent.oldResource != null && draggingEvent.newResource != null)
            ) {
                this.onCalendarInteraction?.onRequestUpdateAppointment(
                    draggingEvent.event,
                    draggingEvent.oldResource!!,
                    draggingEvent.newResource!!,
                    draggingEvent.step
                )
            } else {
                this.onCalendarInteraction?.onRequestMoveAppointment(
                    draggingEvent.event,
                    draggingEvent.newCalendar
                )
            }
        }
        // Cleanup runs even when there was no drag to report.
        onCancelDragging()
    }

    /**
     * Stops auto-scroll, clears the drag and returns every column to full alpha with no dragging
     * cell.
     */
    protected open fun onCancelDragging() {
        setScrolling(NONE)

        columnList.forEach { column ->
            draggingEvent = null
            column.alpha = 1f
            column.cleanDraggingCell()
        }
    }

    /**
     * Open so a subclass can inflate another layout; it runs from init, before a subclass's own
     * property initializers.
     */
    open fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.view_calendar_grid, this, true)
    }

    /**
     * The first call builds the views. Later calls refresh the existing columns in place, and each
     * call replaces the listener.
     */
    fun initColumns(columns: List<Column>, onCalendarInteraction: CalendarInteraction) {
        if (columnList.isEmpty()) createColumns(columns, onCalendarInteraction)
        else updateColumns(columns)

        this.onCalendarInteraction = onCalendarInteraction
    }

    private fun createColumns(columns: List<Column>, onCalendarInteraction: CalendarInteraction) {
        columns.forEach { column ->
            val columnView = ColumnCustomView(context, column, onCalendarInteraction)
            headerContainer.addView(createDayHeader(column))
            gridContainer.addView(columnView)
            columnList.add(columnView)

            // Records the drag and dims every column except the one it started in.
            columnView.startDragging = { event, sourceColumn ->
                draggingEvent = event
                columnList.forEach { column ->
                    column.alpha = if (column == sourceColumn) 1f else dragAlpha
                }
            }
        }

        // -1 scrolls to the current time.
        scrollTo(-1)
    }

    /**
     * Matches columns by index; extra entries in the list are ignored, and views with no matching
     * entry keep their old data.
     */
    private fun updateColumns(columns: List<Column>) {
        columnList.forEachIndexed { i, columnView ->
            columns.getOrNull(i)?.let {
                columnView.update(it)
            }
        }
    }

    /**
     * Labels hours 1 to 23, each hoursHeight tall; hour 0 gets no label. With rowHeight 70 each
     * label is 140 px.
     */
    private fun drawHours() {
        val hoursHeight = (rowHeight * hourDivision)
        for (i in 1 until hoursPerDay) {
            val rowView = TextView(context)
            val dparams = LinearLayout.LayoutParams(MATCH_PARENT, hoursHeight)
            rowView.typeface = Typeface.create(rowView.typeface, Typeface.BOLD)
            rowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
            rowView.layoutParams = dparams
            rowView.text = context?.let { i.hourFormat(it) }
            rowView.gravity = Gravity.CENTER
            context?.let { rowView.setBackgroundColor(it.resources.getColor(R.color.white)) }

            hoursContainer.addView(rowView)
        }
    }

    internal fun updateNowLine() {
        context?.let {
            val now = Calendar.getInstance()
            val timeFormat = if (DateFormat.is24HourFormat(it)) {
                "H:mm"
            } else {
                "h:mm"
            }
            val nowLineLayoutParams = LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            nowLine.alpha = 1f
            nowLine.findViewById<TextView>(R.id.tv_hour).text =
                SimpleDateFormat(timeFormat, Locale.getDefault()).format(now.time)
            // The margin is set in a post so nowLine.height is measured; subtracting half of it
            // centres the line on the time.
            nowLine.post {
                // At 14:30 with rowHeight 70: 870 minutes * 140/60 = 2030 px, minus half the
                // line's height.
                nowLineLayoutParams.topMargin =
                    positionByTime(
                        now[Calendar.HOUR_OF_DAY],
                        now[Calendar.MINUTE]
                    ).toInt() - (nowLine.height / 2)
                nowLine.layoutParams = nowLineLayoutParams
            }
        }

    }

    private fun createDayHeader(column: Column): View {
        val view = RelativeLayout.inflate(context, R.layout.view_column_header, null)

        view.findViewById<TextView>(R.id.tv_text).text = column.subtitle
        view.findViewById<TextView>(R.id.tv_image).text = column.title
        // Width is the minimum column width less 2 for the 1 px side margins, and weight 1 shares
        // out any extra space.
        val params = LinearLayout.LayoutParams(
            view.resources.getDimension(R.dimen.calendar_min_col_width).toInt() - 2,
            view.context.resources.getDimension(R.dimen.calendar_default_title_height).toInt()
        )
        params.setMargins(1, 0, 1, 0)
        params.weight = 1.0F
        view.layoutParams = params
        (view.findViewById<TextView>(R.id.tv_image).background as GradientDrawable).setColor(
            column.color ?: view.context?.resources?.getColor(R.color.light_grey) ?: 0
        )
        return view
    }

    /**
     * Minutes since midnight times pixels per minute: with rowHeight 70 that is 140/60 ≈ 2.33 px,
     * so 09:00 maps to 1260 px.
     */
    private fun positionByTime(h: Int, m: Int): Float {
        return (h * 60 + m) * (rowHeight * hourDivision / 60f)
    }

    /**
     * -1 puts the current time one third of the way down the view; posted so height is known.
     */
    fun scrollTo(yPosition: Int) {
        post {
            scrollVertical.scrollTo(0,
                if (yPosition == -1) {
                    val now = Calendar.getInstance()
                    positionByTime(now[Calendar.HOUR_OF_DAY], now[Calendar.MINUTE]).toInt() - height / 3
                } else {
                    yPosition
                }
            )
        }
    }

    /**
     * Reports each vertical scroll offset to the listener.
     */
    override fun onScrollChanged() {
        onCalendarInteraction?.onScrollChanged(scrollVertical.scrollY)
    }

    interface CalendarInteraction {
        fun onRequestMoveAppointment(calendarEvent: CalendarEvent, calendar: Calendar)
        fun onRequestUpdateAppointment(
            calendarEvent: CalendarEvent,
            oldResource: Resource,
            newResource: Resource,
            stepByResource: StepByResource?
        )

        fun onRequestNewAppointment(calendar: Calendar, column: Column)
        fun onScrollChanged(scrollY: Int)
        fun onSelectEvent(event: CalendarEvent)
    }

    /**
     * Call when the view is discarded; it clears columnList, so a later initColumns builds new
     * columns.
     */
    fun destroy() {
        scrollVertical.viewTreeObserver.removeOnScrollChangedListener(this)
        columnList.forEach {
            it.destroy()
        }
        columnList.clear()
        nowLineTimer.cancel()
        nowLineTimer.purge()
    }

}
