package com.evrito.maxapplovin.api.ads

import android.view.ViewGroup
import kotlinx.coroutines.flow.StateFlow

/**
 * Mirrors BannerAd without the BannerLayout argument; state, readiness and type keep the same
 * signatures as AdUnit2.
 */
interface ViewAd : AdUnit2 {
    override val state: StateFlow<AdState>
    override fun isReady(): Boolean
    override fun isReady(timeout: Long, onReady: () -> Unit, onFailed: () -> Unit)
    override val type: AdFormat

    /**
     * Shows ad
     * @param container The [ViewGroup] to display the ad in
     * @param orientation The [Orientation2] to display the ad in
     * @param placement The current show placement
     */
    fun show(container: ViewGroup, orientation: Orientation2, placement: String? = null)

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
