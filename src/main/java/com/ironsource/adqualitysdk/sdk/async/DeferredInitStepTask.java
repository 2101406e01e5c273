/*
 * Goes through every callback the initializer accepted and forwards each one on the event thread
 * with a ForwardCallbackTask. Callbacks whose key has an entry in the initializer's error map are
 * skipped, so networks whose adapter creation failed are not forwarded.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class DeferredInitStepTask extends AbstractTask {
    private DeferredInitTask parent;

    DeferredInitStepTask(DeferredInitTask parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void execute() {
        for (AdNetworkCallback callback : AdQualityInitializer.getAccepted(parent.owner)) {
            if (!AdQualityInitializer.getErrors(parent.owner).containsKey(callback.getKey())) {
                TaskRunner.runOnEventThread(new ForwardCallbackTask(callback));
            }
        }
    }
}
