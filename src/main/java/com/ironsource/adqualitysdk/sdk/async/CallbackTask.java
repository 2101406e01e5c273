/*
 * Deferred half of an ActivityCallbacks dispatch: run hands the stored bare name and args back to
 * sendActivityEvent, which adds the prefix and reports with the immediate flag false.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

final class CallbackTask extends AbstractTask {
    private List args;
    private ActivityCallbacks outer;
    private String eventName;

    CallbackTask(ActivityCallbacks outer, String eventName, List args) {
        this.outer = outer;
        this.eventName = eventName;
        this.args = args;
    }

    @Override
    public final void run() {
        ActivityCallbacks.sendActivityEvent(this.outer, this.eventName, this.args);
    }
}
