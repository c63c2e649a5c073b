/*
 * Declares suspend persistence for a list of conversion rewards, an optional start time and a
 * shown-in-cycle flag, leaving the storage to implementations.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

import app.offers.conversion.ConversionReward

interface BraneDorNewDataStore {
    suspend fun saveConversionRewards(rewards: List<ConversionReward>)
    suspend fun loadConversionRewards(): List<ConversionReward>
    suspend fun saveStartTime(startTimeMillis: Long?)
    suspend fun loadStartTime(): Long?
    suspend fun saveIsShownInCycle(isShown: Boolean)
    suspend fun isShownInCycle(): Boolean
}
