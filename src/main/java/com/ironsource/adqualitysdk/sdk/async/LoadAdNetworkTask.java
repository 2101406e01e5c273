/*
 * Reads the bidding network's info and key and registers the lowercased key with the initializer's
 * report sink. It then hands both forms of the key and the info to CreateAdapterTask on a worker
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

final class LoadAdNetworkTask extends AbstractTask {
    final AdQualityInitializer owner;
    final Context context;
    final Runnable onComplete;

    LoadAdNetworkTask(AdQualityInitializer owner, Context context, Runnable onComplete) {
        super();
        this.owner = owner;
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public void execute() {
        AdNetworkInfo networkInfo = BiddingNetwork.getAdNetworkInfo();
        String rawKey = BiddingNetwork.getKey();
        // The lowercased key is the one registered; the raw key is passed on unchanged.
        String lowerKey = rawKey.toLowerCase();
        AdQualityInitializer.getReportSink(owner).register(lowerKey);
        TaskRunner.runOnWorkerThread(new CreateAdapterTask(this, lowerKey, rawKey, networkInfo));
    }
}
