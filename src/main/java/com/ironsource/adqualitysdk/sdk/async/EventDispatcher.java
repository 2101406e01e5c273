/*
 * Queues generated events and sends them in batches. An event passed to dispatch is built by
 * EventGenerator as a task, and DispatchEventListener then calls enqueue, which adds it to
 * pending, notifies the receivers and reports the pending count to the delay callback.
 * processPending takes up to 50 events from the front, but only after start, and hands them to
 * generateBatch. A failed send puts them back at the front and schedules a retry. Every access to
 * pending, receivers, callbacks and started synchronizes on the dispatcher itself. Delayed tasks
 * run on a dedicated HandlerThread.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class EventDispatcher {
    private static final String THREAD_NAME = "";

    private final SessionInfo info;
    private final SdkSettings config;
    private final boolean hasActivity;
    private final String endpoint = "";
    /**
     * No batch holds more than this many events, and isRetryable compares counts against the same
     * limit.
     */
    private final int batchSize = 50;
    /**
     * The delay in milliseconds (30000 is 30 seconds), read through getRetryDelay.
     */
    private final long retryDelay = 30000L;
    private final EventGenerator generator;
    private final TaskHandler handler;
    /**
     * The thread's handler from before WorkerCrashHandler replaced it, kept so it stays reachable
     * through getDefaultHandler.
     */
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final DelayCallback delayCallback;
    private final List<RequestCallback> requestCallbacks = new ArrayList<>();
    private final List<EventReceiver> receivers = new ArrayList<>();
    /**
     * Events waiting to be batched, oldest first; guarded by this object's monitor.
     */
    private final List<JSONObject> pending = new ArrayList<>();
    /**
     * processPending sends nothing until start sets this; reset clears it again.
     */
    private boolean started;
    RequestHandler requestHandler;

    EventDispatcher(Context context, SessionInfo info, SdkSettings config, boolean hasActivity, String processName) {
        this.info = info;
        this.config = config;
        this.hasActivity = hasActivity;
        this.generator = new EventGenerator(context, info, config, processName);
        HandlerThread thread = new HandlerThread(THREAD_NAME);
        // The existing handler is read before the new one is installed, so it is not lost, and
        // both calls happen before the thread starts.
        this.defaultHandler = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler(new WorkerCrashHandler(this));
        thread.start();
        // The looper exists only once the thread is running, so the TaskHandler is built after
        // start.
        this.handler = new TaskHandler(thread.getLooper());
        // start does not use this callback; it builds its own RetryDelayCallback with true.
        this.delayCallback = new RetryDelayCallback(this, false);
        this.requestHandler = new RequestHandler(context, config.getServerUrl(), "");
    }

    void send(String name, JSONObject data) {
        dispatch(name, data);
    }

    void dispatch(String name, JSONObject data) {
        // The event reaches pending only later, when the new DispatchEventListener is called with
        // the generated result.
        generator.generate(name, data, null, hasActivity, new DispatchEventListener(this));
    }

    synchronized void start() {
        started = true;
        // Reports the current count right away, because events queued before start were held back
        // by processPending.
        new RetryDelayCallback(this, true).onRetryDelay(pending.size());
    }

    synchronized void reset() {
        // Unsent events are dropped, and start must be called again before anything is sent.
        pending.clear();
        started = false;
    }

    String getUserId() {
        return info.getUserId();
    }

    synchronized void addEventReceiver(EventReceiver receiver) {
        receivers.add(receiver);
    }

    synchronized void addCallback(RequestCallback callback) {
        requestCallbacks.add(callback);
    }

    static void enqueue(EventDispatcher dispatcher, JSONObject event, AbstractTask then) {
        List<EventReceiver> snapshot;
        synchronized (dispatcher) {
            dispatcher.pending.add(event);
            // The receivers are copied under the lock and notified outside it, so a receiver added
            // meanwhile cannot disturb the iteration and notification does not hold the monitor.
            // The then task runs even when there are no receivers.
            snapshot = new ArrayList<>(dispatcher.receivers);
        }
        if (!snapshot.isEmpty()) {
            TaskRunner.submit(new NotifyReceiversTask(snapshot, event));
        }
        TaskRunner.execute(then);
    }

    static void flushPending(EventDispatcher dispatcher) {
        synchronized (dispatcher) {
            // The count is read while holding the monitor, so it matches the list at that moment.
            dispatcher.delayCallback.onRetryDelay(dispatcher.pending.size());
        }
    }

    static void processPending(EventDispatcher dispatcher) {
        synchronized (dispatcher) {
            if (!dispatcher.started || dispatcher.pending.isEmpty()) {
                return;
            }
            JSONArray items = new JSONArray();
            // Takes events from the front, so their order is kept; with 120 pending, the batch
            // holds 50 and 70 remain, which the RetryEntry records.
            while (!dispatcher.pending.isEmpty() && items.length() < dispatcher.batchSize) {
                items.put(dispatcher.pending.remove(0));
            }
            List<RetryEntry> entries = new ArrayList<>();
            entries.add(new RetryEntry(dispatcher.pending.size()));
            // SendResult keeps the batch so it can put the items back if the send fails.
            dispatcher.generator.generateBatch(dispatcher.hasActivity, items,
                    new SendEventListener(dispatcher, items, entries, new SendResult(dispatcher, items)));
        }
    }

    static void scheduleRetry(EventDispatcher dispatcher) {
        dispatcher.delayCallback.onRetryDelay(0);
    }

    static EventGenerator getGenerator(EventDispatcher dispatcher) {
        return dispatcher.generator;
    }

    static TaskHandler getHandler(EventDispatcher dispatcher) {
        return dispatcher.handler;
    }

    static boolean isRetryable(EventDispatcher dispatcher, int count) {
        // A count of 50 or more gives true, and 49 gives false.
        return count >= dispatcher.batchSize;
    }

    static long getRetryDelay(EventDispatcher dispatcher) {
        return dispatcher.retryDelay;
    }

    static Thread.UncaughtExceptionHandler getDefaultHandler(EventDispatcher dispatcher) {
        return dispatcher.defaultHandler;
    }

    static List<RequestCallback> getRequestCallbacks(EventDispatcher dispatcher) {
        return dispatcher.requestCallbacks;
    }

    static DelayCallback getDelayCallback(EventDispatcher dispatcher) {
        return dispatcher.delayCallback;
    }

    static RequestHandler getRequestHandler(EventDispatcher dispatcher) {
        return dispatcher.requestHandler;
    }

    static SdkSettings getConfig(EventDispatcher dispatcher) {
        return dispatcher.config;
    }

    static String getEndpoint(EventDispatcher dispatcher) {
        return dispatcher.endpoint;
    }

    static final class TaskHandler extends Handler {
        TaskHandler(Looper looper) {
            super(looper);
        }

        boolean postDelayed(AbstractTask task, long delay) {
            // Adapts an AbstractTask to Handler's Runnable form with a reference to perform; the
            // result is Handler's own, false if the looper is quitting.
            return postDelayed(task::perform, delay);
        }
    }

    private static final class SendResult implements ResponseListener {
        private final EventDispatcher dispatcher;
        private final JSONArray items;

        SendResult(EventDispatcher dispatcher, JSONArray items) {
            this.dispatcher = dispatcher;
            this.items = items;
        }

        @Override
        public void onResponse(HttpResponse response) {
        }

        @Override
        public void onFailure(HttpResponse response, String message) {
            synchronized (dispatcher) {
                // Walks backward and inserts each item at index 0, so the batch returns to the
                // front in its original order: items a, b ahead of pending c give a, b, c.
                for (int i = items.length() - 1; i >= 0; i--) {
                    dispatcher.pending.add(0, items.optJSONObject(i));
                }
            }
            // Called outside the lock; it reports a count of 0 to the delay callback.
            scheduleRetry(dispatcher);
        }
    }
}
