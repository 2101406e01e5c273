/*
 * Holds a shared static lock object and index counter.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ArrayDecodeState {
    static final Object lock = new Object();
    static int index;

    private ArrayDecodeState() {
    }
}
