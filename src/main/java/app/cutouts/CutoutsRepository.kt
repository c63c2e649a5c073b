/*
 * Builds a Room database in cutouts.db and forwards both FileDownloadSource calls to its DAO.
 */
package app.cutouts

import io.reactivex.Single
import android.content.Context
import androidx.room.Room
import com.rentania.mpuzzle.android.cutouts.repository.datasource.CutoutsDatabase

class CutoutsRepository(context: Context) : FileDownloadSource{

    /**
     * Every repository instance builds its own database object when it is constructed.
     */
    private val database: CutoutsDatabase = Room.databaseBuilder(context, CutoutsDatabase::class.java, "cutouts.db").build()
    /**
     * A getter, so the DAO is requested from the database on each access.
     */
    private val davDao
        get() = database.getCutoutsDao()

    override fun getFileDownloads(): Single<List<FileDownloadEntity>> {
        return davDao.getFileDownloads()
    }

    override fun insertFileDownload(fileDownloadEntity: FileDownloadEntity) {
        davDao.insertFileDownload(fileDownloadEntity)
    }

    companion object
}
