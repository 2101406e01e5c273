/*
 * Task whose execute only posts a RegisterAdNetworkTask, built from this registrar, to the event
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class AdNetworkRegistrar extends AbstractTask {
    final AdQualityInitializer owner;
    final AdNetworkCallback adNetwork;

    AdNetworkRegistrar(AdQualityInitializer owner, AdNetworkCallback adNetwork) {
        super();
        this.owner = owner;
        this.adNetwork = adNetwork;
    }

    @Override
    public void execute() {
        TaskRunner.runOnEventThread(new RegisterAdNetworkTask(this));
    }
}
