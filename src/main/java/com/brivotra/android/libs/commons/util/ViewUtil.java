/*
 * View helpers that convert dp to pixels, dim and disable views, set one visibility on many views
 * at once, and hand out view ids from a shared atomic counter.
 */
package com.brivotra.android.libs.commons.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.concurrent.atomic.AtomicInteger;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

public class ViewUtil {

    public static int dpToPixels(Context context, int dps) {
        // The cast truncates: on a display with density 1.5, 3 dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.getResources().getDisplayMetrics());
    }

    public static void enableView(View view, boolean enabled) {
        // A disabled view stays on screen at 10% opacity rather than being hidden.
        view.setAlpha(enabled ? 1 : 0.1f);
        view.setEnabled(enabled);
    }

    public static void hideChildren(ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            ViewUtil.gone(vg.getChildAt(i));
        }
    }

    public static void show(View... views) {
        visibility(VISIBLE, views);
    }

    public static void invisible(View... views) {
        visibility(INVISIBLE, views);
    }

    public static void gone(View... views) {
        visibility(GONE, views);
    }

    public static void visibility(@ViewVisibility int visibility, View... views) {
        for (View view: views) {
            view.setVisibility(visibility);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VISIBLE, INVISIBLE, GONE})
    public @interface ViewVisibility {}

    private static final AtomicInteger nextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        // Retries until compareAndSet wins, so concurrent callers never get the same id. Ids run
        // from 1 to 0x00FFFFFF, and when the counter holds 0x00FFFFFF that value is returned and 1
        // is stored.
        for (;;) {
            final int result = nextGeneratedId.get();

            int newValue = result + 1;
            if (newValue > 0x00FFFFFF)
                newValue = 1; // Roll over to 1, not 0.
            if (nextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

}
