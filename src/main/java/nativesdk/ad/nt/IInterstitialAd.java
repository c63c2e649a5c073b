/*
 * Contract for a full-screen ad that is loaded, checked, shown without a container, observed and
 * released.
 */
package nativesdk.ad.nt;

import android.view.View;

public interface IInterstitialAd {
    void loadAd();
    boolean isLoaded();
    void show();
    void setAdListener(InterstitialAdListener adListener);
    InterstitialAdListener getAdListener();
    void destroy();

    void registerTransitionViewForAdClick(View transitionView);
    void enableTransitionViewForAdClick(boolean isEnable);
}
