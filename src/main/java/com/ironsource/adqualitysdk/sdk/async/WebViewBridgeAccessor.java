/*
 * Resolves a WebView by passing it to WebViewHelper.wrap and returning whatever that call
 * produces.
 */
package com.ironsource.adqualitysdk.sdk.async;

import android.webkit.WebView;

final class WebViewBridgeAccessor extends WebViewAccessor
{
    @Override
    final Object resolve(final WebView webView) {
        return WebViewHelper.wrap(webView);
    }
}
