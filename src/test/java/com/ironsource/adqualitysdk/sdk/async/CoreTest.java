/*
 * Tests the core's entry points. Init results must reach the host listener on the main thread, ad
 * display and close events must reach the ad listener, broadcasts must land in ReceiverRegistry,
 * initialize must read the config on the event thread and apply its log level, and a listener
 * registered after an activity started must still hear start and stop. Posted work does not run by
 * itself here, so tests idle the event thread or the main looper before asserting. heard records
 * each callback as text and threads records the thread each callback ran on.
 */
package com.ironsource.adqualitysdk.sdk.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private Application app;
    private AdQualityCore core;
    /**
     * A separate InitializeTask for the same core, used to build the forwarders that the tests
     * call directly.
     */
    private InitializeTask start;
    private final List<String> heard = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    private final ISAdQualityInitListener initListener = new ISAdQualityInitListener() {
        @Override
        public void adQualitySdkInitSuccess() {
            threads.add(Thread.currentThread());
            heard.add("success");
        }

        @Override
        public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {
            threads.add(Thread.currentThread());
            heard.add(error + " " + message);
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        core = AdQualityCore.getInstance();
        start = new InitializeTask(core, new ISAdQualityConfig(), "key", app, null);
    }

    @After
    public void tearDown() {
        // Restores the static log level, because initializeRunsStartOnEventThreadWithConfig sets
        // it to VERBOSE and the value would otherwise carry into later tests.
        Log.level = android.util.Log.WARN;
    }

    private void initializeWithListener() {
        core.initialize(app, "key", new ISAdQualityConfig(), initListener);
        // Drains the event thread so the work that initialize posted has finished before the test
        // goes on.
        shadowOf(TaskRunner.eventThread.getLooper()).idle();
    }

    @Test
    public void initFailureReachesHostListenerOnMainThread() {
        initializeWithListener();
        new InitListenerForwarder(start).adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_VERSION_NOT_SUPPORTED_YET, "net 1.0");
        // Nothing is heard before the main looper runs, which shows the failure is posted to the
        // main thread rather than delivered inline.
        assertTrue(heard.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("AD_NETWORK_VERSION_NOT_SUPPORTED_YET net 1.0"), heard);
        // Only the main thread appears, so the listener ran nowhere else.
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread()), threads);
    }

    @Test
    public void initSuccessReachesHostListener() {
        initializeWithListener();
        new InitListenerForwarder(start).adQualitySdkInitSuccess();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("success"), heard);
    }

    @Test
    public void adDisplayedAndClosedReachHostAdListener() {
        core.setAdListener(new ISAdQualityAdListener() {
            @Override
            public void adDisplayed(String adUnit, ISAdQualityAdType type) {
                heard.add("displayed " + adUnit + " " + type);
            }

            @Override
            public void adClosed(String adUnit, ISAdQualityAdType type) {
                heard.add("closed " + adUnit + " " + type);
            }
        });
        AdListenerForwarder forwarder = new AdListenerForwarder(start);
        forwarder.adDisplayed("unit", ISAdQualityAdType.UNKNOWN);
        forwarder.adClosed("unit", ISAdQualityAdType.UNKNOWN);
        assertEquals(Arrays.asList("displayed unit UNKNOWN", "closed unit UNKNOWN"), heard);
        // With the listener cleared, forwarded events reach nobody and nothing throws, so the list
        // keeps only its first two entries.
        core.setAdListener(null);
        forwarder.adDisplayed("unit", ISAdQualityAdType.UNKNOWN);
        forwarder.adClosed("unit", ISAdQualityAdType.UNKNOWN);
        assertEquals(2, heard.size());
    }

    @Test
    public void broadcastReachesReceiverRegistry() {
        AdQualityCore.registerReceiver(core, app);
        // ReceiverRegistry is looked up by the Intent's action, here the empty string; the level
        // extra shows the stored Intent is the one that was sent.
        app.sendBroadcast(new Intent("").putExtra("level", 7));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, ReceiverRegistry.intents.get("").getIntExtra("level", 0));
    }

    @Test
    public void initializeRunsStartOnEventThreadWithConfig() {
        ISAdQualityConfig config = new ISAdQualityConfig() {
            @Override
            public int getLogLevel() {
                // Records the calling thread, which proves the config is read on the event thread.
                threads.add(Thread.currentThread());
                return super.getLogLevel();
            }
        };
        config.setLogLevel(android.util.Log.VERBOSE);
        core.initialize(app, "key", config, initListener);
        shadowOf(TaskRunner.eventThread.getLooper()).idle();
        assertEquals(Arrays.asList((Thread) TaskRunner.eventThread), threads);
        assertEquals(android.util.Log.VERBOSE, Log.level);
    }

    @Test
    public void appStartAndStopAreHeardAfterALateRegistration() {
        // The activity is already started before the listener exists, which is the
        // late-registration case under test.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        AppLifecycle lifecycle = AppLifecycle.getInstance(app);
        lifecycle.addListener(new ActivityListener() {
            @Override
            public void onActivityStarted(Activity started) {
                heard.add("start");
            }

            @Override
            public void onActivityStopped(Activity stopped) {
                heard.add("stop");
            }
        });
        lifecycle.start();
        // Even after a stop, a restart and a second stop, the listener must hear exactly one start
        // and then one stop.
        activity.stop().restart().stop();
        assertEquals(Arrays.asList("start", "stop"), heard);
    }
}
