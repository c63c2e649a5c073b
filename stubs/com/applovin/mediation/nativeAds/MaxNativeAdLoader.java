// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): the loader of native ads: a load succeeds at once, with no view of its own; rendering fills nothing.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.impl.mediation.MainThreadCallbacks;
import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        MainThreadCallbacks.inTurn(() -> {
            if (listener != null) {
                listener.onNativeAdLoaded(null, new MaxAdImpl(MaxAdFormat.NATIVE, adUnitId, null));
            }
        });
    }

    public boolean render(MaxNativeAdView view, MaxAd ad) {
        return true;
    }

    public void destroy(MaxAd ad) {
    }
}
