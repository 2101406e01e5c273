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

    void fetch(String key, StringCallback callback) {
        request(key, null, callback);
    }

    void send(String key, String value, StringCallback callback) {
        request(key, value, callback);
    }

    void send(String url, JSONObject json, ResponseListener listener) {
        synchronized (this) {
            if (loader == null) {
                loader = new ResourceLoader(context);
            }
        }
        loader.loadFromJson(url, json, listener);
    }

    // Asks serverUrl + path + key on the worker thread and hands the body ("" on failure) to the callback.
    private void request(final String key, final String body, final StringCallback callback) {
        TaskRunner.runOnWorkerThread(new AbstractTask() {
            @Override
            public void execute() {
                HttpResponse response = HttpRequests.request(serverUrl + path + key, body, null);
                final String result = response == null || response.getResult().getCode() < 200
                        || response.getResult().getCode() > 299 ? "" : response.getResult().getBody();
                if (callback != null) {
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
