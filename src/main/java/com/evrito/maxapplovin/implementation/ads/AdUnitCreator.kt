package com.evrito.maxapplovin.implementation.ads

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.evrito.maxapplovin.api.ads.AdFormat
import com.evrito.maxapplovin.api.ads.AdUnit2
import com.evrito.maxapplovin.api.ads.AdUnitFactory
import com.evrito.maxapplovin.api.ads.Mapper
import com.evrito.maxapplovin.api.ads.reloadpolicy.AdUnitReloadPolicy
import com.evrito.maxapplovin.implementation.PlacementStore
import kotlinx.coroutines.CoroutineScope
import mediation.config.MediationConfiguration
import publisher.AdLoader

/**
 * Builds one ad unit per format from shared activity, scope, mapper and placement store, so every
 * unit reports state through the same mapper.
 */
internal class AdUnitCreator(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val config: MediationConfiguration,
    private val adUnitStateMapper: Mapper<MaxAd>,
    private val adPlacementStorage: PlacementStore,
    private val isMultipleIdsFelixEnabled: Boolean
) : AdUnitFactory {

    override fun createAdUnit(
        type: AdFormat,
        ids: List<String>,
        reloadPolicy: AdUnitReloadPolicy,
        publisherRequest: AdLoader?
    ): AdUnit2 {
        // The when has no else branch, so a new AdFormat value must get a branch here before this
        // compiles.
        return when (type) {
            // Only interstitial and rewarded units take the whole id list and the multiple-ids
            // flag.
            AdFormat.INTERSTITIAL -> InterstitialAdUnit(
                activity = activity,
                adUnitIds = ids,
                adUnitReloadPolicy = reloadPolicy,
                scope = scope,
                mapper = adUnitStateMapper,
                publisherRequest = publisherRequest,
                adPlacementStorage = adPlacementStorage,
                multipleIdsFelixEnabled = isMultipleIdsFelixEnabled
            )

            AdFormat.REWARD -> RewardedVideo(
                activity = activity,
                adUnitIds = ids,
                adUnitReloadPolicy = reloadPolicy,
                scope = scope,
                mapper = adUnitStateMapper,
                publisherRequest = publisherRequest,
                adPlacementStorage = adPlacementStorage,
                multipleIdsFelixEnabled = isMultipleIdsFelixEnabled
            )

            AdFormat.NATIVE_BANNER -> {
                NativeBanner(
                    scope = scope,
                    activity = activity,
                    adUnitId = ids.firstOrNull().orEmpty(),
                    adUnitReloadPolicy = reloadPolicy,
                    animated = config.isBannerAnimated,
                    mapper = adUnitStateMapper,
                    adPlacementStorage = adPlacementStorage
                )
            }

            AdFormat.BANNER -> Banner2(
                scope = scope,
                activity = activity,
                adUnitId = ids.firstOrNull().orEmpty(),
                bannerRefreshTime = config.bannerRefreshTime,
                adUnitReloadPolicy = reloadPolicy,
                mapper = adUnitStateMapper,
                publisherRequest = publisherRequest,
                adPlacementStorage = adPlacementStorage
            )
        }
    }
}
