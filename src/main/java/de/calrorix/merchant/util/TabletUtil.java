/*
 * Reads the has_two_panes boolean resource, through the injected Context or a given one, to tell
 * whether layouts show two panes.
 */
package de.calrorix.merchant.util;

import android.content.Context;

import de.calrorix.merchant.R;

import javax.inject.Inject;

public class TabletUtil {

    @Inject
    Context context;

    @Inject
    public TabletUtil() {

    }

    public boolean hasTwoPanes() {
        return hasTwoPanes(context);
    }

    public static boolean hasTwoPanes(Context context) {
        return context.getResources().getBoolean(R.bool.has_two_panes);
    }
}
