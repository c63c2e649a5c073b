/*
 * Works out where to download each puzzle's image from and which local file to save it to, and
 * returns the result as RxJava Singles. loadPuzzle sends each puzzle to exactly one source: level
 * data, the single-puzzle shop, product-picture entries, the package's extra pictures, the social
 * repository, or the pictures of the owned product. loadPackage builds a whole-package download
 * list from product pictures. For event packages flagged isEventType19, it zips those with the
 * extra pictures. The other overrides answer availability and loaded-state questions and remove
 * stored images before marking a package as not cloud-downloaded.
 */
package com.jaldavo.sdk.internal

import android.net.Uri
import com.rentania.mpuzzle.android.exceptions.ImageNotFoundException
import java.io.File
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import kotlinx.coroutines.rx2.rxSingle
import app.localization.PackageType
import app.localization.PackageInfo2
import app.download.DownloadImagesPack
import app.levels.Level

internal class CloudImageInteractor constructor(
  private val packageRepository: PuzzleRepository3,
  private val subscribeManager: SubscriptionManager,
  private val shopHelper: ProductRepository2,
  private val levelManager: LevelProgressRepository,
  private val dataController: ShopRepository
) : PuzzlePackageRepository {

    /**
     * Picks the first image whose puzzleId equals norsaTia.id. Throwing inside Single.create makes
     * the Single fail with ImageNotFoundException, which carries norsaTia.puzzleId.
     */
    private fun createImageLookup(images: List<DownloadImage>, norsaTia: NorsaTia): Single<DownloadImage> {
        return Single.create { emitter ->
            val image = images.firstOrNull { url -> url.puzzleId == norsaTia.id }
            if (image == null) {
                throw ImageNotFoundException(norsaTia.puzzleId)
            }
            emitter.onSuccess(image)
        }
    }

    private fun lookupExtraPuzzleImage(norsaTia: NorsaTia, images: List<DownloadImage>): Single<DownloadImage> {
        return createImageLookup(images, norsaTia)
    }

    private fun lookupProductPuzzleImage(norsaTia: NorsaTia, images: List<DownloadImage>): Single<DownloadImage> {
        return createImageLookup(images, norsaTia)
    }

    /**
     * Main images come first, then extra images. Duplicates are kept, and the pack is always built
     * with the flag true.
     */
    private fun combineImageLists(packageInfo: PackageInfo2, mainImages: List<DownloadImage>, extraImages: List<DownloadImage>): DownloadImagesPack {
        val list = mutableListOf<DownloadImage>()
        list.addAll(mainImages)
        list.addAll(extraImages)
        return DownloadImagesPack(packageInfo.id, list, true)
    }

    private fun buildPackageImages(packageInfo: PackageInfo2, images: List<DownloadImage>): DownloadImagesPack {
        return DownloadImagesPack(packageInfo.id, images.toMutableList(), true)
    }

    /**
     * getPicturesForPackage runs only when the Single is subscribed. If it throws, the Single
     * fails instead of this call.
     */
    private fun loadPackageImages(packageInfo: PackageInfo2): Single<List<DownloadImage>> = Single.create<List<AdItem>> { emitter ->
        emitter.onSuccess(packageRepository.getPicturesForPackage(packageInfo))
    }.map { buildExtraPuzzleImages(packageInfo, it) }

    /**
     * Only puzzles without an imageUri are considered. Each is matched to the picture whose
     * description equals its puzzleId, and puzzles with no match are skipped. The file name comes
     * from mapping the picture's position through PuzzleStateMapper and lives under "<parent uri
     * path>/extra_puzzles". A parent uri with no path throws.
     */
    private fun buildExtraPuzzleImages(packageInfo: PackageInfo2, picturesList: List<AdItem>): List<DownloadImage> {
        val list = mutableListOf<DownloadImage>()

        packageInfo.puzzles.filter { it.imageUri == null }.forEach {
            val e = picturesList.firstOrNull { p -> p.description == it.puzzleId }
            if (e != null) {
                val s = PuzzleStateMapper.mapper.map(e.position)
                val file = File(it.parent.uri.path!! + "/extra_puzzles", s)
                list.add(DownloadImage(it.id, e.imageUrl, file))
            }
        }
        return list
    }

    private fun getLevelPuzzleImage(norsaTia: NorsaTia): Single<DownloadImage> {
        return levelManager.observeLevels().map { levels ->
            findLevelImage(norsaTia, levels)
        }
    }

    /**
     * first throws if no level has this puzzleId. The image is saved in the parent directory under
     * a file named after the puzzleId.
     */
    private fun findLevelImage(norsaTia: NorsaTia, levels: List<Level>): DownloadImage {
        val level = levels.first { it.puzzleId == norsaTia.puzzleId }
        val file = File(norsaTia.parent.directory, norsaTia.puzzleId)
        return DownloadImage(norsaTia.id, level.serverPath, file)
    }

    /**
     * The product code is resolved before the Single exists. An unknown internal code therefore
     * throws to the caller directly instead of arriving as a Single error.
     */
    private fun loadProductImages(packageInfo: PackageInfo2): Single<List<DownloadImage>> {
        val s = getServerProductCode(packageInfo)
        return shopHelper.observeOwnership(s).map {
            buildProductImages(packageInfo, it)
        }
    }

    /**
     * puzzleId must parse as an integer, or Integer.valueOf throws. For example, puzzleId "7"
     * matches the picture at position 7 and is saved to "<parent uri path>/7". Puzzles already
     * holding an imageUri, or without a matching picture, are left out.
     */
    private fun buildProductImages(packageInfo: PackageInfo2, product: StoreProduct): List<DownloadImage> {
        val list = mutableListOf<DownloadImage>()

        packageInfo.puzzles.filter { it.imageUri == null }.forEach {
            val id = Integer.valueOf(it.puzzleId)
            val picture = product.pictures.firstOrNull { pic -> pic.position == id }

            if (picture != null) {
                val file = File(it.parent.uri.path, it.puzzleId)
                list.add(DownloadImage(it.id, picture.image, file))
            }
        }
        return list
    }

    // runs the suspend block and emits its result
    private fun getProductPictureImage(norsaTia: NorsaTia): Single<DownloadImage> = rxSingle {
        // A missing entry for the numeric puzzleId makes the Single fail with this exception.
        val productPicture = dataController.getEntry(norsaTia.puzzleId.toLong())
          ?: throw Exception("no image link for product picture puzzle: " + norsaTia.puzzleId)
        val file = File(norsaTia.parent.directory, norsaTia.puzzleId)
        DownloadImage(norsaTia.id, productPicture.picture.image, file)
    }

    /**
     * INTERNAL packages map four known codes to fixed server codes. Any other internal code must
     * pass StringUtils.isInteger and is then used unchanged, for example "123" gives "123".
     * Non-internal packages use their code as is, and a null code throws.
     */
    private fun getServerProductCode(packageInfo: PackageInfo2): String {
        return if (packageInfo.type == PackageType.INTERNAL) {
            when (packageInfo.code) {
                "nature" -> "00001189"
                "animals" -> "00001190"
                "architecture" -> "00001187"
                "painting" -> "00000004"
                else -> {
                    if (!StringUtils.isInteger(packageInfo.code)) {
                        throw RuntimeException("missing server product code for \"" + packageInfo.code + "\"")
                    }
                    packageInfo.code!!
                }
            }
        } else {
            packageInfo.code!!
        }
    }

    // runs the suspend block and emits its result
    private fun getSinglePuzzleImage(norsaTia: NorsaTia): Single<DownloadImage> = rxSingle {
        // If unlockSinglePuzzle returns null, the Single fails with this exception instead of
        // emitting.
        val single = shopHelper.unlockSinglePuzzle(norsaTia.puzzleId.toLong())
          ?: throw Exception("no image link for single puzzle: " + norsaTia.puzzleId)
        val file = File(norsaTia.parent.directory, norsaTia.puzzleId)
        DownloadImage(norsaTia.id, single.imageUrl, file)
    }

    // runs the suspend block and emits its result
    private fun getSocialPuzzleImage(norsaTia: NorsaTia): Single<DownloadImage> = rxSingle {
        // A missing puzzle or relativePath throws inside rxSingle and reaches subscribers as an
        // error. The download URL and the local file are both derived from the same relativePath.
        val puzzle = packageRepository.findPuzzleById(norsaTia.id)!!
        val relativePath = puzzle.relativePath!!
        DownloadImage(norsaTia.id,
          fullImagePath(relativePath),
          File(imagePath(relativePath)))
    }

    private fun isSubscriptionActive(): Boolean {
        return subscribeManager.isFeatureEnabled
    }

    /**
     * Images are deleted before the package is marked. If a deletion throws, the package is not
     * marked, and Completable.create delivers the error instead of completion.
     */
    private fun savePackagePuzzles(packageInfo: ContentEvent, emitter: CompletableEmitter) {
        for (puzzle in packageInfo.puzzles) {
            deletePuzzleImage(puzzle)
        }

        packageRepository.markPackageCloudDownloaded(packageInfo, false)
        emitter.onComplete()
    }

    /**
     * Returns true only while the subscription feature is enabled and at least one puzzle still
     * has no imageUri.
     */
    override fun isPackageLoaded(packageInfo: PackageInfo2): Boolean {
        if (isSubscriptionActive()) {
            return packageInfo.puzzles.any { p -> p.imageUri == null }
        }
        return false
    }

    /**
     * The puzzle is saved whenever it has an imageUri. The file is deleted only when that uri
     * differs from originalUri, so a puzzle still pointing at its original image keeps that file.
     */
    override fun deletePuzzleImage(puzzleForDeleteImage: NorsaTia) {
        val uri: Uri? = puzzleForDeleteImage.imageUri
        if (uri != null) {
            packageRepository.saveNorsaTia(puzzleForDeleteImage)
            if (uri == puzzleForDeleteImage.originalUri) {
                return
            }
            FileUtils2.delete(DirectoryUtils.toFile(uri))
        }
    }

    /**
     * The checks run in order, so a level puzzle is always loaded from level data, even inside a
     * single-puzzle or product-picture package.
     */
    override fun loadPuzzle(norsaTia: NorsaTia): Single<DownloadImage> {
        if (norsaTia.isLevelPuzzle) {
            return getLevelPuzzleImage(norsaTia)
        }
        if (norsaTia.parent.type == PackageType.SINGLE_PUZZLES) {
            return getSinglePuzzleImage(norsaTia)
        }
        if (norsaTia.parent.type == PackageType.PRODUCT_PICTURES) {
            return getProductPictureImage(norsaTia)
        }
        if (norsaTia.isExtraPuzzle) {
            val parent = norsaTia.parent
            // Builds the extra-image list for the whole parent, then picks this puzzle's entry
            // from it.
            return loadPackageImages(parent).flatMap { lookupExtraPuzzleImage(norsaTia, it) }
        }
        if (norsaTia.isSocialPuzzle) {
            return getSocialPuzzleImage(norsaTia)
        }
        val parent = norsaTia.parent
        // Fallback for all remaining puzzles: the pictures of the parent's server product.
        return loadProductImages(parent).flatMap { lookupProductPuzzleImage(norsaTia,it) }
    }

    override fun loadPackage(packageInfo: PackageInfo2): Single<DownloadImagesPack> {
        // Both sources are subscribed, and an error from either one fails the combined pack.
        if (packageInfo is ContentEvent && (packageInfo as ContentEvent).isEventType19) {
            return Single.zip(
              loadProductImages(packageInfo),
              loadPackageImages(packageInfo), { list, list1->
                combineImageLists(packageInfo, list, list1)
            })
        }
        return loadProductImages(packageInfo).map { buildPackageImages(packageInfo, it)  }
    }

    /**
     * Only an EXTERNAL ContentEvent with isMutedFlag set counts as available.
     */
    override fun isPackageAvailable(packageInfo: PackageInfo2): Boolean {
        if (packageInfo is ContentEvent) {
            if (packageInfo.type == PackageType.EXTERNAL && packageInfo.isMutedFlag) {
                return true
            }
        }
        return false
    }

    /**
     * Nothing runs until subscription, and each subscription repeats the deletions and the
     * marking.
     */
    override fun getPackageStatus(packageInfo: ContentEvent): Completable {
        return Completable.create { emitter -> savePackagePuzzles(packageInfo, emitter)  }
    }
}
