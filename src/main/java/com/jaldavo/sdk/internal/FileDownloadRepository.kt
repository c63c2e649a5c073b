/*
 * Declares reading all stored file downloads as a Single and inserting one.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import app.cutouts.FileDownloadEntity

interface FileDownloadRepository {

    fun getFileDownloads(): Single<List<FileDownloadEntity>>

    fun insertFileDownload(fileDownloadEntity: FileDownloadEntity)
}
