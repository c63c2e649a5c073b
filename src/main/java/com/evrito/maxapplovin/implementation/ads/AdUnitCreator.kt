/*
 * Builds the ad unit object for a requested ad format, using settings captured once at
 * construction. Every unit it creates shares the same activity, coroutine scope, state mapper and
 * placement store. Interstitial and rewarded units get the full id list plus the multiple-ids
 * flag. Banner and native banner units get only the first id, along with their banner settings
 * from the mediation configuration.
 */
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
 * Holds the dependencies shared by all units it creates, so createAdUnit callers pass only
 * per-unit values.
 */
internal class AdUnitCreator(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val config: MediationConfiguration,
    private val adUnitStateMapper: Mapper<MaxAd>,
    private val adPlacementStorage: PlacementStore,
    private val isMultipleIdsFelixEnabled: Boolean
) : AdUnitFactory {

    /**
     * The when needs no else branch because, as an expression, it must cover every AdFormat value.
     * A new format therefore has to be added here before the code compiles.
     */
    override fun createAdUnit(
        type: AdFormat,
        ids: List<String>,
        reloadPolicy: AdUnitReloadPolicy,
        publisherRequest: AdLoader?
    ): AdUnit2 {
        return when (type) {
            AdFormat.INTERSTITIAL -> Interstitial(
                activity = activity,
                ids = ids,
                reloadPolicy = reloadPolicy,
                scope = scope,
                stateMapper = adUnitStateMapper,
                publisherRequest = publisherRequest,
                adPlacementStorage = adPlacementStorage,
                isMultipleIdsFelixEnabled = isMultipleIdsFelixEnabled
            )

            AdFormat.REWARD -> RewardedVideo(
                activity = activity,
                ids = ids,
                reloadPolicy = reloadPolicy,
                scope = scope,
                stateMapper = adUnitStateMapper,
                publisherRequest = publisherRequest,
                adPlacementStorage = adPlacementStorage,
                multipleIdsEnabled = isMultipleIdsFelixEnabled
            )

            // Native banners take no publisherRequest or multiple-ids flag. An empty id list
            // yields an empty-string id rather than an exception, because of
            // firstOrNull().orEmpty().
            AdFormat.NATIVE_BANNER -> {
                NativeBanner(
                    scope = scope,
                    activity = activity,
                    id = ids.firstOrNull().orEmpty(),
                    reloadPolicy = reloadPolicy,
                    isBannerAnimated = config.isBannerAnimated,
                    stateMapper = adUnitStateMapper,
                    adPlacementStorage = adPlacementStorage
                )
            }

            // Unlike the native banner, Banner2 gets its refresh interval from
            // config.bannerRefreshTime and also receives the publisherRequest.
            AdFormat.BANNER -> Banner2(
                scope = scope,
                activity = activity,
                id = ids.firstOrNull().orEmpty(),
                refreshRate = config.bannerRefreshTime,
                reloadPolicy = reloadPolicy,
                stateMapper = adUnitStateMapper,
                publisherRequest = publisherRequest,
                adPlacementStorage = adPlacementStorage
            )
        }
    }
}
