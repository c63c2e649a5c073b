/*
 * Contract for loading and saving the list of stored multipliers.
 */
package com.rentania.mpuzzle.android.talmetro

interface TalmeTroStorage {
    suspend fun getMultipliers(): List<MultiplierEntity>
    suspend fun setMultipliers(multipliers: List<MultiplierEntity>?)
}
