/*
 * A yes-or-no test run against a ValueProvider.
 */
package com.ironsource.adqualitysdk.sdk.async;

interface Filter {
    boolean test(ValueProvider provider);
}
