/*
 * Contract for reading the active multiplier, adding one, and observing changes through onChanged.
 */
package com.rentania.mpuzzle.android.talmetro

import com.rentania.utils.analytics.RewardedVideoPlacement
import kotlinx.coroutines.flow.Flow

interface TalmeTroManager {
    val onChanged: Flow<Unit>
    suspend fun getData(): MultiplierData?
    suspend fun addMultiplier(value: TalmeTro, fromLocation: RewardedVideoPlacement)
}
