package app.filedownload.data

import Qn.K_2
import Qn.c_2
import app.cutouts.FileDownloadEntity
import app.cutouts.FileDownloadSource

class FileDownloadRepositoryImpl(
    private val cutoutsDataSource: FileDownloadSource
) : FileDownloadRepository {

    /**
     * Converts each list from the source entity by entity, keeping id and path.
     */
    override fun getFileDownloads(): K_2<List<FileDownload>> {
        return cutoutsDataSource.fileDownloads.map { fileDownloadEntities ->
            fileDownloadEntities.map {
                toFileDownload(it)
            }
        }
    }

    override fun insertFileDownload(fileDownload: FileDownload): c_2 {
        // The insert runs inside the callable given to c_2.fromCallable, not directly in this
        // method.
        return c_2.fromCallable {
            cutoutsDataSource.insertFileDownload(toEntity(fileDownload))
        }
    }

    private fun toFileDownload(it: FileDownloadEntity) =
        FileDownload(it.id, it.path)

    private fun toEntity(fileDownload: FileDownload): FileDownloadEntity {
        return FileDownloadEntity(fileDownload.id, fileDownload.path)
    }
}
