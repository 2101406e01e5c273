/*
 * Watches the app's activities and routes tracked events to handlers. On construction it registers
 * activity lifecycle callbacks and an AppLifecycle listener, and both share the targets list.
 * invokeHandler looks up a handler by event name in one of three maps in the Session and calls it
 * with the session, this tracker and the arguments.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

final class EventTracker {
    private final Session session = new Session();
    private final String tag = "";
    /**
     * A copy-on-write list, so lifecycle callbacks can read it while other code changes it.
     */
    final List<String> targets = new CopyOnWriteArrayList<>();
    final EventCallback eventCallback;
    final ViewEventListener viewListener;
    final ViewEventListener queuedViewListener;

    EventTracker(Context context) {
        this.eventCallback = new EventListener(this);
        this.viewListener = new ViewEventHandler(this, true);
        this.queuedViewListener = new ViewEventHandler(this, false);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new ActivityCallbacks(this, targets));
        AppLifecycle.getInstance(context).addListener(new ActivityHook(this, targets));
    }

    Session getSession() {
        return session;
    }

    String getTag() {
        return tag;
    }

    static void runTask(EventTracker tracker, AbstractTask task, boolean onWorkerThread) {
        if (onWorkerThread) {
            // The tracker argument is not used; the flag alone picks the worker thread or
            // TaskRunner.execute.
            TaskRunner.runOnWorkerThread(task);
        } else {
            TaskRunner.execute(task);
        }
    }

    static void invokeHandler(EventTracker tracker, String eventName, boolean sync, boolean sendOnly, List args) {
        Session session = tracker.session;
        // sendOnly takes priority: it selects sendHandlers whatever sync is; otherwise sync
        // selects syncHandlers, and false selects asyncHandlers.
        Map<String, Invocable> handlers = sendOnly ? session.sendHandlers : sync ? session.syncHandlers : session.asyncHandlers;
        Invocable handler = handlers.get(eventName);
        // Names with no handler in the chosen map are ignored.
        if (handler != null) {
            handler.invoke(session, tracker, args);
        }
    }

    static boolean isTarget(Activity activity, List targets) {
        // A null or empty list matches every activity; otherwise the activity's fully qualified
        // class name must be in the list.
        return targets == null || targets.isEmpty() || targets.contains(activity.getClass().getName());
    }
}
