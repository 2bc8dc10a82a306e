/*
 * Draws a fixed calendar-day icon with the day string overlaid in its middle, and the text color
 * follows the icon color. The day is read once in the constructor, so an instance keeps showing
 * that day.
 */
package de.calrorix.merchant.base.components.drawables;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mikepenz.iconics.IconicsDrawable;

import de.calrorix.merchant.commons.extensions.CalendarExt;
import de.calrorix.merchant.iconfonts.ShoreFont;

import java.util.Calendar;

public class TodayIconicsDrawable extends IconicsDrawable {
    Calendar calendar;
    private String text = "";
    private Paint paint;

    public TodayIconicsDrawable(final Context context) {
        super(context, ShoreFont.Icon.sh_this_day);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        calendar = Calendar.getInstance();
        text = CalendarExt.getDayAsString(calendar);
    }

    @Override
    public void draw(final Canvas canvas) {
        super.draw(canvas);

        final Rect bounds = getBounds();

        // The text size is height / 2.3, so 46 px gives 20 px. The baseline is then 46 * 0.45 + 10
        // = 30.7, measured from 0 rather than bounds.top.
        paint.setTextSize(bounds.height() / 2.3f);

        canvas.drawText(text, bounds.centerX(), (bounds.height() * 0.45f) + (paint.getTextSize() / 2), paint);
    }

    @Override
    public IconicsDrawable color(final int color) {
        // Overriding color keeps the day text the same color as the glyph whenever the icon color
        // is set.
        paint.setColor(color);
        return super.color(color);
    }
}
