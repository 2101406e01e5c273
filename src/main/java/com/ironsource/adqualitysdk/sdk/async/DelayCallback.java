/*
 * Receives a count used for retry scheduling; EventDispatcher passes its pending-event count, or 0
 * to schedule a retry.
 */
package com.ironsource.adqualitysdk.sdk.async;

interface DelayCallback {
    void onRetryDelay(int delay);
}
