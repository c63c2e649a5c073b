/*
 * Assembles a MediationService from an activity and the properties set on the builder before build
 * is called. build sets the global log level, then creates one coroutine scope that the ad
 * creator, reload policy factory, waterfall and returned mediation object all share. The same
 * AdUnitIdsMap instance goes to the settings, the waterfall and the mediation object. One
 * PlacementStore is shared by the impression provider and the ad creator. Each build call creates
 * a new scope and new components.
 */
package com.evrito.maxapplovin.builder

import android.app.Activity
import app.ads.amazon.AmazonAdLoaderFactory
import com.evrito.inmobi.InMobiManagerImpl
import com.evrito.maxapplovin.api.mediation.MediationService
import com.evrito.maxapplovin.api.mediation.applovinAdUnitImpressionProvider
import com.evrito.maxapplovin.implementation.PlacementStore
import com.evrito.maxapplovin.implementation.ads.AdUnitCreator
import com.evrito.maxapplovin.implementation.ads.MaxAdMapper
import com.evrito.maxapplovin.implementation.ads.reloadpolicy.ReloadPolicyFactory
import com.evrito.maxapplovin.implementation.mediation.AdWaterfall
import com.evrito.maxapplovin.implementation.mediation.AppLovinSettings
import com.evrito.maxapplovin.implementation.mediation.ApplovinMediation
import com.evrito.maxapplovin.implementation.network.ApplovinNetworkFactory
import com.evrito.maxapplovin.utils.logLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mediation.config.MediationConfiguration
import mediation.config.PublisherConfiguration

class MaxMediationBuilder(
    val activity: Activity
) {
    /**
     * build reads these properties only when it is called, so they must be assigned beforehand.
     */
    var isMultipleIdsFelixEnabled: Boolean = false
    var adUnitIds: AdUnitIdsMap = AdUnitIdsMap()
    var mediationConfiguration: MediationConfiguration = MediationConfiguration()
    var publisherConfiguration: PublisherConfiguration = PublisherConfiguration()

    fun build(): MediationService {
        // The application context goes to the long-lived components; only AdUnitCreator receives
        // the activity itself.
        val applicationContext = activity.applicationContext
        // A single top-level setting, so the most recent build decides the log level.
        logLevel = mediationConfiguration.logLevel

        // With a SupervisorJob, a failing child coroutine does not cancel its siblings.
        // Main.immediate runs launched work at once when the caller is already on the main thread.
        val mediationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        val inmobi = InMobiManagerImpl(applicationContext)
        val appLovinSettings = AppLovinSettings(
            context = applicationContext,
            adUnitIds = adUnitIds,
        )
        val placementStore = PlacementStore()
        // This is the same store passed to AdUnitCreator below, so both work on one
        // id-to-placement map.
        val adRevenueProvider = applovinAdUnitImpressionProvider(applicationContext, placementStore)
        val adNetworks =
            ApplovinNetworkFactory(applicationContext, mediationConfiguration, publisherConfiguration)
        val adMapper = MaxAdMapper()
        val adCreator = AdUnitCreator(
            activity = activity,
            scope = mediationScope,
            config = mediationConfiguration,
            adUnitStateMapper = adMapper,
            adPlacementStorage = placementStore,
            isMultipleIdsFelixEnabled = isMultipleIdsFelixEnabled,
        )

        // This listener runs in the shared scope and keeps running until that scope is cancelled.
        mediationScope.launch { inmobi.listenAdUnitEvents() }

        val reloadFactory = ReloadPolicyFactory(
            scope = mediationScope,
            mediationConfiguration = mediationConfiguration,
        )

        val amazonAdLoaderFactory = AmazonAdLoaderFactory(applicationContext)

        // The publisher slot ids come from the publisher configuration's adUnitType, and Amazon
        // loaders serve as the publisher request factory.
        val adWaterfall = AdWaterfall(
            coroutineScope = mediationScope,
            adUnitIds = adUnitIds,
            publisherSlotIds = publisherConfiguration.adUnitType,
            adUnitFactory = adCreator,
            publisherRequestFactory = amazonAdLoaderFactory,
            adUnitReloadPolicyFactory = reloadFactory,
        )

        return ApplovinMediation(
            scope = mediationScope,
            adUnitIds = adUnitIds,
            networksProvider = adNetworks,
            preloadedWaterfall = adWaterfall,
            settings = appLovinSettings,
            impression = adRevenueProvider,
        )
    }
}
