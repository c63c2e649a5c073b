/*
 * Owns the ad's web views and drives a load: loadContent lazily creates the main MraidWebView,
 * validates the content, attaches the bridge, builds the page through an AsyncTask, loads it with
 * the given base URL and arms a timeout. The same WebViewEventHandler is set on the web view it
 * creates, so client callbacks reach this manager's event bus and onPageFinished can cancel
 * timeoutTask. Failures are reported as ErrorEvent on the event bus instead of being thrown. The
 * release methods clear the field first and hand the view to the main thread for teardown.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.content.Context;

import com.vallania.sdk.base.common.banner.AdEventListener;
import com.vallania.sdk.base.common.executor.AppExecutors;
import com.vallania.sdk.base.common.executor.AsyncTask;
import com.vallania.sdk.base.common.executor.TaskCallable;
import com.vallania.sdk.base.common.logging.log.DeveloperLog;
import com.vallania.sdk.base.common.mraid.v2.event.ErrorEvent;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.webview.Base64Validator;
import com.vallania.sdk.flow.model.ComponentError;

import java.io.Serializable;

public final class MraidWebViewManager {
    public final MraidAdView eventBus;
    public final Context context;
    public final AdPlacement settings;
    public final ListenerHolder bannerHolder;
    public final ViewStateController viewState;
    public final WebViewEventHandler handlerAdapter;
    public final LoadTimeoutRunnable timeoutTask;
    public MraidWebView mainWebView;
    public MraidWebView secondaryWebView;

    public MraidWebViewManager(MraidAdView eventBus, Context context, AdPlacement settings, ListenerHolder bannerHolder, ViewStateController viewState) {
        this.eventBus = eventBus;
        this.context = context;
        this.settings = settings;
        this.bannerHolder = bannerHolder;
        this.viewState = viewState;
        handlerAdapter = new WebViewEventHandler(this);
        timeoutTask = new LoadTimeoutRunnable(this);
    }

    public final void loadContent(String url, String content, final MraidBridge webBridge) {
        // Returns silently once the view state is destroyed; no error is reported.
        if (viewState.destroyed) {
            return;
        }
        if (mainWebView == null) {
            MraidWebView mraidWebView = new MraidWebView(context, false);
            mraidWebView.setHandler(handlerAdapter);
            mainWebView = mraidWebView;
        }

        // Rejected content reports error 30115 after the web view exists but before the bridge is
        // attached or any load starts.
        if (!Base64Validator.isBase64Like(content)) {
            ComponentError error = new ComponentError(30115, "URL is not base64-like");
            eventBus.dispatchCommand(new ErrorEvent(error));
            return;
        }

        try {
            final MraidWebView webView = mainWebView;
            if (null == webView) {
                throw new NullPointerException("WebView is null");
            }
            AdEventListener eventListener = bannerHolder.bannerListener;
            if (eventListener != null) {
                eventListener.onLoadStart();
            }

            webView.bridge = webBridge;
            // Registered under the same name that freeze removes.
            webView.addJavascriptInterface(webBridge, "MASTMRAIDWebView");

            // 在后台拼接页面内容, 完成后加载到WebView
            TaskCallable contentTask = () -> buildContent(webView, content);
            AsyncTask task = new AsyncTask(contentTask);
            // buildContent returns either the HTML or the exception it caught; an exception is
            // rethrown here so a failed build and a failed load both report error 40003 with its
            // message.
            task.callback = result -> {
                Serializable built = (Serializable) result;
                try {
                    if (built instanceof Throwable) {
                        throw (Throwable) built;
                    }

                    String html = (String) built;
                    // Set before loading so requests under this base URL are already blanked when
                    // the page starts fetching.
                    webView.setInterceptBaseUrl(url);
                    webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
                } catch (Throwable t) {
                    ComponentError error = new ComponentError(40003, t.getMessage());
                    eventBus.dispatchCommand(new ErrorEvent(error));
                }
            };
            // A false return is turned into the same 40003 error by the outer catch.
            boolean invoked = task.execute();
            if (!invoked) {
                throw new RuntimeException("mergeContent failed");
            }

            int timeout = SettingsHolder.instance.config.mraidLoadTimeout;
            DeveloperLog.LogD("MraidWebViewManager loadPage, timeout:" + timeout);
            // Interstitial placements get no load timeout; others post timeoutTask on the main
            // handler after mraidLoadTimeout milliseconds.
            if (!settings.interstitialFlag) {
                AppExecutors.mainThread.handler.postDelayed(timeoutTask, timeout);
            }

        } catch (Throwable throwable) {
            DeveloperLog.LogE(throwable.getMessage());
            ComponentError e = new ComponentError(40003, throwable.getMessage());
            eventBus.dispatchCommand(new ErrorEvent(e));
        }
    }

    public final void releaseMainWebView() {
        if (mainWebView == null) {
            return;
        }
        final MraidWebView webView = mainWebView;
        // Cleared before teardown is posted, so a later loadContent builds a new web view instead
        // of reusing the frozen one.
        mainWebView = null;
        AppExecutors.mainThread.execute(webView::freeze);
    }

    public final void pauseWebViews() {
        if (null != mainWebView) {
            mainWebView.onPause();
        }
        if (null != secondaryWebView) {
            secondaryWebView.onPause();
        }
    }

    public final void resumeWebViews() {
        if (null != mainWebView) {
            mainWebView.onResume();
        }
        if (null != secondaryWebView) {
            secondaryWebView.onResume();
        }
    }

    /**
     * Gives the async task one result type, either the HTML string or the exception; MRAID is
     * injected only when allowedFlags is positive, so with 0 the placeholder is simply removed.
     */
    public final Serializable buildContent(MraidWebView webView, String content) {
        try {
            return webView.injectMraid(content, settings.allowedFlags > 0);
        } catch (Exception e) {
            return e;
        }
    }

    public final void destroySecondaryWebView() {
        if (secondaryWebView == null) {
            return;
        }

        // Unlike releaseMainWebView, this destroys at once on the main thread without freeze and
        // ignores any failure.
        final MraidWebView webView = secondaryWebView;
        secondaryWebView = null;
        AppExecutors.mainThread.execute(() -> {
            try {
                webView.destroy();
            } catch (Exception e) {

            }
        });
    }

}
