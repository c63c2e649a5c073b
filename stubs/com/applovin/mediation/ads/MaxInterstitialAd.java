// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): an interstitial: a load succeeds at once; shown, it reports displayed, then hidden. Nothing is drawn.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.MainThreadCallbacks;
import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private boolean loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setExtraParameter(String key, String value) {
    }

    public void setLocalExtraParameter(String key, Object value) {
    }

    public void loadAd() {
        MainThreadCallbacks.inTurn(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(new MaxAdImpl(MaxAdFormat.INTERSTITIAL, adUnitId, null));
            }
        });
    }

    public void showAd(String placement) {
        if (!loaded) {
            return;
        }
        loaded = false;
        MaxAdImpl ad = new MaxAdImpl(MaxAdFormat.INTERSTITIAL, adUnitId, placement);
        MainThreadCallbacks.inTurn(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
