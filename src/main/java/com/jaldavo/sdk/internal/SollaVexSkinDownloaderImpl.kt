/*
 * Fetches an event skin through the shared skin downloader and turns the unpacked folder into a
 * SkinInfo. Building it indexes icon and sound files by name prefix and parses localization.json.
 * The whole download is timed, and the duration is sent to analytics with a Success or Error
 * label. Failures are logged and returned as null instead of thrown.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.BufferedReader
import java.io.File
import kotlin.time.measureTimedValue

class SollaVexSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinDownloader,
    private val logger: Logger,
    private val analyticsManager: AnalyticsManager
) : SkinChanger {

    override suspend fun download(
        eventName: String,
        skinId: Int,
        skinScale: DensityBucket,
        oldSkin: SkinInfo?
    ): SkinInfo? {
        // The URL and CRC strings keep their format placeholders here, and this method never fills
        // them.
        val skinSource = SkinDownloader.SkinSource(
            downloadUrl = "https://skins.example/upload/event_skins/%s/skin_x%d.tar",
            fileName = "decor_event_skin.tar",
            crcPattern = "%s %s",
            folderName = "skin"
        )
        val skinRequest = SkinDownloader.SkinRequest(skinId, skinDir(), skinScale)

        logger.log("Check skin download")

        analyticsManager.trackSkinDownloadStarted("Location", eventName)
        val timedResult = measureTimedValue {
            featureSkinDownloader.download(skinSource, skinRequest, oldSkin) { request ->
                logger.log("Skin downloaded")
                val resources = loadResources(request.dir)
                val localization = parseLocalization(File(request.dir, "localization.json"))
                // The !! throws if the request carries no name.
                SkinInfo(request.skinId, request.name!!, request.dir, localization, resources)
            }
        }
        val value = timedResult.value

        val loadTimeMillis = timedResult.elapsedMillis()

        when {
            value.isSuccess -> {
                // Durations of 0 ms are not reported to analytics.
                if (loadTimeMillis > 0L) {
                    analyticsManager.trackSkinDownloaded("Location", eventName, loadTimeMillis, "Success")
                }
            }
            else -> {
                // A failure without an attached exception is neither tracked nor logged.
                value.exceptionOrNull()?.let {
                    if (loadTimeMillis > 0L) {
                        analyticsManager.trackSkinDownloaded("Location", eventName, loadTimeMillis, "Error")
                    }

                    logger.logError(it)
                }
            }
        }

        return value.getOrNull()
    }

    private fun skinDir(): File {
        // The same private folder is used for every skin id and scale.
        return appContext.getDir("sollaVex", Context.MODE_PRIVATE)
    }

    private fun parseLocalization(localizationFile: File): LocalizationMaps {
        logger.log("Parse localization")

        // Reads the whole file at once, and `use` closes the reader even if reading throws.
        val fileContent = localizationFile.bufferedReader().use(BufferedReader::readText)
        return GsonFactory.createGson().fromJson(fileContent, LocalizationMaps::class.java)
    }

    private fun loadResources(dir: File): SollaVexResources {
        logger.log("Parse resources")

        val itemIcons = indexFilesByPrefix(dir, "item_icon_")
        val actionIcons = indexFilesByPrefix(dir, "action_icon_")
        val sounds = indexFilesByPrefix(dir, "sound_")

        return SollaVexResources.create(dir, itemIcons, actionIcons, sounds)
    }

    private fun indexFilesByPrefix(dir: File, prefix: String): Map<String, File> {
        // listFiles() returns null when dir is missing or unreadable, so the !! throws then. Keys
        // are the name after the prefix without its extension, so item_icon_sword.png maps to
        // sword. If two files give the same key, the later one wins.
        return dir.listFiles()!!
            .filter { file -> file.name.startsWith(prefix) }
            .associateBy { file -> file.nameWithoutExtension.substringAfter(prefix) }
    }

    companion object
}
