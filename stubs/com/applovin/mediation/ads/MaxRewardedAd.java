// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): a rewarded ad, one per ad unit: a load succeeds at once; shown, it reports displayed, its reward,
// then hidden. Nothing is drawn.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.impl.mediation.MainThreadCallbacks;
import com.applovin.impl.mediation.MaxAdImpl;
import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private boolean loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            INSTANCES.put(adUnitId, ad);
        }
        return ad;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setListener(MaxRewardedAdListener listener) {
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
                listener.onAdLoaded(new MaxAdImpl(MaxAdFormat.REWARDED, adUnitId, null));
            }
        });
    }

    public void showAd(String placement) {
        if (!loaded) {
            return;
        }
        loaded = false;
        MaxAdImpl ad = new MaxAdImpl(MaxAdFormat.REWARDED, adUnitId, placement);
        MainThreadCallbacks.inTurn(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
        }, () -> {
            if (listener != null) {
                listener.onUserRewarded(ad, MaxRewardImpl.createDefault());
            }
        }, () -> {
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
