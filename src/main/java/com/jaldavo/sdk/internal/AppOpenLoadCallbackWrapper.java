/*
 * Wraps an app-open ad load callback so that each load outcome is first reported to the owning
 * NativeAdWrapper, along with the stored request and the ad or error, and then passed on to the
 * wrapped callback. The failure and success paths both keep this report-then-forward order, so the
 * owner sees every event even when no callback was supplied.
 */
package com.jaldavo.sdk.internal;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class AppOpenLoadCallbackWrapper extends AppOpenAd.AppOpenAdLoadCallback implements AdCallback3 {

    public final NativeAdWrapper owner;
    public final AppOpenAd.AppOpenAdLoadCallback callback;
    /**
     * Request context handed back to the owner with every reported event.
     */
    public final Callback6 request;

    public AppOpenLoadCallbackWrapper(NativeAdWrapper owner, AppOpenAd.AppOpenAdLoadCallback callback, Callback6 obj) {
        this.owner = owner;
        this.callback = callback;
        this.request = obj;
    }

    /**
     * Exposes the wrapped callback, which may be null.
     */
    @Override
    public final Object getCallback() {
        return this.callback;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.owner.handleCallback(this, this.request, StringFog.decrypt("", ""), loadAdError);
        AdLoadCallback adLoadCallback = this.callback;
        // A null wrapped callback is allowed; the owner has already been told.
        if (adLoadCallback != null) {
            adLoadCallback.onAdFailedToLoad(loadAdError);
        }
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.owner.handleCallback(this, this.request, StringFog.decrypt("", ""), appOpenAd);
        AdLoadCallback adLoadCallback = this.callback;
        // Same null rule as the failure path: report first, then forward only if present.
        if (adLoadCallback != null) {
            adLoadCallback.onAdLoaded(appOpenAd);
        }
    }
}
