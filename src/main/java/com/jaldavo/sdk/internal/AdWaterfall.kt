/*
 * Builds one ad unit per configured format and hands out the banner, native banner, interstitial
 * and rewarded units to callers. At construction, each format gets a reload policy from the policy
 * factory, an optional publisher request when a slot id exists for it, and an ad unit built from
 * these; the unit and its policy are kept as a pair. Each accessor resolves its unit lazily on
 * first call. It throws AdUnitIDNotProvidedException when no unit of that format exists or the
 * unit lacks the expected interface. preload logs at debug level, then sends an immediate reload
 * event to every policy.
 */
package com.jaldavo.sdk.internal

import android.util.Log
import com.evrito.maxapplovin.api.mediation.AdUnitIDNotProvidedException
import kotlinx.coroutines.CoroutineScope

class AdWaterfall(
    coroutineScope: CoroutineScope,
    adUnitIds: AdUnitIds,
    publisherSlotIds: Map<AdFormat, String>,
    adUnitFactory: AdUnitFactory,
    publisherRequestFactory: PublisherRequestFactory,
    adUnitReloadPolicyFactory: AdUnitReloadPolicyFactory
): Preloadable {

    /**
     * Built eagerly in the constructor, so every factory runs once per format when the waterfall
     * is created; a format missing from publisherSlotIds gets a null request.
     */
    private val adUnits: List<AdUnitWithPolicy> = adUnitIds.idsByFormat.map { (format, adUnitIdList) ->
        val policy = adUnitReloadPolicyFactory.createAdapter(format)
        val request = publisherSlotIds[format]?.let { slotId ->
            publisherRequestFactory.resolve(format, slotId)
        }
        val adUnit = adUnitFactory.create(format, adUnitIdList, policy, request)
        AdUnitWithPolicy(adUnit, policy)
    }

    /**
     * Kotlin's lazy does not cache a thrown exception, so a missing unit makes every later call
     * retry the search and throw again.
     */
    private val rewarded = lazy { adUnits.findRewardedUnit() }
    private val interstitial = lazy { adUnits.findInterstitialUnit() }
    private val banner = lazy { adUnits.findBannerUnit() }
    private val nativeBanner = lazy { adUnits.findNativeBannerUnit() }

    private fun Iterable<AdUnitWithPolicy>.findBannerUnit(): PlacementView {
        // Takes the first matching unit; the safe cast makes a unit of the right format but wrong
        // type fail with the same exception as a missing one.
        return find { it.adUnit.type == AdFormat.BANNER }?.adUnit
            as? PlacementView
            ?: throw AdUnitIDNotProvidedException("BANNER")
    }

    private fun Iterable<AdUnitWithPolicy>.findInterstitialUnit(): PlacementListener {
        return find { it.adUnit.type == AdFormat.INTERSTITIAL }?.adUnit
            as? PlacementListener
            ?: throw AdUnitIDNotProvidedException("INTERSTITIAL")
    }

    private fun Iterable<AdUnitWithPolicy>.findNativeBannerUnit(): BannerDisplay {
        return find { it.adUnit.type == AdFormat.NATIVE_BANNER }?.adUnit
            as? BannerDisplay
            ?: throw AdUnitIDNotProvidedException("NATIVE_BANNER")
    }

    private fun Iterable<AdUnitWithPolicy>.findRewardedUnit(): PlacementListener {
        return find { it.adUnit.type == AdFormat.REWARD }?.adUnit
            as? PlacementListener
            ?: throw AdUnitIDNotProvidedException("REWARDED VIDEO")
    }

    override fun getRewarded() = rewarded.value

    override fun getNativeBanner() = nativeBanner.value

    override fun getBanner() = banner.value

    override fun getInterstitial() = interstitial.value

    override fun preload() {
        val priority = LogLevel.Debug.priority
        // Skips formatting and writing entirely when the global minimum level is above debug.
        if (priority >= Logging.minLevel().priority) {
            val threadName = Thread.currentThread().name
            // Fall back to INFO when the tag is not loggable at the requested level
            val loggedPriority = if (!Log.isLoggable(Companion.tag, priority)) Log.INFO else priority
            (Logging.writer() as LogWriter).invoke(loggedPriority, Companion.tag, " [THR: $threadName] preload waterfall")
        }
        // Preloading goes through each unit's reload policy rather than calling the unit directly.
        adUnits.forEach { it.reloadPolicy.onEvent(ReloadEvent.Now) }
    }

    companion object : TaggedLogger.LogTagCompanion("[MAX]|[WATERFALL]")
}
