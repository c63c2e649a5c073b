/*
 * Returns a puzzle for a single image by reusing a stored one with the same id, or else by
 * downloading the image into its own directory and registering it as a new puzzle. Database
 * lookups and registration run on the IO dispatcher, while the download is awaited directly inside
 * this suspend function.
 */
package com.rentania.mpuzzle.android.market.downloader

import app.localization.PackageFiles
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.EvritoAnalyticsManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadSingleImagePuzzleImpl(
    val picassoImageDownloader: PackageFileLoader,
    val statsManager: StatsRepository,
    val dbPackagesRepository: SocialPuzzleStore,
    val evritoAnalytics: EvritoAnalyticsManager
) : LoadProductPictureWithAnalytics {
    override suspend operator fun invoke(
        url: String,
        puzzleId: String,
        analyticsData: SingleImageDownloadAnalyticsData?
    ): Puzzle? {
        // The store is checked first so that a puzzle that already exists returns at once, without
        // touching the network or the file system.
        withContext(Dispatchers.IO) {
            dbPackagesRepository.getNorsaTia("SingleImages", puzzleId)
        }?.let { return it }

        // The directory must exist before the download writes into it; the result of mkdirs is
        // ignored, so an existing directory is fine.
        val dir = File(PackageFiles.getSinglePuzzlesDir(), puzzleId).apply { mkdirs() }
        val imgFile = File(dir, "icon.jpg")
        val isDownloaded = picassoImageDownloader.downloadToFile(url, imgFile)

        // A failed download returns null before anything is registered or sent to analytics.
        if (!isDownloaded) return null

        return withContext(Dispatchers.IO) {
            val package_ = dbPackagesRepository.getSinglePuzzlesPackageInfo()
            val puzzle = PackageFiles.addNewPuzzle(
                dbPackagesRepository, puzzleId, imgFile, package_
            )
            // If addNewPuzzle returns null, the non-null assertion throws here and the exception
            // leaves the coroutine.
            statsManager.addServerCompletenessInfoToPuzzle(puzzle!!)

            // The analytics event is sent only when analyticsData is non-null, and only after the
            // puzzle has been added.
            analyticsData?.let { evritoAnalytics.sendSingleImageDownloadStarted(puzzleId, it) }
            puzzle
        }
    }
}
