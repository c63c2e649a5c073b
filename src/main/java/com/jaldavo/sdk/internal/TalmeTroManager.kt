package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.Flow

interface TalmeTroManager {

    /**
     * Unit carries no value. Call fetchCurrent to read the new data.
     */
    fun observeChanges(): Flow<Unit>

    suspend fun fetchCurrent(): MultiplierData

    suspend fun applyTransition(value: TalmeTro, fromLocation: ContentSourceType)
}
