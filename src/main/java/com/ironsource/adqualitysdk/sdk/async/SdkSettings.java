/*
 * Holds the SDK's server URL, flags and version, and joins the URL with endpoints.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class SdkSettings {
    private final String serverUrl;
    private final int flags;
    private final String version;

    // The SDK's own server URL and version are hidden strings: blank.
    SdkSettings() {
        this.serverUrl = "";
        this.flags = 0;
        this.version = "";
    }

    final String getServerUrl() {
        return serverUrl;
    }

    final int getFlags() {
        return flags;
    }

    final String getVersion() {
        return version;
    }

    final String buildUrl(String endpoint) {
        // Plain concatenation with no separator, so endpoints must carry any slash themselves; for
        // example, "base" + "/cfg" gives "base/cfg".
        return serverUrl + endpoint;
    }
}
