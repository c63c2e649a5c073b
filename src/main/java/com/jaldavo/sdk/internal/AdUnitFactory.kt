/*
 * Turns an ad format and its list of ad unit ids into a Loadable controller, choosing the concrete
 * class by format. The activity, coroutine scope, state mapper, placement cache and multiple-ids
 * flag are fixed at construction and shared by every unit it creates. The mediation configuration
 * supplies only the banner animation and refresh settings.
 */
package com.jaldavo.sdk.internal

import android.app.Activity
import com.applovin.mediation.MaxAd
import kotlinx.coroutines.CoroutineScope

class AdUnitFactory(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val config: MediationConfiguration,
    private val adUnitStateMapper: AdStateMapper<MaxAd>,
    private val adPlacementStorage: AdPlacementCache,
    private var isMultipleIdsFelixEnabled: Boolean
) : AdUnitFactoryApi {
    override fun createAdUnit(
        type: AdFormat2,
        ids: List<String>,
        reloadPolicy: EventSink2,
        publisherRequest: AdLoader?
    ): Loadable {
        // The when has no else branch, so it must cover every AdFormat2 value, and adding a new
        // format will not compile until a branch is added here.
        return when (type) {
            // Interstitial and rewarded units get the whole id list and the multiple-ids flag,
            // while the two banner kinds below get one id.
            AdFormat2.INTERSTITIAL -> MaxInterstitialAdController(
                activity,
                ids,
                reloadPolicy,
                scope,
                adUnitStateMapper,
                publisherRequest,
                adPlacementStorage,
                isMultipleIdsFelixEnabled
            )

            AdFormat2.REWARD -> RewardedVideo(
                activity,
                ids,
                reloadPolicy,
                scope,
                adUnitStateMapper,
                publisherRequest,
                adPlacementStorage,
                isMultipleIdsFelixEnabled
            )

            // Only the first id is used, and getOrElse turns an empty list into an empty string
            // instead of an exception.
            AdFormat2.NATIVE_BANNER -> NativeBanner(
                scope,
                activity,
                reloadPolicy,
                adUnitId = ids.getOrElse(0) { "" },
                isBannerAnimated = config.isBannerAnimated,
                adUnitStateMapper = adUnitStateMapper,
                adPlacementStorage = adPlacementStorage
            )

            // Only this branch passes a refresh time, and the native banner above gets no
            // publisher request.
            AdFormat2.BANNER -> BannerAd3(
                scope,
                activity,
                config.bannerRefreshTime,
                reloadPolicy,
                adUnitId = ids.getOrElse(0) { "" },
                adUnitStateMapper = adUnitStateMapper,
                publisherRequest = publisherRequest,
                adPlacementStorage = adPlacementStorage
            )
        }
    }
}
