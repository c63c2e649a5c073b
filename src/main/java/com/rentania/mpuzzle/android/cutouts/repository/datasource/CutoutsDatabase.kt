/*
 * Abstract Room database whose one accessor returns a FileDownloadSource DAO.
 */
package com.rentania.mpuzzle.android.cutouts.repository.datasource

import androidx.room.RoomDatabase
import app.cutouts.FileDownloadSource

abstract class CutoutsDatabase : RoomDatabase() {
    abstract fun getCutoutsDao(): FileDownloadSource
}
