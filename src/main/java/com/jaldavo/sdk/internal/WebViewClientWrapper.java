/*
 * Fans out WebView page events to a set of listeners and installs a delegating WebViewClient on
 * the wrapped view. The constructor stores the view in a WebViewHolder, installs the client and
 * creates a JsPromptChromeClient with this wrapper. It then queries the view's render process and
 * reports any exception to ErrorReporter. Each event callback copies the listener set before
 * iterating and skips null entries.
 */
package com.jaldavo.sdk.internal;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class WebViewClientWrapper implements WebViewListener {

    /**
     * Keys are held weakly, so an entry disappears once its key is no longer strongly reachable.
     */
    public static final WeakHashMap registry;
    /**
     * Plain HashSet, so the order in which listeners are called is not defined, and a null entry
     * is allowed but skipped on dispatch.
     */
    public final HashSet<WebViewListener> listeners = new HashSet<>();
    public final String name;
    public final WebViewHolder webViewHolder;

    @Override
    public final void onPageStarted(WebView webView) {
        // Copying first means a listener that changes the set during its callback does not disturb
        // this loop.
        Iterator it = new HashSet(listeners).iterator();
        while (true) {
            if (it.hasNext()) {
                WebViewListener webViewListener = (WebViewListener) it.next();
                if (webViewListener != null) {
                    webViewListener.onPageStarted(webView);
                }
            } else {
                return;
            }
        }
    }

    @Override
    public final void onReceivedError(WebView view, String description, String failingUrl) {
        for (WebViewListener listener : new HashSet<>(listeners)) {
            if (listener != null) listener.onReceivedError(view, description, failingUrl);
        }
    }

    @Override
    public final void onVisibilityChanged(WebView webView, String value, boolean flag) {
        Iterator it = new HashSet(listeners).iterator();
        while (it.hasNext()) {
            WebViewListener webViewListener = (WebViewListener) it.next();
            if (webViewListener != null) {
                webViewListener.onVisibilityChanged(webView, value, flag);
            }
        }
    }

    static {
        StringFog.decrypt("", "");
        registry = new WeakHashMap<>();
    }

    public WebViewClientWrapper(WebView webView, String name) {
        this.name = name;
        WebViewHolder holder = new WebViewHolder(webView);
        this.webViewHolder = holder;
        installWebViewClient();
        new JsPromptChromeClient(this);
        // The holder keeps the view through a weak reference, so the view may already be gone; in
        // that case the render-process query is skipped.
        WebView attachedView = holder.webViewRef.get();
        if (attachedView != null) {
            try {
                WebClientProvider.getWebViewRenderProcess(attachedView);
            } catch (Exception e) {
                ErrorReporter.report(WebViewHolder.TAG, StringFog.decrypt("", ""), e, false);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String value) {
        Iterator it = new HashSet(listeners).iterator();
        while (it.hasNext()) {
            WebViewListener webViewListener = (WebViewListener) it.next();
            if (webViewListener != null) {
                webViewListener.onPageFinished(webView, value);
            }
        }
    }

    public final void installWebViewClient() {
        WebViewHolder holder = this.webViewHolder;
        ClientCallbackAdapter wrapperListener = new ClientCallbackAdapter(this);
        WebView webView = holder.webViewRef.get();
        if (webView != null) {
            try {
                // Passes the view's current client, as returned by WebClientProvider, together
                // with the adapter for this wrapper into the new delegating client.
                DelegatingWebViewClient wrapper = new DelegatingWebViewClient(WebClientProvider.getWebViewClient(webView), wrapperListener);
                // Only a weak reference to the wrapper is kept here; after setWebViewClient, the
                // WebView holds the strong one.
                holder.clientRef = new WeakReference<>(wrapper);
                webView.setWebViewClient(wrapper);
                // Set only after setWebViewClient returns. If the view is gone or any step throws,
                // the flag ends false, and a wrapper stored just before a throw stays in
                // clientRef.
                holder.clientInstalled = true;
                return;
            } catch (Exception e) {
                ErrorReporter.report(WebViewHolder.TAG, StringFog.decrypt("", ""), e, false);
            }
        }
        holder.clientInstalled = false;
    }
}
