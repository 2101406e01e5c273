/*
 * Passes one generated event to the listener held by its parent GenerateEventTask when this task
 * runs.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

final class EventGeneratedTask extends AbstractTask
{
    private GenerateEventTask parent;
    private JSONObject event;
    
    EventGeneratedTask(final GenerateEventTask parent, final JSONObject event) {
        this.parent = parent;
        this.event = event;
    }
    
    @Override
    public final void run() {
        this.parent.listener.onEventGenerated(this.event);
    }
}
