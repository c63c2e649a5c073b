/*
 * Static accessors that read the app id from an interstitial view and the ad configuration from a
 * WebView.
 */
package com.miterix.api.ads.sdk;

import android.webkit.WebView;

public class TracebackMiterixAds {
    /**
     * Returns MiterixInterstitialView app id
     */
    public static String getInterstitialAppId(MiterixInterstitialView interstitialView){
        return interstitialView.getAppId();
    }

    /**
     * Returns WebView adConfig
     */
    public static Object getWebViewAdConfig(WebView webView){
        // The cast throws ClassCastException for any WebView that is not an IAmraidWebView.
        return ((IAmraidWebView)webView).getAdConfig();
    }
}
