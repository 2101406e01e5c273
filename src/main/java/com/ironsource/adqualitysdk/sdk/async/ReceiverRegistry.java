/*
 * Holds the application context and the latest intent seen for each action, both set under the
 * class lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

final class ReceiverRegistry {
    private static Context context;
    static final Map<String, Intent> intents = new HashMap<String, Intent>();

    private ReceiverRegistry() {
    }

    static synchronized void register(Context context) {
        // Only the application context is kept, so a passed Activity is not held.
        ReceiverRegistry.context = context.getApplicationContext();
    }

    static synchronized void handleIntent(Intent intent) {
        // A later intent with the same action replaces the earlier one.
        intents.put(intent.getAction(), intent);
    }
}
