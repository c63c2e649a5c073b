/*
 * Suspending contract for reading and writing the list of server boost records.
 */
package com.rentania.mpuzzle.android.boosts.data

interface BoostsDataStore {
    suspend fun loadServerBoosts(): List<BoostServerData>
    suspend fun saveServerBoosts(boosts: List<BoostServerData>)
}
