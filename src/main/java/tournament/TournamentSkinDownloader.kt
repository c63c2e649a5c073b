/*
 * Fetches a tournament skin archive for a skin id and screen scale, unpacks it into a folder named
 * after the id and the server's Last-Modified value, and builds a TournamentSkin from its icons
 * and parsed localization. download makes the request conditional only when the previous skin has
 * the same id. The archive goes to a fixed file in the app cache dir and is deleted after each
 * attempt. Each request sends a start event and then a timed Success or Error result, except on
 * 304, which returns null.
 */
package tournament

import app.json.GsonProvider
import com.rentania.mpuzzle.android.tournament.TournamentDownloadException
import com.rentania.mpuzzle.android.tournament.TournamentException
import com.rentania.mpuzzle.android.tournament.TournamentLogger
import com.rentania.utils.AppContext
import com.rentania.utils.FileDownloader
import com.rentania.utils.ScreenDensity
import com.rentania.utils.TarUtils
import com.rentania.utils.TimeUtils
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.formatUS

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class TournamentSkinDownloader(
        private val logger: TournamentLogger,
        private val analyticsManager: EvritoAnalyticsManager
): SkinDownloader {

    /**
     * No date gives an empty map, so the request carries no conditional header.
     */
    private fun conditionalHeaders(lastModifiedDate: String?): Map<String, String> {
        val headers = HashMap<String, String>()
        if (lastModifiedDate != null) {
            headers["If-Modified-Since"] = lastModifiedDate
        }
        return headers
    }

    @Throws(TournamentException::class, IOException::class)
    private fun downloadSkin(skinId: Int, tournamentDir: File, skinScale: ScreenDensity, lastModifiedWhenCachedSkinFound: String?): TournamentSkin? {
        logger.log("Download skin")
        // The id fills %s and the scale fills %d, so id 7 at scale 2 ends in
        // /event_skins/7/skin_x2.tar.
        val skinUrl = "https://skins.example/upload/event_skins/%s/skin_x%d.tar".formatUS(skinId, skinScale.scale)

        val skinFileInCache = File(cacheDir(), "tournament_skin.tar")

        val startTimePair = System.currentTimeMillis()
        try {
            val headers = conditionalHeaders(lastModifiedWhenCachedSkinFound)
            analyticsManager.sendEventSkinDownloadStarted("Leaderboards", "Championship")
            val response = FileDownloader.downloadFile(skinUrl, skinFileInCache.absolutePath, null, headers)

            // A null response is reported as Error before throwing; the finally block still
            // removes the cache file.
            if (response == null) {
                reportDownload("Championship", startTimePair, "Error")
                throw TournamentDownloadException("Response is null")
            }

            return when (response.code) {
                200 -> {
                    reportDownload("Championship", startTimePair, "Success")
                    // Only the first Last-Modified value is kept; it names the versioned folder,
                    // becomes TournamentSkin.lastModified and is later sent back by download as
                    // If-Modified-Since for the same id.
                    val lastModifiedHeader = response.headers["Last-Modified"]?.get(0)
                    // Success has already been reported at this point, so a missing header throws
                    // after the download was counted as a success.
                    if (lastModifiedHeader.isNullOrEmpty()) {
                        throw TournamentException("Skin have no last modified date")
                    }

                    // A new Last-Modified value gives a new folder under tournamentDir/skin, so
                    // each version unpacks into its own place.
                    val versionedSkinDir = versionedSkinDir(skinDir(tournamentDir), skinId, lastModifiedHeader)
                    TarUtils.unpackTar(skinFileInCache, versionedSkinDir)
                    // Sorting by id gives numeric order whatever order listFiles returns.
                    val avaResources = loadAvaIcons(versionedSkinDir).sortedBy { it.id }
                    val frameResources = loadFrameIcons(versionedSkinDir).sortedBy { it.id  }
                    val badgeResources = loadBadgeIcons(versionedSkinDir).sortedBy { it.id }
                    val tournamentResources = TournamentResources.create(versionedSkinDir, avaResources, frameResources, badgeResources)
                    val localization = parseLocalization(tournamentResources.localization)
                    logger.log("Skin download success")
                    TournamentSkin(skinId, lastModifiedHeader, versionedSkinDir, tournamentResources, localization)
                }
                // Not modified: nothing is unpacked, null is returned and no timed result is sent.
                304 -> {
                    logger.log("Skin not modified")
                    null
                }
                else -> {
                    reportDownload("Championship", startTimePair, "Error")
                    throw TournamentDownloadException("Can't download skin from network with code ${response.code}")
                }
            }
        }
        finally {
            if (skinFileInCache.exists()) {
                skinFileInCache.delete()
            }
        }
    }

    private fun loadAvaIcons(versionedSkinDir: File): List<IconResource> {
        return indexIconsByPrefix(versionedSkinDir, "ava_")
                .map { (id, icon) -> IconResource(id, icon) }
    }

    private fun loadBadgeIcons(versionedSkinDir: File): List<IconResource> {
        return indexIconsByPrefix(versionedSkinDir, "badge_")
                .map { (id, icon) -> IconResource(id, icon) }
    }

    private fun loadFrameIcons(versionedSkinDir: File): List<IconResource> {
        // Unlike ava_ and badge_, this prefix has no underscore, so every file whose name starts
        // with frame is indexed.
        return indexIconsByPrefix(versionedSkinDir, "frame")
                .map { (id, icon) -> IconResource(id, icon) }
    }

    /**
     * The text after the prefix, less one leading underscore, must parse as an Int, or toInt
     * throws. "ava_3.png" gives 3, "frame12.png" and "frame_12.png" give 12. When two files share
     * an id, the last one listed wins.
     */
    private fun indexIconsByPrefix(versionedSkinDir: File, prefix: String): Map<Int, File> {
        // listFiles returns null when the path is not a readable directory, and the !! then
        // throws.
        return versionedSkinDir.listFiles()!!
                .filter { it.name.startsWith(prefix) }
                .associate { it.nameWithoutExtension.substringAfter(prefix).removePrefix("_").toInt() to it }
    }

    private fun cacheDir(): File {
        return AppContext.instance.appContext.cacheDir
    }

    @Throws(TournamentException::class)
    private fun ensureDir(baseDir: File, name: String): File {
        val dir = File(baseDir, name)
        // An existing directory is reused; mkdir creates one level only, which is why skinDir is
        // ensured before versionedSkinDir builds inside it.
        if (!dir.exists() && !dir.mkdir()) {
            throw TournamentException("Can't create dir $name")
        }
        return dir
    }

    @Throws(TournamentException::class)
    private fun skinDir(tournamentDir: File): File {
        return ensureDir(tournamentDir, "skin")
    }

    @Throws(TournamentException::class)
    private fun versionedSkinDir(rootSkinDir: File, id: Int, lastModified: String): File {
        // For id 7 the name is "7 " followed by the raw Last-Modified text.
        val name = String.format("%d %s", id, lastModified)
        return ensureDir(rootSkinDir, name)
    }

    @Throws(FileNotFoundException::class)
    private fun parseLocalization(localizationFile: File): TournamentLocalization {
        logger.log("Parse localization")
        val localizationJson = localizationFile.bufferedReader().use { it.readText() }
        return GsonProvider.gson.fromJson(localizationJson, TournamentLocalization::class.java)
    }

    private fun reportDownload(eventName: String, startTime: Long, result: String) {
        val timeInSec = TimeUtils.getSecondsRoundUp(System.currentTimeMillis() - startTime)
        // A result event is sent only when the computed seconds value is positive.
        if (timeInSec > 0) {
            analyticsManager.sendEventSkinDownloaded("Leaderboards", eventName, timeInSec, result)
        }
    }

    @Throws(TournamentException::class, IOException::class)
    override fun download(skinId: Int, oldSkin: TournamentSkin?, tournamentDir: File, skinScale: ScreenDensity): TournamentSkin? {
        return if (oldSkin == null) {
            downloadSkin(skinId, tournamentDir, skinScale, null)
        }
        else if (skinId != oldSkin.id) {
            downloadSkin(skinId, tournamentDir, skinScale, null)
        }
        else {
            downloadSkin(skinId, tournamentDir, skinScale, oldSkin.lastModified)
        }
    }

    companion object {
    }
}
