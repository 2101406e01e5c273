/*
 * Process-wide entry point for the SDK. The host calls initialize, setAdListener and setSegment,
 * and each call either stores a listener or posts a task to the event thread, so host calls never
 * wait on SDK work. Package tasks then fill in and read the core's collaborators through the
 * static setter and getter pairs, passing the core explicitly. Once setup is complete, start runs
 * the initializer and queues a session start. The init outcome goes back to the host on the
 * callback thread.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualitySegment;

public final class AdQualityCore {
    // The receiver's action is a hidden string: blank.
    private static final String RECEIVER_ACTION = "";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdQualityCore INSTANCE = new AdQualityCore();
    private static final IntentReceiver RECEIVER = new IntentReceiver();

    private final SessionInfo sessionInfo = new SessionInfo();
    private final SdkSettings settings = new SdkSettings();
    /**
     * The volatile fields are written from host calls or tasks and read on other threads. volatile
     * makes each new reference visible to those threads.
     */
    private volatile ISAdQualityInitListener initListener;
    private volatile ISAdQualityAdListener adListener;
    private volatile SegmentReporter segmentReporter;
    private volatile boolean testMode;
    /**
     * The remaining fields are plain and are set only through the static setters below.
     */
    private Context context;
    private EventDispatcher eventDispatcher;
    private AdEventTracker adEventTracker;
    private EventTracker eventTracker;
    private AdQualityInitializer initializer;
    private ResourceLoader resourceLoader;
    private InitManager initManager;
    private RequestHandler requestHandler;

    private AdQualityCore() {
    }

    public static AdQualityCore getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the listener first, so a later init result can reach it. The real work happens in
     * InitializeTask on the event thread.
     */
    public final void initialize(Context context, String appKey, ISAdQualityConfig config, ISAdQualityInitListener listener) {
        initListener = listener;
        // The Activity is passed on only when the caller's context is one. Otherwise it is null.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        // Requires that the application context be an Application instance, or the cast throws
        // ClassCastException.
        Application application = (Application) context.getApplicationContext();
        TaskRunner.runOnEventThread(new InitializeTask(this, config, appKey, application, activity));
    }

    public final void setAdListener(ISAdQualityAdListener listener) {
        adListener = listener;
    }

    public final void setSegment(ISAdQualitySegment segment) {
        TaskRunner.runOnEventThread(new SegmentTask(this, segment));
    }

    final boolean isEventsEnabled() {
        return testMode;
    }

    /**
     * Wraps the three session choices into one StartSessionTask, which runs on the event thread.
     */
    private void startSession(boolean useUserId, String userId, boolean startDispatcher) {
        TaskRunner.runOnEventThread(new StartSessionTask(this, useUserId, userId, startDispatcher));
    }

    static void setContext(AdQualityCore core, Context context) {
        core.context = context;
    }

    static void setEventDispatcher(AdQualityCore core, EventDispatcher dispatcher) {
        core.eventDispatcher = dispatcher;
    }

    static void setAdEventTracker(AdQualityCore core, AdEventTracker tracker) {
        core.adEventTracker = tracker;
    }

    static void setSegmentReporter(AdQualityCore core, SegmentReporter reporter) {
        core.segmentReporter = reporter;
    }

    static SessionInfo getSessionInfo(AdQualityCore core) {
        return core.sessionInfo;
    }

    static void setInitializer(AdQualityCore core, AdQualityInitializer initializer) {
        core.initializer = initializer;
    }

    static void setResourceLoader(AdQualityCore core, ResourceLoader loader) {
        core.resourceLoader = loader;
    }

    static void setInitManager(AdQualityCore core, InitManager manager) {
        core.initManager = manager;
    }

    static void setRequestHandler(AdQualityCore core, RequestHandler handler) {
        core.requestHandler = handler;
    }

    /**
     * Needs setInitializer to have run, or initializer is null. Starts the initializer before
     * queueing a session with the user id and a dispatcher start.
     */
    static void start(AdQualityCore core, Context context, String userId) {
        core.initializer.start(context);
        core.startSession(true, userId, true);
    }

    /**
     * Takes the listener current at this call and hands it to InitFailedTask on the callback
     * thread.
     */
    static void notifyInitFailed(AdQualityCore core, ISAdQualityInitError error, String message) {
        TaskRunner.runOnCallbackThread(new InitFailedTask(core.initListener, error, message));
    }

    /**
     * Writes the static Log.level, which every logger shares. The core argument is not used.
     */
    static void setLogLevel(AdQualityCore core, int level) {
        Log.level = level;
    }

    static void setTestMode(AdQualityCore core, boolean testMode) {
        core.testMode = testMode;
    }

    static SdkSettings getSettings(AdQualityCore core) {
        return core.settings;
    }

    /**
     * RECEIVER_NOT_EXPORTED keeps other apps' broadcasts from reaching this receiver. The same
     * static receiver is registered on every call.
     */
    static void registerReceiver(AdQualityCore core, Context application) {
        application.registerReceiver(RECEIVER, new IntentFilter(RECEIVER_ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    static ResourceLoader getResourceLoader(AdQualityCore core) {
        return core.resourceLoader;
    }

    /**
     * Each call replaces the tracker with a new one built on the given application context.
     */
    static void createEventTracker(AdQualityCore core, Context application) {
        core.eventTracker = new EventTracker(application);
    }

    static boolean isTestMode(AdQualityCore core) {
        return core.testMode;
    }

    /**
     * Unlike start, this session carries no user id and does not start the dispatcher.
     */
    static void refreshSession(AdQualityCore core) {
        core.startSession(false, null, false);
    }

    static InitManager getInitManager(AdQualityCore core) {
        return core.initManager;
    }

    static EventDispatcher getEventDispatcher(AdQualityCore core) {
        return core.eventDispatcher;
    }

    static Context getContext(AdQualityCore core) {
        return core.context;
    }

    /**
     * Captures the listener now. The null check inside the posted lambda means nothing runs when
     * no listener was given.
     */
    static void notifyInitSuccess(AdQualityCore core) {
        ISAdQualityInitListener listener = core.initListener;
        TaskRunner.runOnCallbackThread(() -> {
            if (listener != null) {
                listener.adQualitySdkInitSuccess();
            }
        });
    }

    static ISAdQualityAdListener getAdListener(AdQualityCore core) {
        return core.adListener;
    }

    static AdQualityInitializer getInitializer(AdQualityCore core) {
        return core.initializer;
    }

    static void access$32500(AdQualityCore core) {
    }

    static void access$32600(AdQualityCore core) {
    }

    static RequestHandler getRequestHandler(AdQualityCore core) {
        return core.requestHandler;
    }

    /**
     * Carries a segment from setSegment to the event thread.
     */
    private static final class SegmentTask extends AbstractTask {
        private final AdQualityCore core;
        private final ISAdQualitySegment segment;

        SegmentTask(AdQualityCore core, ISAdQualitySegment segment) {
            this.core = core;
            this.segment = segment;
        }

        @Override
        public void execute() {
            // Needs setSegmentReporter to have run first. Otherwise segmentReporter is null here.
            core.segmentReporter.reportSegment(segment);
        }
    }
}
