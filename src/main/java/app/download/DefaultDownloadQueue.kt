/*
 * Keeps a queue of image packs and downloads their images one at a time, reporting each image's
 * and each pack's state through two publish subjects. downloadImage puts a single-image request at
 * the front of the queue and downloadImagesPack appends a whole pack; both then ask the images
 * loader to start. handleOrder drains the queue on the calling thread and always works on the
 * first pack. Queue and image states are read and changed under the instance lock in the
 * synchronized helpers.
 */
package app.download

import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.CrashLogger
import app.localization.PackageInfo2
import app.localization.ShopPackage
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import java.io.File
import java.util.Collections

class DefaultDownloadQueue(
        private val downloadInteractor: PuzzleDownloader,
        private val dbPackagesRepository: SocialPuzzleStore,
        private val imagesDownloader: ImagesLoader) : ImageDownloader {

    /**
     * Index 0 is what handleOrder serves next, so single-image requests inserted there go ahead of
     * packs appended at the end.
     */
    private val packsQueue = Collections.synchronizedList(mutableListOf<DownloadImagesPack>())

    private val imageDownloadSubjectImpl: PublishSubject<DownloadImage> = PublishSubject.create()
    private val imagesPackDownloadSubjectImpl: PublishSubject<DownloadImagesPack> = PublishSubject.create()

    override val imageDownloadSubject: Subject<DownloadImage> get() = imageDownloadSubjectImpl
    override val imagesPackDownloadSubject: Subject<DownloadImagesPack> get() = imagesPackDownloadSubjectImpl

    /**
     * A CloudDownloadException marks the image ERROR and is logged, not rethrown, so the loop
     * moves on to the next image; other exceptions leave handleOrder.
     */
    private fun downloadImageFile(downloadImagesPack: DownloadImagesPack,
                                  downloadImage: DownloadImage,
                                  packageInfo: PackageInfo2,
                                  imageDownloadStartListener: (Puzzle) -> Unit,
                                  imageDownloadProgressListener: (Int) -> Unit) {
        // Requires the lookup to return a puzzle for this id; a null result throws before the
        // start listener runs.
        val puzzle = packageInfo.getNorsaTia(downloadImage.puzzleId)!!
        imageDownloadStartListener(puzzle)

        val locationDir = downloadImage.locationDir
        if (!locationDir.exists()) {
            if (!locationDir.mkdirs()) {
                // This throw is outside the try below, so the CloudDownloadException handler
                // doesn't catch it.
                throw Exception()
            }
        }

        val serverPath = downloadImage.serverPath
        // The extension keeps its dot: a path ending in pic.jpg gives .jpg and a target named
        // image.jpg. With no dot, lastIndexOf returns -1 and substring throws.
        val extension = serverPath.substring(serverPath.lastIndexOf("."))
        val targetFile = File(locationDir, "image" + extension)

        try {
            // Each image counts as 100 units: in a pack of 4 images, the image at index 2
            // reporting 50 gives (200+50)*100/400 = 62 percent for the pack.
            val fullProgress = countImages(downloadImagesPack) * 100
            val imageIndex = indexOfImage(downloadImage, downloadImagesPack)
            val imageProgressListener = { downloadedSize: Long, fullSize: Long, progress: Int ->
                markImageInProgress(downloadImage, progress)
                // pack progress: images before this one count as done, plus this image's own progress
                val imageProgress = (imageIndex * 100 + progress) * 100 / fullProgress
                markPackInProgress(downloadImagesPack, imageProgress)
                imageDownloadProgressListener(imageProgress)
            }
            // The progress callback runs while this call is in progress; the image is marked
            // finished only if the call returns without throwing.
            downloadInteractor.downloadPuzzleImage(puzzle, serverPath, targetFile.path, imageProgressListener)
            markImageFinished(downloadImage)
        } catch (e: CloudDownloadException) {
            markImageError(downloadImage)
            Timber.e(e)
            CrashLogger.logException(e)
        }
    }

    @Synchronized
    private fun indexOfImage(downloadImage: DownloadImage,
                             downloadImagesPack: DownloadImagesPack): Int {
        return downloadImagesPack.downloadImages.indexOf(downloadImage)
    }

    @Synchronized
    private fun countImages(downloadImagesPack: DownloadImagesPack): Int {
        return downloadImagesPack.downloadImages.size
    }

    /**
     * Every pack leaves the queue here, but only cloud packs are flagged downloaded in the store,
     * get resultPackageInfo and emit FINISHED; single-image packs leave without an event.
     */
    private fun finishPack(downloadImagesPack: DownloadImagesPack, packageInfo: ShopPackage) {
        removePack(downloadImagesPack)
        if (downloadImagesPack.isCloudPack) {
            dbPackagesRepository.setIsCloudDownloaded(packageInfo, true)
            downloadImagesPack.resultPackageInfo = packageInfo
            markPackFinished(downloadImagesPack)
        }
    }

    @Synchronized
    private fun hasPacks(): Boolean {
        return packsQueue.isNotEmpty()
    }

    @Synchronized
    private fun allImagesFinished(imagesPack: DownloadImagesPack): Boolean {
        // True when every image is FINISHED or ERROR; an empty image list also counts as finished.
        return !imagesPack.downloadImages.any {
            it.downloadState != DownloadState.FINISHED &&
                    it.downloadState != DownloadState.ERROR
        }
    }

    private fun markImageError(downloadImage: DownloadImage) {
        downloadImage.downloadState = DownloadState.ERROR
        imageDownloadSubjectImpl.onNext(downloadImage)
    }

    private fun markImageFinished(downloadImage: DownloadImage) {
        downloadImage.downloadProgress = 100
        downloadImage.downloadState = DownloadState.FINISHED
        imageDownloadSubjectImpl.onNext(downloadImage)
    }

    private fun markImageInProgress(downloadImage: DownloadImage, progress: Int) {
        downloadImage.downloadState = DownloadState.IN_PROGRESS
        downloadImage.downloadProgress = progress
        imageDownloadSubjectImpl.onNext(downloadImage)
    }

    private fun markPackFinished(downloadImagesPack: DownloadImagesPack) {
        downloadImagesPack.downloadProgress = 100
        downloadImagesPack.downloadState = DownloadState.FINISHED
        imagesPackDownloadSubjectImpl.onNext(downloadImagesPack)
    }

    private fun markPackInProgress(downloadImagesPack: DownloadImagesPack, progress: Int) {
        downloadImagesPack.downloadState = DownloadState.IN_PROGRESS
        downloadImagesPack.downloadProgress = progress
        imagesPackDownloadSubjectImpl.onNext(downloadImagesPack)
    }

    @Synchronized
    private fun takeNextImage(downloadImagesPack: DownloadImagesPack): DownloadImage? {
        // Marking the image IN_PROGRESS under the lock before the download means downloadImage
        // sees it as started and adds no second request.
        val downloadImage = downloadImagesPack.downloadImages.firstOrNull { it.downloadState == DownloadState.IN_ORDER }
        downloadImage?.downloadState = DownloadState.IN_PROGRESS
        return downloadImage
    }

    @Synchronized
    private fun takeFirstPack(): DownloadImagesPack {
        // first() throws on an empty queue, so handleOrder checks hasPacks before calling this.
        val firstPack = packsQueue.first()
        firstPack.downloadState = DownloadState.IN_PROGRESS
        return firstPack
    }

    @Synchronized
    private fun removePack(imagesPack: DownloadImagesPack) {
        packsQueue.removeAll { it === imagesPack }
    }

    @Synchronized
    override fun downloadImage(packageId: Long, downloadImageForAdd: DownloadImage) {
        var hasDownloadRequest = true
        for (imagesPack in packsQueue.filter { it.packageId == packageId }) {
            imagesPack.downloadImages.find { it.puzzleId == downloadImageForAdd.puzzleId }?.apply {
                if (downloadState == DownloadState.IN_ORDER) {
                    imagesPack.downloadImages.remove(this)
                } else {
                    hasDownloadRequest = false
                }
            }
        }

        if (hasDownloadRequest) {
            val order = DownloadImagesPack(packageId = packageId,
                    downloadImages = mutableListOf(downloadImageForAdd),
                    isCloudPack = false)
            packsQueue.add(0, order)
            imagesDownloader.startLoad()
        }
    }

    @Synchronized
    override fun downloadImagesPack(downloadImagesPackForAdd: DownloadImagesPack) {
        for (downloadImagesPack in packsQueue.filter { it.packageId == downloadImagesPackForAdd.packageId }) {
            for (image in downloadImagesPack.downloadImages) {
                downloadImagesPackForAdd.downloadImages.remove(image)
            }
        }

        packsQueue.add(downloadImagesPackForAdd)
        imagesPackDownloadSubjectImpl.onNext(downloadImagesPackForAdd)
        imagesDownloader.startLoad()
    }

    @Synchronized
    override fun findCloudPackInDownloadOrder(packageId: Long): DownloadImagesPack? {
        return packsQueue.firstOrNull { it.packageId == packageId && it.isCloudPack }
    }

    /**
     * One image per pass: a pack stays first while it has IN_ORDER images, and once takeNextImage
     * finds none it is finished and removed, so a pack emptied by downloadImage still leaves the
     * queue.
     */
    override fun handleOrder(imageDownloadStartListener: (Puzzle) -> Unit,
                             imageDownloadProgressListener: (Int) -> Unit) {
        while (hasPacks()) {
            val imagesPack = takeFirstPack()
            // The stored package info must be a ShopPackage, or the cast throws.
            val packageInfo = dbPackagesRepository.getPackageInfo(imagesPack.packageId) as ShopPackage
            val downloadImage = takeNextImage(imagesPack)

            if (downloadImage != null) {
                downloadImageFile(imagesPack, downloadImage, packageInfo, imageDownloadStartListener, imageDownloadProgressListener)
                if (allImagesFinished(imagesPack)) {
                    finishPack(imagesPack, packageInfo)
                }
            } else {
                finishPack(imagesPack, packageInfo)
            }
        }
    }

}
