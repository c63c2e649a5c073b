/*
 * Reports the disk usage of several app folders as strings: each method measures one folder, or a
 * group of folders, with FileUtils2.getFolderSize and formats the total with
 * FileUtils2.convertToMB. The two private helpers resolve either a plain path or a Context.getDir
 * name and do the folder walk on Dispatchers.IO. No state is kept between calls.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FolderSizeAnalyzerImpl(
    private val context: Context,
    private val tournamentManager: Tournament
) : CacheSizeReader {

    private suspend fun innerGetFolderSize(
        folderName: String
    ): Long = withContext(Dispatchers.IO) {
        FileUtils2.getFolderSize(File(folderName))
    }

    /**
     * Context.getDir creates the folder when it is missing, so measuring a name that does not
     * exist yet leaves an empty folder behind.
     */
    private suspend fun innerGetPrivateFolderSize(
        privateFolderName: String
    ): Long = withContext(Dispatchers.IO) {
        val dir = context.getDir(privateFolderName, Context.MODE_PRIVATE)
        FileUtils2.getFolderSize(dir)
    }

    override suspend fun getTempCacheSize(): String = withContext(Dispatchers.IO) {
        // Reads the context from AppContextHolder rather than the injected one and measures the
        // log folder inside its filesDir.
        val filePath = AppContextHolder.getInstance().getContext().filesDir
        FileUtils2.convertToMB(FileUtils2.getFolderSize(File(filePath, FileLogger2.getLogFolderName())))
    }

    /**
     * Only the size lookup moves to Dispatchers.IO inside the helper, and the conversion runs on
     * the caller's dispatcher. The same folder is also counted in getExternalCacheSize.
     */
    override suspend fun getImageCacheSize(): String =
        FileUtils2.convertToMB(innerGetPrivateFolderSize("packages"))

    override suspend fun getDataCacheSize(): String = withContext(Dispatchers.IO) {
        // The parent of filesDir is the app's data directory, which also holds the cache directory
        // and the getDir folders, so this total overlaps the other results.
        val parent = context.filesDir.parent
        // No parent folder counts as an empty one
        val size = if (parent == null) 0L else innerGetFolderSize(parent)
        FileUtils2.convertToMB(size)
    }

    override suspend fun getCodeCacheSize(): String = withContext(Dispatchers.IO) {
        // The music folder is also part of the getExternalCacheSize sum.
        FileUtils2.convertToMB(FileUtils2.getFolderSize(context.getDir("music", Context.MODE_PRIVATE)))
    }

    override suspend fun getDatabaseCacheSize(): String = withContext(Dispatchers.IO) {
        FileUtils2.convertToMB(
            FileUtils2.getFolderSize(
                AppContextHolder.getInstance().getContext().getDir("recipe_event", Context.MODE_PRIVATE)
            )
        )
    }

    // Sums the sizes of the app's private data folders
    override suspend fun getExternalCacheSize(): String = withContext(Dispatchers.IO) {
        val folderSize1 = innerGetPrivateFolderSize("community_packages")
        val folderSize2 = innerGetPrivateFolderSize("levels_map")
        val folderSize3 = innerGetPrivateFolderSize("missions")
        val folderSize4 = innerGetPrivateFolderSize("music")
        val folderSize5 = innerGetPrivateFolderSize("packages")
        val folderSize6 = innerGetPrivateFolderSize("recent_images")
        val folderSize7 = innerGetPrivateFolderSize("skins")
        // The folder name comes from the injected tournament manager and is fetched again on each
        // call.
        val folderSize8 = innerGetPrivateFolderSize(tournamentManager.getFolderName())
        val folderSize9 = innerGetPrivateFolderSize("user_packages")
        // The nine sizes are added as Long values before a single conversion, so the result is one
        // formatted total.
        FileUtils2.convertToMB(
            folderSize1 + folderSize2 + folderSize3 + folderSize4 + folderSize5 + folderSize6 + folderSize7 + folderSize8 + folderSize9
        )
    }

    override suspend fun getWebCacheSize(): String = withContext(Dispatchers.IO) {
        FileUtils2.convertToMB(
            FileUtils2.getFolderSize(context.getDir(GardenerFolder.getFolderName(), Context.MODE_PRIVATE))
        )
    }

    override suspend fun getCacheSize(): String = withContext(Dispatchers.IO) {
        // The cache directory is not a getDir folder, so it is measured by its path through the
        // plain-folder helper.
        FileUtils2.convertToMB(innerGetFolderSize(context.cacheDir.path))
    }
}
