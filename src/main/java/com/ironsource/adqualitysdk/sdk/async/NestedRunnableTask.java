/*
 * Last hop of the WrappedRunnableTask chain: it posts the original runnable to the callback
 * thread.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class NestedRunnableTask extends AbstractTask {
    private PostNestedTask parent;

    NestedRunnableTask(PostNestedTask parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void execute() {
        // The parent chain runs PostNestedTask, then PostRunnableTask, then WrappedRunnableTask,
        // and ends at the runnable the chain began with.
        TaskRunner.runOnCallbackThread(parent.parent.parent.task);
    }
}
