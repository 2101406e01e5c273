package com.ironsource.adqualitysdk.sdk.async;

final class ForwardTask extends AbstractTask {
    private Task callback;

    ForwardTask(Task callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        TaskRunner.submit(this.callback);
    }
}
