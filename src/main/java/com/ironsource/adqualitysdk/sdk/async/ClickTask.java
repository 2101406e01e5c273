/*
 * Captures a listener, a JSON payload and two objects, and on run passes them in order to
 * onTouchDown.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

final class ClickTask extends AbstractTask {
    private JSONObject data;
    private Object first;
    private Object second;
    private ViewEventListener target;

    ClickTask(ViewEventListener target, JSONObject data, Object first, Object second) {
        this.target = target;
        this.data = data;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // In ViewEventHandler this becomes onViewHovered, which casts first to View and second to
        // Activity.
        this.target.onTouchDown(this.data, this.first, this.second);
    }
}
