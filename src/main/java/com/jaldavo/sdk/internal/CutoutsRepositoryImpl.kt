/*
 * Adapts a FileDownloadSource to CutoutsRepository, converting between FileDownloadEntity and
 * FileDownload by copying url and path in each direction.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import io.reactivex.Completable
import app.cutouts.CutoutsRepository
import app.cutouts.FileDownloadSource

class CutoutsRepositoryImpl(private val cutoutsDataSource: FileDownloadSource) : CutoutsRepository {

    /**
     * Each entity list handed to v is converted entry by entry in its original order, so an empty
     * list stays empty.
     */
    override fun getFileDownloads(): Single<List<FileDownload>> = cutoutsDataSource.fileDownloads
            .v { fileDownloadEntities: List<FileDownloadEntity> ->
                fileDownloadEntities.map { fileDownloadEntity -> fileDownloadEntity.toFileDownload() }
            }

    /**
     * Because the save sits inside fromCallable, it runs only when the Completable is subscribed,
     * and anything the source throws is delivered as an onError.
     */
    override fun saveFileDownload(fileDownload: FileDownload): Completable =
            Completable.fromCallable { cutoutsDataSource.saveFileDownload(fileDownload.toFileDownloadEntity()) }

    private fun FileDownloadEntity.toFileDownload(): FileDownload = FileDownload(url, path)

    private fun FileDownload.toFileDownloadEntity(): FileDownloadEntity = FileDownloadEntity(url, path)

}
