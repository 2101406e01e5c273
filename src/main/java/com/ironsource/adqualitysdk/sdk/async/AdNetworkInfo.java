/*
 * Pairs the adapter class name with the version string that createAdapter passes to its
 * constructor.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class AdNetworkInfo {
    final String adapterClass;
    final String version;

    AdNetworkInfo(String adapterClass, String version) {
        this.adapterClass = adapterClass;
        this.version = version;
    }
}
