/*
 * Fetches a skin archive through SkinRepository, turns the unpacked directory into a QualaVanSkin,
 * and reports download timing to analytics. download builds the storage and skin configs, sends a
 * start event and then times the repository call. The repository receives createSkinFromDownload
 * as a callback, which reads resources and localization.json from the config's directory. The
 * result is unwrapped, so callers get either the skin or null, and failures are only logged and
 * reported.
 */
package com.evrito.feature.qualavan.data.skin

import android.content.Context

import app.json.GsonProvider

import com.rentania.utils.ScreenDensity
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.getSecondsRoundUp
import com.evrito.feature.qualavan.domain.SaleLogger

import java.io.File

import kotlin.time.TimeSource
import kotlin.time.measureTimedValue

/**
 * Downloads a skin through SkinRepository, builds a QualaVanSkin from the unpacked
 * directory and reports timing to analytics.
 */
internal class QualaVanSkinDownloaderImpl constructor(
    private val appContext: Context,
    private val featureSkinDownloader: SkinRepository,
    private val logger: SaleLogger,
    private val analyticsManager: EvritoAnalyticsManager,
) : QualaVanSkinDownloader {

    companion object {}

    override suspend fun download(
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: QualaVanSkin?
    ): QualaVanSkin? {
        // The url is a format template and tmpTar names the temporary archive. Filling in the
        // placeholders is left to SkinRepository.
        val storageConfig = SkinRepository.StorageConfig(
            url = "https://skins.example/upload/event_skins/%s/skin_x%d.tar",
            tmpTar = "subscription_sale_skin.tar",
            dirTemplate = "%s %s",
            rootDir = "skin",
        )

        // The directory comes from getSkinDirectory, so every download targets the same
        // app-private folder.
        val skinConfig = SkinRepository.SkinConfig(
            skinId,
            getSkinDirectory(),
            skinScale,
        )

        logger.log("Check skin download")
        analyticsManager.sendEventSkinDownloadStarted(
            eventType = "Other",
            eventName = "Other",
        )

        // Timed on the monotonic clock, so changes to the system clock cannot distort the reported
        // duration.
        val loadingResult = TimeSource.Monotonic.measureTimedValue {
            featureSkinDownloader.download(
                storageConfig = storageConfig,
                skinConfig = skinConfig,
                oldSkin = oldSkin) {
                // The SkinConfig the repository passes in must carry lastModified, because
                // createSkinFromDownload unwraps it.
                createSkinFromDownload(skinConfig = it)
            }
        }

        val downloadResult = loadingResult.value
        val seconds = loadingResult.getSecondsRoundUp

        downloadResult.onSuccess {
            // A zero duration sends no finished event, even though the start event was already
            // sent.
            if (seconds > 0) {
                analyticsManager.sendEventSkinDownloaded(
                    eventType = "Other",
                    eventName = "Other",
                    duration = seconds,
                    result = "Success"
                )
            }
        }

        downloadResult.onFailure { error ->
            if (seconds > 0) {
                analyticsManager.sendEventSkinDownloaded(
                    eventType = "Other",
                    eventName = "Other",
                    duration = seconds,
                    result = "Error"
                )
            }
            logger.log(error)
        }
        // Every failure reason collapses into null here.
        return downloadResult.getOrNull()
    }

    private fun createSkinFromDownload(skinConfig: SkinRepository.SkinConfig): QualaVanSkin {
        logger.log("Skin downloaded")

        val resources = loadResources(skinConfig.dir)
        // localization.json must sit at the root of the skin directory.
        val localization = parseLocalization(File(skinConfig.dir, "localization.json"))

        return QualaVanSkin(
            id = skinConfig.id,
            lastModified = skinConfig.lastModified!!,
            directory = skinConfig.dir,
            localization = localization,
            resources = resources,
        )
    }

    private fun getSkinDirectory(): File {
        // getDir creates the folder if it is missing and keeps it private to the app.
        return appContext.getDir(
            "qualaVan",
            Context.MODE_PRIVATE,
        )
    }

    private fun parseLocalization(localizationFile: File): QualaVanLocalization {
        logger.log("Parse localization")
        // use closes the reader even when reading throws. A missing file throws instead of
        // returning null.
        val localizationJson = localizationFile.bufferedReader().use { it.readText() }
        return GsonProvider.gson.fromJson(
            localizationJson,
            QualaVanLocalization::class.java
        )
    }

    private fun loadResources(dir: File): QualaVanResources {
        logger.log("Parse resources")
        return QualaVanResources.create(dir)
    }
}
