/*
 * Shared lock plus static index and length counters; code that touches the counters must hold the
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ReverseTableDecodeState {
    static final Object lock = new Object();
    static int index;
    static int length;

    private ReverseTableDecodeState() {
    }
}
