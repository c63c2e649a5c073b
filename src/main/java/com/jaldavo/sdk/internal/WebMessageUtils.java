/*
 * Static pass-throughs to Android WebView messaging, resource-error and settings APIs, plus
 * converters between the platform WebMessage and WebMessageData. Ports are mapped in both
 * directions through WebMessagePortHelper. postVisualStateCallback and the two setMessageCallback
 * methods register anonymous platform callbacks on the WebView or the port.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;
import android.os.Handler;
import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebResourceError;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WebMessageUtils {
    public static void closePort(@NonNull WebMessagePort webMessagePort) {
        webMessagePort.close();
    }

    @NonNull
    public static WebMessage toWebMessage(@NonNull WebMessageData webMessageData) {
        // Ports held by WebMessageData are turned into native ports so they travel with the
        // platform message.
        return new WebMessage(webMessageData.getData(), WebMessagePortHelper.toNativePorts(webMessageData.getPorts()));
    }

    @NonNull
    public static WebMessagePort[] createMessageChannel(@NonNull WebView webView) {
        return webView.createWebMessageChannel();
    }

    @NonNull
    public static WebMessageData fromWebMessage(@NonNull WebMessage webMessage) {
        // Reverse of toWebMessage: the data string is kept and the native ports are wrapped back.
        return new WebMessageData(webMessage.getData(), WebMessagePortHelper.fromNativePorts(webMessage.getPorts()));
    }

    @NonNull
    public static CharSequence getDescription(@NonNull WebResourceError webResourceError) {
        return webResourceError.getDescription();
    }

    public static int getErrorCode(@NonNull WebResourceError webResourceError) {
        return webResourceError.getErrorCode();
    }

    public static boolean isOffscreenPreRaster(@NonNull WebSettings webSettings) {
        return webSettings.getOffscreenPreRaster();
    }

    public static void postMessage(@NonNull WebMessagePort webMessagePort, @NonNull WebMessage webMessage) {
        webMessagePort.postMessage(webMessage);
    }

    /**
     * j is the request id that the WebView hands back to onComplete.
     */
    public static void postVisualStateCallback(@NonNull WebView webView, long j, @NonNull final WebViewSupport.VisualStateListener visualStateListener) {
        webView.postVisualStateCallback(j, new WebView.VisualStateCallback() {
            @Override
            public void onComplete(long j) {
                throw null;
            }
        });
    }

    /**
     * uri is the target origin given to WebView.postWebMessage.
     */
    public static void postWebMessage(@NonNull WebView webView, @NonNull WebMessage webMessage, @NonNull Uri uri) {
        webView.postWebMessage(webMessage, uri);
    }

    public static void setOffscreenPreRaster(@NonNull WebSettings webSettings, boolean z) {
        webSettings.setOffscreenPreRaster(z);
    }

    public static void setMessageCallback(@NonNull WebMessagePort webMessagePort, @NonNull final WebMessagePortBase.WebMessageListener webMessageListener) {
        webMessagePort.setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort webMessagePort, WebMessage webMessage) {
                // On each delivery, wraps the receiving port and converts the incoming message
                // into the wrapper types.
                new WebMessagePortHelper(webMessagePort);
                WebMessagePortHelper.fromNativeWebMessage(webMessage);
                throw null;
            }
        });
    }

    /**
     * The handler, which may be null, is passed to the platform, which uses it to choose where
     * onMessage runs.
     */
    public static void setMessageCallbackWithHandler(@NonNull WebMessagePort webMessagePort, @NonNull final WebMessagePortBase.WebMessageListener webMessageListener, @Nullable Handler handler) {
        webMessagePort.setWebMessageCallback(new WebMessagePort.WebMessageCallback() {
            @Override
            public void onMessage(WebMessagePort webMessagePort, WebMessage webMessage) {
                new WebMessagePortHelper(webMessagePort);
                WebMessagePortHelper.fromNativeWebMessage(webMessage);
                throw null;
            }
        }, handler);
    }
}
