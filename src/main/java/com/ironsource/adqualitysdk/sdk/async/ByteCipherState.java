/*
 * Holds a static lock and key, character and count fields for callers to share; the class cannot
 * be instantiated.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class ByteCipherState {
    static final Object lock = new Object();
    static int index;
    static byte key;
    static char current;
    static char previous;
    static int count;

    private ByteCipherState() {
    }
}
