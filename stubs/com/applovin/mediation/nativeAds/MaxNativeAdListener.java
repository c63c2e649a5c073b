// Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk; the served SDK reaches AppLovin's servers
// with the maker's SDK key, so without them nothing ever loads): the listener of a native ad loader.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd nativeAd) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
    }

    public void onNativeAdClicked(MaxAd nativeAd) {
    }
}
