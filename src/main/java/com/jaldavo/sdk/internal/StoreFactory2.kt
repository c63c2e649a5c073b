package com.jaldavo.sdk.internal

import android.content.Context

/**
 * Factory for the multiplier data store and its manager.
 */
class StoreFactory2 {

    /**
     * Creates a multiplier data store backed by the given context.
     */
    fun createDataStore(context: Context): MultiplierRepository {
        // Each call builds a new MultiplierRepositoryImpl; nothing is cached here.
        return MultiplierRepositoryImpl(context)
    }

    /**
     * Creates a [TalmeTroManager] over the given data store.
     */
    fun createEventLogger(
        dataStore: MultiplierRepository,
        analyticsManager: AnalyticsManager,
    ): LocationStateSource {
        // The result is typed only as LocationStateSource, so callers see just that interface.
        return TalmeTroManager(dataStore, analyticsManager)
    }
}
