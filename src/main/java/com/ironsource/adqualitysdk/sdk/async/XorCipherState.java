/*
 * Holds a lock plus a static index and key; code that shares them must hold the lock while using
 * them.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class XorCipherState {
    static final Object lock = new Object();
    static int index;
    static int key;

    private XorCipherState() {
    }
}
