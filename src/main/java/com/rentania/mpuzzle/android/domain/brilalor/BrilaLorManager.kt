/*
 * Contract for suspending retrieval of optional BrilaLorData and an observable float progress
 * stream.
 */
package com.rentania.mpuzzle.android.domain.brilalor

import com.rentania.mpuzzle.android.data.brilalor.BrilaLorData
import kotlinx.coroutines.flow.Flow

interface BrilaLorManager {
    suspend fun getData(): BrilaLorData?
    val progressFlow: Flow<Float>
}
