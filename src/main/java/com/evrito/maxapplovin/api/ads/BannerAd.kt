package com.evrito.maxapplovin.api.ads

import android.view.ViewGroup
import kotlinx.coroutines.flow.StateFlow

/**
 * Like ViewAd, but show also accepts an optional BannerLayout naming the views to fill;
 * BannerDisplayInfo carries it alongside container, orientation and placement.
 */
interface BannerAd : AdUnit2 {
    override val state: StateFlow<AdState>
    override fun isReady(): Boolean
    override fun isReady(timeout: Long, onReady: () -> Unit, onFailed: () -> Unit)
    override val type: AdFormat

    /**
     * Renders banner ad
     * @param container The [ViewGroup] to display the ad in
     * @param orientation The [Orientation2] to display the ad in
     * @param bannerLayout The [BannerLayout] to display the ad with
     * @param placement The current show placement
     */
    fun show(container: ViewGroup, orientation: Orientation2, bannerLayout: BannerLayout? = null, placement: String? = null)

    /**
     * Checks if the ad is rendered
     * @return `true` if the ad is rendered, `false` otherwise
     */
    fun isRendered(): Boolean

    /**
     * Hides ad
     */
    fun hide()
}
