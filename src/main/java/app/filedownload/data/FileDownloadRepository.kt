package app.filedownload.data

import Qn.K_2
import Qn.c_2

/**
 * Reads the list of file downloads and inserts one, typed as K_2 and c_2.
 */
interface FileDownloadRepository {

    fun getFileDownloads(): K_2<List<FileDownload>>

    fun insertFileDownload(fileDownload: FileDownload): c_2
}
