/*
 * Measures the app's on-disk folders and returns each total as text by passing a directory to
 * FileUtils.getFolderSize and the byte count to FileUtils.convertToMB. Private directories are
 * resolved with Context.getDir, the log folder sits under filesDir, and the app total is taken
 * from the parent of filesDir. Only the app total, cache and internal-folder sum switch to
 * Dispatchers.IO; the other queries do their file walk on the caller's dispatcher.
 */
package com.rentania.mpuzzle.android.activities

import android.content.Context

import com.rentania.logging.FileLoggerImpl
import com.rentania.mpuzzle.android.collectevent.core.CollectEventSkinPaths
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.utils.AppContext
import com.rentania.utils.FileUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val DIR_PACKAGES = "packages"
private const val DIR_MUSIC = "music"
private const val LEVELS_MAP_DIR = "levels_map"

class FolderSizeAnalyzerImpl(
    private val context: Context,
    private val tournamentManager: TournamentManager,
) : FolderSizeAnalyzer {

    private fun folderSize(folderName: String): Long {
        return FileUtils.getFolderSize(File(folderName))
    }

    /**
     * Context.getDir creates the directory when it is absent, so measuring a missing folder reads
     * a new empty one instead of failing.
     */
    private fun privateFolderSize(privateFolderName: String): Long {
        return FileUtils.getFolderSize(context.getDir(privateFolderName, Context.MODE_PRIVATE))
    }

    override suspend fun getAppTotalSize(): String = withContext(Dispatchers.IO) {
        // The parent of filesDir is the app's data root; if it is null the reported size falls
        // back to zero bytes.
        FileUtils.convertToMB(context.filesDir.parent?.let { folderSize(it) } ?: 0L)
    }

    override suspend fun getCacheSize(): String = withContext(Dispatchers.IO) {
        FileUtils.convertToMB(folderSize(context.cacheDir.path))
    }

    override suspend fun getFolderGardenerSize(): String =
        FileUtils.convertToMB(
            FileUtils.getFolderSize(
                context.getDir(
                    CollectEventSkinPaths.EVENT_SKIN_DIR,
                    Context.MODE_PRIVATE,
                )
            )
        )

    /**
     * The log folder is built with a plain File under filesDir rather than getDir, so it is not
     * created when absent.
     */
    override suspend fun getFolderLogSize(): String = FileUtils.convertToMB(
        FileUtils.getFolderSize(
            File(
                AppContext.getInstance().appContext.filesDir,
                FileLoggerImpl.LOGS_DIR
            )
        )
    )

    override suspend fun getFolderMusicSize(): String = FileUtils.convertToMB(
        FileUtils.getFolderSize(context.getDir(DIR_MUSIC, Context.MODE_PRIVATE))
    )

    override suspend fun getFolderPuzzlePackSize(): String =
        FileUtils.convertToMB(privateFolderSize(DIR_PACKAGES))

    override suspend fun getFolderSweetWeekendSize(): String = FileUtils.convertToMB(
        FileUtils.getFolderSize(
            AppContext.getInstance().appContext.getDir(
                "recipe_event",
                Context.MODE_PRIVATE
            )
        )
    )

    override suspend fun getEvritoInternalFoldersSize(): String =
        withContext(Dispatchers.IO) {
            // Raw byte counts are summed first and converted once at the end, rather than
            // converting each folder separately.
            var result: Long = 0
            result += privateFolderSize("community_packages")
            result += privateFolderSize(LEVELS_MAP_DIR)
            result += privateFolderSize("missions")
            result += privateFolderSize(DIR_MUSIC)
            result += privateFolderSize(DIR_PACKAGES)
            result += privateFolderSize("recent_images")
            result += privateFolderSize("skins")
            // This folder name comes from TournamentManager, so the sum follows whatever directory
            // that manager uses.
            result += privateFolderSize(tournamentManager.dirName)
            result += privateFolderSize("user_packages")
            FileUtils.convertToMB(result)
        }
}
