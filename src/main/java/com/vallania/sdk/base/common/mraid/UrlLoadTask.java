/*
 * Runnable that loads a URL into an MRAID web view, skipping the load if the view is marked
 * destroyed when it runs.
 */
package com.vallania.sdk.base.common.mraid;

public final class UrlLoadTask
    implements Runnable {
    public final MraidWebView webView;
    public final String url;
    public UrlLoadTask(MraidWebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        if(webView.destroyed)
        {
            return;
        } else
        {
            webView.loadUrl(url);
            return;
        }
    }
}
