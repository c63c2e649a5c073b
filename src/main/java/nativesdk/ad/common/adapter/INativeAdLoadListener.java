/*
 * Callbacks for loaded INativeAd lists, clicks, display and error messages.
 */
package nativesdk.ad.common.adapter;

import java.util.List;

public interface INativeAdLoadListener {
    void onAdListLoaded(List<INativeAd> nativeAds);
    void onAdClicked(INativeAd nativeAd);
    void onShowed();
    void onError(String error);
}
