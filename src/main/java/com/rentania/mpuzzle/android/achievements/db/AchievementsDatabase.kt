package com.rentania.mpuzzle.android.achievements.db

import com.jaldavo.sdk.internal.EntityDao
import androidx.room.RoomDatabase

/**
 * Abstract; a subclass supplies the achievements DAO and its storage.
 */
abstract class AchievementsDatabase : RoomDatabase() {
    abstract val achievementsDao: EntityDao
}
