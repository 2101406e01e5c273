/*
 * Holds a lock and a static loop index; code that shares the index must hold the lock while using
 * it.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ShuffleDecoderState {
    static final Object lock = new Object();
    static int index;

    private ShuffleDecoderState() {
    }
}
