package com.ironsource.adqualitysdk.sdk.async;

final class ForwardTask extends AbstractTask {
    private AbstractTask callback;

    ForwardTask(AbstractTask callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        TaskRunner.submit(this.callback);
    }
}
