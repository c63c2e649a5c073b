/*
 * Queues packs of puzzle images per package and downloads them one at a time on the caller's
 * thread. addPack appends a pack and addImage puts a single image in a new pack at the front.
 * downloadImages then loops: each pass takes the head pack, downloads its next queued image, and
 * completes the pack once nothing is left to do. Every image and pack state change is pushed to
 * one of two subjects so observers can follow progress.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.exceptions.CloudDownloadException
import java.io.File
import java.util.Collections
import timber.log.Timber
import app.localization.PackageInfo2
import app.download.DownloadImagesPack

class ImageDownloadQueue(
    private val downloadInteractor: DownloadInteractor,
    private val dbPackagesRepository: PuzzleRepository3,
    private val imagesDownloader: CompletionCallback
) : ImagesDownloadManager {
    private val pendingPacks: MutableList<DownloadImagesPack> =
        Collections.synchronizedList(ArrayList())
    private val imageProgressSubject: BooleanSubject<DownloadImage> = BooleanSubject.create()
    private val packProgressSubject: BooleanSubject<DownloadImagesPack> = BooleanSubject.create()

    private fun downloadImage(
        downloadImagesPack: DownloadImagesPack,
        downloadImage: DownloadImage,
        packageInfo: PackageInfo2,
        imageDownloadStartListener: (NorsaTia) -> Unit,
        imageDownloadProgressListener: (Int) -> Unit
    ) {
        // Throws NullPointerException if the package info has no entry for this puzzle id, and
        // nothing here catches it.
        val norsaTia = packageInfo.findNorsaTia(downloadImage.puzzleId)!!
        imageDownloadStartListener(norsaTia)
        val locationDir = downloadImage.locationDir
        // A missing folder that cannot be created raises a plain Exception, which the catch below
        // does not handle, so it leaves downloadImages.
        if (!locationDir.exists() && !locationDir.mkdirs()) {
            throw Exception()
        }
        val serverPath = downloadImage.serverPath
        // Keeps everything from the first dot of serverPath as the extension, so "img/p1.jpg"
        // becomes image.jpg in locationDir.
        val fileStr = File(locationDir, "image" + serverPath.substring(serverPath.indexOf(".")))
        try {
            // Each image owns a 100-point slot of the pack: the third of four images (index 2) at
            // 50 percent gives 250 of 400, reported as 62 percent.
            val progressBase = indexOfImage(downloadImage, downloadImagesPack) * 100
            val progressMax = imageCountInPack(downloadImagesPack) * 100
            downloadInteractor.download(norsaTia, serverPath, fileStr.path) { read, total, percent ->

                markImageInProgress(downloadImage, percent)
                val cumulativeProgress = progressBase + percent
                markPackInProgress(downloadImagesPack, cumulativeProgress * 100 / progressMax)
                imageDownloadProgressListener(cumulativeProgress * 100 / progressMax)
            }
            markImageFinished(downloadImage)
        } catch (e: CloudDownloadException) {
            markImageFailed(downloadImage)
            Timber.e(e)
            CrashReporter.recordError(e)
        }
    }

    @Synchronized
    private fun indexOfImage(
        downloadImage: DownloadImage,
        downloadImagesPack: DownloadImagesPack
    ): Int {
        return downloadImagesPack.images.indexOf(downloadImage)
    }

    @Synchronized
    private fun imageCountInPack(downloadImagesPack: DownloadImagesPack): Int {
        return downloadImagesPack.images.size
    }

    private fun completePack(
        downloadImagesPack: DownloadImagesPack,
        packageInfo: ContentEvent
    ) {
        // The pack leaves the queue even when it is not ready, so it is never retried here.
        removePack(downloadImagesPack)
        // Only ready packs are recorded as cloud-downloaded and announced as finished; others are
        // dropped without a final event.
        if (downloadImagesPack.isReady) {
            dbPackagesRepository.markPackageCloudDownloaded(packageInfo, true)
            downloadImagesPack.packageInfo = packageInfo
            markPackFinished(downloadImagesPack)
        }
    }

    @Synchronized
    override fun addImage(packageId: Long, downloadImageForAdd: DownloadImage) {
        val packs = pendingPacks.filter { it.packageId == packageId }

        // A queued image that has not started yet is moved to a new front pack;
        // one already started or done keeps the new request from being queued.
        var addImage = true
        for (downloadImagesPack in packs) {
            val matchIndex =
                downloadImagesPack.images.firstOrNull { it.puzzleId == downloadImageForAdd.puzzleId }
            if (matchIndex != null) {
                if (matchIndex.order == OrderStatus.IN_ORDER) {
                    downloadImagesPack.images.remove(matchIndex)
                } else {
                    addImage = false
                }
            }
        }
        // If a queued match was removed from one pack but another pack holds a started copy, no
        // new pack is added.
        if (addImage) {
            pendingPacks.add(0, DownloadImagesPack(packageId, mutableListOf(downloadImageForAdd), false))
            imagesDownloader.onComplete()
        }
    }

    @Synchronized
    override fun findPack(packageId: Long): DownloadImagesPack? {
        return pendingPacks.firstOrNull { it.packageId == packageId && (it.isReady == true) }
    }

    @Synchronized
    private fun hasPendingPacks(): Boolean {
        return pendingPacks.isNotEmpty()
    }

    @Synchronized
    private fun isPackFinished(imagesPack: DownloadImagesPack): Boolean {
        // A pack with no images counts as finished, since all() is true on an empty list.
        return imagesPack.images.all {
            it.order == OrderStatus.FINISHED ||
                it.order == OrderStatus.ERROR
        }
    }

    override fun getImageProgress(): ClickSubject<DownloadImage> {
        return imageProgressSubject
    }

    private fun markImageFailed(downloadImage: DownloadImage) {
        downloadImage.order = OrderStatus.ERROR
        imageProgressSubject.onNext(downloadImage)
    }

    private fun markImageFinished(downloadImage: DownloadImage) {
        downloadImage.progress = 100
        downloadImage.order = OrderStatus.FINISHED
        imageProgressSubject.onNext(downloadImage)
    }

    private fun markImageInProgress(downloadImage: DownloadImage, percent: Int) {
        downloadImage.order = OrderStatus.IN_PROGRESS
        downloadImage.progress = percent
        imageProgressSubject.onNext(downloadImage)
    }

    override fun getPackProgress(): ClickSubject<DownloadImagesPack> {
        return packProgressSubject
    }

    @Synchronized
    override fun addPack(downloadImagesPackForAdd: DownloadImagesPack) {
        val packs = pendingPacks.filter { it.packageId == downloadImagesPackForAdd.packageId }
        // Images already queued in another pack of the same package are not queued twice.
        for (downloadImagesPack in packs) {
            val images = downloadImagesPackForAdd.images
            for (downloadImage in downloadImagesPack.images) {
                // Removal relies on DownloadImage equality, and the incoming pack's own list is
                // changed in place.
                images.remove(downloadImage)
            }
        }
        pendingPacks.add(downloadImagesPackForAdd)
        packProgressSubject.onNext(downloadImagesPackForAdd)
        imagesDownloader.onComplete()
    }

    private fun markPackFinished(downloadImagesPack: DownloadImagesPack) {
        downloadImagesPack.progress = 100
        downloadImagesPack.status = OrderStatus.FINISHED
        packProgressSubject.onNext(downloadImagesPack)
    }

    private fun markPackInProgress(downloadImagesPack: DownloadImagesPack, percent: Int) {
        downloadImagesPack.status = OrderStatus.IN_PROGRESS
        downloadImagesPack.progress = percent
        packProgressSubject.onNext(downloadImagesPack)
    }

    @Synchronized
    private fun takeNextImage(downloadImagesPack: DownloadImagesPack): DownloadImage? {
        val downloadImage =
            downloadImagesPack.images.firstOrNull { it.order ==  OrderStatus.IN_ORDER }
        // Marking it IN_PROGRESS at once stops the next pass, or addImage, from treating it as
        // still queued.
        downloadImage?.order =OrderStatus.IN_PROGRESS

        return downloadImage
    }

    @Synchronized
    private fun takeNextPack(): DownloadImagesPack {
        // first() throws on an empty list; downloadImages calls this only after hasPendingPacks
        // returns true.
        val imagesPack = pendingPacks.first()
        imagesPack.status = OrderStatus.IN_PROGRESS
        return imagesPack
    }

    @Synchronized
    private fun removePack(imagesPack: DownloadImagesPack) {
        // Compares by identity, so only this exact instance is removed even if another pack
        // compares equal.
        pendingPacks.removeAll { it === imagesPack }
    }

    override fun downloadImages(
        imageDownloadStartListener: (NorsaTia) -> Unit,
        imageDownloadProgressListener: (Int) -> Unit
    ) {
        // One image per pass; the head of the queue is read again each time,
        // so packs put in front by addImage are served first.
        while (hasPendingPacks()) {
            val downloadImagesPack = takeNextPack()
            // The cast throws ClassCastException if the repository returns another type.
            val packageInfo = dbPackagesRepository.getPackageInfo(
                downloadImagesPack.packageId
            ) as ContentEvent
            val nextImage = takeNextImage(downloadImagesPack)
            if (nextImage != null) {
                downloadImage(
                    downloadImagesPack,
                    nextImage,
                    packageInfo,
                    imageDownloadStartListener,
                    imageDownloadProgressListener
                )
                // Checked after every image so a pack is completed and removed as soon as its last
                // image finishes or fails.
                if (isPackFinished(downloadImagesPack)) {
                    completePack(downloadImagesPack,  packageInfo)
                }
            } else {
                // A pack with nothing left in order, such as one emptied by addImage or addPack,
                // is completed and removed.
                completePack(downloadImagesPack, packageInfo)
            }
        }
    }
}
