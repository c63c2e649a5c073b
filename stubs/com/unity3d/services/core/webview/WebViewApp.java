// Stand-in for Unity Ads (com.unity3d.ads:unity-ads), which no registry serves: the bridge to the SDK's web app: no web app runs here, so events go nowhere.
package com.unity3d.services.core.webview;

import com.unity3d.services.core.configuration.Configuration;
import com.unity3d.services.core.configuration.ErrorState;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.NativeCallback;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WebViewApp {
    private static WebViewApp currentApp;

    private final List<NativeCallback> callbacks = new ArrayList<>();
    private Configuration configuration;
    private WebView webView;
    private boolean webAppLoaded;
    private boolean webAppInitialized;
    private int webAppFailureCode;
    private String webAppFailureMessage;

    public static synchronized void setCurrentApp(WebViewApp app) {
        currentApp = app;
    }

    public void addCallback(NativeCallback callback) {
        synchronized (callbacks) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(NativeCallback callback) {
        synchronized (callbacks) {
            callbacks.remove(callback);
        }
    }

    public NativeCallback getCallback(String id) {
        return null;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    public ErrorState getErrorStateFromWebAppCode() {
        return null;
    }

    public int getWebAppFailureCode() {
        return webAppFailureCode;
    }

    public void setWebAppFailureCode(int code) {
        webAppFailureCode = code;
    }

    public String getWebAppFailureMessage() {
        return webAppFailureMessage;
    }

    public void setWebAppFailureMessage(String message) {
        webAppFailureMessage = message;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public boolean isWebAppLoaded() {
        return webAppLoaded;
    }

    public void setWebAppLoaded(boolean loaded) {
        webAppLoaded = loaded;
    }

    public boolean isWebAppInitialized() {
        return webAppInitialized;
    }

    public void setWebAppInitialized(boolean initialized) {
        webAppInitialized = initialized;
    }

    public void resetWebViewAppInitialization() {
        webAppInitialized = false;
    }

    public boolean invokeCallback(Invocation invocation) {
        return false;
    }

    public boolean invokeMethod(String className, String methodName, Method callback, Object... params) {
        return false;
    }

    public boolean sendEvent(Enum eventCategory, Enum eventId, Object... params) {
        return false;
    }
}
