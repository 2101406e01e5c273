/*
 * Callback told to refresh; RefreshTask invokes it after the server answers 403.
 */
package com.ironsource.adqualitysdk.sdk.async;

interface RequestCallback {
    void onRefresh();
}
