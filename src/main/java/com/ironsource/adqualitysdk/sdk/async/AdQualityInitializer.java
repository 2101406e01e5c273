/*
 * Drives per-network setup for the core. Each network is identified by a key, its entry in the
 * JSON config decides whether it is skipped, and its adapter class is loaded by reflection. The
 * adapter is then wrapped in an AdNetworkCallback and initialized on the event thread. Results
 * gather in the shared networkInfos, errors and accepted collections, which tasks read through the
 * static getters. The completion callback is queued after the last network, or at once when there
 * is no network to load.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

final class AdQualityInitializer {
    // The host config's keys are hidden strings: blank.
    private static final String SKIP_KEY = "";
    private static final String SDK_VERSION_KEY = "";
    private final InitManager initManager;
    private final EventDispatcher eventDispatcher;
    private final String processName;
    private final ReportSink reportSink;
    private final ISAdQualityInitListener initListener;
    /**
     * The two ConcurrentHashMap fields accept concurrent writes from tasks, but reject null keys
     * and null values.
     */
    private final Map<String, JSONObject> networkInfos = new ConcurrentHashMap<>();
    private final Map<String, String> errors = new ConcurrentHashMap<>();
    /**
     * A plain ArrayList, handed out as-is by getAccepted.
     */
    private final List<AdNetworkCallback> accepted = new ArrayList<>();
    private ISAdQualityAdListener adListener;
    /**
     * Volatile so that a config set by setConfig is seen by networkConfig calls on any thread.
     */
    private volatile JSONObject config;

    AdQualityInitializer(InitManager initManager, EventDispatcher eventDispatcher, String processName,
                         ReportSink reportSink, ISAdQualityInitListener initListener) {
        this.initManager = initManager;
        this.eventDispatcher = eventDispatcher;
        this.processName = processName;
        this.reportSink = reportSink;
        this.initListener = initListener;
    }

    ISAdQualityInitListener getInitListener() {
        return initListener;
    }

    void setListener(ISAdQualityAdListener listener) {
        adListener = listener;
    }

    void start(Context context) {
        // The success runnable is passed into InitSdkTask on the event thread instead of being
        // called here.
        TaskRunner.runOnEventThread(new InitSdkTask(this, context, () -> getInitListener().adQualitySdkInitSuccess()));
    }

    /**
     * Always returns an object: the key's entry, or a new empty JSONObject when there is no config
     * or no entry. This lets callers use opt lookups with their defaults.
     */
    JSONObject networkConfig(String key) {
        JSONObject entry = config != null ? config.optJSONObject(key) : null;
        return entry != null ? entry : new JSONObject();
    }

    static ReportSink getReportSink(AdQualityInitializer initializer) {
        return initializer.reportSink;
    }

    static AdNetworkCallback createCallback(AdQualityInitializer initializer, Context context, String key,
                                          AdNetworkAdapter adapter) {
        return new AdNetworkCallback(key, adapter, initializer);
    }

    static void setConfig(AdQualityInitializer initializer, JSONObject config) {
        initializer.config = config;
    }

    static JSONObject createNetworkInfo(AdQualityInitializer initializer, AdNetworkCallback callback) {
        // Builds a one-entry object mapping the version key to the adapter's SDK version.
        return new JSONObject(Collections.singletonMap(SDK_VERSION_KEY, callback.getSdkVersion()));
    }

    static void initAdNetwork(AdQualityInitializer initializer, Context context, String sdkName, String sdkVersion,
                             AdNetworkInfo networkInfo, AdNetworkCallback callback, boolean last,
                             AdNetworkAdapter adapter, Runnable onComplete) {
        // Runs the network's init task inline through perform, so its exceptions go to onFailure
        // and do not stop this method.
        new AdNetworkInitTask(initializer, callback, callback.getKey(), sdkName).perform();
        // Only the call flagged last queues onComplete, so the completion waits until the final
        // network has been initialized.
        if (last) {
            TaskRunner.runOnEventThread(new WrappedRunnableTask(onComplete));
        }
    }

    static void createAdapter(AdQualityInitializer initializer, Context context, String rawKey, String lowerKey,
                             AdNetworkInfo networkInfo, Runnable onComplete) throws Exception {
        // The adapter class needs a public constructor that takes one String. Lookup and
        // construction failures propagate out as the declared Exception.
        AdNetworkAdapter adapter = (AdNetworkAdapter) Class.forName(networkInfo.adapterClass)
                .getConstructor(String.class).newInstance(networkInfo.version);
        // Construction happens here, but the init step that follows is posted to the event thread.
        TaskRunner.runOnEventThread(new InitAdNetworkTask(initializer, context, lowerKey, adapter, rawKey,
                adapter.getSdkVersion(), networkInfo, onComplete));
    }

    static void loadBiddingNetwork(AdQualityInitializer initializer, Context context, boolean networkPresent,
                             Runnable onComplete) {
        // The onComplete runnable is handed on in both branches. Without the network, it is queued
        // directly.
        if (networkPresent) {
            TaskRunner.runOnEventThread(new LoadAdNetworkTask(initializer, context, onComplete));
        } else {
            TaskRunner.runOnEventThread(new WrappedRunnableTask(onComplete));
        }
    }

    static boolean isSkipped(AdQualityInitializer initializer, String key) {
        // optBoolean returns false when the flag is absent, so a network runs unless its entry
        // sets the flag.
        return initializer.networkConfig(key).optBoolean(SKIP_KEY);
    }

    static boolean isSupported(AdNetworkCallback callback, String version) {
        // Returns true whenever both version strings are non-null. Their values are never
        // compared.
        return version != null && callback.adapter.getVersionNumber() != null;
    }

    static List<AdNetworkCallback> getAccepted(AdQualityInitializer initializer) {
        return initializer.accepted;
    }

    static Map<String, String> getErrors(AdQualityInitializer initializer) {
        return initializer.errors;
    }

    /**
     * Posts DeferredInitTask to the event thread and returns.
     */
    static void deferInit(AdQualityInitializer initializer) {
        TaskRunner.runOnEventThread(new DeferredInitTask(initializer));
    }

    static Map<String, JSONObject> getNetworkInfos(AdQualityInitializer initializer) {
        return initializer.networkInfos;
    }
}
