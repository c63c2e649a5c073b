/*
 * Downloads a charity-event skin through the shared skin repository, timing the call and reporting
 * the start and outcome to analytics. The repository gets fixed storage settings and a request
 * aimed at a private app directory. It calls back into createSkin, which builds a CharityEventSkin
 * from parsed resources and the localization JSON. Any failure is logged and turned into a null
 * result.
 */
package com.rentania.data.skin

import android.content.Context
import app.json.GsonProvider
import com.rentania.domain.Logger2
import com.rentania.utils.SkinRepository
import com.rentania.utils.ScreenDensity
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.getSecondsRoundUp
import java.io.File
import kotlin.time.measureTimedValue

class CharityEventSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinRepository,
    private val logger: Logger2,
    private val analyticsManager: EvritoAnalyticsManager,
) : CharityEventSkinDownloader {

    override suspend fun download(
        eventName: String,
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: CharityEventSkin?
    ): CharityEventSkin? {
        val skinDownloadSource = SkinRepository.StorageConfig(
            url = "https://cdn.example/upload/event_skins/%s/skin_x%d.tar",
            tmpTar = "charity_event_skin.tar",
            dirTemplate = "%s %s",
            rootDir = "skin"
        )
        val skinDownloadRequest = SkinRepository.SkinConfig(
            id = skinId,
            dir = getCharityEventDir(),
            scale = skinScale
        )

        logger.log("Check skin download")
        analyticsManager.sendEventSkinDownloadStarted("Charity", eventName)
        // The timer wraps only the repository call, so the logging and analytics calls around it
        // are not part of the reported duration.
        val timedResult = measureTimedValue {
            featureSkinDownloader.download(
                storageConfig = skinDownloadSource,
                skinConfig = skinDownloadRequest,
                oldSkin = oldSkin,
                skinParser = { skin ->
                    createSkin(skin)
                }
            )
        }
        val resultValue = timedResult.value
        val skinDownloadDurationSeconds = timedResult.getSecondsRoundUp
        // The outcome event is sent only when the measured seconds are above zero, so a
        // zero-second result gets a start event with no matching outcome event.
        resultValue.onSuccess { skin ->
            if (skinDownloadDurationSeconds > 0) {
                analyticsManager.sendEventSkinDownloaded("Charity", eventName, skinDownloadDurationSeconds, "Success")
            }
        }
        resultValue.onFailure { ex ->
            if (skinDownloadDurationSeconds > 0) {
                analyticsManager.sendEventSkinDownloaded("Charity", eventName, skinDownloadDurationSeconds, "Error")
            }
            logger.log(ex)
        }
        // Callers see null on failure; the exception itself shows up only in the log.
        return resultValue.getOrNull()
    }

    /**
     * Throws if lastModified is null or if localization.json is missing from the skin directory.
     */
    private fun createSkin(it: SkinRepository.SkinConfig): CharityEventSkin {
        logger.log("Skin downloaded")
        val resources = parseResources(it.dir)
        val localization = parseLocalization(File(it.dir, "localization.json"))
        return CharityEventSkin(
            id = it.id,
            lastModified = it.lastModified!!,
            directory = it.dir,
            localization = localization,
            resources = resources
        )
    }

    /**
     * Android's getDir creates the directory if it does not exist, inside the app's private
     * storage.
     */
    private fun getCharityEventDir(): File = appContext.getDir("charityEvent", Context.MODE_PRIVATE)

    private fun parseLocalization(localizationFile: File): CharityEventLocalization {
        logger.log("Parse localization")
        // use closes the reader even when reading or JSON parsing throws.
        return localizationFile.inputStream().bufferedReader().use {
            GsonProvider.gson
                .fromJson(
                    it.readText(),
                    CharityEventLocalization::class.java
                )
        }
    }

    private fun parseResources(dir: File): CharityEventResources {
        logger.log("Parse resources")
        return CharityEventResources.create(dir)
    }
}
