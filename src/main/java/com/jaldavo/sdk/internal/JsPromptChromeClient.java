/*
 * Relays WebView prompt messages and a single page-loaded event from the chrome client to a
 * WebViewClientWrapper.
 */
package com.jaldavo.sdk.internal;

import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class JsPromptChromeClient extends WebChromeClient {
    public final WebViewClientWrapper listener;

    public boolean progressDone;

    public JsPromptChromeClient(WebViewClientWrapper webViewWrapper) {
        this.progressDone = false;
        this.listener = webViewWrapper;
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String str, String str1, String str2, JsPromptResult jsPromptResult) {
        // Forwards only the prompt's message argument.
        this.listener.onPromptMessage(webView, str1);
        return false;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        // progressDone latches at the first report of 100, so onPageLoaded fires at most once per
        // client even if later loads reach 100 again; nothing here resets it.
        if (i != 100 || this.progressDone) {
            return;
        }
        this.progressDone = true;
        this.listener.onPageLoaded(webView);
    }
}
