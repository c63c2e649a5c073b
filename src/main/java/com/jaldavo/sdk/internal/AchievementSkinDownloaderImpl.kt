/*
 * Turns a downloaded achievement skin into an AchievementSkin and reports how the download went.
 * changeSkin builds a source and a request that target the app-private "achievements" directory,
 * then times the shared downloader call. It passes createSkin as the callback that builds the
 * skin: that callback reads PNG icons grouped by their leading numeric id and parses
 * localization.json with Gson. The elapsed time goes to analytics with a "Success" or "Error"
 * label, failures are logged, and any failure comes back to the caller as null.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.achievements.logic.AchievementFileNotFoundException
import java.io.File

internal class AchievementSkinDownloaderImpl(
    private val appContext: Context,
    private val featureSkinDownloader: SkinDownloader2,
    private val logger: Logger23,
    private val analyticsManager: AnalyticsManager
) : SkinChanger {

    /**
     * Throws if the request's name is null or localization.json cannot be read, and any required
     * icon that is absent also aborts the build.
     */
    private fun createSkin(request: SkinDownloader2.SkinRequest): AchievementSkin {
        logger.log("Skin downloaded")
        val icons = loadIcons(request.dir)
        val localization = parseLocalization(File(request.dir, "localization.json"))
        return AchievementSkin(request.id, request.name!!, request.dir, localization, icons)
    }

    private fun parseSkinId(fileName: String): Int {
        // Reads only the leading digits, so "12_completed.png" gives 12; no leading digits, or a
        // number too large for Int, gives 0.
        return fileName.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
    }

    private fun findFileMatching(files: List<File>, regex: Regex): File? {
        return files.firstOrNull { regex.matches(it.name) }
    }

    private fun getAchievementsDir(): File = appContext.getDir("achievements", 0)

    private fun loadIcons(dir: File): AchievementIcons {
        // listFiles returns null when the directory is missing or unreadable, which makes this
        // throw; matching is case-sensitive and covers the whole name.
        val pngFiles = dir.listFiles()!!
            .filter { it.isFile && pngFileRegex.matches(it.name) }
        val iconsMap = AchievementIcons()
        pngFiles
            .groupBy { parseSkinId(it.name) }
            .forEach { (id, files) ->
                val common = findFileMatching(files, commonIconRegex(id))
                    ?: throw AchievementFileNotFoundException("Icon common for id=${id}")
                val completed = findFileMatching(files, completedIconRegex(id))
                    ?: throw AchievementFileNotFoundException("Icon completed for id=${id}")
                val commonIPad = findFileMatching(files, ipadIconRegex(id))
                val completedIPad = findFileMatching(files, ipadCompletedIconRegex(id))
                iconsMap[id] = AchievementIconFiles(common, completed, commonIPad, completedIPad)
            }
        return iconsMap
    }

    private fun parseLocalization(localizationFile: File): AchievementLocalizationDto {
        logger.log("Parse localization dto")
        // Reads the whole file as one string, and use closes the reader even if reading fails.
        val localizationJsonText = localizationFile.bufferedReader().use { it.readText() }
        val gson = GsonFactory.createGson()
        return gson.fromJson(localizationJsonText, AchievementLocalizationDto::class.java)
    }

    override suspend fun changeSkin(
        skinId: Int,
        skinScale: DensityBucket,
        oldSkin: AchievementSkin?
    ): AchievementSkin? {
        val skinSource = SkinDownloader2.SkinSource(
            "https://cdn.example/upload/event_skins/%s/skin_x%d.tar",
            "achievements_skin.tar",
            "%d %s",
            "skin"
        )
        val request = SkinDownloader2.SkinRequest(skinId, getAchievementsDir(), skinScale)

        logger.log("Check skin download")
        analyticsManager.trackSkinDownloadStarted("Other", "Other")
        
        val timeSource = kotlin.time.TimeSource.Monotonic
        // A monotonic mark keeps the measured duration unaffected by wall-clock changes during the
        // download.
        val mark = timeSource.markNow()
        
        val result = featureSkinDownloader.download(skinSource, request, oldSkin) { createSkin(it) }
        
        val timedResult = kotlin.time.TimedValue(result, mark.elapsedNow())
        val duration = timedResult.durationMillis()
        
        result.onSuccess {
            // An event is sent only when the duration is positive, so a zero duration reports
            // nothing for success or failure.
            if (duration > 0) {
                analyticsManager.trackSkinDownloaded(
                    "Other",
                    "Other",
                    duration,
                    "Success"
                )
            }
        }.onFailure {
            if (duration > 0) {
                analyticsManager.trackSkinDownloaded(
                    "Other",
                    "Other",
                    duration,
                    "Error"
                )
            }
            // The error is logged after analytics, and the caller gets only null with no cause.
            logger.logError(it)
        }
        
        return result.getOrNull()
    }

    companion object SkinRegexes {

        /**
         * Pre-filters candidate icons: a name must start with digits and end in ".png".
         */
        private val pngFileRegex = Regex("\\d+.*\\.png")

        private fun commonIconRegex(id: Int) = Regex("^$id\\.png$")
        private fun completedIconRegex(id: Int) = Regex("^${id}_completed\\.png$")
        private fun ipadIconRegex(id: Int) = Regex("^${id}_ipad\\.png$")
        private fun ipadCompletedIconRegex(id: Int) = Regex("^${id}_ipad_completed\\.png$")
    }
}
