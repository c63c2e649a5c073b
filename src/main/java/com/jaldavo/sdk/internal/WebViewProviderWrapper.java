/*
 * Forwards WebView feature calls to a boundary provider interface, converting between local
 * wrapper types and boundary types. Script handles come back wrapped as
 * DocumentStartScriptHandler, and message listeners go out as invocation handlers.
 */
package com.jaldavo.sdk.internal;

import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebViewProviderWrapper {
    WebViewProviderBoundaryInterface provider;

    public WebViewProviderWrapper(@NonNull WebViewProviderBoundaryInterface provider) {
        this.provider = provider;
    }

    public void setAudioMuted(boolean muted) {
        provider.setAudioMuted(muted);
    }

    public @NonNull DocumentStartScriptHandler addDocumentStartJavaScript(@NonNull String script, @NonNull String[] allowedOriginRules){
        return DocumentStartScriptHandler.wrap(provider.addDocumentStartJavaScript(script, allowedOriginRules));
    }

    public void addWebMessageListener(@NonNull String jsObjectName, @NonNull String[] allowedOriginRules, @NonNull WebViewMessaging.Listener listener){
        // The listener is adapted first and then turned into an invocation handler, so it can be
        // passed through the boundary interface.
        provider.addWebMessageListener(jsObjectName, allowedOriginRules, BoundaryProxy.createInvocationHandler(new WebMessageListenerAdapter(listener)));
    }
    public void removeWebMessageListener(@NonNull String jsObjectName){
        provider.removeWebMessageListener(jsObjectName);
    }

    public @NonNull WebViewClient getWebViewClient(){
        return provider.getWebViewClient();
    }
}
