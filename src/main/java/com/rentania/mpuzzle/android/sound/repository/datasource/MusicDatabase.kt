package com.rentania.mpuzzle.android.sound.repository.datasource

import androidx.room.RoomDatabase
import app.music.MusicDao

/**
 * Exposes the MusicDao through musicDao(); subclasses supply the implementation.
 */
abstract class MusicDatabase : RoomDatabase() {

    abstract fun musicDao(): MusicDao
}
