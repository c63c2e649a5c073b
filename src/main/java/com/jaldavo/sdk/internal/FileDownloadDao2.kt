/*
 * Saves FileDownloadEntity records and exposes the stored list as an RxJava Single.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import app.cutouts.FileDownloadEntity

interface FileDownloadDao2 {

    fun saveFileDownload(fileDownloadEntity: FileDownloadEntity)

    val fileDownloads: Single<List<FileDownloadEntity>>
}
