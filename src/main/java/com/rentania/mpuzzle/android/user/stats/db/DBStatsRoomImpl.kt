package com.rentania.mpuzzle.android.user.stats.db

import com.jaldavo.sdk.internal.PackStatsRepository
import com.jaldavo.sdk.internal.lP3

/**
 * Abstract base. Concrete subclasses supply the repository returned by getStatsDao.
 */
abstract class DBStatsRoomImpl : lP3() {

    abstract fun getStatsDao(): PackStatsRepository
}
