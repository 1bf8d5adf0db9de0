/*
 * Passes each activity start and resume straight to the single ActivityCallback given at
 * construction, and ignores the other five lifecycle events. Both forwarding methods call that
 * callback with no null check, so it must not be null.
 */
package com.hn.union.vivoad;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Watches the activities' lifecycle and hands each start and resume to its callback.
 */
public class ActivityWatcher implements Application.ActivityLifecycleCallbacks {

    public interface ActivityCallback {
        void onResume(Activity activity);

        void onStart(Activity activity);
    }

    private final ActivityCallback callback;

    /**
     * The watcher only receives events after an Application registers it with
     * registerActivityLifecycleCallbacks, which this class does not do itself.
     */
    public ActivityWatcher(ActivityCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        callback.onStart(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        callback.onResume(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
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
