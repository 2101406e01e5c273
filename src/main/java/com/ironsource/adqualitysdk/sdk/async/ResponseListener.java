/*
 * Receives either a completed HTTP response or a failure with its message.
 */
package com.ironsource.adqualitysdk.sdk.async;

interface ResponseListener {
    void onResponse(HttpResponse response);

    void onFailure(HttpResponse response, String message);
}
