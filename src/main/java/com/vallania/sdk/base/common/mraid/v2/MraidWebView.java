/*
 * Wraps the platform WebView for MRAID ad content: it installs its own MraidWebViewClient and
 * click listener, turns Base64 ad markup into HTML with the MRAID script spliced in, and runs
 * JavaScript on the main thread. The manager sets the handler and bridge; once a handler is set,
 * attaching the view while shown reports ReadyEvent through the handler's manager event bus.
 * Teardown has two phases: freeze detaches and strips the view at once and marks it destroyed,
 * which turns later runJavascript calls into no-ops, and a DelayedDestroyRunnable is posted to run
 * a second later.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.vallania.sdk.base.common.ExceptionFormatter;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.executor.AppExecutors;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.MraidScriptLoader;
import com.vallania.sdk.base.common.mraid.v2.event.ReadyEvent;
import com.vallania.sdk.base.common.webview.BaseWebView;
import com.vallania.sdk.base.common.webview.BaseWebViewClient;

public final class MraidWebView extends BaseWebView {
    public static final int DEFAULT_FLAGS = 0;
    public final MraidWebViewClient client;
    public MraidBridge bridge;
    public MraidEventListener handler = null;
    public boolean pageLoaded = false;
    /**
     * When true, requests for mraid.js get the bundled script instead of an empty body; see
     * MraidWebViewClient.shouldInterceptRequest.
     */
    public final boolean inlineMraid;
    /**
     * Volatile because it is read by shouldInterceptRequest, which the platform calls off the main
     * thread.
     */
    public volatile String interceptBaseUrl;

    public MraidWebView(Context context, boolean inlineMraid) {
        super(context);
        this.inlineMraid = inlineMraid;
        this.client = new MraidWebViewClient(this);
        this.setWebViewClient(this.client);
        this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Drops any interface registered under searchBoxJavaBridge_ so page script cannot reach
        // it.
        this.removeJavascriptInterface("searchBoxJavaBridge_");

        this.setOnClickListener(new WebViewClickListener(this));
    }

    /**
     * Decodes content with Base64 default flags into a string in the platform charset, then
     * replaces every {MRAID_JS} placeholder with the loaded script wrapped in a script tag when
     * enabled, or with nothing otherwise; for example decoded <body>{MRAID_JS}</body> becomes
     * <body></body> when disabled. Throws when enabled and the script is empty, and Base64.decode
     * throws on malformed input; MraidWebViewManager.buildContent returns both as an exception.
     */
    public final String injectMraid(String content, boolean enabled) {
        content = new String(Base64.decode(content, 0));
        Context ctx = getContext();
        // Falls back to the SDK-wide context when the view has none.
        if (ctx == null) {
            ctx = SdkContextHolder.getInstance().getContext();
        }

        if (enabled) {
            String mraidJs = MraidScriptLoader.getMraidJs(ctx);
            if (TextUtils.isEmpty(mraidJs)) {
                throw new RuntimeException("mraidJs is null");
            }
            mraidJs = "<script>" + mraidJs + "</script>";
            return content.replace("{MRAID_JS}", mraidJs);
        } else {
            return content.replace("{MRAID_JS}", "");
        }
    }

    public void runJavascript(final String str) {
        if (this.destroyed) {
            return;
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(str, null);
        } else {
            // 切到主线程执行
            AppExecutors.mainThread.execute(() -> {
                // Checked again inside the task because freeze may run between posting and
                // execution.
                if (MraidWebView.this.destroyed) {
                    return;
                }
                evaluateJavascript(str, null);
            });
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ReadyEvent is sent only when a handler exists and the view is actually shown, so
        // attaching inside a hidden parent sends nothing; the handler must be a
        // WebViewEventHandler or the cast throws.
        if (!released && this.handler != null) {
            // 此时WebView已经attached
            MraidBridge bridge = this.bridge;
            if (this.isShown()) {
                ((WebViewEventHandler) handler).manager.eventBus.dispatchCommand(new ReadyEvent(bridge));
            }
        }
    }

    public void setHandler(MraidEventListener eventHandler) {
        this.handler = eventHandler;
    }

    public void setInterceptBaseUrl(String url) {
        this.interceptBaseUrl = url;
    }


    @Override
    @NonNull
    public BaseWebViewClient getWebViewClient() {
        return this.client;
    }


    /**
     * Each step swallows its own throw so freeMemory still runs if destroy fails.
     */
    public final void destroyWebView() {
        try {
            this.destroy();
        } catch (Throwable th) {
        }

        try {
            freeMemory();
        } catch (Throwable th) {
        }
    }

    public boolean destroyed;

    /**
     * The destroyed check makes repeat calls return early. Detaches from the parent, stops
     * loading, removes children, both clients and the bridge interface name that
     * MraidWebViewManager registers, and clears history; any failure is logged and teardown still
     * continues.
     */
    public final void freeze() {
        if (destroyed) {
            return;
        }

        try {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
            stopLoading();
            removeAllViews();
            setWebViewClient(null);
            setWebChromeClient(null);
            removeJavascriptInterface("MASTMRAIDWebView");
            clearHistory();
        } catch (Throwable throwable) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    new Object[]{ExceptionFormatter.format("MraidWebView webViewFreeze error=", throwable)});
        }

        // 1秒之后, 销毁WebView
        AppExecutors.mainThread.handler.postDelayed(new DelayedDestroyRunnable(this), 1000);
        // Set after the delayed destroy is queued; from here on runJavascript and freeze return
        // immediately.
        destroyed = true;
    }

}
