/*
 * Tests event sending. A 403 response must refresh every registered callback and pass the failure
 * on, a transport failure must reach the listener, a generated event must reach registered
 * receivers, and starting the dispatcher with nothing queued must post nothing to the event
 * thread. Each test builds a fresh EventDispatcher and a SendEventListener whose ResponseListener
 * records only failures, the message and the response side by side.
 */
package com.ironsource.adqualitysdk.sdk.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private Context context;
    private EventDispatcher dispatcher;
    private final List<String> failures = new ArrayList<>();
    private final List<HttpResponse> failed = new ArrayList<>();
    private SendEventListener batch;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        dispatcher = new EventDispatcher(context, new SessionInfo(), new SdkSettings(), false, "");
        batch = new SendEventListener(dispatcher, new JSONArray(), new ArrayList(), new ResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
            }

            @Override
            public void onFailure(HttpResponse response, String message) {
                failed.add(response);
                failures.add(message);
            }
        });
    }

    /**
     * Work is posted to the event thread, so assertions come only after draining its looper.
     */
    private static void idleEvents() {
        shadowOf(TaskRunner.eventThread.getLooper()).idle();
    }

    @Test
    public void forbiddenRefreshesEveryCallbackAndHandsOnTheFailure() {
        List<String> refreshed = new ArrayList<>();
        dispatcher.addCallback(() -> refreshed.add("a"));
        dispatcher.addCallback(() -> refreshed.add("b"));
        HttpResponse response = new HttpResponse(403, "denied");
        new SendResponseListener(batch).onResponse(response);
        idleEvents();
        // Both callbacks run, in the order they were added.
        assertEquals(Arrays.asList("a", "b"), refreshed);
        // The message is the status code followed by the body with no separator: 403 and "denied"
        // give "403denied".
        assertEquals(Arrays.asList("403denied"), failures);
        // The very response object passed in is handed on, not a copy.
        assertSame(response, failed.get(0));
    }

    @Test
    public void transportFailureReachesTheListener() {
        HttpResponse response = new HttpResponse(0, "");
        new SendResponseListener(batch).onFailure(response, "unreachable");
        idleEvents();
        assertEquals(Arrays.asList("unreachable"), failures);
        assertSame(response, failed.get(0));
    }

    @Test
    public void receiverHearsQueuedEvent() throws Exception {
        List<JSONObject> heard = new ArrayList<>();
        dispatcher.addEventReceiver(heard::add);
        JSONObject event = new JSONObject().put("n", 1);
        new DispatchEventListener(dispatcher).onEventGenerated(event);
        idleEvents();
        assertEquals(1, heard.size());
        // The receiver gets the same JSONObject instance that was generated.
        assertSame(event, heard.get(0));
    }

    @Test
    public void startWithNothingQueuedSendsNothing() {
        ShadowLooper events = shadowOf(TaskRunner.eventThread.getLooper());
        // Pausing the event looper leaves anything posted there queued, so a true isIdle
        // afterwards shows start posted nothing.
        events.pause();
        try {
            dispatcher.start();
            // Runs the dispatcher's own looper first so the work of start has finished before the
            // check.
            shadowOf(EventDispatcher.getHandler(dispatcher).getLooper()).idle();
            assertTrue(events.isIdle());
        } finally {
            // Unpausing in finally keeps a failed assertion from leaving the shared event looper
            // paused for other tests.
            events.unPause();
        }
    }
}
