/*
 * Fills an oval over the bounds and centers up to two uppercased characters inside it, with the
 * text size tied to the bounds height. The fill and text colors default to black and white. The
 * color setters and a non-empty setText request a redraw. getConstantState hands out copies that
 * keep only the fill color.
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
import android.text.TextUtils;

public class LetterDrawable extends Drawable {
    public static final String TAG = "LetterDrawable";

    /**
     * A null text draws only the oval. setText stores null for empty input.
     */
    String text = "";

    private Paint fillPaint;
    private Paint textPaint;

    public LetterDrawable() {
        init();
    }

    public void setFillColor(int color) {
        this.fillPaint.setColor(color);

        this.invalidateSelf();
    }

    public void setTextColor(int color) {
        this.textPaint.setColor(color);

        this.invalidateSelf();
    }

    public void setText(String text) {
        // Null or empty input clears the text and returns without calling invalidateSelf, so the
        // cleared state appears on the next redraw from elsewhere.
        if (TextUtils.isEmpty(text)) {
            this.text = null;
            return;
        }

        // Keeps at most the first two characters, uppercased: "anna" becomes "AN" and "j" becomes
        // "J".
        this.text = text.substring(0, Math.min(2, text.length())).toUpperCase();

        this.invalidateSelf();
    }

    private void init() {
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.BLACK);

        textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        canvas.drawOval(new RectF(bounds.left, bounds.top, bounds.right, bounds.bottom), fillPaint);

        if (this.text != null) {
            // The text size is 40% of the height, so 100 px gives 40 px.
            textPaint.setTextSize(bounds.height() * 0.4f);

            Rect textBounds = new Rect();
            textPaint.getTextBounds(this.text, 0, this.text.length(), textBounds);

            // Half the measured glyph height is added to centerY to center the glyphs vertically.
            // For glyphs 28 px tall the baseline goes 14 px below the center.
            int textYCoordinate = textBounds.height() / 2;

            canvas.drawText(this.text, bounds.centerX(), bounds.centerY() + textYCoordinate, textPaint);
        }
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
        // Copies carry over the fill color only
        return new ConstantState() {
            @Override
            public Drawable newDrawable() {
                LetterDrawable copy = new LetterDrawable();
                // The text and the text color are not carried over, so a copy shows a bare oval
                // with the default white text color.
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
