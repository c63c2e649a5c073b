/*
 * Adapts an argument-list call into WebViewApp.setCurrentApp: the first argument is cast and set
 * as the current app, the callback is ignored, and null is returned.
 */
package com.jaldavo.sdk.internal;

import com.unity3d.services.core.webview.WebViewApp;

import java.util.ArrayList;

public final class AppProviderBridge implements ArgumentFunction {
    public final AppProvider appProvider;

    public AppProviderBridge(AppProvider appProvider2) {
        this.appProvider = appProvider2;
    }

    @Override
    public final Object invoke(ArrayList args, Callback6 callback) {
        this.appProvider.getClass();
        WebViewApp.setCurrentApp((WebViewAppInstance) args.get(0));
        return null;
    }
}
