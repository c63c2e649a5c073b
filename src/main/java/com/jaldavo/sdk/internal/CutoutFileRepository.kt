/*
 * Stores file download records in a database named "cutouts.db". The database is built once per
 * repository instance, and reads and writes are delegated to its DAO.
 */
package com.jaldavo.sdk.internal

import android.content.Context

import com.rentania.mpuzzle.android.cutouts.repository.datasource.CutoutsDatabase

class CutoutFileRepository(context: Context) :
    FileDownloadDao2 {
        /**
         * The built database is cast to CutoutsDatabase so its DAO accessor can be reached.
         */
        private val database = DatabaseBuilder.databaseBuilder(
            context,
            CutoutsDatabase::class.java,
            "cutouts.db"
        ).build() as CutoutsDatabase
        /**
         * A getter, so the DAO is fetched from the same database on every access rather than
         * cached in a field.
         */
        private val dao
            get() = database.getCutoutsDao()

        override fun getFileDownloads() = dao.getFileDownloads()

        override fun saveFileDownload(fileDownloadEntity: ResourceKey) {
            dao.insertFileDownload(fileDownloadEntity)
        }

        companion object

}
