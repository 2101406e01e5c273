/*
 * Holds a static lock and counters for callers to share, plus two helpers: one reverses an int
 * array in place, the other returns its argument unchanged.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class BlockCipherState {
    static final Object lock = new Object();
    static int index;
    static int left;
    static int right;

    private BlockCipherState() {
    }

    static void reverseKeys(int[] keys) {
        // Swaps from both ends toward the middle, so {1, 2, 3} becomes {3, 2, 1}; empty and
        // one-element arrays are left as they are.
        for (int i = 0, j = keys.length - 1; i < j; i++, j--) {
            int swap = keys[i];
            keys[i] = keys[j];
            keys[j] = swap;
        }
    }

    static int roundFunction(int x) {
        return x;
    }
}
