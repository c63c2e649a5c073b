/*
 * Builds repository implementations from the arguments it is given. Every call constructs a new
 * object, so a caller that needs one shared instance must keep it.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.evrito.api.ApiServers
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepositoryImpl

/**
 * Фабрика репозиториев данных
 */
class DataModule {
    fun createFileSystem(context: Context): CodeRepository {
        return FailedDownloadRepositoryImpl(context)
    }

    fun createCacheStore(context: Context): Action {
        return ActionImpl(context)
    }

    /**
     * Passes both collaborators straight to PackageDownloadSaver in the same order.
     */
    fun createPackagesStats(
        dbPackagesRepository: PackagesRepository,
        statsManager: StatsManager
    ): PackagesStats {
        return PackageDownloadSaver(dbPackagesRepository, statsManager)
    }

    fun createStatsRepository(evritoApi: ApiServers): StatsRepository {
        return PackDownloader(evritoApi)
    }
}
