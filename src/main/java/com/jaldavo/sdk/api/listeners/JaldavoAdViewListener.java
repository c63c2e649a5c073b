/*
 * Event callbacks for an ad view. Each of the five methods receives the JaldavoAdView concerned;
 * failure adds a JaldavoError and a successful load adds the JaldavoAd.
 */
package com.jaldavo.sdk.api.listeners;

import com.jaldavo.sdk.api.adunits.JaldavoAdView;
import com.jaldavo.sdk.api.utils.JaldavoAd;
import com.jaldavo.sdk.api.utils.JaldavoError;

public interface JaldavoAdViewListener {

    void onAdClicked(JaldavoAdView adView);

    void onAdClosed(JaldavoAdView adView);

    void onAdFailed(JaldavoAdView adView, JaldavoError error);

    void onAdLoaded(JaldavoAdView adView, JaldavoAd ad);

    void onAdDisplayed(JaldavoAdView adView);

}
