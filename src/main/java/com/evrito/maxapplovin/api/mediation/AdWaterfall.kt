/*
 * Contract with one ad object per format, where only nativeBanner must be present and the others
 * may be null.
 */
package com.evrito.maxapplovin.api.mediation

import com.evrito.maxapplovin.api.ads.BannerAd
import com.evrito.maxapplovin.api.ads.InterstitialAd2
import com.evrito.maxapplovin.api.ads.ViewAd

interface AdWaterfall {
    val banner: ViewAd?
    val nativeBanner: BannerAd
    val interstitial: InterstitialAd2?
    val rewardedVideo: InterstitialAd2?
}
