/*
 * Captures a listener, a JSON payload and two objects, and on run passes them in order to
 * onTouchUp.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

final class ViewTask extends AbstractTask {
    private JSONObject data;
    private Object first;
    private Object second;
    private ViewEventListener target;

    ViewTask(ViewEventListener target, JSONObject data, Object first, Object second) {
        this.target = target;
        this.data = data;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // ViewEventHandler routes this call to onViewTouched.
        this.target.onTouchUp(this.data, this.first, this.second);
    }
}
