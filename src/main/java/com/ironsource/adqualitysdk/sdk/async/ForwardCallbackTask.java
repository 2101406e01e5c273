/*
 * Calls start on the given ad network callback when the task runs on its thread.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ForwardCallbackTask extends AbstractTask {
    private AdNetworkCallback callback;

    ForwardCallbackTask(AdNetworkCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void execute() {
        callback.start();
    }
}
