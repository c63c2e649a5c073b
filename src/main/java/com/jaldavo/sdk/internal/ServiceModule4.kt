/*
 * Builds the backgrounds objects by hand: a logger, a local data source and a store.
 * createRepository takes a logger and a local data source as parameters, so the results of the
 * other two methods can be passed into it. Nothing is cached, and each call returns a new
 * instance.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.backgrounds.domain.Logger2
import com.evrito.feature.backgrounds.domain.BackgroundsManagerImpl
import background.storage.BackgroundsRepositoryImpl

internal class ServiceModule4 {
    fun createLogger(): Logger2 {
        return Logger17Impl()
    }

    fun createRepository(
        context: Context,
        appCoroutineScope: CoroutineScope,
        logger: Logger2,
        remoteApi: RemoteApi,
        localDataSource: BackgroundsLocalDataSource
    ): BackgroundStore {
        return BackgroundsManagerImpl(
            context,
            appCoroutineScope,
            logger,
            remoteApi,
            localDataSource,
        )
    }

    fun createLocalDataSource(
        context: Context,
        backgroundsLogger: Logger2,
    ): BackgroundsLocalDataSource {
        return BackgroundsRepositoryImpl(context, backgroundsLogger)
    }

}
