/*
 * Plain provider functions that build the remote logging parts: a logger, a data store over a
 * context, and a collector that combines them with API servers, behaviour settings, game settings
 * and configs. Nothing is cached, so each call creates a new instance. The collector shares a
 * logger and data store with the rest of the app only if the caller passes in the same instances
 * it got from the other two functions.
 */
package app.remotelog.di

import android.content.Context
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.evrito.api.ApiServers
import com.evrito.feature.remotelogger.Initializable
import com.evrito.feature.remotelogger.RemoteLogCollectorImpl
import com.evrito.feature.remotelogger.RemoteLogger
import com.evrito.feature.remotelogger.RemoteLoggerImpl
import com.evrito.feature.remotelogger.data.RemoteLoggerDataStore
import com.evrito.feature.remotelogger.data.RemoteLoggerDataStoreImpl
import kotlinx.coroutines.CoroutineScope

class RemoteLoggerModule {

    /**
     * Returns the collector typed only as Initializable, so callers see that contract rather than
     * the concrete collector.
     */
    fun provideRemoteLogCollector(
        appContext: Context,
        coroutineScope: CoroutineScope,
        logger: RemoteLogger,
        evritoApi: ApiServers,
        behaviourManager: BehaviourConfig,
        dataStore: RemoteLoggerDataStore,
        appSettings: GameSettings,
        gameConfigsManager: GameConfigsManager,
    ): Initializable {
        return RemoteLogCollectorImpl(
            appContext = appContext,
            coroutineScope = coroutineScope,
            remoteLogger = logger,
            evritoApi = evritoApi,
            dataStore = dataStore,
            appSettings = appSettings,
            behaviourManager = behaviourManager,
            gameConfigsManager = gameConfigsManager
        )
    }

    /**
     * Gives the logger the same kind of context and coroutine scope that the collector receives.
     */
    fun provideRemoteLogger(
        appContext: Context,
        coroutineScope: CoroutineScope,
    ): RemoteLogger = RemoteLoggerImpl(appContext, coroutineScope)

    fun provideRemoteLoggerDataStore(context: Context): RemoteLoggerDataStore {
        return RemoteLoggerDataStoreImpl(context)
    }
}
