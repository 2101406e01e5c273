/*
 * Reads the current config into the owner, loads the bidding network with the completion runnable,
 * then registers a SdkReadyListener that reloads the config later.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

final class InitSdkTask extends AbstractTask {
    final AdQualityInitializer owner;
    private Context context;
    private Runnable onComplete;

    InitSdkTask(AdQualityInitializer owner, Context context, Runnable onComplete) {
        super();
        this.owner = owner;
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public void execute() {
        // This config is read before the host is ready; SdkReadyListener.onReady replaces it once
        // readiness is signalled.
        AdQualityInitializer.setConfig(owner, SdkHost.getInstance().getConfig());
        AdQualityInitializer.loadBiddingNetwork(owner, context, BiddingNetwork.isPresent(), onComplete);
        SdkHost.getInstance().addReadyCallback(new SdkReadyListener(this));
    }
}
