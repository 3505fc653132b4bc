/*
 * Keeps one process-wide instance that stores the application and an ordered list of live
 * activities, fed by lifecycle callbacks registered on that application. The most recently created
 * or resumed activity sits at the end, and getCurrentActivity walks the list from there.
 * setApplication must run before the list can fill, since only it registers the callbacks.
 */
package com.garlara.sdkwrapper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the application and follows its activities. The current activity is the last one created
 * or resumed that is neither finishing nor destroyed.
 */
public class WrapperApplicationManager {
    private static final WrapperApplicationManager instance = new WrapperApplicationManager();
    private Application application;
    private final List<Activity> activities = new ArrayList<>();

    private WrapperApplicationManager() {
    }

    public static WrapperApplicationManager getInstance() {
        return instance;
    }

    public void setApplication(Application app) {
        application = app;
        // Clearing here drops activities tracked under an earlier application; each call also
        // registers one more set of callbacks.
        activities.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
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
        });
    }

    private void moveToTop(Activity activity) {
        // Removing first keeps each activity in the list once; with A then B created and A
        // resumed, the list goes from A, B to B, A.
        activities.remove(activity);
        activities.add(activity);
    }

    public Application getApplication() {
        return application;
    }

    public Activity getCurrentActivity() {
        // Scanning from the end skips activities that are finishing but not yet destroyed and
        // returns the newest other one, or null when none remain.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return null;
    }
}
