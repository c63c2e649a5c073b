/*
 * Fetches a product picture for a puzzle by reusing an entry already stored in the ProductPictures
 * package. Otherwise it downloads the image into a per-puzzle folder, builds a package entry from
 * that file and records the entry in stats.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import java.io.File
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle

class ProductPictureLoader(
    private val picassoImageDownloader: FileDownloader,
    val statsManager: StatsManager,
    val packagesRepository: PackagesRepository,
) : LoadProductPicturePuzzle {

    override suspend fun fetchPuzzlePicture(
        url: String,
        puzzleId: String
    ): NorsaTia? {
        val existing = packagesRepository.loadPuzzleInPackageById(
            "ProductPictures",
            puzzleId
        )
        if (existing != null) return existing
        val picturesDir = File(PackageFiles.getProductPicturesDir(), puzzleId)
        // mkdirs makes sure the per-puzzle folder exists before the download writes icon.jpg into
        // it.
        picturesDir.mkdirs()
        val downloadFile = File(picturesDir, "icon.jpg")
        val api = picassoImageDownloader.downloadFile(
            url = url,
            targetFile = downloadFile
        )
        // A failed download yields null, and no package entry is created.
        if (!api) return null
        val cuttingPackage = packagesRepository.loadCurrentPackage()
        // Entry creation and stats saving run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val puzzle = PackageFiles.createPackageEntry(
                packagesRepository = packagesRepository,
                puzzleId = puzzleId,
                puzzleFile = downloadFile,
                cuttingPackage = cuttingPackage
            )
            statsManager.saveNorsaTia(puzzle!!)
            puzzle
        }
    }
}
