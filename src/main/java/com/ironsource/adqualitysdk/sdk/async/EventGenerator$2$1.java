package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

final class EventGenerator$2$1 extends AbstractTask
{
    private EventGenerator$2 parent;
    private JSONObject event;
    
    EventGenerator$2$1(final EventGenerator$2 parent, final JSONObject event) {
        this.parent = parent;
        this.event = event;
    }
    
    @Override
    public final void run() {
        this.parent.listener.onEventGenerated(this.event);
    }
}
