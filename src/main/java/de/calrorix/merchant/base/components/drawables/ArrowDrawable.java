/*
 * Builds a closed path covering the bounds with a triangular tip sticking out of the right or left
 * side, then fills and strokes it. The path is rebuilt from the current bounds in onBoundsChange
 * and in invalidateSelf, which every setter calls, so draw only paints the cached path. The tip's
 * offset and height are pixels measured from the top edge, and padding sets how far the tip
 * reaches past the side.
 */
package de.calrorix.merchant.base.components.drawables;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {
    public static final String TAG = "ArrowDrawable";
    /**
     * Only RIGHT and LEFT are handled, so any other value, including null, makes recalculatePath
     * throw.
     */
    Direction direction;
    Path path;
    private Paint outlinePaint, fillPaint;
    /**
     * The defaults are in pixels: the tip reaches 40 px past the edge, starts 50 px below the top
     * and is 60 px tall.
     */
    private int padding = 40;
    private int arrowPosition = 50, arrowHeight = 60;
    private int strokeWidth = 4;

    public ArrowDrawable() {
        direction = Direction.RIGHT;

        init();
    }

    private void init() {
        outlinePaint = new Paint();
        outlinePaint.setDither(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        // A corner radius of 2 slightly rounds the tip and the box corners.
        outlinePaint.setPathEffect(new CornerPathEffect(2));
        outlinePaint.setAntiAlias(true);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setPathEffect(new CornerPathEffect(2));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.TRANSPARENT);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
        invalidateSelf();
    }

    public void setStrokeColor(int color) {
        this.outlinePaint.setColor(color);
        invalidateSelf();
    }

    public void setFillColor(int color) {
        this.fillPaint.setColor(color);
        invalidateSelf();
    }

    public void setPadding(int padding) {
        this.padding = padding;
        invalidateSelf();
    }

    public void setArrowPosition(int arrowPosition) {
        this.arrowPosition = arrowPosition;
        invalidateSelf();
    }

    public void setArrowHeight(int arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidateSelf();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        // The path is rebuilt here because it holds absolute coordinates taken from the bounds.
        recalculatePath(bounds);
    }

    /**
     * This replaces the cached path. pointRight and pointLeft also assign the field themselves.
     */
    private void recalculatePath(Rect bounds) {
        if (direction == Direction.RIGHT) {
            path = pointRight(bounds);
        } else if (direction == Direction.LEFT) {
            path = pointLeft(bounds);
        } else {
            // setDirection(null) reaches this branch through invalidateSelf and throws.
            throw new IllegalArgumentException("Direction is not supported");
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // No path exists until the bounds change or a setter runs.
        if (path == null) {
            return;
        }

        // The stroke width is applied at draw time. The same value also shifts the tip position
        // while the path is built.
        outlinePaint.setStrokeWidth(strokeWidth);
        fillPaint.setStrokeWidth(strokeWidth);

        // The fill is drawn first and the outline on top, so the outline is not covered.
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, outlinePaint);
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
    public void invalidateSelf() {
        // The path is recomputed before the redraw request so that a setter's new value is in the
        // next frame. With empty bounds the path is built from zeros.
        recalculatePath(getBounds());
        super.invalidateSelf();
    }

    /**
     * Traces the path clockwise: top edge, down the right side to arrowPosition, out to the tip,
     * back in at arrowPosition + arrowHeight, down to the bottom, then across and closed. For
     * bounds (0,0,200,300) and the defaults, the tip is at (200 + 40 - 4, 50 + 30) = (236, 80).
     */
    public Path pointRight(Rect bounds) {
        Rect cellPath = new Rect(
                (bounds.left),
                (bounds.top),
                (bounds.right),
                (bounds.bottom)
        );

        path = new Path();
        path.moveTo(cellPath.left, cellPath.top);
        path.lineTo(cellPath.right, cellPath.top);
        path.lineTo(cellPath.right, cellPath.top + arrowPosition);
        // Pulling the tip in by the stroke width keeps the stroked point within padding pixels of
        // the edge.
        path.lineTo(bounds.right + padding - strokeWidth, cellPath.top + arrowPosition + ((float) arrowHeight / 2));
        path.lineTo(cellPath.right, cellPath.top + arrowPosition + arrowHeight);
        path.lineTo(cellPath.right, cellPath.bottom);
        path.lineTo(cellPath.left, cellPath.bottom);
        path.close();

        return path;
    }

    /**
     * Mirrors pointRight on the left edge, tracing counter-clockwise. For bounds (0,0,200,300) and
     * the defaults, the tip lands at (0 - 40 + 4, 80) = (-36, 80).
     */
    public Path pointLeft(Rect bounds) {
        final Rect cellPath = new Rect(
                (bounds.left),
                (bounds.top),
                (bounds.right),
                (bounds.bottom)
        );

        path = new Path();
        path.moveTo(cellPath.left, cellPath.top);
        path.lineTo(cellPath.left, cellPath.top + arrowPosition);
        path.lineTo(bounds.left - padding + strokeWidth, cellPath.top + arrowPosition + ((float) arrowHeight / 2));

        path.lineTo(cellPath.left, cellPath.top + arrowPosition + arrowHeight);
        path.lineTo(cellPath.left, cellPath.bottom);
        path.lineTo(cellPath.right, cellPath.bottom);
        path.lineTo(cellPath.right, cellPath.top);
        path.close();

        return path;
    }

    public enum Direction {
        RIGHT,
        LEFT
    }
}
