/*
 * Callbacks that NativeAd passes on from the active ad network.
 */
package nativesdk.ad.nt;

public interface NativeAdListener {
    void onAdLoaded();
    void onShowed();
    void onError(String error);
    void onClicked();
}
