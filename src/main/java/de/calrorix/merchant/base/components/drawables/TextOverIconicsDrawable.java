/*
 * Draws an Iconics icon and, when text is set, a badge circle with white centered text over it.
 * The badge is centered at the right end of the intrinsic width and at y 0. The radius and text
 * size start at 8 dp converted to pixels, and the badge color comes from the turquoise color
 * resource. Every setter requests a redraw.
 */
package de.calrorix.merchant.base.components.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.mikepenz.iconics.IconicsDrawable;
import com.brivotra.android.libs.commons.util.ViewUtil;

import de.calrorix.merchant.R;

public class TextOverIconicsDrawable extends IconicsDrawable {
    private String text = null;

    private int radius, textSize;
    private final Paint backgroundPaint;
    private Paint paint;

    public TextOverIconicsDrawable(final Context context) {
        super(context);

        this.radius = ViewUtil.dpToPixels(context, 8);
        this.textSize = ViewUtil.dpToPixels(context, 8);
        this.paint = new Paint();
        this.paint.setColor(Color.WHITE);
        this.paint.setTextSize(this.textSize);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(context.getResources().getColor(R.color.turquoise));
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
    }

    public void setRadius(int radius) {
        this.radius = radius;

        invalidateSelf();
    }

    public void setTextSize(int size) {
        this.textSize = size;
        this.paint.setTextSize(size);

        invalidateSelf();
    }

    public void setText(String text) {
        this.text = text;

        invalidateSelf();
    }

    public void clearText() {
        setText(null);
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);

        // Null or empty text hides the badge; clearText uses the null case.
        if (text != null && !text.isEmpty()) {
            // The circle's center sits at the top-right corner of the intrinsic area. The text
            // baseline is radius / 2 with integer division, so a radius of 16 puts it at y 8.
            canvas.drawCircle(getIntrinsicWidth(), 0, radius, backgroundPaint);
            canvas.drawText(text, getIntrinsicWidth(), radius / 2, paint);
        }
    }
}
