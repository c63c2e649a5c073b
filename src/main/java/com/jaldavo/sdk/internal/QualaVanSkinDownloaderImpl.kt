/*
 * Downloads a QualaVan skin into app-private storage and turns the unpacked files into a
 * QualaVanSkin. download builds a source and a request, then hands them to FeatureSkinDownloader
 * with buildSkin as the callback, and times the whole call. The outcome is a Result. Its duration
 * is tracked as a success or error event, errors are logged, and the skin or null is returned.
 * buildSkin reads resources and localization.json from the request's resources directory.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import kotlin.time.measureTimedValue
import com.evrito.feature.qualavan.data.skin.QualaVanSkin
import com.evrito.feature.qualavan.data.skin.QualaVanSkinDownloader

/**
 * Downloads a new skin.
 *
 * @see [download]
 */
class QualaVanSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: FeatureSkinDownloader,
    private val logger: QualaVanLogger,
    private val analyticsManager: AnalyticsManager,
) : QualaVanSkinDownloader {

    /**
     * The getter runs on every access, and Context.getDir creates the directory if it does not
     * exist yet.
     */
    private val skinDirectory: File
        get() = appContext.getDir("qualaVan", Context.MODE_PRIVATE)

    /**
     * @param skinId the id of the skin to download.
     * @param skinScale the screen resolution that the resources should be downloaded for.
     * @param oldSkin the previously downloaded skin, if one exists; passed on to the downloader.
     *
     * @return a new [QualaVanSkin] object, or null if the skin failed to be downloaded.
     */
    override suspend fun download(
        skinId: Int,
        skinScale: DensityBucket,
        oldSkin: QualaVanSkin?,
    ): QualaVanSkin? {
        // The first template holds %s and %d placeholders; filling them in is left to
        // FeatureSkinDownloader.
        val skinSource = FeatureSkinDownloader.SkinSource(
            "https://cdn.example/upload/event_skins/%s/skin_x%d.tar",
            "subscription_sale_skin.tar",
            "%s %s",
            "skin",
        )
        val request = FeatureSkinDownloader.SkinRequest(skinId, skinDirectory, skinScale)

        logger.log("Check skin download")

        analyticsManager.trackEvent(
            "Other",
            "Other"
        )

        // measureTimedValue times the entire downloader call and returns its Result together with
        // the elapsed duration.
        val timedResult = measureTimedValue {
            featureSkinDownloader.download(skinSource, request, oldSkin, ::buildSkin)
        }
        val result = timedResult.value

        val duration = timedResult.durationMillis()
        if (result.isSuccess) {
            // Only positive durations are reported, and the same check guards the error event
            // below.
            if (duration > 0) {
                analyticsManager.trackTimedEvent(
                    "Other",
                    "Other",
                    duration,
                    "Success"
                )
            }
        }

        result.exceptionOrNull()?.let { error ->
            if (duration > 0) {
                analyticsManager.trackTimedEvent(
                    "Other",
                    "Other",
                    duration,
                    "Error"
                )
            }
            // The error is logged even when its duration was not reported.
            logger.logError(error)
        }

        return result.getOrNull()
    }

    private fun buildSkin(request: FeatureSkinDownloader.SkinRequest): QualaVanSkin {
        logger.log("Skin downloaded")
        val resources = parseResources(request.resourcesDir)
        val localizationFile = File(request.resourcesDir, "localization.json")
        val localization = parseLocalization(localizationFile)
        // skinName!! throws NullPointerException when skinName is null.
        return QualaVanSkin(request.skinId, request.skinName!!, request.resourcesDir, localization, resources)
    }

    private fun parseLocalization(localizationFile: File): QualaVanLocalization {
        logger.log("Parse localization")
        // use closes the reader even when reading throws.
        val json = localizationFile.bufferedReader().use { it.readAllText() }
        return GsonFactory.createGson().fromJson(json, QualaVanLocalization::class.java)
    }

    private fun parseResources(skinRoot: File): SkinResources {
        logger.log("Parse resources")
        return SkinResources.fromDirectory(skinRoot)
    }

    companion object
}
