package com.jaldavo.sdk.internal

class CutoutsRepositoryImpl(private val cutoutsDataSource: FileDownloadDao2) : CutoutsRepository {

    /**
     * Each emitted list is mapped element by element; an empty list maps to an empty list.
     */
    override fun getFileDownloads(): lk4<List<FileDownload>> = cutoutsDataSource.fileDownloads
            .v { fileDownloadEntities: List<FileDownloadEntity> ->
                fileDownloadEntities.map { fileDownloadEntity -> fileDownloadEntity.toFileDownload() }
            }

    override fun saveFileDownload(fileDownload: FileDownload): U60 =
            U60.t { cutoutsDataSource.saveFileDownload(fileDownload.toFileDownloadEntity()) }

    /**
     * Only url and path are carried across in either direction.
     */
    private fun FileDownloadEntity.toFileDownload(): FileDownload = FileDownload(url, path)

    private fun FileDownload.toFileDownloadEntity(): FileDownloadEntity = FileDownloadEntity(url, path)

}
