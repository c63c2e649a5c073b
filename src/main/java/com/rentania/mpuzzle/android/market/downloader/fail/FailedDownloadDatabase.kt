package com.rentania.mpuzzle.android.market.downloader.fail

import com.jaldavo.sdk.internal.EntityDao2
import com.jaldavo.sdk.internal.lP3

/**
 * Abstract, so a subclass must supply the DAO that getFailedDownloadDao returns.
 */
abstract class FailedDownloadDatabase : lP3() {
    abstract fun getFailedDownloadDao(): EntityDao2
}
