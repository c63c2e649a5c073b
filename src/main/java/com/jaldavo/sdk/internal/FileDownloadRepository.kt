package com.jaldavo.sdk.internal

/**
 * Stores download records and lists them as FileDownloadEntity values.
 */
interface FileDownloadRepository {

    fun getFileDownloads(): lk4<List<FileDownloadEntity>>

    fun insertFileDownload(fileDownloadEntity: FileDownloadEntity)
}
