package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

final class LoadUserInfoTask extends AbstractTask {
    final AdQualityInitializer owner;
    final Context context;
    final Runnable onComplete;

    LoadUserInfoTask(AdQualityInitializer owner, Context context, Runnable onComplete) {
        super();
        this.owner = owner;
        this.context = context;
        this.onComplete = onComplete;
    }

    @Override
    public void execute() {
        AdNetworkInfo networkInfo = DeviceInfo.getAdNetworkInfo();
        String rawKey = DeviceInfo.getKey();
        String lowerKey = rawKey.toLowerCase();
        AdQualityInitializer.getReportSink(owner).register(lowerKey);
        TaskRunner.runOnWorkerThread(new SaveUserInfoTask(this, lowerKey, rawKey, networkInfo));
    }
}
