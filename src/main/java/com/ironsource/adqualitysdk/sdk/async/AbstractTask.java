/*
 * Base for queued work. perform calls execute, which by default calls run, and any Throwable goes
 * to onFailure instead of escaping.
 */
package com.ironsource.adqualitysdk.sdk.async;

abstract class AbstractTask {

    AbstractTask() {
    }

    public void run() throws Exception {
    }

    public void execute() throws Exception {
        run();
    }

    public void onFailure(Throwable t) {
        Log.error("", "", t);
    }

    /**
     * Subclasses may override run, or override execute to bypass run. Either way, failures are
     * caught here.
     */
    final void perform() {
        try {
            execute();
        } catch (Throwable t) {
            onFailure(t);
        }
    }
}
