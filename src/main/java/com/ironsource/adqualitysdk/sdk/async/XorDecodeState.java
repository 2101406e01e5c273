/*
 * Holds a lock plus a static index and seed; code that shares them must hold the lock while using
 * them.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class XorDecodeState {
    static final Object lock = new Object();
    static int index;
    static int seed;

    private XorDecodeState() {
    }
}
