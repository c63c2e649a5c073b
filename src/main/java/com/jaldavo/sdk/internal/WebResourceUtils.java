/*
 * Static helpers that return a WebResourceRequest's URL and whether it targets the main frame,
 * delegating directly to the request.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;
import android.webkit.WebResourceRequest;

import androidx.annotation.NonNull;

public class WebResourceUtils {

    @NonNull
    public static Uri getUrl(@NonNull WebResourceRequest request) {
        return request.getUrl();
    }

    public static boolean isMainFrame(@NonNull WebResourceRequest request) {
        return request.isForMainFrame();
    }
}
