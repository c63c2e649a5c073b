/*
 * Works out, for one puzzle or a whole package, which remote image to download and which local
 * file to save it to, and removes images that were already downloaded. getDownloadImage picks a
 * builder by the kind of puzzle, and each builder returns a Single of DownloadImage that pairs the
 * puzzle's id, a URL and a target File. The builders for whole packages produce lists, and
 * findImageForPuzzle then picks one entry out of them. getDownloadImagesPack covers only puzzles
 * that still have no image. Deletion clears the stored image through the store, then deletes the
 * files.
 */
package com.rentania.mpuzzle.android.cloud

import android.net.Uri
import app.download.DownloadImage
import app.download.DownloadImagesPack
import app.localization.PackageInfo2
import app.localization.PackageType
import app.localization.ShopPackage
import app.puzzle.extra.PuzzlePictureItem
import app.puzzle.model.Product
import com.rentania.mpuzzle.android.exceptions.ImageNotFoundException
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.showcase.SinglePuzzle
import com.rentania.mpuzzle.android.social.objects.getSocialImageX2LocalPath
import com.rentania.mpuzzle.android.social.objects.getSocialImageX2ServerUrl
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.FileUtils
import com.rentania.utils.PuzzleIdFormatter
import com.rentania.utils.StringUtils
import com.rentania.utils.UriUtils
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlinx.coroutines.rx2.rxSingle
import java.io.File

/**
 * Holds no mutable state of its own; each call reads through the injected repositories.
 */
class CloudInteractorImpl(
    private val packageRepository: SocialPuzzleStore,
    private val subscribeManager: SubscribeManager,
    private val shopHelper: ProductRepository,
    private val levelManager: LevelManager,
    private val dataController: ShopRepository,
) : CloudImageManager {

    /**
     * The store query runs inside Single.create, so it executes on subscription. Puzzles with no
     * item whose imageCode equals their puzzleId are skipped silently.
     */
    private fun getPicturePackImages(packageInfo: PackageInfo2): Single<List<DownloadImage>> {
        return Single
            .create { emitter: SingleEmitter<List<PuzzlePictureItem>> ->
                emitter.onSuccess(packageRepository.getPictures(packageInfo))
            }.map { picturesList: List<PuzzlePictureItem> ->
                val images = mutableListOf<DownloadImage>()

                // Only puzzles whose image is null are considered, so images that already exist
                // are never requested again.
                packageInfo.puzzles.filter { it.image == null }.forEach { puzzle ->
                    val picturePack: PuzzlePictureItem? =
                        picturesList.firstOrNull { it.imageCode == puzzle.puzzleId }
                    if (picturePack != null) {
                        val puzzleFileName: String =
                            PuzzleIdFormatter.getPuzzleId(picturePack.position)
                        // The path!! throws if the package Uri has no path, and Single.map turns
                        // that into an error.
                        val puzzleFilePath: String =
                            puzzle.parent.path.path!! + "/extra_puzzles"
                        val file = File(puzzleFilePath, puzzleFileName)
                        images.add(DownloadImage(puzzle.id, picturePack.imageUrl, file))
                    }
                }
                return@map images
            }
    }

    /**
     * first throws NoSuchElementException when no level has this puzzleId, and that fails the
     * returned Single.
     */
    private fun getLevelsDownloadImage(norsaTia: Puzzle): Single<DownloadImage> {
        return levelManager.levels.map {
            val levelImage: String =
                it.first { level -> level.puzzleId == norsaTia.puzzleId }.image
            DownloadImage(norsaTia.id, levelImage, File(norsaTia.parent.pathString, norsaTia.puzzleId))
        }
    }

    private fun getProductImages(packageInfo: PackageInfo2): Single<List<DownloadImage>> {
        // This is evaluated when the method is called, not on subscription, so an unknown product
        // code throws synchronously to the caller.
        val productCode: String = getServerProductCode(packageInfo = packageInfo)
        return shopHelper.getProductWithPictures(productCode)
            .map { product: Product ->
                val images = mutableListOf<DownloadImage>()

                val mainPuzzles = packageInfo.puzzles.filter { it.image == null }
                for (puzzle in mainPuzzles) {
                    // Integer.valueOf never returns null, so a non-numeric puzzleId throws
                    // NumberFormatException inside map. "007" parses to 7 and matches a picture at
                    // position 7.
                    val puzzleNumber: Int? = Integer.valueOf(puzzle.puzzleId)
                    val picture = product.pictures.firstOrNull { it.position == puzzleNumber }
                    if (picture != null) {
                        // If path.path is null, java.io.File treats the child name alone as the
                        // path.
                        val file = File(puzzle.parent.path.path, puzzle.puzzleId)
                        images.add(DownloadImage(puzzle.id, picture.image, file))
                    }
                }
                return@map images
            }
    }

    private fun getProductPictureDownloadImage(norsaTia: Puzzle): Single<DownloadImage> =
        rxSingle {
            // toLong throws NumberFormatException for non-numeric ids, and rxSingle delivers that
            // as an error.
            val productId: Long = norsaTia.puzzleId.toLong()
            val productPicture = dataController.getProductPicture(productId)

            if (productPicture != null) {
                return@rxSingle DownloadImage(norsaTia.id, productPicture.picture.image, File(norsaTia.parent.pathString, norsaTia.puzzleId))
            } else {
                throw Exception("no image link for product picture puzzle: ${norsaTia.puzzleId}")
            }
        }

    // Built-in packages map to fixed server product codes; others must already be numeric codes
    private fun getServerProductCode(packageInfo: PackageInfo2): String =
        if (packageInfo.type === PackageType.INTERNAL) {
            // For example, INTERNAL "nature" gives "00001189", INTERNAL "12345" is returned
            // unchanged, and INTERNAL "foo" throws.
            when (packageInfo.packageId) {
                "nature" -> "00001189"
                "animals" -> "00001190"
                "architecture" -> "00001187"
                "painting" -> "00000004"
                else -> if (StringUtils.isIntegerNumber(packageInfo.packageId)) {
                    packageInfo.packageId!!
                } else {
                    throw RuntimeException("missing server product code for \"${packageInfo.packageId}\"")
                }
            }
        } else {
            // Non-internal packages are passed through unchecked; a null packageId throws here.
            packageInfo.packageId!!
        }

    private fun getSinglePuzzleDownloadImage(norsaTia: Puzzle): Single<DownloadImage> {
        return rxSingle {
            // A null result from the lookup ends in an error, so the download never starts without
            // a URL.
            val singlePuzzle: SinglePuzzle = shopHelper.getSinglePuzzle(norsaTia.puzzleId.toLong())
                ?: throw Exception("no image link for single puzzle: ${norsaTia.puzzleId}")
            return@rxSingle DownloadImage(norsaTia.id, singlePuzzle.imageUrl, File(norsaTia.parent.pathString, norsaTia.puzzleId))
        }
    }

    private fun getSocialDownloadImage(norsaTia: Puzzle): Single<DownloadImage> =
        rxSingle {
            // Both !! lookups turn a missing record or identifier into a NullPointerException,
            // which is delivered as the Single's error. The server URL and the local path both
            // come from the same identifier.
            val puzzle = packageRepository.getSoPuzzle(norsaTia.id)!!
            val puzzleIdentifier: String = puzzle.identifier!!
            val path = getSocialImageX2ServerUrl(puzzleIdentifier)
            val file = File(getSocialImageX2LocalPath(puzzleIdentifier))

            return@rxSingle DownloadImage(norsaTia.id, path, file)
        }

    private val isSubscribeAvailable: Boolean
        get() = subscribeManager.isSubscribeAvailable()

    private fun findImageForPuzzle(
        imagesDownloadImage: List<DownloadImage>,
        norsaTia: Puzzle,
    ): Single<DownloadImage> {
        return Single
            .create { emitter: SingleEmitter<DownloadImage> ->
                val image = imagesDownloadImage.firstOrNull { downloadImage -> downloadImage.puzzleId == norsaTia.id }
                if (image == null) {
                    throw ImageNotFoundException(norsaTia.puzzleId)
                } else emitter.onSuccess(image)
            }
    }

    override fun canManualDeleteImages(packageInfo: PackageInfo2): Boolean =
        packageInfo is ShopPackage && packageInfo.type === PackageType.EXTERNAL && packageInfo.isCloudDownloaded

    override fun deleteImage(puzzleForDeleteImage: Puzzle) {
        val imagePath: Uri? = puzzleForDeleteImage.image
        // Puzzles without an image are a no-op.
        imagePath ?: return
        packageRepository.deletePuzzleImage(puzzleForDeleteImage)
        // The store record is cleared first. When the image Uri equals the icon Uri, the file is
        // kept so the icon is not lost.
        if (imagePath != puzzleForDeleteImage.icon) {
            FileUtils.deleteDirectory(UriUtils.createFileFromUri(imagePath))
        }
    }

    override fun deleteImages(packageInfo: ShopPackage): Completable {
        // Runs synchronously on subscription. If any deleteImage throws, the emitter reports an
        // error and the cloud-downloaded flag is left unchanged.
        return Completable.create { emitter: CompletableEmitter ->
            for (puzzle in packageInfo.puzzles) {
                deleteImage(puzzle)
            }
            packageRepository.setIsCloudDownloaded(packageInfo, false)
            emitter.onComplete()
        }
    }

    override fun getDownloadImage(norsaTia: Puzzle): Single<DownloadImage> =
        when {
            norsaTia.isLevelsMap -> getLevelsDownloadImage(norsaTia)

            norsaTia.parent.type === PackageType.SINGLE_PUZZLES -> getSinglePuzzleDownloadImage(norsaTia)

            norsaTia.parent.type === PackageType.PRODUCT_PICTURES -> getProductPictureDownloadImage(norsaTia)

            norsaTia.isExtra -> {
                val pack = norsaTia.parent
                // The whole pack list is built just to pick one puzzle's entry out of it.
                getPicturePackImages(pack).flatMap { downloadImages: List<DownloadImage> ->
                    findImageForPuzzle(downloadImages, norsaTia)
                }
            }

            norsaTia.isSocial -> getSocialDownloadImage(norsaTia)

            else -> {
                val pack = norsaTia.parent
                // Any other puzzle falls back to product pictures, which needs a resolvable server
                // product code for its parent.
                getProductImages(pack).flatMap { downloadImages: List<DownloadImage> ->
                    findImageForPuzzle(downloadImages, norsaTia)
                }
            }
        }

    override fun getDownloadImagesPack(packageInfo: PackageInfo2): Single<DownloadImagesPack> {
        // Daily shop packages combine both sources. zip fails if either one fails, and product
        // images come first in the list.
        if (packageInfo is ShopPackage && packageInfo.isDaily) {
            return Single.zip(
                getProductImages(packageInfo),
                getPicturePackImages(packageInfo)
            ) { images1, images2 ->
                val list = mutableListOf<DownloadImage>()
                list.addAll(images1)
                list.addAll(images2)
                DownloadImagesPack(packageInfo.id, list, true)
            }
        }

        // Other packages use product pictures only, so extra picture-pack puzzles are not
        // included.
        return getProductImages(packageInfo).map { images ->
            DownloadImagesPack(packageInfo.id, images.toMutableList(), true)
        }
    }

    override fun isPackageCloudDownloadAvailable(packageInfo: PackageInfo2): Boolean =
        isSubscribeAvailable && packageInfo.puzzles.any { it.image == null }
}
