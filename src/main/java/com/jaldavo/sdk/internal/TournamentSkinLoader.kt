/*
 * Fetches a tournament skin tar over HTTP, unpacks it into a per-version directory and builds a
 * TournamentSkin from its icon files and localization JSON. loadSkin decides whether to send a
 * stored Last-Modified value. downloadSkin fetches into a fixed archive in the app cache. On 200
 * it extracts into a directory named from the skin id and the new Last-Modified, indexes avatar,
 * frame and badge icons by numeric id, and parses the localization. A 304 gives null, and other
 * outcomes throw; analytics gets the start and the duration, and the archive is deleted in every
 * case.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.tournament.TournamentDownloadException
import com.rentania.mpuzzle.android.tournament.TournamentException
import com.google.gson.Gson
import java.io.File
import com.rentania.utils.ScreenDensity
import tournament.TournamentSkin

internal class TournamentSkinLoader(
    private val logger: Logger2020,
    private val analyticsManager: AnalyticsManager
) : SkinLoader {

    override fun loadSkin(
        skinId: Int,
        oldSkin: TournamentSkin?,
        tournamentDir: File,
        skinScale: ScreenDensity
    ): TournamentSkin? {
        // The request is conditional only when oldSkin has the same id; e.g. oldSkin id 5 with
        // skinId 5 sends its lastModified, while skinId 6 sends no condition.
        return if (oldSkin == null) {
            downloadSkin(skinId, tournamentDir, skinScale, null)
        } else if (skinId != oldSkin.id) {
            downloadSkin(skinId, tournamentDir, skinScale, null)
        } else {
            downloadSkin(skinId, tournamentDir, skinScale, oldSkin.lastModified)
        }
    }

    /**
     * Returns the built skin on 200 and null on 304, and throws for any other outcome; exceptions
     * from extraction, indexing or parsing also propagate once the finally block has deleted the
     * archive.
     */
    private fun downloadSkin(
        skinId: Int,
        tournamentDir: File,
        skinScale: ScreenDensity,
        lastModified: String?
    ): TournamentSkin? {
        logger.log("Download skin")
        val skinUrl: String = createSkinUrl(skinId, skinScale)
        val skinDownloadDir: File = getCacheDirectory()
        val skinArchive = File(skinDownloadDir, ARCHIVE_NAME)
        // Taken before the fetch; success is reported before extraction, so the measured time
        // covers only the request.
        var startMillis = System.currentTimeMillis()
        return try {
            // The map is empty when lastModified is null, so the request is unconditional.
            val headers = buildHeaders(lastModified)

            // The started event precedes the fetch; the finished event comes only from
            // reportDownloadDuration.
            analyticsManager.trackSkinDownloadStarted(
                screenName = ANALYTICS_TOURNAMENT_LEADERBOARDS_SCREEN_NAME,
                eventName = ANALYTICS_TOURNAMENT_CHAMPIONSHIP_EVENT_NAME
            )
            // skinArchive's path is passed as fileDestination, and the later extraction reads that
            // file.
            val response = HttpClient3.fetch(
                url = skinUrl,
                fileDestination = skinArchive.absolutePath,
                data = null,
                headers = headers
            )

            // Every failure branch reports an Error duration before throwing; the 304 branch
            // reports nothing.
            if (response == null) {
                reportDownloadDuration(
                    eventName = ANALYTICS_TOURNAMENT_CHAMPIONSHIP_EVENT_NAME,
                    startMillis = startMillis,
                    result = RESULT_ERROR
                )
                throw TournamentDownloadException("Response is null")
            } else if (response.statusCode == HTTP_OK) {
                reportDownloadDuration(
                    eventName = ANALYTICS_TOURNAMENT_CHAMPIONSHIP_EVENT_NAME,
                    startMillis = startMillis,
                    result = RESULT_SUCCESS
                )
                // Header values come as a list and only the first is used; a missing header gives
                // null.
                val lm = response.headers?.get(HEADER_LAST_MODIFIED)
                val newLastModified = lm?.get(0)
                // The value is required because it names the skin directory and becomes the skin's
                // lastModified, which loadSkin sends back when given this skin as oldSkin.
                if (newLastModified.isNullOrEmpty()) {
                    throw TournamentException("Skin have no last modified date")
                }

                // The directory is created under tournamentDir's skin directory before extraction,
                // and all later files are read from it.
                val skinDir = createSkinDirectory(
                    rootDirectory = getSkinDirectory(tournamentDir),
                    skinId = skinId,
                    lastModified = newLastModified
                )
                TarExtractor.extractTar(
                    srcTarFile = skinArchive,
                    dstDir = skinDir
                )

                // Sorted by resourceId because indexing follows listFiles order, which is
                // unspecified.
                val avatarResources = loadAvatarFiles(skinDir)
                    .sortedWith { res1, res2 -> res1.resourceId.compareTo(other = res2.resourceId) }
                val frameResources = loadFrameFiles(skinDir)
                    .sortedWith { res1, res2 -> res1.resourceId.compareTo(other = res2.resourceId) }
                val badgeResources = loadBadgeFiles(skinDir)
                    .sortedWith { res1, res2 -> res1.resourceId.compareTo(other = res2.resourceId) }

                val skinResources = TournamentResources.create(
                    skinDirectory = skinDir,
                    avatarResources = avatarResources,
                    frameResources = frameResources,
                    badgeResources = badgeResources
                )

                val localizationFile = skinResources.localizationFile
                // The localization file comes from TournamentResources and must hold JSON matching
                // TournamentLocalization.
                val localization = parseLocalization(localizationFile)

                logger.log("Skin download success")
                TournamentSkin(
                    id = skinId,
                    lastModified = newLastModified,
                    skinDirectory = skinDir,
                    skinResources = skinResources,
                    localization = localization
                )
            } else if (response.statusCode == HTTP_NOT_MODIFIED) {
                // Nothing changed, so null is returned and no directory or skin is built.
                logger.log("Skin not modified")
                null
            } else {
                reportDownloadDuration(
                    eventName = ANALYTICS_TOURNAMENT_CHAMPIONSHIP_EVENT_NAME,
                    startMillis = startMillis,
                    result = RESULT_ERROR
                )
                throw TournamentDownloadException(
                    "Can't download skin from network with code ${response.statusCode}"
                )
            }
        } finally {
            // Deletes the downloaded archive on success, on 304 and on every thrown exception
            // alike.
            if (skinArchive.exists()) {
                skinArchive.delete()
            }
        }
    }

    /**
     * Builds the download URL from SKIN_URL_PATTERN, skinId and the density's scale.
     */
    private fun createSkinUrl(skinId: Int, skinScale: ScreenDensity): String {
        return formatWithUsLocale(SKIN_URL_PATTERN, skinId, skinScale.scale)
    }

    private fun buildHeaders(lastModified: String?): Map<String, String> {
        val headers = HashMap<String, String>()
        if (lastModified != null) {
            headers[HEADER_IF_MODIFIED_SINCE] = lastModified
        }
        return headers
    }

    private fun loadAvatarFiles(skinDir: File): List<IconResource> {
        return loadFilesByPrefix(
            rootDirectory = skinDir,
            prefix = AVATAR_FILE_PREFIX
        )
    }

    private fun loadBadgeFiles(skinDir: File): List<IconResource> {
        return loadFilesByPrefix(
            rootDirectory = skinDir,
            prefix = BADGE_FILE_PREFIX
        )
    }

    private fun loadFrameFiles(skinDir: File): List<IconResource> {
        return loadFilesByPrefix(
            rootDirectory = skinDir,
            prefix = FRAME_FILE_PREFIX
        )
    }

    /**
     * Turns the id-to-file index into IconResource objects, so each id appears at most once.
     */
    private fun loadFilesByPrefix(rootDirectory: File, prefix: String): List<IconResource> {
        val icons = indexFilesByPrefix(rootDirectory, prefix)
        return icons.mapValues { (id, file) ->
            IconResource(
                resourceId = id,
                iconFile = file
            )
        }.values.toList()
    }

    private fun indexFilesByPrefix(rootDirecrory: File, prefix: String): Map<Int, File> {
        // Keeps files whose names start with prefix. Each is keyed by the rest of its name without
        // extension, after dropping one leading underscore, parsed as Int; e.g. frame_3.png and
        // frame3.png both give 3. A non-numeric remainder makes toInt throw, and for duplicate ids
        // the file later in the listing wins.
        return rootDirecrory.listFiles()!!
            .filter { file ->
                val name = file.name
                name.startsWith(prefix = prefix)
            }
            .associateBy(
                keySelector = { file ->
                    val name = file.nameWithoutExtension
                    val idPart = name.substringAfter(prefix).removePrefix("_")
                    idPart.toInt()
                },
                valueTransform = { file -> file }
            )
    }

    /**
     * Uses the application context's cacheDir, which is app-private cache storage.
     */
    private fun getCacheDirectory(): File {
        val context = AppContextHolder.instance().context
        return context.cacheDir
    }

    /**
     * Returns the named child if it exists, or else creates it with mkdir. mkdir makes no parent
     * directories, so rootDirectory must already exist; a failed mkdir throws TournamentException.
     */
    private fun ensureDirectory(rootDirectory: File, name: String): File {
        val res = File(rootDirectory, name)

        var initialized = res.exists()
        if (initialized.not()) {
            initialized = res.mkdir()
        }

        if (initialized) {
            return res
        }

        throw TournamentException("Can't create dir $name")
    }

    private fun getSkinDirectory(tournamentDir: File): File {
        return ensureDirectory(
            rootDirectory = tournamentDir,
            name = SKIN_DIRECTORY_NAME
        )
    }

    private fun createSkinDirectory(
        rootDirectory: File,
        skinId: Int,
        lastModified: String
    ): File {
        // Joins id and Last-Modified with a space, e.g. skinId 12 and value L give "12 L", so each
        // new Last-Modified gets its own directory; this method removes no earlier one.
        val name = String.format("%d %s", skinId, lastModified)
        return ensureDirectory(
            rootDirectory = rootDirectory,
            name = name
        )
    }

    /**
     * Reads the whole file as text and maps it with a Gson from GsonFactory; malformed JSON makes
     * fromJson throw.
     */
    private fun parseLocalization(localizationFile: File): TournamentLocalization {
        logger.log("Parse localization")
        val localizationText: String = localizationFile.readText()
        val gson: Gson = GsonFactory.createGson()
        return gson.fromJson(localizationText, TournamentLocalization::class.java)
    }

    /**
     * Time elapsed since startMillis is converted with TimeUtils.millisToSecondsCeil; a result of
     * zero or less sends no event.
     */
    private fun reportDownloadDuration(
        eventName: String,
        startMillis: Long,
        result: String
    ) {
        val durationMillis = System.currentTimeMillis() - startMillis
        val durationSeconds = TimeUtils.millisToSecondsCeil(durationMillis = durationMillis)
        if (durationSeconds > 0L) {
            analyticsManager.trackSkinDownloaded(
                screenName = ANALYTICS_TOURNAMENT_LEADERBOARDS_SCREEN_NAME,
                eventName = eventName,
                seconds = durationSeconds,
                result = result
            )
        }
    }

    companion object {
        private const val SKIN_DIRECTORY_NAME = "skin"
        private const val ARCHIVE_NAME = "tournament_skin.tar"
        private const val SKIN_URL_PATTERN = "https://cdn.example/upload/event_skins/%s/skin_x%d.tar"
        private const val HTTP_OK = 200
        private const val HEADER_IF_MODIFIED_SINCE = "If-Modified-Since"
        private const val HTTP_NOT_MODIFIED = 304
        private const val HEADER_LAST_MODIFIED = "Last-Modified"
        private const val AVATAR_FILE_PREFIX = "ava_"
        private const val FRAME_FILE_PREFIX = "frame"
        private const val BADGE_FILE_PREFIX = "badge_"
        private const val ANALYTICS_TOURNAMENT_LEADERBOARDS_SCREEN_NAME = "Leaderboards"
        private const val ANALYTICS_TOURNAMENT_CHAMPIONSHIP_EVENT_NAME = "Championship"
        private const val RESULT_SUCCESS = "Success"
        private const val RESULT_ERROR = "Error"
    }
}
