/*
 * Supplies a value of type T on request.
 */
package com.ironsource.adqualitysdk.sdk.async;

interface ValueProvider<T> {
    T get();
}
