/*
 * Video playback callbacks for an ad view. Each method receives only the JaldavoAdView, with no
 * further event data.
 */
package com.jaldavo.sdk.api.listeners;

import com.jaldavo.sdk.api.adunits.JaldavoAdView;

public interface JaldavoAdViewVideoListener {

    void onVideoCompleted(JaldavoAdView adView);

    void onVideoMuted(JaldavoAdView adView);

    void onVideoPaused(JaldavoAdView adView);

    void onVideoResumed(JaldavoAdView adView);

    void onVideoUnMuted(JaldavoAdView adView);

}
