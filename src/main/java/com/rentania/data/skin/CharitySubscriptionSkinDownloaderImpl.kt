/*
 * Downloads the charity subscription skin archive through SkinRepository and turns the unpacked
 * directory into a Skin. Along the way it reports the start, the duration and the outcome to
 * analytics. download builds the storage and skin configs, times the repository call, and passes
 * createSkin in as the parser, which reads the resources and localization.json from the skin
 * directory. A failed Result is logged and comes back as null.
 */
package com.rentania.data.skin

import android.content.Context
import com.rentania.data.CharitySubscriptionLocalization
import com.rentania.data.CharitySubscriptionResources
import com.rentania.domain.Log2
import com.rentania.utils.SkinRepository
import com.rentania.utils.ScreenDensity
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.getSecondsRoundUp
import app.json.GsonProvider
import java.io.File
import kotlin.time.measureTimedValue

class CharitySubscriptionSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinRepository,
    private val logger: Log2,
    private val analyticsManager: EvritoAnalyticsManager,
) : SkinDownloader {

    override suspend fun download(
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: Skin?,
    ): Skin? {
        // No formatting is done here: the url keeps its %s and %d placeholders, and the tar name
        // and directory settings pass through unchanged.
        val storageSource = SkinRepository.StorageConfig(
            url = "https://store.example/upload/event_skins/%s/skin_x%d.tar",
            tmpTar = "charity_subscription_skin.tar",
            dirTemplate = "%s %s",
            rootDir = "skin",
        )
        // The directory comes from getSkinDir, so downloads for every skinId share the same
        // private app directory.
        val downloadRequest = SkinRepository.SkinConfig(
            id = skinId,
            dir = getSkinDir(),
            scale = skinScale,
        )
        logger.log("Check skin download")
        analyticsManager.sendEventSkinDownloadStarted(
            eventType = "Other",
            eventName = "Other",
        )
        // measureTimedValue pairs the repository's Result with the elapsed time, and run then
        // reads both.
        return measureTimedValue {
            featureSkinDownloader.download(
                storageConfig = storageSource,
                skinConfig = downloadRequest,
                oldSkin = oldSkin,
                skinParser = ::createSkin,
            )
        }.run {
            val seconds = getSecondsRoundUp
            value.onSuccess {
                // Completion events are sent only when the rounded seconds are above zero, so a
                // result that yields zero seconds reports neither success nor error.
                if (seconds > 0) {
                    analyticsManager.sendEventSkinDownloaded(
                        eventType = "Other",
                        eventName = "Other",
                        duration = seconds,
                        result = "Success",
                    )
                }
            }.onFailure { throwable ->
                if (seconds > 0) {
                    analyticsManager.sendEventSkinDownloaded(
                        eventType = "Other",
                        eventName = "Other",
                        duration = seconds,
                        result = "Error",
                    )
                }
                logger.log(throwable)
            }
            // On failure this returns null, so callers get no skin instead of an exception.
            value.getOrNull()
        }
    }

    /**
     * Passed to the repository as skinParser. It parses the resources before localization.json,
     * and lastModified!! throws if the config arrives without a modification time.
     */
    private fun createSkin(
        it: SkinRepository.SkinConfig,
    ): Skin {
        logger.log("Skin downloaded")
        val resources = parseResources(it.dir)
        val localization = parseLocalization(
            localizationFile = File(it.dir, "localization.json"),
        )
        return Skin(
            id = it.id,
            lastModified = it.lastModified!!,
            directory = it.dir,
            localization = localization,
            resources = resources,
        )
    }

    private fun getSkinDir(): File {
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not exist.
        return appContext.getDir("charitySubscription", 0)
    }

    private fun parseLocalization(localizationFile: File): CharitySubscriptionLocalization {
        logger.log("Parse localization")
        // Reads the whole file into memory. A missing localization.json throws here, before Gson
        // runs.
        val json = localizationFile.bufferedReader().use { it.readText() }
        return GsonProvider.gson.fromJson(json, CharitySubscriptionLocalization::class.java)
    }

    private fun parseResources(dir: File): CharitySubscriptionResources {
        logger.log("Parse resources")
        return CharitySubscriptionResources.create(dir)
    }
}
