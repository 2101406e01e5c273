/*
 * Holds a static lock, index and length for callers to share; the class cannot be instantiated.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class CharTableDecoderState {
    static final Object lock = new Object();
    static int index;
    static int length;

    private CharTableDecoderState() {
    }
}
