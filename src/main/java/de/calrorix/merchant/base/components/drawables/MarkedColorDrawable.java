/*
 * Paints a solid ColorDrawable with a bar along the left edge and, optionally, diagonal stripes
 * over the whole area drawn with the same paint at lower alpha. The marker width also sets the
 * left padding reported to the view. The marker setters redraw only when the value actually
 * changes. The stripe flag can only be set through the two-argument constructor.
 */
package de.calrorix.merchant.base.components.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

public class MarkedColorDrawable extends ColorDrawable {
    private static final int STRIPE_WIDTH = 8;

    private Paint paint;
    /**
     * This is the marker bar width in pixels. The reported left padding is 1.5 times this value.
     */
    private int width = 5;

    private boolean dashedBg = false;

    public MarkedColorDrawable() {
        init();
    }

    public MarkedColorDrawable(final int color, boolean dashedBg) {
        super(color);

        this.dashedBg = dashedBg;

        init();
    }

    public void setMarkerWidth(int width) {
        if (this.width != width) {
            this.width = width;
            invalidateSelf();
        }
    }

    public void setMarkerColor(int color) {
        if (paint.getColor() != color) {
            paint.setColor(color);
            invalidateSelf();
        }
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean getPadding(final Rect padding) {
        // The left padding is the width plus half of it using integer division, so 5 gives 7 and
        // the content starts just right of the bar.
        padding.set(width + width / 2, 0, 0, 0);
        return true;
    }

    @Override
    public void draw(final Canvas canvas) {
        // The base color is painted first, then the marker bar, then the stripes on top.
        super.draw(canvas);

        final Rect bounds = getBounds();

        // just a simple padding to the left with color fill
        canvas.drawRect(bounds.left, bounds.top, bounds.left + width, bounds.bottom, paint);

        if (dashedBg) {
            drawDashed(canvas);
        }
    }

    private void drawDashed(final Canvas canvas) {
        final Rect bounds = getBounds();
        Path p = new Path();
        p.reset();

        // These counts use right and bottom rather than width and height, so they assume bounds
        // start at 0. With right 80 and bottom 40 there are 10 columns and 5 levels, so i runs
        // from -5 to 14.
        int verticalColumnCount = bounds.right / STRIPE_WIDTH;
        int horizontalLevelCount = bounds.bottom / STRIPE_WIDTH;

        // This changes the alpha of the same paint used for the marker bar, so the previous alpha
        // is restored after the stripes are drawn.
        final int markerAlpha = paint.getAlpha();
        paint.setAlpha(100);

        // Starting at a negative index lets stripes that begin left of the view slant into its
        // left part.
        for (int i = -horizontalLevelCount; i < verticalColumnCount + horizontalLevelCount; ++i) {
            // Only even indices draw, which leaves a gap of STRIPE_WIDTH between stripes.
            if (i % 2 != 0) {
                continue;
            }

            int viewLeft = i * STRIPE_WIDTH;

            p.moveTo(viewLeft, bounds.top);
            p.lineTo(viewLeft + STRIPE_WIDTH, bounds.top);
            // Each parallelogram shifts right by bounds.bottom over the full height, which gives
            // 45° stripes when top is 0.
            p.lineTo(viewLeft + STRIPE_WIDTH + bounds.bottom, bounds.bottom);
            p.lineTo(viewLeft + bounds.bottom, bounds.bottom);
            p.lineTo(viewLeft, bounds.top);
        }

        canvas.drawPath(p, paint);
        paint.setAlpha(markerAlpha);
    }
}
