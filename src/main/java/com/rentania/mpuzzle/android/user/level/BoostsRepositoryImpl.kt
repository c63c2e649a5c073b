/*
 * Implements the boost operation store on a Room database. Each save adds one BoostOperation row
 * through the DAO. Reads return either every row or a Boosts value built from the DAO's grouped
 * sums. Delete removes only the rows passed in. All four methods go through the one database
 * instance.
 */
package com.rentania.mpuzzle.android.user.level

import android.content.Context
import androidx.room.Room
import boost.db.BoostOperation
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.data.Boosts
import com.rentania.mpuzzle.android.boosts.data.repository.BoostsDB

class BoostsRepositoryImpl(
    context: Context
) : BoostOperationRepository {

    /**
     * Built once when the repository is constructed, so every call on this instance reuses the
     * same database file.
     */
    private val boostsDb: BoostsDB = Room.databaseBuilder(
        context,
        BoostsDB::class.java, "boosts.db"
    ).build()

    override suspend fun getBoosts(): Boosts {
        val boosts = boostsDb.boostOperationDao().getSum()
        // Only the summed magnet amount is reported; a missing entry counts as zero
        return Boosts(boosts.firstOrNull {
            it.type == BoostType.MAGNET
        }?.amount ?: 0)
    }

    override suspend fun saveOperation(type: BoostType, amount: Int) {
        boostsDb.boostOperationDao().save(BoostOperation(type, amount))
    }

    override suspend fun getOperations(): List<BoostOperation> {
        return boostsDb.boostOperationDao().getAll()
    }

    override suspend fun delete(operations: List<BoostOperation>) {
        boostsDb.boostOperationDao().delete(operations)
    }

    companion object {}
}
