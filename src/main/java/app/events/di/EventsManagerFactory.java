package app.events.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.events.EventLogger;
import com.rentania.mpuzzle.android.events.EventManager;
import com.rentania.mpuzzle.android.events.EventsStore;
import com.rentania.mpuzzle.android.events.data.EventsDataStore;
import com.evrito.api.ApiServers;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Builds the event manager from five dependencies. Each one is resolved through its own holder
 * when get() runs.
 */
public final class EventsManagerFactory implements b_2<EventManager> {
    private final EventsModule module;
    private final e_2<EventsStore> eventsStore;
    private final e_2<GameConfigsManager> configs;
    private final e_2<ApiServers> api;
    private final e_2<EventsDataStore> dataStore;
    private final e_2<EventLogger> logger;

    private EventsManagerFactory(
            EventsModule module,
            e_2<EventsStore> eventsStore,
            e_2<GameConfigsManager> configs,
            e_2<ApiServers> api,
            e_2<EventsDataStore> dataStore,
            e_2<EventLogger> logger) {
        this.module = module;
        this.eventsStore = eventsStore;
        this.configs = configs;
        this.api = api;
        this.dataStore = dataStore;
        this.logger = logger;
    }

    @Override
    public EventManager get() {
        // Java evaluates arguments left to right, so the holders are queried in field order:
        // events store, configs, API servers, data store, logger. Nothing is cached, so every call
        // reaches the module again.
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
            e_2<EventsStore> eventsStore,
            e_2<GameConfigsManager> configs,
            e_2<ApiServers> api,
            e_2<EventsDataStore> dataStore,
            e_2<EventLogger> logger) {
        return new EventsManagerFactory(module, eventsStore, configs, api, dataStore, logger);
    }

    public static EventManager provideEventsManager(
            EventsModule instance,
            EventsStore eventsStore,
            GameConfigsManager configs,
            ApiServers api,
            EventsDataStore dataStore,
            EventLogger logger) {
        return d_2.checkNotNullFromProvides(instance.provideEventsManager(eventsStore, configs, api, dataStore, logger));
    }
}
