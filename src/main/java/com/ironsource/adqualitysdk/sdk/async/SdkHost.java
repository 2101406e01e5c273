/*
 * Process-wide holder of the SDK's remote config. init requests the config; on success the host
 * stores it, marks itself ready and runs each queued ready callback, and on failure it reports to
 * the listener given to init. Callbacks added after that run at once on the caller's thread.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

final class SdkHost {
    // The config endpoint is a hidden string: blank.
    private static final String CONFIG_ENDPOINT = "";
    private static final SdkHost INSTANCE = new SdkHost();

    private final List<SdkReadyCallback> pending = new ArrayList<>();
    private InitFailureListener failureCallback;
    private JSONObject config;
    private boolean ready;

    private SdkHost() {
    }

    static SdkHost getInstance() {
        return INSTANCE;
    }

    final void init(Context context, ResourceLoader loader, SdkSettings settings, InitFailureListener failureCallback, boolean testMode) {
        synchronized (this) {
            // Stored before the request starts, so that a failure reported by ConfigListener finds
            // it.
            this.failureCallback = failureCallback;
        }
        loader.loadFromJson(settings.buildUrl(CONFIG_ENDPOINT), new JSONObject(), new ConfigListener());
    }

    final void addReadyCallback(SdkReadyCallback callback) {
        synchronized (this) {
            // Checking ready and queueing under one lock means a callback is either queued before
            // onConfigLoaded copies the list or sees ready as true, and is never lost.
            if (!ready) {
                pending.add(callback);
                return;
            }
        }
        // Runs outside the lock so that a slow callback blocks no other thread.
        callback.onReady();
    }

    final synchronized JSONObject getConfig() {
        return config;
    }

    final synchronized boolean isReady() {
        return ready;
    }

    final synchronized boolean matches(String key, String value) {
        // Returns false until a config is loaded; after that it compares the key's string value.
        return config != null && config.optString(key).equals(value);
    }

    private void onConfigLoaded(JSONObject loaded) {
        List<SdkReadyCallback> callbacks;
        synchronized (this) {
            config = loaded;
            ready = true;
            // The list is copied and cleared inside the lock, then each callback runs once,
            // outside it.
            callbacks = new ArrayList<>(pending);
            pending.clear();
        }
        for (SdkReadyCallback callback : callbacks) {
            callback.onReady();
        }
    }

    private void onConfigFailed(String message) {
        InitFailureListener callback;
        synchronized (this) {
            callback = failureCallback;
        }
        // Read under the lock but called outside it.
        callback.onInitFailed(message);
    }

    private final class ConfigListener implements ResponseListener {
        @Override
        public void onResponse(HttpResponse response) {
            int code = response.getResult().getCode();
            // A non-2xx status fails with the code as its message, for example "500".
            if (code < 200 || code > 299) {
                onConfigFailed(String.valueOf(code));
                return;
            }
            try {
                onConfigLoaded(new JSONObject(response.getResult().getBody()));
            } catch (JSONException e) {
                // A body that is not a JSON object fails with the parser's message.
                onConfigFailed(e.getMessage());
            }
        }

        @Override
        public void onFailure(HttpResponse response, String message) {
            onConfigFailed(message);
        }
    }
}
