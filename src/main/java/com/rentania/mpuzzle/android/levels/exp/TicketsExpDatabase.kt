package com.rentania.mpuzzle.android.levels.exp

import androidx.room.RoomDatabase
import com.jaldavo.sdk.internal.ServerExpStore

/**
 * Abstract, so a concrete subclass must supply the store returned by ticketsExpDao.
 */
abstract class TicketsExpDatabase : RoomDatabase() {
    abstract fun ticketsExpDao(): ServerExpStore
}
