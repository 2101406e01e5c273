/*
 * Holds a lock plus a static index and length; code that shares them must hold the lock while
 * using them.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class TableCipher {
    static final Object lock = new Object();
    static int index;
    static int length;

    private TableCipher() {
    }
}
