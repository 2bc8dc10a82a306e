/*
 * Draws a rounded card that fills its bounds, with a fill and then an outline, and up to two
 * centered text lines. The text sizes and positions scale with the bounds height. Colors go onto
 * paints created once in init, and the title is stored uppercased. draw reads the current title
 * and subtitle on every pass, but none of the setters call invalidateSelf, so the caller must
 * trigger a redraw after changing them.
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

public class AppointmentInfoDrawable extends Drawable {
    public static final String TAG = "AppointmentInfoDrawable";
    String title, subtitle;

    private Paint outlinePaint, fillPaint;
    private Paint titlePaint;
    private Paint subtitlePaint;

    public AppointmentInfoDrawable() {
        init();
    }

    public void setOutlineColor(int color) {
        outlinePaint.setColor(color);
    }

    public void setTitleColor(int color) {
        titlePaint.setColor(color);
    }

    public void setSubtitleColor(int color) {
        subtitlePaint.setColor(color);
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
    }

    private void init() {
        outlinePaint = new Paint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setAntiAlias(true);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.TRANSPARENT);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // A null title becomes an empty string, so once set the title is never null. toUpperCase
        // uses the default locale.
        this.title = title == null ? "" : title.toUpperCase();
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        // The stroke width is 2% of the width, so 200 px wide gives 4 px. It is recomputed on
        // every draw so it follows bounds changes.
        outlinePaint.setStrokeWidth(bounds.width() * 0.02f);

        final float sw = outlinePaint.getStrokeWidth();
        // The rectangle is inset by the full stroke width on every side, which keeps the stroke,
        // centered on this edge, inside the bounds.
        final RectF outlineBounds = new RectF(bounds.left + sw, bounds.top + sw, bounds.right - sw, bounds.bottom - sw);
        final float cornerRadius = getBounds().width() / 8f;

        // The fill is drawn first so the outline covers its edge. The fill defaults to
        // transparent, so no fill shows unless setFillColor is called.
        canvas.drawRoundRect(outlineBounds, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(outlineBounds, cornerRadius, cornerRadius, outlinePaint);

        // These use integer division on the height: a height of 140 gives a title size of 20 and a
        // subtitle size of 70.
        titlePaint.setTextSize(bounds.height() / 7);
        subtitlePaint.setTextSize(bounds.height() / 2);

        // The baselines sit at 25% and 50% of the height plus half the text size, measured from 0
        // rather than bounds.top. With a height of 140 the title baseline is 35 + 10 = 45 and the
        // subtitle baseline is 70 + 35 = 105.
        if (title != null) canvas.drawText(title, bounds.centerX(), (bounds.height() * 0.25f) + (titlePaint.getTextSize() / 2), titlePaint);
        if (subtitle != null) canvas.drawText(subtitle, bounds.centerX(), (bounds.height() * 0.5f) + (subtitlePaint.getTextSize() / 2), subtitlePaint);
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
}
