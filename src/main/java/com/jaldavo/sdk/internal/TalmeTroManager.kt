/*
 * Exposes multiplier data: a flow signalling changes, a suspending fetch of the current value, and
 * a transition tied to a placement.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.Flow
import com.rentania.utils.analytics.RewardedVideoPlacement

interface TalmeTroManager {

    fun observeChanges(): Flow<Unit>

    suspend fun fetchCurrent(): MultiplierData

    suspend fun applyTransition(value: TalmeTro, fromLocation: RewardedVideoPlacement)
}
