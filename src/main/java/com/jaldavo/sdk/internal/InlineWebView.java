/*
 * Passes its three constructor arguments to gA unchanged and overrides getPlacementType, which
 * @JavascriptInterface exposes to page scripts, to always return "inline".
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.jaldavo.sdk.internal.rendering.views.webview.WebViewBase;

public class InlineWebView extends gA {
    public InlineWebView(Context context, WebViewBase webView, yZ1 listeners) {
        super(context, webView, listeners);
    }

    @Override // com.jaldavo.sdk.internal.gA
    @JavascriptInterface
    public String getPlacementType() {
        return "inline";
    }
}
