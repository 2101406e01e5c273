/*
 * Captures a listener, a JSON payload and two objects, and on run passes them in order to
 * onLongPress.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

final class ImpressionTask extends AbstractTask {
    private JSONObject data;
    private Object first;
    private Object second;
    private ViewEventListener target;

    ImpressionTask(ViewEventListener target, JSONObject data, Object first, Object second) {
        this.target = target;
        this.data = data;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // ViewEventHandler routes this call to onViewFocused.
        this.target.onLongPress(this.data, this.first, this.second);
    }
}
