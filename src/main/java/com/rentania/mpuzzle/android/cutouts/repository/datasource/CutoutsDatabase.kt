package com.rentania.mpuzzle.android.cutouts.repository.datasource

import com.jaldavo.sdk.internal.FileDownloadRepository
import com.jaldavo.sdk.internal.lP3

abstract class CutoutsDatabase : lP3() {
    /**
     * Subclasses supply the DAO instance that callers use for cutout storage.
     */
    abstract fun getCutoutsDao(): FileDownloadRepository
}
