/*
 * Receives each event that EventDispatcher queues, delivered by a NotifyReceiversTask from a
 * snapshot of the receivers.
 */
package com.ironsource.adqualitysdk.sdk.async;

import org.json.JSONObject;

interface EventReceiver {
    void onEventReceived(JSONObject event);
}
