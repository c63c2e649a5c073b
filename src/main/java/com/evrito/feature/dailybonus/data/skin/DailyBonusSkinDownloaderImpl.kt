/*
 * Downloads the daily bonus skin through SkinRepository and turns the unpacked files into a
 * DailyBonusSkin. download builds both configs, times the repository call, reports the duration as
 * a success or error analytics event, and returns the skin or null. mapDownloadToSkin is handed
 * over as the parser and reads the prefixed resource files and the localization JSON.
 */
package com.evrito.feature.dailybonus.data.skin

import android.content.Context
import app.json.GsonProvider
import com.rentania.utils.ScreenDensity
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.getSecondsRoundUp
import com.evrito.feature.dailybonus.domain.DailyBonusLogger
import java.io.File
import kotlin.time.measureTimedValue

/**
 * @See [DailyBonusSkin]
 */
internal class DailyBonusSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinRepository,
    private val logger: DailyBonusLogger,
    private val analyticsManager: EvritoAnalyticsManager,
) : SkinDownloader {
    companion object {}

    /**
     * Returns null instead of throwing when the repository reports a failure; oldSkin is passed to
     * the repository unchanged.
     */
    override suspend fun download(
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: DailyBonusSkin?,
    ): DailyBonusSkin? {
        // The format placeholders in these strings are not filled here; the strings go to
        // SkinRepository as they are.
        val storageConfig = SkinRepository.StorageConfig(
            url = "https://cdn.example/upload/event_skins/%s/skin_x%d.tar",
            tmpTar = "daily_bonus_skin.tar",
            dirTemplate = "%s %s",
            rootDir = "skin",
        )

        val skinConfig = SkinRepository.SkinConfig(
            id = skinId,
            dir = getStorageDir(),
            scale = skinScale,
        )

        logger.log("Check skin download")
        analyticsManager.sendEventSkinDownloadStarted("DailyBonus", "DailyBonus")
        // The measured time covers the whole repository call, including parsing if the repository
        // runs it.
        val result = measureTimedValue {
            featureSkinDownloader.download(
                storageConfig = storageConfig,
                skinConfig = skinConfig,
                oldSkin = oldSkin,
                skinParser = ::mapDownloadToSkin,
            )
        }

        val skin = result.value
        val seconds = result.getSecondsRoundUp
        // Events are sent only when the rounded-up duration is positive, so a call that reports
        // zero seconds produces no success or error event.
        if (skin.isSuccess && seconds > 0) {
            analyticsManager.sendEventSkinDownloaded("DailyBonus", "DailyBonus", seconds, "Success")
        }

        skin.onFailure {
            if (seconds > 0) {
                analyticsManager.sendEventSkinDownloaded("DailyBonus", "DailyBonus", seconds, "Error")
            }
            logger.log(it)
        }

        return skin.getOrNull()
    }

    /**
     * The repository calls this with the unpacked skin's config, and lastModified must be non-null
     * there or the double-bang throws.
     */
    private fun mapDownloadToSkin(request: SkinRepository.SkinConfig): DailyBonusSkin {
        logger.log("Skin downloaded")
        val resources = parseResources(request.dir)
        val localization = parseLocalization(File(request.dir, "localization.json"))

        return DailyBonusSkin(
            id = request.id,
            lastModified = request.lastModified!!,
            directory = request.dir,
            localization = localization,
            resources = resources,
        )
    }

    /**
     * Keys each file by its name without extension and prefix, so puzzle_piece_3.png with prefix
     * puzzle_piece_ gives key 3; files without the prefix are dropped, and on duplicate keys the
     * last file wins.
     */
    private fun listResourceFiles(dir: File, prefix: String): Map<String, File> {
        return dir.listFiles()!!
            .filter { it.name.startsWith(prefix) }
            .associateBy { it.nameWithoutExtension.substringAfter(prefix) }
    }

    private fun getStorageDir(): File {
        return appContext.getDir("dailyBonus", Context.MODE_PRIVATE)
    }

    private fun parseLocalization(localizationFile: File): DailyBonusLocalization {
        logger.log("Parse localization")
        val text = localizationFile
            .inputStream()
            .bufferedReader()
            .use { reader -> reader.readText() }
        return GsonProvider.gson.fromJson(text, DailyBonusLocalization::class.java)
    }

    private fun parseResources(dir: File): DailyBonusResources {
        logger.log("Parse resources")
        val resources = listResourceFiles(dir, "puzzle_piece_")
        return DailyBonusResources.create(dir, resources)
    }
}
