/*
 * Runs the NativeAd logic in interstitial mode. In this mode show accepts no container, and
 * events, including onClosed, reach the interstitial listener.
 */
package nativesdk.ad.nt;

import android.content.Context;

public class InterstitialAd extends NativeAd implements IInterstitialAd {

    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId, true);
    }

    @Override
    public void show() {
        super.show(null);
    }

    @Override
    public void setAdListener(InterstitialAdListener adListener) {
        super.setInterstitialAdListener(adListener);
        // Kept here because NativeAd has no getter for its interstitial listener.
        this.adListener = adListener;
    }

    @Override
    public InterstitialAdListener getAdListener() {
        return adListener;
    }

}
