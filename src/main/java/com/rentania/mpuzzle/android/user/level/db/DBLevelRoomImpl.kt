/*
 * Declares an abstract Room database type with no members of its own.
 */
package com.rentania.mpuzzle.android.user.level.db

import androidx.room.RoomDatabase

abstract class DBLevelRoomImpl : RoomDatabase()
