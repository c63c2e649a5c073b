package com.rentania.mpuzzle.database.room

import com.jaldavo.sdk.internal.AppDao
import com.jaldavo.sdk.internal.lP3

/**
 * Concrete subclasses supply the AppDao returned by dao().
 */
abstract class AppDatabaseRoom : lP3() {
    abstract fun dao(): AppDao
}
