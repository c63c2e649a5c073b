/*
 * Builds one ad unit per format in the ad unit ID map, each paired with a reload policy made for
 * that format, and exposes the banner, interstitial, native banner and rewarded units as lazy
 * properties. Each property finds its entry by format and checks the unit's interface, throwing
 * AdUnitIDNotProvidedException when nothing matches. preload sends a forced reload request through
 * every entry's policy.
 */
package com.evrito.maxapplovin.implementation.mediation

import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdUnitFactory
import com.evrito.maxapplovin.api.ads.BannerAd
import com.evrito.maxapplovin.api.ads.InterstitialAd2
import com.evrito.maxapplovin.api.ads.ViewAd
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitEvent
import com.evrito.maxapplovin.api.ads.reloadpolicy.ReloadPolicyFactory
import com.evrito.maxapplovin.api.mediation.AdUnitIDNotProvidedException
import com.evrito.maxapplovin.api.mediation.PreloadableWaterfall
import com.evrito.maxapplovin.builder.AdUnitIdsMap
import com.evrito.maxapplovin.utils.Loggable
import com.evrito.maxapplovin.utils.logD
import kotlinx.coroutines.CoroutineScope
import publisher.AdLoaderFactory

internal class AdWaterfall(
    coroutineScope: CoroutineScope,
    adUnitIds: AdUnitIdsMap,
    publisherSlotIds: Map<AdFormat, String>,
    adUnitFactory: AdUnitFactory,
    publisherRequestFactory: AdLoaderFactory,
    adUnitReloadPolicyFactory: ReloadPolicyFactory
) : PreloadableWaterfall {

    /**
     * Built eagerly at construction, so each listed format's unit and policy exist before any
     * property is read; a publisher request is attached only when publisherSlotIds has a slot for
     * that format, otherwise null is passed.
     */
    private val entries: List<WaterfallEntity> =
        adUnitIds.mapIdsList.map { (format, adUnitIds) ->
            val reloadPolicy = adUnitReloadPolicyFactory.createPolicy(format)
            val adUnit = adUnitFactory.createAdUnit(
                type = format,
                ids = adUnitIds,
                reloadPolicy = reloadPolicy,
                publisherRequest = publisherSlotIds[format]?.let { publisherRequestFactory.createRequest(format, it) }
            )
            WaterfallEntity(adUnit, reloadPolicy)
        }

    /**
     * Lazy, so a missing format throws only on first access and a found unit is cached; a failed
     * lookup throws again on every later read.
     */
    override val banner: ViewAd by lazy { findBanner() }
    override val interstitial: InterstitialAd2 by lazy { findInterstitial() }
    override val nativeBanner: BannerAd by lazy { findNativeBanner() }
    override val rewardedVideo: InterstitialAd2 by lazy { findRewardedVideo() }

    /**
     * find takes the first entry of that format; a unit of the right format but another interface
     * also throws.
     */
    private fun findBanner(): ViewAd = entries
        .find { it.adUnit.type == AdFormat.BANNER }
        ?.adUnit
        ?.let { it as? ViewAd }
        ?: throw AdUnitIDNotProvidedException("BANNER")

    private fun findInterstitial(): InterstitialAd2 = entries
        .find { it.adUnit.type == AdFormat.INTERSTITIAL }
        ?.adUnit
        ?.let { it as? InterstitialAd2 }
        ?: throw AdUnitIDNotProvidedException("INTERSTITIAL")

    private fun findNativeBanner(): BannerAd = entries
        .find { it.adUnit.type == AdFormat.NATIVE_BANNER }
        ?.adUnit
        ?.let { it as? BannerAd }
        ?: throw AdUnitIDNotProvidedException("NATIVE_BANNER")

    private fun findRewardedVideo(): InterstitialAd2 = entries
        .find { it.adUnit.type == AdFormat.REWARD }
        ?.adUnit
        ?.let { it as? InterstitialAd2 }
        ?: throw AdUnitIDNotProvidedException("REWARDED VIDEO")

    override fun preload() {
        logD { "preload waterfall" }
        entries.forEach { it.reloadPolicy.forcedEvent(AdUnitEvent.ReloadRequested) }
    }

    companion object : Loggable.TagHolder("[MAX]|[WATERFALL]")
}
