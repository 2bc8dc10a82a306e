package com.brivotra.android.libs.commons.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    /**
     * Opens this app's store page in the store app, or in the browser when no store app handles
     * market: links.
     */
    public static void launchGooglePlayApp(Context context) {
        String packageName = context.getPackageName();
        try {
            context.startActivity(viewIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            // The web page names the same package as the market link, so both open the same
            // listing.
            context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=" + packageName));
        }
    }

    public static void openLinkInBrowser(Context context, String link) {
        // There is no fallback here: when no app handles the link, ActivityNotFoundException
        // reaches the caller.
        context.startActivity(viewIntent(link));
    }

    /**
     * NEW_TASK lets a non-Activity context start it.
     */
    private static Intent viewIntent(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
