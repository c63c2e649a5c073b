/*
 * Downloads an event skin through SkinRepository and turns the unpacked directory into SkinData.
 * download builds the storage and skin configs, reports a start event, and times the repository
 * call, which gets mapSkin as its parser. mapSkin reads localization.json with Gson and groups the
 * directory's files by name prefix into icon and sound maps. The returned Result decides which
 * analytics outcome is sent, and a failure is logged and returned as null.
 */
package com.evrito.feature.sollavex.data.skin

import android.content.Context
import com.rentania.utils.ScreenDensity
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.getSecondsRoundUp
import com.google.gson.Gson
import com.evrito.feature.sollavex.domain.SollaVexLogger
import app.json.GsonProvider
import java.io.File
import kotlin.time.measureTimedValue

class SollaVexSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinRepository,
    private val logger: SollaVexLogger,
    private val analyticsManager: EvritoAnalyticsManager
) : SollaVexSkinDownloader {

    override suspend fun download(
        eventName: String,
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: SkinData?
    ): SkinData? {
        val storage = SkinRepository.StorageConfig(
            url = "https://content.example/upload/event_skins/%s/skin_x%d.tar",
            tmpTar = "decor_event_skin.tar",
            dirTemplate = "%s %s",
            rootDir = "skin"
        )
        val skin = SkinRepository.SkinConfig(
            id = skinId,
            dir = getSkinDirectory(),
            scale = skinScale,
        )
        logger.log("Check skin download")
        analyticsManager.sendEventSkinDownloadStarted(
            eventType = "Location",
            eventName = eventName
        )
        // Pairs the repository's Result with getSecondsRoundUp of the elapsed time, which covers
        // the whole repository call.
        val downloadResult = measureTimedValue {
            featureSkinDownloader.download(
                storageConfig = storage,
                skinConfig = skin,
                oldSkin = oldSkin,
                skinParser = ::mapSkin
            )
        }.run { value to getSecondsRoundUp }
        val skinData = downloadResult.first
        val downloadTime = downloadResult.second
        if (skinData.isSuccess) {
            // Events go out only for a positive time, so a call that reports 0 seconds sends
            // neither Success nor Error.
            if (downloadTime > 0) {
                analyticsManager.sendEventSkinDownloaded(
                    eventType = "Location",
                    eventName = eventName,
                    duration = downloadTime.toLong(),
                    result = "Success"
                )
            }
        }
        skinData.exceptionOrNull()?.let {
            if (downloadTime > 0) {
                analyticsManager.sendEventSkinDownloaded(
                    eventType = "Location",
                    eventName = eventName,
                    duration = downloadTime.toLong(),
                    result = "Error"
                )
            }
            logger.log(it)
        }
        // Failure becomes null here, so the exception is seen only by the logger.
        return skinData.getOrNull()
    }

    /**
     * Parser callback for the repository, reading from config.dir; config.lastModified must
     * already be set, or !! throws NullPointerException.
     */
    private fun mapSkin(config: SkinRepository.SkinConfig): SkinData {
        logger.log("Skin downloaded")
        val resources: SollaVexResources = loadResources(config.dir)
        val localization: SollaVexLocalization = parseLocalization(File(config.dir, "localization.json"))
        return SkinData(
            id = config.id,
            lastModified = config.lastModified!!,
            directory = config.dir,
            localization = localization,
            resources = resources
        )
    }

    /**
     * Keys each file starting with prefix by the rest of its name before the extension, e.g.
     * prefix sound_ and sound_click.ogg give key click. Files sharing a key, such as
     * sound_click.ogg and sound_click.wav, keep only the last listed. listFiles returns null when
     * dir is not a readable directory, and !! then throws.
     */
    private fun listResourcesByPrefix(dir: File, prefix: String): Map<String, File> {
        return dir.listFiles()!!.filter { el ->
            el.name.startsWith(prefix) // {prefix}{modifier}.{extension}
        }.associateBy { el ->
            el.nameWithoutExtension.substringAfter(prefix) // {modifier}
        }
    }

    private fun getSkinDirectory(): File {
        return appContext.getDir("sollaVex", Context.MODE_PRIVATE)
    }

    /**
     * Reads the whole file into memory; use closes the reader even if reading throws.
     */
    private fun parseLocalization(localizationFile: File): SollaVexLocalization {
        logger.log("Parse localization")
        val json = localizationFile.bufferedReader().use { reader ->
            reader.readText()
        }
        val gson: Gson = GsonProvider.gson
        return gson.fromJson(json, SollaVexLocalization::class.java)
    }

    /**
     * Each prefix scan lists the directory again; files matching no prefix appear in none of the
     * maps.
     */
    private fun loadResources(dir: File): SollaVexResources {
        logger.log("Parse resources")
        val itemIcons = listResourcesByPrefix(dir, "item_icon_")
        val actionIcons = listResourcesByPrefix(dir, "action_icon_")
        val sounds = listResourcesByPrefix(dir, "sound_")
        return SollaVexResources.create(dir, itemIcons, actionIcons, sounds)
    }

    companion object
}
