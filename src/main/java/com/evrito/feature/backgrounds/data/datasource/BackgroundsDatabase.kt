package com.evrito.feature.backgrounds.data.datasource

import com.jaldavo.sdk.internal.MissionEntityDao
import androidx.room.RoomDatabase

abstract class BackgroundsDatabase : RoomDatabase() {

    /**
     * Abstract, so each concrete subclass decides which storage instance is returned.
     */
    abstract fun getStorage(): MissionEntityDao
}
