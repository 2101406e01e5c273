/*
 * Tests TaskRunner's threading. A WrappedRunnableTask must reach the main thread only after
 * several hops between the worker and main queues, and a task that throws on the event thread must
 * be logged at ERROR with the same throwable while the next task still runs.
 */
package com.ironsource.adqualitysdk.sdk.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    private static void idle(HandlerThread thread) {
        shadowOf(thread.getLooper()).idle();
    }

    private static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrappedRunnableRunsOnTheMainThreadOnlyAfterTheWorkerAndCallbackQueues() {
        // Synchronized because the runnable adds to it from another thread.
        List<Thread> ran = Collections.synchronizedList(new ArrayList<>());
        ShadowLooper worker = shadowOf(TaskRunner.workerThread.getLooper());
        // Pausing the worker looper keeps its posted work queued until the test idles it
        // explicitly, so each hop can be checked.
        worker.pause();
        try {
            TaskRunner.execute(new WrappedRunnableTask(() -> ran.add(Thread.currentThread())));
            idle(TaskRunner.eventThread);
            idleMain();
            // Running the event and main queues alone is not enough; the work is now waiting on
            // the worker.
            assertTrue(ran.isEmpty());
            worker.idle();
            idleMain();
            // One worker pass and one main pass still leave the runnable unrun.
            assertTrue(ran.isEmpty());
            worker.idle();
            assertTrue(ran.isEmpty());
            idleMain();
            // The runnable runs only after the worker has been idled twice and the main looper
            // once more, and it runs on the main thread.
            assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), ran);
        } finally {
            // Unpausing in finally keeps the shared worker looper from staying paused for later
            // tests.
            worker.unPause();
        }
    }

    @Test
    public void aThrowingTaskGoesToOnFailureAndTheThreadRunsTheNextTask() {
        // Fixes Log.level, which other tests change, so the logging outcome does not depend on the
        // order tests run in.
        Log.level = android.util.Log.WARN;
        RuntimeException thrown = new IllegalStateException("boom");
        List<String> ran = Collections.synchronizedList(new ArrayList<>());
        TaskRunner.execute(new RunnableWrapperTask(() -> {
            throw thrown;
        }));
        TaskRunner.execute(new RunnableWrapperTask(() -> ran.add("next")));
        idle(TaskRunner.eventThread);
        // The exception from the first task did not stop the event thread, so the second task
        // still ran.
        assertEquals(Collections.singletonList("next"), ran);
        ShadowLog.LogItem failure = null;
        // Keeps the last log entry that carries a throwable; it must be the exact exception
        // thrown, logged at ERROR.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.throwable != null) {
                failure = item;
            }
        }
        assertSame(thrown, failure.throwable);
        assertEquals(android.util.Log.ERROR, failure.type);
    }
}
