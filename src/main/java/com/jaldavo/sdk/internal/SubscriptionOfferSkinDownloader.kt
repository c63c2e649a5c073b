/*
 * Downloads and unpacks the subscription offer skin through a shared skin downloader into a
 * private app directory. loadSkin builds the source and the request, then times the download. On
 * success, the callback parses the directory's resources and localization.json into a SkinInfo2.
 * The start and the outcome are reported to analytics, errors are logged, and any failure yields
 * null.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.jaldavo.sdk.internal.SkinDownloader2.SkinRequest
import com.jaldavo.sdk.internal.SkinDownloader2.SkinSource
import java.io.File
import kotlin.time.measureTimedValue

internal class SubscriptionOfferSkinDownloader(
    private val appContext: Context,
    private val featureSkinDownloader: SkinDownloader2,
    private val logger: Logger12,
    private val analyticsManager: AnalyticsManager
) : SkinRepository6 {
    /**
     * getDir creates the private directory when it is missing, so every call returns the same
     * folder.
     */
    private fun getSkinDirectory(): File = appContext.getDir("subscriptionOffer", Context.MODE_PRIVATE)

    private fun parseLocalization(localizationFile: File): SubscriptionOfferLocalization {
        logger.info("Parse localization")
        return localizationFile.bufferedReader().use { it.readText() }.let {
            GsonFactory.createGson().fromJson(it, SubscriptionOfferLocalization::class.java)
        }
    }

    private fun parseResources(dir: File): SubscriptionOfferResources {
        logger.info("Parse resources")
        return SubscriptionOfferResources.fromDirectory(dir)
    }

    /**
     * Runs as the download callback and reads from the request's directory. lastModified must be
     * set by then, or the !! assertion throws.
     */
    private fun SkinRequest.toEventSkinInfo(): SkinInfo2 {
        logger.info("Skin downloaded")
        val resources = parseResources(directory)
        val localization = parseLocalization(File(directory, "localization.json"))
        return SkinInfo2(
            skinId,
            lastModified!!,
            directory,
            localization,
            resources
        )
    }

    override suspend fun loadSkin(skinId: Int, skinScale: DensityBucket, oldSkin: SkinInfo2?): SkinInfo2? {
        val skinSource = SkinSource(
            urlPattern = "https://cdn.example/upload/event_skins/%s/skin_x%d.tar",
            skinArchiveName = "subscription_offer_skin.tar",
            eventIconName = "%s %s",
            skinFolderName = "skin"
        )
        val skinRequest = SkinRequest(skinId, getSkinDirectory(), skinScale)
        logger.info("Check skin download")
        analyticsManager.trackSkinDownloadStarted("Other", "Other")
        // The timing wraps the whole download, including the parsing callback, so durationMs
        // covers both.
        val timedResult = measureTimedValue {
            featureSkinDownloader.download(skinSource, skinRequest, oldSkin) { it.toEventSkinInfo() }
        }
        val result = timedResult.value
        val durationMs = timedResult.elapsedMillis()
        return result.onSuccess {
            // A downloaded event is sent only for a positive duration, so a measured duration of 0
            // sends nothing.
            if (durationMs > 0) {
                analyticsManager.trackSkinDownloaded(
                    "Other",
                    "Other",
                    durationMs,
                    "Success"
                )
            }
        }.onFailure {
            if (durationMs > 0) {
                analyticsManager.trackSkinDownloaded(
                    "Other",
                    "Other",
                    durationMs,
                    "Error"
                )
            }
            // Failures are logged and then turned into null by getOrNull, so callers receive no
            // exception.
            logger.error(it)
        }.getOrNull()
    }

    companion object {
    }
}
