/*
 * Passes one finished batch event to the listener held by the GenerateBatchTask that built it, run
 * as a task of its own that GenerateBatchTask queues through TaskRunner.execute.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

final class BatchGeneratedTask extends AbstractTask
{
    private GenerateBatchTask parent;
    private JSONObject event;
    
    BatchGeneratedTask(final GenerateBatchTask parent, final JSONObject event) {
        this.parent = parent;
        this.event = event;
    }
    
    @Override
    public final void run() {
        // The listener field on the parent is package-private, so this task can reach it directly.
        this.parent.listener.onEventGenerated(this.event);
    }
}
