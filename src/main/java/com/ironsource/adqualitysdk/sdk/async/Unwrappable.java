/*
 * Gives access to the object that sits behind a wrapper.
 */
package com.ironsource.adqualitysdk.sdk.async;

public interface Unwrappable {
    Object unwrap();
}
