/*
 * Single-method callback that hands a preloaded WebViewBase to the implementer.
 */
package com.jaldavo.sdk.internal;

import com.jaldavo.sdk.internal.rendering.views.webview.WebViewBase;

public interface PreloadListener {
    void preloaded(WebViewBase webView);
}
