/*
 * Declares two ad loaders that take a context, an id and optional click parameters: interstitials
 * yield a WebViewJsBridge, banners an AdHandle, and either may return null.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

public interface AdLoaderFactory {

    @Nullable
    WebViewJsBridge loadInterstitial(@NonNull Context ctx, @NonNull String placementId, @Nullable Map<String, String> clickParams);

    @Nullable
    AdHandle loadBanner(@NonNull Context context, @NonNull String bannerId, @Nullable Map<String, String> clickParams);
}
