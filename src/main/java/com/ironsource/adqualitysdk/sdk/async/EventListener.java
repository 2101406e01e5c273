/*
 * Relays each callback event to the EventTracker three times. The first report goes out at once on
 * the calling thread, then two ReportTasks go to runTask: the first with sendOnly false, the
 * second with sendOnly true.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

final class EventListener implements EventCallback {
    final EventTracker tracker;

    EventListener(EventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onEvent(String eventName, List<Object> args) {
        EventTracker.invokeHandler(this.tracker, eventName, true, false, args);
        EventTracker.runTask(this.tracker, new ReportTask(this, eventName, false, args), false);
        EventTracker.runTask(this.tracker, new ReportTask(this, eventName, true, args), true);
    }
}
