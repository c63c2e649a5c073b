/*
 * Routes the WebView's page, error and request callbacks to the owning MraidWebViewManager: each
 * callback reaches the manager through the web view's handler, which must be a
 * WebViewEventHandler, and either dispatches an event on the manager's event bus or updates shared
 * state such as pageLoaded, the bridge's pending action and the impression tracker. With no
 * handler set, no events are dispatched, and callbacks that dispatch catch and log any failure so
 * nothing is thrown back into the WebView. Request interception answers mraid.js, base-URL,
 * favicon and Base64Validator-matched requests locally and leaves all others to the default
 * handling.
 */
package com.vallania.sdk.base.common.mraid.v2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.banner.AdEventListener;
import com.vallania.sdk.base.common.executor.AppExecutors;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.mraid.MraidScriptLoader;
import com.vallania.sdk.base.common.mraid.v2.event.InterceptedRequestEvent;
import com.vallania.sdk.base.common.mraid.v2.event.PageFinishedEvent;
import com.vallania.sdk.base.common.mraid.v2.event.UrlLoadEvent;
import com.vallania.sdk.base.common.util.FaviconResponses;
import com.vallania.sdk.base.common.webview.Base64Validator;
import com.vallania.sdk.base.common.webview.BaseWebViewClient;

import java.io.ByteArrayInputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MraidWebViewClient extends BaseWebViewClient {
    /**
     * Starts true and is flipped once by compareAndSet, so only the first matching mraid.js
     * request raises InterceptedRequestEvent for this client's lifetime.
     */
    public final AtomicBoolean hostUrlSeen = new AtomicBoolean(true);
    public final MraidWebView webView;

    public MraidWebViewClient(MraidWebView webview) {
        webView = webview;
    }

    @Override
    public void notifyCheckedAuto(String result) {
        try {
            MraidEventListener eventListener = webView.handler;
            if (eventListener != null) {
                AdEventListener eListener = ((WebViewEventHandler) eventListener).manager.bannerHolder.bannerListener;
                if (eListener != null) {
                    eListener.onCheckedAuto(result);
                }
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{"MraidWebView checkedAuto " + ("error=" + e)});
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // Set before the handler check so the flag is correct even when no handler is
            // attached.
            webView.pageLoaded = true;
            if (webView.handler != null) {
                final MraidEventListener eventListener = this.webView.handler;
                WebViewEventHandler eventHandler = (WebViewEventHandler) eventListener;
                // The event records whether the page finished in the manager's secondary web view.
                eventHandler.manager.eventBus.dispatchCommand(new PageFinishedEvent(url, (MraidWebView) view == eventHandler.manager.secondaryWebView));
                MraidWebViewManager manager = eventHandler.manager;
                // Cancels the pending LoadTimeoutRunnable, so a page that finishes before the
                // configured timeout never produces the type-4 error.
                AppExecutors.mainThread.handler.removeCallbacks(manager.timeoutTask);
            }
            view.setFocusableInTouchMode(true);
        } catch (Throwable throwable) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{"MraidWebView onPageFinished " + ("error=" + throwable)});
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        try {
            // Each new navigation resets the loaded flag, drops the bridge's pending action so a
            // queued action from the old page is not carried over, and turns the impression
            // tracker off.
            webView.pageLoaded = false;
            MraidBridge bridge = webView.bridge;
            if (bridge != null) {
                bridge.pendingAction = null;
            }
            if (webView.handler != null) {
                MraidWebView webview = (MraidWebView) view;
                ((WebViewEventHandler) webView.handler).manager.viewState.impressionTracker.setActive(false);
            }

        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{"MraidWebView onPageStarted " + ("error=" + e)});
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only delegates; error events come from the WebResourceRequest overload below.
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        try {
            if (webView.handler != null) {
                // Reported as error type 2 with the HTTP status code and reason phrase.
                boolean isMainFrame = request.isForMainFrame();
                ((WebViewEventHandler) webView.handler).dispatchEvent(2, null, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), isMainFrame, request.getUrl().toString());
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{"MraidWebView onReceivedHttpError " + ("error=" + e)});
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // How the SSL handler is answered is left to the super call; the event is type 3 with the
        // primary SSL error and the certificate's text, always flagged as main frame.
        super.onReceivedSslError(view, handler, error);
        try {
            MraidEventListener eventListener = webView.handler;
            if (eventListener != null) {
                ((WebViewEventHandler) eventListener).dispatchEvent(3, null, error.getPrimaryError(), error.getCertificate().toString(), true, error.getUrl());
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{"MraidWebView onReceivedSslError " + ("error=" + e)});
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Detaches and destroys the crashed view only when its parent is a ViewGroup, then reports
        // type 5 with the platform detail. Returning true tells the platform the loss is handled,
        // so the app process is not killed.
        try {
            if (view != null) {
                if (view.getParent() != null) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                        view.destroy();
                    }
                }
            }
            MraidEventListener eventListener = webView.handler;
            if (eventListener != null) {
                ((WebViewEventHandler) eventListener).dispatchEvent(5, detail, 0, null, false, null);
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{"MraidWebView onRenderProcessGone " + ("error=" + e)});
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        try {
            Uri requestUrl = request.getUrl();
            if (requestUrl == null) {
                return super.shouldInterceptRequest(view, request);
            }

            String path = requestUrl.getPath();
            if (TextUtils.isEmpty(path)) {
                return super.shouldInterceptRequest(view, request);
            }

            // Checked before the base-URL rule, so a script request under the base URL still gets
            // a script response instead of plain text.
            if (path.contains("mraid.js")) {
                if (webView.inlineMraid) {
                    Context context = webView.getContext();
                    if (context == null) {
                        context = SdkContextHolder.getInstance().getContext();
                    }
                    String mraidJs = MraidScriptLoader.getMraidJs(context);
                    return new WebResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream(mraidJs.getBytes()));
                } else {
                    String host = requestUrl.getHost();
                    // The host test runs before compareAndSet, so the one-shot flag is consumed
                    // only by a matching host; every non-inline request still gets an empty script
                    // body.
                    if (!TextUtils.isEmpty(host) && host.contains("exampleads") && hostUrlSeen.compareAndSet(true, false)) {
                        MraidEventListener eventListener = webView.handler;
                        if (eventListener != null) {
                            ((WebViewEventHandler) eventListener).manager.eventBus.dispatchCommand(new InterceptedRequestEvent(requestUrl.toString()));
                        }
                    }
                    return new WebResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream("".getBytes()));
                }
            }

            String tmp = requestUrl.toString();
            // Blanks every request whose full URL starts with the base URL the content was loaded
            // with, so with base URL B a fetch of B followed by any suffix returns empty
            // text/plain.
            if (!TextUtils.isEmpty(webView.interceptBaseUrl) && tmp.startsWith(webView.interceptBaseUrl)) {
                return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream("".getBytes()));
            }

            if ("/favicon.ico".equals(path)) {
                return FaviconResponses.emptyResponse();
            }

            // Last local rule: a non-null Base64Validator response is returned as is; otherwise,
            // or after any caught throw, the default handling applies.
            WebResourceResponse response = Base64Validator.interceptRequest(tmp);
            if (null != response) {
                return response;
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{"MraidWebView shouldInterceptRequest " + ("error=" + e)});
        }

        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            if (webView.handler != null) {
                MraidWebView webview = (MraidWebView) view;
                ((WebViewEventHandler) webView.handler).manager.eventBus.dispatchCommand(new UrlLoadEvent(url));
                return true;
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM,
                    new Object[]{"MraidWebView shouldOverrideUrlLoading " + ("error=" + e)});
        }
        return false;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        try {
            if (this.webView.handler != null) {
                boolean isMainFrame = request.isForMainFrame();
                int errorCode = error.getErrorCode();
                // Null description and URL become empty strings; reported as error type 1.
                String description = error.getDescription() != null ? error.getDescription().toString() : "";
                String url = request.getUrl() != null ? request.getUrl().toString() : "";
                ((WebViewEventHandler) this.webView.handler).dispatchEvent(1, null, errorCode, description, isMainFrame, url);
            }
        } catch (Throwable e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM, new Object[]{"MraidWebView onReceivedError " + ("error=" + e)});
        }
    }

}
