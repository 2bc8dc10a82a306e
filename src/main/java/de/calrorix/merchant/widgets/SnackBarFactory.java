/*
 * Shows long-duration snackbars on the activity's coordinatorLayout view: turquoise with 14sp text
 * for positive messages, and a dedicated background color for negative ones. Each method returns
 * silently on a null activity, and the activity's layout must contain coordinatorLayout.
 */
package de.calrorix.merchant.widgets;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import de.calrorix.merchant.R;

public class SnackBarFactory {

    public static void showPositiveSnackBar(final Activity activity, String text) {
        if(activity == null) return;
        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayout), text, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        // snackbar_text is the Material library's message view id; a size of 14 is taken as sp.
        TextView txtv = view.findViewById(R.id.snackbar_text);
        txtv.setTextSize(14);
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.turquoise));
        snackbar.show();
    }

    public static void showNegativeSnackBar(final Activity activity, int resourceId) {
        if(activity == null) return;
        // The resource is resolved here and handed to the String overload.
        showNegativeSnackBar(activity, activity.getString(resourceId));
    }

    public static void showNegativeSnackBar(final Activity activity, String text) {
        if(activity == null) return;
        Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.coordinatorLayout), text, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(ContextCompat.getColor(activity, R.color.snackbar_negative_background_color));
        snackbar.show();
    }
}
