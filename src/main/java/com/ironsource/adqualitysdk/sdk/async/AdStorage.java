/*
 * Opens one private SharedPreferences store on a worker thread and notifies the listeners waiting
 * for it. Each initialize call registers a listener and queues an open. open creates the store
 * only if none is held, then hands each waiting listener onFinish once. close drops the store, so
 * isReady turns false and the next open reopens it.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class AdStorage {
    private static final String PREFS_NAME = "";
    private final Context context;
    /**
     * Insertion-ordered. Adding the same listener twice before open runs still yields one
     * notification.
     */
    private final Set<TaskListener> listeners = new LinkedHashSet<TaskListener>();
    private volatile SharedPreferences preferences;

    AdStorage(Context context) {
        this.context = context;
    }

    boolean isReady() {
        return preferences != null;
    }

    void initialize(TaskListener listener) {
        // Registering before queueing ensures the open that this call triggers sees the listener.
        synchronized (listeners) {
            listeners.add(listener);
        }
        TaskRunner.runOnWorkerThread(new AbstractTask() {
            @Override
            public void execute() {
                open();
            }
        });
    }

    /**
     * Removing a listener before its open runs means it is never notified.
     */
    void unregister(TaskListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    void close() {
        preferences = null;
    }

    // Opens the store once and tells each waiting listener once.
    private void open() {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
        List<TaskListener> waiting;
        synchronized (listeners) {
            // The waiting list is copied and cleared under the lock, and the callbacks run outside
            // it. A listener added afterwards is served by the open its own initialize queued.
            waiting = new ArrayList<TaskListener>(listeners);
            listeners.clear();
        }
        for (TaskListener listener : waiting) {
            listener.onFinish();
        }
    }
}
