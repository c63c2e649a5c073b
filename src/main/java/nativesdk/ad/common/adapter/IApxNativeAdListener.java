/*
 * Callbacks a caller receives as native ads of type T load, show, close or fail.
 */
package nativesdk.ad.common.adapter;

import java.util.List;

public interface IApxNativeAdListener<T> {
    void onAdLoaded(List<T> nativeAdList);
    void onAdClicked(T nativeAd);
    void onAdShowed();
    void onAdClosed();
    void onError(String error);
}
