/*
 * Draws one day column of a calendar grid as a custom View. It paints half-hour background rows
 * coloured by availability ranges, event blocks packed side by side when they overlap, a
 * highlighted slot for creating an appointment, and a block that follows a drag. calcCells turns
 * the column's events into CellEvent rectangles on a background coroutine, then swaps them into
 * cells and redraws on the main thread. drawCell stores each cell's on-screen x range, and the tap
 * and long-press handlers read those ranges for hit testing, so a hit test matches the last draw.
 * The pending creation slot lives in a companion field shared by every column, so at most one
 * exists at a time.
 */
package de.calrorix.merchant.modules.calendar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.brivotra.api.domain.BookedType
import com.brivotra.api.domain.Resource

import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.endOfDay
import de.calrorix.merchant.commons.extensions.getHourFormated
import de.calrorix.merchant.commons.extensions.yearAndDay
import de.calrorix.merchant.data.local.CalendarEvent
import de.calrorix.merchant.data.local.entities.StepByResource

import java.util.Calendar
import java.util.TreeSet

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One instance per Column. The column is replaced through update, and onCalendarInteraction
 * receives event selections and new-appointment requests.
 */
class ColumnCustomView(
        context: Context?,
        var column: Column,
        private val onCalendarInteraction: CalendarGridView.CalendarInteraction
) : View(context) {

    companion object {
        private const val LINE_THICKNESS = 1F
        /**
         * Shared by all instances: it holds the single creation slot with its owning view and
         * half-hour row index. cleanOldCreationCell clears it and redraws the owner.
         */
        var cellCreation: CellCreation? = null
    }

    /**
     * The latest calcCells job, which update cancels before starting a new one.
     */
    private var currentJob: Job? = null
    /**
     * Set by dragEvent and cleared by cleanDraggingCell. While it is non-null, drawCell fades
     * normal cells to alpha 50 and a full-width drag block is drawn on top.
     */
    private var draggingCell: DraggingCellEvent? = null
    /**
     * Called by onStartDrag when a long press lands on an appointment, with this view passed as
     * the drag source.
     */
    var startDragging: ((DraggingCellEvent, ColumnCustomView) -> Unit)? = null

    /**
     * A SupervisorJob keeps one failed calculation from cancelling the scope, so later calcCells
     * launches still run. destroy cancels only the children.
     */
    private val supervisorJob = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + supervisorJob)

    /**
     * Written by calcCells once all weights are set. It is also read by hit testing, which relies
     * on the x and endX values filled in during drawing.
     */
    internal var cells = listOf<CellEvent>()
    /**
     * Number of packing columns found by the last calcCells, at least 1. Each cell's base width is
     * 1/numColumns of the view.
     */
    internal var numColumns = 1

    /**
     * Together with hourDivision this gives 48 half-hour rows of rowHeight pixels each; with
     * rowHeight 70, one hour is 140 px.
     */
    private val hoursPerDay = 24
    private val hourDivision = 2
    private val titlePaint: TextPaint
    private val textPaint: TextPaint
    private val douglasLogo: Drawable?

    private val rowHeight: Int
    private val douglasHeight: Int
    private val douglasWidth: Int

    init {
        titlePaint = TextPaint().apply {
            textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.calendar_event_text_size),
                    resources.displayMetrics
            )
            color = context?.resources?.getColor(R.color.color_event_text) ?: 0
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
            typeface = Typeface.DEFAULT_BOLD
        }

        textPaint = TextPaint().apply {
            textSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimension(R.dimen.calendar_event_text_size),
                    resources.displayMetrics
            )
            color = context?.resources?.getColor(R.color.color_event_text) ?: 0
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
        }

        // Width 0 with weight 1 makes sibling columns in a horizontal LinearLayout share the width
        // equally, bounded below by minimumWidth.
        val layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParams.weight = 1F

        minimumWidth = resources.getDimension(R.dimen.calendar_min_col_width).toInt()
        this.layoutParams = layoutParams

        douglasLogo = context?.let { ContextCompat.getDrawable(it, R.drawable.backend_douglas) }
        // Falls back to 70 px when there is no context. Every y position and slot index is derived
        // from this value.
        rowHeight = context?.resources?.getDimension(R.dimen.calendar_default_row_height)?.toInt() ?: 70
        douglasHeight = context?.resources?.getDimension(R.dimen.calendar_douglas_height)?.toInt() ?: 0
        douglasWidth = context?.resources?.getDimension(R.dimen.calendar_douglas_width)?.toInt() ?: 0

        // Launches the first layout pass in the background. cells stays empty until that pass
        // finishes and triggers a redraw.
        calcCells(column.events)
    }

    /**
     * Swaps in new column data and restarts the cell calculation, cancelling any job still running
     * for the previous data.
     */
    fun update(column: Column) {
        this.column = column

        currentJob?.cancel()
        currentJob = calcCells(column.events)
    }

    /**
     * In a resource column the drop only changes the target resource and the label. Otherwise y is
     * snapped to a 15-minute grid and turned into a new start time. Example with rowHeight 70: y
     * 500 and offset 20 give 480, which snaps down to 455 (a multiple of 35). The hour is 455/140
     * = 3 and the minute is 195 % 60 = 15, so the new start is 03:15.
     */
    fun dragEvent(draggingEvent: DraggingCellEvent): DraggingCellEvent {
        column.resource?.let {
            draggingEvent.text = it.name
            draggingEvent.newResource = column.resource
        } ?: run {
            val y = draggingEvent.y - draggingEvent.offset
            // Half a row, which is fifteen minutes of height. Integer division means an odd
            // rowHeight rounds down.
            val numOfDivisionsInCell = rowHeight / 2
            // newY is the cell position in n * pixels from top to bottom
            val newY = min(max(y - y % numOfDivisionsInCell, 0), height - draggingEvent.height)
            draggingEvent.y = newY
            draggingEvent.endY = newY + draggingEvent.height
            // Cloned so the column's own calendar is not changed; only the time fields of the copy
            // are replaced.
            val newCalendar = column.calendar.clone() as Calendar
            newCalendar[Calendar.HOUR_OF_DAY] = newY / (rowHeight * hourDivision)
            val floatMinute = (newY.toFloat() / (rowHeight * hourDivision)) * 60
            newCalendar[Calendar.MINUTE] = (floatMinute % 60f).toInt()
            newCalendar[Calendar.SECOND] = 0
            newCalendar[Calendar.MILLISECOND] = 0
            draggingEvent.newCalendar = newCalendar
            draggingEvent.text = draggingEvent.newCalendar.getHourFormated(context)
        }
        // Stored so the next draw shows the block. The same object is returned to the caller with
        // its updated fields.
        draggingCell = draggingEvent
        invalidate()

        return draggingEvent
    }

    /**
     * Ends the drag preview, so normal cells are drawn at full opacity on the next draw.
     */
    fun  cleanDraggingCell() {
        draggingCell = null
        invalidate()
    }

    fun destroy() {
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Converts a time of day to a y offset: minutes since midnight times rowHeight*2/60 px. With
     * rowHeight 70, 09:30 gives 570 * 2.333 = 1330 px. The date is ignored.
     */
    private fun positionByTime(calendar: Calendar): Float {
        val minutes = calendar[Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
        val singleCellHeight = (rowHeight * hourDivision) / 60.0f
        return minutes * singleCellHeight
    }

    /**
     * Lines for a whole event: its info lines, followed by the start and end times formatted
     * through time_interval_format.
     */
    private fun resolveTexts(event: CalendarEvent): ArrayList<String> {
        val resolvedTexts = ArrayList(event.info).apply {
            val timeInterval =
                String.format(context?.getString(R.string.time_interval_format) ?: "", event.startsAt.getHourFormated(context), event.endsAt.getHourFormated(context))
            add(timeInterval)
        }
        return resolvedTexts
    }

    /**
     * Lines for one step of a multi-step event: the info lines plus the step name when present,
     * with no time range.
     */
    private fun resolveTexts(event: CalendarEvent, step: StepByResource): ArrayList<String> {
        val resolvedTexts = ArrayList(event.info).apply {
            step.name?.let {
                add(it)
            }
        }
        return resolvedTexts
    }

    /**
     * Builds cells in two passes. First each event, or each matching step, is placed into a
     * packing column through createCellEvent; then every cell gets its width weight. The list is
     * assigned to cells before switching to the main thread to clear the creation slot and redraw.
     */
    private fun calcCells(events: List<CalendarEvent>) = scope.launch {
        val columnEnds = ArrayList<Float>()
        val cells = ArrayList<CellEvent>()

        events.forEach { event ->
            val steps = event.steps
            // On a resource column, events with several steps are split. Step times accumulate
            // from startsAt, and only non-break steps assigned to this resource get a cell.
            // Example: steps of 30, 15 and 45 minutes from 10:00 yield slices 10:00–10:30,
            // 10:30–10:45 and 10:45–11:30.
            if (steps != null && steps.size > 1 && column.resource != null) {
                val calendarStart = event.startsAt.clone() as Calendar
                // Both calendars start at the same time and each step advances end before start,
                // so within the loop start trails end by exactly one step's duration.
                val calendarEnd = calendarStart.clone() as Calendar
                steps.forEach {
                    calendarEnd.add(Calendar.MINUTE, it.duration)
                    if (it.resourceIds.contains(column.resource?.id) && !it.serviceStep.isBreak)
                        cells.add(createCellEvent(calendarStart,
                            calendarEnd, event, columnEnds, it))
                    calendarStart.add(Calendar.MINUTE, it.duration)
                }
            } else {
                cells.add(createCellEvent(event.startsAt, event.endsAt, event, columnEnds, null))
            }
        }

        // An empty event list leaves columnEnds empty, hence the floor of 1.
        numColumns = if (columnEnds.size > 0) columnEnds.size else 1

        // A cell that overlaps any cell in a packing column to its right keeps the base width
        // 1/numColumns; otherwise it stretches over all remaining columns. With 3 columns, a free
        // cell at xPosition 1 gets 1/3 * 2 = 2/3.
        cells.forEach { cell ->
            var isIntersecting = false
            cells.forEach { cell2 ->
                if (cell != cell2 && cell2.xPosition > cell.xPosition) {
                    // The ranges are inclusive, so a cell starting exactly where another ends
                    // counts as overlapping.
                    val isCellIntercepted = (cell.y..cell.endY).contains(cell2.y)
                    val isCell2Intercepted = (cell2.y..cell2.endY).contains(cell.y)

                    if (isCellIntercepted || isCell2Intercepted) {
                        isIntersecting = true
                        return@forEach
                    }
                }
            }

            var newWidth = 1F / numColumns
            if (!isIntersecting) {
                newWidth *= (numColumns - cell.xPosition)
            }

            cell.weight = newWidth
        }

        this@ColumnCustomView.cells = cells

        withContext(Dispatchers.Main) {
            cleanOldCreationCell()
            invalidate()
        }
    }

    /**
     * Turns a time span into a rectangle in pixel rows and assigns it a packing column. Spans
     * whose event begins on an earlier day start at 0; spans whose event ends on a later day stop
     * at end of day.
     */
    internal fun createCellEvent(start: Calendar, end: Calendar, event: CalendarEvent,
                                 columnEnds: ArrayList<Float>, step: StepByResource? = null): CellEvent {
        val columnYearAndDay = column.calendar.yearAndDay
        val y = if (event.startsAt.yearAndDay < columnYearAndDay) {
            0F
        } else {
            positionByTime(start)
        }
        val endY = if (event.endsAt.yearAndDay > columnYearAndDay) {
            positionByTime(column.calendar.endOfDay)
        } else {
            positionByTime(end)
        }

        // Events of 15 minutes or less get a fixed half-row height, and one pixel is subtracted
        // from every height. The stored endY is y plus this height, while the packing below uses
        // the unreduced endY.
        val height = (if (event.durationInMinutes > 15) {
            (((endY - y).toInt()))
        } else {
            rowHeight / 2
        }) - 1
        // A step colour takes precedence over the event colour. Without either, appointments use
        // the green placeholder and other events use grey.
        val calendarBlockerColor = step?.color ?: event.color
        val color =  calendarBlockerColor ?: if (event.isAppointment) context.resources.getColor(
            R.color.default_green_placeholder
        ) else {
            context.resources.getColor(R.color.color_grey)
        }

        // Reuse the first column whose last cell ends before this one starts
        var x = -1
        // Example: with columnEnds [700, 900], a cell at y 700 reuses column 0 because the test is
        // <=, while a cell at y 650 opens column 2.
        for (index in columnEnds.indices) {
            // Greedy interval packing: columnEnds holds the end y of the last cell in each packing
            // column, so the input order of the events affects placement.
            if (columnEnds[index] <= y) {
                columnEnds[index] = endY
                x = index
                break
            }
        }

        // No packing column is free, so a new one is opened at the end, holding this cell's end.
        if (x == -1) {
            x = columnEnds.size
            columnEnds.add(endY.toFloat())
        }

        return CellEvent(color, x, y.toInt(), 1F, y.toInt() + height, event,
            event.bookedViaAsEnum == BookedType.DOUGLAS, step)
    }

    /**
     * Layers are drawn in order: background rows, then event cells with the drag block on top,
     * then the creation slot.
     */
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)

        canvas?.run {
            drawBackground(this)
            drawEvents(this)
            drawCellCreation(this)
        }
    }

    private fun drawEvents(canvas: Canvas) {
        cells.forEach {
            drawCell(it, canvas, canvas.width)
        }

        draggingCell?.run {
            drawDraggingCell(this, canvas, canvas.width)
        }
    }

    /**
     * Fills the cell rectangle, draws the text lines cut to fit, and records the x and endX values
     * that later hit tests read.
     */
    private fun drawCell(cell: CellEvent, canvas: Canvas, canvasWidth: Int) {
        val paint = Paint()
        var paintAlpha = 255

        // Any active drag fades every normal cell to alpha 50. The same alpha is also applied to
        // the shared text paints.
        draggingCell?.run {
            paintAlpha = 50
        }

        // Pending events are striped by a gradient from the cell colour to white that repeats
        // every 5 px along the diagonal.
        if (cell.event.isPending) {
            paint.shader = LinearGradient(
                    0F,
                    0F,
                    5F,
                    5F,
                    cell.color,
                    Color.WHITE,
                    Shader.TileMode.REPEAT
            )
        } else {
            paint.color = cell.color
        }
        paint.alpha = paintAlpha

        // Uses integer division of the width: with a width of 1000 and 3 columns, xPosition 2
        // starts at 666.
        val x1 = cell.xPosition * (canvasWidth / numColumns)
        val realWidth = (cell.weight * canvasWidth).toInt()
        cell.x = x1
        cell.endX = x1 + realWidth

        val xLine = x1 + LINE_THICKNESS
        val yLine = cell.y + LINE_THICKNESS
        val xEndLine = cell.endX - LINE_THICKNESS
        val yEndLine = cell.endY.toFloat()

        canvas.drawRect(
                xLine,
                yLine,
                xEndLine,
                yEndLine,
                paint
        )

        var padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3F,
                resources.displayMetrics
        )

        // Canceled events get a white inset that leaves only a coloured frame, and the text
        // padding is doubled so the text sits inside it.
        if (cell.event.isCanceledByCustomer) {
            val canceledPaint = Paint().apply {color = Color.WHITE}

            val canceledPaddingOffset = padding

            canvas.drawRect(
                xLine + canceledPaddingOffset,
                yLine + canceledPaddingOffset,
                xEndLine - canceledPaddingOffset,
                yEndLine - canceledPaddingOffset,
                canceledPaint
            )
            padding *= 2
        }

        val width = realWidth.toFloat()

        // Text is skipped for cells 15 dp wide or narrower.
        if (width > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15F,
                        resources.displayMetrics)) {
            var texts = ArrayList<String>()
            val leftPadding = x1 + padding
            var y1 = cell.y + padding
            val availableWidth = width - (padding * 2)
            cell.step?.let {
                texts = resolveTexts(cell.event, it)
            } ?: run {
                texts = resolveTexts(cell.event)
            }

            // The first line uses the bold title paint. breakText cuts each line to what fits in
            // availableWidth. A line whose baseline would reach endY is not drawn and does not
            // advance y1, so a later line may still be tried at the same position.
            texts.forEachIndexed { index, text ->
                val paintToUse = if (index == 0) titlePaint else textPaint
                paintToUse.alpha = paintAlpha
                val bounds = Rect()
                val length = text.toCharArray().let { charArray ->
                    paintToUse.breakText(charArray, 0, text.length, availableWidth, null)
                }

                paintToUse.getTextBounds(text, 0, length, bounds)
                val textY = y1 + bounds.height()

                if (textY < cell.endY) {
                    canvas.drawText(
                            text,
                            0,
                            length,
                            leftPadding,
                            textY,
                            paintToUse
                    )
                    y1 += bounds.height() + padding
                }
            }
        }
        // Flagged cells get the logo anchored at the bottom-left corner, inset by the padding.
        if (cell.isDouglas) {
            douglasLogo?.run {
                setBounds(
                        (xLine + padding).toInt(),
                        yEndLine.toInt() - douglasHeight,
                        (xLine + padding).toInt() + douglasWidth,
                        (yEndLine - padding).toInt()
                )
                draw(canvas)
            }
        }
    }

    /**
     * The drag block spans the full column width regardless of packing, and it shows a single
     * line: the text set by dragEvent.
     */
    private fun drawDraggingCell(cell: DraggingCellEvent, canvas: Canvas, canvasWidth: Int) {
        val paint = Paint().apply {
            color = cell.color
        }

        canvas.drawRect(
                LINE_THICKNESS,
                cell.y + LINE_THICKNESS,
                canvasWidth.toFloat() - LINE_THICKNESS * 2,
                cell.endY.toFloat(),
                paint
        )
                val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                3F,
                resources.displayMetrics
        )
        // The label is drawn only when the column is wider than 10 dp.
        if (canvasWidth.toFloat() > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        10F,
                        resources.displayMetrics)) {
            val leftPadding = padding
            val availableWidth = canvasWidth.toFloat() - (padding * 2)

            cell.text?.run {
                titlePaint.alpha = 255
                val bounds = Rect()
                val length = toCharArray().let { charArray ->
                    titlePaint.breakText(charArray, 0, this.length, availableWidth, null)
                }

                val textY = cell.y + padding
                titlePaint.getTextBounds(this, 0, length, bounds)
                val y = textY + bounds.height()

                if (y < cell.endY) {
                    canvas.drawText(
                            this,
                            0,
                            length,
                            leftPadding,
                            y,
                            titlePaint
                    )
                }
            }
        }
    }

    /**
     * Highlights the shared creation slot only when this view owns it, and writes the
     * create_appointment label inside it.
     */
    private fun drawCellCreation(canvas: Canvas) {
        cellCreation?.run {
            if (this.view == this@ColumnCustomView) {
                val paddingV: Float
                val paddingH: Float
                // Uses the same even/odd row insets as drawBackground, so the highlight lines up
                // with the background row.
                val i = this.index % 2
                when (i) {
                    0 -> {
                        paddingV = 1F
                        paddingH = 1F
                    }
                    else -> {
                        paddingV = 0.5F
                        paddingH = 0.5F
                    }
                }
                val paint = Paint().apply {
                    color = context?.resources?.getColor(R.color.turquoise) ?: 0
                }
                canvas.drawRect(
                        LINE_THICKNESS / 2,
                        paddingV + (this.index * rowHeight),
                        canvas.width.toFloat() - LINE_THICKNESS / 2,
                        (this.index * rowHeight) + rowHeight - paddingH,
                        paint
                )

                val padding = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        3F,
                        resources.displayMetrics
                )
                val leftPadding = padding
                val text = context?.resources?.getString(R.string.create_appointment) ?: "+"
                titlePaint.color = context?.resources?.getColor(R.color.color_primary) ?: 0
                val bounds = Rect()
                titlePaint.getTextBounds(text, 0, text.length, bounds)
                val y =
                        paddingV + (this.index * rowHeight) + padding + bounds.height()
                canvas.drawText(
                        text,
                        leftPadding,
                        y,
                        titlePaint
                )
            }
        }
    }

    /**
     * Fills the canvas with the line colour, then draws 48 inset row rectangles so the gaps
     * between them form the grid lines. Rows covered by any availability range are white; the rest
     * are light grey.
     */
    private fun drawBackground(canvas: Canvas) {
        context?.run {
            resources?.let {
                val dark = Paint().apply {
                    color = it.getColor(R.color.light_grey)
                }

                val white = Paint().apply {
                    color = it.getColor(R.color.white)
                }
                val cellIndex = TreeSet<Int>()
                val width = canvas.width.toFloat()
                val size = hoursPerDay * hourDivision

                canvas.drawColor(it.getColor(R.color.color_calendar_line))

                column.ranges.forEach { range ->
                    val availabilityStart = range.startsAt
                    val availabilityEnd = range.endsAt
                    // Half-hour index with minutes truncated to the slot. A range of 09:15–17:45
                    // gives indices 18 until 35, which whitens the slots from 09:00 up to
                    // 17:00–17:30.
                    val startingIndex = availabilityStart.get(Calendar.HOUR_OF_DAY) * 2 + availabilityStart.get(Calendar.MINUTE) / 30
                    val endingIndex = availabilityEnd.get(Calendar.HOUR_OF_DAY) * 2 + availabilityEnd.get(Calendar.MINUTE) / 30
                    cellIndex.addAll(startingIndex until endingIndex)
                }

                (0 until size).forEach { index ->
                    val paddingV: Float
                    // Even rows, which begin on the hour, are inset 1 px at top and bottom; odd
                    // rows are inset 0.5 px.
                    val paddingH: Float
                    val i = index % 2
                    when (i) {
                        0 -> {
                            paddingV = 1F
                            paddingH = 1F
                        }
                        else -> {
                            paddingV = 0.5F
                            paddingH = 0.5F
                        }
                    }

                    val paint = if (cellIndex.contains(index)) white else dark

                    canvas.drawRect(
                        LINE_THICKNESS,
                        paddingV + (index * rowHeight),
                        width - LINE_THICKNESS / 2,
                        (index * rowHeight) + rowHeight - paddingH,
                        paint
                    )
                }
            }
        }
    }

    /**
     * Height is fixed to the whole day plus one line thickness; width comes from the parent's
     * measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
                measuredWidth,
                ((hoursPerDay * hourDivision) * rowHeight) + LINE_THICKNESS.toInt()
        )
    }

    /**
     * A tap inside a drawn cell selects its event. Otherwise the tap acts on the shared creation
     * slot: with no slot it creates one here, a tap on this view's slot at the same row requests
     * an appointment, and any other tap clears the slot.
     */
    private fun checkTouch(x: Float, y: Float) {
        cells.forEach { cell ->
            if (cell.x <= x.toInt() && x.toInt() <= cell.endX) {
                if (cell.y <= y.toInt() && y.toInt() <= cell.endY) {
                    cleanOldCreationCell()
                    onCalendarInteraction.onSelectEvent(cell.event)
                    return
                }
            }
        }

        // Half-hour row under the tap.
        val newIndex = floor(y / rowHeight).toInt()

        // A local copy, so the checks below read one stable value of the shared field.
        val cellCreation = cellCreation

        cellCreation?.run {
            if (this.view == this@ColumnCustomView) {
                if (newIndex == this.index) {
                    selectCreationCell(newIndex)
                } else {
                    cleanOldCreationCell()
                }
            } else {
                cleanOldCreationCell()
            }
        } ?: run {
            newCreationCell(newIndex)
        }

        invalidate()
    }

    /**
     * Drops the shared reference if it points at this view, so it does not outlive the detached
     * column.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (cellCreation?.view == this) {
            cellCreation = null
        }
    }

    /**
     * Reads the owner before clearing, so that view, which may be another column, redraws without
     * its highlight.
     */
    internal fun cleanOldCreationCell() {
        val lastView = cellCreation?.view

        cellCreation = null
        lastView?.invalidate()
    }

    /**
     * Maps a row index to a time: index 19 gives 09:30. Seconds and milliseconds keep whatever
     * column.calendar holds.
     */
    private fun selectCreationCell(index: Int) {
        val calendar = column.calendar.clone() as Calendar
        calendar.set(Calendar.HOUR_OF_DAY, index / 2)
        calendar.set(Calendar.MINUTE, if (index % 2 == 0) 0 else 30)
        onCalendarInteraction.onRequestNewAppointment(calendar, column)
    }

    private fun newCreationCell(newIndex: Int) {
        cellCreation = CellCreation(this, newIndex)
    }

    /**
     * Builds the drag state from the pressed cell. offset is the finger's distance from the cell
     * top, which dragEvent subtracts so the block stays under the finger. The colour ignores step
     * colours and uses the time-blocker colour for non-appointments.
     */
    private fun onStartDrag(calendarCell: CellEvent, y: Float) {
        val event = calendarCell.event
        val calendarBlockerColor = event.color

        val color = calendarBlockerColor ?: if (event.isAppointment) context.resources.getColor(
            R.color.default_green_placeholder
        ) else {
            context.resources.getColor(R.color.color_calendar_time_blocker)
        }
        val draggingCellEvent = DraggingCellEvent(
                event = event,
                color = color,
                y = calendarCell.y,
                height = calendarCell.endY - calendarCell.y,
                endY = calendarCell.endY,
                offset = (y - calendarCell.y).toInt(),
                newCalendar = event.startsAt,
                newResource = column.resource,
                oldResource = column.resource,
                step = calendarCell.step
        )
        startDragging?.invoke(draggingCellEvent, this)
    }

    /**
     * onDown returns true so the detector keeps receiving the gesture and can report the long
     * press and the tap-up.
     */
    private val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(event: MotionEvent): Boolean {
                    return true
                }

                // A long press on an appointment starts a drag, and a long press on any other cell
                // does nothing. On empty space it replaces the creation slot and immediately
                // requests an appointment for that half hour.
                override fun onLongPress(event: MotionEvent) {
                    val calendarCell = cells.run {
                        forEach { cell ->
                            if (cell.x <= event.x.toInt() && event.x.toInt() <= cell.endX) {
                                if (cell.y <= event.y.toInt() && event.y.toInt() <= cell.endY) {
                                    if (cell.event.isAppointment) {
                                        onStartDrag(cell, event.y)
                                    }
                                    return@run cell
                                }
                            }
                        }
                        null
                    }
                    if (calendarCell == null) {
                        // Clean Old Cell Creation
                        val newIndex = floor(event.y / rowHeight).toInt()
                        cleanOldCreationCell()
                        // Create New Cell
                        newCreationCell(newIndex)
                        selectCreationCell(newIndex)
                    }
                }

                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    checkTouch(event.x, event.y)
                    return true
                }
            })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * x and endX are declared in the body, so they are not part of equals or hashCode.
     */
    data class CellEvent(
            val color: Int,
            val xPosition: Int,
            var y: Int,
            var weight: Float,
            var endY: Int,
            val event: CalendarEvent,
            val isDouglas: Boolean,
            val step: StepByResource?
    ) {
        var x = 0
        var endX = 0
    }

    /**
     * Mutable drag state: y, endY and newCalendar follow the pointer, newResource is the drop
     * target, and oldResource is the origin column's resource.
     */
    data class DraggingCellEvent(
            val event: CalendarEvent,
            val color: Int,
            var y: Int,
            val height: Int,
            var endY: Int,
            var offset: Int,
            var text: String? = "",
            var newCalendar: Calendar,
            var newResource: Resource?,
            var oldResource: Resource?,
            val step: StepByResource?
    )

    /**
     * The column that owns the creation slot, and the slot's half-hour row index.
     */
    data class CellCreation(val view: View, val index: Int)
}
