/*
 * Small drawing helpers that tint a progress bar's indeterminate drawable in a way that depends on
 * the API level, and check a color string's length.
 */
package com.brivotra.android.libs.commons.util;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ProgressBar;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtil {

    public static void tintProgressBar(ProgressBar progressBar, @ColorRes int colorId) {
        // Below Lollipop the drawable is wrapped so DrawableCompat can tint it, then the unwrapped
        // drawable is set back; newer versions put a SRC_ATOP color filter on the existing
        // drawable instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Drawable wrapDrawable = DrawableCompat.wrap(progressBar.getIndeterminateDrawable());
            DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(progressBar.getContext(), colorId));
            progressBar.setIndeterminateDrawable(DrawableCompat.unwrap(wrapDrawable));
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(
                    ContextCompat.getColor(progressBar.getContext(), colorId), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public static boolean isColorValid(String colorCode) {
        // Only the length is checked: "#FF0000" passes, "#FFF" fails, and the characters
        // themselves are never inspected.
        return  colorCode != null && colorCode.length() == 7;
    }

}
