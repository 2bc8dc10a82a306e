package de.calrorix.merchant.app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.calrorix.merchant.interfaces.ApplicationLifeCycleManagerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the app comes to the foreground (its first activity starts) and goes
 * to the background (its last started activity stops). An activity recreated for a configuration
 * change does not count as either.
 */
public class ApplicationLifeCycleManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Null until the first init, and replaced by each later one.
     */
    private static ApplicationLifeCycleManager instance;

    private final List<ApplicationLifeCycleManagerListener> listeners = new CopyOnWriteArrayList<>();
    private int startedActivities;
    private boolean changingConfigurations;

    /**
     * Each call starts a fresh manager on the given application, with no listeners.
     */
    public static void init(Application application) {
        instance = new ApplicationLifeCycleManager();
        application.registerActivityLifecycleCallbacks(instance);
    }

    public static ApplicationLifeCycleManager getInstance() {
        return instance;
    }

    public void addListener(ApplicationLifeCycleManagerListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0, background).
        // Only the transitions 0 to 1 and 1 to 0 notify the listeners.
        if (++startedActivities == 1 && !changingConfigurations) {
            for (ApplicationLifeCycleManagerListener listener : listeners) {
                listener.applicationCameToForeground();
            }
        }
        // Cleared on every start, so a flag set by a stop affects only the next start.
        changingConfigurations = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Must be read before the count check. On rotation the count goes 1 to 0 with no
        // background event, then 0 to 1 with no foreground event.
        changingConfigurations = activity.isChangingConfigurations();
        if (--startedActivities == 0 && !changingConfigurations) {
            for (ApplicationLifeCycleManagerListener listener : listeners) {
                listener.applicationWentToBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
