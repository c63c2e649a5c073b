package com.evrito.maxapplovin.api.ads

import kotlinx.coroutines.flow.StateFlow

/**
 * Needs no container: unlike ViewAd and BannerAd, show takes only a placement.
 */
interface InterstitialAd2 : AdUnit2 {
    override val state: StateFlow<AdState>
    override fun isReady(): Boolean
    override fun isReady(timeout: Long, onReady: () -> Unit, onFailed: () -> Unit)
    override val type: AdFormat
    /**
     * Shows interstitial ad
     * @param placement The current show placement
     */
    fun show(placement: String? = null)
}
