/*
 * Follows a URL's redirects inside a hidden WebView that is created on the main thread, and
 * reports a RedirectResult through a callback. resolveUrl builds shared atomic state: a finished
 * flag, the result, the current WebView, the current URL and a redirect budget. It posts
 * followRedirects to the main handler and returns a cancel task. followRedirects creates the
 * WebView and hands that state to a RedirectWebViewClient. finishResolve and the cancel task both
 * race on the finished flag with compareAndSet, so only the first of them releases the WebView,
 * and the callback fires at most once.
 */
package com.vallania.sdk.base.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.vallania.sdk.base.common.logging.VallaniaLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class UrlResolver {
    /**
     * Main-looper handler: WebView work is posted here because a WebView must be used on the
     * thread that created it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Starts following the redirects of {@code targetUrl} in a hidden WebView on the main thread.
     *
     * @return a task that cancels the resolution, or null when no context is available
     */
    public final Runnable resolveUrl(final String originalUrl, final String targetUrl, int maxRedirects, final RedirectFilter redirectFilter, final RedirectCallback redirectCallback) {
        final Context context = SdkContextHolder.getInstance().getContext();
        if (context == null) {
            return null;
        }
        final AtomicBoolean finished = new AtomicBoolean(false);
        final AtomicReference<RedirectResult> resultRef = new AtomicReference<>();
        final AtomicReference<WebView> webViewRef = new AtomicReference<>(null);
        final AtomicReference<String> currentUrlRef = new AtomicReference<>(targetUrl);
        // Negative limits are clamped, so a maxRedirects of -3 gives a budget of 0.
        final AtomicInteger remainingRedirects = new AtomicInteger(Math.max(0, maxRedirects));
        // Cancelling marks the resolution finished and destroys the WebView without calling the
        // callback. If finishResolve finished first, the compareAndSet fails and nothing happens.
        Runnable cancelTask = new Runnable() {
            public final void run() {
                UrlResolver.this.mainHandler.post(new Runnable() {
                    public final void run() {
                        if (finished.compareAndSet(false, true)) {
                            UrlResolver.this.destroyWebView(webViewRef.getAndSet(null));
                        }
                    }
                });
            }
        };
        // Posted so that the WebView is created on the main thread even when resolveUrl is called
        // from another thread.
        this.mainHandler.post(new Runnable() {
            public final void run() {
                UrlResolver.this.followRedirects(finished, redirectFilter, targetUrl, webViewRef, redirectCallback, resultRef, context, originalUrl, currentUrlRef, remainingRedirects);
            }
        });
        return cancelTask;
    }

    /**
     * Stops loading, blanks the page and detaches the client before destroying. A null WebView is
     * ignored, and the cleanup is always posted to the main looper.
     */
    public final void destroyWebView(final WebView webView) {
        if (webView != null) {
            this.mainHandler.post(new Runnable() {
                public final void run() {
                    webView.stopLoading();
                    webView.loadUrl("about:blank");
                    webView.setWebViewClient(null);
                    webView.removeAllViews();
                    webView.destroy();
                }
            });
        }
    }

    public final void followRedirects(AtomicBoolean finished, RedirectFilter redirectFilter, String url, AtomicReference<WebView> webViewRef, RedirectCallback redirectCallback, AtomicReference<RedirectResult> resultRef, Context context, String originalUrl, AtomicReference<String> currentUrlRef, AtomicInteger remainingRedirects) {
        // A run that arrives after a cancel or an earlier finish sees the flag set and does
        // nothing.
        if (!finished.get()) {
            // When the filter stops the chain, no WebView is created and the result passed on is
            // whatever resultRef already holds, possibly null.
            if (redirectFilter == null || !redirectFilter.shouldStop(url)) {
                try {
                    WebView webView = new WebView(context);
                    webViewRef.set(webView);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.getSettings().setAllowFileAccessFromFileURLs(false);
                    webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    // The client receives this resolver and all the shared state, including the
                    // original URL, the current URL and the remaining redirect budget.
                    webView.setWebViewClient(new RedirectWebViewClient(this, redirectFilter, finished, webViewRef, redirectCallback, resultRef, originalUrl, url, currentUrlRef, remainingRedirects));
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], start webview redirect");
                    webView.loadUrl(url);
                } catch (Throwable throwable) {
                    Object[] logArgs = {"[UrlResolutionTask], create webview redirect failed", throwable};
                    VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, logArgs);
                    // A failure to create or load the WebView records code -4 with the original
                    // URL, unless a result was already set, and then finishes.
                    resultRef.compareAndSet(null, new RedirectResult(-4, originalUrl));
                    finishResolve(finished, webViewRef, redirectCallback, resultRef.get(), false);
                }
            } else {
                VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], timeout, stop continue redirect");
                finishResolve(finished, webViewRef, redirectCallback, resultRef.get(), false);
            }
        }
    }

    public final void finishResolve(AtomicBoolean finished, AtomicReference<WebView> webViewRef, RedirectCallback redirectCallback, RedirectResult redirectResult, boolean webViewCrashed) {
        // Only the first caller gets past this check, so the WebView is released once and the
        // callback fires at most once.
        if (finished.compareAndSet(false, true)) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, "[UrlResolutionTask], finish redirect, result = " + redirectResult);
            // The reference is cleared here, so a later cancel task finds null and cannot destroy
            // the same WebView again.
            WebView webView = webViewRef.getAndSet(null);
            if (webViewCrashed) {
                // a crashed WebView is destroyed directly instead of being reset first
                if (webView != null) {
                    try {
                        webView.destroy();
                    } catch (Throwable throwable) {
                        Object[] logArgs = {"[UrlResolutionTask], destroy crashed webview failed", throwable};
                        VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, logArgs);
                    }
                }
            } else {
                destroyWebView(webView);
            }
            if (redirectCallback != null) {
                // The callback runs on the caller's thread, after the WebView has been handed off
                // for destruction.
                redirectCallback.onResult(redirectResult);
            }
        }
    }
}
