/*
 * Tests ad network startup. The bid adapter must report AdRegistration's version and no class for
 * an unknown name, DeferredInitTask must start every accepted network's adapter on the event
 * thread, report tasks must add statuses to a ReportSink in posting order, and InitAdNetworkTask
 * must record network info under the network's name. RecordingAdapter resolves no classes and
 * remembers the thread buildCallbacks ran on; SilentListener ignores both init outcomes.
 */
package com.ironsource.adqualitysdk.sdk.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.amazon.device.ads.AdRegistration;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworksTest {

    // A network adapter that records the thread it was started on.
    static final class RecordingAdapter extends AdNetworkAdapter {
        Thread startedOn;

        RecordingAdapter() {
            super("1.0");
        }

        @Override
        Class resolveClass(String className) {
            return null;
        }

        @Override
        Map<String, BidHandler> buildCallbacks() {
            // buildCallbacks running is taken as the sign that the adapter was started, and its
            // thread is kept for the test to check.
            startedOn = Thread.currentThread();
            return new HashMap<>();
        }
    }

    static final class SilentListener implements ISAdQualityInitListener {
        @Override
        public void adQualitySdkInitSuccess() {
        }

        @Override
        public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
        }
    }

    private static AdQualityInitializer newInitializer() {
        // The initializer gets a fresh ReportSink and a SilentListener, so init outcomes produce
        // no output.
        return new AdQualityInitializer(null, null, "", new ReportSink(), new SilentListener());
    }

    private static void idleEvents() {
        shadowOf(TaskRunner.eventThread.getLooper()).idle();
    }

    @Test
    public void bidAdapterReportsItsSdkVersionAndNoClassForAnUnknownName() {
        DtbBidAdapter adapter = new DtbBidAdapter("");
        assertEquals(AdRegistration.getVersion(), adapter.getSdkVersion());
        assertNull(adapter.resolveClass("unknown"));
    }

    @Test
    public void deferredInitStartsEveryAcceptedNetworkOnTheEventThread() {
        AdQualityInitializer initializer = newInitializer();
        Context context = RuntimeEnvironment.getApplication();
        RecordingAdapter first = new RecordingAdapter();
        RecordingAdapter second = new RecordingAdapter();
        // Callbacks go straight into the accepted list, so DeferredInitTask has two networks to
        // start without a full init flow.
        AdQualityInitializer.getAccepted(initializer).add(AdQualityInitializer.createCallback(initializer, context, "a", first));
        AdQualityInitializer.getAccepted(initializer).add(AdQualityInitializer.createCallback(initializer, context, "b", second));
        TaskRunner.runOnEventThread(new DeferredInitTask(initializer));
        idleEvents();
        // assertSame checks each adapter started on the event thread itself, not merely on some
        // background thread.
        assertSame(TaskRunner.eventThread, first.startedOn);
        assertSame(TaskRunner.eventThread, second.startedOn);
    }

    @Test
    public void reportTasksRecordTheirStatusesInTheSink() {
        ReportSink sink = new ReportSink();
        // The network is registered before any status is reported for it.
        sink.register("net");
        TaskRunner.runOnEventThread(new ReportLoadTask(sink, "net", InitStatus.LoadStatus.SKIPPED));
        TaskRunner.runOnEventThread(new ReportFailureTask(sink, "net", InitStatus.FailStatus.REQUIRES_NEWER_SDK));
        idleEvents();
        // The load status comes before the failure, in the order the two tasks were posted to the
        // single event thread.
        assertEquals("[SKIPPED, REQUIRES_NEWER_SDK]", sink.getReport("net"));
    }

    @Test
    public void initAdNetworkBuildsTheCallbackAndHandsItToTheNetworkInit() {
        AdQualityInitializer initializer = newInitializer();
        Context context = RuntimeEnvironment.getApplication();
        TaskRunner.runOnEventThread(new InitAdNetworkTask(initializer, context, "net", new RecordingAdapter(), "Net", "1.0", null, () -> { }));
        idleEvents();
        // After the event thread drains, the initializer holds network info under the name passed
        // to the task.
        assertTrue(AdQualityInitializer.getNetworkInfos(initializer).containsKey("net"));
    }
}
