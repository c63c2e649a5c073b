/*
 * Builds the ad adapters for one Unitset: an interstitial and a rewarded adapter on every call,
 * and a banner adapter only when the unit set lists banners. Each banner unit becomes either a
 * classical or a native banner adapter, and all of them are wrapped into one CombinedBannerAdapter
 * stored under the BANNER key.
 */
package com.evrito.mopub.advertisement.factory

import com.evrito.mopub.advertisement.AdFormat
import com.evrito.mopub.advertisement.adapter.AdAdapter
import com.evrito.mopub.advertisement.adapter.BannerClickSettings
import com.evrito.mopub.advertisement.adapter.ClassicalBannerAdapter
import com.evrito.mopub.advertisement.adapter.CombinedBannerAdapter
import com.evrito.mopub.advertisement.adapter.CommonBannerAdapter
import com.evrito.mopub.advertisement.adapter.InterstitialAdapter
import com.evrito.mopub.advertisement.adapter.NativeBannerAdapter
import com.evrito.mopub.advertisement.adapter.NativeBannerRendersFactory
import com.evrito.mopub.advertisement.adapter.RewardedAdapter
import com.evrito.mopub.sdk.configuration.units.Unitset

class AdAdapterFactoryImpl(
    private val nativeBannerRendersFactory: NativeBannerRendersFactory
) : AdAdapterFactory {

    override fun create(unitset: Unitset, bannerClickSettings: BannerClickSettings): Map<AdFormat, AdAdapter> {
        // LinkedHashMap keeps insertion order: interstitial, rewarded video, then banner if
        // present.
        val result = LinkedHashMap<AdFormat, AdAdapter>()

        // Lifetimes are configured in seconds and converted to milliseconds; multiplying by a Long
        // literal keeps the product in Long, so 30 becomes 30000L.
        result[AdFormat.INTERSTITIAL] = InterstitialAdapter(
            unitId = unitset.configuration.interstitialUnitId,
            waitingTimeMs = unitset.configuration.interLifetime * 1000L
        )
        result[AdFormat.REWARDED_VIDEO] = RewardedAdapter(
            unitId = unitset.configuration.rewarderUnitId,
            waitingTimeMs = unitset.configuration.rewardLifetime * 1000L
        )

        if (unitset.banners.isNotEmpty()) {
            val innerBanners: List<CommonBannerAdapter> = unitset.banners.map { unit ->
                when (unit.format) {
                    // Only the BANNER format gets a classical adapter; every other format becomes
                    // a native adapter sharing the render factory and click settings.
                    AdFormat.BANNER -> ClassicalBannerAdapter(unit.id)
                    else -> NativeBannerAdapter(
                        unitId = unit.id,
                        renderFactory = nativeBannerRendersFactory,
                        viewabilityImpressionDelay = unitset.configuration.nativeBannerRefreshTimeout * 1000L,
                        bannerClickSettings = bannerClickSettings
                    )
                }
            }.toList()

            result[AdFormat.BANNER] = CombinedBannerAdapter(
                adapters = innerBanners,
                bannerChangeDelay = unitset.configuration.bannerSetRefreshTimeout * 1000L
            )
        }
        return result
    }
}
