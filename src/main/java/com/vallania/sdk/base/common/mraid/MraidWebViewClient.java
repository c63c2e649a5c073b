/*
 * WebViewClient for the MRAID web view that relays page, error and navigation events to the
 * MraidController behind the view's callback, which each handler casts to ControllerCallback.
 * Starting and finishing a page load toggle the view's pageLoaded flag and the loading indicator.
 * A finished load can also mark the controller page-ready and show the placement that owns the
 * view. HTTP and SSL errors go to the event listener and, depending on settings, are reported once
 * per controller through errorReported. Requests for mraid.js and /favicon.ico are answered
 * locally, and link navigations are taken away from the web view.
 */
package com.vallania.sdk.base.common.mraid;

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
import com.vallania.sdk.base.common.executor.HandlerHolder;
import com.vallania.sdk.base.common.logging.log.DeveloperLog;
import com.vallania.sdk.base.common.setting.SettingsHolder;
import com.vallania.sdk.base.common.util.FaviconResponses;
import com.vallania.sdk.base.common.util.SdkUtil;
import com.vallania.sdk.base.common.webview.Base64Validator;
import com.vallania.sdk.base.common.webview.BaseWebViewClient;
import com.vallania.sdk.flow.model.ComponentError;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class MraidWebViewClient extends BaseWebViewClient
{

    /**
     * The view this client serves; its callback field is read on every event, so a null callback
     * makes most handlers do nothing.
     */
    public final MraidWebView webView;
    public MraidWebViewClient(MraidWebView mraidWebView)
    {
        webView = mraidWebView;
    }

    @Override
    public final void onJsMessage(String s)
    {
        // The message is forwarded only when both a callback and an event listener are set;
        // otherwise it is dropped.
        WebViewCallback webviewcallback = webView.callback;
        if(webviewcallback != null)
        {
            ControllerCallback controllercallback = (ControllerCallback)webviewcallback;
            // 回调js信息
            AdEventListener adeventlistener = controllercallback.controller.eventListener;
            if(adeventlistener != null)
            {
                adeventlistener.onJsMessage(s);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webview, String url)
    {
        super.onPageFinished(webview, url);
        // Set unconditionally, before the callback check.
        webView.pageLoaded = true;
        WebViewCallback webviewcallback = webView.callback;
        if(webviewcallback != null)
        {
            MraidWebView mraidWebView = (MraidWebView)webview;
            ControllerCallback controllercallback = (ControllerCallback)webviewcallback;
            MraidController mraidcontroller = controllercallback.controller;
            // After the render process is gone, no page load is reported and no placement is shown
            // for this controller.
            if(!mraidcontroller.rendererGone)
            {
                // 回调页面加载成功
                AdEventListener listener = controllercallback.controller.eventListener;
                if(listener != null)
                {
                    listener.onPageLoaded(url);
                }
                // Paired with setLoading(false) in onPageStarted.
                controllercallback.controller.loadingIndicator.setLoading(true);
                mraidcontroller = controllercallback.controller;
                // pageReady stops this block from running again while it stays true. The
                // main-thread pending task is cancelled before onVisible fires, and onAttached
                // fires as well when the controller is ready to show.
                if(mraidcontroller.isVisible() && !mraidcontroller.pageReady)
                {
                    HandlerHolder mainThread = AppExecutors.mainThread;
                    if(mraidcontroller.pendingTask != null)
                    {
                        mainThread.handler.removeCallbacks(mraidcontroller.pendingTask);
                    }
                    mraidcontroller.pageReady = true;
                    listener = mraidcontroller.eventListener;
                    if(listener != null)
                    {
                        listener.onVisible();
                    }
                    if(mraidcontroller.isReadyToShow() && listener != null)
                    {
                        listener.onAttached();
                    }
                }
                // Shows whichever placement owns this web view, checking the current placement
                // before the pending one; a view owned by neither shows nothing.
                mraidcontroller = controllercallback.controller;
                PlacementState placementstate = mraidcontroller.currentPlacement;
                if(placementstate != null && placementstate.webView == mraidWebView)
                {
                    mraidcontroller.showPlacement(placementstate);
                } else
                {
                    placementstate = mraidcontroller.pendingPlacement;
                    if(placementstate != null && placementstate.webView == mraidWebView)
                    {
                        mraidcontroller.showPlacement(placementstate);
                    }
                }
            }
        }
        // Runs even without a callback, so the page can always take focus in touch mode.
        webview.setFocusableInTouchMode(true);
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
        // Cleared before the callback check, mirroring onPageFinished.
        webView.pageLoaded = false;
        WebViewCallback webviewcallback = webView.callback;
        if(webviewcallback != null)
        {
            MraidWebView mraidWebView = (MraidWebView)webview;
            ControllerCallback controllercallback = (ControllerCallback)webviewcallback;
            controllercallback.controller.loadingIndicator.setLoading(false);
            // Any placement hosted in this view drops its pendingLoad now that a load has started.
            // Both the current and the pending placement are checked because either may own the
            // view.
            PlacementState placementstate = controllercallback.controller.currentPlacement;
            if(placementstate != null && placementstate.webView == mraidWebView)
            {
                placementstate.pendingLoad = null;
            }
            placementstate = controllercallback.controller.pendingPlacement;
            if(placementstate != null && placementstate.webView == mraidWebView)
            {
                placementstate.pendingLoad = null;
            }
        }
    }

    @Override
    public final void onReceivedError(WebView webview, int i, String s, String s1)
    {
        // This overload adds nothing beyond the base class; the WebResourceError overload at the
        // end does the reporting.
        super.onReceivedError(webview, i, s, s1);
    }

    @Override
    public final void onReceivedHttpError(WebView webview, WebResourceRequest webresourcerequest, WebResourceResponse webresourceresponse)
    {
        super.onReceivedHttpError(webview, webresourcerequest, webresourceresponse);
        WebViewCallback webviewcallback = webView.callback;
        if(webviewcallback != null)
        {
            boolean flag = webresourcerequest.isForMainFrame();
            int i = webresourceresponse.getStatusCode();
            String s = webresourceresponse.getReasonPhrase();
            String s1 = webresourcerequest.getUrl().toString();
            ControllerCallback controllercallback = (ControllerCallback)webviewcallback;
            // Everything below runs only when SdkUtil.isInvalidUrl returns false for this URL
            // against the controller's baseUrl, including the log entry and the one-time error
            // report.
            if(!SdkUtil.isInvalidUrl(s1, controllercallback.controller.baseUrl))
            {
                AdEventListener listener = controllercallback.controller.eventListener;
                if(listener != null)
                {
                    listener.onHttpError(flag, s, s1, i);
                }
            
            String s2 = "webViewReceivedHttpError :" + i + " Description:" + s;
            controllercallback.controller.logError(s2);
            // compareAndSet runs last, so only a main-frame error with action 1 sets the flag.
            // After that, no HTTP or SSL error is
            // reported.
            if(flag && SettingsHolder.instance.settings.httpErrorAction == 1 && controllercallback.controller.errorReported.compareAndSet(false, true))
            {
                // When the controller is ready to show, the error goes through reportPendingError,
                // otherwise through reportError. Both use code 40000 with the logged text.
                if(controllercallback.controller.isReadyToShow())
                {
                    controllercallback.controller.reportPendingError(new ComponentError(40000, s2));
                } else
                {
                    controllercallback.controller.reportError(new ComponentError(40000, s2));
                }
            }
            }
        }
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        super.onReceivedSslError(webview, sslerrorhandler, sslerror);
        WebViewCallback webviewcallback = webView.callback;
        if(webviewcallback != null)
        {
            int i = sslerror.getPrimaryError();
            String s = sslerror.getCertificate().toString();
            String s1 = sslerror.getUrl();
            ControllerCallback controllercallback = (ControllerCallback)webviewcallback;
            StringBuilder stringbuilder = (new StringBuilder("webViewReceivedHttpError primaryError:")).append(i).append(" certificate:").append(s);
            // Unlike the HTTP path, this log entry is written for every SSL error, before the URL
            // check.
            controllercallback.controller.logError(stringbuilder.toString());
            if(!SdkUtil.isInvalidUrl(s1, controllercallback.controller.baseUrl))
            {
                AdEventListener listener = controllercallback.controller.eventListener;
                if(listener != null)
                {
                    listener.onSslError(i, s, s1);
                }
            
            // compareAndSet runs first here, so any SSL error that passes the URL check claims
            // errorReported even when sslErrorAction is not 1 and nothing is reported. After that,
            // no later HTTP or SSL error reaches reportError or reportPendingError.
            if(controllercallback.controller.errorReported.compareAndSet(false, true) && SettingsHolder.instance.settings.sslErrorAction == 1)
            {
                if(controllercallback.controller.isReadyToShow())
                {
                    controllercallback.controller.reportPendingError(new ComponentError(40000, stringbuilder.toString()));
                } else
                {
                    controllercallback.controller.reportError(new ComponentError(40000, stringbuilder.toString()));
                }
            }
            }
        }
    }

    @Override
    public final boolean onRenderProcessGone(WebView webview, RenderProcessGoneDetail renderprocessgonedetail)
    {
        try
        {
            // Detaches and destroys the crashed view before notifying the controller. Returning
            // true tells the WebView framework the crash was handled, which keeps the app process
            // alive.
            if(webview != null && webview.getParent() != null && (webview.getParent() instanceof ViewGroup))
            {
                ((ViewGroup)webview.getParent()).removeView(webview);
                // 释放rendergone
                webview.destroy();
            }
            if(webView.callback != null)
            {
                ControllerCallback controllercallback = (ControllerCallback)webView.callback;
                MraidController mraidcontroller = controllercallback.controller;
                // rendererGone makes onPageFinished skip all reporting and showing for this
                // controller from now on.
                mraidcontroller.rendererGone = true;
                AdEventListener adeventlistener = mraidcontroller.eventListener;
                if(adeventlistener != null)
                {
                    // The second argument is true only when the controller is ready to show and
                    // the page has already become ready.
                    adeventlistener.onRenderGone(renderprocessgonedetail, controllercallback.controller.isReadyToShow() && controllercallback.controller.pageReady);
                }
            }
        }
        catch(Exception exception) { }
        // Exceptions from detaching, destroying or the listener are swallowed, so true is returned
        // regardless.
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webview, WebResourceRequest webresourcerequest)
    {
        try
        {
            // Requests without a URL are passed to the base class unchanged.
            if(webresourcerequest == null || webresourcerequest.getUrl() == null)
            {
                return super.shouldInterceptRequest(webview, webresourcerequest);
            }
            Uri uri = webresourcerequest.getUrl();
            // Any path containing mraid.js, not only an exact file name, is answered locally. With
            // injectMraid off it gets an empty script, so the request never reaches the network.
            if(!TextUtils.isEmpty(webresourcerequest.getUrl().getPath()) && uri.getPath().contains("mraid.js"))
            {
                String s = "";
                if(webView.injectMraid)
                {
                    // Falls back to the SDK-wide context when the view has none; with no context
                    // at all, the empty script is served.
                    Context context = webView.getContext() != null ? webView.getContext() : SdkContextHolder.getInstance().getContext();
                    if(context != null)
                    {
                        MraidScriptLoader.load(context, false);
                        // Blanks the text of every line that starts with // and leaves its
                        // newline; a final such line with no trailing newline is kept.
                        s = MraidScriptLoader.script.replaceAll("(?m)^//.*(?=\\n)", "");
                        if(!TextUtils.isEmpty(s))
                        {
                            s = (new StringBuilder()).append("").append(s).toString();
                        }
                    }
                    // getBytes uses the platform default charset, which is UTF-8 on Android and
                    // matches the declared encoding.
                    InputStream inputstream1 = new ByteArrayInputStream(s.getBytes());
                    return new WebResourceResponse("text/javascript", "UTF-8", inputstream1);
                }
                InputStream inputstream = new ByteArrayInputStream("".getBytes()) ;
                return new WebResourceResponse("text/javascript", "UTF-8", inputstream);
            }
            if("/favicon.ico".equals(uri.getPath()))
            {
                return FaviconResponses.create();
            }
            String s = webresourcerequest.getUrl().toString();
            // A response from Base64Validator.resolve wins; only when it returns null does the
            // String overload decide.
            WebResourceResponse webresourceresponse = Base64Validator.resolve(s);
            if(webresourceresponse == null)
                webresourceresponse = shouldInterceptRequest(webview, s);
            return webresourceresponse;
        }
        catch(Exception exception)
        {
            // Any failure is rethrown as an unchecked exception instead of falling back to default
            // loading.
            throw new RuntimeException(exception);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Without a callback the URL is left to the web view (false); with one, the navigation is
        // always taken over (true).
        WebViewCallback webviewcallback = webView.callback;
        if(webviewcallback != null)
        {
            ControllerCallback controllercallback = (ControllerCallback)webviewcallback;
        
        // While the controller has a pending placement, non-offer URLs are loaded into
        // fallbackWebView, or dropped if it is null. Otherwise a CheckpointDao is wrapped in a
        // ScrollbarProvider and posted to the main thread.
        if(controllercallback.controller.hasPending && !BraneDorView.isOfferUrl(s))
        {
            WebView webview1 = controllercallback.controller.fallbackWebView;
            if(webview1 != null)
            {
                webview1.loadUrl(s);
            }
        } else
        {
        try
        {
            CheckpointDao checkpointdao = new CheckpointDao(controllercallback.controller, false, s);
            ScrollbarProvider scrollbarprovider = new ScrollbarProvider(controllercallback.controller, checkpointdao);
            AppExecutors.mainThread.execute(scrollbarprovider);
        }
        catch(Exception exception) 
        { 
           // Errors from building or posting the task are logged, and the URL is still reported as
           // handled.
           DeveloperLog.LogE("shouldOverrideUrlLoading error: ", exception);
        }
        }
        return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void onReceivedError(WebView webview, WebResourceRequest webresourcerequest, WebResourceError webresourceerror)
    {
        super.onReceivedError(webview, webresourcerequest,  webresourceerror);
        WebViewCallback webviewcallback = webView.callback;
        if(webviewcallback != null)
        {
            // A null description or URL becomes an empty string, so onResourceError never receives
            // null for either.
            boolean mainFrame = webresourcerequest.isForMainFrame();
            int errCode = webresourceerror.getErrorCode();
            CharSequence desc =  webresourceerror.getDescription();
            String desStr = "";
            if(null != desc){
                desStr = desc.toString();
            }

            String errUrl = "";
            if(null != webresourcerequest.getUrl()){
                errUrl = webresourcerequest.getUrl().toString();
            }
            ((ControllerCallback)webviewcallback).onResourceError(mainFrame, desStr, errUrl, errCode );

        }
    }
}
