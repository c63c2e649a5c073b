/*
 * Dagger factory that builds an EventsRepository. get takes one value from each of five providers
 * and passes them with the EventsModule to provide, which has the module create the repository and
 * rejects a null result. Instances come only from create, since the constructor is private.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ViewModelProviderFactory implements Factory<EventsRepository> {
    private final Provider<EventsDataStore> storageProvider;
    private final Provider<EventsStore> modelProvider;
    private final Provider<GameConfigsManager> configProvider;
    private final Provider<EventsLogger> routerProvider;
    private final Provider<BackendApi> sessionProvider;
    private final EventsModule module;

    /**
     * Parameters arrive as model, config, session, storage, router, the same order get and provide
     * use, though the fields are declared in another order; create must keep this order.
     */
    private ViewModelProviderFactory(EventsModule eventsModule, Provider<EventsStore> provider, Provider<GameConfigsManager> provider2, Provider<BackendApi> provider3, Provider<EventsDataStore> provider4, Provider<EventsLogger> provider5) {
        this.module = eventsModule;
        this.modelProvider = provider;
        this.configProvider = provider2;
        this.sessionProvider = provider3;
        this.storageProvider = provider4;
        this.routerProvider = provider5;
    }

    @Override
    public EventsRepository get() {
        // Every call asks each provider again and invokes the module again, so any reuse of
        // instances depends on the providers and the module.
        return provide(this.module, this.modelProvider.get(), this.configProvider.get(), this.sessionProvider.get(), this.storageProvider.get(), this.routerProvider.get());
    }

    public static ViewModelProviderFactory create(EventsModule eventsModule, Provider<EventsStore> provider, Provider<GameConfigsManager> provider2, Provider<BackendApi> provider3, Provider<EventsDataStore> provider4, Provider<EventsLogger> provider5) {
        return new ViewModelProviderFactory(eventsModule, provider, provider2, provider3, provider4, provider5);
    }

    public static EventsRepository provide(EventsModule eventsModule, EventsStore model, GameConfigsManager config, BackendApi session, EventsDataStore storage, EventsLogger router) {
        // Preconditions.checkNotNull throws NullPointerException when the module returns null, so
        // get never yields null.
        return Preconditions.checkNotNull(eventsModule.createEventsRepository(model, config, session, storage, router));
    }
}
