/*
 * Builds the backgrounds feature's logger, local store and manager by hand. The manager takes the
 * logger and the local store as arguments, so a caller creates those first and passes them in.
 * Each call returns a new instance.
 */
package backgrounds.di

import android.content.Context
import background.storage.BackgroundsRepository
import background.storage.BackgroundsRepositoryImpl
import com.evrito.api.ApiServers
import com.evrito.feature.backgrounds.domain.BackgroundsLoggerImpl
import com.evrito.feature.backgrounds.domain.BackgroundsManagerImpl
import com.evrito.feature.backgrounds.domain.Logger2
import kotlinx.coroutines.CoroutineScope

class BackgroundsModule {
    fun provideBackgroundsLogger(): Logger2 = BackgroundsLoggerImpl()

    /**
     * Returns the domain-level BackgroundsRepository, a different type from the background.storage
     * one passed in as localDataSource.
     */
    fun provideBackgroundsManager(
        context: Context,
        appCoroutineScope: CoroutineScope,
        logger: Logger2,
        evritoApi: ApiServers,
        localDataSource: BackgroundsRepository
    ): com.evrito.feature.backgrounds.domain.BackgroundsRepository = BackgroundsManagerImpl(context, appCoroutineScope, logger, evritoApi, localDataSource)

    fun provideLocalDataSource(
        context: Context,
        backgroundsLogger: Logger2
    ): BackgroundsRepository = BackgroundsRepositoryImpl(context, backgroundsLogger)
}
