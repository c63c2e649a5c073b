/*
 * Room database base class whose single abstract accessor returns a FailedDownloadDao.
 */
package com.rentania.mpuzzle.android.market.downloader.fail

import androidx.room.RoomDatabase

abstract class FailedDownloadDatabase : RoomDatabase() {
    abstract fun failedDownloadDao(): FailedDownloadDao
}
