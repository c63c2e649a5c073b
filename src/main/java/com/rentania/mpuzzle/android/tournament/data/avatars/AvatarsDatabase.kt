package com.rentania.mpuzzle.android.tournament.data.avatars

import androidx.room.RoomDatabase

/**
 * Exposes the AvatarsDao through avatarsDao(); subclasses supply the implementation.
 */
abstract class AvatarsDatabase : RoomDatabase() {

    abstract fun avatarsDao(): AvatarsDao
}
