/*
 * Deferred report for EventListener: run sends the stored name and args to the tracker with the
 * immediate flag false and the stored sendOnly value.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

final class ReportTask extends AbstractTask {
    /**
     * Set per instance; EventListener creates one task with false and one with true.
     */
    private boolean sendOnly;
    private String eventName;
    private List args;
    private EventListener outer;

    ReportTask(EventListener outer, String eventName, boolean sendOnly, List args) {
        this.outer = outer;
        this.eventName = eventName;
        this.sendOnly = sendOnly;
        this.args = args;
    }

    @Override
    public final void run() {
        EventTracker.invokeHandler(this.outer.tracker, this.eventName, false, this.sendOnly, this.args);
    }
}
