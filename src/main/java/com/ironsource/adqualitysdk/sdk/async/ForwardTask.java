/*
 * Task that, when run, submits its wrapped task to TaskRunner instead of running it directly.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ForwardTask extends AbstractTask {
    private AbstractTask task;

    ForwardTask(AbstractTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        TaskRunner.submit(this.task);
    }
}
