/*
 * Room table row recording a failed download, keyed by its code.
 */
package com.rentania.mpuzzle.android.market.downloader.fail

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class FailedDownload (
    @PrimaryKey
    val code: String
) {
    companion object {}
}
