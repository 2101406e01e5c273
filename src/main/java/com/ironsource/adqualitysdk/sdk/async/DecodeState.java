/*
 * Holds a static lock and index for callers to share; the class cannot be instantiated.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class DecodeState {
    static final Object lock = new Object();
    static int index;

    private DecodeState() {
    }
}
