/*
 * Tracks live activities in the order of their latest create or resume, so getTopActivity can
 * return the newest one that is not finishing. The callbacks move an activity to the end of the
 * list on create and resume and drop it on destroy; the other callbacks change nothing. The list
 * has no locking, and lifecycle callbacks arrive on the main thread, so it should be read there
 * too.
 */
package com.jingling.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities, the last created or resumed one at the end.
 * The Application registers the instance as its lifecycle callbacks.
 */
public class ActivityUtils implements Application.ActivityLifecycleCallbacks {

    private static final ActivityUtils INSTANCE = new ActivityUtils();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtils getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        // Scans from newest to oldest; an activity that is finishing but not yet destroyed is
        // skipped, and null comes back when none is left.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    private void moveToTop(Activity activity) {
        // Removing first keeps each activity in the list once, so a resume after a create only
        // reorders it.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        moveToTop(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        moveToTop(activity);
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
        activities.remove(activity);
    }
}
