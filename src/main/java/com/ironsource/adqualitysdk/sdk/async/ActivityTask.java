/*
 * Deferred half of an ActivityHook report: run sends the stored, already prefixed name and the
 * activity to the hook's tracker, with both flags false.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;

import java.util.Collections;

final class ActivityTask extends AbstractTask {
    private Activity activity;
    private String eventName;
    private ActivityHook outer;

    ActivityTask(ActivityHook outer, String eventName, Activity activity) {
        this.outer = outer;
        this.eventName = eventName;
        this.activity = activity;
    }

    @Override
    public final void run() throws Exception {
        EventTracker.invokeHandler(this.outer.tracker, this.eventName, false, false, Collections.singletonList(this.activity));
    }
}
