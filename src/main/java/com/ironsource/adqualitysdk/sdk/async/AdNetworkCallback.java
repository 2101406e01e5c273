package com.ironsource.adqualitysdk.sdk.async;

import java.util.Map;

import org.json.JSONObject;

final class AdNetworkCallback {
    // The host config's keys are hidden strings: blank.
    private static final String NAME_KEY = "";
    private static final String REQUIRED_VERSION_KEY = "";
    private final String key;
    final AdNetworkConfig adapter;
    private final JSONObject config;
    private Map<String, AdNetworkConfig.BidHandler> handlers;

    AdNetworkCallback(String key, AdNetworkConfig adapter, JSONObject config) {
        this.key = key;
        this.adapter = adapter;
        this.config = config;
    }

    String getKey() {
        return key;
    }

    String getName() {
        return config.optString(NAME_KEY, key);
    }

    String getSdkVersion() {
        return adapter.getSdkVersion();
    }

    String getRequiredAdQualityVersion() {
        return config.optString(REQUIRED_VERSION_KEY);
    }

    void start() {
        handlers = adapter.buildCallbacks();
    }
}
