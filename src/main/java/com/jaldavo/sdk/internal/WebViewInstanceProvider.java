/*
 * Creates the per-WebView tracker for AbstractWebViewTracker by delegating to
 * WebViewTrackerFactory.create.
 */
package com.jaldavo.sdk.internal;

import android.webkit.WebView;

public final class WebViewInstanceProvider extends AbstractWebViewTracker {
    @Override
    public final Object createTrackerFor(WebView webView) {
        return WebViewTrackerFactory.create(webView);
    }
}
