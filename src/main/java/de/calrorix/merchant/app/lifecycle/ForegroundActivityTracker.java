package de.calrorix.merchant.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Knows the activity in the foreground (the resumed one), for code that must show a dialog but has
 * no activity of its own.
 */
public final class ForegroundActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so a tracked activity is never kept alive by the tracker.
     */
    private static WeakReference<Activity> foregroundActivity = new WeakReference<>(null);

    private ForegroundActivityTracker() {
    }

    /**
     * Each call registers one more tracker. All of them share this one static reference.
     */
    public static void init(Application application) {
        foregroundActivity = new WeakReference<>(null);
        application.registerActivityLifecycleCallbacks(new ForegroundActivityTracker());
    }

    /**
     * Null while no activity of the app is resumed.
     */
    @Nullable
    public static Activity getContext() {
        return foregroundActivity.get();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The last activity resumed wins.
        foregroundActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears only if the paused activity is still the current one, so a late pause of an older
        // activity keeps the newer reference.
        if (foregroundActivity.get() == activity) {
            foregroundActivity = new WeakReference<>(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
