/*
 * Builds the event JSON objects the dispatcher sends. generate and generateBatch each queue a task
 * (GenerateEventTask or GenerateBatchTask) that creates the event through createEvent and reports
 * it to an EventListener. createEvent stamps the app key, user id, SDK version and activity flag
 * on every event, adds the time and the session fields only when asked, and writes into the
 * caller's object when one is given. A sequence counter is changed only through three static
 * helpers.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventGenerator {
    private static final String TAG = "";
    private static final String APP_KEY_KEY = "";
    private static final String USER_ID_KEY = "";
    private static final String VERSION_KEY = "";
    private static final String ACTIVITY_KEY = "";
    private static final String TIME_KEY = "";
    private static final String PACKAGE_KEY = "";
    private static final String PROCESS_KEY = "";
    private static final String INIT_SOURCE_KEY = "";

    private final Context context;
    private final SessionInfo info;
    private final SdkSettings config;
    private final String processName;
    /**
     * Starts at 0 and changes only through restartNumbering and nextNumber.
     */
    private int number;

    EventGenerator(Context context, SessionInfo info, SdkSettings config, String processName) {
        this.context = context;
        this.info = info;
        this.config = config;
        this.processName = processName;
    }

    void generate(String name, JSONObject data, JSONObject extra, boolean hasActivity, EventListener listener) {
        TaskRunner.execute(new GenerateEventTask(this, name, data, extra, hasActivity, listener));
    }

    void generateBatch(boolean hasActivity, JSONArray items, EventListener listener) {
        TaskRunner.execute(new GenerateBatchTask(this, hasActivity, items, listener));
    }

    JSONObject createEvent(JSONObject data, boolean hasActivity, boolean single, boolean withSession) throws JSONException {
        // A given object is filled in place, so the caller's data is changed; null starts with an
        // empty object.
        JSONObject event = data != null ? data : new JSONObject();
        event.put(APP_KEY_KEY, info.getAppKey());
        event.put(USER_ID_KEY, info.getUserId());
        event.put(VERSION_KEY, config.getVersion());
        event.put(ACTIVITY_KEY, hasActivity);
        // GenerateBatchTask passes true or false here depending on the parity of its own counter.
        if (single) {
            event.put(TIME_KEY, System.currentTimeMillis());
        }
        // Package name, process name and init source; GenerateBatchTask always passes false, so
        // batch events carry none of these.
        if (withSession) {
            event.put(PACKAGE_KEY, context.getPackageName());
            event.put(PROCESS_KEY, processName);
            event.put(INIT_SOURCE_KEY, info.getInitSource());
        }
        return event;
    }

    void record(JSONObject event) {
        // Logs the whole event text at debug level under this class's tag.
        Log.debug(TAG, event.toString());
    }

    static void restartNumbering(EventGenerator generator) {
        generator.number = 0;
    }

    static int getNumber(EventGenerator generator) {
        return generator.number;
    }

    static void nextNumber(EventGenerator generator) {
        generator.number++;
    }

    interface EventListener {
        void onEventGenerated(JSONObject event);
    }
}
