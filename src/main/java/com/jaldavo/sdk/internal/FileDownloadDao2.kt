package com.jaldavo.sdk.internal

interface FileDownloadDao2 {

    fun saveFileDownload(fileDownloadEntity: FileDownloadEntity)

    val fileDownloads: Single<List<FileDownloadEntity>>
}
