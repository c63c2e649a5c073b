/*
 * Abstract Room database whose only member hands out the backgrounds DAO.
 */
package com.evrito.feature.backgrounds.data.datasource

import background.storage.BackgroundsDao
import androidx.room.RoomDatabase

abstract class BackgroundsDatabase : RoomDatabase() {

    abstract fun backgroundsDao(): BackgroundsDao
}
