package de.calrorix.merchant.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import de.calrorix.merchant.R;
import de.calrorix.merchant.base.components.drawables.AppointmentInfoDrawable;
import de.calrorix.merchant.iconfonts.ShoreFont;

/**
 * Drawables the app's views share: icons from the icon font, the appointment badge and the row
 * highlight.
 */
public class DrawableUtil {

    public static void colorProgressBar(ProgressBar progressBar, @ColorRes int colorId) {
        // The commons library class of the same name, so it is spelled out in full.
        com.brivotra.android.libs.commons.util.DrawableUtil.tintProgressBar(progressBar, colorId);
    }

    /**
     * A card for a month title and a day subtitle; the caller sets both.
     */
    public static AppointmentInfoDrawable createAppointmentDrawable(Context context) {
        AppointmentInfoDrawable drawable = new AppointmentInfoDrawable();
        drawable.setOutlineColor(ContextCompat.getColor(context, R.color.color_label_text));
        drawable.setTitleColor(ContextCompat.getColor(context, R.color.color_accent));
        drawable.setSubtitleColor(ContextCompat.getColor(context, R.color.color_text));
        return drawable;
    }

    /**
     * The arrow at the end of a dropdown field; its bounds are set, as setCompoundDrawables needs.
     */
    public static Drawable getDropdownIcon(Context context) {
        return new IconicsDrawable(context, ShoreFont.Icon.sh_expand).colorRes(R.color.color_label_text).sizeDp(14);
    }

    public static IconicsDrawable getMenuIcon(Context context, IIcon icon) {
        // Returned as IconicsDrawable rather than Drawable, so callers can still chain further
        // styling.
        return new IconicsDrawable(context, icon).colorRes(R.color.color_text).sizeDp(20);
    }

    /**
     * Light grey while the row is pressed, selected or activated; transparent otherwise.
     */
    public static Drawable getSelectedItemDrawable(Context context) {
        Drawable highlight = new ColorDrawable(ContextCompat.getColor(context, R.color.light_grey));
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first state set that matches, in the order added; all three
        // share one highlight.
        drawable.addState(new int[]{android.R.attr.state_pressed}, highlight);
        drawable.addState(new int[]{android.R.attr.state_selected}, highlight);
        drawable.addState(new int[]{android.R.attr.state_activated}, highlight);
        // The empty set matches every state, so it must come last; added first, it would hide the
        // highlight.
        drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        return drawable;
    }
}
