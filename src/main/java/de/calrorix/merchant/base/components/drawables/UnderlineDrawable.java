/*
 * Draws a thin filled bar along the bottom of its bounds, inset on each side by an eighth of the
 * width. The fill is green by default and can be changed with setFillColor, which redraws.
 * getConstantState gives copies that carry the current fill color.
 */
package de.calrorix.merchant.base.components.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class UnderlineDrawable extends Drawable {
    public static final String TAG = "UnderlineDrawable";

    private Paint fillPaint;

    public UnderlineDrawable() {
        init();
    }

    public void setFillColor(int color) {
        this.fillPaint.setColor(color);

        this.invalidateSelf();
    }

    private void init() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.GREEN);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        // For bounds of 240×48 the offset is 30, so the bar runs from x 30 to x 210 and is 48 / 24
        // = 2 px tall.
        int offsetX = bounds.width() / 8;
        // Math.max keeps the bar at least 1 px tall when a height under 24 would give 0.
        int underlineHeight = Math.max(bounds.height() / 24, 1);

        canvas.drawRect(
                new RectF(
                        bounds.left + offsetX,
                        bounds.bottom - underlineHeight,
                        bounds.right - offsetX,
                        bounds.bottom
                ),
                fillPaint);
    }

    @Override
    public void setAlpha(final int alpha) {

    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public ConstantState getConstantState() {
        // Copies carry over the fill color
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                final UnderlineDrawable copy = new UnderlineDrawable();
                // The copy reads the color when newDrawable runs, not when getConstantState was
                // called.
                copy.setFillColor(fillPaint.getColor());
                return copy;
            }

            @Override
            public int getChangingConfigurations() {
                return 0;
            }
        };
    }
}
