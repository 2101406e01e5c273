/*
 * Starts a chain that moves a runnable through four hops: worker, callback, worker, and finally
 * the callback thread, where it runs.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class WrappedRunnableTask extends AbstractTask {
    final Runnable task;

    WrappedRunnableTask(Runnable task) {
        super();
        this.task = task;
    }

    @Override
    public void execute() {
        TaskRunner.runOnWorkerThread(new PostRunnableTask(this));
    }
}
