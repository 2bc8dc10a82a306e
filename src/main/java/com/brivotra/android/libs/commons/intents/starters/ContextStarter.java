/*
 * Starter that launches activities and services and requests permissions directly through the
 * Context it was given.
 */
package com.brivotra.android.libs.commons.intents.starters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.ActivityCompat;

public class ContextStarter implements Starter {

    private Context context;

    public ContextStarter(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void startActivity(Intent intent) {
        // Plain delegation; starting an activity from a non-Activity context generally needs
        // FLAG_ACTIVITY_NEW_TASK on the intent.
        context.startActivity(intent);
    }

    @Override
    public void startService(Intent intent) {
        context.startService(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Only an Activity can receive results, so any other context fails fast here before
        // anything is launched.
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Must provide Activity context in the constructor in order to be able to call this method");
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Precondition: the context must be an Activity, or the cast below throws ClassCastException.
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode) {
        //we simply force Activity to be passed here
        ActivityCompat.requestPermissions(((Activity) context), permissions, requestCode);
    }
}
