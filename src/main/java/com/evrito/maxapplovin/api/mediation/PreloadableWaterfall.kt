/*
 * Extends AdWaterfall with a preload call; the overridden properties keep the same types and
 * nullability, so the only new member is preload().
 */
package com.evrito.maxapplovin.api.mediation

import com.evrito.maxapplovin.api.ads.BannerAd
import com.evrito.maxapplovin.api.ads.InterstitialAd2
import com.evrito.maxapplovin.api.ads.ViewAd

interface PreloadableWaterfall: AdWaterfall {
    override val banner: ViewAd?
    override val nativeBanner: BannerAd
    override val interstitial: InterstitialAd2?
    override val rewardedVideo: InterstitialAd2?
    fun preload()
}
