/*
 * Holds a static lock, index and carried char for callers to share; the class cannot be
 * instantiated.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ChainDecoderState {
    static final Object lock = new Object();
    static int index;
    static char carry;

    private ChainDecoderState() {
    }
}
