/*
 * A WebView set up in its constructor to render ad creatives over the whole parent. It runs
 * JavaScript with DOM storage, lets media autoplay, bypasses the HTTP cache, blocks cross-access
 * from file URLs, has a transparent background and hides its scrollbars. An instance is ready to
 * load content as soon as it is constructed.
 */
package com.valvonex.sdk.ad;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valvonex.sdk.util.SdkDebug;

public class DefaultWebView extends WebView {

    public DefaultWebView(Context ctx) {
        super(ctx);

        // fill all the screen
        final RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // These params assume the view is added to a RelativeLayout, where it is centered at full
        // width and height.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        setLayoutParams(lp);

        getSettings().setJavaScriptEnabled(true);
        // Lets creative audio or video start without a tap.
        getSettings().setMediaPlaybackRequiresUserGesture(false);

        // cache and persistent storage
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // setMixedContentMode exists only from API 21, hence the guard.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        getSettings().setDomStorageEnabled(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setAllowUniversalAccessFromFileURLs(false);
        getSettings().setAllowFileAccessFromFileURLs(false);

        setBackgroundColor(Color.TRANSPARENT);

        // This is a static switch, so it affects every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(SdkDebug.isDebugEnabled());

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setWebChromeClient(new WebChromeClient());

        // software rendering up to API 20, hardware acceleration afterwards
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH ) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // Passing true also deletes cached files on disk, in line with LOAD_NO_CACHE above.
        clearCache(true);
    }
}
