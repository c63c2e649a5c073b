package com.jaldavo.sdk.internal;

/**
 * View ids, read at run time: the fields are not final. A number is the one the resource table
 * pins (res/values/public.xml); the others are read from R.
 */
public final class WebViewIds {
    public static int captureWebView = R.id.captureWebView;
    public static int closeBtn = 2131427964;
    public static int webView = 2131430220;
}
