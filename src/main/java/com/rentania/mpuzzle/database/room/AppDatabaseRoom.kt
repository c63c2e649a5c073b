package com.rentania.mpuzzle.database.room

import app.lanvitec.LanviTecDao
import androidx.room.RoomDatabase

/**
 * Concrete subclasses supply the LanviTecDao returned by lanviTecStaticProjectDao().
 */
abstract class AppDatabaseRoom : RoomDatabase() {
    abstract fun lanviTecStaticProjectDao(): LanviTecDao
}
