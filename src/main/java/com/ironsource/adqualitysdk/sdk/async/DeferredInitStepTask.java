package com.ironsource.adqualitysdk.sdk.async;

final class DeferredInitStepTask extends AbstractTask {
    private DeferredInitTask parent;

    DeferredInitStepTask(DeferredInitTask parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void execute() {
        for (AdNetworkCallback callback : AdQualityInitializer.access$31700(parent.owner)) {
            if (!AdQualityInitializer.access$31800(parent.owner).containsKey(callback.getKey())) {
                TaskRunner.runOnEventThread(new ForwardCallbackTask(callback));
            }
        }
    }
}
