/*
 * Middle hop of the WrappedRunnableTask chain: it moves from the callback thread to the worker
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class PostNestedTask extends AbstractTask {
    final PostRunnableTask parent;

    PostNestedTask(PostRunnableTask parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void execute() {
        TaskRunner.runOnWorkerThread(new NestedRunnableTask(this));
    }
}
