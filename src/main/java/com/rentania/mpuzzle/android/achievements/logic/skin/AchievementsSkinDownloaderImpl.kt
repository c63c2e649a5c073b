/*
 * Fetches an achievement skin archive through SkinRepository and turns the unpacked directory into
 * an AchievementSkin. download builds the storage and skin configs, times the repository call,
 * reports the outcome to analytics, and returns the skin or null on failure. toAchievementSkin is
 * passed to the repository as the converter. It groups PNG icons by the numeric prefix of their
 * file names and parses localization.json with Gson.
 */
package com.rentania.mpuzzle.android.achievements.logic.skin

import android.content.Context
import app.json.GsonProvider
import com.rentania.mpuzzle.android.achievements.logic.AchievementFileNotFoundException
import com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger
import com.rentania.utils.ScreenDensity
import com.rentania.utils.SkinRepository
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.getSecondsRoundUp
import java.io.File
import kotlin.time.measureTimedValue

class AchievementsSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinRepository,
    private val logger: AchievementsLogger,
    private val analyticsManager: EvritoAnalyticsManager,
) : AchievementsSkinDownloader {

    override suspend fun download(
        skinId: Int,
        skinScale: ScreenDensity,
        oldSkin: AchievementSkin?
    ): AchievementSkin? {

        // These values are passed unchanged to SkinRepository, which decides how the templates are
        // used.
        val storageConfig = SkinRepository.StorageConfig(
            url = "https://assets.example/upload/event_skins/%s/skin_x%d.tar",
            tmpTar = "achievements_skin.tar",
            dirTemplate = "%d %s",
            rootDir = "skin"
        )
        // The skin is placed in the app-private "achievements" directory.
        val skinConfig = SkinRepository.SkinConfig(
            id = skinId,
            dir = getSkinDir(),
            scale = skinScale
        )

        logger.log( message = "Check skin download")
        analyticsManager.sendEventSkinDownloadStarted("Other", "Other")
        // The timing covers the whole repository call. Its value is a Result, which the following
        // lines inspect.
        val timeTakenDownload = measureTimedValue {
            featureSkinDownloader.download(storageConfig, skinConfig, oldSkin, ::toAchievementSkin)
        }
        val timeSeconds = timeTakenDownload.getSecondsRoundUp
        timeTakenDownload.value.onSuccess {
            // A download timed at zero seconds sends no completion analytics, whether it succeeded
            // or failed.
            if (timeSeconds > 0) {
                analyticsManager.sendEventSkinDownloaded("Other", "Other", timeSeconds, "Success")
            }
        }
        timeTakenDownload.value.onFailure {
            if (timeSeconds > 0) {
                analyticsManager.sendEventSkinDownloaded("Other", "Other", timeSeconds, "Error")
            }
        }
        // A failure is logged and becomes null; initSkin then keeps the previously stored skin.
        return timeTakenDownload.value.getOrElse {
            logger.log( it)
            null
        }
    }

    private fun toAchievementSkin(config: SkinRepository.SkinConfig): AchievementSkin {
        logger.log("Skin downloaded")
        val icons = collectIconsById(config.dir)
        val localization = config.dir.let { File(it, "localization.json") }.readLocalization()
        // config.lastModified must be set by the time the repository calls this converter, or the
        // non-null assertion throws.
        return AchievementSkin(
            config.id,
            config.lastModified!!,
            config.dir,
            localization,
            icons
        )
    }

    companion object {
        /**
         * Matches names that start with a digit and end in .png, such as 12_completed.png.
         */
        private val pngNamePattern = """\d+.*\.png""".toRegex()

        /**
         * The four patterns match only the exact names for one id, for example 12.png,
         * 12_completed.png, 12_ipad.png and 12_ipad_completed.png.
         */
        private fun commonIconPattern(id: Int): Regex = "^$id\\.png$".toRegex()
        private fun completedIconPattern(id: Int): Regex = "^${id}_completed\\.png$".toRegex()
        private fun ipadIconPattern(id: Int): Regex = "^${id}_ipad\\.png$".toRegex()
        private fun ipadCompletedIconPattern(id: Int): Regex = "^${id}_ipad_completed\\.png$".toRegex()
    }

    /**
     * Reads the leading digits, so 12_ipad.png gives 12. Names reaching here always start with a
     * digit, so the 0 fallback applies only when the digit run overflows Int.
     */
    private fun parseLeadingId(fileName: String): Int =
        fileName
            .takeWhile { it.isDigit() }
            .toIntOrNull() ?: 0

    private fun findMatchingFile(files: List<File>, regex: Regex): File? =
        files.firstOrNull { regex.matches(it.name) }

    private fun getSkinDir(): File {
        return appContext.getDir("achievements", Context.MODE_PRIVATE)
    }

    private fun collectIconsById(dir: File): SkinIcons {
        // Only regular files whose names match pngNamePattern are grouped, keyed by their leading
        // id.
        val iconsById = dir.listFiles()!!
            .filter { it.isFile }
            .filter { it.name.matches(pngNamePattern) }
            .groupBy { parseLeadingId(it.name) }

        val skinIcons = SkinIcons()

        // For files 7.png, 7_completed.png and 7_ipad.png, id 7 gets a set with the iPad common
        // icon and a null iPad completed icon.
        iconsById.forEach { (id, files) ->
            val common = findMatchingFile(files, commonIconPattern(id)) ?:
                throw AchievementFileNotFoundException("Icon common for id=$id")
            val completed = findMatchingFile(files, completedIconPattern(id)) ?:
                throw AchievementFileNotFoundException("Icon completed for id=$id")

            val ipadCommon = findMatchingFile(files, ipadIconPattern(id))
            val ipadCompleted = findMatchingFile(files, ipadCompletedIconPattern(id))

            skinIcons.put(id, SkinIconSet(
                iconCommon = common,
                iconCompleted = completed,
                iconIPhoneCommon = ipadCommon,
                iconIPhoneCompleted = ipadCompleted
            ))
        }
        return skinIcons
    }

    private fun File.readLocalization(): SkinLocalization {
        logger.log( "Parse localization dto")
        // The whole file is read as text before Gson maps it onto SkinLocalization.
        val text = this.bufferedReader().use { it.readText() }
        return GsonProvider.gson.fromJson(text, SkinLocalization::class.java)
    }
}
