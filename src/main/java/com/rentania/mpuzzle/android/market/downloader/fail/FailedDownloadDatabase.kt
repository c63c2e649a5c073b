package com.rentania.mpuzzle.android.market.downloader.fail

import com.jaldavo.sdk.internal.EntityDao2
import androidx.room.RoomDatabase

/**
 * Abstract, so a subclass must supply the DAO that getFailedDownloadDao returns.
 */
abstract class FailedDownloadDatabase : RoomDatabase() {
    abstract fun getFailedDownloadDao(): EntityDao2
}
