/*
 * Fetches a subscription skin through the shared skin repository and turns the unpacked files into
 * a SubscriptionSkin. download builds the storage and skin configs, sends a start event, and times
 * the repository call, which receives toSkin as its converter. toSkin in turn reads resources from
 * the skin directory and localization.json through Gson. The outcome and duration go to analytics,
 * failures are logged, and callers get null instead of an exception.
 */
package com.rentania.mpuzzle.android.offers.subscription.skin

import android.content.Context
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionLogger
import com.rentania.utils.ScreenDensity
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.getSecondsRoundUp
import app.json.GsonProvider
import subscription.offer.SubscriptionOfferLocalization
import subscription.offer.SubscriptionOfferResources
import java.io.File
import kotlin.time.measureTimedValue

internal class SubscriptionSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinRepository,
    private val logger: SubscriptionLogger,
    private val analyticsManager: EvritoAnalyticsManager
) : SkinDownloader {

    /**
     * Called by the repository with the fetched config; config.lastModified must be non-null,
     * since the !! throws otherwise.
     */
    private fun toSkin(config: SkinRepository.SkinConfig): SubscriptionSkin {
        logger.log("Skin downloaded")
        val offerResources = parseResources(config.dir)
        val localization =
            parseLocalization(File(config.dir, "localization.json"))

        return SubscriptionSkin(
            id = config.id,
            lastModified = config.lastModified!!,
            directory = config.dir,
            localization = localization,
            resources = offerResources
        )
    }

    /**
     * Same app-private directory on every call, so each download targets one location.
     */
    private fun getSkinDirectory(): File {
        return appContext.getDir("subscriptionOffer", Context.MODE_PRIVATE)
    }

    private fun parseLocalization(localizationFile: File): SubscriptionOfferLocalization {
        logger.log("Parse localization")

        val jsonText = localizationFile.readText()
        return GsonProvider.gson.fromJson(jsonText, SubscriptionOfferLocalization::class.java)
    }

    private fun parseResources(dir: File): SubscriptionOfferResources {
        logger.log("Parse resources")
        return SubscriptionOfferResources.create(dir)
    }

    override suspend fun download(
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: SubscriptionSkin?
    ): SubscriptionSkin? {
        val storageConfig = SkinRepository.StorageConfig(
            "https://cdn.example/upload/event_skins/%s/skin_x%d.tar",
            "subscription_offer_skin.tar",
            "%s %s",
            "skin"
        )
        val config = SkinRepository.SkinConfig(skinId, getSkinDirectory(), skinScale)
        logger.log("Check skin download")
        analyticsManager.sendEventSkinDownloadStarted("Other", "Other")

        // Download duration is reported to analytics together with the outcome
        val timedResult = measureTimedValue {
            // The returned value exposes isSuccess, exceptionOrNull and getOrNull, and the
            // branches below rely on those three.
            featureSkinDownloader.download(storageConfig, config, oldSkin, ::toSkin)
        }
        val result = timedResult.value
        val seconds = timedResult.getSecondsRoundUp
        // Events are sent only when the rounded duration is positive, so a zero-second outcome
        // reports nothing, whether success or error.
        if (result.isSuccess && seconds > 0) {
            analyticsManager.sendEventSkinDownloaded("Other", "Other", seconds, "Success")
        }
        result.exceptionOrNull()?.let {
            if (seconds > 0) {
                analyticsManager.sendEventSkinDownloaded("Other", "Other", seconds, "Error")
            }
            logger.log(it)
        }

        // Failure yields null; the error has already been logged above.
        return result.getOrNull()
    }

    companion object
}
