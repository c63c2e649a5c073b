/*
 * Defers destroying a web view: running it calls destroyWebView on the view given at construction.
 */
package com.vallania.sdk.base.common.mraid.v2;

public final class DelayedDestroyRunnable implements Runnable {
    public final MraidWebView webView;

    public DelayedDestroyRunnable(MraidWebView view) {
        webView = view;
    }

    @Override
    public final void run() {
        webView.destroyWebView();
    }
}
