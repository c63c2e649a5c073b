/*
 * Implements BoostRepository on a database built over the file boosts.db, and every method hands
 * off to the store returned by getBoostsStore(). addBoost saves each change as one BoostChange
 * operation. getBoosts reads the stored amounts and builds a Boosts that holds only the magnet
 * count.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.boosts.data.repository.BoostsDB
import com.rentania.mpuzzle.android.boosts.BoostType

class BoostsRepository2(context: Context) : BoostRepository {

    private val database: BoostsDB =
        DatabaseBuilder.create(
            context,
            BoostsDB::class.java,
            "boosts.db"
        ).build()

    override suspend fun saveOperations(operations: List<BoostChange>) {
        database.getBoostsStore().saveOperations(operations)
    }

    override suspend fun loadOperations() =
        database.getBoostsStore().loadOperations()

    override suspend fun getBoosts(): Boosts =
        database.getBoostsStore().loadBoostAmounts().let {
            Boosts(
                magnets = it.firstOrNull { boost -> boost.type == BoostType.MAGNET }?.amount ?: 0
            )
        }

    override suspend fun addBoost(
        type: BoostType,
        amount: Int
    ) {
        database.getBoostsStore().saveOperation(BoostChange(type, amount))
    }
}
