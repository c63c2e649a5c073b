/*
 * Supplies the MAX mediation backend for AdsMediationBase by building one mediation object lazily
 * and returning its waterfall. createAdvertisement is the entry point. On its first call it maps
 * ad unit ids per format through buildAdUnitIds, optionally attaches a publisher bidding
 * configuration, and sets logging, consent, refresh timeouts and an AppsFlyer user id. It then
 * stores the result in the inherited mediation field, and later calls reuse that object. Sound
 * muting and the debugger act only on an existing mediation.
 */
package com.rentania.utils.ad.provider

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.device.DeviceInfo
import com.appsflyer.AppsFlyerLib
import com.rentania.mpuzzle.android.activities.GdprConsentManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.ad.inga.IngaAnalytics
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.audioad.AudioAdPlayer
import com.evrito.maxapplovin.api.ads.AdFormat as AdUnitType
import com.evrito.maxapplovin.api.mediation.AdWaterfall
import com.evrito.maxapplovin.builder.AdUnitIdsMap
import com.evrito.maxapplovin.builder.MaxMediationBuilder
import com.evrito.maxapplovin.builder.PublisherConfigurationBuilder
import com.evrito.maxapplovin.builder.WaterfallConfigurationBuilder
import com.evrito.maxapplovin.utils.LogLevel2 as LogLevel
import kotlinx.coroutines.CoroutineScope
import mediation.config.MediationConfiguration

class MaxApplovinProvider(
    val scope: CoroutineScope,
    val context: Context,
    val settings: AdSettings,
    val ingaAnalytics: IngaAnalytics,
    val gdprManager: GdprConsentManager,
    val baseAnalyticsManager: BaseAnalyticsManager,
    val evritoAnalyticsManager: EvritoAnalyticsManager,
    val behaviourManager: BehaviourConfig,
    val startConditionsInteractor: StartConditionsChecker,
    val audioAdManager: AudioAdPlayer,
    val deviceHelper: DeviceInfo,
) : AdsMediationBase(
    scope,
    context,
    settings,
    ingaAnalytics,
    baseAnalyticsManager,
    evritoAnalyticsManager,
    behaviourManager,
    startConditionsInteractor,
    audioAdManager,
    deviceHelper
) {

    /**
     * Does nothing when mediation has not been created yet or exposes no settings.
     */
    override fun muteSound(mute: Boolean) {
        mediation?.let {
            it.settings?.muteSound(mute)
        }
    }

    override fun showDebugger() {
        mediation?.let {
            it.settings?.showMediationDebugger()
        }
    }

    override val name: String
        get() = "MAX Applovin"

    /**
     * Builds the list of ad unit ids for each format. When the behaviour config reports the
     * multiple-units feature available and also returns a config, interstitial and rewarded get
     * two ids each with the high id first, e.g. [interstitialUnitIdHigh, interstitialUnitId].
     * Otherwise each format gets its single id from the unit set.
     */
    private fun buildAdUnitIds(config: MaxAdConfiguration) : AdUnitIdsMap{
        val builder = WaterfallConfigurationBuilder()
        val multipleAppIdsFelix = behaviourManager.getMultipleAdUnitsFelixConfig()
        if (behaviourManager.isMultipleAdUnitsFelixAvailable() && multipleAppIdsFelix != null) {
            // A banner entry is added only when a banner id is present; without one the map has no
            // BANNER key, in either branch.
            multipleAppIdsFelix.bannerId?.let { bannerId->builder.adUnitIds.mapIdsList.put(
                AdUnitType.BANNER, listOf(
                    bannerId
                )
            ) }
            builder.adUnitIds.mapIdsList.put(
                AdUnitType.INTERSTITIAL, listOf(
                    multipleAppIdsFelix.interstitialUnitIdHigh, multipleAppIdsFelix.interstitialUnitId
                )
            )
            builder.adUnitIds.mapIdsList.put(
                AdUnitType.REWARD, listOf(
                    multipleAppIdsFelix.rewarderUnitIdHigh, multipleAppIdsFelix.rewarderUnitId
                )
            )
            builder.adUnitIds.mapIdsList.put(
                AdUnitType.NATIVE_BANNER, listOf(
                    multipleAppIdsFelix.nativeUnitId,
                )
            )
        } else {
            config.unitset.bannerId?.let { bannerId ->
                builder.adUnitIds.mapIdsList.put(
                    AdUnitType.BANNER, listOf(bannerId)
                )
            }
            builder.adUnitIds.mapIdsList.put(
                AdUnitType.INTERSTITIAL,
                listOf(config.unitset.interstitialUnitId)
            )
            builder.adUnitIds.mapIdsList.put(
                AdUnitType.REWARD, listOf(config.unitset.rewarderUnitId)
            )
            builder.adUnitIds.mapIdsList.put(
                AdUnitType.NATIVE_BANNER,
                listOf(config.unitset.nativeUnitId),
            )
        }
        return builder.build()
    }

    override fun createAdvertisement(activity: AppCompatActivity, config: MaxAdConfiguration): AdWaterfall {
        // This block runs only while mediation is null, so the activity and config passed on later
        // calls are not used to build anything.
        if (mediation == null) {
            val mediationBuilder = MaxMediationBuilder(activity)
            mediationBuilder.adUnitIds = buildAdUnitIds(config)
            // Reads the availability flag on its own, so it can be true even when buildAdUnitIds
            // fell back to single ids because no multiple-units config was returned.
            mediationBuilder.isMultipleIdsFelixEnabled = behaviourManager.isMultipleAdUnitsFelixAvailable()

            // Publisher bidding is set up only for a non-empty publisher app id. The banner,
            // interstitial and reward bidding ids must then all be non-null, or the !! operators
            // throw NullPointerException.
            if (!config.unitset.amazonPublisherAppId.isNullOrEmpty()) {
                val publisherConfig = PublisherConfigurationBuilder()
                publisherConfig.appId = config.unitset.amazonPublisherAppId
                publisherConfig.adUnitIds.put(AdUnitType.BANNER, config.unitset.amazonPublisherBannerBidding!!)
                publisherConfig.adUnitIds.put(AdUnitType.INTERSTITIAL, config.unitset.amazonPublisherInterBidding!!)
                publisherConfig.adUnitIds.put(AdUnitType.REWARD, config.unitset.amazonPublisherRewardBidding!!)
                mediationBuilder.publisherConfiguration = publisherConfig.build()
            }
            // Logging is off, and consent is read once at build time, so later consent changes do
            // not reach this configuration.
            val mediationConfiguration = MediationConfiguration(
                LogLevel.OffLogs,
                gdprManager.hasUserConsentForAds(),
                config.unitset.bannerRefreshTimeout,
                config.unitset.nativeRefreshTimeout,
                userId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
            )
            mediationBuilder.mediationConfiguration = mediationConfiguration
            mediation = mediationBuilder.build()
        }
        return mediation!!.waterfall
    }
}
