/*
 * Dagger factory that supplies an EventsDataStore by asking an EventsDataStoreModule to build one
 * from a Context. The generated graph calls create once; each get then resolves the Context
 * provider and calls provideInstance, which delegates to the module.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactory10 implements Factory<EventsDataStore> {

    private final EventsDataStoreModule module;

    private final Provider<Context> contextProvider;

    /**
     * Private, so instances come only from create.
     */
    private ProviderFactory10(EventsDataStoreModule module2, Provider<Context> provider) {
        this.module = module2;
        this.contextProvider = provider;
    }

    public static ProviderFactory10 create(EventsDataStoreModule module2, Provider<Context> provider) {
        return new ProviderFactory10(module2, provider);
    }

    public static EventsDataStore provideInstance(EventsDataStoreModule module2, Context context) {
        // checkNotNull throws NullPointerException if the module returns null, so get never hands
        // out null.
        return (EventsDataStore) Preconditions.checkNotNull(module2.provideEventsDataStore(context));
    }

    @Override
    public final EventsDataStore get() {
        // Nothing is cached here: each call asks the provider for a Context and the module for a
        // new store.
        return provideInstance(this.module, (Context) this.contextProvider.get());
    }
}
