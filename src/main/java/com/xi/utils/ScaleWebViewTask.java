/*
 * Measures the largest image in the html held in url by calling getImgSize, then posts
 * ApplyScaleTask to the activity's UI thread to resize webView, skipping that step when activity
 * is null.
 */
package com.xi.utils;

import android.app.Activity;
import android.graphics.Point;
import android.webkit.WebView;

final class ScaleWebViewTask implements Runnable {

    final String url;
    final Activity activity;
    final WebView webView;
    final Point size;

    ScaleWebViewTask(final String url, Activity activity, WebView webView, Point size) {
        this.url = url;
        this.activity = activity;
        this.webView = webView;
        this.size = size;
    }

    @Override
    public void run() {
        Point imgSize = AdUtils.getImgSize(url);

        if (activity != null) {
            activity.runOnUiThread(new ApplyScaleTask(this, imgSize));
        }
    }
}
