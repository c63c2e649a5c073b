/*
 * Adds a close notification to the native ad callbacks.
 */
package nativesdk.ad.nt;

public interface InterstitialAdListener extends NativeAdListener {
    void onClosed();
}
