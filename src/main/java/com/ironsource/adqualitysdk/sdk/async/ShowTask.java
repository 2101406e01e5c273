/*
 * Holds a listener, a JSON payload and three objects, and on run forwards them in order to
 * onScroll.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

final class ShowTask extends AbstractTask {
    private JSONObject data;
    private Object first;
    private Object second;
    private Object third;
    private ViewEventListener target;

    ShowTask(ViewEventListener target, JSONObject data, Object first, Object second, Object third) {
        this.target = target;
        this.data = data;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // ViewEventHandler routes onScroll to onViewZoomed, casting first to View and third to
        // Activity and passing second on as extra.
        this.target.onScroll(this.data, this.first, this.second, this.third);
    }
}
