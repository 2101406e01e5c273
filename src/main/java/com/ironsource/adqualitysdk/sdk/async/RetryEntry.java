/*
 * Holds one retry delay value, read back through getDelay.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class RetryEntry {
    private final int delay;

    RetryEntry(int delay) {
        this.delay = delay;
    }

    int getDelay() {
        return delay;
    }
}
