/*
 * Draws a filter icon: three 2 dp bars narrowing from 18 dp to 6 dp wide, centred on the canvas
 * origin, plus a turquoise badge with the count in white when count is zero or more. Setting count
 * invalidates the drawable so it redraws.
 */
package de.calrorix.merchant.base.components.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.TypedValue

import de.calrorix.merchant.R
import de.calrorix.merchant.commons.extensions.dpToPixel

// Float pixels for the canvas calls below (the commons extension returns Int).
private object ContextExt { fun dpToPixel(context: Context, dp: Float) = context.dpToPixel(dp).toFloat() }

class FilterDrawable(val context: Context) : Drawable() {

    private var titlePaint: Paint
    private var circlePaint: Paint
    /**
     * Default 2 shows a badge; 0 still shows one, any negative value hides it.
     */
    var count: Int = 2
        set(value) {
            field = value
            invalidateSelf()
        }

    init {

        titlePaint = Paint()
        titlePaint.isAntiAlias = true
        titlePaint.textAlign = Paint.Align.CENTER
        titlePaint.color = context.resources.getColor(R.color.white)
        // COMPLEX_UNIT_PX returns the value unchanged, so the size is the dimension resource in
        // pixels.
        titlePaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.resource_filter_text_size),
            context.resources.displayMetrics
        )
        circlePaint = Paint()
        circlePaint.isAntiAlias = true
        circlePaint.color = context.resources.getColor(R.color.turquoise)

    }

    /**
     * Coordinates are dp offsets from the canvas origin, not from getBounds(); the bars use a
     * default Paint, which fills in opaque black.
     */
    override fun draw(canvas: Canvas) {
        // Draw Filter
        canvas.drawRect(
            ContextExt.dpToPixel(context, -9f),
            ContextExt.dpToPixel(context, -6f),
            ContextExt.dpToPixel(context, 9f),
            ContextExt.dpToPixel(context, -4f),
            Paint()
        )
        // Middle bar: x -6 to 6 dp, y -1 to 1 dp.
        canvas.drawRect(
            ContextExt.dpToPixel(context, -6f),
            ContextExt.dpToPixel(context, -1f),
            ContextExt.dpToPixel(context, 6f),
            ContextExt.dpToPixel(context, 1f),
            Paint()
        )
        // Bottom bar: x -3 to 3 dp, y 4 to 6 dp.
        canvas.drawRect(
            ContextExt.dpToPixel(context, -3f),
            ContextExt.dpToPixel(context, 4f),
            ContextExt.dpToPixel(context, 3f),
            ContextExt.dpToPixel(context, 6f),
            Paint()
        )

        if (count >= 0) {
            // Centre (9, 9) dp and radius 7 dp, so the badge spans 2 to 16 dp on both axes, below
            // and right of the bars.
            canvas.drawCircle(
                ContextExt.dpToPixel(context, 9f),
                ContextExt.dpToPixel(context, 9f),
                ContextExt.dpToPixel(context, 7f),
                circlePaint
            )
            // The baseline sits 3 dp below the circle centre; the CENTER alignment from init puts
            // the text's middle at x 9 dp.
            canvas.drawText(
                count.toString(),
                ContextExt.dpToPixel(context, 9f),
                ContextExt.dpToPixel(context, 12f),
                titlePaint
            )
        }
    }

    override fun setAlpha(i: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

}
