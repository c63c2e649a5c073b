/*
 * Adapts a FileDownloadSource to FileDownloadRepository by turning FileDownloadEntity rows into
 * FileDownload values on reads and back into entities on inserts. Reads map the source's Single
 * list one element at a time. Inserts are wrapped in a Completable, so the write runs only when
 * the Completable is subscribed.
 */
package app.filedownload.data

import io.reactivex.Single
import io.reactivex.Completable
import app.cutouts.FileDownloadEntity
import app.cutouts.FileDownloadSource

class FileDownloadRepositoryImpl(
    private val cutoutsDataSource: FileDownloadSource
) : FileDownloadRepository {

    override fun getFileDownloads(): Single<List<FileDownload>> {
        // An empty entity list maps to an empty list.
        return cutoutsDataSource.getFileDownloads().map { fileDownloadEntities ->
            fileDownloadEntities.map {
                toFileDownload(it)
            }
        }
    }

    override fun insertFileDownload(fileDownload: FileDownload): Completable {
        // The insert runs inside the callable given to Completable.fromCallable, not directly in this
        // method.
        return Completable.fromCallable {
            cutoutsDataSource.insertFileDownload(toEntity(fileDownload))
        }
    }

    private fun toFileDownload(it: FileDownloadEntity) =
        FileDownload(it.id, it.path)

    private fun toEntity(fileDownload: FileDownload): FileDownloadEntity {
        return FileDownloadEntity(fileDownload.id, fileDownload.path)
    }
}
