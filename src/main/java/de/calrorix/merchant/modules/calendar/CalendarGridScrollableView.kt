/*
 * Extends the calendar grid with a layout that scrolls both ways and auto-scrolls while a cell is
 * dragged near an edge. Each drag move picks a scroll direction from the finger position. The
 * `scrolling` setter turns that choice into a repeating timer that scrolls the matching scroll
 * view, and stops the timer when the direction returns to NONE. Columns under the finger show the
 * dragged cell at full opacity, while the others fade and drop it. A header scroll view copies the
 * content's horizontal offset.
 */
package de.calrorix.merchant.modules.calendar

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import de.calrorix.merchant.R
import java.util.Date
import java.util.Timer
import java.util.TimerTask

open class CalendarGridScrollableView(context: Context) :
    CalendarGridView(context) {
    
    enum class Scrolling {
        UP,
        DOWN,
        LEFT,
        RIGHT,
        NONE
    }
    
    private var scrollingTimer: Timer? = null
    /**
     * A timer is created only when leaving NONE. The direction it scrolls is the value captured at
     * that moment, and it keeps running until the state is set back to NONE.
     */
    private var scrolling: Scrolling = Scrolling.NONE
        set(value) {
            if (field == Scrolling.NONE && value != Scrolling.NONE) {
                // The no-argument Handler binds to the calling thread's Looper, so each scrollBy
                // runs on the thread that changed the state rather than on the timer thread.
                val handler = Handler()
                val timer = Timer()
                val doAsyncTask = object : TimerTask() {
                    override fun run() {
                        
                        this.apply {
                            handler.post {
                                when (value) {
                                    Scrolling.UP -> findViewById<ScrollView>(R.id.scrollVertical).scrollBy(
                                        0,
                                        -20
                                    )
                                    Scrolling.DOWN -> findViewById<ScrollView>(R.id.scrollVertical).scrollBy(
                                        0,
                                        20
                                    )
                                    Scrolling.LEFT -> findViewById<HorizontalScrollView>(R.id.scrollHorizontal).scrollBy(
                                        -20,
                                        0
                                    )
                                    Scrolling.RIGHT -> findViewById<HorizontalScrollView>(R.id.scrollHorizontal).scrollBy(
                                        20,
                                        0
                                    )
                                    else -> {
                                    }
                                }
                            }
                        }
                    }
                }
                // The first run is immediate and later runs come every 50 ms, so 20 pixels per
                // tick gives about 400 pixels per second.
                timer.scheduleAtFixedRate(doAsyncTask, Date(), 50)
                scrollingTimer = timer
            } else if (field != Scrolling.NONE && value == Scrolling.NONE) {
                // Cancelling ends the timer's thread, and purge drops its cancelled task.
                scrollingTimer?.cancel()
                scrollingTimer?.purge()
            }
            field = value
        }
    
    override fun inflateLayout() {
        // Attaches the inflated layout directly to this view, which is why the later findViewById
        // calls on this view succeed.
        LayoutInflater.from(context).inflate(R.layout.view_calendar_grid_scrollable, this, true)
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The header ignores touches and only follows the content's horizontal scroll
        findViewById<HorizontalScrollView>(R.id.scrollHeader).setOnTouchListener { _, _ -> true }
        findViewById<HorizontalScrollView>(R.id.scrollHorizontal).viewTreeObserver.addOnScrollChangedListener {
            findViewById<HorizontalScrollView>(R.id.scrollHeader).scrollX =
                findViewById<HorizontalScrollView>(R.id.scrollHorizontal).scrollX
        }
    }
    
    override fun onMoveDragging(
        event: MotionEvent, draggingEvent: ColumnCustomView.DraggingCellEvent
    ) {
        
        // Maps content coordinates to this view. For example, a scroll view at x 100 that is
        // scrolled by 300 gives -200, so a column whose left is 400 appears at 200.
        val xOffsetHeader = findViewById<HorizontalScrollView>(R.id.scrollHorizontal).x.toInt() -
                            findViewById<HorizontalScrollView>(
                                R.id.scrollHorizontal
                            ).scrollX
        // The top of the vertical scroll view, which the UP check measures the finger's distance
        // from.
        val yOffsetHeader = findViewById<ScrollView>(R.id.scrollVertical).y.toInt()
        
        // Auto-scroll while the finger is within 50 pixels of an edge
        scrolling = if (event.x < findViewById<HorizontalScrollView>(R.id.scrollHorizontal).x.toInt() + 50) {
            Scrolling.LEFT
        } else if (event.x > this.width - 50) {
            Scrolling.RIGHT
        } else if (event.y - yOffsetHeader < 50) {
            Scrolling.UP
        } else if (event.y > this.height - 50) {
            Scrolling.DOWN
        } else {
            Scrolling.NONE
        }
        
        // Show the dragged cell only in the column under the finger
        this.columnList.forEach {
            
            if (event.x > it.left + xOffsetHeader && event.x < it.right + xOffsetHeader) {
                it.alpha = 1f
                this.dragEvent(it, draggingEvent, event.y.toInt())
            } else {
                it.alpha = this.dragAlpha
                it.cleanDraggingCell()
            }
        }
    }
    
    override fun onCancelDragging() {
        // Stops any running auto-scroll timer.
        scrolling = Scrolling.NONE
        
        this.columnList.forEach {
            // Clears the inherited drag event and restores every column to full opacity without a
            // dragged cell.
            draggingEvent = null
            it.alpha = 1f
            it.cleanDraggingCell()
        }
    }
}
