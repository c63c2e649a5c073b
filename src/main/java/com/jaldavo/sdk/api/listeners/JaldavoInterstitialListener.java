/*
 * Interstitial callbacks. Unlike the ad view listener, no method receives a view, only an error or
 * a loaded ad.
 */
package com.jaldavo.sdk.api.listeners;

import com.jaldavo.sdk.api.utils.JaldavoAd;
import com.jaldavo.sdk.api.utils.JaldavoError;

public interface JaldavoInterstitialListener {

    void onAdClicked();

    void onAdClosed();

    void onAdFailed(JaldavoError error);

    void onAdLoaded(JaldavoAd ad);

    void onAdOpened();

}
