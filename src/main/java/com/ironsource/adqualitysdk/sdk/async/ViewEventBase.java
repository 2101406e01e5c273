/*
 * Adds eight typed view callbacks on top of ViewEventListener: touch, focus, hover, drag, pinch,
 * scroll, fling and zoom. Each takes the event's JSON data, the View and the Activity; scroll,
 * fling and zoom also take an extra object. Being abstract, the class implements none of the eight
 * callbacks and none of the inherited ones.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

abstract class ViewEventBase implements ViewEventListener {

    public abstract void onViewTouched(JSONObject data, View view, Activity activity);

    public abstract void onViewFocused(JSONObject data, View view, Activity activity);

    public abstract void onViewHovered(JSONObject data, View view, Activity activity);

    public abstract void onViewDragged(JSONObject data, View view, Activity activity);

    public abstract void onViewPinched(JSONObject data, View view, Activity activity);

    public abstract void onViewScrolled(JSONObject data, View view, Object extra, Activity activity);

    public abstract void onViewFling(JSONObject data, View view, Object extra, Activity activity);

    public abstract void onViewZoomed(JSONObject data, View view, Object extra, Activity activity);
}
