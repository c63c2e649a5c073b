/*
 * Listener for WebView page events: page start and finish, load errors with a description and the
 * failing URL, and load state changes for a URL.
 */
package com.jaldavo.sdk.internal;

import android.webkit.WebView;

public interface WebViewEventListener {
    void onPageStarted(WebView webView);

    void onReceivedError(WebView webView, String description, String failingUrl);

    void onLoadStateChanged(WebView webView, String url, boolean loaded);

    void onPageFinished(WebView webView, String url);
}
