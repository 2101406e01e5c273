/*
 * Writes a JSON object's text to the debug log under the given name; the context is not read.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

import org.json.JSONObject;

final class EventLogger {

    private EventLogger() {
    }

    static void log(Context context, String name, JSONObject json) {
        Log.debug(name, json.toString());
    }
}
