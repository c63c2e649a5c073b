/*
 * Downloads a charity event skin through a shared skin downloader and builds a Skin4 from the
 * unpacked directory. download bundles fixed source settings with a request that targets a private
 * app directory. It times the downloader call and reports the start and the outcome to analytics.
 * Within the callback, the skin is assembled from parsed resources and localization.json. A failed
 * result is logged and returned as null rather than thrown.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import kotlin.time.measureTimedValue

internal class CharityEventSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinDownloader2,
    private val logger: Logger24,
    private val analyticsManager: AnalyticsManager
) : SkinChangeListener {
    
    /**
     * Evaluated on every access; Context.getDir creates the directory if it does not exist yet.
     */
    private val eventDir: File get() = appContext.getDir("charityEvent", Context.MODE_PRIVATE)
    
    override suspend fun download(eventName: String, skinId: Int, skinScale: DensityBucket, oldSkin: Skin4?): Skin4? {
        val remoteURLTemplate = "https://cdn.example/upload/event_skins/%s/skin_x%d.tar"
        val filename = "charity_event_skin.tar"
        val subpath = "%s %s"
        val skinName = "skin"
        
        val remote = SkinDownloader2.SkinSource(
            remoteURLTemplate,
            filename,
            subpath,
            skinName
        )
        
        val request = SkinDownloader2.SkinRequest(skinId, eventDir, skinScale)
        
        logger.log("Check skin download")
        analyticsManager.trackSkinDownloadStarted("Charity", eventName)
        
        val timedResult = measureTimedValue {
            featureSkinDownloader.download(remote, request, oldSkin) { downloaded ->
                logger.log("Skin downloaded")
                val resources = parseResources(downloaded.directory)
                val localizationFile = File(downloaded.directory, "localization.json")
                val localization = parseLocalization(localizationFile)
                
                // name is force-unwrapped, so a downloaded skin without a name throws here instead
                // of producing a Skin4.
                Skin4(
                    downloaded.skinId,
                    downloaded.name!!,
                    downloaded.directory,
                    localization,
                    resources
                )
            }
        }
        val result3 = timedResult.value
        val duration = timedResult.durationForAnalytics()
        result3.onSuccess {
            // Outcome events are sent only when the analytics duration is positive; with zero,
            // tracking is skipped.
            if (duration > 0) {
                analyticsManager.trackSkinDownloaded("Charity", eventName, duration, "Success")
            }
        }
        result3.onFailure { error ->
            if (duration > 0) {
                analyticsManager.trackSkinDownloaded("Charity", eventName, duration, "Error")
            }
            // The error is logged even when analytics was skipped for a non-positive duration.
            logger.logError(error)
        }
        // Null on failure, so callers cannot tell which error occurred.
        return result3.getOrNull()
    }
    
    private fun parseLocalization(localizationFile: File): Localization {
        logger.log("Parse localization")
        val json = localizationFile.readText()
        // A new Gson instance is built on every parse.
        val gson = GsonFactory.createGson()
        return gson.fromJson(json, Localization::class.java)
    }
    
    private fun parseResources(archiveDir: File): SkinResources2 {
        logger.log("Parse resources")
        val skinResourcesFactory = SkinResources2.factory
        return skinResourcesFactory.fromDirectory(archiveDir)
    }

    companion object
}
