/*
 * Returns the stored product-picture puzzle for an id, or else downloads its image and registers a
 * new puzzle. The store is checked first. On a miss, the image is saved as icon.jpg in a folder
 * named after the id. Only after a successful download is the puzzle added to the product pictures
 * package and given server completeness info on the IO dispatcher.
 */
package com.rentania.mpuzzle.android.market.downloader

import app.localization.PackageFiles
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadProductPicturePuzzleImpl(
    val picassoImageDownloader: PackageFileLoader,
    val statsManager: StatsRepository,
    val packagesRepository: SocialPuzzleStore
) : LoadProductPicturePuzzle {
    override suspend fun invoke(url: String, puzzleId: String): Puzzle? {
        val norsaTia =
            packagesRepository.getNorsaTiaAsync("ProductPictures", puzzleId)
        // A stored puzzle returns at once, so no download happens.
        if (norsaTia != null) {
            return norsaTia
        }

        val folder = File(PackageFiles.productPicturesPackage(), puzzleId)
        folder.mkdirs()
        val fileName = "icon.jpg"
        val imgFile = File(folder, fileName)

        // A failed download returns null and adds no puzzle, but the folder made above stays on
        // disk.
        val success = picassoImageDownloader.downloadToFile(url, imgFile)

        if (!success) {
            return null
        }

        val pack = packagesRepository.getProductPicturesPackage()
        return withContext(Dispatchers.IO) {
            val newPuzzle = PackageFiles.addNewPuzzle(
                packagesRepository,
                puzzleId,
                imgFile,
                pack
            )
            statsManager.addServerCompletenessInfoToPuzzle(newPuzzle!!)
            newPuzzle
        }
    }
}
