/*
 * Dagger factory that builds a ConfigProvider4 by passing a SyncStateStore from its provider to
 * ServiceModule.createConfigProvider.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactoryD implements Factory<ConfigProvider4> {

    private final ServiceModule module;

    private final Provider<SyncStateStore> syncStateStoreProvider;

    private ProviderFactoryD(ServiceModule serviceModule, Provider<SyncStateStore> provider) {
        this.module = serviceModule;
        this.syncStateStoreProvider = provider;
    }

    public static ProviderFactoryD create(ServiceModule serviceModule, Provider<SyncStateStore> provider) {
        return new ProviderFactoryD(serviceModule, provider);
    }

    /**
     * Rejects a null result from createConfigProvider with a NullPointerException.
     */
    public static ConfigProvider4 proxyProvideConfigProvider(ServiceModule serviceModule, SyncStateStore baseUserDataSource) {
        return Preconditions.checkNotNull(serviceModule.createConfigProvider(baseUserDataSource));
    }

    /**
     * Reads the store provider and calls the module again on every call.
     */
    @Override
    public ConfigProvider4 get() {
        return proxyProvideConfigProvider(this.module, this.syncStateStoreProvider.get());
    }
}
