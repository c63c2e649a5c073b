/*
 * Source of stored file downloads: read all as a Single, insert one.
 */
package app.cutouts

import io.reactivex.Single

interface FileDownloadSource {
    fun getFileDownloads(): Single<List<FileDownloadEntity>>

    fun insertFileDownload(fileDownloadEntity: FileDownloadEntity)
}
