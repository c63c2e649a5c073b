/*
 * Fetches one charity-subscription skin archive into an app-private directory and builds a
 * DownloadedSkin from its unpacked files. download builds a fixed source description and a
 * request, logs and reports the start, then times the delegated ServiceConfig.download call,
 * passing toSkin as its parse callback. toSkin gathers resources and the localization.json
 * contents from the request directory. The outcome goes to analytics only when the measured time
 * is above zero, and errors are logged. Any failure gives null to the caller.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import kotlin.time.measureTimedValue
import app.json.GsonProvider

class CharitySubscriptionSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: ServiceConfig,
    private val logger: Logger2,
    private val analyticsManager: AnalyticsManager,
) : SkinUpdater {

    override suspend fun download(
        skinId: Int,
        skinScale: SkinScale,
        oldSkin: DownloadedSkin?
    ): DownloadedSkin? {
        // %s and %d in the pattern expect a string and then an integer; the downloader fills them
        // in.
        val skinSource = ServiceConfig.SkinSource(
            urlPattern = "https://skins.example/upload/event_skins/%s/skin_x%d.tar",
            skinFileName = "charity_subscription_skin.tar",
            idFormat = "%s %s",
            skinDir = "skin"
        )

        val request = ServiceConfig.SkinDownloadRequest(
            id = skinId,
            directory = getCharityDir(),
            skinScale = skinScale
        )
        logger.log("Check skin download")
        // The start event is sent before timing begins, so its own cost is not counted in the
        // reported duration.
        analyticsManager.trackSkinDownloadStarted("Other", "Other")

        // The downloader already reports its outcome as a Result; only the elapsed time is added here
        val timedResult = measureTimedValue {
            featureSkinDownloader.download(
                skinSource = skinSource,
                request = request,
                oldSkin = oldSkin,
                parse = this::toSkin
            )
        }
        // The duration covers only the featureSkinDownloader.download call inside the block, not
        // the setup steps above it.
        val duration = timedResult.durationMillis()

        // onSuccess and onFailure return the same Result, so the chain ends in the skin on success
        // or null on failure.
        return timedResult.value.onSuccess {
            // A zero-millisecond measurement sends no download event, in either the success branch
            // or the failure branch.
            if (duration > 0) {
                analyticsManager.trackSkinDownloaded("Other", "Other", duration, "Success")
            }
        }.onFailure { error ->
            if (duration > 0) {
                analyticsManager.trackSkinDownloaded("Other", "Other", duration, "Error")
            }
            logger.logError(error)
        }.getOrNull()
    }

    private fun toSkin(
        request: ServiceConfig.SkinDownloadRequest
    ): DownloadedSkin {
        logger.log("Skin downloaded")
        val resources = parseResources(request.directory)
        val localizationData = parseLocalization(File(request.directory, "localization.json"))
        // lastModified is asserted non-null, so this throws if the download step left it unset on
        // the request.
        return DownloadedSkin(
            skinId = request.id,
            lastModified = request.lastModified!!,
            directory = request.directory,
            localizationData = localizationData,
            resources = resources
        )
    }

    private fun getCharityDir(): File {
        // getDir creates the directory when it is missing and returns the same location on every
        // call, so each download targets one fixed folder.
        return appContext.getDir(CHARITY_SUBSCRIPTION_DIR, Context.MODE_PRIVATE)
    }

    private fun parseLocalization(localizationFile: File): LocalizationData2 {
        logger.log("Parse localization")
        // use closes the reader even if reading fails; a missing localization.json throws, and
        // that exception leaves toSkin.
        val localizationJSON = localizationFile.inputStream().bufferedReader().use { it.readText() }
        return GsonProvider.createGson().fromJson(localizationJSON, LocalizationData2::class.java)
    }

    private fun parseResources(dir: File): SkinResources {
        logger.log("Parse resources")
        return SkinResources.fromDirectory(dir)
    }

    companion object {
        private const val CHARITY_SUBSCRIPTION_DIR = "charitySubscription"
    }
}
