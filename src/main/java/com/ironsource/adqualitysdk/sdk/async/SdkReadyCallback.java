/*
 * Called by SdkHost once the config has loaded, or straight away if it already has.
 */
package com.ironsource.adqualitysdk.sdk.async;

interface SdkReadyCallback {
    void onReady();
}
