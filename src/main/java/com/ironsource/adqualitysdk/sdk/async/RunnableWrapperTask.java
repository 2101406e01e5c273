/*
 * Runs the given Runnable when the task executes, so a plain Runnable can go wherever a task is
 * expected.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class RunnableWrapperTask extends AbstractTask {
    private Runnable task;

    RunnableWrapperTask(Runnable task) {
        super();
        this.task = task;
    }

    @Override
    public void execute() {
        task.run();
    }
}
