/*
 * Builds the events feature's objects: a logger, a preference-backed store, a data store, and an
 * event manager that receives all three along with the game configs manager and the API servers
 * object. Every provider creates a new instance on each call, so the caller decides what is
 * shared. The manager provider does not create its own dependencies; they arrive as arguments.
 */
package app.events.di

import android.content.Context
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.events.EventLogger
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.events.EventsLoggerImpl
import com.rentania.mpuzzle.android.events.EventsManagerImpl
import com.rentania.mpuzzle.android.events.EventsPrefs
import com.rentania.mpuzzle.android.events.EventsStore
import com.rentania.mpuzzle.android.events.data.EventsDataStore
import com.rentania.mpuzzle.android.events.data.EventsDataStoreImpl
import com.evrito.api.ApiServers

class EventsModule {

    fun provideEventsLogger(): EventLogger {
        return EventsLoggerImpl()
    }

    fun provideEventsStore(context: Context): EventsStore {
        return EventsPrefs(context)
    }

    fun provideEventsDataStore(context: Context): EventsDataStore {
        return EventsDataStoreImpl(context = context)
    }

    fun provideEventsManager(
        store: EventsStore,
        gameConfigsManager: GameConfigsManager,
        evritoApi: ApiServers,
        eventsDataStore: EventsDataStore,
        logger: EventLogger,
    ): EventManager {
        // The eventsDataStore argument is passed as the dataStore parameter; the other arguments
        // keep their names.
        return EventsManagerImpl(
            store = store,
            gameConfigsManager = gameConfigsManager,
            evritoApi = evritoApi,
            dataStore = eventsDataStore,
            logger = logger
        )
    }
}
