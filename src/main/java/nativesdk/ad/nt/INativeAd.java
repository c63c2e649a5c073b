/*
 * Contract for an ad that is loaded first and then shown inside a container the caller supplies,
 * with listener and cleanup hooks.
 */
package nativesdk.ad.nt;

import android.view.View;
import android.view.ViewGroup;

public interface INativeAd {

    void loadAd();
    boolean isLoaded();
    void show(ViewGroup adContainer);
    void setAdListener(NativeAdListener adListener);
    NativeAdListener getNativeListener();
    void destroy();

    void registerTransitionViewForAdClick(View transitionView);
    void enableTransitionViewForAdClick(boolean isEnable);
}
