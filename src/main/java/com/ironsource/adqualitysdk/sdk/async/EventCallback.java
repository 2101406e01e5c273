/*
 * A callback that takes an event name and its argument list; EventTracker keeps one of these.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.List;

interface EventCallback {
    void onEvent(String eventName, List<Object> args);
}
