/*
 * Holds a static lock and counters for callers to share; prepare returns a clone of the given
 * chars and does not read the key or the length.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class CipherState {
    static final Object lock = new Object();
    static int index;
    static int offset;
    static char value;

    private CipherState() {
    }

    static char[] prepare(long key, char[] chars, int length) {
        return chars.clone();
    }
}
