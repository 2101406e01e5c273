/*
 * Holds only the initializer it was built with.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class AdEventTracker {
    private final AdQualityInitializer initializer;

    AdEventTracker(AdQualityInitializer initializer) {
        this.initializer = initializer;
    }
}
