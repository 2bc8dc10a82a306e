/*
 * Makes list rows deletable by swiping left or right, with dragging turned off. In each frame of a
 * swipe, onChildDraw sizes a red rectangle to the strip the row has uncovered. It places the icon
 * inside that strip, centred vertically and inset from the edge by the same amount. The default
 * drawing then moves the row by dX.
 */
package de.calrorix.merchant.modules.appointments

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import de.calrorix.merchant.R

/**
 * Swipe left or right to delete a row: while swiping, the uncovered part of the row shows a red
 * background with a delete icon. Subclasses decide in onSwiped what is deleted and may narrow
 * getMovementFlags to the rows that can be deleted.
 */
abstract class SwipeToDeleteCallback(context: Context) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Loaded once per callback. The !! makes construction fail at once if the drawable cannot be
     * resolved.
     */
    private val deleteIcon = ContextCompat.getDrawable(context, R.drawable.baseline_delete_forever_24px)!!
    private val background = ColorDrawable(ContextCompat.getColor(context, R.color.red))

    /**
     * Drag directions passed to SimpleCallback are 0, so no drag starts; returning false turns
     * down any move.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean = false

    override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        // The inset is the same above and beside the icon. A 72 px row with a 24 px icon gives a
        // margin of 24, so the icon spans top+24 to top+48 and sits 24 px in from the edge.
        val margin = (itemView.height - deleteIcon.intrinsicHeight) / 2
        val top = itemView.top + margin
        val bottom = top + deleteIcon.intrinsicHeight

        when {
            dX > 0 -> {
                // Swiping right: the red strip runs from the row's left edge to that edge plus dX.
                background.setBounds(itemView.left, itemView.top, itemView.left + dX.toInt(), itemView.bottom)
                deleteIcon.setBounds(itemView.left + margin, top, itemView.left + margin + deleteIcon.intrinsicWidth, bottom)
            }
            dX < 0 -> {
                background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                deleteIcon.setBounds(itemView.right - margin - deleteIcon.intrinsicWidth, top, itemView.right - margin, bottom)
            }
            else -> {
                // The row is not displaced, so empty bounds stop the previous frame's strip and
                // icon from being drawn again.
                background.setBounds(0, 0, 0, 0)
                deleteIcon.setBounds(0, 0, 0, 0)
            }
        }
        // The background is drawn first so the icon is painted on top of it.
        background.draw(canvas)
        deleteIcon.draw(canvas)

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
