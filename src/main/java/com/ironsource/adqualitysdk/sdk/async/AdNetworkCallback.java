/*
 * Binds one network key to its adapter and to the initializer that holds the per-network config.
 * The name and required version are read fresh from that config at each call. networkConfig never
 * returns null, so the opt lookups need no null checks.
 */
package com.ironsource.adqualitysdk.sdk.async;

import java.util.Map;

final class AdNetworkCallback {
    // The host config's keys are hidden strings: blank.
    private static final String NAME_KEY = "";
    private static final String REQUIRED_VERSION_KEY = "";
    private final String key;
    final AdNetworkAdapter adapter;
    private final AdQualityInitializer initializer;
    private Map<String, AdNetworkAdapter.BidHandler> handlers;

    AdNetworkCallback(String key, AdNetworkAdapter adapter, AdQualityInitializer initializer) {
        this.key = key;
        this.adapter = adapter;
        this.initializer = initializer;
    }

    String getKey() {
        return key;
    }

    String getName() {
        // Falls back to the key itself when the network's config entry has no name.
        return initializer.networkConfig(key).optString(NAME_KEY, key);
    }

    String getSdkVersion() {
        return adapter.getSdkVersion();
    }

    String getRequiredAdQualityVersion() {
        // With no default given, org.json's optString yields an empty string, not null, when the
        // entry lacks the value.
        return initializer.networkConfig(key).optString(REQUIRED_VERSION_KEY);
    }

    /**
     * Asks the adapter for its handler map and keeps it. Calling again replaces the map.
     */
    void start() {
        handlers = adapter.buildCallbacks();
    }
}
