/*
 * Downloads an event skin archive through SkinRepository and turns the unpacked directory into a
 * SkinData with parsed localization and icon maps. download builds the storage and skin configs,
 * times the repository call, reports the start and the outcome to analytics, and returns null on
 * failure after logging the exception. The repository calls toSkinData as a callback, which reads
 * localization.json and the prefixed icon files from the skin's directory.
 */
package com.evrito.feature.beldavex.domain.skin

import android.content.Context
import com.rentania.utils.ScreenDensity
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.getSecondsRoundUp
import beldavex.BeldaVexLocalization
import beldavex.BeldaVexResources
import com.evrito.feature.beldavex.domain.BeldaVexLogger
import app.json.GsonProvider
import java.io.File
import kotlin.time.measureTimedValue

internal class BeldaVexSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinRepository,
    private val logger: BeldaVexLogger,
    private val analyticsManager: EvritoAnalyticsManager,
) : SkinDownloader {

    override suspend fun download(
        eventName: String,
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: SkinData?
    ): SkinData? {
        val storageConfig = SkinRepository.StorageConfig(
            "https://assets.example/upload/event_skins/%s/skin_x%d.tar",
            "season_pass_skin.tar",
            "%s %s",
            "skin"
        )
        // Every skin config built here points at the same private directory from getSkinDirectory.
        val result = getSkinDirectory()
        val skinConfig = SkinRepository.SkinConfig(skinId, result, skinScale)
        logger.log("Check skin download")
        analyticsManager.sendEventSkinDownloadStarted("BeldaVex", eventName)
        // The repository returns a Result, and measureTimedValue keeps that value together with
        // the elapsed duration.
        val timedResult = measureTimedValue {
            featureSkinDownloader.download(storageConfig, skinConfig, oldSkin) { toSkinData(it) }
        }
        val data = timedResult.value
        val seconds = timedResult.getSecondsRoundUp
        data.onSuccess {
            // The outcome event is sent only when the rounded seconds value is positive, while the
            // start event above is sent on every call.
            if (seconds > 0) {
                analyticsManager.sendEventSkinDownloaded(
                    "BeldaVex",
                    eventName,
                    seconds,
                    "Success"
                )
            }
        }
        // On failure the error event and the logging happen here, and getOrNull below then yields
        // null.
        data.exceptionOrNull()?.let {
            if (seconds > 0) {
                analyticsManager.sendEventSkinDownloaded(
                    "BeldaVex",
                    eventName,
                    seconds,
                    "Error"
                )
            }
            logger.log(it)
        }
        return data.getOrNull()
    }

    /**
     * Builds the SkinData from the config the repository hands back, reading both the icons and
     * the localization from its dir.
     */
    private fun toSkinData(it: SkinRepository.SkinConfig): SkinData {
        logger.log("Skin downloaded")
        val resources = parseResources(it.dir)
        val localization = parseLocalization(File(it.dir, "localization.json"))
        return SkinData(
            id = it.id,
            lastModified = it.lastModified!!,
            directory = it.dir,
            localization = localization,
            resources = resources,
        )
    }

    /**
     * Maps each file whose name starts with prefix to the rest of its name without the extension.
     * For example, card_icon_gold.png with prefix card_icon_ gives the key gold. If two files give
     * the same key, the one listed last wins.
     */
    private fun loadSkinResources(dir: File, prefix: String): Map<String, File> {
        return dir.listFiles()!!
            .filter { it.name.startsWith(prefix) }
            .associateBy { it.nameWithoutExtension.substringAfter(prefix) }
    }

    private fun getSkinDirectory(): File {
        // getDir creates the directory if it is absent and returns the same path on later calls.
        return appContext.getDir("beldaVex", Context.MODE_PRIVATE)
    }

    private fun parseLocalization(localizationFile: File): BeldaVexLocalization {
        logger.log("Parse localization")
        // Reads the whole file as text, and use closes the reader even if the read throws.
        val text = localizationFile.let { file -> file.bufferedReader().use { it.readText() } }
        return GsonProvider.gson.fromJson(text, BeldaVexLocalization::class.java)
    }

    private fun parseResources(dir: File): BeldaVexResources {
        logger.log("Parse resources")
        val cardIcons = loadSkinResources(dir, "card_icon_")
        val notificationIcons = loadSkinResources(dir, "notification_icon_")
        return BeldaVexResources.create(dir, cardIcons, notificationIcons)
    }

    companion object
}
