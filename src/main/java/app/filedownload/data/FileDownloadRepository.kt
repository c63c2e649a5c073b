package app.filedownload.data

import io.reactivex.Single
import io.reactivex.Completable

/**
 * Reads the list of file downloads and inserts one, typed as Single and Completable.
 */
interface FileDownloadRepository {

    fun getFileDownloads(): Single<List<FileDownload>>

    fun insertFileDownload(fileDownload: FileDownload): Completable
}
