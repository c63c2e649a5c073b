/*
 * Reads the list of stored file downloads and inserts one entry.
 */
package app.cutouts

import io.reactivex.Single

interface CutoutsDao {
    fun getFileDownloads(): Single<List<FileDownloadEntity>>

    fun insertFileDownload(fileDownloadEntity: FileDownloadEntity)
}
