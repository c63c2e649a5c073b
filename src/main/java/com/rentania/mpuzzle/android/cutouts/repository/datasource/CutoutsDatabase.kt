package com.rentania.mpuzzle.android.cutouts.repository.datasource

import com.jaldavo.sdk.internal.FileDownloadRepository
import androidx.room.RoomDatabase

abstract class CutoutsDatabase : RoomDatabase() {
    /**
     * Subclasses supply the DAO instance that callers use for cutout storage.
     */
    abstract fun getCutoutsDao(): FileDownloadRepository
}
