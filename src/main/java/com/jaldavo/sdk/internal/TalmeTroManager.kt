package com.jaldavo.sdk.internal

interface TalmeTroManager {

    /**
     * Unit carries no value. Call fetchCurrent to read the new data.
     */
    fun observeChanges(): Flow3<Unit>

    suspend fun fetchCurrent(): MultiplierData

    suspend fun applyTransition(value: TalmeTro, fromLocation: ContentSourceType)
}
