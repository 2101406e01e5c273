/*
 * Runs the owner's ad network initialisation for one adapter: it first creates a callback for the
 * key and adapter, then passes it along with the SDK name, version, network info and completion
 * runnable.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

final class InitAdNetworkTask extends AbstractTask {
    private AdQualityInitializer initializer;
    private Context context;
    private String key;
    private AdNetworkAdapter adNetwork;
    private String sdkName;
    private String sdkVersion;
    private AdNetworkInfo networkInfo;
    private Runnable onComplete;

    InitAdNetworkTask(AdQualityInitializer initializer, Context context, String key, AdNetworkAdapter adNetwork,
                      String sdkName, String sdkVersion, AdNetworkInfo networkInfo, Runnable onComplete) {
        super();
        this.initializer = initializer;
        this.context = context;
        this.key = key;
        this.adNetwork = adNetwork;
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
        this.networkInfo = networkInfo;
        this.onComplete = onComplete;
    }

    @Override
    public void execute() {
        // The callback is created inside execute, on whatever thread runs this task, and is passed
        // straight into initAdNetwork.
        AdNetworkCallback callback = AdQualityInitializer.createCallback(initializer, context, key, adNetwork);
        // The true argument is always passed from this task; onComplete is forwarded untouched.
        AdQualityInitializer.initAdNetwork(initializer, context, sdkName, sdkVersion, networkInfo, callback, true, adNetwork, onComplete);
    }
}
