/*
 * Receives input events for a view as JSON data with untyped view and activity objects; touch
 * cancel, key up and scroll also carry an extra object.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

interface ViewEventListener {
    void onTouchDown(JSONObject data, Object view, Object activity);

    void onTouchMove(JSONObject data, Object view, Object activity);

    void onTouchUp(JSONObject data, Object view, Object activity);

    void onTouchCancel(JSONObject data, Object view, Object extra, Object activity);

    void onKeyDown(JSONObject data, Object view, Object activity);

    void onKeyUp(JSONObject data, Object view, Object extra, Object activity);

    void onLongPress(JSONObject data, Object view, Object activity);

    void onScroll(JSONObject data, Object view, Object extra, Object activity);
}
