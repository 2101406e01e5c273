/*
 * Holds a shared lock and two counters; prepare returns a clone of chars and ignores key and
 * length.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class HeaderXorCipher {
    static final Object lock = new Object();
    static int index;
    static int offset;

    private HeaderXorCipher() {
    }

    static char[] prepare(long key, char[] chars, int length) {
        return chars.clone();
    }
}
