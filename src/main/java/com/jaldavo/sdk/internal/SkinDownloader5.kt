/*
 * Loads the daily bonus skin by handing a fixed URL template, archive name and per-app directory
 * to SkinDownloader2. The downloader calls back into this class to build a Skin2 from the
 * downloaded directory, reading its puzzle piece files and localization.json. Analytics records
 * the start of each attempt and, if it took measurable time, whether it succeeded. Errors are
 * logged and turned into a null result instead of being thrown.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import kotlin.time.measureTimedValue

internal class SkinDownloader5(
    private val appContext: Context,
    private val featureSkinDownloader: SkinDownloader2,
    private val logger: MessageLogger,
    private val analyticsManager: AnalyticsManager,
) : SkinLoader2 {

    override suspend fun loadSkin(
        skinId: Int,
        skinScale: DensityBucket,
        oldSkin: Skin2?
    ): Skin2? {
        val source = SkinDownloader2.SkinSource(
            "https://skins.example/upload/event_skins/%s/skin_x%d.tar",
            "daily_bonus_skin.tar",
            "%s %s",
            "skin"
        )
        val request = SkinDownloader2.SkinRequest(
            id = skinId,
            dir = getDailyBonusDir(),
            densityBucket = skinScale
        )
        logger.log("Check skin download")
        analyticsManager.trackSkinDownloadStarted("DailyBonus", "DailyBonus")
        // The timer wraps the download and the parsing callback, so the measured duration includes
        // parsing; timed.value holds a Result.
        val timed = measureTimedValue {
            featureSkinDownloader.download(source, request, oldSkin) { request ->
                logger.log("Skin downloaded")
                val resources = parseResources(request.dir)
                val localization =
                    parseLocalization(File(request.dir, "localization.json"))
                return@download Skin2(request.id, request.name!!, request.dir, localization, resources)
            }
        }
        val duration = TimingUtils.durationMillis(timed)
        val result = timed.value
        result.onSuccess { skin ->
            if (duration > 0) {
                analyticsManager.trackSkinDownloaded(
                    "DailyBonus",
                    "DailyBonus",
                    duration,
                    "Success"
                )
            }
        }.onFailure { error ->
            if (duration > 0) {
                analyticsManager.trackSkinDownloaded("DailyBonus", "DailyBonus", duration, "Error")
            }
            logger.logException(error)
        }
        // Any failure becomes null, so callers cannot tell why loading failed.
        return result.getOrNull()
    }

    private fun getDailyBonusDir(): File {
        // getDir creates the private directory if it is missing, so repeated loads reuse the same
        // folder.
        return appContext.getDir("dailyBonus", Context.MODE_PRIVATE)
    }

    private fun parseResources(dir: File): DailyBonusResources {
        logger.log("Parse resources")

        val pieces: Map<String, File> =
            indexPuzzlePieces(dir, "puzzle_piece_")

        return DailyBonusResources.create(dir, pieces)
    }

    private fun indexPuzzlePieces(dir: File, prefix: String): Map<String, File> {
        val files = dir.listFiles()!!
        return files
            .filter { it.name.startsWith(prefix) }
            .associateByTo(
                destination = LinkedHashMap(),
                keySelector = { FileIo.baseName(it).substringAfter(prefix) },
            )
    }

    private fun parseLocalization(localizationFile: File): DailyBonusLocalization {
        logger.log("Parse localization")
        val text = localizationFile.inputStream().bufferedReader().use { it.readText() }
        // Gson maps the JSON onto DailyBonusLocalization by its field names.
        return GsonFactory.createGson().fromJson(text, DailyBonusLocalization::class.java)
    }

    companion object
}
