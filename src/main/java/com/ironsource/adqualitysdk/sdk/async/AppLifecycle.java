/*
 * Turns per-activity start and stop callbacks into app-level foreground and background signals for
 * registered listeners. One instance per process is built lazily around the Application. start
 * registers the platform callbacks once, and nothing is delivered before then.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class AppLifecycle {
    private static AppLifecycle instance;
    private final Application application;
    private final List<ActivityListener> listeners = new CopyOnWriteArrayList<>();
    private Callbacks callbacks;
    private int startedCount;

    private AppLifecycle(Application application) {
        this.application = application;
    }

    /**
     * Synchronized, so concurrent first calls still build a single instance. Later calls ignore
     * their context.
     */
    static synchronized AppLifecycle getInstance(Context context) {
        if (instance == null) {
            instance = new AppLifecycle((Application) context.getApplicationContext());
        }
        return instance;
    }

    synchronized void start() {
        // The null check keeps repeated start calls from registering the callbacks twice.
        if (callbacks == null) {
            callbacks = new Callbacks();
            application.registerActivityLifecycleCallbacks(callbacks);
        }
    }

    /**
     * The copy-on-write list means a listener added during a callback does not disturb the loop
     * over listeners.
     */
    void addListener(ActivityListener listener) {
        listeners.add(listener);
    }

    // Counts started activities: the first start is the app's start, the last stop its stop.
    private final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (0 to 1, listeners told), B starts (1 to 2), A stops (2 to 1),
            // then B stops (1 to 0, listeners told).
            if (startedCount++ == 0) {
                for (ActivityListener listener : listeners) {
                    listener.onActivityStarted(activity);
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The positive check keeps the count from going below zero when a stop arrives for a
            // start that was never counted, such as an activity started before start was called.
            if (startedCount > 0 && --startedCount == 0) {
                for (ActivityListener listener : listeners) {
                    listener.onActivityStopped(activity);
                }
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
