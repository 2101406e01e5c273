package com.ironsource.adqualitysdk.sdk.async;

final class DecodeState2 {
    static final Object lock = new Object();
    static int index;
    static int length;

    private DecodeState2() {
    }
}
