/*
 * wrap returns the given WebView itself, typed as Object.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.webkit.WebView;

final class WebViewHelper {

    private WebViewHelper() {
    }

    static Object wrap(WebView webView) {
        return webView;
    }
}
