/*
 * Runs tasks on three loopers: a background event thread, a background worker thread and the main
 * thread, each fed through its own Handler. execute, submit and runOnEventThread all post to the
 * event thread, so their tasks run one at a time in posting order. Both background threads are
 * started during class initialization, before their Handlers are built, because a Handler needs
 * the thread's looper.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

final class TaskRunner {
    static final HandlerThread eventThread = start("");
    static final HandlerThread workerThread = start("");
    private static final Handler eventHandler = new Handler(eventThread.getLooper());
    private static final Handler workerHandler = new Handler(workerThread.getLooper());
    private static final Handler callbackHandler = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    private static HandlerThread start(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    static void execute(AbstractTask task) {
        // Posts a method reference, so task.perform runs later on the event thread rather than on
        // the caller's thread.
        eventHandler.post(task::perform);
    }

    static void submit(AbstractTask task) {
        execute(task);
    }

    static void runOnEventThread(AbstractTask task) {
        execute(task);
    }

    static void runOnWorkerThread(AbstractTask task) {
        workerHandler.post(task::perform);
    }

    static void runOnCallbackThread(AbstractTask task) {
        callbackHandler.post(task::perform);
    }

    /**
     * Wraps a plain Runnable in a RunnableWrapperTask so it goes through the same perform path on
     * the main thread.
     */
    static void runOnCallbackThread(Runnable task) {
        runOnCallbackThread(new RunnableWrapperTask(task));
    }

    static void run(AsyncTask<Object, Object, Object> task, Object... params) {
        // Uses AsyncTask's shared thread pool, so several tasks started this way can run in
        // parallel.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
