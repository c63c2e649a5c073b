package com.rentania.mpuzzle.android.boosts.data.repository

import com.jaldavo.sdk.internal.BoostsStore
import androidx.room.RoomDatabase

abstract class BoostsDB: RoomDatabase() {
    /**
     * Each concrete subclass supplies the boosts store; callers read it from here.
     */
    abstract fun getBoostsStore(): BoostsStore
}
