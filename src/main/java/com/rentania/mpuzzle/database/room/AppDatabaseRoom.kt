package com.rentania.mpuzzle.database.room

import com.jaldavo.sdk.internal.AppDao
import androidx.room.RoomDatabase

/**
 * Concrete subclasses supply the AppDao returned by dao().
 */
abstract class AppDatabaseRoom : RoomDatabase() {
    abstract fun dao(): AppDao
}
