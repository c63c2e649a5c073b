/*
 * Factory that wires the sync components: it creates the data store, scheduler and logger, and the
 * remote, sync, local-store and progress components take those objects as arguments. Each method
 * builds a new instance on every call, so two components share a store or scheduler only when the
 * caller passes them the same instance.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.market.api.DataController
import com.rentania.domain.LoggerImpl
import com.evrito.feature.melritec.data.MelriTecDataStoreImpl
import com.evrito.api.ApiServers

class SyncModule {
    fun createRemoteSource(
        api: ApiServers,
        dataStore: DcDependencyA,
        scheduler: DataProvider2,
        logger: Logger25,
        dataController: DataController,
    ): HashHandler {
        return AddSharedImageImpl(api, dataStore, scheduler, logger, dataController)
    }

    fun createSyncSource(
        api: ApiServers,
        dataStore: DcDependencyA,
        scheduler: DataProvider2,
        logger: Logger25,
        dataController: DataController,
    ): AddSharedPicture {
        return AddSharedPictureImpl(api, dataStore, scheduler, logger, dataController)
    }

    fun createLocalStore(dataStore: DcDependencyA): SuspendAction4 {
        return DataStoreReader(dataStore)
    }

    /**
     * Needs only the data controller, not the store or the scheduler.
     */
    fun createController(dataController: DataController): PuzzleAvailabilityChecker {
        return PuzzleAvailabilityCheckerImpl(dataController)
    }

    fun createDataStore(context: Context): DcDependencyA {
        return MelriTecDataStoreImpl(context)
    }

    fun createScheduler(): DataProvider2 {
        return StateDataHolder()
    }

    fun createLogger(): Logger25 {
        return LoggerImpl()
    }

    fun createProgressStore(
        dataStore: DcDependencyA,
        scheduler: DataProvider2,
    ): SuspendUnitAction {
        return MelriTecInfoResetter(dataStore, scheduler)
    }
}
