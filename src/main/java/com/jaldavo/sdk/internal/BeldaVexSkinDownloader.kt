/*
 * Fetches an event skin through a shared downloader and turns the unpacked files into a typed
 * skin. resolveSkin describes where the skin lives, times the download, reports the outcome to
 * analytics and returns null on failure. The downloader calls back into mapDownloadedSkin, which
 * reads the prefixed icon files and localization.json from the skin folder.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import kotlin.time.measureTimedValue

internal class BeldaVexSkinDownloader(
    private val appContext: Context,
    private val featureSkinDownloader: SkinDownloader<BeldaVexResources, BeldaVexLocalization>,
    private val logger: com.jaldavo.sdk.internal.Logger,
    private val analyticsManager: AnalyticsManager
) : SkinResolver<BeldaVexResources, BeldaVexLocalization> {

    override suspend fun resolveSkin(
        eventName: String,
        skinId: Int,
        skinScale: DensityBucket,
        oldSkin: Skin<BeldaVexResources, BeldaVexLocalization>?
    ): Skin<BeldaVexResources, BeldaVexLocalization>? {
        // The URL and folder name still hold %s and %d placeholders; they are not filled in here.
        val source = SkinDownloader.SkinSource(
            biddenSkinUrl = "https://skins.example/upload/event_skins/%s/skin_x%d.tar",
            skinEventTarName = "season_pass_skin.tar",
            skinFolderName = "%s %s",
            logPrefix = "skin"
        )
        val request = SkinDownloader.SkinRequest(skinId, getSkinDir(), skinScale)
        logger.log("Check skin download")
        analyticsManager.trackSkinDownloadStarted("BeldaVex", eventName)
        // Only the download call is timed, so logging and the analytics start event do not count
        // toward the elapsed time.
        val timedResult = measureTimedValue {
            featureSkinDownloader.download<BeldaVexResources, BeldaVexLocalization>(
                source = source,
                skinRequest = request,
                oldSkin = oldSkin,
                mapper = this::mapDownloadedSkin
            )
        }
        val skin = timedResult.value
        val downloadElapsedTime = timedResult.durationMillis
        // Analytics go out only when the measured time is above zero, so a zero reading records
        // neither success nor error.
        skin
            .onSuccess { if (downloadElapsedTime > 0) analyticsManager.trackSkinDownloaded("BeldaVex", eventName, downloadElapsedTime, "Success") }
            .onFailure {
                if (downloadElapsedTime > 0) analyticsManager.trackSkinDownloaded("BeldaVex", eventName, downloadElapsedTime, "Error")
                logger.logException(it)
            }
        // A failed download is logged and reported, then handed back as null instead of being
        // thrown.
        return skin.getOrNull()
    }

    /**
     * Passed to the downloader as its mapper. request.name must be set by then, because the !!
     * throws if it is null.
     */
    private fun mapDownloadedSkin(request: SkinDownloader.SkinRequest): Skin<BeldaVexResources, BeldaVexLocalization> {
        logger.log("Skin downloaded")
        val resources = loadResources(request.dir)
        val localization = parseLocalization(File(request.dir, "localization.json"))
        return Skin(request.skinId, request.name!!, request.dir, localization, resources)
    }

    private fun loadResources(dir: File): BeldaVexResources {
        logger.log("Parse resources")
        val cardIcons = indexFilesByPrefix(dir, "card_icon_")
        val notificationIcons = indexFilesByPrefix(dir, "notification_icon_")
        return BeldaVexResources.create(dir, cardIcons, notificationIcons)
    }

    /**
     * listFiles returns null when dir is not a readable directory, and the !! turns that into a
     * crash. A file whose baseName is card_icon_gold is keyed gold. If two files end up with the
     * same key, the one listed later wins.
     */
    private fun indexFilesByPrefix(dir: File, prefix: String): Map<String, File> =
        dir.listFiles()!!
            .filter { it.name.startsWith(prefix) }
            .associateBy { file -> file.baseName.substringAfter(prefix) }

    private fun parseLocalization(localizationFile: File): BeldaVexLocalization {
        logger.log("Parse localization")
        // use closes the reader even when reading throws.
        val json = localizationFile.inputStream().bufferedReader().use { reader ->
            reader.readText()
        }
        return GsonFactory.createGson().fromJson(json, BeldaVexLocalization::class.java)
    }

    /**
     * getDir creates the app-private directory on the first call and returns that same directory
     * on later calls.
     */
    private fun getSkinDir(): File = appContext.getDir("beldaVex", Context.MODE_PRIVATE)

    companion object
}
