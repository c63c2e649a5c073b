/*
 * Assembles an EventManager for Dagger from five dependencies: the events store, the game configs
 * manager, the API servers, the events data store and the event logger. create only stores the
 * module and the five providers and resolves none of them. Each get reads all five providers, then
 * passes the instances to the module's provideEventsManager. The static provideEventsManager can
 * be called directly when the caller already holds the instances, and it still applies the null
 * check.
 */
package app.events.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.events.EventLogger;
import com.rentania.mpuzzle.android.events.EventManager;
import com.rentania.mpuzzle.android.events.EventsStore;
import com.rentania.mpuzzle.android.events.data.EventsDataStore;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EventsManagerFactory implements Factory<EventManager> {
    private final EventsModule module;
    /**
     * These are held as providers rather than instances, so each get receives whatever the
     * bindings supply at that moment, whether a new object or a shared one.
     */
    private final Provider<EventsStore> eventsStore;
    private final Provider<GameConfigsManager> configs;
    private final Provider<ApiServers> api;
    private final Provider<EventsDataStore> dataStore;
    private final Provider<EventLogger> logger;

    private EventsManagerFactory(
            EventsModule module,
            Provider<EventsStore> eventsStore,
            Provider<GameConfigsManager> configs,
            Provider<ApiServers> api,
            Provider<EventsDataStore> dataStore,
            Provider<EventLogger> logger) {
        this.module = module;
        this.eventsStore = eventsStore;
        this.configs = configs;
        this.api = api;
        this.dataStore = dataStore;
        this.logger = logger;
    }

    @Override
    public EventManager get() {
        // Java evaluates arguments left to right, so if one provider throws, the providers after
        // it are never asked.
        return provideEventsManager(
                module,
                eventsStore.get(),
                configs.get(),
                api.get(),
                dataStore.get(),
                logger.get());
    }

    public static EventsManagerFactory create(
            EventsModule module,
            Provider<EventsStore> eventsStore,
            Provider<GameConfigsManager> configs,
            Provider<ApiServers> api,
            Provider<EventsDataStore> dataStore,
            Provider<EventLogger> logger) {
        return new EventsManagerFactory(module, eventsStore, configs, api, dataStore, logger);
    }

    public static EventManager provideEventsManager(
            EventsModule instance,
            EventsStore eventsStore,
            GameConfigsManager configs,
            ApiServers api,
            EventsDataStore dataStore,
            EventLogger logger) {
        // A null EventManager from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideEventsManager(eventsStore, configs, api, dataStore, logger));
    }
}
