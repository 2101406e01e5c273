/*
 * Subclasses turn a WebView into some other object through resolve.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.webkit.WebView;

abstract class WebViewAccessor {
    abstract Object resolve(WebView webView);
}
