/*
 * Suspending load and save of MultiplierEntity lists; save accepts a null list.
 */
package com.jaldavo.sdk.internal

interface MultiplierRepository {
    suspend fun loadMultipliers(): List<MultiplierEntity>
    suspend fun saveMultipliers(multipliers: List<MultiplierEntity>?)
}
