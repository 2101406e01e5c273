/*
 * Second hop of the WrappedRunnableTask chain: it moves from the worker thread to the callback
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class PostRunnableTask extends AbstractTask {
    final WrappedRunnableTask parent;

    PostRunnableTask(WrappedRunnableTask parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void execute() {
        TaskRunner.runOnCallbackThread(new PostNestedTask(this));
    }
}
