/*
 * Turns a downloaded package directory into a stored collection. It loads the collection and, for
 * non-event products, checks the loaded puzzle count. It then stamps the category, name, hidden
 * flag and creation time, saves the pictures and blocks until the stats are saved. It returns the
 * collection id and package info, or null after reporting a count mismatch.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.market.downloader.BrokenPackageException
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import app.localization.PackageType
import com.rentania.mpuzzle.android.market.downloader.PackageSaver
import com.rentania.mpuzzle.android.market.downloader.PackageDownloadState
import com.rentania.mpuzzle.android.market.downloader.ProductPictureSet
import com.rentania.mpuzzle.android.market.downloader.DownloadPackage

class PackageDownloadSaver @Inject constructor(
    private val packagesRepository: PackagesRepository,
    private val statsManager: StatsManager,
) : PackageSaver {
    override fun savePackage(
        pack: DownloadPackage,
        result: ProductPictureSet,
    ): PackageDownloadState? {
        val product = pack.product
        val isAlbumEvent = isLocationEvent(product)
        // The last argument is true only for products that are not location events.
        val loadCollectionResult = CollectionLoader.loadCollectionFromDir(
            result.packageDir,
            PackageType.EXTERNAL,
            !isAlbumEvent
        )
        // Suppose the product declares 20 pictures but the directory yields 18. A
        // BrokenPackageException with the code, 20 and 18 is recorded, null is returned and
        // nothing is saved. Event packages skip this check.
        if (!isAlbumEvent && loadCollectionResult.puzzles.size != product.pictureCount) {
            CrashReporter.recordError(
                BrokenPackageException(
                    product.code,
                    product.pictureCount,
                    loadCollectionResult.puzzles.size
                )
            )
            return null
        }
        val categoryId = product.categoryId
        loadCollectionResult.eventType = categoryId
        loadCollectionResult.eventName = product.type
        // Subscription access hides the collection and marks every puzzle completed before it is
        // saved.
        val hidden =
            pack.purchaseInfo.accessType == Offers.AccessType.SUBSCRIBE
        loadCollectionResult.hidden = hidden
        if (hidden) for (puzzle in loadCollectionResult.puzzles) {
            puzzle.setCompleted(true)
        }
        loadCollectionResult.createdAt = product.createdAt.time
        val pictures = result.pictures
        packagesRepository.savePackagePictures(loadCollectionResult, pictures)
        val id = loadCollectionResult.id
        // runBlocking holds the calling thread until the suspend save finishes, so the returned
        // state follows the stored stats. Only category 19 passes true.
        runBlocking {
            statsManager.savePackageInfo(
                loadCollectionResult,
                categoryId == 19L
            )
        }
        return PackageDownloadState(id, loadCollectionResult.packageInfo)
    }
}
