package com.jaldavo.sdk.internal

import io.reactivex.Single

interface FileDownloadDao2 {

    fun saveFileDownload(fileDownloadEntity: FileDownloadEntity)

    val fileDownloads: Single<List<FileDownloadEntity>>
}
