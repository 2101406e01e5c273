/*
 * Sends HTTP requests to one server. String requests run on the worker thread and hand back the
 * response body, while JSON requests go through a ResourceLoader created on first use.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.content.Context;

import org.json.JSONObject;

class RequestHandler {
    private final Context context;
    private final String serverUrl;
    private final String path;
    private ResourceLoader loader;

    RequestHandler(Context context, String serverUrl, String path) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.path = path;
    }

    void fetch(String endpoint, StringCallback callback) {
        // fetch differs from send only in passing a null body.
        request(endpoint, null, callback);
    }

    void send(String endpoint, String body, StringCallback callback) {
        request(endpoint, body, callback);
    }

    void send(String url, JSONObject json, ResponseListener listener) {
        synchronized (this) {
            // Creation is locked so concurrent first calls share one loader; the load itself runs
            // outside the lock.
            if (loader == null) {
                loader = new ResourceLoader(context);
            }
        }
        loader.loadFromJson(url, json, listener);
    }

    // Asks serverUrl + path + endpoint on the worker thread and hands the body ("" on failure) to the callback.
    private void request(final String endpoint, final String body, final StringCallback callback) {
        TaskRunner.runOnWorkerThread(new AbstractTask() {
            @Override
            public void execute() {
                HttpResponse response = HttpRequests.request(serverUrl + path + endpoint, body, null);
                // Any status outside 200 to 299, or no response at all, becomes ""; for example,
                // 404 yields "" and 204 yields its body.
                final String result = response == null || response.getResult().getCode() < 200
                        || response.getResult().getCode() > 299 ? "" : response.getResult().getBody();
                if (callback != null) {
                    // The callback is handed back through TaskRunner.submit rather than run on the
                    // worker thread.
                    TaskRunner.submit(new AbstractTask() {
                        @Override
                        public void execute() {
                            callback.handle(result);
                        }
                    });
                }
            }
        });
    }

    interface StringCallback {
        void handle(String value);
    }
}
