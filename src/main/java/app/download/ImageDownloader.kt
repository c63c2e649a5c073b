/*
 * Contract for a downloader that accepts single images or whole packs, looks up queued cloud packs
 * by package id, and publishes updates through two subjects.
 */
package app.download

import com.rentania.mpuzzle.android.puzzle.Puzzle
import io.reactivex.subjects.Subject

interface ImageDownloader {

    fun handleOrder(
            imageDownloadStartListener: (Puzzle) -> Unit,
            imageDownloadProgressListener: (Int) -> Unit
    )

    fun downloadImage(packageId: Long, downloadImageForAdd: DownloadImage)

    fun downloadImagesPack(downloadImagesPackForAdd: DownloadImagesPack)

    fun findCloudPackInDownloadOrder(packageId: Long): DownloadImagesPack?

    val imageDownloadSubject: Subject<DownloadImage>

    val imagesPackDownloadSubject: Subject<DownloadImagesPack>
}
