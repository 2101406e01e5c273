/*
 * Hands off to DeferredInitStepTask on the event thread, passing itself so that task can read
 * owner.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class DeferredInitTask extends AbstractTask {
    final AdQualityInitializer owner;

    DeferredInitTask(AdQualityInitializer owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        TaskRunner.runOnEventThread(new DeferredInitStepTask(this));
    }
}
