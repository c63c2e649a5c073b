package com.jaldavo.sdk.internal

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Builder for configuring and creating a mediation manager instance.
 *
 * @property activity The activity used for accessing application context and UI operations.
 */
class MediationBuilder internal constructor(private val activity: Activity) {

    /**
     * Debug flag passed to the ad unit factory.
     */
    var debugEnabled: Boolean = false

    /**
     * Holds the IDs for the ad units.
     */
    var adUnitIds: AdUnitIds = AdUnitIds()

    /**
     * Mediation settings for managing the mediation behavior of the SDK.
     */
    var settings: MediationConfiguration = MediationConfiguration()

    /**
     * Configuration settings for the publisher.
     */
    var config: PublisherConfiguration = PublisherConfiguration()

    /**
     * Builds and returns a mediation manager instance based on the current configuration settings.
     *
     * This method sets up mediation components and configures the mediation manager.
     *
     * @return A fully configured mediation manager instance.
     */
    fun build(): WaterfallProvider {
        // Retrieve the application context from the activity
        val appContext = activity.applicationContext
        // The log level is applied before any component below is created.
        LogConfig.setLogLevel(settings.logLevel)

        // Create a coroutine scope for managing asynchronous operations
        val coroutine = CoroutineScope(SupervisorJob().plus(Dispatchers.Main.immediate))

        val im = InMobiManager(appContext)

        // Initialize the AppLovin SDK adapter
        val lv = AppLovinAdapter(appContext, adUnitIds)

        // This one cache instance is passed to both the storage provider and the ad unit factory,
        // so they share its contents.
        val cacheTable = AdPlacementCache()
        val storageProvider = AdStorageFactory.create(appContext, cacheTable)

        val adapter = MaxAdConverter()

        val adPlacementFactory = AdProviderFactory2(appContext, settings, config)

        // This factory gets the activity itself, while the components above get only the
        // application context.
        val adUnitFactory = AdUnitFactory(activity, coroutine, settings, adapter, cacheTable, debugEnabled)

        // This runs on the shared scope. SupervisorJob keeps a failure here from cancelling the
        // other coroutines started on it.
        coroutine.launch { im.listenAdUnitEvents() }

        val adProviderFactory = AdProviderFactory(coroutine, settings)

        val appInfoProvider = AppInfoProvider(appContext)

        // This waterfall is passed to MaxMediation as its adapters factory, sharing the same scope
        // and ad unit IDs.
        val adapterFactory = AdWaterfall(
            coroutineScope = coroutine,
            adUnitIds = adUnitIds,
            adTypes = config.adUnitType,
            adUnitFactory = adUnitFactory,
            appInfoProvider = appInfoProvider,
            adapterFactory = adProviderFactory
        )

        // Return the fully configured mediation manager
        return MaxMediation(
            coroutineScope = coroutine,
            adUnitIds = adUnitIds,
            adPlacementFactory = adPlacementFactory,
            adaptersFactory = adapterFactory,
            audioControl = lv,
            dataFlow = storageProvider
        )
    }
}
