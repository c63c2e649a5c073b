/*
 * Wraps the WebView support library's JS reply boundary interface. fromHandler turns a raw
 * invocation handler into that interface and obtains the peer object it carries.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

/**
 * Callback responsible for responding to messages sent from a WebView.
 */
public class WebMessageReplyProxy extends WebMessageReplyProxyBase {
    private JsReplyProxyBoundaryInterface boundary;

    public WebMessageReplyProxy(@NonNull JsReplyProxyBoundaryInterface boundary) {
        this.boundary = boundary;
    }


    @NonNull
    public static WebMessageReplyProxy fromHandler(
            @NonNull final InvocationHandler boundaryInterfaceInvocationHandler) {
        final JsReplyProxyBoundaryInterface boundary = ProxyFactory.createProxy(
                JsReplyProxyBoundaryInterface.class,
                boundaryInterfaceInvocationHandler);

        // The callback builds a wrapper around this same boundary. Whatever getOrCreatePeer
        // returns is cast to this class, so it must be a WebMessageReplyProxy.
        return (WebMessageReplyProxy) boundary.getOrCreatePeer(new Callable<Object>() {
            @Override
            public Object call() {
                return new WebMessageReplyProxy(boundary);
            }
        });
    }

}
