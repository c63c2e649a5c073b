/*
 * Room database base class exposing the boost operation repository as its DAO.
 */
package com.rentania.mpuzzle.android.boosts.data.repository

import boost.db.BoostOperationRepository
import androidx.room.RoomDatabase

abstract class BoostsDB: RoomDatabase() {
    abstract fun boostOperationDao(): BoostOperationRepository
}
